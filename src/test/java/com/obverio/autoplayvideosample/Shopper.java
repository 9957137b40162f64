package com.obverio.autoplayvideosample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.connectionforDashboard.Http_converter_new;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The shop tests' user: registered with the ERP stand-in and stored the way Login_new1 stores a
 * logged-in user, with a cart and addresses put in as the app's screens put them; plus the taps
 * and looks a user makes on a screen.
 */
public final class Shopper {
    private static final Random MOBILES = new Random();
    public final String id;

    private Shopper(String id) {
        this.id = id;
    }

    /** A new user (own cart, no address), logged in. */
    public static Shopper logIn() throws Exception {
        AppHost.start();
        String mobile = String.valueOf(9000000000L + MOBILES.nextInt(999999999));
        int id = new JSONArray(post("Registration", "UserName", "Asha", "MobileNo", mobile)).getJSONObject(0).getInt("userid");
        assertTrue("registered", id > 0);
        UserInfo user = new UserInfo(RuntimeEnvironment.getApplication());
        user.setLogoutstate("LogIn");
        user.setUsernmae("Asha");
        user.setmobileno(mobile);
        user.EmpId(id);
        return new Shopper(String.valueOf(id));
    }

    /** One unit of each item, as FullScreen's Add to cart posts it. */
    public Shopper cart(String... itemIds) {
        for (String item : itemIds) {
            post("addtocard", "userid", id, "itemid", item, "deviceid", "robolectric-device");
        }
        return this;
    }

    /** A saved address, as AddressForm posts it. */
    public Shopper address(String name, String mobile, String address, String pincode) {
        post("insertaddress", "userid", id, "deviceid", "robolectric-device", "name", name, "mobileno", mobile,
                "address", address, "city", "Pune", "state", "Goa", "pincode", pincode);
        return this;
    }

    /** What the stand-in answers to a post, through the app's own HTTP client. */
    public static String post(String endpoint, String... fields) {
        HashMap<String, String> form = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        return new Http_converter_new().serverData(Base_url_service.Erp_path + "/" + endpoint, form);
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Starts a screen with the intent the app gave it and lets the replies arrive. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppHost.idle();
        return activity;
    }

    /** A user's tap: only on a view the screen shows. */
    public static void tap(View view) {
        assertTrue("shown", view.isShown());
        view.performClick();
        AppHost.idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /**
     * A user's choice in a spinner, delivered as the platform delivers it: after layout, with the
     * chosen row's view (Robolectric's default shadow calls the listener at once with no view).
     */
    public static void choose(Spinner spinner, int position) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            spinner.setSelection(position);
            AppHost.idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The index-th row a list shows. */
    public static View row(View parent, int list, int index) {
        return ((RecyclerView) parent.findViewById(list)).getChildAt(index);
    }

    public static View row(Activity screen, int list, int index) {
        return row(screen.getWindow().getDecorView(), list, index);
    }

    public static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getChildCount();
    }

    /** The screen the last tap started, which must be the given one. */
    public static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
