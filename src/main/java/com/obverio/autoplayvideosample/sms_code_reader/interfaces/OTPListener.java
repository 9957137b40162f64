/*
 * Callback contract for passing on the text of a received message.
 */
package com.obverio.autoplayvideosample.sms_code_reader.interfaces;

public interface OTPListener {
    void otpReceived(String messageText);
}
