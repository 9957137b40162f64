/*
 * Shows one cart item per row and turns the user's quantity choices and remove taps into server
 * requests. onBindViewHolder fills the row from its CartModel and offers quantities "1" to "10" in
 * a spinner. It also installs two listeners that each put a fresh request map into the shared
 * hashMap field and then call changeItem or removecart, which hand that map to Web_Json. Because
 * those two methods read the field when they build the request, the map must be filled before they
 * are called. A successful quantity change updates the cart count and grand total views in place,
 * while any reply to a removal that parses as an array starts Addcart_categoty_Activity again and
 * finishes the current one, so context must be an Activity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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

/**
 * Cart row adapter. Each row has a quantity spinner and a remove button. Each sends a map of its
 * own to the server, and the replies update the cartcount and tv_total_price views passed in by
 * the owning screen.
 */
public class AddcartAdapter extends RecyclerView.Adapter {

    /**
     * Used for Picasso, UserInfo, requests and dialogs; removecart casts it to Activity to finish
     * it, so it must be the hosting Activity.
     */
    private Context context;
    private List<CartModel> itemObjects;
    private boolean activate;
    /**
     * Owned by the hosting screen; changeItem writes the server's qty into cartcount and its
     * GrandTotal into tv_total_price.
     */
    TextView cartcount,tv_total_price;
    UserInfo userInfo;
    /**
     * Request map shared by both listeners and read by removecart and changeItem when they build
     * their Web_Json, so each listener refills it just before calling them.
     */
    HashMap<String, String> hashMap;
    String error,msgs,results,add_cartcount ,grandtotal,item_amt, total_item;
    List <String> spinneritem;
    ArrayList ProductName;
    /**
     * Last cart count taken from a reply's qty; it stays "0" until a reply element succeeds.
     */
    String carttext ="0";
    public AddcartAdapter(Context context, List<CartModel> itemObjects, TextView cartcount,TextView tv_total_price) {
        this.context = context;
        this.itemObjects = itemObjects;
        this.cartcount = cartcount;
        this.tv_total_price = tv_total_price;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_cart_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int i) {
        // The model at this adapter position, captured by both listeners so their requests carry
        // this row's itemid.
        final CartModel getitem = itemObjects.get(i);

        userInfo = new UserInfo(context);
        // A new map is made on every bind; the remove and quantity listeners each make their own
        // again before a request, so no request sends or changes another's entries.
        hashMap = new HashMap<>();
        spinneritem = new ArrayList<>();
        spinneritem.clear();
        List<Answer> list = new ArrayList<Answer>();
        Answer answer = null;
        // Builds the strings "1" through "10"; ArrayAdapter.getPosition returns -1 for a stored
        // quantity outside them, such as "12" or "2.0", because it matches the exact string.
        for (int j = 1; j < 11; j++) {
            answer = new Answer();
            spinneritem.add("" + j);
            list.add(answer);
        }
        // The adapter is rebuilt on every bind, and the spinner starts at the item's stored
        // quantity.
        ArrayAdapter quantityAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, spinneritem);
        ((ItemHolder)holder).spinner.setAdapter(quantityAdapter);
        ((ItemHolder)holder).spinner.setSelection(quantityAdapter.getPosition(getitem.getQuantity()));

        ((ItemHolder) holder).name.setText(getitem.getItemname());
        // Picasso loads the image URL from the model asynchronously into the row's ImageView.
        Picasso.with(context).load(getitem.getImage()).into(((ItemHolder) holder).image);
        ((ItemHolder) holder).size.setText("Qty -" + getitem.getQuantity());

        ((ItemHolder) holder).textViewProductPrice.setText(getitem.getAmount());

        ((ItemHolder) holder).remove_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remove request: the itemid of this row plus the user's EmpId as a string and the
                // stored device id; no quantity key is sent.
                hashMap = new HashMap<>();
                hashMap.put("itemid",getitem.getItemid());
                hashMap.put("userid",String.valueOf(userInfo.EmpId()));
                hashMap.put("deviceid",userInfo.Deviceid());
            removecart();
            }
        });
        ((ItemHolder) holder).spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Spinner also reports its initial selection after an adapter is set, so binding a row
            // sends the stored quantity again; a user's choice is kept in the row for later binds.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Shown price is the selected quantity times the base price
                String num = (String)parent.getItemAtPosition(i);
                // Worked example: choosing "3" with basemrp "250" shows 3 × 250 = "750.0", since
                // String.valueOf of a Float keeps the decimal part; a basemrp that is not a number
                // makes Float.valueOf throw NumberFormatException.
                Float quantity = Float.valueOf(num);
                Float unitPrice = Float.valueOf(getitem.getBasemrp());
                Float price = quantity * unitPrice;
                ((ItemHolder) holder).textViewProductPrice.setText(String.valueOf(price));
                getitem.setQuantity(num);
                // Same keys as the remove request plus quantity, which carries the selected string
                // such as "3".
                hashMap = new HashMap<>();
             hashMap.put("itemid",getitem.getItemid());
                hashMap.put("quantity",num);
                hashMap.put("userid",String.valueOf(userInfo.EmpId()));
                hashMap.put("deviceid",userInfo.Deviceid());
                changeItem();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Posts hashMap to the deleteitem path; the reply is read as a JSON array whose elements carry
     * error, message, result and, on success, qty.
     */
    private void removecart() {
        Web_Json yes_no = new Web_Json(
                context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {

                    try {
                        // A reply that is not a JSON array, such as a plain object, throws
                        // JSONException here and shows the error dialog instead of reopening the
                        // screen.
                        JSONArray response = new JSONArray(result);
                        error = "";
                        for (int k = 0; k < response.length(); ++k) {
                            // Per-element catch: a missing key in one element is printed and the
                            // loop moves on to the next element.
                            try {
                                JSONObject Response = response.getJSONObject(k);
                                error = Response.getString("error");
                                if (error.contains("true")) {
                                    msgs = Response.getString("message");
                                    results = Response.getString("result");

                                } else {
                                    msgs = Response.getString("message");
                                    results =Response.getString("result");
                                    // qty is the new cart count; it is saved through UserInfo, and
                                    // the back button of Addcart_categoty_Activity passes that
                                    // stored value on as card_value.
                                    carttext = Response.getString("qty");
                                    userInfo.qty(carttext);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // This checks the "error" of the last element read (empty when none is
                        // read). Both branches reopen the cart screen.
                        if (error.contains("true")) {

                            // Writes the stored cart count back unchanged.
                            userInfo.cart_count(userInfo.cart_count());
                            // Starting a fresh cart screen and finishing this one makes the new
                            // screen's onCreate fetch the cart from the server again, instead of
                            // removing the row locally.
                            Intent intent = new Intent(context, Addcart_categoty_Activity.class);
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        } else {
                            Intent intent = new Intent(context, Addcart_categoty_Activity.class);
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        }
                    } catch (JSONException e) {
                        // Empty title and an OK button that only closes the dialog; the message
                        // comes from the jexceptionmsg string resource.
                        new AlertDialog.Builder(context).setTitle("")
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
        }, hashMap);
        yes_no.execute(Base_url_service.Erp_path + Base_url_service.deleteitem);
    }
    /**
     * Posts hashMap, which must already hold the quantity, to the additem path; unlike removecart
     * it updates the views in place and does not reopen the screen.
     */
    public void changeItem() {
        Web_Json yes_no = new Web_Json(
                context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);

            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {

                    try {
                        JSONArray response = new JSONArray(result);
                        for (int k = 0; k < response.length(); ++k) {
                            try {
                                JSONObject Response = response.getJSONObject(k);


                                error = Response.getString("error");

                                // An element whose error contains "true" only records message and
                                // result; no view changes.
                                if (error.contains("true")) {
                                    msgs = Response.getString("message");
                                    results =Response.getString("result");
                                } else {
                                    msgs = Response.getString("message");
                                    results =Response.getString("result");
                                    // amount, quantity, GrandTotal and qty are all read before
                                    // either view is set, so if any of them is missing neither
                                    // view changes for that element.
                                    item_amt = Response.getString("amount");
                                    total_item = Response.getString("quantity");
                                    grandtotal = Response.getString("GrandTotal");
                                    carttext = Response.getString("qty");
                                    cartcount.setText(carttext);
                                    userInfo.qty(carttext);
                                    tv_total_price.setText(grandtotal);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context).setTitle("")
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
        }, hashMap);
        yes_no.execute(Base_url_service.Erp_path + Base_url_service.additem);



    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so rows that the owner adds to or removes
        // from that same list appear once it notifies the adapter.
        return itemObjects.size();
    }

    public void activateButtons(boolean activate) {
    }

    /**
     * Looks up the row's views once when RecyclerView creates the holder; onBindViewHolder then
     * reuses them for whichever item the row shows.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name,size,textViewProductPrice;
        private TextView tv_total_price;
        private TextView qty;

        LinearLayout mylinear;
         Button remove_cart;
        final Spinner spinner;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.product_Photo);
            name = (TextView) itemView.findViewById(R.id.product_Name);
            qty = (TextView) itemView.findViewById(R.id.textViewProductBrand);
            textViewProductPrice = (TextView) itemView.findViewById(R.id.textViewProductPrice);
            size = (TextView) itemView.findViewById(R.id.textViewProductSize);
            remove_cart =(Button) itemView.findViewById(R.id.bt_removecart);
            mylinear = (LinearLayout) itemView.findViewById(R.id.productContent);
            spinner = (Spinner) itemView.findViewById(R.id.qty_spinner);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            
        }
    }
}
