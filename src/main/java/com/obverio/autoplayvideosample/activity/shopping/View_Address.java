/*
 * Runs the checkout address step: it loads the customer's shipping address and cart rows from the
 * server, then passes the order details to Payment_gatway. onCreate binds the views, hides the
 * cart and price sections, and starts two Web_Json requests. The address response is handled by
 * parseResponse_Address and the cart response by parseResponse. Both parsers write shared state:
 * the address parser copies name, address, mobile and pincode into UserInfo, and both set
 * cartvalue from each row's qty. The Continue button reads UserInfo and cartvalue when tapped, so
 * it sends whatever those hold at that moment.
 */
package com.obverio.autoplayvideosample.activity.shopping;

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

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.obverio.autoplayvideosample.track_and_paymentgatway.Payment_gatway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class View_Address extends AppCompatActivity {
    public static final String ImageUrl = "imageurl";
    public static final String nameCreator = "createname";
    private static int NUM_PAGES;
    public static Button cart_button, change_add_button;
    private static int currentPage;
    TextView cart_count;
    ImageView cart_image;
    public ListView list;
    List<CategoryItemObject> category_list1;
    public static RelativeLayout searchlayout, address_layout, item_layout;
    int cat_id;
    ImageButton shoping_cart_bn, remove_cart;
    ImageButton button_back;
    SearchView editsearch;
    View view;
    TextView toolbar_heading, customer_username1, customer_adrr1, customer_adrr2, txt_category, tv_total_price, tv_totalItem, studentclass, sudentname, price_wihtout_delivery, price_with_delivery, price_delivery, customer_mobile_no;
    String[] rank, population, country;
    String strcompId, deviceId;
    ArrayList<String> ProductName, ProductImage, ProductCatid, expirydate, sno, salerate, quantity, productimage, categoryid_list;
    ArrayList catergory;
    ArrayList<String> tempnumber;
    ArrayList<String> coursename, discountamount;
    ArrayList<String> Nooftotalset;
    TextView username, edit_address, user_emailid;
    String count_cart;
    String getclick_name;
    boolean flag = true;
    private GridLayoutManager lLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    NavigationView.OnNavigationItemSelectedListener mListener;
    DrawerLayout drawer;
    LinearLayout price_detail;
    NavigationView navigationView;
    private ViewPager mPager;
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();

    UserInfo userInfo;
    String cust_orderid, order_id;
    String device_id;

    Toolbar dashtoolbar;
    CartModel cartModel;
    Customer_Model customer_model;
    /**
     * Holds the cart rows. checkout_cartAdapter receives this same list object, so rows added by
     * parseResponse appear after notifyDataSetChanged.
     */
    List<CartModel> category_list;
    /**
     * Holds the address rows parsed from the selectaddress response and shown by
     * View_Address_Adapter.
     */
    List<Customer_Model> category_list_address;
    FrameLayout cart_layout, frame_total, frame_container;
    LinearLayout linearLayout, layout_totalItem;
    private checkout_cartAdapter sub;
    ArrayList<String> sessionId, Totalprice, ATTEMPTED, userid, carddetail, balance, Purchageid;
    ArrayList<String> noofpackage, packageamount, packageid, packagename, packageinfo;
    private View_Address_Adapter address_Adapter;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView_address;
    CategoryItemObject itemObject;
    RelativeLayout delivery_page, return_page;
    GridLayoutManager gridLayoutManager, gridLayoutManager_add;
    Button bt_start;

    String error;
    String msgs;
    String results;
    /**
     * Stays "0" until a successful row from either response sets it, so Continue sends total_item
     * "0" if nothing has loaded.
     */
    String cartvalue = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__address);
        // Must run straight after setContentView, because every later step in onCreate touches the
        // views it looks up.
        setGui();
        cart_layout.setVisibility(View.VISIBLE);
        frame_total.setVisibility(View.GONE);
        layout_totalItem.setVisibility(View.GONE);
        bt_start.setText("Continue");
        item_layout.setVisibility(View.GONE);
        price_detail.setVisibility(View.GONE);
        shoping_cart_bn.setVisibility(View.GONE);
        cart_count.setVisibility(View.GONE);
        address_layout.setVisibility(View.VISIBLE);
        customer_username1.setVisibility(View.GONE);
        customer_adrr1.setVisibility(View.GONE);
        customer_mobile_no.setVisibility(View.GONE);
        change_add_button.setVisibility(View.GONE);
        frame_container.setVisibility(View.GONE);


        // Must be created before the toolbar setup and both requests, since each of them reads
        // from UserInfo.
        userInfo = new UserInfo(this);
        toolbar_with_cat_and_cart_count();
        category_list = new ArrayList();
        category_list.clear();
        category_list_address = new ArrayList<>();
        category_list_address.clear();

        quantity = new ArrayList<>();
        quantity.clear();
        gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        gridLayoutManager_add = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView_address.setLayoutManager(gridLayoutManager_add);

        // Both requests only start here. Their results arrive later through the success callbacks,
        // which fill the lists.
        showsubCategory();
        show_card_details();

        // The flag passed here is true. The adapter also receives the count, total and delivery
        // TextViews along with the cart list.
        sub = new checkout_cartAdapter(this, category_list, cart_count, tv_total_price, price_with_delivery, price_delivery, flag);
        recyclerView.setAdapter(sub);


        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish() first removes this screen from the back stack, so pressing back
                // in AddressForm does not come back here.
                finish();
                Intent intent = new Intent(View_Address.this, AddressForm.class);
                startActivity(intent);
            }
        });

        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Random seven-digit order number
                int orderNum = new Random().nextInt(900000) + 1000000;
                // nextInt(900000) returns 0 to 899999, so orderNum falls between 1000000 and
                // 1899999; for example, a draw of 42 gives 1000042. The number is only kept in
                // order_id and the Intent.
                order_id = Integer.toString(orderNum);
                Intent intent = new Intent(View_Address.this, Payment_gatway.class);
                intent.putExtra("cust_email", userInfo.getemail());
                intent.putExtra("cust_name", userInfo.getusername());
                intent.putExtra("phone", userInfo.mobileno_ship());
                intent.putExtra("orderid", order_id);
                Log.d("orderid1", order_id);


                // Both "amount" and "total_payment" carry the same userInfo.total_price() value.
                intent.putExtra("amount", userInfo.total_price());
                intent.putExtra("currency", "INR");
                intent.putExtra("city", "Delhi");
                intent.putExtra("state", "Delhi");
                intent.putExtra("country", "IND");
                // add1 and add2 both carry the stored address line. City, state, country, currency
                // and mode are fixed constants.
                intent.putExtra("add1", userInfo.flatno_ship());
                intent.putExtra("add2", userInfo.flatno_ship());
                intent.putExtra("zipcode", userInfo.pincode_ship());
                intent.putExtra("mode", "LIVE");
                // Holds the qty of whichever successful row was parsed last, from either response.
                intent.putExtra("total_item", cartvalue);
                intent.putExtra("total_payment", userInfo.total_price());
                startActivity(intent);
            }
        });

    }


    public void showsubCategory() {
        // Clears the cart list as well, even though this request loads addresses.
        category_list.clear();
        final HashMap<String, String> hashMap = new HashMap<>();
        // Both requests send the same two parameters: the user id from EmpId() and the device id.
        hashMap.put("userid", String.valueOf(userInfo.EmpId()));
        hashMap.put("deviceid", userInfo.Deviceid());
        final Web_Json web_json = new Web_Json(View_Address.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    // Any exception from parsing is caught here, so a failure leaves the screen as
                    // it was.
                    parseResponse_Address(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, hashMap);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.selectaddress);
    }

    private void parseResponse_Address(String responce) {
        // A null response is ignored, leaving the address list and views unchanged.
        if (responce != null) {
            try {
                // The response must be a JSON array. Any other text throws the JSONException
                // handled by the alert dialog below.
                JSONArray array = new JSONArray(responce);
                for (int i = 0; i < array.length(); i++) {

                    try {
                        Log.d("length", "length" + array.length());
                        JSONObject object = array.getJSONObject(i);
                        error = object.getString("error");
                        // contains() matches "true" anywhere in the value, not only an exact
                        // "true". Error rows store only the message and result.
                        if (error.contains("true")) {
                            msgs = object.getString("message");
                            results = object.getString("result");
                        } else {
                            msgs = object.getString("message");
                            results = object.getString("result");
                            // Each of id, Name, address, Mobile and pincode must be present. A
                            // missing key throws to the inner catch, which skips the rest of that
                            // row, but anything set before the key stays.
                            customer_model = new Customer_Model();
                            customer_model.setId(object.getString("id"));
                            customer_model.setName(object.getString("Name"));
                            customer_model.setAddress(object.getString("address"));
                            customer_model.setMobileno(object.getString("Mobile"));
                            customer_model.setPincode(object.getString("pincode"));


                            String Customername = object.getString("Name");
                            String Customeraddress = object.getString("address");
                             String Customertelephone = object.getString("Mobile");
                             String pincode = object.getString("pincode");

                            // These values are what Continue later sends as phone, add1, add2 and
                            // zipcode. If several rows succeed, the last one wins.
                            userInfo.fullname_ship(Customername);
                            userInfo.flatno_ship(Customeraddress);
                            userInfo.mobileno_ship(Customertelephone);
                            userInfo.pincode_ship(pincode);
                            customer_username1.setText(userInfo.fullname_ship());
                            // Joins address and pincode with a comma, for example "12 Park
                            // St,110001".
                            customer_adrr1.setText(userInfo.flatno_ship()+","+userInfo.pincode_ship());
                            customer_mobile_no.setText(userInfo.mobileno_ship());
                            change_add_button.setText("Address Details");

                            // Overwrites the cart count set by the cart response if this response
                            // is parsed later.
                            cartvalue = object.getString("qty");
                            cart_count.setText(cartvalue);
                            tv_totalItem.setText(" Total Item - " + cartvalue);

                            category_list_address.add(customer_model);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after every element, outside the inner try, so the adapter is rebuilt
                    // and reattached even for an element that failed to parse. An empty array
                    // never sets an adapter.
                    address_Adapter = new View_Address_Adapter(View_Address.this, category_list_address);
                    recyclerView_address.setAdapter(address_Adapter);
                    address_Adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {

                // Shown only when the response is not a JSON array. The dialog cannot be
                // cancelled, and OK just closes it.
                new AlertDialog.Builder(View_Address.this).setTitle("").setMessage("Uh-Oh something went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                e.printStackTrace();

            } catch (Exception e) {
                // Other exceptions, such as one from a view update, are only logged.
                Log.e("subActivityException", String.valueOf(e));
            }
        }

    }


    public void show_card_details() {
        // Clearing first means a repeated call replaces the cart rows instead of appending
        // duplicates.
        category_list.clear();
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", String.valueOf(userInfo.EmpId()));
        hashMap.put("deviceid", userInfo.Deviceid());
        final Web_Json web_json = new Web_Json(View_Address.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseResponse(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, hashMap);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.carddetails);
    }

    private void parseResponse(String responce) {
        if (responce != null) {
            try {
                JSONArray array = new JSONArray(responce);
                for (int i = 0; i < array.length(); i++) {

                    try {
                        Log.d("length", "length" + array.length());
                        JSONObject object = array.getJSONObject(i);
                        error = object.getString("error");
                        if (error.contains("true")) {
                            msgs = object.getString("message");
                            results = object.getString("result");
                        } else {
                            msgs = object.getString("message");
                            results = object.getString("result");
                            // Each successful row needs every key read below. A missing one skips
                            // that row through the inner catch, and the row is not added.
                            cartModel = new CartModel();
                            cartModel.setSrno(object.getString("sno"));
                            cartModel.setItemname(object.getString("itemname"));
                            cartModel.setItemid(object.getString("itemid"));
                            cartModel.setImage(object.getString("image"));
                            cartModel.setQuantity(object.getString("quantity"));
                            cartModel.setAmount(object.getString("amount"));
                            cartModel.setSalerate(object.getString("salerate"));
                            cartModel.setPackageamount(object.getString("packageamount"));
                            // The "GrandTotal" value is stored as the row subtotal.
                            cartModel.setSubtotal(object.getString("GrandTotal"));
                            cartModel.setQty(object.getString("qty"));
                            cartModel.setBasemrp(object.getString("basemrp"));

                            // Adds the row to the list that checkout_cartAdapter holds, so no copy
                            // is needed.
                            category_list.add(cartModel);
                            // Overwritten by each row, so with rows of qty "1" and then "4", the
                            // count shows "4".
                            cartvalue = object.getString("qty");
                            cart_count.setText(cartvalue);
                            tv_totalItem.setText(" Total Item - " + cartvalue);
                            // Resets the delivery-inclusive price view to "0" on each row. The
                            // adapter also holds this view.
                            price_with_delivery.setText("0");
                            // Notifies the adapter once per row, so the list redraws as each row
                            // arrives.
                            sub.notifyDataSetChanged();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                new AlertDialog.Builder(View_Address.this).setTitle("").setMessage("Uh-Oh something went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                e.printStackTrace();

            } catch (Exception e) {
                Log.e("subActivityException", String.valueOf(e));
            }
        }

    }

    /**
     * Looks up every view field used by this screen. No other code sets them, so nothing may run
     * before this call.
     */
    public void setGui() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView_address = findViewById(R.id.recycler_view_address);
        cart_layout = findViewById(R.id.cart_layout);
        cart_count = findViewById(R.id.cart_count);
        shoping_cart_bn = findViewById(R.id.shoping_cart_bn);
        toolbar_heading = findViewById(R.id.toolbar_heading);
        button_back = findViewById(R.id.button_back);
        customer_username1 = findViewById(R.id.username);
        customer_adrr1 = findViewById(R.id.Adrr_1);
        customer_adrr2 = findViewById(R.id.Adrr_2);
        customer_mobile_no = findViewById(R.id.ship_mobileno);
        list = findViewById(R.id.listview);
        searchlayout = findViewById(R.id.search_layout);
        address_layout = findViewById(R.id.address_layout);
        item_layout = findViewById(R.id.item_layout);
        tv_total_price = findViewById(R.id.textViewtotalprice);
        tv_totalItem = findViewById(R.id.totalItem);
        bt_start = findViewById(R.id.bt_buynow);
        linearLayout = findViewById(R.id.cartvalue);
        frame_total = findViewById(R.id.total);
        layout_totalItem = findViewById(R.id.layout_totalItem);
        cart_button = findViewById(R.id.start_shoping);
        change_add_button = findViewById(R.id.chage_adres);
        price_wihtout_delivery = findViewById(R.id.price_wihtout_delivery);
        price_with_delivery = findViewById(R.id.price_with_delivery);
        price_delivery = findViewById(R.id.price_delivery);
        edit_address = findViewById(R.id.edit_address);
        price_detail = findViewById(R.id.price_detail);
        frame_container = findViewById(R.id.frame_container);

        remove_cart = findViewById(R.id.bt_removecart);


    }

    public void toolbar_with_cat_and_cart_count() {
        // Replaces the toolbar_heading reference from setGui with the toolbar's own title view.
        toolbar_heading = findViewById(R.id.txttoolbarschoolname);
        toolbar_heading.setText(R.string.address);
        username = findViewById(R.id.user_name_ac);
        // Reads the username from UserInfo, so userInfo must already be set when this runs.
        username.setText(userInfo.getusername());

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
