/*
 * Runs one POST off the UI thread, wrapped in a non-cancelable progress dialog. `onPreExecute`
 * shows the dialog. `doInBackground` posts `postparamtr` to the first URL argument through a fresh
 * `Http_converter_new`. `onPostExecute` then dismisses the dialog and passes the body to
 * `RequestCallbacks.success` on the UI thread.
 */
package com.obverio.autoplayvideosample.activity.connectionforDashboard;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.TransparentProgressDialog;

import java.util.HashMap;

public class Web_Json_new extends AsyncTask<String, Void, String> {

    private final Context activity;
    private  TransparentProgressDialog pDialog;
    private final RequestCallbacks requestCallbacks;
    HashMap<String,String>postparamtr=new HashMap<>();
    String response = "";
    public Web_Json_new(Context activity, RequestCallbacks requestCallbacks,HashMap<String,String>postparamtr)
    {

        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        this.postparamtr= postparamtr;

    }
    @Override
    protected String doInBackground(String... strings)
    {
        // Only `strings[0]` is used; `execute` must be given at least one URL.
        response = new Http_converter_new().serverData(strings[0], postparamtr);
        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog=new TransparentProgressDialog(activity);
        pDialog.setTitle("Loading");
        // Non-cancelable, so back presses cannot close it while the request is running.
        pDialog.setCancelable(false);
        pDialog.show();

    }
    @Override
    protected void onPostExecute(String response)
    {
        super.onPostExecute(response);
        // Once the activity is destroyed its windows are removed, the dialog's too (its decor view
        // then has no parent), and dismissing it would throw.
        if (pDialog.getWindow().getDecorView().getParent() != null)
        {
            pDialog.dismiss();
        }
        Log.e("resonse====",response);
        // An empty string reaches the callback both for a non-200 reply and for a failed
        // connection.
        requestCallbacks.success(response);

    }
    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

}
