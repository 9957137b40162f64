/*
 * Shows cart items on checkout rows with image, name, quantity and a 1 to 10 quantity spinner, and
 * keeps server-side quantities and totals in step with the spinner. Each spinner selection,
 * including the one made while binding, fills the shared hashMap with item, quantity, user and
 * device ids and calls changeItem. The reply to changeItem updates the cart count, the three total
 * views passed to the constructor, and UserInfo. The remove button, hidden when flag is true,
 * fills hashMap without a quantity and calls removecart. On a parsed reply, removecart reopens
 * Addcart_categoty_Activity and finishes the current screen, so context must be an Activity.
 */
package com.obverio.autoplayvideosample.activity.shopping;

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

public class checkout_cartAdapter extends RecyclerView.Adapter {
    List<CartModel> itemObjects;
    ArrayList ProductName;

    private Context context;
    /**
     * Views owned by the screen: changeItem writes the reply's qty into cartcount and the same
     * GrandTotal into the other three.
     */
    TextView cartcount, tv_total_price, price_with_delivery, price_delivery;
    ImageButton btremove;
    /**
     * carttext starts at "0" and takes the reply's qty after a successful remove or quantity
     * change; grandtotal is set only by a successful quantity change.
     */
    String carttext = "0", grandtotal;
    UserInfo userInfo;
    /**
     * The parameters of the latest request. Each remove or quantity request fills a new map, so a
     * later bind or request does not change what an earlier one sends.
     */
    HashMap<String, String> hashMap;
    String error;
    /**
     * True hides the remove button on rows. It is read in each holder's constructor, and the
     * adapter constructor sets it before any holder exists.
     */
    boolean flag = true;
    String msgs, results;
    /**
     * Spinner choices of the most recent bind; a changeItem reply appends to whichever list this
     * field holds when the reply arrives.
     */
    List<String> spinneritem;
    String item_amt;
    String total_item;

    String add_cartcount;


    public checkout_cartAdapter(Context context, List<CartModel> itemObjects, TextView cartcount, TextView tv_total_price, TextView price_with_delivery, TextView price_delivery, boolean flag) {
        this.context = context;
        this.itemObjects = itemObjects;
        this.cartcount = cartcount;
        this.tv_total_price = tv_total_price;
        this.price_with_delivery = price_with_delivery;
        this.price_delivery = price_delivery;
        this.flag = flag;

    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        ImageButton remove_cart;
        LinearLayout mylinear;
        ImageView image;
        TextView name, qty, textViewProductPrice, size;
        final Spinner spinner;
        Button bt_removecart;
        TextView tv_total_price;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.product_Photo);
            name = itemView.findViewById(R.id.product_Name);
            qty = itemView.findViewById(R.id.textViewProductBrand);
            textViewProductPrice = itemView.findViewById(R.id.textViewProductPrice);
            size = itemView.findViewById(R.id.textViewProductSize);
            remove_cart = itemView.findViewById(R.id.bt_removecart);
            mylinear = itemView.findViewById(R.id.productContent);
            spinner = itemView.findViewById(R.id.qty_spinner);
            if (flag) {
                remove_cart.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_cart_checkout, parent, false);
        return new ItemHolder((view));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {

        final CartModel getitem = itemObjects.get(i);
        userInfo = new UserInfo(context);
        // Each bind replaces the shared map and choice list, so both fields refer to the latest
        // bound row until a click or selection replaces the map.
        hashMap = new HashMap<>();
        spinneritem = new ArrayList<>();
        spinneritem.clear();
        String quantity = getitem.getQuantity();
        final List<Answer> models = new ArrayList<>();
        // Adds "1" through "10" as choices when the row has a quantity; with a null quantity the
        // spinner gets no choices.
        for (int j = 1; j < 11; j++) {
            Answer model = new Answer();

            if (quantity != null) {
                spinneritem.add("" +j);
                models.add(model);
            }
        }
        final ArrayAdapter<String> quantityAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, spinneritem);
        ((ItemHolder) holder).spinner.setAdapter(quantityAdapter);
        // getPosition matches by string equality, so a stored quantity of "3" selects index 2.
        int spinnerPosition = quantityAdapter.getPosition(quantity);
        ((ItemHolder) holder).spinner.setSelection(spinnerPosition);
        ((ItemHolder) holder).spinner.clearAnimation();

        ((ItemHolder) holder).name.setText(getitem.getItemname());
        // Picasso loads the image into the view in the background, so the row can appear before
        // the picture does.
        Picasso.with(context).load(getitem.getImage()).into(((ItemHolder) holder).image);
        ((ItemHolder) holder).size.setText("Qty -" + getitem.getQuantity());
        ((ItemHolder) holder).textViewProductPrice.setText(getitem.getBasemrp());

        ((ItemHolder) holder).remove_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A remove request carries item, user and device ids but no quantity.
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
                // itemValue is one of the spinner's strings, such as "4". It is compared with the
                // stored quantity and also sent as the new count.
                String itemValue = (String) parent.getItemAtPosition(position);
                // The bind's own selection is the stored quantity and shows no toast. A new choice
                // does, and is kept in the row so that a later bind selects it again.
                if (!itemValue.equals(getitem.getQuantity())) {
                    Toast.makeText(context, "Selected : " + itemValue, Toast.LENGTH_SHORT).show();
                    getitem.setQuantity(itemValue);
                }
                String unitPrice = getitem.getBasemrp();

                // The shown amount is the selected count times the base price, for example "3"
                // × "2.5" gives 7.5. Both strings must parse as floats, or this throws.
                Float price = Float.valueOf(itemValue) * Float.valueOf(unitPrice);

                ((ItemHolder) holder).textViewProductPrice.setText(String.valueOf(price));
                Log.d("amount1", getitem.getAmount());


                // A quantity change sends the new count together with the item, user and device
                // ids. The bind's own selection sends the stored count: the totals shown and kept
                // for payment come from this reply.
                hashMap = new HashMap<>();
                hashMap.put("itemid", getitem.getItemid());
                hashMap.put("quantity", itemValue);
                hashMap.put("userid", String.valueOf(userInfo.EmpId()));
                hashMap.put("deviceid", userInfo.Deviceid());
                changeItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Scans the spinner's items ignoring case and returns the first match's index, or 0 (the first
     * choice) when none matches; with items "1" to "10", "5" returns 4.
     */
    private int getIndex(Spinner spinner, String myString) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Sends the map filled by the remove click and handles the reply in success; the error, msgs
     * and results fields are shared with changeItem.
     */
    private void removecart() {
        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String msg) {
                parseaboutbsc(msg);

            }

            private void parseaboutbsc(String msg) {
                Log.e("resopnse_by er==", msg);
                // A null reply skips parsing and navigation entirely.
                if (msg != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(msg);
                        error = "";


                        // The response is a JSON array. A bad element is logged and skipped, and
                        // the error, message and result fields keep the values from the last
                        // element read (error stays empty when none is read).
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray
                                        .getJSONObject(i);

                                // Any error text containing "true" counts as a failure; otherwise
                                // the element's qty is also saved as the cart quantity in
                                // UserInfo.
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                } else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                    // If qty is missing, getString throws after message and result
                                    // were already set, so those keep this element's values.
                                    carttext = jsonObject.getString("qty");
                                    userInfo.qty(carttext);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Both outcomes reopen Addcart_categoty_Activity and finish the current
                        // screen; only a failure also shows the result text in a toast. The cast
                        // throws if context is not an Activity.
                        if (error.contains("true")) {
                            userInfo.cart_count(userInfo.cart_count());
                            Toast.makeText(context, results, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context, Addcart_categoty_Activity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            Intent intent = new Intent(context, Addcart_categoty_Activity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }


                    } catch (JSONException e) {
                        // Reached when the reply is not a JSON array: an alert shows the
                        // jexceptionmsg string, and its OK button only closes it.
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage(context.getResources().getString(R.string.jexceptionmsg))

                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {


                                    public void onClick(DialogInterface dialog, int which) {


                                    }})
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }


                }


            }
        },hashMap);
        // The URL is Erp_path joined with deleteitem; Web_Json receives the context, these
        // callbacks and the map.
        web_json.execute(Base_url_service.Erp_path + Base_url_service.deleteitem);
    }

    /**
     * Sends the map last filled by a spinner selection to Erp_path plus additem. A successful
     * reply refreshes the count and totals on screen and in UserInfo.
     */
    public void changeItem() {
        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String msg) {
                parseaboutbsc(msg);

            }

            private void parseaboutbsc(String msg) {
                Log.e("resopnse_by er==", msg);
                if (msg != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(msg);


                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray
                                        .getJSONObject(i);

                                // Same failure test as removecart; a failing element sets msgs and
                                // results but changes nothing shown.
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                } else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                    // Each of amount, quantity, GrandTotal and qty must be
                                    // present; a missing one throws before any view or UserInfo
                                    // value changes for that element.
                                    item_amt = jsonObject.getString("amount");
                                    total_item = jsonObject.getString("quantity");
                                    grandtotal = jsonObject.getString("GrandTotal");
                                    carttext = jsonObject.getString("qty");
                                    // Every row already offers 1 to 10, so the quantity is
                                    // only added when missing from the choices.
                                    if (!spinneritem.contains(total_item)) spinneritem.add(total_item);

                                    // The count view gets qty, while the total, with-delivery and
                                    // delivery views all get the same GrandTotal, which is also
                                    // saved through UserInfo.
                                    cartcount.setText(carttext);
                                    userInfo.qty(carttext);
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
                        // Same alert as removecart when the reply is not a JSON array.
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage(context.getResources().getString(R.string.jexceptionmsg))

                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {


                                    public void onClick(DialogInterface dialog, int which) {


                                    }})
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }


                }


            }
        },hashMap);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.additem);
    }


    @Override
    public int getItemCount() {
        // Row count is the size of the list passed to the constructor.
        return itemObjects.size();
    }


}
