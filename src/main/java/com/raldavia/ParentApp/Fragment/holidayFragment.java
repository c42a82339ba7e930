/*
 * Lists the holidays for the stored student, school and session. onCreateView marks this screen in
 * preferences, reads the three ids, binds the RecyclerView and progress bar, then calls
 * getHolidaysList. That method sends one GET through the shared Volley queue and, when the status
 * is "1", turns each entry into a holidays object holding its date and name. The progress bar is
 * shown before the request and hidden when parsing finishes or the request fails.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.HolidaysAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.holidays;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link holidayFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class holidayFragment extends Fragment  {
    private RecyclerView recyclerView;
    private HolidaysAdapter holidaysAdapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ProgressBar progressBar;
    String schoolid, studentId, sessionId;
    private static final String TAG = "ParentApp";
    private ArrayList<holidays> movieList = new ArrayList<>();
    String  MYPREF = "myPref";
    public holidayFragment() {
        // Required empty public constructor
    }
    public static holidayFragment newInstance() {
        holidayFragment fragment = new holidayFragment();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_holiday, container, false);
        // Same preferences file as the other screens; the ids read below were stored there
        // elsewhere.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "Holidays");
        editor.commit();
        // Defaults are empty strings, never null, so the trim calls in getHolidaysList cannot fail
        // on a missing key.
        sessionId=sharedPreferences.getString("SESSION_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + sessionId);
        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + studentId);
        schoolid=sharedPreferences.getString("SCHOOL_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333"+schoolid);
        Log.d(TAG, "onCreateView: " + studentId);

        // Both views must be bound before getHolidaysList runs, because it shows the bar at once
        // and its callback fills the list.
        recyclerView = (RecyclerView) view.findViewById(R.id.rvholiday);
        progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        Util.setActName(getActivity(), "");
        getHolidaysList();

        return view;
    }

    /**
     * Fetches the holiday list once per view creation and replaces the RecyclerView's adapter with
     * one built from the response.
     */
    private void getHolidaysList() {
        progressBar.setVisibility(View.VISIBLE);
        // Each id is trimmed and joined into the query without URL encoding.
        String url="https://webapi.school.example/test/API/HolidayList?StudentCurrentID="+studentId.trim()+
                "&SchoolID="+schoolid.trim()+
                "&SchoolSessionID="+ sessionId.trim();
        Log.d(TAG, "getHolidaysList: holiday url"+url);

        // A new list per call, so a recreated view does not repeat earlier rows.
        final ArrayList<holidays> srvollist = new ArrayList<holidays>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Only status "1" fills the list; any other status hides the bar and
                            // leaves the list empty.
                            if (status.equals("1")) {
                                JSONArray jsonObject1 = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonObject1.length(); i++) {
                                    JSONObject jobj_data = jsonObject1.getJSONObject(i);
                                    String HolidayDate = jobj_data.getString("HolidayDate");
                                    Log.d(TAG, "onResponse: "+HolidayDate);
                                    String HolidayName = jobj_data.getString("HolidayName");
                                    Log.d(TAG, "onResponse: "+HolidayName);
                                    holidays h = new holidays();
                                    h.setDate(HolidayDate);
                                    // The holiday name is stored in the remarks field of the
                                    // model.
                                    h.setRemarks(HolidayName);
                                    srvollist.add(h);
                                }
                                holidaysAdapter = new HolidaysAdapter(getActivity(), srvollist);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerView.setAdapter(holidaysAdapter);
                                holidaysAdapter.notifyDataSetChanged();

                            }
                            // Reached whether or not the status was "1"; a JSONException jumps
                            // past it to the catch.
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // getMessage may be null for some Volley errors, in which case the log
                        // line ends in "null".
                        Log.d(TAG, "onErrorResponse: "+error.getMessage());
                        progressBar.setVisibility(View.GONE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A null map adds no body parameters; everything is sent in the GET URL.
                final Map<String, String> params = null;
                return params;
            }
        };
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

}
