/*
 * Lists quizzes by name with their valid-from and valid-to values, each split into a date and a
 * time. Only attended quizzes show a card. Tapping one requests that student's result over
 * Retrofit. On a non-empty reply it opens ResultActivity with the question list, the quiz and flag
 * 1. Binding also shows or hides the activity's static no-data view.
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

import com.raldavia.ParentApp.Activity.QuizListActivity;
import com.raldavia.ParentApp.Activity.ResultActivity;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.Question;
import com.raldavia.ParentApp.Model.QuestionList;
import com.raldavia.ParentApp.Model.QuizList;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Rows are QuizList items; studentid is passed to every result request.
 */
public class AppearAdapter extends RecyclerView.Adapter<AppearAdapter.MyViewHolder> {
    int flag;
    String studentid;
    private Context context;
    private List<QuizList> mList;
    /**
     * Holds the last result list fetched, which is then handed to ResultActivity.
     */
    private QuestionList queList;
    private Question question;

    public AppearAdapter(Context context, List<QuizList> mList, int flag, String studentid) {
        this.mList = mList;
        this.context = context;
        this.flag = flag;
        this.studentid = studentid;
    }

    @Override
    public AppearAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz, parent, false);
        return new AppearAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AppearAdapter.MyViewHolder holder, int position) {
        try {
            final QuizList quizList = mList.get(position);

            String startdatetime = quizList.getExamValidFrom();
            String enddatetime = quizList.getExamValidTo();

            // A value with a "T" splits into the date at index 0 and the time at index 1. Without
            // a "T", reading index 1 throws, and the catch below leaves the row partly bound.
            String[] startdate = startdatetime.split("T");
            String[] enddate = enddatetime.split("T");


            holder.tvexamname.setText(quizList.getExamName());
            holder.tvstarttime.setText(startdate[1]);
            holder.tvstartdate.setText(startdate[0]);
            holder.tvendtime.setText(enddate[1]);
            holder.tvenddate.setText(enddate[0]);

            // Quizzes not attended are hidden with GONE but stay in the list, so getItemCount
            // still counts them.
            if (mList.get(position).isAttend()) {
                holder.cardView.setVisibility(View.VISIBLE);
                // Each bind sets this shared view, so the last row bound decides whether it shows.
                QuizListActivity.llnodata.setVisibility(View.GONE);
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The exam id is read from the list by position when the tap happens.
                        getResultData(studentid, mList.get(position).getExamID(), quizList);
                    }
                });
            } else {
                holder.cardView.setVisibility(View.GONE);
                QuizListActivity.llnodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The call is asynchronous; the result is handled later in the callback, and this method
     * returns at once.
     */
    private void getResultData(String studentid, Integer examID, QuizList quizList) {
        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            retrofit2.Call<QuestionList> call = apiInterface.getResultData(studentid, examID);
            call.enqueue(new retrofit2.Callback<QuestionList>() {
                @Override
                public void onResponse(Call<QuestionList> call, Response<QuestionList> response) {
                    // An unsuccessful HTTP status or a null body ends the callback without any
                    // message.
                    if (response.isSuccessful()) {
                        QuestionList questionList = response.body();
                        if (questionList != null) {
                            // Status 1 is handled as success; any other status shows the server's
                            // message as a toast.
                            if (questionList.getStatus() == 1) {
                                try {
                                    // An empty question list shows "no data" instead of opening
                                    // the result screen. A null data block throws, and the catch
                                    // below only prints it.
                                    if (response.body() == null || response.body().getData().getQuelist().size() <= 0) {
                                        Common.normalToast(context, context.getString(R.string.no_data_found));
                                    } else {
                                        queList = response.body();

                                        Intent i = new Intent(context, ResultActivity.class);
                                        i.putExtra(context.getString(R.string.intent_question), queList);
                                        i.putExtra(context.getString(R.string.intent_quiz), quizList);
                                        // This path always passes flag 1, whatever value the
                                        // adapter was built with.
                                        i.putExtra("flag", 1);
                                        context.startActivity(i);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Common.normalToast(context, questionList.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuestionList> call, Throwable t) {
                    // Only network errors (IOException) produce a toast; other failures are
                    // silent.
                    if (t instanceof IOException) {
                        Common.normalToast(context, context.getString(R.string.internet_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes by index and then rebinds every row.
     */
    public void delete(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView tvexamname, tvstartdate, tvstarttime, tvenddate, tvendtime;

        MyViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview);
            tvexamname = itemView.findViewById(R.id.tvexamname);
            tvstartdate = itemView.findViewById(R.id.tvstartdate);
            tvstarttime = itemView.findViewById(R.id.tvstarttime);
            tvenddate = itemView.findViewById(R.id.tvenddate);
            tvendtime = itemView.findViewById(R.id.tvendtime);
        }
    }
}
