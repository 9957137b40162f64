/*
 * Binds a list of Customer_Model addresses to rows of custom_row_address, each with a visible
 * radio button, and lets the user pick one as the shipping address. One choice is kept in
 * lastSelectedPosition. A radio click stores its row's position and calls notifyDataSetChanged, so
 * every row rebinds and only that row stays checked. The same click saves the name, address,
 * mobile number and pincode through UserInfo and copies them into static views of Add_Address. It
 * then switches View_Address's static layouts to show the chosen address and the change button, so
 * those static views must already be set when a radio is tapped.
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

public class View_Address_Adapter extends RecyclerView.Adapter {
    List<Customer_Model> itemObjects;
    ArrayList ProductName;
    Context context;
    UserInfo userInfo;
    private RadioGroup lastCheckedRadioGroup=null;
    /**
     * -1 means no row is checked, since positions start at 0; each bind checks its radio only when
     * this equals its own position.
     */
    private int lastSelectedPosition = -1;
    private RadioButton lastCheckedRB=null;

    public interface OnItemClickListner {
        void onItemClick(int pos);
    }

    private OnItemClickListner mListner;


    /**
     * Keeps the given list itself rather than a copy, so the row count and bound data follow that
     * list.
     */
    public View_Address_Adapter(Context context, List<Customer_Model> itemObjects) {
        this.context = context;
        this.itemObjects = itemObjects;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        public RadioButton mRadio;
        RadioGroup priceRadioGroup;
        LinearLayout rs_view;
        TextView customer_username, customer_adrr1, customer_adrr2, customer_mobile_no;

        LinearLayout mylinear;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            customer_username = itemView.findViewById(R.id.username);
            customer_adrr1 = itemView.findViewById(R.id.Adrr_1);
            customer_adrr2 = itemView.findViewById(R.id.Adrr_2);
            customer_mobile_no = itemView.findViewById(R.id.ship_mobileno);
            mylinear = itemView.findViewById(R.id.productContent);
            mRadio = itemView.findViewById(R.id.radio);
            // The radio is how an address is chosen, so it is shown on every row.
            mRadio.setVisibility(View.VISIBLE);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_address, parent, false);
        return new ItemHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int  position) {

        // A new UserInfo is made on each bind and stored in the field, so every click handler uses
        // the instance from the latest bind.
        userInfo = new UserInfo(context);
        final Customer_Model getcustomer = itemObjects.get(position);
        ((ItemHolder) holder).customer_username.setText(getcustomer.getName());
        ((ItemHolder) holder).customer_adrr1.setText(getcustomer.getAddress() + "," + getcustomer.getPincode());

        ((ItemHolder) holder).customer_mobile_no.setText(getcustomer.getMobileno());
        ((ItemHolder) holder).mRadio.setChecked(lastSelectedPosition == position);
        ((ItemHolder) holder).mRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. Tapping row 2 sets this
                // to 2, and the full rebind then calls setChecked(2 == position) on every row, so
                // a previously checked row clears.
                lastSelectedPosition = position;
                notifyDataSetChanged();
                // Name and mobile number are read back from this row's TextViews, which this bind
                // filled from the same model.
                String fullnames_ship = (String) ((ItemHolder) holder).customer_username.getText();

                // The address and pincode are stored apart, as /selectaddress gives them; the
                // row shows them joined in Adrr_1 and never sets Adrr_2.
                String flatno_ships = getcustomer.getAddress();
                String mobileno_ship = (String) ((ItemHolder) holder).customer_mobile_no.getText();
                String pincode_ship = getcustomer.getPincode();
                userInfo.fullname_ship(fullnames_ship);
                userInfo.flatno_ship(flatno_ships);
                userInfo.mobileno_ship(mobileno_ship);
                userInfo.pincode_ship(pincode_ship);

                Add_Address.customer_username1.setText(fullnames_ship);
                Add_Address.customer_adrr1.setText(flatno_ships);
                Add_Address.customer_adrr2.setText(pincode_ship);
                Add_Address.customer_mobile_no.setText(mobileno_ship);
                // Shows item_layout and the change button and hides address_layout on
                // View_Address.
                View_Address.item_layout.setVisibility(View.VISIBLE);
                View_Address.address_layout.setVisibility(View.GONE);
                View_Address.change_add_button.setVisibility(View.VISIBLE);

            }
        });


    }


    @Override
    public int getItemCount() {
        return itemObjects.size();
    }
}
