/*
 * Timeshift screen for a Stalker channel whose archive link is a "now.m3u8" stream (opened by
 * LiveTimeshiftStalkerActivity through ActionRunnable 11). onCreate starts LiveEpgLoadTask mode 1,
 * which reads the guide of the day before, the day and the day after, finds the programme on air
 * (currentProgram) and then has PlaybackTaskRunnable kind 10 fetch archiveLink. ActionRunnable 16
 * runs timeRunnable, which sets the archive clock to the start of currentProgram, and then
 * ActionRunnable 15, which turns liveUrl into a stream starting at currentTimestamp() and plays it
 * through TaskArgs 11 and ActionRunnable 14. The LiveTimeshiftTask runnables tick the archive
 * clock, apply seeks and hide the controls; ActivityHolder case 8 reports the player states.
 */
package com.syralix.appforcepro.HaiderLiveTimeShift.Stalker;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.syralix.appforcepro.R;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActivityClickListener;
import app.core.ActivityHolder;
import app.core.AppConfig;
import app.core.LiveEpgLoadTask;
import app.core.LiveTimeshiftExitClickListener;
import app.core.LiveTimeshiftTask;
import app.core.TaskArgs;
import app.core.VideoItem;
import okhttp3.OkHttpClient;

public class LiveTimeshiftStalkerCase2Activity extends FragmentActivity {

    public ExoPlayer player;
    public int playerRetryCount;
    public boolean isInForeground;
    public boolean resumed;
    public boolean destroyed;
    public boolean followRedirects;
    public boolean isCompactLayout;
    public boolean programPending;
    public boolean exitCancelled;
    public Dialog exitDialog;

    public int channelId;
    public String channelName;
    /** The portal's archive link of the channel, and the same link once taken as liveUrl. */
    public String archiveLink;
    public String liveUrl;

    public final ArrayList epgDates = new ArrayList();
    public final ArrayList loadedDates = new ArrayList();
    public final HashMap epgByDate = new HashMap();
    public final HashMap epgById = new HashMap();
    /** ActionRunnable reads the guide by id under this name: the same map as epgById. */
    public final HashMap programMap = epgById;
    public Vector epgPage = new Vector();
    public boolean epgLoaded;
    public boolean nowPlayingFound;
    public String nowPlayingEnd;
    /** The programme on the archive clock; filled in place with the one on air by the loader. */
    public VideoItem currentProgram = new VideoItem();
    public String selectedDate;

    /** The archive clock: the day and time of day being played. */
    public String archiveDate;
    public String currentTime;
    public int clockHours;
    public int clockMinutes;
    public long clockSeconds;
    public int archiveDayIndex;
    public String programStartDate;
    public String programStartTime;
    public String startTime;
    public int startHour;
    public int startMinute;
    public int startSecond;
    /** The time shown on timePicker's sign. */
    public String title;

    public boolean scrubbing;
    public boolean seekApplied;
    public int seekOffset;
    public long lastSeekTime;
    public boolean controlsHidden = true;
    public long controlsHideDelay;
    public long lastInteractionTime;
    public String resolutionText;

    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final SimpleDateFormat programDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final SimpleDateFormat archiveDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public final SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());

    public View loadingView;
    public View endedView;
    public View epgLayout;
    public TextView emptyText;
    public TextView emptyMessage;
    public View progressView;
    public View topBar;
    public View channelInfoBar;
    public View progressLayout;
    public View controlsLayout;
    public View menuLayout;
    public View playOverlay;
    public ImageView playIcon;
    public View seekOverlay;
    public View forwardButton;
    public View backwardButton;
    public TextView clockText;
    public TextView archiveDateText;
    public TextView dateText;
    public TextView startTimeText;
    public SignSeekBar timePicker;
    public TextView resolutionLabel;
    public ImageView qualityIcon;

    public final Handler clockHandler = new Handler();
    public final Handler timeHandler = new Handler();
    public final Handler timeshiftHandler = new Handler();
    public final Handler updateHandler = new Handler();
    public final Handler timeoutHandler = new Handler();
    public final Runnable seekRunnable = new LiveTimeshiftTask(this, 0);
    public final Runnable timeshiftRunnable = new LiveTimeshiftTask(this, 1);
    public final Runnable hideControlsRunnable = new LiveTimeshiftTask(this, 3);
    public final Runnable clockTask = new LiveTimeshiftTask(this, 4);

    /** Sets the archive clock to the start of currentProgram on the channel's archive link. */
    public final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            liveUrl = archiveLink;
            archiveDate = currentProgram.startTime.split(" ")[0];
            currentTime = currentProgram.startTime.split(" ")[1];
        }
    };

    public final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            updateHandler.postDelayed(this, 1000L);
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
        setContentView(R.layout.activity_live_timeshift_stalker_case2);
        channelId = getIntent().getIntExtra("chid", 0);
        channelName = getIntent().getStringExtra("chName");
        selectedDate = inputDateFormat.format(new Date());

        SharedPreferences prefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        followRedirects = prefs.getBoolean("STREAM_URL_DRILL_PREF", false);
        controlsHideDelay = prefs.getLong("Banner_Time_Pref_IN_MSEC", 3000L);
        isCompactLayout = !AppConfig.isPlaying;

        loadingView = findViewById(R.id.loading_layout);
        endedView = findViewById(R.id.ended_view);
        epgLayout = findViewById(R.id.epg_layout);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyMessage = (TextView) findViewById(R.id.empty_message);
        progressView = findViewById(R.id.progress_view);
        topBar = findViewById(R.id.top_bar);
        channelInfoBar = findViewById(R.id.channel_info_bar);
        progressLayout = findViewById(R.id.progress_layout);
        controlsLayout = findViewById(R.id.controls_layout);
        menuLayout = findViewById(R.id.menu_layout);
        playOverlay = findViewById(R.id.play_overlay);
        playIcon = (ImageView) findViewById(R.id.play_icon);
        seekOverlay = findViewById(R.id.seek_overlay);
        forwardButton = findViewById(R.id.forward_button);
        backwardButton = findViewById(R.id.backward_button);
        clockText = (TextView) findViewById(R.id.clock_text);
        archiveDateText = (TextView) findViewById(R.id.archive_date_text);
        dateText = (TextView) findViewById(R.id.date_text);
        startTimeText = (TextView) findViewById(R.id.start_time_text);
        timePicker = (SignSeekBar) findViewById(R.id.time_picker);
        timePicker.setMax(24 * 3600 - 1);
        resolutionLabel = (TextView) findViewById(R.id.channel_resolution);
        qualityIcon = (ImageView) findViewById(R.id.quality_icon);
        findViewById(R.id.main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePlaybackUi();
            }
        });

        new LiveEpgLoadTask(this, 1).execute(new String[0]);
    }

    public final String previousDate(String day) {
        return shiftDay(day, -1);
    }

    public final String nextDate(String day) {
        return shiftDay(day, 1);
    }

    public final String nextArchiveDate(String day) {
        return shiftDay(day, 1);
    }

    private String shiftDay(String day, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inputDateFormat.parse(day));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return inputDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return day;
        }
    }

    /** Unix seconds of the archive clock, the start the stream URL asks for. */
    public final String currentTimestamp() {
        try {
            return String.valueOf(dateTimeFormat.parse(archiveDate + " " + currentTime).getTime() / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(System.currentTimeMillis() / 1000L);
        }
    }

    /** Seconds into the day, the scale of timePicker. */
    public final long toTotalSeconds(int second, int hour, int minute) {
        return hour * 3600L + minute * 60L + second;
    }

    public final int timeToValue(int second, int hour, int minute) {
        return (int) toTotalSeconds(second, hour, minute);
    }

    public final void seekToProgress(int value) {
        timePicker.setProgress(value);
        title = String.format(Locale.US, "%02d:%02d:%02d", value / 3600, value / 60 % 60, value % 60);
    }

    public final void setTimeValue(int value) {
        seekToProgress(value);
    }

    /** Plays liveUrl from the archive clock (as ActionRunnable 15 does for the first start). */
    private void playFromClock() {
        try {
            String[] parts = liveUrl.split("/");
            String url = parts[0] + "/" + parts[1] + "/" + parts[2] + "/" + parts[3] + "/" + parts[4].split("-")[0] + "-" + currentTimestamp() + "-4000.m3u8" + parts[4].split("-")[2].split(".m3u8")[1];
            new Thread(new TaskArgs(11, this, url)).start();
            updateControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A stream is on its way: remember where it starts and run the archive clock. */
    public final void updateControls() {
        programStartDate = archiveDate;
        programStartTime = currentTime;
        try {
            archiveDateText.setText(displayDateFormat.format(archiveDateFormat.parse(archiveDate)));
            archiveDayIndex = (int) ((archiveDateFormat.parse(archiveDateFormat.format(new Date())).getTime() - archiveDateFormat.parse(archiveDate).getTime()) / 86400000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clockText.setText(currentTime);
        endedView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, 10000L);
        clockHandler.removeCallbacks(clockTask);
        clockHandler.postDelayed(clockTask, 1000L);
        timeshiftHandler.removeCallbacks(timeshiftRunnable);
        timeshiftHandler.post(timeshiftRunnable);
        updatePlaybackUi();
    }

    /** Shows the controls and lets hideControlsRunnable take them down after the banner time. */
    public final void updatePlaybackUi() {
        topBar.setVisibility(View.VISIBLE);
        channelInfoBar.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        lastInteractionTime = SystemClock.uptimeMillis();
        if (controlsHidden) {
            controlsHidden = false;
            new Handler().postDelayed(hideControlsRunnable, 300L);
        }
    }

    /** Makes the programme under the archive clock the current one. */
    public final void updateProgress() {
        try {
            Date clock = dateTimeFormat.parse(archiveDate + " " + currentTime);
            Vector day = (Vector) epgByDate.get(archiveDate);
            for (int i = 0; day != null && i < day.size(); i++) {
                VideoItem item = (VideoItem) day.get(i);
                if (!clock.before(dateTimeFormat.parse(item.startTime)) && clock.before(dateTimeFormat.parse(item.endTime))) {
                    currentProgram = item;
                    dateText.setText(displayDateFormat.format(archiveDateFormat.parse(archiveDate)));
                    startTimeText.setText(item.startTime.split(" ")[1]);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** While a seek is being keyed in, timePicker shows where it will land. */
    public static void updateTimeshiftInfo(LiveTimeshiftStalkerCase2Activity activity) {
        if (activity.scrubbing) {
            String[] clock = activity.currentTime.split(":");
            activity.seekToProgress(activity.timeToValue(Integer.parseInt(clock[2]), Integer.parseInt(clock[0]), Integer.parseInt(clock[1])) + activity.seekOffset);
        }
    }

    /** Moves the archive clock by seekOffset seconds (not past now) and plays from there. */
    public static void applySeek(LiveTimeshiftStalkerCase2Activity activity) {
        try {
            Date clock = activity.dateTimeFormat.parse(activity.archiveDate + " " + activity.currentTime);
            Date target = new Date(Math.min(clock.getTime() + activity.seekOffset * 1000L, System.currentTimeMillis()));
            String[] parts = activity.dateTimeFormat.format(target).split(" ");
            activity.archiveDate = parts[0];
            activity.currentTime = parts[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.seekOffset = 0;
        activity.scrubbing = false;
        activity.playFromClock();
    }

    /** Keys a seek of one step (minutes from the time interval setting) forward or back. */
    private void startSeek(int direction) {
        int minutes = getSharedPreferences("timeIntervalPreferences", Context.MODE_PRIVATE).getInt("timeIntervalPreferencesmintime", 1);
        scrubbing = true;
        seekApplied = false;
        seekOffset += direction * minutes * 60;
        lastSeekTime = SystemClock.uptimeMillis();
        seekOverlay.setVisibility(View.VISIBLE);
        new Handler().postDelayed(seekRunnable, 100L);
    }

    /** All loaded programmes, days in date order. */
    private Vector allPrograms() {
        ArrayList days = new ArrayList(epgDates);
        Collections.sort(days);
        Vector all = new Vector();
        for (Object day : days) {
            if (epgByDate.get(day) != null) {
                all.addAll((Vector) epgByDate.get(day));
            }
        }
        return all;
    }

    private int programIndex() {
        Vector all = allPrograms();
        for (int i = 0; i < all.size(); i++) {
            if (((VideoItem) all.get(i)).id != null && ((VideoItem) all.get(i)).id.equals(currentProgram.id)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isFirstProgram(LiveTimeshiftStalkerCase2Activity activity) {
        return activity.programIndex() <= 0;
    }

    public static boolean isLastProgram(LiveTimeshiftStalkerCase2Activity activity) {
        int index = activity.programIndex();
        return index < 0 || index == activity.allPrograms().size() - 1;
    }

    public static boolean isLastRecording(LiveTimeshiftStalkerCase2Activity activity) {
        return isLastProgram(activity);
    }

    /** The next programme has not started yet. */
    public static boolean isNextProgramUnavailable(LiveTimeshiftStalkerCase2Activity activity) {
        try {
            VideoItem next = (VideoItem) activity.allPrograms().get(activity.programIndex() + 1);
            return activity.dateTimeFormat.parse(next.startTime).after(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Sets the archive clock to the start of the next programme and plays it; one without a
     * recording is reported by LiveTimeshiftTask 2, which then searches on.
     */
    public static void playNextProgram(LiveTimeshiftStalkerCase2Activity activity) {
        if (isLastProgram(activity)) {
            return;
        }
        VideoItem next = (VideoItem) activity.allPrograms().get(activity.programIndex() + 1);
        activity.currentProgram = next;
        activity.archiveDate = next.startTime.split(" ")[0];
        activity.currentTime = next.startTime.split(" ")[1];
        if (next.archiveMark == 0) {
            new LiveTimeshiftTask(activity, 2).run();
            return;
        }
        activity.playFromClock();
    }

    /** The next step of the search for a recording. */
    public static void onTimerTick(LiveTimeshiftStalkerCase2Activity activity) {
        playNextProgram(activity);
    }

    /** The stream's stretch has played out: go on from the archive clock. */
    public final void sendCurrentTimeRequest() {
        playFromClock();
    }

    public final void prepareRetry() {
        if (player != null) {
            player.stop();
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /** While paused the info bar stays up. */
    public final boolean isInfoBarPinned() {
        return player != null && !player.getPlayWhenReady();
    }

    public final void onPlayerReady() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        loadingView.setVisibility(View.GONE);
        endedView.setVisibility(View.GONE);
        playOverlay.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    public static Boolean isPlaying(LiveTimeshiftStalkerCase2Activity activity) {
        return activity.player != null && activity.player.isPlaying();
    }

    /** Live is the channel screen that opened the timeshift. */
    public final void goToLive() {
        finish();
    }

    /** No recording left: stops and offers to leave (ok) or stay (cancel). */
    public final void finishPlayback() {
        resetPlayer();
        clockHandler.removeCallbacks(clockTask);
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
            ((Button) view.findViewById(R.id.exit_ok_button)).setOnClickListener(new ActivityClickListener(this, 0));
            ((Button) view.findViewById(R.id.exit_cancel_button)).setOnClickListener(new ActivityClickListener(this, 1));
        } else {
            ((Button) view.findViewById(R.id.exit_ok_button)).setOnClickListener(new LiveTimeshiftExitClickListener(this, dialog, 0));
            ((Button) view.findViewById(R.id.exit_cancel_button)).setOnClickListener(new LiveTimeshiftExitClickListener(this, dialog, 1));
        }
        try {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    public final void initPlayer() {
        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.playerView)).setPlayer(player);
        player.prepare();
        player.addListener(new ActivityHolder(this, 8));
    }

    public final void resetPlayer() {
        if (player != null) {
            player.release();
            player = null;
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
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showDialog(true);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                startSeek(1);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                startSeek(-1);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (player != null) {
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                    playOverlay.setVisibility(player.getPlayWhenReady() ? View.GONE : View.VISIBLE);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        isInForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        isInForeground = false;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        clockHandler.removeCallbacksAndMessages(null);
        timeHandler.removeCallbacksAndMessages(null);
        timeshiftHandler.removeCallbacksAndMessages(null);
        updateHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        resetPlayer();
        super.onDestroy();
    }
}
