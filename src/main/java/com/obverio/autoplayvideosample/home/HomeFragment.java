/*
 * Builds a screen with a list of video cards in an auto-playing recycler view, plus a full-screen
 * VideoView panel that can take over from any card. onCreateView looks up the views and wires the
 * toolbar buttons. It then seeds the shared modelList with one entry, starts the web request in
 * getdetails, configures the recycler and attaches the adapter. The web response reaches
 * parseResponseLogin, which appends entries to that same modelList and tells the adapter to
 * refresh. The inner adapter binds each card to a video or an image depending on its type. Its
 * click handlers switch between inline playback and the fragment's full-screen panel by toggling
 * view visibility and screen orientation.
 */
package com.obverio.autoplayvideosample.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.obverio.autoplayvideo.CustomRecyclerView;
import com.obverio.autoplayvideo.CustomViewHolder;
import com.obverio.autoplayvideo.VideoImage;
import com.obverio.autoplayvideo.VideosAdapter;
import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Webservices.Base_url_service;
import com.obverio.autoplayvideosample.activity.Player;
import com.obverio.autoplayvideosample.interfce.RequestCallbacks;
import com.obverio.autoplayvideosample.json.Web_Json;
import com.obverio.autoplayvideosample.model.VideoModel;
import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    Player player;
    TextView tvs;
    ImageView img_vols, img_playbacks;
    String msg, results;
    String error;
    UserInfo userInfo;
    AppCompatImageView userIcons;
    TextView userNames, user_emailid, toolbar_heading;
    TextView username;
    MediaController mediacontroller;
    CardView cardView;
    LinearLayout toolbar;
    boolean isMuteds;


    LinearLayout maincontainer, lay_full;
    CustomRecyclerView recyclerView;
    ImageButton full_screen, exit_full;
    ImageButton button_back;
    CircleImageView imageview;
    MediaController mc;
    private VideoView vv;
    /**
     * The one list behind the adapter: the constructor receives this same reference, so entries
     * added later by parseResponseLogin appear once notifyDataSetChanged runs, without building a
     * new adapter.
     */
    private final List<VideoModel> modelList = new ArrayList<>();
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_video, container, false);
        // Binds against the host activity rather than the inflated view v, which is why every view
        // below is looked up with findViewById on v instead.
        ButterKnife.bind(getActivity());
        userInfo = new UserInfo(getActivity());
        final Picasso picasso = Picasso.with(getActivity());
        mc = new MediaController(getActivity());
        maincontainer = (LinearLayout) v.findViewById(R.id.main_container);
        vv = (VideoView) v.findViewById(R.id.vv);
        exit_full = (ImageButton) v.findViewById(R.id.exit_full);
        full_screen = (ImageButton) v.findViewById(R.id.full_screen);
        img_vols = (ImageView) v.findViewById(R.id.img_vol);


        toolbar = (LinearLayout) v.findViewById(R.id.toolbar);

        recyclerView = (CustomRecyclerView) v.findViewById(R.id.rv_home);
        player = new Player(getActivity());
        mediacontroller = new MediaController(getActivity());
        // Anchored to vv; this is the controller the full-screen handler attaches to vv before
        // starting playback there.
        mediacontroller.setAnchorView(vv);
        toolbar = (LinearLayout) v.findViewById(R.id.toolbar);
        // lay_full is the full-screen panel: the card fullscreen handler makes it visible and
        // exit_full hides it again.
        lay_full = (LinearLayout) v.findViewById(R.id.card_view);
        tvs = (TextView) v.findViewById(R.id.tv);
        img_vols = (ImageView) v.findViewById(R.id.img_vol);
        img_playbacks = (ImageView) v.findViewById(R.id.img_playback);
        userIcons = (AppCompatImageView) v.findViewById(R.id.fb_user_icon);
        userNames = (TextView) v.findViewById(R.id.fb_user_name);

        img_vols.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.mute();
            }
        });

        exit_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves full screen: back to portrait, hides the exit button and the full-screen
                // panel, shows the list and the toolbar again and stops the full-screen VideoView.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                exit_full.setVisibility(View.GONE);
                lay_full.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                vv.stopPlayback();

            }
        });
        // replaces the mute listener above with one that does nothing
        img_vols.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        username = (TextView) v.findViewById(R.id.user_name_ac);
        username.setText(userInfo.getusername());
        // Only starts the request; the results are added to modelList later, in
        // parseResponseLogin.
        getdetails();
//adding some video models
        modelList.add(new VideoModel("https://firebasestorage.googleapis.com/v0/b/flickering-heat-5334.appspot.com/o/demo1.mp4?alt=media&token=f6d82bb0-f61f-45bc-ab13-16970c7432c4", "http://res.cloudinary.com/krupen/video/upload/w_300,h_150,c_crop,q_70,so_0/v1481795681/2_rp0zyy.jpg", "Video12", "Free"));
//creating an object of our adapter
        AutoPlayVideoAdapter adapter = new AutoPlayVideoAdapter(modelList, picasso, getActivity());
//LayoutManager for our recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
//Assigning our layout manager to our recyclerView
        recyclerView.setLayoutManager(manager);
//Setting the item animator for our recyclerView
        recyclerView.setItemAnimator(new DefaultItemAnimator());
//Setting the activity reference on our recyclerView
        recyclerView.setActivity(getActivity());

//if you want only the first video to auto play then pass true, else false (default)
        recyclerView.setPlayOnlyFirstVideo(true);
        recyclerView.setCheckForMp4(false);
        recyclerView.setDownloadPath(Environment.getExternalStorageDirectory() + "/MyVideo");
//to download the videos so that can cache them
        recyclerView.setDownloadVideos(true);
//pre loading the videos, optional
        List<String> preLoadList = new ArrayList<>();
        // Only URLs that are non-null and contain "http" are queued, so a null or local path is
        // skipped; at this point the list holds just the seeded entry, so entries from the web
        // response are not pre-downloaded here.
        for (VideoModel model : modelList) {
            if (model.getVideo_url() != null && model.getVideo_url().contains("http"))
                preLoadList.add(model.getVideo_url());
        }
        recyclerView.preDownload(preLoadList);
//setting our adapter to recyclerView
        recyclerView.setAdapter(adapter);
        return v;
    }


    /**
     * Adapter over the fragment's modelList; every position uses view type 0 and a MyViewHolder
     * inflated from single_card.
     */
    public class AutoPlayVideoAdapter extends VideosAdapter {
        private final List<VideoModel> list;
        private final Picasso picasso;
        private final Context context;
        MediaController mediaController;
        private String TAG = "AutoPlayVideoAdapter";

        public AutoPlayVideoAdapter(List<VideoModel> list, Picasso picasso, Context context) {
            this.list = list;
            this.picasso = picasso;
            this.context = context;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_card, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            holder1.userName.setText(list.get(position).getName());
            holder1.type.setText(list.get(position).getType());
            // Worked example: position 0 with name "Video12" gives "5 minutes from now・VIDEO12",
            // since the minutes are position plus 5 and the name is upper-cased.
            holder1.tv.setText(String.format("%s・%s", (position + 5) + " minutes from now", list.get(position).getName().toUpperCase()));

            // Every card gets the same local profile drawable; RGB_565 stores 2 bytes per pixel
            // instead of 4 for ARGB_8888, at the cost of alpha.
            picasso.load(R.drawable.profile).config(Bitmap.Config.RGB_565).into(holder1.userIcon);

            // Only type "Free" (any case) gives the holder a video URL; any other type, such as
            // "Paid", sets just the image URL.
            if (list.get(position).getType().equalsIgnoreCase("Free")) {
                holder.setVideoUrl(list.get(position).getVideo_url());
            } else {
                holder.setImageUrl(list.get(position).getImage_url());
            }
            // Looping is requested for every holder, whichever URL was set above.
            holder.setLooping(true);
            // Play/pause toggle driven by the holder's current playing state; setPaused keeps the
            // holder's paused flag in step with the user's choice.
            holder1.img_playback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (holder.isPlaying()) {
                        holder.pauseVideo();
                        holder.setPaused(true);
                    } else {
                        holder.playVideo();
                        holder.setPaused(false);
                    }
                }
            });

            // Opens full screen only while the card is playing: the inline video is paused, any
            // earlier full-screen playback is stopped before the new path is set, the list and
            // toolbar are hidden and the orientation goes landscape; exit_full undoes each of
            // these steps. If the card is not playing, it just resumes inline playback.
            holder1.fullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (holder.isPlaying()) {
                        holder.pauseVideo();
                        holder.setPaused(true);
                        vv.stopPlayback();
                        recyclerView.setVisibility(View.GONE);
                        lay_full.setVisibility(View.VISIBLE);
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        toolbar.setVisibility(View.GONE);
                        exit_full.setVisibility(View.VISIBLE);
                        vv.setMediaController(mediacontroller);
                        vv.setVideoPath(holder.getVideoUrl());
                        vv.requestFocus();
                        vv.start();

                    } else {
                        exit_full.setVisibility(View.GONE);
                        holder.playVideo();
                        holder.setPaused(false);
                    }
                }
            });

            // Applies the opposite of the current state, then flips the flag. Example: isMuted
            // false leads to muteVideo and the ic_mute icon, and isMuted becomes true.
            holder1.img_vol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (holder1.isMuted) {
                        holder.unmuteVideo();
                        holder1.img_vol.setImageResource(R.drawable.ic_unmute);
                    } else {
                        holder.muteVideo();
                        holder1.img_vol.setImageResource(R.drawable.ic_mute);
                    }

                    holder1.isMuted = !holder1.isMuted;

                }
            });
            // Both branches set visibility explicitly because holders are recycled, so a card
            // bound without a video URL must not keep controls shown for an earlier item.
            if (list.get(position).getVideo_url() == null) {
                holder1.img_vol.setVisibility(View.GONE);
                holder1.img_playback.setVisibility(View.GONE);

            } else {
                holder1.img_vol.setVisibility(View.VISIBLE);
                holder1.img_playback.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        public class MyViewHolder extends CustomViewHolder {

            final TextView tv, userName, type;
            final VideoImage autovideo;
            final ImageView img_vol, img_playback;
            final ImageView fullscreen;
            final AppCompatImageView userIcon;
            /**
             * Per-holder mute choice, false by default; videoStarted reads it to reapply muting
             * each time playback starts.
             */
            boolean isMuted;


            public MyViewHolder(View itemView) {
                super(itemView);

                tv = (TextView) ButterKnife.findById(itemView, R.id.tv);
                img_vol = (ImageView) ButterKnife.findById(itemView, R.id.img_vol);
                img_playback = (ImageView) ButterKnife.findById(itemView, R.id.img_playback);
                userIcon = (AppCompatImageView) ButterKnife.findById(itemView, R.id.fb_user_icon);
                userName = (TextView) ButterKnife.findById(itemView, R.id.fb_user_name);
                type = (TextView) ButterKnife.findById(itemView, R.id.fb_user_type);
                autovideo = (VideoImage) ButterKnife.findById(itemView, R.id.autoplay);
                fullscreen = (ImageView) ButterKnife.findById(itemView, R.id.img_full);
                mediaController = new MediaController(context);


            }

            /**
             * Switches the play icon to pause and reapplies the holder's mute choice, so a card
             * muted earlier stays muted when it starts again.
             */
            @Override
            public void videoStarted() {
                super.videoStarted();
                img_playback.setImageResource(R.drawable.ic_pause);
                if (isMuted) {
                    muteVideo();
                    img_vol.setImageResource(R.drawable.ic_mute);
                } else {
                    unmuteVideo();
                    img_vol.setImageResource(R.drawable.ic_unmute);
                }

            }

            /**
             * Swaps the icon back to play; the play/pause and fullscreen handlers both pause
             * through this method, so the icon updates in both cases.
             */
            @Override
            public void pauseVideo() {
                super.pauseVideo();
                img_playback.setImageResource(R.drawable.ic_play);
            }
        }

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Posts a single parameter, compid set to 1, to the path joined from Base_url_service. The
     * success callback passes the body to parseResponseLogin, and any exception thrown while
     * parsing is caught there so it does not escape the callback.
     */
    public void getdetails() {
        HashMap<String, String> hashMap = new HashMap<>();


        hashMap.put("compid", "1");


        new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseResponseLogin(response);
                } catch (Exception e) {
                    e.getMessage();

                }
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.videoshow);


    }

    /**
     * Expects a JSON array of objects, each with error, message and result. For every object whose
     * error string does not contain "true", it adds a VideoModel built from Column1, Name and
     * type, with a fixed thumbnail. Example: an element with error "false", Name "A" and type
     * "Free" adds one playable card named A.
     */
    private void parseResponseLogin(String response) {
        try {
            // A null response changes nothing: no entries are added, no refresh happens and no
            // dialog is shown.
            if (response != null) {
                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.d("length", "length" + jsonArray.length());
                    // Each element has its own try, so one element missing a key (for example no
                    // "error") is logged and skipped while the remaining elements are still read.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        } else {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                            //adding some video models

                            modelList.add(new VideoModel(jsonObject.getString("Column1"), "http://res.cloudinary.com/krupen/video/upload/w_300,h_150,c_crop,q_70,so_0/v1481795681/2_rp0zyy.jpg", jsonObject.getString("Name"), jsonObject.getString("type")));

                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Refreshes once after the loop, even if every element was an error entry and
                // nothing was added.
                recyclerView.getAdapter().notifyDataSetChanged();

            }

        } catch (JSONException e) {
            //notifying the user of the response error
            new AlertDialog.Builder(getActivity()).setTitle("")
                    .setMessage("Uh-Oh something went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        // The OK handler is empty, and setCancelable(false) means the only way to
                        // close the dialog is this button.
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .show();
            // Reached only when the whole response fails to parse as an array, for example a JSON
            // object, after the alert has been shown.
            e.printStackTrace();

        }

    }
}
