/*
 * Registers a user. RegisterData checks name, mobile number, email, mPIN, its confirmation and the
 * terms checkbox in that order, and reports only the first failure. It then makes a random
 * four-digit code and posts it with the form values and ANDROID_ID through Web_Json. The reply
 * goes to parseregistraionresponse, which reads a JSON array, saves user details to UserInfo and,
 * on the success text, opens Otp with the mobile number, the code, the user id and the device id.
 * A TextWatcher checks the confirmation while typing, and back must be pressed twice within two
 * seconds to exit.
 */
package com.obverio.autoplayvideosample.loginSection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.Otp;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Register_new1_2 extends AppCompatActivity {
    ImageButton button_back;
    boolean doubleBackToExitPressedOnce = false;
    TextView activity_name,login_tv,txtterms;
    LinearLayout linearlayout;
    EditText mpin_et,email_et, phone_no_et,confirm_mpin_et,name_et;
    /**
     * strrand and str_mobile_no are set when the request is sent and read again when the reply
     * arrives, so they must be fields rather than locals.
     */
    String str_username,str_mobileno,strrand,str_user_id,str_year_id,str_school_name,str_school_id,device_id,str_mobile_no,token_id;
    UserInfo userInfo;
    Button b_signIn;
    CheckBox chkiagree;
    TextView txtschool,loging_txt;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new1_2);
        // setGui must come first, because the listeners below are attached to views it looks up.
        setGui();
        // INVISIBLE hides the back button but keeps its space in the layout, unlike GONE.
        button_back.setVisibility(View.INVISIBLE);

        txtterms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Read once here; the same ANDROID_ID is sent as deviceid and later handed to Otp.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        b_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterData();
            }

        });

        // Rechecks the pair after every edit of the confirmation field only. Editing mpin_et
        // afterwards does not re-run this check, though RegisterData checks again on submit.
        confirm_mpin_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String strmpin = "";
                if (!mpin_et.getText().toString().equals("")) {
                    strmpin = mpin_et.getText().toString();
                }
                String strmpinnew = "";
                if (!confirm_mpin_et.getText().toString().equals("")) {
                    strmpinnew = confirm_mpin_et.getText().toString();
                }
                Boolean con_matchpassword = isconfirmmpincheck(strmpin, strmpinnew);
                // Fires on each edit while the two differ, e.g. typing "12" against an mPIN of
                // "1234" shows the error.
                if (!con_matchpassword) {
                    confirm_mpin_et.setError("Please enter the same mPIN which you have created above");
                }


            }
        });
    }

    /**
     * Looks up every view the listeners use. loging_txt and login_tv both point at R.id.login_tv,
     * so they are the same view.
     */
    public void setGui() {
        userInfo = new UserInfo(this);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        button_back = (ImageButton) findViewById(R.id.button_back);
        activity_name = (TextView) findViewById(R.id.activity_name);
        phone_no_et = (EditText) findViewById(R.id.phone_ett);

        loging_txt = (TextView) findViewById(R.id.login_tv);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        activity_name.setText("Registration");


        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Goes back to login and finishes this screen.
        loging_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Register_new1_2.this, Login_new1.class);
                startActivity(intent);
                finish();
            }
        });


        confirm_mpin_et = (EditText) findViewById(R.id.confirm_mpin_et);
        mpin_et = (EditText) findViewById(R.id.mpin_et);
        email_et = (EditText) findViewById(R.id.email_ett);
        name_et = (EditText) findViewById(R.id.name_ett);


        chkiagree = (CheckBox) findViewById(R.id.chkiagree);
        b_signIn = (Button) findViewById(R.id.b_signIn);
        login_tv = (TextView) findViewById(R.id.login_tv);
        txtschool = (TextView) findViewById(R.id.txtschool);
        txtterms = (TextView) findViewById(R.id.txtterms);






    }


    /**
     * Each else-if runs only when all earlier checks passed, so the user sees one message at a
     * time; for example, an empty name hides every other problem. A request is sent only when
     * every check passes.
     */
    private void RegisterData() {
        String strusername = name_et.getText().toString();
        String stremail = email_et.getText().toString();
        String strmpin = "";
        if (!mpin_et.getText().toString().equals("")) {
            strmpin = mpin_et.getText().toString();
        }
        String strmpinnew = "";
        if (!confirm_mpin_et.getText().toString().equals("")) {
            strmpinnew = confirm_mpin_et.getText().toString();
        }

        // Only lengths under 10 are rejected here: a 9-digit number fails and a 10-digit one
        // passes.
        int mobileno_len = phone_no_et.getText().toString().length();
        Boolean namecheck = isnamecheck(strusername);

        if (!namecheck) {

            // Snackbars attach to linearlayout and use the header/footer colour resource as their
            // background.
            Snackbar snackbar = Snackbar.make(linearlayout, "Please enter your name", Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            snackbar.show();

        }

        else if (phone_no_et.getText().toString().equals("")) {

            // Empty input is caught here, before the length test below, with the same text.
            Snackbar snackbar = Snackbar.make(linearlayout, "Please provide 10 digit Mobile Number", Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            snackbar.show();
        }
        else if (mobileno_len < 10) {
            Snackbar snackbar = Snackbar.make(linearlayout, "Please provide 10 digit Mobile Number", Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            snackbar.show();
        } else if (stremail.equals("")) {
            Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Email Id", Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            snackbar.show();
        } else if (!isemailcheck(stremail)) {
            // Reached by a non-empty email that fails the pattern in isemailcheck.
            Snackbar snackbar = Snackbar.make(linearlayout, "Please provide valid Email", Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            snackbar.show();
        } else if (strmpin.equals("")) {
            // On submit the mPIN is checked only for being non-empty.
            mpin_et.setError("Please create your mPIN");
        } else if (!isconfirmmpincheck(strmpin, strmpinnew)) {
            // Compares trimmed text, so "1234 " confirms "1234".
            confirm_mpin_et.setError("Please enter the same mPIN which you have created above");
        }

        else if (!chkiagree.isChecked()) {
            // A Toast centred on the screen is used here rather than a Snackbar.
            Toast toast1 = Toast.makeText(getApplicationContext(), "Please agree Terms to continue Registration..", Toast.LENGTH_SHORT);
            toast1.setGravity(Gravity.CENTER, 0, 0);
            toast1.show();
        }

        else {


            // nextInt(8765) gives 0 to 8764, so n runs from 1234 to 9998 and always has four
            // digits; for example, 0 becomes 1234.
            Random generator = new SecureRandom();
            int n = generator.nextInt(8765) + 1234;
            strrand = String.valueOf(n);
            // The typed number is captured now, so Otp later receives exactly what was sent rather
            // than the server's MobileNo.
            str_mobile_no = phone_no_et.getText().toString();

            final HashMap<String, String> postParam = new HashMap<>();

            // These keys are the names the request sends; the OTP value is the same strrand later
            // passed to Otp.
            postParam.put("UserName", strusername);
            postParam.put("MobileNo", str_mobile_no);
            postParam.put("OTP", strrand);

            postParam.put("MPin", strmpin);
            postParam.put("EmailId", stremail);
            // RegistrationId is the same fixed literal on every request.
            postParam.put("RegistrationId", "123456fjdfjksd");

            postParam.put("deviceid", device_id);

            // Web_Json shows a loading dialog until the reply arrives and then calls success on
            // the main thread.
            new Web_Json(Register_new1_2.this, new RequestCallbacks() {

                @Override
                public void success(final String response) {
                    parseregistraionresponse(response);
                }

            }, postParam).execute(Base_url_service.Erp_path + Base_url_service.registration);
        }
    }


    /**
     * Only the empty string fails; a name made only of spaces passes because it is not trimmed.
     */
    private boolean isnamecheck(String strusername) {
        return !strusername.equals("") ? true : false;
    }

    private boolean isemailcheck(String stremail) {
        Pattern pattern;

        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(stremail);
        return matcher.matches();
    }

    /**
     * True when the trimmed text has at most 8 characters: "12345678" passes and "123456789"
     * fails. String.valueOf turns null into "null", which has length 4.
     */
    private boolean ismpincheck(String strpas) {
        if (String.valueOf(strpas).trim().length() <= 8) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares both strings after trimming; String.valueOf makes null read as "null", so two nulls
     * match.
     */
    private boolean isconfirmmpincheck(String strpas, String confirmpassword) {
        if (String.valueOf(confirmpassword).trim().equals(String.valueOf(strpas).trim())) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Works like the login parser: each object in the array overwrites str_success, the message
     * fields and the user fields, so the last object wins, and a missing key stops that object at
     * that key. An empty array leaves all three strings empty and nothing happens.
     */
    private void parseregistraionresponse(String response) {
        String str_message_success = "", str_success = "", str_general = "";
        if (response != null) {
            try {

                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject job = jsonArray.getJSONObject(i);
                        str_success = job.getString("error");
                        str_message_success = job.getString("message");
                        str_general = job.getString("result");
                        // userid is kept as a String here and saved through setid.
                        str_user_id = job.getString("userid");
                        str_username = job.getString("UserName");
                        str_mobileno = job.getString("MobileNo");

                        userInfo.setUsernmae(str_username);
                        userInfo.setmobileno(str_mobileno);
                        userInfo.setid(str_user_id);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A substring test on error: any value containing "true" shows message as the
                // title and result as the body, and the screen stays open.
                if (str_success.contains("true")) {
                    new AlertDialog.Builder(this).setTitle(str_message_success)
                            .setMessage(str_general)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else if (str_general.equalsIgnoreCase("Mobile  Already in use for other Account")) {
                    // Matches only this exact text, both spaces included, with case ignored.
                    Toast.makeText(this, str_general, Toast.LENGTH_SHORT).show();
                } else if (str_general.equalsIgnoreCase("Registration process is done successfully")) {
                    // On the success text the typed email is saved. Otp then gets the sent number,
                    // the local code strrand, the server's userid and device_id.
                    userInfo.setemail(email_et.getText().toString());
                    Intent intent = new Intent(this, Otp.class);
                    intent.putExtra("mobileno", str_mobile_no);
                    intent.putExtra("yearid", str_year_id);
                    intent.putExtra("otpno",strrand);
                    intent.putExtra("userid", str_user_id);
                    intent.putExtra("device_id", device_id);
                    // CLEAR_TOP removes activities above an existing Otp in the task, and
                    // NO_HISTORY drops Otp once the user leaves it. finish then closes this
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                    finish();
                }
            } catch (JSONException e) {
                // A response that is not a JSON array ends here with a generic alert; nothing is
                // saved and no screen is opened.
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
     * Two presses within 2000 ms exit. The first press only sets the flag, shows a toast and
     * schedules the reset.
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
     * Closes this activity and those below it in the task that share its affinity, then calls the
     * superclass finish.
     */
    public void AppExit() {
        this.finishAffinity();
        Register_new1_2.super.finish();

    }


}
