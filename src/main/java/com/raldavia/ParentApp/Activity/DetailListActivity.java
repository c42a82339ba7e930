/*
 * Shows the items the server lists under one upload for a student and type, with a heading chosen
 * by flag, and returns to the chapter list on back. onCreate reads the ids from the intent, sets
 * the heading for flag 0, 1, 4, 5 or 6 and leaves the layout's text for any other flag. It then
 * calls one of two getDetailList overloads: the one that also sends suggested and the stored
 * standard id when flag is 4 or 5, the plain one otherwise. Each overload enqueues a Retrofit call
 * whose callback toggles the no-data panel and installs a new DetailListAdapter. Both back paths
 * run through onBackPressed, which rebuilds ChapterListActivity.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.DetailListAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.DetailList;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailListActivity extends AppCompatActivity {
    RecyclerView rvdetaillist;
    ProgressBar progressBar;
    DetailListAdapter detailListAdapter;
    /**
     * Each id is 0 if the launching intent lacks it; uploadid selects what the server lists, and
     * flag picks the heading, the overload and the typeid sent back.
     */
    int studentid, typeid, uploadid, flag;
    List<DetailListData> detailListDataList;
    LinearLayout llnodata;
    ImageView ivback;
    TextView tvtitle;
    /**
     * Not sent in any request here; it goes to the adapter and back to the chapter screen so that
     * screen can repeat its own request.
     */
    int subjectid;
    private static final String TAG = "Alex";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        Intent intent = getIntent();
        studentid = intent.getIntExtra("studentid", 0);
        typeid = intent.getIntExtra("typeid", 0);
        uploadid = intent.getIntExtra("uploadid", 0);
        flag = intent.getIntExtra("flag", 0);
        subjectid = intent.getIntExtra("subjectid", 0);
        // The heading view has the id tvdate, but it holds the list title on this screen.
        tvtitle = findViewById(R.id.tvdate);
        rvdetaillist = findViewById(R.id.rvdetaillist);
        Util.setActName(this, "DetailListActivity");
        // Example: flag 1 gives the heading PDF LIST; a flag such as 2 matches no branch and the
        // heading keeps its layout text.
        if (flag == 0) {
            tvtitle.setText("VIDEO LIST");
        } else if (flag == 1) {
            tvtitle.setText("PDF LIST");
        } else if (flag == 4) {
            tvtitle.setText("SUGGESTED VIDEO LIST");
        } else if (flag == 5) {
            tvtitle.setText("SUGGESTED PDF LIST");
        } else if (flag == 6) {
            tvtitle.setText("EBOOK LIST");
        }
        progressBar = findViewById(R.id.progress_bar);
        llnodata = findViewById(R.id.llnodata);
        ivback = findViewById(R.id.ivback);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvdetaillist.setLayoutManager(linearLayoutManager);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back icon rebuilds the chapter list the same way as system back.
                onBackPressed();
            }
        });
        if (flag == 4 || flag == 5) {
            // The standard id comes from the value Util stored earlier, since this screen reads no
            // stdid extra.
            getDetailList(uploadid, studentid, typeid, true, Util.getStandardId(this));
        } else {
            getDetailList(uploadid, studentid, typeid);
        }
    }

    /**
     * Requests items by upload, student and type without the suggested filter; the spinner is
     * shown here and hidden in both callbacks.
     */
    private void getDetailList(int uploadid, int studentid, int typeid) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            detailListDataList = new ArrayList<>();
            // A service instance is created on each call; Retrofit on Android delivers the
            // callback on the main thread, so the views below can be changed directly.
            final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<DetailList> call = apiInterface.getDetailList(uploadid, studentid, typeid);
            call.enqueue(new Callback<DetailList>() {
                @Override
                public void onResponse(Call<DetailList> responseCall, Response<DetailList> response) {
                    DetailList detailList = response.body();
                    if (detailList != null) {
                        // Only status 1 with a non-empty list hides the panel; any other status,
                        // an empty or null list, or a missing body shows a toast and the panel.
                        if (detailList.getStatus() == 1) {
                            detailListDataList = detailList.getData();
                            llnodata.setVisibility(View.GONE);
                            if (detailListDataList != null && detailListDataList.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(DetailListActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Common.normalToast(DetailListActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Common.normalToast(DetailListActivity.this, "No Data Found");
                        llnodata.setVisibility(View.VISIBLE);
                    }
                    // Rebuilt on every response, even when the list is empty or null; it receives
                    // the field flag, the studentid parameter and the subjectid field.
                    detailListAdapter = new DetailListAdapter(DetailListActivity.this, detailListDataList, flag, studentid, subjectid);
                    rvdetaillist.setAdapter(detailListAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<DetailList> responseCall, Throwable t) {
                    // On a transport failure only the log and spinner change; the panel and any
                    // earlier adapter are left alone.
                    Log.e(TAG, t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the three-argument overload, but the request also carries suggested and the
     * standard id; neither is passed to the adapter.
     */
    private void getDetailList(int uploadid, int studentid, int typeid, boolean suggested, int standId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            detailListDataList = new ArrayList<>();
            final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<DetailList> call = apiInterface.getDetailList(uploadid, studentid, typeid, suggested, standId);
            call.enqueue(new Callback<DetailList>() {
                @Override
                public void onResponse(Call<DetailList> responseCall, Response<DetailList> response) {
                    DetailList detailList = response.body();
                    if (detailList != null) {
                        if (detailList.getStatus() == 1) {
                            detailListDataList = detailList.getData();
                            llnodata.setVisibility(View.GONE);
                            if (detailListDataList != null && detailListDataList.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(DetailListActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Common.normalToast(DetailListActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Common.normalToast(DetailListActivity.this, "No Data Found");
                        llnodata.setVisibility(View.VISIBLE);
                    }
                    detailListAdapter = new DetailListAdapter(DetailListActivity.this, detailListDataList, flag, studentid, subjectid);
                    rvdetaillist.setAdapter(detailListAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<DetailList> responseCall, Throwable t) {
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
        // Always reopens ChapterListActivity and finishes this screen, so the chapter list is
        // fetched again instead of resumed.
        Intent intent = new Intent(DetailListActivity.this, ChapterListActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("studentid", studentid);
        // For flag 4 or 5 the typeid sent back is a fixed value, 363 or 362, in place of the
        // received one; other flags return the typeid as received.
        if (flag == 4) {
            intent.putExtra("typeid", 363);
        } else if (flag == 5) {
            intent.putExtra("typeid", 362);
        } else {
            intent.putExtra("typeid", typeid);
        }
        intent.putExtra("uploadid", uploadid);
        intent.putExtra("subjectid", subjectid);
        // stdid is read back from Util so the chapter screen stores and uses the same standard id
        // this screen did.
        intent.putExtra("stdid", Util.getStandardId(DetailListActivity.this));
        startActivity(intent);
        finish();
    }

}
