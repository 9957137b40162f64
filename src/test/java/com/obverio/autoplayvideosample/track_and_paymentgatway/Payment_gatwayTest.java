/*
 * Robolectric tests of Payment_gatway, reached as a shopper reaches it. A Shopper.logIn() chain
 * prepares the login, the cart items by id and an address. fromAddressStep() opens Add_Address,
 * taps bt_buynow and opens Payment_gatway with the intent that step started. Tapping
 * continue_shoping1 starts PaymentActivity for a result. The tests hand back either the result of
 * PaymentActivity itself or one they build with answer(), then read the transaction id and status
 * texts on the return page. The screen-size qualifier applies to every test in the class.
 */
package com.obverio.autoplayvideosample.track_and_paymentgatway;

import static com.obverio.autoplayvideosample.Shopper.next;
import static com.obverio.autoplayvideosample.Shopper.open;
import static com.obverio.autoplayvideosample.Shopper.tap;
import static com.obverio.autoplayvideosample.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Shopper;
import com.obverio.autoplayvideosample.activity.NewDashboard;
import com.obverio.autoplayvideosample.activity.shopping.Add_Address;
import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Payment_gatway as Add_Address's Continue opens it, against the ERP and payment SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Payment_gatwayTest {

    @Test
    public void payNowStartsThePaymentSdkWhoseUnpaidAnswerIsShown() throws Exception {
        // Items 101 and 103 with one address; the totals below must be "570.00" for 2 items.
        Shopper.logIn().cart("101", "103").address("Asha Rao", "9876543210", "12 Lake Road", "411001");
        Payment_gatway pay = fromAddressStep();
        assertEquals("570.00", text(pay, R.id.total_amt));
        assertEquals("2", text(pay, R.id.total_items));

        tap(pay, R.id.continue_shoping1);
        // The request code must be PGConstants.REQUEST_CODE so the result is routed back to this
        // request, and the amount extra must match the total shown.
        IntentForResult sdk = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), sdk.intent.getComponent().getClassName());
        assertEquals(PGConstants.REQUEST_CODE, sdk.requestCode);
        assertEquals("570.00", sdk.intent.getStringExtra("amount"));
        // PaymentActivity is really built with the intent, and the result code and intent it set
        // are delivered back to pay through receiveResult.
        Activity gateway = Robolectric.buildActivity(PaymentActivity.class, sdk.intent).setup().get();
        shadowOf(pay).receiveResult(sdk.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());

        // After a result the return page replaces the price details.
        assertTrue(pay.findViewById(R.id.return_page).isShown());
        assertFalse(pay.findViewById(R.id.price_detail).isShown());
        assertEquals("Transaction ID: NONE (not paid)", text(pay, R.id.transactionid));
        assertEquals("Transaction Status: Payment not made: no payment gateway here", text(pay, R.id.status));

        // The continue_shoping button on the return page leads to NewDashboard.
        tap(pay, R.id.continue_shoping);
        next(pay, NewDashboard.class);
    }

    @Test
    public void paymentShowsTheServersErrorReplyAndEachAnswerOfTheSdk() throws Exception {
        // No cart items this time: Pay now shows "Your cart is empty" and starts nothing.
        Shopper.logIn().address("Asha Rao", "9876543210", "12 Lake Road", "411001");
        Payment_gatway emptyCart = fromAddressStep();
        tap(emptyCart, R.id.continue_shoping1);
        assertEquals("Your cart is empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(emptyCart).getNextStartedActivity());

        // A second logIn chain in the same test, with item 104, gives a cart that is not empty.
        Shopper.logIn().cart("104").address("Ravi Kumar", "9123456780", "7 Hill Street", "560001");
        Payment_gatway pay = fromAddressStep();
        tap(pay, R.id.continue_shoping1);
        Intent sdk = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The same request intent gets two answers in turn. A JSON reply with transaction_id and
        // response_message is shown as sent, while the text "null" gives "NIL" and "Transaction
        // Error!".
        answer(pay, sdk, "{\"transaction_id\":\"TX1001\",\"response_message\":\"Transaction successful\"}");
        assertEquals("Transaction ID: TX1001", text(pay, R.id.transactionid));
        assertEquals("Transaction Status: Transaction successful", text(pay, R.id.status));
        answer(pay, sdk, "null");
        assertEquals("Transaction ID: NIL", text(pay, R.id.transactionid));
        assertEquals("Transaction Status: Transaction Error!", text(pay, R.id.status));
    }

    @Test
    public void payNowHandsTheGatewayTheCustomersNameEmailAndPhone() throws Exception {
        Shopper.logIn().cart("101").address("Asha Rao", "9876543210", "12 Lake Road", "411001");
        // The email is stored before the screen opens, so it can be passed on in the gateway
        // intent.
        new UserInfo(RuntimeEnvironment.getApplication()).setemail("asha@example.com");
        Payment_gatway pay = fromAddressStep();
        tap(pay, R.id.continue_shoping1);
        Intent sdk = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The name extra is "Asha", not the full "Asha Rao" given for the address, while the phone
        // is the address's number.
        assertEquals("Asha", sdk.getStringExtra("name"));
        assertEquals("asha@example.com", sdk.getStringExtra("email"));
        assertEquals("9876543210", sdk.getStringExtra("phone"));
    }

    /** The payment SDK's answer, given here by the test (the SDK stand-in only answers unpaid). */
    private static void answer(Payment_gatway pay, Intent sdk, String response) {
        // Sends RESULT_OK with the raw response text under PAYMENT_RESPONSE, for the same intent
        // Pay now started.
        shadowOf(pay).receiveResult(sdk, Activity.RESULT_OK, new Intent().putExtra(PGConstants.PAYMENT_RESPONSE, response));
    }

    private static Payment_gatway fromAddressStep() {
        // Add_Address is opened without an intent. What next() returns for Payment_gatway is
        // passed to open() as the start intent.
        Add_Address step = open(Add_Address.class);
        tap(step, R.id.bt_buynow);
        return open(Payment_gatway.class, next(step, Payment_gatway.class));
    }
}
