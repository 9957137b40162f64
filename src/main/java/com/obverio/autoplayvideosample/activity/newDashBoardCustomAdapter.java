/*
 * Binds a fixed eight-row dashboard list. Each row shows a name and an image URL taken by position
 * from two parallel lists. A tap is routed by the row's displayed text: "Video", "F&Q" and
 * "Shoping" each start an activity, and five other labels show an "Under Process" toast. Each
 * `ViewHolder` reads the user's details from `UserInfo` and the "MyPref" preferences when it is
 * created.
 */
package com.obverio.autoplayvideosample.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.activity.shopping.Shopping;
import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class newDashBoardCustomAdapter extends RecyclerView.Adapter<newDashBoardCustomAdapter.ViewHolder>
{
    private LayoutInflater inflater;
    ArrayList<String> item_name;
    ArrayList<String> item_image_path;

    String strstudentid,strschoolid,strusertype;
    UserInfo userInfo;
    ArrayList<String> UserType;
    String salt="";


    String api_key="";

    ArrayList<String> Month;
    int listresponse;
    String results,msg,error;
    NotificationManager notificationManager;
     ArrayList<String> feedate;
    ArrayList<String> receiptno;
    ArrayList<String> leaveid;
    ArrayList<String> Fromdate;
    ArrayList<String> Todate;
    ArrayList<String> Reason;
    ArrayList<String> status;
    ArrayList<String> Paid;
    String selectedFromList;

    Activity context;
    // data is passed into the constructor
    public newDashBoardCustomAdapter(Activity context , ArrayList<String> item_name,ArrayList<String> item_image_path)
    {
        this.context=context;
        this.item_name=item_name;
        this.item_image_path=item_image_path;
        // The inflater comes from the `Activity`, so rows are inflated with that activity's theme.
        this.inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Passing `parent` with `false` lets the row take the parent's layout params, while
        // `RecyclerView` itself attaches the view.
        View view = inflater.inflate(R.layout.dashlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position)
    {
        userInfo=new UserInfo(context);

        // Because `getItemCount` is fixed at 8, the lists may be shorter than the position; the
        // `IndexOutOfBoundsException` is caught and the title is blanked. Example: with six names,
        // rows 6 and 7 show empty text.
        try
        {
            holder.myTextView.setText(item_name.get(position));
        }
        catch (Exception e)
        {
            holder.myTextView.setText("");
        }
       String item_image_url="";
       try
       {
           item_image_url=item_image_path.get(position);
       }
       catch (Exception e)
       {

       }

        // A null list entry skips image loading; any exception from Picasso is caught and the row
        // is still shown.
        if(item_image_url!=null)
        {
            try
            {

                Log.e("item_image_url=",item_image_url);
                Picasso.with(context)
                        .load(item_image_url)
                        .into(holder.myImageView);

            }
            catch (Exception e)
            {
            }
        }
        // The listener is reattached on every bind, replacing the previous one, and it reads the
        // title at click time, so it follows whatever text the holder currently shows.
        holder.dash_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String,String>postval=new HashMap<>();
                Calendar calendar = Calendar.getInstance();
                selectedFromList= holder.myTextView.getText().toString();

                // Labels are compared after trimming and with exact case. Example: " Video " opens
                // `MainActivity`, while "video" or a blank title matches nothing and the tap does
                // nothing.
                if (selectedFromList.trim().equals("Video"))
                {
                    Intent intent=new Intent(context,com.obverio.autoplayvideosample.MainActivity.class);
                    context.startActivity(intent);

                }
                else if (selectedFromList.trim().equals("F&Q"))
                {
                    Intent intent=new Intent(context,QuestionView.class);
                    context.startActivity(intent);
                }

                else if (selectedFromList.trim().equals("Shoping"))
                {
                    Intent intent=new Intent(context,Shopping.class);
                    context.startActivity(intent);
                }else if (selectedFromList.trim().equals("Subcribe Video"))
                {
                    Toast.makeText(context, "Under Process", Toast.LENGTH_SHORT).show();
                }

                else if (selectedFromList.trim().equals("Chat"))
                {
                    Toast.makeText(context, "Under Process", Toast.LENGTH_SHORT).show();
                }
                else if (selectedFromList.trim().equals("YouTube"))
                {
                    Toast.makeText(context, "Under Process", Toast.LENGTH_SHORT).show();
                }

                else if (selectedFromList.trim().equals("My Account"))
                {

                    Toast.makeText(context, "Under Process", Toast.LENGTH_SHORT).show();

                }else if (selectedFromList.trim().equals("My Profile"))
                {
                    Toast.makeText(context, "Under Process", Toast.LENGTH_SHORT).show();

                }
            }
        });


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Always reports eight rows, whatever the sizes of `item_name` and `item_image_path`.
        return 8;
    }


    /**
     * Being an inner class, it reads the adapter's `context` field for `UserInfo` and
     * `SharedPreferences`.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        ImageView myImageView;
        TextView myTextView;
        LinearLayout dash_layout;
        UserInfo userInfo;
        ArrayList<String> worldlist,modelist, modeid, sectionlist,classidlist;
        String strstudentid, strschoolid,regmobileno,strschoolname;
        String stryearid = "";
        String strusertype = "";
        int countusertype = 0, strstaffid = 0;
        String userid = "";
        SharedPreferences pref;
        LinearLayout toolbar_linear_layout;
        View v;
        TextView notifycount;
        RecyclerView listappdash;
        boolean isParent = false;
        boolean isTeacher = false;
        boolean isAdmin = false;
        /**
         * Looks up the icon, title and clickable container from the `dashlist` layout by id. It
         * then loads the user profile and the role flags; any missing preference key falls back to
         * 0 or false.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
            myTextView = (TextView) itemView.findViewById(R.id.txtmaintitle);
            dash_layout = (LinearLayout) itemView.findViewById(R.id.dash_layout);
            userInfo = new UserInfo(context);
            classidlist = new ArrayList<String>();
            worldlist = new ArrayList<String>();
            modelist = new ArrayList<String>();
            modeid = new ArrayList<String>();
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            // `userid` and `strstudentid` both hold `EmpId()` converted to text.
            userid = String.valueOf(userInfo.EmpId());
            sectionlist = new ArrayList<String>();
            regmobileno = userInfo.getmobileno();
            stryearid = userInfo.YearId();

            strschoolname = userInfo.schoolname();
            strschoolid = userInfo.SchoolID();
            strstudentid = String.valueOf(userInfo.EmpId());
            strusertype = userInfo.getuserType();
            countusertype = sharedPreferences.getInt("count_usertype", 0);
            strstaffid = sharedPreferences.getInt("Staff_id", 0);
            isAdmin = sharedPreferences.getBoolean("isadmin", false);
            isTeacher = sharedPreferences.getBoolean("isteacher", false);
            isParent = sharedPreferences.getBoolean("isparent", false);

        }

        @Override
        public void onClick(View v) {

        }


    }

}
