/*
 * Shows the class timetable for one Wednesday in a RecyclerView. When the view is created it reads
 * the student id from shared preferences and works out the Wednesday of the current
 * Monday-to-Sunday week. It then shows a blocking progress dialog and requests that day's periods
 * over Volley. The response handler turns each JSON entry into a SubjectTimeTable, hands the list
 * to a MondayAdapter, and hides or shows the no-data layout. The success, no-data, JSON-error and
 * network-error paths each dismiss the dialog, so the dialog has to exist before loadWedData is
 * called.
 */
package com.raldavia.ParentApp.Fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views, preference values and computed date that onCreateView prepares and the Volley
 * callbacks later read.
 */
public class WedFragment extends Fragment {
/**
 * Name of the shared preferences file that supplies the session, student and school ids and
 * receives the FRAGMENT marker.
 */
String MYPREF = "myPref";
    public WedFragment() {
        // Required empty public constructor
    }

    RecyclerView rvwed;

    MondayAdapter mondayAdapter;
    private static final String TAG = "TimetableLog" ;

    String studentId;
 SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    String sessionId;
    String schoolid;
    /**
     * Date sent to the API as yyyy-MM-dd; it is set once in onCreateView before the request is
     * queued.
     */
    private String date;
    /**
     * Layout shown when the API reports a status other than "1" or the reply cannot be parsed, and
     * hidden when periods arrive.
     */
    LinearLayout llnodata;


    public static WedFragment newInstance() {
        WedFragment fragment = new WedFragment();
        return fragment;
    }

    ProgressDialog progress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wed, container, false);


        // Mode 0 is private mode; any id that was never stored comes back as an empty string, and
        // that empty value still goes into the request URL.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF,0);
        editor = sharedPreferences.edit();
        // Records "ExamTimeTable" under the FRAGMENT key; commit writes synchronously, so the
        // value is saved before the request below is sent.
        editor.putString("FRAGMENT","ExamTimeTable");
        editor.commit();
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + sessionId);

        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + studentId);
        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + schoolid);


        Log.d(TAG, "onCreateView: "+studentId);
        Util.setActName(getActivity(), "");

        // Shift today's date to the Wednesday of the current week
        date = Common.dateOfThisWeek(Calendar.WEDNESDAY);
        // The day name comes from the device's default locale and is compared with string
        // resources, so the branches below fire only when both use the same language; if none
        // match, date keeps the value from Common.dateOfThisWeek.
        String thisdayname = new SimpleDateFormat("EEEE").format(new Date());
        Log.d(TAG, "onCreateView: currentday is"+thisdayname);

        // Each branch adds the distance to Wednesday: Monday +2, Tuesday +1, Wednesday 0, Thursday
        // -1, and so on; e.g. a Friday minus 2 days lands on the Wednesday of the same week.
        if (thisdayname.equals(getString(R.string.monday))){
            Calendar nextdate = Calendar.getInstance();
            nextdate.add(Calendar.DATE , 2);

            // Formatting with an English locale keeps the digits Western regardless of the device
            // language.
            date  = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(nextdate.getTime());
        Log.d(TAG, "onCreateView: yestaerdate.........."+date);
    }
        if (thisdayname.equals(getString(R.string.tuesday))){
            Calendar nextdate = Calendar.getInstance();
            nextdate.add(Calendar.DATE , 1);

            date  = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(nextdate.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........."+date);
        }
        if (thisdayname.equals(getString(R.string.wedensday))){


            date  = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(new Date());
            Log.d(TAG, "onCreateView: date is..........."+date);
        }
        if (thisdayname.equals(getString(R.string.thursday))){
            Calendar preddate = Calendar.getInstance();
            preddate.add(Calendar.DATE , -1);

            date  = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(preddate.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........."+date);
        }
        if (thisdayname.equals(getString(R.string.friday))){
            Calendar preddate = Calendar.getInstance();
            preddate.add(Calendar.DATE , -2);

            date  = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(preddate.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........."+date);
        }if (thisdayname.equals(getString(R.string.saturday))){
            Calendar preddate = Calendar.getInstance();
            preddate.add(Calendar.DATE , -3);

            date  = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(preddate.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........."+date);
        }if (thisdayname.equals(getString(R.string.sunday))){
            Calendar preddate = Calendar.getInstance();
            preddate.add(Calendar.DATE , -4);

            date  = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(preddate.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........."+date);
        }


        rvwed = (RecyclerView) view.findViewById(R.id.rvwed);
        llnodata = (LinearLayout) view.findViewById(R.id.llnodata);

        // Shown before the request is queued, because the listener paths below call dismiss on it.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait....!");
        progress.show();

        // Passes the fields read above; loadWedData trims both values before putting them in the
        // query string.
        loadWedData(studentId,date);

        return view;
    }

    /**
     * Builds a GET request with the student id and date as query parameters and queues it on the
     * app-wide Volley queue; Volley delivers the reply on the main thread, which is why the
     * listeners can touch views directly.
     */
    private void loadWedData(String mstudentId,String mydate) {
        String url = "https://webapi.schoolportal.example/test/api/SubjectTimeTable?StudentCurrentID=" + mstudentId.trim() + "&Date=" + mydate.trim();
        Log.d(TAG, "loadSpinnerData: " + url);
        // Created once per call and filled only in the success branch, so each call builds a fresh
        // list for a fresh adapter.
        final ArrayList<SubjectTimeTable> wedSubjects = new ArrayList<SubjectTimeTable>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");

                            // Status is compared as a string: "1" means periods follow in the data
                            // array, and any other value is shown as no timetable for that day.
                            if (status.equals("1")) {

                                llnodata.setVisibility(View.GONE);

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    String startTime = obj.getString("LecStartTime");
                                    String endTime = obj.getString("LecEndTime");

                                    String sub = obj.getString("SubjectIDName");
                                    String teacher = obj.getString("StaffIDName");
                                    // The break-type id is passed through unchanged as the row's
                                    // break flag.
                                    String flag = obj.getString("PeriodBreakTypeID");
                                    String batche =obj.getString("BatchName");
                                    SubjectTimeTable subjectTimeTable = new SubjectTimeTable();
                                    subjectTimeTable.setStarttime(startTime);
                                    subjectTimeTable.setEndtime(endTime);
                                    subjectTimeTable.setSubjectname(sub);
                                    subjectTimeTable.setTeachername(teacher);
                                    subjectTimeTable.setBrkflag(flag);
                                    subjectTimeTable.setBatchname(batche);
                                    wedSubjects.add(subjectTimeTable);

                                }

                                // A new adapter and layout manager are attached on every
                                // successful response instead of updating an existing adapter.
                                mondayAdapter = new MondayAdapter(getActivity(), wedSubjects);

                                rvwed.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvwed.setAdapter(mondayAdapter);
                                // Tells the RecyclerView that its size does not depend on the
                                // adapter contents.
                                rvwed.setHasFixedSize(true);
                                mondayAdapter.notifyDataSetChanged();
                                progress.dismiss();

                            } else {
                                llnodata.setVisibility(View.VISIBLE);
                                progress.dismiss();

                            }

                        } catch (JSONException e) {
                            // A malformed body or a missing key, e.g. an entry without BatchName,
                            // ends up here, and the day is then shown as empty.
                            e.printStackTrace();
                            llnodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        }catch (NullPointerException e){
                            // Only logged: the dialog stays visible and the no-data layout keeps
                            // its current state.
                            Log.d(TAG, "onResponse: " + e);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors only dismiss the dialog; the no-data layout is left as it
                // was.
                error.printStackTrace();
                progress.dismiss();
            }
        });
        // Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

}
