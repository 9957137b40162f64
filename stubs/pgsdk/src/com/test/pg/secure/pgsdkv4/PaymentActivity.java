/*
 * Stand-in for the payment gateway SDK (pgsdkv4), a billing service that is not rebuilt here.
 * Its payment screen takes no payment: it answers at once, with RESULT_OK and a response saying
 * that the payment was not made.
 */
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject response = new JSONObject();
        try {
            response.put("order_id", getIntent().getStringExtra("order_id"));
            response.put("amount", getIntent().getStringExtra("amount"));
            response.put("transaction_id", "NONE (not paid)");
            response.put("response_code", "1");
            response.put("response_message", "Payment not made: no payment gateway here");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra(PGConstants.PAYMENT_RESPONSE, response.toString()));
        finish();
    }
}
