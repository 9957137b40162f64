/*
 * Hosts the main screen: three fragments stacked in one container, switched by a bottom navigation
 * bar and by a side drawer, plus logout and share actions. onCreate reads the stored user details
 * and adds the three fragments once, with two of them hidden. It also wires the toolbar button to
 * open and close the drawer. Both item listeners switch screens the same way: they hide the
 * fragment held in active and show the chosen one, so active must always name the visible
 * fragment. Each switch also sets the toolbar heading and shows or hides the cart badge.
 */
package com.obverio.autoplayvideosample;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obverio.autoplayvideosample.activity.shopping.DashboardFragment;
import com.obverio.autoplayvideosample.home.HomeFragment;
import com.obverio.autoplayvideosample.loginSection.Login_new1;
import com.obverio.autoplayvideosample.preferences.UserInfo;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    DrawerLayout drawer;
    NavigationView nav_view;
    FrameLayout cart_layout;
    TextView cart_count;
    LinearLayout toolbar;
    UserInfo userInfo;
    Toolbar dashtoolbar;
    private ActionBarDrawerToggle mDrawerToggle;
    TextView toolbar_heading;
    int userid;

    String username,mobileno;

    /**
     * The three screens are created once with the activity and reused. Switching only hides and
     * shows them, so none is destroyed while off screen.
     */
    final Fragment fragment1 = new HomeFragment();
    final Fragment fragment2 = new DashboardFragment();
    final Fragment fragment3 = new NotificationsFragment();
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * Tracks the fragment now shown. Every switch hides this one first, so it must be updated
     * right after each show, or the next switch would hide the wrong fragment and leave two
     * visible.
     */
    Fragment active = fragment1;

    /**
     * Puts the string extra stored under NAME_KEY into the cart badge. It needs cart_count, so it
     * can only work after onCreate has found that view.
     */
    private void receiveData() {


        String myData = getIntent().getStringExtra("NAME_KEY");
        cart_count.setText(myData);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userInfo = new UserInfo(this);

        dashtoolbar = (Toolbar) findViewById(R.id.dashtoolbar);
        toolbar_heading = (TextView)findViewById(R.id.toolbar_heading);
        toolbar_heading.setText("Video");

        cart_layout = (FrameLayout)findViewById(R.id.cart_layout);
        cart_count = (TextView) findViewById(R.id.cart_count);
         // parseInt throws NumberFormatException when the stored id is null or not a decimal
         // number. This screen therefore expects a signed-in user whose id is numeric.
         userid =Integer.parseInt(userInfo.UserId());
         username =  userInfo.Username();
         mobileno = userInfo.getmobileno();

        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        nav_view = (NavigationView) findViewById(R.id.nav_view);
        nav_view.setNavigationItemSelectedListener(this);
        drawer  = findViewById(R.id.drawer_layout);
    //Bottom navigation view
         BottomNavigationView navigation = findViewById(R.id.navigation);
         //clicking listener
         navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        //adding fragment to fragment manager
        // A recreated activity gets back the fragments of the one before it; they are removed, so
        // the container holds only the three fields below.
        if (savedInstanceState != null) {
            for (Fragment restored : fm.getFragments()) {
                fm.beginTransaction().remove(restored).commitNow();
            }
        }

        // The fragments are added in three separate transactions. Fragments 3 and 2 are hidden in
        // the same transaction that adds them, so only fragment1, the one active starts with, is
        // left visible. The tags "1" to "3" label them in the manager.
        fm.beginTransaction().add(R.id.main_container, fragment3, "3").hide(fragment3).commit();
        fm.beginTransaction().add(R.id.main_container, fragment2, "2").hide(fragment2).commit();
        fm.beginTransaction().add(R.id.main_container, fragment1, "1").commit();


        // The toggle is given the toolbar, so its navigation button is handled here. With the
        // drawer indicator turned off, the navigation_menu drawable is shown instead, and taps go
        // to the click listener set below.
        mDrawerToggle =
                new ActionBarDrawerToggle(this, drawer,dashtoolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        mDrawerToggle .setDrawerIndicatorEnabled(false);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.navigation_menu, getApplication().getTheme());
       mDrawerToggle.setHomeAsUpIndicator(drawable);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDrawerVisible is also true while the drawer is only partly open, so a tap
                // during the slide closes it instead of opening it.
                if(drawer.isDrawerVisible(GravityCompat.START))
                    drawer.closeDrawer(GravityCompat.START);
                else
                    drawer.openDrawer(GravityCompat.START);
            }
        });

    }



    /**
     * Bottom bar handler. Each screen case returns true, which marks the tapped item as selected.
     * Unmatched ids fall to the end, close the drawer and return false, which leaves the selection
     * unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fm.beginTransaction().hide(active).show(fragment1).commit();
                    active = fragment1;
                    cart_layout.setVisibility(View.GONE);
                    toolbar_heading.setText("Video");

                    return true;
                case R.id.navigation_dashboard:

                    fm.beginTransaction().hide(active).show(fragment2).commit();
                    active = fragment2;
                    cart_layout.setVisibility(View.VISIBLE);
                    // The badge count is read from UserInfo again on every switch to the shopping
                    // screen.
                    cart_count.setText(userInfo.qty());
                    toolbar_heading.setText("Shopping");

                    return true;
                case R.id.navigation_notifications:

                    fm.beginTransaction().hide(active).show(fragment3).commit();
                    active = fragment3;
                    cart_layout.setVisibility(View.GONE);
                    toolbar_heading.setText("Frequently Ask Que");
                    return true;

                case R.id.nav_logout:

                    // Stored user data is cleared before the login screen opens, and this screen
                    // is finished so back does not return to it.
                    userInfo.clearAll();

                    Intent intent = new Intent(MainActivity.this, Login_new1.class);
                    startActivity(intent);
                    finish();
                    return true;

                // Sends the store link as plain text through a system chooser, titled with the
                // send_to string.
                case R.id.nav_share:
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.videoapp&hl=en");
                    share.setType("text/plain");
                    startActivity(Intent.createChooser(share, getResources().getText(R.string.send_to)));
                    return true;

            }

            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return false;
        }
    };

    /**
     * Drawer handler. Video and question items close the drawer themselves and return before the
     * drawer-closing code at the end. Share falls through to it.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        SharedPreferences.Editor prefss = getSharedPreferences("MyPref",MODE_PRIVATE).edit();
        if (id == R.id.nav_video) {

            // This is the same hide/show switch the bottom bar uses. It updates the shared active
            // field, so later switches from either control hide the right fragment.
            fm.beginTransaction().hide(active).show(fragment1).commit();
            active = fragment1;
            cart_layout.setVisibility(View.GONE);
            toolbar_heading.setText("Video");
            drawer.closeDrawer(GravityCompat.START);
            return true;
        } else if (id == R.id.nav_que) {

            fm.beginTransaction().hide(active).show(fragment3).commit();
            active = fragment3;
            cart_layout.setVisibility(View.GONE);
            toolbar_heading.setText("Frequently Ask Que");
            drawer.closeDrawer(GravityCompat.START);

            return true;

        } else if (id == R.id.nav_share) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.videoapp&hl=en");
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, getResources().getText(R.string.send_to)));
        }
        if (id == R.id.nav_logout) {

            userInfo.clearAll();

            Intent intent = new Intent(MainActivity.this, Login_new1.class);
            startActivity(intent);
            finish();
            return true;

        }

        // Ids not matched above also reach this point. Returning true lets the drawer mark the
        // item as selected.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }



}
