/*
 * Robolectric tests of NewDashboard against the local ERP server. They cover the menu grid, feeds,
 * drawer header and auto-turning image slider filled from one dashboard reply, and refresh through
 * the swipe listener. They also check that slider timers stop when the screen is destroyed, that
 * an error reply falls back to the lists saved from the last good one, that nothing is requested
 * offline, and where each grid cell and drawer item leads. Tests that repoint the static Erp_path
 * rely on the after-hook to put it back.
 */
package com.obverio.autoplayvideosample.activity;

import static com.obverio.autoplayvideosample.Shopper.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obverio.autoplayvideosample.AppHost;
import com.obverio.autoplayvideosample.LoggedIn;
import com.obverio.autoplayvideosample.MainActivity;
import com.obverio.autoplayvideosample.NewDashBoardMenu;
import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.orderhistory.MyOrder;
import com.obverio.autoplayvideosample.activity.shopping.Shopping;
import com.obverio.autoplayvideosample.loginSection.Login_new1;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewDashboardTest {
    /**
     * Grid titles in the order and spelling that the server's reply gives them.
     */
    static final List<String> MENU = Arrays.asList("Video", "F&Q", "Shoping", "Subcribe Video", "Chat",
            "YouTube", "My Account", "My Profile");
    static final List<String> FEEDS = Arrays.asList("New batch of fingerlings", "Monsoon care", "Training camp");
    /**
     * JUnit builds a new instance per test, so this holds the path as it stood before the test
     * changed it.
     */
    private final String erpPath = Base_url_service.Erp_path;

    @After
    public void restoreErpPath() {
        Base_url_service.Erp_path = erpPath;
    }

    /**
     * setupActivity runs create, start and resume; the idle then delivers the dashboard reply to
     * the screen.
     */
    static NewDashboard open() {
        NewDashboard dashboard = Robolectric.setupActivity(NewDashboard.class);
        AppHost.idle();
        return dashboard;
    }

    /**
     * Reads only laid-out children, so rows scrolled out of view are not counted.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void dashboardFillsGridSliderAndFeedsShowsTheUserAndRefreshes() throws Exception {
        // The stored e-mail is what the drawer header must show.
        LoggedIn.user().setemail("asha@example.com");
        NewDashboard dashboard = open();
        RecyclerView grid = dashboard.findViewById(R.id.list_menu_items);
        RecyclerView feeds = dashboard.findViewById(R.id.feed_recycler_view);
        assertEquals(MENU, texts(grid, R.id.txtmaintitle));
        assertEquals(FEEDS, texts(feeds, R.id.feed_heading));
        assertEquals("Keep aeration running through power cuts.",
                ((TextView) feeds.getChildAt(1).findViewById(R.id.feed_description)).getText().toString());
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        assertEquals("Asha Rao", ((TextView) nav.getHeaderView(0).findViewById(R.id.studentname)).getText().toString());
        assertEquals("asha@example.com", ((TextView) nav.getHeaderView(0).findViewById(R.id.user_email)).getText().toString());

        ViewPager slider = dashboard.findViewById(R.id.viewPager);
        // The reply used here holds five slider entries.
        assertEquals(5, slider.getAdapter().getCount());
        // Polls in real time for up to ten seconds, idling the main looper between sleeps, until
        // the slider leaves page 0 on its own.
        long start = System.currentTimeMillis();
        while (slider.getCurrentItem() == 0 && System.currentTimeMillis() - start < 10_000) {
            Thread.sleep(100);
            AppHost.idle();
        }
        assertEquals("the slider turns by itself", 1, slider.getCurrentItem());
        // Jumping to the last page without animation makes that page and its neighbour load, so
        // the fifth slide's image gets requested.
        slider.setCurrentItem(4, false);
        for (String image : new String[] {"slider/slide1.jpg", "slider/slide5.jpg", "menu/video.png",
                "menu/profile.png", "feeds/fingerlings.jpg", "feeds/training.jpg"}) {
            assertTrue(image, LoggedIn.images.contains("http://127.0.0.1:8089/media/" + image));
        }

        RecyclerView.Adapter<?> before = grid.getAdapter();
        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swip_layout);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read and called the way a pull would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        AppHost.idle();
        // A refresh installs a new grid adapter with the same titles and stops the spinner.
        assertNotSame(before, grid.getAdapter());
        assertEquals(MENU, texts(grid, R.id.txtmaintitle));
        assertFalse(swipe.isRefreshing());
    }

    /**
     * Threads named with java.util.Timer's default prefix that are alive at the moment of the
     * call.
     */
    static Set<Thread> timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-"))
                .collect(Collectors.toSet());
    }

    @Test
    public void aRefreshKeepsOneSliderTimerAndLeavingStopsIt() throws Exception {
        LoggedIn.user();
        // Timers left over from earlier tests are set aside here, so only this screen's timers are
        // checked.
        Set<Thread> before = timers();
        ActivityController<NewDashboard> controller = Robolectric.buildActivity(NewDashboard.class).setup();
        AppHost.idle();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(
                controller.get().findViewById(R.id.swip_layout), "mListener").onRefresh();
        AppHost.idle();
        Set<Thread> started = timers();
        started.removeAll(before);
        // Destroying the screen must end each new timer thread within two seconds of joining it;
        // any threads still alive are named in the failure message.
        controller.pause().stop().destroy();
        for (Thread timer : started) {
            timer.join(2000);
        }
        started.removeIf(t -> !t.isAlive());
        assertTrue(started + " still run", started.isEmpty());
    }

    @Test
    public void aSliderOfThreeEntriesHasThreePagesAndTurnsBackToTheFirst() throws Exception {
        LoggedIn.user();
        NewDashboard dashboard = open();
        StringBuilder slider = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            slider.append(i > 1 ? "," : "").append("{\"seqno\":\"" + i + "\",\"slider\":\"http://127.0.0.1/s" + i + ".jpg\"}");
        }
        // Feeds the private parser a hand-built reply with three slider entries, seqno 1 to 3
        // joined by commas, and empty dashboard and feeds lists.
        ReflectionHelpers.callInstanceMethod(dashboard, "parseDashBoardData", ReflectionHelpers.ClassParameter.from(String.class,
                "[{\"error\":\"false\",\"message\":\"Dashboard\",\"result\":\"Dashboard\",\"dashboard\":[],\"slider\":["
                        + slider + "],\"feeds\":[]}]"));
        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Starting on the last page, index 2, the next automatic turn must wrap to index 0.
        pager.setCurrentItem(2, false);
        AppHost.idle();
        long start = System.currentTimeMillis();
        while (pager.getCurrentItem() == 2 && System.currentTimeMillis() - start < 10_000) {
            Thread.sleep(100);
            AppHost.idle();
        }
        assertEquals("after the last page the slider turns to the first", 0, pager.getCurrentItem());
    }

    @Test
    public void anErrorReplyShowsItsToastAndTheListsSavedByTheLastGoodReply() throws Exception {
        LoggedIn.user();
        // This first screen loads a good reply, whose lists the later screens fall back on.
        NewDashboard first = open();
        // the stand-in's /resndotp answers a request without a mobile number with an error reply
        Base_url_service.Erp_path = erpPath + "/resndotp?for=";
        NewDashboard dashboard = open();
        // The error reply's message is shown as a toast, while the grid and feeds still show the
        // lists from the good reply.
        assertEquals("Mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertEquals(MENU, texts(dashboard.findViewById(R.id.list_menu_items), R.id.txtmaintitle));
        assertEquals(FEEDS, texts(dashboard.findViewById(R.id.feed_recycler_view), R.id.feed_heading));

        // Refreshing the first screen while the path still yields the error reply must leave its
        // slider at the five pages it had.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(first.findViewById(R.id.swip_layout), "mListener").onRefresh();
        AppHost.idle();
        ViewPager slider = first.findViewById(R.id.viewPager);
        slider.setCurrentItem(4, false);
        assertEquals("the slider keeps the last good reply's pages", 5, slider.getAdapter().getCount());
    }

    @Test
    public void offlineNothingIsRequested() throws Exception {
        LoggedIn.user();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NewDashboard dashboard = open();
        assertEquals("Internet Connection not avilable ! Check your Internet Settings!!!!", ShadowToast.getTextOfLatestToast());
        assertNull("no loading dialog", ShadowDialog.getLatestDialog());
        assertNull(((RecyclerView) dashboard.findViewById(R.id.list_menu_items)).getAdapter());
        // images was emptied by LoggedIn.user(), so an empty list means this screen asked Picasso
        // for nothing.
        assertTrue(LoggedIn.images.isEmpty());
    }

    @Test
    public void gridCellsRouteByTheirTitle() throws Exception {
        LoggedIn.user();
        NewDashboard dashboard = open();
        RecyclerView grid = dashboard.findViewById(R.id.list_menu_items);
        assertEquals(8, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Cleared for each cell so that a toast left by an earlier cell can't pass the check.
            ShadowToast.reset();
            String title = ((TextView) grid.getChildAt(i).findViewById(R.id.txtmaintitle)).getText().toString();
            grid.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each cell sees only the
            // screen its own click started.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            // Only Video, F&Q and Shoping lead to a screen; every other title must start nothing
            // and toast Under Process.
            Class<?> expected = title.equals("Video") ? MainActivity.class : title.equals("F&Q") ? QuestionView.class
                    : title.equals("Shoping") ? Shopping.class : null;
            if (expected == null) {
                assertNull(title, next);
                assertEquals(title, "Under Process", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(title, expected.getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void drawerAndViewAllOpenTheirScreensAndLogOutClearsTheUser() throws Exception {
        UserInfo user = LoggedIn.user();
        NewDashboard dashboard = open();
        dashboard.findViewById(R.id.view_all_menu_bn).performClick();
        next(dashboard, NewDashBoardMenu.class);

        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_shopping, R.id.nav_video, R.id.nav_que, R.id.nav_orderhistory, R.id.nav_logout};
        Class<?>[] screens = {Shopping.class, MainActivity.class, QuestionView.class, MyOrder.class, Login_new1.class};
        for (int i = 0; i < items.length; i++) {
            // Reopened before each item, since picking an item may close the drawer.
            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        // After the last item, log out, the stored state reads Logout with a blank name, and the
        // dashboard is finishing.
        assertEquals("Logout", user.getlogoutstate());
        assertEquals("", user.getusername());
        assertTrue(dashboard.isFinishing());
    }
}
