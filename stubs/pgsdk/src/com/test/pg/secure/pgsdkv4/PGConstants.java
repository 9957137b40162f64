/*
 * Stand-in for the payment gateway SDK (pgsdkv4), a billing service that is not rebuilt here.
 * It takes no payment: every payment it is asked for comes back unpaid.
 */
package com.test.pg.secure.pgsdkv4;

public class PGConstants {
    /** Request code of the payment screen, as the caller's onActivityResult sees it. */
    public static final int REQUEST_CODE = 10999;
    /** Result extra: the payment's answer as JSON text (transaction_id, response_message, ...). */
    public static final String PAYMENT_RESPONSE = "payment_response";
}
