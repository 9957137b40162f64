/*
 * Stand-in for the payment gateway SDK (pgsdkv4), a billing service that is not rebuilt here.
 * It opens the stand-in payment screen with the order and customer details asked for; the screen
 * answers the caller's onActivityResult.
 */
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;

public class PaymentGatewayPaymentInitializer {
    private final PaymentParams params;
    private final Activity activity;

    public PaymentGatewayPaymentInitializer(PaymentParams params, Activity activity) {
        this.params = params;
        this.activity = activity;
    }

    public void initiatePaymentProcess() {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("order_id", params.orderId);
        intent.putExtra("amount", params.amount);
        intent.putExtra("name", params.name);
        intent.putExtra("email", params.email);
        intent.putExtra("phone", params.phone);
        activity.startActivityForResult(intent, PGConstants.REQUEST_CODE);
    }
}
