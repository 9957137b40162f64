/*
 * A lazily created single AppStatus answers isOnline by asking ConnectivityManager for the active
 * network, which is null when none exists.
 */
package com.obverio.autoplayvideosample;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class AppStatus {
    private static AppStatus instance;
    private Context context;

    public static AppStatus getInstance(Context context) {
        if (instance == null) {
            instance = new AppStatus();
        }
        // Every call swaps in the application context, so the shared instance does not keep a
        // passed activity alive.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
