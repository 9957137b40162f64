/*
 * Shows the checkout address screen. On creation it sends two requests keyed by the stored user
 * and device id: one for the saved shipping address and one for the cart lines. The parsed JSON
 * arrays fill two vertical lists and the header labels. Address records are also written into
 * UserInfo, which later supplies the phone, address and pincode for payment. The Continue button
 * makes a random order number and passes it, with those stored values, to the payment screen;
 * other buttons return to checkout, open the address form, or swap the item panel for the address
 * panel.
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
import java.security.SecureRandom;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Add_Address extends AppCompatActivity {
    private RecyclerView recyclerView ,recyclerView_address;
    FrameLayout cart_layout, frame_total;
    LinearLayout linearLayout, layout_totalItem;
    /**
     * Static, so these views are shared by every instance of the class and are rebound by setGui
     * each time the screen is created.
     */
    public static RelativeLayout address_layout, item_layout;
    public ListView list;
    private ViewPager mPager;
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    List<CartModel> category_list;
    List<CategoryItemObject> category_list1;
    List<Customer_Model> category_list_address;
    private checkout_cartAdapter sub;
    CartModel cartModel;
    Customer_Model customer_model;
    CategoryItemObject itemObject;
    Button bt_start;
    private GridLayoutManager lLayout;
    int cat_id;
    Toolbar dashtoolbar;
    RelativeLayout return_page,delivery_page;
    GridLayoutManager gridLayoutManager;
    public static RelativeLayout searchlayout;
    TextView  txt_category,tv_total_price,tv_totalItem,toolbar_heading ,price_wihtout_delivery,price_with_delivery, price_delivery,edit_address;
    ArrayList<String> sno, quantity;
    GridLayoutManager gridLayoutManager_add;
    public static final String ImageUrl = "imageurl";
    public static final String nameCreator = "createname";
    String[] country;
    String[] population;
    String[] rank;
    ArrayList<String> categoryid_list;
    ArrayList catergory;
    SearchView editsearch;
    ImageView cart_image;
    public static Button cart_button,change_add_button;
    TextView cart_count;
    ImageButton shoping_cart_bn;
    /**
     * Holds the last "qty" read from either response. It stays "0" if no record arrives, and it is
     * sent to payment as the total item count.
     */
    String cartvalue="0";
    private Address_Adapter address_Adapter;
    /**
     * order_id is replaced with a new random value on every Continue press; the other strings keep
     * the message, result and error fields of the most recently parsed record.
     */
    String results, msgs, error, strcompId, getclick_name, count_cart, cust_orderid, order_id, deviceId,device_id;
    public static TextView customer_username1, customer_adrr1, customer_adrr2, customer_mobile_no;
    NavigationView.OnNavigationItemSelectedListener mListener;
    NavigationView navigationView;
    DrawerLayout drawer;
    View view;

    private ActionBarDrawerToggle mDrawerToggle;
    TextView sudentname, studentclass,username,user_emailid;
    ImageButton button_back;
    boolean flag = true;
    ArrayList<String> Purchageid, sessionId, packageid, Totalprice,
            Nooftotalset, ProductName, ProductImage, ProductCatid,
            carddetail, packagename,
            balance, discountamount, noofpackage, salerate, packageinfo, packageamount, userid,
            coursename, expirydate, ATTEMPTED,productimage,tempnumber;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__address);
        // Must follow setContentView, because every view lookup in setGui searches the layout just
        // inflated; the visibility calls below depend on those fields being bound.
        setGui();
        cart_layout.setVisibility(View.VISIBLE);
        frame_total.setVisibility(View.VISIBLE);
        layout_totalItem.setVisibility(View.VISIBLE);
        bt_start.setText("Continue");
        shoping_cart_bn.setVisibility(View.VISIBLE);
        cart_count.setVisibility(View.VISIBLE);
        userInfo = new UserInfo(this);
        // Reads the user name from UserInfo, so it has to run after userInfo is created on the
        // line above.
        toolbar_with_cat_and_cart_count();
        category_list = new ArrayList<CartModel>();
        category_list.clear();
        category_list_address = new ArrayList<Customer_Model>();
        category_list_address.clear();
        quantity = new ArrayList<String>();
        quantity.clear();
        // Each RecyclerView gets its own manager, because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView at a time.
        gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager_add = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView_address.setLayoutManager(gridLayoutManager_add);
        // Both loaders post their requests here, but the cart parser calls notifyDataSetChanged on
        // sub. That adapter is created just below, so it must exist before a cart response is
        // parsed.
        showsubCategory();
        show_card_details();
        // The adapter wraps category_list itself, so cart records appended later by parseResponse
        // appear once it is notified.
        sub = new checkout_cartAdapter(this, category_list, cart_count, tv_total_price, price_wihtout_delivery, price_delivery, flag);
        recyclerView.setAdapter(sub);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first removes this screen from the back stack, so leaving Checkout
                // does not return here.
                finish();
                Intent intent =new Intent(Add_Address.this,Checkout.class);
                intent.putExtra("userid",String.valueOf(userInfo.EmpId()));
                intent.putExtra("deviceid",userInfo.Deviceid());
                startActivity(intent);
            }
        });
        change_add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the cart items and shows the address panel in the same screen; the change
                // button hides itself because the address panel is already showing.
                item_layout.setVisibility(View.GONE);
                address_layout.setVisibility(View.VISIBLE);
                change_add_button.setVisibility(View.GONE);
            }
        });
        edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent =new Intent(Add_Address.this,AddressForm.class);
                startActivity(intent);
            }
        });

        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecureRandom generator = new SecureRandom();
                // nextInt(900000) yields 0 to 899999, so the order id ranges from 1000000 (draw 0)
                // to 1899999 (draw 899999), always seven digits.
                int i = generator.nextInt(900000) + 1000000;
                order_id = Integer.toString(i);
                Intent intent = new Intent(Add_Address.this, Payment_gatway.class);
                intent.putExtra("cust_email", userInfo.getemail());
                intent.putExtra("cust_name", userInfo.getusername());
                // The phone, address and pincode come from UserInfo, which parseResponse_Address
                // overwrites. If no address response has arrived yet, the values stored earlier
                // are sent.
                intent.putExtra("phone", userInfo.mobileno_ship());
                intent.putExtra("orderid", order_id);
                Log.d("orderid", order_id);
                intent.putExtra("amount", userInfo.total_price());
                intent.putExtra("currency", "INR");
                // City, state, country, currency and mode are fixed strings and do not depend on
                // the loaded address.
                intent.putExtra("city", "Delhi");
                intent.putExtra("state", "Delhi");
                intent.putExtra("country", "IND");
                // Both address lines carry the same stored flat/address value.
                intent.putExtra("add1", userInfo.flatno_ship());
                intent.putExtra("add2", userInfo.flatno_ship());
                intent.putExtra("zipcode", userInfo.pincode_ship());
                intent.putExtra("mode", "LIVE");
                intent.putExtra("total_item", cartvalue);
                // amount and total_payment are read from the same UserInfo value, so the two
                // extras always match.
                intent.putExtra("total_payment", userInfo.total_price());
                startActivity(intent);
            }
        });


    }

    public void showsubCategory() {
        // Empties the cart list, although this request loads addresses; the cart loader clears it
        // as well.
        category_list.clear();
        HashMap<String, String> booking_params = new HashMap<String, String>();
        booking_params.put("userid", String.valueOf(userInfo.EmpId()));
        booking_params.put("deviceid", userInfo.Deviceid());
        // The callback runs with the raw response text; parsing and all UI updates happen inside
        // it.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseResponse_Address(response);
                } catch (Exception e) {
                    // Anything escaping the parser is discarded here without logging, so a failed
                    // response leaves the screen unchanged.
                    e.getMessage();
                }
            }

        }, booking_params).execute(Base_url_service.Erp_path + Base_url_service.selectaddress);
    }

    private void parseResponse_Address(String response) {
        // A null response is ignored, and no dialog is shown for it.
        if (response != null) {
            try {
                // The body must be a top-level JSON array; anything else throws JSONException and
                // triggers the alert dialog below.
                JSONArray json_main = new JSONArray(response);
                for (int count = 0; count < json_main.length(); count++) {
                    Log.d("length", "length" + json_main.length());
                    try {
                        JSONObject jsonobject = json_main.getJSONObject(count);
                        error = jsonobject.getString("error");
                        // Any error value containing the substring "true" marks the record as an
                        // error. Such a record only updates the message and result fields and adds
                        // no address.
                        if (error.contains("true")) {
                            msgs = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                        } else {
                            msgs = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                            // Each address record must carry id, Name, address, Mobile and
                            // pincode; a missing key throws inside the inner try, and the record
                            // is skipped.
                            customer_model = new Customer_Model();
                            customer_model.setId(jsonobject.getString("id"));
                            customer_model.setName(jsonobject.getString("Name"));
                            customer_model.setAddress(jsonobject.getString("address"));
                            customer_model.setMobileno(jsonobject.getString("Mobile"));
                            customer_model.setPincode(jsonobject.getString("pincode"));

                            String name =jsonobject.getString("Name");
                            String address =jsonobject.getString("address");
                            String mobile =jsonobject.getString("Mobile");
                            String pincode =jsonobject.getString("pincode");

                            // The shipping fields are overwritten for each valid record, so with
                            // several addresses the last one wins both in UserInfo and in the
                            // header labels.
                            userInfo.fullname_ship(name);
                            userInfo.flatno_ship(address);
                            userInfo.mobileno_ship(mobile);
                            userInfo.pincode_ship(pincode);

                            customer_username1.setText(userInfo.fullname_ship());
                            // Shows the address and pincode joined by a comma; customer_adrr2 is
                            // not filled here.
                            customer_adrr1.setText(userInfo.flatno_ship()+","+userInfo.pincode_ship());
                            customer_mobile_no.setText(userInfo.mobileno_ship());

                            change_add_button.setText(R.string.ChangeAddress);
                            // The address record also carries the cart quantity, which updates the
                            // badge and the item total just as the cart parser does.
                            cartvalue =jsonobject.getString("qty");
                            cart_count.setText(cartvalue);
                            tv_totalItem.setText(" Total Item - "+cartvalue);

                            // Appended without clearing, so each new address response adds to the
                            // records already in the list.
                            category_list_address.add(customer_model);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new adapter is built and attached after every array element, even after a
                    // record that failed to parse. An empty array therefore leaves the address
                    // list with no adapter.
                    address_Adapter = new Address_Adapter(this, category_list_address);
                    recyclerView_address.setAdapter(address_Adapter);
                    address_Adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A non-cancelable dialog whose OK button only closes it; nothing is retried.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false)
                        .show();
                e.printStackTrace();
            } catch (Exception ex) {
                // Any other exception thrown while parsing is only logged.
                Log.e("subActivityException", String.valueOf(ex));
            }
        }

    }

    public void show_card_details() {
        category_list.clear();
        HashMap<String, String> booking_params = new HashMap<String, String>();
        booking_params.put("userid", String.valueOf(userInfo.EmpId()));
        booking_params.put("deviceid", userInfo.Deviceid());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseResponse(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, booking_params).execute(Base_url_service.Erp_path + Base_url_service.carddetails);
    }

    /**
     * Parses the cart response in the same shape as the address response: a top-level array of
     * records, each with error, message and result, plus item fields when error does not contain
     * "true".
     */
    private void parseResponse(String response) {
        if (response != null) {
            try {
                JSONArray json_main = new JSONArray(response);
                for (int count = 0; count < json_main.length(); count++) {
                    Log.d("length", "length" + json_main.length());
                    try {
                        JSONObject jsonobject = json_main.getJSONObject(count);
                        error = jsonobject.getString("error");
                        // Error records leave the cart list and labels unchanged.
                        if (error.contains("true")) {
                            msgs = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                        } else {
                            msgs = jsonobject.getString("message");
                            results = jsonobject.getString("result");

                            // A record missing any of these keys throws JSONException, is skipped,
                            // and the loop goes on to the next element.
                            cartModel = new CartModel();
                            cartModel.setSrno(jsonobject.getString("sno"));
                            cartModel.setItemname(jsonobject.getString("itemname"));
                            cartModel.setItemid(jsonobject.getString("itemid"));
                            cartModel.setImage(jsonobject.getString("image"));
                            cartModel.setQuantity(jsonobject.getString("quantity"));
                            cartModel.setAmount(jsonobject.getString("amount"));
                            cartModel.setSalerate(jsonobject.getString("salerate"));
                            cartModel.setPackageamount(jsonobject.getString("packageamount"));
                            cartModel.setSubtotal(jsonobject.getString("GrandTotal"));
                            cartModel.setQty(jsonobject.getString("qty"));
                            cartModel.setBasemrp(jsonobject.getString("basemrp"));

                            category_list.add(cartModel);
                            // Each valid record overwrites the count, so the badge and total show
                            // the qty of the last valid record.
                            cartvalue =jsonobject.getString("qty");
                            cart_count.setText(cartvalue);
                            tv_totalItem.setText(" Total Item - "+cartvalue);
                            // The with-delivery price is reset to "0" for every cart record.
                            price_with_delivery.setText("0");
                            // If sub has not been created yet, the resulting NullPointerException
                            // skips the inner JSONException catch and is only logged by the outer
                            // generic catch.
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
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false)
                        .show();
                e.printStackTrace();
            } catch (Exception ex) {
                Log.e("subActivityException", String.valueOf(ex));
            }
        }

    }

    /**
     * Binds every view field to the current layout; it must run before any listener, adapter or
     * parser touches these fields.
     */
    public void setGui() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView_address=(RecyclerView) findViewById(R.id.recycler_view_address);
        cart_layout = (FrameLayout) findViewById(R.id.cart_layout);
        cart_count = (TextView) findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        button_back=(ImageButton) findViewById(R.id.button_back);
        customer_username1=(TextView)findViewById(R.id.username);
        customer_adrr1 = (TextView) findViewById(R.id.Adrr_1);
        customer_adrr2 = (TextView) findViewById(R.id.Adrr_2);
        customer_mobile_no = (TextView) findViewById(R.id.ship_mobileno);
        list = (ListView) findViewById(R.id.listview);
        address_layout = (RelativeLayout) findViewById(R.id.address_layout);
        item_layout = (RelativeLayout) findViewById(R.id.item_layout);
        tv_total_price = (TextView) findViewById(R.id.textViewtotalprice);
        tv_totalItem = (TextView) findViewById(R.id.totalItem);
        bt_start =(Button) findViewById(R.id.bt_buynow);
        linearLayout =(LinearLayout) findViewById(R.id.cartvalue);
        frame_total =(FrameLayout) findViewById(R.id.total);
        layout_totalItem =(LinearLayout) findViewById(R.id.layout_totalItem);
        cart_button=(Button) findViewById(R.id.start_shoping);
        // change_add_button and the other static fields are reassigned here, so they refer to the
        // views of the most recently created screen.
        change_add_button=(Button) findViewById(R.id.chage_adres);
        price_wihtout_delivery =(TextView) findViewById(R.id.price_wihtout_delivery);
        price_with_delivery =(TextView) findViewById(R.id.price_with_delivery);
        price_delivery=(TextView) findViewById(R.id.price_delivery);
        edit_address=(TextView)findViewById(R.id.edit_address);

    }

    /**
     * Sets the toolbar title and shows the stored user name; userInfo must already be set.
     */
    public void toolbar_with_cat_and_cart_count() {
        toolbar_heading =(TextView) findViewById(R.id.txttoolbarschoolname);
        toolbar_heading.setText(R.string.address);
        username =(TextView) findViewById(R.id.user_name_ac);
        username.setText(userInfo.getusername());
    }
    /**
     * Keeps the default back behaviour, which only closes this screen. The on-screen back button
     * instead also starts Checkout with the user and device ids.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
