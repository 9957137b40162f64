/*
 * Shows a list of CategoryItemObject products in a RecyclerView, one custom_row_product row per
 * item, and opens FullScreen when a row's image is tapped. onCreateViewHolder inflates the row,
 * and ItemHolder looks up its views once. onBindViewHolder fills those views from the item at the
 * given position, loads the photo through Picasso, and attaches the click listener that builds the
 * Intent. The list passed to the constructor is kept by reference, so getItemCount and binding
 * read whatever that list holds at the time.
 */
package com.obverio.autoplayvideosample.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverio.autoplayvideosample.CircleTransform;
import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class SubcategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CategoryItemObject> itemObjects;
    CategoryItemObject categoryItemObject;
    String msgs, results, error;
    String add_cartcount;
    HashMap<String, String> hashMap = new HashMap<>();
    UserInfo userInfo;

    public SubcategoryAdapter(Context context, List<CategoryItemObject> itemObjects) {
        this.context = context;
        this.itemObjects = itemObjects;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_product, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // A new UserInfo is created on every bind and stored in the shared field. The click
        // listener reads that field when tapped, so it uses the instance from the most recent
        // bind.
        userInfo = new UserInfo(context);
        final CategoryItemObject getitem = itemObjects.get(position);
        final ItemHolder holder1 = (ItemHolder) holder;
        holder1.name.setText(getitem.getName());
        // fit() sizes the request to the ImageView's measured size and centerCrop() fills it by
        // cropping. CircleTransform(10, 0) is then applied to the cropped bitmap.
        Picasso.with(context).load(getitem.getPhoto()).
                centerCrop().transform(new CircleTransform(10, 0)).fit()
                .into(holder1.image);
        holder1.brand.setText("Brand -"+getitem.getPara_Id());
        holder1.size.setText("Size -" + getitem.getSize());

        // The sale rate goes into textViewProductPrice and the MRP into textViewProductSalerate.
        // The empty-string prefix turns each value into text.
        holder1.textViewProductPrice.setText("" + getitem.getSalerate());
        holder1.textViewProductSalerate.setText("" + getitem.getMrp());
        holder1.textViewDisc.setText("Discount Amt  -"+getitem.getDiscountper());

        holder1.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,FullScreen.class);
                // Every extra passes through String.valueOf, so a null field arrives as the text
                // "null". The "salerate" extra carries the MRP, not the sale rate.
                intent.putExtra("itemid",String.valueOf(getitem.getItemid()));
                intent.putExtra("name",String.valueOf(getitem.getName()));
                intent.putExtra("image",String.valueOf(getitem.getPhoto()));
                intent.putExtra("salerate",String.valueOf(getitem.getMrp()));
                intent.putExtra("discription",String.valueOf(getitem.getShortDescreption()));
                intent.putExtra("qty",String.valueOf(getitem.getQty()));
                // The item id is written to UserInfo before startActivity, so it is already stored
                // when the next screen starts.
                userInfo.setid(getitem.getItemid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemObjects.size();
    }


    /**
     * Caches the row's views so binding does not repeat findViewById. The add_cart, brand and size
     * fields exist, but the row has no add_cart lookup.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name,brand,size,textViewProductPrice,  textViewProductSalerate,textViewDisc;
        Button add_cart;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageViewProductThumb);
            name = itemView.findViewById(R.id.textViewProductName);
            brand = itemView.findViewById(R.id.textViewProductBrand);
           textViewProductPrice = itemView.findViewById(R.id.textViewProductPrice);
            textViewProductSalerate = itemView.findViewById(R.id.textViewProductSalerate);
            textViewDisc = itemView.findViewById(R.id.textViewdiscountper);
            size = itemView.findViewById(R.id.textViewProductSize);

            // This listener does nothing. A View holds only one OnClickListener, so the listener
            // set in onBindViewHolder replaces this one on every bind.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }
}
