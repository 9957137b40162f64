/*
 * Checks the splash screen's delayed branch: after six seconds a logged-out user sees the new and
 * existing user buttons and a permission request, while a logged-in user is sent to NewDashboard.
 * Leaving the splash before the delay must stop the delayed step from starting anything. Each test
 * advances Robolectric's main looper clock to fire the delay.
 */
package com.obverio.autoplayvideosample.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Splash_newTest {

    @Test
    public void loggedOutUserSeesTheNewAndExistingUserButtonsAfterSixSeconds() {
        Splash_new splash = Robolectric.setupActivity(Splash_new.class);
        View buttons = splash.findViewById(R.id.button_layout);
        // The buttons start hidden and appear only once the delay has run.
        assertEquals(View.GONE, buttons.getVisibility());

        // idleFor moves the main looper clock forward six seconds and runs every task posted to
        // fire within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.new_user).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.exist_user).getVisibility());
        // Activity.requestPermissions starts an intent with this action, so its presence shows
        // that permissions were requested.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void loggedInUserGoesToTheDashboard() {
        // The login state is stored before the splash is created, so the delayed check finds
        // "LogIn".
        new UserInfo(RuntimeEnvironment.getApplication()).setLogoutstate("LogIn");
        Splash_new splash = Robolectric.setupActivity(Splash_new.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent dashboard = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewDashboard.class.getName(), dashboard.getComponent().getClassName());
        // Masking keeps just the CLEAR_TASK bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The logged-in branch never shows the buttons.
        assertEquals(View.GONE, splash.findViewById(R.id.button_layout).getVisibility());
    }

    @Test
    public void leavingTheSplashEarlyCancelsTheDelayedCheckAndAButtonClearsTheTask() {
        // The controller is kept so the activity can be paused, stopped and destroyed before the
        // delay expires.
        ActivityController<Splash_new> controller = Robolectric.buildActivity(Splash_new.class).setup();
        Splash_new splash = controller.get();
        splash.findViewById(R.id.exist_user).performClick();
        // getNextStartedActivity removes the intent it returns, so only activities started after
        // this point remain to be seen.
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // Null means nothing started after the destroy, so the delayed check did not run on the
        // finished activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
