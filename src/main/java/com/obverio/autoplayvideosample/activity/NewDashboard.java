/*
 * Builds the home screen: a navigation drawer, an auto-advancing image slider, a grid of menu
 * entries and a list of feeds, all filled from one server response. onCreate calls setGui to bind
 * views, create the list fields and read the stored profile. When online, LoadCustomDashboard then
 * posts the request, and parseDashBoardData fills parallel lists, saves them through UserInfo and
 * attaches fresh adapters. A server-reported error or unparsable JSON falls back to
 * Offline_LoadCustomDashboard, which rebuilds the grid and feeds from the lists saved by an
 * earlier load. The slider turns by a Timer whose task posts page changes to the UI thread; the
 * timer is replaced on each load and cancelled in onDestroy.
 */
package com.obverio.autoplayvideosample.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obverio.autoplayvideo.CustomRecyclerView;
import com.obverio.autoplayvideo.CustomViewHolder;
import com.obverio.autoplayvideo.VideoImage;
import com.obverio.autoplayvideo.VideosAdapter;
import com.obverio.autoplayvideosample.AppStatus;
import com.obverio.autoplayvideosample.NewDashBoardMenu;
import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.connectionforDashboard.Web_Json_new;
import com.obverio.autoplayvideosample.activity.orderhistory.MyOrder;
import com.obverio.autoplayvideosample.activity.shopping.Shopping;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.TransparentProgressDialog;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.loginSection.Login_new1;
import com.obverio.autoplayvideosample.model.VideoModel;
import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Video entries appended by parseResponseLogin; it is never cleared here, so each call adds
     * its entries after the earlier ones.
     */
    private final List<VideoModel> modelList = new ArrayList<>();
    String student_name = "";
    @BindView(R.id.rv_home)
    CustomRecyclerView recyclerView;
    CircleImageView imageview;
    private TransparentProgressDialog pDialog;
    Picasso p;
    String error, msg, results;
    RecyclerView list_menu_items, feed_recycler_view;
    AppCompatImageView userIcons;
    DbHelper db;
    UserInfo userInfo;
    /**
     * The menu lists are parallel: index i of menu_id_list, menu_item_name_list and
     * menu_item_image describes the same dashboard entry. The same holds for the feed lists, which
     * line up with feedslogo and feedsvideo.
     */
    ArrayList<String> menu_item_image, menu_item_name_list, menu_id_list, feed_entrydate_list, feeds_heading_list, feeds_description_list;
    /**
     * slider_list holds one image URL per slider page and slider_link_list the matching seqno at
     * the same index. Both are cleared and refilled on each successful parse.
     */
    ArrayList<String> slider_list, slider_link_list, feedslogo, feedsvideo;
    TextView useremail, username, schoolname;
    ListView listView;
    TabLayout indicator;
    Toolbar toolbar;
    MediaController mc;
    ImageView img_playbacks, img_vols;
    NotificationManager notificationManager;
    TextView toolbar_heading, notify_count_tv, activity_name, user_name_ac, user_emailid;
    SwipeRefreshLayout swip_layout;
    CardView cardView;
    Button view_all_menu_bn;
    ImageView logo, user_imageview;
    VideoImage autovideos;
    ViewPager viewPager;
    TextView userNames;
    NestedScrollView scrollView;
    ImageButton notify_bn;
    ImageButton exit_full, full_screen;
    LinearLayout lay_full;
    MediaController mediacontroller;
    private VideoView vv;
    /**
     * Not read: the slider's pages come from the server's slider list.
     */
    int demo_image[] = {R.drawable.demo_image, R.drawable.demo_image2,
            R.drawable.demo_image3, R.drawable.demo_image4,
            R.drawable.demo_image5};
    /**
     * Only its size matters to the slider, where it caps the page count.
     */
    List<Integer> color;
    List<String> colorName;
    /**
     * Set by the first back press and reset 2000 ms later, so only a second press inside that
     * window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    boolean isMuteds = false;
    TextView tvs;
    Player player;
    /**
     * Turns the slider pages; replaced on every successful load and cancelled when the activity is
     * destroyed.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dashboard);
        setGui();

        // With no connection nothing is loaded, not even the saved lists. A later swipe refresh
        // requests again without this check.
        if (AppStatus.getInstance(this).isOnline()) {

            // The controller later given to the full-screen VideoView is created only on this
            // path.
            mediacontroller = new MediaController(this);
            mediacontroller.setAnchorView(vv);
            LoadCustomDashboard();


        } else {
            Toast.makeText(NewDashboard.this, "Internet Connection not avilable ! Check your Internet Settings!!!!", Toast.LENGTH_SHORT)
                    .show();
            Log.v("Home", "############################You are not online!!!!");
        }


        // Four columns, so for example ten menu entries fill rows of 4, 4 and 2.
        list_menu_items.setLayoutManager(new GridLayoutManager(NewDashboard.this, 4));
        feed_recycler_view.setLayoutManager(new LinearLayoutManager(NewDashboard.this));

        // The size of this list (5) is the most slider pages, because SliderAdapter.getCount
        // returns color.size() or, when slider_list has fewer entries, its size.
        color = new ArrayList<>();
        color.add(Color.RED);
        color.add(Color.GREEN);
        color.add(Color.BLUE);
        color.add(Color.YELLOW);
        color.add(Color.GRAY);

        // SliderAdapter's constructor does not take these names, so they do not reach the slider.
        colorName = new ArrayList<>();
        colorName.add("RED");
        colorName.add("GREEN");
        colorName.add("BLUE");
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState sets the icon to
        // match whether the drawer starts open or closed.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer header holds its own views, so they are looked up on the header view rather
        // than through the activity.
        View headerView = navigationView.getHeaderView(0);


        user_imageview = headerView.findViewById(R.id.imageView);
        username = headerView.findViewById(R.id.studentname);
        schoolname = headerView.findViewById(R.id.schoolname);
        useremail = headerView.findViewById(R.id.user_email);

        // userInfo exists here only because setGui created it above; calling these before setGui
        // would fail on a null field.
        username.setText(userInfo.getusername());
        useremail.setText(userInfo.getemail());
        schoolname.setText("Sunvale Hatchery");

        String studentImage = userInfo.getSchoollogo();
        // The logo is loaded only for a non-empty stored URL, since Picasso throws on an empty
        // path; otherwise the layout's image stays.
        if (studentImage != null && !studentImage.isEmpty()) {
            Picasso.with(NewDashboard.this).load(userInfo.getSchoollogo()).into(user_imageview);
        }


        swip_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadCustomDashboard();
                // The spinner is cleared right away, not when the response arrives; the progress
                // dialog shown by LoadCustomDashboard covers the wait.
                swip_layout.setRefreshing(false);
            }
        });

        view_all_menu_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(NewDashboard.this, NewDashBoardMenu.class);
                startActivity(i);

            }
        });
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout. It
     * must also run before the rest of onCreate, because it creates userInfo, the list fields and
     * pDialog, which LoadCustomDashboard and parseDashBoardData use.
     */
    public void setGui() {
        userInfo = new UserInfo(this);
        toolbar = findViewById(R.id.toolbar_dash);
        setSupportActionBar(toolbar);
        activity_name = (TextView) findViewById(R.id.activity_name);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);

        activity_name.setText(userInfo.getusername());
        notify_bn = (ImageButton) findViewById(R.id.notify_bn);
        user_name_ac.setText(userInfo.getmobileno());
        logo = (ImageView) findViewById(R.id.school_logo);
        String schoollogo = userInfo.getSchoollogo();
        if (schoollogo != null && !schoollogo.isEmpty()) {
            Picasso.with(NewDashboard.this).load(userInfo.getSchoollogo()).into(logo);
        }
        scrollView = (NestedScrollView) findViewById(R.id.nest_scrollview);
        scrollView.setFillViewport(true);
        swip_layout = (SwipeRefreshLayout) findViewById(R.id.swip_layout);
        list_menu_items = (RecyclerView) findViewById(R.id.list_menu_items);
        feed_recycler_view = (RecyclerView) findViewById(R.id.feed_recycler_view);
        // Nested scrolling is turned off so the feed list scrolls with the enclosing
        // NestedScrollView instead of on its own.
        feed_recycler_view.setNestedScrollingEnabled(false);

        view_all_menu_bn = (Button) findViewById(R.id.view_all_menu_bn);
        db = new DbHelper(this);

        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        notify_count_tv = (TextView) findViewById(R.id.notify_count_tv);
        menu_item_image = new ArrayList<String>();
        menu_item_name_list = new ArrayList<String>();
        menu_id_list = new ArrayList<String>();
        feed_entrydate_list = new ArrayList<String>();
        feeds_heading_list = new ArrayList<String>();
        feeds_description_list = new ArrayList<String>();
        feedslogo = new ArrayList<>();
        feedsvideo = new ArrayList<>();
        slider_list = new ArrayList<String>();
        slider_link_list = new ArrayList<String>();

        // Made non-cancelable so the user cannot dismiss it while a load is running;
        // parseDashBoardData and onDestroy dismiss it.
        pDialog = new TransparentProgressDialog(NewDashboard.this);
        pDialog.setTitle("Loading");
        pDialog.setCancelable(false);

        notify_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();

        // Logout wipes the stored profile and cached dashboard lists, records the logout state,
        // opens the login screen and finishes this activity so back does not return to it.
        if (id == R.id.nav_logout) {
            userInfo.clearAll();
            userInfo.setLogoutstate("Logout");
            startActivity(new Intent(NewDashboard.this, Login_new1.class));
            finish();
        }
        // Each id is tested separately, but menu ids differ, so at most one branch starts an
        // activity.
        if (id == R.id.nav_shopping) {
            Intent i = new Intent(getApplicationContext(), Shopping.class);
            startActivity(i);

        }
        if (id == R.id.nav_video) {
            Intent i = new Intent(getApplicationContext(), com.obverio.autoplayvideosample.MainActivity.class);
            startActivity(i);
        }
        if (id == R.id.nav_que) {
            Intent i = new Intent(getApplicationContext(), QuestionView.class);
            startActivity(i);
        }
        if (id == R.id.nav_orderhistory) {
            Intent i = new Intent(getApplicationContext(), MyOrder.class);
            startActivity(i);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true shows the tapped item as selected; the drawer is closed for every item,
        // logout included.
        return true;
    }


    /**
     * Shows the progress dialog, then posts compid=1 to the dashboard menu endpoint. Only the
     * success callback is handled, and it hands the raw body to parseDashBoardData, which
     * dismisses the dialog on every non-null path.
     */
    private void LoadCustomDashboard() {
        pDialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", "1");
        new Web_Json_new(NewDashboard.this, new RequestCallbacks() {
            @Override
            public void success(String result) {

                parseDashBoardData(result);
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.w_FillMenu);
    }

    /**
     * A null response returns without touching the lists or the dialog. Otherwise the body must be
     * a JSON array of objects, each with an "error" flag. The lists are cleared once before the
     * loop, so with two successful objects the lists hold both sets one after the other, and each
     * object saves and redraws the combined lists.
     */
    private void parseDashBoardData(String s) {

        if (s != null) {
            JSONArray GetDashboardData = null;
            try {

                GetDashboardData = new JSONArray(s);

                menu_item_image.clear();
                menu_item_name_list.clear();
                menu_id_list.clear();
                feed_entrydate_list.clear();
                feeds_heading_list.clear();
                feeds_description_list.clear();
                slider_list.clear();
                slider_link_list.clear();
                feedslogo.clear();
                feedsvideo.clear();

                for (int pp = 0; pp < GetDashboardData.length(); pp++) {
                    JSONObject jsonObject = GetDashboardData.getJSONObject(pp);
                    String error = jsonObject.getString("error");
                    // Any "error" text containing "true" takes this branch, e.g. "true" or "True "
                    // does not ("True" lacks lowercase true), so the check is case-sensitive.
                    if (error.contains("true")) {

                        // These reads throw JSONException when a key is missing, which sends the
                        // whole response to the catch block and the cached dashboard. The toast
                        // shows the server's result text.
                        jsonObject.getString("message");
                        results = jsonObject.getString("result");
                        Toast.makeText(NewDashboard.this, results, Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                        Offline_LoadCustomDashboard();
                    } else {
                        jsonObject.getString("message");
                        jsonObject.getString("result");

                        // getString returns a nested array as its JSON text, so this parse works
                        // whether "dashboard" holds an array or a string containing one. The same
                        // holds for "slider" and "feeds" below.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("dashboard"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // A missing menuid, name or imagepath in any entry throws and abandons
                            // the whole load for the cached one, even though earlier entries were
                            // already added.
                            menu_id_list.add(jsonObject1.getString("menuid"));
                            menu_item_name_list.add(jsonObject1.getString("name"));
                            menu_item_image.add(jsonObject1.getString("imagepath"));
                        }

                        JSONArray jsonArray1 = new JSONArray(jsonObject.getString("slider"));
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(k);
                            // seqno and slider are appended together, keeping both slider lists
                            // the same length.
                            slider_link_list.add(jsonObject2.getString("seqno"));
                            slider_list.add(jsonObject2.getString("slider"));
                        }
                        JSONArray jsonArraylinks = new JSONArray(jsonObject.getString("feeds"));
                        for (int kk = 0; kk < jsonArraylinks.length(); kk++) {
                            JSONObject jsonObjectw = jsonArraylinks.getJSONObject(kk);
                            // Each feed entry adds to all five feed lists, so their indexes stay
                            // aligned for NewDashboadFeedsAdapter.
                            feed_entrydate_list.add(jsonObjectw.getString("ID"));
                            feeds_heading_list.add(jsonObjectw.getString("Name"));
                            feeds_description_list.add(jsonObjectw.getString("des"));
                            feedslogo.add(jsonObjectw.getString("thumbnail"));
                            feedsvideo.add(jsonObjectw.getString("Column1"));
                        }

                        // Saving every list here is what lets Offline_LoadCustomDashboard rebuild
                        // the screen after a failed request. menu_id_list is not saved and so is
                        // not restored offline.
                        userInfo.set_slider_list(slider_list);
                        userInfo.set_slider_link_list(slider_link_list);
                        userInfo.setMenu_name_list(menu_item_name_list);
                        userInfo.setMenu_item_list(menu_item_image);
                        userInfo.setfeed_entrydate(feed_entrydate_list);
                        userInfo.setfeeds_heading(feeds_heading_list);
                        userInfo.setfeeds_description(feeds_description_list);
                        userInfo.setfeedslogo(feedslogo);
                        userInfo.setfeedsvideo(feedsvideo);

                        //slider code

                        SliderAdapter adapter = new SliderAdapter(NewDashboard.this, color, slider_list);
                        // A new adapter per load, built from a copy of slider_list, so the next
                        // parse clearing slider_list does not change pages already shown.
                        viewPager.setAdapter(adapter);
                        // Passing true lets the tab indicator rebuild its dots whenever the
                        // pager's adapter changes.
                        indicator.setupWithViewPager(viewPager, true);

                        // The first page change comes after 4 s, then one every 6 s. Every
                        // successful parse, including each swipe refresh, replaces the timer.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        timer.scheduleAtFixedRate(new SliderTimer(), 4000, 6000);


                        //code end of slider

                        list_menu_items.setAdapter(new newDashBoardCustomAdapter(this, menu_item_name_list, menu_item_image));
                        // Fresh adapters get the lists just filled, replacing whatever the
                        // previous load or the offline path attached.
                        feed_recycler_view.setAdapter(new NewDashboadFeedsAdapter(feed_entrydate_list, feeds_heading_list, feeds_description_list,
                                NewDashboard.this, feedslogo, feedsvideo));
                        pDialog.dismiss();
                    }
                }
            } catch (JSONException e) {
                // Any parse failure, including a missing key in one entry, ends the load here: the
                // dialog closes and the screen is rebuilt from the saved lists.
                pDialog.dismiss();
                Offline_LoadCustomDashboard();
            }
        }
    }

    /**
     * Rebuilds only the menu grid and feed list from lists saved by the last successful parse; the
     * slider, its timer and menu_id_list are left as they are. The fields are cleared first and
     * then replaced by the lists UserInfo returns, so the next parseDashBoardData clears and fills
     * those returned lists.
     */
    private void Offline_LoadCustomDashboard() {
        menu_item_image.clear();
        menu_item_name_list.clear();
        menu_id_list.clear();
        feed_entrydate_list.clear();
        feeds_heading_list.clear();
        feeds_description_list.clear();
        feedslogo.clear();
        feedsvideo.clear();

        // If nothing was saved yet, these are whatever UserInfo's getters return for an empty
        // store.
        menu_item_image = userInfo.getMenu_item_list();
        Log.e("menu_item_image=", String.valueOf(userInfo.getMenu_item_list()));

        menu_item_name_list = userInfo.getMenu_name_list();
        Log.e("menu_item_image=", String.valueOf(menu_item_image));

        feed_entrydate_list = userInfo.getfeed_entrydate();
        feeds_heading_list = userInfo.getfeeds_heading();
        feeds_description_list = userInfo.getfeeds_description();
        feedslogo = userInfo.getfeedslogo();
        Log.e("feedslogo=", String.valueOf(feedslogo));
        feedsvideo = userInfo.getfeedsvideo();
        Log.e("feedsvideo=", String.valueOf(feedsvideo));

        // Adapters are built from the restored fields, so the grid shows the names and images
        // saved by the last successful load.
        list_menu_items.setAdapter(new newDashBoardCustomAdapter(this, menu_item_name_list, menu_item_image));
        feed_recycler_view.setAdapter(new NewDashboadFeedsAdapter(feed_entrydate_list, feeds_heading_list, feeds_description_list,
                NewDashboard.this, feedslogo, feedsvideo));


    }

    /**
     * Posts compid=1 to the video endpoint through Web_Json. Any exception from parsing is caught
     * and only its message read, so a failure leaves modelList as it was with no notice to the
     * user.
     */
    public void getdetails() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", "1");
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseResponseLogin(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.videoshow);
    }

    /**
     * Expects a JSON array of objects. Each object with an "error" flag lacking "true" becomes one
     * VideoModel built from Column1 as the video URL, a fixed image URL, Name and type. Objects
     * reporting an error only update msg and results.
     */
    private void parseResponseLogin(String s) {
        if (s != null) {
            JSONArray GetDashboardData = null;
            try {

                GetDashboardData = new JSONArray(s);
                for (int pp = 0; pp < GetDashboardData.length(); pp++) {
                    Log.d("length", "length" + GetDashboardData.length());

                    // The inner catch skips one malformed object and keeps going, so a single bad
                    // entry drops only that video.
                    try {
                        JSONObject jsonObject = GetDashboardData.getJSONObject(pp);
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {

                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        } else {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            // VideoModel gets Column1 as its video URL first, then a fixed
                            // thumbnail string, then Name and type; AutoPlayVideoAdapter reads
                            // these back as video URL, name and type.
                            modelList.add(new VideoModel(jsonObject.getString("Column1"), "/*http://203.0.113.10/videoservice/youtube.png*/http://res.cloudinary.com/krupen/video/upload/w_300,h_150,c_crop,q_70,so_0/v1481795681/2_rp0zyy.jpg", jsonObject.getString("Name"), jsonObject.getString("type")));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Reached only when the body is not a JSON array at all. The dialog cannot be
                // cancelled and its OK button does nothing beyond closing it.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Cancelling the timer stops SliderTimer from posting page changes to a destroyed activity's
     * pager.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Dismissing the dialog before super.onDestroy keeps its window from outliving the
        // activity.
        pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Exits only on a second back press within two seconds of the first. The first press sets the
     * flag, shows a toast and schedules its reset.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(NewDashboard.this, "Please click BACK again to exit Sunvale Apps", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs there too, after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * finishAffinity closes every activity below this one in the same task, so the app's back
     * stack does not reappear after the dashboard goes.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }

    /**
     * Binds VideoModel entries to single_card rows that VideosAdapter can autoplay. Each row gets
     * play, mute and full-screen controls that act on the row's CustomViewHolder.
     */
    public class AutoPlayVideoAdapter extends VideosAdapter {

        private final Context context;
        private final List<VideoModel> list;
        MediaController mediaController;
        private final Picasso picasso;
        private String TAG = "AutoPlayVideoAdapter";


        public AutoPlayVideoAdapter(List<VideoModel> list, Picasso picasso, Context context) {
            this.list = list;
            this.picasso = picasso;
            this.context = context;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_card, viewGroup, false);
            return new MyViewHolder(view);
        }

        /**
         * Holders are reused, so every view state is set here on each bind, including the
         * controls' visibility below.
         */
        @Override
        public void onBindViewHolder(final CustomViewHolder holder2, int i) {


            final MyViewHolder holder = (MyViewHolder) holder2;

            holder.userName.setText(list.get(i).getName());

            holder.type.setText(list.get(i).getType());
            // For position 0 and name "demo" this gives "5 minutes from now・DEMO"; the minutes are
            // the position plus 5.
            holder.tv.setText(String.format("%s・%s", ((i + 5) + " minutes from now"), list.get(i).getName().toUpperCase()));

            // RGB_565 stores each pixel in two bytes instead of four, halving the icon's bitmap
            // memory.
            picasso.load(R.drawable.man_user).config(Bitmap.Config.RGB_565).into(holder.userIcon);

            // Only type "Free", in any letter case, gets a playable URL; every other type shows a
            // fixed image instead.
            if (list.get(i).getType().equalsIgnoreCase("Free")) {
                holder2.setVideoUrl(list.get(i).getVideo_url());
            } else {
                holder2.setImageUrl("http://res.cloudinary.com/krupen/video/upload/w_300,h_150,c_crop,q_70,so_0/v1481795681/2_rp0zyy.jpg");
            }
            holder2.setLooping(true);
            // Toggles between play and pause, and records the state with setPaused in both
            // directions.
            holder.img_playback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder2.isPlaying()) {
                        holder2.pauseVideo();
                        holder2.setPaused(true);
                    } else {
                        holder2.playVideo();
                        holder2.setPaused(false);
                    }
                }
            });

            // If the card is playing, it is paused, the list is hidden, the screen turns landscape
            // and the same URL plays in the shared VideoView with the activity's media controller.
            // If it is not playing, the card simply resumes and the exit button is hidden.
            holder.fullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder2.isPlaying()) {
                        holder2.pauseVideo();
                        holder2.setPaused(true);


                        // Stopping the shared VideoView first drops whatever it was playing before
                        // the new path is set.
                        vv.stopPlayback();

                        recyclerView.setVisibility(View.GONE);
                        lay_full.setVisibility(View.VISIBLE);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        toolbar.setVisibility(View.GONE);
                        exit_full.setVisibility(View.VISIBLE);
                        vv.setMediaController(mediacontroller);

                        vv.setVideoPath(holder2.getVideoUrl());
                        vv.requestFocus();
                        vv.start();
                    } else {
                        exit_full.setVisibility(View.GONE);
                        holder2.playVideo();
                        holder2.setPaused(false);
                    }
                }
            });

            // The icon is switched before the flag flips, so the icon always shows the state just
            // applied.
            holder.img_vol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.isMuted) {
                        holder2.unmuteVideo();
                        holder.img_vol.setImageResource(R.drawable.ic_unmute);
                    } else {
                        holder2.muteVideo();
                        holder.img_vol.setImageResource(R.drawable.ic_mute);
                    }
                    holder.isMuted = !holder.isMuted;
                }
            });

            // A null video URL hides both play and mute buttons; the else branch restores them for
            // recycled rows that had them hidden.
            if (list.get(i).getVideo_url() == null) {
                holder.img_vol.setVisibility(View.GONE);
                holder.img_playback.setVisibility(View.GONE);
            } else {
                holder.img_vol.setVisibility(View.VISIBLE);
                holder.img_playback.setVisibility(View.VISIBLE);
            }

        }


        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Every row uses the single_card layout, so one view type is enough.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Finds each control of a single_card row and keeps the row's mute state in isMuted, which
         * starts false, so new rows play with sound.
         */
        public class MyViewHolder extends CustomViewHolder {
            final TextView tv;
            final ImageView img_vol, img_playback;
            final AppCompatImageView userIcon;
            final TextView userName;
            final TextView type;
            final VideoImage autovideo;
            boolean isMuted;
            final ImageView fullscreen;

            public MyViewHolder(View view) {
                super(view);

                tv = ButterKnife.findById(view, R.id.tv);
                img_vol = ButterKnife.findById(view, R.id.img_vol);
                img_playback = ButterKnife.findById(view, R.id.img_playback);
                userIcon = ButterKnife.findById(view, R.id.fb_user_icon);
                userName = ButterKnife.findById(view, R.id.fb_user_name);
                type = ButterKnife.findById(view, R.id.fb_user_type);
                autovideo = ButterKnife.findById(view, R.id.autoplay);
                fullscreen = ButterKnife.findById(view, R.id.img_full);
                // Each new holder replaces the adapter's mediaController field, so it refers to
                // the controller of the most recently created row.
                mediaController = new MediaController(context);
            }

            /**
             * Reapplies the row's mute state each time playback starts, so a restarted or recycled
             * video follows isMuted and its icon matches.
             */
            @Override
            public void videoStarted() {
                super.videoStarted();

                img_playback.setImageResource(R.drawable.ic_pause);

                if (isMuted) {
                    muteVideo();
                    img_vol.setImageResource(R.drawable.ic_mute);
                } else {
                    unmuteVideo();
                    img_vol.setImageResource(R.drawable.ic_unmute);
                }

            }

            /**
             * Overridden so that any pause, from the button or from the list scrolling, switches
             * the icon back to play.
             */
            @Override
            public void pauseVideo() {
                super.pauseVideo();
                img_playback.setImageResource(R.drawable.ic_play);

            }

        }

    }


    /**
     * One task runs per timer tick and advances the slider by a single page.
     */
    private class SliderTimer extends TimerTask {
        @Override
        public void run() {
            NewDashboard.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // TimerTask runs off the main thread, so the page change is posted to the UI
                    // thread. Pages go up to the adapter's last page, e.g. 0,1,2,3,4 with five
                    // slider entries, and then back to 0.
                    if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            });
        }
    }

    /**
     * Pages are inflated on demand by the ViewPager and identified by their root view, which
     * instantiateItem returns and destroyItem removes.
     */
    public class SliderAdapter extends PagerAdapter {
        private int[] demo_image;

        private List<Integer> color;
        private List<String> colorName;
        private Context context;
        private ArrayList<String> slider_image;

        /**
         * The page count comes from list, capped at the number of URLs in slider_image, which
         * supplies the URL for each page. A copy of slider_image is kept, so a later load that
         * clears the caller's list leaves these pages as they are.
         */
        public SliderAdapter(Context context, List<Integer> list, ArrayList<String> slider_image) {
            this.context = context;
            this.color = list;
            this.slider_image = new ArrayList<>(slider_image);

        }

        @Override
        public int getCount() {
            return Math.min(color.size(), slider_image.size());
        }

        /**
         * The annotation only marks a minimum API level; it does not guard the call at run time.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; instantiateItem adds it to the pager itself below.
            View view = li.inflate(R.layout.item_slider_view, null);
            ImageView item_image_view = (ImageView) view.findViewById(R.id.image_slider);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.linearLayout);


            String urld = slider_image.get(position);
            // A null or empty URL is skipped, leaving the image view as the layout inflates it;
            // otherwise the appbg drawable shows until the image arrives.
            if (urld != null && !urld.isEmpty()) {
                Log.e("item_image_url==>", urld);

                Picasso.with(context)
                        .load(urld)
                        .placeholder(getResources().getDrawable(R.drawable.appbg))
                        .into(item_image_view);
            }


            ((ViewPager) container).addView(view, 0);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view from instantiateItem, so it can be removed from the
            // pager directly.
            View view = (View) object;
            ((ViewPager) container).removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

}
