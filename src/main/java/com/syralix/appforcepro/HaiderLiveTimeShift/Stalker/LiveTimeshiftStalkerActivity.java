package com.syralix.appforcepro.HaiderLiveTimeShift.Stalker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.syralix.appforcepro.R;

import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.core.ActionRunnable;
import app.core.ActivityHolder;
import androidx.fragment.app.FragmentActivity;
import app.core.LiveTimeshiftClickListener;
import app.core.LiveTimeshiftResponseHandler;
import app.core.MultiModeAdapter;
import app.core.PlaybackTaskRunnable;
import app.core.StalkerRequest;
import app.core.AppConfig;
import app.core.TaskArgs;
import app.core.VideoItem;

/**
 * Time-shift player for a channel of a Stalker portal. The channel comes in the intent extras
 * (chid, chName, chArchive, chArchiveDuration, chDesc, chCat, chlogo, chNum). The archive link is
 * asked for first (PlaybackTaskRunnable kind 9); its programme list then arrives either from the
 * Xtream player_api behind the link (openPlayerApi, getTimeshiftUrl) or from the portal's EPG pages
 * (LiveEpgTask), and resumeProgram plays the programme that is on now from its start.
 */
public class LiveTimeshiftStalkerActivity extends FragmentActivity {
    public static int instanceCount;

    public int channelId;
    public int streamId;
    public String channelName;
    public String channelArchive;
    public int archiveDuration;
    public String channelDesc;
    public String channelCategory;
    public String channelLogo;
    public String channelNumber;

    public String streamUsername;
    public String streamPassword;
    public HashMap requestParams;
    public String requestTag = "LiveTimeshiftStalker";

    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public final ArrayList<String> dateKeys = new ArrayList<>();
    public final ArrayList<String> searchedNames = new ArrayList<>();
    public final HashMap<String, Vector<VideoItem>> epgByDate = new HashMap<>();
    public final HashMap<String, VideoItem> itemsById = new HashMap<>();
    public Vector<VideoItem> pageItems = new Vector<>();
    public final VideoItem currentItem = new VideoItem();
    public String currentQuery;
    public String currentEndTime;
    public String nowPlayingDate;
    public String nowPlayingEnd;
    public String endDay;
    public String endTime;
    public String defaultText;
    public String resolution;
    public String selectedFormat;

    public boolean busy;
    public boolean matchFound;
    public boolean programPending = true;
    public boolean isInForeground;
    public boolean isLocked;
    public boolean controlsShown;
    public boolean exitDeclined;
    public boolean followRedirects = true;
    public boolean m3u8Enabled;
    public boolean smallQualityIcon;
    public int formatIndex;
    public int playerRetryCount;
    public int retryCount;

    public SharedPreferences prefs;
    public SharedPreferences bannerPrefs;
    public ExoPlayer player;
    public MultiModeAdapter formatAdapter;
    public Dialog exitDialog;

    public final Handler uiHandler = new Handler();
    public final Handler progressHandler = new Handler();
    public final Handler timeoutHandler = new Handler();
    public Runnable hideLoaderTask;
    public Runnable progressRunnable;
    public Runnable timeoutRunnable;

    public View contentLayout;
    public TextView emptyText;
    public View loadingView;
    public View endStateView;
    public View pauseOverlay;
    public View infoOverlay;
    public ImageView playPauseButton;
    public ImageView qualityIcon;
    public TextView resolutionText;
    public View focusView;
    public View topPanel;
    public View bottomPanel;
    public View bottomControls;
    public View infoPanel;
    public TextView infoTitle;
    public View expandedPanel;
    public TextView expandedTitle;

    /**
     * The URL now playing, kept for retryPlayback.
     */
    private String playingUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_timeshift_stalker);
        instanceCount++;
        channelId = getIntent().getIntExtra("chid", 0);
        streamId = channelId;
        channelName = getIntent().getStringExtra("chName");
        channelArchive = getIntent().getStringExtra("chArchive");
        archiveDuration = getIntent().getIntExtra("chArchiveDuration", 0);
        channelDesc = getIntent().getStringExtra("chDesc");
        channelCategory = getIntent().getStringExtra("chCat");
        channelLogo = getIntent().getStringExtra("chlogo");
        channelNumber = getIntent().getStringExtra("chNum");
        defaultText = channelName;
        currentQuery = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        prefs = getSharedPreferences("Banner_Time_Pref", 0);
        bannerPrefs = prefs;
        m3u8Enabled = prefs.getBoolean("M3U8_FORMAT_PREF", true);
        selectedFormat = m3u8Enabled ? ".m3u8" : ".ts";
        smallQualityIcon = !getResources().getBoolean(R.bool.isTablet);

        contentLayout = findViewById(R.id.timeshift_content_layout);
        emptyText = (TextView) findViewById(R.id.no_recordings_text);
        loadingView = findViewById(R.id.connecting_indicator_player);
        endStateView = findViewById(R.id.timeshift_end_state);
        pauseOverlay = findViewById(R.id.pause_overlay);
        infoOverlay = findViewById(R.id.info_overlay);
        playPauseButton = (ImageView) findViewById(R.id.play_pause_button);
        qualityIcon = (ImageView) findViewById(R.id.quality_icon);
        resolutionText = (TextView) findViewById(R.id.resolution_text);
        focusView = findViewById(R.id.timeshift_focus_view);
        topPanel = findViewById(R.id.timeshift_top_panel);
        bottomPanel = findViewById(R.id.timeshift_bottom_panel);
        bottomControls = findViewById(R.id.timeshift_bottom_controls);
        infoPanel = findViewById(R.id.timeshift_info_panel);
        infoTitle = (TextView) findViewById(R.id.timeshift_info_title);
        expandedPanel = findViewById(R.id.timeshift_expanded_panel);
        expandedTitle = (TextView) findViewById(R.id.timeshift_expanded_title);
        findViewById(R.id.player_view).setOnClickListener(new LiveTimeshiftClickListener(this, 3));
        findViewById(R.id.timeshift_menu_button).setOnClickListener(new LiveTimeshiftClickListener(this, 2));

        hideLoaderTask = () -> {
            loadingView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        };
        progressRunnable = () -> {
            new ActionRunnable(9, this).run();
            progressHandler.postDelayed(progressRunnable, 1000);
        };
        timeoutRunnable = this::retryPlayback;

        initPlayer();
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new PlaybackTaskRunnable(channelId, 9, this)).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        isInForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isInForeground = false;
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        progressHandler.removeCallbacks(progressRunnable);
        timeoutHandler.removeCallbacks(timeoutRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.catchup_exit_player_dialog);
        exitDialog.findViewById(R.id.exit_ok_button).setOnClickListener(new LiveTimeshiftClickListener(this, 0));
        exitDialog.findViewById(R.id.exit_cancel_button).setOnClickListener(new LiveTimeshiftClickListener(this, 1));
        exitDialog.show();
    }

    public final void initPlayer() {
        player = new ExoPlayer.Builder(this).build();
        ((StyledPlayerView) findViewById(R.id.player_view)).setPlayer(player);
        player.addListener(new ActivityHolder(this, 7));
    }

    public final void resetPlayer() {
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
    }

    public final void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    public final void onPlayerReady() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        loadingView.setVisibility(View.GONE);
        endStateView.setVisibility(View.GONE);
    }

    public final void retryPlayback() {
        if (playingUrl != null) {
            play(this, playingUrl);
        }
    }

    public final void finishPlayback() {
        stopPlayer();
        finish();
    }

    /**
     * Leaves the recording; the live channel plays again in the screen below.
     */
    public final void goToLive() {
        finishPlayback();
    }

    /**
     * The recording played to its end: the following programme plays next, or the screen goes
     * back to live when there is none.
     */
    public final void sendCurrentTimeRequest() {
        if (!isAtLastProgram(this) && !isNextProgramUnavailable(this)) {
            playNextProgram(this);
        } else {
            goToLive();
        }
    }

    public final void updateTimeline() {
        if (player != null) {
            TextView timeText = (TextView) findViewById(R.id.timeshift_current_time);
            if (timeText != null) {
                long seconds = player.getCurrentPosition() / 1000;
                timeText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
            }
        }
    }

    /**
     * "2024-1-5" becomes "2024-01-05"; text that is no date is returned as given.
     */
    public final String normalizeQuery(String query) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            return format.format(format.parse(query));
        } catch (Exception e) {
            return query;
        }
    }

    /**
     * Lets the redirect lookups reach https hosts whose certificates the device does not know.
     */
    @SuppressLint({"TrustAllX509TrustManager", "BadHostnameVerifier"})
    public final void configureHttps() {
        try {
            TrustManager[] trustAll = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustAll, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads server_info from the player_api behind the archive link.
     */
    public static void openPlayerApi(LiveTimeshiftStalkerActivity activity, String url) {
        StalkerRequest request = new StalkerRequest(activity, 0, url, new LiveTimeshiftResponseHandler(activity, 2), new LiveTimeshiftResponseHandler(activity, 2), 0);
        request.setShouldCache(false);
        Volley.newRequestQueue(activity).add(request);
    }

    /**
     * Posts requestParams (get_simple_data_table) to the player_api of the given server.
     */
    public static void getTimeshiftUrl(LiveTimeshiftStalkerActivity activity, String url) {
        if (!url.contains("player_api.php")) {
            url = url + "/player_api.php";
        }
        StalkerRequest request = new StalkerRequest(activity, 1, url, new LiveTimeshiftResponseHandler(activity, 0), new LiveTimeshiftResponseHandler(activity, 1), 0);
        request.setShouldCache(false);
        Volley.newRequestQueue(activity).add(request);
    }

    /**
     * Plays currentItem from its start.
     */
    public static void resumeProgram(LiveTimeshiftStalkerActivity activity) {
        try {
            Date start = activity.dateTimeFormat.parse(activity.currentItem.startTime);
            Date end = activity.dateTimeFormat.parse(activity.currentItem.endTime);
            activity.endDay = activity.currentItem.endTime.split(" ")[0];
            activity.endTime = activity.currentItem.endTime.split(" ")[1];
            int minutes = (int) ((end.getTime() - start.getTime()) / 60000L);
            String startStamp = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.ENGLISH).format(start);
            String url = AppConfig.searchQuery + "/timeshift/" + AppConfig.liveCategory + "/" + AppConfig.movieCategory + "/" + minutes + "/" + startStamp + "/" + activity.streamId + activity.selectedFormat;
            if (activity.infoTitle != null) {
                activity.infoTitle.setText(activity.currentItem.title);
            }
            play(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the URL's redirects off the UI thread (TaskArgs kind 10), then plays it.
     */
    private static void play(LiveTimeshiftStalkerActivity activity, String url) {
        activity.playingUrl = url;
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.timeoutHandler.removeCallbacks(activity.timeoutRunnable);
        activity.timeoutHandler.postDelayed(activity.timeoutRunnable, 30000);
        new Thread(new TaskArgs(10, activity, url)).start();
    }

    private static Vector<VideoItem> programmesOfDay(LiveTimeshiftStalkerActivity activity) {
        Vector<VideoItem> list = activity.epgByDate.get(activity.currentItem.startTime.split(" ")[0]);
        return list != null ? list : new Vector<>();
    }

    private static int indexOfCurrent(Vector<VideoItem> list, VideoItem item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(item.id)) {
                return i;
            }
        }
        return -1;
    }

    private static VideoItem nextProgram(LiveTimeshiftStalkerActivity activity) {
        Vector<VideoItem> list = programmesOfDay(activity);
        int index = indexOfCurrent(list, activity.currentItem);
        if (index >= 0 && index + 1 < list.size()) {
            return list.get(index + 1);
        }
        int day = activity.dateKeys.indexOf(activity.currentItem.startTime.split(" ")[0]);
        if (day >= 0 && day + 1 < activity.dateKeys.size()) {
            Vector<VideoItem> next = activity.epgByDate.get(activity.dateKeys.get(day + 1));
            if (next != null && !next.isEmpty()) {
                return next.get(0);
            }
        }
        return null;
    }

    public static boolean isAtLastProgram(LiveTimeshiftStalkerActivity activity) {
        return nextProgram(activity) == null;
    }

    /**
     * True when the following programme has not started yet, so nothing of it is recorded.
     */
    public static boolean isNextProgramUnavailable(LiveTimeshiftStalkerActivity activity) {
        VideoItem next = nextProgram(activity);
        try {
            return next == null || activity.dateTimeFormat.parse(next.startTime).after(new Date());
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean hasNoRecording(LiveTimeshiftStalkerActivity activity) {
        return activity.epgByDate.isEmpty();
    }

    public static void playNextProgram(LiveTimeshiftStalkerActivity activity) {
        VideoItem next = nextProgram(activity);
        if (next == null) {
            activity.goToLive();
            return;
        }
        activity.currentItem.id = next.id;
        activity.currentItem.startTime = next.startTime;
        activity.currentItem.endTime = next.endTime;
        activity.currentItem.title = next.title;
        activity.currentItem.description = next.description;
        activity.currentItem.nowPlaying = next.nowPlaying;
        activity.currentItem.archiveMark = next.archiveMark;
        activity.currentItem.realId = next.realId;
        resumeProgram(activity);
    }

    /**
     * Lists the stream formats (.m3u8, .ts) to pick from.
     */
    public static void openTimeshiftMenu(LiveTimeshiftStalkerActivity activity) {
        ArrayList<String> formats = new ArrayList<>();
        formats.add(".m3u8");
        formats.add(".ts");
        activity.formatAdapter = new MultiModeAdapter(activity, activity, formats);
        Dialog dialog = new Dialog(activity);
        ListView list = new ListView(activity);
        list.setAdapter(activity.formatAdapter);
        dialog.setContentView(list);
        dialog.show();
    }

    public static void onTimerTick(LiveTimeshiftStalkerActivity activity) {
        activity.updateTimeline();
    }
}
