/*
 * Shows a student's class timetable for the Thursday of the current week. onCreateView reads the
 * session, student and school ids from the "myPref" shared preferences, turns today's weekday into
 * this week's Thursday, shows a progress dialog and calls loadThursdayData. That method sends a
 * Volley GET, and its callbacks either fill the RecyclerView with SubjectTimeTable rows through a
 * MondayAdapter or reveal the no-data layout, dismissing the dialog in both cases. The date field,
 * the views and the dialog are shared between onCreateView and those callbacks, so all of them
 * must be set before the request is queued.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThursdayFragment extends Fragment {

    /**
     * Date sent to the timetable service in yyyy-MM-dd form. It stays null until one of the
     * weekday branches or the fallback assigns it.
     */
    private String date;
    private static final String TAG = "Mira";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";

    String sessionId, studentId, schoolid;

    RecyclerView rvthursday;

    ProgressDialog progress;
    LinearLayout llnodata;

    MondayAdapter mondayAdapter;

    public static ThursdayFragment newInstance() {
        ThursdayFragment fragment = new ThursdayFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thursday, container, false);

        // The preferences file is opened by name in private mode. commit writes the "FRAGMENT"
        // value synchronously before the ids are read.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "ExamTimeTable");
        editor.commit();

        // Each id defaults to an empty string when it is absent, so the request below still goes
        // out with an empty value rather than failing here.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + sessionId);

        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + studentId);

        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + schoolid);




        Log.d(TAG, "onCreateView: " + studentId);
        Util.setActName(getActivity(), "");

        // Shift today's date to this week's Thursday (weeks run Monday to Sunday)
        String dayOfTheWeek = new SimpleDateFormat("EEEE").format(new Date());
        Log.d(TAG, "onCreateView: currentday is" + dayOfTheWeek);
        // The weekday name is formatted in the default locale and compared with string resources,
        // so a branch matches only when both use the same language. Monday adds 3 days to reach
        // Thursday.
        if (dayOfTheWeek.equals(getString(R.string.monday))) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 3);

            date = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(calendar.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........." + date);
        }
        // Example: on a Tuesday, adding 2 days lands on Thursday.
        if (dayOfTheWeek.equals(getString(R.string.tuesday))) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 2);

            date = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(calendar.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........." + date);
        }
        if (dayOfTheWeek.equals(getString(R.string.wedensday))) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 1);

            date = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(calendar.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........." + date);
        }
        if (dayOfTheWeek.equals(getString(R.string.thursday))) {
            // Thursday needs no shift, so today's date is formatted directly.
            date = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(new Date());
            Log.d(TAG, "onCreateView: date is..........." + date);
        }
        // From Friday onward the offsets are negative. The date therefore stays inside the current
        // Monday-to-Sunday week instead of moving to next Thursday.
        if (dayOfTheWeek.equals(getString(R.string.friday))) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);

            date = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(calendar.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........." + date);
        }
        if (dayOfTheWeek.equals(getString(R.string.saturday))) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -2);

            date = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(calendar.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........." + date);
        }
        // Example: on a Sunday, stepping back 3 days gives the Thursday of the week that began the
        // previous Monday.
        if (dayOfTheWeek.equals(getString(R.string.sunday))) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -3);

            date = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(calendar.getTime());
            Log.d(TAG, "onCreateView: yestaerdate.........." + date);
        }
        // This is reached only when no resource name matched today's weekday name. The date then
        // comes from the shared helper, called with Calendar.THURSDAY.
        if (date == null) {
            date = Common.dateOfThisWeek(Calendar.THURSDAY);
            Log.d(TAG, "onCreateView: date is..........." + date);
        }

        rvthursday = (RecyclerView) view.findViewById(R.id.rvthursday);
        llnodata = (LinearLayout) view.findViewById(R.id.llnodata);

        // The dialog is shown before the request is queued and is dismissed only inside the
        // response and error callbacks.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait....!");
        progress.show();

        loadThursdayData(studentId, date);


        return view;
    }

    /**
     * Builds the request URL from the trimmed id and date and queues it. The result arrives later
     * on the callbacks, so this method returns before any row is shown.
     */
    private void loadThursdayData(String studentId, String date) {

        String url = "https://webapi.schoolportal.example/test/api/SubjectTimeTable?StudentCurrentID=" + studentId.trim() + "&Date=" + date.trim();
        Log.d(TAG, "loadSpinnerData: " + url);

        // Declared final so the anonymous listener can fill it. A new list is created on each
        // call, so each load starts empty.
        final ArrayList<SubjectTimeTable> subjectTimeTableArrayList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a status of "1" counts as success; any other value shows the no-data
                    // layout. A missing "status" key throws JSONException instead.
                    String result = jsonObject.getString("status");
                    if (result.equals("1")) {
                        llnodata.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Every entry must carry all six keys. getString throws on the first
                        // missing one, which jumps to the catch and leaves the rows parsed so far
                        // undisplayed.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String starttime = jsonObject1.getString("LecStartTime");
                            String endtime = jsonObject1.getString("LecEndTime");
                            String subjectname = jsonObject1.getString("SubjectIDName");
                            String teachername = jsonObject1.getString("StaffIDName");

                            String brkflag = jsonObject1.getString("PeriodBreakTypeID");
                            String batchname = jsonObject1.getString("BatchName");
                            SubjectTimeTable subjectTimeTable = new SubjectTimeTable();
                            subjectTimeTable.setStarttime(starttime);
                            subjectTimeTable.setEndtime(endtime);
                            subjectTimeTable.setSubjectname(subjectname);
                            subjectTimeTable.setTeachername(teachername);
                            subjectTimeTable.setBrkflag(brkflag);
                            subjectTimeTable.setBatchname(batchname);

                            subjectTimeTableArrayList.add(subjectTimeTable);
                        }

                        // A new adapter and layout manager are attached on each successful
                        // response, replacing whatever list the RecyclerView held before.
                        mondayAdapter = new MondayAdapter(getActivity(), subjectTimeTableArrayList);
                        rvthursday.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvthursday.setAdapter(mondayAdapter);
                        rvthursday.setHasFixedSize(true);
                        mondayAdapter.notifyDataSetChanged();

                        progress.dismiss();
                    } else {
                        llnodata.setVisibility(View.VISIBLE);

                        progress.dismiss();
                    }
                } catch (JSONException e) {
                    // A malformed body lands here: the trace is printed and no adapter is
                    // attached.
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    // A NullPointerException raised while handling the response is logged rather
                    // than propagated.
                    Log.d(TAG, "onResponse: " + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley sends both network failures and HTTP error status codes to this listener.
                // Either one shows the no-data layout.
                error.printStackTrace();
                llnodata.setVisibility(View.VISIBLE);
                progress.dismiss();
            }
        });
        // The request is queued through ApplicationController's shared queue, which calls the
        // listeners above when the response or error arrives.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }
}
