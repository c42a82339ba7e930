/*
 * Shows a student's unpaid fees in two lists: fees still owed from a previous school session and
 * fees for the current session, each with a total formatted to two decimals. When the view is
 * created it starts three independent requests. One goes through Retrofit for the previous-session
 * data. Two go through Volley: one decides whether online payment is offered, and one fetches the
 * current session's fees. Each callback fills its own part of the screen. Identifiers come from
 * the myPref shared preferences, and the previous session id and the payment link are written back
 * there. The pay buttons swap in an itemOnlinePayment fragment, and onRefresh repeats only the
 * current-session fetch.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.OutstandingFeeAdapter;
import com.raldavia.ParentApp.Adapter.PreviousAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Outstanding;
import com.raldavia.ParentApp.Model.OutstandingFeeObject;
import com.raldavia.ParentApp.Model.OutstandingFees;
import com.raldavia.ParentApp.Model.OutstandingFeesData;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All three loaders share the one progressBar. Whichever reply comes back first hides it, while
 * the other requests may still be pending.
 */
public class OutstandingFeeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "Rohan";
    private RecyclerView rvOutstandingFeeList,rvOutstandingFeeList1;
    private TextView tvTotal, tvTotal1;
    private TextView btnPay, btnPay1;
    private SwipeRefreshLayout swipeRefreshLayout;
    Fragment fragment;
    private OutstandingFeeAdapter outstandingFeeAdapter;
    private PreviousAdapter previousAdapter;
    /**
     * Replaced on each getOutstandingFees call. Only the first entry is used; it carries the
     * previous session's id and its Outstanding rows.
     */
    List<OutstandingFeesData> outstandingFeesDataList;
    List<Outstanding> outstandingList ;
    String sessionId;
    String studentId;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Container for the previous-session list. It is hidden whenever that data is null or empty.
     */
    RelativeLayout rlprevious;
    private TextView tvtotal;
    String MYPREF = "myPref";
    ProgressBar progressBar;
    /**
     * Divider between the two lists. It is shown or hidden together with rlprevious, except that
     * status 1 first makes it visible.
     */
    View seperateview;

    /**
     * Takes no arguments; the ids are read from shared preferences in onCreateView.
     */
    public static OutstandingFeeFragment newInstance() {
        OutstandingFeeFragment outstanding = new OutstandingFeeFragment();
        return outstanding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_outstading_fee, container, false);

        // Uses container.getContext, so this needs a non-null parent container when the view is
        // created.
        Animation animation = AnimationUtils.loadAnimation(container.getContext(), R.anim.item_animation_fall_down);
        v.startAnimation(animation);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Util.setActName(getActivity(), "");
        // Both ids default to empty strings when absent, so the trim calls in the URL builders
        // never see null.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID","");
        rvOutstandingFeeList =  v.findViewById(R.id.rvOutstandingFeeList);
        rvOutstandingFeeList1 =  v.findViewById(R.id.rvOutstandingFeeList1);
        progressBar = v.findViewById(R.id.progress_bar);
        tvTotal = v.findViewById(R.id.tvTotal);
        tvTotal1 = v.findViewById(R.id.tvTotal1);
        btnPay = v.findViewById(R.id.btnpaynow);
        btnPay1 = v.findViewById(R.id.btnpaynow1);
        tvtotal = v.findViewById(R.id.tvTotal);
        rlprevious = v.findViewById(R.id.rvprevious);
        seperateview = v.findViewById(R.id.seperateview);



        // The three loads are queued one after another but run concurrently, so their callbacks
        // can arrive in any order. Each loader shows progressBar first, which is why every view
        // must already be found above.
        getOutstandingFees(studentId);
        checkpayment(studentId);

        fetchOutstandingFeeByVolley();

        // Opens itemOnlinePayment in frame_layout with flag 0. The transaction is added to the
        // back stack, so Back returns to this screen.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new itemOnlinePayment();
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, fragment);
                transaction.addToBackStack(null);
                transaction.commit();


            }
        });

        // Same navigation with flag 1, so the payment screen can tell which button opened it.
        btnPay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new itemOnlinePayment();
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, fragment);
                transaction.addToBackStack(null);
                transaction.commit();


            }
        });


        return v;
    }

    /**
     * Fetches the student's outstanding fees through the Retrofit ApiInterface and uses only the
     * first data entry. It saves that entry's SchoolSessionID as previoussessionid and lists its
     * Outstanding rows with their sum. The try block covers only building and queuing the call;
     * the asynchronous callbacks run outside it.
     */
    private void getOutstandingFees(String stud_id) {

        try {

            progressBar.setVisibility(View.VISIBLE);
            // New empty lists are made before each call, so a failed call leaves empty lists
            // rather than earlier results.
            outstandingList =  new ArrayList<>();
            outstandingFeesDataList =  new ArrayList<>();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<OutstandingFees> call = apiInterface.getOutstandingfees(stud_id);

            call.enqueue(new Callback<OutstandingFees>() {
                @Override
                public void onResponse(Call<OutstandingFees> call, Response<OutstandingFees> response) {
                    OutstandingFees outstandingFees = response.body();
                    if (outstandingFees != null) {

                        // Only status 1 updates the screen. For any other status the views stay as
                        // they are.
                        if (outstandingFees.getStatus() == 1) {
                            seperateview.setVisibility(View.VISIBLE);
                            DecimalFormat df = new DecimalFormat("0.00");

                            outstandingFeesDataList = outstandingFees.getData();
                            // Null or empty data hides the previous-session section, the divider
                            // and the progress bar, then returns.
                            if (outstandingFeesDataList == null || outstandingFeesDataList.isEmpty()) {
                                seperateview.setVisibility(View.GONE);
                                rlprevious.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                return;
                            }

                            int SchoolSessionID = outstandingFeesDataList.get(0).getSchoolSessionID();

                            // commit writes synchronously, so the id is stored before the list is
                            // built.
                            editor.putInt("previoussessionid", SchoolSessionID);
                            editor.commit();

                            outstandingList = outstandingFeesDataList.get(0).getOutstanding();

                            if (outstandingList != null && outstandingList.size() > 0) {
                                rlprevious.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                // Amounts arrive as strings and are summed as float. For rows of
                                // 150.5 and 49.5 the sum is 200.0, which the 0.00 pattern shows as
                                // 200.00.
                                float sum = 0.00f;

                                for (int j = 0; j < outstandingList.size(); j++) {
                                    sum = sum + Float.parseFloat(outstandingList.get(j).getOutStandingAmount());
                                }
                                previousAdapter = new PreviousAdapter(getActivity(), outstandingList);
                                previousAdapter.notifyDataSetChanged();
                                rvOutstandingFeeList1.setLayoutManager(new LinearLayoutManager(getActivity()));
                                // A view cache this large keeps almost every row's view once it is
                                // built, so scrolling back does not rebind it.
                                rvOutstandingFeeList1.setItemViewCacheSize(8000);
                                rvOutstandingFeeList1.setAdapter(previousAdapter);
                                df.format(sum);
                                tvTotal1.setText(df.format(sum));
                            } else {
                                seperateview.setVisibility(View.GONE);
                                rlprevious.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);

                            }

                        }

                    } else {
                        // No body to read a message from, so show the HTTP status message
                        Common.normalToast(getActivity(), response.message());
                    }

                }

                @Override
                public void onFailure(Call<OutstandingFees> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // Only an IOException, where the request never got a reply from the server,
                    // shows the internet-error toast. Other failures just hide the progress bar.
                    if (t instanceof IOException) {
                        Common.normalToast(getActivity(), getString(R.string.internet_error));

                    }
                }
            });

        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Asks the server whether this student uses online payment and shows or hides both pay buttons
     * to match. When payment is enabled it also stores PaymentURL under linkurl in the shared
     * preferences.
     */
    private void checkpayment(String stud_id) {

        progressBar.setVisibility(View.VISIBLE);

        String url = "https://webapi.school.example/test/api/IsOnlinePaymentUser?StudentCurrentID="+ stud_id.trim();
        Log.d("Priya", "checkpayment: " +url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: "+response);
                try {
                    JSONObject object = new JSONObject(response);
                    String success = object.getString("status");
                    String useonline = object.getString("UseOnlinePayment");
                    Log.d("Priya", "onResponse: "+useonline);
                    // Only the exact text false hides the buttons. Any other value shows them, and
                    // then PaymentURL must be present in the reply.
                    if (useonline.equals("false")) {

                        btnPay.setVisibility(View.GONE);
                        btnPay1.setVisibility(View.GONE);

                    } else {

                        btnPay.setVisibility(View.VISIBLE);
                        btnPay1.setVisibility(View.VISIBLE);
                        String linkurl = object.getString("PaymentURL");
                        Log.d("Priya", "onResponse: "+linkurl);
                        editor.putString("linkurl", linkurl);
                        editor.commit();

                    }

                    progressBar.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d(TAG, "onErrorResponse: "+ error.getMessage());

                progressBar.setVisibility(View.GONE);
            }

        }) {
            // A GET request sends no body, so no form parameters are supplied.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return null;
            }
        };

        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }



    /**
     * Loads the current session's fees using the stored SESSION_ID, builds OutstandingFeeObject
     * rows and the total for the first list. onRefresh also calls it. Each call builds a new list
     * and a new adapter, so a refresh replaces the rows rather than adding to them.
     */
    private void fetchOutstandingFeeByVolley() {

        progressBar.setVisibility(View.VISIBLE);

        Log.d(TAG, "fetchOutstandingFeeByVolley: ");
        // sessionId is appended without trim, unlike studentId.
        String url = "https://webapi.school.example/test/API/StudentOutStandingFees?StudentCurrentID="+ studentId.trim() +"&SchoolSessionID="+ sessionId;

        Log.d(TAG, "fetchOutstandingFeeByVolley: " +url );
        final ArrayList<OutstandingFeeObject> outstandingFee = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "onResponse: " +response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Status is compared as text. Any other status only shows a toast, and the
                    // list is left as it was.
                    if (status.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        DecimalFormat df = new DecimalFormat("0.00");
                        float sum = 0.00f;
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject obj = array.getJSONObject(i);
                            String fee_name = obj.getString("FeesName");
                            String outstanding = obj.getString("OutStandingAmount");
                            // Each amount is parsed and added as it is read. Rows of 300 and
                            // 125.75 give 425.75, shown as 425.75.
                            sum = sum + Float.parseFloat(outstanding);
                            OutstandingFeeObject outstandingFees = new OutstandingFeeObject();
                            outstandingFees.setOutStandingAmount(outstanding);
                            outstandingFees.setFeesName(fee_name);
                            outstandingFee.add(outstandingFees);
                        }
                        outstandingFeeAdapter = new OutstandingFeeAdapter(getActivity(), outstandingFee);
                        outstandingFeeAdapter.notifyDataSetChanged();
                        rvOutstandingFeeList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvOutstandingFeeList.setItemViewCacheSize(8000);
                        rvOutstandingFeeList.setAdapter(outstandingFeeAdapter);
                        df.format(sum);
                        tvTotal.setText(df.format(sum));
                    } else {

                        // The reply can arrive after the fragment is detached, when getActivity
                        // returns null. In that case the toast is skipped.
                        if (getActivity() != null) {
                            Common.normalToast(getActivity().getApplicationContext(), "No Fees data Found");
                        }
                    }

                    // Reached after either status branch. A JSONException jumps past it straight
                    // to the catch.
                    progressBar.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

              Log.d(TAG, "onErrorResponse: "+ error.getMessage());

                progressBar.setVisibility(View.GONE);
            }

        }) {
            // A GET request sends no body, so no form parameters are supplied.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return null;
            }
        };

        // Shares the application-wide Volley queue with checkpayment.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Repeats only the current-session fetch. The previous-session list and the payment check keep
     * their first results.
     */
    @Override
    public void onRefresh() {

        fetchOutstandingFeeByVolley();

    }
}
