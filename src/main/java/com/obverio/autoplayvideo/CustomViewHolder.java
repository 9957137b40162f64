package com.obverio.autoplayvideo;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Holder of one row that contains a VideoImage. The VideoImage is found by walking the row's view
 * tree, so no id is needed. Every call is a no-op when the row has no VideoImage.
 */
public class CustomViewHolder extends RecyclerView.ViewHolder {

    private final VideoImage videoImage;
    private String videoUrl;
    private boolean paused;
    /** Set by the setters; VideosAdapter uses them to clear what a bind did not set. */
    boolean videoUrlSet;
    boolean imageUrlSet;

    public CustomViewHolder(View itemView) {
        super(itemView);
        videoImage = findVideoImage(itemView);
        if (videoImage != null) {
            videoImage.setOnVideoStarted(new Runnable() {
                @Override
                public void run() {
                    videoStarted();
                }
            });
        }
    }

    /**
     * Sets the row's video. A different URL stops the video loaded before and clears the user's
     * pause choice, which belonged to that video. Null or empty means the row has no video.
     */
    public void setVideoUrl(String url) {
        videoUrlSet = true;
        if (!TextUtils.equals(url, videoUrl)) {
            if (isActive()) {
                pauseVideo();
            }
            if (videoImage != null) {
                videoImage.stop();
            }
            paused = false;
        }
        videoUrl = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /** Shows a still image (loaded with Picasso) while no video is playing; null clears it. */
    public void setImageUrl(String url) {
        imageUrlSet = true;
        if (videoImage != null) {
            videoImage.setImageUrl(url);
        }
    }

    public void setLooping(boolean looping) {
        if (videoImage != null) {
            videoImage.setLooping(looping);
        }
    }

    /** Whether the row's VideoView is playing. */
    public boolean isPlaying() {
        return videoImage != null && videoImage.isPlaying();
    }

    /**
     * Plays the row's video, resuming it when it is already loaded. When the row sits in a
     * CustomRecyclerView that has a saved copy of the URL, the saved copy is loaded instead.
     */
    public void playVideo() {
        if (videoImage == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        String source = videoImage.getSource();
        if (source == null) {
            ViewParent parent = itemView.getParent();
            source = parent instanceof CustomRecyclerView
                    ? ((CustomRecyclerView) parent).sourceFor(videoUrl) : videoUrl;
        }
        videoImage.play(source);
    }

    public void pauseVideo() {
        if (videoImage != null) {
            videoImage.pause();
        }
    }

    /** Records the user's own pause choice. Autoplay does not start a row paused this way. */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Sets the volume to 0, now if the player is prepared, else as soon as it is. */
    public void muteVideo() {
        if (videoImage != null) {
            videoImage.mute();
        }
    }

    /** Sets the volume to 1, now if the player is prepared, else as soon as it is. */
    public void unmuteVideo() {
        if (videoImage != null) {
            videoImage.unmute();
        }
    }

    /**
     * Called when playback really starts: when the player is prepared after playVideo, or at once
     * when playVideo resumes an already prepared player. Subclasses override it; this does nothing.
     */
    public void videoStarted() {
    }

    /** Playing, or asked to play and still preparing. */
    boolean isActive() {
        return videoImage != null && (videoImage.isPlaying() || videoImage.isPlayRequested());
    }

    private static VideoImage findVideoImage(View view) {
        if (view instanceof VideoImage) {
            return (VideoImage) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VideoImage found = findVideoImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
