/*
 * Shows the chapters the server returns for the student, type and subject passed in the launching
 * intent, and leads back to a subject screen. onCreate reads the extras, saves the standard id
 * through Util, then calls one of two getChapters overloads: the one that also sends a suggested
 * flag and the standard id when flag is 4 or 5, the plain one otherwise. Each overload enqueues an
 * asynchronous Retrofit call whose callback decides whether the no-data panel shows and then
 * installs a fresh ChapterAdapter. onBackPressed uses the same flag test to pick which subject
 * screen to rebuild.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.ChapterAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.ChapterList;
import com.raldavia.ParentApp.Model.ChapterListData;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChapterListActivity extends AppCompatActivity {
    RecyclerView rvchapterlist;
    ProgressBar progressBar;
    ChapterAdapter chapterAdapter;
    /**
     * Each id is 0 when the intent lacks that extra; flag picks the request overload and the back
     * target, and is also handed to every adapter built here.
     */
    int studentid, typeid, flag, subjectid, stdid;
    /**
     * Reset to an empty list before each request, then replaced by whatever the server returns,
     * which may be null.
     */
    List<ChapterListData> chapterListData;
    LinearLayout llnodata;
    ImageView ivback;
    private static final String TAG = "Alex";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);
        rvchapterlist = findViewById(R.id.rvchapterlist);
        progressBar = findViewById(R.id.progress_bar);
        llnodata = findViewById(R.id.llnodata);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvchapterlist.setLayoutManager(linearLayoutManager);
        Intent intent = getIntent();
        studentid = intent.getIntExtra("studentid", 0);
        typeid = intent.getIntExtra("typeid", 0);
        subjectid = intent.getIntExtra("subjectid", 0);
        flag = intent.getIntExtra("flag", 0);
        stdid = intent.getIntExtra("stdid", 0);
        // Stores stdid so the suggested request and onBackPressed can read it back through
        // Util.getStandardId; if the extra was absent, 0 is stored.
        Util.setStandardId(this, stdid);
        ivback = findViewById(R.id.ivback);
        Util.setActName(this, "ChapterListActivity");
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar icon only closes this screen, while system back first opens a
                // subject screen.
                finish();
            }
        });
        // Example: flag 5 goes to the five-argument overload with suggested set to true; flag 0 or
        // 6 goes to the three-argument one.
        if (flag == 4 || flag == 5) {
            getChapters(subjectid, studentid, typeid, true, Util.getStandardId(this));
        } else {
            getChapters(subjectid, studentid, typeid);
        }
    }

    /**
     * Requests chapters by subject, student and type without the suggested filter; the spinner is
     * shown here and hidden in both callbacks.
     */
    private void getChapters(int subjectid, int studentid, int typeid) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            chapterListData = new ArrayList<>();
            // A service instance is created from the shared client on each call; enqueue runs the
            // request in the background and Retrofit on Android delivers the callback on the main
            // thread, so views can be changed there.
            final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ChapterList> call = apiInterface.getChapterList(subjectid, studentid, typeid);
            call.enqueue(new Callback<ChapterList>() {
                @Override
                public void onResponse(Call<ChapterList> responseCall, Response<ChapterList> response) {
                    ChapterList chapterList = response.body();
                    if (chapterList != null) {
                        // Only status 1 with a non-empty list hides the panel; any other status,
                        // an empty or null list, or a missing body shows a toast and the panel.
                        if (chapterList.getStatus() == 1) {
                            chapterListData = chapterList.getData();
                            llnodata.setVisibility(View.GONE);
                            if (chapterListData != null && chapterListData.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(ChapterListActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Common.normalToast(ChapterListActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Common.normalToast(ChapterListActivity.this, "No Data Found");
                        llnodata.setVisibility(View.VISIBLE);
                    }
                    // The adapter is rebuilt on every response, including the no-data cases;
                    // studentid, typeid and subjectid here are this method's parameters, while
                    // flag comes from the field.
                    chapterAdapter = new ChapterAdapter(ChapterListActivity.this, chapterListData, studentid, typeid, flag, subjectid);
                    rvchapterlist.setAdapter(chapterAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ChapterList> responseCall, Throwable t) {
                    // A transport failure only logs and hides the spinner, so the no-data panel
                    // and any earlier adapter stay as they were.
                    Log.e(TAG, t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the three-argument overload, but the request also carries suggested and a
     * standard id, which onCreate takes from Util.getStandardId.
     */
    private void getChapters(int subjectid, int studentid, int typeid, boolean suggested, int standId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            chapterListData = new ArrayList<>();
            final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ChapterList> call = apiInterface.getChapterList(subjectid, studentid, typeid, suggested, standId);
            call.enqueue(new Callback<ChapterList>() {
                @Override
                public void onResponse(Call<ChapterList> responseCall, Response<ChapterList> response) {
                    ChapterList chapterList = response.body();
                    if (chapterList != null) {
                        if (chapterList.getStatus() == 1) {
                            chapterListData = chapterList.getData();
                            llnodata.setVisibility(View.GONE);
                            if (chapterListData != null && chapterListData.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(ChapterListActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Common.normalToast(ChapterListActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Common.normalToast(ChapterListActivity.this, "No Data Found");
                        llnodata.setVisibility(View.VISIBLE);
                    }
                    // suggested and standId go only into the request; the adapter gets the same
                    // arguments as in the plain overload.
                    chapterAdapter = new ChapterAdapter(ChapterListActivity.this, chapterListData, studentid, typeid, flag, subjectid);
                    rvchapterlist.setAdapter(chapterAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ChapterList> responseCall, Throwable t) {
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
        // Flag 4 or 5 returns to SuggestedSubjectActivity, any other flag to SubjectListActivity;
        // both receive flag, studentid, typeid and the stored standard id, and finish keeps this
        // screen off the back stack.
        if (flag == 4 || flag == 5) {
            Intent intent = new Intent(ChapterListActivity.this, SuggestedSubjectActivity.class);
            intent.putExtra("flag", flag);
            intent.putExtra("studentid", studentid);
            intent.putExtra("typeid", typeid);
            intent.putExtra("stdid", Util.getStandardId(ChapterListActivity.this));
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(ChapterListActivity.this, SubjectListActivity.class);
            intent.putExtra("flag", flag);
            intent.putExtra("studentid", studentid);
            intent.putExtra("typeid", typeid);
            intent.putExtra("stdid", Util.getStandardId(ChapterListActivity.this));
            startActivity(intent);
            finish();
        }
    }
}
