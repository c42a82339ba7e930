/*
 * Shows a student's leave requests and lets the user submit a new one. On view creation the
 * fragment reads the student and session ids from the "myPref" preferences, shows a progress
 * dialog and calls getLeavebyVolley. That method GETs the list, converts each entry's dates to
 * dd-MMM-yyyy, counts its days and binds the result to the RecyclerView through LeaveAdapter. The
 * add button opens openLeaveForm, a dialog with two date pickers and a reason field. Saving
 * expands every loaded leave into its days via getDates, rejects a range whose ends fall on one of
 * them, then POSTs. The arrayList field is shared by both paths, so the overlap test sees only
 * what the last load returned.
 */
package com.raldavia.ParentApp.Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.LeaveAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Leave;
import com.raldavia.ParentApp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the leave screen; all of its state lives in the fields below and is filled in
 * onCreateView before any listener can run.
 */
public class ItemLeave extends Fragment {
    /**
     * Log tag used by every Log.d call in this fragment.
     */
    private static final String TAG = "Devleave";
    View view;
    FloatingActionButton btnadd;
    RecyclerView recyclerView;
    /**
     * Preferences file named by MYPREF; the ids below are read from it once per onCreateView.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";
    /**
     * Read from the "SCHOOL_ID" preference; in this class it is only logged.
     */
    String schoolid;
    /**
     * Read from "STUD_ID" and trimmed before use, both as the GET query value and as the POST
     * "StudentCurrentID" field.
     */
    String studentId;
    /**
     * Read from "SESSION_ID" and sent, trimmed, as "SchoolSessionID" when a leave is submitted.
     */
    String sessionId;
    /**
     * Leaves from the most recent load. getLeavebyVolley replaces it with an empty list before its
     * request returns, so during a load the save handler's overlap check sees no existing leaves.
     */
    ArrayList<Leave> arrayList;
    /**
     * Every single day covered by the loaded leaves, as dd-MMM-yyyy strings, rebuilt on each save
     * click.
     */
    ArrayList<String> datearray;
    LeaveAdapter leaveAdapter;
    ProgressDialog progress;
    Context context;
    RelativeLayout LeaveLayout, swiperefresh,rlnoleave;
    TextView textview,txtnoleave;
    LinearLayout linearLayout;
    EditText etsubject, etdetails;
    Button btnsend;
    /**
     * The last values entered in the form as yyyy-MM-dd text. They are stored as fields because
     * Volley calls getParams later, when it builds the POST body.
     */
    String fromdate;
    String todate;
    String reason;

    public static ItemLeave newInstance() {
        return new ItemLeave();
    }
    /**
     * Returns every calendar day from the first date to the second, both ends included, parsing
     * both inputs as dd-MMM-yyyy. For a range whose ends are two days apart the loop adds three
     * Dates; if the first date is after the second, the loop never runs and the list is empty.
     */
    private static List<Date> getDates(String dateString1, String dateString2) {
        ArrayList<Date> dates = new ArrayList<Date>();
        // The pattern must match how Leave stores its dates, which getLeavebyVolley sets to
        // dd-MMM-yyyy.
        DateFormat df1 = new SimpleDateFormat("dd-MMM-yyyy", new Locale("en"));

        Date date1 = null;
        Date date2 = null;


        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);



        // cal1 walks forward one day at a time; the loop ends once it passes cal2, so cal2's own
        // day is still added.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_item_leave, container, false);
        // Marks "Leave" as the current screen in the shared preferences; commit writes
        // synchronously before the ids are read.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "Leave");
        editor.commit();
        // All three ids default to an empty string when the preference is absent.
        sessionId= sharedPreferences.getString("SESSION_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333"+sessionId);

        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333"+studentId);

        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333"+schoolid);

        Log.d(TAG, "onCreateView: "+studentId);

        Util.setActName(getActivity(),"");

        linearLayout = new LinearLayout(getActivity());

        LeaveLayout = view.findViewById(R.id.LeaveLayout);
        swiperefresh = view.findViewById(R.id.swipe_refresh_layout);
        rlnoleave=view.findViewById(R.id.rlnoleave);

        btnadd=view.findViewById(R.id.btnadd);
        btnsend = view.findViewById(R.id.btnsend);
        etsubject = view.findViewById(R.id.etsubject);
        etdetails = view. findViewById(R.id.etdetails);

        txtnoleave=view.findViewById(R.id.txtnoleave);

        // The dialog is shown here and dismissed by each path of the GET response handlers, so it
        // covers the first load.
        progress = new ProgressDialog(getActivity());

        recyclerView =  view.findViewById(R.id.rvleave);
        recyclerView.setNestedScrollingEnabled(false);

        progress.setMessage("Please Wait....!");
        progress.show();
        getLeavebyVolley();

        // A click on this layout only reveals LeaveLayout; it does not start a reload.
        swiperefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveLayout.setVisibility(View.VISIBLE);
            }
        });


        // Stored after the load is started; the GET success path reads it only in the "no leave"
        // toast, and openLeaveForm uses it to build its dialogs.
        context = getActivity();

        btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeaveForm();
            }
        });

        return view;
    }

    /**
     * Requests the student's leave list and rebuilds arrayList and the adapter from the JSON
     * reply. A "status" of "1" means a "data" array follows; any other value shows the empty-state
     * layout and the add button instead.
     */
    private void getLeavebyVolley() {

        String url= "https://webapi.schoolportal.example/test/API/StudentLeaveApply?StudentCurrentID="+studentId.trim();
        Log.d(TAG, "getLeavebyVolley: "+url);
        // A fresh list is created on every call, so a reload after a successful POST never keeps
        // old entries.
        arrayList = new ArrayList<Leave>();
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("status");
                            if (status.equals("1")) {

                                // Each element must carry FromDate, ToDate, Reason, Status and
                                // Remarks; JSONObject.getString throws if any is missing, which
                                // ends the whole loop through the outer catch.
                                JSONArray JA = object.getJSONArray("data");

                                for (int i = 0; i <JA.length() ; i++) {

                                   JSONObject JO = JA.getJSONObject(i);
                                    String FromDate = JO.getString("FromDate");
                                    String ToDate = JO.getString("ToDate");
                                    String Reason = JO.getString("Reason");
                                    String Status = JO.getString("Status");
                                    String remarks = JO.getString("Remarks");

                                    Log.d(TAG, "onResponse: "+FromDate);
                                    Log.d(TAG, "onResponse: "+ToDate);
                                    Log.d(TAG, "onResponse: "+Reason);
                                    Log.d(TAG, "onResponse: "+Status);
                                    // Splitting on 'T', space or ':' leaves the date part in piece
                                    // 0. The logging of pieces 1 to 3 requires a value that splits
                                    // into at least four pieces, as a date followed by hours,
                                    // minutes and seconds does.
                                    String[] separated1 = FromDate.split("[T :]");
                                    Log.d(TAG, "onResponse: splitted string0"+separated1[0]);
                                    Log.d(TAG, "onResponse: splitted string1"+separated1[1]);
                                    Log.d(TAG, "onResponse: splitted string2"+separated1[2]);
                                    Log.d(TAG, "onResponse: splitted string3"+separated1[3]);

                                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
                                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy",new Locale("en"));
                                        // Converts the server's yyyy-MM-dd date to dd-MMM-yyyy,
                                        // the form Leave stores and getDates later parses.
                                        Date date = inputFormat.parse(separated1[0]);
                                        String outputDateStr = outputFormat.format(date);
                                        Log.d(TAG, "onResponse: outputdate"+outputDateStr);

                                    String[] separated2 = ToDate.split("[T :]");
                                    Log.d(TAG, "onResponse: splitted string0"+separated2[0]);
                                    Log.d(TAG, "onResponse: splitted string1"+separated2[1]);
                                    Log.d(TAG, "onResponse: splitted string2"+separated2[2]);
                                    Log.d(TAG, "onResponse: splitted string3"+separated2[3]);

                                    SimpleDateFormat inputFormat2 = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
                                    SimpleDateFormat outputFormat2 = new SimpleDateFormat("dd-MMM-yyyy",new Locale("en"));
                                    Date date2 = inputFormat2.parse(separated2[0]);
                                    String outputDateStr2 = outputFormat2.format(date2);
                                    Log.d(TAG, "onResponse: outputdate"+outputDateStr2);

                                    // Both ends are rebuilt from the display strings through the
                                    // legacy Date(String) constructor, and the day count below
                                    // works on these instants.
                                    Date date3=new Date(outputDateStr);
                                    Date date4=new Date(outputDateStr2);

                                    long differenence;
                                    int final_numberofdays;
                                    // Chooses how the inclusive day count is derived. Equal dates
                                    // follow the first branch; all others round a millisecond
                                    // difference to whole days.
                                    boolean e= date3.equals(date4);
                                    if(e)
                                    {
                                    // For equal dates the difference is 1 ms, which TimeUnit
                                    // converts to 0 days, so final_numberofdays becomes 1.
                                    differenence = ((date4.getTime()-date3.getTime())+1);
                                     long numberofdays= TimeUnit.DAYS.convert(differenence, TimeUnit.MILLISECONDS);
                                    final_numberofdays= (int) (numberofdays+1);

                                    Log.d(TAG, "onResponse: difff"+differenence);

                                    Log.d(TAG, "onResponse: days calculated"+final_numberofdays);
                                    System.out.println("Days: " + TimeUnit.DAYS.convert(differenence, TimeUnit.MILLISECONDS));
                                    Log.d(TAG, "onResponse: diffrenece is"+differenence);
                                    Log.d(TAG, "onResponse: difffffff"+TimeUnit.DAYS.convert(differenence, TimeUnit.MILLISECONDS));
                                    }else{

                                        // Ends two days apart give 172800001 ms; dividing by
                                        // 86400000.0 and rounding gives 2, and adding 1 counts
                                        // both ends, for 3 days. Rounding also absorbs a span that
                                        // is an hour short or long, such as 23 hours rounding to 1
                                        // day.
                                        differenence = ((date4.getTime() - date3.getTime())+1);
                                        long numberofdays= Math.round(differenence/(1000.0 * 60 * 60 * 24));
                                        final_numberofdays= (int) (numberofdays+1);
                                        Log.d(TAG, "onResponse: days calculated"+final_numberofdays);
                                        System.out.println("Days: " + TimeUnit.DAYS.convert(differenence, TimeUnit.MILLISECONDS));
                                        Log.d(TAG, "onResponse: diffrenece is"+differenence);
                                        Log.d(TAG, "onResponse: difffffff"+TimeUnit.DAYS.convert(differenence, TimeUnit.MILLISECONDS));

                                    }
                                    try {
                                    Leave leave = new Leave();
                                    leave.setFromdate(outputDateStr);
                                    leave.setTodate(outputDateStr2);
                                    // Reason is read again from the JSON object; the inner catch
                                    // only covers failures in building this one Leave.
                                    leave.setReason(JO.getString("Reason"));
                                    leave.setStatus(Status);
                                    leave.setDays(final_numberofdays);
                                    leave.setRemarks(remarks);

                                    arrayList.add(leave);
                                    }
                                    catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    // Dismissing inside the loop hides the progress dialog as soon
                                    // as the first item is built.
                                    progress.dismiss();
                                }
                                // A new adapter is attached on every successful load instead of
                                // updating the previous one.
                                leaveAdapter = new LeaveAdapter(getActivity(), arrayList);

                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerView.setAdapter(leaveAdapter);
                                recyclerView.setHasFixedSize(true);
                                leaveAdapter.notifyDataSetChanged();

                                Log.d(TAG, "onResponse: "+arrayList.size());
                                progress.dismiss();
                            }else {
                                // Any status other than "1" is treated as an empty list; arrayList
                                // stays empty, so the overlap check later finds nothing.
                                Common.normalToast(context,"No Leave applied");
                                progress.dismiss();
                                rlnoleave.setVisibility(View.VISIBLE);
                                btnadd.setVisibility(View.VISIBLE);

                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "onErrorResponse: " + error.getMessage());
                        progress.dismiss();
                        Common.normalToast(getActivity(), "Unable to load leave list");
                    }
                }) {

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // This GET sends its only parameter in the query string, so no body
                        // parameters are supplied.
                        return null;
                    }
                };
                // Queues the request on the shared application queue; the listeners above run on
                // completion.
                ApplicationController.getInstance().addToRequestQueue(request);

    }

    /**
     * Builds and shows the leave form dialog. Date fields hold yyyy-MM-dd text, the from field
     * starts at today and the to field starts empty. Pickers write into these fields, and save
     * validates them before POSTing.
     */
    private void openLeaveForm(){

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.customdialogleave);

        RelativeLayout llfromdate=d.findViewById(R.id.llfromdate);
        RelativeLayout lltodate=d.findViewById(R.id.lltodate);

        LinearLayout llCalendarfrom=d.findViewById(R.id.llCalendarfrom);
        LinearLayout llCalendarto=d.findViewById(R.id.llCalendarto);

        TextInputLayout tilfromdate=d.findViewById(R.id.tilfromdate);
        TextInputLayout tiltodate=d.findViewById(R.id.tiltodate);
        TextInputLayout tilreason=d.findViewById(R.id.tilreason);

        EditText etfromdate=d.findViewById(R.id.etfromdate);
        EditText ettodate=d.findViewById(R.id.ettodate);
        TextInputEditText etreason=d.findViewById(R.id.etreason);

        Button btnsave=d.findViewById(R.id.btnsave);

        d.show();

        // Today's date prefills the from field, so the user only has to choose an end date in the
        // common case.
        Calendar currentdate=Calendar.getInstance();
        System.out.println("Current time => "+currentdate.getTime());

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
        String formatteddate = dateformat.format(currentdate.getTime());
        etfromdate.setText(formatteddate);

        // Each picker opens on the date its calendar last held; both start at the current moment
        // and keep the user's last choice while the dialog is open.
        final Calendar fromcalendar = Calendar.getInstance();
        final Calendar tocalendar = Calendar.getInstance();

       // Copies the picked year, month and day into fromcalendar and rewrites the from field;
       // monthOfYear is zero-based, matching Calendar.MONTH.
       DatePickerDialog.OnDateSetListener fromdatepickerlistener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                fromcalendar.set(Calendar.YEAR, year);
                fromcalendar.set(Calendar.MONTH, monthOfYear);
                fromcalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

            private void updateLabel() {
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, new Locale("en"));
                etfromdate.setText(sdf.format(fromcalendar.getTime()));
            }
        };

        // Same as the from listener, but for tocalendar and the to field.
        DatePickerDialog.OnDateSetListener todatepickerlistener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                tocalendar.set(Calendar.YEAR, year);
                tocalendar.set(Calendar.MONTH, monthOfYear);
                tocalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }

            private void updateLabel1() {
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, new Locale("en"));
                ettodate.setText(sdf.format(tocalendar.getTime()));
            }
        };

        // The text field and its calendar icon layout both open the same from-date picker.
        etfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(context, fromdatepickerlistener, fromcalendar
                        .get(Calendar.YEAR), fromcalendar.get(Calendar.MONTH),
                        fromcalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        llCalendarfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(context, fromdatepickerlistener, fromcalendar
                        .get(Calendar.YEAR), fromcalendar.get(Calendar.MONTH),
                        fromcalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The text field and its calendar icon layout both open the same to-date picker.
        ettodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(context, todatepickerlistener, tocalendar
                        .get(Calendar.YEAR), tocalendar.get(Calendar.MONTH),
                        tocalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        llCalendarto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(context, todatepickerlistener, tocalendar
                        .get(Calendar.YEAR), tocalendar.get(Calendar.MONTH),
                        tocalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        // Reads the form, checks the chosen range against days already on leave, validates the
        // fields, then POSTs. The overlap check runs before the empty-field checks.
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LeaveLayout.setVisibility(View.VISIBLE);

                fromdate=etfromdate.getText().toString();
                todate=ettodate.getText().toString();
                reason=etreason.getText().toString();

                // Field text is parsed as yyyy-MM-dd and re-formatted as dd-MMM-yyyy so it can be
                // compared with the strings in datearray.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
                String formattedfromdate=null;
                String formattedtodate=null;
                Date fromdate1=null;
                Date todate1=null;

                // With an empty to field the second parse throws before either formatted string is
                // assigned. Both stay null, the overlap check finds nothing, and validation then
                // reports the missing to date.
                try {

                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",new Locale("en"));
                    fromdate1=sdf1.parse(fromdate);
                    todate1=sdf1.parse(todate);
                    formattedfromdate=sdf.format(fromdate1);
                    formattedtodate=sdf.format(todate1);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Expands every loaded leave into its individual days so an end date falling
                // inside an earlier range is also found.
                datearray=new ArrayList<String>();
                for (int i=0;i<arrayList.size();i++){

                    List<Date> list=getDates(arrayList.get(i).getFromdate(),arrayList.get(i).getTodate());
                    for (Date date : list )
                    {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",new Locale("en"));
                        String toDate=sdf.format(date);

                        datearray.add(toDate);
                    }
                }

                // Only the two chosen end dates are compared with the expanded day list; when
                // either falls on a day already on leave, the toast is shown and nothing is sent.
                if (datearray.contains(formattedfromdate)||datearray.contains(formattedtodate))
                {
                    Common.normalToast(context,"You already applied leave on mention date..!!");

                }else{

                // Fields are checked in order: from date, to date, reason, then range order. Only
                // the first failing check sets its message.
                if (etfromdate.getText().toString().equals("")) {
                    Common.normalToast(getActivity(), "Enter fromdate");
                    tilfromdate.setError("Plese Enter fromdate!");
                } else if (ettodate.getText().toString().equals("")) {
                    tiltodate.setError("Please Enter todate!");
                } else if (etreason.getText().toString().equals("")) {
                    tilreason.setError("Please Enter reason!");
                }else if(fromdate1.after(todate1)){
                    Common.normalToast(context,"From date should be less than To Date..!!");
                }else {

                    Log.d(TAG, "onClick:send ");
                    Log.d(TAG, "onClick: "+"https://webapi.schoolportal.example/test/API/StudentLeaveApply");
                    // Posts the form to the same endpoint used for reading the list, with the
                    // values as form parameters.
                    final String URL ="https://webapi.schoolportal.example/test/API/StudentLeaveApply";
                    Log.d(TAG, "fetchNotificationByVolley: url = " + URL);
                    StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.d(TAG, "onResponse: " + response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                String status = obj.getString("status");

                                // On status "1" the list is reloaded, so arrayList and the adapter
                                // pick up the new leave.
                                if (status.equals("1")) {

                                    Common.normalToast(getActivity(), "Successfully Added");
                                    getLeavebyVolley();
                                    txtnoleave.setVisibility(View.GONE);


                                } else {

                                    Common.normalToast(getActivity(), "Data Not Added");
                                    txtnoleave.setVisibility(View.VISIBLE);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, "onErrorResponse: " + error.getMessage());
                            Common.normalToast(getActivity(), "Data Not Added");
                        }
                    }) {
                            // Builds the POST body from the fields saved at click time; every
                            // value is trimmed, and the dates stay in the yyyy-MM-dd form of the
                            // text fields.
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("StudentCurrentID",studentId.trim());
                                params.put("SchoolSessionID",sessionId.trim());
                                params.put("FromDate",fromdate.trim());
                                params.put("ToDate", todate.trim());
                                params.put("Reason",reason.trim());

                                return params;
                            }
                    };
                    ApplicationController.getInstance().addToRequestQueue(request);
                    // The dialog closes once the request is queued, without waiting for the reply;
                    // the listeners above report the outcome by toast.
                    d.dismiss();
                }

            }
            }
        });



    }
}
