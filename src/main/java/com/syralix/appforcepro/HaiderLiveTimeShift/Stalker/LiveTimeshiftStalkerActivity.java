/*
 * Timeshift screen for a Stalker portal channel. onCreate reads the channel extras and starts
 * PlaybackTaskRunnable kind 9, which asks the portal for the channel's archive link: a
 * "now.m3u8" link hands over to LiveTimeshiftStalkerCase2Activity (ActionRunnable 11); a link
 * carrying Xtream credentials leads to openPlayerApi and getTimeshiftUrl, whose answers
 * (LiveTimeshiftResponseHandler) fill dateKeys, epgByDate, itemsById and currentItem; anything
 * else falls back to the portal's own guide through LiveEpgTask. Both paths end in
 * resumeProgram, which has currentItem's recording played through TaskArgs 10 and
 * ActionRunnable 10. ActivityHolder case 7 reports the player states back to this screen.
 */
package com.syralix.appforcepro.HaiderLiveTimeShift.Stalker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.syralix.appforcepro.R;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActivityHolder;
import app.core.ApiClient;
import app.core.ApiConfig;
import app.core.AppConfig;
import app.core.DialogDismissListener;
import app.core.ItemClickDispatcher;
import app.core.LiveTimeshiftClickListener;
import app.core.LiveTimeshiftResponseHandler;
import app.core.MultiModeAdapter;
import app.core.PlaybackTaskRunnable;
import app.core.StalkerRequest;
import app.core.TaskArgs;
import app.core.VideoItem;
import okhttp3.OkHttpClient;

public class LiveTimeshiftStalkerActivity extends FragmentActivity {

    /** Screens of this kind created so far. */
    public static int instanceCount;

    public ExoPlayer player;
    public int playerRetryCount;
    public int retryCount;
    public boolean isInForeground;
    public boolean followRedirects;
    public boolean smallQualityIcon;
    public boolean programPending;
    public boolean busy;
    public boolean matchFound;
    public boolean isLocked;
    public boolean controlsShown;
    public boolean exitDeclined;
    public boolean m3u8Enabled;
    public int formatIndex;
    public String selectedFormat;

    public int channelId;
    public int streamId;
    public String channelName;
    public String channelArchive;
    public int archiveDuration;
    public String channelDesc;
    public String channelCategory;
    public String channelLogo;
    public String channelNumber;
    public String defaultText;
    public String requestTag;

    /** Xtream credentials found in the portal's archive link. */
    public String streamUsername;
    public String streamPassword;
    public HashMap requestParams;

    public final ArrayList<String> dateKeys = new ArrayList<>();
    public final ArrayList<String> searchedNames = new ArrayList<>();
    public final HashMap<String, Vector<VideoItem>> epgByDate = new HashMap<>();
    public final HashMap<String, VideoItem> itemsById = new HashMap<>();
    public Vector<VideoItem> pageItems = new Vector<>();
    /** The programme played; filled in place with the now-playing one by the guide loaders. */
    public VideoItem currentItem = new VideoItem();
    /** Day ("yyyy-MM-dd") the portal guide is read for. */
    public String currentQuery;
    public String currentEndTime;
    public String nowPlayingDate;
    public String nowPlayingEnd;
    public String endDay;
    public String endTime;
    public String resolution;

    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public SharedPreferences prefs;
    public SharedPreferences bannerPrefs;
    public MultiModeAdapter formatAdapter;
    public Dialog exitDialog;

    public View focusView;
    public View loadingView;
    public View endStateView;
    public View contentLayout;
    public TextView emptyText;
    public View topPanel;
    public View bottomPanel;
    public View bottomControls;
    public View infoPanel;
    public TextView infoTitle;
    public View expandedPanel;
    public TextView expandedTitle;
    public View pauseOverlay;
    public View infoOverlay;
    public ImageView playPauseButton;
    public TextView resolutionText;
    public ImageView qualityIcon;

    public final Handler uiHandler = new Handler();
    public final Handler progressHandler = new Handler();
    public final Handler timeoutHandler = new Handler();

    /** Posted once the guide is in: the loader goes, the guide shows. */
    public final Runnable hideLoaderTask = new Runnable() {
        @Override
        public void run() {
            loadingView.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    };

    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateTimeline();
            progressHandler.postDelayed(this, 1000L);
        }
    };

    /** Takes the loader down when a stream has not become ready in time. */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            loadingView.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        requestTag = "LiveTimeshiftStalker";
        currentQuery = dateTimeFormat.format(new Date()).split(" ")[0];

        prefs = getSharedPreferences("Banner_Time_Pref", 0);
        bannerPrefs = prefs;
        followRedirects = prefs.getBoolean("STREAM_URL_DRILL_PREF", false);
        m3u8Enabled = prefs.getBoolean("M3U8_FORMAT_PREF", true);
        selectedFormat = m3u8Enabled ? ".m3u8" : ".ts";
        smallQualityIcon = !AppConfig.isPlaying;

        focusView = findViewById(R.id.main_layout);
        loadingView = findViewById(R.id.loading_layout);
        endStateView = findViewById(R.id.ended_view);
        contentLayout = findViewById(R.id.content_layout);
        emptyText = (TextView) findViewById(R.id.empty_text);
        topPanel = findViewById(R.id.top_panel);
        bottomPanel = findViewById(R.id.bottom_panel);
        bottomControls = findViewById(R.id.bottom_controls);
        infoPanel = findViewById(R.id.info_panel);
        infoTitle = (TextView) findViewById(R.id.info_title);
        expandedPanel = findViewById(R.id.expanded_panel);
        expandedTitle = (TextView) findViewById(R.id.expanded_title);
        pauseOverlay = findViewById(R.id.pause_overlay);
        infoOverlay = findViewById(R.id.info_overlay);
        playPauseButton = (ImageView) findViewById(R.id.play_pause_icon);
        resolutionText = (TextView) findViewById(R.id.channel_resolution);
        qualityIcon = (ImageView) findViewById(R.id.quality_icon);
        focusView.setOnClickListener(new LiveTimeshiftClickListener(this, 3));
        findViewById(R.id.menu_button).setOnClickListener(new LiveTimeshiftClickListener(this, 2));

        loadingView.setVisibility(View.VISIBLE);
        new Thread(new PlaybackTaskRunnable(channelId, 9, this)).start();
    }

    /** Asks the Xtream player_api found behind the portal for its server_info. */
    public static void openPlayerApi(LiveTimeshiftStalkerActivity activity, String url) {
        LiveTimeshiftResponseHandler handler = new LiveTimeshiftResponseHandler(activity, 2);
        StringRequest request = new StringRequest(Request.Method.GET, url, handler, handler);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        request.setTag(activity.requestTag);
        Volley.newRequestQueue(activity).add(request);
    }

    /** Asks baseUrl's player_api.php for the channel's guide table (requestParams). */
    public static void getTimeshiftUrl(LiveTimeshiftStalkerActivity activity, String baseUrl) {
        String url = baseUrl.contains("/player_api.php") ? baseUrl : baseUrl + "/player_api.php";
        StalkerRequest request = new StalkerRequest(activity, Request.Method.POST, url,
                new LiveTimeshiftResponseHandler(activity, 0), new LiveTimeshiftResponseHandler(activity, 1), 0);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        request.setTag(activity.requestTag);
        Volley.newRequestQueue(activity).add(request);
    }

    /** The day before the given "yyyy-MM-dd" day. */
    public final String normalizeQuery(String day) {
        return shiftDay(day, -1);
    }

    /** The day after the given "yyyy-MM-dd" day. */
    public final String alternateQuery(String day) {
        return shiftDay(day, 1);
    }

    private String shiftDay(String day, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateTimeFormat.parse(day + " 00:00:00"));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return dateTimeFormat.format(calendar.getTime()).split(" ")[0];
        } catch (Exception e) {
            e.printStackTrace();
            return day;
        }
    }

    /**
     * Plays currentItem from its start: through the Xtream /timeshift/ URL when credentials were
     * found, otherwise through the portal's archive link of the programme.
     */
    public static void resumeProgram(final LiveTimeshiftStalkerActivity activity) {
        try {
            VideoItem item = activity.itemsById.get(activity.currentItem.id);
            if (item == null) {
                item = activity.currentItem;
            }
            activity.endDay = item.endTime.split(" ")[0];
            activity.endTime = item.endTime.split(" ")[1];
            activity.infoTitle.setText(item.title);
            activity.expandedTitle.setText(item.title);
            activity.endStateView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.timeoutHandler.removeCallbacks(activity.timeoutRunnable);
            activity.timeoutHandler.postDelayed(activity.timeoutRunnable, 10000L);
            if (activity.streamUsername == null || activity.streamUsername.isEmpty()) {
                final int programId = Integer.parseInt(item.id);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String[] link = ApiClient.fetchArchiveLink(programId, ApiConfig.token, ApiConfig.getHost(), ApiConfig.macAddress).split(" ");
                        new TaskArgs(10, activity, link[link.length - 1]).run();
                    }
                }).start();
                return;
            }
            Date start = activity.dateTimeFormat.parse(item.startTime);
            Date end = activity.dateTimeFormat.parse(item.endTime);
            String serverStart = activity.serverFormat.format(start);
            String startStamp = serverStart.split(" ")[0] + ":" + serverStart.split(" ")[1].split(":")[0] + "-" + serverStart.split(" ")[1].split(":")[1];
            long duration = (end.getTime() - start.getTime()) / 60000L;
            String url = AppConfig.searchQuery + "/timeshift/" + activity.streamUsername + "/" + activity.streamPassword + "/" + duration + "/" + startStamp + "/" + activity.streamId + activity.selectedFormat;
            new Thread(new TaskArgs(10, activity, url)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The programme after currentItem in the guide, days in date order, or null. */
    private VideoItem nextItem() {
        ArrayList<String> days = new ArrayList<>(dateKeys);
        java.util.Collections.sort(days);
        Vector<VideoItem> all = new Vector<>();
        for (String day : days) {
            if (epgByDate.get(day) != null) {
                all.addAll(epgByDate.get(day));
            }
        }
        for (int i = 0; i < all.size() - 1; i++) {
            if (all.get(i).id != null && all.get(i).id.equals(currentItem.id)) {
                return all.get(i + 1);
            }
        }
        return null;
    }

    public static boolean isAtLastProgram(LiveTimeshiftStalkerActivity activity) {
        return activity.nextItem() == null;
    }

    /** The next programme has no archive, or has not started yet. */
    public static boolean isNextProgramUnavailable(LiveTimeshiftStalkerActivity activity) {
        VideoItem next = activity.nextItem();
        try {
            return next == null || next.archiveMark == 0 || activity.dateTimeFormat.parse(next.startTime).after(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static void playNextProgram(LiveTimeshiftStalkerActivity activity) {
        VideoItem next = activity.nextItem();
        if (next != null) {
            activity.currentItem = next;
            resumeProgram(activity);
        }
    }

    public static boolean isLastRecording(LiveTimeshiftStalkerActivity activity) {
        return isAtLastProgram(activity);
    }

    public static boolean hasNoRecording(LiveTimeshiftStalkerActivity activity) {
        return isNextProgramUnavailable(activity);
    }

    public static void playNextRecording(LiveTimeshiftStalkerActivity activity) {
        playNextProgram(activity);
    }

    /** The search for a next recording: plays it, or goes back to live when there is none. */
    public static void onTimerTick(LiveTimeshiftStalkerActivity activity) {
        if (!isAtLastProgram(activity) && !isNextProgramUnavailable(activity)) {
            playNextProgram(activity);
        } else {
            activity.goToLive();
        }
    }

    /** The recording played to its end: go on with the next one. */
    public final void sendCurrentTimeRequest() {
        onTimerTick(this);
    }

    public final void retryPlayback() {
        resumeProgram(this);
    }

    /** Keeps the programme titles in step with what plays. */
    public final void updateTimeline() {
        if (currentItem.title != null) {
            infoTitle.setText(currentItem.title);
            expandedTitle.setText(currentItem.title);
        }
    }

    public final void onPlayerReady() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        loadingView.setVisibility(View.GONE);
        endStateView.setVisibility(View.GONE);
    }

    public static Boolean isPlaying(LiveTimeshiftStalkerActivity activity) {
        return activity.player != null && activity.player.isPlaying();
    }

    /** Live is the channel screen that opened this one. */
    public final void goToLive() {
        finish();
    }

    /** No recording left: stops and offers to leave (ok) or stay (cancel). */
    public final void finishPlayback() {
        resetPlayer();
        showDialog(false);
    }

    /** The exit dialog; the back key's one (exitDialog) or the end-of-playback one. */
    private void showDialog(boolean back) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(AppConfig.isPlaying ? R.layout.catchup_exit_player_dialog_tv : R.layout.catchup_exit_player_dialog, null);
        dialog.setContentView(view);
        if (back) {
            exitDialog = dialog;
            ((Button) view.findViewById(R.id.exit_ok_button)).setOnClickListener(new LiveTimeshiftClickListener(this, 0));
            ((Button) view.findViewById(R.id.exit_cancel_button)).setOnClickListener(new LiveTimeshiftClickListener(this, 1));
        } else {
            ((Button) view.findViewById(R.id.exit_ok_button)).setOnClickListener(new DialogDismissListener(this, dialog, 0));
            ((Button) view.findViewById(R.id.exit_cancel_button)).setOnClickListener(new DialogDismissListener(this, dialog, 1));
        }
        try {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    /** The stream format choice (.m3u8 or .ts) of the /timeshift/ URL. */
    public static void openTimeshiftMenu(LiveTimeshiftStalkerActivity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView list = new ListView(activity);
        activity.formatAdapter = new MultiModeAdapter(activity, activity, new ArrayList<>(Arrays.asList(".m3u8", ".ts")));
        list.setAdapter(activity.formatAdapter);
        list.setOnItemClickListener(new ItemClickDispatcher(14, activity));
        dialog.setContentView(list);
        dialog.show();
    }

    public final void initPlayer() {
        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.playerView)).setPlayer(player);
        player.prepare();
        player.addListener(new ActivityHolder(this, 7));
    }

    public final void resetPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public final void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    /** TLS for an https stream, on the platform's trusted certificates. */
    public final void configureSsl(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(context.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** TLS for the redirect check's HttpsURLConnection, on the platform's trusted certificates. */
    public final void configureHttps() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog(true);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openTimeshiftMenu(this);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && player != null) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInForeground = false;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        resetPlayer();
        super.onDestroy();
    }
}
