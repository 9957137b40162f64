/*
 * Opens NewDashboard first so that its dashboard reply is loaded, then opens NewDashBoardMenu. It
 * checks that the menu grid lists all eight titles in order and that Picasso was asked for each
 * menu image.
 */
package com.obverio.autoplayvideosample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obverio.autoplayvideosample.activity.NewDashboard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewDashBoardMenuTest {

    @Test
    public void fullMenuShowsTheSavedMenuNamesAndImages() throws Exception {
        LoggedIn.user();
        Robolectric.setupActivity(NewDashboard.class);
        AppHost.idle();
        // Emptied here so the image check counts only requests made by the menu screen, not the
        // dashboard's.
        LoggedIn.images.clear();
        NewDashBoardMenu menu = Robolectric.setupActivity(NewDashBoardMenu.class);
        AppHost.idle();
        RecyclerView grid = menu.findViewById(R.id.list_menu_items);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtmaintitle)).getText().toString());
        }
        assertEquals(List.of("Video", "F&Q", "Shoping", "Subcribe Video", "Chat", "YouTube", "My Account", "My Profile"), names);
        for (String image : new String[] {"video", "faq", "shopping", "subscribe", "chat", "youtube", "account", "profile"}) {
            // Each image URL is built on the local ERP server at its default port 8089.
            assertTrue(image, LoggedIn.images.contains("http://127.0.0.1:8089/media/menu/" + image + ".png"));
        }
    }
}
