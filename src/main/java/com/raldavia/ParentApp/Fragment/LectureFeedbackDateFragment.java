/*
 * Shows the stored student's lecture periods for today. The device's current date, formatted as
 * yyyy-MM-dd in an English locale, is sent with the student id to the timetable endpoint. From a
 * status "1" reply, only the entries whose PeriodBreakTypeID is "1" become SubjectTimeTable rows
 * in the RecyclerView. A non-"1" status, a parse failure or a network error shows the no-data
 * layout. A progress dialog is shown before the request and dismissed in every callback path
 * except the NullPointerException catch.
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
import com.raldavia.ParentApp.Adapter.LectureFeedbackDateAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.SubjectTimeTable;
import com.raldavia.ParentApp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads once per onCreateView and binds the result to rvmonday from the Volley callback.
 */
public class LectureFeedbackDateFragment extends Fragment {

    RecyclerView rvmonday;
    String studentId;
    LectureFeedbackDateAdapter lectureFeedbackDateAdapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";
    /**
     * Today's date as yyyy-MM-dd, set in onCreateView and passed to the loader.
     */
    private String date;
    /**
     * The school id is read from preferences but is only logged.
     */
    String sessionId, schoolid;
    LinearLayout llnodata;
    ProgressDialog progress;
    private static final String TAG = "Riley";

    public static LectureFeedbackDateFragment newInstance() {
        return new LectureFeedbackDateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lecuterfeedbacklist, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "LectureFeedback");
        // Synchronous write of the current-screen marker before the request starts.
        editor.commit();


        Util.setActName(getActivity(), "");

        sessionId = sharedPreferences.getString("SESSION_ID", "");
        Log.d("Riley", "onClick: 3333333333333333333333333" + sessionId);
        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d("Riley", "onClick: 3333333333333333333333333" + studentId);
        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        Log.d("Riley", "onClick: 3333333333333333333333333" + schoolid);

        Log.d(TAG, "onCreateView: " + studentId);

        // Formats with the default locale and is only logged, so the weekday name follows the
        // device language.
        String fetchdate = "EEEE";//Like Friday,Saturday n all

        String currentdate = new SimpleDateFormat(fetchdate).format(new Date());

        Log.d(TAG, "onCreateView: currentday is" + currentdate);

        String dateFormat = "yyyy-MM-dd";
        // Forcing an English locale keeps the digits ASCII and zero-padded whatever the device
        // language. For example, the fourth month always formats as "04".
        String fetchDate = new SimpleDateFormat(dateFormat, new Locale("en")).format(new Date());
        date = fetchDate;
        Log.d(TAG, "onCreateView: date is..........." + date);


        rvmonday = view.findViewById(R.id.rvmonday);
        llnodata = view.findViewById(R.id.llnodata);

        progress = new ProgressDialog(getActivity());

        progress.setMessage("Please Wait....!");
        // Shown before the request so the callbacks below can dismiss it.
        progress.show();

        // Asynchronous; the view is returned before any rows exist.
        loadlectureFeedbackDateData(studentId, date);

        return view;
    }


    /**
     * Sends a single GET for one student and one date and fills rvmonday with the lecture periods
     * from the reply.
     */
    private void loadlectureFeedbackDateData(String studid, String date) {

        // Both arguments are trimmed and concatenated directly into the query string.
        String urls = "https://webapi.school.example/test/api/SubjectTimeTable?StudentCurrentID=" + studid.trim() + "&Date=" + date.trim();

        // Declared final so the anonymous listener can add to it; it is filled only inside the
        // callback.
        final ArrayList<SubjectTimeTable> lectureDateList = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, urls,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            // Only the string "1" counts as success; any other value shows the
                            // no-data layout.
                            if (status.equals("1")) {
                                llnodata.setVisibility(View.GONE);

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for(int i = 0; i< jsonArray.length(); i++){
                                    JSONObject lectureDateObject = jsonArray.getJSONObject(i);

                                    // Every field is read before the filter, so a missing key or a
                                    // non-integer SubjectID or StaffID in any entry throws
                                    // JSONException. That drops the whole list and shows no-data,
                                    // even when the entry would have been skipped.
                                    String lecstarttime= lectureDateObject.getString("LecStartTime");
                                    String lecendtime= lectureDateObject.getString("LecEndTime");
                                    String subjectname= lectureDateObject.getString("SubjectIDName");
                                    String teachername= lectureDateObject.getString("StaffIDName");
                                    String brktype = lectureDateObject.getString("PeriodBreakTypeID");
                                    String batchname = lectureDateObject.getString("BatchName");
                                    int subjectid= lectureDateObject.getInt("SubjectID");
                                    int teacherid= lectureDateObject.getInt("StaffID");

                                    // Only entries whose PeriodBreakTypeID is "1" are kept.
                                    // Because brktype holds the same value, every stored brkflag
                                    // is "1".
                                    if (lectureDateObject.getString("PeriodBreakTypeID").equals("1")) {
                                        SubjectTimeTable subjectTimeTable = new SubjectTimeTable();
                                        subjectTimeTable.setStarttime(lecstarttime);
                                        subjectTimeTable.setEndtime(lecendtime);
                                        subjectTimeTable.setSubjectname(subjectname);
                                        subjectTimeTable.setTeachername(teachername);
                                        subjectTimeTable.setBrkflag(brktype);
                                        subjectTimeTable.setBatchname(batchname);
                                        subjectTimeTable.setSubjectId(subjectid);
                                        subjectTimeTable.setTeacherId(teacherid);


                                        lectureDateList.add(subjectTimeTable);

                                    }
                                }
                                // Bound even when the filter kept nothing, so a status "1" reply
                                // with no matching entries shows an empty list with no-data
                                // hidden.
                                lectureFeedbackDateAdapter = new LectureFeedbackDateAdapter(getActivity(), lectureDateList);
                                rvmonday.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvmonday.setAdapter(lectureFeedbackDateAdapter);
                                // The size hint is set after the adapter and layout manager.
                                rvmonday.setHasFixedSize(true);
                                lectureFeedbackDateAdapter.notifyDataSetChanged();
                                progress.dismiss();

                            } else {
                                // Non-success status: no-data shown and the dialog closed.
                                llnodata.setVisibility(View.VISIBLE);
                                progress.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure leads to the same no-data state as a non-success
                            // status.
                            llnodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        } catch (NullPointerException ne) {
                            // A NullPointerException here is only logged; the dialog and no-data
                            // layout are left as they were.
                            Log.d(TAG, "onResponse: " + ne);

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Network or server errors also show the no-data layout and close the dialog.
                llnodata.setVisibility(View.VISIBLE);
                progress.dismiss();
            }
        });
        // Queued on the shared application request queue, which runs it and invokes one of the
        // listeners above.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

}
