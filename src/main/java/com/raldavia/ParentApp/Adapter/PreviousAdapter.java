/*
 * Feeds a RecyclerView with fee rows, each showing the fee name and outstanding amount of one
 * Outstanding item in a row inflated from list_outstanding_fees. Each newly created row plays a
 * fall-down animation, and bound rows alternate their background colour by position so the list
 * reads as stripes.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.Outstanding;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.List;

public class PreviousAdapter extends RecyclerView.Adapter<PreviousAdapter.MyViewHolder> {

    /**
     * The empty list is replaced by the constructor's argument, so the adapter holds the caller's
     * list, and changes the caller makes to it are what getItemCount and onBindViewHolder later
     * see.
     */
    private List<Outstanding> outstandingFeeObjectArrayList=new ArrayList<>();
    private Context context;

    public PreviousAdapter(Context context, List<Outstanding> outstandingFeeObjectArrayList) {
        this.context = context;
        this.outstandingFeeObjectArrayList = outstandingFeeObjectArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_outstanding_fees, parent, false);
        // The animation starts only when a holder is created, not when one is rebound, so rows
        // reused during scrolling do not animate again.
        Animation animation = AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down);
        itemView.startAnimation(animation);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewholder, int position) {
        Outstanding outstandingFeeObject = outstandingFeeObjectArrayList.get(position);

        viewholder.tvFee.setText(outstandingFeeObject.getFeesName());
        viewholder.tvAmount.setText(outstandingFeeObject.getOutStandingAmount());

        // Odd positions are white and even positions a light grey, so position 0 is grey, 1 white
        // and 2 grey; both branches set a colour, so a reused row never keeps its previous stripe.
        if (position % 2 == 1) {
            viewholder.llTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            viewholder.llTitle.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        }
    }

    @Override
    public int getItemCount() {
        return outstandingFeeObjectArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llTitle;

        private TextView tvAmount, tvFee;

        /**
         * The row's views are looked up once per holder, so each bind only writes text and colour
         * without searching the layout again.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvFee = itemView.findViewById(R.id.tvFee);
            llTitle = itemView.findViewById(R.id.llTitle);

        }
    }
}
