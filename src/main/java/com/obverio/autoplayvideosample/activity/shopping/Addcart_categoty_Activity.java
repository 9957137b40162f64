/*
 * Displays the user's cart as a single-column list and routes to shopping, login or checkout.
 * onCreate binds views in setGui, fills the toolbar, starts the carddetails request in
 * showsubCategory and then attaches a checkout_cartAdapter over the same category_list.
 * parseResponseLogin1 appends one CartModel per successful reply element and calls
 * sub.notifyDataSetChanged, so sub must be assigned before a reply is parsed. The count shown in
 * cart_count comes from the reply's qty, and the cart button checks that same text before warning
 * that the cart is empty.
 */
package com.obverio.autoplayvideosample.activity.shopping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.loginSection.Login_new1;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AddcartAdapter also starts this screen after a removal, and each start makes onCreate fetch the
 * cart afresh.
 */
public class Addcart_categoty_Activity extends AppCompatActivity {
    ImageView cart_image;
    private GridLayoutManager lLayout;
    private RecyclerView recyclerView;
    LinearLayout linearLayout;
    GridLayoutManager gridLayoutManager;
    String msgs;
    private checkout_cartAdapter sub;
    /**
     * Rows shown by sub; showsubCategory clears it, parseResponseLogin1 refills it, and the
     * adapter holds the same instance.
     */
    List<CartModel> category_list;
    public static final String ImageUrl = "imageurl";
    public static final String nameCreator = "createname";
    List<CategoryItemObject> category_list1;
    CartModel cartModel;
    UserInfo userInfo;
    String error;
    TextView cart_count,username;
    /**
     * Cart count from the last parsed row's qty; it stays "0" when the reply has no successful
     * element.
     */
    String cartvalue = "0";
    FrameLayout frame_total,cart_layout;
    TextView tv_total_price,toolbar_heading;
    /**
     * Passed unchanged to checkout_cartAdapter; nothing in this class sets it to true.
     */
    boolean flag = false;
    Button bt_start,cart_button;
    ImageButton shoping_cart_bn;
    NavigationView.OnNavigationItemSelectedListener mListener;
    ArrayList catergory;
    String results,count_cart;

    ArrayList<String> Nooftotalset,discountamount,packageinfo,sno,expirydate,packagename,packageid,packageamount,sessionId,coursename,ATTEMPTED,salerate,Totalprice,noofpackage,balance,userid,Purchageid;
    ArrayList<String> carddetail,productimage,ProductImage,quantity,tempnumber,ProductName,ProductCatid,categoryid_list;
    int  cat_id  ;
    Toolbar dashtoolbar;
    private static int currentPage;
    private static int NUM_PAGES;

    private ViewPager mPager;
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    String  getclick_name;
    TextView txt_category;
    DrawerLayout drawer;
    NavigationView navigationView;
    private ActionBarDrawerToggle mDrawerToggle;
    TextView sudentname, studentclass, user_emailid,price_delivery,price_with_delivery;
    String strcompId;
    String deviceId;
    ImageButton remove_cart,button_back;
    public ListView list;
    String[] rank;
    String[] country;
    String[] population;
    SearchView editsearch;
    String device_id;
    private RelativeLayout searchlayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_subcategory);
        userInfo = new UserInfo(this);
        setGui();
        // Makes the cart count and total areas visible on this screen.
        cart_layout.setVisibility(View.VISIBLE);
        frame_total.setVisibility(View.VISIBLE);
        userInfo = new UserInfo(this);

        toolbar_with_cat_and_cart_count();
        category_list = new ArrayList<>();
        category_list.clear();
        quantity = new ArrayList<>();
        quantity.clear();
        // One span in vertical orientation and not reversed, so the grid lays out as a
        // single-column list.
        gridLayoutManager = new GridLayoutManager(Addcart_categoty_Activity.this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The request is only started here; its reply is parsed later in the callback, which
        // expects sub to be set by then.
        showsubCategory();
        // The adapter gets the same category_list instance, so rows that parseResponseLogin1 adds
        // appear after notifyDataSetChanged.
        sub = new checkout_cartAdapter(this, category_list, cart_count,tv_total_price,price_with_delivery,price_delivery,flag);
        recyclerView.setAdapter(sub);
        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the displayed text, so it warns only when the view reads exactly "0";
                // any other text does nothing.
                if(cart_count.getText().toString().equals("0"))
                {
                    Toast.makeText(Addcart_categoty_Activity.this, " your cart is empty ,please add some item in your cart", Toast.LENGTH_SHORT).show();
                }
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads ANDROID_ID at tap time and saves it in UserInfo before opening Shopping,
                // which receives compid "1", the user id, the device id and the stored cart count
                // as card_value.
                device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                userInfo.Deviceid(device_id);
                Intent intent=new Intent(Addcart_categoty_Activity.this, Shopping.class);
                intent.putExtra("compid","1");
                intent.putExtra("userid", userInfo.EmpId());
                intent.putExtra("deviceid",device_id);
                intent.putExtra("card_value",userInfo.qty());
                startActivity(intent);
            }

        });
        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An EmpId whose string form is "0" finishes this screen and opens Login_new1; any
                // other id opens Checkout.
                if(String.valueOf(userInfo.EmpId()).equalsIgnoreCase("0")){
                    finish();
                    Intent i = new Intent(Addcart_categoty_Activity.this, Login_new1.class);
                    startActivity(i);
                }
                else {
                    Intent intent = new Intent(Addcart_categoty_Activity.this, Checkout.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Clears the list, then posts userid and deviceid to the carddetails path; the callback
     * catches any exception that escapes parsing so it does not reach Web_Json.
     */
    public void showsubCategory() {
        category_list.clear();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", String.valueOf(userInfo.EmpId()));
        hashMap.put("deviceid",userInfo.Deviceid());
        Web_Json yes_no = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseResponseLogin1(result);
                } catch (Exception E) {
                    E.getMessage();
                }
            }
        }, hashMap);
        yes_no.execute(Base_url_service.Erp_path + Base_url_service.carddetails);

    }

    /**
     * Each array element whose "error" does not contain "true" becomes one row. "GrandTotal" goes
     * into subtotal; "basemrp" is the unit price, which the row adapter multiplies by the chosen
     * quantity.
     */
    private void parseResponseLogin1(String result) {

        // A null reply adds no rows and shows no dialog.
        if (result != null) {
            try {
                JSONArray response = new JSONArray(result);

                for (int k = 0; k < response.length(); ++k) {

                    // The setters run in order and the row is added last, so a missing key such as
                    // basemrp drops that whole element while earlier and later elements still
                    // load.
                    try {
                        Log.d("length", "length" + response.length());
                        JSONObject Response = response.getJSONObject(k);
                        error = Response.getString("error");
                        if (error.contains("true")) {
                            msgs = Response.getString("message");
                            results =Response.getString("result");


                        } else {
                            msgs = Response.getString("message");

                            results =Response.getString("result");
                            cartModel = new CartModel();
                            cartModel.setSrno(Response.getString("sno"));
                            cartModel.setItemname(Response.getString("itemname"));
                            cartModel.setItemid(Response.getString("itemid"));
                            cartModel.setImage(Response.getString("image"));
                            cartModel.setQuantity(Response.getString("quantity"));
                            cartModel.setAmount(Response.getString("amount"));
                            cartModel.setSalerate(Response.getString("salerate"));
                            cartModel.setPackageamount(Response.getString("packageamount"));
                            cartModel.setSubtotal(Response.getString("GrandTotal"));
                            cartModel.setQty(Response.getString("qty"));
                            cartModel.setBasemrp(Response.getString("basemrp"));
                            category_list.add(cartModel);

                            // Each successful element overwrites the count, so with three rows the
                            // view ends on the third row's qty.
                            cartvalue = Response.getString("qty");
                            cart_count.setText(cartvalue);


                            // Notifies after every added row; sub must be non-null here.
                            sub.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Reached when the reply is not a JSON array; setCancelable(false) means back and
                // outside taps do not close it, only OK does.
                new AlertDialog.Builder(Addcart_categoty_Activity.this).setTitle("")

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
                // Any other exception stops the loop and is only logged.
                Log.e("subActivityException", String.valueOf(e));
            }
        }


    }

    /**
     * Must run after setContentView and before anything touches these views; onCreate calls it
     * right after creating userInfo.
     */
    public void setGui() {
        recyclerView = findViewById(R.id.recycler_view);
        cart_layout = findViewById(R.id.cart_layout);
        cart_count = findViewById(R.id.cart_count);
        shoping_cart_bn = findViewById(R.id.shoping_cart_bn);
        button_back = findViewById(R.id.button_back);
        searchlayout = findViewById(R.id.search_layout);
        tv_total_price = findViewById(R.id.textViewtotalprice);
        bt_start =findViewById(R.id.bt_buynow);
        linearLayout = findViewById(R.id.cartvalue);
        frame_total = findViewById(R.id.total);
        cart_button = findViewById(R.id.start_shoping);
        navigationView = findViewById(R.id.nav_view);
        price_with_delivery = (TextView) findViewById(R.id.price_wihtout_delivery);
        price_delivery = (TextView) findViewById(R.id.price_delivery);


    }

    /**
     * Needs userInfo, which onCreate creates before calling this; sets the heading from
     * R.string.cart_item and shows the stored user name.
     */
    public void  toolbar_with_cat_and_cart_count()
    {
        toolbar_heading = (TextView) findViewById(R.id.txttoolbarschoolname);
        toolbar_heading.setText(R.string.cart_item);
        username = (TextView) findViewById(R.id.user_name_ac);
        username.setText(userInfo.getusername());
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
