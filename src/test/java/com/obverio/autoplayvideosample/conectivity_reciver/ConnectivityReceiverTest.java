/*
 * Checks that the app's connectivity receiver handles CONNECTIVITY_ACTION broadcasts: it logs
 * under the tag "connected" and, when there is no active network, also shows a "No Internet
 * connection!" toast.
 */
package com.obverio.autoplayvideosample.conectivity_reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.obverio.autoplayvideosample.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The main looper is idled first so the broadcast is delivered before the newest "connected"
     * log is read; with no such log, get throws.
     */
    private String lastLog() {
        AppHost.idle();
        return ShadowLog.getLogsForTag("connected").get(ShadowLog.getLogsForTag("connected").size() - 1).msg;
    }

    @Test
    public void theRegisteredReceiverLogsConnectedThenDisconnected() {
        // The intent is sent to the application without registering anything here, so it reaches
        // only a receiver the app registers itself.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("yes internet is connected", lastLog());
        assertNull(ShadowToast.getLatestToast());

        // A null active network is how Robolectric shows that the device is offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("internet is disconnected please check your internet connection", lastLog());
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        // isConnected reads the same null network state and so returns false.
        assertFalse(ConnectivityReceiver.isConnected(app));
    }
}
