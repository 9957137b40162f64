package com.obverio.autoplayvideo;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter for a CustomRecyclerView. Subclasses create CustomViewHolders and bind them as
 * usual, calling setVideoUrl for rows with a video and setImageUrl for rows with a still image.
 */
public abstract class VideosAdapter extends RecyclerView.Adapter<CustomViewHolder> {

    /**
     * Holders are recycled, so a row whose bind sets no video URL (or no image URL) must not keep
     * the one of the row the holder showed before: it is cleared after the bind.
     */
    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position, List<Object> payloads) {
        holder.videoUrlSet = false;
        holder.imageUrlSet = false;
        super.onBindViewHolder(holder, position, payloads);
        if (!holder.videoUrlSet) {
            holder.setVideoUrl(null);
        }
        if (!holder.imageUrlSet) {
            holder.setImageUrl(null);
        }
    }
}
