/*
 * Shows the signed-in user's order lines in a one-column list and, from its bottom button, sends
 * the user on to an address screen. onCreate binds the views through setGui, makes UserInfo, fills
 * the toolbar, and then starts two service calls in turn: showsubCategory fetches the lines that
 * parseResponseLogin1 turns into CartModel rows, and checkAddress fetches the address status that
 * parsecheckaddress uses to pick the next screen. The adapter is built over the same category_list
 * that the parser appends to, so new rows appear after notifyDataSetChanged. The parsers share the
 * error, msgs, results and cartvalue fields, and cartvalue is passed on to the address form.
 */
package com.obverio.autoplayvideosample.activity.orderhistory;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.NewDashboard;
import com.obverio.autoplayvideosample.activity.shopping.Add_Address;
import com.obverio.autoplayvideosample.activity.shopping.AddressForm;
import com.obverio.autoplayvideosample.activity.shopping.CartModel;
import com.obverio.autoplayvideosample.activity.shopping.CategoryItemObject;
import com.obverio.autoplayvideosample.activity.shopping.checkout_cartAdapter;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrder  extends AppCompatActivity {

        private RecyclerView recyclerView;
        CartModel cartModel;
        /**
         * Backs the adapter as one shared list: showsubCategory clears it and parseResponseLogin1
         * appends one CartModel per successful response element.
         */
        List<CartModel> category_list;
        List<CategoryItemObject> category_list1;
        /**
         * Receives the count and price TextViews, so the adapter can write to them as well as this
         * activity.
         */
        private checkout_cartAdapter sub;
        CategoryItemObject itemObject;
        String[] rank;
        String[] country;
        String[] population;
        LinearLayout linearLayout;
        FrameLayout cart_layout,frame_total;
        TextView cart_count,tv_totalItem,price_delivery,price_with_delivery,no_item;
        LinearLayout layout_totalItem;
        EditText editsearch;
       public ListView list;
        Button bt_start;

        ImageView cart_image;
        ImageButton shoping_cart_bn,remove_cart;
        private RelativeLayout searchlayout;

        /**
         * cartvalue starts at "0" and takes the "qty" of each successful order element in turn; it
         * is sent to AddressForm as the "cartvalue" extra. error, msgs and results hold the fields
         * of the last parsed element for whichever parser ran last.
         */
        String deviceId, device_id,strcompId,cartvalue="0",error,msgs,results;
        TextView username,user_emailid,studentclass,sudentname,toolbar_heading,tv_total_price;

        ImageButton button_back;
        ArrayList catergory;
        String count_cart;


        NavigationView navigationView;

        ArrayList <String> expirydate,packageinfo,packagename,noofpackage,packageamount,salerate,Totalprice,discountamount,Purchageid;
        ArrayList <String> balance,packageid,quantity,ProductName,ProductImage,ProductCatid,ATTEMPTED,tempnumber,Nooftotalset,sno,userid,carddetail,productimage;
        /**
         * Passed to the adapter's constructor as its last argument and never changed in this
         * class.
         */
        boolean flag=true;

        DrawerLayout drawer;
        private ActionBarDrawerToggle mDrawerToggle;
        Toolbar dashtoolbar;
        GridLayoutManager gridLayoutManager;
        public static final String ImageUrl = "imageurl";
        public static final String nameCreator = "createname";
        ArrayList <String> sessionId;

        private ArrayList<Integer> ImagesArray=new ArrayList<Integer>();
        NavigationView.OnNavigationItemSelectedListener mListener;
        int cat_id;
        private ViewPager mPager;
        private static int currentPage = 0;
        private static  int NUM_PAGES=0;
        private GridLayoutManager lLayout;
        View view;
        Button cart_button;
        ArrayList <String> categoryid_list;
        String getclick_name;
        TextView txt_category;

        ArrayList <String> coursename;
        /**
         * Gives the user id, device id and user name used in every request and in the toolbar; it
         * is created in onCreate before anything reads it.
         */
        UserInfo userInfo;


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_order);

            // Every view field is null until this runs, so the visibility calls and listeners
            // below must come after it.
            setGui();

            cart_layout.setVisibility(View.VISIBLE);
            frame_total.setVisibility(View.VISIBLE);
            layout_totalItem.setVisibility(View.VISIBLE);

            // The buy button is relabelled for this screen, but its click still runs checkAddress.
            bt_start.setText("My Order List");
            shoping_cart_bn.setVisibility(View.GONE);
            cart_count.setVisibility(View.GONE);
            // toolbar_with_cat_and_cart_count and showsubCategory both read userInfo, so it has to
            // be built before either is called.
            userInfo=new UserInfo(this);
            toolbar_with_cat_and_cart_count();

            category_list = new ArrayList<>();
            category_list.clear();

            quantity=new ArrayList<>();
            quantity.clear();

            // Span count 1 with vertical orientation gives a plain single-column list.
            gridLayoutManager =
                    new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            showsubCategory();
            //set data and list adapter
            sub = new checkout_cartAdapter(MyOrder.this, category_list, cart_count, tv_total_price, price_with_delivery, price_delivery, flag);
            // The adapter keeps a reference to category_list, so rows the parser adds later show
            // once notifyDataSetChanged is called.
            recyclerView.setAdapter(sub);


            mDrawerToggle = new ActionBarDrawerToggle(MyOrder.this, drawer, dashtoolbar, R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);
            // With the drawer indicator turned off, the toggle hands toolbar navigation clicks to
            // the listener set below instead of toggling the drawer on its own.
            mDrawerToggle.setDrawerIndicatorEnabled(false);

            mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the start-side drawer if any part of it is showing; otherwise opens
                    // it.
                    if (drawer.isDrawerVisible(Gravity.START)) {
                        drawer.closeDrawer(Gravity.START);
                    } else {
                        drawer.openDrawer(Gravity.START);
                    }
                }
            });

            button_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this screen and opens the dashboard, passing the user id and device
                    // id as the "userid" and "deviceid" extras.
                    finish();
                    Intent intent=new Intent(MyOrder.this, NewDashboard.class);
                    intent.putExtra("userid",String.valueOf( userInfo.EmpId()));
                    intent.putExtra("deviceid",userInfo.Deviceid());
                    startActivity(intent);
                }
            });

            bt_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAddress();
                }
            });
        }


        /**
         * Posts userid and deviceid to the carddetails endpoint and hands the raw reply to
         * parseResponseLogin1. The list is cleared first, so a repeated call rebuilds the rows
         * instead of adding to them.
         */
        public void showsubCategory() {
            category_list.clear();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("userid", String.valueOf(userInfo.EmpId()));
            map.put("deviceid", userInfo.Deviceid());

            new Web_Json(MyOrder.this, new RequestCallbacks() {
                @Override
                public void success(String result) {
                    try {
                        parseResponseLogin1(result);
                    } catch (Exception e) {

                        e.getMessage();
                    }

                }
            }, map).execute(Base_url_service.Erp_path + Base_url_service.carddetails);
        }


        /**
         * Reads the reply as a JSON array of objects that each carry "error", "message" and
         * "result". Elements whose error text contains "true" only update msgs and results, and
         * every other element becomes one CartModel row. A null reply does nothing. A reply that
         * is not a JSON array shows a non-cancelable alert, and other exceptions are only logged.
         */
        private void parseResponseLogin1(String result) {
            if (result != null) {
                try {
                    JSONArray jArray = new JSONArray(result);

                    for (int i = 0; i < jArray.length(); i++) {
                        // A missing key in one element throws here and skips only that element;
                        // its CartModel is never added, because the add call comes after all the
                        // getString calls.
                        try {
                            Log.d("length", "length" + jArray.length());
                            JSONObject json = jArray.getJSONObject(i);
                            error = json.getString("error");
                            // A substring test, so any error value containing "true", such as
                            // "TRUE_X" would not but "istrue" would, counts as an error element.
                            if (error.contains("true")) {
                                msgs = json.getString("message");
                                results = json.getString("result");


                            } else {

                                    msgs = json.getString("message");
                                    results = json.getString("result");
                                    // One row per successful entry. The JSON keys do not match the
                                    // setter names ("GrandTotal" feeds setSubtotal), so keep
                                    // this mapping when either side changes.
                                    cartModel =new CartModel();
                                    cartModel.setSrno(json.getString("sno"));
                                    cartModel.setItemname(json.getString("itemname"));
                                    cartModel.setItemid(json.getString("itemid"));
                                    cartModel.setImage(json.getString("image"));
                                    cartModel.setQuantity(json.getString("quantity"));
                                    cartModel.setAmount(json.getString("amount"));
                                    cartModel.setSalerate(json.getString("salerate"));
                                    cartModel.setPackageamount(json.getString("packageamount"));
                                    cartModel.setSubtotal(json.getString("GrandTotal"));
                                    cartModel.setQty(json.getString("qty"));
                                    cartModel.setBasemrp(json.getString("basemrp"));
                                    category_list.add(cartModel);
                                // Each successful element overwrites the count, so the labels show
                                // the last element's qty and not a sum: elements with qty "2" then
                                // "3" leave cart_count at "3" and the label at " Total Item - 3".
                                cartvalue=json.getString("qty");
                                cart_count.setText(cartvalue);
                                tv_totalItem.setText(" Total Item - " + cartvalue);
                                sub.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (JSONException e) {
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
                } catch (Exception e) {
                    Log.e("subActivityException", String.valueOf(e));
                }
            }
        }

        /**
         * Sends the same userid and deviceid pair to the selectaddress endpoint; the reply
         * decides, in parsecheckaddress, which address screen opens next.
         */
        public void checkAddress() {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("userid", String.valueOf(userInfo.EmpId()));
            map.put("deviceid", userInfo.Deviceid());

            new Web_Json(MyOrder.this, new RequestCallbacks() {
                @Override
                public void success(String result) {
                    try {
                        parsecheckaddress(result);
                    } catch (Exception e) {
                        e.getMessage();
                    }

                }
            }, map).execute(Base_url_service.Erp_path + Base_url_service.selectaddress);
        }

        /**
         * For each element of the JSON array reply, it either shows the service's message in an
         * alert or opens the next screen. Each non-error element starts its own activity, so a
         * reply with several such elements opens several screens. A null reply does nothing.
         */
        private void parsecheckaddress(String result) {
            if (result != null) {
                try {
                    JSONArray jArray = new JSONArray(result);
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            Log.d("length", "length" + jArray.length());
                            JSONObject json = jArray.getJSONObject(i);
                            error = json.getString("error");
                            if (error.contains("true")) {
                                msgs = json.getString("message");
                                results = json.getString("result");


                            } else {

                                msgs = json.getString("message");
                                results = json.getString("result");
                                sub.notifyDataSetChanged();

                            }
                            // The error text is tested again here so that msgs and results, set
                            // just above, can be used as the alert's title and body.
                            if (error.contains("true")) {
                                new AlertDialog.Builder(MyOrder.this)
                                        .setTitle(msgs)
                                        .setMessage(results)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })

                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            } else {

                                // Exact match, including the leading space: a result of " Not
                                // Found" opens AddressForm, and any other success text, even "Not
                                // Found" without the space, opens Add_Address.
                                if(results.equals(" Not Found")){

                                    Intent intent = new Intent(MyOrder.this,AddressForm.class);
                                    intent.putExtra("cartvalue", cartvalue);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(MyOrder.this, Add_Address.class);
                                    // CLEAR_TOP and NO_HISTORY keep Add_Address from staying on
                                    // the back stack, and finish also removes this screen, whereas
                                    // the AddressForm path leaves this screen open underneath.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);
                                    finish();
                                }
                            }


                        } catch (JSONException e) {
                            // A bad element brings up the app's JSON error string in an alert and
                            // the loop moves on to the next element, so one bad element can show
                            // one alert per element.
                            new AlertDialog.Builder(MyOrder.this)
                                    .setTitle("")
                                    .setMessage(getApplicationContext().getResources().getString(R.string.jexceptionmsg))
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                            e.printStackTrace();
                        }
                    }

                } catch (JSONException e) {
                    // Reached when the reply is not a JSON array at all; this alert cannot be
                    // cancelled and needs the OK button.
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
                } catch (Exception e) {
                    Log.e("subActivityException", String.valueOf(e));
                }
            }
        }

        /**
         * Looks up every view from activity_order into its field; a missing id leaves that field
         * null, which the visibility calls in onCreate would hit.
         */
        public void setGui() {
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            cart_layout = (FrameLayout) findViewById(R.id.cart_layout);
            cart_count = (TextView) findViewById(R.id.cart_count);
            shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
            button_back = (ImageButton) findViewById(R.id.button_back);
            list=(ListView)findViewById(R.id.listview);
            editsearch=(EditText)findViewById(R.id.search);
            searchlayout=(RelativeLayout)findViewById(R.id.search_layout);
            tv_total_price=(TextView)findViewById(R.id.textViewtotalprice);
            price_with_delivery=(TextView)findViewById(R.id.price_wihtout_delivery);
            price_delivery=(TextView)findViewById(R.id.price_delivery);
            remove_cart=(ImageButton)findViewById(R.id.bt_removecart);
            tv_totalItem=(TextView)findViewById(R.id.totalItem);
            bt_start = (Button) findViewById(R.id.bt_buynow);
            linearLayout=(LinearLayout)findViewById(R.id.cartvalue);
            frame_total=(FrameLayout)findViewById(R.id.total);
            layout_totalItem=(LinearLayout)findViewById(R.id.layout_totalItem);
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            cart_button = (Button) findViewById(R.id.start_shoping);
        }

        /**
         * Sets the fixed "My Orders" heading and the stored user name; it needs both
         * setContentView and userInfo to be ready first.
         */
        public void toolbar_with_cat_and_cart_count() {

            toolbar_heading = (TextView) findViewById(R.id.txttoolbarschoolname);
            toolbar_heading.setText("My Orders");
            username=(TextView)findViewById(R.id.user_name_ac);
            username.setText(userInfo.getusername());

        }

        /**
         * Only runs the default behaviour, so system back just closes this screen, unlike
         * button_back, which also opens the dashboard with the user extras.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
        }
    }
