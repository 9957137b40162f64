/*
 * Lists shop items in a single-column RecyclerView and shows the cart count in the toolbar.
 * onCreate looks up the views and calls showsubCategory, which also runs on each swipe-to-refresh.
 * showsubCategory reads the ANDROID_ID, hands it to userInfo and posts company "1", the device id
 * and the user id to the item-details endpoint. parseResponseLogin1 handles the reply: it rebuilds
 * category_list, sets the cart count from the items' "qty" and attaches a new SubcategoryAdapter
 * over that list. The toolbar back button opens NewDashboard, and the cart button opens the cart
 * screen unless the count reads "0".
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.MainActivity;
import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.NewDashboard;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shopping extends AppCompatActivity {
    ArrayList<String> ProductName, ProductImage, ProductCatid;
    /**
     * Created once in onCreate. Each SubcategoryAdapter gets this same list object, whose contents
     * are replaced whenever a reply parses.
     */
    private List<CategoryItemObject> category_list = null;
    String getclick_name;

    String getparaid,msgs, results,error;
    RecyclerView category_recyclerView;
    ImageButton button_back,shoping_cart_bn;
    RecyclerView offer_recyclerview, listappdash,new_offer_recycler_view;
    String device_id;
    UserInfo userInfo;
    CategoryItemObject itemObject;
    ArrayList   catergory;
    DrawerLayout drawer;
    private ActionBarDrawerToggle mDrawerToggle;
    Toolbar dashtoolbar;
    TextView sudentname, studentclass, toolbar_heading;
    NavigationView.OnNavigationItemSelectedListener mListener;
    TextView username, user_emailid, txt_category,cart_count;
    SwipeRefreshLayout swip_layout;
    FrameLayout cart_layout;
    View view;
    String strcompId,userid;
    ArrayList<String> deviceid;
    /**
     * Holds the "qty" of the last successful element parsed. It is shown in cart_count after each
     * parse and sent by sendData as "NAME_KEY".
     */
    String count_cart;
    NavigationView navigationView;
    public static final String getclickid = "id";
    public static final String getname = "name";
    public static final String getclick_brand = "brand";
    public static final String getclick_mrp = "mrp";
    public static final String getclick_size = "size";
    public static final String getclick_image = "ImageUrl";
    public static final String ImageUrl="imageurl";
    public static final String nameCreator="createname";
    private GridLayoutManager lLayout;


    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private ViewPager mPager;
    private ArrayList<Integer> ImagesArray = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);

        userInfo= new UserInfo(this);
        category_list = new ArrayList<>();
        category_list.clear();

        category_recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        cart_layout=(FrameLayout)findViewById(R.id.cart_layout);
        cart_count=(TextView)findViewById(R.id.cart_count);
        toolbar_heading = (TextView) findViewById(R.id.txttoolbarschoolname);
        toolbar_heading.setText("List of Items");
        username = (TextView) findViewById(R.id.user_name_ac);
        username.setText(userInfo.getusername());
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txt_category = (TextView) findViewById(R.id.category_name);
        swip_layout = (SwipeRefreshLayout) findViewById(R.id.swip_layout);

        category_recyclerView.setHasFixedSize(true);

        cart_layout.setVisibility(View.VISIBLE);

       showsubCategory();
        swip_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showsubCategory();
                // The spinner is switched off right after the request starts, not when the reply
                // arrives.
                swip_layout.setRefreshing(false);
            }
        });

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Shopping.this, NewDashboard.class);
                startActivity(intent);
            }
        });
        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the shown count with "0" exactly; an empty or null-derived text still
                // opens the cart screen.
                if (cart_count.getText().toString().equals("0")) {

                    Toast.makeText(Shopping.this, " your cart is empty ,please add some item in your cart", Toast.LENGTH_SHORT).show();
                } else {
                    // Closes this list before the cart screen starts, so it is not left on the
                    // back stack.
                    finish();

                    Intent intent = new Intent(Shopping.this, Addcart_categoty_Activity.class);
                    startActivity(intent);
                }
            }
        });
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
       category_recyclerView.setLayoutManager(mLayoutManager);
    }

    public void showsubCategory() {
        // ANDROID_ID is read again on each load or refresh and handed to userInfo through
        // Deviceid(String); FullScreen sends userInfo.Deviceid() in its requests.
        device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
       userInfo.Deviceid(device_id);
        final HashMap<String,String> hashMap=new HashMap<String,String>();
        hashMap.put("compid","1");
        hashMap.put("deviceid",device_id);
        hashMap.put("userid",String.valueOf(userInfo.EmpId()));
        Log.d("userid",String.valueOf(userInfo.EmpId()));
        new Web_Json(Shopping.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                // Any exception from parsing is swallowed here, because the result of getMessage
                // is thrown away, and the list keeps whatever it last held.
                try {
                    parseResponseLogin1(result);
                }catch (Exception e){
                    e.getMessage();
                }
            }
        },hashMap).execute(Base_url_service.Erp_path+Base_url_service.itemdetails);
    }


    /**
     * Every element whose "error" does not contain "true" becomes one CategoryItemObject in
     * category_list, which a reply that parses as an array first empties (a refresh replaces the
     * rows). Elements that fail to parse are skipped.
     */
    private void parseResponseLogin1(String result) {
        try {
            if (result != null) {
                JSONArray array = new JSONArray(result);
                // Cleared only once the reply parses as an array, so a null reply or unparseable
                // text leaves the old rows in place.
                category_list.clear();

                for (int i = 0; i < array.length(); i++) {
                    Log.d("length" , "length"+array.length());
                    try {
                        JSONObject jsonObject = array
                                .getJSONObject(i);
                        error = jsonObject.getString("error");


                        if (error.contains("true")) {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                        } else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                            itemObject = new CategoryItemObject();

                            itemObject.setItemid(jsonObject.getString("Id"));
                            itemObject.setName(jsonObject.getString("ItemName"));
                            itemObject.setPhoto(jsonObject.getString("image"));
                            itemObject.setMrp(jsonObject.getString("MRP"));
                            itemObject.setSalerate(jsonObject.getString("salerate"));
                            itemObject.setDiscountper(jsonObject.getString("discountper"));
                            itemObject.setShortDescreption(jsonObject.getString("Description"));
                            itemObject.setSize(jsonObject.getString("Status"));
                            itemObject.setQty(jsonObject.getString("qty"));
                            // The last successful element wins: if items carry qty "3" then "5",
                            // the count shows "5". With no successful element, count_cart keeps
                            // its previous value, which is null on the first load.
                            count_cart = jsonObject.getString("qty");
                            category_list.add(itemObject);



                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                cart_count.setText(count_cart);
            }

        } catch (JSONException e) {
            // Shown only when the reply is not a JSON array. setCancelable(false) means only the
            // OK button, whose handler is empty, dismisses it.
            new AlertDialog.Builder(Shopping.this)
                    .setTitle("")
                    .setMessage("Uh-Oh something went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {


                        }
                    })


                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .show();


            e.printStackTrace();
        }
        // A new adapter is attached after every reply, even after the alert, over whatever
        // category_list holds at that point.
        SubcategoryAdapter subcategoryAdapter = new SubcategoryAdapter(Shopping.this, category_list);
        category_recyclerView.setAdapter(subcategoryAdapter);



    }
    /**
     * Opens MainActivity with "SENDER_KEY" set to "MyFragment" and the current count_cart in
     * "NAME_KEY".
     */
    private void sendData() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("SENDER_KEY", "MyFragment");
        intent.putExtra("NAME_KEY", count_cart);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Shopping.this.finish();
    }
}
