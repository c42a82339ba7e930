/*
 * Shows a month calendar of school events and the events of a selected day. On creation and on
 * each month change, a Volley GET fetches that month's events. Each event's start-to-end range is
 * expanded into single days, and only days inside the requested month are kept. Those days are
 * marked on the calendar with a color and collected into eventDataList. onDateSelected filters
 * that list down to the tapped day for the recycler. currentCalender tracks the month on screen,
 * and eventDataList is replaced by each fetch.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.EventAdapter;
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

public class EventFragment extends Fragment implements RobotoCalendarTextView.RobotoCalendarListener, View.OnClickListener {
    RecyclerView rvevent;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ScrollView scroll;
    String MYPREF = "myPref";
    private static final String TAG = "Mira";
    private RobotoCalendarTextView calendarView;
    private String timeZone = "UTC";
    private Calendar currentCalender;
    String sessionId, studentId, SchoolId;
    String monthData, yearData;
    TextView tvblank, tvdate, tvday;
    String firstdateoftheweek, firstdayOfTheWeek;
    ArrayList<EventData> eventDataList;
    ArrayList<EventData> eventDataArrayList;
    EventAdapter eventAdapter;

    public static EventFragment newInstance() {
        EventFragment fragment = new EventFragment();
        return fragment;
    }

    /**
     * Returns every day from the start to the end date, both included. Both are parsed as "dd MMM
     * yyyy" with English month names. For example, the 30th of a 31-day month through the 2nd of
     * the next gives four dates. An end before the start gives an empty list. A parse failure is
     * logged and also gives an empty list, because both parses happen before the loop.
     */
    private static List<Date> getDates(String dateString1, String dateString2) {
        List<Date> dates = new ArrayList<Date>();
        DateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            Date date1 = df.parse(dateString1);
            Date date2 = df.parse(dateString2);

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);

            while (!cal1.after(cal2)) {
                dates.add(cal1.getTime());
                cal1.add(Calendar.DATE, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View v = inflater.inflate(R.layout.fragment_event, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "event_calendar");
        editor.commit();
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        SchoolId = sharedPreferences.getString("SCHOOL_ID", "");
        // The calendar widget reports day taps and month navigation back to this fragment through
        // the RobotoCalendarListener methods below.
        calendarView = (RobotoCalendarTextView) v.findViewById(R.id.fragment_attendance_robot_calnder);
        tvdate = (TextView) v.findViewById(R.id.tvdate);
        tvday = (TextView) v.findViewById(R.id.tvday);
        rvevent = (RecyclerView) v.findViewById(R.id.rvevent);
        scroll = (ScrollView) v.findViewById(R.id.scroll);
        tvblank = (TextView) v.findViewById(R.id.tvblank);
        Util.setActName(getActivity(), "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvevent.setLayoutManager(layoutManager);
        // The recycler starts with an empty list. It is filled only when a day is selected.
        eventDataArrayList = new ArrayList<EventData>();
        eventAdapter = new EventAdapter(getActivity(), eventDataArrayList);
        rvevent.setAdapter(eventAdapter);

        currentCalender = Calendar.getInstance();
        calendarView.initializeCalendar(Calendar.getInstance());

        calendarView.setRobotoCalendarListener(this);
        // Calendar.MONTH is zero-based, so 1 is added and single digits are padded. A month index
        // of 2 becomes 3 and then "03". The padding matters because the response filter compares
        // against two-digit month text from "dd-MM-yyyy".
        int month = currentCalender.get(Calendar.MONTH) + 1;
        if (month < 10) {
            monthData = String.format("%02d", month);
        } else {
            monthData = String.valueOf(currentCalender.get(Calendar.MONTH) + 1);
        }
        yearData = String.valueOf(currentCalender.get(Calendar.YEAR));
        calendarView.markDayAsSelectedDay(currentCalender.getTime());
        try {

            // The day name and day number are taken from the current date. They are kept in
            // firstdayOfTheWeek and firstdateoftheweek so month changes and title clicks can
            // restore this header.
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
            firstdayOfTheWeek = dayFormat.format(new Date());
            tvday.setText(firstdayOfTheWeek);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
            firstdateoftheweek = dateFormat.format(new Date());
            tvdate.setText(firstdateoftheweek);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The login type is always 1 for this request.
        fetchCalendarByVolley(SchoolId, sessionId, monthData, yearData, studentId, 1);
        return v;
    }

    /**
     * Builds the query string from the given ids, month and year, sends a GET through the shared
     * request queue, and handles the JSON answer asynchronously. Status "1" means the data array
     * is expanded and marked. Any other status shows the message as a toast. Network errors are
     * only logged. The getParams override returns an empty map.
     */
    private void fetchCalendarByVolley(String SchoolId, String SessionId, final String months, String years, String StudentId, int logintype) {
        String URL = "https://webapi.school-portal.example/test/API/EventCalender?SchoolID=" + SchoolId + "&SchoolSessionID="+SessionId+"&Months="+months+"&Years="+years+"&StaffStudentID="+StudentId+"&LoginType="+logintype;
        // The new list replaces the field that onDateSelected reads. Events of the previously
        // shown month stop being found as soon as a new month is requested, before its answer
        // arrives.
        eventDataList = new ArrayList<EventData>();
        // this month's list: an answer for a month left meanwhile must not fill the month shown
        final ArrayList<EventData> monthEvents = eventDataList;
        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "fetchCalendarByVolley: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");
                    if (status.equals("1")) {
                        // These variables are declared outside the loop, so each event overwrites
                        // the previous event's values.
                        String EventName = "", EventDescription = "", StartDate = "", EndDate = "", ClassName = "";
                        JSONArray events = jsonObject.getJSONArray("data");
                        // dotcolor and color are set only when ClassName matches one of the known
                        // names. For an unknown name they keep the previous event's values, or 0
                        // for the first event.
                        int dotcolor = 0, color=0;
                        for (int i = 0; i < events.length(); i++) {
                            JSONObject innerObj = events.getJSONObject(i);
                            EventName = innerObj.getString("EventName");
                            EventDescription = innerObj.getString("EventDescription");
                            StartDate = innerObj.getString("StartDate");
                            EndDate = innerObj.getString("EndDate");
                            ClassName = innerObj.getString("ClassName");
                            // Each class name maps to a color resource for the marker and a
                            // numeric code passed to the calendar. bgm-purple and bgm-blue share
                            // the same color but get different codes, 6 and 7.
                            if (ClassName.equals("bgm-red")) {
                                dotcolor = R.color.titleColor;
                                color=1;
                            }if (ClassName.equals("bgm-green")) {
                                dotcolor = R.color.tlightgreen;
                                color=2;
                            }if (ClassName.equals("bgm-amber")) {
                                dotcolor = R.color.torange;
                                color=3;
                            }if (ClassName.equals("bgm-teal")) {
                                dotcolor = R.color.tblue;
                                color=4;
                            }if (ClassName.equals("bgm-cyan")) {
                                dotcolor = R.color.blue;
                                color=5;
                            }if (ClassName.equals("bgm-purple")) {
                                dotcolor = R.color.tpurple;
                                color=6;
                            }if (ClassName.equals("bgm-blue")) {
                                dotcolor = R.color.tpurple;
                                color=7;
                            }
                            // A multi-day event becomes one entry per day, so each day can be
                            // marked and later matched on its own.
                            List<Date> dates = getDates(StartDate, EndDate);
                            for (Date date : dates) {
                                EventData eventData = new EventData();
                                try {
                                    System.out.println(date);
                                    // Each day is formatted as "dd-MM-yyyy". The middle part of
                                    // the split is the two-digit month. A day in the third month
                                    // yields "03", which matches the padded months value "03".
                                    // Days of the range that spill into a neighbouring month are
                                    // dropped.
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                    String toDate = sdf.format(date);
                                    String eventdate =toDate.split("-")[1];
                                    // only keep days that fall in the requested month
                                    if (eventdate.equals(months)) {
                                        eventData.setDate(toDate);
                                        eventData.setEventdescription(EventDescription);
                                        eventData.setEventname(EventName);

                                        // The day is marked on the calendar before it is stored.
                                        // If marking throws, the catch below skips that day
                                        // entirely, so it is neither marked nor listed.
                                        visibleFont(toDate, EventName,dotcolor,color);
                                        monthEvents.add(eventData);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        Common.normalToast(getActivity(), msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: " + error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };

// Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Parses the "dd-MM-yyyy" text with the Common.serverFormat pattern through getFormatDate. It
     * resolves the given color resource id to a color value and passes the last argument unchanged
     * to the calendar's visibleFont.
     */
    private void visibleFont(String date, String eventname, int color,int dottext) {
        calendarView.visibleFont(getFormatDate(Common.serverFormat, "dd-MM-yyyy", date, timeZone), eventname, getResources().getColor(color),dottext);
    }

    @Override
    public void onClick(final View view) {
        int id = (int) view.getTag();
        Bundle bundle = new Bundle();
        bundle.putLong("date", calendarView.getCurrentDate().getTime());
    }

    /**
     * Nothing happens until eventDataList exists, that is, until a fetch has started.
     */
    @Override
    public void onDateSelected(Date date) {
        if (eventDataList != null) {
            // For each stored event, the event's day of the month is copied onto a calendar set to
            // the tapped date. The event matches only if the two calendars are then equal.
            // Matching uses the day number alone, so the list must hold only the shown month,
            // which the month filter in the response ensures.
            Calendar c1 = Calendar.getInstance();
            c1.setTime(date);
            try {
                eventDataArrayList = new ArrayList<EventData>();
                for (int i = 0; i < eventDataList.size(); i++) {
                    Calendar c2 = Calendar.getInstance();
                    c2.setTime(date);
                    Calendar calendar = getFormatDate(Common.serverFormat, "EEE, dd MMM yyyy", eventDataList.get(i).getDate(), timeZone);
                    c2.set(Calendar.DATE, calendar.get(Calendar.DATE));
                    if(c1.equals(c2)){
                        eventDataArrayList.add(eventDataList.get(i));
                    }
                }
                // The header always shows the tapped day's name and number, whether or not events
                // were found.
                String toDate = new SimpleDateFormat(Common.serverFormat).format(date);
                SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
                String datayefn = dayFormat.format(date);
                String datedatte = dateFormat.format(date);
                tvdate.setText(String.valueOf(datedatte));
                tvday.setText(String.valueOf(datayefn));

                // A new adapter is set in both cases. Found events scroll the view to the bottom
                // and hide the blank text. No events shows a toast and the blank text, with an
                // empty list.
                if (eventDataArrayList != null && eventDataArrayList.size() > 0) {
                    eventAdapter = new EventAdapter(getActivity(), eventDataArrayList);
                    rvevent.setAdapter(eventAdapter);
                    scroll.fullScroll(View.FOCUS_DOWN);
                    tvblank.setVisibility(View.GONE);
                } else {
                    eventAdapter = new EventAdapter(getActivity(), eventDataArrayList);
                    rvevent.setAdapter(eventAdapter);
                    Common.normalToast(getActivity(), "No Events on this Date");
                    tvblank.setVisibility(View.VISIBLE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRightButtonClick() {
        this.updateCalendar(true);
    }

    @Override
    public void onLeftButtonClick() {
        this.updateCalendar(false);
    }

    /**
     * Resets the header to today's values and empties the event list. It then moves
     * currentCalender one month forward or back; Calendar rolls the year, so moving forward from
     * the twelfth month gives the first month of the next year. Finally it fetches that month with
     * a padded month number. The request is queued before the widget is reinitialized, but its
     * response is handled later on the main thread, so the markers land on the reinitialized
     * month.
     */
    private void updateCalendar(boolean incr) {
        tvdate.setText(firstdateoftheweek);
        tvday.setText(firstdayOfTheWeek);
        eventDataArrayList = new ArrayList<EventData>();
        eventAdapter = new EventAdapter(getActivity(), eventDataArrayList);
        rvevent.setAdapter(eventAdapter);
        if (incr) {
            currentCalender.add(Calendar.MONTH, 1);
        } else {
            currentCalender.add(Calendar.MONTH, -1);
        }
        int month = currentCalender.get(Calendar.MONTH) + 1;
        String monthDta;
        if (month < 10) {
            monthDta = String.format("%02d", month);
        } else {
            monthDta = String.valueOf(currentCalender.get(Calendar.MONTH) + 1);
        }
        String yearDta = String.valueOf(currentCalender.get(Calendar.YEAR));
        fetchCalendarByVolley(SchoolId, sessionId, monthDta, yearDta, studentId, 1);
        calendarView.initializeCalendar(currentCalender);
    }

    /**
     * Returns to the current month. currentCalender is reset to now, but the request uses
     * monthData and yearData, which were computed once in onCreateView. The selected day is marked
     * again after reinitializing.
     */
    @Override
    public void onTitleClick() {
        tvdate.setText(firstdateoftheweek);
        tvday.setText(firstdayOfTheWeek);
        eventDataArrayList = new ArrayList<EventData>();
        eventAdapter = new EventAdapter(getActivity(), eventDataArrayList);
        rvevent.setAdapter(eventAdapter);
        if (monthData != null && yearData != null) {
            currentCalender = Calendar.getInstance();
            fetchCalendarByVolley(SchoolId, sessionId, monthData, yearData, studentId, 1);
            calendarView.initializeCalendar(currentCalender);
            calendarView.markDayAsSelectedDay(currentCalender.getTime());
        }
    }

    /**
     * Parses virtualday with the sampleformate pattern and returns it as a default-locale
     * Calendar. If parsing fails, value stays null and Calendar.setTime throws a
     * NullPointerException to the caller.
     */
    public Calendar getFormatDate(String sampleformate, String virtualformate, String virtualday, String timeZone) {
        SimpleDateFormat formatter = new SimpleDateFormat(sampleformate);
        SimpleDateFormat ft = new SimpleDateFormat(virtualformate, Locale.getDefault());
        DateFormatSymbols symbols = new DateFormatSymbols();
        final String[] DAYS = new String[]{"AM", "PM"};
        symbols.setAmPmStrings(DAYS);
        ft.setDateFormatSymbols(symbols);
        Date value = null;
        try {
            value = formatter.parse(virtualday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = java.util.Calendar.getInstance(Locale.getDefault());
        calendar.setTime(value);
        return calendar;
    }
}
