package com.obverio.autoplayvideosample.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class Splash_newTest {

    @Test
    public void loggedOutUserSeesTheNewAndExistingUserButtonsAfterSixSeconds() {
        Splash_new splash = Robolectric.setupActivity(Splash_new.class);
        View buttons = splash.findViewById(R.id.button_layout);
        assertEquals(View.GONE, buttons.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.new_user).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.exist_user).getVisibility());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void loggedInUserGoesToTheDashboard() {
        new UserInfo(RuntimeEnvironment.getApplication()).setLogoutstate("LogIn");
        Splash_new splash = Robolectric.setupActivity(Splash_new.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(NewDashboard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(R.id.button_layout).getVisibility());
    }
}
