package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher. Shows nothing: it routes by what the sign-in flow stored in myPref and finishes.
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
        String userVerify = sharedPreferences.getString("USER_VERIFY", "");
        String studentSelect = sharedPreferences.getString("Student_select", "");
        // LoggedIN is only ever "logout" (settings logout, invalid session) and is never reset, so
        // it does not decide the route: the two keys above already cover both cases.
        Log.d(TAG, "onCreate: USER_VERIFY=" + userVerify + " Student_select=" + studentSelect
                + " LoggedIN=" + sharedPreferences.getString("LoggedIN", ""));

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
