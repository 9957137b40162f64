/*
 * Declares the callback that receives a request's response text as a String.
 */
package com.obverio.autoplayvideosample.interfce;

public interface RequestCallbacks
{
    void success(String response);
}
