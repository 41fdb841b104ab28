/*
 * Plays one movie URL from the launching intent in a full-screen player with its own D-pad
 * controls, lets the user step to neighbouring titles and keep favourites, and stores the resume
 * point on the way out. onCreate reads preferences and intent extras, binds the views and calls
 * playStream. playStream releases any old player, builds a new one in initPlayer and picks an HLS,
 * DASH or progressive source from the URL. Left and right keys go through fastForward/rewind into
 * seekForward/seekBackward, which only move a preview position in the seek overlay; the speed
 * buttons cycle playbackSpeed, which sets the step used by
 * updateForwardDisplay/updateBackwardDisplay. Next and previous relaunch this activity through
 * restartWithMovie, or hand the item to a PlaybackTask when its URL must be resolved first, and
 * most steps catch and print their own exceptions.
 */
package com.syralix.appforcepro;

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
import android.widget.Toast;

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
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;


import app.core.AppConfig;
import app.core.AudioPassthroughRenderersFactory;
import androidx.fragment.app.FragmentActivity;
import app.core.Channel2;
import app.core.ChannelGroup;
import app.core.ApiRequest3;
import app.core.DetailsResponseListener;
import app.core.DelayedCheckTask;
import app.core.DownloadItem;
import app.core.MediaLoadTask2;
import app.core.PlaybackTask;
import app.core.PlayerKeyListener;
import app.core.ExoMoviesKeyListener;
import app.core.ProgressCalculator;
import app.core.AppValidator;
import app.core.EpisodeAdapter6;
import app.core.CategoryEntry2;
import app.core.ChannelKey;
import app.core.EpisodeInfo2;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import okhttp3.OkHttpClient;
import app.core.ActivityHolder;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.core.HomeHolder;
import app.core.AsyncCallTask;
import app.core.PlayerTimeUpdater;
import app.core.PlayerTask2;
import app.core.NewMoviesClickListener;
import app.core.DialogDismissListener5;
import app.core.FocusTintListener;
import app.core.ViewFocusListener;
import app.core.TrustAllManager;
import app.core.DeviceNetworkInfo;
import app.core.Preconditions2;
import app.core.ItemRegistry;
import app.core.PlaybackProgress;
import app.core.MainMenuController;
import app.core.AspectRatioItem;

/**
 * Its public fields are shared state: the helper listeners and runnables get this activity in
 * their constructors, and the two static display methods take it as a parameter, so renaming or
 * retyping a field reaches beyond this class.
 */
public class ExoNewMoviesPlayerActivity extends FragmentActivity implements View.OnClickListener {
    public boolean downPressed;
    public boolean isPause;
    public static int lastFocusIndex;
    public String lastTag;
    public String placeholderText;
    public boolean resumeSeekPending;
    public boolean seekBarFocused;
    public boolean speedResetPending;
    public String tmdbRuntime;
    public static final int initialFlag = 0;
    public final String audioTrackPrefName = "AudioTrackPref";
    public final String subtitleTrackPrefName = "SubtitleTrackPref";
    public int audioTrackIndex = 0;
    public int subtitleTrackIndex = 0;
    public int screenSizeIndex = 0;
    public int listPageSize = 15;
    /**
     * Read from App_Tracks_Pref in onCreate: 0 selects the press-rate steps in
     * seekForward/seekBackward, and 1 to 7 pick fixed steps of 5, 10, 30, 60, 180, 300 or 600
     * seconds; other values keep the previous step.
     */
    public int jumpIntervalPosition = 0;
    public SharedPreferences appTracksPrefs;
    /**
     * Milliseconds. onCreate resets it to 0; playHlsStream and playMpegStream seek to it only when
     * it is above zero, and playStream never reads it.
     */
    public long startPosition;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public EpisodeAdapter6 favouritesStore;
    public RelativeLayout controlsLayout;
    public String playerStatus;
    public TextView channelResolutionView;
    public DefaultTimeBar timeBar;
    public TextView startDurationView;
    public TextView endDurationView;
    /**
     * Runs progressRunnable, first posted 500 ms into onCreate.
     */
    public final Handler progressHandler = new Handler();
    public ProgressCalculator durationFormatter;
    public PlaybackProgress resumeStore = null;
    public String movieName;
    /**
     * Set by the play methods to hlsType, mpegType or dashType to match the source built for the
     * current URL.
     */
    public String sourceType = "videoextractor";
    public final String hlsType = "hlsvideo";
    public final String dashType = "dashvideo";
    public final String mpegType = "mpegvideo";
    /**
     * Together with previousMovieMarker, passed as the direction to PlaybackTask and
     * restartWithMovie, which stores it in the relaunch intent as the sFocus extra.
     */
    public final String nextMovieMarker = "nextmovie";
    public final String previousMovieMarker = "previousmovie";
    public LinearLayout forwardBackwardLayout;
    public TextView secForwardView;
    /**
     * Seek offsets in whole seconds relative to seekBasePosition: forwardOffset only grows and
     * backwardOffset only shrinks below zero, and each direction zeroes the other's offset when it
     * runs.
     */
    public int forwardOffset;
    public int backwardOffset;
    /**
     * Records which direction ran last, so a switch of direction can start from the other
     * direction's preview target instead of the live position.
     */
    public boolean forwardSeeking;
    public boolean backwardSeeking;
    public boolean controlsEnabled;
    public String movieUrl;
    public final ArrayList<String> seriesList = new ArrayList<>();
    public String commandExtra = "";
    public int episodePos;
    public int vodId = 0;
    public boolean isLargeScreen;
    public int screenHeight;
    public int screenWidth;
    public TextView vodDayView;
    public TextView vodDateView;
    public TextView vodTimeView;
    public TextView vodNameView;
    public String vodOrSeries;
    public String originalName;
    public int seasonNumber;
    public String seasonName;
    /**
     * Set false by initPlaybackState; while it is false and the controls are visible, a left or
     * right key only calls showControls and does not seek.
     */
    public boolean controlsPinned;
    public ImageView vodQualityIcon;
    public ImageView logoImage;
    /** The "logo" image address of the title, loaded into logoImage by DispatchRunnable kind 24. */
    public String backdropUrl;
    public String languageCode = "en";
    public String macAddress;
    public boolean forwardHighlighted;
    public boolean backwardHighlighted;
    public ImageView playPauseIcon;
    public ImageView nextIcon;
    public ImageView prevIcon;
    public ImageView forwardIcon;
    public ImageView backwardIcon;
    public String favouriteLabel;
    /**
     * Copied from MovieCatalog in onCreate; the next/previous methods replace it and write the new
     * item back to ItemRegistry.selectedMovie.
     */
    public EpisodeInfo2 currentItem;
    public CategoryEntry2 currentCategory;
    public boolean startFromBeginning;
    public boolean resumeMovie;
    public boolean fromOldSection;
    public String panelCategory;
    /**
     * Position of the playing item inside whichever list the panel uses (category items, all
     * movies, favourites, reversed history or the actor list), taken from the mIndex extra.
     */
    public int itemIndex;
    public int categoryIndex;
    public PlaybackTask itemLoader;
    public EpisodeAdapter6 historyStore;
    /**
     * True while a timed hide is pending; showControls only refreshes controlsShownAt when it is
     * already set.
     */
    public boolean controlsHideArmed;
    public final Vector<Integer> speedOptionIds = new Vector<>();
    public final Vector<AspectRatioItem> screenSizeOptions = new Vector<>();
    public boolean playbackReady;
    /**
     * elapsedRealtime in ms of the last seek press with jump interval 0; presses less than
     * skipWindowMs (500 ms) apart count as a rapid run.
     */
    public long lastSkipTime = 0L;
    public final long skipWindowMs = 500L;
    public int forwardStep = 10;
    public int backwardStep = 10;
    /**
     * Length of the current rapid run, reset to 0 when a press comes more than 500 ms after the
     * previous one.
     */
    public int rapidPressCount = 0;
    public TextView playbackSpeedText;
    public ImageView speedIcon;
    public LinearLayout menuOptions;
    public LinearLayout infoOptions;
    public boolean audioPassEnabled;
    public boolean hwDecoderEnabled;
    public String normalOrAbnormal;
    public String deviceId;
    public String serverCode = null;
    public String activationCode;
    /**
     * Used only for playbackTimeoutRunnable, so releasePlayer can remove exactly that pending
     * callback.
     */
    public final Handler mainHandler = new Handler();
    public final PlayerTask2 clockRunnable = new PlayerTask2(this, 7);
    public String statusText = "";
    public final PlayerTask2 progressRunnable = new PlayerTask2(this, 8);
    /**
     * uptimeMillis of the latest seek update, refreshed on every step.
     */
    public long lastInteractionTime;
    /**
     * Cleared just before seekOverlayRunnable is posted each time the seek overlay is made
     * visible.
     */
    public boolean seekOverlayRunning = false;
    public final PlayerTask2 seekOverlayRunnable = new PlayerTask2(this, 9);
    public String trackInfo;
    public boolean finishing;
    public boolean playerActive;
    public int pendingState;
    public PlayerView playerView;
    public SubtitleView subtitleView;
    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public ArrayList audioTrackList;
    public ArrayList subtitleTrackList;
    public ArrayList videoTrackList;
    /**
     * Posted 9.5 s after each initPlayer and removed by releasePlayer, so it can only fire for a
     * player that has lived that long.
     */
    public final PlayerTask2 playbackTimeoutRunnable = new PlayerTask2(this, 0);
    /**
     * Pending page ranges of a category; enqueueDownload adds distinct entries and
     * processDownloadQueue starts at most one DownloadTask while downloadInProgress is set.
     */
    public final ArrayList<ChannelKey> downloadQueue = new ArrayList<>();
    public MediaLoadTask2 downloadTask;
    public boolean downloadInProgress;
    /**
     * uptimeMillis of the last time showControls showed or re-armed the controls.
     */
    public long controlsShownAt;
    /**
     * Set when the controls must stay up (paused, speed mode or explicit hide); showControls
     * clears it only when it shows the controls afresh.
     */
    public boolean autoHideCancelled = false;
    public final PlayerTask2 controlsRunnable = new PlayerTask2(this, 1);
    /**
     * Millisecond position that the offsets are added to; it is re-taken only when the seek
     * direction changes, so repeated presses in one direction add up.
     */
    public long seekBasePosition;
    /**
     * Latest previews in ms; they may run past the duration or below zero because only the
     * displayed value is clamped.
     */
    public long forwardTargetPosition = 0L;
    public long backwardTargetPosition = 0L;
    public boolean speedChanged;
    public boolean forwardSpeedActive = false;
    public boolean backwardSpeedActive = false;
    /**
     * When true, the next speed-button press in that direction first calls resetPlaybackSpeed;
     * resetPlaybackSpeed sets both back to true.
     */
    public boolean forwardSpeedNeedsReset = true;
    public boolean backwardSpeedNeedsReset = true;
    /**
     * Only the six values below are compared, by exact float equality; applyPlaybackSpeed sets it
     * and resetPlaybackSpeed returns it to 1.0.
     */
    public float playbackSpeed = 1.0F;
    public final float speedNormal = 1.0F;
    public final float speed2x = 2.0F;
    public final float speed4x = 4.0F;
    public final float speed8x = 8.0F;
    public final float speed16x = 16.0F;
    public final float speed32x = 32.0F;
    public boolean forwardSeekStarted;
    /**
     * Starts true, so the very first forward seek takes the live player position as its base.
     */
    public boolean backwardSeekStarted = true;
    public final PlayerTask2 forwardSpeedRunnable = new PlayerTask2(this, 3);
    public final PlayerTask2 backwardSpeedRunnable = new PlayerTask2(this, 4);
    public final TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager(1)};
    /**
     * Created lazily with Volley.newRequestQueue(this) by whichever of onCreate or fetchMovieDetails needs it first.
     */
    public RequestQueue requestQueue;
    public String decryptedKey;
    public final String cipherText = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String cipherKey = "YOUR_AES_KEY_16B";
    /**
     * Filled by the details response listeners and by fillMissingInfo; fetchMovieDetails clears
     * all but detailExtra before each request.
     */
    public String detailTitle = "";
    public String detailYear = "";
    public String detailGenre = "";
    public String detailCast = "";
    public String detailPlot = "";
    public String detailExtra = "";

    /**
     * Static form of the forward preview, with the step taken from playbackSpeed instead of the
     * jump interval: 1x adds 0, 2x adds 2, up to 32x adding 32 seconds per call. For example, with
     * seekBasePosition 60000 ms at 4x, three calls give forwardOffset 12 and a target of 72000 ms.
     * Nothing here moves the player; it only updates the overlay text, time bar and duration
     * labels.
     */
    public static void updateForwardDisplay(ExoNewMoviesPlayerActivity activity) {
        try {
            ExoPlayer currentPlayer = activity.player;
            if (currentPlayer != null) {
                activity.forwardSeekStarted = true;
                // Switching to forward throws away any backward offset so it cannot cancel part of
                // the new forward run.
                activity.backwardOffset = 0;
                // Only on the first forward call after backward activity: continue from the
                // backward preview if backward was seeking, otherwise from the live position, then
                // clear the flag so later calls keep this base.
                if (activity.backwardSeekStarted) {
                    if (activity.backwardSeeking) {
                        activity.seekBasePosition = activity.backwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        activity.seekBasePosition = currentPlayer.getCurrentPosition();
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                    }
                    activity.backwardSeekStarted = false;
                }
                activity.forwardSeeking = true;
                activity.backwardSeeking = false;
                // The step equals the speed factor, so at normal speed the offset stays put and
                // repeated calls redraw the same target.
                if (activity.playbackSpeed == activity.speedNormal) {
                    activity.forwardStep = 0;
                } else if (activity.playbackSpeed == activity.speed2x) {
                    activity.forwardStep = 2;
                } else if (activity.playbackSpeed == activity.speed4x) {
                    activity.forwardStep = 4;
                } else if (activity.playbackSpeed == activity.speed8x) {
                    activity.forwardStep = 8;
                } else if (activity.playbackSpeed == activity.speed16x) {
                    activity.forwardStep = 16;
                } else if (activity.playbackSpeed == activity.speed32x) {
                    activity.forwardStep = 32;
                }
                long target;
                // Both branches compute the same target; the hidden branch also starts the overlay
                // runnable and shows the overlay first.
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardOffset += activity.forwardStep;
                    // Offset is in seconds, so it is scaled by 1000 to add to the millisecond
                    // base.
                    target = activity.seekBasePosition + activity.forwardOffset * 1000;
                    activity.forwardTargetPosition = target;
                    // Past the end only the display is pinned to the duration;
                    // forwardTargetPosition keeps the larger value.
                    if (target > activity.player.getDuration()) {
                        activity.secForwardView.setText(ProgressCalculator.formatTime(activity.player.getDuration()) + " / " + ProgressCalculator.formatTime(activity.player.getDuration()));
                        activity.timeBar.setPosition(activity.player.getDuration());
                        activity.startDurationView.setText(ProgressCalculator.formatTime(activity.player.getDuration()));
                        activity.endDurationView.setText("-00:00:00");
                    } else {
                        activity.secForwardView.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(activity.player.getDuration()));
                        activity.timeBar.setPosition(target);
                        activity.startDurationView.setText(ProgressCalculator.formatTime(target));
                        activity.endDurationView.setText("-" + ProgressCalculator.formatTime(activity.player.getDuration() - target));
                    }
                } else {
                    activity.seekOverlayRunning = false;
                    // A fresh Handler posts the overlay runnable 100 ms later, after
                    // seekOverlayRunning has been cleared.
                    new Handler().postDelayed(activity.seekOverlayRunnable, 100L);
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                    activity.forwardOffset += activity.forwardStep;
                    target = activity.seekBasePosition + activity.forwardOffset * 1000;
                    activity.forwardTargetPosition = target;
                    if (target > activity.player.getDuration()) {
                        activity.secForwardView.setText(ProgressCalculator.formatTime(activity.player.getDuration()) + " / " + ProgressCalculator.formatTime(activity.player.getDuration()));
                        activity.timeBar.setPosition(activity.player.getDuration());
                        activity.startDurationView.setText(ProgressCalculator.formatTime(activity.player.getDuration()));
                        activity.endDurationView.setText("-00:00:00");
                    } else {
                        activity.secForwardView.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(activity.player.getDuration()));
                        activity.timeBar.setPosition(target);
                        activity.startDurationView.setText(ProgressCalculator.formatTime(target));
                        activity.endDurationView.setText("-" + ProgressCalculator.formatTime(activity.player.getDuration() - target));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backward twin of updateForwardDisplay: the speed factor becomes a negative step in seconds.
     * For example, base 90000 ms at 8x, called twice, gives backwardOffset -16 and a target of
     * 74000 ms.
     */
    public static void updateBackwardDisplay(ExoNewMoviesPlayerActivity activity) {
        try {
            if (activity.player != null) {
                activity.backwardSeekStarted = true;
                // Entering backward mode discards the forward offset.
                activity.forwardOffset = 0;
                // The first backward call after forward activity starts from the forward preview
                // if forward was seeking, otherwise from the live position.
                if (activity.forwardSeekStarted) {
                    if (activity.forwardSeeking) {
                        activity.seekBasePosition = activity.forwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + ProgressCalculator.formatTime(activity.seekBasePosition));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = activity.player.getCurrentPosition();
                    }
                    activity.forwardSeekStarted = false;
                }
                activity.forwardSeeking = false;
                activity.backwardSeeking = true;
                if (activity.playbackSpeed == activity.speedNormal) {
                    activity.backwardStep = 0;
                } else if (activity.playbackSpeed == activity.speed2x) {
                    activity.backwardStep = 2;
                } else if (activity.playbackSpeed == activity.speed4x) {
                    activity.backwardStep = 4;
                } else if (activity.playbackSpeed == activity.speed8x) {
                    activity.backwardStep = 8;
                } else if (activity.playbackSpeed == activity.speed16x) {
                    activity.backwardStep = 16;
                } else if (activity.playbackSpeed == activity.speed32x) {
                    activity.backwardStep = 32;
                }
                long target;
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.backwardOffset -= activity.backwardStep;
                    target = activity.seekBasePosition + activity.backwardOffset * 1000;
                    activity.backwardTargetPosition = target;
                    // Zero or below shows 0 on the overlay and time bar, while
                    // backwardTargetPosition itself may stay negative.
                    if (target <= 0L) {
                        activity.secForwardView.setText("0:00 / " + ProgressCalculator.formatTime(activity.player.getDuration()));
                        activity.timeBar.setPosition(0L);
                        activity.startDurationView.setText("00:00:00");
                        activity.endDurationView.setText("-00:00:00");
                    } else {
                        activity.secForwardView.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(activity.player.getDuration()));
                        activity.timeBar.setPosition(target);
                        activity.startDurationView.setText(ProgressCalculator.formatTime(target));
                        activity.endDurationView.setText("-" + ProgressCalculator.formatTime(activity.player.getDuration() - target));
                    }
                } else {
                    activity.seekOverlayRunning = false;
                    new Handler().postDelayed(activity.seekOverlayRunnable, 100L);
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                    activity.backwardOffset -= activity.backwardStep;
                    target = activity.seekBasePosition + activity.backwardOffset * 1000;
                    activity.backwardTargetPosition = target;
                    if (target <= 0L) {
                        activity.secForwardView.setText("0:00 / " + ProgressCalculator.formatTime(activity.player.getDuration()));
                        activity.timeBar.setPosition(0L);
                        activity.startDurationView.setText("00:00:00");
                        activity.endDurationView.setText("-00:00:00");
                    } else {
                        activity.secForwardView.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(activity.player.getDuration()));
                        activity.timeBar.setPosition(target);
                        activity.startDurationView.setText(ProgressCalculator.formatTime(target));
                        activity.endDurationView.setText("-" + ProgressCalculator.formatTime(activity.player.getDuration() - target));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the same title over to VlcNewMoviesPlayerActivity and closes this one. Each optional
     * extra is copied only if the incoming intent carried that key, but the value sent is this
     * activity's field, which may have been changed since. A null extras bundle or a null
     * normalOrAbnormal throws inside the try, so nothing starts and this activity stays open.
     */
    public static void openVlcPlayer(ExoNewMoviesPlayerActivity playerActivity) {
        try {
            Intent intent = new Intent(playerActivity, VlcNewMoviesPlayerActivity.class);
            if (playerActivity.getIntent().getExtras().containsKey("cmd"))
                intent.putExtra("cmd", playerActivity.commandExtra);
            if (playerActivity.getIntent().getExtras().containsKey("epPos"))
                intent.putExtra("epPos", playerActivity.episodePos);
            if (playerActivity.getIntent().getExtras().containsKey("seasonNo"))
                intent.putExtra("seasonNo", playerActivity.seasonNumber);
            if (playerActivity.getIntent().getExtras().containsKey("seasonNameNumberIs"))
                intent.putExtra("seasonNameNumberIs", playerActivity.seasonName);
            if (playerActivity.getIntent().getExtras().containsKey("series"))
                intent.putStringArrayListExtra("series", playerActivity.seriesList);
            if (playerActivity.getIntent().getExtras().containsKey("mIndex"))
                intent.putExtra("mIndex", playerActivity.itemIndex);
            if (playerActivity.getIntent().getExtras().containsKey("catIndex"))
                intent.putExtra("catIndex", playerActivity.categoryIndex);
            // url and vId are always sent; description is always the literal word "description".
            intent.putExtra("url", playerActivity.movieUrl);
            intent.putExtra("vId", playerActivity.vodId);
            intent.putExtra("description", "description");
            if (playerActivity.getIntent().getExtras().containsKey("name"))
                intent.putExtra("name", playerActivity.movieName);
            if (playerActivity.getIntent().getExtras().containsKey("orgName"))
                intent.putExtra("orgName", playerActivity.originalName);
            if (playerActivity.getIntent().getExtras().containsKey("vodOrSeries"))
                intent.putExtra("vodOrSeries", playerActivity.vodOrSeries);
            if (playerActivity.getIntent().getExtras().containsKey("sFocus"))
                intent.putExtra("sFocus", "natural");
            // An absent panelCategory key is sent as an empty string, never omitted.
            String panelCategory = playerActivity.getIntent().getExtras().containsKey("panelCategory") ? playerActivity.panelCategory : "";
            intent.putExtra("panelCategory", panelCategory);
            // Any value other than "abnormal" is sent as "normal".
            if (playerActivity.normalOrAbnormal.equals("abnormal")) {
                intent.putExtra("NormalOrAbnormal", "abnormal");
            } else {
                intent.putExtra("NormalOrAbnormal", "normal");
            }
            // The new player is told neither to resume nor to start from the beginning.
            intent.putExtra("isFromOldSection", playerActivity.fromOldSection);
            intent.putExtra("isMovieResume", false);
            intent.putExtra("isMovieFromStart", false);
            playerActivity.startActivity(intent);
            playerActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three cases. Controls visible and n() false: mark auto-hide cancelled and return, so they
     * stay up. Controls visible with a hide already armed: only restart the timing window by
     * refreshing controlsShownAt. Otherwise: clear the cancel flag, arm, post controlsRunnable
     * after 200 ms and show the layout.
     */
    public final void showControls() {
        if (this.controlsLayout.getVisibility() == View.VISIBLE && this.player != null && !this.player.isPlaying()) {
            this.autoHideCancelled = true;
            return;
        }
        if (this.controlsLayout.getVisibility() == View.VISIBLE && this.controlsHideArmed) {
            this.controlsShownAt = SystemClock.uptimeMillis();
        } else {
            this.autoHideCancelled = false;
            this.controlsHideArmed = true;
            new Handler().postDelayed(this.controlsRunnable, 200L);
            this.controlsShownAt = SystemClock.uptimeMillis();
            this.controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * D-pad up from the time bar: shows the controls, the same as on the M3U movie player.
     */
    public final void handleKeyUp() {
        showControls();
    }

    /**
     * Both branches take a builder from trackSelector.buildUponParameters(), change it and pass it
     * back through setParameters. A rendererIndex of -1 clears the selection override; any other
     * value is wrapped in a SelectionOverride with a one-element {0} track array.
     */
    public final void applyTrackOverride(int rendererIndex, TrackGroupArray trackGroupArray, int trackIndex) {
        DefaultTrackSelector selector;
        DefaultTrackSelector.Parameters.Builder trackParametersBuilder;
        if (rendererIndex == -1) {
            selector = this.trackSelector;
            trackParametersBuilder = selector.buildUponParameters();
            trackParametersBuilder.clearSelectionOverrides(trackIndex);
            selector.setParameters(trackParametersBuilder);
        } else {
            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(rendererIndex, new int[]{0}, 0);
            selector = this.trackSelector;
            trackParametersBuilder = selector.buildUponParameters();
            trackParametersBuilder.setSelectionOverride(trackIndex, trackGroupArray, selectionOverride);
            selector.setParameters(trackParametersBuilder);
        }
    }

    /**
     * Looks up the platform's default X509 trust manager (a TrustManagerFactory initialised with a
     * null KeyStore uses the system certificate store) and gives clientBuilder.a a TLS socket
     * factory built on that manager. When no X509 manager is found, or any step throws, the
     * builder is left unchanged.
     */
    public final void trustAllCertificates(OkHttpClient.Builder clientBuilder) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            // The first X509TrustManager in the factory's list wins; other manager types are
            // ignored.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (defaultTrustManager == null) {
                return;
            }
            // A fresh SecureRandom is supplied for each context; the null first argument means no
            // client key managers are installed.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{defaultTrustManager}, new SecureRandom());
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ids 0 to 4 are read by buildScreenSizeOptions as AspectRatioItem types, so this must
     * run first. Clearing first keeps repeated calls from stacking duplicates.
     */
    public final void initSpeedOptions() {
        try {
            this.speedOptionIds.clear();
            this.speedOptionIds.add(0);
            this.speedOptionIds.add(1);
            this.speedOptionIds.add(2);
            this.speedOptionIds.add(3);
            this.speedOptionIds.add(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the backward preview by a step chosen from jumpIntervalPosition instead of
     * playbackSpeed, and drops any speed mode first. Like the forward version it only changes the
     * overlay; the live position is left alone here.
     */
    public final void seekBackward() {
        try {
            backwardSeekStarted = true;
            // Starting backward discards the forward offset; the base is re-taken only on the
            // first backward press after forward activity.
            forwardOffset = 0;
            if (forwardSeekStarted) {
                if (forwardSeeking) {
                    seekBasePosition = forwardTargetPosition;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + ProgressCalculator.formatTime(seekBasePosition));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = player.getCurrentPosition();
                }
                forwardSeekStarted = false;
            }
            forwardSeeking = false;
            backwardSeeking = true;
            // A manual jump ends either speed mode, so the speed runnables and the jump presses do
            // not mix their steps.
            forwardSpeedActive = false;
            backwardSpeedActive = false;
            // Called on every press, so the controls stay up or have their hide window refreshed
            // during a run of jumps.
            showControls();
            int interval = jumpIntervalPosition;
            // Example for interval 0 with presses 300 ms apart: the first press is outside the
            // window, so the step is 10 s and the count becomes 1; presses 2 to 6 still see counts
            // 1 to 5 and stay at 10 s; the 7th sees count 6 and jumps 30 s.
            if (interval == 0) {
                // repeated presses within the skip window jump further
                if ((SystemClock.elapsedRealtime() - lastSkipTime) < skipWindowMs) {
                    if (rapidPressCount >= 0 && rapidPressCount <= 5)
                        backwardStep = 10;
                    else if (rapidPressCount >= 5 && rapidPressCount <= 10)
                        backwardStep = 30;
                    else if (rapidPressCount >= 11 && rapidPressCount <= 20)
                        backwardStep = 60;
                    else backwardStep = 120;
                } else {
                    // A press after a pause of 500 ms or more restarts the run at a 10 s step.
                    backwardStep = 10;
                    rapidPressCount = 0;
                }
                rapidPressCount++;
                // Stored after choosing the step, so each press measures its gap from the previous
                // press.
                lastSkipTime = SystemClock.elapsedRealtime();
            } else if (interval == 1) {
                backwardStep = 5;
            } else if (interval == 2) {
                backwardStep = 10;
            } else if (interval == 3) {
                backwardStep = 30;
            } else if (interval == 4) {
                backwardStep = 60;
            } else if (interval == 5) {
                backwardStep = 180;
            } else if (interval == 6) {
                backwardStep = 300;
            } else if (interval == 7) {
                backwardStep = 600;
            }
            // The overlay branch only refreshes; the hidden branch also starts the overlay
            // runnable and shows the overlay before the same arithmetic.
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
                backwardOffset -= backwardStep;
                // Milliseconds: for example, base 600000 with two 10 s presses gives offset -20
                // and a target of 580000.
                backwardTargetPosition = seekBasePosition + backwardOffset * 1000;
                if (backwardTargetPosition <= 0L) {
                    secForwardView.setText("0:00 / " + ProgressCalculator.formatTime(player.getDuration()));
                    timeBar.setPosition(0L);
                    startDurationView.setText("00:00:00");
                    endDurationView.setText("-00:00:00");
                } else {
                    secForwardView.setText(ProgressCalculator.formatTime(backwardTargetPosition) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                    timeBar.setPosition(backwardTargetPosition);
                    startDurationView.setText(ProgressCalculator.formatTime(backwardTargetPosition));
                    endDurationView.setText("-" + ProgressCalculator.formatTime(player.getDuration() - backwardTargetPosition));
                }
            } else {
                seekOverlayRunning = false;
                new Handler().postDelayed(seekOverlayRunnable, 100L);
                lastInteractionTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
                backwardOffset -= backwardStep;
                backwardTargetPosition = seekBasePosition + backwardOffset * 1000;
                if (backwardTargetPosition <= 0L) {
                    secForwardView.setText("0:00 / " + ProgressCalculator.formatTime(player.getDuration()));
                    timeBar.setPosition(0L);
                    startDurationView.setText("00:00:00");
                    endDurationView.setText("-00:00:00");
                } else {
                    secForwardView.setText(ProgressCalculator.formatTime(backwardTargetPosition) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                    timeBar.setPosition(backwardTargetPosition);
                    startDurationView.setText(ProgressCalculator.formatTime(backwardTargetPosition));
                    endDurationView.setText("-" + ProgressCalculator.formatTime(player.getDuration() - backwardTargetPosition));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test on the category id; "adult" already matches anything
     * "adults" would. A null argument throws inside the try and returns false.
     */
    public final boolean isAdultContent(String category) {
        try {
            if (category.toLowerCase().contains("adults") || category.toLowerCase().contains("adult") || category.toLowerCase().contains("xxx") || category.toLowerCase().contains("18+") || category.toLowerCase().contains("porn")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Restores the saved scaling choice from ScreenSizesPref, defaulting to "Fit To Screen". Each
     * option's type is turned into its label and compared with the saved text; the list index of
     * the first match becomes the resize mode. That index equals the type only because
     * buildScreenSizeOptions adds types 0 to 4 in order. For example, "Fill The Screen" matches
     * type 3 at index 3 and calls setResizeMode(3).
     */
    public final void restoreScreenSizeSelection() {
        String value;
        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        String selectedSize = prefs.getString("selectedScreenSize", "Fit To Screen");
        int index;
        AspectRatioItem scaleOption = null;
        for (index = 0; index < this.screenSizeOptions.size(); index++) {
            scaleOption = this.screenSizeOptions.get(index);
            if (scaleOption.size == 0)
                value = "Fit To Screen";
            else if (scaleOption.size == 1)
                value = "Fixed Width";
            else if (scaleOption.size == 2)
                value = "Fixed Height";
            else if (scaleOption.size == 3)
                value = "Fill The Screen";
            else if (scaleOption.size == 4)
                value = "Zoom The Screen";
            else
                value = "";
            if (value.equals(selectedSize)) {
                break;
            }
            // Every option passed before the match resets the view to mode 0 and marks that option
            // with selectedIndex 0.
            playerView.setResizeMode(0);
            scaleOption.index = 0;
        }
        // No match leaves resize mode 0 and screenSizeIndex unchanged.
        if (index >= this.screenSizeOptions.size()) {
            return;
        }
        playerView.setResizeMode(index);
        scaleOption.index = index;
        // Exactly one option keeps its index; all others are marked -1.
        for (int j = 0; j < this.screenSizeOptions.size(); j++) {
            AspectRatioItem option = this.screenSizeOptions.get(j);
            if (j != index) {
                option.index = -1;
            }
        }
        screenSizeIndex = index;
    }

    /**
     * Starts the head of the queue only when nothing is already running; the head entry is read
     * here, not removed.
     */
    public final void processDownloadQueue() {
        if (!this.downloadQueue.isEmpty() && !this.downloadInProgress) {
            ChannelKey queueEntry = this.downloadQueue.get(0);
            this.downloadInProgress = true;
            // Any earlier task is cancelled before being replaced, so at most one DownloadTask is
            // referenced at a time.
            if (this.downloadTask != null) {
                this.downloadTask.cancel();
            }
            Log.d("ExoNewMoviesPlayerAct", "dequeueDownload: ");
            // The entry's category and start/end pages go to the task, which receives this
            // activity twice.
            this.downloadTask = new MediaLoadTask2(this, this, queueEntry.channel, queueEntry.majorId, queueEntry.minorId, 1);
            this.downloadTask.execute(new String[0]);
        }
    }

    /**
     * Called before each left/right seek so focus cannot land on a transport icon while the seek
     * keys are in use.
     */
    public final void disableFocusOnControls() {
        try {
            this.playPauseIcon.setFocusable(false);
            this.nextIcon.setFocusable(false);
            this.prevIcon.setFocusable(false);
            this.forwardIcon.setFocusable(false);
            this.backwardIcon.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries are compared with DownloadItem.equals, so asking twice for the same category and
     * page range queues it once. processDownloadQueue is called even for a duplicate, which starts
     * the head if nothing is running.
     */
    public final void enqueueDownload(CategoryEntry2 category, int startPage, int endPage) {
        boolean isDuplicate = false;
        ChannelKey newEntry = new ChannelKey(category, startPage, endPage);
        for (int i = 0; i < this.downloadQueue.size(); i++) {
            ChannelKey existingEntry = this.downloadQueue.get(i);
            if (existingEntry.equals(newEntry)) {
                Log.d("downloads", "found same download item " + startPage + " " + endPage);
                isDuplicate = true;
                break;
            }
        }
        if (!isDuplicate) {
            this.downloadQueue.add(newEntry);
        }
        this.processDownloadQueue();
    }

    /**
     * Sends one lookup request for the title and lets the response listeners fill the detail
     * fields. Adult categories skip the network and go straight to fillMissingInfo. The query tail
     * is built from typeParam, languageCode, the item's year and the encoded title: for example
     * "en", "2010" and "Up Town" give "&iso_code=en&year=2010&q=Up+Town". Any failure before the
     * request is queued falls back to fillMissingInfo.
     */
    public final void fetchMovieDetails(String baseUrl, String title) {
        try {
            String yearValue = "";
            this.detailTitle = "";
            this.detailYear = "";
            this.detailGenre = "";
            this.detailCast = "";
            this.detailPlot = "";
            // A null currentItem throws here and lands in the outer catch, which fills details
            // from local data.
            String categoryId = this.currentItem.genreName;
            if (categoryId != null && this.isAdultContent(categoryId)) {
                this.fillMissingInfo();
                return;
            }
            String fullUrl;
            try {
                // A year of "No Information" is sent as an empty year parameter.
                if (!this.currentItem.year.equals("No Information")) {
                    yearValue = this.currentItem.year;
                }
                try {
                    fullUrl = baseUrl + this.currentItem.tmdbId + "&iso_code=" + this.languageCode + "&year=" + yearValue + "&q=" + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    // Same URL, retried with the charset given by name in case the first encode
                    // call throws.
                    fullUrl = baseUrl + this.currentItem.tmdbId + "&iso_code=" + this.languageCode + "&year=" + yearValue + "&q=" + URLEncoder.encode(title, "UTF-8");
                }
            } catch (Exception e) {
                // Last resort: the raw, unencoded title appended directly to the base URL.
                fullUrl = baseUrl + title;
                e.printStackTrace();
            }
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }
            // Two DetailsResponseListener instances with codes 0 and 1; the request's y and w
            // fields are set before it is added to the queue.
            Request request = new ApiRequest3(this, 0, fullUrl, new DetailsResponseListener(this, 0), new DetailsResponseListener(this, 1), 2);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            request.setShouldCache(false);
            this.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            this.fillMissingInfo();
        }
    }

    /**
     * Forward twin of seekBackward: re-takes the base only on the first forward press after
     * backward activity, picks a step from jumpIntervalPosition (the rapid-press tiers for 0) and
     * updates the overlay. For example, interval 3 with base 120000 ms, pressed twice, gives
     * offset 60 and a target of 180000 ms.
     */
    public final void seekForward() {
        try {
            forwardSeekStarted = true;
            // Starting forward discards any backward offset.
            backwardOffset = 0;
            if (backwardSeekStarted) {
                if (backwardSeeking) {
                    seekBasePosition = backwardTargetPosition;
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekBasePosition = player.getCurrentPosition();
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                }
                backwardSeekStarted = false;
            }
            forwardSeeking = true;
            backwardSeeking = false;
            forwardSpeedActive = false;
            backwardSpeedActive = false;
            showControls();
            int interval = jumpIntervalPosition;
            // Same tiers as the backward path, sharing rapidPressCount and lastSkipTime, so
            // alternating directions quickly counts as one run.
            if (interval == 0) {
                // repeated presses within the skip window jump further
                if ((SystemClock.elapsedRealtime() - lastSkipTime) < skipWindowMs) {
                    if (rapidPressCount >= 0 && rapidPressCount <= 5)
                        forwardStep = 10;
                    else if (rapidPressCount >= 5 && rapidPressCount <= 10)
                        forwardStep = 30;
                    else if (rapidPressCount >= 11 && rapidPressCount <= 20)
                        forwardStep = 60;
                    else forwardStep = 120;
                } else {
                    forwardStep = 10;
                    rapidPressCount = 0;
                }
                rapidPressCount++;
                lastSkipTime = SystemClock.elapsedRealtime();
            } else if (interval == 1) {
                forwardStep = 5;
            } else if (interval == 2) {
                forwardStep = 10;
            } else if (interval == 3) {
                forwardStep = 30;
            } else if (interval == 4) {
                forwardStep = 60;
            } else if (interval == 5) {
                forwardStep = 180;
            } else if (interval == 6) {
                forwardStep = 300;
            } else if (interval == 7) {
                forwardStep = 600;
            }
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
                forwardOffset += forwardStep;
                // Milliseconds; only the shown time is capped at the duration, the stored target
                // can pass it.
                forwardTargetPosition = seekBasePosition + forwardOffset * 1000;
                if (forwardTargetPosition > player.getDuration()) {
                    secForwardView.setText(ProgressCalculator.formatTime(player.getDuration()) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                    timeBar.setPosition(player.getDuration());
                    startDurationView.setText(ProgressCalculator.formatTime(player.getDuration()));
                    endDurationView.setText("-00:00:00");
                } else {
                    secForwardView.setText(ProgressCalculator.formatTime(forwardTargetPosition) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                    timeBar.setPosition(forwardTargetPosition);
                    startDurationView.setText(ProgressCalculator.formatTime(forwardTargetPosition));
                    endDurationView.setText("-" + ProgressCalculator.formatTime(player.getDuration() - forwardTargetPosition));
                }
            } else {
                seekOverlayRunning = false;
                new Handler().postDelayed(seekOverlayRunnable, 100L);
                lastInteractionTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
                forwardOffset += forwardStep;
                forwardTargetPosition = seekBasePosition + forwardOffset * 1000;
                if (forwardTargetPosition > player.getDuration()) {
                    secForwardView.setText(ProgressCalculator.formatTime(player.getDuration()) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                    timeBar.setPosition(player.getDuration());
                    startDurationView.setText(ProgressCalculator.formatTime(player.getDuration()));
                    endDurationView.setText("-00:00:00");
                } else {
                    secForwardView.setText(ProgressCalculator.formatTime(forwardTargetPosition) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                    timeBar.setPosition(forwardTargetPosition);
                    startDurationView.setText(ProgressCalculator.formatTime(forwardTargetPosition));
                    endDurationView.setText("-" + ProgressCalculator.formatTime(player.getDuration() - forwardTargetPosition));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideSeekIndicator() {
        try {
            // Hides the icon and the " x N" label together; showSpeedIndicator is the reverse.
            this.speedIcon.setVisibility(View.GONE);
            this.playbackSpeedText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new player with a fresh trackSelector. Which renderer setting is used depends on
     * decoderMode and the stored hardware-decoder flag; the audio-passthrough preference chooses
     * AudioPassthroughRenderersFactory over DefaultRenderersFactory. The player is attached to playerView with resize
     * mode 0 and gets a PlayerEventListener.
     */
    public final void initPlayer(boolean decoderMode) {
        AdaptiveTrackSelection.Factory adaptiveFactory = new AdaptiveTrackSelection.Factory();
        this.trackSelector = new DefaultTrackSelector(this, adaptiveFactory);
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl();
        DefaultRenderersFactory rendererFactory;
        // Only when both decoderMode and hwDecoderEnabled are false does the factory get c = 2;
        // otherwise c = 1.
        if (!decoderMode && !this.hwDecoderEnabled) {
            if (this.audioPassEnabled) {
                rendererFactory = new AudioPassthroughRenderersFactory(this);
            } else {
                rendererFactory = new DefaultRenderersFactory(this);
            }
            rendererFactory.setExtensionRendererMode(2);
        } else {
            if (this.audioPassEnabled) {
                rendererFactory = new AudioPassthroughRenderersFactory(this);
            } else {
                rendererFactory = new DefaultRenderersFactory(this);
            }
            rendererFactory.setExtensionRendererMode(1);
        }
        // The timeout starts before the player exists; releasePlayer removes it, so each new
        // player gets its own 9.5 s window.
        this.mainHandler.postDelayed(this.playbackTimeoutRunnable, 9500L);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, rendererFactory);
        DefaultTrackSelector selector = this.trackSelector;
        // The track selector and load control are set on the builder before the player is built
        // from it.
        builder.setTrackSelector(selector);
        builder.setLoadControl(defaultLoadControl);
        this.player = builder.build();
        // playerView.setPlayer links the surface, and the resize mode is reset to 0 here;
        // restoreScreenSizeSelection in onCreate runs after this and may change it.
        this.playerView.setPlayer(this.player);
        this.playerView.setResizeMode(0);
        this.player.prepare();
        this.player.addListener(new ActivityHolder(this, 3));
    }

    public final void buildScreenSizeOptions() {
        try {
            // Clears and rebuilds one option per id in speedOptionIds, in the same order, so
            // restoreScreenSizeSelection can use list positions as resize modes.
            this.screenSizeOptions.clear();
            for (int i = 0; i < this.speedOptionIds.size(); i++) {
                this.screenSizeOptions.add(new AspectRatioItem(this.speedOptionIds.get(i).intValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void toggleFavourite() {
        try {
            if (this.currentItem != null && this.currentCategory != null) {
                // Items in a restricted category cannot be added or removed; a toast explains and
                // nothing changes.
                if (this.currentCategory.type == 1) {
                    Toast.makeText(this, this.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                    return;
                }
                // favouriteLabel drives the direction: equal to add_fav means add, anything else
                // means remove. onCreate sets it only when currentItem was non-null; a null label
                // throws and is caught, so nothing happens.
                if (this.favouriteLabel.equals(this.getResources().getString(R.string.add_fav))) {
                    if (this.favouritesStore != null) {
                        this.favouriteLabel = this.getResources().getString(R.string.remove_fav);
                        this.favouritesStore.add(this.currentItem, AppConfig.lastToken);
                        Toast.makeText(this, this.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        if (this.favouritesStore != null) {
                            this.favouriteLabel = this.getResources().getString(R.string.add_fav);
                            this.favouritesStore.remove(this.currentItem, AppConfig.lastToken);
                            Toast.makeText(this, this.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry for the right and fast-forward keys. With the controls hidden it seeks at once. With
     * them visible and not pinned, the first press only refreshes the controls and returns without
     * seeking. forwardHighlighted starts true, so the icon backgrounds are set on the first pass
     * only.
     */
    public final void fastForward() {
        try {
            if (this.controlsLayout.getVisibility() == View.GONE) {
                if (this.forwardHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward1);
                    this.forwardHighlighted = false;
                }
                disableFocusOnControls();
            } else {
                if (!controlsPinned) {
                    showControls();
                    return;
                }
                if (this.forwardHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward1);
                    this.forwardHighlighted = false;
                }
                disableFocusOnControls();
            }
            seekForward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left-key twin of fastForward, ending in seekBackward; the backward icon backgrounds are set
     * only on the first pass.
     */
    public final void rewind() {
        try {
            if (this.controlsLayout.getVisibility() == View.GONE) {
                if (this.backwardHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward1);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    this.backwardHighlighted = false;
                }
                disableFocusOnControls();
            } else {
                if (!controlsPinned) {
                    showControls();
                    return;
                }
                if (this.backwardHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward1);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    this.backwardHighlighted = false;
                }
                disableFocusOnControls();
            }
            seekBackward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relaunches this activity for another movie. The current position is stored first through
     * saveResumePositionAndFinish, which also calls finish. The playing catalogue movie is then
     * added to history unless its category is restricted or it is already there, and the new
     * intent is built from this activity's index, category and panel state.
     */
    public final void restartWithMovie(String url, String description, String logo, String name, String direction) {
        try {
            saveResumePositionAndFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null currentCategory throws here, which skips the history step but still
            // relaunches.
            if (this.currentCategory.type != 1 && this.historyStore != null && ItemRegistry.selectedMovie != null) {
                if (!this.historyStore.contains(ItemRegistry.selectedMovie.id, AppConfig.lastToken)) {
                    this.historyStore.add(ItemRegistry.selectedMovie, AppConfig.lastToken);
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        Intent intent = new Intent(this, ExoNewMoviesPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("description", description);
        intent.putExtra("logo", logo);
        intent.putExtra("name", name);
        intent.putExtra("orgName", name);
        // Relaunches always play as a plain vod with the item's own name as orgName.
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", this.itemIndex);
        intent.putExtra("catIndex", this.categoryIndex);
        intent.putExtra("sFocus", direction);
        intent.putExtra("panelCategory", this.panelCategory);
        if (this.normalOrAbnormal.equals("abnormal")) {
            intent.putExtra("NormalOrAbnormal", "abnormal");
        } else {
            intent.putExtra("NormalOrAbnormal", "normal");
        }
        intent.putExtra("isFromOldSection", this.fromOldSection);
        // Neither resume nor start-from-beginning is requested, matching the VLC hand-off.
        intent.putExtra("isMovieResume", false);
        intent.putExtra("isMovieFromStart", false);
        startActivity(intent);
        finish();
    }

    public final void pausePlayback() {
        try {
            // Acts only when n() is true: calls d(false), shows the play_back icon and keeps the
            // controls up by cancelling auto-hide.
            if (this.player != null && this.player.isPlaying()) {
                if (this.player != null) {
                    this.player.setPlayWhenReady(false);
                    this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    this.controlsLayout.setVisibility(View.VISIBLE);
                    this.autoHideCancelled = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always leaves speed mode first. When n() is true it calls d(false), shows play_back, focuses
     * that icon and keeps the controls up with auto-hide cancelled and disarmed. Otherwise it
     * calls d(true), shows pause_back and goes through showControls with the hide disarmed, so a
     * fresh timed hide is armed.
     */
    public final void togglePlayPause() {
        try {
            resetPlaybackSpeed();
            if (this.player != null) {
                if (this.player.isPlaying()) {
                    if (this.player != null) {
                        this.player.setPlayWhenReady(false);
                        this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        this.playPauseIcon.requestFocus();
                        try {
                            this.autoHideCancelled = true;
                            this.controlsHideArmed = false;
                            this.controlsLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (this.player != null) {
                    this.player.setPlayWhenReady(true);
                    this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    this.playPauseIcon.requestFocus();
                    try {
                        this.controlsLayout.setVisibility(View.VISIBLE);
                        this.controlsHideArmed = false;
                        this.showControls();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an HLS source for the URL without looking at its extension. The old player is always
     * released first, so initPlayer(false) always runs. The source is set only while playerActive
     * is true; a stored startPosition above zero is then passed to O(5, ...).
     */
    public final void playHlsStream(String hlsUrl) {
        try {
            this.releasePlayer();
            if (this.player == null) {
                this.initPlayer(false);
            }
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            // Only https URLs get the default trust manager installed on the client builder; plain
            // http uses the builder as created.
            if (hlsUrl.startsWith("https://")) {
                this.trustAllCertificates(okHttpBuilder);
            }
            OkHttpClient okHttpClient = okHttpBuilder.build();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            // The network client, a bandwidth meter and AppConfig.movieListKey are combined into the
            // data source factory shared by every source type.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
            new DefaultExtractorsFactory().createExtractors();
            this.sourceType = this.hlsType;
            DefaultHlsExtractorFactory extractorFactory = new DefaultHlsExtractorFactory();
            HlsMediaSource.Factory mediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
            mediaSourceFactory.setExtractorFactory(extractorFactory);
            HlsMediaSource mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(hlsUrl)));
            // Between onPause and onResume playerActive is false, so a call then builds the player
            // but leaves it without a source.
            if (this.playerActive) {
                this.player.setMediaSource(mediaSource);
                this.player.setPlayWhenReady(true);
                Log.d("ExoNewMoviesPlayerAct", "playMpegStream mpeg: " + this.startPosition);
                long resumePos = this.startPosition;
                if (resumePos > 0L) {
                    this.player.seekTo(resumePos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playMpegStream(String mpegUrl) {
        try {
            // Progressive-stream variant of playHlsStream: same release, rebuild and client setup,
            // then a ProgressiveMediaSource source built from an extractors factory.
            this.releasePlayer();
            if (this.player == null) {
                this.initPlayer(false);
            }
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            if (mpegUrl.startsWith("https://")) {
                this.trustAllCertificates(okHttpBuilder);
            }
            OkHttpClient okHttpClient = okHttpBuilder.build();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
            new DefaultExtractorsFactory().createExtractors();
            // Recorded before building the source, so a failure later still leaves sourceType set
            // to mpeg.
            this.sourceType = this.mpegType;
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ProgressiveMediaExtractor.Factory extractorWrapper = playerId -> new BundledExtractorsAdapter(extractorsFactory);
            DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy loadPolicy = new DefaultLoadErrorHandlingPolicy(-1);
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(mpegUrl));
            ProgressiveMediaSource mpegSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorWrapper, drmProvider, loadPolicy, 1048576).createMediaSource(mediaItem);
            // Same rule as the HLS path: attach and start only while playerActive, then seek to
            // startPosition when it is above zero.
            if (this.playerActive) {
                this.player.setMediaSource(mpegSource);
                this.player.setPlayWhenReady(true);
                Log.d("ExoNewMoviesPlayerAct", "playMpegStream mpeg: " + this.startPosition);
                long resumePos = this.startPosition;
                if (resumePos > 0L) {
                    this.player.seekTo(resumePos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playNextFromActors() {
        try {
            // Walks the shared ActorDetailActivity.movieList instead of a category; used when
            // normalOrAbnormal is "abnormal".
            Vector movieList = ActorDetailActivity.movieList;
            // Stops at the last entry: for a list of 5, index 4 does nothing.
            if (movieList != null && !movieList.isEmpty() && this.itemIndex + 1 < movieList.size()) {
                this.itemIndex++;
                this.currentItem = (EpisodeInfo2) movieList.get(this.itemIndex);
                if (this.currentItem != null) {
                    ItemRegistry.selectedMovie = this.currentItem;
                    // The category is looked up from the item's categoryId and published to
                    // MovieCatalog before playback.
                    this.currentCategory = ItemRegistry.findMovieCategory(this.currentItem.genreName);
                    if (this.currentCategory != null) {
                        ItemRegistry.currentChannelGroup = this.currentCategory;
                        Log.d("ExoNewMoviesPlayerAct", ": " + this.currentCategory.name + " <==> " + this.currentItem.name);
                        // Items that need resolving go to a PlaybackTask on a new thread; others
                        // relaunch at once. Both use the "natural" direction.
                        if (this.currentItem.needsResolve()) {
                            // Only one loader stays referenced: a previous one is cancelled before
                            // being replaced.
                            if (this.itemLoader != null) {
                                this.itemLoader.cancel();
                            }
                            this.itemLoader = new PlaybackTask(this, this, this.currentItem.cmd, this.currentItem, "natural", 1);
                            new Thread(this.itemLoader).start();
                        } else {
                            this.restartWithMovie(this.currentItem.cmd, this.currentItem.tag, this.currentItem.logo, this.currentItem.name, "natural");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to the next item in the list matching panelCategory: all movies (only when
     * fromOldSection), favourites, history, or otherwise the current category's items. Every
     * branch returns without change at the last entry. Items that need resolving go to a
     * PlaybackTask, others to restartWithMovie, both with nextMovieMarker.
     */
    public final void playNextItem() {
        try {
            EpisodeInfo2 nextItem;
            // An empty panelCategory passes this check and falls into the category branch.
            if (this.panelCategory == null) {
                return;
            }
            if (this.panelCategory.equals(this.getResources().getString(R.string.my_all)) && this.fromOldSection) {
                if (this.currentCategory == null || this.currentItem == null) {
                    return;
                }
                Vector allMovies = ItemRegistry.entries;
                int size = allMovies.size();
                int index = this.itemIndex;
                if (index + 1 >= size) {
                    return;
                }
                index++;
                this.itemIndex = index;
                // Paging example: 15 items loaded of totalCount 40 with pageSize 15, moving from
                // index 13 to 14 makes index + 1 equal 15, so index becomes 15 and page 15 / 15 =
                // 1 is queued as pages 1 to 2.
                CategoryEntry2 category = this.currentCategory;
                // the list is only partly loaded: queue the next page when its end is reached
                if (size < category.totalCount && index + 1 == size) {
                    index++;
                    int page = index / category.pageSize;
                    enqueueDownload(category, page, page + 1);
                }
                nextItem = (EpisodeInfo2) allMovies.get(this.itemIndex);
                ItemRegistry.selectedMovie = nextItem;
                if (nextItem.needsResolve()) {
                    if (this.itemLoader != null) {
                        this.itemLoader.cancel();
                    }
                    this.itemLoader = new PlaybackTask(this, this, nextItem.cmd, nextItem, this.nextMovieMarker, 1);
                    new Thread(this.itemLoader).start();
                    return;
                }
                this.restartWithMovie(nextItem.cmd, nextItem.tag, nextItem.logo, nextItem.name, this.nextMovieMarker);
            } else if (this.panelCategory.equals(this.getResources().getString(R.string.my_collection))) {
                if (this.favouritesStore == null) {
                    return;
                }
                Vector favoritesList = this.favouritesStore.getFavourites(AppConfig.lastToken);
                // Bounds are checked against the favourites list fetched fresh from the store for
                // the current profile.
                if (favoritesList.isEmpty() || this.itemIndex + 1 >= favoritesList.size()) {
                    return;
                }
                this.currentItem = (EpisodeInfo2) favoritesList.get(++this.itemIndex);
                ItemRegistry.selectedMovie = this.currentItem;
                if (this.currentItem.needsResolve()) {
                    if (this.itemLoader != null) {
                        this.itemLoader.cancel();
                    }
                    this.itemLoader = new PlaybackTask(this, this, this.currentItem.cmd, this.currentItem, this.nextMovieMarker, 1);
                    new Thread(this.itemLoader).start();
                    return;
                }
                this.restartWithMovie(this.currentItem.cmd, this.currentItem.tag, this.currentItem.logo, this.currentItem.name, this.nextMovieMarker);
            } else if (this.panelCategory.equals(this.getResources().getString(R.string.history))) {
                if (this.historyStore == null) {
                    return;
                }
                // History is reversed so that index 0 is the last element returned by getHistory;
                // itemIndex is counted in that reversed order.
                Vector<Channel2> orderedList = new Vector<>();
                orderedList.clear();
                Vector historyList = this.historyStore.getHistory(AppConfig.lastToken);
                for (int i = historyList.size() - 1; i >= 0; i--) {
                    orderedList.add((Channel2) historyList.get(i));
                }
                if (orderedList.isEmpty() || this.itemIndex + 1 >= orderedList.size()) {
                    return;
                }
                this.currentItem = (EpisodeInfo2) orderedList.get(++this.itemIndex);
                ItemRegistry.selectedMovie = this.currentItem;
                if (this.currentItem.needsResolve()) {
                    if (this.itemLoader != null) {
                        this.itemLoader.cancel();
                    }
                    this.itemLoader = new PlaybackTask(this, this, this.currentItem.cmd, this.currentItem, this.nextMovieMarker, 1);
                    new Thread(this.itemLoader).start();
                    return;
                }
                this.restartWithMovie(this.currentItem.cmd, this.currentItem.tag, this.currentItem.logo, this.currentItem.name, this.nextMovieMarker);
            } else {
                // Default path, also used when panelCategory is empty or unmatched; it pages
                // through currentCategory.items with the same load-ahead rule as the all-movies
                // branch.
                CategoryEntry2 category = this.currentCategory;
                if (category == null || this.currentItem == null) {
                    return;
                }
                int size = category.items.size();
                int index = this.itemIndex;
                if (index + 1 >= size) {
                    return;
                }
                index++;
                this.itemIndex = index;
                CategoryEntry2 loadedCategory = this.currentCategory;
                // the list is only partly loaded: queue the next page when its end is reached
                if (size < loadedCategory.totalCount && index + 1 == size) {
                    index++;
                    int page = index / loadedCategory.pageSize;
                    enqueueDownload(loadedCategory, page, page + 1);
                }
                nextItem = (EpisodeInfo2) this.currentCategory.items.get(this.itemIndex);
                ItemRegistry.selectedMovie = nextItem;
                if (nextItem.needsResolve()) {
                    if (this.itemLoader != null) {
                        this.itemLoader.cancel();
                    }
                    this.itemLoader = new PlaybackTask(this, this, nextItem.cmd, nextItem, this.nextMovieMarker, 1);
                    new Thread(this.itemLoader).start();
                    return;
                }
                this.restartWithMovie(nextItem.cmd, nextItem.tag, nextItem.logo, nextItem.name, this.nextMovieMarker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playPreviousFromActors() {
        try {
            // Mirror of playNextFromActors; stops at index 0.
            Vector movieList = ActorDetailActivity.movieList;
            if (movieList != null && !movieList.isEmpty() && this.itemIndex - 1 >= 0) {
                this.itemIndex--;
                this.currentItem = (EpisodeInfo2) movieList.get(this.itemIndex);
                if (this.currentItem != null) {
                    ItemRegistry.selectedMovie = this.currentItem;
                    this.currentCategory = ItemRegistry.findMovieCategory(this.currentItem.genreName);
                    if (this.currentCategory != null) {
                        ItemRegistry.currentChannelGroup = this.currentCategory;
                        Log.d("ExoNewMoviesPlayerAct", ": " + this.currentCategory.name + " <==> " + this.currentItem.name);
                        if (this.currentItem.needsResolve()) {
                            if (this.itemLoader != null) {
                                this.itemLoader.cancel();
                            }
                            this.itemLoader = new PlaybackTask(this, this, this.currentItem.cmd, this.currentItem, "natural", 1);
                            new Thread(this.itemLoader).start();
                        } else {
                            this.restartWithMovie(this.currentItem.cmd, this.currentItem.tag, this.currentItem.logo, this.currentItem.name, "natural");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of playNextItem going back one entry, with previousMovieMarker. Every branch stops at
     * index 0, and no page download is queued because earlier entries are already loaded.
     */
    public final void playPreviousItem() {
        try {
            Channel2 prevItem;
            String prevUrl;
            String prevDescription;
            String prevLogo;
            String prevName;
            if (this.panelCategory == null) {
                return;
            }
            if (this.panelCategory.equals(this.getResources().getString(R.string.my_all)) && this.fromOldSection) {
                if (this.currentCategory == null) {
                    return;
                }
                if (this.currentItem == null) {
                    return;
                }
                // At index 0 nothing changes; otherwise the index drops by one before the lookup.
                if (this.itemIndex - 1 < 0) {
                    return;
                }
                this.itemIndex--;
                this.currentItem = (EpisodeInfo2) ItemRegistry.entries.get(this.itemIndex);
                ItemRegistry.selectedMovie = this.currentItem;
                if (this.currentItem.needsResolve()) {
                    if (this.itemLoader != null) {
                        this.itemLoader.cancel();
                    }
                    this.itemLoader = new PlaybackTask(this, this, this.currentItem.cmd, this.currentItem, this.previousMovieMarker, 1);
                    new Thread(this.itemLoader).start();
                    return;
                }
                this.restartWithMovie(this.currentItem.cmd, this.currentItem.tag, this.currentItem.logo, this.currentItem.name, this.previousMovieMarker);
            } else if (this.panelCategory.equals(this.getResources().getString(R.string.my_collection))) {
                if (this.favouritesStore == null) {
                    return;
                }
                Vector favoritesList = this.favouritesStore.getFavourites(AppConfig.lastToken);
                if (favoritesList.isEmpty()) {
                    return;
                }
                if (this.itemIndex - 1 < 0) {
                    return;
                }
                this.itemIndex--;
                prevItem = (Channel2) favoritesList.get(this.itemIndex);
                this.currentItem = (EpisodeInfo2) prevItem;
                ItemRegistry.selectedMovie = this.currentItem;
                if (this.currentItem.needsResolve()) {
                    if (this.itemLoader != null) {
                        this.itemLoader.cancel();
                    }
                    this.itemLoader = new PlaybackTask(this, this, this.currentItem.cmd, this.currentItem, this.previousMovieMarker, 1);
                    new Thread(this.itemLoader).start();
                    return;
                }
                prevUrl = this.currentItem.cmd;
                prevDescription = this.currentItem.tag;
                prevLogo = this.currentItem.logo;
                prevName = this.currentItem.name;
                this.restartWithMovie(prevUrl, prevDescription, prevLogo, prevName, this.previousMovieMarker);
            } else if (this.panelCategory.equals(this.getResources().getString(R.string.history))) {
                if (this.historyStore == null) {
                    return;
                }
                // Same reversed ordering as playNextItem so the same itemIndex addresses the same
                // entry.
                Vector<Channel2> orderedList = new Vector<>();
                orderedList.clear();
                Vector historyList = this.historyStore.getHistory(AppConfig.lastToken);
                for (int i = historyList.size() - 1; i >= 0; i--) {
                    orderedList.add((Channel2) historyList.get(i));
                }
                if (orderedList.isEmpty()) {
                    return;
                }
                if (this.itemIndex - 1 < 0) {
                    return;
                }
                this.itemIndex--;
                prevItem = orderedList.get(this.itemIndex);
                this.currentItem = (EpisodeInfo2) prevItem;
                ItemRegistry.selectedMovie = this.currentItem;
                if (this.currentItem.needsResolve()) {
                    if (this.itemLoader != null) {
                        this.itemLoader.cancel();
                    }
                    this.itemLoader = new PlaybackTask(this, this, this.currentItem.cmd, this.currentItem, this.previousMovieMarker, 1);
                    new Thread(this.itemLoader).start();
                    return;
                }
                prevUrl = this.currentItem.cmd;
                prevDescription = this.currentItem.tag;
                prevLogo = this.currentItem.logo;
                prevName = this.currentItem.name;
                this.restartWithMovie(prevUrl, prevDescription, prevLogo, prevName, this.previousMovieMarker);
            } else {
                if (this.currentCategory == null) {
                    return;
                }
                if (this.currentItem == null) {
                    return;
                }
                if (this.itemIndex - 1 < 0) {
                    return;
                }
                this.itemIndex--;
                prevItem = (Channel2) this.currentCategory.items.get(this.itemIndex);
                this.currentItem = (EpisodeInfo2) prevItem;
                ItemRegistry.selectedMovie = this.currentItem;
                if (this.currentItem.needsResolve()) {
                    if (this.itemLoader != null) {
                        this.itemLoader.cancel();
                    }
                    this.itemLoader = new PlaybackTask(this, this, this.currentItem.cmd, this.currentItem, this.previousMovieMarker, 1);
                    new Thread(this.itemLoader).start();
                    return;
                }
                prevUrl = this.currentItem.cmd;
                prevDescription = this.currentItem.tag;
                prevLogo = this.currentItem.logo;
                prevName = this.currentItem.name;
                this.restartWithMovie(prevUrl, prevDescription, prevLogo, prevName, this.previousMovieMarker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the player and picks the source type from the URL's last path segment: "movie.m3u8"
     * gives HLS, "manifest.mpd" gives DASH, and anything else, such as "film.mkv", is treated as a
     * progressive stream. A URL with no path segment throws on the null segment and is caught,
     * leaving a player without a source. Unlike playHlsStream and playMpegStream, this never seeks
     * to startPosition.
     */
    public final void playStream(String streamUrl, boolean decoderMode) {
        try {
            // Releasing first means initPlayer always runs, so decoderMode always takes effect on
            // the new player.
            this.releasePlayer();
            if (this.player == null) {
                this.initPlayer(decoderMode);
            }
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            if (streamUrl.startsWith("https://")) {
                this.trustAllCertificates(okHttpBuilder);
            }
            OkHttpClient okHttpClient = okHttpBuilder.build();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
            new DefaultExtractorsFactory().createExtractors();
            // Case matters only in the four spellings tested; "m3u" also matches "m3u8", and any
            // segment that contains these letters anywhere counts.
            String urlExt = Uri.parse(streamUrl).getLastPathSegment();
            MediaSource mediaSource;
            // the stream type is picked from the last path segment
            if (urlExt.contains("m3u8") || urlExt.contains("m3u") || urlExt.contains("M3U8") || urlExt.contains("M3U")) {
                this.sourceType = this.hlsType;
                DefaultHlsExtractorFactory extractorFactory = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory mediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
                mediaSourceFactory.setExtractorFactory(extractorFactory);
                mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)));
            } else if (!urlExt.contains("mpd") && !urlExt.contains("MPD")) {
                this.sourceType = this.mpegType;
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorWrapper = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy loadPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(streamUrl));
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorWrapper, drmProvider, loadPolicy, 1048576).createMediaSource(mediaItem);
            } else {
                // DASH is chosen only when the segment contains "mpd" or "MPD" and none of the HLS
                // markers.
                this.sourceType = this.dashType;
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)));
            }
            // The source is attached and started only while the activity is active.
            if (this.playerActive) {
                this.player.setMediaSource(mediaSource);
                this.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void releasePlayer() {
        // The playback timeout is removed even when there is no player, so no stale timeout
        // outlives a release.
        this.mainHandler.removeCallbacks(this.playbackTimeoutRunnable);
        if (this.player != null) {
            // f0 runs before b0, and the field is nulled afterwards so the next play method builds
            // a new player.
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    public final void hideControlsNow() {
        try {
            // Unlike the back-key path, this always disarms the hide and marks it cancelled before
            // hiding.
            this.autoHideCancelled = true;
            this.controlsHideArmed = false;
            this.controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the whole screen. The rough order: preferences and the language request, window
     * flags, view binding and focus order, playback state, catalogue items and stores, screen
     * size, subtitle style, clock, intent extras, playStream, listeners, and finally scaling
     * options and the details request. The three scaling steps near the end depend on each other
     * in that order, and fetchMovieDetails runs last because it reads currentItem.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        // AppConfig.isPlaying selects the TV layout; the exit dialog uses the same flag.
        setContentView(AppConfig.isPlaying ?
                R.layout.activity_exo_new_movies_player_tv :
                R.layout.activity_exo_new_movies_player);
        String language = null;
        try {
            // A stored language code wins; only when it is empty or unreadable is an ip-info
            // request sent, with its answer going to DetailsResponseListener codes 2 and 3.
            language = this.getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).getString("f2languageis", "");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (language != null && !language.isEmpty()) {
            this.languageCode = language;
        } else {
            try {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                Request request = new StringRequest(0, "https://api.example/mdb/api/ip-info?mac=" + macAddress, new DetailsResponseListener(this, 2), new DetailsResponseListener(this, 3));
                request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
                request.setShouldCache(false);
                requestQueue.add(request);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        try {
            menuOptions = (LinearLayout) findViewById(R.id.menu_options_1);
            infoOptions = (LinearLayout) findViewById(R.id.info_options_1);
            ImageView menuIcon = (ImageView) findViewById(R.id.m_icon_iv);
            TextView menuText = (TextView) findViewById(R.id.m_options_tv);
            ImageView infoIcon = (ImageView) findViewById(R.id.i_icon_iv);
            TextView infoText = (TextView) findViewById(R.id.i_info_tv);
            // Menu and info panels get click listeners with codes 0 and 1, and focus listeners
            // that receive their icon and text views.
            menuOptions.setOnClickListener(new NewMoviesClickListener(this, 0));
            infoOptions.setOnClickListener(new NewMoviesClickListener(this, 1));
            menuOptions.setOnFocusChangeListener(new FocusTintListener(menuIcon, menuText, 0));
            infoOptions.setOnFocusChangeListener(new FocusTintListener(infoIcon, infoText, 1));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The jump interval comes from App_Tracks_Pref; audio passthrough and hardware decoding
        // come from Banner_Time_Pref and are read by initPlayer.
        this.appTracksPrefs = this.getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        this.jumpIntervalPosition = this.appTracksPrefs.getInt("Jump_Interval_Position", 0);
        SharedPreferences appPrefs = this.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        this.audioPassEnabled = appPrefs.getBoolean("AUDIO_PASS", false);
        this.hwDecoderEnabled = appPrefs.getBoolean("HW_DECODER_PLAYER", false);
        // The screen is kept on and the activity runs full screen with the action bar hidden.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        this.durationFormatter = new ProgressCalculator(17);
        // Playback from onCreate starts at 0 because startPosition is reset here.
        this.startPosition = 0L;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("dd. MMMM, yyyy");
        HomeActivity.setupScreen(this);
        try {
            // The first address is used with its colons replaced by spaces; an empty array throws
            // and leaves macAddress null.
            String[] macAddresses = DeviceNetworkInfo.getMacAddresses(this);
            String firstAddress = macAddresses.length > 1 ? macAddresses[0] : macAddresses[0];
            this.macAddress = firstAddress.replace(":", " ");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // A failed decrypt is printed and leaves decryptedKey null.
            this.decryptedKey = HomeActivity.decryptAes(this.cipherText, this.cipherKey.getBytes());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // activationCode becomes AppConfig.region when it is non-null and an empty string
        // otherwise.
        String code = "";
        try {
            code = AppConfig.region;
        } catch (Exception e2) {
        }
        try {
            if (code != null) {
                String storedCode = "";
                try {
                    storedCode = AppConfig.region;
                } catch (Exception e2) {
                }
                this.activationCode = storedCode;
            } else {
                this.activationCode = "";
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // deviceId is the first element returned by DeviceNetworkInfo.getMacAddresses.
            this.deviceId = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.playbackSpeedText = (TextView) findViewById(R.id.playback_speed);
        this.speedIcon = (ImageView) findViewById(R.id.playback_speed_img);
        // The speed indicator starts hidden until a speed button is pressed.
        this.hideSeekIndicator();
        this.timeBar = (DefaultTimeBar) findViewById(R.id.progressBar);
        this.timeBar.setOnFocusChangeListener(new ViewFocusListener(5, this));
        this.controlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
        this.startDurationView = (TextView) findViewById(R.id.start_duration);
        this.endDurationView = (TextView) findViewById(R.id.end_duration);
        this.forwardBackwardLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        // The seek overlay starts hidden; the seek methods show it on the first step.
        this.forwardBackwardLayout.setVisibility(View.GONE);
        this.secForwardView = (TextView) findViewById(R.id.sec_forward);
        this.channelResolutionView = (TextView) findViewById(R.id.channel_resolution);
        this.vodQualityIcon = (ImageView) findViewById(R.id.vod_quality);
        this.logoImage = (ImageView) findViewById(R.id.logo_in_player);
        this.logoImage.setVisibility(View.GONE);
        this.playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
        this.nextIcon = (ImageView) findViewById(R.id.next_icon);
        this.prevIcon = (ImageView) findViewById(R.id.prev_icon);
        this.forwardIcon = (ImageView) findViewById(R.id.forward_icon);
        this.backwardIcon = (ImageView) findViewById(R.id.backward_icon);
        this.playPauseIcon.setOnClickListener(this);
        this.nextIcon.setOnClickListener(this);
        this.prevIcon.setOnClickListener(this);
        this.forwardIcon.setOnClickListener(this);
        this.backwardIcon.setOnClickListener(this);
        // Explicit focus links: up from any transport icon or panel goes to the time bar, down
        // from the time bar goes to play/pause, left/right on the time bar stays on it, and the
        // outer icons link sideways to the menu and info panels.
        this.timeBar.setNextFocusDownId(R.id.play_pause_icon);
        this.timeBar.setNextFocusLeftId(R.id.progressBar);
        this.timeBar.setNextFocusRightId(R.id.progressBar);
        this.playPauseIcon.setNextFocusUpId(R.id.progressBar);
        this.nextIcon.setNextFocusUpId(R.id.progressBar);
        this.prevIcon.setNextFocusUpId(R.id.progressBar);
        this.forwardIcon.setNextFocusUpId(R.id.progressBar);
        this.backwardIcon.setNextFocusUpId(R.id.progressBar);
        this.menuOptions.setNextFocusUpId(R.id.progressBar);
        this.infoOptions.setNextFocusUpId(R.id.progressBar);
        this.nextIcon.setNextFocusRightId(R.id.menu_options_1);
        this.menuOptions.setNextFocusLeftId(R.id.next_icon);
        this.prevIcon.setNextFocusLeftId(R.id.info_options_1);
        this.infoOptions.setNextFocusRightId(R.id.prev_icon);
        this.timeBar.setOnKeyListener(new ExoMoviesKeyListener(this, 5));
        this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
        // Resets highlight, seek, step and mode flags before any listener can fire, and sets
        // playerActive so the upcoming playStream attaches its source.
        this.initPlaybackState();
        this.currentItem = ItemRegistry.selectedMovie;
        this.currentCategory = ItemRegistry.currentChannelGroup;
        this.favouritesStore = new EpisodeAdapter6(this, 0);
        this.historyStore = new EpisodeAdapter6(this, 1);
        // The favourite label reflects whether the current item's streamId is already stored for
        // AppConfig.lastToken.
        if (this.favouritesStore != null && this.currentItem != null) {
            this.favouriteLabel = this.favouritesStore.contains(this.currentItem.id, AppConfig.lastToken)
                    ? this.getResources().getString(R.string.remove_fav)
                    : this.getResources().getString(R.string.add_fav);
        }
        String baseUrl = AppConfig.baseUrl;
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + metrics.density);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        this.screenHeight = wm.getDefaultDisplay().getHeight();
        Log.d("ExoNewMoviesPlayerAct", "Height: " + this.screenHeight);
        // Heights near common panel sizes are snapped: 1200 becomes 1080 and 700 becomes 720;
        // other values are kept.
        if (this.screenHeight > 1000 && this.screenHeight < 1400) {
            this.screenHeight = 1080;
        } else if (this.screenHeight > 650 && this.screenHeight < 800) {
            this.screenHeight = 720;
        }
        this.screenWidth = wm.getDefaultDisplay().getWidth();
        Log.d("ExoNewMoviesPlayerAct", "Width: " + this.screenWidth);
        // Widths are snapped the same way: 1900 becomes 1920 and 1300 becomes 1280.
        if (this.screenWidth > 1850 && this.screenWidth < 2000) {
            this.screenWidth = 1920;
        } else if (this.screenWidth > 1200 && this.screenWidth < 1350) {
            this.screenWidth = 1280;
        }
        new MainMenuController();
        this.isLargeScreen = MainMenuController.isLargeScreen(metrics);
        try {
            SharedPreferences subtitlePrefs = this.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            String subtitleSet = subtitlePrefs.getString("IsSubtitleSet", "");
            // Default subtitle colours, size and edge are written only once; the "good" marker
            // stops later launches from overwriting user choices.
            if (!subtitleSet.equals("good")) {
                SharedPreferences.Editor editor = subtitlePrefs.edit();
                String defaultForeground = "#FCE4EC";
                editor.putString("forgroundColor", defaultForeground);
                String defaultBackground = "#00000000";
                editor.putString("backgroundColor", defaultBackground);
                String defaultWindow = "#00000000";
                editor.putString("windowColor", defaultWindow);
                editor.putInt("fontSize", 0);
                editor.putInt("edgeType", 0);
                String defaultEdge = "#FCE4EC";
                editor.putString("edgeColor", defaultEdge);
                editor.putString("IsSubtitleSet", "good");
                editor.apply();
            }
            try {
                // When SessionChecker reports an invalid session, a DelayedCheckTask is scheduled
                // 894 s later; a valid session only logs.
                if (!AppValidator.isValid(this)) {
                    Log.e("ExoNewMoviesPlayerAct", "303");
                    new Handler().postDelayed(new DelayedCheckTask(5, this,
                            "m8FoFKsB3bN-_sIh1xB3k6vdg0x9o65ZtoDJMDeUn9D1Saq1rd-gff1NllbFTtF8-Rcj5r1lbw0AdWagyQSPjA==",
                            "YOUR_TASK_KEY_16"), 894000L);
                } else {
                    Log.e("ExoNewMoviesPlayerAct", "200");
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String foregroundColor;
        // Read back after the defaults above, so every key has a value even on first launch.
        SharedPreferences prefs = this.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
        foregroundColor = prefs.getString("forgroundColor", "#FCE4EC");
        String backgroundColor = prefs.getString("backgroundColor", "#00000000");
        String windowColor = prefs.getString("windowColor", "#00000000");
        int edgeType = prefs.getInt("edgeType", 0);
        String edgeColor = prefs.getString("edgeColor", "#FCE4EC");
        int fontSize = prefs.getInt("fontSize", 0);
        this.playerView = (PlayerView) findViewById(R.id.playerView);
        // The built-in controller is turned off; all controls come from this activity's own
        // layout.
        this.playerView.setUseController(false);
        this.subtitleView = this.playerView.getSubtitleView();
        this.subtitleView.setVisibility(View.GONE);
        // Subtitle colours are parsed from the stored strings into the style applied to the
        // subtitle view, which starts hidden.
        CaptionStyleCompat subtitleStyle = new CaptionStyleCompat(Color.parseColor(foregroundColor), Color.parseColor(backgroundColor), Color.parseColor(windowColor), edgeType, Color.parseColor(edgeColor), null);
        this.subtitleView.setStyle(subtitleStyle);
        Log.d("ExoNewMoviesPlayerAct", "onCreate: " + (this.screenWidth * 9 / 16));
        // Font size choices 0 to 4 map to fractional text sizes from 0.0533 up to 0.09; any other
        // value keeps the view's default.
        if (fontSize == 0) {
            this.subtitleView.setFractionalTextSize(0.0533f);
        } else if (fontSize == 1) {
            this.subtitleView.setFractionalTextSize(0.06f);
        } else if (fontSize == 2) {
            this.subtitleView.setFractionalTextSize(0.07f);
        } else if (fontSize == 3) {
            this.subtitleView.setFractionalTextSize(0.08f);
        } else if (fontSize == 4) {
            this.subtitleView.setFractionalTextSize(0.09f);
        }
        try {
            this.vodDayView = (TextView) findViewById(R.id.vod_day);
            this.vodDateView = (TextView) findViewById(R.id.vod_date);
            this.vodTimeView = (TextView) findViewById(R.id.vod_time);
            // Day, date and time are shown once here; clockRunnable is posted 20 s later.
            Calendar calendar = Calendar.getInstance();
            this.dayFormat = new SimpleDateFormat("EEEE");
            this.dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            this.timeFormat = new SimpleDateFormat("HH:mm");
            this.vodDayView.setText(this.dayFormat.format(calendar.getTime()));
            this.vodDateView.setText(this.dateFormat.format(calendar.getTime()));
            this.vodTimeView.setText(this.timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(this.clockRunnable, 20000L);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // The resume store is created once and later used by saveResumePositionAndFinish.
        if (this.resumeStore == null) {
            this.resumeStore = new PlaybackProgress(this, 1);
        }
        try {
            // Series extras are read in their own try, so a missing extras bundle only skips this
            // block.
            if (this.getIntent().getExtras().containsKey("cmd"))
                this.commandExtra = this.getIntent().getExtras().getString("cmd");
            if (this.getIntent().getExtras().containsKey("epPos"))
                this.episodePos = this.getIntent().getExtras().getInt("epPos");
            if (this.getIntent().getExtras().containsKey("seasonNo"))
                this.seasonNumber = this.getIntent().getExtras().getInt("seasonNo");
            if (this.getIntent().getExtras().containsKey("seasonNameNumberIs"))
                this.seasonName = this.getIntent().getExtras().getString("seasonNameNumberIs");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            if (this.getIntent().getExtras().containsKey("mIndex"))
                this.itemIndex = this.getIntent().getExtras().getInt("mIndex");
            if (this.getIntent().getExtras().containsKey("catIndex"))
                this.categoryIndex = this.getIntent().getExtras().getInt("catIndex");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            if (this.getIntent().getExtras().containsKey("panelCategory"))
                this.panelCategory = this.getIntent().getExtras().getString("panelCategory");
            else this.panelCategory = "";
            // Defaults when keys are absent: fromOldSection true, resume and start-from-beginning
            // false.
            if (this.getIntent().getExtras().containsKey("isFromOldSection"))
                this.fromOldSection = this.getIntent().getExtras().getBoolean("isFromOldSection");
            else this.fromOldSection = true;
            if (this.getIntent().getExtras().containsKey("isMovieResume"))
                this.resumeMovie = this.getIntent().getExtras().getBoolean("isMovieResume");
            else this.resumeMovie = false;
            if (this.getIntent().getExtras().containsKey("isMovieFromStart"))
                this.startFromBeginning = this.getIntent().getExtras().getBoolean("isMovieFromStart");
            else this.startFromBeginning = false;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.vodNameView = (TextView) this.findViewById(R.id.player_vod_name);
        this.movieUrl = this.getIntent().getStringExtra("url");
        // vId defaults to 0 when absent.
        this.vodId = this.getIntent().getIntExtra("vId", 0);
        if (this.getIntent().getExtras().containsKey("name"))
            this.movieName = this.getIntent().getStringExtra("name");
        else this.movieName = "";
        if (this.getIntent().getExtras().containsKey("orgName")) {
            this.vodNameView.setText(this.getIntent().getStringExtra("orgName"));
            this.originalName = this.getIntent().getStringExtra("orgName");
        } else {
            this.vodNameView.setText("");
            this.originalName = "";
        }
        if (this.getIntent().getExtras().containsKey("vodOrSeries"))
            this.vodOrSeries = this.getIntent().getStringExtra("vodOrSeries");
        else this.vodOrSeries = "vod";
        // PlayerTask2 code 6 runs one second after setup.
        new Handler().postDelayed(new PlayerTask2(this, 6), 1000L);
        // Playback starts before normalOrAbnormal is read from the intent, but that value is only
        // used later by navigation and hand-off.
        this.playStream(this.movieUrl, false);
        this.timeBar.setPosition(0L);
        this.progressHandler.postDelayed(this.progressRunnable, 500L);
        // A PlayerTimeUpdater with code 2 is added to the time bar's L list after playback is started.
        this.timeBar.addListener(new PlayerTimeUpdater(this, 2));
        try {
            if (this.getIntent().getExtras().containsKey("NormalOrAbnormal")) {
                this.normalOrAbnormal = this.getIntent().getExtras().getString("NormalOrAbnormal", "normal");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The transport icons get PlayerKeyListener codes 0 to 4 from left to right.
        this.setupSeekKeyListeners();
        this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(this, 3));
        try {
            // AsyncCallTask code 0 receives the vod id and URL as strings.
            new AsyncCallTask(0).execute(new String[]{String.valueOf(this.vodId), this.movieUrl});
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            this.timeBar.requestFocus();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Order matters: ids first, then options built from them, then the saved selection applied
        // to those options.
        this.initSpeedOptions();
        this.buildScreenSizeOptions();
        this.restoreScreenSizeSelection();
        // Uses the catalogue item's name, or the intent's name extra when no item is selected.
        this.fetchMovieDetails(AppConfig.movieSearchUrl, this.currentItem != null ? this.currentItem.name : this.movieName);
    }

    @Override
    public final void attachBaseContext(Context ctx) {
        // Every context this activity uses is first passed through Preconditions2.wrapContext.
        super.attachBaseContext(Preconditions2.wrapContext(ctx));
    }

    @Override
    public void onClick(View view) {
        try {
            // Next and previous choose the actor list or the panel list from normalOrAbnormal, the
            // same routing as the media keys.
            switch (view.getId()) {
                case R.id.backward_icon: {
                    onRewindPressed();
                    break;
                }
                case R.id.forward_icon: {
                    onForwardPressed();
                    break;
                }
                case R.id.movie_back: {
                    showExitDialog();
                    break;
                }
                case R.id.movie_favourite: {
                    toggleFavourite();
                    break;
                }
                case R.id.next_icon: {
                    if (this.normalOrAbnormal.equals("abnormal")) {
                        playNextFromActors();
                    } else {
                        playNextItem();
                    }
                    break;
                }
                case R.id.play_pause_icon: {
                    togglePlayPause();
                    break;
                }
                case R.id.prev_icon: {
                    if (this.normalOrAbnormal.equals("abnormal")) {
                        playPreviousFromActors();
                    } else {
                        playPreviousItem();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Marked finishing before the release so code checking the flag sees the teardown.
        this.finishing = true;
        this.releasePlayer();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works in three steps: with speed mode shown it toggles play and pause (which also
        // leaves speed mode); with controls shown it hides them; only with both hidden does it
        // open the exit dialog. Every case consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.speedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            } else if (this.controlsLayout.getVisibility() == View.VISIBLE) {
                ((ImageView) this.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                // The sample100_img view is hidden first, then the controls; when n() is true
                // hiding goes through hideControlsNow.
                if (this.player != null && !this.player.isPlaying()) {
                    this.autoHideCancelled = true;
                    this.controlsHideArmed = false;
                    this.controlsLayout.setVisibility(View.GONE);
                } else {
                    this.hideControlsNow();
                }
                return true;
            } else {
                showExitDialog();
                return true;
            }
        }
        // Up and down only reveal or refresh the controls; the event still continues to the
        // default handling at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            this.showControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // When one of the five transport icons has focus the key is consumed here without
            // toggling.
            if (this.playPauseIcon.isFocused() || this.nextIcon.isFocused() || this.prevIcon.isFocused() || this.forwardIcon.isFocused() || this.backwardIcon.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            this.fastForward();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            this.rewind();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            this.rewind();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            this.fastForward();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            this.togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Play and pause keys act only when the player is in the opposite state, so pressing
            // play twice does nothing the second time.
            try {
                if (!this.player.isPlaying() && this.player != null) {
                    this.player.setPlayWhenReady(true);
                    this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    this.controlsHideArmed = false;
                    this.showControls();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                if (this.player.isPlaying()) {
                    this.player.setPlayWhenReady(false);
                    this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    this.controlsLayout.setVisibility(View.VISIBLE);
                    this.autoHideCancelled = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            this.showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            if (this.normalOrAbnormal.equals("abnormal")) {
                this.playNextFromActors();
            } else {
                this.playNextItem();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            if (this.normalOrAbnormal.equals("abnormal")) {
                this.playPreviousFromActors();
            } else {
                this.playPreviousItem();
            }
        }
        // Keys not handled above, and the non-back keys handled above, also go on to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    public final void resetPlaybackSpeed() {
        this.forwardSeeking = false;
        this.backwardSeeking = false;
        // Leaves speed mode: PlayerTask2 code 5 runs 150 ms later, the speed returns to 1x,
        // both directions are re-armed to reset on their next press, and the indicator is hidden.
        new Handler().postDelayed(new PlayerTask2(this, 5), 150L);
        this.playbackSpeed = this.speedNormal;
        this.forwardSpeedNeedsReset = true;
        this.backwardSpeedNeedsReset = true;
        this.forwardSpeedActive = false;
        this.backwardSpeedActive = false;
        this.hideSeekIndicator();
    }

    // ChannelTask names resetPlaybackSpeed resetSeekState.
    public final void resetSeekState() {
        resetPlaybackSpeed();
    }

    public final void fillMissingInfo() {
        try {
            // Fallback details built from the catalogue item when the lookup is skipped or fails;
            // only fields still empty are filled.
            this.detailTitle = "";
            // The year is used unless it is empty, "N/A" (any case) or "null"; those show the
            // no_information text instead.
            if (this.detailYear.equals("") || this.detailYear.equals(null)) {
                String year;
                this.detailYear = (year = this.currentItem.year) != null && !year.isEmpty() && !year.equalsIgnoreCase("N/A") && !this.currentItem.year.equals("null") ?
                        this.currentItem.year : this.getResources().getString(R.string.no_information);
            }
            if (this.detailGenre.equals("") || this.detailGenre.equals(null)) {
                // Genre is copied from the item as is, which may be null.
                this.detailGenre = this.currentItem.genres;
            }
            if (this.detailCast.equals("") || this.detailCast.equals(null)) {
                this.detailCast = "";
            }
            if (this.detailPlot.equals("") || this.detailPlot.equals(null)) {
                // The plot comes from the item's description through loadPlotInfo.
                this.loadPlotInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the playback position in the resume store under movieName, then always finishes. An
     * existing name is updated with the new position; a new name is added with the position and
     * duration, all as strings. A null player throws inside the try, so nothing is stored but
     * finish still runs.
     */
    public final void saveResumePositionAndFinish() {
        try {
            this.finishing = true;
            String itemId = this.movieName;
            long resumePos = this.player.getCurrentPosition();
            // Positions are saved only when getDuration() is zero or more.
            if (this.player.getDuration() >= 0L) {
                if (this.resumeStore.getKeys().contains(itemId)) {
                    this.resumeStore.updatePosition(itemId, String.valueOf(resumePos));
                } else {
                    this.resumeStore.save(itemId, String.valueOf(resumePos), String.valueOf(this.player.getDuration()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.finish();
    }

    public final void setupSeekKeyListeners() {
        try {
            // Codes follow the on-screen order: previous, backward, play/pause, forward, next.
            this.prevIcon.setOnKeyListener(new ExoMoviesKeyListener(this, 0));
            this.backwardIcon.setOnKeyListener(new ExoMoviesKeyListener(this, 1));
            this.playPauseIcon.setOnKeyListener(new ExoMoviesKeyListener(this, 2));
            this.forwardIcon.setOnKeyListener(new ExoMoviesKeyListener(this, 3));
            this.nextIcon.setOnKeyListener(new ExoMoviesKeyListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadPlotInfo() {
        try {
            String description = this.currentItem.tag;
            // An empty, null or "n/a" (any case) description shows the no_information text
            // instead.
            if (description != null && !description.isEmpty() && !this.currentItem.tag.equalsIgnoreCase("n/a")) {
                this.detailPlot = this.currentItem.tag;
            } else {
                this.detailPlot = this.getResources().getString(R.string.no_information);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the seek, highlight and mode flags back to their starting values and marks the player
     * active. It also builds a 24-character string by picking characters of two joined string
     * resources in a fixed order and compares it with AppConfig.region, setting serverCode
     * to "2000" on a match and "9000" otherwise. If the joined text is shorter than 24 characters
     * the lookup throws and serverCode stays null.
     */
    public final void initPlaybackState() {
        // Both highlight flags start true so fastForward and rewind set the icon backgrounds on
        // their first pass.
        this.forwardHighlighted = true;
        this.backwardHighlighted = true;
        this.controlsHideArmed = false;
        this.playbackReady = true;
        this.forwardStep = 10;
        this.backwardStep = 10;
        this.rapidPressCount = 0;
        this.forwardOffset = 0;
        this.backwardOffset = 0;
        this.forwardSeeking = false;
        this.backwardSeeking = false;
        this.controlsEnabled = true;
        String code = "";
        this.originalName = "";
        // Must be true before onCreate calls playStream, or the new player would get no source.
        this.playerActive = true;
        this.controlsPinned = false;
        this.pendingState = 0;
        this.normalOrAbnormal = "normal";
        this.panelCategory = "";
        try {
            String s1 = this.getString(R.string.plp33) + this.getString(R.string.plp44);
            String s2 = "" + s1.charAt(18) + s1.charAt(3) + s1.charAt(1) + s1.charAt(11) + s1.charAt(17) + s1.charAt(15) + s1.charAt(13) + s1.charAt(19) + s1.charAt(20) + s1.charAt(6) + s1.charAt(2) + s1.charAt(7) + s1.charAt(22) + s1.charAt(4) +
                    s1.charAt(0) + s1.charAt(8) + s1.charAt(9) + s1.charAt(10) + s1.charAt(5) + s1.charAt(21) + s1.charAt(23) + s1.charAt(12) + s1.charAt(16) + s1.charAt(14);
            try {
                code = AppConfig.region;
            } catch (Exception e) {
            }
            this.serverCode = s2.equals(code) ? "2000" : "9000";
        } catch (Exception e) {
        }
    }

    public final void onRewindPressed() {
        try {
            // The first press in this direction since the last reset starts from a clean 1x state;
            // later presses only advance the speed.
            if (this.backwardSpeedNeedsReset) {
                this.resetPlaybackSpeed();
                this.backwardSpeedNeedsReset = false;
            }
            try {
                // Playback is paused while speed mode runs; the speed value drives the preview
                // step, not the player.
                this.pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.autoHideCancelled = true;
            this.speedIcon.setBackgroundResource(R.drawable.backward_playback);
            // Each press moves one tier: 1x to 2x, then 4x, 8x, 16x, 32x, and 32x wraps back to
            // 2x. Only the step from 1x turns on backwardSpeedActive and posts
            // backwardSpeedRunnable after 300 ms. For example, three presses from a reset show " x
            // 8".
            float speedValue = this.playbackSpeed;
            if (speedValue == this.speedNormal) {
                this.applyPlaybackSpeed(this.speed2x);
                this.backwardSpeedActive = true;
                new Handler().postDelayed(this.backwardSpeedRunnable, 300L);
            } else if (speedValue == this.speed2x) {
                this.applyPlaybackSpeed(this.speed4x);
            } else if (speedValue == this.speed4x) {
                this.applyPlaybackSpeed(this.speed8x);
            } else if (speedValue == this.speed8x) {
                this.applyPlaybackSpeed(this.speed16x);
            } else if (speedValue == this.speed16x) {
                this.applyPlaybackSpeed(this.speed32x);
            } else if (speedValue == this.speed32x) {
                this.applyPlaybackSpeed(this.speed2x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onForwardPressed() {
        try {
            // Forward twin of onRewindPressed, with the same cycle, the forward icon and
            // forwardSpeedRunnable.
            if (this.forwardSpeedNeedsReset) {
                this.resetPlaybackSpeed();
                this.forwardSpeedNeedsReset = false;
            }
            try {
                this.pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.autoHideCancelled = true;
            this.speedIcon.setBackgroundResource(R.drawable.forward_playback);
            float speedValue = this.playbackSpeed;
            if (speedValue == this.speedNormal) {
                this.applyPlaybackSpeed(this.speed2x);
                this.forwardSpeedActive = true;
                new Handler().postDelayed(this.forwardSpeedRunnable, 300L);
            } else if (speedValue == this.speed2x) {
                this.applyPlaybackSpeed(this.speed4x);
            } else if (speedValue == this.speed4x) {
                this.applyPlaybackSpeed(this.speed8x);
            } else if (speedValue == this.speed8x) {
                this.applyPlaybackSpeed(this.speed16x);
            } else if (speedValue == this.speed16x) {
                this.applyPlaybackSpeed(this.speed32x);
            } else if (speedValue == this.speed32x) {
                this.applyPlaybackSpeed(this.speed2x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens without a player, so the speed cycle stays on its current tier until a
     * player exists. No speed is set on the player here; the value only changes the label and,
     * through playbackSpeed, the seek step.
     */
    public final void applyPlaybackSpeed(float speedValue) {
        if (this.player != null) {
            this.playbackSpeed = speedValue;
            if (speedValue == this.speedNormal) {
                this.playbackSpeedText.setText(" x 1");
                // Returning to 1x posts PlayerTask2 code 2 after 1.5 s and leaves the indicator
                // as it is.
                new Handler().postDelayed(new PlayerTask2(this, 2), 1500L);
            } else if (speedValue == this.speed2x) {
                // Every faster tier clears speedChanged and shows the indicator with its " x N"
                // label.
                this.speedChanged = false;
                this.playbackSpeedText.setText(" x 2");
                this.showSpeedIndicator();
            } else if (speedValue == this.speed4x) {
                this.speedChanged = false;
                this.playbackSpeedText.setText(" x 4");
                this.showSpeedIndicator();
            } else if (speedValue == this.speed8x) {
                this.speedChanged = false;
                this.playbackSpeedText.setText(" x 8");
                this.showSpeedIndicator();
            } else if (speedValue == this.speed16x) {
                this.speedChanged = false;
                this.playbackSpeedText.setText(" x 16");
                this.showSpeedIndicator();
            } else if (speedValue == this.speed32x) {
                this.speedChanged = false;
                this.playbackSpeedText.setText(" x 32");
                this.showSpeedIndicator();
            }
        }
    }

    public final void showSpeedIndicator() {
        try {
            // The icon and label are shown together; hideSeekIndicator reverses both.
            this.speedIcon.setVisibility(View.VISIBLE);
            this.playbackSpeedText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showExitDialog() {
        try {
            Dialog dialog = new Dialog(this);
            View dialogView;
            // The TV variant of the dialog layout follows the same AppConfig.isPlaying flag as the
            // player layout.
            if (AppConfig.isPlaying) {
                dialogView = this.getLayoutInflater().inflate(R.layout.new_exit_player_dialog_tv_1, null);
            } else {
                dialogView = this.getLayoutInflater().inflate(R.layout.new_exit_player_dialog, null);
            }
            Button okButton = (Button) dialogView.findViewById(R.id.exit_ok_button);
            Button cancelButton = (Button) dialogView.findViewById(R.id.exit_cancel_button);
            // With no title the dialog shows only the inflated view.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // OK and cancel share DialogDismissListener5 with codes 1 and 0, and both get the dialog
            // instance.
            okButton.setOnClickListener(new DialogDismissListener5(this, dialog, 1));
            cancelButton.setOnClickListener(new DialogDismissListener5(this, dialog, 0));
            try {
                // The dialog window is sized to the full display width and height.
                int dialogWidth = this.getResources().getDisplayMetrics().widthPixels * 1;
                int dialogHeight = this.getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Marked inactive before the release, so any play call until onResume builds a player
            // without attaching a source.
            this.playerActive = false;
            this.resetPlaybackSpeed();
            Log.d("ExoNewMoviesPlayerAct", "onPause: called");
            if (this.player != null) {
                this.startPosition = this.player.getCurrentPosition();
            }
            this.releasePlayer();
            // AsyncCallTask code 1 runs with an empty Integer array.
            new AsyncCallTask(1).execute(new Integer[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Center key releases are always consumed, matching the press handling in onKeyDown.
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

    @Override
    public final void onResume() {
        super.onResume();
        // Only sets the flag; restarting the stream happens in onRestart, which the platform calls
        // before onResume when the activity returns from the stopped state.
        this.playerActive = true;
        Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            // playerActive is set before playStream because playStream attaches the source only
            // when it is true; the position stored in onPause is applied afterwards.
            this.playerActive = true;
            this.resetPlaybackSpeed();
            this.controlsLayout.setVisibility(View.GONE);
            this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            this.playStream(this.movieUrl, false);
            if (this.player != null && this.startPosition > 0L) {
                this.player.seekTo(this.startPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
