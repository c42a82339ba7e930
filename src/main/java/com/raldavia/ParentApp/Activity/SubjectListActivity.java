/*
 * Shows a student's subjects for one kind of study material, picked by the int extra "flag" in the
 * launching intent. onCreate reads session values from the "myPref" preferences and wires the
 * RecyclerView and back icon. It then calls one of four loaders, each of which asks
 * ApiInterface.getSubjectList for the stored student id and a fixed number tied to the flag. The
 * loaders differ only in that number: each shows the progress bar, enqueues the call, chooses
 * between the list and the no-data panel in the callback, and hands the result to a new
 * SubjectListAdapter. The fields subjectListData, subjectListAdapter and flag are shared between
 * onCreate and these asynchronous callbacks.
 */
package com.raldavia.ParentApp.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.SubjectListAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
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

public class SubjectListActivity extends AppCompatActivity {

    /**
     * Name of the preferences file that holds the session values read in onCreate and the FRAGMENT
     * entry written there.
     */
    String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String sessionId;
    String studentId;
    String schoolid;

    RecyclerView rvsubjectlist;
    /**
     * Replaced on each request, first by an empty list and then by whatever a status-1 response's
     * getData returns; this is the list the adapter receives.
     */
    List<SubjectListData> subjectListData;
    SubjectListAdapter subjectListAdapter;
    ProgressBar progressBar;
    private static final String TAG = "AppDebug";
    /**
     * Kept as a field because the response callbacks pass it to SubjectListAdapter after onCreate
     * has returned.
     */
    int flag;
    LinearLayout llnodata;
    ImageView ivback;
    public static final String YOUTUBE_VIDEO_CODE = "zEJQhQLfFGw";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);

        // MODE_PRIVATE limits the file to this app, and the same file backs both the editor and
        // the reads below.
        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Records Lmsfragment under FRAGMENT; commit writes synchronously, so the value is stored
        // before onCreate continues.
        editor.putString("FRAGMENT", "Lmsfragment");
        editor.commit();
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        // studentId must hold a decimal integer string, since each loader call below parses it
        // with Integer.parseInt, which throws otherwise.
        studentId = sharedPreferences.getString("STUD_ID", "");
        schoolid = sharedPreferences.getString("SCHOOL_ID", "");

        rvsubjectlist = findViewById(R.id.rvsubjectlist);
        progressBar = findViewById(R.id.progress_bar);
        llnodata = findViewById(R.id.llnodata);
        ivback = findViewById(R.id.ivback);

        // A layout manager must be set before an adapter for the RecyclerView to lay out any rows;
        // this one stacks them vertically.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvsubjectlist.setLayoutManager(mLayoutManager);

        Util.setActName(this, "SubjectListActivity");

        //for back press
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra yields 0, so an intent without a flag opens the video list.
        flag = getIntent().getIntExtra("flag", 0);

        // The checks are separate ifs, but the values differ, so at most one loader runs; a flag
        // outside 0, 1, 2 and 6 starts no request and sets no adapter.
        if (flag == 0) { //For Videos
            // Each loader gets the parsed student id and a fixed number that goes out as the
            // second getSubjectList argument; for example, flag 1 sends the parsed id with 362.
            getVideoSubjects(Integer.parseInt(studentId), 363);
        }
        if (flag == 1) { //For PDF
            getPdfSubjects(Integer.parseInt(studentId), 362);
        }
        if (flag == 2) { //For Audio
            getAudioSubjects(Integer.parseInt(studentId), 364);
        }
        if (flag == 6) { //For Ebooks
            getEbooks(Integer.parseInt(studentId), 383);
        }
    }

    //get list of audios
    private void getAudioSubjects(int studentId, int AUDIOS) {

        // Only the synchronous setup is inside this try; exceptions thrown later inside the
        // callbacks are not caught here.
        try {
            // The spinner stays visible until onResponse or onFailure hides it.
            progressBar.setVisibility(View.VISIBLE);
            // Reset to an empty list so that a null body or a status other than 1 still hands the
            // adapter a list rather than the previous request's data.
            subjectListData = new ArrayList<>();
            ApiInterface apiInterface = ApiClient.
                    getClient().create(ApiInterface.class);
            Call<SubjectList> call = apiInterface.getSubjectList(studentId, AUDIOS);
            // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
            // thread, which is why they can touch views directly.
            call.enqueue(new Callback<SubjectList>() {
                @Override
                public void onResponse(Call<SubjectList> call, Response<SubjectList> response) {
                    // Retrofit returns a null body for an unsuccessful HTTP status, and the outer
                    // else handles that case.
                    final SubjectList subjectList = response.body();

                    if (null != subjectList) {
                        int status = subjectList.getStatus();

                        // Status 1 is the only value treated as success; any other value, for
                        // example 0, falls to the No Data Found branch with the empty list created
                        // before the request.
                        if (status == 1) {
                            subjectListData = subjectList.getData();
                            // Hidden first, then shown again by the emptiness check below if the
                            // data turns out null or empty.
                            llnodata.setVisibility(View.GONE);

                            // A successful status can still carry a null or empty data list, which
                            // gets the same toast and panel as a failed status.
                            if (subjectListData != null && subjectListData.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(SubjectListActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Common.normalToast(SubjectListActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // response.message() is the HTTP reason phrase, so the toast shows text
                        // such as Not Found rather than an app-specific message.
                        Common.normalToast(SubjectListActivity.this, response.message());
                        llnodata.setVisibility(View.VISIBLE);
                    }

                    // Runs after every branch of onResponse, so even a failed response replaces
                    // the adapter; the studentId used here is the int parameter, which shadows the
                    // String field of the same name.
                    subjectListAdapter = new SubjectListAdapter(SubjectListActivity.this, subjectListData, studentId, AUDIOS, flag, 0);
                    rvsubjectlist.setAdapter(subjectListAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<SubjectList> call, Throwable t) {
                    // A network or conversion failure only logs and hides the spinner; unlike
                    // onResponse, it shows neither the toast nor the no-data panel and sets no
                    // adapter.
                    Log.e(TAG, t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Same flow as getAudioSubjects, called for flag 1; only the number passed to getSubjectList
     * and to the adapter differs.
     */
    private void getPdfSubjects(int studentId, int PDFS) {

        try {
            progressBar.setVisibility(View.VISIBLE);
            subjectListData = new ArrayList<>();
            ApiInterface apiInterface = ApiClient.
                    getClient().create(ApiInterface.class);
            Call<SubjectList> call = apiInterface.getSubjectList(studentId, PDFS);
            call.enqueue(new Callback<SubjectList>() {
                @Override
                public void onResponse(Call<SubjectList> call, Response<SubjectList> response) {

                    final SubjectList subjectList = response.body();

                    if (null != subjectList) {
                        int status = subjectList.getStatus();

                        if (status == 1) {
                            subjectListData = subjectList.getData();
                            llnodata.setVisibility(View.GONE);

                            if (subjectListData != null && subjectListData.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(SubjectListActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Common.normalToast(SubjectListActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Common.normalToast(SubjectListActivity.this, response.message());
                        llnodata.setVisibility(View.VISIBLE);
                    }

                    subjectListAdapter = new SubjectListAdapter(SubjectListActivity.this, subjectListData, studentId, PDFS, flag, 0);
                    rvsubjectlist.setAdapter(subjectListAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<SubjectList> call, Throwable t) {
                    Log.e(TAG, t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getAudioSubjects, reached for flag 0, which is also the default when the intent
     * carries no flag extra.
     */
    private void getVideoSubjects(int studentId, int VIDEOS) {

        try {
            progressBar.setVisibility(View.VISIBLE);
            subjectListData = new ArrayList<>();
            ApiInterface apiInterface = ApiClient.
                    getClient().create(ApiInterface.class);

            Call<SubjectList> call = apiInterface.getSubjectList(studentId, VIDEOS);
            call.enqueue(new Callback<SubjectList>() {
                @Override
                public void onResponse(Call<SubjectList> call, Response<SubjectList> response) {

                    final SubjectList subjectList = response.body();
                    if (null != subjectList) {
                        int status = subjectList.getStatus();

                        if (status == 1) {
                            subjectListData = subjectList.getData();
                            llnodata.setVisibility(View.GONE);

                            if (subjectListData != null && subjectListData.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(SubjectListActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Common.normalToast(SubjectListActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Common.normalToast(SubjectListActivity.this, response.message());
                        llnodata.setVisibility(View.VISIBLE);
                    }

                    subjectListAdapter = new SubjectListAdapter(SubjectListActivity.this, subjectListData, studentId, VIDEOS, flag, 0);
                    rvsubjectlist.setAdapter(subjectListAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<SubjectList> call, Throwable t) {
                    Log.e(TAG, t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
        //get list of Ebooks
    private void getEbooks(int studentId, int E_NOTES) {

        // Same flow as the other three loaders, reached for flag 6 with 383 as the number sent to
        // the server and passed to the adapter.
        try {
            progressBar.setVisibility(View.VISIBLE);
            subjectListData = new ArrayList<>();
            ApiInterface apiInterface = ApiClient.
                    getClient().create(ApiInterface.class);
            Call<SubjectList> call = apiInterface.getSubjectList(studentId, E_NOTES);
            call.enqueue(new Callback<SubjectList>() {
                @Override
                public void onResponse(Call<SubjectList> call, Response<SubjectList> response) {
                    final SubjectList subjectList = response.body();

                    if (null != subjectList) {
                        int status = subjectList.getStatus();

                        if (status == 1) {
                            subjectListData = subjectList.getData();
                            llnodata.setVisibility(View.GONE);

                            if (subjectListData != null && subjectListData.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(SubjectListActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Common.normalToast(SubjectListActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Common.normalToast(SubjectListActivity.this, response.message());
                        llnodata.setVisibility(View.VISIBLE);
                    }

                    subjectListAdapter = new SubjectListAdapter(SubjectListActivity.this, subjectListData, studentId, E_NOTES, flag, 0);
                    rvsubjectlist.setAdapter(subjectListAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<SubjectList> call, Throwable t) {
                    Log.e(TAG, t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the activity the same way as the back icon's listener, by calling finish directly.
        finish();
    }

}
