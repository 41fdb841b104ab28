/*
 * Plays a movie or series episode full screen and lets the user seek, change speed, step to the
 * next or previous title and leave through an exit dialog. onCreate reads the intent extras, finds
 * the views, restores the subtitle style and screen-size preferences, starts playback through
 * playUrl and queues a metadata request. playUrl always releases the current player, builds a new
 * one through initPlayer, and chooses an HLS, DASH or progressive source from the last path
 * segment of the URL. D-pad left/right and the fast icons drive two seek modes that share
 * seekBaseMillis, the two offset counters and the forwardPending/backwardPending handshake: scrub
 * presses grow their step with the press rate, and speed mode pauses playback and steps by the
 * chosen multiplier. Next and previous rebuild a list for panelCategory, move index by one and
 * relaunch this activity for the new item through openPlayerFor.
 */
package com.syralix.appforcepro.NsM3u;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActivityHolder;
import app.core.ApiRequest3;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.AspectRatioItem;
import androidx.fragment.app.FragmentActivity;
import app.core.Channel;
import app.core.DatabaseHelper2;
import app.core.DetailAdapter;
import app.core.DeviceNetworkInfo;
import app.core.ExitDialogListener;
import app.core.ItemRegistry;
import app.core.UiHelpers;
import app.core.MovieItem;
import app.core.NameRegistry;
import app.core.PlaybackProgress;
import app.core.PlayerKeyListener2;
import app.core.PlayerRunnable;
import app.core.PlayerTimeUpdater;
import app.core.Playlist2;
import app.core.ProgressCalculator;
import app.core.ViewFocusListener;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import okhttp3.OkHttpClient;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import app.core.HomeHolder;
import app.core.AllowAllHostnameVerifier;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.core.TrustAllManager;
import app.core.ActionDispatcher;
import app.core.Preconditions2;

public class M3uExoMoviePlayerActivity extends FragmentActivity implements View.OnClickListener {
    public boolean downFocused;
    public boolean seekBarFocused;

    /**
     * Used as the first index in the screen-size loops and as the group and track values in the
     * track override built by updateTrackSelection.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Set by the four next/previous methods to the neighbouring entry; it stays null when there is
     * no neighbour, and then no relaunch happens.
     */
    public Channel currentItem;
    /**
     * Position of the playing item in the list that the next/previous methods build for
     * panelCategory. openPlayerFor passes it on as "mIndex", so the relaunched activity keeps
     * counting from the same place.
     */
    public int index;
    /**
     * Read from the "catIndex" extra and passed on unchanged by openPlayerFor.
     */
    public int catIndex;
    /**
     * Taken from the "url" extra. onCreate and onRestart replay it through playUrl.
     */
    public String streamUrl;
    /**
     * Taken from "mCategory" and passed on unchanged when the next or previous title is opened.
     */
    public String category;
    /**
     * "vod" selects the movie lists, favourites and history, the movie exit layout and the movie
     * search URL. Any other value is treated as series. onCreate defaults it to "vod" when the
     * extra is missing.
     */
    public String vodOrSeries;
    /**
     * Chooses the list that next/previous walk. The my_all, my_collection and history resource
     * strings have their own branches, and any other value is looked up as a category name in
     * AppCache. When it is null, next and previous do nothing.
     */
    public String panelCategory;
    public TextView titleText;
    public TextView startTimeText;
    public TextView endTimeText;
    public final String audioTrackPrefKey = "AudioTrackPref";
    public final String subtitleTrackPrefKey = "SubtitleTrackPref";
    /**
     * Scratch list that each next/previous call clears and refills before index is moved into it.
     */
    public final Vector entries = new Vector<>();

    /**
     * Runs progressUpdateTask. Other delayed tasks are posted on new Handler instances created on
     * the main thread, so they run on the same looper.
     */
    public final Handler handler = new Handler();
    /**
     * Null between releasePlayer and initPlayer. Most methods check for null before use because
     * onPause releases it while the activity is still alive.
     */
    public ExoPlayer player;
    public PlayerView playerView;
    public SubtitleView sub_view;

    public ImageView logoImage;
    public ImageView vodQualityImage;
    public TextView playbackSpeedText;
    public ImageView playbackSpeedIcon;
    /**
     * Created in onCreate when it is still null. savePlaybackPosition writes resume positions into
     * it, keyed by title.
     */
    public PlaybackProgress positionStore = null;
    public SimpleDateFormat dayFormat, dateFormat, timeFormat;
    public TextView vodDayText, vodDateText, vodTimeText, channelResolutionText;
    public String lastTitle, myTitle;
    public final TrustManager[] trustManagers = new TrustManager[]{
            new TrustAllManager(1)
    };
    /**
     * Created fresh in each initPlayer call and used by updateTrackSelection to set or clear
     * per-type track overrides.
     */
    public DefaultTrackSelector trackSelector;
    /**
     * Uptime stamp that every seek step refreshes, whether it comes from a scrub press or from
     * speed mode.
     */
    public long lastTouchTime;
    public String title;
    /**
     * Set before the activity leaves, both in onDestroy and in savePlaybackPosition.
     */
    public boolean finishing;
    /**
     * playUrl overwrites it with one of the three kinds below, matching the kind of source it
     * builds.
     */
    public String mediaKind = "videoextractor";
    public final String hlsMediaKind = "hlsvideo", dashMediaKind = "dashvideo", mpegMediaKind = "mpegvideo";
    public String orgName;
    public ActionDispatcher favoritesStore = null;
    public DatabaseHelper2 historyStore;

    public DefaultTimeBar progressBar;

    public RelativeLayout playerControlsLayout;
    public LinearLayout forwardBackwardLayout;
    public TextView secondsForwardText;

    /**
     * Holds AspectRatioFrameLayout resize modes in a fixed order. applyScreenSizeSetting relies on
     * a mode's position matching its value.
     */
    public final Vector screenSizeIds = new Vector<>();
    public final Vector screenSizeOptions = new Vector<>();

    /**
     * Elapsed-realtime stamp of the last scrub press. A press within speedWindowMillis of it
     * counts as a repeat.
     */
    public long lastSpeedChangeTime = 0L;
    public final long speedWindowMillis = 500L; // 500ms window
    /**
     * Seconds added per step when seeking forward. Scrub presses set it from repeatCount, and
     * speed mode sets it from playbackSpeed.
     */
    public int forwardStep = 10;
    public int backwardStep = 10;
    /**
     * Number of consecutive quick scrub presses. It returns to 0 when the gap reaches
     * speedWindowMillis, and it is shared by both directions.
     */
    public int repeatCount = 0;

    public ProgressCalculator timeFormatter;
    public ImageView playPauseIcon, nextIcon, prevIcon, forwardIcon, backwardIcon;

    public String appVersion;
    public int screenWidth, screenHeight;
    public RequestQueue requestQueue;

    public String deviceNetworkId;

    /**
     * Seconds accumulated from seekBaseMillis during the current forward run. Each step in the
     * other direction resets it to 0, so only one offset is ever non-zero.
     */
    public int forwardOffsetSeconds;
    /**
     * Seconds accumulated from seekBaseMillis during a backward run. It is kept negative by
     * subtracting backwardStep.
     */
    public int backwardOffsetSeconds;
    /**
     * True while the latest seek step went forward. When the direction changes, it decides whether
     * the next base is the forward target or the live position. resetSpeed clears it.
     */
    public boolean seekingForward;
    public boolean seekingBackward;

    public String macAddress;

    /**
     * Stays null until onCreate compares the reordered resource string with the registered name.
     * It also stays null when building that string throws.
     */
    public String platformCode = null;

    public String year;
    /**
     * Result of InterceptorUtils.decryptAes in onCreate. It stays null if that call throws.
     */
    public String decryptedValue;

    public ArrayList entryListA, entryListB, entryListC;
    /**
     * Set to true in onCreate.
     */
    public boolean nextEnabled;
    /**
     * Metadata fields that fetchMovieInfo clears and that fillMissingInfo fills with fallbacks
     * when they are empty.
     */
    public String infoGenre = "", infoRating = "", infoActors = "", infoDirector = "", infoYear = "";

    public SharedPreferences trackPrefs;

    /**
     * Gates attaching a media source in the play methods. onPause clears it, and onResume and
     * onRestart set it, so a player built while paused stays without a source.
     */
    public boolean resumed;
    /**
     * Lets showControls tell a fresh show, which posts hideControlsTask, from a refresh of
     * lastControlsTouch while the controls are already up.
     */
    public boolean controlsPinned;
    public String languageCode = "en";

    public String normalOrAbnormal;
    /**
     * Set to 0 in onCreate. The resize mode actually comes from applyScreenSizeSetting.
     */
    public int screenSizeSelected;

    /**
     * PlayerRunnable instances differ only by their integer code. Each one is created once so the
     * same instance is posted on each delay.
     */
    public final PlayerRunnable clockUpdateTask = new PlayerRunnable(this, 6);
    public String extraLabel = "";
    public final PlayerRunnable progressUpdateTask = new PlayerRunnable(this, 7);
    /**
     * Cleared just before each post of seekHintTask, which happens when a seek step first reveals
     * the forward/backward overlay.
     */
    public boolean seekHintPending = false;
    public final PlayerRunnable seekHintTask = new PlayerRunnable(this, 8);

    /**
     * Set when controls are shown while paused, when a fast button is pressed, and when back hides
     * the controls. showControls clears it on a fresh show.
     */
    public boolean controlsDismissed = false;
    public long lastControlsTouch;
    public final PlayerRunnable hideControlsTask = new PlayerRunnable(this, 0);

    /**
     * Unclamped target of the latest forward step. When the direction turns backward, it becomes
     * the new seekBaseMillis.
     */
    public long forwardTargetMillis = 0L;
    public long backwardTargetMillis = 0L;
    /**
     * Position from which the current run's offset is measured. It is rebased only when the
     * direction changes, so steps in one direction keep accumulating from the same point.
     */
    public long seekBaseMillis;

    /**
     * Flags set by the 1x to 2x transition of each fast button. Scrub presses and resetSpeed clear
     * them.
     */
    public boolean speedResetPendingB = false;
    public boolean speedResetPendingA = false;
    /**
     * True until the first fast-forward press after a reset, so that press calls resetSpeed first
     * and always starts the cycle at 1x.
     */
    public boolean forwardResetPending = true;
    public boolean backwardResetPending = true;
    public boolean speedHidden;

    /**
     * Compared with == against the constants below. All of them are exact binary values, so float
     * equality selects the right branch.
     */
    public float playbackSpeed = 1.0F;
    public final float normalSpeed = 1.0F;
    public final float speed2x = 2.0F;
    public final float speed4x = 4.0F;
    public final float speed8x = 8.0F;
    public final float speed16x = 16.0F;
    public final float speed32x = 32.0F;
    /**
     * Forward/backward handshake: a step sets its own flag, and when it finds the other flag set
     * it rebases seekBaseMillis and clears that flag. backwardPending starts true, so the first
     * forward step takes its base from the player.
     */
    public boolean forwardPending;
    public boolean backwardPending = true;

    public final PlayerRunnable forwardHintTask = new PlayerRunnable(this, 2);
    public final PlayerRunnable backwardHintTask = new PlayerRunnable(this, 3);

    /**
     * Set to false in onCreate. When true, D-pad left/right scrub even while the controls layout
     * is visible; otherwise they only call showControls.
     */
    public boolean dpadSeekEnabled;
    /**
     * True until the first D-pad seek in that direction, which recolours the forward and backward
     * icons once.
     */
    public boolean forwardIconReset, backwardIconReset;

    public final String encryptedKey = "SfRCTgGpJo4SJBH_a3tDtC==", secretSeed = "REPLACE_WITH_KEY";

    // Keeps seeking forward while the playback speed indicator is active; the step follows the speed.
    public static void continueForwardSeek(M3uExoMoviePlayerActivity activity) {
        // Speed-mode counterpart of scrubForward. The step comes from playbackSpeed rather than
        // from the press rate, and at 1x the step is 0, so calls leave the target unchanged.
        try {
            ExoPlayer player = activity.player;
            if (player != null) {
                // Setting forwardPending lets a later backward step know that it must rebase.
                // Zeroing backwardOffsetSeconds discards any backward distance, so only forward
                // seconds count from here on.
                activity.forwardPending = true;
                activity.backwardOffsetSeconds = 0;
                // Rebase only on a change of direction. If a backward seek was running, the new
                // base is where it had reached; otherwise it is the live position.
                if (activity.backwardPending) {
                    if (activity.seekingBackward) {
                        activity.seekBaseMillis = activity.backwardTargetMillis;
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        activity.seekBaseMillis = player.getCurrentPosition();
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                    }
                    activity.backwardPending = false;
                }
                activity.seekingForward = true;
                activity.seekingBackward = false;

                // Maps the speed to seconds per call. For example, at 8x three calls give an
                // offset of 24 s. An unlisted speed keeps the previous forwardStep.
                float speed = activity.playbackSpeed;
                if (speed == activity.normalSpeed) {
                    activity.forwardStep = 0;
                } else if (speed == activity.speed2x) {
                    activity.forwardStep = 2;
                } else if (speed == activity.speed4x) {
                    activity.forwardStep = 4;
                } else if (speed == activity.speed8x) {
                    activity.forwardStep = 8;
                } else if (speed == activity.speed16x) {
                    activity.forwardStep = 16;
                } else if (speed == activity.speed32x) {
                    activity.forwardStep = 32;
                }

                // Both branches compute the same target. When the overlay is hidden, the other
                // branch first posts seekHintTask and shows the overlay.
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                    activity.forwardOffsetSeconds += activity.forwardStep;
                    // Worked example: seekBaseMillis 120000 with forwardOffsetSeconds 24 gives a
                    // target of 144000 ms, shown as 2:24 of the total.
                    long target = activity.seekBaseMillis + activity.forwardOffsetSeconds * 1000;
                    activity.forwardTargetMillis = target;
                    // A target past the end shows the duration on both sides and zero remaining.
                    // forwardTargetMillis keeps the unclamped value, and the next direction change
                    // rebases from it.
                    if (target > activity.player.getDuration()) {
                        activity.secondsForwardText.setText(activity.timeFormatter.formatTime(activity.player.getDuration()) + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.player.getDuration());
                        activity.startTimeText.setText(activity.timeFormatter.formatTime(activity.player.getDuration()));
                        activity.endTimeText.setText("-" + "00:00:00");
                    } else {
                        activity.secondsForwardText.setText(activity.timeFormatter.formatTime(target) + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(activity.timeFormatter.formatTime(target));
                        activity.endTimeText.setText("-" + activity.timeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                } else {
                    activity.seekHintPending = false;
                    new Handler().postDelayed(activity.seekHintTask, 100L);
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                    activity.forwardOffsetSeconds += activity.forwardStep;
                    long target = activity.seekBaseMillis + activity.forwardOffsetSeconds * 1000;
                    activity.forwardTargetMillis = target;
                    if (target > activity.player.getDuration()) {
                        activity.secondsForwardText.setText(activity.timeFormatter.formatTime(activity.player.getDuration()) + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.player.getDuration());
                        activity.startTimeText.setText(activity.timeFormatter.formatTime(activity.player.getDuration()));
                        activity.endTimeText.setText("-" + "00:00:00");
                    } else {
                        activity.secondsForwardText.setText(activity.timeFormatter.formatTime(target) + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(activity.timeFormatter.formatTime(target));
                        activity.endTimeText.setText("-" + activity.timeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps seeking backward while the playback speed indicator is active; the step follows the speed.
    public static void continueBackwardSeek(M3uExoMoviePlayerActivity activity) {
        // Mirror of continueForwardSeek: it rebases from forwardTargetMillis or the live position,
        // then subtracts a speed-derived step from backwardOffsetSeconds.
        try {
            if (activity.player != null) {
                activity.backwardPending = true;
                // Discards the forward distance. A later switch back to forward rebases from
                // backwardTargetMillis rather than adding to the old offset.
                activity.forwardOffsetSeconds = 0;
                if (activity.forwardPending) {
                    if (activity.seekingForward) {
                        activity.seekBaseMillis = activity.forwardTargetMillis;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + activity.timeFormatter.formatTime(activity.seekBaseMillis));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBaseMillis = activity.player.getCurrentPosition();
                    }
                    activity.forwardPending = false;
                }
                activity.seekingForward = false;
                activity.seekingBackward = true;

                // Same speed-to-seconds table as the forward case. For example, 16x gives a 16 s
                // step on each call.
                float speed = activity.playbackSpeed;
                if (speed == activity.normalSpeed) {
                    activity.backwardStep = 0;
                } else if (speed == activity.speed2x) {
                    activity.backwardStep = 2;
                } else if (speed == activity.speed4x) {
                    activity.backwardStep = 4;
                } else if (speed == activity.speed8x) {
                    activity.backwardStep = 8;
                } else if (speed == activity.speed16x) {
                    activity.backwardStep = 16;
                } else if (speed == activity.speed32x) {
                    activity.backwardStep = 32;
                }

                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                    activity.backwardOffsetSeconds -= activity.backwardStep;
                    // backwardOffsetSeconds is negative. For example, base 300000 with offset -32
                    // gives 268000 ms.
                    long target = activity.seekBaseMillis + activity.backwardOffsetSeconds * 1000;
                    activity.backwardTargetMillis = target;
                    // A target at or before zero shows 0 elapsed, a zero bar position and zero
                    // remaining. backwardTargetMillis keeps the negative value.
                    if (target <= 0L) {
                        activity.secondsForwardText.setText("0:00" + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(0L);
                        activity.startTimeText.setText("00:00:00");
                        activity.endTimeText.setText("-" + "00:00:00");
                    } else {
                        activity.secondsForwardText.setText(activity.timeFormatter.formatTime(target) + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(activity.timeFormatter.formatTime(target));
                        activity.endTimeText.setText("-" + activity.timeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                } else {
                    activity.seekHintPending = false;
                    new Handler().postDelayed(activity.seekHintTask, 100L);
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                    activity.backwardOffsetSeconds -= activity.backwardStep;
                    long target = activity.seekBaseMillis + activity.backwardOffsetSeconds * 1000;
                    activity.backwardTargetMillis = target;
                    if (target <= 0L) {
                        activity.secondsForwardText.setText("0:00" + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(0L);
                        activity.startTimeText.setText("00:00:00");
                        activity.endTimeText.setText("-" + "00:00:00");
                    } else {
                        activity.secondsForwardText.setText(activity.timeFormatter.formatTime(target) + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(activity.timeFormatter.formatTime(target));
                        activity.endTimeText.setText("-" + activity.timeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search of AppCache.seriesCategories by exact, case-sensitive name. The first
     * match wins, and null means the category is not cached.
     */
    public static NameRegistry findSeriesByName(String mCategory) {
        Iterator iterator = AppCache.seriesCategories.iterator();
        while (iterator.hasNext()) {
            NameRegistry c = (NameRegistry) iterator.next();
            if (c.name.equals(mCategory)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Movie counterpart of findSeriesByName that searches AppCache.movieCategories. The
     * next/previous movie methods use it for panel categories without a fixed branch.
     */
    public static Playlist2 findCategoryByName(String mCategory) {
        Iterator iterator = AppCache.movieCategories.iterator();
        while (iterator.hasNext()) {
            Playlist2 c = (Playlist2) iterator.next();
            if (c.name.equals(mCategory)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Wraps the base context with Preconditions2.wrapContext before the activity uses it, so
     * every later resource and service lookup goes through the wrapper.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    /**
     * Builds a new player for each playUrl call. playerView must already be found, which is why
     * onCreate calls playUrl only after the view lookups.
     */
    public final void initPlayer() {
        AdaptiveTrackSelection.Factory connectionSettings = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this, connectionSettings);
        DefaultLoadControl audioOnlyLoadControl = new DefaultLoadControl();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        renderersFactory.setExtensionRendererMode(2);

        ExoPlayer.Builder renderersBuilder = new ExoPlayer.Builder(this, renderersFactory);
        DefaultTrackSelector selector = this.trackSelector;
        // The builder is given the track selector and load control, then builds the player.
        renderersBuilder.setTrackSelector(selector);
        renderersBuilder.setLoadControl(audioOnlyLoadControl);

        // The new player is bound to playerView with FIT resize and prepared before any source is
        // attached. A play method attaches the source afterwards, and only when resumed is true.
        player = renderersBuilder.build();
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.prepare();
        player.addListener(new ActivityHolder(this, 12));
    }

    /**
     * Leaving the screen ends speed mode and releases the player. Clearing resumed first means a
     * playUrl that runs before the next onResume or onRestart does not attach a source.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            resumed = false;
            resetSpeed();
            Log.d("ExoNewMoviesPlayerAct", "onPause: called");
            // Saved as savePlaybackPosition does, once the first render has run; raising
            // nextEnabled lets the rebuilt player's first render offer it again.
            if (player != null && !nextEnabled && player.getDuration() >= 0L && player.getCurrentPosition() > 60 * 1000L) {
                if (positionStore.getKeys().contains(title)) {
                    positionStore.updatePosition(title, String.valueOf(player.getCurrentPosition()));
                } else {
                    positionStore.save(title, String.valueOf(player.getCurrentPosition()), String.valueOf(player.getDuration()));
                }
                nextEnabled = true;
            }
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-arms resumed and rebuilds playback when onPause released the player. After a stop,
     * onRestart has already rebuilt it before onResume runs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (player == null) {
            playUrl(streamUrl);
        }
        Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
    }

    /**
     * releasePlayer does nothing when onPause has already released the player, so calling it twice
     * is harmless.
     */
    @Override
    public final void onDestroy() {
        finishing = true;
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Restarts the stream after onPause released it. resumed is set before playUrl so the new
     * source is attached, and the controls are hidden with the pause icon shown.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            resumed = true;
            resetSpeed();

            playerControlsLayout.setVisibility(View.GONE);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            playUrl(streamUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: each mode's position in this list is used as its resize mode. FIT,
     * FIXED_WIDTH, FIXED_HEIGHT, FILL and ZOOM are 0 to 4 in AspectRatioFrameLayout.
     */
    public final void fillScreenSizeIds() {
        try {
            screenSizeIds.clear();
            screenSizeIds.add(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            screenSizeIds.add(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            screenSizeIds.add(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
            screenSizeIds.add(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            screenSizeIds.add(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after fillScreenSizeIds; with an empty id list it leaves screenSizeOptions empty,
     * and applyScreenSizeSetting then changes nothing.
     */
    public final void buildScreenSizeOptions() {
        try {
            screenSizeOptions.clear();

            for (int i = ZERO_VALUE; i < screenSizeIds.size(); i++) {
                final AspectRatioItem v = new AspectRatioItem((int) screenSizeIds.get(i));
                screenSizeOptions.add(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the saved screen-size label, which defaults to "Fit To Screen". Items before the
     * match set mode 0 and index 0. The matching item sets mode i, marks itself with i and all
     * others with -1. For example, "Fill The Screen" matches i = 3 and gives mode FILL.
     */
    public final void applyScreenSizeSetting() {
        SharedPreferences appPrefs = getApplicationContext().getSharedPreferences("ScreenSizesPref", MODE_PRIVATE);
        for (int i = ZERO_VALUE; i < screenSizeOptions.size(); i++) {
            final AspectRatioItem v = (AspectRatioItem) screenSizeOptions.get(i);
            // Maps each mode to the label stored in preferences. An unknown mode gives "", which
            // never equals the saved value.
            final String s = (v.size == AspectRatioFrameLayout.RESIZE_MODE_FIT) ? "Fit To Screen" : (v.size == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH) ? "Fixed Width" : (v.size == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT) ? "Fixed Height" : (v.size == AspectRatioFrameLayout.RESIZE_MODE_FILL) ? "Fill The Screen" : (v.size == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) ? "Zoom The Screen" : "";

            if (s.equals(appPrefs.getString("selectedScreenSize", "Fit To Screen"))) {

                playerView.setResizeMode(i);
                v.index = i;
                for (int j = ZERO_VALUE; j < screenSizeOptions.size(); j++) {
                    final AspectRatioItem k = (AspectRatioItem) screenSizeOptions.get(j);
                    if (j != i) {
                        k.index = -1;
                    }
                }
                break;
            } else {

                // When no label matches, every pass runs this branch, so the view ends on mode 0
                // (FIT).
                playerView.setResizeMode(0);
                v.index = 0;
            }
        }
    }

    /**
     * Handles one D-pad left press while scrubbing. It rebases on a change of direction, picks a
     * step from how quickly the presses come, then moves the preview target and overlay without
     * seeking the player.
     */
    public final void scrubBackward() {
        try {
            backwardPending = true;
            forwardOffsetSeconds = 0;

            // When the previous step was forward, the new base is where the forward run reached if
            // it was still seeking forward, or the live position otherwise. The flag is then
            // cleared, so further left presses keep the same base.
            if (forwardPending) {
                if (seekingForward) {
                    seekBaseMillis = forwardTargetMillis;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + timeFormatter.formatTime(seekBaseMillis));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    seekBaseMillis = player.getCurrentPosition();
                }
                forwardPending = false;
            }
            seekingForward = false;
            seekingBackward = true;
            // A scrub press cancels any pending speed-mode hint from the fast buttons.
            speedResetPendingB = false;
            speedResetPendingA = false;

            showControls();

            // repeated presses within the window seek in growing steps
            if (SystemClock.elapsedRealtime() - lastSpeedChangeTime < speedWindowMillis) {
                // Worked example: presses less than 500 ms apart have counts 0 to 5 and step 10 s
                // each, and the press at count 6 steps 30 s.
                if (repeatCount >= 0 && repeatCount <= 5) {
                    backwardStep = 10;
                } else if (repeatCount >= 5 && repeatCount <= 10) {
                    backwardStep = 30;
                } else if (repeatCount >= 11 && repeatCount <= 20) {
                    backwardStep = 60;
                } else {
                    backwardStep = 120;
                }
            } else {
                backwardStep = 10;
                repeatCount = 0;
            }
            repeatCount++;
            lastSpeedChangeTime = SystemClock.elapsedRealtime();

            // The first step of a run also posts seekHintTask and reveals the overlay. Later steps
            // only refresh lastTouchTime and the labels.
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                lastTouchTime = SystemClock.uptimeMillis();

                backwardOffsetSeconds -= backwardStep;
                // Worked example: base 300000 after two 10 s presses gives an offset of -20 and a
                // target of 280000 ms, shown as 4:40 with the duration minus 280000 remaining.
                backwardTargetMillis = seekBaseMillis + (backwardOffsetSeconds * 1000);
                // A target at or below zero is shown as zero elapsed and zero remaining, while
                // backwardTargetMillis keeps the raw value.
                if (backwardTargetMillis <= 0) {
                    secondsForwardText.setText("0:00" + " / " + timeFormatter.formatTime(player.getDuration()));

                    progressBar.setPosition(0);
                    startTimeText.setText("00:00:00");
                    endTimeText.setText("-" + "00:00:00");

                } else {
                    secondsForwardText.setText(timeFormatter.formatTime(backwardTargetMillis) + " / " + timeFormatter.formatTime(player.getDuration()));

                    progressBar.setPosition(backwardTargetMillis);

                    startTimeText.setText(timeFormatter.formatTime(backwardTargetMillis));

                    endTimeText.setText("-" + timeFormatter.formatTime(player.getDuration() - backwardTargetMillis));

                }
            } else {

                seekHintPending = false;

                new Handler().postDelayed(seekHintTask, 100L);
                lastTouchTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);

                backwardOffsetSeconds -= backwardStep;
                backwardTargetMillis = seekBaseMillis + (backwardOffsetSeconds * 1000);

                if (backwardTargetMillis <= 0) {

                    secondsForwardText.setText("0:00" + " / " + timeFormatter.formatTime(player.getDuration()));

                    progressBar.setPosition(0);

                    startTimeText.setText("00:00:00");

                    endTimeText.setText("-" + "00:00:00");
                } else {

                    secondsForwardText.setText(timeFormatter.formatTime(backwardTargetMillis) + " / " + timeFormatter.formatTime(player.getDuration()));

                    progressBar.setPosition(backwardTargetMillis);

                    startTimeText.setText(timeFormatter.formatTime(backwardTargetMillis));

                    endTimeText.setText("-" + timeFormatter.formatTime(player.getDuration() - backwardTargetMillis));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test, so "adult" also covers "adults". Null text throws inside
     * the try, which returns false. The result filters the next/previous lists, skips the metadata
     * lookup and stops VOD history writes.
     */
    public final boolean isAdultTitle(String text) {
        try {
            return text.toLowerCase().contains("adults") || text.toLowerCase().contains("adult")
                    || text.toLowerCase().contains("xxx") || text.toLowerCase().contains("18+")
                    || text.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Has three outcomes. Controls visible while paused only marks them dismissed. Controls
     * visible and pinned only refresh lastControlsTouch. Otherwise the controls are shown and
     * pinned, and hideControlsTask is posted after 200 ms.
     */
    public final void showControls() {
        if (playerControlsLayout.getVisibility() == View.VISIBLE) {
            if (player != null && !player.isPlaying()) {
                controlsDismissed = true;
                return;
            }
        }
        if (playerControlsLayout.getVisibility() == View.VISIBLE && controlsPinned) {
            lastControlsTouch = SystemClock.uptimeMillis();
        } else {
            controlsDismissed = false;
            controlsPinned = true;

            new Handler().postDelayed(hideControlsTask, 200L);
            lastControlsTouch = SystemClock.uptimeMillis();
            playerControlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the asynchronous metadata lookup for the title. The DetailAdapter callbacks, codes 0
     * and 1, receive the response. The five info fields are cleared first so values from an
     * earlier title never show.
     */
    public final void fetchMovieInfo(String url, String name) {
        try {
            infoGenre = "";
            infoRating = "";
            infoActors = "";
            infoDirector = "";
            infoYear = "";

            MovieItem movie = AppCache.currentMovie;
            // For an adult title in AppCache.currentMovie, the network call is skipped and
            // fillMissingInfo fills fallbacks straight away.
            if (movie != null) {
                String tVodTitle = movie.name;
                if (tVodTitle != null && isAdultTitle(tVodTitle)) {
                    fillMissingInfo();
                    return;
                }
            }

            String urlBuild;

            try {
                // Normalises year: null, "null", empty or any casing of "n/a" becomes "", so the
                // query carries an empty year such as "&year=&q=...".
                if (year == null || year.equals("null") || year.isEmpty() || year.equalsIgnoreCase("n/a")) {
                    year = "";
                }
                // Only the name is URL-encoded with UTF-8. For example, "Up 2" becomes "Up+2". If
                // building the URL throws, the fallback appends the raw name directly to url.
                urlBuild = url + "&iso_code=" + languageCode + "&year=" + year + "&q=" + URLEncoder.encode(name, StandardCharsets.UTF_8.toString());
            } catch (Exception e) {
                urlBuild = url + name;

                e.printStackTrace();
            }

            // Created lazily and shared with the language lookup queued in onCreate.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(M3uExoMoviePlayerActivity.this);
            }

            Request mPrimaryApiRequest = new ApiRequest3(M3uExoMoviePlayerActivity.this, 0, urlBuild,
                    new DetailAdapter(this, 0),
                    new DetailAdapter(this, 1), 12);

            // Configured with RetryPolicy(5000, 0) and caching off, so each open of a title sends
            // a new request.
            mPrimaryApiRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            mPrimaryApiRequest.setShouldCache(false);
            requestQueue.add(mPrimaryApiRequest);
        } catch (Exception e) {
            // Any failure before the request is queued still leaves the info fields filled with
            // fallbacks.
            e.printStackTrace();
            fillMissingInfo();
        }
    }

    /**
     * Touches only infoYear, replacing an empty, "null" or "n/a" value with the no_information
     * string.
     */
    public final void fillMissingRating() {

        try {
            if (infoYear == null || infoYear.equals("null") || infoYear.isEmpty() || infoYear.equalsIgnoreCase("n/a")) {
                infoYear = getResources().getString(R.string.no_information);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills fallbacks after a skipped or failed lookup. Genre is always cleared. An empty rating
     * takes the first four characters of year, for example "2019-05-01" gives "2019", and falls
     * back to no_information when year is blank. Empty actors get no_information, and an empty
     * year goes through fillMissingRating.
     */
    public final void fillMissingInfo() {

        try {
            infoGenre = "";

            if (infoRating.equals("") || infoRating.equals(null)) {
                if (year != null && !year.equals("null") && !year.isEmpty() && !year.equalsIgnoreCase("n/a")) {
                    // A year shorter than four characters throws here, and the catch skips the
                    // remaining fallbacks.
                    infoRating = year.substring(0, 4);
                } else {
                    infoRating = getResources().getString(R.string.no_information);
                }
            }

            if (infoActors.equals("") || infoActors.equals(null)) {
                infoActors = getResources().getString(R.string.no_information);
            }

            if (infoDirector.equals("") || infoDirector.equals(null)) {
                infoDirector = "";
            }

            if (infoYear.equals("") || infoYear.equals(null)) {
                fillMissingRating();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters or advances speed mode. The first press after a reset calls resetSpeed, so the cycle
     * starts at 1x. Playback is paused, and each press moves the speed through 2x, 4x, 8x, 16x and
     * 32x, then wraps back to 2x. Only the first step sets speedResetPendingA and posts
     * backwardHintTask after 300 ms.
     */
    public final void fastBackwardPressed() {
        try {
            if (backwardResetPending) {
                resetSpeed();
                backwardResetPending = false;
            }

            try {
                // pausePlayback does nothing when the player is already paused or null, and an
                // exception from it must not stop the speed change.
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            controlsDismissed = true;

            playbackSpeedIcon.setBackgroundResource(R.drawable.backward_playback);

            // setPlaybackSpeed does nothing when player is null. In that case playbackSpeed stays
            // at 1x and every press behaves like the first one.
            float currentSpeed = this.playbackSpeed;
            if (currentSpeed == normalSpeed) {
                setPlaybackSpeed(speed2x);
                speedResetPendingA = true;
                new Handler().postDelayed(backwardHintTask, 300L);
            } else if (currentSpeed == speed2x) {
                setPlaybackSpeed(speed4x);
            } else if (currentSpeed == speed4x) {
                setPlaybackSpeed(speed8x);
            } else if (currentSpeed == speed8x) {
                setPlaybackSpeed(speed16x);
            } else if (currentSpeed == speed16x) {
                setPlaybackSpeed(speed32x);
            } else if (currentSpeed == speed32x) {
                setPlaybackSpeed(speed2x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forward twin of fastBackwardPressed. It uses forwardResetPending, the forward icon,
     * speedResetPendingB and forwardHintTask, with the same wrap from 32x back to 2x.
     */
    public final void fastForwardPressed() {
        try {
            if (forwardResetPending) {
                resetSpeed();
                forwardResetPending = false;
            }

            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            controlsDismissed = true;

            playbackSpeedIcon.setBackgroundResource(R.drawable.forward_playback);

            float currentSpeed = this.playbackSpeed;
            if (currentSpeed == normalSpeed) {
                setPlaybackSpeed(speed2x);
                speedResetPendingB = true;
                new Handler().postDelayed(forwardHintTask, 300L);
            } else if (currentSpeed == speed2x) {
                setPlaybackSpeed(speed4x);
            } else if (currentSpeed == speed4x) {
                setPlaybackSpeed(speed8x);
            } else if (currentSpeed == speed8x) {
                setPlaybackSpeed(speed16x);
            } else if (currentSpeed == speed16x) {
                setPlaybackSpeed(speed32x);
            } else if (currentSpeed == speed32x) {
                setPlaybackSpeed(speed2x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one D-pad right press while scrubbing. It mirrors scrubBackward: it rebases when the
     * previous step went backward, picks a step from the press rate and moves only the preview
     * overlay and bar.
     */
    public final void scrubForward() {
        try {
            forwardPending = true;
            backwardOffsetSeconds = 0;

            // A backward run that was still going hands over its reached target as the new base.
            // Otherwise the live position is used, so a right press after plain playback starts
            // from where the video is.
            if (backwardPending) {
                if (seekingBackward) {
                    seekBaseMillis = Math.max(0L, backwardTargetMillis);
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekBaseMillis = player.getCurrentPosition();
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                }
                backwardPending = false;
            }
            seekingForward = true;
            seekingBackward = false;
            speedResetPendingB = false;
            speedResetPendingA = false;

            showControls();

            // repeated presses within the window seek in growing steps
            if (SystemClock.elapsedRealtime() - lastSpeedChangeTime < speedWindowMillis) {
                // Uses the same press-rate table as scrubBackward, sharing repeatCount and
                // lastSpeedChangeTime. A quick left press followed by a right press therefore
                // continues the same count.
                if (repeatCount >= 0 && repeatCount <= 5) {
                    forwardStep = 10;
                } else if (repeatCount >= 5 && repeatCount <= 10) {
                    forwardStep = 30;
                } else if (repeatCount >= 11 && repeatCount <= 20) {
                    forwardStep = 60;
                } else {
                    forwardStep = 120;
                }
            } else {
                forwardStep = 10;
                repeatCount = 0;
            }
            repeatCount++;
            lastSpeedChangeTime = SystemClock.elapsedRealtime();

            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                lastTouchTime = SystemClock.uptimeMillis();

                forwardOffsetSeconds += forwardStep;
                // Worked example: base 60000 with three quick presses of 10 s each gives
                // forwardOffsetSeconds 30 and a target of 90000 ms.
                forwardTargetMillis = seekBaseMillis + (forwardOffsetSeconds * 1000);

                // Up to the duration, the target is shown as is. Beyond it, the labels and bar
                // clamp to the end with zero remaining, while forwardTargetMillis stays unclamped.
                if (forwardTargetMillis <= player.getDuration()) {
                    secondsForwardText.setText(timeFormatter.formatTime(forwardTargetMillis) + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(forwardTargetMillis);
                    startTimeText.setText(timeFormatter.formatTime(forwardTargetMillis));
                    endTimeText.setText("-" + timeFormatter.formatTime(player.getDuration() - forwardTargetMillis));
                } else {
                    secondsForwardText.setText(timeFormatter.formatTime(player.getDuration()) + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(player.getDuration());
                    startTimeText.setText(timeFormatter.formatTime(player.getDuration()));
                    endTimeText.setText("-" + "00:00:00");
                }
            } else {
                seekHintPending = false;

                new Handler().postDelayed(seekHintTask, 100L);
                lastTouchTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);

                forwardOffsetSeconds += forwardStep;
                forwardTargetMillis = seekBaseMillis + (forwardOffsetSeconds * 1000);

                if (forwardTargetMillis <= player.getDuration()) {
                    secondsForwardText.setText(timeFormatter.formatTime(forwardTargetMillis) + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(forwardTargetMillis);
                    startTimeText.setText(timeFormatter.formatTime(forwardTargetMillis));
                    endTimeText.setText("-" + timeFormatter.formatTime(player.getDuration() - forwardTargetMillis));
                } else {
                    secondsForwardText.setText(timeFormatter.formatTime(player.getDuration()) + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(player.getDuration());
                    startTimeText.setText(timeFormatter.formatTime(player.getDuration()));
                    endTimeText.setText("-" + "00:00:00");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onCreate so the indicator starts hidden, and from resetSpeed so leaving speed
     * mode removes it.
     */
    public final void hideSpeedIndicator() {
        try {
            playbackSpeedIcon.setVisibility(View.GONE);
            playbackSpeedText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only setPlaybackSpeed calls this, and only for speeds above 1x.
     */
    public final void showSpeedIndicator() {
        try {
            playbackSpeedIcon.setVisibility(View.VISIBLE);
            playbackSpeedText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the whole startup sequence. Order matters: the layout is set before the views are
     * found, playerView is found before playUrl builds the player, and the screen-size lists are
     * filled before they are applied.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView and before the ProgressCalculator instance is created
        // further down.
        ProgressCalculator.init(this);

        if (AppConfig.isPlaying) {
            setContentView(R.layout.activity_m3u_exo_movie_player_tv);
        } else {
            setContentView(R.layout.activity_m3u_exo_movie_player);
        }

        // the platform code depends on whether the reordered resource key matches the registered name
        try {
            // Builds a string by taking characters at fixed positions from the two concatenated
            // resource strings. The combined string needs at least 24 characters; otherwise charAt
            // throws, the empty catch runs and platformCode stays null.
            String key = getString(R.string.plp33) + getString(R.string.plp44);
            String k = "" + key.charAt(18) + key.charAt(3) + key.charAt(1) + key.charAt(11) + key.charAt(17) + key.charAt(15) + key.charAt(13) + key.charAt(19) + key.charAt(20) + key.charAt(6) + key.charAt(2) + key.charAt(7) + key.charAt(22) + key.charAt(4) + key.charAt(0) + key.charAt(8) + key.charAt(9) + key.charAt(10) + key.charAt(5) + key.charAt(21) + key.charAt(23) + key.charAt(12) + key.charAt(16) + key.charAt(14);

            String s = "";
            try {
                s = ItemRegistry.currentName;
            } catch (Exception e1) {

            }

            // The reordered string is compared with ItemRegistry.currentName. If reading the name
            // throws, s stays "" for the comparison.
            if (k.equals(s)) {
                platformCode = "2000";
            } else {
                platformCode = "9000";
            }
        } catch (Exception e) {

        }

        // A saved language preference wins. Without one, a lookup request is queued whose
        // DetailAdapter callbacks, codes 2 and 3, handle the reply. Until a value arrives,
        // languageCode keeps its default "en".
        String updatedLang = "";
        try {
            SharedPreferences preferences = getSharedPreferences("f2languagepref", MODE_PRIVATE);
            updatedLang = preferences.getString("f2languageis", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (updatedLang != null && !updatedLang.isEmpty()) {
            languageCode = updatedLang;
        } else {
            try {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }

                Request mPrimaryApiRequest = new StringRequest(0, "https://metadata.example/mdb/api/ip-info?mac=" + macAddress,
                        new DetailAdapter(this, 2),
                        new DetailAdapter(this, 3));

                // Configured with RetryPolicy(8000, 1) and caching off. The queue created here is
                // the one fetchMovieInfo reuses.
                mPrimaryApiRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
                mPrimaryApiRequest.setShouldCache(false);
                requestQueue.add(mPrimaryApiRequest);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        trackPrefs = getSharedPreferences("App_Tracks_Pref", MODE_PRIVATE);

        // Keeps the screen on and uses a fullscreen window, then hides the action bar when there
        // is one.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        timeFormatter = new ProgressCalculator(17);

        HomeActivity.hideSystemUi(this);
        try {
            // Both branches take the first id from the array. Colons become spaces, so "AA:BB" is
            // stored as "AA BB". An empty array throws, and macAddress then stays null.
            String[] deviceId = DeviceNetworkInfo.getMacAddresses(M3uExoMoviePlayerActivity.this);
            String ethMac = "";
            if (deviceId.length > 1) {
                ethMac = deviceId[0];
            } else {
                ethMac = deviceId[0];
            }
            ethMac = ethMac.replace(":", " ");

            macAddress = ethMac;

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            String hiddenValue = encryptedKey;
            String hiddenValue1 = secretSeed;
            decryptedValue = HomeActivity.decryptAes(hiddenValue, hiddenValue1.getBytes());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Copies ItemRegistry.currentName, using "" when it is null.
            if (!(ItemRegistry.currentName != null)) {
                deviceNetworkId = "";
            } else {
                deviceNetworkId = ItemRegistry.currentName;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Takes the first element of the returned array. An empty array or a failure only
            // logs, and appVersion stays null.
            final String[] applicationVersion = DeviceNetworkInfo.getMacAddresses(M3uExoMoviePlayerActivity.this);
            appVersion = applicationVersion[0];

        } catch (Exception e) {
            e.printStackTrace();
        }

        vodQualityImage = findViewById(R.id.vod_quality);
        logoImage = findViewById(R.id.logo_in_player);
        // The logo and the speed indicator start hidden. Only setPlaybackSpeed shows the indicator
        // again, for speeds above 1x.
        logoImage.setVisibility(View.GONE);
        playbackSpeedText = findViewById(R.id.playback_speed);
        playbackSpeedIcon = findViewById(R.id.playback_speed_img);

        hideSpeedIndicator();

        progressBar = findViewById(R.id.progressBar);
        // ViewFocusListener receives the progress bar's focus changes. The bar is also the view
        // that onCreate finally focuses.
        progressBar.setOnFocusChangeListener(new ViewFocusListener(13, M3uExoMoviePlayerActivity.this));

        playerControlsLayout = findViewById(R.id.player_controls_layout);

        startTimeText = findViewById(R.id.start_duration);
        endTimeText = findViewById(R.id.end_duration);

        forwardBackwardLayout = findViewById(R.id.forward_backward_layout);
        // The seek overlay starts hidden. The first seek step of a run reveals it and posts
        // seekHintTask.
        forwardBackwardLayout.setVisibility(View.GONE);
        secondsForwardText = findViewById(R.id.sec_forward);
        channelResolutionText = findViewById(R.id.channel_resolution);

        playPauseIcon = findViewById(R.id.play_pause_icon);
        nextIcon = findViewById(R.id.next_icon);
        prevIcon = findViewById(R.id.prev_icon);
        forwardIcon = findViewById(R.id.forward_icon);
        backwardIcon = findViewById(R.id.backward_icon);

        // All five icons report to onClick, which dispatches on the view id.
        playPauseIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);

        // D-pad focus map: down from the bar goes to play/pause, and left and right lead back to
        // the bar itself, so focus stays on it. Every icon goes up to the bar. Next's right
        // neighbour is prev, and prev's left neighbour is next.
        progressBar.setNextFocusDownId(R.id.play_pause_icon);
        progressBar.setNextFocusLeftId(R.id.progressBar);
        progressBar.setNextFocusRightId(R.id.progressBar);

        playPauseIcon.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusUpId(R.id.progressBar);
        prevIcon.setNextFocusUpId(R.id.progressBar);
        forwardIcon.setNextFocusUpId(R.id.progressBar);
        backwardIcon.setNextFocusUpId(R.id.progressBar);

        nextIcon.setNextFocusRightId(R.id.prev_icon);
        prevIcon.setNextFocusLeftId(R.id.next_icon);

        progressBar.setOnKeyListener(new PlayerKeyListener2(this, 5));

        // Resets the seek and speed state for this instance. openPlayerFor starts a new instance
        // for each title, so every title begins with 10 s steps and zero offsets.
        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        forwardIconReset = true;
        backwardIconReset = true;
        controlsPinned = false;
        forwardStep = 10;
        backwardStep = 10;
        repeatCount = 0;

        forwardOffsetSeconds = 0;
        backwardOffsetSeconds = 0;
        seekingForward = false;
        seekingBackward = false;

        nextEnabled = true;
        orgName = "";
        resumed = true;
        dpadSeekEnabled = false;

        year = "";
        screenSizeSelected = 0;

        normalOrAbnormal = "normal";

        favoritesStore = new ActionDispatcher(M3uExoMoviePlayerActivity.this);
        historyStore = new DatabaseHelper2(M3uExoMoviePlayerActivity.this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + displayMetrics.density);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Snaps near-standard sizes. A height between 1000 and 1400 becomes 1080, and one between
        // 650 and 800 becomes 720; for example, 1104 becomes 1080. Width snaps in the same way to
        // 1920 or 1280.
        screenHeight = wm.getDefaultDisplay().getHeight();

        UiHelpers.appendAndLog(new StringBuilder("Height: "), screenHeight, "ExoNewMoviesPlayerAct");

        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }

        screenWidth = wm.getDefaultDisplay().getWidth();
        UiHelpers.appendAndLog(new StringBuilder("Width: "), screenWidth, "ExoNewMoviesPlayerAct");
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }

        try {
            // Seeds the subtitle style on first run and writes the "good" marker, so later runs
            // keep whatever values are stored.
            final SharedPreferences sharedPreferences = getSharedPreferences("SubtitleColors", MODE_PRIVATE);
            final String isSubtitleSet = sharedPreferences.getString("IsSubtitleSet", "");
            if (!isSubtitleSet.equals("good")) {
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("forgroundColor", "#FCE4EC");
                edit.putString("backgroundColor", "#00000000");
                edit.putString("windowColor", "#00000000");
                edit.putInt("fontSize", 0);
                edit.putInt("edgeType", 0);
                edit.putString("edgeColor", "#FCE4EC");
                edit.putString("IsSubtitleSet", "good");
                edit.apply();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read back even just after seeding, so one path applies both default and stored values.
        // Color.parseColor throws IllegalArgumentException on a malformed stored string, and this
        // part has no try.
        final SharedPreferences sharedPreferences = getSharedPreferences("SubtitleColors", MODE_PRIVATE);
        final String forgroundColor = sharedPreferences.getString("forgroundColor", "#FCE4EC");
        final String backgroundColor = sharedPreferences.getString("backgroundColor", "#00000000");
        final String windowColor = sharedPreferences.getString("windowColor", "#00000000");
        final int edgeType = sharedPreferences.getInt("edgeType", 0);
        final String edgeColor = sharedPreferences.getString("edgeColor", "#FCE4EC");
        int fontSize = sharedPreferences.getInt("fontSize", 0);

        playerView = findViewById(R.id.playerView);
        playerView.setUseController(false);

        // The style and size are configured on the SubtitleView, which starts hidden.
        sub_view = playerView.getSubtitleView();
        sub_view.setVisibility(View.GONE);

        int mColorF = Color.parseColor(forgroundColor);
        int mColorB = Color.parseColor(backgroundColor);
        int mColorW = Color.parseColor(windowColor);
        int mColorE = Color.parseColor(edgeColor);

        sub_view.setStyle(new CaptionStyleCompat(mColorF, mColorB, mColorW, edgeType, mColorE, null));
        UiHelpers.logWithValue("onCreate: ", (screenWidth * 9) / 16, "ExoNewMoviesPlayerAct");

        // Stored size 0 to 4 picks a fraction of the view height, for example 2 gives 0.07. Any
        // other value keeps SubtitleView's default size.
        if (fontSize == 0) {
            sub_view.setFractionalTextSize(0.0533f);
        } else if (fontSize == 1) {
            sub_view.setFractionalTextSize(0.0600f);
        } else if (fontSize == 2) {
            sub_view.setFractionalTextSize(0.0700f);
        } else if (fontSize == 3) {
            sub_view.setFractionalTextSize(0.0800f);
        } else if (fontSize == 4) {
            sub_view.setFractionalTextSize(0.0900f);
        }

        try {
            vodDayText = findViewById(R.id.vod_day);
            vodDateText = findViewById(R.id.vod_date);
            vodTimeText = findViewById(R.id.vod_time);

            // Shows the current day, date and time once, then posts clockUpdateTask to run after
            // 20 seconds.
            Calendar calendar = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");

            vodDayText.setText(dayFormat.format(calendar.getTime()));
            vodDateText.setText(dateFormat.format(calendar.getTime()));
            vodTimeText.setText(timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(clockUpdateTask, 20000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (positionStore == null) {
            positionStore = new PlaybackProgress(this, 0);
        }

        try {
            // The launching intent must carry extras. Inside this try, a missing bundle only skips
            // the reads, but the orgName check below has no try around it.
            Intent intent = getIntent();
            streamUrl = intent.getStringExtra("url");
            if (intent.getExtras().containsKey("name"))
                title = intent.getStringExtra("name");
            else
                title = "";

            intent.getStringExtra("description");

            if (intent.getExtras().containsKey("mIndex"))
                index = intent.getExtras().getInt("mIndex");

            if (intent.getExtras().containsKey("catIndex"))
                catIndex = intent.getExtras().getInt("catIndex");

            if (intent.getExtras().containsKey("streamId")) {
                intent.getExtras().getString("streamId");
            }

            if (intent.getExtras().containsKey("mGenre")) {
                intent.getExtras().getString("mGenre");
            }

            // year is the only metadata extra kept. It feeds the query built by fetchMovieInfo and
            // the rating fallback in fillMissingInfo.
            if (intent.getExtras().containsKey("mYear")) {
                year = intent.getExtras().getString("mYear");
            }

            if (intent.getExtras().containsKey("mActor")) {
                intent.getExtras().getString("mActor");
            }

            if (intent.getExtras().containsKey("mDirector")) {
                intent.getExtras().getString("mDirector");
            }

            if (intent.getExtras().containsKey("mRating")) {
                intent.getExtras().getString("mRating");
            }

            if (intent.getExtras().containsKey("panelCategory")) {
                panelCategory = intent.getExtras().getString("panelCategory");
            }

            if (intent.getExtras().containsKey("mCategory")) {
                category = intent.getExtras().getString("mCategory");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleText = (TextView) findViewById(R.id.player_vod_name);
        // orgName is both the on-screen title and the key used for favourites, history and the
        // metadata search. It falls back to "" when the extra is missing.
        if (getIntent().getExtras().containsKey("orgName")) {
            titleText.setText(getIntent().getStringExtra("orgName"));
            orgName = getIntent().getStringExtra("orgName");

        } else {
            titleText.setText("");
            orgName = "";
        }

        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            vodOrSeries = getIntent().getStringExtra("vodOrSeries");
        } else {
            vodOrSeries = "vod";
        }

        try {
            getIntent().getExtras().getString("logo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (vodOrSeries.equals("vod")) {
            if (favoritesStore != null) {
                if (favoritesStore.getVodFavourites().contains(AppConfig.lastToken + orgName)) {
                    getResources().getString(R.string.remove_fav);

                } else {
                    getResources().getString(R.string.add_fav);

                }

            }
        } else {
            if (favoritesStore != null) {
                if (favoritesStore.getSeriesFavourites().contains(AppConfig.lastToken + orgName)) {
                    getResources().getString(R.string.remove_fav);

                } else {
                    getResources().getString(R.string.add_fav);

                }

            }
        }
        // PlayerRunnable code 5 is posted after 1 s. playUrl then starts playback, the bar is
        // reset to 0, and progressUpdateTask is queued on the shared handler after 500 ms.
        new Handler().postDelayed(new PlayerRunnable(this, 5), 1000L);
        playUrl(streamUrl);
        progressBar.setPosition(0);
        handler.postDelayed(progressUpdateTask, 500L);
        progressBar.addListener(new PlayerTimeUpdater(this, 5));

        try {
            // Each icon gets its own PlayerKeyListener2 code. The progress bar's listener, code 5,
            // is attached earlier.
            prevIcon.setOnKeyListener(new PlayerKeyListener2(this, 0));
            backwardIcon.setOnKeyListener(new PlayerKeyListener2(this, 1));
            playPauseIcon.setOnKeyListener(new PlayerKeyListener2(this, 2));
            forwardIcon.setOnKeyListener(new PlayerKeyListener2(this, 3));
            nextIcon.setOnKeyListener(new PlayerKeyListener2(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(
                this, 10));

        try {
            // Kept and passed on by openPlayerFor, which sends "abnormal" unchanged and any other
            // value as "normal".
            if (getIntent().getExtras().containsKey("NormalOrAbnormal")) {
                normalOrAbnormal = getIntent().getExtras().getString("NormalOrAbnormal", "normal");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Starts with focus on the bar. Together with the focus map above, D-pad input begins
            // on the timeline.
            progressBar.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The three calls must run in this order: ids, then options, then the saved selection.
        fillScreenSizeIds();
        buildScreenSizeOptions();
        applyScreenSizeSetting();

        // The series case uses the TV search URL. orgName is the searched name.
        String baseUrl = vodOrSeries.equals("vod") ? AppConfig.movieSearchUrl : AppConfig.tvSearchUrl;
        fetchMovieInfo(baseUrl, orgName);
    }

    /**
     * Adds a movie to history only once, using the same prefixed key that the next/previous
     * history walks strip off. Titles opened from an adult panel category are never recorded.
     */
    public final void recordVodWatched(String name) {
        try {
            if (panelCategory != null && isAdultTitle(panelCategory)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (historyStore != null) {
                final boolean vc = historyStore.getVodHistory().contains(AppConfig.lastToken + name);
                if (!vc) {
                    historyStore.addVodHistory(AppConfig.lastToken + name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Series version of recordVodWatched, with the same prefixed key and duplicate check but no
     * adult-panel filter.
     */
    public final void recordSeriesWatched(String name) {
        try {
            if (historyStore != null) {
                final boolean sc = historyStore.getSeriesHistory().contains(AppConfig.lastToken + name);
                if (!sc) {
                    historyStore.addSeriesHistory(AppConfig.lastToken + name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to another title by starting a new instance of this activity. savePlaybackPosition
     * runs first, while player and title still describe the current item. Then the outgoing title
     * is added to history under the incoming name.
     */
    public final void openPlayerFor(String url, String logo, String name) {
        try {
            savePlaybackPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (vodOrSeries.equals("vod")) {
                recordVodWatched(name);
            } else {
                recordSeriesWatched(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(M3uExoMoviePlayerActivity.this,
                M3uExoMoviePlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        // The metadata extras are sent empty, so the new instance starts with year "" and looks
        // its details up again.
        intent.putExtra("description", "");
        intent.putExtra("orgName", name);
        intent.putExtra("logo", logo);

        if (vodOrSeries.equals("vod")) {
            intent.putExtra("vodOrSeries", "vod");

        } else {
            intent.putExtra("vodOrSeries", "series");
        }

        // index already points at the new item, so the next press in the new instance steps on
        // from it.
        intent.putExtra("mIndex", index);
        intent.putExtra("catIndex", catIndex);

        intent.putExtra("sFocus", "");
        intent.putExtra("streamId", "");
        intent.putExtra("mGenre", "");
        intent.putExtra("mYear", "");
        intent.putExtra("age", "");
        intent.putExtra("mActor", "");
        intent.putExtra("mDirector", "");
        intent.putExtra("mRating", "");

        if (normalOrAbnormal.equals("abnormal")) {
            intent.putExtra("NormalOrAbnormal", "abnormal");
        } else {
            intent.putExtra("NormalOrAbnormal", "normal");
        }

        try {
            if (panelCategory != null)
                intent.putExtra("panelCategory", panelCategory);

            intent.putExtra("mCategory", category);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new instance replaces this one, and this activity's onPause and onDestroy release
        // its player.
        startActivity(intent);
        finish();
    }

    /**
     * Steps to the next series entry in the list chosen by panelCategory and relaunches for it.
     * Each call rebuilds the list, so additions or removals since the last call shift what index
     * points to.
     */
    public final void playNextSeries() {
        try {

            if (panelCategory == null)
                return;

            currentItem = null;

            if ((panelCategory.equals(getResources().getString(R.string.my_all)))) {

                entries.clear();
                // my_all takes every series with a non-empty, non-adult group title, in the
                // iteration order of seriesById.
                for (Channel channel : Channel.seriesById.values()) {
                    if (channel != null) {
                        if (channel.groupTitle != null && !channel.groupTitle.isEmpty() && !isAdultTitle(channel.groupTitle)) {
                            entries.add(channel);
                        }
                    }
                }

                // At the last entry, nothing moves. For example, with 5 entries index 3 becomes 4,
                // but index 4 stays put and currentItem stays null.
                if ((index + 1) < entries.size()) {
                    ++index;
                    currentItem = (Channel) entries.get(index);

                }

            } else {
                if ((panelCategory.equals(getResources().getString(R.string.my_collection)))) {
                    entries.clear();

                    if (favoritesStore != null) {
                        Vector favorites = favoritesStore.getSeriesFavourites();
                        for (Object name : favorites) {
                            try {
                                // Favourites are stored with AppConfig.lastToken. The prefix
                                // is stripped to look the series up, and entries missing from
                                // seriesById are skipped.
                                if (((String) name).startsWith(AppConfig.lastToken)) {
                                    if (Channel.seriesById.get(((String) name).substring(AppConfig.lastToken.length())) != null) {
                                        entries.add(Channel.seriesById.get(((String) name).substring(AppConfig.lastToken.length())));

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }

                        if (!entries.isEmpty()) {

                            if ((index + 1) < entries.size()) {
                                ++index;
                                currentItem = (Channel) entries.get(index);

                            }

                        }
                    }

                } else {
                    if ((panelCategory.equals(getResources().getString(R.string.history)))) {

                        entries.clear();

                        if (historyStore != null) {
                            Vector history = historyStore.getSeriesHistory();
                            final int size = history.size();
                            // History is read from the end, so the most recently added entry
                            // becomes position 0.
                            for (int i = size; --i >= 0; ) {

                                final String name = (String) history.get(i);
                                if ((name.startsWith(AppConfig.lastToken))) {
                                    if (Channel.seriesById.get(name.substring(AppConfig.lastToken.length())) != null) {
                                        entries.add(Channel.seriesById.get(name.substring(AppConfig.lastToken.length())));

                                    }
                                }

                            }

                            if (!entries.isEmpty()) {
                                if ((index + 1) < entries.size()) {
                                    ++index;
                                    currentItem = (Channel) entries.get(index);
                                }
                            }

                        }
                    } else {

                        // Any other panel value names a cached series category, and index is taken
                        // as a position in its entries.
                        NameRegistry c = findSeriesByName(panelCategory);

                        if (c != null) {

                            Vector itms = c.entries;

                            int sizeVod = itms.size();

                            Log.d("ExoNewMoviesPlayerAct", "playNextSeriesPlease: " + index + " " + sizeVod);

                            if ((index + 1) < sizeVod) {
                                ++index;

                                currentItem = (Channel) itms.get(index);
                            }

                        }

                    }
                }
            }

            // Only a found neighbour triggers openPlayerFor, so at either end of the list a press
            // does nothing.
            if (currentItem != null) {
                openPlayerFor(currentItem.url, currentItem.logo, currentItem.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of playNextSeries that steps index down by one and leaves it at 0 when already first.
     */
    public final void playPreviousSeries() {
        try {

            if (panelCategory == null)
                return;

            currentItem = null;

            if ((panelCategory.equals(getResources().getString(R.string.my_all)))) {

                entries.clear();
                for (Channel channel : Channel.seriesById.values()) {
                    if (channel != null) {
                        if (channel.groupTitle != null && !channel.groupTitle.isEmpty() && !isAdultTitle(channel.groupTitle)) {
                            entries.add(channel);
                        }
                    }
                }

                // This branch has no empty check. If the rebuilt list is shorter than index, get
                // throws, the catch ends the call, and nothing plays.
                if ((index - 1) >= 0) {
                    --index;
                    currentItem = (Channel) entries.get(index);
                }

            } else {
                if ((panelCategory.equals(getResources().getString(R.string.my_collection)))) {
                    if (favoritesStore != null) {

                        entries.clear();

                        Vector favorites = favoritesStore.getSeriesFavourites();
                        for (Object name : favorites) {
                            try {
                                if (((String) name).startsWith(AppConfig.lastToken)) {
                                    if (Channel.seriesById.get(((String) name).substring(AppConfig.lastToken.length())) != null) {
                                        entries.add(Channel.seriesById.get(((String) name).substring(AppConfig.lastToken.length())));

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }

                        if (!entries.isEmpty()) {

                            if ((index - 1) >= 0) {
                                --index;
                                currentItem = (Channel) entries.get(index);
                            }

                        }
                    }

                } else {
                    if ((panelCategory.equals(getResources().getString(R.string.history)))) {

                        if (historyStore != null) {
                            entries.clear();

                            Vector history = historyStore.getSeriesHistory();
                            final int size = history.size();
                            // Walks the history newest first, as playNextSeries does, so next and
                            // previous agree on positions.
                            for (int i = size; --i >= 0; ) {

                                final String name = (String) history.get(i);
                                if ((name.startsWith(AppConfig.lastToken))) {
                                    if (Channel.seriesById.get(name.substring(AppConfig.lastToken.length())) != null) {
                                        entries.add(Channel.seriesById.get(name.substring(AppConfig.lastToken.length())));

                                    }
                                }

                            }

                            if (!entries.isEmpty()) {
                                if ((index - 1) >= 0) {
                                    --index;
                                    currentItem = (Channel) entries.get(index);

                                }
                            }
                        }

                    } else {
                        NameRegistry c = findSeriesByName(panelCategory);

                        if (c != null) {

                            Vector items = c.entries;

                            if ((index - 1) >= 0) {
                                --index;

                                currentItem = (Channel) items.get(index);
                            }

                        }

                    }
                }
            }

            if (currentItem != null) {

                openPlayerFor(currentItem.url, currentItem.logo, currentItem.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Movie counterpart of playNextSeries. It uses vodById, the VOD favourites and history, and
     * Playlist2 categories found by findCategoryByName.
     */
    public final void playNextMovie() {
        try {

            if (panelCategory == null)
                return;

            currentItem = null;

            if ((panelCategory.equals(getResources().getString(R.string.my_all)))) {

                entries.clear();
                // Same filter as the series case: group titles that are null, empty or adult never
                // enter the list.
                for (Channel channel : Channel.vodById.values()) {
                    if (channel != null) {
                        if (channel.groupTitle != null && !channel.groupTitle.isEmpty() && !isAdultTitle(channel.groupTitle)) {

                            entries.add(channel);
                        }
                    }
                }
                if ((index + 1) < entries.size()) {
                    ++index;

                    currentItem = (Channel) entries.get(index);

                }

            } else {
                if ((panelCategory.equals(getResources().getString(R.string.my_collection)))) {
                    entries.clear();

                    if (favoritesStore != null) {
                        Vector favorites = favoritesStore.getVodFavourites();
                        for (Object name : favorites) {
                            try {
                                if (((String) name).startsWith(AppConfig.lastToken)) {
                                    if (Channel.vodById.get(((String) name).substring(AppConfig.lastToken.length())) != null) {
                                        entries.add(Channel.vodById.get(((String) name).substring(AppConfig.lastToken.length())));

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }

                        if (!entries.isEmpty()) {
                            if ((index + 1) < entries.size()) {
                                ++index;
                                currentItem = (Channel) entries.get(index);

                            }

                        }
                    }

                } else {
                    if ((panelCategory.equals(getResources().getString(R.string.history)))) {

                        entries.clear();

                        if (historyStore != null) {
                            Vector history = historyStore.getVodHistory();

                            final int size = history.size();
                            // Newest history entry first. For example, with history [A, B, C] the
                            // list is C, B, A, so index 0 is C.
                            for (int i = size; --i >= 0; ) {

                                final String name = (String) history.get(i);
                                if ((name.startsWith(AppConfig.lastToken))) {
                                    if (Channel.vodById.get(name.substring(AppConfig.lastToken.length())) != null) {
                                        entries.add(Channel.vodById.get(name.substring(AppConfig.lastToken.length())));

                                    }
                                }

                            }

                            if (!entries.isEmpty()) {
                                if ((index + 1) < entries.size()) {
                                    ++index;
                                    currentItem = (Channel) entries.get(index);
                                }
                            }
                        }
                    } else {
                        Playlist2 c = findCategoryByName(panelCategory);

                        if (c != null) {

                            Vector items = c.items;

                            int sizeVod = items.size();

                            // Stays at the last item of the category. index must refer to this
                            // same category list for the step to make sense.
                            if ((index + 1) < sizeVod) {
                                ++index;

                                currentItem = (Channel) items.get(index);
                            }

                        }

                    }
                }
            }

            if (currentItem != null) {

                openPlayerFor(currentItem.url, currentItem.logo, currentItem.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of playNextMovie that moves index back one and stops at 0.
     */
    public final void playPreviousMovie() {
        try {

            if (panelCategory == null)
                return;

            currentItem = null;

            if ((panelCategory.equals(getResources().getString(R.string.my_all)))) {

                entries.clear();
                for (Channel channel : Channel.vodById.values()) {
                    if (channel != null) {
                        if (channel.groupTitle != null && !channel.groupTitle.isEmpty() && !isAdultTitle(channel.groupTitle)) {
                            entries.add(channel);
                        }
                    }
                }

                // The list is rebuilt from vodById on every call. If the map has changed since the
                // previous call, index may now point at a different movie.
                if ((index - 1) >= 0) {
                    --index;

                    currentItem = (Channel) entries.get(index);
                }

            } else {
                if ((panelCategory.equals(getResources().getString(R.string.my_collection)))) {
                    if (favoritesStore != null) {

                        entries.clear();

                        Vector favorites = favoritesStore.getVodFavourites();
                        for (Object name : favorites) {
                            try {
                                if (((String) name).startsWith(AppConfig.lastToken)) {
                                    if (Channel.vodById.get(((String) name).substring(AppConfig.lastToken.length())) != null) {
                                        entries.add(Channel.vodById.get(((String) name).substring(AppConfig.lastToken.length())));

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }

                        if (!entries.isEmpty()) {

                            if ((index - 1) >= 0) {
                                --index;
                                currentItem = (Channel) entries.get(index);
                            }

                        }
                    }

                } else {
                    if ((panelCategory.equals(getResources().getString(R.string.history)))) {

                        if (historyStore != null) {
                            entries.clear();

                            Vector history = historyStore.getVodHistory();

                            final int size = history.size();
                            for (int i = size; --i >= 0; ) {

                                final String name = (String) history.get(i);
                                if ((name.startsWith(AppConfig.lastToken))) {
                                    if (Channel.vodById.get(name.substring(AppConfig.lastToken.length())) != null) {
                                        entries.add(Channel.vodById.get(name.substring(AppConfig.lastToken.length())));

                                    }
                                }

                            }

                            if (!entries.isEmpty()) {
                                if ((index - 1) >= 0) {
                                    --index;
                                    currentItem = (Channel) entries.get(index);

                                }
                            }
                        }

                    } else {
                        Playlist2 c = findCategoryByName(panelCategory);

                        if (c != null) {

                            Vector items = c.items;

                            if ((index - 1) >= 0) {
                                --index;

                                currentItem = (Channel) items.get(index);
                            }

                        }

                    }
                }
            }

            if (currentItem != null) {

                openPlayerFor(currentItem.url, currentItem.logo, currentItem.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches icon clicks. Prev and next choose the movie or series method from vodOrSeries,
     * and the fast icons enter speed mode.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.prev_icon: {

                    if (vodOrSeries.equals("vod")) {
                        playPreviousMovie();
                    } else {
                        playPreviousSeries();
                    }
                    break;
                }
                case R.id.next_icon: {

                    if (vodOrSeries.equals("vod")) {
                        playNextMovie();
                    } else {
                        playNextSeries();
                    }
                    break;
                }
                case R.id.play_pause_icon: {
                    togglePlayPause();
                    break;
                }
                case R.id.movie_back: {
                    showExitDialog();
                    break;
                }

                case R.id.backward_icon: {
                    fastBackwardPressed();
                    break;
                }
                case R.id.forward_icon: {
                    fastForwardPressed();
                    break;
                }
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back has three levels: while the speed indicator shows it ends speed mode through
     * togglePlayPause; while the controls show it hides them; otherwise it opens the exit dialog.
     * Each of these consumes the key.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playbackSpeedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }

            if (playerControlsLayout.getVisibility() == View.VISIBLE) {
                ImageView ratingNotify = (ImageView) findViewById(R.id.sample100_img);
                ratingNotify.setVisibility(View.GONE);

                // Both branches do the same thing: leave the controls unpinned and hidden, and
                // mark them dismissed.
                if (player != null && !player.isPlaying()) {
                    controlsDismissed = true;
                    controlsPinned = false;
                    playerControlsLayout.setVisibility(View.GONE);
                } else {
                    try {
                        controlsDismissed = true;
                        controlsPinned = false;
                        playerControlsLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            showExitDialog();

            return true;

        }

        // Up and down only show the controls, then fall through to the default handling at the
        // end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            showControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // When one of the icons has focus, center is consumed here so the toggle does not also
            // run. With focus elsewhere, for example on the bar, it toggles play and pause.
            if (playPauseIcon.isFocused() || nextIcon.isFocused() || prevIcon.isFocused() || forwardIcon.isFocused() || backwardIcon.isFocused()) {
                return true;
            } else {
                togglePlayPause();
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

            // With the controls hidden, left always scrubs. The icon colours switch once per run,
            // and the icons stop being focusable so D-pad input keeps reaching onKeyDown.
            if (playerControlsLayout.getVisibility() == View.GONE) {
                if (backwardIconReset) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardIconReset = false;
                }

                disableButtonFocus();
                scrubBackward();

            } else {
                // With the controls showing, left scrubs only when dpadSeekEnabled is true;
                // otherwise it just shows or refreshes the controls.
                if (dpadSeekEnabled) {

                    if (backwardIconReset) {
                        forwardIcon.setBackgroundResource(R.drawable.forward1);
                        backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                        backwardIconReset = false;
                    }

                    disableButtonFocus();
                    scrubBackward();
                } else {
                    showControls();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

            // Right is handled like left, highlighting the forward icon and calling scrubForward.
            if (playerControlsLayout.getVisibility() == View.GONE) {
                if (forwardIconReset) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardIconReset = false;
                }

                disableButtonFocus();
                scrubForward();

            } else {
                if (dpadSeekEnabled) {

                    if (forwardIconReset) {
                        forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                        backwardIcon.setBackgroundResource(R.drawable.backward1);
                        forwardIconReset = false;
                    }

                    disableButtonFocus();
                    scrubForward();
                } else {
                    showControls();
                }
            }
        }

        // Left, right, up, down and center without icon focus all end here after their handling,
        // so the default behaviour still runs for them.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Return true for center key even if on KeyUp
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }

    /**
     * Pauses only a playing player. It sets the play icon and shows the controls marked dismissed,
     * and the fast buttons call it before changing speed.
     */
    public final void pausePlayback() {
        try {
            if (player != null && player.isPlaying()) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    playerControlsLayout.setVisibility(View.VISIBLE);
                    controlsDismissed = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Ends speed mode first, then flips playback. On pause, the controls are shown unpinned and
     * marked dismissed. On play, they are shown and showControls runs with the pin cleared, so it
     * goes through its show branch.
     */
    public final void togglePlayPause() {
        try {

            resetSpeed();
            if (player != null) {
                if (player.isPlaying()) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        playPauseIcon.requestFocus();
                        try {
                            controlsDismissed = true;
                            controlsPinned = false;
                            playerControlsLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    if (player != null) {
                        player.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        playPauseIcon.requestFocus();
                        try {
                            playerControlsLayout.setVisibility(View.VISIBLE);
                            controlsPinned = false;
                            showControls();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Returns to normal speed: it clears both directions, posts PlayerRunnable code 4 after 150 ms
     * and hides the indicator. Re-arming both ResetPending flags makes the next fast press call
     * this again. Offsets and seekBaseMillis are not touched.
     */
    public final void resetSpeed() {
        seekingForward = false;
        seekingBackward = false;
        new Handler().postDelayed(new PlayerRunnable(this, 4), 150L);
        playbackSpeed = normalSpeed;
        forwardResetPending = true;
        backwardResetPending = true;

        speedResetPendingB = false;
        speedResetPendingA = false;

        hideSpeedIndicator();
    }

    /**
     * Stores the speed and updates the indicator; nothing here changes the player's rate. It does
     * nothing while player is null. At 1x the text is set and PlayerRunnable code 1 is posted
     * after 1.5 s instead of showing the indicator.
     */
    public final void setPlaybackSpeed(float speed) {
        if (player != null) {
            playbackSpeed = speed;
            if (speed == normalSpeed) {
                playbackSpeedText.setText(" x 1");
                new Handler().postDelayed(new PlayerRunnable(this, 1), 1500L);

            } else if (speed == speed2x) {
                speedHidden = false;
                playbackSpeedText.setText(" x 2");
                showSpeedIndicator();
            } else if (speed == speed4x) {
                speedHidden = false;
                playbackSpeedText.setText(" x 4");
                showSpeedIndicator();
            } else if (speed == speed8x) {
                speedHidden = false;
                playbackSpeedText.setText(" x 8");
                showSpeedIndicator();
            } else if (speed == speed16x) {
                speedHidden = false;
                playbackSpeedText.setText(" x 16");
                showSpeedIndicator();
            } else if (speed == speed32x) {
                speedHidden = false;
                playbackSpeedText.setText(" x 32");
                showSpeedIndicator();
            }
        }
    }

    /**
     * Takes the five icons out of D-pad focus while scrubbing, so left and right presses are not
     * used to move focus between buttons.
     */
    public final void disableButtonFocus() {
        try {
            playPauseIcon.setFocusable(false);
            nextIcon.setFocusable(false);
            prevIcon.setFocusable(false);
            forwardIcon.setFocusable(false);
            backwardIcon.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the resume position only for positions over one minute and a non-negative duration.
     * For example, 45000 ms saves nothing, while 90000 ms is stored as "90000". A known title
     * updates only its position; a new one also stores the duration. finish always runs, even when
     * a null player throws.
     */
    public final void savePlaybackPosition() {
        try {
            finishing = true;

            String titleName = title;

            final long position = player.getCurrentPosition();
            if (player.getDuration() >= 0L) {
                final ArrayList names = positionStore.getKeys();
                if (names.contains(titleName)) {
                    if (position > 60 * 1000L) {
                        positionStore.updatePosition(titleName,
                                String.valueOf(position));
                    }
                } else {
                    if (position > 60 * 1000L) {
                        positionStore.save(titleName,
                                String.valueOf(position),
                                String.valueOf(player.getDuration()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Builds a new dialog on each call, choosing the movie or series layout and its TV variant. It
     * fills the whole display on a transparent background. ExitDialogListener codes 1 and 0 handle
     * OK and cancel.
     */
    public final void showExitDialog() {
        try {
            final Dialog loadingDialog = new Dialog(M3uExoMoviePlayerActivity.this);
            View layout;
            if (vodOrSeries.equals("vod")) {
                if (AppConfig.isPlaying) {
                    layout = getLayoutInflater().inflate(R.layout.new_exit_player_dialog_tv_1, null);
                } else {
                    layout = getLayoutInflater().inflate(R.layout.new_exit_player_dialog, null);
                }

            } else {
                if (AppConfig.isPlaying) {
                    layout = getLayoutInflater().inflate(R.layout.new_exit_series_player_dialog_tv_1, null);
                } else {
                    layout = getLayoutInflater().inflate(R.layout.new_exit_series_player_dialog, null);
                }

            }
            Button okButton = (Button) layout.findViewById(R.id.exit_ok_button);
            Button noButton = (Button) layout.findViewById(R.id.exit_cancel_button);

            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(layout);
            try {
                loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            okButton.setOnClickListener(new ExitDialogListener(this, loadingDialog, 1));

            noButton.setOnClickListener(new ExitDialogListener(this, loadingDialog, 0));
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                loadingDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * groupIndex -1 clears the override for that renderer type. Any other value sets
     * IntSetKey(groupIndex, 0, {0}) as the override over availableTracks. trackSelector must
     * exist, so this only works after initPlayer.
     */
    public final void updateTrackSelection(int groupIndex, TrackGroupArray availableTracks, int type) {
        if (groupIndex == -1) {
            DefaultTrackSelector selector = this.trackSelector;
            DefaultTrackSelector.Parameters.Builder parametersBuilder = selector.buildUponParameters();
            parametersBuilder.clearSelectionOverrides(type);
            selector.setParameters(parametersBuilder);
        } else {
            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{ZERO_VALUE}, ZERO_VALUE);
            DefaultTrackSelector selector = this.trackSelector;
            DefaultTrackSelector.Parameters.Builder parametersBuilder = selector.buildUponParameters();
            parametersBuilder.setSelectionOverride(type, availableTracks, selectionOverride);
            selector.setParameters(parametersBuilder);
        }
    }

    /**
     * Stops and releases the player, then nulls it. Calling it again, or before any player exists,
     * does nothing.
     */
    public final void releasePlayer() {
        if (player != null) {

            player.stop();
            player.release();
            player = null;

        }
    }

    /**
     * Starts the URL from the beginning on a new player. Any exception only logs, so a bad URL
     * leaves a prepared player without a source.
     */
    public final void playUrl(String url) {
        try {

            releasePlayer();

            if (player == null)
                initPlayer();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            AllowAllHostnameVerifier userAgentInterceptor = new AllowAllHostnameVerifier(0);
            builder.hostnameVerifier(userAgentInterceptor);
            if (url.startsWith("https://")) {
                installTrustManager(builder);
            }
            OkHttpClient factory = builder.build();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));

            new DefaultExtractorsFactory().createExtractors();

            Uri uri = Uri.parse(url);
            // The type comes from the last path segment. For example, ".../live/123.m3u8" gives
            // HLS and "film.mpd" gives DASH; a mixed-case segment such as "x.M3u8" matches neither
            // and falls through to progressive. A URL with no path gives null, which throws and is
            // caught.
            String s = uri.getLastPathSegment();
            MediaSource mediaSource;
            if ((s.contains("m3u8")) || (s.contains("m3u")) || (s.contains("M3U8")) || (s.contains("M3U"))) {
                mediaKind = hlsMediaKind;
                DefaultHlsExtractorFactory mediaSourceEventListener = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
                hlsMediaSourceFactory.setExtractorFactory(mediaSourceEventListener);

                mediaSource = hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));

            } else if ((s.contains("mpd")) || (s.contains("MPD"))) {
                mediaKind = dashMediaKind;
                DashMediaSource.Factory dashMediaSourceFactory = new DashMediaSource.Factory(dataSourceFactory);

                mediaSource = dashMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));

            } else {
                mediaKind = mpegMediaKind;
                DefaultExtractorsFactory videoItem_1 = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory factory_1 = playerId -> new BundledExtractorsAdapter(videoItem_1);

                DefaultDrmSessionManagerProvider drmSessionManager = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem videoItem = MediaItem.fromUri(Uri.parse(url));

                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, factory_1, drmSessionManager, loadErrorHandlingPolicy, 1048576).createMediaSource(videoItem);
            }

            // While paused, the player is built but gets no source. onRestart later calls playUrl
            // again with resumed set.
            if (resumed) {
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always builds a progressive source, whatever the URL ends with. It has no try block, so
     * exceptions reach the caller, and no trust manager is set for HTTPS.
     */
    public final void playProgressiveUrl(String url) {

        releasePlayer();

        if (player == null)
            initPlayer();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        AllowAllHostnameVerifier userAgentInterceptor = new AllowAllHostnameVerifier(1);
        builder.hostnameVerifier(userAgentInterceptor);

        OkHttpClient factory = builder.build();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));

        new DefaultExtractorsFactory().createExtractors();

        mediaKind = mpegMediaKind;
        DefaultExtractorsFactory videoItem_1 = new DefaultExtractorsFactory();
        ProgressiveMediaExtractor.Factory factory_1 = playerId -> new BundledExtractorsAdapter(videoItem_1);

        DefaultDrmSessionManagerProvider drmSessionManager = new DefaultDrmSessionManagerProvider();
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
        MediaItem videoItem = MediaItem.fromUri(Uri.parse(url));

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, factory_1, drmSessionManager, loadErrorHandlingPolicy, 1048576).createMediaSource(videoItem);

        if (resumed) {
            player.setMediaSource(mediaSource);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Always builds an HLS source regardless of the URL. Like playProgressiveUrl, it lets
     * exceptions propagate and skips the HTTPS trust setup.
     */
    public final void playHlsUrl(String url) {
        releasePlayer();

        if (player == null)
            initPlayer();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        AllowAllHostnameVerifier userAgentInterceptor = new AllowAllHostnameVerifier(2);
        builder.hostnameVerifier(userAgentInterceptor);

        OkHttpClient factory = builder.build();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));

        new DefaultExtractorsFactory().createExtractors();

        mediaKind = hlsMediaKind;
        DefaultHlsExtractorFactory mediaSourceEventListener = new DefaultHlsExtractorFactory();
        HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
        hlsMediaSourceFactory.setExtractorFactory(mediaSourceEventListener);

        HlsMediaSource mediaSource = hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));

        if (resumed) {
            player.setMediaSource(mediaSource);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Passes the platform's default X509 trust manager, taken from the system key store by the
     * null init, together with a TLS socket factory built on it to builder.sslSocketFactory. If no X509
     * manager is found, or anything throws, the builder keeps its defaults.
     */
    public final void installTrustManager(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (defaultTrustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{defaultTrustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
