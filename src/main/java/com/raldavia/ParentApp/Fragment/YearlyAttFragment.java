/*
 * Shows a student's attendance for the school session as a per-month list plus totals and a
 * percentage. onCreateView reads the student and session ids from shared preferences and starts
 * fetchYearlyAttendenceByVolley. That request fills the month list and stores the summed day count
 * under "days". Only on success does it chain fetchYearlyAttendenceAverageByVolley for the
 * present, absent, not-taken and percentage figures, so the summary never loads if the month
 * request fails or returns a status other than "1". Both requests share one progress bar, which
 * each shows when it starts and hides on its normal and error paths.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.YearlyAttAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.YearlyAttObject;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link YearlyAttFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class YearlyAttFragment extends Fragment {
    /**
     * Preferences file that holds SESSION_ID and STUD_ID and receives the "days" total written
     * while the month list is parsed.
     */
    String MYPREF = "myPref";


    public YearlyAttFragment() {
        // Required empty public constructor
    }

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    String studentId;
    String sessionId;

    private RecyclerView rvAbsentList;
    private YearlyAttAdapter yearlyAttAdapter;
    /**
     * tvTotal gets the absent count, tvAttendance gets present/working, tvPercentage gets the
     * percentage, and tvpresent and tvnottaken get their own counts.
     */
    private TextView tvAttendance, tvPercentage, tvTotal,tvpresent,tvnottaken;
    private SwipeRefreshLayout swipeRefreshLayout;
    int day;

    ProgressBar progressBar;
    private static final String TAG = "Report Attendence";

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment YearlyAttFragment.
     */
    public static YearlyAttFragment newInstance() {
        YearlyAttFragment fragment = new YearlyAttFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yearly_att, container, false);


        // Missing ids default to empty strings, which still go into both request URLs.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");

        Util.setActName(getActivity(), "");
        rvAbsentList = view.findViewById(R.id.rvAbsentList);

        tvAttendance = view.findViewById(R.id.tvAttendance);
        tvPercentage = view.findViewById(R.id.tvPercentage);

        progressBar = view.findViewById(R.id.progress_bar);

        tvTotal = view.findViewById(R.id.tvTotal);
        tvpresent = (TextView) view.findViewById(R.id.tvPresent);
        tvnottaken = (TextView) view.findViewById(R.id.tvNottaken);

        // Starts the chain; the summary request is issued from inside this request's success
        // handler.
        fetchYearlyAttendenceByVolley();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 3500);

        return view;
    }

    /**
     * Drops the final character, e.g. "85%" becomes "85"; null or empty input returns "0" instead
     * of throwing.
     */
    public String removeLastCharacter(String str) {
        String result = "0";
        if (str != null && str.length() > 0) {
            result = str.substring(0, str.length() - 1);
        }
        return result;
    }

    /**
     * Requests the session's working-day summary with All=1 and writes the counts into the summary
     * views; it is called only after the month list has loaded.
     */
    private void fetchYearlyAttendenceAverageByVolley() {
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://webapi.schoolportal.example/test/API/StudentWorkingDaysOfSchoolSession?StudentCurrentID=" +
                studentId.trim() + "&SchoolSessionID=" + sessionId.trim() + "&All=1";

        Log.d(TAG, "fetchYearlyAttendenceAverageByVolley: url : " + url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);

                        try {
                            JSONObject jsonOb = new JSONObject(response);
                            // getString throws JSONException when status is missing, which skips
                            // every update below, including hiding the progress bar.
                            String status = jsonOb.getString("status");

                            Log.d(TAG, "onResponse: tdays are" + tvTotal.getText().toString());

                            if (status.equals("1")) {
                                JSONObject dataobj = jsonOb.getJSONObject("data");

                                int working = dataobj.getInt("WorkingDays");
                                int present = dataobj.getInt("PresentDays");
                                int absent = dataobj.getInt("AbsentDays");
                                int noattendance = dataobj.getInt("AttendanceNotTaken");
                                // These values are read but not used; if either key is absent or
                                // not a number, getInt throws before any text is set and the catch
                                // below leaves the progress bar visible.
                                dataobj.getInt("HolidayCount");
                                dataobj.getInt("WeekendCount");

                                // tvTotal receives the absent day count, not the working total.
                                tvTotal.setText("" + absent);

                                tvpresent.setText("" + present);
                                tvnottaken.setText("" + noattendance);

                                // E.g. 150 present out of 180 working days shows "150/180".
                                tvAttendance.setText(present + "/" + working);

                                // Casting present to float makes this a floating-point division,
                                // so 150/180 gives about 0.8333 and the text below becomes
                                // "83.33%"; with zero working days it yields NaN or Infinity
                                // instead of throwing.
                                float total = (float) present / working;
                                // Uses the default locale, so some devices show a comma as the
                                // decimal separator.
                                String per = String.format("%.2f", (total * 100));

                                tvPercentage.setText(per + "%");
                            } else {
                                // A status other than "1" only shows a toast; the summary views
                                // keep their previous text.
                                Common.normalToast(getActivity().getApplicationContext(), "Some Problem in Attendance Total");
                            }

                            // Reached for both status outcomes, but not when parsing throws.
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {

                            // Catches any exception, so bad JSON or a missing activity only prints
                            // a stack trace.
                            e.printStackTrace();

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: ");
                progressBar.setVisibility(View.GONE);
            }
        }) {

            // No body parameters are supplied; the ids travel in the URL query string of this GET
            // request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = null;
                return params;
            }
        };
        // Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Requests the month-by-month attendance for the session and builds the adapter; on success it
     * triggers the summary request.
     */
    private void fetchYearlyAttendenceByVolley() {
        progressBar.setVisibility(View.VISIBLE);
        // Only studentId is trimmed here; sessionId is appended exactly as read.
        String url = "https://webapi.schoolportal.example/test/API/StudentAttendanceYearWise?StudentCurrentID=" +
                studentId.trim() + "&SchoolSessionID=" + sessionId;

        Log.d(TAG, "fetchYearlyAttendenceByVolley: url : " + url);
        // Captured by the listener and filled once per response, so each call gets its own list.
        ArrayList<YearlyAttObject> yearlyAttArrayList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonOb = new JSONObject(response);
                            String status = jsonOb.getString("status");

                            if (status.equals("1")) {
                                JSONArray jsonArray = jsonOb.getJSONArray("data");

                                // Running sum of each month's TotalDays.
                                int totalDays = 0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    String dates = obj.getString("Dates");
                                    String totalDay = obj.getString("TotalDays");
                                    String monthName = obj.getString("MonthNames");

                                    YearlyAttObject yearlyAttObject = new YearlyAttObject();

                                    yearlyAttObject.setDates(dates);
                                    yearlyAttObject.setMonthNames(monthName);
                                    yearlyAttObject.setTotalDays(totalDay);

                                    // TotalDays arrives as text; parseInt throws
                                    // NumberFormatException on non-numeric text, which the
                                    // JSONException catch below does not handle.
                                    totalDays += Integer.parseInt(totalDay);
                                    // Written and committed on every iteration, so the key ends up
                                    // holding the sum over all months; e.g. months of 20, 22 and
                                    // 18 days store 20, then 42, then 60.
                                    editor.putInt("days", totalDays);
                                    editor.commit();

                                    yearlyAttArrayList.add(yearlyAttObject);

                                }

                                Log.d(TAG, "onResponse: " + yearlyAttArrayList.size());
                                // The adapter is created after the loop, so the list is complete
                                // before the RecyclerView receives it.
                                yearlyAttAdapter = new YearlyAttAdapter(getActivity(), yearlyAttArrayList);
                                yearlyAttAdapter.notifyDataSetChanged();


                                rvAbsentList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvAbsentList.setAdapter(yearlyAttAdapter);

                                // Chained here so the summary request goes out only after the
                                // month list has parsed.
                                fetchYearlyAttendenceAverageByVolley();
                            } else {
                                // Guarded because the fragment may have no activity by the time
                                // the reply arrives.
                                if (getActivity() != null) {
                                    Common.normalToast(getActivity().getApplicationContext(), "No Attendance Data Available");
                                }
                            }

                            // Runs after the summary request has started, so the bar that request
                            // just showed is hidden again while it is still pending.
                            progressBar.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            // A parse failure leaves the bar visible and the list empty.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: ");
                // Errors only hide the bar; no toast or summary request follows.
                progressBar.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = null;
                return params;
            }
        };
        // Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }
}
