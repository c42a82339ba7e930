/*
 * Runs phone-number verification for a parent login screen, first through Firebase phone auth and,
 * when that fails, through a server-generated OTP. Tapping the verify button validates a 10-digit
 * number and starts Firebase verification, with mCallback (built in StartFirebaseLogin) handling
 * the result. An auto-retrieved SMS code, or a code the user types after onCodeSent, becomes a
 * credential in verifyVerificationCode and is signed in by signInWithPhoneAuthCredential. A
 * successful sign-in saves the number to preferences and opens StudentListSelect. A failed
 * Firebase verification or sign-in calls getOTP, which posts the number and app hash to the server
 * and passes the returned OTP to VerifyOTP.
 */
package com.raldavia.ParentApp.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raldavia.ParentApp.Helper.AppSignatureHelper;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.ConnectivityReceiver;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;
import com.goodiebag.pinview.Pinview;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NumberVarification extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static String MYPREF = "myPref";
    public static String TAG = "Ria";
    /**
     * Holds the latest code: the SMS code Firebase auto-retrieved, or the OTP the server returned
     * in getOTP, which is passed on to VerifyOTP.
     */
    String Otp_code;
    ListAdapter adapter;
    CountryCodePicker ccp;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    ProgressDialog progress;
    LinearLayout llnumber;
    private FirebaseAuth auth;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallback;
    private Pinview pinview;
    /**
     * Characters the phone field rejects. The filter matches a single typed character against this
     * set.
     */
    private String blockCharacterSet = "!@#$%^&*(){}[]:;\'<>?,./-=_+N |";
    private FirebaseAuth mAuth;
    /**
     * Verification id from onCodeSent. verifyVerificationCode does nothing while it is null, for
     * example when auto-retrieval completes before a code is sent.
     */
    private String verificationCode;
    RelativeLayout btnVerify;
    EditText edPhoneNum;
    String countryCodeValue;
    /**
     * First app signature from AppSignatureHelper, sent to the server as HashKey by getOTP.
     */
    String hashkey ;
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // contains() tests whether the whole inserted text is a substring of the set. Typing
            // "@" returns "" so the character is dropped, while pasting "12" is not a substring
            // and is kept unchanged by returning null.
            if (source != null && blockCharacterSet.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_varification);

        auth = FirebaseAuth.getInstance();
        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
        appSignatureHelper.getAppSignatures();
        Log.d("Meera", "onCreate: hashkey" + appSignatureHelper.getAppSignatures().toString());
        // Takes the first of the app signatures as the hash key for the server OTP request.
        hashkey = appSignatureHelper.getAppSignatures().get(0);
        Log.d(TAG, "onCreate: " + hashkey);
            ccp=(CountryCodePicker)findViewById(R.id.ccp);
        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Util.setActName(NumberVarification.this, "NumberVarification");

        // When the device starts offline, the offline dialog is shown at once instead of waiting
        // for a connectivity change.
        if (checkConnection()) {
            Log.d(TAG, "onCreate: connected");
        } else {
            onNetworkConnectionChanged(false);
        }

        btnVerify = findViewById(R.id.btnVerify);
        edPhoneNum = findViewById(R.id.edPhoneNum);
        pinview = findViewById(R.id.pinview);
        llnumber = findViewById(R.id.llnumber);
        // The length filter caps input at 10 characters, so the 10-digit check in the click
        // handler only ever rejects shorter numbers.
        edPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), filter});
        progress = new ProgressDialog(this);

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the button so a second tap cannot start another request. Each failure path
                // makes it visible again.
                btnVerify.setVisibility(View.GONE);
                sharedPreferences.getString("SELECTED_STUDENT", "");
                progress.setMessage("Please Wait....!");
                progress.show();
                progress.setCanceledOnTouchOutside(false);
                // An empty field shows the "No Number Added" alert. Its OK button restores the
                // button, and no request is sent.
                if (edPhoneNum.getText().toString().equals("")) {
                    progress.dismiss();
                    // Clears the not-touchable window flag so the alert can be tapped.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(NumberVarification.this);
                    alertDialog.setIcon(R.mipmap.not_available);
                    alertDialog.setTitle("No Number Added");
                    alertDialog.setMessage("Please Enter Phone Number for generate an OTP..!");
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            edPhoneNum.setText("");
                            btnVerify.setVisibility(View.VISIBLE);
                        }
                    });
                    alertDialog.show();
                } else {
                    if (edPhoneNum.getText().length() == 10) {

                        // Sends the number as country code, a dash and the ten digits, for example
                        // "+44-7700900123". The 60-second timeout and the activity binding govern
                        // how long Firebase waits to auto-retrieve the SMS. Results arrive in
                        // mCallback.
                        PhoneAuthProvider.getInstance().verifyPhoneNumber
                                ( ccp.getSelectedCountryCodeWithPlus() + "-" +edPhoneNum.getText().toString(), 60L, TimeUnit.SECONDS,
                                        NumberVarification.this,mCallback);


                    } else {
                        progress.dismiss();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        edPhoneNum.setText("");
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NumberVarification.this);
                        alertDialog.setIcon(R.mipmap.error);
                        alertDialog.setTitle("Incorrect Number..!");
                        alertDialog.setMessage("Please Enter 10 Digit Phone Number..!");
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                edPhoneNum.setText("");
                                btnVerify.setVisibility(View.VISIBLE);
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
        });
        // Assigns mCallback. This runs before the method returns, so it is set before any click
        // can be handled.
        StartFirebaseLogin();

    }

    private boolean checkConnection() {
        // Reads the current state from ConnectivityReceiver's static check.
        // onNetworkConnectionChanged reports later changes.
        boolean isConnected = ConnectivityReceiver.isConnected();
        return isConnected;
    }


    private void StartFirebaseLogin() {



        // Firebase calls one of these three handlers for each verifyPhoneNumber request. Success
        // paths end in signInWithPhoneAuthCredential, and failure paths fall back to getOTP.
        mCallback = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

                String code = phoneAuthCredential.getSmsCode();
                // A non-null SMS code means the SMS was auto-read. The code is shown in the pin
                // view and checked against verificationCode. Without a code, the credential is
                // signed in directly and the number entry stays visible.
                if (code != null) {

                    llnumber.setVisibility(View.GONE);
                    btnVerify.setVisibility(View.GONE);
                    pinview.setVisibility(View.VISIBLE);
                    Otp_code = code;
                    pinview.setValue(Otp_code);
                    verifyVerificationCode(code);
                } else {
                    llnumber.setVisibility(View.VISIBLE);
                    btnVerify.setVisibility(View.VISIBLE);
                    pinview.setVisibility(View.GONE);
                    signInWithPhoneAuthCredential(phoneAuthCredential);
                }
                progress.dismiss();
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {

                // Firebase verification failed, fall back to the server-side OTP
                getOTP(edPhoneNum.getText().toString(),hashkey);

                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                } else if (e instanceof FirebaseTooManyRequestsException) {
                }

            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(verificationId, forceResendingToken);
                // Stored so that a code typed later can be paired with this id in
                // verifyVerificationCode.
                verificationCode = verificationId;
                progress.dismiss();
                llnumber.setVisibility(View.GONE);
                btnVerify.setVisibility(View.GONE);
                pinview.setVisibility(View.VISIBLE);
                pinview.setPinViewEventListener(new Pinview.PinViewEventListener() {
                    @Override
                    public void onDataEntered(Pinview pinview, boolean fromUser) {
                        // Only input from the user triggers verification, so a code set
                        // programmatically with setValue does not submit a second time through
                        // this listener.
                        if (fromUser) {
                            verifyVerificationCode(pinview.getValue());
                        }
                    }
                });

            }
        };

    }


        //verification code
    private void verifyVerificationCode(String code) {
        try {
            if (verificationCode != null) {
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationCode, code);
                signInWithPhoneAuthCredential(credential);
            }

        } catch (Exception e) {

            Timber.tag("Meera").e(e);
            e.printStackTrace();
        }
    }

    /**
     * Signs in to Firebase on the main thread through an activity-scoped listener. Success
     * persists USER_VERIFY="verify" and CONTACT_NUM in the same "+code-number" form used
     * elsewhere, then replaces the task with StudentListSelect. Failure requests a server OTP
     * through getOTP.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {

        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        editor.putString("USER_VERIFY", "verify");
                        editor.putString("CONTACT_NUM", ccp.getSelectedCountryCodeWithPlus()+"-"+edPhoneNum.getText().toString());
                        // commit() writes synchronously, so StudentListSelect can read the saved
                        // values as soon as it starts.
                        editor.commit();

                        Intent intent = new Intent(NumberVarification.this, StudentListSelect.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // CLEAR_TASK together with NEW_TASK makes StudentListSelect the root of a
                        // fresh task, so Back cannot return to this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        getOTP(edPhoneNum.getText().toString(),hashkey);
                    }

                    // Logs the task exception after both outcomes. On success Task.getException()
                    // returns null.
                    Timber.tag("Meera").e(task.getException());


                });
    }




    /**
     * Posts the number and hash key as form parameters to the verification endpoint. A response
     * whose "status" is the string "1" must carry data.OTP, which is forwarded to VerifyOTP with
     * flag 0 and the full phone number. Any other status shows "Mobile Number not Found" and
     * restores the button. A new Volley queue is created for each call.
     */
    public void getOTP(String phonenum, String hashkey) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://webapi.parentportal.example/test/api/MobileNoVerification",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is compared as a string, so a numeric 1 in the JSON is
                            // read by getString as "1" and also matches.
                            if (jsonObject.getString("status").equals("1")) {
                                JSONObject otpData = jsonObject.getJSONObject("data");
                                Otp_code = otpData.getString("OTP");
                                Log.d(TAG, "onResponse: OTP genrate");
                                progress.dismiss();
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                Intent intent = new Intent(NumberVarification.this, VerifyOTP.class);
                                intent.putExtra("OTP", Otp_code);
                                intent.putExtra("flag", 0);
                                // The phone number is read again from the field here, while the
                                // request parameters use the phonenum argument.
                                intent.putExtra("PHONE_NUM",ccp.getSelectedCountryCodeWithPlus()+"-"+edPhoneNum.getText().toString());
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();

                            } else {
                                Common.normalToast(NumberVarification.this, "Mobile Number not Found");
                                btnVerify.setVisibility(View.VISIBLE);
                                progress.dismiss();
                            }
                        } catch (JSONException e) {
                            Log.d(TAG, "onResponse: jsonexception/............");
                            e.printStackTrace();
                            Log.d(TAG, "onResponse: " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure clears the field, restores the button and closes the
                // progress dialog. A toast names the error class.
                edPhoneNum.setText("");
                btnVerify.setVisibility(View.VISIBLE);
                progress.dismiss();
                // Volley's NoConnectionError extends NetworkError, so checking it first reports it
                // as a timeout. Error types not listed here show no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Common.normalToast(NumberVarification.this, "timeout" + ",Please try Again");
                } else if (error instanceof AuthFailureError) {
                    Common.normalToast(NumberVarification.this, "authfail" + ",Please try Again");
                } else if (error instanceof ServerError) {
                    Common.normalToast(NumberVarification.this, "servererror" + ",Please try Again");
                } else if (error instanceof NetworkError) {
                    Common.normalToast(NumberVarification.this, "networkerror" + ",Please try Again");
                } else if (error instanceof ParseError) {
                    Common.normalToast(NumberVarification.this, "parseerror" + ",Please try Again");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Uses the same "+code-number" format as the Firebase request, so both paths
                // identify the user by one string.
                params.put("MobileNo", ccp.getSelectedCountryCodeWithPlus()+"-"+phonenum);
                params.put("HashKey", hashkey);
                return params;
            }
        };
        // Each attempt may wait 60000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Reads the asset country.json as UTF-8 text and returns null if it cannot be opened or read.
     * The buffer is sized from available() and filled by a single read() call.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("country.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onBackPressed() {
        // Lets the activity handle Back normally, then opens MainActivity and finishes this
        // screen.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(MYPREF, MODE_PRIVATE);
        // The connected dialog is cancelable. The offline dialog below sets cancelable false, so
        // only its OK button closes it.
        if (isConnected == true) {
            Log.d(TAG, "onNetworkConnectionChanged: entered");
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(NumberVarification.this, R.style.myDialog));
            builder.setTitle("Internet is Connected!!");
            builder.setMessage("Now you are connected. You can proceed but please don't disconnect, app may not work properly");
            builder.setPositiveButton("Ok", null);
            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new androidx.appcompat.app.AlertDialog.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button button = alertDialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();

                        }
                    });
                }
            });
            // builder.show() builds and displays a dialog from this builder's settings.
            builder.show();

        } else {
            Log.d(TAG, "onNetworkConnectionChanged: not entered");
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(NumberVarification.this, R.style.myDialog));
            builder.setTitle("Internet Connection Error!!!");
            builder.setMessage("Please connect to internet to proceed further.");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new androidx.appcompat.app.AlertDialog.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button button = alertDialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();

                        }
                    });
                }
            });
            builder.show();
        }
    }
}
