/*
 * Sends one HTTP request off the main thread with no visible progress. doInBackground posts the
 * stored parameter map to the first URL through Http_converter_new, and onPostExecute logs the
 * reply and hands it to the RequestCallbacks on the main thread. Unlike Web_Json it neither shows
 * nor dismisses a dialog, so the screen stays usable during the call.
 */
package com.obverio.autoplayvideosample.json;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obverio.autoplayvideosample.activity.connectionforDashboard.Http_converter_new;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;

import java.util.HashMap;

public class Web_json_background extends AsyncTask<String, Void, String> {
    private final RequestCallbacks requestCallbacks;

    private Context activity;
    boolean bol1;
    AlertDialog.Builder alertdilog;
    AlertDialog ad;
    String response = "";
    HashMap<String, String> postparamtr = new HashMap<>();
    private ProgressDialog pDialog;


    public Web_json_background(Context activity, RequestCallbacks requestCallbacks, HashMap<String, String> postparamtr) {
        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        this.postparamtr=postparamtr;

    }

    @Override
    protected String doInBackground(String... urls) {
        // Only urls[0] is used, and the map is the caller's own object, read here on the worker
        // thread.
        response = new Http_converter_new().serverData(urls[0],postparamtr);
        return response;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(final String success) {
        super.onPostExecute(success);
        if (activity != null) {

        }
        Log.e("resonse====", success);
        requestCallbacks.success(success);

        }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }


}
