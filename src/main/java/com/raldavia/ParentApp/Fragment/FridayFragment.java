/*
 * Shows the class timetable for one Friday for the student whose IDs are stored in the "myPref"
 * preferences. onCreateView reads those IDs and works out the date of the Friday in the current
 * Monday-to-Sunday week from today's weekday name. It then shows a progress dialog and passes the
 * student ID and that date to loadFridayData. loadFridayData fetches the timetable as JSON through
 * Volley and turns each entry into a SubjectTimeTable row. The rows are bound to the RecyclerView
 * through MondayAdapter, or the no-data layout is shown instead.
 */
package com.raldavia.ParentApp.Fragment;

import android.annotation.SuppressLint;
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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FridayFragment extends Fragment {
    private static final String TAG = "Devon";

    RecyclerView rvfriday;
    LinearLayout llnodata;
    MondayAdapter mondayAdapter;

    ProgressDialog progress;
    String studentId;
    String schoolid;
    String sessionId;
    /**
     * Target Friday as a "yyyy-MM-dd" string; it stays null until one of the weekday branches or
     * the fallback in onCreateView sets it.
     */
    private String date;
    /**
     * Name of the preferences file that the IDs are read from and that the FRAGMENT marker is
     * written to.
     */
    String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public static FridayFragment newInstance() {
        FridayFragment fragmentFrist = new FridayFragment();
        return fragmentFrist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_friday, container, false);
        // Writes "ExamTimeTable" under the key FRAGMENT with a synchronous commit before the IDs
        // are read.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "ExamTimeTable");
        editor.commit();
        // A missing key yields an empty string, so the request later goes out with an empty
        // StudentCurrentID rather than failing here.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + sessionId);
        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + studentId);
        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + schoolid);
        Log.d(TAG, "onCreateView: " + studentId);

        // Uses the device's default locale, so the weekday name is matched against the localized
        // string resources below; if no resource matches, date stays null until the fallback.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
        String currentDay = simpleDateformat.format(new Date());
        Log.d(TAG, "onCreateView: currentday is" + currentDay);
        Util.setActName(getActivity(), "");

        // The offsets are Monday +4, Tuesday +3, Wednesday +2, Thursday +1, Friday 0, Saturday -1
        // and Sunday -2, so every weekday maps to the Friday of the week that began on Monday. For
        // example, a Tuesday plus 3 days is that week's Friday, and adding to DAY_OF_MONTH rolls
        // over month and year ends.
        if (currentDay.equals(getString(R.string.monday))) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 4);
            // The fixed English locale keeps the query value in plain ASCII digits whatever the
            // device language is.
            String yesteraydate = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(c.getTime());
            this.date = yesteraydate;
            Log.d(TAG, "onCreateView: yestaerdate.........." + yesteraydate);

        } if (currentDay.equals(getString(R.string.tuesday))) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 3);
            String yesteraydate = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(c.getTime());
            this.date = yesteraydate;
            Log.d(TAG, "onCreateView: yestaerdate.........." + yesteraydate);

        } if (currentDay.equals(getString(R.string.wedensday))) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 2);
            String yesteraydate = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(c.getTime());
            this.date = yesteraydate;
            Log.d(TAG, "onCreateView: yestaerdate.........." + yesteraydate);

        } if (currentDay.equals(getString(R.string.thursday))) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1);
            String yesteraydate = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(c.getTime());
            this.date = yesteraydate;
            Log.d(TAG, "onCreateView: yestaerdate.........." + yesteraydate);

        } if (currentDay.equals(getString(R.string.friday))) {
            // On a Friday, today's date is used unchanged.
            String yesteraydate = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(new Date());
            this.date = yesteraydate;
            Log.d(TAG, "onCreateView: date is..........." + date );

        } if (currentDay.equals(getString(R.string.saturday))) {
            // On weekends the date goes back to the Friday just passed rather than forward to the
            // next one.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -1);
            String yesteraydate = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(c.getTime());
            this.date = yesteraydate;
            Log.d(TAG, "onCreateView: yestaerdate.........." + yesteraydate);

        } if (currentDay.equals(getString(R.string.sunday))) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -2);
            String yesteraydate = new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(c.getTime());
            this.date = yesteraydate;
            Log.d(TAG, "onCreateView: yestaerdate.........." + yesteraydate);

        }




        // This fallback is reached only when no weekday string matched, handing the choice to the
        // helper with Calendar.FRIDAY.
        if (date == null) {
            date = Common.dateOfThisWeek(Calendar.FRIDAY);
        }

        rvfriday = root.findViewById(R.id.rvfriday);
        llnodata = root.findViewById(R.id.llnodata);

        // The dialog is shown before the request is queued; the callbacks in loadFridayData
        // dismiss it.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait....!");
        progress.show();

        loadFridayData(studentId, date);

        return root;
    }

    @SuppressLint("LongLogTag")
    private void loadFridayData(String studentId, final String date) {

        // The student ID and date are trimmed and inserted into the query string as they are.
        String SUBJECT_TIMETABLE = "https://api.school.example/test/api/SubjectTimeTable?StudentCurrentID=" + studentId.trim() + "&Date=" + date.trim();
        Log.d(TAG, "loadSpinnerData: " + SUBJECT_TIMETABLE);

        // Filled only inside onResponse; the list is created as an ArrayList, which makes the cast
        // at the adapter valid.
        final List<SubjectTimeTable> fridayEntries = new ArrayList<SubjectTimeTable>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                SUBJECT_TIMETABLE,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a status of "1" means the data array is present; any other value shows
                    // the no-data layout.
                    if (jsonObject.getString("status").equals("1")) {
                        llnodata.setVisibility(View.GONE);

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each entry must carry all six keys, because getString throws
                        // JSONException for a missing key; that abandons the whole list and shows
                        // the no-data layout.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            String starttime = object.getString("LecStartTime");
                            String endtime = object.getString("LecEndTime");
                            String subjectname = object.getString("SubjectIDName");
                            String teacher = object.getString("StaffIDName");
                            String brk = object.getString("PeriodBreakTypeID");
                            String batchName = object.getString("BatchName");

                            SubjectTimeTable list = new SubjectTimeTable();
                            list.setStarttime(starttime);
                            list.setEndtime(endtime);
                            list.setSubjectname(subjectname);
                            list.setTeachername(teacher);
                            list.setBrkflag(brk);
                            list.setBatchname(batchName);

                            fridayEntries.add(list);
                        }
                        // A new adapter and layout manager are created on every successful
                        // response, replacing anything bound before.
                        mondayAdapter = new MondayAdapter(getActivity(), (ArrayList<SubjectTimeTable>) fridayEntries);
                        rvfriday.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvfriday.setAdapter(mondayAdapter);
                        rvfriday.setHasFixedSize(true);
                        mondayAdapter.notifyDataSetChanged();
                        progress.dismiss();
                    } else {
                        llnodata.setVisibility(View.VISIBLE);
                        progress.dismiss();

                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    llnodata.setVisibility(View.VISIBLE);
                    progress.dismiss();
                } catch (NullPointerException e){
                    Log.d(TAG, "onResponse: "+e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                llnodata.setVisibility(View.VISIBLE);
                progress.dismiss();
            }
        });

        // Queued on the application-wide Volley queue, which delivers both callbacks on the main
        // thread, so they can touch the views directly.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }
}
