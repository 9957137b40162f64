/*
 * Collects a shipping address in a form, checks each field's length, and posts it with the user's
 * id and device id to the address-insert web service. onCreate binds views through setGui, creates
 * UserInfo, wires the submit button and the state spinner, then sets up the toolbar. Submitting
 * runs addshiping_addr and then add_address, whose asynchronous callback hands the reply to
 * parseResponseLogin1. A success there stores the returned name, address, mobile and pincode in
 * UserInfo and opens Add_Address. The toolbar back button returns to View_Address, while the
 * system back key needs two quick presses to leave.
 */
package com.obverio.autoplayvideosample.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressForm  extends AppCompatActivity {
    ImageButton button_back,shoping_cart_bn;
    EditText fullname,moblieno,pincode,faltno,colony,landmark,city;
    Button ship_adres,chage_adres;
    TextView toolbar_heading,cart_count,username,sudentname,studentclass,user_emailid,Adrr_1,Adrr_2;
    LinearLayout adr_layout,ln_fram,Adr_fram;
    FrameLayout  cart_layout;
    UserInfo userInfo;
    /**
     * results keeps the "result" string of the last reply element that parseResponseLogin1 read.
     */
    String msg,error,results;
    String cardvalue = "0";
    Spinner state;
    /**
     * Set by the first system back press and cleared 2000 ms later by a posted Runnable; a second
     * press while it is true leaves the app.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Options for the state spinner in this order; index 0, "Delhi", is the one selected when the
     * form opens.
     */
    String statelist [] = {"Delhi","Uttar Pradesh","Madhya Pradesh","Maharastra", "Bihar", "Odisha", "Rajasthan", "Sikkim","Chhattisgarh","Jharkhand","Uttarakhand","Arunachal Pradesh","Gujarat","Haryana","Meghalaya","Punjab","Assam","Tamil Nadu","Karnataka","Kerala","Telangana","Tripura","West Bengal","Andhra Pradesh","Manipur","Mizoram","Nagaland","Jammu & Kashmir","Himachal Pradesh","Goa"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_form);
        // Views must be bound before the listeners and adapter below use them, or those calls
        // would reach null fields.
        setGui();

        // UserInfo is created before toolbar_with_cat_and_cart_count runs, because that method
        // reads the user name and ids from it.
        userInfo = new UserInfo(this);
        userInfo.cart_count(userInfo.cart_count());
        ship_adres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               addshiping_addr() ;
            }
        });

        // Each spinner row uses a built-in dropdown item layout, which is a TextView; the casts to
        // TextView below rely on that.
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,statelist);
        state.setAdapter(adapter);
        state.setSelection(0, true);
        // The listener below is set after this selection and never hears of it, so the state
        // shown at the start is stored here.
        userInfo.state_ship(state.getSelectedItem().toString());
        // Colors the item shown at start; items chosen later are colored by the listener below.
        View v = state.getSelectedView();
        ((TextView)v).setTextColor(getResources().getColor(R.color.black_text));
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.black_text));
                // add_address takes the state from UserInfo, not from the spinner, so this write
                // (and the one for the starting choice above) is the path from the spinner into
                // the request.
                userInfo.state_ship(state.getSelectedItem().toString());
                }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        toolbar_with_cat_and_cart_count();
    }
    /**
     * Wires the toolbar back button and fills the heading and user name; it needs userInfo set, so
     * onCreate calls it last.
     */
    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new View_Address screen receives the same userid and deviceid values that
                // add_address sends to the server.
                finish();
                Intent  intent = new Intent(AddressForm.this, View_Address.class);
                intent.putExtra("userid", String.valueOf(userInfo.EmpId()));
                intent.putExtra("deviceid", userInfo.Deviceid());
                startActivity(intent);
            }
        });
        // Rebinds toolbar_heading to a different view id than the one setGui looked up, so the
        // heading text lands on txttoolbarschoolname.
        toolbar_heading = (TextView) findViewById(R.id.txttoolbarschoolname);
        toolbar_heading.setText("Add address");
        username = (TextView) findViewById(R.id.user_name_ac);
        username.setText(userInfo.getusername());


    }
    /**
     * Checks minimum lengths only, so an 11-digit mobile number passes while a 9-digit one fails.
     * The if blocks never short-circuit, so every failing field shows its own error at once.
     * Landmark is optional and not checked, and add_address runs only when all six checks pass.
     */
    public void addshiping_addr(){

        Boolean check = true;
        if (fullname.getText().toString().length() < 2) {
            check = false;
            fullname.setError("Enter Name");
        } if (moblieno.getText().toString().length() < 10) {
            check = false;
            moblieno.setError("Enter 10 degite mobile no");
        }
        if (pincode.getText().toString().length() < 6) {
            check = false;
            pincode.setError("Enter 6 degite pincode");
        }
        if (faltno.getText().toString().length() < 2) {
            check = false;
            faltno.setError("Enter falt no or house no");
        }
        if (colony.getText().toString().length() < 2) {
            check = false;
            colony.setError("Enter street");
        }

        if (city.getText().toString().length() < 2) {
            check = false;
            city.setError("Enter city");
        }

        Log.e("mobile no",String.valueOf(moblieno.getText().toString().length()));
        Log.e("pincode ",String.valueOf(pincode.getText().toString().length()));
        Log.e("validation",String.valueOf(check));
        if(check){
            add_address();

        }
    }

    /**
     * Builds the request from the form; "address" carries the flat or house, street and (when
     * given) landmark fields, joined with commas, and the state comes from UserInfo.
     */
    public void add_address(){
        // Example: flat "12B", street "MG Road" and an empty landmark give address "12B,MG Road";
        // a landmark of "Near Park" makes it "12B,MG Road,Near Park".
        HashMap<String, String> parms=new HashMap<>();
        parms.put("userid", String.valueOf(userInfo.EmpId()));
        parms.put("deviceid", userInfo.Deviceid());
        parms.put("mobileno",moblieno.getText().toString() );
        parms.put("name",fullname.getText().toString() );
        parms.put("state", userInfo.state_ship());
        parms.put("city",city.getText().toString() );
        parms.put("address",faltno.getText().toString()+","+colony.getText().toString()
                +(landmark.getText().length()>0 ? ","+landmark.getText().toString() : ""));
        parms.put("pincode",pincode.getText().toString() );
        // Web_Json runs the request asynchronously and calls success with the reply body; anything
        // thrown while parsing is caught here, so the callback returns normally.
        Web_Json web_json = new Web_Json(AddressForm.this, new RequestCallbacks() {
               @Override
               public void success(String data) {

                   try {
                       parseResponseLogin1(data);
                   } catch (Exception e) {
                       e.getMessage();
                   }
               }
           },parms);
           // The full URL is Erp_path with insertaddress appended directly, so any separator
           // between them must already be part of one of the two constants.
           web_json.execute(Base_url_service.Erp_path+Base_url_service.insertaddress);
       }





    /**
     * Expects a JSON array of objects, and a null reply does nothing. An element whose "error"
     * string contains "true" only records its "result"; any other element copies Name, address,
     * Mobile and pincode into UserInfo and opens Add_Address. A JSONException for one element is
     * caught inside the loop, so later elements are still read.
     */
    private void parseResponseLogin1(String response)  {
        if (response != null) {
            try {
                JSONArray root = new JSONArray(response);
                for (int i = 0; i < root.length(); i++) {
                    try {
                        Log.d("length", "length" + root.length());
                        JSONObject jsonobject = root.getJSONObject(i);
                        if(jsonobject.getString("error").contains("true")){
                            jsonobject.getString("message");
                            results=jsonobject.getString("result");
                        }
                        else{
                            jsonobject.getString("message");
                            results=jsonobject.getString("result");
                            // getString throws when a key is absent, so if "pincode" were missing,
                            // the three earlier ship fields would already be stored but
                            // Add_Address would not open.
                            userInfo.fullname_ship(jsonobject.getString("Name"));
                            userInfo.flatno_ship(jsonobject.getString("address"));
                            userInfo.mobileno_ship(jsonobject.getString("Mobile"));
                            userInfo.pincode_ship(jsonobject.getString("pincode"));
                            Intent intent = new Intent(AddressForm.this, Add_Address.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("subActivityException", String.valueOf(e));
            }
        }
    }







    /**
     * Looks up the views this screen uses; fields not looked up here or in
     * toolbar_with_cat_and_cart_count stay null.
     */
    public void setGui(){
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        ship_adres= (Button) findViewById(R.id.ship_adres);
        button_back= (ImageButton) findViewById(R.id.button_back);
        cart_layout = (FrameLayout) findViewById(R.id.cart_layout);
        cart_count= (TextView) findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        chage_adres = (Button) findViewById(R.id.chage_adres);
        adr_layout=(LinearLayout)findViewById(R.id.adr_layout);
        Adr_fram=  (LinearLayout)findViewById(R.id.Adr_fram);
        ln_fram=  (LinearLayout)findViewById(R.id.ln_fram);

        state=(Spinner)findViewById(R.id.state);
        city=(EditText)findViewById(R.id.city);
        landmark=(EditText)findViewById(R.id.landmark);
        colony=(EditText)findViewById(R.id.colony);
        faltno=(EditText)findViewById(R.id.faltno);
        pincode=(EditText)findViewById(R.id.pincode);
        moblieno=(EditText)findViewById(R.id.moblieno);
        fullname=(EditText)findViewById(R.id.fullname);
        Adrr_1=(TextView)findViewById(R.id.Adrr_1);
        Adrr_2=(TextView)findViewById(R.id.Adrr_2);
    }
    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity; finish and the base back handling then run on this same activity.
     */
    public void  AppExit() {
        finishAffinity();
        super.finish();
        super.onBackPressed();
    }

    /**
     * Example: a press at 0 ms shows the toast and sets the flag. A second press at 1500 ms exits,
     * while one at 2500 ms finds the flag cleared and only shows the toast again.
     */
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Book 2 Cart", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset also runs there and cannot race
        // with this method.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
