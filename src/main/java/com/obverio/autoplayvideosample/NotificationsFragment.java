/*
 * Shows a list of frequently asked questions fetched from a web service; tapping a row shows its
 * answer. onCreateView inflates the screen, sets the toolbar texts and the back button, and then
 * calls getdetails, which sends the request through Web_Json. The success callback parses the JSON
 * array into questionList and sets a new ListAdapter on the list view. The adapter shows each
 * QuestionModel's serial number, question and answer, and switches between a collapsed and an
 * expanded form of the row when tapped.
 */
package com.obverio.autoplayvideosample;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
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

import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.NewDashboard;
import com.obverio.autoplayvideosample.activity.QuestionModel;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsFragment extends Fragment {


    Toolbar dashtoolbar;
    private ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout drawer;
    NavigationView navigationView;
    NavigationView.OnNavigationItemSelectedListener mListener;
    CircleImageView imageview;
    TextView user_emailid, username,toolbar_heading,txtexec,txtexec_m;
    UserInfo userInfo;
    ImageButton button_back;
    String msg,results,error;
    ListView listView;
    ListAdapter listadapter;
    ArrayList<QuestionModel> questionList;



    boolean doubleBackToExitPressedOnce = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_qestion_view, container, false);
        userInfo = new UserInfo(getActivity());
        listView = (ListView) view.findViewById(R.id.listview);
        // The list is rebuilt on each onCreateView, so a recreated view starts empty until the
        // fetch fills it.
        questionList = new ArrayList<>();
        questionList.clear();

        toolbar_heading = view.findViewById(R.id.txttoolbarschoolname);
        toolbar_heading.setText("Frequently ask Ques");
        button_back = (ImageButton)view.findViewById(R.id.button_back);
        // Back opens NewDashboard as a new activity on top of this one; it does not pop this
        // fragment.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = new Intent(getActivity(),NewDashboard.class);
                                   startActivity(intent);
            }
        });

            username = (TextView)view.findViewById(R.id.user_name_ac);
            username.setText(userInfo.getusername());
            // The fetch starts only after listView has been found, because parsing sets the
            // adapter on it.
            getdetails();
            return view;
        }

        /**
         * Posts compid=1 to the address formed by joining Erp_path and fq. The success callback
         * passes the response to parseResponseLogin, and any exception thrown there is caught and
         * dropped.
         */
        public void getdetails() {

            HashMap<String, String> map = new HashMap<>();
            map.put("compid", "1");

            new Web_Json(getActivity(), new RequestCallbacks() {
                @Override
                public void success(String response) {

                    try {

                        parseResponseLogin(response);

                    } catch (Exception e) {
                        e.getMessage();
                    }

                }
            }, map).execute(Base_url_service.Erp_path + Base_url_service.fq);
        }

        /**
         * Expects a JSON array of objects. For example,
         * [{"error":"false","message":"","result":"","sno":"1","question":"Q","answer":"A"}] adds
         * one row numbered 1. A response that is not an array shows an alert. A null response
         * skips parsing. The adapter is set in every case, so the list shows whatever questionList
         * holds.
         */
        private void parseResponseLogin(String response){

            if(response!=null){
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    for(int i=0; i<jsonArray.length();i++ ){
                        try {
                            Log.d("length","length"+jsonArray.length());
                            JSONObject jsonObject  = jsonArray.getJSONObject(i);
                            // getString throws when a key is missing. The inner catch then logs
                            // the exception and skips only this element, and the loop goes on with
                            // the next one.
                            error = jsonObject.getString("error");

                            // The test uses contains rather than equals, so any value holding the
                            // text true counts as an error, and the result text is shown as a
                            // toast.
                            if(error.contains("true")){
                                msg = jsonObject.getString("message");
                                results = jsonObject.getString("result");
                                Toast.makeText(getActivity(), results, Toast.LENGTH_SHORT).show();

                            }else{

                                // message and result must be present even on success rows. If
                                // either is missing, getString throws before the add, and the row
                                // is dropped.
                                msg = jsonObject.getString("message");
                                results = jsonObject.getString("result");

                                    questionList.add(new QuestionModel(
                                            jsonObject.getString("sno"),
                                            jsonObject.getString("question"),
                                            jsonObject.getString("answer")
                                    ));


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (JSONException e) {

                    // The OK button only closes the dialog, and the list is still set below.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("")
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
            // A new adapter is built on each parse, and it points at the same questionList.
            listadapter = new ListAdapter(getActivity(),questionList);
            listView.setAdapter(listadapter);


        }


        /**
         * Serves rows straight from the given list. The item id is the row's position.
         */
        public class ListAdapter extends BaseAdapter {

            Context mContext;
            ArrayList<QuestionModel> itemlist;

            public ListAdapter(Context mContext, ArrayList<QuestionModel> itemlist) {
                this.mContext = mContext;
                this.itemlist = itemlist;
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

            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {

                // newfilter is inflated only when no recycled row is passed in. Because the parent
                // is null, the list view's layout params are not applied at inflation.
                if(convertView == null) {

                    LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = mInflater.inflate(R.layout.newfilter, null);
                }

                QuestionModel filtermodel = itemlist.get(i);


                TextView srno = (TextView) convertView.findViewById(R.id.srno);
                srno.setText(filtermodel.getSrno());

                final TextView que = (TextView) convertView.findViewById(R.id.que);
                que.setText(filtermodel.getQuestion());

                final TextView que_m = (TextView) convertView.findViewById(R.id.que_m);
                // que and que_m both show the question: que in the collapsed state, que_m in the
                // expanded state together with the answer. Every bind shows the row collapsed, so a
                // reused row does not keep the state it had for its previous item.
                que_m.setText(filtermodel.getQuestion());

                TextView ans = (TextView) convertView.findViewById(R.id.ans);
                // The answer is shown with a fixed prefix; for example, the answer Yes is
                // displayed as "Answer -  Yes".
                ans.setText("Answer -  "+ filtermodel.getAnswer());

                final LinearLayout lay_ans =(LinearLayout)convertView.findViewById(R.id.lay_ans);
                que.setVisibility(View.VISIBLE);
                que_m.setVisibility(View.GONE);
                lay_ans.setVisibility(View.GONE);
                // Tapping the short question expands the row, and tapping the long one collapses
                // it. The listeners are set again on each bind, so they always act on the views of
                // the current row.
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
                return convertView;

            }


        }

    }
