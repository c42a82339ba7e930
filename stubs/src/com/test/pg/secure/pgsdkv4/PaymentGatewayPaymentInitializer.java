// Stand-in for the payment gateway SDK (not served): starts the gateway's payment screen for a result.
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;

public class PaymentGatewayPaymentInitializer {

    private final PaymentParams paymentParams;
    private final Activity activity;

    public PaymentGatewayPaymentInitializer(PaymentParams paymentParams, Activity activity) {
        this.paymentParams = paymentParams;
        this.activity = activity;
    }

    // The answer comes back to activity.onActivityResult(PGConstants.REQUEST_CODE, RESULT_OK, data),
    // with the gateway's JSON answer in the PGConstants.PAYMENT_RESPONSE extra. The order's own
    // fields travel to the payment screen, which echoes them in its answer.
    public void initiatePaymentProcess() {
        // Only these fields travel; the api key, address, city, state, zip code, country, return
        // URL and mode set on PaymentParams are not sent here.
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("order_id", paymentParams.orderId);
        intent.putExtra("amount", paymentParams.amount);
        intent.putExtra("currency", paymentParams.currency);
        intent.putExtra("name", paymentParams.name);
        intent.putExtra("email", paymentParams.email);
        intent.putExtra("phone", paymentParams.phone);
        intent.putExtra("description", paymentParams.description);
        intent.putExtra("udf1", paymentParams.udf1);
        intent.putExtra("udf2", paymentParams.udf2);
        intent.putExtra("udf3", paymentParams.udf3);
        intent.putExtra("udf4", paymentParams.udf4);
        intent.putExtra("udf5", paymentParams.udf5);
        activity.startActivityForResult(intent, PGConstants.REQUEST_CODE);
    }
}
