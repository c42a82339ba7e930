/*
 * Fills one row per subject result with the subject name and exam type, the obtained grade or AB,
 * total marks, result and date, and shades alternate rows. Red text marks absence or failure, and
 * the list passed in is used directly rather than copied.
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

import com.raldavia.ParentApp.Model.ViewResultObject;
import com.raldavia.ParentApp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ViewResultAdapter extends RecyclerView.Adapter<ViewResultAdapter.MyViewHolder> {

    private static String TAG = "AppLog";
    private Context context;
    private ArrayList<ViewResultObject> viewResultObjectArrayList = new ArrayList<>();
    /**
     * A field rather than a local, so it holds the date of the most recently bound row.
     */
    String inputDateStr;

    public ViewResultAdapter(Context context, ArrayList<ViewResultObject> viewResultObjectArrayList) {
        this.context = context;
        this.viewResultObjectArrayList = viewResultObjectArrayList;
    }

    @Override
    public ViewResultAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_result_list, viewGroup, false);
        view.startAnimation(AnimationUtils.loadAnimation(viewGroup.getContext(), R.anim.item_animation_fall_down));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewResultAdapter.MyViewHolder myViewHolder, int i) {

        // Any exception in a row is printed and the bind stops there, leaving the row with
        // whatever was set so far instead of crashing the list.
        try {
            ViewResultObject viewResultObject = viewResultObjectArrayList.get(i);

            myViewHolder.tvSubName.setText(viewResultObject.getSubjectName() + "\n" + "(" + viewResultObject.getSubjectExamType() + ")");
            // Absence takes priority over the grade: the text shows AB in red whatever the fail
            // flag says.
            if (viewResultObject.getAbsentInSubject()) {
                myViewHolder.tvObtainMarks.setText("AB");
                myViewHolder.tvObtainMarks.setTextColor(Color.parseColor("#FF0000"));
            } else {
                myViewHolder.tvObtainMarks.setText(viewResultObject.getObtainedGrade());
                // Both colours are set explicitly because holders are recycled; otherwise a red
                // left over from an earlier row would stay.
                if (viewResultObject.getFailInSubject()) {
                    myViewHolder.tvObtainMarks.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    myViewHolder.tvObtainMarks.setTextColor(Color.parseColor("#000000"));
                }
            }

            myViewHolder.tvTotalMarks.setText(Integer.toString(viewResultObject.getTotalMarks()));
            myViewHolder.tvResult.setText(viewResultObject.getResult());
            // The result colour follows only the fail flag, so an absent subject that is not
            // marked failed shows its result in black.
            if (viewResultObject.getFailInSubject()) {
                myViewHolder.tvResult.setTextColor(Color.parseColor("#FF0000"));
            } else {
                myViewHolder.tvResult.setTextColor(Color.parseColor("#000000"));
            }

            inputDateStr = viewResultObject.getDate();
            // The English locale keeps month names parseable on devices set to other languages; 12
            // Mar 2021 is shown as 12-03-21.
            DateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("en"));
            DateFormat outputFormat = new SimpleDateFormat("dd-MM-yy", new Locale("en"));
            Date date = null;
            try {
                date = inputFormat.parse(inputDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A date that fails to parse leaves the field blank instead of stopping the bind.
            String outputDateStr = date == null ? "" : outputFormat.format(date);
            myViewHolder.tvDate.setText(outputDateStr);

            Log.d(TAG, "onBindViewHolder: " + i);
            // Even positions are light grey and odd ones white, so row 0 is grey and row 1 is
            // white.
            if (i % 2 == 1) {
                myViewHolder.llTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                myViewHolder.llTitle.setBackgroundColor(Color.parseColor("#FFEDEDED"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: ");
        return viewResultObjectArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSubName, tvTotalMarks, tvObtainMarks, tvResult, tvDate;
        private LinearLayout llTitle;

        public MyViewHolder(View view) {
            super(view);

            tvSubName = view.findViewById(R.id.tvSubname);
            tvObtainMarks = view.findViewById(R.id.tvObtainMarks);
            tvTotalMarks = view.findViewById(R.id.tvTotalmarks);
            tvResult = view.findViewById(R.id.tvResult);
            tvDate = view.findViewById(R.id.tvDate);

            llTitle = view.findViewById(R.id.llTitle);
        }
    }
}
