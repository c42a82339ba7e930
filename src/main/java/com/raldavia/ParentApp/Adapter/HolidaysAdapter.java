/*
 * Shows holidays in a RecyclerView, one row per entry with its date and remarks. Each new row
 * plays a fall-down animation when it is created, and rows alternate background colours by
 * position.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.holidays;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class HolidaysAdapter extends RecyclerView.Adapter<HolidaysAdapter.MyViewHolder>{

    private static final String TAG = "Sneha";
    private Context context;
    /**
     * Replaced by the constructor argument; the adapter reads the caller's list directly on each
     * count and bind.
     */
    private ArrayList<holidays> holidayArrayList=new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private int color;
    private String url="";
    private static final String BASE_URL = "https://media.schoolhub.example";


    public HolidaysAdapter(Context context,ArrayList<holidays> holidayArrayList) {
        this.context = context;
        this.holidayArrayList = holidayArrayList;
        this.color=color;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holidays, parent, false);
        // The animation starts when the holder is created, not on each bind, so recycled rows
        // scrolled back into view do not replay it.
        itemView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {


        final holidays holidaysClass = holidayArrayList.get(position);
        holder.txtdate.setText(holidaysClass.getDate());
        holder.txtremarks.setText(holidaysClass.getRemarks());

        // Odd positions get white and even positions opaque light grey, so position 0 is grey and
        // position 1 is white. Both cases set a colour, so a recycled row never keeps the wrong
        // one.
        if (position % 2 == 1) {

            holder.llchatlist.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.llchatlist.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        }





    }

    @Override
    public int getItemCount() {
        return holidayArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtdate,txtremarks;
        CardView llchatlist;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtdate=itemView.findViewById(R.id.txtdate );
            txtremarks=itemView.findViewById(R.id.txtremarks);
            llchatlist=itemView.findViewById(R.id.llchatlist);
        }
    }
}
