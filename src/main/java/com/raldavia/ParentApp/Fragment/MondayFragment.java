/*
 * Shows the class timetable for the Monday of the current week. When its view is created it reads
 * the student identifiers from the myPref shared preferences, works out that Monday's date as
 * yyyy-MM-dd, and requests the timetable for that student and date with Volley. The JSON reply
 * becomes a list of SubjectTimeTable rows handed to a MondayAdapter on the RecyclerView, or the
 * no-data layout is shown instead. A modal progress dialog is opened before the request and
 * dismissed by the success, empty-reply and network-error paths.
 */
package com.raldavia.ParentApp.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.MondayAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.SubjectTimeTable;
import com.raldavia.ParentApp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds the identifiers, the computed date and the views for one displayed page. The
 * date field is set in onCreateView and then passed to loadMondayData.
 */
public class MondayFragment extends Fragment {
    private static final String TAG = "Priya";

    RecyclerView rvmonday;
    MondayAdapter mondayAdapter;
    LinearLayout llnodata;
    /**
     * Filled from shared preferences in onCreateView. An absent key gives an empty string, which
     * then goes into the request URL as it is.
     */
    String studentId;
    String sessionId;
    String schoolid;
    /**
     * Target Monday as yyyy-MM-dd. Inside onCreateView a local Date is also named date and hides
     * this field, so the field is always written as this.date.
     */
    private String date;
    /**
     * Created and shown in onCreateView before the request is queued, so the response listeners
     * have a dialog to dismiss.
     */
    ProgressDialog progress;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the shared-preferences file. OutstandingFeeFragment reads the same file.
     */
    String MYPREF = "myPref";

    /**
     * Takes no arguments; everything the fragment needs is read from shared preferences when its
     * view is created.
     */
    public static MondayFragment newInstance() {
        MondayFragment exammonday = new MondayFragment();
        return exammonday;

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_monday, container, false);

        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Records under FRAGMENT which screen is active. commit writes synchronously before the
        // rest of the setup runs.
        editor.putString("FRAGMENT", "ExamTimeTable");
        editor.commit();
        Util.setActName(getActivity(), "");
        // Missing keys give empty strings rather than null, so the later trim calls never meet
        // null.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + sessionId);
        studentId = sharedPreferences.getString("STUD_ID","");
        Log.d(TAG, "onClick: 3333333333333333333333333"+ studentId);
        schoolid = sharedPreferences.getString("SCHOOL_ID","");
        Log.d(TAG, "onClick: 3333333333333333333333333"+ schoolid);

        Log.d(TAG, "onCreateView: " + studentId   );
        // EEEE gives the full weekday name in the device's default locale, because this formatter
        // gets no Locale. A branch below runs only when that name equals the matching string
        // resource.
        String dateFormat = "EEEE";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date =new Date();
        String output = sdf.format(date);
        Log.d(TAG, "onCreateView: currentday is"+output);

        // Go back to the Monday of the current week
        if(output.equals(getString(R.string.monday))){
            // Today is already Monday, so no offset is applied. The output formatter is pinned to
            // English so the date uses plain digits whatever the device language.
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
            date = new Date();
            String strDate = dateFormat2.format(date);
            this.date = strDate;
            Log.d(TAG, "onCreateView: date is..........."+this.date);
        }

        // Each later weekday subtracts its distance from Monday: Tuesday 1 day, Wednesday 2, and
        // so on up to Sunday 6. Calendar.add rolls the month and year as needed, so a Wednesday on
        // the 1st of a month goes back into the previous month.
        if(output.equals(getString(R.string.tuesday))){
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            date = cal.getTime();
            String strDate = dateFormat2.format(date);
            this.date = strDate;
            Log.d(TAG, "onCreateView: yestaerdate.........."+this.date);
        }
        if(output.equals(getString(R.string.wedensday))){
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -2);
            date = cal.getTime();
            String strDate = dateFormat2.format(date);
            this.date = strDate;
            Log.d(TAG, "onCreateView: yestaerdate.........."+this.date);
        }
        if(output.equals(getString(R.string.thursday))){
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -3);
            date = cal.getTime();
            String strDate = dateFormat2.format(date);
            this.date = strDate;
            Log.d(TAG, "onCreateView: yestaerdate.........."+this.date);
        }
        if(output.equals(getString(R.string.friday))){
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -4);
            date = cal.getTime();
            String strDate = dateFormat2.format(date);
            this.date = strDate;
            Log.d(TAG, "onCreateView: yestaerdate.........."+this.date);
        }
        if(output.equals(getString(R.string.saturday))){
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -5);
            date = cal.getTime();
            String strDate = dateFormat2.format(date);
            this.date = strDate;
            Log.d(TAG, "onCreateView: yestaerdate.........."+this.date);
        }
        // Sunday counts as the last day of the week, so it maps to the Monday six days earlier,
        // not to the following Monday.
        if(output.equals(getString(R.string.sunday))){
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -6);
            date = cal.getTime();
            String strDate = dateFormat2.format(date);
            this.date = strDate;
            Log.d(TAG, "onCreateView: yestaerdate.........."+this.date);
        }


        // Reached when no weekday name matched a string resource. Common.dateOfThisWeek with
        // Calendar.MONDAY then supplies the date instead.
        if (this.date == null) {
            this.date = Common.dateOfThisWeek(Calendar.MONDAY);
        }

        rvmonday = v.findViewById(R.id.rvmonday);
        llnodata = v.findViewById(R.id.llnodata);
        // The dialog is shown before loadMondayData queues the request, because only the listeners
        // dismiss it.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait....!");
        progress.show();
        // Passes the string field, not the local Date, which by now holds a time offset from
        // today.
        loadMondayData(studentId, this.date);
        return v;
    }

    /**
     * Builds the GET URL from the trimmed student id and date and queues the request, then returns
     * at once. The list and adapter are attached only later, from the response listener.
     */
    private void loadMondayData(String studentid, String date) {

        String url = "https://webapi.school.example/test/api/SubjectTimeTable?StudentCurrentID="+ studentid.trim() +"&Date="+ date.trim();
        Log.d(TAG, "loadSpinnerData: "+url);
        // A new list is made for each call and captured by the listener. Rows are appended to it
        // and then handed to a new adapter.
        final ArrayList<SubjectTimeTable> monday = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: "+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    // Status is compared as text. Any value other than 1 takes the no-data branch.
                    if (status.equals("1")) {
                        llnodata.setVisibility(View.GONE);
                        JSONArray array = jsonObject.getJSONArray("data");

                        for (int i = 0; i < array.length(); i++) {

                            // Every key is required. getString throws JSONException when a key is
                            // missing, which jumps to the catch below before any adapter is
                            // attached.
                            JSONObject obj = array.getJSONObject(i);
                            String starttime = obj.getString("LecStartTime");
                            String endtime = obj.getString("LecEndTime");
                            String subjectname = obj.getString("SubjectIDName");
                            String teacher = obj.getString("StaffIDName");
                            // PeriodBreakTypeID is stored as text through setBrkflag; how it is
                            // displayed is up to MondayAdapter.
                            String break_flag = obj.getString("PeriodBreakTypeID");
                            String batchname = obj.getString("BatchName");
                            SubjectTimeTable timeTable = new SubjectTimeTable();
                            timeTable.setStarttime(starttime);
                            timeTable.setEndtime(endtime);
                            timeTable.setSubjectname(subjectname);
                            timeTable.setTeachername(teacher);
                            timeTable.setBrkflag(break_flag);
                            timeTable.setBatchname(batchname);
                            monday.add(timeTable);
                        }
                        // A new adapter is built for every reply, so setAdapter replaces any
                        // earlier one on the RecyclerView.
                        mondayAdapter = new MondayAdapter(getActivity(), monday);
                        rvmonday.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvmonday.setAdapter(mondayAdapter);
                        // Tells RecyclerView that changes to its items will not change the list's
                        // own size, so it can skip a full layout pass.
                        rvmonday.setHasFixedSize(true);
                        mondayAdapter.notifyDataSetChanged();
                        progress.dismiss();
                    } else {
                        // Any status other than 1 is treated as no timetable for that day.
                        llnodata.setVisibility(View.VISIBLE);
                        progress.dismiss();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException n) {
                    Log.d(TAG, "onResponse: " + n);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                // Network and HTTP errors show the same no-data layout as an empty reply.
                llnodata.setVisibility(View.VISIBLE);
                progress.dismiss();
            }
        });

        // Queued on the shared queue from ApplicationController. Volley runs the listeners on the
        // main thread, so they can change views directly.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }
}
