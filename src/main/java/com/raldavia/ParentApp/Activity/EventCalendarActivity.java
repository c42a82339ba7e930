/*
 * Shows a month calendar of school events for the student saved in preferences, and opens a list
 * of that day's events when a date is tapped. onCreate reads the session, school and student IDs,
 * shows today's weekday and day number, and requests the current month. Each arrow or title tap
 * moves currentCalender, redraws the calendar and requests that month again. The response handler
 * expands each event's start-to-end range into single days and marks each day on calendarView with
 * a colour and type taken from its ClassName. It stores one EventData per day in eventDataList,
 * which onDateSelected filters by the tapped day before handing the matches to EventListActivity.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.EventData;
import com.raldavia.ParentApp.R;
import com.raldavia.yudiz.calendar.RobotoCalendarTextView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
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

public class EventCalendarActivity extends AppCompatActivity implements RobotoCalendarTextView.RobotoCalendarListener, View.OnClickListener {

    /**
     * Calendar widget; this activity is its listener for date taps, arrow taps and title taps.
     */
    private RobotoCalendarTextView calendarView;

    TextView tvdate;

    TextView tvday;

    /**
     * Month currently displayed; updateCalendar moves it and onTitleClick resets it to now.
     */
    private Calendar currentCalender;

    /**
     * One-based month and year as strings, set once in onCreate, e.g. "3" and "2024" for March
     * 2024; only onTitleClick reuses them, so later month moves leave them unchanged.
     */
    String monthData, yearData;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";
    /**
     * Loaded from preferences in onCreate; each defaults to an empty string when its key is
     * missing and goes straight into the request URL.
     */
    String sessionId, SchoolId, studentId;
    private static final String TAG = "CalendarLog";
    /**
     * Passed to getFormatDate on every date conversion in this class.
     */
    private String timeZone = "UTC";
    /**
     * Per-day events of the last requested month; each fetch replaces it with a new empty list,
     * and parsing the reply fills it. It is null until the first fetch starts.
     */
    ArrayList<EventData> eventDataList;


    /**
     * Expands an inclusive start-to-end range into one Date per day. Both strings must match "dd
     * MMM yyyy" with English month names. Example: "30 Jan 2024" to "01 Feb 2024" yields three dates.
     * If the start is after the end the list is empty; if parsing fails, setTime gets null.
     */
    private static List<Date> getDates(String dateString1, String dateString2) {
        ArrayList<Date> dates = new ArrayList<Date>();
        DateFormat df1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);


        Date date1 = null;
        Date date2 = null;

        // A parse failure leaves date1 or date2 null; the stack trace is printed and the method
        // carries on.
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

        // Parsed dates carry no time part, so each step moves exactly one calendar day, and
        // after() being strict keeps the end day in the list.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_calendar);

        sharedPreferences = getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        sessionId = sharedPreferences.getString("SESSION_ID", "");

        studentId = sharedPreferences.getString("STUD_ID", "");

        SchoolId = sharedPreferences.getString("SCHOOL_ID", "");

        calendarView = (RobotoCalendarTextView) findViewById(R.id.fragment_attendance_robot_calnder);
        tvdate = (TextView) findViewById(R.id.tvdate);
        tvday = (TextView) findViewById(R.id.tvday);

        currentCalender = Calendar.getInstance();
        // Shows the current month and highlights today before any event data arrives.
        calendarView.initializeCalendar(Calendar.getInstance());
        calendarView.setRobotoCalendarListener(this);

        // Calendar.MONTH is zero-based, so 1 is added: March gives MONTH 2 and monthData "3".
        int month = currentCalender.get(Calendar.MONTH) + 1;
        monthData = String.valueOf(month);

        int year = currentCalender.get(Calendar.YEAR);
        yearData = String.valueOf(year);

        calendarView.markDayAsSelectedDay(currentCalender.getTime());

        Util.setActName(this, "EventCalendarActivity");

        try {

            // Formats with the default locale, e.g. "Monday"; "dd" below gives a two-digit day
            // such as "05".
            String dayOfTheWeek = new SimpleDateFormat("EEEE").format(new Date());
            tvday.setText(dayOfTheWeek);

            String dayNumber = new SimpleDateFormat("dd").format(new Date());
            tvdate.setText(dayNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every request from this activity sends LoginType 1.
        fetchCalendarByVolley(SchoolId, sessionId, monthData, yearData, studentId, 1);
    }

    /**
     * Sends a GET for one month's events, with the IDs, month and year in the query string, and
     * parses the reply later in Volley's response listener.
     */
    private void fetchCalendarByVolley(String SchoolId, String sessionId, String monthData,
                                       String yearData, String studentId, int loginType) {
        String url = "https://api.school.example/test/API/EventCalender?SchoolID=" + SchoolId + "&SchoolSessionID=" +
                sessionId + "&Months=" + monthData + "&Years=" + yearData + "&StaffStudentID=" +
                studentId + "&LoginType=" + loginType;

        // The list is replaced before the request is queued, so a date tapped while the reply is
        // pending finds an empty list, not the previous month's events.
        eventDataList = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "fetchCalendarByVolley: " + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // The reply is parsed only when status is the string "1"; any other
                            // status shows a toast and leaves the list empty.
                            if (jsonObject.getString("status").equals("1")) {

                                JSONArray data = jsonObject.getJSONArray("data");


                                // Declared outside the loop, so an event whose ClassName matches
                                // none of the six values keeps the previous event's colour and
                                // type, or 0 for the first event.
                                int color = 0, type = 0;

                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object = data.getJSONObject(i);

                                    String eventname = object.getString("EventName");
                                    String eventdescription = object.getString("EventDescription");
                                    String strdate = object.getString("StartDate");
                                    String enddate = object.getString("EndDate");
                                    String className = object.getString("ClassName");

                                    // Maps each ClassName to a colour resource and a type from 1
                                    // to 6, e.g. "bgm-amber" gives R.color.torange and type 3.
                                    if (className.equals("bgm-red")) {
                                        color = R.color.titleColor;
                                        type = 1;
                                    }

                                    if (className.equals("bgm-green")) {
                                        color = R.color.tlightgreen;
                                        type = 2;
                                    }

                                    if (className.equals("bgm-amber")) {
                                        color = R.color.torange;
                                        type = 3;
                                    }
                                    if (className.equals("bgm-teal")) {
                                        color = R.color.tblue;
                                        type = 4;
                                    }

                                    if (className.equals("bgm-cyan")) {
                                        color = R.color.blue;
                                        type = 5;
                                    }

                                    if (className.equals("bgm-purple")) {
                                        color = R.color.tpurple;
                                        type = 6;
                                    }

                                    // An event from "30 Jan 2024" to "01 Feb 2024" becomes three
                                    // days, each marked and stored separately.
                                    List<Date> dates = getDates(strdate, enddate);

                                    for (Date date : dates) {
                                        EventData model = new EventData();
                                        try {
                                            System.out.println(date);

                                            // E.g. 30 Jan 2024 becomes "30-01-2024", the string
                                            // stored in the model and passed to visibleFont.
                                            SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
                                            String d = output.format(date);

                                            model.setDate(d);
                                            model.setEventdescription(eventdescription);
                                            model.setEventname(eventname);

                                            visibleFont(d, eventname, color, type);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The add sits outside the try, so a day is stored even
                                        // when formatting or marking it failed.
                                        eventDataList.add(model);
                                    }

                                }
                            } else {
                                Common.normalToast(EventCalendarActivity.this, "No Attendance Available");
                            }

                        } catch (JSONException e) {
                            // A missing key or malformed JSON stops parsing at that point; days
                            // already added stay in the list.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged; the calendar keeps what is drawn and the list
                // stays empty.
                Log.d(TAG, "onErrorResponse: " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Supplies no body parameters; every value travels in the URL built above.
                return new HashMap<>();
            }
        };

        // Queued on the app-wide Volley queue held by ApplicationController.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Converts the day string to a Calendar and resolves the colour resource ID to an actual
     * colour before marking the day on the widget.
     */
    private void visibleFont(String d, String eventName, int color, int type) {
        calendarView.visibleFont(getFormatDate(Common.serverFormat, "dd-MM-yyyy",
                d, timeZone),eventName, getResources().getColor(color), type);

    }

    /**
     * Parses date with the currentstrformat pattern and returns it in a Calendar created with the
     * default locale; if parsing fails, parsedDate stays null and goes to setTime as null.
     */
    public Calendar getFormatDate(String currentstrformat, String reqformat, String date, String timeZone) {

        DateFormat chatSdf = new SimpleDateFormat(currentstrformat);
        Date parsedDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat(reqformat, Locale.getDefault());

        DateFormatSymbols symbols = new DateFormatSymbols();
        symbols.setAmPmStrings(new String[]{"AM", "PM"});
        sdf.setDateFormatSymbols(symbols);

        try {
            parsedDate = chatSdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(parsedDate);
        return calendar;
    }


    @Override
    public void onClick(View view) {
        // Requires the clicked view's tag to be an Integer; any other tag makes the cast throw.
        int itemNumber = (int) view.getTag();
        Bundle arguments = new Bundle();
        arguments.putLong("date", calendarView.getCurrentDate().getTime());
    }

    /**
     * Collects every stored event whose date matches the tapped date, then opens the list
     * screen. Does nothing until the first fetch has created eventDataList.
     */
    @Override
    public void onDateSelected(Date date) {

        if (eventDataList != null) {
            Calendar current = Calendar.getInstance();
            current.setTime(date);

            try {
                ArrayList<EventData> arrayList = new ArrayList<>();
                for (int i = 0; i < eventDataList.size(); i++) {
                    // Copies the tapped date and replaces its year, month and day with the event's,
                    // so the equals check below compares the calendar date. The time of day
                    // always comes from the tapped date.
                    Calendar selectEvent = Calendar.getInstance();
                    selectEvent.setTime(date);
                    Calendar eventDay = getFormatDate(Common.serverFormat,
                            "EEE, dd MMM yyyy", eventDataList.get(i).getDate(), timeZone);
                    selectEvent.set(eventDay.get(Calendar.YEAR), eventDay.get(Calendar.MONTH),
                            eventDay.get(Calendar.DAY_OF_MONTH));

                    if (current.equals(selectEvent)) {
                        arrayList.add(eventDataList.get(i));
                    }
                }
                // The date handed to the list screen is formatted with Common.serverFormat.
                SimpleDateFormat output = new SimpleDateFormat(Common.serverFormat);
                String d = output.format(date);

                Intent intent = new Intent(this, EventListActivity.class);
                // ArrayList is Serializable, so the matches travel as a serializable extra;
                // EventListActivity reads them back with getSerializableExtra.
                intent.putExtra("eventlist", arrayList);
                intent.putExtra("eventdate", d);
                startActivity(intent);
            } catch (Exception e) {
                // Any exception, including a failed parse of a stored date, stops the list screen
                // from opening.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onRightButtonClick() {
        updateCalendar(true);
    }

    @Override
    public void onLeftButtonClick() {
        updateCalendar(false);
    }

    /**
     * Moves one month forward or back and requests it; Calendar.add rolls the year, so going
     * forward from December 2024 sends Months=1 and Years=2025.
     */
    private void updateCalendar(boolean isForward) {

        if (isForward) {
            currentCalender.add(Calendar.MONTH, 1);
        } else {
            currentCalender.add(Calendar.MONTH, -1);
        }

        fetchCalendarByVolley(SchoolId, sessionId, String.valueOf(currentCalender.get(Calendar.MONTH) + 1),
                String.valueOf(currentCalender.get(Calendar.YEAR)), studentId, 1);

        // The widget is rebuilt right after the request is queued; days are marked when the reply
        // arrives.
        calendarView.initializeCalendar(currentCalender);
    }

    @Override
    public void onTitleClick() {
        // Resets the view to the current month, but requests monthData and yearData from onCreate,
        // which hold the month the activity opened on.
        if (monthData != null && yearData != null) {
            currentCalender = Calendar.getInstance();

            fetchCalendarByVolley(SchoolId, sessionId, monthData, yearData, studentId, 1);
            calendarView.initializeCalendar(currentCalender);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
