/*
 * Lets a user sign in with a 10-character mobile number. Tapping the sign-in text runs LoginData,
 * which checks the length, stores the number in UserInfo and posts it with the device's ANDROID_ID
 * through Web_Json. The Web_Json callback passes the reply to parseLogin, which reads a JSON array
 * and saves user details to UserInfo. When the result text is the success message it opens
 * NewDashboard and closes this screen; other replies show a dialog or a toast. Back must be
 * pressed twice within two seconds to leave, and a link opens Register_new1_2.
 */
package com.obverio.autoplayvideosample.loginSection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.NewDashboard;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login_new1 extends AppCompatActivity {
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; onBackPressed
     * reads it to choose between warning and exiting.
     */
    boolean doubleBackToExitPressedOnce = false;
    int str_accountcode;
    String stremail,str_username,strparentid,str_mobileno,strusername,token,strpassword,Schoolnamelist,sectionlist;
    String classlist,studentidlist,namelist,yearidlist,schoolidlist,isparentlist,isadminlist,isteacherlist;
    EditText mpin, phone_no, username;
    ImageButton button_back;
    TextView activity_name, login_bn, help_text, txtRegister,txtRegisternew, txtforgotpass;
    RelativeLayout rellay1, rellay2, relativelayout;
    int str_user_id,compid;
    String str_user_type;

    /**
     * Created with the activity on the main thread, so the Runnables posted to it run on the main
     * thread, where views may be touched.
     */
    Handler handler = new Handler();
    Runnable runnable;
    ImageView menu_name;
    UserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new1);
        setGui();
        // login_bn is assigned inside setGui, so setGui must run first or this line throws
        // NullPointerException.
        login_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginData();
            }
        });


    }


    public void setGui() {
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Login");
        txtRegister = (TextView) findViewById(R.id.txtRegister);
        rellay1 = (RelativeLayout) findViewById(R.id.rellay1);
        rellay2 = (RelativeLayout) findViewById(R.id.rellay2);
        // Makes rellay1 and rellay2 visible 2000 ms after setup, through the handler post below.
        runnable = new Runnable() {
            @Override
            public void run() {
                rellay1.setVisibility(View.VISIBLE);
                rellay2.setVisibility(View.VISIBLE);
            }
        };
        handler.postDelayed(runnable, 2000);
        button_back.setVisibility(View.GONE);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This counts as one press of the double-back check, exiting only if another press
                // came within 2 s; finish then closes this screen either way.
                onBackPressed();
                finish();
            }
        });
        // Switches to registration and finishes this activity, so Back from registration does not
        // return here.
        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login_new1.this, Register_new1_2.class);
                startActivity(intent);
                finish();
            }
        });
        button_back.setVisibility(View.GONE);
        mpin = (EditText) findViewById(R.id.textpassword);
        phone_no = (EditText) findViewById(R.id.username);


        login_bn = (TextView) findViewById(R.id.signin_bn_tv);
        txtforgotpass = (TextView) findViewById(R.id.txtforgotpass);
        txtRegisternew = (TextView) findViewById(R.id.txtRegisternew);
        help_text = (TextView) findViewById(R.id.help_text);
        relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);


    }

    /**
     * Reads both fields. When the mobile number passes ismobilecheck it sends the login request;
     * otherwise it marks the phone field with an error and sends nothing.
     */
    private void LoginData() {
        String strusername = phone_no.getText().toString();
        String strpassw = mpin.getText().toString();



        int password = 0;
        if (!strpassw.toString().equals("")) {
            password = Integer.parseInt(strpassw.toString());

        }

        // Only the length is tested: "9876543210" passes, "98765" fails.
        Boolean mobileno = ismobilecheck(strusername);
        // mPIN length is not checked before login
        Boolean mpinno = true;
        if (!mobileno) {
            phone_no.setError("Please provide 10 digit Mobile Number");
            mpinno = false;
        } else if (mpinno) {
            // ANDROID_ID identifies this device to the server as deviceid, alongside the number.
            final String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Stored before the request, so UserInfo holds the typed number even if the login
            // later fails.
            userInfo.setmobileno(strusername);


            // The request carries exactly two keys, mobileno and deviceid.
            final HashMap<String, String> postParam = new HashMap<>();
            postParam.put("mobileno", strusername);
            postParam.put("deviceid", android_id);


            // Web_Json shows a loading dialog until the reply arrives and then calls success on
            // the main thread, so parseLogin may touch views and start activities.
            new Web_Json(Login_new1.this, new RequestCallbacks() {
                @Override
                public void success(final String response) {
                    parseLogin(response);


                }

            }, postParam).execute(Base_url_service.Erp_path + Base_url_service.wuserLogin_new);
        }
    }

    /**
     * Length test only: any 10-character string passes, whatever its characters.
     */
    private boolean ismobilecheck(String strusername) {
        return strusername.length() == 10 ? true : false;
    }

    /**
     * Counts the decimal digits of the int. For example, 1234 gives true, while "0123" parsed to
     * 123 gives false.
     */
    private boolean ismpincheck(int strusermpinname) {
        return String.valueOf(strusermpinname).trim().length() == 4 ? true : false;
    }


    /**
     * Expects a JSON array of objects. Each object overwrites the same fields, so after the loop
     * they hold the last object's values, and an object lacking a key stops at that key while
     * keeping what it already set. A null response does nothing, and an empty array leaves every
     * string empty, so no branch below matches.
     */
    private void parseLogin(String response) {


        String str_result_status = "", str_result_message = "", str_success = "";
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject job = jsonArray.getJSONObject(i);
                        str_success = job.getString("error");
                        str_result_status = job.getString("message");
                        str_result_message = job.getString("result");
                        // userid is read as an int; a non-numeric value throws, is caught below,
                        // and leaves this object's username and mobileno unread.
                        str_user_id = job.getInt("userid");
                        str_username = job.getString("username");
                        str_mobileno = job.getString("mobileno");



                        // Saved to UserInfo for every parsed object, before the reply is known to
                        // be a success.
                        userInfo.setUsernmae(str_username);
                        userInfo.setmobileno(str_mobileno);
                        String user_id = String.valueOf(str_user_id);
                        userInfo.UserId(user_id);
                        userInfo.EmpId(str_user_id);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The error field is matched by substring, so any value containing "true" takes
                // this branch and shows message as the title and result as the body.
                if (str_success.contains("true")) {
                    new AlertDialog.Builder(this).setTitle(str_result_status)
                            .setMessage(str_result_message)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }


                else if (str_result_message.equalsIgnoreCase("moile no not register ")) {
                    // Reached when result equals "moile no not register " ignoring case, trailing
                    // space included; the server text is shown as is.
                    Toast.makeText(this, str_result_message, Toast.LENGTH_SHORT).show();
                } else if (str_result_message.equalsIgnoreCase("Successfully login"))
                {

                    // Reached only on the text "Successfully login" (case ignored). It marks the
                    // session logged in and saves the user values again before leaving.
                    userInfo.setLogoutstate("LogIn");
                    userInfo.setUsernmae(str_username);
                    userInfo.setmobileno(str_mobileno);
                    userInfo.EmpId(str_user_id);


                    // The extras carry mobileno, userid as an int, and username to NewDashboard.
                    Intent intent = new Intent(this, NewDashboard.class);
                    intent.putExtra("mobileno", str_mobileno);
                    intent.putExtra("userid", str_user_id);
                    intent.putExtra("username", str_username);
                    // CLEAR_TOP removes activities above an existing NewDashboard in the task, and
                    // NO_HISTORY drops NewDashboard from the stack once the user leaves it. finish
                    // then closes this login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                    finish();
                   }

            } catch (JSONException e) {
                // Reached when the response is not a JSON array; a generic alert is shown and
                // nothing from the reply is saved.
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                e.printStackTrace();

            }
        }
    }
    /**
     * The first press sets the flag and shows a toast. A second press within 2000 ms runs the
     * normal back handling and then AppExit.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Multi Company Erp Apps", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }



    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity;
     * finish is then also called through the superclass.
     */
    public void AppExit() {
        this.finishAffinity();

        Login_new1.super.finish();

    }
}
