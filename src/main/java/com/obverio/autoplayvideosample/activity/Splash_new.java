/*
 * Splash screen that waits six seconds, then routes by the saved logout state. setGui must run
 * first, because it creates the UserInfo and Handler that onCreate uses next. If the stored state
 * is set and is not "Logout", the user goes straight to NewDashboard in a fresh task. Otherwise
 * storage and contacts permissions are requested, and the new-user and existing-user buttons
 * appear, leading to Register_new1_2 or Login_new1.
 */
package com.obverio.autoplayvideosample.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.loginSection.Login_new1;
import com.obverio.autoplayvideosample.loginSection.Register_new1_2;
import com.obverio.autoplayvideosample.preferences.UserInfo;

public class Splash_new extends AppCompatActivity {

    ImageView imageView;
    Handler handler;
    Button new_user, exist_user;
    LinearLayout button_layout;
    RelativeLayout splash_layout;
    String strlogin,strusertype;
    /**
     * Request code for the permission request made in the delayed task.
     */
    int ALL_PERMISSIONS = 101;
    int countusertype=0;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) { //Called when the activity is first created.


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);

        setGui();
        // Both values are read once before the delay, so a change to the stored values during the
        // wait is not seen.
        strlogin=userInfo.getlogoutstate();
        strusertype=userInfo.getuserType();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Logged in means strlogin is non-empty and not exactly "Logout". For example,
                // "Login" goes to NewDashboard, while "" or "Logout" shows the buttons.
                if (strlogin != "" && !strlogin.equals("Logout") && !strlogin.isEmpty() && !strlogin.equals(null)) {
                    Intent intent = new Intent(getBaseContext(), NewDashboard.class);
                    // Together with NEW_TASK, these flags clear the existing task, so Back from
                    // NewDashboard does not come back to the splash.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    String permissionList[] = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_CONTACTS};
                    // The buttons are shown right after the request without waiting for the
                    // permission answer.
                    ActivityCompat.requestPermissions(Splash_new.this, permissionList, ALL_PERMISSIONS);
                    button_layout.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                }

            }
        }, 6000);

        // Both buttons are wired now but stay hidden until the delayed task shows button_layout
        // for a logged-out user.
        exist_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Splash_new.this, Login_new1.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

            }
        });

        new_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Splash_new.this, Register_new1_2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });



    }

    /**
     * Creates userInfo and handler, which onCreate reads right after this returns, and hides the
     * buttons until the delay decides.
     */
    public void setGui() {
        userInfo = new UserInfo(this);

        handler = new Handler();
        button_layout = (LinearLayout) findViewById(R.id.button_layout);
        exist_user = (Button) findViewById(R.id.exist_user);
        new_user = (Button) findViewById(R.id.new_user);

        button_layout.setVisibility(View.GONE);
        imageView = (ImageView) findViewById(R.id.imageView);
        imageView.setVisibility(View.VISIBLE);
    }

    // The delayed check must not run once the splash is gone, e.g. after Back.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private ViewPager viewPager;
    private Button btnSkip, btnNext;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] layouts;


}
