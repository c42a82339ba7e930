/*
 * Shows a list of Exam entries by name and, when a card is tapped, opens ResultActivity with that
 * exam's question data and quiz list as Intent extras. The extra keys come from string resources,
 * so ResultActivity has to read them with the same resources.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.ResultActivity;
import com.raldavia.ParentApp.Model.Exam;
import com.raldavia.ParentApp.R;

import java.util.List;

public class QuizAppearAdapter extends RecyclerView.Adapter<QuizAppearAdapter.MyViewHolder> {
    private List<Exam> mList;
    private Context context;


    public QuizAppearAdapter(Context context, List<Exam> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pdf, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            // An exception while binding is caught and printed, leaving that row unbound rather
            // than stopping the list.
            Exam listRow = (Exam) mList.get(position);

            holder.tvexamname.setText(listRow.getExam_name());

            // The listener is replaced on every bind and captures this row's Exam, so a reused
            // card opens the exam it currently shows.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, ResultActivity.class);
                    // Both values travel as Intent extras, so their types have to match one of the
                    // putExtra overloads, such as Serializable or Parcelable.
                    mIntent.putExtra(context.getString(R.string.intent_question), listRow.getQuestion());
                    mIntent.putExtra(context.getString(R.string.intent_quiz), listRow.getQuizlist());
                    context.startActivity(mIntent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView tvexamname;


        MyViewHolder(View view) {

            super(view);

            cardView = (CardView) view.findViewById(R.id.cardview);
            tvexamname = (TextView) view.findViewById(R.id.titleTv);
        }
    }
}
