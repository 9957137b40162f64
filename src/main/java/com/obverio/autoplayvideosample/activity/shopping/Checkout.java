/*
 * Shows the signed-in user's cart and starts checkout from it. On creation the activity binds its
 * views, asks the carddetails service for the cart rows of the user id and device id held in
 * UserInfo, and fills a list that the checkout_cartAdapter shares. The adapter is given the count
 * and price TextViews. Pressing the check-out button posts the same two keys to the selectaddress
 * service. That reply picks the next screen: the address form, or Add_Address, which replaces this
 * activity. Both replies arrive through Web_Json callbacks that feed the parse methods, and the
 * parse methods write the shared error, msgs, results and cartvalue fields.
 */
package com.obverio.autoplayvideosample.activity.shopping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Checkout extends AppCompatActivity{
    Toolbar dashtoolbar;
    private ViewPager mPager;
    DrawerLayout drawer;
    CategoryItemObject itemObject;
    CartModel cartModel;
    private ActionBarDrawerToggle mDrawerToggle;
    NavigationView.OnNavigationItemSelectedListener mListener;
    TextView toolbar_heading,studentclass,sudentname,txt_category;
    ImageButton button_back,remove_cart;
    public ListView list;
    EditText editsearch;
    TextView cart_count,username,user_emailid;
    private RelativeLayout searchlayout;
    GridLayoutManager gridLayoutManager;
    TextView tv_total_price,price_with_delivery,price_delivery;
    ImageButton shoping_cart_bn;

    FrameLayout cart_layout;
    View view;
    String[] rank;
    String[] country;
    String[] population;
    ImageView cart_image;
    List<CategoryItemObject> category_list1;
    List<CartModel> category_list;
    String error,msgs,results;
    String getclick_name,count_cart;
    String strcompId,device_id;
    TextView tv_totalItem;
    FrameLayout frame_total;
    LinearLayout layout_totalItem;
    LinearLayout linearLayout;
    Button cart_button,bt_start;

    /**
     * Cart quantity text shown in the badge and passed to AddressForm; it stays "0" if no
     * non-error cart row has been parsed.
     */
    String cartvalue="0";
    boolean flag=true;
    ////////////////////////////////adapter and category///////////////////
    private checkout_cartAdapter sub;

    /**
     * Only quantity is created by this class; the other lists are declared but never assigned
     * here.
     */
    ArrayList<String> quantity,Purchageid,sno,Nooftotalset,coursename,carddetail,userid,sessionId,
            ATTEMPTED,expirydate,productimage,categoryid_list,ProductCatid,ProductName,ProductImage,Totalprice,
            packagename,packageid,packageinfo,discountamount,noofpackage,packageamount,balance,salerate,tempnumber;

    private RecyclerView recyclerView;
    NavigationView navigationView;

    private GridLayoutManager lLayout;
    ArrayList catergory;
    String deviceId;
int cat_id;

    private  static  int currentPage=0;
    private  static int NUM_PAGES=0;
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    UserInfo userInfo;
    public static final String nameCreator = "createname";
    public static  final  String ImageUrl = "imageurl";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setGui must run before anything touches the views, and userInfo must exist before
        // toolbar_with_cat_and_cart_count, which reads the user name from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        setGui();
        cart_layout.setVisibility(View.VISIBLE);
        frame_total.setVisibility(View.VISIBLE);
        layout_totalItem.setVisibility(View.VISIBLE);
        bt_start.setText("Check Out");
        shoping_cart_bn.setVisibility(View.VISIBLE);
        cart_count.setVisibility(View.VISIBLE);
        userInfo = new UserInfo(this);

        //////////////////////////toolbar name/////////////////////////////////////////////
        toolbar_with_cat_and_cart_count();
        // The list must exist before showsubCategory runs, because that method clears it and the
        // parser appends to it.
        category_list=new ArrayList<>();
        category_list.clear();
        quantity=new ArrayList<>();
        quantity.clear();

        // A one-column vertical GridLayoutManager lays the cart rows out as a plain vertical list.
        gridLayoutManager=new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        showsubCategory();

        // The adapter gets the same list instance that parseResponseLogin1 fills, so rows added
        // later show up once notifyDataSetChanged is called. The TextViews are handed over so the
        // adapter can update counts and prices itself.
        sub = new checkout_cartAdapter(Checkout.this,category_list,cart_count,
                tv_total_price,price_with_delivery,price_delivery,flag);

        recyclerView.setAdapter(sub);
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, dashtoolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the drawer indicator turned off, the toolbar navigation click goes to the listener
        // below, which opens the start drawer if it is hidden and closes it if it is visible.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerVisible(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        /////////////////////////////////back Button call...........................
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // finish() only schedules the activity to close, so startActivity below still runs.
               // The category screen is reopened with the user and device ids as string extras.
               finish();
                Intent intent = new Intent(Checkout.this, Addcart_categoty_Activity.class);
                intent.putExtra("userid",String.valueOf(userInfo.EmpId()));
                intent.putExtra("deviceid",userInfo.Deviceid());
                startActivity(intent);
            }
        });
        ///////////////////// start check out button call  .........................
        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAddress();
            }
        });
    }
    //////////////////////////cart api.................................................
    public void showsubCategory(){
        // The list is cleared before each request, so calling this again rebuilds the cart instead
        // of adding duplicates. The reply is parsed in the callback, and any exception there is
        // swallowed.
        category_list.clear();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid",String.valueOf(userInfo.EmpId()));
        map.put("deviceid",userInfo.Deviceid());
        Web_Json serviceHandlers = new Web_Json(Checkout.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseResponseLogin1(result);

                } catch (Exception ex) {
                    ex.getMessage();
                }

            }
        }, map);
        serviceHandlers.execute(Base_url_service.Erp_path
                + Base_url_service.carddetails);
    }
    //////////////////cart api same def///////////////
    private void parseResponseLogin1(String responseLogin1) {
        // A null response is ignored without any message. A body that is not a JSON array shows
        // the generic error dialog, and other exceptions are only logged.
        if (responseLogin1 != null) {

            try {
                JSONArray array = new JSONArray(responseLogin1);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        Log.d("length","length"+array.length());
                        JSONObject object = array.getJSONObject(i);
                        // The error flag is matched with contains("true"), so any value holding
                        // that text counts as an error. Such rows only update msgs and results and
                        // add no cart item.
                        error = object.getString("error");
                        if (error.contains("true")) {
                            msgs = object.getString("message");
                            results = object.getString("result");

                        } else {
                            msgs = object.getString("message");
                            results = object.getString("result");

                            // Each non-error element becomes one CartModel. A missing key throws
                            // JSONException, which the inner catch turns into skipping just that
                            // element while the loop goes on.
                            cartModel = new CartModel();
                            cartModel.setSrno(object.getString("sno"));
                            cartModel.setItemname(object.getString("itemname"));
                            cartModel.setItemid(object.getString("itemid"));
                            cartModel.setImage(object.getString("image"));
                            cartModel.setQuantity(object.getString("quantity"));
                            cartModel.setAmount(object.getString("amount"));
                            cartModel.setSalerate(object.getString("salerate"));
                            cartModel.setPackageamount(object.getString("packageamount"));
                            cartModel.setSubtotal(object.getString("GrandTotal"));
                            cartModel.setQty(object.getString("qty"));
                            cartModel.setBasemrp(object.getString("basemrp"));
                            category_list.add(cartModel);

                            // cartvalue is overwritten on every row, so the badge and the "Total
                            // Item" line end up with the qty of the last non-error row. For
                            // example, rows with qty "2" and then "5" show 5.
                            cartvalue = object.getString("qty");
                            cart_count.setText(cartvalue);
                            tv_totalItem.setText(" Total Item - " + cartvalue);
                            // The adapter is notified after each added row, not once after the
                            // loop.
                            sub.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(Checkout.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {}
                        }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                e.printStackTrace();
            } catch (Exception ex) {
                Log.e("subActivityException", String.valueOf(ex));
            }
        }
    }
    ///////////////////////// check address location.///////..................
    public void checkAddress(){
        // Uses the same user id and device id keys as the cart request. The selectaddress reply
        // decides where checkout goes next.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid",String.valueOf(userInfo.EmpId()));
        map.put("deviceid",userInfo.Deviceid());

        Web_Json serviceHandlers = new Web_Json(Checkout.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecheckaddress(result);

                } catch (Exception ex) {
                    ex.getMessage();
                }

            }
        }, map);
        serviceHandlers.execute(Base_url_service.Erp_path
                + Base_url_service.selectaddress);
    }
    /**
     * Every element of the reply array is handled on its own. An error element shows a dialog, and
     * a non-error element opens a screen.
     */
    private void parsecheckaddress(String response) {
        if (response != null) {

            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        Log.d("length","length"+array.length());
                        JSONObject object = array.getJSONObject(i);
                        error = object.getString("error");

                        if (error.contains("true")) {
                            msgs = object.getString("message");
                            results = object.getString("result");

                        }
                        else {
                            msgs = object.getString("message");
                            results = object.getString("result");
                            sub.notifyDataSetChanged();
                        }
                        // The error test is repeated here so that the dialog shows the msgs and
                        // results just read from this same element.
                        if (error.contains("true")) {
                            new android.app.AlertDialog.Builder(Checkout.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            // The comparison is exact and includes the leading space, so only the
                            // result " Not Found" counts as having no saved address. That case
                            // opens AddressForm with the current cart quantity and keeps this
                            // activity on the stack.
                            if (results.equals(" Not Found")) {
                                Intent intent = new Intent(Checkout.this, AddressForm.class);
                                intent.putExtra("cartvalue", cartvalue);
                                startActivity(intent);
                            } else {
                                // Any other successful result counts as an existing address.
                                // Add_Address is opened with CLEAR_TOP and NO_HISTORY, and this
                                // activity is finished.
                                Intent addaddress = new Intent(Checkout.this, Add_Address.class);
                                addaddress.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                addaddress.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(addaddress);
                                finish();

                            }
                        }

                    } catch (JSONException e) {
                        // A malformed element shows the string resource jexceptionmsg, and the
                        // loop then goes on with the remaining elements.
                        new AlertDialog.Builder(Checkout.this)
                                .setTitle("")
                                .setMessage(getApplicationContext().getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(Checkout.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {}
                        }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                e.printStackTrace();
            } catch (Exception ex) {
                Log.e("subActivityException", String.valueOf(ex));
            }
        }
    }

    /**
     * Binds the view fields from activity_checkout. It must run before onCreate changes visibility
     * or sets listeners, because those calls use the fields assigned here.
     */
    public void setGui(){
        recyclerView=(RecyclerView) findViewById(R.id.recycler_view);
        cart_layout=(FrameLayout)findViewById(R.id.cart_layout);
        cart_count=(TextView)findViewById(R.id.cart_count);
        shoping_cart_bn=(ImageButton)findViewById(R.id.shoping_cart_bn);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        button_back=(ImageButton)findViewById(R.id.button_back);
        list=(ListView)findViewById(R.id.listview);
        editsearch=(EditText)findViewById(R.id.search);
        searchlayout=(RelativeLayout)findViewById(R.id.search_layout);
        tv_total_price=(TextView)findViewById(R.id.textViewtotalprice);
        price_with_delivery=(TextView)findViewById(R.id.price_wihtout_delivery);
        price_delivery=(TextView)findViewById(R.id.price_delivery);
        remove_cart=(ImageButton)findViewById(R.id.bt_removecart);
        tv_totalItem=(TextView)findViewById(R.id.totalItem);
        bt_start=(Button)findViewById(R.id.bt_buynow);
        linearLayout=(LinearLayout)findViewById(R.id.cartvalue);
        frame_total=(FrameLayout)findViewById(R.id.total);
        layout_totalItem=(LinearLayout)findViewById(R.id.layout_totalItem);
        navigationView=(NavigationView)findViewById(R.id.nav_view);
        cart_button=(Button)findViewById(R.id.start_shoping);


    }
    ////////////////////////////////// toolbar name.///////////////////
    public void toolbar_with_cat_and_cart_count(){
        // Rebinds toolbar_heading to the txttoolbarschoolname view, replacing the toolbar_heading
        // view set in setGui. The heading shows the checkOut string and the user name comes from
        // userInfo.
        toolbar_heading=(TextView)findViewById(R.id.txttoolbarschoolname);
        toolbar_heading.setText(R.string.checkOut);
        username=(TextView)findViewById(R.id.user_name_ac);
        username.setText(userInfo.getusername());
    }



    @Override
    public void onBackPressed() {
        // System back only runs the default behaviour. Unlike button_back, it does not start
        // Addcart_categoty_Activity.
        super.onBackPressed();
    }
}
