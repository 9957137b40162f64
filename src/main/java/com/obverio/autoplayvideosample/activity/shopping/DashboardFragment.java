/*
 * Fragment for the home screen that lists items from the itemdetails service. When its view is
 * created it reads the device's ANDROID_ID, stores it through UserInfo, and posts compid, userid
 * and deviceid. The reply is parsed into CategoryItemObject entries in a list that a
 * SubcategoryAdapter on the RecyclerView displays. The cart badge shows the qty of the last item
 * parsed, and sendData can pass that value on to MainActivity.
 */
package com.obverio.autoplayvideosample.activity.shopping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obverio.autoplayvideosample.MainActivity;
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

public class DashboardFragment extends Fragment{

    Toolbar dashtoolbar;
    private ViewPager mPager;
    DrawerLayout drawer;
    CategoryItemObject itemObject;
    private ActionBarDrawerToggle mDrawerToggle;
    NavigationView.OnNavigationItemSelectedListener mListener;
    String getparaid,count_cart;
    TextView toolbar_heading,studentclass,sudentname,user_emailid;
    ImageButton button_back,shoping_cart_bn;
    RecyclerView listappdash;
    TextView cart_count,username;
    TextView txt_category;
    View view;
    String error,msgs,results;
    String getclick_name;
    String strcompId,device_id;
    ////////////////////////////////adapter and category///////////////////
    ArrayList<String> ProductCatid,ProductName,ProductImage,
            deviceid;

    RecyclerView category_recyclerView,new_offer_recycler_view,offer_recyclerview;
    NavigationView navigationView;
    private GridLayoutManager lLayout;
    ArrayList catergory;
    String userid;
    private  static  int currentPage=0;
    private  static int NUM_PAGES=0;
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    private List<CategoryItemObject> category_list = null;
    UserInfo userInfo;
    public static final String nameCreator = "createname";
    public static  final  String ImageUrl = "imageurl";


    public static final String getclickid = "id";
    public static final String getname = "name" ;
    public static final String getclick_image ="ImageUrl";
    public static final String getclick_mrp = "mrp";
    public static final String getclick_size = "size" ;
    public static final String getclick_brand = "brand";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The local view hides the field of the same name. Every findViewById call here looks up
        // the layout just inflated.
        View view = inflater.inflate(R.layout.home, container, false);
        userInfo = new UserInfo(getActivity());
        category_list=new ArrayList<>();
        category_list.clear();
        category_recyclerView= (view).findViewById(R.id.recycler_view);
        cart_count=(view).findViewById(R.id.cart_count);
        shoping_cart_bn=(view).findViewById(R.id.shoping_cart_bn);
        toolbar_heading=(view).findViewById(R.id.toolbar_heading);
        button_back=(view).findViewById(R.id.button_back);
        txt_category=(view).findViewById(R.id.category_name);

        category_recyclerView.setHasFixedSize(true);
        // The request is sent before the adapter is attached. parseResponseLogin1 reaches the
        // adapter through category_recyclerView.getAdapter(), so it relies on setAdapter below
        // having run first.
        showsubCategory();

        GridLayoutManager subgridLayoutManager=new GridLayoutManager(getActivity(),1,GridLayoutManager.VERTICAL,false);
        category_recyclerView.setLayoutManager(subgridLayoutManager);
        // The adapter holds the same category_list instance that the parser fills.
        SubcategoryAdapter subcategoryAdapter=new SubcategoryAdapter(getActivity(),category_list);
        category_recyclerView.setAdapter(subcategoryAdapter);
        return view;
    }


    public void showsubCategory(){
        // The ANDROID_ID is written into userInfo and then read back, so the request carries the
        // value just stored. compid is always sent as "1".
        device_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        userInfo.Deviceid(device_id);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", "1");
        map.put("userid", userInfo.UserId());
        map.put("deviceid", userInfo.Deviceid());
        Log.d("userid",userInfo.UserId());
        Web_Json serviceHandlers = new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseResponseLogin1(result);

                } catch (Exception ex) {
                    Log.e("subActivityException", String.valueOf(ex));
                }

            }
        }, map);
        serviceHandlers.execute(Base_url_service.Erp_path
                + Base_url_service.itemdetails);
    }
    /**
     * A null response is skipped. Only JSONException from the array parse shows the dialog; other
     * exceptions reach the callback's catch, which logs them.
     */
    private void parseResponseLogin1(String responseLogin1) {
        if (responseLogin1 != null) {

            try {
                JSONArray array = new JSONArray(responseLogin1);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        Log.d("length","length"+array.length());
                        JSONObject object = array.getJSONObject(i);
                        error = object.getString("error");

                        // Elements whose error value contains "true" only update msgs and results.
                        // A missing key in any other element skips that element alone.
                        if (error.contains("true")) {
                            msgs = object.getString("message");
                            results = object.getString("result");

                        } else {
                            msgs = object.getString("message");
                            results = object.getString("result");
                            itemObject = new CategoryItemObject();

                            itemObject.setItemid(object.getString("Id"));
                            itemObject.setName(object.getString("ItemName"));
                            itemObject.setPhoto(object.getString("image"));
                            itemObject.setMrp(object.getString("mrp"));
                            itemObject.setSalerate(object.getString("salerate"));
                            itemObject.setDiscountper(object.getString("discountper"));
                            itemObject.setShortDescreption(object.getString("Description"));
                            // The service's "Status" value is stored through setSize, and
                            // "Description" through setShortDescreption.
                            itemObject.setSize(object.getString("Status"));
                            itemObject.setQty(object.getString("qty"));
                            // Overwritten for each item, so count_cart ends up holding the qty of
                            // the last non-error element. If no such element arrives, it keeps
                            // whatever value it had before.
                            count_cart= object.getString("qty");

                            category_list.add(itemObject);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The badge and the adapter are updated once, after the whole array has been read.
                cart_count.setText(count_cart);
                category_recyclerView.getAdapter().notifyDataSetChanged();
            } catch (JSONException e) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {}
                        }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                e.printStackTrace();
            }
        }
    }
    ////////////////////////////////////////////////...............................................
    private void sendData(){
        // Starts MainActivity with SENDER_KEY set to "MyFragment" and NAME_KEY set to the last
        // parsed cart count.
        Intent intent = new Intent(getActivity().getBaseContext(), MainActivity.class);
        intent.putExtra("SENDER_KEY",  "MyFragment");
        intent.putExtra("NAME_KEY",  count_cart);
        getActivity().startActivity(intent);
    }
}
