/*
 * Lists quizzes in one of two modes chosen by flag. With flag 1 it shows only quizzes not yet
 * attended and, on tap, checks the current time against the quiz's valid window before asking the
 * server to start it; otherwise it shows only attended quizzes and, on tap, fetches their results.
 * Both requests run through Retrofit with enqueue, and their callbacks open QuestionListActivity
 * or ResultActivity, or show a toast. Rows that do not belong to the current mode are hidden, not
 * removed, so getItemCount still counts every quiz.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.QuestionListActivity;
import com.raldavia.ParentApp.Activity.ResultActivity;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.Question;
import com.raldavia.ParentApp.Model.QuestionList;
import com.raldavia.ParentApp.Model.QuizList;
import com.raldavia.ParentApp.Model.Validation;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.MyViewHolder> {
    private List<QuizList> mList;
    private Context context;
    /**
     * A value of 1 selects the start-a-quiz mode; any other value selects the results mode.
     */
    int flag;
    String studentid;
    /**
     * Sent to the server when a quiz is started and passed on to QuestionListActivity.
     */
    private String playerid;
    /**
     * Holds the last result list fetched by getResultData, which is then handed to ResultActivity.
     */
    private QuestionList queList;
    private Question question;


    public QuizListAdapter(Context context, List<QuizList> mList, int flag, String studentid, String playerid) {
        this.mList = mList;
        this.context = context;
        this.flag = flag;
        this.studentid = studentid;
        this.playerid = playerid;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quiz, parent, false);
        return new QuizListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // Any exception during binding, such as a valid-from string without a T, is caught at
            // the end, leaving the row partly filled.
            QuizList listRow = (QuizList) mList.get(position);

            // Valid-from and valid-to are split on T into a date part at index 0 and a time part
            // at index 1, for a value shaped like yyyy-MM-ddTHH:mm:ss.
            String edate[]=listRow.getExamValidFrom().split("T");
            String estdate[]=listRow.getExamValidTo().split("T");

            holder.tvexamname.setText(listRow.getExamName());
            holder.tvstarttime.setText(edate[1]);
            holder.tvstartdate.setText(edate[0]);
            holder.tvendtime.setText(estdate[1]);
            holder.tvenddate.setText(estdate[0]);

            if(flag==1)
            {
                boolean isAttend = mList.get(position).isAttend();
                if (!isAttend)//only quizzes not yet attended are shown here, the rest are hidden
                {
                    holder.cardView.setVisibility(View.VISIBLE);

                    //on click, start the quiz if the current time is within its valid period
                    holder.itemView.setOnClickListener(v -> {

                        // A parse failure inside the tap is caught below and only logged, so the
                        // user sees no message for a malformed date.
                        try {
                            String date=edate[0];
                            String enddate=estdate[0];
                            String time=edate[1];
                            String endtime=estdate[1];

                            // The date part is parsed as yyyy-MM-dd and reformatted as dd-MM-yyyy,
                            // so that when joined with the time it matches the pattern of df.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Date date1=format.parse(date);
                            Date date2=format.parse(enddate);

                            format = new SimpleDateFormat("dd-MM-yyyy");
                            String newDateString = format.format(date1);
                            String newDateString2=format.format(date2);

                            Date qTime = Calendar.getInstance().getTime();
                            System.out.println("Current time => " + qTime);
                            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                            // df reads only hours and minutes, and parse(String) stops once the
                            // pattern is matched, so a time of 10:30:00 becomes 10:30 and the
                            // seconds are ignored.
                            Date date3 = df.parse(newDateString + " " + time);

                            Date date4=df.parse(newDateString2+" "+endtime);
                            // Formatting the current time and parsing it back drops its seconds,
                            // so the window check works at minute precision.
                            Date getcurrent=df.parse(df.format(qTime));
                            // Both ends are inclusive: for a window from 10:30 to 11:00, a tap at
                            // 11:00:45 becomes 11:00, equals the end and still starts the quiz,
                            // while a tap at 11:01 shows the dialog.
                            if (getcurrent.compareTo(date3) >= 0 && getcurrent.compareTo(date4) <= 0) {
                                // The exam ID is read from mList at the bound position when the
                                // tap happens.
                                startValidation(studentid,mList.get(position).getExamID(),playerid,listRow);
                                Log.d("Return","getcurrent before than testtime ");
                            } else {
                                try {
                                    // The button's handler is empty, so pressing it only dismisses
                                    // the dialog, and setCancelable(false) keeps back or outside
                                    // taps from closing it.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Either the quiz time has not started yet or has finished. You can appear the quiz only between the given date and time.");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                }
                                            });

                                    AlertDialog alert = builder.create();
                                    alert.show();


                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }

                            }
                        }catch (Exception e){
                            Log.d("Dev","onClick: ");
                        }
                    });

                }
                else{
                    holder.cardView.setVisibility(View.GONE);
                }
            }
            else {
                boolean isAttend = mList.get(position).isAttend();
                if (isAttend) {
                    holder.cardView.setVisibility(View.VISIBLE);//only attended quizzes are shown here, for their result
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getResultData(studentid, mList.get(position).getExamID(), listRow);
                        }
                    });
                } else {
                    holder.cardView.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e){

            e.printStackTrace();

        }
    }

    /**
     * Tells the server this student has started the exam, sending the status Started with a 0, and
     * decides from the reply whether to open the quiz. Only a successful reply with status 1 and a
     * non-zero OQRID opens QuestionListActivity, carrying the quiz, playerid and that OQRID.
     */
    private void startValidation(String studentid, Integer examID, String playerid,QuizList quizList) {
        try {

            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
            Call<Validation> call = service.startValidation(studentid,examID,"Started",playerid,0);
            call.enqueue(new Callback<Validation>() {
                @Override
                public void onResponse(Call<Validation> call, Response<Validation> response) {
                    // An unsuccessful HTTP reply or a null body ends here with no message to the
                    // user.
                    if (response.isSuccessful()) {
                        Validation validation = response.body();

                        if (validation != null) {

                            if (validation.getStatus() == 1) {
                                int oqrid =  validation.getData().getOQRID();
                                // An OQRID of 0 is treated like a refused start and shows the same
                                // toast as a status other than 1.
                                if (oqrid==0)
                                {
                                    Common.normalToast(context,"This Exam Is Already Started In Other Device..!!");
                                }else {
                                    Intent mIntent = new Intent(context, QuestionListActivity.class);
                                    mIntent.putExtra(context.getString(R.string.intent_quiz), quizList);
                                    mIntent.putExtra("playerid",playerid);
                                    mIntent.putExtra("oqrid", oqrid);
                                    context.startActivity(mIntent);
                                }
                            } else {
                                Common.normalToast(context,"This Exam Is Already Started In Other Device..!!");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Validation> call, Throwable t) {
                    // Only an IOException, such as a lost connection, produces a toast; any other
                    // failure passes silently.
                    if (t instanceof IOException) {
                        Common.normalToast(context, context.getString(R.string.internet_error));
                    }
                }


            });

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the stored answers of an attended exam and opens ResultActivity with them, the quiz
     * row and the extra flag set to 1.
     */
    private void getResultData(String studentid, Integer examID, QuizList listRow) {
        try {
            // Create an instance of the API interface using the Retrofit client
            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);

            // Make a network request to get the result data
            Call<QuestionList> call = service.getResultData(studentid, examID);

            // Enqueue the network request to be executed in the background
            call.enqueue(new Callback<QuestionList>() {
                @Override
                public void onResponse(Call<QuestionList> call, Response<QuestionList> response) {
                    if (response.isSuccessful()) {
                        // Process the result data from the network
                        QuestionList resultData = response.body();

                        if (resultData != null) {
                            // Status 1 with a non-empty question list opens the results, status 1
                            // with an empty list shows the no-data toast, and any other status
                            // shows the server's own message.
                            if (resultData.getStatus() == 1) {
                                try {
                                    // If getData() returns null, the exception it causes is caught
                                    // below and only printed, so nothing opens.
                                    if (response.body() != null && response.body().getData().getQuelist().size() > 0) {
                                        // The body is kept in queList as well as put in the
                                        // Intent, so the field holds the most recent result
                                        // afterwards.
                                        queList = response.body();
                                        Intent mIntent = new Intent(context, ResultActivity.class);
                                        mIntent.putExtra(context.getString(R.string.intent_question),queList);
                                        mIntent.putExtra(context.getString(R.string.intent_quiz), listRow);
                                        mIntent.putExtra("flag", 1);
                                        context.startActivity(mIntent);
                                    } else {
                                        Common.normalToast(context, context.getString(R.string.no_data_found));
                                    } }catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Common.normalToast(context, resultData.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuestionList> call, Throwable t) {
                    // Handle network request failure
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
     * Removes the item at index and rebinds every row; an index outside the list throws
     * IndexOutOfBoundsException from remove before any redraw.
     */
    public void delete(int index) {
        mList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the card and its five text views; binding writes the name, dates and times into them
     * and sets the card's visibility for the current mode.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView tvexamname,tvstartdate,tvstarttime,tvenddate,tvendtime;


        MyViewHolder(View view) {

            super(view);

            cardView = (CardView) view.findViewById(R.id.cardview);
            tvexamname = (TextView) view.findViewById(R.id.tvexamname);
            tvstartdate=(TextView) view.findViewById(R.id.tvstartdate);
            tvstarttime=(TextView) view.findViewById(R.id.tvstarttime);
            tvenddate=(TextView) view.findViewById(R.id.tvenddate);
            tvendtime=(TextView) view.findViewById(R.id.tvendtime);
        }
    }
}
