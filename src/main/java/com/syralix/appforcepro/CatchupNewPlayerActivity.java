/*
 * Plays one catch-up programme whose URL and details come from the launching intent, with playback
 * driven mostly by remote-control keys. onCreate builds the screen from preferences and intent
 * extras, then calls prepareMedia, which always rebuilds the player through initPlayer and picks
 * an HLS, DASH or progressive source from the URL's last path segment. Key presses flow through
 * onKeyDown into togglePlayPause, handleRightKey/handleLeftKey (which move a displayed seek target
 * through seekForward/seekBackward) and showExitDialog, while clicks on the forward and backward
 * icons step a speed multiplier. Seek state (seekBasePosition, the two signed second offsets and
 * the direction flags) persists between presses, so repeated presses add up and a change of
 * direction carries on from the last target. onPause releases the player and onRestart rebuilds
 * it; saveProgressAndFinish stores a resume position before the activity finishes.
 */
package com.syralix.appforcepro;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActivityRunnable;
import app.core.AppConfig;
import app.core.AspectRatioItem;
import app.core.CatchupSeekKeyListener;
import app.core.DialogClickListener2;
import app.core.FocusTintListener;
import app.core.PlaybackProgress;
import app.core.MainMenuController;
import app.core.OptionsClickListener;
import app.core.PlayerTimeUpdater;
import app.core.ProgressCalculator;
import app.core.TrustAllManager4;
import app.core.UiHelpers;
import app.core.ViewFocusListener;
import androidx.fragment.app.FragmentActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import okhttp3.OkHttpClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import app.core.HomeHolder;
import app.core.Preconditions2;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import app.core.ActivityHolder;

/**
 * Activity built on FragmentActivity that is also the click listener for the play/pause, forward and backward
 * icons; onClick routes each click by view id.
 */
public class CatchupNewPlayerActivity extends FragmentActivity implements View.OnClickListener{
    public static final int DEFAULT_RESIZE_MODE = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    public PlayerView playerView;

    /**
     * Created in initPlayer and set back to null by releasePlayer, so it is null after onPause
     * until the next prepareMedia; most callers check for null before using it.
     */
    public ExoPlayer player;

    /**
     * Gate for prepareMedia: the new media source is attached and started only while this is true.
     * onPause clears it; onResume and onRestart set it.
     */
    public boolean isResumed;

    /**
     * Preference file App_Tracks_Pref; onCreate reads the jump-interval choice from it into
     * playbackIndex.
     */
    public SharedPreferences trackPrefs;

    public SubtitleView subtitleView;

    public final String audioTrackPrefName = "AudioTrackPref";
    public final String subtitleTrackPrefName = "SubtitleTrackPref";

    /**
     * Built by initPlayer and then used by selectTrack, which reads its parameters with c(), edits
     * them and writes them back with j().
     */
    public DefaultTrackSelector trackSelector;
    public int audioIndex = 0, subtitleIndex = 0, resizeModeIndex = 0;
    public String streamUrl;

    public int seekStepSeconds = 15;

    /**
     * Jump-interval choice read from Jump_Interval_Position. 0 selects the accelerating step in
     * seekForward/seekBackward, and 1 to 7 select fixed steps of 5 s, 10 s, 30 s, 1 min, 3 min, 5
     * min and 10 min. Any other value leaves the previous step in place.
     */
    public int playbackIndex = 0;

    public final Handler handler = new Handler();

    /**
     * Taken from the selProgramDuration extra when present; otherwise it stays 0.
     */
    public int programDurationSeconds = 0;

    /**
     * Created in onCreate. saveProgressAndFinish checks it for the programme name and then adds or
     * updates a timing entry.
     */
    public PlaybackProgress resumeStore = null;

    public TextView titleText, yearGenreText;
    public TextView epgProgramDateTime;
    public String description = "", logoUrl = "";
    /**
     * prepareMedia overwrites this with the HLS, DASH or MPEG constant below, so this initial
     * value applies only before the first prepare.
     */
    public String sourceType = "videoextractor";
    public final String hlsSourceType = "hlsvideo", dashSourceType = "dashvideo", mpegSourceType = "mpegvideo";
    public long lastPosition = 0;

    /**
     * originalUrl is a copy of streamUrl taken in onCreate; programName is the key used for resume
     * positions.
     */
    public String originalUrl, programName, channelNumber, channelName, currentMediaTag;

    public DisplayMetrics displayMetrics;

    public TextView startTimeText;
    public TextView endDurationText;
    public TextView seekTimeText;
    public TextView resolutionText;
    public TextView channelFullNum;
    public ImageView posterImage, fullScreenDarkIcon;
    public TextView vodDescription,  fullScreenEpgDesc, channelFullName;
    public LinearLayout fullEpgLayout;
    public LinearLayout menuOptionsLayout;
    public LinearLayout infoOptionsLayout;
    public ImageView channelInfoBackIcon;

    public TextView playbackSpeedText, dayText, dateText, timeText;
    public ImageView playbackSpeedIcon, qualityIcon;
    public DefaultTimeBar progressBar;
    public final Vector<Integer> screenSizeIndexes = new Vector<Integer>();
    public final Vector<AspectRatioItem> screenSizeOptions = new Vector<AspectRatioItem>();

    public ArrayList audioTrackList;
    public ArrayList subtitleTrackList;
    public ArrayList videoTrackList;

    /**
     * Uptime in milliseconds of the latest seek input; every seek press refreshes it, whether the
     * seek overlay was already visible or is being shown.
     */
    public long lastTouchTime;
    /**
     * Elapsed-realtime stamp of the previous interval seek. A press that comes less than
     * seekAccelerationWindow (500 ms) after it counts as part of a burst and may get a larger step
     * when playbackIndex is 0.
     */
    public long lastSeekTime = 0;
    public final long seekAccelerationWindow = 500;
    /**
     * Screen size in pixels as reported by the default display, snapped to 1080/720 high and
     * 1920/1280 wide when close to those values.
     */
    public int screenWidth, screenHeight;
    public int forwardStep = 10;
    public int backwardStep = 10;
    /**
     * Number of presses in the current burst. It is reset to 0 when a press comes after the 500 ms
     * window and incremented after every interval seek.
     */
    public int seekAccelerationCount = 0;
    /**
     * Created with argument 17 in onCreate; every time label in the seek overlay and the progress
     * labels goes through its formatTime.
     */
    public ProgressCalculator timeFormatter;

    /**
     * Formats for the on-screen clock, created in onCreate as full weekday name, day.full month
     * year, and 24-hour hours:minutes.
     */
    public SimpleDateFormat dayFormat, dateFormat, timeFormat;
    public String currentDateTime = "", orignalDateTime;
    public boolean isLargeScreen;
    public LinearLayout seekLayout;
    public ImageView playPauseIcon, forwardIcon, backwardIcon;
    /**
     * The two highlight flags start true and are cleared by the first right or left arrow press
     * that swaps the icon drawables, so each swap is guarded by its own flag. controlsTimerPending
     * is set when showControls posts hideControlsTask and cleared by hideControls or by a play
     * action.
     */
    public boolean forwardIconHighlighted, backwardIconHighlighted, controlsTimerPending;
    public RelativeLayout playerControlsLayout;
    /**
     * Runnable with code 6, posted once 20 s after onCreate fills in the clock.
     */
    public final ActivityRunnable dateRefreshTask = new ActivityRunnable(this, 6);

    /**
     * Runnable with code 7, posted on the member handler 500 ms after onCreate starts the media.
     */
    public final ActivityRunnable progressUpdateTask = new ActivityRunnable(this, 7);

    /**
     * Cleared each time a seek method shows the hidden seek overlay, just before
     * seekLayoutHideTask is posted 100 ms later.
     */
    public boolean seekLayoutTimerActive = false;

    public final ActivityRunnable seekLayoutHideTask = new ActivityRunnable(this, 8);

    /**
     * Set whenever the controls are shown in a paused state or hidden, and cleared when
     * showControls opens them with a fresh hide task.
     */
    public boolean controlsHidePending = false;

    /**
     * Runnable with code 0, posted 200 ms after showControls makes the controls visible.
     */
    public final ActivityRunnable hideControlsTask = new ActivityRunnable(this, 0);

    /**
     * Last target positions in milliseconds shown for each direction. When the direction flips,
     * the new direction takes the other one's target as its seekBasePosition, so the overlay
     * carries on from where the user last aimed.
     */
    public long forwardTargetPosition = 0;
    public long backwardTargetPosition = 0;
    /**
     * Position in milliseconds that the signed second offsets are added to; it is reset only when
     * seeking switches direction.
     */
    public long seekBasePosition;
    public long controlsShownAt;
    public boolean isFirstLoad;
    /**
     * Signed seconds added to seekBasePosition. The backward offset only decreases and the forward
     * offset only increases, and each is set to zero as soon as the other direction is used.
     */
    public int backwardSecondsOffset;
    public int forwardSecondsOffset;
    /**
     * forwardSeeking and backwardSeeking record which direction the offsets currently belong to.
     * forwardDirection and backwardDirection record whether that direction's target is still valid
     * to continue from; resetPlaybackSpeed clears both direction flags.
     */
    public boolean forwardSeeking, forwardDirection;
    public boolean backwardDirection;
    /**
     * While the controls are visible, arrow keys seek only when this is true; otherwise they just
     * call showControls.
     */
    public boolean seekBarFocused;
    public boolean speedUpdated;
    public boolean seekEnabled;
    public boolean destroyed;
    public int trackSelectionIndex;
    /**
     * First-press flags make the first icon press after a reset call resetPlaybackSpeed before
     * stepping the speed. The repeat flags are set when a repeat task is posted and cleared by
     * interval seeks and resets.
     */
    public boolean forwardFirstPressPending = true;
    public boolean backwardFirstPressPending = true;
    public boolean forwardRepeatPending = false;
    public boolean backwardRepeatPending = false;

    /**
     * Current speed multiplier, compared with the constants below using ==. Exact float equality
     * holds because every assignment in this class uses one of those constants.
     */
    public float playbackSpeed = 1.0f;
    public final float speedNormal = 1.0f;
    public final float speedX2 = 2.0f;
    public final float speedX4 = 4.0f;
    public final float speedX8 = 8.0f;
    public final float speedX16 = 16.0f;
    public final float speedX32 = 32.0f;
    /**
     * Starts true, so the first forward seek rebases: backwardDirection is false at that point, so
     * the base becomes the player's current position.
     */
    public boolean backwardSeeking = true;

    /**
     * Posted 300 ms after an icon press moves the speed from x1 to x2, with the matching
     * repeat-pending flag set at the same time.
     */
    public final ActivityRunnable forwardRepeatTask = new ActivityRunnable(this, 2);

    public final ActivityRunnable backwardRepeatTask = new ActivityRunnable(this, 3);

    public final TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager4(1, this)};

    // Seeks forward by an offset that follows the current playback speed
    public static void forwardByPlaybackSpeed(CatchupNewPlayerActivity activity) {
        // Each call adds the speed multiplier, in seconds, to the forward offset. At x4, three
        // calls move the shown target 12 s past seekBasePosition; at x1 the step is 0, so the
        // target stays put. Only the overlay, the progress bar and the time labels change; this
        // method does not move the player.
        try {
            ExoPlayer player = activity.player;
            if (player != null) {
                // Using the forward direction wipes any backward offset, so the two offsets never
                // add up together.
                activity.forwardSeeking = true;
                activity.backwardSecondsOffset = 0;
                // First forward call after backward seeking: continue from the last backward
                // target if that target is still valid, otherwise from the player's current
                // position. Clearing backwardSeeking afterwards makes this rebase happen only once
                // per switch.
                if (activity.backwardSeeking) {
                    String logMessage;
                    if (activity.backwardDirection) {
                        activity.seekBasePosition = activity.backwardTargetPosition;
                        logMessage = "forwardThePlaybackSpeedPlease: if";
                    } else {
                        activity.seekBasePosition = player.getCurrentPosition();
                        logMessage = "forwardThePlaybackSpeedPlease: else";
                    }
                    Log.d("ExoNewMoviesPlayerAct", logMessage);
                    activity.backwardSeeking = false;
                }
                activity.forwardDirection = true;
                activity.backwardDirection = false;
                float speed = activity.playbackSpeed;
                // If playbackSpeed matches none of the constants, forwardStep keeps whatever value
                // it had from the last call.
                if (speed == activity.speedNormal) {
                    activity.forwardStep = 0;
                } else if (speed == activity.speedX2) {
                    activity.forwardStep = 2;
                } else if (speed == activity.speedX4) {
                    activity.forwardStep = 4;
                } else if (speed == activity.speedX8) {
                    activity.forwardStep = 8;
                } else if (speed == activity.speedX16) {
                    activity.forwardStep = 16;
                } else if (speed == activity.speedX32) {
                    activity.forwardStep = 32;
                }
                // A hidden overlay gets its timer flag cleared and the hide task posted 100 ms out
                // before it is shown. A visible one only has lastTouchTime refreshed.
                if (activity.seekLayout.getVisibility() == View.VISIBLE) {
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                } else {
                    activity.seekLayoutTimerActive = false;
                    new Handler().postDelayed(activity.seekLayoutHideTask, 100);
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                    activity.seekLayout.setVisibility(View.VISIBLE);
                }
                activity.forwardSecondsOffset += activity.forwardStep;
                // Worked example: base 120000 ms and three x2 calls give an offset of 6 s, so the
                // target is 126000 ms.
                activity.forwardTargetPosition = activity.seekBasePosition + (activity.forwardSecondsOffset * 1000);
                long target = activity.forwardTargetPosition;
                // Beyond the end, the labels are clamped to the duration and the remaining time
                // reads -00:00:00. The stored forwardTargetPosition itself is not clamped, so a
                // later switch to backward starts from the unclamped value.
                if (target > activity.player.getDuration()) {
                    activity.seekTimeText.setText(activity.timeFormatter.formatTime(activity.player.getDuration()) +
                            " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                    activity.progressBar.setPosition(activity.player.getDuration());
                    activity.startTimeText.setText(activity.timeFormatter.formatTime(activity.player.getDuration()));
                    activity.endDurationText.setText("-00:00:00");
                } else {
                    activity.seekTimeText.setText(activity.timeFormatter.formatTime(target)
                            + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                    activity.progressBar.setPosition(target);
                    activity.startTimeText.setText(activity.timeFormatter.formatTime(target));
                    activity.endDurationText.setText("-" +
                            activity.timeFormatter.formatTime(activity.player.getDuration() - target));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Seeks backward by an offset that follows the current playback speed
    public static void backwardByPlaybackSpeed(CatchupNewPlayerActivity activity) {
        // Backward counterpart of the method above: each call subtracts the speed multiplier, in
        // seconds, from the backward offset and updates only the overlay and the labels. Example:
        // base 600000 ms and two x8 calls give an offset of -16 s, so the target is 584000 ms.
        try {
            if (activity.player != null) {
                // Using the backward direction zeroes the forward offset and claims the shared
                // base.
                activity.backwardSeeking = true;
                activity.forwardSecondsOffset = 0;
                // First backward call after forward seeking continues from the last forward target
                // if forwardDirection is still set, otherwise from the player's current position.
                // The flag reset limits this to once per switch.
                if (activity.forwardSeeking) {
                    if (activity.forwardDirection) {
                        activity.seekBasePosition = activity.forwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if "
                                + activity.timeFormatter.formatTime(activity.seekBasePosition));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = activity.player.getCurrentPosition();
                    }
                    activity.forwardSeeking = false;
                }
                activity.forwardDirection = false;
                activity.backwardDirection = true;
                float speed = activity.playbackSpeed;
                if (speed == activity.speedNormal) {
                    activity.backwardStep = 0;
                } else if (speed == activity.speedX2) {
                    activity.backwardStep = 2;
                } else if (speed == activity.speedX4) {
                    activity.backwardStep = 4;
                } else if (speed == activity.speedX8) {
                    activity.backwardStep = 8;
                } else if (speed == activity.speedX16) {
                    activity.backwardStep = 16;
                } else if (speed == activity.speedX32) {
                    activity.backwardStep = 32;
                }
                if (activity.seekLayout.getVisibility() == View.VISIBLE) {
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                } else {
                    activity.seekLayoutTimerActive = false;
                    new Handler().postDelayed(activity.seekLayoutHideTask, 100);
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                    activity.seekLayout.setVisibility(View.VISIBLE);
                }
                activity.backwardSecondsOffset -= activity.backwardStep;
                activity.backwardTargetPosition = activity.seekBasePosition + (activity.backwardSecondsOffset * 1000);
                long target = activity.backwardTargetPosition;
                // A target at or before the start clamps the labels to zero. The negative target
                // value is kept and becomes the base if the next seek goes forward.
                if (target <= 0) {
                    activity.seekTimeText.setText("0:00 / " +
                            activity.timeFormatter.formatTime(activity.player.getDuration()));
                    activity.progressBar.setPosition(0);
                    activity.startTimeText.setText("00:00:00");
                    activity.endDurationText.setText("-00:00:00");
                } else {
                    activity.seekTimeText.setText(activity.timeFormatter.formatTime(target)
                            + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                    activity.progressBar.setPosition(target);
                    activity.startTimeText.setText(activity.timeFormatter.formatTime(target));
                    activity.endDurationText.setText("-" +
                            activity.timeFormatter.formatTime(activity.player.getDuration() - target));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores the resume position of the programme and closes the player
    public static void saveProgressAndFinish(CatchupNewPlayerActivity activity) {
        // destroyed is set before anything else. Any exception in the block, such as one from a
        // released player, is caught and logged, so finish() below still runs.
        try {
            activity.destroyed = true;
            String name = activity.programName;
            long currentPosition = activity.player.getCurrentPosition();
            Log.d("ExoNewMoviesPlayerAct", "back: " + name + " " + currentPosition + " " + activity.player.getDuration());
            // Positions are written only when the duration is not negative.
            if (activity.player.getDuration() >= 0) {
                // An existing name gets its timing updated and a new name gets an entry with
                // position and duration. Either way, only positions beyond 60000 ms are written: a
                // back press at 45000 ms writes nothing and keeps any older entry.
                if (activity.resumeStore.getKeys().contains(name)) {
                    Log.d("ExoNewMoviesPlayerAct", "onKeyDown: update timing " + currentPosition);
                    if (currentPosition > 60000) {
                        activity.resumeStore.updatePosition(name, String.valueOf(currentPosition));
                    }
                } else if (currentPosition > 60000) {
                    activity.resumeStore.save(name, String.valueOf(currentPosition),
                            String.valueOf(activity.player.getDuration()));
                    Log.d("ExoNewMoviesPlayerAct",
                            "onKeyDown: add timing " + String.valueOf(currentPosition) + " "
                            + String.valueOf(activity.player.getDuration()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle newstate) {
        super.onCreate(newstate);
        ProgressCalculator.init(this);
        // AppConfig.isPlaying selects the TV variant of the layout; showExitDialog uses the same
        // flag to pick its dialog layout.
        if (AppConfig.isPlaying){
            setContentView(R.layout.activity_catchup_new_player_tv);
        }else {
            setContentView(R.layout.activity_catchup_new_player);
        }
        // The menu and info rows get click listeners with codes 0 and 1, plus focus listeners that
        // tint their icon and text. A failure here is logged and the rest of setup continues.
        try {
            menuOptionsLayout = findViewById(R.id.menu_options_1);
            infoOptionsLayout = findViewById(R.id.info_options_1);

            ImageView menuIcon = findViewById(R.id.m_icon_iv);
            TextView menuText = findViewById(R.id.m_options_tv);

            ImageView infoIcon = findViewById(R.id.i_icon_iv);
            TextView infoText = findViewById(R.id.i_info_tv);


            menuOptionsLayout.setOnClickListener(new OptionsClickListener(this,0));
            infoOptionsLayout.setOnClickListener(new OptionsClickListener(this,1));

            menuOptionsLayout.setOnFocusChangeListener(new FocusTintListener(menuIcon, menuText, 0));
            infoOptionsLayout.setOnFocusChangeListener(new FocusTintListener(infoIcon, infoText, 1));



        } catch (Exception e) {
            e.printStackTrace();
        }

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        new MainMenuController();
        // isLargeScreen is derived from the display metrics just read.
        isLargeScreen = MainMenuController.isLargeScreen(displayMetrics);

        trackPrefs = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        // Jump interval defaults to 0, the accelerating mode, when no preference has been saved.
        playbackIndex = trackPrefs.getInt("Jump_Interval_Position", 0);
        // Keeps the screen on and hides the status and navigation bars for full-screen playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        ActionBar actionBarToHide = getActionBar();
        if (actionBarToHide != null) {
            actionBarToHide.hide();
        }

        timeFormatter = new ProgressCalculator(17);

        HomeActivity.hideSystemUi(this);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + displayMetrics.density);

        // Calculate screen width and height
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Heights from 1001 to 1399 snap to 1080 and from 651 to 799 snap to 720; for example, a
        // reported 1040 becomes 1080. Other values are kept as reported.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        UiHelpers.appendAndLog(new StringBuilder("Height: "), screenHeight, "ExoNewMoviesPlayerAct");

        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }

        // Widths from 1851 to 1999 snap to 1920 and from 1201 to 1349 snap to 1280; anything else
        // is kept.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        UiHelpers.appendAndLog(new StringBuilder("Width: "), screenWidth, "ExoNewMoviesPlayerAct");
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }

        playbackSpeedText = findViewById(R.id.playback_speed);
        playbackSpeedIcon = findViewById(R.id.playback_speed_img);
        // The speed badge starts hidden and is shown again only by setPlaybackSpeed at x2 or
        // faster.
        hideSpeedIndicator();

        progressBar = findViewById(R.id.progressBar);
        qualityIcon = findViewById(R.id.vod_quality);
        yearGenreText = findViewById(R.id.player_vod_year_genre);

        fullEpgLayout = findViewById(R.id.channel_full_epg_layout);
        // The full EPG panel, its dark background and its description start hidden.
        // shrinkEpgLayout then sets the back image to its compact 195 dp height; displayMetrics
        // must already be filled for that.
        fullEpgLayout.setVisibility(View.GONE);

        fullScreenDarkIcon = findViewById(R.id.full_screen_dark_iv);
        fullScreenDarkIcon.setVisibility(View.GONE);

        fullScreenEpgDesc = findViewById(R.id.full_screen_epg_desc);
        fullScreenEpgDesc.setVisibility(View.GONE);

        channelInfoBackIcon = findViewById(R.id.channel_info_layout_back_iv);
        shrinkEpgLayout();

        LinearLayout qualityLayout = findViewById(R.id.quality_layout);

        // Focus listener code 2 is attached to the progress bar.
        progressBar.setOnFocusChangeListener(new ViewFocusListener(2, this));

        epgProgramDateTime = findViewById(R.id.epg_cur_program_date_time);

        playerControlsLayout = findViewById(R.id.player_controls_layout);

        startTimeText = findViewById(R.id.start_duration);
        endDurationText = findViewById(R.id.end_duration);

        seekLayout = findViewById(R.id.forward_backward_layout);
        // Starting with the seek overlay GONE means the first seek press takes the branch that
        // shows it and posts its hide task.
        seekLayout.setVisibility(View.GONE);
        seekTimeText = findViewById(R.id.sec_forward);

        resolutionText = findViewById(R.id.channel_tv_resolution);
        posterImage = findViewById(R.id.live_poster);
        vodDescription = findViewById(R.id.vod_desc);

        playPauseIcon = findViewById(R.id.play_pause_icon);
        forwardIcon = findViewById(R.id.forward_icon);
        backwardIcon = findViewById(R.id.backward_icon);

        channelFullName = findViewById(R.id.channel_full_name);
        channelFullNum = findViewById(R.id.channel_full_num);

        // Set click listeners for the player control icons
        playPauseIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);

         // D-pad focus map: the progress bar leads down to play/pause and holds focus on left and
         // right, so arrows there become seeks. The icons lead up to the bar, and the forward and
         // backward icons link sideways to the menu and info rows.
         progressBar.setNextFocusDownId(R.id.play_pause_icon);
         progressBar.setNextFocusLeftId(R.id.progressBar);
         progressBar.setNextFocusRightId(R.id.progressBar);

         playPauseIcon.setNextFocusUpId(R.id.progressBar);
         forwardIcon.setNextFocusUpId(R.id.progressBar);
         backwardIcon.setNextFocusUpId(R.id.progressBar);

         forwardIcon.setNextFocusRightId(R.id.menu_options_1);
         menuOptionsLayout.setNextFocusLeftId(R.id.forward_icon);

         backwardIcon.setNextFocusLeftId(R.id.info_options_1);
         infoOptionsLayout.setNextFocusRightId(R.id.backward_icon);

         // Key listener code 0 on the progress bar, which gets focus at the end of onCreate.
         progressBar.setOnKeyListener(new CatchupSeekKeyListener(0, this));

        // Initial control state: the play drawable, both highlight swaps still pending, 10 s
        // steps, zero offsets and no direction, so the first arrow press decides its own base.
        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        forwardIconHighlighted = true;
        backwardIconHighlighted = true;
        controlsTimerPending = false;

        isFirstLoad = true;
        backwardStep = 10;
        forwardStep = 10;
        seekAccelerationCount = 0;
        forwardSecondsOffset = 0;
        backwardSecondsOffset = 0;
        forwardDirection = false;
        backwardDirection = false;
        seekEnabled = true;
        isResumed = true;
        seekBarFocused = false;
        trackSelectionIndex = 0;

         String url = AppConfig.placeholderPosterUrl;

        try {
            // First run only: when IsSubtitleSet is not "good", default subtitle colours, size 0
            // and edge type 0 are written and the flag is set. Values saved later are therefore
            // never overwritten here.
            SharedPreferences prefs = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            String prSt = prefs.getString("IsSubtitleSet", "");

            if (!prSt.equals("good")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("forgroundColor", "#FCE4EC");
                editor.putString("backgroundColor", "#00000000");
                editor.putString("windowColor", "#00000000");
                editor.putInt("fontSize", 0);
                editor.putInt("edgeType", 0);
                editor.putString("edgeColor", "#FCE4EC");
                editor.putString("IsSubtitleSet", "good");
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read back with the same defaults used above, so the style is complete even if the write
        // above failed.
        SharedPreferences subtitlePrefs = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
        String foregroundColor = subtitlePrefs.getString("forgroundColor", "#FCE4EC");
        String backgroundColor = subtitlePrefs.getString("backgroundColor", "#00000000");
        String windowColor = subtitlePrefs.getString("windowColor", "#00000000");
        int edgeType = subtitlePrefs.getInt("edgeType", 0);
        String edgeColor = subtitlePrefs.getString("edgeColor", "#FCE4EC");
        int subtitleTextSize = subtitlePrefs.getInt("fontSize", 0);
        
        playerView = findViewById(R.id.playerView);
        playerView.setUseController(false);
        subtitleView = playerView.getSubtitleView();
        subtitleView.setVisibility(View.GONE);
        // Each colour string must be in a form Color.parseColor accepts, such as #RRGGBB or
        // #AARRGGBB; otherwise it throws IllegalArgumentException.
        subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor(foregroundColor), Color.parseColor(backgroundColor),
                Color.parseColor(windowColor), edgeType, Color.parseColor(edgeColor), null));

        UiHelpers.logWithValue("onCreate: ", screenWidth * 9 / 16, "ExoNewMoviesPlayerAct");

        // Size index 0 to 4 maps to fractions from 0.0533 to 0.09 of the view height; any other
        // index leaves the SubtitleView default.
        if (subtitleTextSize == 0) {
            subtitleView.setFractionalTextSize(0.0533f);
        } else if (subtitleTextSize == 1) {
            subtitleView.setFractionalTextSize(0.06f);
        } else if (subtitleTextSize == 2) {
            subtitleView.setFractionalTextSize(0.07f);
        } else if (subtitleTextSize == 3) {
            subtitleView.setFractionalTextSize(0.08f);
        } else if (subtitleTextSize == 4) {
            subtitleView.setFractionalTextSize(0.09f);
        }

        // Fills the clock once from the current time. The later refresh depends on
        // dateRefreshTask, and any failure here is only logged.
        try {
            dayText = findViewById(R.id.vod_day);
            dateText =  findViewById(R.id.vod_date);
            timeText =  findViewById(R.id.vod_time);

            // Create a Calendar instance to represent the current date and time
            Calendar calendar = Calendar.getInstance();

            // Create SimpleDateFormat instances to format the date and time
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");

            // Get the current day, date and time
            Date currentDate = calendar.getTime();
            String day = dayFormat.format(currentDate);
            String date = dateFormat.format(currentDate);
            String time = timeFormat.format(currentDate);

            dayText.setText(day);
            dateText.setText(date);
            timeText.setText(time);

            // Schedule the clock refresh after 20 seconds
            new Handler().postDelayed(dateRefreshTask, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resumeStore =  new PlaybackProgress(this, 0);

        titleText = findViewById(R.id.player_vod_name);
        channelNumber = "";
        channelName = "";

        // If the intent has no extras bundle, getExtras() returns null and the
        // NullPointerException is caught, leaving both channel strings empty and the duration at
        // 0.
        try {
            channelNumber = getIntent().getExtras().getString("chNumberIs");
            channelName = getIntent().getExtras().getString("chNameIs");
            if (getIntent().getExtras().containsKey("selProgramDuration")){
                programDurationSeconds = getIntent().getIntExtra("selProgramDuration", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The intent URL is used both for the first prepare and by onRestart for rebuilding.
        streamUrl = getIntent().getStringExtra("url");
        originalUrl = streamUrl;
        description = getIntent().getStringExtra("description");

        // A missing or empty description is normalised to "" so that both description views are
        // always set.
        if (description == null || description.isEmpty()) {
            vodDescription.setText("");
            fullScreenEpgDesc.setText("");
            description = "";
        } else {
            vodDescription.setText(description);
            fullScreenEpgDesc.setText(description);
        }

        // Without a name extra, programName is "", and that empty name is also the key
        // saveProgressAndFinish uses.
        if (getIntent().getExtras().containsKey("name")) {
            programName = getIntent().getStringExtra("name");
        } else {
            programName= "";
        }

        if (getIntent().getExtras().containsKey("selProgramTime")) {
            String programDueText = getIntent().getStringExtra("selProgramTime");
            epgProgramDateTime.setText(programDueText);
        } else {
            epgProgramDateTime.setText("");
        }

        if (getIntent().getExtras().containsKey("orgName")) {
            String vodTitle = getIntent().getStringExtra("orgName");

            titleText.setText(vodTitle);
            getIntent().getStringExtra("orgName");
        } else {
            titleText.setText("");
        }

        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            getIntent().getStringExtra("vodOrSeries");
        }

        if (getIntent().getExtras().containsKey("chCategory")) {
            yearGenreText.setText(getIntent().getExtras().getString("chCategory", ""));
        } else {
            yearGenreText.setText("");
        }

        // The logo URL goes to the Glide request, with R.drawable.placefinal as the error image and
        // posterImage as the target; load failures are only logged.
        try {
            logoUrl = getIntent().getExtras().getString("logo");
            RequestBuilder<Drawable> imageRequest = Glide.with(this).load(logoUrl);
            imageRequest.error(R.drawable.placefinal);
            imageRequest.into(posterImage);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Handler handler1 = new Handler();
        // Runnable with code 5, posted once 1 s after creation.
        handler1.postDelayed(new ActivityRunnable(this, 5), 1000);

        channelFullNum.setText(channelNumber + ". ");
        channelFullName.setText(channelName);

        // isResumed was set true above, so this prepare attaches the source and starts playback
        // straight away.
        prepareMedia(streamUrl);

        progressBar.setPosition(0);
        Log.d("ExoNewMoviesPlayerAct", "updateProgressBar: called...");
        handler.postDelayed(progressUpdateTask, 500);
        // A PlayerTimeUpdater is added to the time bar's listeners, and system UI visibility
        // changes go to a HomeHolder.
        progressBar.addListener(new PlayerTimeUpdater(this,0));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(this,0));
        try {
            progressBar.requestFocus();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // Add screen resolution and asset ratio options to the Vector
        try {
            // Indexes 0 to 4 match ExoPlayer's resize-mode constants FIT, FIXED_WIDTH,
            // FIXED_HEIGHT, FILL and ZOOM, so an item's position can be passed to setResizeMode as
            // is.
            screenSizeIndexes.clear();
            screenSizeIndexes.add(0);
            screenSizeIndexes.add(1);
            screenSizeIndexes.add(2);
            screenSizeIndexes.add(3);
            screenSizeIndexes.add(4);
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        try {
            screenSizeOptions.clear();
            for (int index = 0; index < screenSizeIndexes.size(); index++) {
                AspectRatioItem mItem = new AspectRatioItem(screenSizeIndexes.get(index));
                screenSizeOptions.add(mItem);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        // Retrieve the selected resolution and aspect ratio from SharedPreferences
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);

        // Looks for the option whose label equals the saved selectedScreenSize, defaulting to Fit
        // To Screen. Options before the match reset the mode to FIT and their index to 0. On a
        // match, the match's position becomes the resize mode and resizeModeIndex, the other items
        // get index -1, and the loop stops. Example: a saved Fill The Screen matches item 3,
        // giving setResizeMode(3). Because initPlayer already ran through prepareMedia, this
        // choice replaces its FILL mode at startup.
        for (int itemIndex = 0; itemIndex < screenSizeOptions.size(); itemIndex++) {
           AspectRatioItem mItem = screenSizeOptions.get(itemIndex);
            String selectedScreenSize = (mItem.size == 0) ? "Fit To Screen" :
                    (mItem.size == 1) ? "Fixed Width" :
                            (mItem.size == 2) ? "Fixed Height" :
                                    (mItem.size == 3) ? "Fill The Screen" :
                                            (mItem.size == 4) ? "Zoom The Screen" :
                                                    "";

            if (selectedScreenSize.equals(sharedPreferences.getString("selectedScreenSize", "Fit To Screen"))) {
                playerView.setResizeMode(itemIndex);
                mItem.index = itemIndex;
                for (int snappedIndex2 = 0; snappedIndex2 < screenSizeOptions.size(); snappedIndex2++) {
                    AspectRatioItem mIttem2 = screenSizeOptions.get(snappedIndex2);
                    if (snappedIndex2 != itemIndex) {
                        mIttem2.index = -1;
                    }
                }
                resizeModeIndex = itemIndex;
                break;
            } else {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                mItem.index = 0;
            }
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    // MARK: - onKeyUp KeyEvent method defination
    @Override
    public final boolean onKeyUp(int i, KeyEvent event) {
        // Code 23 is the D-pad centre. Its release is consumed here, and the press itself is
        // handled in onKeyDown.
        if(i == KeyEvent.KEYCODE_DPAD_CENTER) { // center button
            Log.d("ExoNewMoviesPlayerAct", "center button is pressed");
            return true;
        } else {
            return super.onKeyUp(i, event);
        }
    }

    /**
     * Dispatches by raw KeyEvent code: 90 and 22 both go to handleRightKey, 89 and 21 to
     * handleLeftKey, 86 to the exit dialog, and 19/20 to showControls. Codes not handled here fall
     * through to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) { // play
            try {
                // When player.isPlaying() reports false, d(true) is called, the pause drawable is shown,
                // and controlsTimerPending is cleared so that showControls can take the branch
                // that posts a new hide task.
                if (!player.isPlaying()) {
                    if(player != null) {
                        player.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        controlsTimerPending = false;
                        showControls();
                    }
                }
            }  catch (Exception e2) {
                e2.printStackTrace();
            }

        } else if(keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) { // pause
            try {
                // When player.isPlaying() reports true, d(false) is called; the controls stay visible with
                // the play drawable, and controlsHidePending is set.
                if(player.isPlaying()) {
                    if(player != null) {
                        player.setPlayWhenReady(false);
                        playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        playerControlsLayout.setVisibility(View.VISIBLE);
                        controlsHidePending = true;
                    }
                }
            }  catch (Exception e2) {
                e2.printStackTrace();
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) { // center button
            // With a control icon focused, the centre press is consumed without toggling here.
            // Elsewhere it toggles play/pause.
            if (playPauseIcon.isFocused() || forwardIcon.isFocused()
                    || backwardIcon.isFocused()) {
                return true;
            } else {
                togglePlayPause();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) { // play_pause
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) { // fast forward
            handleRightKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) { // rewind
            handleLeftKey();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { // Right arrow button
            handleRightKey();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { // Left arrow button
            handleLeftKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) { // stop
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) { // Up or down arrow buttons
            Log.d("ExoNewMoviesPlayerAct", "up/down button is pressed");
            showControls();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) { // Back button
            // Back leaves speed mode first: togglePlayPause resets the speed before toggling.
            // After that, visible controls are hidden (expanding the EPG panel instead when n() is
            // false), and only hidden controls lead to the exit dialog. Back is always consumed.
            if (playbackSpeedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            if (playerControlsLayout.getVisibility() == View.VISIBLE) {
                ImageView logoImageView = findViewById(R.id.sample100_img);
                logoImageView.setVisibility(View.GONE);

                if (player != null && !player.isPlaying()) {
                    expandEpgLayout();
                    controlsHidePending = true;
                    controlsTimerPending = false;
                    playerControlsLayout.setVisibility(View.GONE); // hide controls ui
                    fullScreenEpgDesc.setVisibility(View.GONE);
                    fullScreenDarkIcon.setVisibility(View.GONE);
                } else {
                    hideControls();
                }
            } else {
                showExitDialog();
            }
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onClick(View v) {
        // Any exception from a handler is logged, so a click never propagates an error.
        try {
            int id = v.getId();
            if (id == R.id.play_pause_icon) {
                togglePlayPause();
            } else if (id == R.id.forward_icon) {
                handleForwardPress();
            } else if (id == R.id.backward_icon) {
                handleBackwardPress();
            } else if (id == R.id.movie_back) {
                showExitDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MARK: - handle forward icon press
    public final void handleForwardPress() {
        // Each press pauses playback and climbs the speed ladder x1, x2, x4, x8, x16, x32, then
        // wraps back to x2. The first press after a reset calls resetPlaybackSpeed, so it always
        // starts at x2. Only the x1-to-x2 step posts forwardRepeatTask, 300 ms later, and marks it
        // pending.
        try {
            if (forwardFirstPressPending) {
                resetPlaybackSpeed();
                forwardFirstPressPending = false;
            }
            try {
                pausePlayback();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Shows the forward badge. setPlaybackSpeed below changes only the label, the field
            // and the badge visibility, not the player.
            controlsHidePending = true;
            playbackSpeedIcon.setBackgroundResource(R.drawable.forward_playback);

            if (playbackSpeed == speedNormal) {
                setPlaybackSpeed(speedX2);
                forwardRepeatPending = true;
                new Handler().postDelayed(forwardRepeatTask, 300);
            } else if (playbackSpeed == speedX2) {
                setPlaybackSpeed(speedX4);
            } else if (playbackSpeed == speedX4) {
                setPlaybackSpeed(speedX8);
            } else if (playbackSpeed == speedX8) {
                setPlaybackSpeed(speedX16);
            } else if (playbackSpeed == speedX16) {
                setPlaybackSpeed(speedX32);
            } else if (playbackSpeed == speedX32) {
                setPlaybackSpeed(speedX2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of handleForwardPress for the backward icon: same ladder and wrap-around, the
     * backward badge, and backwardRepeatTask posted on the x1-to-x2 step.
     */
    public final void handleBackwardPress() {
        try {
            if (backwardFirstPressPending) {
                resetPlaybackSpeed();
                backwardFirstPressPending = false;
            }
            try {
                pausePlayback();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            controlsHidePending = true;
            playbackSpeedIcon.setBackgroundResource(R.drawable.backward_playback);

            if (playbackSpeed == speedNormal) {
                setPlaybackSpeed(speedX2);
                backwardRepeatPending = true;
                new Handler().postDelayed(backwardRepeatTask, 300);
            } else if (playbackSpeed == speedX2) {
                setPlaybackSpeed(speedX4);
            } else if (playbackSpeed == speedX4) {
                setPlaybackSpeed(speedX8);
            } else if (playbackSpeed == speedX8) {
                setPlaybackSpeed(speedX16);
            } else if (playbackSpeed == speedX16) {
                setPlaybackSpeed(speedX32);
            } else if (playbackSpeed == speedX32) {
                setPlaybackSpeed(speedX2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Seeks forward by the configured jump interval
    public final void seekForward() {
        // Builds a target from the base plus the accumulated offset and shows it in the overlay
        // and on the progress bar. The player's own position is not changed here.
        try {
            forwardSeeking = true;
            backwardSecondsOffset = 0;
            // Same rebase rule as forwardByPlaybackSpeed: continue from the backward target if
            // still valid, else from the current position, once per switch of direction.
            if (backwardSeeking) {
                String logMessage;
                if (backwardDirection) {
                    seekBasePosition = backwardTargetPosition;
                    logMessage = "forwardThePlaybackSpeedPlease: if";
                } else {
                    seekBasePosition = player.getCurrentPosition();
                    logMessage = "forwardThePlaybackSpeedPlease: else";
                }
                Log.d("ExoNewMoviesPlayerAct", logMessage);
                backwardSeeking = false;
            }
            forwardDirection = true;
            backwardDirection = false;
            // An interval seek cancels both pending speed repeats and makes sure the controls are
            // showing.
            forwardRepeatPending = false;
            backwardRepeatPending = false;
            showControls();

            // Accelerating mode: within a 500 ms burst, counts 0 to 5 use 10 s, 6 to 10 use 30 s,
            // 11 to 20 use 60 s, and any other count uses 120 s. A press after a longer gap uses
            // 10 s and restarts the count, so a steady double-tap stays at 10 s until the sixth
            // quick press.
            if (playbackIndex == 0) {
                if (SystemClock.elapsedRealtime() - lastSeekTime < seekAccelerationWindow) {
                    if (seekAccelerationCount >= 0 && seekAccelerationCount <= 5) {
                        forwardStep = 10;
                    } else if (seekAccelerationCount >= 5 && seekAccelerationCount <= 10) {
                        forwardStep = 30;
                    } else if (seekAccelerationCount >= 11 && seekAccelerationCount <= 20) {
                        forwardStep = 60;
                    } else{
                        forwardStep = 120;
                    }
                } else {
                    forwardStep = 10;
                    seekAccelerationCount = 0;
                }
                seekAccelerationCount++;
                lastSeekTime = SystemClock.elapsedRealtime();
            } else if (playbackIndex == 1) {
                forwardStep = 5;
            } else if (playbackIndex == 2) {
                forwardStep = 10;
            } else if (playbackIndex == 3) {
                forwardStep = 30;
            } else if (playbackIndex == 4) {
                forwardStep = 60;
            } else if (playbackIndex == 5) {
                forwardStep = 60*3;
            } else if (playbackIndex == 6) {
                forwardStep = 60*5;
            }
            else if (playbackIndex == 7) {
                forwardStep = 60*10;
            }
            // The two branches do the same target arithmetic. A hidden overlay is also shown and
            // gets its hide task posted 100 ms later, while a visible one only refreshes
            // lastTouchTime.
            if (seekLayout.getVisibility() == View.VISIBLE) {
                lastTouchTime = SystemClock.uptimeMillis();
                forwardSecondsOffset += forwardStep;
                // Example with playbackIndex 3: base 300000 ms and two presses give an offset of
                // 60 s, so the target is 360000 ms. With a 3600000 ms duration, the remaining
                // label shows 3240000 ms.
                forwardTargetPosition = seekBasePosition + (forwardSecondsOffset * 1000);
                // Beyond the duration the labels clamp to the end, while forwardTargetPosition
                // keeps the unclamped value.
                if (forwardTargetPosition > player.getDuration()) {
                    seekTimeText.setText(timeFormatter.formatTime(player.getDuration()) +
                            " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(player.getDuration());
                    startTimeText.setText(timeFormatter.formatTime(player.getDuration()));
                    endDurationText.setText("-00:00:00");
                } else {
                    seekTimeText.setText(timeFormatter.formatTime(forwardTargetPosition)
                            + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(forwardTargetPosition);
                    startTimeText.setText(timeFormatter.formatTime(forwardTargetPosition));
                    endDurationText.setText("-" +
                            timeFormatter.formatTime(player.getDuration() - forwardTargetPosition));
                }
            } else {
                seekLayoutTimerActive = false;
                new Handler().postDelayed(seekLayoutHideTask, 100);
                lastTouchTime = SystemClock.uptimeMillis();
                seekLayout.setVisibility(View.VISIBLE);
                forwardSecondsOffset += forwardStep;
                forwardTargetPosition = seekBasePosition + (forwardSecondsOffset * 1000);
                if (forwardTargetPosition > player.getDuration()) {
                    seekTimeText.setText(timeFormatter.formatTime(player.getDuration()) +
                            " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(player.getDuration());
                    startTimeText.setText(timeFormatter.formatTime(player.getDuration()));
                    endDurationText.setText("-00:00:00");
                } else {
                    seekTimeText.setText(timeFormatter.formatTime(forwardTargetPosition)
                            + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(forwardTargetPosition);
                    startTimeText.setText(timeFormatter.formatTime(forwardTargetPosition));
                    endDurationText.setText("-" +
                            timeFormatter.formatTime(player.getDuration() - forwardTargetPosition));
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Seeks backward by the configured jump interval
    public final void seekBackward() {
        // Backward counterpart of seekForward, with the same step table and burst counter; the
        // second offset decreases by the step on each press.
        try {
            backwardSeeking = true;
            forwardSecondsOffset = 0;
            // A switch from forward continues from the forward target while forwardDirection is
            // set, otherwise from the player's current position.
            if (forwardSeeking) {
                if (forwardDirection) {
                    seekBasePosition = forwardTargetPosition;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if "
                            + timeFormatter.formatTime(seekBasePosition));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = player.getCurrentPosition();
                }
                forwardSeeking = false;
            }
            forwardDirection = false;
            backwardDirection = true;
            forwardRepeatPending = false;
            backwardRepeatPending = false;
            showControls();

            if (playbackIndex == 0) {
                if (SystemClock.elapsedRealtime() - lastSeekTime < seekAccelerationWindow) {
                    if (seekAccelerationCount >= 0 && seekAccelerationCount <= 5) {
                        backwardStep = 10;
                    } else if (seekAccelerationCount >= 5 && seekAccelerationCount <= 10) {
                        backwardStep = 30;
                    } else if (seekAccelerationCount >= 11 && seekAccelerationCount <= 20) {
                        backwardStep = 60;
                    } else{
                        backwardStep = 120;
                    }
                } else {
                    backwardStep = 10;
                    seekAccelerationCount = 0;
                }
                seekAccelerationCount++;
                lastSeekTime = SystemClock.elapsedRealtime();
            } else if (playbackIndex == 1) {
                backwardStep = 5;
            } else if (playbackIndex == 2) {
                backwardStep = 10;
            } else if (playbackIndex == 3) {
                backwardStep = 30;
            } else if (playbackIndex == 4) {
                backwardStep = 60;
            } else if (playbackIndex == 5) {
                backwardStep = 60*3;
            } else if (playbackIndex == 6) {
                backwardStep = 60*5;
            }
            else if (playbackIndex == 7) {
                backwardStep = 60*10;
            }
            if (seekLayout.getVisibility() == View.VISIBLE) {
                lastTouchTime = SystemClock.uptimeMillis();
                backwardSecondsOffset -= backwardStep;
                backwardTargetPosition = seekBasePosition + (backwardSecondsOffset * 1000);
                // Targets at or before zero show the start position; the negative value is kept in
                // backwardTargetPosition.
                if (backwardTargetPosition <= 0) {
                    seekTimeText.setText("0:00 / " +
                            timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(0);
                    startTimeText.setText("00:00:00");
                    endDurationText.setText("-00:00:00");
                } else {
                    seekTimeText.setText(timeFormatter.formatTime(backwardTargetPosition)
                            + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(backwardTargetPosition);
                    startTimeText.setText(timeFormatter.formatTime(backwardTargetPosition));
                    endDurationText.setText("-" +
                            timeFormatter.formatTime(player.getDuration() - backwardTargetPosition));
                }
            } else {
                seekLayoutTimerActive = false;
                new Handler().postDelayed(seekLayoutHideTask, 100);
                lastTouchTime = SystemClock.uptimeMillis();
                seekLayout.setVisibility(View.VISIBLE);
                backwardSecondsOffset -= backwardStep;
                // Example with a 10 s step: base 25000 ms and three presses give an offset of -30
                // s, a target of -5000 ms, and labels clamped to 00:00:00.
                backwardTargetPosition = seekBasePosition + (backwardSecondsOffset * 1000);
                if (backwardTargetPosition <= 0) {
                    seekTimeText.setText("0:00 / " +
                            timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(0);
                    startTimeText.setText("00:00:00");
                    endDurationText.setText("-00:00:00");
                } else {
                    seekTimeText.setText(timeFormatter.formatTime(backwardTargetPosition)
                            + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(backwardTargetPosition);
                    startTimeText.setText(timeFormatter.formatTime(backwardTargetPosition));
                    endDurationText.setText("-" +
                            timeFormatter.formatTime(player.getDuration() - backwardTargetPosition));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MARK: - disable focus of layout's item
    public final void disableControlFocus() {
        // After an arrow seek the three icons can no longer take focus; failures are only logged.
        try {
            playPauseIcon.setFocusable(false);
            forwardIcon.setFocusable(false);
            backwardIcon.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MARK: - handle right key event of remote control or mobile
    public final void handleRightKey() {
        // With the controls hidden, a right press always seeks. With them visible, it seeks only
        // when seekBarFocused is set and otherwise just calls showControls and returns. Before
        // seeking, the icon drawables swap once to a highlighted forward and plain backward,
        // guarded by forwardIconHighlighted.
        try {
            if (playerControlsLayout.getVisibility() == View.GONE) {
                if (forwardIconHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardIconHighlighted = false;
                }
                Log.d("ExoNewMoviesPlayerAct", "onKeyDown: GONE");
                disableControlFocus();
            } else {
                if (!seekBarFocused) {
                    Log.d("ExoNewMoviesPlayerAct", "onKeyDown: Right comes in seekbar else");
                    showControls();
                    return;
                }
                if (forwardIconHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardIconHighlighted = false;
                }
                disableControlFocus();
            }
            seekForward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MARK: - handle left key event of remote control or mobile
    public final void handleLeftKey() {
        // Mirror of handleRightKey: the same visibility and focus rule, a one-time swap to plain
        // forward and highlighted backward, then seekBackward.
        try {
            if (playerControlsLayout.getVisibility() == View.GONE) {
                if (backwardIconHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardIconHighlighted = false;
                }
                disableControlFocus();
            } else {
                if (!seekBarFocused) {
                    Log.d("ExoNewMoviesPlayerAct", "onKeyDown: Left comes in seekbar else");
                    showControls();
                    return;
                }
                if (backwardIconHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardIconHighlighted = false;
                }
                disableControlFocus();
            }
            seekBackward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //pause playback...
    public final void pausePlayback(){
        // Acts only when a player exists and n() reports true. Afterwards the controls are left
        // visible and marked for hiding.
        try {
            if (player != null && player.isPlaying()) {
                if(player != null) {
                    player.setPlayWhenReady(false);
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    playerControlsLayout.setVisibility(View.VISIBLE);
                    controlsHidePending = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MARK: - toggle play pause on click event
    public final void togglePlayPause() {
        try {
            // The speed is reset first, so pausing or resuming always leaves speed mode and clears
            // the repeat flags.
            resetPlaybackSpeed();
            if (player != null) {
                // Pausing moves focus to play/pause, keeps the controls up and expands the EPG
                // panel unless its full-screen description and dark icon are both already showing.
                // Resuming clears controlsTimerPending so that showControls posts a fresh hide
                // task.
                if (player.isPlaying()) {
                    if(player != null) {
                        player.setPlayWhenReady(false);
                        playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        playPauseIcon.requestFocus();
                        playerControlsLayout.setVisibility(View.VISIBLE);
                        if(fullScreenEpgDesc.getVisibility() == View.VISIBLE && fullScreenDarkIcon.getVisibility() == View.VISIBLE) {
                        } else {
                            expandEpgLayout();
                        }
                        controlsHidePending = true;
                    }
                } else {
                    if(player != null) {
                        player.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        playPauseIcon.requestFocus();
                        controlsTimerPending = false;
                        showControls();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MARK: - Control EPG full view visibility
    public final void expandEpgLayout() {
        // 380 dp converted with the screen density: at density 2.0 the back image becomes 760 px
        // high. The cast needs a RelativeLayout parent; a failure is logged.
        if (fullEpgLayout != null) {
            fullEpgLayout.setVisibility(View.VISIBLE);
        }
        try {
            if (channelInfoBackIcon != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channelInfoBackIcon.getLayoutParams();
                params.height = (int) (380 * displayMetrics.density);
                channelInfoBackIcon.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MARK: - Control Shrink visibility
    public final void shrinkEpgLayout() {
        // 195 dp, which is 390 px at density 2.0, is the compact height that hideFullEpgLayout and
        // onCreate return to.
        try {
            if (channelInfoBackIcon != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channelInfoBackIcon.getLayoutParams();
                params.height = (int) (195 * displayMetrics.density);
                channelInfoBackIcon.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to x1 without going through setPlaybackSpeed. It clears both direction flags,
     * re-arms both first-press flags, clears the repeat flags and hides the badge, and posts code
     * 4 after 150 ms. With the direction flags cleared, the next seek that switches direction
     * rebases on the player's current position instead of an old target.
     */
    public final void resetPlaybackSpeed() {
        forwardDirection = false;
        backwardDirection = false;
        new Handler().postDelayed(new ActivityRunnable(this, 4), 150);
        playbackSpeed = speedNormal;
        forwardFirstPressPending = true;
        backwardFirstPressPending = true;
        forwardRepeatPending = false;
        backwardRepeatPending = false;
        hideSpeedIndicator();
    }

    //speed change
    public final void setPlaybackSpeed(float speed) {
        // While the player is null, nothing changes, not even playbackSpeed. At x1 the label is
        // set and code 1 is posted after 1.5 s without showing the badge. Faster speeds clear
        // speedUpdated and show the badge. A speed not in the table is stored but leaves the label
        // as it was.
        if (player != null) {
            playbackSpeed = speed;

            if (speed == speedNormal) {
                playbackSpeedText.setText(" x 1");
                new Handler().postDelayed(new ActivityRunnable(this, 1), 1500);

            } else if (speed == speedX2) {
                speedUpdated = false;
                playbackSpeedText.setText(" x 2");
                showSpeedIndicator();

            } else if (speed == speedX4) {
                speedUpdated = false;
                playbackSpeedText.setText(" x 4");
                showSpeedIndicator();
            } else if (speed == speedX8) {
                speedUpdated = false;
                playbackSpeedText.setText(" x 8");
                showSpeedIndicator();
            } else if (speed == speedX16) {
                speedUpdated = false;
                playbackSpeedText.setText(" x 16");
                showSpeedIndicator();
            } else if (speed == speedX32) {
                speedUpdated = false;
                playbackSpeedText.setText(" x 32");
                showSpeedIndicator();
            }
        }
    }

    public final void showSpeedIndicator() {
        try {
            playbackSpeedIcon.setVisibility(View.VISIBLE);
            playbackSpeedText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideSpeedIndicator() {
        try {
            playbackSpeedIcon.setVisibility(View.GONE);
            playbackSpeedText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showExitDialog() {
        try {
            // The dialog layout follows AppConfig.isPlaying like the main layout. The ok and
            // cancel buttons get listener codes 1 and 0 along with the dialog, so they can close
            // it.
            final Dialog dialog = new Dialog(this);
            View dialogView;
            if (AppConfig.isPlaying){
                dialogView = getLayoutInflater().inflate(R.layout.catchup_exit_player_dialog_tv, null);
            }else {
                dialogView = getLayoutInflater().inflate(R.layout.catchup_exit_player_dialog, null);
            }

            Button okButton = (Button) dialogView.findViewById(R.id.exit_ok_button);
            Button cancelButton = (Button) dialogView.findViewById(R.id.exit_cancel_button);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set click listeners for the buttons
            okButton.setOnClickListener(new DialogClickListener2(this, dialog, 1));
            cancelButton.setOnClickListener(new DialogClickListener2(this, dialog, 0));

            // Set the size of the dialog to the full screen width and height
            try {
                // The dialog window is sized to the full display width and height in pixels and
                // has a transparent background.
                int screenWidth = getResources().getDisplayMetrics().widthPixels * 1;
                int screenHeight = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(screenWidth, screenHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    public final void releasePlayer() {
        // Calls f0 and then b0 on the player, then drops the reference, so later null checks treat
        // it as released and prepareMedia builds a new one.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public final void prepareMedia(String url) {
        MediaSource mediaSource;
        try {
            // Always releases before building, so repeated prepares never leave two player
            // instances alive.
            releasePlayer();
            if (player == null) {
                initPlayer();
            }
            OkHttpClient.Builder config = new OkHttpClient.Builder();

            // Only https URLs get the TLS setup; any other scheme uses the config as constructed.
            if (url.startsWith("https://")) {
                applyTrustSettings(config);
            }

            OkHttpClient httpClient = config.build();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

            // AppConfig.liveListKey is passed into the HTTP source given to the data source factory, which
            // all three source types share.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.liveListKey));

            new DefaultExtractorsFactory().createExtractors();

            // The type comes from the last path segment. m3u8 or m3u in all lower or all upper
            // case means HLS, and mpd or MPD means DASH; anything else, for example movie.mp4 or a
            // mixed-case Mpd, is loaded as progressive. A URL with no path gives a null segment,
            // and the NullPointerException is caught, so nothing plays.
            String format = Uri.parse(url).getLastPathSegment();
            if (format.contains("m3u8") || format.contains("m3u")
                    || format.contains("M3U8") || format.contains("M3U")) {
                sourceType = hlsSourceType;
                DefaultHlsExtractorFactory trackSelectionFactory = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                hlsFactory.setExtractorFactory(trackSelectionFactory);
                mediaSource = hlsFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else if (format.contains("mpd") || format.contains("MPD")) {
                sourceType = dashSourceType;
                mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else {
                sourceType = mpegSourceType;
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
                Objects.requireNonNull(mediaItem.localConfiguration);
                // Progressive source built from the media item, the data source factory, an ia0
                // with 22 and the extractors factory, the op2 h() result, g60(-1) and 1048576.
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, drmProvider, errorPolicy, 1048576).createMediaSource(mediaItem);
            }

            // The source is set and started only while isResumed; otherwise the new player stays
            // idle.
            if (isResumed) {
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initPlayer(){
        // The trackSelector made here is the instance selectTrack later edits, so every rebuild
        // also resets track choices.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        renderersFactory.setExtensionRendererMode(2);

        // Setup player
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this, renderersFactory);
        DefaultTrackSelector selector = trackSelector;
        // The track selector and load control are set on the builder; the player is then built
        // from it.
        playerBuilder.setTrackSelector(selector);
        playerBuilder.setLoadControl(loadControl);
        player = playerBuilder.build();

        playerView.setPlayer(player);
        // FILL is applied on every rebuild. In onCreate the saved screen-size loop runs afterwards
        // and sets its own mode.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        player.prepare();
        player.addListener(new ActivityHolder(this,0));
    }

    public final void applyTrustSettings(OkHttpClient.Builder config) {
        // Builds a TLS context around the platform's default X509 trust manager
        // (TrustManagerFactory initialised with a null KeyStore uses the system store) and hands
        // the socket factory and manager to config. If no X509 manager is found, the
        // IllegalStateException is caught and config is left unchanged.
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager x509TrustManager = null;
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (x509TrustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            config.sslSocketFactory(sslSocketFactory, x509TrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void selectTrack(int trackGroupIndex, TrackGroupArray trackGroupArray, int rendererIndex) {
        // -1 clears the renderer's selection override. Any other group index builds a
        // SelectionOverride from that index, {0} and 0 and sets it with the group array. Both
        // paths read the parameters with buildUponParameters() and apply them with
        // setParameters().
        if (trackGroupIndex == -1) {
            DefaultTrackSelector trackSelector2 = trackSelector;
            DefaultTrackSelector.Parameters.Builder parameters = trackSelector2.buildUponParameters();
            parameters.clearSelectionOverrides(rendererIndex);
            trackSelector2.setParameters(parameters);
        } else {
            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(
                            trackGroupIndex,
                            new int[]{0},
                            0);
            DefaultTrackSelector trackSelector2 = trackSelector;
            DefaultTrackSelector.Parameters.Builder parameters = trackSelector2.buildUponParameters();
            parameters.setSelectionOverride(rendererIndex, trackGroupArray, selectionOverride);
            trackSelector2.setParameters(parameters);
        }
    }

    public final void showControls() {
        // Three cases. Controls already visible while n() reports false: only controlsHidePending
        // is set. Visible with a hide task pending: only controlsShownAt is refreshed. Otherwise:
        // flags are set, hideControlsTask is posted at 200 ms, the time is stamped and the
        // controls are shown.
        if(playerControlsLayout.getVisibility() == View.VISIBLE && player != null && !player.isPlaying()) {
            controlsHidePending = true;
        } else {
            if (playerControlsLayout.getVisibility() == View.VISIBLE && controlsTimerPending) {
                controlsShownAt = SystemClock.uptimeMillis();
            } else {
                controlsHidePending = false;
                controlsTimerPending = true;
                new Handler().postDelayed(hideControlsTask, 200);
                controlsShownAt = SystemClock.uptimeMillis();
                playerControlsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void hideControls() {
        try {
            // Clears the timer flag first, so the next showControls takes the branch that posts a
            // new hide task. It then hides the controls, collapses the EPG panel and hides its
            // description and dark icon.
            controlsTimerPending = false;
            controlsHidePending = true;
            if(playerControlsLayout != null) playerControlsLayout.setVisibility(View.GONE);
            hideFullEpgLayout();
            fullScreenEpgDesc.setVisibility(View.GONE);
            fullScreenDarkIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Counterpart of onPause: isResumed is set before prepareMedia, so the rebuilt player
        // loads the same streamUrl and starts; the icon shows pause to match.
        try {
            isResumed = true;
            resetPlaybackSpeed();
            Log.d("ExoNewMoviesPlayerAct", "onRestart exomoviesplayer: called");
            playerControlsLayout.setVisibility(View.GONE);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            prepareMedia(streamUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MARK: stop playback when activity on pause mode
    @Override
    public final void onPause() {
        // isResumed is cleared before the release, and the speed mode is reset so that a later
        // return starts at x1.
        super.onPause();
        try {
            isResumed = false;
            resetPlaybackSpeed();
            Log.d("ExoNewMoviesPlayerAct", "onPause: called");
            // Saved as saveProgressAndFinish does, once the resume offer has run; raising
            // seekEnabled lets the rebuilt player's first frame offer it again.
            if (player != null && !seekEnabled && player.getDuration() >= 0 && player.getCurrentPosition() > 60000) {
                if (resumeStore.getKeys().contains(programName)) {
                    resumeStore.updatePosition(programName, String.valueOf(player.getCurrentPosition()));
                } else {
                    resumeStore.save(programName, String.valueOf(player.getCurrentPosition()), String.valueOf(player.getDuration()));
                }
                seekEnabled = true;
            }
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sets the flag; the player is rebuilt here if onPause released it and onRestart did not.
        isResumed = true;
        Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
        if (player == null) {
            prepareMedia(streamUrl);
        }
    }

    @Override
    public final void onDestroy() {
        // destroyed is set before the player is released.
        destroyed = true;
        releasePlayer();
        super.onDestroy();
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }

    public final void hideFullEpgLayout() {
        // Hides the panel if present and always restores the compact back-image height.
        if(fullEpgLayout != null) fullEpgLayout.setVisibility(View.GONE);
        shrinkEpgLayout();
    }

}
