/*
 * Adapts a list of ResultTableObject rows to a RecyclerView, showing each row's exam timetable
 * name and obtained marks in the list_exam_table layout. The adapter keeps the list reference
 * passed to its constructor, so the item count and bound values follow that list's current
 * contents. Rows get alternating backgrounds by position, and each newly created row view plays a
 * fall-down animation.
 */
package com.raldavia.ParentApp;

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

import java.util.ArrayList;

class ResultTableAdapter extends RecyclerView.Adapter<ResultTableAdapter.MyViewHolder>{

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, without copying it.
     */
    private ArrayList<ResultTableObject> resultRows = new ArrayList<>();

    public ResultTableAdapter(Context context, ArrayList<ResultTableObject> resultRows) {
        this.context=context;
        this.resultRows=resultRows;
    }

    @NonNull
    @Override
    public ResultTableAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The animation starts only when a view is first created; a recycled view reaching
        // onBindViewHolder does not animate again.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_exam_table, parent, false);
        //Load the animation object from the anim resource
        Animation animation = AnimationUtils.loadAnimation(parent.getContext(),
                R.anim.item_animation_fall_down);

        //Start the Animation
        view.startAnimation(animation);
        return new ResultTableAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultTableAdapter.MyViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the row keeps whatever text and
        // color it already had.
        try {
            ResultTableObject resultRow = resultRows.get(position);
            holder.examname.setText(resultRow.getExamtimetablename());
            // Marks are a double, so 45 is shown as "45.0".
            holder.exammarks.setText(String.valueOf(resultRow.getObtainedmarks()));


            // Even positions are grey and odd ones white, e.g. position 0 grey, 1 white. Both
            // branches set a color because a recycled view would otherwise keep its old color.
            if ((position % 2) == 1){
                holder.llTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));

            } else {
                holder.llTitle.setBackgroundColor(  Color.parseColor("#D3D3D3"));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return resultRows.size();
    }

    /**
     * The three child views are looked up once per holder, so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView examname, exammarks;
        private LinearLayout llTitle;

        public MyViewHolder(View itemView) {
            super(itemView);

            examname=itemView.findViewById(R.id.tableexamname);
            exammarks=itemView.findViewById(R.id.tableexamMarks);
            llTitle=itemView.findViewById(R.id.llTitleTable);

        }

    }
}
