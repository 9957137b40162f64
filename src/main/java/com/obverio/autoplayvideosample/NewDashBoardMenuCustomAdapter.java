/*
 * Binds a grid of menu cells, each showing a title and a picture, from two parallel lists of names
 * and image URLs. The name list sets the row count. A row's picture comes from the same position
 * in the URL list and is loaded with Picasso. Each ViewHolder reads the stored user, school and
 * role details from UserInfo and the MyPref preferences when it is created. Its onClick has an
 * empty body.
 */
package com.obverio.autoplayvideosample;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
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

import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewDashBoardMenuCustomAdapter extends RecyclerView.Adapter<NewDashBoardMenuCustomAdapter.ViewHolder> {

    Activity context;
    private LayoutInflater inflater;

    ArrayList<String> Todate,Fromdate,Month,Paid,status,leaveid,feedate,receiptno,UserType,Reason;
    ArrayList<String> item_name,item_image_path;
    String selectedFromList;
    UserInfo userInfo;
    String msg,results,error;
    int listresponse;


    String Registration_Id,salt="",api_key="";
    NotificationManager notificationManager;
// data is passed into the constructor

    public NewDashBoardMenuCustomAdapter(Activity context, ArrayList<String> item_name, ArrayList<String> item_image_path) {



        // Both lists are kept by reference, so they are read as they stand each time a row is
        // bound.
        this.context=context;
        this.item_name=item_name;
        this.item_image_path=item_image_path;
        // The inflater is taken from the activity once and used for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent is passed so the row gets its layout params, but the row is not attached
        // here; RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.dashlist, parent, false);
        return new NewDashBoardMenuCustomAdapter.ViewHolder(view);


    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull NewDashBoardMenuCustomAdapter.ViewHolder holder, int position) {
        userInfo = new UserInfo(context);

        try
        {
            // Any exception while reading the name, such as an index past the list, leaves the
            // title blank instead of stopping the bind.
            holder.myTextView.setText(item_name.get(position));
        }
        catch (Exception e)
        {
            holder.myTextView.setText("");

        }


        // If item_image_path is shorter than item_name, the URL stays empty for the extra rows. An
        // empty path makes Picasso throw and the catch below swallows it. The image view is
        // cleared first, so such a row does not keep a recycled row's picture.
        Picasso.with(context).cancelRequest(holder.myImageView);
        holder.myImageView.setImageDrawable(null);
        String item_image_url ="";
        try
        {
            item_image_url = item_image_path.get(position);
        }
        catch (Exception e)
        {

        }
        // A null entry in the URL list skips loading and leaves the image view cleared.
        if(item_image_url!=null)
        {
            try
            {
                Log.e("item_image_url=",item_image_url);
                Picasso.with(context).load(item_image_url).into(holder.myImageView);
            }
            catch (Exception e)
            {

            }
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count is the size of the name list. If the URL list is longer, its extra entries
        // are never shown.
        return item_name.size();
    }



    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView myImageView;
        TextView myTextView,notifycount;
        RecyclerView listappdash;
        LinearLayout toolbar_linear_layout;

        String stryearid="",strusertype="";
        int countusertype=0;
        int strstaffid=0;
        String userid="";
        boolean isParent=false,isTeacher=false,isAdmin=false;
        LinearLayout dash_layout;
        String regmobileno,strschoolname,strschoolid,strstudentid;
        UserInfo userInfo;
        ArrayList<String> classidlist,worldlist,modelist,modeid,sectionlist;
        SharedPreferences pref;

        View v;

        public ViewHolder(View itemView) {
            super(itemView);
            myImageView = itemView.findViewById(R.id.imgicon);
            myTextView = itemView.findViewById(R.id.txtmaintitle);
            dash_layout = itemView.findViewById(R.id.dash_layout);

            // context is the adapter's activity. It is reachable here because ViewHolder is an
            // inner, non-static class.
            userInfo = new UserInfo(context);
            classidlist = new ArrayList<>();
            worldlist = new ArrayList<>();
            modelist = new ArrayList<>();
            modeid = new ArrayList<>();
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", context.MODE_PRIVATE);
            userid = String.valueOf(userInfo.EmpId());
            sectionlist = new ArrayList<>();

            regmobileno = userInfo.getmobileno();
            stryearid = userInfo.YearId();
            strschoolname = userInfo.schoolname();
            strschoolid = userInfo.SchoolID();
            strstudentid = String.valueOf(userInfo.EmpId());
            strusertype = userInfo.getuserType();
            // Missing keys fall back to 0 or false.
            countusertype = sharedPreferences.getInt("count_usertype", 0);
            strstaffid = sharedPreferences.getInt("Staff_id", 0);
            isAdmin = sharedPreferences.getBoolean("isadmin", false);
            isTeacher = sharedPreferences.getBoolean("isteacher", false);
            isParent = sharedPreferences.getBoolean("isparent", false);

        }

        @Override
        public void onClick(View view) {

        }
    }



}
