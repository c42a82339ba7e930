/*
 * Shows a student's marks for one subject as a line chart, a bar chart and a table. onCreateView
 * reads the session, student and school ids from shared preferences, sets up both charts and calls
 * loadSpinnerData, which fills the subject spinner from the server. Picking a subject stores its
 * id in subId and arms a tap on rlayout that calls fetchExamByVolley to list that subject's exams;
 * tapping exams toggles their names and ids in data1 and data2. Pressing btnok joins the chosen
 * ids with commas and passes them to both fetchResultTableByVolley, which fills the table, and
 * drawChart, which fills both charts from the same endpoint. The chart lists x, y, obmarks and
 * subject are shared fields that are emptied on each new exam fetch, and btnchnage switches
 * between the two chart panels by reading its own label.
 */
package com.raldavia.ParentApp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.AdapterExam;
import com.raldavia.ParentApp.Adapter.SubjectAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.StudentObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, preference values and chart data lists are all fields, so the nested Volley callbacks can
 * still read and change them after onCreateView has returned.
 */
public class ResultPerformanceFragment extends Fragment {


    private static final String TAG = "PerfLog";
    RelativeLayout rlayout,rlrecycler,rllinechart,rlbarchart,resulttable;
    RelativeLayout btnNext;
    String BASE_EXAM_URL = "";
    Button btnok;
    Spinner spinnerSubject;
    ArrayList<String> SubList;
    ImageView img;
    TextView txt,txtresult;
    TextView btnchnage;
    AdapterExam sAdapter;
    private RecyclerView rvexamperformance;
    /**
     * Exam rows shown by AdapterExam; emptied on each subject change and before each exam fetch.
     */
    ArrayList<StudentObject> data = new ArrayList<>();
    /**
     * Names of the exams the user has ticked, in tap order; joined into the text shown in
     * txtresult.
     */
    ArrayList<String> data1 =new ArrayList<>();
    /**
     * Timetable ids of the ticked exams, added and removed together with data1; joined with commas
     * to form the ExamTimeTableIDList sent to the result endpoint.
     */
    ArrayList<String> data2 = new ArrayList<>();
    /**
     * Every exam timetable id returned by the latest exam fetch; emptied by the rlayout tap before
     * each new fetch.
     */
    ArrayList<String> examidlist = new ArrayList<>();
    String SchoolId;
    /**
     * examidlist as one string without brackets, for example "11, 12".
     */
    String idlist;
    View chartview;
    BarChart chart;
    ProgressDialog progress;
    private SwipeRefreshLayout swipeRefreshLayout;
    String urltable;
    BarDataSet bardataset;
    String studentId;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";
    String sessionId;
    private RecyclerView rvexamtable;
    private LineChart mChart;
    /**
     * Static, so the value is shared by every instance of this fragment; holds the subject id
     * chosen in the spinner and is read when rlayout is tapped.
     */
    private static String subId = "";
    /**
     * x-axis labels for the line chart, one exam name per entry index.
     */
    ArrayList<String> y;
    /**
     * Line chart points; each x index matches the label at the same position in y.
     */
    ArrayList<Entry> x;
    LineDataSet set1;
    /**
     * Bar entries and their labels, filled in step with x and y by drawChart.
     */
    ArrayList obmarks;
    ArrayList subject;
    SubjectAdapter subAdapter;
    private ResultTableAdapter resultTableAdapter;

    /**
     * Factory with no arguments; every value the fragment needs comes from shared preferences.
     */
    public static ResultPerformanceFragment newInstance(){
        return new ResultPerformanceFragment();
    }


    public ResultPerformanceFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_result_performance, container, false);

        // Reads the "myPref" file; a missing key gives an empty string, and that value is then
        // placed as is into each request URL.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        SchoolId = sharedPreferences.getString("SCHOOL_ID", "");

        BASE_EXAM_URL = "https://webapi.school.example/test/API/ExamTimeTableListSubjectWise?SchoolID="+ SchoolId.trim() +"&SchoolSessionID="+sessionId.trim()+"&StudentCurrentID="+studentId;
        spinnerSubject = (Spinner)rootView.findViewById(R.id.spinnerSubject);
        SubList = new ArrayList<String>();
        rvexamperformance = (RecyclerView) rootView.findViewById(R.id.rvExamList);
        img = (ImageView)rootView.findViewById(R.id.dropdown);

        txt = (TextView)rootView.findViewById(R.id.txtlist);
        txtresult = (TextView)rootView.findViewById(R.id.txtresult);
        rlayout = (RelativeLayout)rootView.findViewById(R.id.rlayot);
        btnNext = (RelativeLayout)rootView.findViewById(R.id.btnNext);
        btnok = (Button)rootView.findViewById(R.id.btnOk);
        rlrecycler = (RelativeLayout)rootView.findViewById(R.id.rlrecycler);
        rllinechart = (RelativeLayout)rootView.findViewById(R.id.linechart);
        rlbarchart = (RelativeLayout)rootView.findViewById(R.id.barchart);
        resulttable = (RelativeLayout)rootView.findViewById(R.id.rlresulttable);
        rvexamtable = (RecyclerView)rootView.findViewById(R.id.rvexamresultListtable);
        chartview = (View) rootView.findViewById(R.id.chartview);
        chart = (BarChart) rootView.findViewById(R.id.chart2);
        // Shown while exams load and dismissed by the exam and result-table callbacks.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait....!");
        btnchnage = (TextView)rootView.findViewById(R.id.btnchange);
        // The request runs asynchronously and Volley delivers its response on the main thread, so
        // it arrives only after onCreateView returns, by which time mChart and the chart settings
        // below are in place.
        loadSpinnerData();

        //Line chart
        x = new ArrayList<>();
        y = new ArrayList<>();
        obmarks = new ArrayList<>();
        subject = new ArrayList<>();
        // Line chart allows touch, drag, scaling and pinch zoom; animateX runs a 2500 ms reveal
        // from left to right.
        mChart = (LineChart) rootView.findViewById(R.id.chart1);
        mChart.setDrawGridBackground(true);
        mChart.setDescription("");
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        mChart.animateX(2500);
        //bar chart
        chart.setPinchZoom(false);
        // no shadows behind the bars
        chart.setDrawBarShadow(false);
        // Bar chart has no pinch zoom, bar shadows, grid background or description text.
        chart.setDrawGridBackground(false);
        chart.setDescription("");
        // Exam names become the line chart's x labels and are drawn rotated 90 degrees;
        // avoidFirstLastClipping keeps the end labels inside the chart.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelRotationAngle(90);
        xAxis.setAvoidFirstLastClipping(true);
        // Left axis runs upward as normal, and the right axis is shown as well.
        mChart.getAxisLeft().setInverted(false);
        mChart.getAxisRight().setEnabled(true);

        mChart.getLegend().setForm(Legend.LegendForm.LINE);
        // The bar chart legend sits inside the chart at the top right, with its entries stacked
        // vertically in small text.
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
        // Bar labels are rotated and placed under the bars.
        XAxis xAxis1 = chart.getXAxis();
        xAxis1.setLabelRotationAngle(90);
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Left axis starts at zero so every bar grows from the baseline, with a small top margin
        // above the tallest bar; the right axis is hidden.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(0.9f);
        leftAxis.setAxisMinValue(0f);
        chart.getAxisRight().setEnabled(false);
        // The label names the chart a tap will show next, so it doubles as the toggle state.
        btnchnage.setText("Bar Chart");
        btnchnage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the label reads "Bar Chart", the line panel is visible; a tap hides the
                // line panel, shows the bar panel and changes the label to "Line Chart". Any other
                // text leaves the panels unchanged.
                if (btnchnage.getText().toString().equals("Bar Chart")){

                    btnchnage.setText("Line Chart");
                    rllinechart.setVisibility(View.GONE);
                    rlbarchart.setVisibility(View.VISIBLE);

                }
                else if (btnchnage.getText().toString().equals("Line Chart")){

                    btnchnage.setText("Bar Chart");
                    rllinechart.setVisibility(View.VISIBLE);
                    rlbarchart.setVisibility(View.GONE);
                }

            }
        });
        return rootView;
    }

    /**
     * Fetches the student's subjects, fills the spinner with their names and installs the
     * selection listener that drives the rest of the screen.
     */
    private void loadSpinnerData() {
        String url = "https://webapi.school.example/test/API/StudentStandardSubjects?StudentCurrentID="+studentId.trim()+"&SchoolSessionID="+sessionId;
        Log.d(TAG, "loadSpinnerData: " + url);

        // Parallel lists filled in the same loop, so spinner position i maps to subid index i.
        final ArrayList<String> subid = new ArrayList<String>();
        final ArrayList<String> subname = new ArrayList<String>();

        // Making HTTP request
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    // Parsing json object response
                    if (jObj.getString("status").equals("1")) {
                        JSONArray jarr = jObj.getJSONArray("data");

                        System.out.println("----- length ----------" + jarr.length());
                        // looping through all subjects
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject c = jarr.getJSONObject(i);

                            // Storing each json item in variable
                            String Id = c.getString("SubjectID");
                            String Name = c.getString("SubjectName");
                            subid.add(Id);
                            subname.add(Name);

                        }

                        // The adapter holds names only; ids stay in subid and are looked up by
                        // position.
                        subAdapter = new SubjectAdapter(getActivity(), subname);
                        subAdapter.notifyDataSetChanged();
                        spinnerSubject.setAdapter(subAdapter);
                        Log.d(TAG, "onCreateView: Spinner + "+(String) spinnerSubject.getSelectedItem());

                        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // A new subject throws away the previous exam rows and hides the
                                // exam list until rlayout is tapped.
                                if (data != null ){
                                    data.clear();
                                }
                                // invalidate only redraws; the chart data itself stays until
                                // fetchExamByVolley clears it.
                                mChart.invalidate();
                                chart.invalidate();
                                rlrecycler.setVisibility(View.GONE);
                                subId = subid.get(position);
                                System.out.println("----------- id --------" + subId);

                                // The listener is replaced on each selection and reads the static
                                // subId when tapped, so it always uses the latest choice.
                                rlayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // data1 is emptied here and data2 inside
                                        // fetchExamByVolley, so both selection lists start empty
                                        // for the new exam list.
                                        data1.clear();
                                        txtresult.setText("");
                                        btnchnage.setVisibility(View.GONE);
                                        progress.show();
                                        rlrecycler.setVisibility(View.VISIBLE);

                                        if (data != null) {
                                            data.clear();
                                        }


                                        // Keeps examidlist limited to the ids of the fetch about
                                        // to start.
                                        if (examidlist != null) {
                                            examidlist.clear();
                                        }
                                        // The fetch is asynchronous; the view changes below take
                                        // effect at once, before any response arrives.
                                        fetchExamByVolley(SchoolId,sessionId,studentId,subId);

                                        // Resets the toggle label and hides the charts and table
                                        // until btnok is pressed for the new exam list.
                                        btnchnage.setText("Bar Chart");
                                        rlrecycler.setVisibility(View.VISIBLE);
                                        rllinechart.setVisibility(View.GONE);
                                        rlbarchart.setVisibility(View.GONE);
                                        chartview.setVisibility(View.GONE);
                                        resulttable.setVisibility(View.GONE);
                                    }
                                });

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }

                } catch (JSONException e) {
                    // On malformed JSON the spinner stays unfilled and nothing is shown to the
                    // user.
                    e.printStackTrace();
                }catch (NullPointerException e){
                    // A NullPointerException raised while parsing or binding views is logged
                    // instead of ending the app.
                    Log.d(TAG, "onResponse: "+e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed subject request is only logged; the spinner stays empty.
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(strReq);
    }


    /**
     * Clears every chart and chart list, requests the subject's exam list, shows it with
     * tap-to-toggle selection and arms btnok to load results for the chosen exams.
     */
    private void fetchExamByVolley(final String schoolId, final String sessionId, final String stdId, final String subId) {
        // set1 and bardataset are assigned only in drawChart, so they are cleared only when a
        // chart reports that it holds data from an earlier draw.
        if (!mChart.isEmpty()){
            set1.clear();
            mChart.clear();
        }
        if (!chart.isEmpty()){
            bardataset.clear();
            chart.clear();
        }

        // drawChart only appends to these lists, so without this clearing a second selection would
        // plot the previous exams as well.
        data2.clear();
        x.clear();
        y.clear();
        obmarks.clear();
        subject.clear();
        mChart.invalidate();
        mChart.clear();
        chart.invalidate();
        chart.clear();

        // Type=2 and SubjectID narrow the timetable list to this subject; each id is trimmed
        // before it goes into the query.
        String url = "https://webapi.school.example/test/API/ExamTimeTableListSubjectWise?SchoolID="+schoolId.trim()+"&SchoolSessionID="+sessionId.trim()+"&StudentCurrentID="+stdId.trim()+"&SubjectID="+subId.trim()+"&Type=2";

        Log.d("ChartLogresult", "fetchexambyvolley: "+url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Shown again here; dismissed inside the loop once a row is parsed, or in the else
                // branch.
                progress.show();
                Log.d("ChartLogresult", response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    // Status is read as an int here, while the other callbacks compare it as a
                    // string.
                    int status = jObj.getInt("status");
                    Log.d("ChartLogresult", "onResponse: "+status);
                    // Parsing json object response


                    if (status == 1) {


                        JSONArray jsonArray = jObj.getJSONArray("data");
                        Log.d(TAG, "onResponse: " + jsonArray);

                        // looping through all exams
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobj = jsonArray.getJSONObject(i);
                            // Each row keeps the exam name for display and the timetable id for
                            // the result request.
                            StudentObject juniorObj = new StudentObject();
                            String examId = jsonobj.getString("ExamName");
                            String examTimeId = jsonobj.getString("ExamTimeTableID");

                            Log.d(TAG, "onResponse: " + examId);
                            Log.d(TAG, "onResponse: " + examTimeId);

                            juniorObj.setExamname(examId);
                            juniorObj.setExamid(examTimeId);
                            data.add(juniorObj);
                            examidlist.add(examTimeId);
                            // Example: ids 11 and 12 give the list text "[11, 12]", which becomes
                            // "11, 12".
                            idlist = examidlist.toString().replace("[","").replace("]","");
                            Log.d(TAG, "onResponse:......... "+idlist);
                            Log.d(TAG, "onItemClick: "+data1.toString());
                            progress.dismiss();

                        }
                        // Tapping an exam toggles it. Example: tapping "Unit 1" with id 5 gives
                        // data1 ["Unit 1"] and data2 ["5"]; tapping it again finds both values and
                        // removes them.
                        sAdapter = new AdapterExam(data, new AdapterExam.OnItemClickListener() {
                            @Override
                            public void onItemClick(StudentObject mitem) {

                                // Removal needs both the name and the id to be present; each is
                                // then removed at its own index in its own list.
                                if (data1.contains(mitem.getExamname()) && data2.contains(mitem.getExamid())) {
                                    // Remove exam name and exam id from lists when the item is unselected
                                    int indexMonth = data1.indexOf(mitem.getExamname());
                                    int indexAmount = data2.indexOf(mitem.getExamid());
                                    Log.d("text", "onItemClick: "+data2.toString().replace("[","").replace("]",""));
                                    Log.d("text", "onItemClick: "+indexMonth);
                                    Log.d("text", "onItemClick: "+indexAmount);
                                    // An int argument selects List.remove(int index) rather than
                                    // removing by value.
                                    data1.remove(indexMonth);
                                    data2.remove(indexAmount);
                                    Log.d("ChartLog ","Remove");
                                    Log.d("ChartLog",data1.toString());
                                    Log.d("ChartLog", String.valueOf(data1.size()));
                                } else {
                                    // Add exam name and exam id to lists when the item is selected

                                    String month = String.valueOf(mitem.getExamname());
                                    String amount = String.valueOf(mitem.getExamid());

                                    data1.add(month);
                                    data2.add(amount);
                                    Log.d("ChartLog", data1.toString());
                                    Log.d("ChartLog", data2.toString());
                                    Log.d("ChartLog", String.valueOf(data1.size()));
                                    Log.d("ChartLog", String.valueOf(data2.size()));
                                    Log.d("ChartLog===", data1.toString());
                                    Log.d("ChartLog===", data2.toString());

                                }

                            }


                        });

                        // Replaced on each exam fetch, so it uses this fetch's sAdapter and the
                        // ids passed into it.
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                txtresult.setVisibility(View.VISIBLE);

                                btnchnage.setVisibility(View.VISIBLE);
                                // Example: data1 ["Unit 1", "Term 1"] and data2 ["5", "9"] give
                                // "Unit 1, Term 1" for display and "5,9" for the query, since all
                                // spaces are removed from the id string.
                                String commasep = data1.toString().replace("[", "").replace("]", "").trim();
                                Log.d(TAG, "onClick.............: " +commasep);
                                String commasep1= data2.toString().replace("[", "").replace("]", "").replace(" ","");
                                Log.d(TAG, "onItemClick: "+commasep1);
                                txtresult.setText(commasep);
                                rlrecycler.setVisibility(View.GONE);
                                // Empties the exam list once the choice is sent, as the recycler
                                // panel is hidden.
                                sAdapter.clear();
                                // The table and the charts use two separate requests to the same
                                // endpoint with the same ids; their responses arrive independently
                                // and in either order.
                                fetchResultTableByVolley(commasep1.trim(),sessionId, stdId,subId);
                                rllinechart.setVisibility(View.VISIBLE);
                                resulttable.setVisibility(View.VISIBLE);

                                // Clears data from an earlier draw before drawChart adds new
                                // entries.
                                if (!mChart.isEmpty()){
                                    set1.clear();
                                    mChart.clear();
                                }
                                if (!chart.isEmpty()){
                                    bardataset.clear();
                                    chart.clear();
                                }
                                    // getView returns the fragment's root view, so these lookups
                                    // return the same charts that onCreateView configured.
                                    mChart = (LineChart) getView().findViewById(R.id.chart1);
                                    chart = (BarChart) getView().findViewById(R.id.chart2);
                                    drawChart(commasep1.trim(), sessionId, stdId, subId);

                            }
                        });

                    } else {
                        // A status other than 1 hides every result panel and shows a toast.
                        progress.dismiss();
                        rlrecycler.setVisibility(View.GONE);
                        rllinechart.setVisibility(View.GONE);
                        rlbarchart.setVisibility(View.GONE);
                        chartview.setVisibility(View.GONE);
                        btnchnage.setVisibility(View.GONE);
                        Common.normalToast(getActivity(), "No Exams are available");

                    }
                    // Runs in both branches, so on a status other than 1 the list gets whatever
                    // sAdapter held before, while rlrecycler stays hidden.
                    rvexamperformance.setAdapter(sAdapter);
                    rvexamperformance.setLayoutManager(new LinearLayoutManager(getActivity()));


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides every result view, then maps the Volley error type to a short toast.
                // TimeoutError and NoConnectionError are tested first; in Volley,
                // NoConnectionError is a subclass of NetworkError, so it gets "timeout" rather
                // than "networkerror".
                Log.d("ChartLog",error.toString());
                rlrecycler.setVisibility(View.GONE);
                rllinechart.setVisibility(View.GONE);
                rlbarchart.setVisibility(View.GONE);
                btnchnage.setVisibility(View.GONE);
                chartview.setVisibility(View.GONE);
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Common.normalToast(getActivity(), "timeout");

                } else if (error instanceof AuthFailureError) {
                    Common.normalToast(getActivity(), "authfail");
                } else if (error instanceof ServerError) {
                    Common.normalToast(getActivity(), "servererror");
                } else if (error instanceof NetworkError) {
                    Common.normalToast(getActivity(), "networkerror");
                } else if (error instanceof ParseError) {
                    Common.normalToast(getActivity(), "parseerror");
                }
                progress.dismiss();

            }
        }) {
            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
                    volleyError = error;
                }

                return volleyError;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley reads getParams only for requests that send a body, so this empty map has
                // no effect on this GET.
                HashMap<String, String> param = new HashMap<String, String>();
                return param;
            }

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The Content-Type header is sent with each exam-list request.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }


        };

        ApplicationController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * replace holds the comma-separated timetable ids; fills the line and bar charts with one
     * point and one bar per returned exam.
     */
    private void drawChart(String replace, String sessionId, String studentId, String subId) {

        // urltable is a shared field that fetchResultTableByVolley also overwrites; each request
        // keeps the URL it was built with.
        urltable = "https://webapi.school.example/test/API/StudentExamResultPerformance?ExamTimeTableIDList=" + replace.trim() + "&SchoolSessionID=" + sessionId.trim() + "&StudentCurrentID=" + studentId.trim() + "&SubjectID=" + subId.trim();
        Log.d(TAG, "drawChart: "+urltable);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                urltable, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("ChartLog", "onResponse: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");
                    Log.d("chartlog", "onResponse: " + status);
                    if (status.equals("1")) {
                        JSONArray jsonArray = jObj.getJSONArray("data");


                        // Row i becomes index i in both charts. Example: row 0 "Unit 1" with 42.5
                        // marks gives entry (42.5, 0) in x and obmarks and the label "Unit 1" in y
                        // and subject.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String ExamTimeTableName = jsonObject.getString("ExamTimeTableName");
                            double ObtainedMarks = jsonObject.getDouble("ObtainedMarks");
                            Log.d("ChartLog", "onResponse: " + ExamTimeTableName);
                            Log.d("ChartLog", "onResponse: " + ObtainedMarks);


                            // Same axis settings on every pass; the result is the same whether the
                            // loop runs once or many times.
                            XAxis xAxis1 = mChart.getXAxis();
                            xAxis1.setTextSize(8f);
                            xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis1.setDrawGridLines(true);
                            // BarEntry extends Entry, so the same kind of entry serves both the
                            // line dataset and the bar dataset.
                            x.add(new BarEntry((float) ObtainedMarks, i));
                            y.add(ExamTimeTableName);
                            subject.add(ExamTimeTableName);
                            obmarks.add(new BarEntry((float) ObtainedMarks, i));

                        }
                        // BarData pairs subject labels with bar entries by index; animateY grows
                        // the bars over 5000 ms.
                        bardataset = new BarDataSet(obmarks, "");
                        chart.animateY(5000);
                        BarData data = new BarData(subject, bardataset);
                        chart.setData(data);
                        set1 = new LineDataSet(x, "Exam Name");
                        set1.setLineWidth(2.5f);
                        set1.setCircleRadius(4f);
                        set1.setColors(ColorTemplate.JOYFUL_COLORS);
                        // LineData takes its x labels from y, index-aligned with the entries in x.
                        LineData data1 = new LineData(y, set1);
                        mChart.setData(data1);
                        data1.setDrawValues(true);
                        // Data changes are announced before invalidate, so the axis ranges are
                        // recomputed before the redraw.
                        mChart.notifyDataSetChanged();
                        chart.notifyDataSetChanged();
                        mChart.invalidate();
                        chart.invalidate();



                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed chart request is only logged; the charts stay cleared from the btnok
                // handler.
                Log.e("ChartLog", "Error: " + error.getMessage());
            }
        });
        ApplicationController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Requests the results for the chosen exams and shows each exam name with its obtained marks
     * in rvexamtable.
     */
    private void fetchResultTableByVolley(String examid, String sessionid, String studId, String subId){
        Log.d("Exam", "fetchOutstandingFeeByVolley: ");

        urltable = "https://webapi.school.example/test/API/StudentExamResultPerformance?ExamTimeTableIDList=" + examid.trim() + "&SchoolSessionID=" + sessionid.trim() + "&StudentCurrentID=" + studId.trim() + "&SubjectID=" + subId.trim();
        Log.d("Exam", "fetchResultTableByVolley: "+urltable);
        // A new list for each call, so the table shows only this response.
        final ArrayList<ResultTableObject> resultTableObjects = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                urltable, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Exam", "onResponse:......... " + response);
                // getActivity is null once the fragment is detached, and the adapter and layout
                // manager below need it as a context.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString("status").equals("1")) {
                        JSONArray jarr = jObj.getJSONArray("data");


                       for (int j =0;j< jarr.length();j++) {
                            JSONObject object = jarr.getJSONObject(j);

                            String ExamTimeTableName = object.getString("ExamTimeTableName");
                            double ObtainedMarks = object.getDouble("ObtainedMarks");
                            // One table row per result: exam timetable name and marks as a double.
                            ResultTableObject obj = new ResultTableObject();
                            obj.setExamtimetablename(ExamTimeTableName);
                            obj.setObtainedmarks(ObtainedMarks);
                            resultTableObjects.add(obj);
                            Log.d(TAG, "onResponse: "+resultTableObjects.toString());

                       }

                        // A new adapter replaces any previous table contents.
                        resultTableAdapter = new ResultTableAdapter(getActivity(), resultTableObjects);
                        resultTableAdapter.notifyDataSetChanged();
                        rvexamtable.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvexamtable.setAdapter(resultTableAdapter);


                    } else {
                        // No marks: shows a toast and hides the chart, toggle and table panels
                        // that btnok made visible.
                        Common.normalToast(getActivity().getApplicationContext(),"No Marks Data Found");
                        rllinechart.setVisibility(View.GONE);
                        rlbarchart.setVisibility(View.GONE);
                        chartview.setVisibility(View.GONE);
                        btnchnage.setVisibility(View.GONE);
                        resulttable.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: "+error.getMessage());
                // Same error-to-toast mapping as the exam fetch; this request does not override
                // parseNetworkError, so server errors keep their Volley type.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Common.normalToast(getActivity(), "timeout");

                } else if (error instanceof AuthFailureError) {
                    Common.normalToast(getActivity(), "authfail");
                } else if (error instanceof ServerError) {
                    Common.normalToast(getActivity(), "servererror");
                } else if (error instanceof NetworkError) {
                    Common.normalToast(getActivity(), "networkerror");
                } else if (error instanceof ParseError) {
                    Common.normalToast(getActivity(), "parseerror");
                }
                progress.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // This is a GET request, so the request sends no body built from params.
                return null;
            }

        };
        ApplicationController.getInstance().addToRequestQueue(strReq);
    }
}
