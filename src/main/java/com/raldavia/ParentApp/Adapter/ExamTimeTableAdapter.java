/*
 * Binds a list of exam entries to rows of the list_exam_timetable layout, one row per entry,
 * filling each row's five texts from the entry's getters. The holder looks up the five TextViews
 * once, when a row is inflated. Binding then only copies strings into them, so a recycled row
 * shows whichever entry it was bound to last.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.examList;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

/**
 * Lists the subjects of one exam: subject, exam type, date and time, duration and syllabus.
 */
public class ExamTimeTableAdapter extends RecyclerView.Adapter<ExamTimeTableAdapter.MyViewHolder> {

    private Context context;
    /**
     * The empty list here is always replaced by the constructor's argument, so the adapter works
     * on the caller's list.
     */
    private ArrayList<examList> examArrayList = new ArrayList<>();

    public ExamTimeTableAdapter(Context context, ArrayList<examList> examArrayList) {
        this.context = context;
        // Keeps a reference, not a copy. If the caller changes the list later, it must notify this
        // adapter for the rows to match.
        this.examArrayList = examArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_exam_timetable, parent, false);
        // The fall-down animation runs only when a row view is newly inflated. Rows reused while
        // scrolling are rebound without it.
        itemView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position runs from 0 to getItemCount()-1, so it always indexes an entry of the current
        // list.
        examList exam = examArrayList.get(position);
        holder.tvsubject.setText(exam.getSubject());
        holder.tvexamtype.setText(exam.getExamtype());
        holder.tvdatetime.setText(exam.getDatetime());
        holder.tvduration.setText(exam.getDuration());
        holder.tvsyllabus.setText(exam.getSyllabus());
    }

    @Override
    public int getItemCount() {
        return examArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled once in the constructor below and reused for every bind of this row.
         */
        TextView tvsubject, tvexamtype, tvdatetime, tvduration, tvsyllabus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvsubject = itemView.findViewById(R.id.tvsubject);
            tvexamtype = itemView.findViewById(R.id.tvexamtype);
            tvdatetime = itemView.findViewById(R.id.tvdatetime);
            tvduration = itemView.findViewById(R.id.tvduration);
            tvsyllabus = itemView.findViewById(R.id.tvsyllabus);
        }
    }
}
