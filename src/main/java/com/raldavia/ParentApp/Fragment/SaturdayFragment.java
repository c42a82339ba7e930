/*
 * Shows the subject timetable for the Saturday of the current week. onCreateView writes a marker
 * into the "myPref" preferences and reads the stored ids. It then works out the target date from
 * today's weekday name, shows a progress dialog and calls loadSaturdayData. That method queues a
 * Volley GET and fills the RecyclerView with one MondayAdapter row per period. The dialog has to
 * exist before the request is queued, because the success, non-success and error paths all dismiss
 * it. A non-"1" status or a network error shows the no-data layout instead of the list.
 */
package com.raldavia.ParentApp.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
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
 * Built the same way as SundayFragment, apart from the layout, the list view id and the date
 * offsets.
 */
public class SaturdayFragment extends Fragment {


    String studentId, schoolid, sessionId;

    private static final String TAG = "Tessa";
    /**
     * Target day as yyyy-MM-dd. It is an instance field, so it keeps any value set by an earlier
     * onCreateView on the same instance.
     */
    private String date;
    RecyclerView rvsaturday;
    LinearLayout llnodata;

    MondayAdapter mondayAdapter;
    ProgressDialog progress;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    String MYPREF = "myPref";

    public static SaturdayFragment newInstance() {
        return new SaturdayFragment();
    }


    public SaturdayFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                          Bundle savedInstanceState) {

        android.view.View rootView = inflater.inflate(
                R.layout.fragment_saturday, container, false);


        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // commit writes the FRAGMENT value synchronously before the method goes on to read the
        // ids.
        editor.putString("FRAGMENT", "ExamTimeTable");
        editor.commit();

        Util.setActName(getActivity(), "");

        sessionId = sharedPreferences.getString("SESSION_ID", "");
        Log.d("Tessa", "onClick: 3333333333333333333333333" + sessionId);

        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d("Tessa", "onClick: 3333333333333333333333333" + studentId);

        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        Log.d("Tessa", "onClick: 3333333333333333333333333" + schoolid);

        Log.d("Tessa", "onCreateView: " + studentId);

        // The weekday name is formatted in the device's default locale and compared with string
        // resources. A branch matches only when a resource spells the name exactly as the
        // formatter does.
        SimpleDateFormat sdf1 = new SimpleDateFormat("EEEE");
        Date d = new Date();
        String dayOfTheWeek = sdf1.format(d);

        Log.d("Tessa", "onCreateView: currentday is" + dayOfTheWeek);
        if (dayOfTheWeek.equals(getString(R.string.monday))) {


            // Monday plus 5 days lands on the Saturday of the same week.
            Calendar cal = Calendar.getInstance();


            cal.add(Calendar.DATE, 5);

            // The explicit English locale keeps the yyyy-MM-dd output in ASCII digits whatever the
            // device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",  new Locale("en"));
            date = dateFormat.format(cal.getTime());
            Log.d("Tessa", "onCreateView: yestaerdate.........." + date);

        }

        if (dayOfTheWeek.equals(getString(R.string.tuesday))) {


            Calendar cal = Calendar.getInstance();


            // Each later weekday uses an offset one smaller: Tuesday plus 4 is the same Saturday.
            cal.add(Calendar.DATE, 4);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",  new Locale("en"));
            date = dateFormat.format(cal.getTime());
            Log.d("Tessa", "onCreateView: yestaerdate.........." + date);

        }

        if (dayOfTheWeek.equals(getString(R.string.wedensday))) {


            Calendar cal = Calendar.getInstance();


            // Wednesday plus 3 gives that week's Saturday.
            cal.add(Calendar.DATE, 3);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",  new Locale("en"));
            date = dateFormat.format(cal.getTime());
            Log.d("Tessa", "onCreateView: yestaerdate.........." + date);

        }

        if (dayOfTheWeek.equals(getString(R.string.thursday))) {


            Calendar cal = Calendar.getInstance();


            // Thursday plus 2 gives that week's Saturday.
            cal.add(Calendar.DATE, 2);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",  new Locale("en"));
            date = dateFormat.format(cal.getTime());
            Log.d("Tessa", "onCreateView: yestaerdate.........." + date);
        }

        if (dayOfTheWeek.equals(getString(R.string.friday))) {


            Calendar cal = Calendar.getInstance();


            // Friday plus 1 is the next day, Saturday.
            cal.add(Calendar.DATE, 1);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",  new Locale("en"));
            date = dateFormat.format(cal.getTime());
            Log.d("Tessa", "onCreateView: yestaerdate.........." + date);
        }
        if (dayOfTheWeek.equals(getString(R.string.saturday))) {

            // On Saturday itself the date is today.
            date = new SimpleDateFormat("yyyy-MM-dd",  new Locale("en")).format(new Date());

            Log.d("Tessa", "onCreateView: date is..........." + date);

        }

        if (dayOfTheWeek.equals(getString(R.string.sunday))) {


            Calendar cal = Calendar.getInstance();


            // Sunday goes back one day, so a Sunday visit shows the Saturday just passed rather
            // than the next one.
            cal.add(Calendar.DATE, -1);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",  new Locale("en"));
            date = dateFormat.format(cal.getTime());
            Log.d("Tessa", "onCreateView: yestaerdate.........." + date);

        }

        // Reached only when no weekday branch matched and no earlier call left a value. The date
        // then comes from Common.dateOfThisWeek with Calendar.SATURDAY.
        if (date == null) {
            date = Common.dateOfThisWeek(Calendar.SATURDAY);
        }

        rvsaturday = (RecyclerView) rootView.findViewById(R.id.rvsaturday);
        llnodata = (LinearLayout) rootView.findViewById(R.id.llnodata);


        // Created and shown before the request, since the listener and error callback dismiss this
        // same dialog.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait....!");
        progress.show();


        // Called only after the list and no-data views are bound, because both callbacks use them.
        loadSaturdayData(studentId, date);
        return rootView;

    }

    private void loadSaturdayData(String studentId, String date) {

        // date is trimmed here, so it must not be null by this point.
        String url = "https://webapi.schoolportal.example/test/api/SubjectTimeTable?StudentCurrentID=" + studentId.trim()+"&Date="+ date.trim();

        Log.d("Tessa", "loadSpinnerData: " + url);

        // A new list is made per call and captured by the listener, so rows from an earlier load
        // are never mixed in.
        final ArrayList<SubjectTimeTable> subCatArrayList = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d("Tessa", "onResponse: " + response);

                try {
                    JSONObject jsonObjectMain = new JSONObject(response);

                    // Only a status whose text is exactly "1" counts as success. That branch first
                    // hides the no-data layout.
                    if (jsonObjectMain.getString("status").equals("1")) {

                        llnodata.setVisibility(View.GONE);

                        JSONArray jsonArray = jsonObjectMain.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Every element must have all six keys. A missing one throws
                            // JSONException, and control skips to the catch with the list not set.
                            String StartTime = jsonObject.getString("LecStartTime");
                            String EndTime = jsonObject.getString("LecEndTime");
                            String SubjectName = jsonObject.getString("SubjectIDName");
                            String TeacherName = jsonObject.getString("StaffIDName");
                            // The break-type id is passed on unchanged as the row's break flag for
                            // the adapter to interpret.
                            String BreakType = jsonObject.getString("PeriodBreakTypeID");
                            String BatchName = jsonObject.getString("BatchName");

                            SubjectTimeTable timetableEntry = new SubjectTimeTable();
                            timetableEntry.setStarttime(StartTime);
                            timetableEntry.setEndtime(EndTime);
                            timetableEntry.setSubjectname(SubjectName);
                            timetableEntry.setBrkflag(BreakType);
                            timetableEntry.setTeachername(TeacherName);
                            timetableEntry.setBatchname(BatchName);

                            subCatArrayList.add(timetableEntry);
                        }

                        // The adapter is built after the loop, so it gets the full list.
                        // setHasFixedSize tells RecyclerView that content changes do not resize
                        // the list view itself.
                        mondayAdapter = new MondayAdapter(getActivity(), subCatArrayList);
                        rvsaturday.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvsaturday.setAdapter(mondayAdapter);
                        rvsaturday.setHasFixedSize(true);


                        // Notify the adapter that data has changed
                        mondayAdapter.notifyDataSetChanged();
                        // Dismissed here and in the non-success branch, so the dialog closes on
                        // every parsed response.
                        progress.dismiss();


                    } else {
                        llnodata.setVisibility(View.VISIBLE);
                        progress.dismiss();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    // A NullPointerException raised while parsing or updating views is logged here
                    // instead of leaving the callback.
                    Log.d("Tessa", "onResponse: " + e);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the user sees the no-data layout and the dialog
                // closes.
                error.printStackTrace();
                llnodata.setVisibility(View.VISIBLE);
                progress.dismiss();
            }
        });
        // Uses the shared application queue. Volley calls the listeners later on the main thread,
        // after onCreateView has already returned.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }
}
