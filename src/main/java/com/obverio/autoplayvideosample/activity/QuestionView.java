/*
 * Shows a list of frequently asked questions loaded from the server. onCreate sets the toolbar
 * heading, back button and user name, then getdetails posts a fixed company id to the FAQ endpoint
 * through Web_Json. The reply goes to parseResponseLogin, which adds one QuestionModel per
 * successful array entry to questionList and then sets a fresh ListAdapter over that list. Each
 * row starts collapsed and, when tapped, switches between the short question and the expanded
 * question with its answer.
 */
package com.obverio.autoplayvideosample.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionView extends AppCompatActivity {
    ListView listView;
    ListAdapter listadapter;
    TextView txtexec, txtexec_m, toolbar_heading;
    TextView username, user_emailid;
    CircleImageView imageview;
    NavigationView.OnNavigationItemSelectedListener mListener;
    NavigationView navigationView;
    ImageButton button_back;
    Toolbar dashtoolbar;
    UserInfo userInfo;
    ArrayList<QuestionModel> questionList;
    private ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout drawer;
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Overwritten by each parsed entry, so after a reply they hold the last entry's values.
     */
    String msg, error, results;

    @Override
    protected void onCreate(Bundle savedInstanceState) { //Called when the activity is first created.

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qestion_view);
        userInfo = new UserInfo(this);

        listView = (ListView) findViewById(R.id.listview);
        // Starts empty and grows only in parseResponseLogin; the adapter reads this same list
        // object.
        questionList = new ArrayList<QuestionModel>();
        questionList.clear();

        toolbar_heading = (TextView) findViewById(R.id.txttoolbarschoolname);
        toolbar_heading.setText("Frequently ask Ques");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No finish and no flags, so this screen stays on the back stack under
                // NewDashboard.
                Intent intent = new Intent(QuestionView.this, NewDashboard.class);
                startActivity(intent);

            }
        });

        username = (TextView) findViewById(R.id.user_name_ac);

        username.setText(userInfo.getusername());

        // Called after the list view and list exist, since the reply handler uses both.
        getdetails();
    }

    public void getdetails() {

        final HashMap<String, String> map = new HashMap<>();
        // The request body is a constant company id of "1".
        map.put("compid", "1");


        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String result) {

                // Any exception from parsing or from setting the adapter is caught and dropped,
                // leaving the screen as it was.
                try {

                    parseResponseLogin(result);

                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };
        new Web_Json(QuestionView.this, requestCallbacks, map).
                execute(Base_url_service.Erp_path + Base_url_service.fq);

    }

    /**
     * Each array element is one entry with error, message and result plus sno, question and
     * answer. An element whose error contains "true" toasts its result and adds nothing, and any
     * other element becomes a QuestionModel. An element missing a key is logged and skipped. A
     * reply that is not a JSON array shows a dialog that cannot be cancelled, and a null reply
     * skips parsing but still rebuilds the adapter.
     */
    private void parseResponseLogin(String result) {

        if (result != null) {

            try {
                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        Log.d("length", "length" + jsonArray.length());

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        error = jsonObject.getString("error");

                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(QuestionView.this, results, Toast.LENGTH_SHORT).show();

                        } else {

                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");


                            // Entries are appended, never replaced, so each reply adds to whatever
                            // earlier replies loaded.
                            questionList.add(new QuestionModel(jsonObject.getString("sno"),
                                    jsonObject.getString("question"),
                                    jsonObject.getString("answer")
                            ));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                new AlertDialog.Builder(QuestionView.this).setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }

        // Runs after every reply, even a null or unparsable one, so the list shows questionList as
        // it stands, which is empty if nothing parsed.
        listadapter = new ListAdapter(QuestionView.this, questionList);
        listView.setAdapter(listadapter);
    }


    /**
     * Holds the list it is given without copying, and uses the position as the item id.
     */
    public class ListAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<QuestionModel> itemlist;

        public ListAdapter(Context context, ArrayList<QuestionModel> qstn) {
            mContext = context;
            itemlist = qstn;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int i) {
            return itemlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled row when one is given and rebinds the text and listeners every time,
         * so a reused row acts on its current item. The expanded state lives only in the row's
         * views, so every bind shows the row collapsed.
         */
        @Override
        public View getView(int i, View view, ViewGroup parent) {

            if (view == null) {

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.newfilter, null);

            }
            QuestionModel questionModel = itemlist.get(i);
            TextView srno = (TextView) view.findViewById(R.id.srno);
            srno.setText(questionModel.getSrno());
            final TextView que = (TextView) view.findViewById(R.id.que);
            que.setText(questionModel.getQuestion());
            final TextView que_m = (TextView) view.findViewById(R.id.que_m);
            // que and que_m show the same question text; one is the collapsed form and the other
            // heads the expanded answer block.
            que_m.setText(questionModel.getQuestion());
            TextView ans = (TextView) view.findViewById(R.id.ans);
            ans.setText("Answer -  " + questionModel.getAnswer());

            final LinearLayout lay_ans = (LinearLayout) view.findViewById(R.id.lay_ans);
            que.setVisibility(View.VISIBLE);
            que_m.setVisibility(View.GONE);
            lay_ans.setVisibility(View.GONE);

            // The listeners capture this bind's views, so a tap swaps only this row: the collapsed
            // question hides and que_m plus the answer show, and a tap on que_m reverses it.
            que.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    que.setVisibility(View.GONE);
                    que_m.setVisibility(View.VISIBLE);
                    lay_ans.setVisibility(View.VISIBLE);

                }
            });

            que_m.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    que.setVisibility(View.VISIBLE);
                    que_m.setVisibility(View.GONE);
                    lay_ans.setVisibility(View.GONE);

                }
            });

            return view;
        }
    }
}
