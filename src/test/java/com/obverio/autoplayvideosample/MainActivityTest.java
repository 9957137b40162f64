/*
 * Robolectric tests of MainActivity's tab host, where three fragments tagged "1" to "3" are
 * switched from the bottom bar and the drawer. Each switch sets the toolbar heading and the cart
 * badge's visibility. Drawer items also share a link and log out, a recreated activity must not
 * add its fragments twice, and the FAQ tab's list is handed to the QuestionView test helper.
 */
package com.obverio.autoplayvideosample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obverio.autoplayvideosample.activity.QuestionViewTest;
import com.obverio.autoplayvideosample.loginSection.Login_new1;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Passes only if the heading matches, the cart layout has the given visibility, and the
     * fragment tagged shown is the only one not hidden; a tag with no fragment fails with a
     * NullPointerException.
     */
    private static void assertTab(MainActivity main, String title, String shown, int cartVisibility) {
        assertEquals(title, ((TextView) main.findViewById(R.id.toolbar_heading)).getText().toString());
        assertEquals(cartVisibility, main.findViewById(R.id.cart_layout).getVisibility());
        for (String tag : new String[] {"1", "2", "3"}) {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
            assertEquals(title + " tab " + tag, !tag.equals(shown), tab.isHidden());
        }
    }

    @Test
    public void bottomBarAndDrawerSwitchTabsShareTheAppAndLogOut() throws Exception {
        UserInfo user = LoggedIn.user();
        // A stored quantity of 2 is what the Shopping tab's cart count must show.
        user.qty("2");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Runs the main looper's due work so that replies and fragment transactions land before
        // the asserts.
        AppHost.idle();
        assertTab(main, "Video", "1", View.GONE);
        BottomNavigationView bar = main.findViewById(R.id.navigation);
        bar.findViewById(R.id.navigation_dashboard).performClick();
        AppHost.idle();
        assertTab(main, "Shopping", "2", View.VISIBLE);
        assertEquals("2", ((TextView) main.findViewById(R.id.cart_count)).getText().toString());
        bar.findViewById(R.id.navigation_notifications).performClick();
        AppHost.idle();
        assertTab(main, "Frequently Ask Que", "3", View.GONE);
        bar.findViewById(R.id.navigation_home).performClick();
        AppHost.idle();
        assertTab(main, "Video", "1", View.GONE);

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Opened without animation, so the menu action runs on an already open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        nav.getMenu().performIdentifierAction(R.id.nav_que, 0);
        AppHost.idle();
        assertTab(main, "Frequently Ask Que", "3", View.GONE);
        nav.getMenu().performIdentifierAction(R.id.nav_video, 0);
        AppHost.idle();
        assertTab(main, "Video", "1", View.GONE);

        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The started intent carries the send intent under EXTRA_INTENT, the way a chooser intent
        // does.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.videoapp&hl=en",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
        // Log out must start Login_new1, blank the stored name, zero the employee id and finish
        // this screen.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(Login_new1.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", user.getusername());
        assertEquals(0, user.EmpId());
        assertTrue("log out leaves no screen of the cleared session to go back to", main.isFinishing());
    }

    @Test
    public void aRecreatedActivityHasOneFragmentPerTab() throws Exception {
        LoggedIn.user();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle();
        // Recreating restores the tab fragments from saved state; three fragments afterwards means
        // they were not added again on top of the restored ones.
        controller.recreate();
        AppHost.idle();
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().size());
        assertTab(controller.get(), "Video", "1", View.GONE);
    }

    @Test
    public void faqTabOpensAndClosesAnswers() throws Exception {
        LoggedIn.user();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AppHost.idle();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).findViewById(R.id.navigation_notifications).performClick();
        AppHost.idle();
        View faqTab = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        // Reads the list from fragment 3's own view, not from the activity, so the FAQ tab's list
        // is the one exercised.
        QuestionViewTest.assertFaqOpensAndCloses((ListView) faqTab.findViewById(R.id.listview));
    }
}
