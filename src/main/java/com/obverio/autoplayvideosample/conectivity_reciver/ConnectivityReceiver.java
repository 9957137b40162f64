package com.obverio.autoplayvideosample.conectivity_reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

/**
 * Broadcast Class for connectivity
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * This is used to check the network connection is available or not
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself both connected and available.
        // Every false result also shows a long toast, so each failing check is visible to the
        // user.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        } else {
            Toast.makeText(context, "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // One isConnected call decides which message is logged; it shows the toast when it
        // returns false.
        if (isConnected(context)) {
            Log.e("connected", "yes internet is connected");
        } else {
            Log.e("connected", "internet is disconnected please check your internet connection");
        }

    }

}
