/*
 * Builds the home screen of the parent app. It reads the student, session, school, standard and
 * division identifiers from the "myPref" shared preferences, then fills a four-column grid of menu
 * modules and expandable cards for today's attendance and homework. Once the first layout is done,
 * it requests the session dates, which are written back into preferences, and the menu list, both
 * through the app-wide Volley queue; swipe-to-refresh requests only the menu again. Attendance is
 * requested over Volley and homework over Retrofit, each only when its card is expanded. Every
 * response arrives asynchronously and updates views and the refresh spinner directly, while
 * ConnectivityReceiver is checked before loading and a dialog reports being offline.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.ModuleAdapter;
import com.raldavia.ParentApp.Adapter.TodayHomeworkAdapter;
import com.raldavia.ParentApp.Adapter.TodayNoticeAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.ConnectivityReceiver;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.ButtonRights;
import com.raldavia.ParentApp.Model.Datum;
import com.raldavia.ParentApp.Model.EventData;
import com.raldavia.ParentApp.Model.Example;
import com.raldavia.ParentApp.Model.Notification;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;
import com.raldavia.yudiz.calendar.RobotoCalendarTextView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The fragment registers itself as the swipe layout's refresh listener in onCreateView, and it
 * calls its own connectivity callback with false whenever a load is attempted while offline.
 */
public class ItemHomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Takes no arguments and sets no Bundle, so each instance gets all of its identifiers from
     * shared preferences when its view is created.
     */
    public static ItemHomeFragment newInstance() {
        ItemHomeFragment fragment = new ItemHomeFragment();
        return fragment;
    }

    ModuleAdapter moduleAdapter;
    /**
     * Rebuilt from scratch on each successful menu response; it holds only the entries whose
     * IsVisible value is "1", in the order the server sent them.
     */
    ArrayList<ButtonRights> buttonRightsArrayList;
    ProgressBar progressBar;
    RecyclerView rvTodayHomework, rvTodaynotification, rvbuttons;
    private TodayHomeworkAdapter todayHomeworkAdapter;
    private TodayNoticeAdapter todayNoticeAdapter;
    /**
     * date is today's date as yyyy-MM-dd with the US locale, computed once per onCreateView and
     * sent as the date parameter of the attendance and homework requests.
     */
    private String date, timeZone = "UTC";
    /**
     * txtTodayHomework and txtTodayNotice are images shown in place of their lists when a response
     * has no entries.
     */
    ImageView txtTodayHomework, imgattendance, imghomework, imgnotification, txtTodayNotice;
    TextView txtTodaysAttendance;
    SwipeRefreshLayout swipeRefreshLayout;
    Context context;
    SharedPreferences sharedPreferences;
    List<EventData> eventDataList;
    String monthData, yearData;
    SharedPreferences.Editor editor;
    /**
     * Name of the preference file that is read for the identifiers and written with FRAGMENT,
     * START_DATE, END_DATE and visible.
     */
    String MYPREF = "myPref";
    /**
     * Read as strings that default to empty. The homework click handler passes them to
     * Integer.parseInt, which throws NumberFormatException on an empty or non-numeric value.
     */
    String SchoolId, sessionId, studentId;
    /**
     * Default to 0 when the preference keys are missing.
     */
    Integer stdId, divId;
    String TAG = "ItemHomeFragment";
    /**
     * Holds the homework items from the latest successful response and is reset to an empty list
     * before each homework request.
     */
    List<Datum> attachmentLists;
    boolean zoomenable;
    private RobotoCalendarTextView calendarView;
    RelativeLayout rlhomework, rlnotification, rlattendance;
    private Calendar currentCalender;
    CardView cardviehw, cardviewnotif, cardvieatt;
    /**
     * Working copy of the "visible" preference, read while the menu response is parsed.
     */
    boolean visible;

    /**
     * Parses both strings as "dd MMM yyyy" in the default locale and returns every calendar day
     * from the first to the second, both inclusive, one day apart. For the 1st and 3rd of the same
     * month it returns three dates, and if the first date is later than the second it returns an
     * empty list. A parse failure is only printed, which leaves the date null, and the following
     * setTime call then throws.
     */
    private static List<Date> getDates(String dateString1, String dateString2) {
        ArrayList<Date> dates = new ArrayList<Date>();
        DateFormat df1 = new SimpleDateFormat("dd MMM yyyy");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance(); // Get the Calendar instance
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance(); // Get the Calendar instance
        cal2.setTime(date2);
        // Both parsed dates fall at midnight, so when the loop reaches the end day the two times
        // are equal, !after is still true, and the end day is included.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Fragments must have a public no-argument constructor so the framework can recreate them.
     */
    public ItemHomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_item_home, container, false);
        v.startAnimation(AnimationUtils.loadAnimation(container.getContext(), R.anim.item_animation_fall_down));
        // Kept so the network callbacks and the connectivity dialog can reach a Context later.
        context = getActivity();
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Records "home" under FRAGMENT. commit() writes synchronously before the method
        // continues.
        editor.putString("FRAGMENT", "home");
        editor.commit();
        // Identifiers are read only here, so changes to these preferences take effect only when
        // the view is created again.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        SchoolId = sharedPreferences.getString("SCHOOL_ID", "");
        stdId = sharedPreferences.getInt("Standard_Id", 0);
        divId = sharedPreferences.getInt("Division_id", 0);
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        System.out.println("--------- Date -----------" + date); // showing the date
        Util.setActName(getActivity(), "");

        txtTodaysAttendance = v.findViewById(R.id.txtTodaysAttendance);
        rvTodayHomework = v.findViewById(R.id.rvTodayHomework);
        rvTodaynotification = v.findViewById(R.id.rvTodayNotification);
        txtTodaysAttendance = v.findViewById(R.id.txtTodaysAttendance);
        txtTodayHomework = v.findViewById(R.id.todayNoticeText);
        txtTodayNotice = v.findViewById(R.id.todayNoticeText1);
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        rvbuttons = v.findViewById(R.id.rvbuttons);
        progressBar = v.findViewById(R.id.progress_bar);
        rlhomework = v.findViewById(R.id.rlhomework);
        rlnotification = v.findViewById(R.id.rlnotification);
        rlattendance = v.findViewById(R.id.rlattendance);
        imgattendance = v.findViewById(R.id.imgAttendancedown);
        imghomework = v.findViewById(R.id.imgHomeworkdown);
        imgnotification = v.findViewById(R.id.imgNotificationdown);
        cardviehw = v.findViewById(R.id.cardviewhw);
        cardviewnotif = v.findViewById(R.id.cardviewnotif);
        cardvieatt = v.findViewById(R.id.cardviewatt);
        // The homework placeholder starts hidden, and only the homework response shows it again.
        txtTodayHomework.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The menu grid uses four columns, and its adapter is set later, when the menu response
        // arrives.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 4);
        rvbuttons.setLayoutManager(mgr);
        // The notices card starts hidden, so its toggle below only matters if the card is made
        // visible.
        cardviewnotif.setVisibility(View.GONE);
        // Each card toggles its detail panel and swaps the arrow icon. Attendance is requested
        // again every time the panel opens, so opening it repeatedly sends repeated requests.
        cardvieatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlattendance.getVisibility() == View.VISIBLE) {
                    rlattendance.setVisibility(View.GONE);
                    imgattendance.setImageResource(R.mipmap.downarrow);
                } else {
                    rlattendance.setVisibility(View.VISIBLE);
                    imgattendance.setImageResource(R.mipmap.uparrow);
                    fetchTodayAttendanceByVolley(studentId, date);
                }

            }
        });
        cardviehw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlhomework.getVisibility() == View.VISIBLE) {
                    rlhomework.setVisibility(View.GONE);
                    imghomework.setImageResource(R.mipmap.downarrow);
                } else {
                    rlhomework.setVisibility(View.VISIBLE);
                    imghomework.setImageResource(R.mipmap.uparrow);
                    // The string identifiers are converted here on every expand, and an empty
                    // preference value throws before any request is made.
                    fetchTodayHomework(Integer.parseInt(studentId), Integer.parseInt(sessionId), date, Integer.parseInt(SchoolId), stdId, divId);
                }
            }
        });
        // Toggling the notices panel changes only its visibility and arrow and starts no request.
        cardviewnotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlnotification.getVisibility() == View.VISIBLE) {
                    rlnotification.setVisibility(View.GONE);
                    imgnotification.setImageResource(R.mipmap.downarrow);
                } else {
                    rlnotification.setVisibility(View.VISIBLE);
                    imgnotification.setImageResource(R.mipmap.uparrow);
                }
            }
        });
        /**
         * Loads session dates and menu options once the layout is attached
         */
        swipeRefreshLayout.post(new Runnable() {
            // Posting to the view's queue runs this after the layout is attached. Both fetches
            // only enqueue requests, so the spinner is turned on and back off before any response
            // arrives.
            @Override
            public void run() {

                if (checkConnection()) {
                    swipeRefreshLayout.setRefreshing(true);
                    // Reads SESSION_ID again from preferences, which gives the same value as
                    // sessionId because both come from that key.
                    fetchSessionDatesByVolly(sharedPreferences.getString("SESSION_ID", ""));
                    fetchoptionsByVolley(SchoolId);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // When offline, neither request is sent and the connection-error dialog is
                    // shown instead.
                    onNetworkConnectionChanged(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        return v;
    }

    /**
     * Returns ConnectivityReceiver's state at the moment of the call. Each caller checks it again
     * rather than caching it.
     */
    private boolean checkConnection() {
        return ConnectivityReceiver.isConnected();
    }

    /**
     * Requests the session detail for the given id. When status is "1", it takes StartDate and
     * EndDate from the data object, keeps each one up to its first space, and stores them as
     * START_DATE and END_DATE. When offline it shows only a toast and still enqueues the request.
     */
    private void fetchSessionDatesByVolly(String schoolSessionId) {
        Log.d(TAG, "fetchNotificationByVolley: ");
        if (checkConnection()) {
            Log.d(TAG, "onCreate: connected");
        } else {
            Common.normalToast(getActivity(), "Not connected");
        }
        String url = "https://webapi.school.example/test/API/getSessionDetail?SchoolSessionID=" + schoolSessionId;
        Log.d(TAG, "fetchSessionDatesByVolly: "+"url : "+url);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.d(TAG, "onResponse: " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            // data is read as JSON text and parsed again into an object, which
                            // throws JSONException if it is not an object.
                            String getData = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(getData);
                            String startDate = jsonObject1.getString("StartDate");
                            String endDate = jsonObject1.getString("EndDate");
                            // Keeps the text before the first space, so "D T" stores "D". A value
                            // with no space is stored whole.
                            String array[] = startDate.split(" ");
                            Log.d(TAG, "startDate: "+array[0]);
                            editor.putString("START_DATE",array[0]);
                            editor.commit();
                            String array2[] = endDate.split(" ");
                            Log.d(TAG, "endDate: "+array2[0]);
                            editor.putString("END_DATE",array2[0]);
                            editor.commit();
                         }else {
                            Common.normalToast(getActivity(), "No session Found");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.d(TAG, "onErrorResponse: " + error.getMessage())) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return null;
            }
        };
        // Timeout of 60 s with one retry. Volley adds the timeout times the multiplier 1.0 before
        // retrying, so the retry waits up to 120 s.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1,
                1.0f));
        // Volley delivers the response and error callbacks on the main thread, which is why they
        // can update views directly.
        ApplicationController.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Requests today's attendance for the student. When status is "1", intIsAttendance "0" shows
     * Absent in red, "1" shows Present in green, "-1" shows a dash in red, and any other value
     * leaves the text unchanged. Any other status shows a toast.
     */
    private void fetchTodayAttendanceByVolley(String studentId, String date) {
        Log.d(TAG, "fetchOutstandingFeeByVolley: ");
        if (checkConnection()) {
            Log.d(TAG, "onCreate: connected");
        }
        // The student id is trimmed and the date is appended without URL encoding. The yyyy-MM-dd
        // format needs none.
        String url = "https://webapi.school.example/test/API/TodayAttendanceV1" + "?StudentCurrentID=" + studentId.trim() +
                "&Date=" + date;
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.d(TAG, "onResponse: " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            String array = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(array);
                            String shortnAttendence = jsonObject1.getString("intIsAttendance");
                            // These are separate checks, but the three values are distinct, so at
                            // most one branch runs.
                            if (shortnAttendence.equals("0")) {
                                txtTodaysAttendance.setText("Absent");
                                txtTodaysAttendance.setTextColor(Color.parseColor("#B22222"));

                            }
                            if (shortnAttendence.equals("1")) {
                                txtTodaysAttendance.setText("Present");
                                txtTodaysAttendance.setTextColor(Color.parseColor("#008000"));
                            }
                            if (shortnAttendence.equals("-1")) {
                                txtTodaysAttendance.setText("        -");
                                txtTodaysAttendance.setTextColor(Color.parseColor("#B22222"));
                            }
                        } else {
                            Common.normalToast(context, "No Attendance Filled");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Placed after the try block, so the spinner stops after success, a bad status
                    // or a JSON error alike.
                    swipeRefreshLayout.setRefreshing(false);
                }, error -> {
            Log.d(TAG, "onErrorResponse: " + error.getMessage());
            swipeRefreshLayout.setRefreshing(false);
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return null;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1,
                1.0f));
        ApplicationController.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Fetches today's homework through Retrofit into Example and Datum models. A successful body
     * with status 1 shows the list, or the placeholder when the data is null or empty, and any
     * other status shows the placeholder. An HTTP error or a null body changes nothing, not even
     * the spinner.
     */
    private void fetchTodayHomework(Integer studentId, Integer sessionId, String date, Integer SchoolId, Integer stdId, Integer divId) {
        try {
            attachmentLists = new ArrayList<>();
            // A new service proxy is created from ApiClient on every call. Exceptions thrown while
            // building or enqueueing the call are caught by the outer block and logged.
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<Example> call = apiService.getTodayHomework(studentId, sessionId, date, SchoolId, stdId, divId);
            call.enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, retrofit2.Response<Example> response) {
                    if (response.isSuccessful()) {
                        Example data1 = response.body();
                        if (data1 != null) {
                            if (data1.getStatus() == 1) {
                                rvTodayHomework.setVisibility(View.VISIBLE);
                                txtTodayHomework.setVisibility(View.GONE);
                                try {
                                    if (data1.getData() != null && data1.getData().size() > 0) {
                                        txtTodayHomework.setVisibility(View.GONE);
                                        attachmentLists = data1.getData();
                                        // Every response installs a new layout manager and a new
                                        // adapter instead of updating the existing one.
                                        rvTodayHomework.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        todayHomeworkAdapter = new TodayHomeworkAdapter(getActivity(), attachmentLists, date);
                                        rvTodayHomework.setAdapter(todayHomeworkAdapter);
                                    } else {
                                        rvTodayHomework.setVisibility(View.GONE);
                                        txtTodayHomework.setVisibility(View.VISIBLE);
                                    }
                                    // The spinner is stopped only on this path. The status-not-1
                                    // branch leaves it as it is.
                                    swipeRefreshLayout.setRefreshing(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                rvTodayHomework.setVisibility(View.GONE);
                                txtTodayHomework.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                    // Only IOException, meaning a network failure, shows the internet error toast
                    // and stops the spinner. Other failures are ignored silently.
                    if (t instanceof IOException) {
                        Common.normalToast(context, context.getString(R.string.internet_error));
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

            });

        } catch (Throwable throwable) {
            Log.d(TAG, "fetchTodayHomework: " + throwable.getMessage());
            throwable.printStackTrace();
        }

    }

    /**
     * Requests today's notices for the student. When status is "1", it reads the data array from
     * its last element to its first and numbers each notice with its original 1-based position, so
     * three entries are listed as 3, 2, 1. Any other status shows the placeholder.
     */
    private void fetchTodayNotice(String date, String studentId) {
        Log.d(TAG, "fetchTodayNotice: ");
        if (checkConnection()) {
            Log.d(TAG, "onCreate: connected");
        } else {
            Common.normalToast(getActivity(), "Not connected");
        }
        // A one-element array gives the lambda a slot it can change, and each loop pass puts a new
        // Notification in it before adding that object to the list.
        final Notification[] noticeDetails = new Notification[1];
        String url = "https://webapi.school.example/test/API/TodayNotification" + "?TodayDate=" + date +
                "&StudentCurrentID=" + studentId.trim();

        final ArrayList<Notification> noticeArrayList = new ArrayList<>();
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.d(TAG, "onResponse: " + response);
                    try {
                        // The placeholder is hidden first, so an earlier "no notices" state is
                        // cleared even when parsing later fails.
                        txtTodayNotice.setVisibility(View.GONE);
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String notificationDetail = jsonObject1.getString("NotificationDetail");
                                String attachmentFile = jsonObject1.getString("AttachmentFile");
                                noticeDetails[0] = new Notification();
                                noticeDetails[0].setNotificationDetail(notificationDetail);
                                noticeDetails[0].setAttachmentFile(attachmentFile);
                                noticeDetails[0].setNum(i + 1);
                                noticeArrayList.add(noticeDetails[0]);
                            }
                            // A new adapter is built over the collected list for each response
                            // before it is attached.
                            todayNoticeAdapter = new TodayNoticeAdapter(getActivity(), noticeArrayList, date);
                            todayNoticeAdapter.notifyDataSetChanged();
                            rvTodaynotification.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvTodaynotification.setAdapter(todayNoticeAdapter);

                        } else {
                            txtTodayNotice.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block, so every response path, including a JSON error,
                    // stops the spinner.
                    swipeRefreshLayout.setRefreshing(false);
                }, error -> {
            Log.d(TAG, "onErrorResponse: " + error.getMessage());
            swipeRefreshLayout.setRefreshing(false);
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return null;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1,
                1.0f));
        ApplicationController.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Refreshing reloads only the menu grid. Attendance, homework and session dates are not
     * requested again, and the spinner stops right after the request is queued.
     */
    @Override
    public void onRefresh() {

        if (checkConnection()) {
            fetchoptionsByVolley(SchoolId);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            onNetworkConnectionChanged(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * With true, shows an informational dialog. With false, shows an error dialog that cannot be
     * cancelled, so back or an outside tap does not close it and only its Ok button does.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        if (isConnected) {
            Log.d(TAG, "onNetworkConnectionChanged: entered");
            // ContextThemeWrapper applies the myDialog style to the dialog without changing the
            // activity theme.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setTitle("Internet is Connected!!");
            builder.setMessage("Now you are connected. You can proceed but please don't disconnect, app may not work properly");
            // With a null listener, AlertDialog still dismisses itself when Ok is pressed.
            builder.setPositiveButton("Ok", null);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });

                }
            });
            builder.show();
        } else {
            // Exceptions while building or showing the offline dialog are only printed, so this
            // path never throws to its caller.
            try {
                Log.d(TAG, "onNetworkConnectionChanged: not entered");
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
                builder.setTitle("Internet Connection Error!!!");
                builder.setMessage("Please connect to internet to proceed further.");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", null);
                final AlertDialog alertDialog = builder.create();
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog) {

                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();

                            }
                        });

                    }
                });
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Requests the school's menu and builds the module grid from the entries whose IsVisible is
     * "1", placing a new ModuleAdapter on the grid. A missing key in any entry throws
     * JSONException, which drops the whole list. Request errors are only logged, and this method
     * never touches the spinner.
     */
    private void fetchoptionsByVolley(String schoolId) {

        Log.d(TAG, "fetchoptionsByVolley: ");
        // The school id is trimmed before it is appended to the query string.
        String url = "https://webapi.school.example/test/api/MobileMenuOrganizationWise" + "?SchoolID=" + schoolId.trim();
        Log.d(TAG, "fetchoptionsByVolley: " + url);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.d(TAG, "onResponse: " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        Log.d(TAG, "onResponse: " + status);
                        if (status.equals("1")) {
                            buttonRightsArrayList = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String MobileMenuName = jsonObject1.getString("MobileMenuName");
                                String MobileMenuOrganisationDisplayName = jsonObject1.getString("MobileMenuOrganisationDisplayName");
                                String view = jsonObject1.getString("IsVisible");
                                boolean android = jsonObject1.getBoolean("Android");
                                // SubMenuList is passed to ButtonRights unchanged as a JSONArray.
                                JSONArray subMenuList = jsonObject1.getJSONArray("SubMenuList");
                                // Entries that are not visible are skipped completely and do not
                                // affect the LMS flag.
                                if (view.equals("1")) {
                                    // A visible "LMS" entry sets the visible preference to true.
                                    // Other visible entries write false only when the stored value
                                    // is already false, so once true it stays true even on later
                                    // refreshes without LMS. For visible entries Attendance, LMS
                                    // and Fees with the flag false, Attendance writes false, LMS
                                    // writes true, and Fees reads true and leaves it.
                                    if (MobileMenuName.equals("LMS")){
                                        editor.putBoolean("visible",true);
                                        editor.commit();
                                    }else {
                                   visible = sharedPreferences.getBoolean("visible",false);
                                    if (visible==false) {
                                        editor.putBoolean("visible",false);
                                        editor.commit();
                                    }
                                    }
                                    ButtonRights buttonRights = new ButtonRights();
                                    buttonRights.setModulename(MobileMenuName);
                                    buttonRights.setDisplayname(MobileMenuOrganisationDisplayName);
                                    buttonRights.setView(view);
                                    buttonRights.setSubmenu(subMenuList);
                                    buttonRights.setAndroid(android);
                                    buttonRightsArrayList.add(buttonRights);
                                }
                            }
                            moduleAdapter = new ModuleAdapter(getActivity(), buttonRightsArrayList);
                            rvbuttons.setAdapter(moduleAdapter);
                        } else {
                            // Any status other than "1" shows a toast, and the grid keeps whatever
                            // adapter it already had.
                            Common.normalToast(getActivity(), "You do not have any rights!");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> Log.d(TAG, "onErrorResponse: "));
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1,
                1.0f));
        ApplicationController.getInstance().addToRequestQueue(postRequest);
    }
}
