/*
 * Binds one dashboard row per heading. Each holder inflates its row once. Each bind fills the
 * holder's text views with the heading and description at that index and has Picasso load the
 * thumbnail URL into its image view.
 */
package com.obverio.autoplayvideosample.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverio.autoplayvideosample.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Feed list of the dashboard over NewDashboard's parallel feed lists: entry n of each list is the
 * same feed. A row shows the heading, the description and the thumbnail.
 */
public class NewDashboadFeedsAdapter extends RecyclerView.Adapter<NewDashboadFeedsAdapter.FeedHolder> {
    private final ArrayList<String> feed_id_list, feeds_heading_list, feeds_description_list, feedslogo, feedsvideo;
    private final Context context;

    /**
     * The lists are kept as passed, not copied, so later changes to them reach the rows once the
     * adapter is notified.
     */
    public NewDashboadFeedsAdapter(ArrayList<String> feed_id_list, ArrayList<String> feeds_heading_list,
                                   ArrayList<String> feeds_description_list, Context context,
                                   ArrayList<String> feedslogo, ArrayList<String> feedsvideo) {
        this.feed_id_list = feed_id_list;
        this.feeds_heading_list = feeds_heading_list;
        this.feeds_description_list = feeds_description_list;
        this.context = context;
        this.feedslogo = feedslogo;
        this.feedsvideo = feedsvideo;
    }

    @NonNull
    @Override
    public FeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params of the row's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_dashboard_feed_row, parent, false);
        return new FeedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedHolder holder, int position) {
        holder.heading.setText(feeds_heading_list.get(position));
        holder.description.setText(feeds_description_list.get(position));
        String thumbnail = feedslogo.get(position);
        // A null or empty thumbnail is not handed to Picasso.
        if (thumbnail != null && !thumbnail.isEmpty()) {
            Picasso.with(context).load(thumbnail).into(holder.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the heading list alone, so the description and logo lists need at
        // least as many entries: with 3 headings and 2 logos, binding position 2 throws
        // IndexOutOfBoundsException.
        return feeds_heading_list.size();
    }

    static class FeedHolder extends RecyclerView.ViewHolder {
        final TextView heading, description;
        final ImageView thumbnail;

        /**
         * The three views are looked up once here, not on every bind.
         */
        FeedHolder(View itemView) {
            super(itemView);
            heading = (TextView) itemView.findViewById(R.id.feed_heading);
            description = (TextView) itemView.findViewById(R.id.feed_description);
            thumbnail = (ImageView) itemView.findViewById(R.id.feed_thumbnail);
        }
    }
}
