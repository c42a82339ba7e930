/*
 * Checks a one-time code against the one passed in by the previous screen. The code comes from the
 * pin field when Verify is tapped, or from an SMS that MySMSBroadcastReceiver passes to
 * onOTPReceived. onCreate registers the receiver and starts the SMS Retriever, a timeout starts
 * the retriever again, and onDestroy unregisters the receiver. A match stores the verified state
 * and phone number, then opens StudentListSelect in a cleared task; a mismatch empties the pin
 * field and shows a toast.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.MySMSBroadcastReceiver;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;
import com.goodiebag.pinview.Pinview;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

/**
 * Server OTP screen, opened by NumberVarification with the OTP the server sent (extras OTP, flag,
 * PHONE_NUM). The code comes from the user or from the SMS Retriever; the right code stores what
 * NumberVarification's own success path stores and opens StudentListSelect.
 */
public class VerifyOTP extends AppCompatActivity implements MySMSBroadcastReceiver.OTPReceiveListener {
    public static String MYPREF = "myPref";
    public static String TAG = "Ria";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Holds the expected code from the "OTP" extra; if the extra is absent it is null, and since
     * String.equals(null) is false, every non-empty entry is then rejected as invalid.
     */
    String Otp_code;
    String phoneNum;
    int flag;
    TextView txtPhoneNum;
    Pinview pinview;
    Button btnVerify;
    private MySMSBroadcastReceiver smsBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);

        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Util.setActName(VerifyOTP.this, "VerifyOTP");

        Otp_code = getIntent().getStringExtra("OTP");
        // flag is only logged; no branch below reads it.
        flag = getIntent().getIntExtra("flag", 0);
        phoneNum = getIntent().getStringExtra("PHONE_NUM");
        Log.d(TAG, "onCreate: flag " + flag + " phone " + phoneNum);

        txtPhoneNum = findViewById(R.id.txtPhoneNum);
        pinview = findViewById(R.id.pinview);
        btnVerify = findViewById(R.id.btnVerify);
        txtPhoneNum.setText(phoneNum);

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyOTP(pinview.getValue());
            }
        });

        startSMSListener();
    }

    // Registers MySMSBroadcastReceiver for SMS_RETRIEVED_ACTION (sent by Play services under its
    // SEND_PERMISSION) and asks the SMS Retriever to wait for the OTP message.
    private void startSMSListener() {
        smsBroadcastReceiver = new MySMSBroadcastReceiver();
        smsBroadcastReceiver.initOTPListener(this);
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Play services sends the broadcast from another process, so the receiver is registered as
        // exported. The RECEIVER_EXPORTED flag exists from API 33, and older versions take the
        // four-argument call; in both, the permission argument limits which senders are delivered.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
        startSmsRetriever();
    }

    private void startSmsRetriever() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> Log.d(TAG, "startSmsRetriever: started"));
        task.addOnFailureListener(e -> Log.d(TAG, "startSmsRetriever: failed " + e));
    }

    private void verifyOTP(String code) {
        // The empty check comes first, so a blank field prompts for input instead of reporting a
        // wrong code.
        if (code.equals("")) {
            Common.normalToast(VerifyOTP.this, "Please Enter OTP");
        } else if (code.equals(Otp_code)) {
            editor.putString("USER_VERIFY", "verify");
            editor.putString("CONTACT_NUM", phoneNum);
            // commit writes synchronously, so the verified flag and number are stored before
            // StudentListSelect starts.
            editor.commit();

            Intent intent = new Intent(VerifyOTP.this, StudentListSelect.class);
            // CLEAR_TASK together with NEW_TASK empties the current task, so Back from
            // StudentListSelect does not return to the OTP screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            pinview.setValue("");
            Common.normalToast(VerifyOTP.this, "Invalid OTP");
        }
    }

    @Override
    public void onOTPReceived(String otp) {
        Log.d(TAG, "onOTPReceived");
        // The received text goes through the same check as a typed code, so a mismatch also clears
        // the field and shows "Invalid OTP".
        pinview.setValue(otp);
        verifyOTP(otp);
    }

    @Override
    public void onOTPTimeOut() {
        // The retriever waits five minutes at most; ask it to wait again.
        Log.d(TAG, "onOTPTimeOut: ");
        startSmsRetriever();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onCreate; the receiver stays registered while the
        // activity is only stopped, so an SMS can still arrive in the background.
        unregisterReceiver(smsBroadcastReceiver);
    }
}
