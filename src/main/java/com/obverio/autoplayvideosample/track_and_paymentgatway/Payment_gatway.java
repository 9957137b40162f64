/*
 * Shows the order total and item count handed in by the launching Intent and, on "pay now", posts
 * the order to a web service before starting the payment SDK. The customer and address extras read
 * in onCreate are kept in fields and copied into the SDK parameters later in parsecheckaddress, so
 * onCreate must run before any payment starts. The service reply is a JSON array. Only an element
 * whose error flag lacks "true" and whose result is exactly "Successfully" launches the SDK. The
 * SDK's result comes back through onActivityResult, which swaps the price panel for a panel
 * showing the transaction ID and status.
 */
package com.obverio.autoplayvideosample.track_and_paymentgatway;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.NewDashboard;
import com.obverio.autoplayvideosample.activity.shopping.Checkout;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentGatewayPaymentInitializer;
import com.test.pg.secure.pgsdkv4.PaymentParams;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment_gatway extends AppCompatActivity {

    TextView sudentname,studentclass;
    TextView transactionIdView;
    TextView transactionStatusView;
    TextView pay_now;
    TextView continue_shoping;
    ImageButton shoping_cart_bn, button_back;
    ProgressBar pb;
    RelativeLayout return_page_layout;
    RelativeLayout price_detail_layout;
    TextView username,user_emailid;
    /**
     * Filled from Intent extras in onCreate and read again when PaymentParams is built, so any
     * extra the launcher leaves out stays null here.
     */
    String cust_Name,cust_Email,cust_phone,order_id,cust_amount, cust_orderid, cust_currency, cust_city, cust_state, cust_country, cust_add1, cust_add2, cust_zipcode, cust_mode;
    TextView total_amt,total_price;
    String total_amount;
    String total_Item;
    TextView toolbar_heading;
    UserInfo userInfo;

    //json
    String results;
    /**
     * Written for each element parsed in parsecheckaddress, so after the loop they hold the values
     * of the last element.
     */
    String error,msgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_page);

        // The spinner starts hidden and is shown only just before the payment SDK is launched.
        pb = (ProgressBar)findViewById(R.id.progressBar2);
        pb.setVisibility(View.GONE);

        userInfo=new UserInfo(this);

        pay_now=(TextView)findViewById(R.id.continue_shoping1);
        continue_shoping=(TextView)findViewById(R.id.continue_shoping);
        transactionIdView = (TextView) findViewById(R.id.transactionid);
        transactionStatusView = (TextView) findViewById(R.id.status);

        return_page_layout = (RelativeLayout) findViewById(R.id.return_page);
        price_detail_layout=(RelativeLayout)findViewById(R.id.price_detail);
        total_amt = (TextView) findViewById(R.id.total_amt);
        total_price = (TextView) findViewById(R.id.total_items);
        button_back = (ImageButton)findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.txttoolbarschoolname);
        toolbar_heading.setText("Payment");

        username=(TextView)findViewById(R.id.user_name_ac);

        username.setText(userInfo.getusername());

        final Intent intent = getIntent();


        cust_Email = intent.getStringExtra("cust_email");
        cust_Name = intent.getStringExtra("cust_name");
        cust_phone = intent.getStringExtra("phone");
        order_id = intent.getStringExtra("orderid");
        Log.d("orderid",order_id);
        cust_amount = intent.getStringExtra("amount");
        cust_currency = intent.getStringExtra("currency");
        cust_city = intent.getStringExtra("city");
        cust_state = intent.getStringExtra("state");
        cust_country = intent.getStringExtra("country");
        cust_add1 = intent.getStringExtra("add1");
        cust_add2 = intent.getStringExtra("add2");
        cust_zipcode = intent.getStringExtra("zipcode");
        cust_mode = intent.getStringExtra("mode");
        total_Item = intent.getStringExtra("total_item");
        // The on-screen total comes from the "total_payment" extra, while the server request and
        // the SDK both use userInfo.total_price() instead.
        total_amount = intent.getStringExtra("total_payment");

        total_amt.setText(total_amount);
        total_price.setText(total_Item);

        // Starts Checkout without calling finish(), so this screen stays on the back stack under
        // it.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(Payment_gatway.this, Checkout.class);
                intent1.putExtra("userid",userInfo.EmpId());
                intent1.putExtra("deviceid",userInfo.Deviceid());
                startActivity(intent1);
            }
        });

        // Calls finish() before starting the dashboard, so pressing back there does not return to
        // this payment screen.
        continue_shoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent1=new Intent(Payment_gatway.this,NewDashboard.class);
                startActivity(intent1);
            }
        });

        pay_now. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadpayment();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the spinner shown at launch, so it is gone when the user comes back from the SDK
        // screen.
        pb.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the SDK's request code with RESULT_OK are handled. Any other result,
        // such as a cancel, leaves the price panel showing and the status text untouched.
        if (requestCode == PGConstants.REQUEST_CODE && resultCode == RESULT_OK) {
            return_page_layout.setVisibility(View.VISIBLE);
            price_detail_layout.setVisibility(View.GONE);
            try {
                String paymentResponse = data.getStringExtra(PGConstants.PAYMENT_RESPONSE);
                System.out.println("paymentResponse: " + paymentResponse);
                // The response is compared with the literal text "null". Any other text is parsed
                // as JSON that must have "transaction_id" and "response_message". A missing key
                // throws JSONException, which is only printed, and the return panel stays shown
                // with its old text.
                if (paymentResponse.equals("null")){
                    System.out.println("Transaction Error!");
                    transactionIdView.setText("Transaction ID: NIL");
                    transactionStatusView.setText("Transaction Status: "+"Transaction Error!");
                }else {
                    JSONObject jsonResponse = new JSONObject(paymentResponse);
                    transactionIdView.setText("Transaction ID: "+jsonResponse.getString("transaction_id"));
                    transactionStatusView.setText("Transaction Status: "+jsonResponse.getString("response_message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Sends the order id, user id, user name, stored total and a fixed company id as form
     * parameters to Erp_path + payment. The reply string goes to parsecheckaddress through the
     * success callback.
     */
    public void loadpayment(){

        HashMap<String, String> hashparams = new HashMap<>();

        Log.d("orderid",order_id);
        hashparams.put("order_id",order_id );
        hashparams.put("userid",String.valueOf(userInfo.EmpId()));
        hashparams.put("username",userInfo.getusername());
        hashparams.put("amount", userInfo.total_price());
        hashparams.put("compid","1");

        Web_Json paymentRequest = new Web_Json(Payment_gatway.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecheckaddress(result);
                } catch (Exception e) {
                    // Any exception from parsing the reply is caught here and dropped without
                    // being shown or logged.
                    e.getMessage();
                }
            }
        }, hashparams);

        paymentRequest.execute(Base_url_service.Erp_path + Base_url_service.payment);
    }

    /**
     * Expects a JSON array of objects that each have "error", "message" and "result" keys. A null
     * reply does nothing.
     */
    private void parsecheckaddress(String s) {


        if(s!=null){

            try {

                JSONArray jsonArray = new JSONArray(s);


                // Each element is handled on its own. A bad element shows a dialog and the loop
                // goes on, and each element that passes the checks launches the SDK again.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        Log.d("length","length"+jsonArray.length());

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");


                        // Both branches read the same two keys. Only the test below changes what
                        // happens.
                        if (error.contains("true")) {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        }else{
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        }
                        // This is a substring test, so any error value that contains "true", such
                        // as "true" or "untrue", is treated as a failure and its message and
                        // result are shown in a dialog.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(this).setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }else{
                            // The match is exact and case-sensitive. For example, "successfully"
                            // falls through to the toast that shows the result text.
                            if(results.equals("Successfully")){
                                pb.setVisibility(View.VISIBLE);
                                PaymentParams mPaymentParams = new PaymentParams();

                                mPaymentParams.setAPiKey("YOUR_API_KEY");
                                mPaymentParams.setEmail(cust_Email);
                                mPaymentParams.setName(cust_Name);
                                mPaymentParams.setPhone(cust_phone);
                                mPaymentParams.setOrderId(order_id);
                                Log.d("orderid",order_id);
                                // Charges the same stored userInfo.total_price() that was sent to
                                // the server in loadpayment, not the Intent's "amount" extra.
                                mPaymentParams.setAmount(userInfo.total_price());
                                mPaymentParams.setCurrency(cust_currency);
                                mPaymentParams.setDescription("DESCRIPTION");
                                mPaymentParams.setState(cust_state);
                                mPaymentParams.setCity(cust_city);
                                mPaymentParams.setAddressLine1(cust_add1);
                                mPaymentParams.setAddressLine2(cust_add2);
                                mPaymentParams.setZipCode(cust_zipcode);
                                mPaymentParams.setCountry(cust_country);
                                mPaymentParams.setReturnUrl("https://203.0.113.10/shop/AppPaymentReturn.aspx");
                                mPaymentParams.setMode(cust_mode);

                                // Udf1–Udf5 carry the stored address id, the EmpId twice and two
                                // fixed strings along with the payment.
                                mPaymentParams.setUdf1(userInfo.address_id());
                                mPaymentParams.setUdf2(String.valueOf(userInfo.EmpId()));
                                mPaymentParams.setUdf3(String.valueOf(userInfo.EmpId()));
                                mPaymentParams.setUdf4("1");
                                mPaymentParams.setUdf5("2019-20");

                                // Launches the SDK from this activity. Its outcome is read in
                                // onActivityResult, which filters on PGConstants.REQUEST_CODE.
                                new PaymentGatewayPaymentInitializer(mPaymentParams, this).initiatePaymentProcess();

                            }else{
                                Toast.makeText(this, results, Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException jexnull) {


                        // Reached when one element lacks a key or is not an object. It shows the
                        // generic jexceptionmsg resource text, and the next element is still
                        // processed.
                        new AlertDialog.Builder(this).setTitle("")
                                .setMessage(this.getApplicationContext().getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int id) {


                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        jexnull.printStackTrace();
                    }
                }


            } catch (JSONException e) {

                // Reached when the reply as a whole is not a JSON array. The dialog cannot be
                // cancelled, so it must be dismissed with OK.
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();


            } catch (final Exception subActivityException) {
                // Any other runtime failure in the loop, such as a null result string, is only
                // logged, and the remaining elements are skipped.
                Log.e("subActivityException", String.valueOf(subActivityException));
            }

        }

    }
}
