/*
 * Lists the student's online classes fetched from a remote API, with pull-to-refresh, a scan
 * button and a prompt for camera and audio permissions. onCreate reads the ids from shared
 * preferences, shows InfoDialog if any of four permissions is missing, and starts getClassList;
 * the swipe listener calls getClassList again. getClassList enqueues an asynchronous Retrofit call
 * whose callbacks set the adapter and switch the progress bar, refresh spinner, no-data layout and
 * no-internet layout. tvclick opens ScannerActivity for a result, which onActivityResult decodes
 * with ZXing's IntentIntegrator and shows as a toast. Permission requests go through
 * PermissionUtils, and the PermissionResultCallback methods here only log.
 */
package com.raldavia.ParentApp.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldavia.ParentApp.Adapter.ClassListAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.PermissionResultCallback;
import com.raldavia.ParentApp.Helper.PermissionUtils;
import com.raldavia.ParentApp.Model.ClassList;
import com.raldavia.ParentApp.Model.ClassListData;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineClassActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback
        , PermissionResultCallback {

    RecyclerView rvclasslist;
    ProgressBar progressBar;
    LinearLayout llnodata;
    ImageView ivback;
    TextView tvclick;

    /**
     * Reset to an empty list at the start of each load and replaced by the response data only when
     * the status is 1; whatever it holds then, possibly null from getData, goes to the adapter.
     */
    List<ClassListData> classListData;
    ClassListAdapter classListAdapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * studentId is an empty string when not stored and is sent as the uid of the class-list
     * request.
     */
    String sessionId,studentId,schoolid;
    String MYPREF = "myPref";
    private PermissionUtils permissionUtils;
    /**
     * Filled with the four permissions when the user taps CONTINUE, then handed to
     * PermissionUtils.
     */
    ArrayList<String> permissions = new ArrayList<>();
    /**
     * Request code passed to PermissionUtils, which hands it to the callbacks below.
     */
    private static final int REQUEST_MICROPHONE = 1;
    private static final String TAG = "Tessa";

    private SwipeRefreshLayout mSwipeRefreshLayout; // Swipe Refresh Layout Variable.

    /**
     * Shown only after a failure caused by an IOException; a status-1 response hides it again.
     */
    LinearLayout noIntentnetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class);

        sharedPreferences = getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "Lmsfragment");
        editor.commit();

        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        schoolid = sharedPreferences.getString("SCHOOL_ID", "");

        rvclasslist = findViewById(R.id.rvclasslist);
        progressBar = findViewById(R.id.progress_bar);
        llnodata = findViewById(R.id.llnodata);
        ivback = findViewById(R.id.ivback);
        tvclick = findViewById(R.id.tvclick);


        noIntentnetLayout = findViewById(R.id.no_intetnetLL);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.black),
                ContextCompat.getColor(this, android.R.color.holo_blue_dark),
                ContextCompat.getColor(this, android.R.color.holo_green_dark),
                ContextCompat.getColor(this, android.R.color.holo_orange_dark),
                ContextCompat.getColor(this, android.R.color.holo_red_dark));

        // A pull fetches the list again; both callbacks stop the refresh spinner.
        mSwipeRefreshLayout.setOnRefreshListener(

                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getClassList(studentId);
                    }
                }
        );


        // The dialog appears if even one of the four permissions is not granted; when all are
        // granted, no prompt is shown.
        if ((ActivityCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ||
                ((ActivityCompat.checkSelfPermission(this,android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) ||
                ((ActivityCompat.checkSelfPermission(this,android.Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED)) ||
                ((ActivityCompat.checkSelfPermission(this,android.Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED))) {

            InfoDialog();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvclasslist.setLayoutManager(layoutManager);

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineClassActivity.this, ScannerActivity.class);
                // Uses IntentIntegrator's own request code, so parseActivityResult below
                // recognises the scanner's result.
                startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
            }
        });

        getClassList(studentId);
    }

    /**
     * Returns at once, and the response arrives in the callbacks. Status 1 counts as success; any
     * other status or a null body shows "No Data Found". Every onResponse branch rebuilds the
     * adapter, so a status-0 response shows the empty list created at the start.
     */
    private void getClassList(String uid) {

        try {
            progressBar.setVisibility(View.VISIBLE);
            // Clearing first means a non-success response renders an empty list instead of the
            // previous rows.
            classListData = new ArrayList<>();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ClassList> call = apiService.getClassList(uid);
            call.enqueue(new Callback<ClassList>() {
                @Override
                public void onResponse(Call<ClassList> call, Response<ClassList> response) {

                    ClassList classList = response.body();

                    if (classList != null) {
                        if (classList.getStatus() == 1) {
                            classListData = classList.getData();
                            // A success also undoes the no-internet state left by an earlier
                            // failed load.
                            noIntentnetLayout.setVisibility(View.GONE);
                            rvclasslist.setVisibility(View.VISIBLE);
                            llnodata.setVisibility(View.GONE);
                            if (classListData != null && classListData.size() > 0) {
                                llnodata.setVisibility(View.GONE);
                            } else {
                                Common.normalToast(OnlineClassActivity.this, "No Data Found");
                                llnodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Common.normalToast(OnlineClassActivity.this, "No Data Found");
                            llnodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Common.normalToast(OnlineClassActivity.this, "No Data Found");
                        llnodata.setVisibility(View.VISIBLE);
                    }

                    // Runs for every response branch, so the adapter always reflects the latest
                    // classListData.
                    classListAdapter = new ClassListAdapter(OnlineClassActivity.this, classListData);
                    rvclasslist.setAdapter(classListAdapter);
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ClassList> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (t instanceof IOException)
                    {
                        Common.normalToast(OnlineClassActivity.this, getString(R.string.internet_error));
                        // This hides the RecyclerView until a later successful load makes it
                        // visible again.
                        noIntentnetLayout.setVisibility(View.VISIBLE);
                        rvclasslist.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returns null when the request code is not IntentIntegrator's; a non-null result with
        // null contents means the scan was cancelled, and the toast then reads "null   type:null".
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (result != null) {
            String contents = null;
            String type=null;

            if(result.getContents()!=null)
            {
                contents = result.getContents().toString();
                type = result.getFormatName().toString();
            }
            Toast.makeText(this,contents+"   type:"+type, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Nothing scanned", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a dialog from dlg_alert that the user cannot cancel. CONTINUE requests the four
     * permissions through PermissionUtils, while NOT NOW calls finishAffinity, finishing this
     * activity and the ones below it in the task that share its affinity.
     */
    private void InfoDialog() {
        try {
            final Dialog dialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.dlg_alert, null);
            TextView tvYes = v.findViewById(R.id.tvYes);
            tvYes.setText("CONTINUE");
            TextView tvNo = v.findViewById(R.id.tvNo);
            tvNo.setText("NOT NOW");
            TextView tvMessage = v.findViewById(R.id.tvMessage);
            tvMessage.setText("We need audio permissions so that you can attend Online Classes. ");

            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    // permissionUtils is assigned only here, and onRequestPermissionsResult
                    // forwards to it, so permission results are expected only after the user taps
                    // CONTINUE.
                    permissionUtils= new PermissionUtils(OnlineClassActivity.this);
                    permissions.add(android.Manifest.permission.CAMERA);
                    permissions.add(android.Manifest.permission.RECORD_AUDIO);
                    permissions.add(android.Manifest.permission.MODIFY_AUDIO_SETTINGS);
                    permissions.add(android.Manifest.permission.BLUETOOTH);
                    permissionUtils.check_permission(permissions,"In this app all permission need.", REQUEST_MICROPHONE);
                }
            });

            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    OnlineClassActivity.this.finishAffinity();
                }
            });


            dialog.setContentView(v);
            // Back presses and outside taps cannot dismiss the dialog, so the user must pick one
            // of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils decides from the grant results which of the four callbacks below to
        // call.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void PermissionGranted(int request_code) {
        // The callbacks only log; the screen does not change whether permissions are granted or
        // denied.
        Log.d("Tessa","PermissionGranted");
    }

    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {
        Log.d("Tessa","PartialPermissionGranted");
    }

    @Override
    public void PermissionDenied(int request_code) {
        Log.d("Tessa","PermissionDenied");
    }

    @Override
    public void NeverAskAgain(int request_code) {
        Log.d("Tessa","NeverAskAgain");
    }
}
