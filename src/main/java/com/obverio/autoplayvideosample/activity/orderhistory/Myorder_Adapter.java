/*
 * Binds cart rows for a RecyclerView. Each row shows an item's name, picture, quantity label and
 * base price, a spinner of quantities, and a remove button that is hidden when the constructor's
 * flag is true. Choosing a quantity fills the shared hashMap field and calls changeItem, which
 * posts it to the additem endpoint and copies the reply's cart count and grand total into the host
 * screen's TextViews and UserInfo. Pressing remove fills hashMap the same way and calls
 * removecart, which posts to the deleteitem endpoint and then opens Addcart_categoty_Activity.
 * Each request reads hashMap when it is built, so the map must be filled just before the call.
 */
package com.obverio.autoplayvideosample.activity.orderhistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.shopping.Addcart_categoty_Activity;
import com.obverio.autoplayvideosample.activity.shopping.CartModel;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Myorder_Adapter extends RecyclerView.Adapter {
    /**
     * The caller's list, kept as given. getItemCount and every bind read it directly, and the
     * spinner listener writes a newly chosen quantity back into its CartModel objects.
     */
    private List<CartModel> itemObjects;
    private Context context;
    /**
     * Overwritten by the constructor. Each ItemHolder reads it once, when it is created, and hides
     * its remove button when it is true.
     */
    boolean flag = true;

    ImageButton btremove;

    /**
     * Reply values shared by both requests. Each parse overwrites them, so they hold whatever the
     * latest reply set.
     */
    String error, results, msgs, total_item, item_amt, grandtotal, add_cartcount;

    UserInfo userInfo;

    /**
     * Views owned by the host screen. changeItem writes the reply's cart count and grand total
     * into them, outside the list itself.
     */
    TextView tv_total_price,price_with_delivery, price_delivery, cartcount;


    /**
     * The parameters of the latest request. The remove and quantity listeners each fill a new map
     * at click or selection time, so no request sends or changes another's entries.
     */
    HashMap<String, String> hashMap;
    /**
     * Cart count from the latest reply that carried one; it stays "0" until then.
     */
    String carttext = "0";

    /**
     * Replaced on every bind, so it holds the choices of the row bound last, and changeItem adds
     * the reply's quantity to that list.
     */
    List<String> spinneritem;
    ArrayList ProductName;

    public Myorder_Adapter(Context context, List<CartModel> itemObjects, TextView cartcount, TextView tv_total_price, TextView price_with_delivery, TextView price_delivery, boolean flag) {
        this.context = context;
        this.itemObjects = itemObjects;
        this.cartcount = cartcount;
        this.tv_total_price = tv_total_price;
        this.price_with_delivery = price_with_delivery;
        this.price_delivery = price_delivery;
        this.flag = flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_cart_checkout, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int i) {
        // The listeners set below capture this item, and a later bind of the same holder replaces
        // them.
        final CartModel getitem = this.itemObjects.get(i);
        userInfo = new UserInfo(context);
        hashMap = new HashMap<>();

        spinneritem = new ArrayList<>();
        spinneritem.clear();
        String Quantity = getitem.getQuantity();

        List<Answer> maaList = new ArrayList<>();

        // The adapter is set once the list holds all of 1 to 10, so the spinner counts every
        // choice and finds the stored quantity (10 included). indexOf returns -1 while Quantity
        // is not yet in the list. With a null quantity no adapter is set here, so a recycled
        // holder keeps the one from its previous row.
        for (int s = 1; s < 11; s++) {
            final Answer maa = new Answer();

            if (Quantity != null) {

                // For Quantity "3": at s=3 the list is [1,2], so indexOf gives -1 and "3" is
                // added. From s=4 on, indexOf gives 2, which s never equals, so the loop fills the
                // list up to 10.
                int spinnerPosition = spinneritem.indexOf(Quantity);

                if (s == spinnerPosition) {
                    break;
                }
                spinneritem.add(s + "");
                maaList.add(maa);
            }
        }
        // For Quantity "3" the list holds 1 to 10 and getPosition returns 2, so the spinner opens
        // on "3".
        if (Quantity != null) {
            final ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, spinneritem);
            ((ItemHolder) holder).spinner.setAdapter(adapter);
// Specify the default selection
            ((ItemHolder) holder).spinner.setSelection(adapter.getPosition(Quantity));
        }

        ((ItemHolder) holder).spinner.clearAnimation();

        ((ItemHolder) holder).name.setText(getitem.getItemname());
        // Picasso loads the image URL asynchronously into the row's picture view.
        Picasso.with(context).load(getitem.getImage()).into(((ItemHolder) holder).image);
        ((ItemHolder) holder).size.setText("Qty -" + getitem.getQuantity());
        ((ItemHolder) holder).textViewProductPrice.setText(getitem.getBasemrp());

        ((ItemHolder) holder).remove_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh map built at click time, which removecart hands to its request.
                hashMap = new HashMap<>();
                hashMap.put("itemid", getitem.getItemid());
                hashMap.put("userid", String.valueOf(userInfo.EmpId()));
                hashMap.put("deviceid", userInfo.Deviceid());
                removecart();
            }
        });

        ((ItemHolder) holder).spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's items are the strings from spinneritem, so the cast to String
                // holds.
                String item = (String) parent.getItemAtPosition(position);
                // The bind's own selection is the stored quantity and shows no toast. A new choice
                // does, and is kept in the row so that a later bind selects it again.
                if (!item.equals(getitem.getQuantity())) {
                    Toast.makeText(context, "Selected : " + item, Toast.LENGTH_SHORT).show();
                    getitem.setQuantity(item);
                }


                String itemprice = getitem.getBasemrp();
                // Both strings must parse as numbers. A quantity of "2" with a base price of "150"
                // shows 300.0.
                Float linePrice = Float.valueOf(item) * Float.valueOf(itemprice);
                ((ItemHolder) holder).textViewProductPrice.setText(String.valueOf(linePrice));

                Log.d("amount1", getitem.getAmount());
                hashMap = new HashMap<>();
                hashMap.put("itemid", getitem.getItemid());
                hashMap.put("quantity", item);
                hashMap.put("userid", String.valueOf(userInfo.EmpId()));
                hashMap.put("deviceid", userInfo.Deviceid());
                // A Spinner also reports its first selection after layout, so this request also
                // runs on bind, with the stored quantity: the totals come from its reply.
                changeItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Returns the first position whose text equals myString, ignoring case. It returns 0 when
     * nothing matches or the spinner is empty, so a miss looks the same as a match at position 0.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void removecart() {

        // Web_Json receives the hashMap field as it is at this moment, so the click listener fills
        // it first. The reply arrives in success.
        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {

                parseaboutbsc(response);

            }

            private void parseaboutbsc(String json) {
                Log.e("resopnse_by er==", json);
                if (json != null) {
                    try {
                        // The reply must be a JSON array. Anything else throws JSONException and
                        // shows the alert below.
                        JSONArray arr = new JSONArray(json);
                        // Reset here so that an empty array, or one whose elements all fail to
                        // parse, takes the else branch below.
                        error = "";

                        for (int i = 0; i < arr.length(); i++) {
                            try {

                                JSONObject jsonobj = arr.getJSONObject(i);

                                error = jsonobj.getString("error");
                                // A missing key makes getString throw, which the inner catch logs
                                // before moving on to the next element.
                                if (error.contains("true")) {

                                    msgs = jsonobj.getString("message");
                                    results = jsonobj.getString("result");

                                } else {
                                    msgs = jsonobj.getString("message");
                                    results = jsonobj.getString("result");
                                    // Only a reply whose error lacks "true" is read for qty, which
                                    // is then passed to userInfo.qty.
                                    carttext = jsonobj.getString("qty");

                                    userInfo.qty(carttext);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Only the last array element's error, message and result survive the
                        // loop. An element that failed to parse leaves the previous values in
                        // place (error is empty when none is read).
                        if (error.contains("true")) {

                            userInfo.cart_count(userInfo.cart_count());
                            Toast.makeText(context, results, Toast.LENGTH_SHORT).show();

                            // Both outcomes start Addcart_categoty_Activity and finish the current
                            // Activity, which requires the context to be an Activity. Only the
                            // error path also shows the result as a toast.
                            Intent i = new Intent(context, Addcart_categoty_Activity.class);
                            context.startActivity(i);
                            ((Activity) context).finish();
                        } else {

                            Intent i = new Intent(context, Addcart_categoty_Activity.class);
                            context.startActivity(i);
                            ((Activity) context).finish();
                        }
                    } catch (JSONException e) {
                        // The alert has an empty title and an OK button that only closes it.
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap)

                .execute(Base_url_service.Erp_path + Base_url_service.deleteitem);
    }

    /**
     * Takes no parameters: it posts whatever hashMap holds, which the spinner listener fills just
     * before calling it.
     */
    public void changeItem() {

        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {

                parseaboutbsc(response);

            }

            private void parseaboutbsc(String json) {
                Log.e("resopnse_by er==", json);
                if (json != null) {
                    try {
                        JSONArray arr = new JSONArray(json);

                        for (int i = 0; i < arr.length(); i++) {
                            try {

                                JSONObject jsonobj = arr.getJSONObject(i);

                                // A missing key throws partway through. Fields read before it stay
                                // changed, but no view is updated: a reply without GrandTotal
                                // still sets item_amt and total_item.
                                error = jsonobj.getString("error");
                                if (error.contains("true")) {

                                    msgs = jsonobj.getString("message");
                                    results = jsonobj.getString("result");

                                } else {
                                    msgs = jsonobj.getString("message");
                                    results = jsonobj.getString("result");
                                    item_amt = jsonobj.getString("amount");
                                    total_item = jsonobj.getString("quantity");
                                    grandtotal = jsonobj.getString("GrandTotal");
                                    carttext = jsonobj.getString("qty");

                                    // Every row already offers 1 to 10, so the quantity is only
                                    // added when missing from the choices.
                                    if (!spinneritem.contains(total_item)) spinneritem.add(total_item);
                                    cartcount.setText(carttext);

                                    userInfo.qty(carttext);
                                    // All three total views and UserInfo receive the same
                                    // GrandTotal string.
                                    tv_total_price.setText(grandtotal);
                                    price_with_delivery.setText(grandtotal);
                                    price_delivery.setText(grandtotal);
                                    userInfo.total_price(grandtotal);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        // Same alert as in removecart, shown when the reply is not a JSON array.
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap)

                .execute(Base_url_service.Erp_path + Base_url_service.additem);
    }

    @Override
    public int getItemCount() {
        // One row per CartModel in the caller's list.
        return this.itemObjects.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binds reuse them.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView qty;
        TextView textViewProductPrice;

        TextView size;
        ImageButton remove_cart;
        LinearLayout mylinear;
        Button bt_removecart;

        TextView tv_total_price;

        final Spinner spinner;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            this.image = itemView.findViewById(R.id.product_Photo);
            this.name = itemView.findViewById(R.id.product_Name);
            this.qty = itemView.findViewById(R.id.textViewProductBrand);
            this.textViewProductPrice = itemView.findViewById(R.id.textViewProductPrice);
            this.size = itemView.findViewById(R.id.textViewProductSize);

            this.remove_cart = itemView.findViewById(R.id.bt_removecart);
            mylinear = (LinearLayout) itemView.findViewById(R.id.productContent);

            spinner = itemView.findViewById(R.id.qty_spinner);

            // Reads the adapter's flag at creation time, so a reused holder keeps this visibility.
            if (flag) {

                this.remove_cart.setVisibility(View.GONE);
            }


            // The row gets a click listener that does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
        }
    }


}
