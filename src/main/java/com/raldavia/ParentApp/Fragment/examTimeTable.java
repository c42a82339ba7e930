/*
 * Shows a student's exam timetable in two steps: a spinner of exam names, then a list of subject
 * sittings for the exam picked. onCreateView records this screen under the "FRAGMENT" preference
 * key, reads the school, session and student ids from the same preferences, shows a progress
 * dialog and calls loadSpinnerData. That request fills the spinner and keeps the exam ids in a
 * list that runs parallel to the names. Picking an item looks up the id at the same position and
 * calls getExamTimeTable, which builds the RecyclerView adapter from a second response. Both
 * requests go through the shared Volley queue from ApplicationController, and their callbacks use
 * the views and the progress dialog held in fields.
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
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.ExamTimeTableAdapter;
import com.raldavia.ParentApp.Adapter.SubjectAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.examList;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link examTimeTable#newInstance} factory method to
 * create an instance of this fragment.
 */
public class examTimeTable extends Fragment {
    private static final String TAG = "ParentApp";
    /**
     * Static, so the last selected exam id is shared by every instance of this class and outlives
     * the view; it is written only in the spinner's selection listener.
     */
    private static String subId = "";
    Spinner spinnerExamNames;
    ProgressDialog progress;
    String schoolid, studentId, sessionId;
    ArrayList<String> SubList;
    SubjectAdapter subAdapter;
    private RecyclerView rvexamlist;
    private ExamTimeTableAdapter examtimetableadapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the preferences file that holds the ids read in onCreateView and the "FRAGMENT"
     * marker written there.
     */
    String MYPREF = "myPref";
    public examTimeTable() {
        // Required empty public constructor
    }
    /**
     * Sets no arguments bundle; all input comes from shared preferences when the view is created.
     */
    public static examTimeTable newInstance() {
        examTimeTable fragment = new examTimeTable();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_time_table, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "ExamTimeTable");
        // commit writes synchronously, so the marker is stored before any request is sent.
        editor.commit();
        spinnerExamNames = (Spinner) view.findViewById(R.id.spinnerExam);
        spinnerExamNames.setPrompt("Select Exam Name");
        rvexamlist = (RecyclerView) view.findViewById(R.id.rvAbsentList);
        SubList = new ArrayList<>();
        // Missing keys fall back to empty strings, which then go into the request URL as they are.
        sessionId=sharedPreferences.getString("SESSION_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + sessionId);
        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + studentId);
        schoolid=sharedPreferences.getString("SCHOOL_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333"+schoolid);
        Log.d(TAG, "onCreateView: " + studentId);
        // Shown before the first request; loadSpinnerData dismisses it on success, on a status
        // other than "1", and on a network error.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait....!");
        progress.show();
        loadSpinnerData(schoolid, sessionId, studentId);
        Util.setActName(getActivity(),"");
        return view;
    }
    private void loadSpinnerData(String schschoolid, String sessionId, String studId) {
        // The ids are joined into the query without URL encoding, and only the student id is
        // trimmed.
        String url = "https://webapi.school.example/test/api/ExamTimeTableList?SchoolID=" + schschoolid + "&SchoolSessionID=" + sessionId + "&StudentCurrentID=" + studId.trim() + "&Type=1";
        Log.d(TAG, "loadSpinnerData: " + url);
        // Both lists are filled in the same loop, so index i of one matches index i of the other;
        // the selection listener relies on this to turn a spinner position into an exam id.
        final ArrayList<String> examIds = new ArrayList<String>();
        final ArrayList<String> examNames = new ArrayList<String>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Only status "1" counts as success; any other value just dismisses
                            // the dialog and leaves the spinner empty.
                            if (status.equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                System.out.println("----- length ----------" + jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj_data = jsonArray.getJSONObject(i);
                                    String strExamID = jobj_data.getString("ExamTimeTableID");
                                    String strExamName = jobj_data.getString("ExamName");
                                    examIds.add(strExamID);
                                    examNames.add(strExamName);
                                }
                                // Built once after the loop with the full name list; an empty
                                // "data" array gives an empty spinner, so no selection ever fires.
                                subAdapter = new SubjectAdapter(getActivity(), examNames);
                                subAdapter.notifyDataSetChanged();
                                spinnerExamNames.setAdapter(subAdapter);

                                if (!examIds.isEmpty()) {
                                    Log.d(TAG, "onCreateView: Spinner + " + examIds.get(0));
                                }
                                progress.dismiss();
                                // A Spinner reports its initial selection once it has items, so
                                // the first exam's timetable loads without a tap; each later pick
                                // loads the chosen exam.
                                spinnerExamNames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                                        subId = examIds.get(i);
                                           // Passes the school and session ids captured from
                                           // loadSpinnerData's parameters, not the fields.
                                           getExamTimeTable(subId,schschoolid,sessionId);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                            } else
                                progress.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            Log.d(TAG, "onResponse: " + e);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the spinner stays empty and only the dialog
                        // is dismissed.
                        error.printStackTrace();
                        progress.dismiss();
                    }
                });

        ApplicationController.getInstance().addToRequestQueue(stringRequest);

    }


    /**
     * Runs once per spinner selection and puts a new adapter on the RecyclerView each time, so
     * changing the exam rebuilds the list from scratch.
     */
    private void getExamTimeTable(String strExamID,String SchlId,String Session) {

        String url = "https://webapi.school.example/test/API/ExamTimeTableSubjectDetailList?ExamTimeTableID=" + strExamID.trim() + "&SchoolID=" + SchlId.trim() + "&SchoolSessionID=" + Session.trim();
        Log.d(TAG, "fetchYearlyAttendenceByVolley:================ " + url);
        // A fresh list on each call, so rows from a previously selected exam never carry over.
        final ArrayList<examList> examList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        JSONObject jStatus = null;
                        try {
                            // Reuses the dialog field; it is shown again when the response arrives
                            // and dismissed after the adapter is set or when the status is not
                            // "1".
                            progress.show();
                            jStatus = new JSONObject(response);
                            String sts = jStatus.getString("status");
                            try {
                                // For any status other than "1" a "No Data Available" toast is
                                // shown, and the RecyclerView keeps whatever adapter it had from
                                // the previous selection.
                                if (sts.equals("1")) {

                                    JSONArray jsonArray = jStatus.getJSONArray("data");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject data = jsonArray.getJSONObject(i);
                                            // Each field is read with getString, so a row missing
                                            // any of these five keys throws JSONException; the
                                            // outer catch then skips the whole list.
                                            String subject = data.getString("SubjectIDName");
                                            String examtype = data.getString("SubjectExamTypeIDName");
                                            String dateTime = data.getString("strExamDateTime");
                                            String Duration = data.getString("DurationTime");
                                            String syllabus = data.getString("SyllabusDetails");

                                            Log.d(TAG, "onResponse: "+ subject);
                                            Log.d(TAG, "onResponse: "+ examtype);
                                            Log.d(TAG, "onResponse: "+ dateTime);
                                            Log.d(TAG, "onResponse: "+ Duration);
                                            Log.d(TAG, "onResponse: "+ syllabus);
                                            examList examList1=new examList();
                                            examList1.setSubject(subject);
                                            examList1.setExamtype(examtype);
                                            examList1.setDatetime(dateTime);
                                            examList1.setDuration(Duration);
                                            examList1.setSyllabus(syllabus);
                                            examList.add(examList1);
                                        }
                                    Log.d(TAG, "onResponse: "+examList.size());
                                            examtimetableadapter = new ExamTimeTableAdapter(getActivity(), examList);
                                            examtimetableadapter.notifyDataSetChanged();
                                            // A new layout manager is attached on every call,
                                            // together with the new adapter.
                                            rvexamlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            rvexamlist.setAdapter(examtimetableadapter);
                                           progress.dismiss();

                                } else {
                                    progress.dismiss();

                                    Common.normalToast(getActivity().getApplicationContext(),"No Data Available");
                                }
                            } catch (NullPointerException e) {
                                // Reached if a context or view is null while the list is built or
                                // the toast is shown.
                                Common.normalToast(getContext().getApplicationContext(),"Not Available");
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; no toast is shown and the list is left
                        // unchanged.
                        Log.d(TAG, "onErrorResponse: ");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returning null adds no body parameters; the request is a GET with all values in
                // the URL.
                return null;
            }
        };

        ApplicationController.getInstance().addToRequestQueue(stringRequest);

    }
}
