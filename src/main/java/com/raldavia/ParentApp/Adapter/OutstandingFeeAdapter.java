/*
 * Displays a read-only list with one row per OutstandingFeeObject, showing the fee name and
 * outstanding amount on striped rows that fall into place as each row view is created.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.OutstandingFeeObject;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class OutstandingFeeAdapter extends RecyclerView.Adapter<OutstandingFeeAdapter.MyViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so changes to that list show here
     * after a notify call.
     */
    private ArrayList<OutstandingFeeObject> outstandingFeeObjectArrayList = new ArrayList<>();
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAmount;
        private TextView tvFee;
        private LinearLayout llTitle;

        public MyViewHolder(final View view) {
            super(view);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvFee = view.findViewById(R.id.tvFee);
            llTitle = view.findViewById(R.id.llTitle);
        }
    }

    public OutstandingFeeAdapter(Context context, ArrayList<OutstandingFeeObject> outstandingFeeObjectArrayList) {
        this.context = context;
        this.outstandingFeeObjectArrayList = outstandingFeeObjectArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_outstanding_fees, parent, false);
        // The fall-down animation starts only when a row view is inflated, not when a recycled row
        // is rebound.
        itemView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // position comes from RecyclerView and stays below getItemCount, which is the list size.
        final OutstandingFeeObject outstandingFeeObject = outstandingFeeObjectArrayList.get(position);
        holder.tvFee.setText(outstandingFeeObject.getFeesName());
        holder.tvAmount.setText(outstandingFeeObject.getOutStandingAmount());

        // Position 0 and the other even rows get #FFEDEDED, an opaque light grey in ARGB form; odd
        // rows get white.
        if (position % 2 == 1) {
            holder.llTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.llTitle.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        }


    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so an empty list shows no rows.
        return outstandingFeeObjectArrayList.size();
    }

}
