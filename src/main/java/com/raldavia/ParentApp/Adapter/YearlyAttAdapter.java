/*
 * Lists attendance by month, showing the month name, its dates and the day count, with alternating
 * row shading. The list passed in is shown as it is, and each row's text comes straight from its
 * object without formatting.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.YearlyAttObject;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class YearlyAttAdapter extends RecyclerView.Adapter<YearlyAttAdapter.MyViewHolder> {


    private static String TAG = "DevLog";
    private Context context;
    private ArrayList<YearlyAttObject> yearlyAttObjectArrayList = new ArrayList<>();




    public YearlyAttAdapter(Context context, ArrayList<YearlyAttObject> yearlyAttObjectArrayList) {
        this.context = context;
        this.yearlyAttObjectArrayList = yearlyAttObjectArrayList;

    }

    @Override
    public YearlyAttAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yearly_attendance_list, viewGroup, false);
        // The animation plays only when a row view is created, not when a recycled one is rebound.
        view.startAnimation(AnimationUtils.loadAnimation(viewGroup.getContext(), R.anim.item_animation_fall_down));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YearlyAttAdapter.MyViewHolder myViewHolder, int i) {

        // All three texts are overwritten on every bind, so a recycled holder never keeps a
        // previous month's values.
        final YearlyAttObject yearlyAttObject = yearlyAttObjectArrayList.get(i);
        myViewHolder.tvDays.setText(yearlyAttObject.getTotalDays());
        myViewHolder.tvMonth.setText(yearlyAttObject.getMonthNames());
        myViewHolder.tvDates.setText(yearlyAttObject.getDates());



        Log.d(TAG, "onBindViewHolder: " + i);
        // Both colours are set on every bind so recycled rows keep the stripe pattern: even
        // positions grey, odd positions white.
        if (i % 2 == 1) {
            myViewHolder.llTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            myViewHolder.llTitle.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        }
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: ");
        return yearlyAttObjectArrayList.size();
    }

    /**
     * Caches the row's views so binds do not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDates, tvMonth, tvDays;
        private LinearLayout llTitle;

        public MyViewHolder(View view) {
            super(view);

            tvDates = view.findViewById(R.id.tvDates);
            tvMonth = view.findViewById(R.id.tvMonth);
            tvDays = view.findViewById(R.id.tvDays);
            llTitle = view.findViewById(R.id.llTitle);
        }
    }
}
