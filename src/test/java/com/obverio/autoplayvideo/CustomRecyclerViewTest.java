/*
 * Checks which row of a CustomRecyclerView starts its VideoView when only the first video may
 * play. Four rows are bound from URLS and laid out, then the playing row is read once with the mp4
 * check on and again after the check is switched off.
 */
package com.obverio.autoplayvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CustomRecyclerViewTest {
    /**
     * Row 0 has no URL and is never asserted; row 1 is a stream, row 2 an upper-case MP4 path with
     * a query string, and row 3 a plain mp4 path.
     */
    static final String[] URLS = {null, "http://host/live/stream.m3u8", "http://host/clips/a.MP4?x=1", "http://host/clips/b.mp4"};

    static boolean playing(RecyclerView list, int position) {
        // Throws a NullPointerException if the position has no laid-out holder; child 0 of the row
        // is taken to be its VideoView.
        VideoImage row = (VideoImage) list.findViewHolderForAdapterPosition(position).itemView;
        return ((VideoView) row.getChildAt(0)).isPlaying();
    }

    @Test
    public void mp4CheckSkipsRowsWhosePathIsNotMp4() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CustomRecyclerView list = new CustomRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setActivity(activity);
        list.setPlayOnlyFirstVideo(true);
        list.setCheckForMp4(true);
        list.setAdapter(new VideosAdapter() {
            @Override
            public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                VideoImage row = new VideoImage(parent.getContext());
                // Four 100-pixel rows fit the 400-pixel list, so all of them are laid out, which
                // the child count check then confirms.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new CustomViewHolder(row);
            }

            @Override
            public void onBindViewHolder(CustomViewHolder holder, int position) {
                holder.setVideoUrl(URLS[position]);
            }

            @Override
            public int getItemCount() {
                return URLS.length;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        ShadowLooper.idleMainLooper();
        assertEquals(4, list.getChildCount());
        assertFalse(playing(list, 1));
        assertTrue("path a.MP4, query ignored", playing(list, 2));
        assertFalse(playing(list, 3));

        list.setCheckForMp4(false);
        // Idling lets the list choose again: without the check, row 1 plays and row 2 stops.
        ShadowLooper.idleMainLooper();
        assertTrue(playing(list, 1));
        assertFalse(playing(list, 2));
    }
}
