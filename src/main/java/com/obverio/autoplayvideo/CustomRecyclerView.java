package com.obverio.autoplayvideo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A RecyclerView that plays the videos of its CustomViewHolder rows by itself whenever the list
 * settles: after a layout that moved rows (and the first layout), after the adapter's data
 * changes, and when scrolling becomes idle. By default every fully visible row plays; with
 * setPlayOnlyFirstVideo(true) only the first visible (even partly) row with a video plays. All
 * other rows are paused. Rows the user paused (CustomViewHolder.isPaused()) are not started; a
 * paused first row still counts as the first, so no other row starts in its place. Rows without a
 * video URL, and with setCheckForMp4(true) rows whose URL path does not end in ".mp4", are skipped.
 *
 * <p>Saved copies: with downloads on, preDownload saves each URL into the download path, under
 * the name returned by {@link #fileNameFor(String)}; a row whose URL has a saved copy there plays
 * that file instead of the URL.
 */
public class CustomRecyclerView extends RecyclerView {

    private Activity activity;
    private boolean playOnlyFirstVideo;
    private boolean checkForMp4;
    private String downloadPath;
    private boolean downloadVideos;

    /** Set when the next layout must run the autoplay choice even if no row moved. */
    private boolean autoplayWanted = true;
    /** Rows and their positions at the last autoplay choice. */
    private long lastSignature;

    private final Runnable autoplay = new Runnable() {
        @Override
        public void run() {
            playVisibleVideos();
        }
    };

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            requestAutoplay();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            requestAutoplay();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            requestAutoplay();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            requestAutoplay();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            requestAutoplay();
        }
    };

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The hosting activity. Nothing is started while it is finishing. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** true: only the first visible row with a video plays; false (default): every fully visible row. */
    public void setPlayOnlyFirstVideo(boolean playOnlyFirstVideo) {
        this.playOnlyFirstVideo = playOnlyFirstVideo;
        requestAutoplay();
    }

    /** true: only URLs whose path ends in ".mp4" (any case, query ignored) are played by autoplay. */
    public void setCheckForMp4(boolean checkForMp4) {
        this.checkForMp4 = checkForMp4;
        requestAutoplay();
    }

    /** The directory where preDownload saves videos and where saved copies are looked for. */
    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    /** Turns preDownload and the use of saved copies on or off (off by default). */
    public void setDownloadVideos(boolean downloadVideos) {
        this.downloadVideos = downloadVideos;
    }

    /**
     * With downloads on and a download path set, saves each URL on one background thread, skipping
     * URLs already saved. A copy appears under its final name only when complete; failures (for
     * example an unreachable network) are ignored.
     */
    public void preDownload(List<String> urls) {
        if (!downloadVideos || downloadPath == null || urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> toSave = new ArrayList<>(urls);
        final File dir = new File(downloadPath);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : toSave) {
                    download(url, dir);
                }
            }
        }, "CustomRecyclerView-preDownload");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        requestAutoplay();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout where no row moved (e.g. one caused by a row loading its video) changes nothing,
        // so a video the user started by hand is not paused again.
        if (autoplayWanted || signature() != lastSignature) {
            playVisibleVideos();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            playVisibleVideos();
        }
    }

    /** Scrolls made in code (scrollBy) happen without leaving the idle state. */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (getScrollState() == SCROLL_STATE_IDLE && !isComputingLayout()) {
            playVisibleVideos();
        }
    }

    /** A row leaving the list (scrolled away and recycled) is paused. */
    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof CustomViewHolder && ((CustomViewHolder) holder).isActive()) {
            ((CustomViewHolder) holder).pauseVideo();
        }
    }

    /**
     * The file name of the saved copy of url: the last segment of the URL's path, as written in
     * the URL (percent escapes kept), without query or fragment. For example
     * "https://host/v0/o/demo1.mp4?alt=media" is saved as "demo1.mp4". Returns null (no saved
     * copy) when that segment is empty, "." or "..".
     */
    static String fileNameFor(String url) {
        if (url == null) {
            return null;
        }
        String path = Uri.parse(url).getEncodedPath();
        if (path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            return null;
        }
        return name;
    }

    /** What a row with this URL loads: the saved copy when downloads are on and it exists, else the URL. */
    String sourceFor(String url) {
        if (downloadVideos && downloadPath != null) {
            String name = fileNameFor(url);
            if (name != null) {
                File saved = new File(downloadPath, name);
                if (saved.isFile() && saved.length() > 0) {
                    return saved.getAbsolutePath();
                }
            }
        }
        return url;
    }

    private void requestAutoplay() {
        autoplayWanted = true;
        removeCallbacks(autoplay);
        post(autoplay);
    }

    /** The autoplay choice; see the class comment. */
    private void playVisibleVideos() {
        if (isComputingLayout() || hasPendingAdapterUpdates()) {
            autoplayWanted = true; // the coming layout makes the choice
            return;
        }
        autoplayWanted = false;
        lastSignature = signature();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // The layout manager's children are the rows laid out now; views still animating out
        // (removed or changed rows) are children of this view only, and are paused.
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        List<CustomViewHolder> toPlay = new ArrayList<>();
        CustomViewHolder first = null;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            CustomViewHolder holder = holderOf(child);
            if (holder == null || !hasPlayableVideo(holder)) {
                continue;
            }
            if (playOnlyFirstVideo) {
                boolean visible = child.getBottom() > top && child.getTop() < bottom;
                if (visible && (first == null || holder.getLayoutPosition() < first.getLayoutPosition())) {
                    first = holder;
                }
            } else if (child.getTop() >= top && child.getBottom() <= bottom) {
                toPlay.add(holder);
            }
        }
        if (first != null) {
            toPlay.add(first);
        }
        for (int i = 0; i < getChildCount(); i++) {
            CustomViewHolder holder = holderOf(getChildAt(i));
            if (holder == null) {
                continue;
            }
            if (toPlay.contains(holder) && !holder.isPaused()) {
                holder.playVideo();
            } else if (holder.isActive()) {
                holder.pauseVideo();
            }
        }
    }

    private CustomViewHolder holderOf(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder instanceof CustomViewHolder ? (CustomViewHolder) holder : null;
    }

    /** A row still in the data with a video URL that passes the MP4 check. */
    private boolean hasPlayableVideo(CustomViewHolder holder) {
        String url = holder.getVideoUrl();
        if (url == null || url.isEmpty() || holder.getAdapterPosition() == NO_POSITION) {
            return false;
        }
        if (checkForMp4) {
            String path = Uri.parse(url).getEncodedPath();
            return path != null && path.toLowerCase(Locale.US).endsWith(".mp4");
        }
        return true;
    }

    private long signature() {
        long signature = getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            signature = 31 * signature + getChildViewHolder(child).getLayoutPosition();
            signature = 31 * signature + child.getTop();
        }
        return signature;
    }

    private static void download(String url, File dir) {
        String name = fileNameFor(url);
        if (name == null) {
            return;
        }
        File target = new File(dir, name);
        if (target.isFile()) {
            return;
        }
        File part = new File(dir, name + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            dir.mkdirs();
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            if (!part.renameTo(target)) {
                part.delete();
            }
        } catch (IOException | RuntimeException e) {
            part.delete(); // not saved; the row streams the URL
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
