package com.obverio.autoplayvideosample;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import erpstub.ErpServer;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part of a run: the device's ANDROID_ID, the ERP stand-in (stubs/erp) listening on the
 * port that the erp.path setting names, and requests that finish before the main looper idles.
 */
public final class AppHost {
    private static ErpServer erp;

    private AppHost() {
    }

    public static void start() throws IOException {
        if (erp == null) {
            try {
                erp = ErpServer.start(Integer.getInteger("erp.port", 8089), Paths.get("stubs/erp/catalogue.txt"));
            } catch (BindException alreadyRunning) {
                // started by an earlier Robolectric sandbox of this JVM
            }
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Runs what the main looper has due: replies reach their screens. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
