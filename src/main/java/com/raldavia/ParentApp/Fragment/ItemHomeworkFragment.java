/*
 * Shows a student's homework for one chosen day and subject. onCreateView reads the session and
 * student IDs and the session start and end dates from shared preferences, sets the working date
 * to today, and asks the server which subjects have homework that day. Choosing a subject in the
 * spinner stores its ID and name in static fields and fetches the homework list through Retrofit.
 * The calendar dialog marks days that have homework, one month per Volley request, and picking a
 * day reloads the subjects and so the homework. The static date, subId and subjname are shared by
 * all these callbacks, so each fetch uses whatever was stored last.
 */
package com.raldavia.ParentApp.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.HomeworkAdapter;
import com.raldavia.ParentApp.Adapter.SubjectAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.OneDayDecorator;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Datum;
import com.raldavia.ParentApp.Model.Example;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemHomeworkFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built in onCreateView from the trimmed student ID and the session ID read from preferences.
     */
    static String BASE_HOMEWORK_URL = "";
    SubjectAdapter subAdapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private LinearLayout llCalendar;
    private static final String TAG = "Javni";

    /**
     * These views are static, so each view that onCreateView creates replaces the ones held here,
     * and every request callback updates the most recently created views.
     */
    public static SwipeRefreshLayout mSwipeRefreshLayout;
    private static Activity context;
    EditText edDate;
    MaterialCalendarView calendarView;
    Spinner spinnerSubject;
    ArrayList<String> SubList;
    private static RecyclerView rvHomeworkList;
    List<Datum> attachmentLists;
    private static HomeworkAdapter homeworkAdapter;
    RelativeLayout rlselectdate;
    String sessionId, studentId;
    /**
     * Working date in yyyy-MM-dd form, as sent to the homework endpoint. It is set to today in
     * onCreateView and replaced when a day is picked in the calendar dialog.
     */
    private static String date = "";
    /**
     * Empty until a subject is chosen in the spinner, so a refresh before any choice sends an
     * empty subject ID.
     */
    private static String subId = "";
    static ImageView noHomework;

    String monthData, yearData;
    /**
     * Day, month and year of the session start and end, split from dd/MM/yyyy text. Months stay 1
     * to 12 here and are turned into zero-based months in CalendarDialog.
     */
    String[] dateStart, dateEnd;
    int sdate, month, year;
    int sdate1, month1, year1;
    static ProgressBar progressBar;
    private static String subjname;

    public static ItemHomeworkFragment newInstance() {
        ItemHomeworkFragment fragment = new ItemHomeworkFragment();
        return fragment;
    }

    /**
     * Name of the shared-preferences file that holds the IDs and session dates read in
     * onCreateView.
     */
    String MYPREF = "myPref", startDate, endDate;

    public ItemHomeworkFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_item_homework, container, false);

        // Records "homework" under FRAGMENT. commit writes the change before returning rather than
        // in the background.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "homework");
        editor.commit();
        // Missing keys come back as empty strings, so the request URLs then carry empty IDs.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        startDate = sharedPreferences.getString("START_DATE","");
        endDate = sharedPreferences.getString("END_DATE","");

        BASE_HOMEWORK_URL = "https://api.school.example/test/API/StudentHomeworkDetail?StudentCurrentID=" + studentId.trim() + "&SchoolSessionID=" + sessionId;


        edDate = v.findViewById(R.id.edDate);
        Util.setActName(getActivity(), "");
        // The hosting Activity is kept in a static field so the request callbacks and
        // CalendarDialog can build toasts, adapters and dialogs from it.
        context = getActivity();
        spinnerSubject = v.findViewById(R.id.spinnerSubject);

        SubList = new ArrayList<>();


        rvHomeworkList = v.findViewById(R.id.rvHomeworkList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvHomeworkList.setLayoutManager(linearLayoutManager);
        llCalendar = v.findViewById(R.id.llCalendar);
        rlselectdate = v.findViewById(R.id.rlselectdate);
        noHomework = v.findViewById(R.id.noHomework);
        progressBar = v.findViewById(R.id.progress_bar);
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c.getTime());
        edDate.setText(formattedDate);
        Log.e("date", formattedDate);
        String mainDate[] = formattedDate.split("/");
        // The dd/MM/yyyy text is split on slashes and the three parts are joined in reverse order
        // with dashes, giving yyyy-MM-dd.
        date = mainDate[2] + "-" + mainDate[1] + "-" + mainDate[0];


        // Tapping either the calendar row or the date field opens the same calendar dialog.
        llCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDialog();
            }
        });

        edDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CalendarDialog();
            }
        });
        // Both START_DATE and END_DATE must hold dd/MM/yyyy text. An empty value splits into a
        // single empty part, so parseInt throws and view creation fails.
        dateStart = startDate.split("/");
        sdate = Integer.parseInt(dateStart[0]);
        month = Integer.parseInt(dateStart[1]);
        year = Integer.parseInt(dateStart[2]);

        dateEnd = endDate.split("/");
        sdate1 = Integer.parseInt(dateEnd[0]);
        month1 = Integer.parseInt(dateEnd[1]);
        year1 = Integer.parseInt(dateEnd[2]);

        // The subject endpoint receives the dd/MM/yyyy form, while the homework endpoint receives
        // the yyyy-MM-dd form held in date.
        loadSpinnerData(formattedDate);

        mSwipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);

        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, android.R.color.black),
                ContextCompat.getColor(context, android.R.color.holo_blue_dark),
                ContextCompat.getColor(context, android.R.color.holo_green_dark),
                ContextCompat.getColor(context, android.R.color.holo_orange_dark),
                ContextCompat.getColor(context, android.R.color.holo_red_dark)
        );
        // This listener does the same work as the fragment's own onRefresh and is the one attached
        // to the layout.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the static date and subId at the moment of the swipe, so it reloads the
                // day and subject last chosen.
                fetchHomeworkByVolley(studentId, sessionId, date,subId);
            }
        });


        return v;
    }


    /**
     * Shows the progress bar and sends the request asynchronously. Retrofit delivers the callbacks
     * on the main thread, which lets them change views directly. The parameters hide the fields of
     * the same names, so the request uses exactly the values passed in.
     */
    private void fetchHomeworkByVolley(final String studentId, String sessionId, String date, String subId) {

        try {
            progressBar.setVisibility(View.VISIBLE);
            attachmentLists = new ArrayList<>();
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            Call<Example> call = apiService.getHomework(studentId,sessionId,date,subId);
            call.enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {
                    if(response.isSuccessful()){
                        Example baseResponse = response.body();
                        if(baseResponse!=null){
                            // A status of 1 means the body carries homework data. Any other status
                            // hides the list and shows the server's message in a toast.
                            if (baseResponse.getStatus() == 1) {
                                rvHomeworkList.setVisibility(View.VISIBLE);
                                noHomework.setVisibility(View.GONE);
                                try {
                                    if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                                        attachmentLists = baseResponse.getData();
                                        // A new adapter is built on each load and receives the day
                                        // and the current subject name along with the items.
                                        homeworkAdapter = new HomeworkAdapter(context, attachmentLists, date,subjname);
                                        homeworkAdapter.notifyDataSetChanged();
                                        rvHomeworkList.setAdapter(homeworkAdapter);
                                        // The refresh spinner is stopped here and again after the
                                        // status check.
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        progressBar.setVisibility(View.GONE);
                                    } else {
                                        // A status of 1 with a null or empty data list shows the
                                        // no-homework image. The progress bar is hidden just after
                                        // this.
                                        rvHomeworkList.setVisibility(View.GONE);
                                        noHomework.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                rvHomeworkList.setVisibility(View.GONE);
                                noHomework.setVisibility(View.VISIBLE);
                                Common.normalToast(context, baseResponse.getMessage());
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                        progressBar.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                    // Only network-level IOExceptions show the internet-error toast and stop both
                    // progress indicators.
                    if (t instanceof IOException) {
                        Common.normalToast(context, context.getString(R.string.internet_error));
                        mSwipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a title-less dialog around a single-selection calendar. It registers the day and
     * month listeners, requests homework marks for the current month, and then shows the dialog.
     */
    private void CalendarDialog() {
        try {
            Date calender = Calendar.getInstance().getTime();

            System.out.println("Current time => " + calender);

            // Today in dd-MM-yyyy form, used as the Date parameter of the first marks request.
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String todayDate = df.format(calender);

            final Dialog dialog = new Dialog(context, R.style.AppCompatAlertDialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets only the inflated layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            View layout = LayoutInflater.from(context).inflate(R.layout.dlg_calendar, null);

            calendarView = (MaterialCalendarView) layout.findViewById(R.id.calendarView);
            calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
            calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                    calendarView.getSelectedDate();

                    SimpleDateFormat simpleFormatter = new SimpleDateFormat("dd/MM/yyyy");
                    // The picked day is shown in the date field as dd/MM/yyyy and is also turned
                    // into the yyyy-MM-dd working date below.
                    String newDate = simpleFormatter.format(date.getDate());
                    edDate.setText(newDate);
                    String mainDate[] = newDate.split("/");
                    // Qualified with the class name because the callback parameter named date
                    // hides the static field.
                    ItemHomeworkFragment.date = mainDate[2] + "-" + mainDate[1] + "-" + mainDate[0];
                    // Setting a new adapter on the spinner selects position 0, which triggers
                    // onItemSelected and the homework fetch for that day's first subject.
                    loadSpinnerData(newDate);
                    dialog.dismiss();
                }
            });

            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, so a stored month of 1 becomes 0.
            calendar.set(year, month - 1, sdate, 0, 0, 0);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(year1, month1 - 1, sdate1, 0, 0, 0);


            calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
                @Override
                public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

                    // The code adds 1 to the month from CalendarDay, so month index 2 is sent as
                    // 3. The value is not zero-padded.
                    String monthData = String.valueOf(date.getMonth() + 1);
                    String yearData = String.valueOf(date.getYear());
                    Log.d(TAG, "onMonthChanged:**** " + monthData + " " + yearData);

                    // Always asks for the first day of the shown month. With an index of 2 and
                    // year Y this gives "01-3-Y".
                    String dates = "01-" + monthData + "-" + yearData;

                    fetchCalendarByVolley(studentId, sessionId, dates, monthData, yearData);
                }
            });


            // Date.getMonth is zero-based, hence the +1. These values are used to rebuild full
            // dates from the day numbers in the response.
            monthData = String.valueOf(new Date().getMonth() + 1);
            yearData = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            fetchCalendarByVolley(studentId, sessionId, todayDate, monthData, yearData);


            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The response's data field is a comma-separated list of day numbers for the requested month.
     * Each number is joined with monthData and yearData, parsed into a Date, and all of them are
     * marked on the calendar through OneDayDecorator.
     */
    private void fetchCalendarByVolley(final String studentId, final String sessionId, String date, String monthData,
                                       final String yearData) {

        String  url = "https://api.school.example/test/API/StudentHomeworkDetail/HomeWorkDates?StudentCurrentID=" + studentId + "&SchoolSessionID=" + sessionId + "&Date=" + date;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "fetchCalendarByVolley: " + response);
                try {
                    JSONObject jo = new JSONObject(response);
                    String status = jo.getString("status");
                    if (status.equals("1")) {
                        String data = jo.getString("data");
                        // For example, data "4,12" with month "3" and year Y gives "4-3-Y" and
                        // "12-3-Y". The dd-MM-yyyy parser accepts single-digit days and months.
                        String[] sitem = data.split(",");

                        ArrayList<Date> dates = new ArrayList<>();
                        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", new Locale("en"));

                        for (int i = 0; i < sitem.length; i++) {
                            String scheduledDateString = sitem[i] + "-" + monthData + "-" + yearData;

                            try {
                                Date currentDate = format.parse(scheduledDateString);
                                CalendarDay.from(currentDate);

                                dates.add(currentDate);
                                Log.d(TAG, "fetchCalendarByVolley: " + currentDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }

                        // addDecorator adds to the decorators already on the calendar, so marks
                        // from earlier month changes stay in place.
                        if (!dates.isEmpty()) {
                            OneDayDecorator decor = new OneDayDecorator(getActivity(), dates);
                            calendarView.addDecorator(decor);
                        }
                        OneDayDecorator greenDecor = new OneDayDecorator(getActivity(), dates, Color.parseColor("#008000"));
                        calendarView.addDecorator(greenDecor);

                    } else {
                        // Any status other than "1" shows a toast and adds a decorator built
                        // without a date list.
                        Common.normalToast(getActivity(), "No Homework Available");
                        OneDayDecorator decor = new OneDayDecorator(getActivity());
                        calendarView.addDecorator(decor);
                    }
                    progressBar.setVisibility(View.GONE);


                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d(TAG, "onErrorResponse: " + error.toString());
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

        };

        // Queued on the shared Volley queue that the ApplicationController singleton provides. The
        // response listener runs on the main thread.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * The same fetch as the swipe listener, using the static date and subject.
     */
    @Override
    public void onRefresh() {
        fetchHomeworkByVolley(studentId, sessionId, date,subId);
    }


    /**
     * SelectDateFragment extends the platform android.app.DialogFragment, so it is shown through
     * the Activity's framework fragment manager rather than through this androidx fragment.
     */
    public void selectDate() {
        DialogFragment newFragment = new SelectDateFragment(edDate);
        newFragment.show(getActivity().getFragmentManager(), "Date");

    }

    /**
     * Nested as a static class, so it holds no reference to the outer fragment. It only keeps the
     * EditText passed to its constructor.
     */
    public static class SelectDateFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        EditText mEditText;

        public SelectDateFragment(EditText mEditText) {
            this.mEditText = mEditText;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects for its
            // month argument.
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

        }


    }


    /**
     * Loads the subjects that have homework on the given dd/MM/yyyy day and fills the spinner with
     * their names. Selecting one then drives fetchHomeworkByVolley.
     */
    private void loadSpinnerData(final String date) {
        String url = "https://api.school.example/test/API/StudentHomeworkDetail/HomeWorkSubject?StudentCurrentID="+studentId.trim()+"&SchoolSessionID="
                + sessionId + "&Date=" + date;
        // Fresh lists on each call, filled in the same loop. Spinner position i therefore maps to
        // subjectIds[i] and subjectNames[i] of the current adapter.
        final ArrayList<String> subjectIds = new ArrayList<>();
        final ArrayList<String> subjectNames = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);

                try {
                    JSONObject jo = new JSONObject(response);
                    String status = jo.getString("status");
                    if (status.equals("1")) {
                        JSONArray data = jo.getJSONArray("data");


                        System.out.println("----- length ----------" + data.length());
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);

                            String subId = obj.getString("SubjectID");
                            String subName = obj.getString("SubjectName");
                            subjectIds.add(subId);
                            subjectNames.add(subName);
                        }

                        subAdapter = new SubjectAdapter(getActivity(),subjectNames);
                        subAdapter.notifyDataSetChanged();
                        spinnerSubject.setAdapter(subAdapter);

                        Log.d(TAG, "onCreateView: Spinner" + " + " + (String) spinnerSubject.getSelectedItem());

                        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Stores the chosen subject in the static fields so later
                                // refreshes and the adapter's subject name follow this choice.
                                ItemHomeworkFragment.subId = subjectIds.get(position);
                                ItemHomeworkFragment.subjname = subjectNames.get(position);
                                System.out.println("----------- id --------" + ItemHomeworkFragment.subId);
                                // Passes the static date, which CalendarDialog has already updated
                                // before it calls loadSpinnerData.
                                fetchHomeworkByVolley(studentId,sessionId,ItemHomeworkFragment.date,ItemHomeworkFragment.subId);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {
                        // When the status is not "1", the spinner keeps its previous adapter and
                        // listener, and subId keeps its last value.
                        Log.d(TAG, "onResponse: No Homework");
                        rvHomeworkList.setVisibility(View.GONE);
                        noHomework.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException e){
                    Log.d(TAG, "onResponse: "+e);
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request errors are only printed. The list, the spinner and the progress bar stay
                // as they were.
                error.printStackTrace();
            }

        });
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

}
