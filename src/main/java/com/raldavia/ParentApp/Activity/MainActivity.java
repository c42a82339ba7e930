/*
 * Decides the first screen at launch and never shows a layout of its own. It reads the two sign-in
 * keys from myPref, asks the Play app-update library whether an update is available, and then
 * either opens AppUpdateActivity or calls route. Route picks number verification, student
 * selection or Dashboard. Every outcome ends with finish(). The keys are read once in onCreate and
 * captured by the listeners, so a change to myPref while the update query runs is not seen.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Launcher. Shows nothing: it routes by what the sign-in flow stored in myPref and finishes (or
 * opens AppUpdateActivity when an update is to be installed).
 * USER_VERIFY is "verify" once the number is verified (NumberVarification, VerifyOTP,
 * StudentListSelect) and "" after an invalid session (Dashboard). Student_select is "select" once
 * the students are registered (StudentListSelect) and "" or "not_select" otherwise.
 */
public class MainActivity extends AppCompatActivity {
    public static String MYPREF = "myPref";
    public static String TAG = "Ria";
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        // A fresh install has neither key, so both default to "" and route opens
        // NumberVarification.
        String userVerify = sharedPreferences.getString("USER_VERIFY", "");
        String studentSelect = sharedPreferences.getString("Student_select", "");
        // LoggedIN is only ever "logout" (settings logout, invalid session) and is never reset, so
        // it does not decide the route: the two keys above already cover both cases.
        Log.d(TAG, "onCreate: USER_VERIFY=" + userVerify + " Student_select=" + studentSelect
                + " LoggedIN=" + sharedPreferences.getString("LoggedIN", ""));

        // AppUpdateActivity's back key comes back here, the entry: it is shown when the app-update
        // library reports an update, unless a deferral of fewer than 4 days is running (its grace
        // rule); with no update, or no Play Store to ask, the app goes on.
        AppUpdateManagerFactory.create(this).getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    // Any other availability value, such as no update or an update already in
                    // progress, goes to route just as a missing update does.
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && !deferred()) {
                        startActivity(new Intent(MainActivity.this, AppUpdateActivity.class));
                        finish();
                    } else {
                        route(userVerify, studentSelect);
                    }
                })
                .addOnFailureListener(e -> route(userVerify, studentSelect));
    }

    /** True while the update was put off (back key in AppUpdateActivity) fewer than 4 days ago. */
    private boolean deferred() {
        // An empty user_date means no deferral was recorded, and it short-circuits the check below
        // before any parsing.
        String day = Util.getValue(this, "user_date");
        try {
            // The result of Util.getDifferenceDays for the stored date and now must be below 4, so
            // a value of 3 keeps the update screen hidden and 4 shows it again. A string not
            // matching Common.SIMPLE_DATE_FORMAT throws ParseException and counts as no deferral.
            return !day.isEmpty() && Util.getDifferenceDays(new SimpleDateFormat(Common.SIMPLE_DATE_FORMAT).parse(day), new Date()) < 4;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Verification is checked before student selection, so an unverified user goes to
     * NumberVarification whatever Student_select holds. For example, "verify" with "not_select"
     * opens StudentListSelect.
     */
    private void route(String userVerify, String studentSelect) {
        Intent intent;
        if (!userVerify.equals("verify")) {
            intent = new Intent(MainActivity.this, NumberVarification.class);
        } else if (studentSelect.equals("select")) {
            intent = new Intent(MainActivity.this, Dashboard.class);
        } else {
            intent = new Intent(MainActivity.this, StudentListSelect.class);
        }
        startActivity(intent);
        finish();
    }
}
