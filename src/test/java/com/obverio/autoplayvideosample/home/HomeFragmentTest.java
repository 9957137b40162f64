/*
 * Robolectric tests of the home screen's video list. Each test gets a fresh MainActivity from
 * videoList(), which calls LoggedIn.user() before the activity is created and AppHost.idle() after
 * it, and then works on the RecyclerView rv_home. The helpers reach into a card's autoplay
 * container for its VideoView and read texts and icon resource ids through Robolectric shadows.
 * The assertions cover the card texts, which cards play, the play, mute and full-screen buttons, a
 * saved local copy being played instead of the stream, and autoplay moving to another card on
 * scroll.
 */
package com.obverio.autoplayvideosample.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obverio.autoplayvideo.CustomViewHolder;
import com.obverio.autoplayvideosample.AppHost;
import com.obverio.autoplayvideosample.LoggedIn;
import com.obverio.autoplayvideosample.MainActivity;
import com.obverio.autoplayvideosample.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Path the full-screen player is expected to get when card 0's full-screen button is tapped.
     */
    static final String BUILT_IN = "https://firebasestorage.googleapis.com/v0/b/flickering-heat-5334.appspot.com/o/demo1.mp4?alt=media&token=f6d82bb0-f61f-45bc-ab13-16970c7432c4";

    static RecyclerView videoList() throws Exception {
        LoggedIn.user();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AppHost.idle();
        return main.findViewById(R.id.rv_home);
    }

    /** The VideoView of a card's VideoImage. */
    static VideoView player(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // fails with a NullPointerException for a card that is off screen.
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        // The VideoView has to be child 0 of the autoplay group, or the cast fails.
        return (VideoView) ((ViewGroup) card.findViewById(R.id.autoplay)).getChildAt(0);
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static int icon(View card, int id) {
        // Compares drawables by the resource id the shadow says they were made from, so the checks
        // below test which R.drawable a button shows and not its pixels.
        return shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The 1600dp height makes all four cards fit on screen, so getChildCount is 4 and every
     * position has a view holder.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void videoCardsFollowTheBuiltInOneTheFirstPlaysAndItsButtonsWork() throws Exception {
        RecyclerView list = videoList();
        // Name and type expected at each adapter position; position 0 is the built-in card.
        String[][] cards = {{"Video12", "Free"}, {"Biofloc basics", "Free"}, {"Tank setup step by step", "Paid"},
                {"Feeding schedule", "Free"}};
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < cards.length; i++) {
            View card = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(cards[i][0], text(card, R.id.fb_user_name));
            assertEquals(cards[i][1], text(card, R.id.fb_user_type));
            // The subtitle is built from the position, e.g. i = 0 gives "5 minutes from
            // now・VIDEO12" and i = 3 gives "8 minutes from now・FEEDING SCHEDULE".
            assertEquals((i + 5) + " minutes from now・" + cards[i][0].toUpperCase(), text(card, R.id.tv));
            // Only position 0 may be playing; the "card i" message names the card that breaks
            // this.
            assertEquals("card " + i, i == 0, player(list, i).isPlaying());
        }
        // The last free card's URL points at port 8089, the port ErpServer listens on when none is
        // given.
        assertEquals("http://127.0.0.1:8089/media/videos/feeding-schedule.mp4",
                ((CustomViewHolder) list.findViewHolderForAdapterPosition(3)).getVideoUrl());
        // A Paid card gets no video URL, so it has nothing to autoplay, and its still image is
        // loaded instead.
        assertNull("a Paid card has no video", ((CustomViewHolder) list.findViewHolderForAdapterPosition(2)).getVideoUrl());
        assertTrue("a Paid card shows its still", LoggedIn.images.contains(
                "http://res.cloudinary.com/krupen/video/upload/w_300,h_150,c_crop,q_70,so_0/v1481795681/2_rp0zyy.jpg"));

        View card = list.getChildAt(0);
        // A new MediaPlayer is handed to the card's OnPreparedListener, so the volume the card
        // sets later can be read back from this same player's shadow.
        MediaPlayer mediaPlayer = new MediaPlayer();
        shadowOf(player(list, 0)).getOnPreparedListener().onPrepared(mediaPlayer);
        assertEquals(R.drawable.ic_pause, icon(card, R.id.img_playback));
        // Each click on img_playback toggles the video: the first pauses it and shows ic_play, the
        // second resumes it.
        card.findViewById(R.id.img_playback).performClick();
        assertFalse(player(list, 0).isPlaying());
        assertEquals(R.drawable.ic_play, icon(card, R.id.img_playback));
        card.findViewById(R.id.img_playback).performClick();
        assertTrue(player(list, 0).isPlaying());
        // Mute and unmute act on the player given in onPrepared: left volume 0 with ic_mute, then
        // 1 with ic_unmute.
        card.findViewById(R.id.img_vol).performClick();
        assertEquals(0f, shadowOf(mediaPlayer).getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_mute, icon(card, R.id.img_vol));
        card.findViewById(R.id.img_vol).performClick();
        assertEquals(1f, shadowOf(mediaPlayer).getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_unmute, icon(card, R.id.img_vol));

        // The full-screen VideoView vv is outside the list, so it is found from the window's root
        // view.
        View screen = list.getRootView();
        VideoView big = screen.findViewById(R.id.vv);
        // Full screen hides the list, shows card_view, plays the built-in path in vv and pauses
        // the card's own video.
        card.findViewById(R.id.img_full).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_view).getVisibility());
        assertEquals(BUILT_IN, shadowOf(big).getVideoPath());
        assertTrue(big.isPlaying());
        assertFalse(player(list, 0).isPlaying());
        // Exiting shows the list again, hides exit_full, hides card_view and shows the toolbar of
        // the fragment tagged "1", and stops vv.
        screen.findViewById(R.id.exit_full).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.exit_full).getVisibility());
        View home = ((MainActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("1").getView();
        assertEquals(View.GONE, home.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar).getVisibility());
        assertFalse(big.isPlaying());
    }

    @Test
    public void aVideoSavedUnderTheDownloadPathPlaysFromTheSavedCopy() throws Exception {
        // The file has the same name as the built-in video's file. It is written before
        // videoList() so that it exists when the activity starts. The test checks only the path,
        // not what the bytes hold.
        File saved = new File(Environment.getExternalStorageDirectory(), "MyVideo/demo1.mp4");
        // The MyVideo folder may not exist yet in Robolectric's external storage.
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[] {0, 0, 0, 24});
        RecyclerView list = videoList();
        assertTrue(player(list, 0).isPlaying());
        assertEquals(saved.getAbsolutePath(), shadowOf(player(list, 0)).getVideoPath());
    }

    @Test
    public void scrollingPlaysTheFirstVisibleFreeCardAndPausesTheOthers() throws Exception {
        RecyclerView list = videoList();
        // The VideoView of position 0 is kept before scrolling because, once that card is off
        // screen, player(list, 0) would have no view holder to read.
        VideoView builtIn = player(list, 0);
        assertTrue(builtIn.isPlaying());
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(2, -100);
        AppHost.idle();
        assertEquals("the Paid card and the next Free one are visible", 2, list.getChildCount());
        assertFalse(builtIn.isPlaying());
        assertFalse(player(list, 2).isPlaying());
        // Card 2 is Paid and has no video, so the first visible free card is 3. It plays, and the
        // earlier card 0 is paused.
        assertTrue(player(list, 3).isPlaying());
    }
}
