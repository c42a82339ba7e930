/*
 * Displays a read-only list of payment records, one row per PaidDetailsObject with its date,
 * receipt number, paid amount and session, on striped rows that animate in when each row view is
 * created.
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

import com.raldavia.ParentApp.Model.PaidDetailsObject;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class PaidDetailsAdapter extends RecyclerView.Adapter<PaidDetailsAdapter.MyViewHolder> {
    /**
     * The constructor replaces this with the caller's list, not a copy.
     */
    private ArrayList<PaidDetailsObject> paidDetailsObjectArrayList = new ArrayList<>();
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAmount;
        private TextView tvDate;
        private TextView tvReceipt;
        private TextView tvSession;
        private LinearLayout llTitle;

        /**
         * Looks up the five row views once per holder, so binding needs no findViewById calls.
         */
        public MyViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvDate);
            tvReceipt = view.findViewById(R.id.tvReceipt);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvSession = view.findViewById(R.id.tvSession);
            llTitle = view.findViewById(R.id.llTitle);
        }
    }

    public PaidDetailsAdapter(Context context, ArrayList<PaidDetailsObject> paidDetailsObjectArrayList) {
        this.context = context;
        this.paidDetailsObjectArrayList = paidDetailsObjectArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_paid_details, parent, false);
        // The animation runs only on inflation, so recycled rows rebind without it.
        itemView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Each getter fills one column, and every column plus the background is set on each bind,
        // so a recycled row keeps nothing from its previous item.
        final PaidDetailsObject paidDetailsObject = paidDetailsObjectArrayList.get(position);
        holder.tvDate.setText(paidDetailsObject.getDates());
        holder.tvAmount.setText(paidDetailsObject.getPaidAmount());
        holder.tvReceipt.setText(paidDetailsObject.getReceiptNo());
        holder.tvSession.setText(paidDetailsObject.getSession());
        // Even positions, starting at 0, get light grey #FFEDEDED and odd ones get white, giving
        // alternating stripes.
        if (position % 2 == 1) {
            holder.llTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.llTitle.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        }


    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return paidDetailsObjectArrayList.size();
    }

}
