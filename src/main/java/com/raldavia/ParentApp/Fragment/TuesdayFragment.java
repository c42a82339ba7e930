/*
 * Shows the lesson timetable for the Tuesday of the current week. When its view is created it
 * reads the session, student and school IDs from the "myPref" preferences and works out this
 * week's Tuesday as a yyyy-MM-dd string from today's weekday name. It then shows a progress dialog
 * and sends one Volley GET for that student and date. The response listener either fills the
 * RecyclerView through a MondayAdapter or reveals the no-data layout, and both branches and the
 * error listener dismiss the dialog.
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

public class TuesdayFragment extends Fragment {


    String studentId;
    private static final String TAG = "Ardel";
    String sessionId;
    /**
     * Holds the Tuesday date as yyyy-MM-dd once onCreateView has resolved it; it stays null when
     * no weekday check matches, which triggers the fallback below.
     */
    private String date;
    String yesterdayAsString;
    /**
     * Name of the preferences file read in onCreateView; missing IDs there come back as empty
     * strings.
     */
    String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    MondayAdapter mondayAdapter;
    RecyclerView rvtuesday;
    ProgressDialog progress;
    LinearLayout llnodata;
    String schoolid ;

    public static TuesdayFragment newInstance() {
        TuesdayFragment fragment = new TuesdayFragment();
        return fragment;
    }

    public TuesdayFragment() {

        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tuesday, container, false);

        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Stores ExamTimeTable under the FRAGMENT key; commit writes synchronously, before the IDs
        // are read back below.
        editor.putString("FRAGMENT", "ExamTimeTable");
        editor.commit();

        sessionId = sharedPreferences.getString("SESSION_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + sessionId);
        // An empty-string default means loadTuesdayData never receives null from here, so its trim
        // call is always safe.
        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + studentId);
        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + schoolid);


        Log.d(TAG, "onCreateView: " + studentId);
        Util.setActName(getActivity(),"");
        // The weekday name is produced in the device's default locale, so the checks below only
        // match when the day string resources are spelled the same way.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
        String currentday = simpleDateformat.format(new Date());
        Log.d(TAG, "onCreateView: currentday is"+currentday);
        // Resolve the date of this week's Tuesday relative to today
        if (currentday.equals(getString(R.string.monday)))
        {
            // Monday: Tuesday is tomorrow, so one day is added.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            // An English locale keeps the formatted date in plain ASCII digits for the query
            // string.
            Locale locale = new Locale("en");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",locale);
            date = dateFormat.format(c.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........." + date);
        }
            // These are separate ifs rather than else-ifs, but at most one branch runs as long as
            // the day resources differ, because currentday holds a single name.
            if (currentday.equals(getString(R.string.tuesday)))
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                date = sdf.format(new Date());
                Log.d(TAG, "onCreateView: date is..........." + date);
            }
            if (currentday.equals(getString(R.string.wedensday)))

            {
                // Wednesday through Sunday each step back one more day: Wednesday -1, Thursday -2,
                // Friday -3, Saturday -4 and Sunday -5. The week is therefore treated as running
                // Monday to Sunday, and on a Sunday the date resolves to the Tuesday five days
                // earlier.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -1);
                Locale locale = new Locale("en");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",locale);
                date = dateFormat.format(c.getTime());
                Log.d(TAG, "onCreateView: yestaerdate.........." + date);
            }
            if (currentday.equals(getString(R.string.thursday)))

            {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -2);
                Locale locale = new Locale("en");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",locale);
                date = dateFormat.format(c.getTime());
                Log.d(TAG, "onCreateView: yestaerdate.........." + date);
            }
            if (currentday.equals(getString(R.string.friday)))

            {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -3);
                Locale locale = new Locale("en");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",locale);
                date = dateFormat.format(c.getTime());
                Log.d(TAG, "onCreateView: yestaerdate.........." + date);
            }
            if (currentday.equals(getString(R.string.saturday)))

            {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -4);
                Locale locale = new Locale("en");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",locale);
                date = dateFormat.format(c.getTime());
                Log.d(TAG, "onCreateView: yestaerdate.........." + date);
            }
            if (currentday.equals(getString(R.string.sunday)))

            {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -5);
                Locale locale = new Locale("en");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",locale);
                date = dateFormat.format(c.getTime());
                Log.d(TAG, "onCreateView: yestaerdate.........." + date);
            }


        // Used only when no weekday name matched; it asks Common.dateOfThisWeek for
        // Calendar.TUESDAY instead.
        if (date == null) {
            date = Common.dateOfThisWeek(Calendar.TUESDAY);
        }

        rvtuesday = (RecyclerView) view.findViewById(R.id.rvtuesday);
        llnodata = (LinearLayout) view.findViewById(R.id.llnodata);
        // The dialog shown here is closed by the response or error listener in loadTuesdayData.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait....!");
        progress.show();
        loadTuesdayData(studentId, date);
        return view;
    }

    /**
     * Requests the timetable rows for one student and date and binds them to rvtuesday when the
     * response arrives on the main thread.
     */
    private void loadTuesdayData(String studentId, String date) {
        // Both values are trimmed and appended without encoding, so with the date from
        // onCreateView the query ends in &Date=yyyy-MM-dd.
        String urlJsonObj = "https://webapi.school.example/test/api/SubjectTimeTable?StudentCurrentID=" + studentId.trim() + "&Date=" + date.trim();
        Log.d(TAG, "loadSpinnerData: " + urlJsonObj);
        // A fresh list is created per call and captured by the listener, so a repeat call builds a
        // new adapter instead of appending to old rows.
        ArrayList<SubjectTimeTable> subTuesdayList = new ArrayList<>();

        StringRequest jsonArrayRequest = new StringRequest(Request.Method.GET, urlJsonObj, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String statusResponse = jsonObject.getString("status");
                    // A status of "1" means timetable rows are present; any other value shows the
                    // no-data layout instead.
                    if (statusResponse.equals("1")) {
                        llnodata.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each entry must carry all six keys, because getString throws
                        // JSONException on a missing key and skips the rest of the parsing.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject subjectobject = jsonArray.getJSONObject(i);
                            String starttime = subjectobject.getString("LecStartTime");
                            String endTime = subjectobject.getString("LecEndTime");
                            String subject = subjectobject.getString("SubjectIDName");
                            String staff = subjectobject.getString("StaffIDName");
                            // The PeriodBreakTypeID value is passed to the adapter as brkflag.
                            String brkflag = subjectobject.getString("PeriodBreakTypeID");
                            String batchname = subjectobject.getString("BatchName");
                            SubjectTimeTable model = new SubjectTimeTable();
                            model.setStarttime(starttime);
                            model.setEndtime(endTime);
                            model.setSubjectname(subject);
                            model.setTeachername(staff);
                            model.setBrkflag(brkflag);
                            model.setBatchname(batchname);
                            subTuesdayList.add(model);
                        }

                        // The adapter and layout manager are rebuilt on every successful response
                        // rather than being updated in place.
                        mondayAdapter = new MondayAdapter(getActivity(), subTuesdayList);
                        rvtuesday.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvtuesday.setAdapter(mondayAdapter);
                        rvtuesday.setHasFixedSize(true);
                        mondayAdapter.notifyDataSetChanged();
                        progress.dismiss();
                    }
                    else
                        {
                        llnodata.setVisibility(View.VISIBLE);
                        progress.dismiss();
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing key ends up here, and only the stack trace is
                    // printed.
                    e.printStackTrace();
                }catch (NullPointerException e)
                {
                    Log.d(TAG, "onResponse: "+e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is shown to the user the same way as an empty timetable.
                error.printStackTrace();
                llnodata.setVisibility(View.VISIBLE);
                progress.dismiss();
            }
        });
        // Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(jsonArrayRequest);


    }
}
