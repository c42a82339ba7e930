/*
 * Shows one student's attendance for a single month on a calendar bounded by the session's start
 * and end dates, and fills in present and absent counts. onCreateView reads the student and
 * session IDs and the dd/MM/yyyy session dates from shared preferences, sets the calendar's range,
 * picks the first month to show and calls fetchCalendarByVolley. Each month change on the
 * calendar, and each onRefresh, calls it again. That method sets maxDays and monthMaxDays, then
 * queues a GET whose callback turns comma-separated day numbers into dates of that month, adds a
 * calendar decorator per list and writes the counts.
 */
package com.raldavia.ParentApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.OneDayDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the refresh listener, a refresh refetches monthData and yearData, the month picked in
 * onCreateView, not whichever month the calendar is showing.
 */
public class MonthlyAttFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "Amrel";
    private MaterialCalendarView calendarView;
    String monthData, yearData;
    ProgressBar progressBar;
    /**
     * year, month and date come from START_DATE and year1, month1 and date1 from END_DATE, with
     * months kept 1-based as they appear in the stored strings.
     */
    int year, year1;
    int month, month1;
    int date, date1;
    String[] dateStart, dateEnd;
    /**
     * maxDays is how many days of the requested month have been reached: today's day number for
     * the current month, the full length otherwise. monthMaxDays is always the full length and is
     * what the present count uses.
     */
    int maxDays, monthMaxDays;
    TextView txtPresent, txtAbsent;

    String MYPREF = "myPref";
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;  // User's Data
    String sessionId, studentId;
    String startDate, endDate;
    Date dateend;
    /**
     * Holds the endpoint with the student and session IDs; fetchCalendarByVolley appends the month
     * and year for each request.
     */
    String baseUrl = "";

    public MonthlyAttFragment() {
        // Required empty public constructor
    }

    public static MonthlyAttFragment newInstance() {
        return new MonthlyAttFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Gets a CalendarDay for every weekend date parsed from any response, across all months
     * fetched.
     */
    private List<CalendarDay> events = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_monthly_att, container, false);

        // getActivity() is used here, so this runs only while the fragment is attached to an
        // activity.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        txtAbsent = v.findViewById(R.id.txtAbsent);
        txtPresent = v.findViewById(R.id.txtPresent);

        // The empty-string defaults apply when a key is missing; both date keys are expected as
        // day/month/year separated by "/".
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        startDate = sharedPreferences.getString("START_DATE", "");
        endDate = sharedPreferences.getString("END_DATE", "");

        Log.d(TAG, "start_Date: " + startDate);
        Log.d(TAG, "end_Date: " + endDate);

        // split("/") gives [day, month, year]. With the empty default it gives a single empty
        // element, and parseInt throws NumberFormatException, so START_DATE and END_DATE must be
        // stored before this fragment is created.
        dateStart = startDate.split("/");
        date = Integer.parseInt(dateStart[0]);
        month = Integer.parseInt(dateStart[1]);
        year = Integer.parseInt(dateStart[2]);

        progressBar = v.findViewById(R.id.progress_bar);

        Log.d(TAG, "onCreateView: starting" + month + "  " + date + "  " + year);

        dateEnd = endDate.split("/");
        date1 = Integer.parseInt(dateEnd[0]);
        month1 = Integer.parseInt(dateEnd[1]);
        year1 = Integer.parseInt(dateEnd[2]);

        Log.d(TAG, "onCreateView: starting" + month1 + "  " + date1 + "  " + year1);


        // Both IDs are trimmed so surrounding spaces in the stored values do not end up in the
        // query string.
        baseUrl = "https://webapi.schoolportal.example/test/API/StudentAttendanceMonthWise?StudentCurrentID=" + studentId.trim() + "&SchoolSessionID=" + sessionId.trim();

        calendarView = v.findViewById(R.id.calendarView);

        // With selection turned off, taps do not select days; the calendar only displays the
        // decorations.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                CalendarDay selectedDate = calendarView.getSelectedDate();
            }
        });

        // java.util.Calendar months are 0-based, so a stored month of 6 becomes index 5. The time
        // is zeroed so the whole first and last day stay inside the range.
        Calendar min = Calendar.getInstance();
        min.set(year, month - 1, date, 0, 0, 0);

        final Calendar max = Calendar.getInstance();
        max.set(year1, month1 - 1, date1, 0, 0, 0);

        // The minimum and maximum dates stop the user from paging to months outside the session.
        calendarView.state().edit()
                .setMinimumDate(min)
                .setMaximumDate(max)
                .commit();

        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Adding 1 turns the widget's month into the 1-based number that the request and
                // the dd-MM-yyyy parsing in fetchCalendarByVolley expect.
                String month = String.valueOf(date.getMonth() + 1);
                String year = String.valueOf(date.getYear());
                Log.d(TAG, "onMonthChanged:**** " + month + " " + year);

                fetchCalendarByVolley(month, year);
            }
        });

        Date currentdate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // endDate uses the same dd/MM/yyyy layout that was split by hand above.
            dateend = sdf.parse(endDate);
            System.out.println(dateend);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Once today is past the session end, the first month shown is the session's last month
        // (month1); otherwise it is the current month, where getMonth() is 0-based and needs the
        // +1.
        if (currentdate.after(dateend)) {
            monthData = String.valueOf(month1);
        } else {
            monthData = String.valueOf(new Date().getMonth() + 1);
        }
        // The year defaults to the current year and is replaced below under the same condition
        // that chose month1.
        int currentyear = Calendar.getInstance().get(Calendar.YEAR);

        yearData = String.valueOf(currentyear);
        if (currentdate.after(dateend)) {
            yearData = String.valueOf(year1); // the session's last month is of the session's last year
        }

        Log.d(TAG, "onCreateView: ++++++" + month + " " + year);

        fetchCalendarByVolley(monthData, yearData);

        return v;
    }


    /**
     * month must be a 1-based month number and year a four-digit year, both parseable as int.
     * maxDays and monthMaxDays are set here, before the request is queued, and the response
     * callback reads them together with the month and year given here.
     */
    private void fetchCalendarByVolley(final String month, String year) {
        progressBar.setVisibility(View.VISIBLE);

        String finalUrl = baseUrl + "&MonthNumber=" + month + "&Years=" + year;

        Log.d(TAG, "attendance link: url" + finalUrl);

        Calendar monthDate = Calendar.getInstance();
        // Day 1 of the requested month, so getActualMaximum below returns that month's real
        // length; month - 1 converts it to the 0-based index.
        monthDate.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);

        Date dateNow = new Date();
        // The English locale keeps the digits ASCII, so Integer.parseInt on the result works on
        // any device locale.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd", new Locale("en")); // the day of the month
        String dayOfMonth = simpleDateformat.format(dateNow);
        Log.d(TAG, "fetchCalendarByVolley: dorinDate......" + dayOfMonth);

        // "M" has no leading zero, matching String.valueOf(month) in the caller. For the third
        // month of the year this gives "3-" plus the year, which can equal currentdate1 below,
        // whereas "03" never would.
        DateFormat dataFormat = new SimpleDateFormat("M-yyyy", new Locale("en"));
        Date date = new Date();
        String currentdate = dataFormat.format(date); // current month and year
        String[] part = currentdate.split("-");
        int m = Integer.parseInt(part[0]);   //current month
        int year1 = Integer.parseInt(part[1]);

        Log.d(TAG, "currentdata....." + dataFormat.format(date) + " " + m + " " + year1);

        String currentdate1 = month + "-" + year;
        String[] part1 = currentdate1.split("-");
        int c = Integer.parseInt(part1[0]);   //month check
        int year2 = Integer.parseInt(part1[1]);

        // Requesting the current month caps maxDays at today's date, for example 14 on the 14th;
        // any other month gets its full length, such as 30 or 31.
        if (currentdate.equals(currentdate1)) {
            Log.d(TAG, "fetchCalendarByVolley: lessthan");
            maxDays = Integer.parseInt(dayOfMonth);
            Log.d(TAG, "fetchCalendarByVolley: " + maxDays);
        } else {
            Log.d(TAG, "fetchCalendarByVolley: notlessthan");
            maxDays = monthDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // Computed regardless of the branch above, so February gives 28 or 29 depending on the
        // year passed in.
        monthMaxDays = monthDate.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Volley delivers this callback on the main thread after the method has returned, so
        // updating the views here is allowed.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, finalUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "fetchCalendarByVolley: " + response);
                String absentDays, holidays, weekEnds, data;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    // Only status "1" carries attendance; any other value takes the toast branch
                    // at the end.
                    if (status.equals("1")) {

                        // "data" holds a JSON object encoded as a string, so it is read as a
                        // string and parsed a second time.
                        data = jsonObject.getString("data");
                        JSONObject atdData = new JSONObject(data);

                        absentDays = atdData.getString("AbsentDays");
                        holidays = atdData.getString("Holidays");
                        weekEnds = atdData.getString("WeekEnds");
                        String notTakenDate = atdData.getString("NottakenDays");

                        // absent starts as an empty array so that an empty AbsentDays string gives
                        // zero absent days.
                        String[] absent = new String[0];
                        if (!absentDays.equals("")) {
                            absent = absentDays.split(",");
                        }
                        String[] holiday = holidays.split(",");
                        String[] weekends = weekEnds.split(",");
                        final String[] notTaken = notTakenDate.split(",");

                        ArrayList<Date> holidayDates = new ArrayList<>();
                        ArrayList<Date> weekendDates = new ArrayList<>();
                        ArrayList<Date> absentDates = new ArrayList<>();
                        ArrayList<Date> notTakenDates = new ArrayList<>();

                        int weekendCount = 0;

                        // Each entry is a bare day number, and day and month are joined without
                        // padding, for example "7-3-" plus the year. This pattern still parses
                        // such text because it is not lenient about count when parsing separated
                        // fields.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", new Locale("en"));

                        for (int i = 0; i < weekends.length; i++) {
                            // An entry that fails to parse is logged by the catch and left out of
                            // weekendDates, so it is not counted.
                            String date = weekends[i] + "-" + month + "-" + year;
                            Date date1 = null;
                            try {
                                date1 = formatter.parse(date);
                                CalendarDay day = CalendarDay.from(date1);
                                events.add(day);
                                weekendDates.add(date1);
                                Log.d(TAG, "fetchCalendarByVolley: " + date1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        Log.d(TAG, "fetchCalendarByVolley: " + weekendDates.size());

                        // The count is of parsed dates, not of raw entries in the response.
                        weekendCount = weekendDates.size();

                        for (int i = 0; i < notTaken.length; i++) {
                            String date = notTaken[i] + "-" + month + "-" + year;
                            Date date1 = null;
                            try {
                                date1 = formatter.parse(date);
                                notTakenDates.add(date1);
                                Log.d(TAG, "fetchCalendarByVolley: " + date1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        Log.d(TAG, "fetchCalendarByVolley: " + weekendDates.size());

                        int notTakenCount = notTakenDates.size();

                        for (int i = 0; i < holiday.length; i++) {
                            String date = holiday[i] + "-" + month + "-" + year;
                            Date date1 = null;
                            try {
                                date1 = formatter.parse(date);

                                Log.d(TAG, "fetchCalendarByVolley: " + date1);
                                holidayDates.add(date1);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        Log.d(TAG, "fetchCalendarByVolley: " + holidayDates.size());

                        int holidayCount = holidayDates.size();

                        for (int i = 0; i < absent.length; i++) {
                            String date = absent[i] + "-" + month + "-" + year;
                            Date date1 = null;
                            try {
                                date1 = formatter.parse(date);
                                absentDates.add(date1);
                                Log.d(TAG, "fetchCalendarByVolley: " + "absent day" + date1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        Log.d(TAG, "absent: " + absentDates.size());    //date list
                        int absent1 = absentDates.size();

                        // Each non-empty list gets its own OneDayDecorator; the constructor
                        // variant chosen and the colour passed decide how those days are drawn.
                        if (!weekendDates.isEmpty()) {
                            OneDayDecorator weekDecorator = new OneDayDecorator(getActivity(), weekendDates, Color.parseColor("#40000000"), 1);
                            calendarView.addDecorator(weekDecorator);
                        }

                        if (!absentDates.isEmpty()) {
                            final OneDayDecorator absentDecorator = new OneDayDecorator(getActivity(), absentDates);
                            calendarView.addDecorator(absentDecorator);
                        }

                        if (!holidayDates.isEmpty()) {
                            final OneDayDecorator holidayDecorator = new OneDayDecorator(getActivity(), holidayDates, Color.parseColor("#9370DB"));
                            calendarView.addDecorator(holidayDecorator);
                        }

                        if (!notTakenDates.isEmpty()) {
                            final OneDayDecorator notTakenDecorator = new OneDayDecorator(getActivity(), notTakenDates, Color.parseColor("#40000000"), "remain");
                            calendarView.addDecorator(notTakenDecorator);
                        }

                        // The present decorator gets all four lists and is added on every
                        // successful response, even when they are all empty.
                        final OneDayDecorator presentDecorator = new OneDayDecorator(getActivity(), absentDates, holidayDates, weekendDates, notTakenDates, (Color.parseColor("#008000")));
                        calendarView.addDecorator(presentDecorator);

                        // Counts weekend days strictly before maxDays, for example 3 for weekends
                        // 6, 7, 13 and 14 with maxDays 14. The result is written to the log.
                        int weekendDaysSoFar = 0;
                        // split never produces null elements, so this check passes whenever
                        // weekends has at least one element.
                        if (!isEmptyStringArray(weekends)) {
                            int arrlength = weekends.length;
                            int[] weekendDays = new int[arrlength];

                            for (int k = 0; k < weekends.length; k++) {
                                // Empty entries are skipped so parseInt does not throw; their
                                // slots keep the default 0.
                                if (!weekends[k].equals("")) {
                                    weekendDays[k] = Integer.parseInt(weekends[k]);
                                }
                            }


                            for (int k = 0; k < arrlength; k++) {
                                if (maxDays > weekendDays[k]) {
                                    weekendDaysSoFar++;
                                }
                            }
                        }

                        // The full month length minus all four counts, for example 30 - 2 absent -
                        // 1 holiday - 8 weekend - 4 not taken = 15 present.
                        int present = monthMaxDays - absent1 - holidayCount - weekendCount - notTakenCount;
                        txtPresent.setText(String.valueOf(present));
                        txtAbsent.setText(String.valueOf(absent1));
                        Log.d(TAG, "total present : " + present);
                        Log.d(TAG, "total  : " + maxDays);
                        Log.d(TAG, "absent : " + absent1);
                        Log.d(TAG, "holiday : " + holidayCount);
                        Log.d(TAG, "weekof : " + weekendDaysSoFar);

                    } else {
                        // The toast needs the fragment to still be attached when the response
                        // arrives, since it uses getActivity().
                        Common.normalToast(getActivity(), "No Attendance Available");
                        OneDayDecorator holidayDecorator = new OneDayDecorator(getActivity());
                        calendarView.addDecorator(holidayDecorator);
                    }
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the spinner is hidden; the counts and
                // decorations from the previous month stay as they were.
                Log.d(TAG, "onErrorResponse: " + error.toString());
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        // The request runs asynchronously on the app-wide queue, so the counts and decorators
        // change only after the response arrives.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Returns true for a zero-length array or one whose elements are all null. Empty strings count
     * as content, so {""} returns false.
     */
    public boolean isEmptyStringArray(String[] stringArray) {
        for (int i = 0; i < stringArray.length; i++) {
            if (stringArray[i] != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // monthData and yearData are set in onCreateView, so this can only run after the view has
        // been created.
        fetchCalendarByVolley(monthData, yearData);
    }
}
