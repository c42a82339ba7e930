/*
 * Displays the outcome of a subscription payment from the intent extras and closes on the Done
 * button. The status text depends only on intent_flag. The values intent_flag1 and flag are read
 * and logged but drive nothing else on this screen.
 */
package com.raldavia.ParentApp.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;

/**
 * Shows how a subscription payment ended, from AddToCartActivity.gotoResultPage: "intent_flag" 1
 * success (the subscription was stored) or 0 failure, "intent_transaction_id" the gateway's
 * transaction id; "intent_flag1" and "flag" (the LMS list flag) are passed along with them.
 */
public class PaymentResultActivity extends AppCompatActivity {
    public static String TAG = "Ria";
    TextView tvStatus, tvTransactionId;
    Button btnDone;
    int intentFlag, intentFlag1, flag;
    String transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        Util.setActName(PaymentResultActivity.this, "PaymentResultActivity");

        // A missing intent_flag defaults to 0, so an intent without it shows the failure text.
        intentFlag = getIntent().getIntExtra("intent_flag", 0);
        intentFlag1 = getIntent().getIntExtra("intent_flag1", 0);
        transactionId = getIntent().getStringExtra("intent_transaction_id");
        flag = getIntent().getIntExtra("flag", 0);
        Log.d(TAG, "onCreate: intent_flag " + intentFlag + " intent_flag1 " + intentFlag1 + " flag " + flag);

        tvStatus = findViewById(R.id.tvStatus);
        tvTransactionId = findViewById(R.id.tvTransactionId);
        btnDone = findViewById(R.id.btnDone);

        if (intentFlag == 1) {
            tvStatus.setText("Payment Successful");
        } else {
            tvStatus.setText("Payment Failed");
        }
        // A missing transaction id prints as the text null after the label, by Java string
        // concatenation.
        tvTransactionId.setText("Transaction ID : " + transactionId);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done only finishes and opens nothing, so the user returns to whatever lies under
                // this activity.
                finish();
            }
        });
    }
}
