// Stand-in for the payment gateway SDK (not served): its payment screen; no money moves, so every payment is answered unpaid.
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {

    private static final String TAG = "PaymentActivity";

    private static boolean answerPaid;

    // For tests only: makes the following payments answer paid (true) or unpaid (false, the default).
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle order = getIntent().getExtras();
        JSONObject response = new JSONObject();
        try {
            for (String key : order.keySet()) {
                response.put(key, order.getString(key));
            }
            // The transaction id is made from the order id rather than issued by a gateway.
            response.put("transaction_id", "TXN" + order.getString("order_id"));
            response.put("response_message", answerPaid ? "Transaction successful" : "Transaction failed");
        } catch (JSONException e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
        Intent data = new Intent();
        data.putExtra(PGConstants.PAYMENT_RESPONSE, response.toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
