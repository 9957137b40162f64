/*
 * Checks that Player.mute sets both channels of the prepared MediaPlayer to 0 and that unmute sets
 * them back to 1.
 */
package com.obverio.autoplayvideosample.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void muteSilencesThePreparedPlayerAndUnmuteRestoresFullVolume() {
        Player player = new Player(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        MediaPlayer prepared = new MediaPlayer();
        // Player is driven through the VideoView shadow's prepared listener, so it holds this
        // MediaPlayer as if playback had been prepared; mute and unmute act on that instance.
        shadowOf(player).getOnPreparedListener().onPrepared(prepared);

        player.mute();
        // A delta of 0 requires the volume to be exactly 0, not merely close to it.
        assertEquals(0f, shadowOf(prepared).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(prepared).getRightVolume(), 0f);
        player.unmute();
        assertEquals(1f, shadowOf(prepared).getLeftVolume(), 0f);
        assertEquals(1f, shadowOf(prepared).getRightVolume(), 0f);
    }
}
