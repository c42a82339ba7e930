/*
 * Shows one student's diary entries in a list. When the view is created, it reads the school,
 * session and student IDs from private preferences, records this screen under the FRAGMENT key,
 * shows a progress dialog, then sends a Volley GET through the application's shared queue. The
 * success listener parses the JSON reply: a status of "1" turns each data element into a
 * studentDiary model and binds the list to the RecyclerView through StudentDiaryAdapter, and any
 * other status shows a toast. The callbacks use rvdiary and progress, so both must be assigned
 * before loadDiaryData runs.
 */
package com.raldavia.ParentApp.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.StudentDiaryAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.studentDiary;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class studentDiaryFragment extends Fragment {

    private static final String TAG = "Mirel";
    RecyclerView rvdiary;
    StudentDiaryAdapter studentDiaryAdapter;
    ProgressDialog progress;
    /**
     * Name of the preferences file that supplies the three IDs and receives the current fragment
     * name.
     */
    String MYPREF = "myPref";
    String sessionId, studentId, schoolid;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public studentDiaryFragment() {

        // Required empty public constructor
    }


    /**
     * Takes no arguments because the IDs come from shared preferences, not from a Bundle.
     */
    public static studentDiaryFragment newInstance() {
        studentDiaryFragment fragment = new studentDiaryFragment();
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
        View view = inflater.inflate(R.layout.fragment_student_diary, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // commit writes synchronously, so the FRAGMENT value is stored before the request starts.
        editor.putString("FRAGMENT", "StudentDiary");
        editor.commit();
        // A missing key yields an empty string, which is then placed into the request URL
        // unchanged.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + sessionId);
        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + studentId);
        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + schoolid);
        Log.d(TAG, "onCreateView: " + studentId);
        Util.setActName(getActivity(), "");
        rvdiary = (RecyclerView) view.findViewById(R.id.rvdiary);
        // The dialog is shown here and dismissed by the response or error callbacks once the
        // request completes.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait....!");
        progress.show();
        // Must stay after rvdiary and progress are assigned, because the asynchronous callbacks
        // dereference both.
        loadDiaryData(schoolid, sessionId, studentId);
        return view;
    }

    private void loadDiaryData(String schoolID, String sessionID, String studentID) {


        // Each ID is trimmed and concatenated without URL encoding, so a schoolID of " 12 "
        // becomes "SchoolID=12".
        String url1 = "https://api.school-portal.example/test/api/StudentDiary?SchoolID=" + schoolID.trim() +
                "&SchoolSessionID=" + sessionID.trim() + "&StudentCurrentID=" + studentID.trim();

        Log.d(TAG, "loadSpinnerData: " + url1);
        // Captured by the listener, so each call builds its own fresh list.
        final ArrayList<studentDiary> studentDiaries = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // A missing status key throws a JSONException, which the catch below
                            // turns into the "Unable to load diary" toast.
                            String status = jsonObject.getString("status");

                            // Only the string "1" counts as success. Any other value, including an
                            // empty data set reported by a different status, shows "No Data
                            // Found".
                            if (status.equals("1")) {

                                JSONArray data = jsonObject.getJSONArray("data");

                                // Every element must contain all five keys. A single missing key
                                // throws, abandons the partly built list and falls through to the
                                // JSONException handler, so nothing is shown.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object = data.getJSONObject(i);
                                    String diaryDate = object.getString("strDiaryDate");
                                    String remarks = object.getString("Remarks");
                                    String rate = object.getString("Rate");
                                    // The server's category name is stored as the model's type.
                                    String classificatio = object.getString("CategoryName");
                                    String image = object.getString("UploadFile");
                                    studentDiary models = new studentDiary();
                                    models.setDate(diaryDate);
                                    models.setRate(rate);
                                    models.setRemarks(remarks);
                                    models.setType(classificatio);
                                    models.setImage(image);
                                    studentDiaries.add(models);
                                }

                                // A new adapter and layout manager are created on each successful
                                // response rather than updating an existing adapter.
                                studentDiaryAdapter = new StudentDiaryAdapter(getActivity(), studentDiaries);
                                rvdiary.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvdiary.setAdapter(studentDiaryAdapter);
                                // Tells the RecyclerView that its own size does not change when
                                // the adapter's contents change.
                                rvdiary.setHasFixedSize(true);
                                studentDiaryAdapter.notifyDataSetChanged();
                                progress.dismiss();

                            } else {

                                Common.normalToast(getActivity(), "No Data Found");
                                progress.dismiss();
                            }

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            progress.dismiss();
                            Common.normalToast(getActivity(), "Unable to load diary");
                        } catch (NullPointerException np) {
                            // A NullPointerException raised while parsing or binding is only
                            // logged, and no toast is shown.
                            Log.d(TAG, "onResponse: " + np);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called for network failures and error HTTP responses; the message is the
                        // same one used for unparsable JSON.
                        error.printStackTrace();
                        progress.dismiss();
                        Common.normalToast(getActivity(), "Unable to load diary");
                    }
                }
        );
        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread, so the views can be touched directly there.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }
}
