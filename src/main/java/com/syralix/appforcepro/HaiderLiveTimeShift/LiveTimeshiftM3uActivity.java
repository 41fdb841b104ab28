/*
 * Timeshift screen for an M3U/Xtream channel. onCreate reads the channel extras and starts
 * AppAsyncTask type 6, which fills requestParams and calls fetchTableData; the EpgLoader answer
 * fills dates, eventsByDate, eventsById and the now-playing times, posts updateRunnable and then
 * ActionRunnable 5, which builds the /timeshift/ URL of currentProgram and has it played through
 * TaskArgs 9 and ActionRunnable 7 (resetPlayer, initPlayer, isInForeground). ActivityHolder case 6
 * reports the player states back into the public fields and methods below.
 */
package com.syralix.appforcepro.HaiderLiveTimeShift;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.syralix.appforcepro.R;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActivityHolder;
import app.core.ApiRequest3;
import app.core.AppAsyncTask;
import app.core.AppConfig;
import app.core.EpgEvent;
import app.core.EpgLoader;
import app.core.TaskArgs;
import okhttp3.OkHttpClient;

public class LiveTimeshiftM3uActivity extends FragmentActivity {

    public ExoPlayer player;
    public int playerRetryCount;
    public boolean isInForeground;
    public boolean followRedirects;
    public boolean useHls;
    public boolean smallQualityIcon;
    public boolean programPending;

    public int streamId;
    public String channelName;
    public String displayName;
    public String streamExtension;
    public HashMap requestParams;

    /** Date keys of the listings, as EpgLoader finds them. */
    public final ArrayList dates = new ArrayList();
    public final HashMap eventsByDate = new HashMap();
    public final HashMap eventsById = new HashMap();
    /** ActionRunnable reads the listings by id under this name: the same map as eventsById. */
    public final HashMap programMap = eventsById;
    /** Filled in place by EpgLoader with the now-playing listing. */
    public EpgEvent currentEvent = new EpgEvent();
    /** The programme being played; the now-playing one until playNextProgram moves on. */
    public EpgEvent currentProgram = currentEvent;

    public String nowStart;
    public String nowEnd;
    public String nowDate;
    public String selectedDate;
    public String startTime;
    public String currentTime;
    public String endDay;
    public String endTime;
    public int startHour;
    public int startMinute;
    public int startSecond;

    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final SimpleDateFormat localDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    public final SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());

    public View loadingView;
    public View endStateView;
    public View recordingsList;
    public TextView emptyText;
    public TextView dateText;
    public TextView startTimeText;
    public TextView resolutionText;
    public String resolution;
    public ImageView qualityIcon;
    public SignSeekBar timePicker;

    public final Handler handler = new Handler();
    public final Handler progressHandler = new Handler();
    public final Handler timeoutHandler = new Handler();

    /** Posted by EpgLoader once the listings are in: shows them and selects the now-playing day. */
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            selectedDate = nowDate;
            emptyText.setVisibility(View.GONE);
            recordingsList.setVisibility(View.VISIBLE);
        }
    };

    /** Moves the timeline with the playback position once a second while the player is ready. */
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
        setContentView(R.layout.activity_live_timeshift_m3u);
        streamId = getIntent().getIntExtra("chid", 0);
        channelName = getIntent().getStringExtra("chName");
        displayName = channelName;

        loadingView = findViewById(R.id.loading_layout);
        endStateView = findViewById(R.id.ended_view);
        recordingsList = findViewById(R.id.recordings_layout);
        emptyText = (TextView) findViewById(R.id.empty_text);
        dateText = (TextView) findViewById(R.id.date_text);
        startTimeText = (TextView) findViewById(R.id.start_time_text);
        resolutionText = (TextView) findViewById(R.id.channel_resolution);
        qualityIcon = (ImageView) findViewById(R.id.quality_icon);
        timePicker = (SignSeekBar) findViewById(R.id.time_picker);
        timePicker.setMax(24 * 3600 - 1);

        SharedPreferences prefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        followRedirects = prefs.getBoolean("STREAM_URL_DRILL_PREF", false);
        useHls = prefs.getBoolean("M3U8_FORMAT_PREF", true);
        smallQualityIcon = !AppConfig.isPlaying;

        new AppAsyncTask(6, this).execute(new String[0]);
    }

    /** Asks player_api.php at baseUrl for the channel's table of listings (requestParams). */
    public static void fetchTableData(LiveTimeshiftM3uActivity activity, String baseUrl) {
        String url = baseUrl.contains("/player_api.php") ? baseUrl : baseUrl + "/player_api.php";
        EpgLoader loader = new EpgLoader(activity);
        Request request = new ApiRequest3(activity, Request.Method.POST, url, loader, loader, 8);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        Volley.newRequestQueue(activity).add(request);
    }

    /** A 301/302/303 answer: the same request again at the Location given. */
    public static void handleRedirect(LiveTimeshiftM3uActivity activity, String location) {
        fetchTableData(activity, location);
    }

    /** Start of the current programme, "yyyy-MM-dd HH:mm:ss" in the device's zone. */
    public final String getCurrentProgramStart() {
        try {
            return ((EpgEvent) programMap.get(currentProgram.id)).startTime;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Whole minutes from start to end, the length the /timeshift/ URL asks for. */
    public final int getDuration(String start, String end) {
        try {
            return (int) ((localFormat.parse(end).getTime() - localFormat.parse(start).getTime()) / 60000L);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** Seconds into the day of the given time, the scale of timePicker. */
    public final int timeToValue(int second, int hour, int minute) {
        return hour * 3600 + minute * 60 + second;
    }

    public final void setTimeValue(int value) {
        timePicker.setProgress(value);
    }

    /** Called once a programme's URL is on its way: records its end and shows the loader. */
    public final void updateControls() {
        try {
            String end = ((EpgEvent) programMap.get(currentProgram.id)).endTime;
            endDay = end.split(" ")[0];
            endTime = end.split(" ")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        endStateView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, 10000L);
    }

    /** Shows the time reached in the programme: its start plus the playback position. */
    public final void updateTimeline() {
        if (player == null) {
            return;
        }
        int value = timeToValue(startSecond, startHour, startMinute) + (int) (player.getCurrentPosition() / 1000L);
        currentTime = String.format(Locale.US, "%02d:%02d:%02d", value / 3600 % 24, value / 60 % 60, value % 60);
        setTimeValue(value);
    }

    public final void onPlayerReady() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        loadingView.setVisibility(View.GONE);
        endStateView.setVisibility(View.GONE);
    }

    public static Boolean isTimeshiftReady(LiveTimeshiftM3uActivity activity) {
        return activity.player != null && activity.player.getPlaybackState() == Player.STATE_READY;
    }

    /** The programme after currentProgram in the listings, or null. */
    private EpgEvent nextProgram() {
        Vector all = new Vector();
        for (Object date : dates) {
            if (eventsByDate.get(date) != null) {
                all.addAll((Vector) eventsByDate.get(date));
            }
        }
        for (int i = 0; i < all.size() - 1; i++) {
            if (((EpgEvent) all.get(i)).id.equals(currentProgram.id)) {
                return (EpgEvent) all.get(i + 1);
            }
        }
        return null;
    }

    public static boolean isAtLastProgram(LiveTimeshiftM3uActivity activity) {
        return activity.nextProgram() == null;
    }

    /** The next programme has no archive, or has not started yet. */
    public static boolean isNextProgramUnavailable(LiveTimeshiftM3uActivity activity) {
        EpgEvent next = activity.nextProgram();
        try {
            return next == null || next.hasArchive == 0 || activity.localFormat.parse(next.startTime).after(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /** Makes the next programme current and starts it the way the first one was started. */
    public static void playNextProgram(LiveTimeshiftM3uActivity activity) {
        EpgEvent next = activity.nextProgram();
        if (next == null) {
            return;
        }
        activity.currentProgram = next;
        activity.currentEvent = next;
        activity.selectedDate = next.startTime.split(" ")[0];
        activity.startCurrentProgram();
    }

    /** Builds currentProgram's /timeshift/ URL and plays it, as ActionRunnable 5 does for the first. */
    private void startCurrentProgram() {
        try {
            String programStart = getCurrentProgramStart();
            String programEnd = ((EpgEvent) programMap.get(currentProgram.id)).endTime;
            dateText.setText(displayDateFormat.format(inputDateFormat.parse(selectedDate)));
            startTime = programStart.split(" ")[1];
            currentTime = startTime;
            startTimeText.setText(startTime);
            String[] time = startTime.split(":");
            startHour = Integer.parseInt(time[0]);
            startMinute = Integer.parseInt(time[1]);
            startSecond = Integer.parseInt(time[2]);
            setTimeValue(timeToValue(startSecond, startHour, startMinute));
            serverDateFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
            String serverStart = serverDateFormat.format(localDateFormat.parse(programStart));
            String startStamp = serverStart.split(" ")[0] + ":" + serverStart.split(" ")[1].replace(":", "-");
            streamExtension = useHls ? ".m3u8" : ".ts";
            String url = AppConfig.searchQuery + "/timeshift/" + AppConfig.liveCategory + "/" + AppConfig.movieCategory + "/" + getDuration(programStart, programEnd) + "/" + startStamp + "/" + streamId + streamExtension;
            new Thread(new TaskArgs(9, this, url)).start();
            updateControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The search for a next recording: plays it, or goes back to live when there is none. */
    public static void onTimerTick(LiveTimeshiftM3uActivity activity) {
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

    /** Live is the channel screen that opened this one. */
    public final void goToLive() {
        finish();
    }

    public final void initPlayer() {
        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.playerView)).setPlayer(player);
        player.prepare();
        player.addListener(new ActivityHolder(this, 6));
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
        handler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        resetPlayer();
        super.onDestroy();
    }
}
