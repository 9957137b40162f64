/*
 * Stores a logged-in user in the app's preferences and swaps Picasso's shared instance for one
 * that records each requested image URI in images, so tests can check what screens load.
 */
package com.obverio.autoplayvideosample;

import android.content.Context;

import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The stand-in, a user stored as Login_new1 stores one, and the image URLs the screens ask Picasso
 * for (in {@link #images}).
 */
public final class LoggedIn {
    /**
     * Static and shared by every test in the JVM; each user() call empties it before the new
     * Picasso is set.
     */
    public static final List<String> images = new ArrayList<>();

    private LoggedIn() {
    }

    public static UserInfo user() throws IOException {
        AppHost.start();
        Context app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo(app);
        user.setLogoutstate("LogIn");
        user.setUsernmae("Asha Rao");
        user.setmobileno("9876543210");
        user.EmpId(7);
        images.clear();
        // Replaced by reflection on the static singleton field; the transformer returns each
        // request unchanged and only records its URI.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", new Picasso.Builder(app)
                .requestTransformer(request -> {
                    images.add(String.valueOf(request.uri));
                    return request;
                }).build());
        return user;
    }
}
