/*
 * Loads the student's library books when the view is created. The student, school and session IDs
 * come from myPref, and a GET request goes out through Volley. Each entry of the answer's data
 * array becomes a Library row, which StudentLibraryAdapter shows in a vertical list. The progress
 * bar appears when the request starts and is hidden once a parsed answer or an error arrives. The
 * fragment also records its name under FRAGMENT in the same preferences.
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
import com.raldavia.ParentApp.Adapter.StudentLibraryAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Library;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Book Search tile: the library books of the student, one row per book with its place in the
 * library (rack, shelf, library).
 */
public class studentLibrary extends Fragment {
    private RecyclerView recyclerView;
    private StudentLibraryAdapter studentLibraryAdapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ProgressBar progressBar;
    String schoolid, studentId, sessionId;
    private static final String TAG = "Library";
    String MYPREF = "myPref";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_library, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // commit stores the fragment name synchronously before the request starts.
        editor.putString("FRAGMENT", "StudentLibrary");
        editor.commit();
        // Missing keys read as empty strings, so the request then goes out with empty ID
        // parameters.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        Log.d(TAG, "onCreateView: " + studentId);

        recyclerView = (RecyclerView) view.findViewById(R.id.rvlibrary);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        Util.setActName(getActivity(), "");
        // Runs on every onCreateView, so recreating the view fetches the list again and replaces
        // the adapter.
        getLibraryList();

        return view;
    }

    private void getLibraryList() {
        progressBar.setVisibility(View.VISIBLE);
        // trim strips surrounding whitespace from each stored ID, e.g. a stored "1042 " becomes
        // StudentCurrentID=1042.
        String url = "https://webapi.school.example/test/API/StudentLibrary?StudentCurrentID=" + studentId.trim() +
                "&SchoolID=" + schoolid.trim() +
                "&SchoolSessionID=" + sessionId.trim();
        Log.d(TAG, "getLibraryList: library url" + url);

        // A new list is made for each call; the response callback fills it and hands it to the
        // adapter.
        final ArrayList<Library> libraryList = new ArrayList<Library>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // getString turns a numeric status into text, so both 1 and "1" count
                            // as success; any other value, "0" included, shows the no-books toast.
                            if (status.equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Any missing key or unconvertible value throws JSONException at
                                // that row, so none of the list is shown; getInt also accepts a
                                // numeric string such as "3" for RackID.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj_data = jsonArray.getJSONObject(i);
                                    Library library = new Library();
                                    library.setBookname(jobj_data.getString("BookName"));
                                    library.setAuthername(jobj_data.getString("AutherName"));
                                    library.setPublishername(jobj_data.getString("PublisherName"));
                                    library.setISBN(jobj_data.getString("ISBN"));
                                    library.setVolume(jobj_data.getString("Volume"));
                                    library.setRackid(jobj_data.getInt("RackID"));
                                    library.setRackname(jobj_data.getString("RackName"));
                                    library.setBookshelfname(jobj_data.getString("BookShelfName"));
                                    library.setLibraryname(jobj_data.getString("LibraryName"));
                                    libraryList.add(library);
                                }
                                // A fresh adapter and layout manager are attached on each
                                // successful response, rather than updating an existing list.
                                studentLibraryAdapter = new StudentLibraryAdapter(getActivity(), libraryList);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerView.setAdapter(studentLibraryAdapter);
                                studentLibraryAdapter.notifyDataSetChanged();
                            } else {
                                Common.normalToast(getActivity(), "No Books Found");
                            }
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged, and the list stays as it was.
                        Log.d(TAG, "onErrorResponse: " + error.getMessage());
                        progressBar.setVisibility(View.GONE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returning null params means the request has no body; every input travels in the
                // URL's query string.
                final Map<String, String> params = null;
                return params;
            }
        };
        // Queued on the application's shared Volley queue; Volley delivers both listeners on the
        // main thread, where they touch views.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

}
