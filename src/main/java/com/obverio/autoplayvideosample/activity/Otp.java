/*
 * Verifies a one-time code sent to a mobile number. onCreate reads the number, user id and a user
 * count from the launching intent, asks for SMS read permission if it is missing, and wires three
 * triggers. Typing exactly four characters or pressing submit both call moveActivity, and tapping
 * the resend link posts the number to the resend endpoint. Both requests go through Web_Json,
 * whose callback hands the raw reply to parseresponse or parseresponseotp. These share the msg,
 * error and result fields and either show a dialog or, on a match, open Login_new1 and finish.
 * recivedSms puts SMS text into the same box, so it takes the typing path.
 */
package com.obverio.autoplayvideosample.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.Connectionclass;
import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.loginSection.Login_new1;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obverio.autoplayvideosample.sms_code_reader.interfaces.OTPListener;

/**
 * Of the OTPListener methods, otpReceived here only logs; SMS text reaches the box through
 * recivedSms instead.
 */
public class Otp extends AppCompatActivity implements OTPListener {

    private static final String TAG = Otp.class.getSimpleName();
    Connectionclass connectionclass;
    DbHelper dbsqllite;
    EditText OtpNumber;
    Button btnsubmitotp;
    ImageButton button_back;
    TextView txtresendotp,activity_name;
    /**
     * strmobileno and struserid come from the intent and go into the request bodies; a missing
     * extra leaves the field null.
     */
    String strmobileno, strotprandno,strschoolname,struserid,strusertype;
    String stryearid="2016-17";
    int strstudentid=0,strschoolid=0,countleft,countusertype=0;
    boolean isParent=false,isTeacher=false,isAdmin=false,isbuttonclicked=false,isresendclicked=false;
    ProgressDialog pd;
    String msg,error,result;
    /**
     * count is the number of resend taps so far and countSend the cap on sent requests; countleft
     * = countSend - count feeds the attempts-left dialog.
     */
    int count=0;
    int countSend=4;

    private String otp = "";
    /**
     * Request code for the READ_SMS request made in onCreate, compared in
     * onRequestPermissionsResult.
     */
    private int REQUEST_CODE=1;

        private final long startTime =30000;
        private final long interval = 250;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
         connectionclass = new Connectionclass();
        dbsqllite=new DbHelper(getApplicationContext());


        OtpNumber = (EditText) findViewById(R.id.txtName);
        btnsubmitotp = (Button) findViewById(R.id.btnsubmitotp);
        txtresendotp = (TextView) findViewById(R.id.txtresendotp);
        button_back = (ImageButton) findViewById(R.id.button_back);
        activity_name=(TextView)findViewById(R.id.activity_name);
        activity_name.setText("OTP-Verification");

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

            // All reads share one catch, so an exception logs and skips the rest of the block,
            // including the underline on the resend link; extras read before the failure stay
            // assigned.
            try {
            strotprandno = getIntent().getStringExtra("otpno");
            strmobileno = getIntent().getStringExtra("mobileno");
                stryearid=getIntent().getStringExtra("yearid");
                struserid=getIntent().getStringExtra("userid");
                // A missing countuser extra is null, so toString throws into the catch. An empty
                // one counts as 0, and "3" gives 3. Text that is not a number throws
                // NumberFormatException, which leaves countusertype at 0.
                if(getIntent().getStringExtra("countuser").toString().equals("")){
                    countusertype=0;
                }
                else {
                    countusertype= Integer.parseInt(getIntent().getStringExtra("countuser").toString());}
                txtresendotp.setPaintFlags(txtresendotp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            catch(Exception es){
                Log.e("exception", String.valueOf(es));
            }

        // READ_SMS is requested only when not already granted; the request is asynchronous and
        // onCreate carries on without waiting for the answer.
        if (ContextCompat.checkSelfPermission(Otp.this,
                Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(Otp.this,
                    new String[]{Manifest.permission.READ_SMS},
                    REQUEST_CODE);
        }

        // The resend body is built once, so every resend carries the number read from the intent
        // when the screen was created.
        final HashMap<String, String> map = new HashMap<>();
        map.put("MobileNo",strmobileno);
        txtresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // count rises on every tap, even refused ones. With countSend at 4, taps one to
                // four send a request and leave countleft at 3, 2, 1 and 0; from the fifth tap on
                // only the no-attempts dialog appears.
                count=count+1;
                countleft=countSend-count;
               if(count<=4) {
                   RequestCallbacks requestCallbacks = new RequestCallbacks() {
                       @Override
                       public void success(String result) {
                           parseresponse(result);


                       }
                   };
                   // The URL is the base path plus the resend suffix; the reply goes to
                   // parseresponse.
                   new Web_Json(Otp.this, requestCallbacks, map).
                           execute(Base_url_service.Erp_path + Base_url_service.wresendOTP);

               }else{

                   new AlertDialog.Builder(Otp.this).setTitle("Alert")
                           .setMessage("you have no attempt left to resend otp")
                           .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialog, int which) {

                               }
                           })

                           .setIcon(android.R.drawable.ic_dialog_alert)
                           .show();
               }
            }
        });


        OtpNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submits without a button press once the trimmed text is four characters long.
                // Every edit that leaves exactly four characters sends another check, and text set
                // by recivedSms passes through here too.
                if (OtpNumber.getText().toString().trim().length() == 4) {
                    moveActivity();
                }
            }
        });

        btnsubmitotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This length check is untrimmed, unlike the watcher, so " 123" passes here
                // although its trimmed length is 3.
                if (OtpNumber.getText().toString().length() != 4) {
                    OtpNumber.setError("Please Enter Otp");
                } else {
                    moveActivity();
                }
            }
        });
    }


    /**
     * Handles the resend reply: a JSON array of objects with error, message and result strings.
     * Each object overwrites error, msg and this.result, so the dialog reflects the last one that
     * parsed. An object that throws is logged, but fields it set before failing stay. An error
     * value containing "true" shows the server's message and result, while "false" shows the
     * attempts left. A reply that is not a JSON array shows "details not found", and a null reply
     * shows nothing.
     */
    private void parseresponse(String result) {

        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                // Reset so an empty array lands in the first dialog branch instead of reusing an
                // earlier reply's error. The dialog then shows whatever msg and result held
                // before.
                error = null;

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject json1 = jsonArray.getJSONObject(i);

                        error = json1.getString("error");

                        if (error.contains("true")) {
                            msg = json1.getString("message");
                            // this.result is the field; the parameter named result shadows it.
                            this.result = json1.getString("result");

                        } else {

                            msg = json1.getString("message");
                            this.result = json1.getString("result");


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (error == null || error.contains("true")) {
                    new AlertDialog.Builder(Otp.this).setTitle(msg)
                            .setMessage(this.result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {


                    // countleft was set by the tap that sent this request, e.g. 2 after the second
                    // tap.
                    new AlertDialog.Builder(Otp.this).setTitle("")
                            .setMessage("You have only " + countleft + " attempt left to resend the otp")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }
            } catch (JSONException e) {

                new AlertDialog.Builder(Otp.this).setTitle("Error")
                        .setMessage("details not found")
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
     * Sends the number, the current box text and the user id to the match endpoint, and the reply
     * goes to parseresponseotp. Nothing here checks the length or a pending request, so each call
     * starts a new Web_Json.
     */
    public void moveActivity() {


        final HashMap<String, String> map = new HashMap<>();
        map.put("MobileNo", strmobileno);
        map.put("otp", OtpNumber.getText().toString());
        map.put("userid",struserid);

        RequestCallbacks requestCallback = new RequestCallbacks() {
            @Override
            public void success(String result) {

                parseresponseotp(result);
            }
        };
        new Web_Json(Otp.this, requestCallback, map).execute(Base_url_service.Erp_path + Base_url_service.wmatchotp);
    }

    /**
     * Puts an incoming SMS body into the OTP box. Setting the text runs the watcher from onCreate,
     * which submits when the trimmed text is exactly four characters. Exceptions here are ignored.
     */
    public void recivedSms(String message) {
        try {
            OtpNumber.setText(message);
            // setText has already run the watcher synchronously by the time this toast shows the
            // trimmed text.
            Toast.makeText(this, OtpNumber.getText().toString().trim(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Same reply format as parseresponse. A failure, or a reply with no error entry, shows the
     * server's message and result, and anything else counts as a match.
     */
    private void parseresponseotp(String result) {

        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                // Reset per reply as in parseresponse; with an empty array the dialog shows
                // whatever msg and result held before.
                error = null;

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject json1 = jsonArray.getJSONObject(i);

                        error = json1.getString("error");

                        if (error.contains("true")) {
                            msg = json1.getString("message");
                            this.result = json1.getString("result");

                        } else {

                            msg = json1.getString("message");
                            this.result = json1.getString("result");


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A match needs an error value without "true", e.g. "false".
                if (error == null || error.contains("true")) {
                    new AlertDialog.Builder(Otp.this).setTitle(msg)
                            .setMessage(this.result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {

                    // finish removes this screen, so Back from Login_new1 does not return here.
                    Intent intent = new Intent(Otp.this, Login_new1.class);
                    startActivity(intent);
                    finish();
                }
            } catch (JSONException e) {

                // Only a reply that is not a JSON array reaches this generic dialog.
                new AlertDialog.Builder(Otp.this).setTitle("")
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
     * Reads one parameterdetail by school id, parameter name and paraid over a JDBC connection
     * from Connectionclass. Try-with-resources closes the statement and connection, and closing
     * the statement closes its ResultSet. Only the first row is read; no row or an SQLException
     * returns null.
     */
    public String getParaDetail(int schoolid,String parametername,int paraid){
        String result1=null;
        String query = "select parameterdetail from parameter where schoolid=? and parametername=? and paraid=?";
        try (java.sql.Connection con = connectionclass.CONN();
             PreparedStatement st = con.prepareStatement(query)) {
            st.setInt(1, schoolid);
            st.setString(2, parametername);
            // paraid is bound as text, e.g. 7 becomes "7".
            st.setString(3, String.valueOf(paraid));
            ResultSet rs = st.executeQuery();

            if(rs.next()){
                result1 = rs.getString(1).toString();
            }
        }  catch (SQLException e) {
            e.printStackTrace();
            Log.e("GETALLITEMSERROR", e.getMessage());
        }
        return result1;
    }

    @Override
    public void otpReceived(String messageText) {

        Log.d(TAG, "otp received");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length > 0) {
                int result = grantResults[0];
            }
        }
    }
}
