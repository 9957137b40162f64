package com.obverio.autoplayvideosample.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Player UI for playing videos
 */

public class Player extends VideoView implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private MediaPlayer mediaPlayer;

    public Player(Context context) {
        super(context);
    }

    /**
     * Only this constructor, used when the view is inflated from XML, registers the listeners.
     */
    public Player(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(this);
        setOnCompletionListener(this);
        setOnErrorListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Returning true marks the error as handled, so VideoView shows no error dialog and does not
     * call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    public void mute() {
        setVolume(0);
    }

    public void unmute() {
        setVolume(100);
    }

    /**
     * mediaPlayer is set only in onPrepared, so this needs a prepared player. It maps 0–100 to 1 -
     * ln(100 - level)/ln(100): level=0 gives 0, level=100 gives 1, level=50 gives about 0.15.
     */
    private void setVolume(int level) {
        final int headroom = 100 - level;
        float volume = (float) (1 - (headroom > 0 ? Math.log(headroom) : 0) / Math.log(100));

        mediaPlayer.setVolume(volume, volume);
    }
}
