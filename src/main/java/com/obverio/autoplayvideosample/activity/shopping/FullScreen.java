/*
 * Shows one product's details and keeps its cart buttons and cart count in step with the server.
 * The details come from the launching intent's "name", "image", "discription", "salerate" and
 * "itemid" extras. onCreate looks up the views through setGui, fills the toolbar, then posts a
 * product-details request; cart_response reads the reply, sets the cart count and picks between
 * the add-to-cart and go-to-cart buttons. Tapping add-to-cart fills the shared hashMap field and
 * posts it through add_to_requestapi, and add_to_cart_response swaps the buttons and updates the
 * count when the server reports success. Each response method reads its reply as a JSON array of
 * objects with "error", "message" and "result", and shows an alert dialog when the text does not
 * parse as an array.
 */
package com.obverio.autoplayvideosample.activity.shopping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullScreen extends AppCompatActivity {

   String getcartvalue="0";
    UserInfo userInfo;
    String deviceId;
    /**
     * Every element of every reply overwrites error, msgs and results, so after a reply they hold
     * the values of its last element that got that far.
     */
    String msgs,strcompId,error,results;

    FrameLayout cart_layout,bottom_cart_buy;

    TextView username, toolbar_heading,tx_price,tx_size,tx_cartvalue, tx_discription, tx_salerate,tx_brand,tx_name,cart_count;
    ImageButton button_back,shoping_cart_bn,fav;
    Button add_cart, back_cart,bt_add_to_wishlist,back_wishtlist_cart;
    ImageView img_image;
    Toolbar dashtoolbar;
    /**
     * Request body for add-to-cart. It is rebuilt on each tap and read by add_to_requestapi at
     * call time, and add_wishlist writes to the same field.
     */
    HashMap<String, String> hashMap;

    DrawerLayout drawer;
    private ActionBarDrawerToggle mDrawerToggle;
    String cartvalue;
    NavigationView navigationView;
    /**
     * Set from the "itemid" extra in onCreate and sent as "itemid" by both productDetail and the
     * add-to-cart request.
     */
    String getItemid;
    /**
     * Holds the "Exits" value of the last product-details reply; cart_response uses it to choose
     * the button layout.
     */
    String device_id,temp_message;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        userInfo = new UserInfo(this);

        // setGui must run before toolbar_with_cat_and_cart_count and the visibility calls below,
        // because those use the views it looks up; in the other order those fields are still null.
        this.setGui();
        toolbar_with_cat_and_cart_count();

        cart_layout.setVisibility(View.VISIBLE);
        bottom_cart_buy.setVisibility(View.VISIBLE);
        final Intent in = getIntent();
        String name_intent = in.getStringExtra("name");
        String photo_intent = in.getStringExtra("image");
        String discription_intent = in.getStringExtra("discription");
        String price_intent = in.getStringExtra("salerate");
        // Read before productDetail runs further down, because that request body uses it; a
        // missing extra leaves it null and null is what gets sent.
        getItemid = in.getStringExtra("itemid");
        Picasso.with(FullScreen.this).load(photo_intent)
                .into(img_image);
        tx_name.setText(name_intent);
        tx_salerate.setText(price_intent);
        // String concatenation turns a missing description extra into the text "Discription-null".
        tx_discription.setText("Discription-" + discription_intent);


        // The reply is handled in cart_response, which may change the add-to-cart and wishlist
        // button visibility from what the layout declares.
        productDetail();


        // This listener replaces the one toolbar_with_cat_and_cart_count set earlier, because a
        // view keeps only one click listener. It reads ANDROID_ID, hands it to userInfo through
        // Deviceid(String) and opens Shopping.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                device_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                userInfo.Deviceid(device_id);

                Intent intent=new Intent(FullScreen.this, Shopping.class);
                intent.putExtra("compid",userInfo.itemId());
                intent.putExtra("card_value",userInfo.qty());
                intent.putExtra("compid","1");
                intent.putExtra("userid",userInfo.EmpId());
                intent.putExtra("deviceid",device_id);
                startActivity(intent);
            }
        });

        back_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish() only schedules this screen to close, so the cart screen below still
                // starts and this product page is not left on the back stack.
                finish();
                Intent intent=new Intent(FullScreen.this, Addcart_categoty_Activity.class);
                startActivity(intent);
            }
        });

        add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh map on each tap picks up the current userInfo values; it has to be
                // filled before add_to_requestapi, which posts whatever the field holds.
                hashMap = new HashMap<>();
                hashMap.put("userid", String.valueOf(userInfo.EmpId()));
                hashMap.put("itemid", getItemid);
                hashMap.put("deviceid", userInfo.Deviceid());

                add_to_requestapi();
            }
        });
        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Compares the shown text with "0" exactly; any other text, including an empty
                // one, goes on to the cart screen. The shown text is the "qty" from the last reply
                // that set it.
                if (cart_count.getText().toString().equals("0")) {
                    Toast.makeText(FullScreen.this, " your cart is empty ,please add some item in your cart", Toast.LENGTH_SHORT).show();

                } else {

                    finish();
                    Intent intent = new Intent(FullScreen.this, Addcart_categoty_Activity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fills the same hashMap field the add-to-cart request uses, with the same three keys, and so
     * overwrites any add-to-cart body built earlier.
     */
    public void add_wishlist() {
        hashMap = new HashMap<>();
        hashMap.put("userid", String.valueOf(userInfo.EmpId()));
        hashMap.put("itemid", getItemid);
        hashMap.put("deviceid", userInfo.Deviceid());
    }

    /**
     * For each element of the reply it shows "result" as a toast. On success it shows the
     * add-to-wishlist button and hides the back-to-wishlist button.
     */
    private void add_to_wishlist_response(String result) {
        Log.e("resopnse_by er==", result);
        try {
            if (result != null) {
                JSONArray array = new JSONArray(result);

                for (int i = 0; i < array.length(); i++) {
                    Log.d("length" , "length"+array.length());
                    try {
                        JSONObject jsonObject = array
                                .getJSONObject(i);
                        error = jsonObject.getString("error");


                        // contains is a substring test, so "true" counts as failure, and so would
                        // any value that includes it; "false" or any other text takes the success
                        // branch.
                        if (error.contains("true")) {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(FullScreen.this, results, Toast.LENGTH_SHORT).show();

                        } else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                            Toast.makeText(FullScreen.this, results, Toast.LENGTH_SHORT).show();

                            bt_add_to_wishlist.setVisibility(View.VISIBLE);
                            back_wishtlist_cart.setVisibility(View.GONE);

                        }


                    } catch (Exception e) {
                        // A missing key or a non-object element throws here, so that element is
                        // skipped and the loop goes on; UI changes made before the throw stay.
                        e.printStackTrace();
                    }

                }
            }

        }catch(JSONException e1)
        {
            // Reached only when the whole reply is not a JSON array. The OK handler is empty, so
            // tapping it just dismisses the dialog.
            new AlertDialog.Builder(FullScreen.this)
                    .setTitle("")
                    .setMessage(getResources().getString(R.string.jexceptionmsg))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {


                        }
                    })


                    .setIcon(android.R.drawable.ic_dialog_alert).show();


            e1.printStackTrace();
        }
    }




    /////////////add to cart api//////
    private void add_to_requestapi() {
        // Posts the hashMap field to Erp_path + addtoCard and passes the reply text to
        // add_to_cart_response through the success callback.
        new Web_Json(FullScreen.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                add_to_cart_response(result);
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.addtoCard);

    }

    private void add_to_cart_response(String result) {
        Log.e("resopnse_by er==", result);
        try {
            if (result != null) {
                JSONArray array = new JSONArray(result);

                for (int i = 0; i < array.length(); i++) {
                    Log.d("length" , "length"+array.length());
                    try {
                        JSONObject jsonObject = array
                                .getJSONObject(i);
                        error = jsonObject.getString("error");


                        if (error.contains("true")) {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(FullScreen.this, results, Toast.LENGTH_SHORT).show();

                        } else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                            Toast.makeText(FullScreen.this, results, Toast.LENGTH_SHORT).show();
                            // "qty" is read after the toast, so a reply without it still shows the
                            // toast but leaves the count and the buttons unchanged.
                            cartvalue = jsonObject.getString("qty");
                            cart_count.setText(cartvalue);

                            // After a successful add, the add-to-cart button is hidden and
                            // back_cart (which opens the cart screen) is shown in its place.
                            add_cart.setVisibility(View.GONE);
                            back_cart.setVisibility(View.VISIBLE);



                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        }catch(JSONException e1)
        {
            new AlertDialog.Builder(FullScreen.this)
                    .setTitle("")
                    .setMessage(getResources().getString(R.string.jexceptionmsg))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {


                        }
                    })


                    .setIcon(android.R.drawable.ic_dialog_alert).show();


            e1.printStackTrace();
        }
    }

/////////////toolbar Part //////////
public void toolbar_with_cat_and_cart_count() {



    button_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Bundle bundle = new Bundle();
            bundle.putString("compid","1");
            bundle.putString("userid", String.valueOf(userInfo.EmpId()));
            bundle.putString("deviceid", userInfo.Deviceid());
            DashboardFragment fragobj=  new DashboardFragment();
            fragobj.setArguments(bundle);

        }
    })
    ;
    // Sets the fixed toolbar title and the user name from userInfo.getusername(); these views live
    // in the toolbar part of the layout.
    toolbar_heading = (TextView) findViewById(R.id.txttoolbarschoolname);
    toolbar_heading.setText("Item Details");
    username = (TextView) findViewById(R.id.user_name_ac);
    username.setText(userInfo.getusername());
}
    ///////////////////Product Details//////////////////////
    public void productDetail() {

        // This local map shadows the hashMap field, so the details request leaves the add-to-cart
        // body untouched.
        HashMap<String,String> hashMap=new HashMap<>();

        hashMap.put("itemid",getItemid);
        hashMap.put("userid",String.valueOf(userInfo.EmpId()));
        // Sends userInfo.Deviceid(), the getter paired with the Deviceid(String) calls in
        // Shopping.showsubCategory and in this screen's back button.
        hashMap.put("deviceid",userInfo.Deviceid());

        // Posts to Erp_path + productdetails and hands the reply text to cart_response.
        new Web_Json(FullScreen.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                cart_response(result);
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.productdetails);

    }

    private void cart_response(String result) {
        Log.e("resopnse_by er==", result);
        try {
            if (result != null) {
                JSONArray array = new JSONArray(result);

                for (int i = 0; i < array.length(); i++) {
                    Log.d("length" , "length"+array.length());
                    try {
                        JSONObject jsonObject = array
                                .getJSONObject(i);
                        error = jsonObject.getString("error");


                        if (error.contains("true")) {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(FullScreen.this, results, Toast.LENGTH_SHORT).show();

                        } else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                            Toast.makeText(FullScreen.this, results, Toast.LENGTH_SHORT).show();
                            String qty = jsonObject.getString("qty");

                            // "Exits" is read before the count is set further down, so a reply
                            // without "Exits" throws here and leaves the cart count unchanged,
                            // although the toast has already shown.
                            temp_message =jsonObject.getString("Exits");


                            cart_count.setText(qty);

                            // For example, "Exits" "1" hides add-to-cart, shows go-to-cart and
                            // paints fav red, while "0" does the reverse with a white fav. Any
                            // other value updates the count but leaves all buttons as they were.
                            if (temp_message.equals("1")) {
                                add_cart.setVisibility(View.GONE);
                                back_cart.setVisibility(View.VISIBLE);
                                bt_add_to_wishlist.setVisibility(View.VISIBLE);
                                back_wishtlist_cart.setVisibility(View.GONE);
                                fav.setBackground(getResources().getDrawable(R.color.red));
                            }
                            else if(temp_message.equals("0")){
                                add_cart.setVisibility(View.VISIBLE);
                                back_cart.setVisibility(View.GONE);
                                bt_add_to_wishlist.setVisibility(View.VISIBLE);
                                back_wishtlist_cart.setVisibility(View.GONE);
                                fav.setBackground(getResources().getDrawable(R.color.white));
                            }



                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        }catch(JSONException e1)
        {
            new AlertDialog.Builder(FullScreen.this)
                    .setTitle("")
                    .setMessage(getResources().getString(R.string.jexceptionmsg))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {


                        }
                    })


                    .setIcon(android.R.drawable.ic_dialog_alert).show();


            e1.printStackTrace();
        }



    }


    ///////////////set gui ////////
    public void setGui() {
        // Every lookup is in activity_full_screen; an id that layout lacks leaves its field null.
        cart_layout=(FrameLayout)findViewById(R.id.cart_layout);
        bottom_cart_buy=(FrameLayout)findViewById(R.id.buy);
        cart_count=(TextView)findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        bt_add_to_wishlist=(Button)findViewById(R.id.bt_add_wishlist);
        fav=(ImageButton)findViewById(R.id.fav);
        back_wishtlist_cart=(Button)findViewById(R.id.bt_back_wishlist);
        button_back = (ImageButton) findViewById(R.id.button_back);
        tx_discription = (TextView) findViewById(R.id.textViewProductdisc);
        img_image = (ImageView) findViewById(R.id.imageViewProductThumb);
        tx_name = (TextView) findViewById(R.id.textViewProductName);
        tx_brand = (TextView) findViewById(R.id.textViewProductBrand);
        tx_price = (TextView) findViewById(R.id.textViewProductPrice);
        tx_size = (TextView) findViewById(R.id.textViewProductSize);
        add_cart = (Button) findViewById(R.id.bt_addcart);
        back_cart = (Button) findViewById(R.id.bt_back);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        tx_salerate=(TextView)findViewById(R.id.textViewProductSalerate);

    }





}
