/*
 * Receives SMS Retriever broadcasts and passes the result to a registered OTPReceiveListener.
 * initOTPListener must be called before a broadcast arrives; with no listener, a message or
 * timeout is logged and dropped. Only the retriever action is handled, and only the SUCCESS and
 * TIMEOUT status codes act.
 */
package com.raldavia.ParentApp.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class MySMSBroadcastReceiver extends BroadcastReceiver {
    public static final int MAX_TIMEOUT = 1800000;

    public interface OTPReceiveListener {
        public void onOTPReceived(String otp);
        public void onOTPTimeOut();
    }

    private OTPReceiveListener otpReceiver;

    public final void initOTPListener(OTPReceiveListener receiver) {
        this.otpReceiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            switch (status.getStatusCode()) {

                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                    Log.d("AppDebug", "onReceive: broadcast");
                    if (otpReceiver != null) {

                        // Splits on the "<#> " prefix and passes on the part after it. Example:
                        // "<#> 4821 is your code" splits into "" and "4821 is your code", and the
                        // second part is delivered.
                        String[] seperated_msg = message.split("<#> ");

                        Log.d("AppDebug", "onReceive: seperate" + seperated_msg[0]);
                        otpReceiver.onOTPReceived(seperated_msg[1]);

                    }
                    break;
                // Sent by the retriever when no matching SMS arrives in time.
                case CommonStatusCodes.TIMEOUT:
                    Log.d("AppDebug", "onReceive: Timeout");
                    if (otpReceiver != null) {
                        otpReceiver.onOTPTimeOut();
                    }
                    break;
            }
        }
    }
}
