/*
 * Shows a student's marks for one exam chosen from a spinner. onCreateView reads the school,
 * session and student IDs from preferences, shows a progress dialog and calls loadSpinnerData.
 * That method fetches the exam list, fills the spinner and immediately calls
 * fetchExamResultByVolley for the first exam. Later spinner selections fetch the matching exam's
 * results, and a swipe refresh restarts the whole chain from loadSpinnerData. Each result response
 * replaces the RecyclerView adapter and rewrites the totals, percentage and grade text views.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.raldavia.ParentApp.Adapter.SubjectAdapter;
import com.raldavia.ParentApp.Adapter.ViewResultAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.ViewResultObject;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewResultFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    String studentId;
    ArrayList<String> SubList;
    SubjectAdapter subAdapter;
    String sessionId,SchoolId;
    private static String date = "";
    /**
     * This field is static, so the last selected exam ID is shared by every instance. Inside
     * loadSpinnerData a local list with the same name hides it, which is why that code writes
     * ViewResultFragment.subId.
     */
    private static String subId = "";
    private static final String TAG = "Veska";
    String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private ViewResultAdapter viewResultAdapter;
    private RecyclerView rvAbsentList;
    Spinner spinnerExamNames;
    ProgressDialog progress;
    /**
     * These text views show the overall totals: marks as "obtained / total", a percentage and a
     * grade.
     */
    private TextView tvAttendance, tvPercentage, tvTotal, tvTtoalMarks,tvTotalpercentage,tvtotalgrade;
    LinearLayout llspinner;
    private SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;


    public static ViewResultFragment newInstance() {
        ViewResultFragment fragment = new ViewResultFragment();
        return fragment;
    }

    public ViewResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_result, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Missing IDs default to empty strings; only studentId is trimmed later when URLs are
        // built.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        SchoolId = sharedPreferences.getString("SCHOOL_ID", "");

        rvAbsentList = (RecyclerView) view.findViewById(R.id.rvAbsentList);
        tvTtoalMarks = (TextView) view.findViewById(R.id.tvTtoalMarks);
        tvTotalpercentage = (TextView) view.findViewById(R.id.tvTtoalpercentage);
        tvtotalgrade = (TextView) view.findViewById(R.id.tvTtoalgrade);
        tvAttendance = (TextView) view.findViewById(R.id.tvAttendance);
        tvPercentage = (TextView) view.findViewById(R.id.tvPercentage);
        spinnerExamNames = (Spinner) view.findViewById(R.id.spinnerExam);
        progressBar=(ProgressBar)view.findViewById(R.id.progress_bar);
        spinnerExamNames.setPrompt("Select Exam Name");

        SubList = new ArrayList<>();
        tvTotal = (TextView) view.findViewById(R.id.tvTotal);
        // The result list stays hidden until a response with status "1" makes it visible.
        rvAbsentList.setVisibility(View.GONE);
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait....!");
        progress.show();
        llspinner = (LinearLayout) view.findViewById(R.id.subjectLay);
        // This starts the exam-list request; that request's listeners dismiss the dialog shown
        // above.
        loadSpinnerData(SchoolId, sessionId, studentId);
        Util.setActName(getActivity(),"");

        return view;
    }

    /**
     * Fetches per-subject results for the exam whose ExamTimeTableID is passed as choice, then
     * recomputes the overall marks and percentage from the rows that count toward the total.
     */
    private void fetchExamResultByVolley(String choice, String sessionId, String studentId) {
        // The inline bar is shown for the duration of the request and hidden after a parsed
        // response or in the error listener.
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://webapi.school.example/test/api/StudentMarksResultOfExam?ExamTimeTableID=" + choice + "&SchoolSessionID=" + sessionId + "&StudentCurrentID=" + studentId.trim();
        Log.d(TAG, "fetchExamResultByVolley:================ " + url);
        // A new list is built per call, so each response replaces the previous rows instead of
        // adding to them.
        final ArrayList<ViewResultObject> subjectList = new ArrayList<>();
        StringRequest sr = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {

                    // The dialog is shown again while parsing, and both status branches dismiss
                    // it.
                    progress.show();
                    // The sums start from zero for each response, so results from an earlier exam
                    // never carry over.
                    double markstotal=0;
                    double obtainmarktotal=0;
                    JSONObject jsonObject = new JSONObject(response);
                    String statusResponse = jsonObject.getString("status");
                    try {
                        if (statusResponse.equals("1")) {
                            rvAbsentList.setVisibility(View.VISIBLE);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject subjectobject = jsonArray.getJSONObject(i);
                                String subjectname = subjectobject.getString("SubjectName");
                                // ObtainedMarks is read as a double and TotalMarks as an int; a
                                // missing key throws JSONException into the outer catch.
                                double obtainedmarks = subjectobject.getDouble("ObtainedMarks");
                                int totalmarks = subjectobject.getInt("TotalMarks");
                                String examresult = subjectobject.getString("ExamResults");
                                int subjectresultdisplaytypeid = subjectobject.getInt("SubjectResultDisplayTypeID");
                                int isincludeintotal = subjectobject.getInt("IsIncludeInTotal");
                                String ObtainedGrad = subjectobject.getString("ObtainedGrade");
                                String date = subjectobject.getString("ExamDateTime");
                                String gradeResult=subjectobject.getString("GradeResult");
                                Boolean AbsentInSubject=subjectobject.getBoolean("AbsentInSubject");
                                Boolean FailInSubject=subjectobject.getBoolean("FailInSubject");
                                String SubjectExamTypeName=subjectobject.getString("SubjectExamTypeName");


                                // Every row writes the grade label, so the GradeResult of the last
                                // row is the one left on screen.
                                if (gradeResult!=null)
                                {
                                     tvtotalgrade.setText(gradeResult);

                                }

                                ViewResultObject model = new ViewResultObject();
                                // Type 70 shows marks, type 71 shows a grade; only included subjects count toward the totals
                                if ((subjectresultdisplaytypeid == 70) && (isincludeintotal == 1)) {
                                    // An included marks-type subject shows its marks as text, for
                                    // example 45.5 becomes "45.5", and adds to both sums.
                                    model.setObtainedGrade(String.valueOf(obtainedmarks));
                                    obtainmarktotal=obtainmarktotal+obtainedmarks;
                                    markstotal=markstotal+totalmarks;

                                } else if ((subjectresultdisplaytypeid == 70) && (isincludeintotal == 0)) {
                                    // An excluded marks-type subject still shows its marks but
                                    // leaves the sums untouched.
                                    model.setObtainedGrade(String.valueOf(obtainedmarks));


                                } else if ((subjectresultdisplaytypeid == 71) && (isincludeintotal == 0)) {
                                    // An excluded grade-type subject shows its grade and resets
                                    // the total labels to placeholder text.
                                    model.setObtainedGrade(ObtainedGrad);
                                    tvTtoalMarks.setText("- / -");
                                    tvTotalpercentage.setText("0.00%");

                                }
                                else if ((subjectresultdisplaytypeid == 71) && (isincludeintotal==1)) {
                                    // An included grade-type subject shows a grade, yet its
                                    // numeric marks still add to both sums.
                                    model.setObtainedGrade(ObtainedGrad);
                                    obtainmarktotal=obtainmarktotal+obtainedmarks;
                                    markstotal=markstotal+totalmarks;
                                }


                                    // These fields are set the same way whatever the display type
                                    // and inclusion flag are.
                                    model.setSubjectName(subjectname);
                                model.setTotalMarks(totalmarks);
                                model.setResult(examresult);
                                model.setIsinclude(isincludeintotal);
                                model.setTypeId(subjectresultdisplaytypeid);
                                model.setDate(date);
                                model.setAbsentInSubject(AbsentInSubject);
                                model.setFailInSubject(FailInSubject);
                                model.setSubjectExamType(SubjectExamTypeName);

                                subjectList.add(model);

                            }
                            Log.d(TAG, "onResponse: " + subjectList.size());
                            Log.d(TAG, "onResponse: "+markstotal);
                            Log.d(TAG, "onResponse: "+obtainmarktotal);

                            // Locale.US forces a dot as the decimal separator, so
                            // Double.parseDouble can read totaltext back. For example, included
                            // rows of 45.5/100 and 30/50 give obtainmarktotal 75.5, so totaltext
                            // is "75.50" and markstotal is 150.
                            String totaltext =  (String.format(Locale.US, "%.2f", obtainmarktotal));


                            // markstotal is a double, so with the example above the label reads
                            // "75.50 / 150.0".
                            tvTtoalMarks.setText(totaltext +" / "+markstotal );
                            // With the example values, 75.50 / 150.0 * 100 = 50.333…, shown as
                            // "50.33 % ". This format call uses the default locale. When nothing
                            // was obtained, the division is skipped altogether.
                            if (!totaltext.equals("0.00")) {
                                String percentage = (String.format("%.2f", (Double.parseDouble(totaltext) / markstotal) * 100));
                                tvTotalpercentage.setText(percentage + " % ");
                            }
                            else
                            {
                                tvTotalpercentage.setText( "0.0 % ");
                            }
                            // A new adapter replaces the old one on every successful response.
                            viewResultAdapter = new ViewResultAdapter(getActivity(), subjectList);
                            viewResultAdapter.notifyDataSetChanged();
                            rvAbsentList.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvAbsentList.setAdapter(viewResultAdapter);
                            progress.dismiss();

                        } else {
                            // Any status other than "1" resets the totals to zero, shows a toast
                            // and hides the list.
                            progress.dismiss();
                            tvTtoalMarks.setText("0 / 0");
                            tvTotalpercentage.setText("0.0 % ");
                            Common.normalToast(getActivity().getApplicationContext(), "No Result Data Available");
                            rvAbsentList.setVisibility(View.GONE);
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                    catch(NullPointerException e)
                    {
                        // getContext returns null once the fragment is detached, so the toast is
                        // shown only while it is still attached.
                        progress.dismiss();
                        Context ctx = getContext();
                        if (ctx != null) {
                            Common.normalToast(ctx.getApplicationContext(), "No Result Available");
                        }
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing key only prints the stack trace.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a failed request only the inline bar is hidden; the previous results
                        // stay on screen.
                        Log.d(TAG, "onErrorResponse: ");
                        progressBar.setVisibility(View.GONE);
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The request is a GET, so no form parameters are supplied for a body.
                return null;
            }
        };
        ApplicationController.getInstance().addToRequestQueue(sr);
    }


    /**
     * Requests the exam list for the school, session and student with Type=2, fills the spinner,
     * and then drives fetchExamResultByVolley for the first exam and for each later selection.
     */
    private void loadSpinnerData(String SchoolId, String sessionId, String studentId) {
        String urlJsonObj = "https://webapi.school.example/test/api/ExamTimeTableList?SchoolID="+SchoolId+"&SchoolSessionID=" + sessionId + "&StudentCurrentID=" + studentId.trim() + "&Type=2";
        Log.d(TAG, "loadSpinnerData: " + urlJsonObj);
        // These are parallel lists, so index i of subId is the ID of the exam named at index i of
        // subName and at spinner position i.
        final ArrayList<String> subId = new ArrayList<>();
        final ArrayList<String> subName = new ArrayList<>();

        StringRequest jsonArrayRequest = new StringRequest(Request.Method.GET, urlJsonObj, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String statusResponse = jsonObject.getString("status");
                    if (statusResponse.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        System.out.println("----- length ----------" + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject subjectobject = jsonArray.getJSONObject(i);
                            String Id = subjectobject.getString("ExamTimeTableID");
                            String title = subjectobject.getString("ExamName");
                            subId.add(Id);
                            subName.add(title);
                        }

                        subAdapter = new SubjectAdapter(getActivity(), subName);
                        subAdapter.notifyDataSetChanged();
                        spinnerExamNames.setAdapter(subAdapter);
                        // With no exams there is nothing to fetch, so the totals are set to "0 /
                        // 0" and no selection listener is attached.
                        if (subId.isEmpty()) {
                            progress.dismiss();
                            tvTtoalMarks.setText("0 / 0");
                            return;
                        }
                        // The first exam's results are loaded straight away rather than waiting
                        // for a selection.
                        String id = subId.get(0);
                        Log.d(TAG, "onCreateView: Spinner + " + id);
                        progress.dismiss();
                        fetchExamResultByVolley(id,
                                sessionId,
                                studentId);
                        spinnerExamNames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                // The spinner position indexes the parallel ID list built above.
                                ViewResultFragment.subId = subId.get(position);
                                System.out.println("----------- id --------" + ViewResultFragment.subId);
                                fetchExamResultByVolley(ViewResultFragment.subId,
                                        sessionId,
                                        studentId);


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    }
                    else
                        {
                        // A status other than "1" leaves the spinner without an adapter and shows
                        // zero totals.
                        progress.dismiss();
                        tvTtoalMarks.setText("0 / 0");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException e)
                {
                    // A NullPointerException while binding is only logged.
                    Log.d(TAG, "onResponse: "+e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog is dismissed; the spinner and totals are left
                // untouched.
                error.printStackTrace();
                progress.dismiss();

            }
        });
        // Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public void onRefresh() {
        // A swipe refresh reloads the exam list, which in turn refetches the first exam's results.
        loadSpinnerData(SchoolId, sessionId, studentId);
    }
}
