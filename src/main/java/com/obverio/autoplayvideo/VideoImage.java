package com.obverio.autoplayvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;

/**
 * A VideoView with an ImageView on top for the still image. The image shows until the video
 * starts. Driven by CustomViewHolder.
 */
public class VideoImage extends FrameLayout {

    private final VideoView videoView;
    private final ImageView imageView;
    /** The player, once the VideoView reports it prepared; null before that. */
    private MediaPlayer player;
    /** The path or URL handed to the VideoView; null when nothing is loaded. */
    private String source;
    private boolean playRequested;
    private boolean looping;
    private boolean muted;
    private Runnable onVideoStarted;

    public VideoImage(Context context) {
        this(context, null);
    }

    public VideoImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        PlayerListener listener = new PlayerListener();
        videoView.setOnPreparedListener(listener);
        videoView.setOnCompletionListener(listener);
        videoView.setOnErrorListener(listener);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the still image with Picasso; null or empty clears it. */
    void setImageUrl(String url) {
        if (url == null || url.isEmpty()) {
            Picasso.with(getContext()).cancelRequest(imageView);
            imageView.setImageDrawable(null);
        } else {
            Picasso.with(getContext()).load(url).into(imageView);
        }
    }

    void setLooping(boolean looping) {
        this.looping = looping;
        applyLooping();
    }

    boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Plays source (a URL or a file path). A new source is loaded with setVideoPath; the same one
     * is resumed. The started callback runs now if the player is prepared, else once it is.
     */
    void play(String newSource) {
        if (newSource == null) {
            return;
        }
        if (!newSource.equals(source)) {
            source = newSource;
            player = null;
            videoView.setVideoPath(newSource);
        } else if (videoView.isPlaying()) {
            playRequested = true;
            return;
        }
        playRequested = true;
        videoView.start();
        if (player != null) {
            started();
        }
    }

    void pause() {
        playRequested = false;
        videoView.pause();
    }

    /** Stops and unloads the video and shows the still image again. */
    void stop() {
        playRequested = false;
        player = null;
        if (source != null) {
            source = null;
            videoView.stopPlayback();
        }
        imageView.setVisibility(View.VISIBLE);
    }

    void mute() {
        muted = true;
        applyVolume();
    }

    void unmute() {
        muted = false;
        applyVolume();
    }

    String getSource() {
        return source;
    }

    boolean isPlayRequested() {
        return playRequested;
    }

    void setOnVideoStarted(Runnable onVideoStarted) {
        this.onVideoStarted = onVideoStarted;
    }

    /** The VideoView releases its player when its surface goes away. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player = null;
        playRequested = false;
        imageView.setVisibility(View.VISIBLE);
    }

    private void started() {
        imageView.setVisibility(View.GONE);
        if (onVideoStarted != null) {
            onVideoStarted.run();
        }
    }

    private void applyLooping() {
        if (player != null) {
            try {
                player.setLooping(looping);
            } catch (IllegalStateException e) {
                // released player: applied again when it is prepared
            }
        }
    }

    private void applyVolume() {
        if (player != null) {
            float volume = muted ? 0f : 1f;
            try {
                player.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                // released player: applied again when it is prepared
            }
        }
    }

    /** Remembers the prepared player and applies the looping and volume choices to it. */
    private class PlayerListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            player = mp;
            applyLooping();
            applyVolume();
            if (playRequested) {
                started();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            playRequested = false;
        }

        /** Handled quietly (no dialog): the video is unloaded so that the next play loads it again. */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playRequested = false;
            player = null;
            source = null;
            imageView.setVisibility(View.VISIBLE);
            return true;
        }
    }
}
