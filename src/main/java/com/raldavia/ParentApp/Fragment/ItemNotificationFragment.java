/*
 * Builds the notification screen. It saves "notice" as the current fragment, reads the student and
 * session ids from shared preferences, and shows a blocking progress dialog. It then fetches the
 * notification feed with a Volley GET. When the response has status "1", each month entry in
 * "data" becomes a card added to noticeLLayout. Each card holds a coloured month title, a divider
 * and a nested RecyclerView bound to that month's Notification items. Any other status shows the
 * empty-state layout. The progress dialog and progress bar are shared fields, shown before the
 * request and hidden by the response and error callbacks.
 */
package com.raldavia.ParentApp.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.NotificationAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Notification;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inflated, fetches once per onCreateView, and fills its layout from the network callback; it
 * keeps no list of its own that survives between callbacks.
 */
public class ItemNotificationFragment extends Fragment {

    /**
     * Filled from preferences in onCreateView before the fetch, because fetchNotificationByVolley
     * trims both into the query string. Each falls back to "" when its key is absent.
     */
    String studentId, sessionId;
    LinearLayout linearLayout, noticeLLayout, noImagLayout;
    RecyclerView recyclerView;
    NotificationAdapter notificationAdapter;
    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Preference file name; LectureFeedbackDateFragment reads the same keys (SESSION_ID, STUD_ID,
     * FRAGMENT) from a file of the same name.
     */
    String MYPREF = "myPref";
    ProgressBar progressBar;
    TextView textview;
    LinearLayout.LayoutParams layoutparams;
    CardView cardview;
    ScrollView scrollView;

    /**
     * Modal dialog shown in onCreateView; only the response and error callbacks dismiss it.
     */
    ProgressDialog progress;
    private static final String TAG = "Avery";

    public static ItemNotificationFragment newInstance() {
        return new ItemNotificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Holds the inflated root so the callbacks' target layouts, found from it, stay reachable
     * after onCreateView returns.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_item_notification, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // commit() writes synchronously, so the FRAGMENT marker is stored before the request
        // starts.
        editor.putString("FRAGMENT", "notice");
        editor.commit();
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");

        Util.setActName(getActivity(), "");

        context = getActivity();
        linearLayout = new LinearLayout(getActivity());

        noticeLLayout = view.findViewById(R.id.noticeLayout);
        noImagLayout = view.findViewById(R.id.noImagLayout);
        progressBar = view.findViewById(R.id.progress_bar);

        progress = new ProgressDialog(getActivity());
        // Hidden up front; only a non-"1" status makes it visible again.
        noImagLayout.setVisibility(View.GONE);

        progress.setMessage("Please Wait....!");
        // Shown before the request so that whichever callback runs first can dismiss it.
        progress.show();

        // Runs last, after every view lookup, because the callbacks use noticeLLayout,
        // noImagLayout and progressBar. The request is asynchronous, so the view is returned
        // before any data arrives.
        fetchNotificationByVolley();


        return view;
    }

    /**
     * Sends one GET for the stored student and session and turns the JSON reply into one card per
     * month. The cards are appended to noticeLLayout in the order of the "data" array.
     */
    private void fetchNotificationByVolley() {
        progressBar.setVisibility(View.VISIBLE);

        Log.d(TAG, "fetchNotificationByVolley: ");

        final ArrayList<Notification> notificationlist = new ArrayList<>();

        // Both ids are trimmed before concatenation, so a stored " 42" is sent as "42".
        String url = "https://webapi.school.example/test/API/StudentNotificationDetail?StudentCurrentID=" + studentId.trim() + "&SchoolSessionID=" + sessionId.trim();

        Log.d(TAG, "fetchNotificationByVolley: url = " + url);

        // Volley delivers both listeners on the main thread, which is why they can add and change
        // views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Status is compared as a string; a missing "status" key throws
                            // JSONException and skips straight to the catch below.
                            if (status.equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject mainjsonobject = jsonArray.getJSONObject(i);

                                    String monthName = mainjsonobject.getString("MonthName");
                                    Log.d(TAG, "onResponse: " + monthName);

                                    // A fresh list per month means each card's adapter receives
                                    // only that month's items.
                                    final ArrayList<Notification> notificationlist = new ArrayList<>();

                                    // optJSONArray yields null when the key is absent or not an
                                    // array. The inner loop's null guard then leaves the card with
                                    // an empty list instead of failing.
                                    JSONArray notificationjsonarray = mainjsonobject.optJSONArray("NotificationDetailWithAttachmentModelList");

                                    //ALLOCATE DYNAMIC CARD VIEW TO DISPLAY TITLE
                                    cardview = new CardView(context);
                                    // The field is overwritten for every month, and the inner
                                    // vertical layout reuses the same params as the card.
                                    layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // setMargins takes raw pixels, so these gaps do not scale with
                                    // screen density.
                                    layoutparams.setMargins(10, 5, 10, 5);
                                    cardview.setLayoutParams(layoutparams);
                                    cardview.setRadius(10f);
                                    cardview.setPadding(25, 25, 25, 25);
                                    cardview.setCardBackgroundColor(Color.WHITE);
                                    cardview.setMaxCardElevation(30f);
                                    cardview.setMaxCardElevation(6f);

                                    //ALLOCATE DYNAMIC LINEAR LAYOUT INSIDE CARD VIEW
                                    LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layout_params.setMargins(10, 10, 10, 10);

                                    LinearLayout linear = new LinearLayout(getContext());
                                    linear.setOrientation(LinearLayout.VERTICAL);
                                    linear.setLayoutParams(layoutparams);

                                    //ALLOCATE DYNAMIC TEXT VIEW INSIDE LINEAR
                                    TextView textview = new TextView(getActivity());
                                    textview.setLayoutParams(layout_params);
                                    textview.setText(monthName);
                                    textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                    textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    textview.setTextColor(Color.RED);
                                    // The accent colour passed to the adapter cycles with the
                                    // month index i % 4: 0 gives red, 1 gives green, 2 gives blue.
                                    // For index 3, no branch runs, so the title keeps Color.RED
                                    // and the accent keeps this default. For example, i = 5 gives
                                    // 5 % 4 = 1, a green title, and the lighter green accent.
                                    int textcolor = Color.parseColor("#ff4c4c");
                                    if (i % 4 == 0) {
                                        Log.d(TAG, "onBindViewHolder: 0");
                                        textview.setTextColor(Color.parseColor("#ff0000"));
                                        textcolor = Color.parseColor("#ff4c4c");
                                    } else if (i % 4 == 1) {
                                        Log.d(TAG, "onBindViewHolder: 1");
                                        textview.setTextColor(Color.parseColor("#008000"));
                                        textcolor = Color.parseColor("#4ca64c");
                                    } else if (i % 4 == 2) {
                                        Log.d(TAG, "onBindViewHolder: 2");
                                        textview.setTextColor(Color.parseColor("#0000ff"));
                                        textcolor = Color.parseColor("#4c4cff");
                                    }


                                    //horizontal line as a separator
                                    LinearLayout.LayoutParams line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                                    View viewline = new View(getActivity());
                                    viewline.setLayoutParams(line);
                                    viewline.setBackgroundColor(Color.parseColor("#50000000"));

                                    //ADD THE LAYOUT PARAMS TO RECYCLERVIEW
                                    RecyclerView recyclerView = new RecyclerView(getActivity());
                                    recyclerView.setLayoutParams(layout_params);


                                    //ALLOCATE LABLELS AND ALIGNMENT IN CARD VIEW
                                    linear.addView(textview);
                                    linear.addView(viewline);
                                    linear.addView(recyclerView);
                                    cardview.addView(linear);

                                    // Cards are only ever appended here; nothing in this class
                                    // removes earlier cards.
                                    noticeLLayout.addView(cardview);


                                    for (int j = 0; notificationjsonarray != null && j < notificationjsonarray.length(); j++) {
                                        Notification notification = new Notification();
                                        JSONObject jsonObject1 = notificationjsonarray.getJSONObject(j);
                                        notification.setMonthName(monthName);
                                        // getString throws JSONException on a missing key. That
                                        // stops the remaining months, while cards already added
                                        // stay on screen.
                                        notification.setDates(jsonObject1.getString("Dates"));
                                        notification.setAttachmentFile(jsonObject1.getString("AttachmentFile"));
                                        notification.setNotificationDetail(jsonObject1.getString("NotificationDetail"));
                                        // isNull is true for both a missing key and a JSON null,
                                        // so either case stores "" instead of reading the value
                                        // with getString.
                                        if (jsonObject1.isNull("RichDetail")) {
                                            notification.setLinkDetail("");
                                        } else {
                                            notification.setLinkDetail(jsonObject1.getString("RichDetail"));
                                        }
                                        notification.setDateTime(jsonObject1.getString("DatesDateTime"));

                                        notificationlist.add(notification);
                                        progress.dismiss();

                                    }
                                    // The adapter gets this month's list and the accent colour
                                    // chosen above.
                                    NotificationAdapter notificationAdapter = new NotificationAdapter(getActivity(), notificationlist, textcolor);
                                    // Every nested RecyclerView needs its own layout manager or it
                                    // lays out nothing.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    recyclerView.setAdapter(notificationAdapter);
                                    Log.d(TAG, "onResponse: " + notificationlist.size());
                                    progress.dismiss();
                                    // Runs once per month; after the first month, the bar is
                                    // already hidden.
                                    progressBar.setVisibility(View.GONE);

                                }
                            } else {
                                // Reached for any status other than "1": a toast, both progress
                                // indicators hidden, and the empty-state layout shown.
                                Common.normalToast(context.getApplicationContext(), "No Notifications Found");
                                progress.dismiss();
                                progressBar.setVisibility(View.GONE);
                                noImagLayout.setVisibility(View.VISIBLE);

                            }

                        } catch (JSONException e) {
                            // A parse failure is only logged; any cards built before it remain
                            // visible.
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides both indicators but leaves the empty-state layout hidden, so a network
                // failure shows a blank list.
                Log.d(TAG, "onErrorResponse: " + error.getMessage());
                progress.dismiss();
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return null;
            }
        };
        // Queued on the app-wide request queue held by the ApplicationController singleton.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

}
