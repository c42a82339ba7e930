/*
 * Binds each Chatdetails record's details, date and time into RecyclerView rows inflated from
 * R.layout.list_chat_detail1, without any flag, read-state or alignment handling. The constructor
 * keeps the caller's list itself, and the row count follows that list's current size.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.Chatdetails;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class ChatDetailAdapter1 extends RecyclerView.Adapter<ChatDetailAdapter1.MyViewHolder> {
    private static final String TAG = "ChatDetail";
    private Context context;
    private ArrayList<Chatdetails> chatdetailArrayList = new ArrayList<>();
    private int color;
    private ProgressDialog mProgressDialog;

    private static final String BASE_URL = "https://cloud.example";
    private String url = "";


    /*Constructor*/
    public ChatDetailAdapter1(Context context, ArrayList<Chatdetails> chatdetailArrayList) {
        this.context = context;
        this.chatdetailArrayList = chatdetailArrayList;
        this.color = color;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout params; attachToRoot is false because
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_chat_detail1, parent, false);
        // Plays once per newly created holder, not on rebinding a recycled one.
        final Animation animation = AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down);
        v.startAnimation(animation);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only three text fields are set, and no visibility or layout is changed, so a recycled
        // row needs no reset.
        Chatdetails chatdetails = chatdetailArrayList.get(position);
        holder.tvreplydetail.setText(chatdetails.getCommdetails());
        holder.tvreplydate.setText(chatdetails.getDate());
        holder.tvreplytime.setText(chatdetails.getTime());

    }

    @Override
    public int getItemCount() {
        return chatdetailArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        String MYPREF = "myPref";
        private TextView tvreplydetail, tvreplydate, tvreplytime, txtadminreply;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids ending in 2 must exist in list_chat_detail1. Otherwise findViewById returns
            // null and the first bind throws a NullPointerException.
            tvreplydetail = (TextView) itemView.findViewById(R.id.tvreplyDetails2);
            tvreplydate = (TextView) itemView.findViewById(R.id.tvreplyDate2);
            tvreplytime = (TextView) itemView.findViewById(R.id.tvreplyTime2);
            // Being an inner class, the holder can only be created through an adapter instance,
            // whose context opens the private "myPref" file.
            sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();

        }
    }


}
