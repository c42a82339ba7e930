/*
 * Shows subjects for a chosen standard as a list fetched from the server. onCreate reads the
 * session ids from the "myPref" preferences, wires the views, then asks for the standards. When
 * they arrive they fill a spinner, and each spinner selection fetches that standard's subjects, as
 * video or PDF subjects depending on the "flag" extra the activity was started with. Spinner
 * positions and standardIdList share indices, so the list is filled before the spinner adapter is
 * set. Both subject fetches share subjectListData, the progress bar and the no-data layout.
 */
package com.raldavia.ParentApp.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.SubjectListAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.StandardSelection;
import com.raldavia.ParentApp.Model.StandardSelectionData;
import com.raldavia.ParentApp.Model.SubjectList;
import com.raldavia.ParentApp.Model.SubjectListData;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestedSubjectActivity extends AppCompatActivity {

    RecyclerView rvsubjectlist;
    ProgressBar progressBar;
    LinearLayout llnodata;
    SubjectListAdapter subjectListAdapter;
    List<SubjectListData> subjectListData;
    /**
     * Copied from the "flag" intent extra: 4 loads video subjects, 5 loads PDF subjects, and any
     * other value makes a spinner selection only store the standard id.
     */
    int flag;
    ImageView ivback;
    private static final String TAG = "Tamsin";
    String sessionId, studentId, schoolid;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Spinner stdSpinner;
    /**
     * Holds the last standard response whose status was 1.
     */
    StandardSelection stdDivData = null;
    String MYPREF = "myPref";
    /**
     * Standard ids in the same order as the spinner's names, so a spinner position indexes
     * straight into it; rebuilt on each getStandardList call.
     */
    ArrayList<Integer> standardIdList;
    /**
     * Id of the standard selected in the spinner, also handed to the subject adapter.
     */
    int stdId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested_subject);
        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // commit writes synchronously, so the "FRAGMENT" value is stored before the rest of setup
        // runs.
        editor.putString("FRAGMENT", "Lmsfragment");
        editor.commit();

        Util.setActName(SuggestedSubjectActivity.this, "SuggestedSubjectActivity");
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        stdSpinner = findViewById(R.id.selectStandardSp);
        rvsubjectlist = findViewById(R.id.rvsubjectlist);
        progressBar = findViewById(R.id.progress_bar);
        llnodata = findViewById(R.id.llnodata);
        ivback = findViewById(R.id.ivback);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvsubjectlist.setLayoutManager(layoutManager);

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read before the spinner listener is attached, because the listener branches on it.
        flag = getIntent().getIntExtra("flag", 0);

        stdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // The position maps to an id through standardIdList: with ids [11, 14, 20],
                // choosing the second entry gives stdId 14. The id is stored through Util before
                // any fetch starts.
                stdId = standardIdList.get(pos);
                Util.setStandardId(SuggestedSubjectActivity.this, stdId);
                if (flag == 4) {
                    // studentId comes from preferences as a string and must hold an integer, since
                    // parseInt throws on anything else, including the empty default. The fixed 363
                    // here and 362 below are sent as the API's flag argument.
                    getVideoSubjects(Integer.parseInt(studentId), 363, true, stdId);
                }
                if (flag == 5) {
                    getPdfSubjects(Integer.parseInt(studentId), 362, true, stdId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The spinner listener fires only after this call's response sets an adapter, so the first
        // subject fetch waits on the standard list.
        getStandardList();
    }

    /**
     * Fetches subjects for one student and standard into rvsubjectlist. The flag parameter shadows
     * the field and is what the server receives; the field is reached as
     * SuggestedSubjectActivity.this.flag.
     */
    private void getPdfSubjects(final int studentId, final int flag, final boolean isSuggested, final int stdId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // Reset before the request, so a null body or a status other than 1 hands the adapter
            // an empty list rather than the previous one.
            subjectListData = new ArrayList<>();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<SubjectList> call = apiInterface.getSubjectList(studentId, flag, isSuggested, stdId);
            call.enqueue(new Callback<SubjectList>() {
                @Override
                public void onResponse(Call<SubjectList> call, Response<SubjectList> response) {
                    // Retrofit on Android delivers this callback on the main thread, so views can
                    // be touched directly.
                    SubjectList subjectList = response.body();
                    if (subjectList != null) {
                        if (subjectList.getStatus() == 1) {
                            subjectListData = subjectList.getData();

                            llnodata.setVisibility(View.GONE);
                            // A status of 1 with no rows still counts as no data: a toast and the
                            // no-data layout.
                            if (subjectListData != null && subjectListData.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(SuggestedSubjectActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Common.normalToast(SuggestedSubjectActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Common.normalToast(SuggestedSubjectActivity.this, "No Data Found");
                        llnodata.setVisibility(View.VISIBLE);
                    }

                    // Built on every response, success or not, so the list reflects the last
                    // reply. The adapter gets the server flag, the activity's flag and stdId.
                    subjectListAdapter = new SubjectListAdapter(SuggestedSubjectActivity.this, subjectListData, studentId, flag, SuggestedSubjectActivity.this.flag, stdId);
                    rvsubjectlist.setAdapter(subjectListAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<SubjectList> call, Throwable t) {
                    Log.e(TAG, t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

    /**
     * Same flow as getPdfSubjects; only the flag value passed by the caller differs.
     */
    private void getVideoSubjects(final int studentId, final int flag, final boolean isSuggested, final int stdId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            subjectListData = new ArrayList<>();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<SubjectList> call = apiInterface.getSubjectList(studentId, flag, isSuggested, stdId);
            call.enqueue(new Callback<SubjectList>() {
                @Override
                public void onResponse(Call<SubjectList> call, Response<SubjectList> response) {
                    SubjectList subjectList = response.body();
                    if (subjectList != null) {
                        if (subjectList.getStatus() == 1) {
                            subjectListData = subjectList.getData();

                            llnodata.setVisibility(View.GONE);
                            if (subjectListData != null && subjectListData.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(SuggestedSubjectActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Common.normalToast(SuggestedSubjectActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Common.normalToast(SuggestedSubjectActivity.this, "No Data Found");
                        llnodata.setVisibility(View.VISIBLE);
                    }

                    subjectListAdapter = new SubjectListAdapter(SuggestedSubjectActivity.this, subjectListData, studentId, flag, SuggestedSubjectActivity.this.flag, stdId);
                    rvsubjectlist.setAdapter(subjectListAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<SubjectList> call, Throwable t) {
                    Log.e(TAG, t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

    /**
     * Loads the standards and fills the spinner names and standardIdList in step, so position i of
     * one matches position i of the other.
     */
    private void getStandardList() {
        progressBar.setVisibility(View.VISIBLE);
        // Local to this request; the callback captures it and hands it to the spinner adapter.
        List<String> stdList = new ArrayList<>();
        standardIdList = new ArrayList<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<StandardSelection> call = apiInterface.getStandardList();
        call.enqueue(new Callback<StandardSelection>() {
            @Override
            public void onResponse(Call<StandardSelection> call, Response<StandardSelection> response) {
                StandardSelection standardSelection = response.body();
                if (standardSelection != null) {
                    if (standardSelection.getStatus() == 1) {
                        stdDivData = standardSelection;
                        for (StandardSelectionData data : standardSelection.getData()) {
                            String standardName = data.getStandardName();
                            int standardId = data.getLSSID();
                            stdList.add(standardName);
                            standardIdList.add(standardId);
                        }
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // A status other than 1 shows the server's message and still installs an
                        // empty adapter, so nothing is selected and no subjects load.
                        Common.normalToast(SuggestedSubjectActivity.this, standardSelection.getMessage());
                        progressBar.setVisibility(View.GONE);
                    }
                    // A non-empty adapter makes the spinner select a position, which fires
                    // onItemSelected and the first subject fetch. The selection below uses the
                    // "stdid" extra: stdid 14 in [11, 14, 20] selects position 1, and an absent id
                    // gives indexOf -1, which Math.max turns into 0.
                    ArrayAdapter<String> stdAdapter = new ArrayAdapter<>(SuggestedSubjectActivity.this, android.R.layout.simple_spinner_item, stdList);
                    stdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    stdSpinner.setAdapter(stdAdapter);
                    // Back from the chapter list passes the standard chosen before.
                    stdSpinner.setSelection(Math.max(0, standardIdList.indexOf(getIntent().getIntExtra("stdid", 0))));
                }
            }

            @Override
            public void onFailure(Call<StandardSelection> call, Throwable t) {
                // Failure only logs and hides the progress bar; the spinner stays empty, so no
                // subjects are fetched.
                Log.e(TAG, t.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
