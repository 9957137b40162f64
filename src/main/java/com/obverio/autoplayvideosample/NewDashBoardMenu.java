/*
 * Shows a four-column grid of menu entries under a toolbar that displays the school name. The
 * entry names and image paths come from UserInfo. setGui must run before the adapter is built in
 * onCreate, because setGui loads both lists and finds the RecyclerView. Leaving takes two back
 * presses within two seconds: the first shows a toast and sets a flag that a delayed task clears,
 * and the second finishes this activity and the ones below it in the task.
 */
package com.obverio.autoplayvideosample;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.util.ArrayList;

public class NewDashBoardMenu extends AppCompatActivity {

    TextView activity_name,txttoolbarschoolname,user_name_ac;
    UserInfo userInfo;
    ImageButton button_back;
    RecyclerView list_menu_items;
    ArrayList<String> menu_id_list,menu_item_list,menu_item_name_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dash_board_menu);
        setGui();
        // Four cells per row. The number of rows follows from the size of the name list; for
        // example, 10 names give 3 rows.
        list_menu_items.setLayoutManager(new GridLayoutManager(this,4));
        list_menu_items.setAdapter(new NewDashBoardMenuCustomAdapter(NewDashBoardMenu.this,menu_item_name_list,menu_item_list));
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    public void setGui()
    {
        userInfo = new UserInfo(NewDashBoardMenu.this);
        button_back = findViewById(R.id.button_back);
        txttoolbarschoolname = findViewById(R.id.txttoolbarschoolname);
        user_name_ac = findViewById(R.id.user_name_ac);
        txttoolbarschoolname.setText(userInfo.schoolname());
        user_name_ac.setText(" Menu ");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button goes through the double-press logic, and finish() then
                // closes this screen even on the first press.
                onBackPressed();
                finish();
            }
        });
        list_menu_items = findViewById(R.id.list_menu_items);
        menu_item_list = userInfo.getMenu_item_list();
        menu_item_name_list = userInfo.getMenu_name_list();
    }

    @Override
    public void onBackPressed() {
        // Second press inside the two-second window: run the normal back handling, then close the
        // whole task.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Edu-magix", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
    public void AppExit()
    {
        // finishAffinity finishes this activity and those below it in the current task that share
        // its affinity.
        finishAffinity();
        super.finish();

    }



}
