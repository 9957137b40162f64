/*
 * Runs one HTTP request on a worker thread while a blocking loading dialog is shown. onPreExecute
 * shows the non-cancelable dialog, and doInBackground posts the stored map to the first URL
 * through Http_converter_new. onPostExecute then removes the dialog, logs the reply and passes it
 * to the RequestCallbacks on the main thread. The Context given must be able to host a dialog.
 */
package com.obverio.autoplayvideosample.json;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obverio.autoplayvideosample.activity.connectionforDashboard.Http_converter_new;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;

import java.util.HashMap;

public class Web_Json extends AsyncTask<String, Void, String> {
    private final RequestCallbacks requestCallbacks;
    HashMap<String, String> postparamtr = new HashMap<>();

    private final Context activity;
    String response = "";
    private TransparentProgressDialog pDialog;


    public Web_Json(Context activity, RequestCallbacks requestCallbacks, HashMap<String, String> postparamtr) {
        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        // Stores the caller's map itself, not a copy, so any change the caller makes to it before
        // the background step is sent too.
        this.postparamtr=postparamtr;

    }

    @Override
    protected String doInBackground(String... urls) {
        // Only urls[0] is used; any extra URLs passed to execute are ignored.
        response = new Http_converter_new().serverData(urls[0],postparamtr);
        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new TransparentProgressDialog(activity);
        pDialog.setTitle("Loading");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onPostExecute(final String success) {
        super.onPostExecute(success);
        // Once the activity is destroyed its windows are removed, the dialog's too (its decor view
        // then has no parent), and dismissing it would throw.
        if (pDialog.getWindow().getDecorView().getParent() != null) {
            pDialog.dismiss();
        }
        Log.e("resonse====", success);
        requestCallbacks.success(success);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }


}
