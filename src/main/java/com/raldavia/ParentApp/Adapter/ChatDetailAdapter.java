/*
 * Binds a list of Chatdetails records to RecyclerView rows inflated from R.layout.design, filling
 * in details, time, date, flag text and a read tick. The flag text chosen per row picks its look:
 * "2" shows a green left marker, "0" right-aligns the message card with a left margin and shows an
 * orange right marker, and other values hide the markers. The view holder saves the card's
 * inflated layout params once so that later bindings can put them back. The constructor keeps the
 * caller's list itself, so the caller must notify the adapter after changing it.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.Chatdetails;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class ChatDetailAdapter extends RecyclerView.Adapter<ChatDetailAdapter.MyViewHolder> {
    private static final String TAG = "ChatDetail";
    private Context context;
    /**
     * The empty list is only a starting value; the constructor replaces it with the caller's list.
     */
    private ArrayList<Chatdetails> chatdetailArrayList = new ArrayList<>();
    private int color;
    private ProgressDialog mProgressDialog;

    private static final String BASE_URL = "https://cloud.example";
    private String url = "";


    /*Constructor*/
    public ChatDetailAdapter(Context context, ArrayList<Chatdetails> chatdetailArrayList) {
        this.context = context;
        this.chatdetailArrayList = chatdetailArrayList;
        this.color = color;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.design, parent, false);
        // The animation starts once per inflated view, when the holder is created, so a recycled
        // row that is bound again does not replay it.
        final Animation animation = AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down);
        v.startAnimation(animation);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position indexes the shared list directly, so it must be below getItemCount for the
        // list as it is now.
        Chatdetails chatdetails = chatdetailArrayList.get(position);
        holder.tvreplydetail.setText(chatdetails.getCommdetails());
        holder.tvreplytime.setText(chatdetails.getTime());
        holder.tvreplydate.setText(chatdetails.getDate());
        holder.flag.setText(chatdetails.getFlag());
        // Both branches set an image, so a recycled row never keeps the tick from its earlier
        // binding: blue for read, black for unread.
        if (chatdetailArrayList.get(position).getRead()) {
            holder.ivread.setImageResource(R.drawable.ic_check_blue_24dp);

        } else {
            holder.ivread.setImageResource(R.drawable.ic_check_black_24dp);
        }


        Log.d(TAG, "onBindViewHolder:wwwwwwwwwwwwww "+chatdetails.getFlag());
        // viewleft is hidden when the flag is not "2", so a recycled row does not keep the
        // visibility its earlier binding gave it.
        if (holder.flag.getText().toString().equals("2")) {
            Log.d(TAG, "onBindViewHolder: flag2");
            holder.viewleft.setVisibility(View.VISIBLE);
            holder.viewleft.setBackgroundColor(Color.parseColor("#a4c639"));
        } else {
            holder.viewleft.setVisibility(View.GONE);
        }

        // Like the check above, this compares the text just stored in the flag view. With "0", a
        // new LinearLayout params object is built: wrap content both ways, weight 1, gravity right
        // and a 200-pixel left margin, which pushes the card to the right side of the row.
        if (holder.flag.getText().toString().equals("0")) {
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.weight = 1.0f;
            llp.gravity = Gravity.RIGHT;
            llp.leftMargin = 200;
            holder.llmsgs.setLayoutParams(llp);
            // Compat padding, corner overlap and both elevations are set only in this branch; the
            // else branch below puts back only the layout params.
            holder.llmsgs.setUseCompatPadding(true);
            holder.llmsgs.setPreventCornerOverlap(false);
            holder.llmsgs.setCardElevation(3f);
            holder.llmsgs.setMaxCardElevation(3f);
            Log.d(TAG, "onBindViewHolder: flag2");
            // As with the left marker, this is hidden again when the flag differs, so recycled
            // rows do not carry it over.
            holder.viewright.setVisibility(View.VISIBLE);
            holder.viewright.setBackgroundColor(Color.parseColor("#ff9933"));
        } else {
            // Puts back the params saved when the holder was created, which undoes the
            // right-aligned params from an earlier "0" binding of this recycled row.
            holder.llmsgs.setLayoutParams(holder.defaultMsgParams);
            holder.viewright.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return chatdetailArrayList.size();
    }

    /**
     * An inner, non-static holder, so its constructor can reach the adapter's context to open
     * preferences. It caches the view lookups once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        String MYPREF = "myPref";
        private TextView tvreplydetail, tvreplydate, tvreplydate2, tvreplytime, tvreplytime2, tvreplydetail2, txtadminreply;
        private View viewright, viewleft;
        private CardView llmsgs;
        /**
         * Holds the card's params as inflated from XML, for restoring in onBindViewHolder.
         */
        private ViewGroup.LayoutParams defaultMsgParams;
        private TextView flag;
        ImageView ivread;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvreplydetail = (TextView) itemView.findViewById(R.id.tvreplyDetails);
            llmsgs = (CardView) itemView.findViewById(R.id.llmsgs);
            // Read before any binding changes the card. The "0" branch assigns a new params object
            // instead of editing this one, so this saved reference keeps its inflated values.
            defaultMsgParams = llmsgs.getLayoutParams();
            ivread = (ImageView) itemView.findViewById(R.id.isread);
            viewleft = (View) itemView.findViewById(R.id.viewleft);
            viewright = (View) itemView.findViewById(R.id.viewright);
            tvreplydate = (TextView) itemView.findViewById(R.id.tvreplyDate);
            flag = (TextView) itemView.findViewById(R.id.flag);
            tvreplytime = (TextView) itemView.findViewById(R.id.tvreplyTime);
            // Each new holder opens the private "myPref" preference file through the adapter's
            // context and gets its own editor.
            sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();

        }
    }



}
