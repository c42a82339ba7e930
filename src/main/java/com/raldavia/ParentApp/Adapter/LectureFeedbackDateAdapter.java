/*
 * Lists a day's timetable slots and lets the student rate each lecture and send the rating to the
 * server. The slot's break flag decides whether a row shows as a lecture period, an assembly slot
 * or a break. Binding a row also sets up the progress dialog and reads the student id from shared
 * preferences. The row's submit button builds a one-element JSON array and passes it to
 * savelecturefeedback, which posts it through Retrofit asynchronously and shows and then dismisses
 * that dialog. The fields date, StaffID, SubjectID, studentId and the dialog are shared by all
 * rows and hold whatever the latest bind or click set.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.SubjectTimeTable;
import com.raldavia.ParentApp.Model.SubmitLectureFeedback;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LectureFeedbackDateAdapter extends RecyclerView.Adapter<LectureFeedbackDateAdapter.MyViewHolder> {

    private static final String TAG = "AppLog";
    private ProgressDialog mProgressDialog;
    private Context context;
    private ArrayList<SubjectTimeTable> lectureFeedBackDateArrayList=new ArrayList<>();
    private static final String BASE_URL = "https://cloud.portal.example";
    private String url = "";

    /**
     * Opened with the MYPREF name. The student id is read from it under the key STUD_ID,
     * defaulting to an empty string when the key is absent.
     */
    SharedPreferences sharedPreferences;
    /**
     * Created again on every bind, so savelecturefeedback shows and dismisses the dialog made by
     * the most recent bind.
     */
    ProgressDialog progressDoalog;

    String MYPREF = "myPref";

    SharedPreferences.Editor editor;

    String studentId;
    String flag,flag1;

    /**
     * Set from the tapped row just before the request body is built.
     */
    int StaffID,SubjectID;
    private String date;

    public LectureFeedbackDateAdapter(Context context, ArrayList<SubjectTimeTable> subjectTimeTables)
    {
        this.context=context;
        this.lectureFeedBackDateArrayList =subjectTimeTables;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_lecturefeedback,parent,false);

        MyViewHolder vh=new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The whole bind runs inside this try, so an error in one row is logged and does not reach
        // RecyclerView.
        try{
        {
            progressDoalog = new ProgressDialog(context);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("In Progress....");
            progressDoalog.setTitle("Submitting Feeback");
            progressDoalog.setCancelable(false);
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();

            // Read on every bind, so the value saved in preferences when the latest row was bound
            // is the one sent.
            studentId = sharedPreferences.getString("STUD_ID", "");

        }
        final SubjectTimeTable subjectTimeTable = lectureFeedBackDateArrayList.get(position);

            holder.txtstarttime.setText(lectureFeedBackDateArrayList.get(position).getStarttime());
            holder.txtendtime.setText(lectureFeedBackDateArrayList.get(position).getEndtime());
            holder.txtsubjectname.setText(lectureFeedBackDateArrayList.get(position).getSubjectname());
            holder.txtteachername.setText(lectureFeedBackDateArrayList.get(position).getTeachername());
            String batchname = (lectureFeedBackDateArrayList.get(position).getBatchname());

            Log.d(TAG, "onBindViewHolder: batchname is////" + batchname);
            // The batch label is hidden when the value is null or empty, so rows without a batch
            // take no space.
            if (batchname != null && !batchname.isEmpty()) {
                holder.txtbatch.setVisibility(View.VISIBLE);
                holder.txtbatch.setText(lectureFeedBackDateArrayList.get(position).getBatchname());
            } else {
                holder.txtbatch.setVisibility(View.GONE);
            }

            Log.d(TAG, "onBindViewHolder: brkflag" + lectureFeedBackDateArrayList.get(position).getBrkflag());
            // Flag "1" marks a lecture period, "4" an assembly slot, and any other value a break.
            // getBrkflag is called with equals, so it must not be null.
            if (lectureFeedBackDateArrayList.get(position).getBrkflag().equals("1")) {
                holder.llperiod.setVisibility(View.VISIBLE);
                holder.llbreak.setVisibility(View.GONE);
                holder.view.setVisibility(View.VISIBLE);

            } else if (lectureFeedBackDateArrayList.get(position).getBrkflag().equals("4")) {
                String starttime = subjectTimeTable.getStarttime();
                String endtime = subjectTimeTable.getEndtime();


                // Breaks and assemblies show their span as one line, for example a start of 10:30
                // and an end of 10:45 gives "10:30 To 10:45".
                holder.txtbrktime.setText(starttime + " To " + endtime);
                holder.llperiod.setVisibility(View.GONE);
                holder.llbreak.setVisibility(View.VISIBLE);

                holder.view.setVisibility(View.GONE);
                // An assembly overwrites the break views with fixed text and the pray icon.
                holder.txtbrk.setText("Assembly Time");

                holder.imgbrk.setImageResource(R.mipmap.pray);

            } else {

                String starttime = subjectTimeTable.getStarttime();
                String endtime = subjectTimeTable.getEndtime();


                holder.txtbrktime.setText(starttime + " To " + endtime);
                holder.llperiod.setVisibility(View.GONE);
                holder.llbreak.setVisibility(View.VISIBLE);

                holder.view.setVisibility(View.GONE);
                // Restores the text and icon captured in the holder constructor. Without this, a
                // reused holder that last showed an assembly slot would keep "Assembly Time" and
                // the pray icon.
                holder.txtbrk.setText(holder.defaultBrkText);
                holder.imgbrk.setImageDrawable(holder.defaultBrkIcon);


            }

            // Cleared on each bind so that a rating left on a reused holder does not show up on a
            // different lecture.
            holder.rbLectureRate.setRating(0);

            holder.tvsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat sdf;
                        // The English locale keeps the output in ASCII digits, as zero-padded
                        // year-month-day, whatever the device locale.
                        sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));

                        date = sdf.format(calendar.getTime());

                        // Position is the value captured when the row was bound, and the teacher
                        // and subject ids come from that slot.
                        StaffID = lectureFeedBackDateArrayList.get(position).getTeacherId();
                        SubjectID = lectureFeedBackDateArrayList.get(position).getSubjectId();

                        // RatingBar returns a float, and zero means no star was chosen. That case
                        // blocks the submission and shows a toast naming the subject and teacher.
                        if (holder.rbLectureRate.getRating() > 0) {
                            // The server call takes the rating as the string form of a JSON array
                            // holding one object. Rdate and CreateDate both carry today's date,
                            // and a rating of 3.5 stars is sent as 3.5 under Rating.
                            JSONArray au = new JSONArray();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("StudentCurrentID", studentId);
                            jsonObject.put("Rdate", date);
                            jsonObject.put("SubjectId", SubjectID);
                            jsonObject.put("StaffId", StaffID);
                            jsonObject.put("Rating", holder.rbLectureRate.getRating());
                            jsonObject.put("ActiveStatus", 1);
                            jsonObject.put("CreatedByID", "Student");
                            jsonObject.put("CreateDate", date);
                            au.put(jsonObject);


                            savelecturefeedback(au.toString());
                        } else {
                            Toast.makeText(context, "Kindly Rate the lecture first by selecting the stars for : " + holder.txtsubjectname.getText() + "/" + holder.txtteachername.getText(), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception erg) {
                        // Any error while building the JSON or reading the list is only printed,
                        // with no message to the user.
                        erg.printStackTrace();
                    }
                }
            });
        }catch (Exception erg)
        {
            erg.printStackTrace();
            Log.d(TAG, "Recyclerview error: "+erg.toString());
        }
    }

    /**
     * Posts the feedback string through ApiInterface.saveLectureFeedback and returns at once, with
     * the result arriving in the callbacks. The dialog is shown before the call and dismissed on
     * every outcome: a parsed reply, an empty body, a transport failure, or an exception while
     * setting up the call.
     */
    private void savelecturefeedback(String s)
    {
        try {
            progressDoalog.show();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<SubmitLectureFeedback> call = apiInterface.saveLectureFeedback(s);

            call.enqueue(new Callback<SubmitLectureFeedback>() {
                @Override
                public void onResponse(Call<SubmitLectureFeedback> call, Response<SubmitLectureFeedback> response) {

                    SubmitLectureFeedback submitFeedbackResponse;
                    // Retrofit gives a null body for non-success HTTP codes, so only a successful,
                    // parsed reply shows the server's message.
                    submitFeedbackResponse = response.body();

                    if (submitFeedbackResponse != null) {
                        Common.normalToast(context, submitFeedbackResponse.getMessage());
                        progressDoalog.dismiss();
                    } else {
                        progressDoalog.dismiss();

                    }

                }

                @Override
                public void onFailure(Call<SubmitLectureFeedback> call, Throwable t) {
                    // IOException covers network failures. The dismiss after this block also runs
                    // for any other Throwable, so the dialog always closes here.
                    if (t instanceof IOException) {
                        progressDoalog.dismiss();

                    }
                    progressDoalog.dismiss();
                }
            });
        }catch (Exception erg)
        {
            erg.printStackTrace();
            progressDoalog.dismiss();
        }

    }
    @Override
    public int getItemCount() {
        return lectureFeedBackDateArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txtstarttime,txtendtime,txtsubjectname,txtteachername,txtbrktime,txtbatch,txtbrk,tvsubmit;
        CircleImageView viewdot;
        View view;
        LinearLayout llbreak,llperiod;
        ImageView imgbrk;
        RatingBar rbLectureRate;
        /**
         * The break text and icon as set by the layout, captured before any bind changes them, so
         * that ordinary breaks can be restored.
         */
        CharSequence defaultBrkText;
        Drawable defaultBrkIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtstarttime=(TextView)itemView.findViewById(R.id.txtstarttime);
            txtendtime=(TextView)itemView.findViewById(R.id.txtendtime);
            txtsubjectname=(TextView)itemView.findViewById(R.id.txtsubjname);
            txtteachername=(TextView)itemView.findViewById(R.id.txtteachername);
            txtbrktime=(TextView)itemView.findViewById(R.id.txtbrktime);
            txtbatch=(TextView)itemView.findViewById(R.id.txtbatch);
            imgbrk=(ImageView)itemView.findViewById(R.id.imgbreak);
            txtbrk=(TextView)itemView.findViewById(R.id.txtbreak);
            defaultBrkText = txtbrk.getText();
            defaultBrkIcon = imgbrk.getDrawable();

            view = itemView.findViewById(R.id.viewleft);
            viewdot = (CircleImageView) itemView.findViewById(R.id.viewdot);
            llbreak = (LinearLayout) itemView.findViewById(R.id.llbreak);
            llperiod = (LinearLayout) itemView.findViewById(R.id.llperiod);
            tvsubmit=(TextView)itemView.findViewById(R.id.btnlfsubmit);
             rbLectureRate=(RatingBar)itemView.findViewById(R.id.rb_Feedback);
        }
}
}
