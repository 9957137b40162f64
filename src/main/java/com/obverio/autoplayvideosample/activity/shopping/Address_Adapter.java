/*
 * Shows saved shipping addresses in a RecyclerView with one radio button per row, and keeps at
 * most one row checked. Binding fills each row from a Customer_Model. Tapping a row's radio
 * records its position and rebinds all rows. It also stores that address in UserInfo as the
 * shipping address and pushes it into the static views of Add_Address, switching that screen to
 * show the chosen address.
 */
package com.obverio.autoplayvideosample.activity.shopping;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class Address_Adapter extends RecyclerView.Adapter {
    ArrayList ProductName;
    Context context;
    private OnItemClickListner mListner;
    UserInfo userInfo;
    List<Customer_Model> itemObjects;
    private RadioGroup lastCheckedRadioGroup = null;
    /**
     * Position of the chosen row, or -1 while none is chosen, so no radio starts checked; it is
     * the only selection state that binding reads.
     */
    private int lastSelectedPosition = -1;
    private RadioButton lastCheckedRB = null;

    public Address_Adapter(Context context, List<Customer_Model> itemObjects) {
        this.context = context;
        this.itemObjects = itemObjects;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_address, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // A new UserInfo is made on each bind, and the click listener below uses whichever one the
        // most recent bind stored in the field.
        userInfo = new UserInfo(context);
        final Customer_Model itemObject = itemObjects.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;

        itemHolder.customer_username.setText(itemObject.getName());
        // Example: address "12B,MG Road" and pincode "110001" show as "12B,MG Road,110001".
        itemHolder.customer_adrr1.setText(itemObject.getAddress() + "," + itemObject.getPincode());
        itemHolder.customer_mobile_no.setText(itemObject.getMobileno());
        // Recycled holders keep their old checked state, so each bind sets it from
        // lastSelectedPosition instead of leaving it as it was.
        itemHolder.mRadio.setChecked(lastSelectedPosition == position);
        itemHolder.mRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, and notifyDataSetChanged rebinds
                // every row, which unchecks the row chosen before. Example: with row 0 checked,
                // tapping row 2 sets this field to 2, and after rebinding only row 2 shows
                // checked.
                lastSelectedPosition = position;
                notifyDataSetChanged();

                // Name and mobile are read back from the row's TextViews. The address and pincode
                // come from itemObject, apart as /selectaddress gives them: the row joins them in
                // Adrr_1 and never sets Adrr_2.
                String name = (String) ((ItemHolder) holder).customer_username.getText();
                String adrr1 = itemObject.getAddress();
                String mobileno = (String) ((ItemHolder) holder).customer_mobile_no.getText();
                String pincode = itemObject.getPincode();

                userInfo.fullname_ship(name);
                userInfo.flatno_ship(adrr1);
                userInfo.mobileno_ship(mobileno);
                userInfo.pincode_ship(pincode);

                // These are static views on Add_Address and must already be bound when a radio is
                // tapped, or these calls throw a NullPointerException.
                Add_Address.customer_username1.setText(name);
                Add_Address.customer_adrr1.setText(adrr1);
                Add_Address.customer_adrr2.setText(pincode);
                Add_Address.customer_mobile_no.setText(mobileno);

                // On the Add_Address screen, the chosen-address card and the change button appear
                // and the address list is hidden.
                Add_Address.item_layout.setVisibility(View.VISIBLE);
                Add_Address.address_layout.setVisibility(View.GONE);
                Add_Address.change_add_button.setVisibility(View.VISIBLE);

            }
        });


    }

    @Override
    public int getItemCount() {
        return itemObjects.size();
    }


    private class ItemHolder extends RecyclerView.ViewHolder {



        LinearLayout mylinear, rs_view;
        TextView customer_username, customer_adrr1, customer_adrr2, customer_mobile_no;
        public RadioButton mRadio;
        RadioGroup priceRadioGroup;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            customer_username = (TextView) itemView.findViewById(R.id.username);
            customer_adrr1 = (TextView) itemView.findViewById(R.id.Adrr_1);
            customer_adrr2 = (TextView) itemView.findViewById(R.id.Adrr_2);
            customer_mobile_no = (TextView) itemView.findViewById(R.id.ship_mobileno);
            mylinear = (LinearLayout) itemView.findViewById(R.id.productContent);
            mRadio = (RadioButton) itemView.findViewById(R.id.radio);
        }
    }

    /**
     * Callback that receives a row's adapter position; mListner is typed to it.
     */
    public interface OnItemClickListner {
        void onItemClick(int position);
    }

}
