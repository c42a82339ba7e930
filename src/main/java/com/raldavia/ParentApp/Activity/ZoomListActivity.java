/*
 * Lists meeting entries for the logged-in student, fetched with the student id from the "myPref"
 * preferences. getUrl requests the list and swaps in a new adapter when rows come back, or shows
 * the no-data layout otherwise. The list is fetched in onCreate, on each onStart, on
 * swipe-to-refresh, on the refresh image and in onPause. The lifecycle toggles ForegroundService:
 * it is stopped while the screen is visible and in onDestroy, and started in onPause.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldavia.ParentApp.Adapter.ZoomListAdapter;
import com.raldavia.ParentApp.ForegroundService;
import com.raldavia.ParentApp.Model.ZoomList;
import com.raldavia.ParentApp.Model.ZoomListData;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZoomListActivity extends AppCompatActivity {
    RecyclerView rvzoomlist;
    ProgressBar progressBar;
    ZoomListAdapter zoomListAdapter;
    /**
     * Replaced by each successful response; a fresh adapter is built from it when it has rows.
     */
    List<ZoomListData> zoomListDataList;
    CircleImageView img;
    LinearLayout llnodata;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String MYPREF = "myPref";
    String studentId;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static ZoomListActivity newInstance() {
        return new ZoomListActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_list);
        img = findViewById(R.id.imgrefresh);
        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        studentId = sharedPreferences.getString("STUD_ID", "");
        progressBar = findViewById(R.id.progress_bar);
        rvzoomlist = findViewById(R.id.rvzoomlist);
        llnodata = findViewById(R.id.llnodata);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvzoomlist.setLayoutManager(manager);
        getUrl(studentId);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is cleared at once, before the request, so the gesture
                // does not wait on the response.
                swipeRefreshLayout.setRefreshing(false);
                getUrl(studentId);
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUrl(studentId);
            }
        });
    }

    /**
     * Requests the list for the given student; the result arrives asynchronously on the main
     * thread and touches views only there.
     */
    private void getUrl(String studentId) {
        try {
            zoomListDataList = new ArrayList<>();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ZoomList> call = apiInterface.getZoomList(studentId);
            call.enqueue(new Callback<ZoomList>() {
                @Override
                public void onResponse(Call<ZoomList> call, Response<ZoomList> response) {
                    ZoomList zoomList = response.body();
                    // A null body leaves the screen unchanged; this method shows no progress
                    // indicator.
                    if (zoomList != null) {
                        if (zoomList.getStatus() == 1) {
                            zoomListDataList = zoomList.getData();

                            // With rows present, no-data is hidden and a new adapter is shown; an
                            // empty or null list, or a status other than 1, shows the no-data
                            // layout.
                            if (zoomListDataList != null && zoomListDataList.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                                zoomListAdapter = new ZoomListAdapter(ZoomListActivity.this, zoomListDataList);
                                rvzoomlist.setAdapter(zoomListAdapter);
                            } else {
                                llnodata.setVisibility(View.VISIBLE);
                            }

                        } else {
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ZoomList> call, Throwable t) {
                    // Failures are only logged, and the screen keeps its last state.
                    Log.d("Tamsin", "onFailure: " + t.getMessage());
                }
            });
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // Coming to the foreground stops the service first, then refreshes the list.
        stopService();
        getUrl(studentId);
        super.onStart();
    }

    @Override
    public void onPause() {
        // Leaving the screen starts the service; ContextCompat uses startForegroundService on API
        // 26 and later and plain startService below.
        startService();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // onPause runs before onDestroy and starts the service, so this stop leaves it stopped
        // once the screen is gone.
        stopService();
        super.onDestroy();
    }

    private void stopService() {
        stopService(new Intent(ZoomListActivity.this, ForegroundService.class));
    }

    private void startService() {
        Intent serviceIntent = new Intent(this, ForegroundService.class);
        // The list is refreshed as well before the service starts.
        getUrl(studentId);
        ContextCompat.startForegroundService(this, serviceIntent);
    }
}
