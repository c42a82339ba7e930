/*
 * Asks the Play Core update manager for an immediate in-app update when the screen opens and again
 * when the update button is pressed. An install-state listener reacts to a finished download by
 * showing a toast and clearing the stored update day. Back navigation uses that stored day as a
 * grace period: the user can return to the main screen while fewer than four days have passed, and
 * the screen closes otherwise. With no stored day, today is saved and the user is let through.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.Task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUpdateActivity extends AppCompatActivity {

    /**
     * Must match the code checked in onActivityResult to recognise the update flow's result.
     */
    private final int MY_REQUEST_CODE = 101;
    private AppUpdateManager appUpdateManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);

         checkUpdate();

        findViewById(R.id.btnUpdate).setOnClickListener(v -> checkUpdate());

        Util.setActName(this,"AppUpdateActivity");
    }

    private void popupSnackbarForCompleteUpdate() {

        Common.normalToast(this,"New app ready");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.d("UNIQUE_TAG", "Update flow failed! Result code: " + resultCode);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The saved day is written by Util.setUpdateDay in the SIMPLE_DATE_FORMAT pattern, which
        // is the pattern used to parse it here.
        String user_date = Util.getValue(this,"user_date");

        SimpleDateFormat formatter = new SimpleDateFormat(Common.SIMPLE_DATE_FORMAT);
        Date date1 = null;
        try {

            if (user_date != null && !user_date.trim().isEmpty()) {

                date1 = formatter.parse(user_date);

                Date today = new Date();

                long days = Util.getDifferenceDays(date1, today);
                Log.d("UNIQUE_TAG", "days ->  " + days);

                // A difference of 3 days still opens the main screen, while 4 or more closes this
                // screen instead.
                if (days < 4) {
                    gotoMainPage();
                } else {
                    finish();
                }

            } else {
                // The first back press with no saved day starts the grace period by saving today's
                // date.
                String format = formatter.format(new Date());
                Util.setUpdateDay(this, format);
                gotoMainPage();
            }

        } catch (ParseException e) {
            // An unparsable saved day ends here with no navigation, so the back press does
            // nothing.
            e.printStackTrace();
        }

    }

    public void gotoMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void checkUpdate() {
        // A new manager and a new listener are created on each call, including each button press.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        InstallStateUpdatedListener installStateUpdatedListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
                // Clearing the saved day means the next back press starts a fresh grace period.
                Util.setUpdateDay(this, "");
                Log.d("UNIQUE_TAG", "Updated1 ");
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    Log.d("UNIQUE_TAG", "Installed1 " );
            } else if (state.installStatus() == InstallStatus.INSTALLING) {
                Log.d("UNIQUE_TAG", "INSTALLING1 " );
            } else {
                Log.i("UNIQUE_TAG", "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        };
        appUpdateManager.registerListener(installStateUpdatedListener);

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            // The flow starts only if an update exists and the immediate type is allowed; its
            // result comes back through onActivityResult with MY_REQUEST_CODE.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();

                Log.d("UNIQUE_TAG", "Updated2 " );
            } else {
                Log.e("UNIQUE_TAG", "checkForAppUpdateAvailability: something else -> " + appUpdateInfo.installStatus());
            }
        });
    }
}
