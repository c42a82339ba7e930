/*
 * Shows the fees paid for one student in one school session. onCreateView reads the student and
 * session ids from the "myPref" preferences, binds the views and then calls
 * fetchPaidDetailsByVolley. That method queues a Volley GET whose listener fills the RecyclerView
 * with one row per payment and writes the summed amount into tvTotal. A status other than "1"
 * hides the details block and shows the not-paid image instead. onRefresh reruns the same fetch,
 * and each run builds a new list and adapter rather than adding to the previous ones.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.PaidDetailsAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.PaidDetailsObject;
import com.raldavia.ParentApp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the swipe-to-refresh callback so that a pull gesture repeats the whole fetch through
 * onRefresh.
 */
public class PaidDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "Mira";

    private TextView tvTotal;
    private RecyclerView rvPaidDetailsList;
    private PaidDetailsAdapter paidDetailsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Filled from preferences in onCreateView with an empty-string default, so a missing key puts
     * an empty id into the query instead of throwing.
     */
    String studentId;
    String sessionId;
    ImageView imgnotpaid;
    RelativeLayout rlpaiddetails;
    ProgressBar progressBar;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Preferences file name, shared with the timetable fragments that read the same STUD_ID and
     * SESSION_ID keys.
     */
    String MYPREF = "myPref";


    public PaidDetailsFragment() {
    }

    /**
     * Takes no arguments because every input comes from shared preferences rather than a Bundle.
     */
    public static PaidDetailsFragment newInstance() {
        return new PaidDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_paid_details, container, false);

        // Loads the animation with the container's context, so this fragment has to be inflated
        // into a parent view.
        Animation animation1 = AnimationUtils.loadAnimation(container.getContext(), R.anim.item_animation_fall_down);
        rootView.startAnimation(animation1);


        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The ids are read once per view creation, so a change in preferences takes effect only
        // when the view is rebuilt.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");

        Util.setActName(getActivity(), "");

        rvPaidDetailsList = (RecyclerView) rootView.findViewById(R.id.rvPaidDetailsList);

        imgnotpaid = (ImageView) rootView.findViewById(R.id.notpaidimg);
        // Starts hidden; only the non-success branch of the response listener makes it visible.
        imgnotpaid.setVisibility(View.GONE);
        rlpaiddetails = (RelativeLayout) rootView.findViewById(R.id.rlpaiddetails);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        tvTotal = (TextView) rootView.findViewById(R.id.tvTotal);

        // Called only after every view is bound, because the response listener writes to
        // progressBar, tvTotal, the list and the not-paid views.
        fetchPaidDetailsByVolley();

        return rootView;
    }

    private void fetchPaidDetailsByVolley()  {

        // Shown at the start of every fetch, refreshes included. The success, non-success and
        // network-error paths each hide it again.
        progressBar.setVisibility(View.VISIBLE);

        Log.d(TAG, "fetchPaidDetailsByVolley: ");

        /*
        * As GET request - passing params in URL
        * */

        String url = "https://webapi.schoolportal.example/test/API/StudentPaidFees?StudentCurrentID="+studentId.trim()+"&SchoolSessionID="+sessionId;

        // The ids travel in the query string of a GET request. The student id is trimmed, and the
        // session id is sent exactly as stored.
        Log.d(TAG, "fetchPaidDetailsByVolley: "+url);

        // A new list is made on each call and captured by the listener, so a refresh replaces the
        // rows instead of adding to them.
        final ArrayList<PaidDetailsObject> paidDetailsArrayList = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: "+response);
                try {

                    JSONObject jsonObjectMain = new JSONObject(response);

                    // Success means the status, read as text, equals "1" exactly.
                    if (jsonObjectMain.getString("status").equals("1")) {
                        JSONArray jsonArray = jsonObjectMain.getJSONArray("data");
                        // The total starts at zero, so an empty data array still shows "0.00".
                        float sumAmount = 0.0f;
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String dates = jsonObject.getString("Dates");
                            String receiptNo = jsonObject.getString("ReceiptNo");
                            String paidamount = jsonObject.getString("PaidAmount");
                            String sessionName = jsonObject.getString("SessionName");

                            float fAmount;
                            try {
                                // Example: a PaidAmount of "1,250.50" loses its comma and parses
                                // to 1250.5. A value that cannot be parsed throws
                                // NumberFormatException and adds 0, so one bad row does not stop
                                // the total.
                                fAmount = Float.parseFloat(paidamount.replace(",", "").trim());
                            } catch (NumberFormatException e) {
                                fAmount = 0.0f;
                            }

                            sumAmount = sumAmount + fAmount;

                            PaidDetailsObject paidDetailsObject = new PaidDetailsObject();
                            paidDetailsObject.setDates(dates);
                            // The row keeps the server's original string, so the list shows the
                            // server's formatting while the total uses the parsed number.
                            paidDetailsObject.setPaidAmount(paidamount);
                            paidDetailsObject.setReceiptNo(receiptNo);
                            paidDetailsObject.setSession(sessionName);

                            paidDetailsArrayList.add(paidDetailsObject);
                        }

                        // The adapter is created after the loop, so it receives the complete list.
                        paidDetailsAdapter = new PaidDetailsAdapter(getActivity(), paidDetailsArrayList);
                        paidDetailsAdapter.notifyDataSetChanged();
                        rvPaidDetailsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvPaidDetailsList.setAdapter(paidDetailsAdapter);

                        decimalFormat.format(sumAmount);

                        // The "0.00" pattern always prints two decimals and no grouping: a sum of
                        // 1250.5 appears as "1250.50".
                        tvTotal.setText(decimalFormat.format(sumAmount));

                    } else {

                        // Replaces the whole details block with the not-paid image.
                        imgnotpaid.setVisibility(View.VISIBLE);
                        rlpaiddetails.setVisibility(View.GONE);

                    }

                    progressBar.setVisibility(View.GONE);

                } catch (JSONException e1) {
                    // Each data element must carry Dates, ReceiptNo, PaidAmount and SessionName. A
                    // missing key or a malformed body jumps here and skips the list, total and
                    // progress-bar updates.
                    e1.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: "+error.getMessage());
                // A network or server error only hides the spinner, so the list and total keep
                // whatever they showed before.
                progressBar.setVisibility(View.GONE);

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Supplies no form parameters, because all inputs of this GET are in the query
                // string.
                return null;
            }
        };
        // Volley runs the callbacks later on the main thread, so this method returns before any
        // view changes.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);

    }

    @Override
    public void onRefresh() {
        // Repeats the same fetch with the ids read when the view was created.
        fetchPaidDetailsByVolley();
    }
}
