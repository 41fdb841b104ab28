/*
 * Plays one movie stream full screen with ExoPlayer and drives it from TV remote keys and
 * on-screen icons. onCreate loads preferences and launch extras, wires the views and calls
 * playStream, which rebuilds the player and picks an HLS, DASH or progressive source from the
 * URL's last path segment. Left/right keys and the speed icons build a seek preview without
 * calling seekTo themselves: presses add seconds to forwardSeekSteps or backwardSeekSteps around
 * seekBasePosition, and the target is drawn on the overlay and time bar. Next and previous pick a
 * movie from cached lists and request its details with get_vod_info, while onPause keeps the
 * position that onRestart replays through playStream.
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

import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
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
import java.util.HashMap;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActionDispatcher;
import app.core.ActivityHolder;
import app.core.ApiRequest;
import app.core.ExoMoviesRequest;
import app.core.AppConfig;
import app.core.AppValidator;
import app.core.DelayedCheckTask;
import app.core.AspectRatioItem;
import androidx.fragment.app.FragmentActivity;
import app.core.CategoryEntry;
import app.core.DeferredTask;
import app.core.DeviceNetworkInfo;
import app.core.ItemRegistry;
import app.core.LiveRowAdapter;
import app.core.UiHelpers;
import app.core.MainMenuController;
import app.core.MediaHelper;
import app.core.MovieItem;
import app.core.AppCache;
import app.core.Preconditions2;
import app.core.PlayerClickListener;
import app.core.PlayerTimeUpdater;
import app.core.PlayerUiUpdater;
import app.core.ProgressCalculator;
import app.core.TrustAllManager;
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
import app.core.HomeHolder;
import app.core.AllowAllHostnameVerifier;
import app.core.AudioPassthroughRenderersFactory;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.core.PlaybackProgress;
import app.core.FocusTintListener;
import app.core.DialogClickListener5;
import app.core.PlayerKeyListener5;
import app.core.DatabaseHelper2;
import app.core.ApiClient;

/**
 * The activity is its own click listener; onCreate registers it on the five transport icons, and
 * onClick routes each view id to the matching action.
 */
public class ExoM3uMoviesPlayerActivity extends FragmentActivity implements View.OnClickListener {
    public static final int zeroConst = 0;

    /**
     * Seconds added to seekBasePosition by the current forward run; cleared whenever a backward
     * step starts, so a change of direction starts a new count.
     */
    public int forwardSeekSteps;
    public boolean isReleased;
    public SharedPreferences trackPrefs;
    /**
     * Seconds, zero or negative, added to seekBasePosition by the current backward run; cleared
     * whenever a forward step starts.
     */
    public int backwardSeekSteps;
    /**
     * Gate for handing a media source to the player: playStream, playHlsStream and playMpegStream
     * call setMediaSource only while it is true. onPause clears it; onCreate, onRestart and
     * onResume set it.
     */
    public boolean isResumed;
    public boolean isForwardSeek;
    public int counter;
    public boolean isBackwardSeek;
    public PlayerView playerView;
    public boolean hasControls;
    public SubtitleView subtitleView;
    public String movieUrl;
    public ExoPlayer player;
    public int screenHeight;
    public DefaultTrackSelector trackSelector;
    public int screenWidth;
    public ArrayList queueList;
    public TextView dayText;
    public ArrayList relatedList;
    /**
     * Position in milliseconds taken in onPause just before the player is released; a positive
     * value is passed to seekTo when the stream is set up again.
     */
    public long resumePosition;
    public TextView dateText;
    public ArrayList recentList;
    public TextView timeText;
    public boolean isMovieFromStart;
    public TextView movieNameText;
    public long lastControlsShowTime;
    public boolean isMovieResume;
    public String vodOrSeries;
    public String streamId;
    public String originalName;
    public String panelCategory;
    public boolean controlsLocked;
    /**
     * Position in milliseconds that a seek run counts from. It is picked once per run, while
     * forwardBaseNeedsUpdate or backwardBaseNeedsUpdate is set: from the other direction's last
     * target if that direction was active, otherwise from the player's current position.
     */
    public long seekBasePosition;
    public String genre;
    public boolean forwardIconHighlighted;
    public String year;
    public boolean backwardIconHighlighted;
    public String rating;
    public ImageView playPauseIcon;
    public boolean speedIndicatorDismissed;
    public ImageView nextIcon;
    public String username;
    public ImageView prevIcon;
    public String password;
    public ImageView forwardIcon;
    public HashMap requestParams;
    public ImageView backwardIcon;
    public MovieItem currentMovie;
    /**
     * Position of the playing movie in the list that next/previous walk; comes from the mIndex
     * extra and moves by one per step, kept between 0 and that list's last index.
     */
    public int currentIndex;
    public int categoryIndex;
    public DatabaseHelper2 historyStore;
    /**
     * "abnormal" makes next/previous walk PM3uActorDetailActivity.actorMovies instead of the
     * category lists; any other NormalOrAbnormal value is passed on as "normal".
     */
    public String playMode;
    /**
     * True while an auto-hide runnable has been posted for the visible panel; showControls then
     * only refreshes lastControlsShowTime instead of posting another.
     */
    public boolean autoHideArmed;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public boolean isInitialized;
    /**
     * Set by every forward step so that the next backward press recomputes seekBasePosition once;
     * cleared after that recompute.
     */
    public boolean backwardBaseNeedsUpdate;
    public RelativeLayout controlsLayout;
    public LinearLayout menuOptionsLayout;
    public LinearLayout infoOptionsLayout;
    public String pendingText;
    public TextView resolutionText;
    public ImageView qualityIcon;
    public DefaultTimeBar progressBar;
    public TextView playbackSpeedText;
    public ImageView logoImage;
    public TextView startTimeText;
    public ImageView playbackSpeedIcon;
    public TextView endTimeText;
    public boolean isLargeScreen;
    public String macAddress;
    public boolean audioPassEnabled;
    public RequestQueue requestQueue;
    public ProgressCalculator timeFormatter;
    public boolean hwDecoderEnabled;
    public String encryptedKey;
    /**
     * Volley method code: 0 (GET) when the USE_GET preference is on, otherwise 1 (POST).
     */
    public int requestMethod;
    public String movieName;
    public String countryCode;
    public String appVersion;
    public long lastInteractionTime;
    public LinearLayout seekOverlayLayout;
    public TextView seekTimeText;
    public String cachedLabel;
    public final String audioTrackPrefName;
    public final String subtitleTrackPrefName;
    public int audioTrackIndex;
    public int subtitleTrackIndex;
    public int screenSizeIndex;
    public int maxSeekLevel;
    public int jumpIntervalIndex;
    public String tmdbId;
    /**
     * Scratch list rebuilt from favourites or history on each next/previous step in those panels;
     * currentIndex indexes into it.
     */
    public final Vector playlistItems;
    public String minimumAge;
    public String actor;
    public String director;
    public final Handler uiHandler;
    public PlaybackProgress resumeStore;
    public String description;
    public String logoUrl;
    /**
     * Label of the source type last built, one of hlsType, dashType or mpegType, set by the play
     * methods.
     */
    public String streamType;
    public final String hlsType;
    public final String dashType;
    public final String mpegType;
    public final String nextMovieAction;
    public final String previousMovieAction;
    public ActionDispatcher favouritesStore;
    public final Vector screenSizeIndexes;
    public final Vector screenSizeOptions;
    public long lastSeekTime;
    /**
     * Presses closer together than this many milliseconds count as one accelerating run in
     * seekStepFor when the jump interval setting is 0.
     */
    public final long seekWindowMs;
    public int forwardSeekStep;
    public int backwardSeekStep;
    /**
     * Number of presses in the current accelerating run; set back to 0 when a press comes after
     * seekWindowMs has passed.
     */
    public int seekPressCount;
    /**
     * Holds "2000" when the code assembled in onCreate equals ItemRegistry.checkValue and "9000"
     * otherwise; stays null if assembling throws.
     */
    public String checkResult;
    public final Handler controlsHandler;
    public final PlayerUiUpdater dateTimeRefresher;
    public String extraText;
    public final PlayerUiUpdater progressUpdater;
    public boolean overlayHidden;
    public final PlayerUiUpdater seekOverlayRunnable;
    public final PlayerUiUpdater startupTimeoutRunnable;
    public boolean controlsVisible;
    public final PlayerUiUpdater autoHideRunnable;
    /**
     * Last forward preview target in milliseconds; a backward run that follows uses it as its
     * base.
     */
    public long forwardTarget;
    public long backwardTarget;
    public boolean isForwardSpeedHeld;
    public boolean isBackwardSpeedHeld;
    /**
     * While true, the next fast-forward speed press calls resetSeekState before cycling;
     * resetSeekState sets it back to true.
     */
    public boolean needsForwardInit;
    public boolean needsBackwardInit;
    /**
     * Scrub multiplier for the speed icons, not a rate handed to the player: it picks the step of
     * seekForwardBySpeed and seekBackwardBySpeed. In this class it is only assigned the six
     * constants below.
     */
    public float playbackSpeed;
    public final float normalSpeed;
    public final float speed2x;
    public final float speed4x;
    public final float speed8x;
    public final float speed16x;
    public final float speed32x;
    /**
     * Set by every backward step so that the next forward press recomputes seekBasePosition once;
     * cleared after that recompute. The constructor starts it as true.
     */
    public boolean forwardBaseNeedsUpdate;
    public final PlayerUiUpdater forwardSpeedRunnable;
    public final PlayerUiUpdater backwardSpeedRunnable;
    public final TrustManager[] trustManagers;
    public String languageCode;
    public final String encryptionKey;
    public final String encryptionPassphrase;
    public String tmdbTitle;
    public String tmdbYear;
    public String tmdbGenre;
    public String tmdbExtra;
    public String tmdbPlot;
    public String tmdbCast;

    // Advances the seek preview by a step that depends on the current playback speed.
    public static void seekForwardBySpeed(ExoM3uMoviesPlayerActivity activity) {
        try {
            ExoPlayer currentPlayer = activity.player;
            if (currentPlayer != null) {
                // A forward step ends any backward run: its count is cleared and the next backward
                // press will rebase.
                activity.backwardBaseNeedsUpdate = true;
                activity.backwardSeekSteps = 0;
                // Rebasing happens only on the first press of a forward run; later presses keep
                // adding to the same base, so the preview grows from a fixed point.
                if (activity.forwardBaseNeedsUpdate) {
                    String message;
                    // Continuing from backwardTarget lets a change of direction pick up where the
                    // backward preview stopped, not at the player position, which the preview has
                    // not moved.
                    if (activity.isBackwardSeek) {
                        activity.seekBasePosition = activity.backwardTarget;
                        message = "forwardThePlaybackSpeedPlease: if";
                    } else {
                        activity.seekBasePosition = currentPlayer.getCurrentPosition();
                        message = "forwardThePlaybackSpeedPlease: else";
                    }
                    Log.d("ExoNewMoviesPlayerAct", message);
                    activity.forwardBaseNeedsUpdate = false;
                }
                activity.isForwardSeek = true;
                activity.isBackwardSeek = false;
                float speed = activity.playbackSpeed;
                // The step in seconds equals the multiplier, so at normal speed the preview does
                // not move. Exact float comparison works because playbackSpeed only ever holds
                // these constants in this class.
                if (speed == activity.normalSpeed) {
                    activity.forwardSeekStep = 0;
                } else if (speed == activity.speed2x) {
                    activity.forwardSeekStep = 2;
                } else if (speed == activity.speed4x) {
                    activity.forwardSeekStep = 4;
                } else if (speed == activity.speed8x) {
                    activity.forwardSeekStep = 8;
                } else if (speed == activity.speed16x) {
                    activity.forwardSeekStep = 16;
                } else if (speed == activity.speed32x) {
                    activity.forwardSeekStep = 32;
                }
                // If the overlay is already up only the interaction time is refreshed; otherwise
                // seekOverlayRunnable is posted after 100 ms and the overlay is shown, so one
                // runnable is posted per appearance of the overlay.
                if (activity.seekOverlayLayout.getVisibility() == View.VISIBLE) {
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                } else {
                    activity.overlayHidden = false;
                    new Handler().postDelayed(activity.seekOverlayRunnable, 100L);
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.seekOverlayLayout.setVisibility(View.VISIBLE);
                }
                // Example: base 60000 ms at 4x, three presses make forwardSeekSteps 12 and the
                // target 60000 + 12 * 1000 = 72000 ms. The multiplication is done in int before
                // the long addition.
                int steps = activity.forwardSeekSteps += activity.forwardSeekStep;
                long target = activity.seekBasePosition + steps * 1000;
                activity.forwardTarget = target;
                activity.showForwardSeekPosition(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Moves the seek preview back by a step that depends on the current playback speed.
    public static void seekBackwardBySpeed(ExoM3uMoviesPlayerActivity activity) {
        try {
            if (activity.player != null) {
                // Mirror of the forward case: a backward step clears the forward count and makes
                // the next forward press rebase.
                activity.forwardBaseNeedsUpdate = true;
                activity.forwardSeekSteps = 0;
                if (activity.backwardBaseNeedsUpdate) {
                    if (activity.isForwardSeek) {
                        activity.seekBasePosition = activity.forwardTarget;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if "
                                + ProgressCalculator.formatTime(activity.seekBasePosition));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = activity.player.getCurrentPosition();
                    }
                    activity.backwardBaseNeedsUpdate = false;
                }
                activity.isForwardSeek = false;
                activity.isBackwardSeek = true;
                float speed = activity.playbackSpeed;
                if (speed == activity.normalSpeed) {
                    activity.backwardSeekStep = 0;
                } else if (speed == activity.speed2x) {
                    activity.backwardSeekStep = 2;
                } else if (speed == activity.speed4x) {
                    activity.backwardSeekStep = 4;
                } else if (speed == activity.speed8x) {
                    activity.backwardSeekStep = 8;
                } else if (speed == activity.speed16x) {
                    activity.backwardSeekStep = 16;
                } else if (speed == activity.speed32x) {
                    activity.backwardSeekStep = 32;
                }
                if (activity.seekOverlayLayout.getVisibility() == View.VISIBLE) {
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                } else {
                    activity.overlayHidden = false;
                    new Handler().postDelayed(activity.seekOverlayRunnable, 100L);
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.seekOverlayLayout.setVisibility(View.VISIBLE);
                }
                // Subtracting keeps backwardSeekSteps at zero or below. Example: at 8x from a base
                // of 300000 ms, two presses give -16 and a target of 284000 ms; a negative target
                // is clamped to 0 by showBackwardSeekPosition.
                int steps = activity.backwardSeekSteps -= activity.backwardSeekStep;
                long target = activity.seekBasePosition + steps * 1000;
                activity.backwardTarget = target;
                activity.showBackwardSeekPosition(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the current movie to VlcM3uMoviesPlayerActivity and finishes this one. Optional extras
     * are copied only when this activity was launched with them, so the other player gets the same
     * set of keys; url, description, play mode and the resume flags are always passed. Any
     * exception, such as a missing extras bundle, leaves this activity running and starts nothing.
     */
    public static void switchToVlcPlayer(ExoM3uMoviesPlayerActivity activity) {
        String abnormal = "abnormal";
        try {
            Intent intent = new Intent(activity, VlcM3uMoviesPlayerActivity.class);
            if (activity.getIntent().getExtras().containsKey("mIndex")) {
                intent.putExtra("mIndex", activity.currentIndex);
            }
            if (activity.getIntent().getExtras().containsKey("catIndex")) {
                intent.putExtra("catIndex", activity.categoryIndex);
            }
            intent.putExtra("url", activity.movieUrl);
            intent.putExtra("description", activity.description);
            if (activity.getIntent().getExtras().containsKey("name")) {
                intent.putExtra("name", activity.movieName);
            }
            if (activity.getIntent().getExtras().containsKey("orgName")) {
                intent.putExtra("orgName", activity.originalName);
            }
            if (activity.getIntent().getExtras().containsKey("vodOrSeries")) {
                intent.putExtra("vodOrSeries", activity.vodOrSeries);
            }
            if (activity.getIntent().getExtras().containsKey("logo")) {
                intent.putExtra("logo", activity.logoUrl);
            }
            // The focus hint is replaced by the fixed value "natural" rather than copied.
            if (activity.getIntent().getExtras().containsKey("sFocus")) {
                intent.putExtra("sFocus", "natural");
            }
            if (activity.getIntent().getExtras().containsKey("age")) {
                intent.putExtra("age", activity.minimumAge);
            }
            if (activity.getIntent().getExtras().containsKey("mActor")) {
                intent.putExtra("mActor", activity.actor);
            }
            if (activity.getIntent().getExtras().containsKey("mDirector")) {
                intent.putExtra("mDirector", activity.director);
            }
            if (activity.getIntent().getExtras().containsKey("mRating")) {
                intent.putExtra("mRating", activity.rating);
            }
            if (activity.getIntent().getExtras().containsKey("tmdbIdIs")) {
                intent.putExtra("tmdbIdIs", activity.tmdbId);
            }
            // Any play mode other than "abnormal" goes on as "normal".
            intent.putExtra("NormalOrAbnormal", !activity.playMode.equals("abnormal") ? "normal" : abnormal);
            try {
                String category = activity.panelCategory;
                if (category != null) {
                    intent.putExtra("panelCategory", category);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The resume choice made on the detail goes with the movie to the other player.
            intent.putExtra("isMovieResume", activity.isMovieResume);
            intent.putExtra("isMovieFromStart", activity.isMovieFromStart);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a forward preview target on the seek text, time bar and both time labels, clamping at
     * the duration. Example: duration 5400000 ms and target 5460000 ms show the duration over
     * itself, the bar at the end and "-00:00:00" remaining.
     */
    private void showForwardSeekPosition(long target) {
        long duration = player.getDuration();
        if (target > duration) {
            seekTimeText.setText(ProgressCalculator.formatTime(duration) + " / " + ProgressCalculator.formatTime(duration));
            progressBar.setPosition(duration);
            startTimeText.setText(ProgressCalculator.formatTime(duration));
            endTimeText.setText("-00:00:00");
        } else {
            seekTimeText.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(duration));
            progressBar.setPosition(target);
            startTimeText.setText(ProgressCalculator.formatTime(target));
            endTimeText.setText("-" + ProgressCalculator.formatTime(duration - target));
        }
    }

    /**
     * Backward counterpart: a target at or below 0 shows the start, the bar at 0 and the whole
     * duration remaining; otherwise it shows the target and duration minus target remaining.
     */
    private void showBackwardSeekPosition(long target) {
        long duration = player.getDuration();
        if (target <= 0L) {
            seekTimeText.setText("0:00 / " + ProgressCalculator.formatTime(duration));
            progressBar.setPosition(0L);
            startTimeText.setText("00:00:00");
            endTimeText.setText("-" + ProgressCalculator.formatTime(duration));
        } else {
            seekTimeText.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(duration));
            progressBar.setPosition(target);
            startTimeText.setText(ProgressCalculator.formatTime(target));
            endTimeText.setText("-" + ProgressCalculator.formatTime(duration - target));
        }
    }

    /**
     * Records the movie in history under AppConfig.lastToken + streamId, skipping adult categories
     * of AppCache.currentMovie and keys already present, so a movie appears once per token. An
     * exception in the category check does not stop the entry from being written.
     */
    public final void addToHistory() {
        try {
            MovieItem currentMovie = AppCache.currentMovie;
            if (currentMovie != null && isAdultContent(currentMovie.categoryName)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            DatabaseHelper2 dbHelper = historyStore;
            if (dbHelper != null && !dbHelper.getEntries().contains(AppConfig.lastToken + streamId)) {
                historyStore.addEntry(AppConfig.lastToken + streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Step size for the jump interval setting; setting 0 grows the step while presses follow quickly.
    private int seekStepFor(int currentStep) {
        // Interval settings outside 0 to 7 return the caller's current step unchanged.
        int step = currentStep;
        int interval = jumpIntervalIndex;
        if (interval == 0) {
            // Accelerating mode: within seekWindowMs of the previous press, counts 0 to 5 give 10
            // s, 6 to 10 give 30 s, 11 to 20 give 60 s and anything higher 120 s; a slower press
            // restarts at 10 s with the count at 0. Example: seven quick presses use 10 s six
            // times and 30 s on the seventh, whose count is 6.
            if (SystemClock.elapsedRealtime() - lastSeekTime < seekWindowMs) {
                int count = seekPressCount;
                if (count >= 0 && count <= 5) {
                    step = 10;
                } else if (count >= 5 && count <= 10) {
                    step = 30;
                } else if (count >= 11 && count <= 20) {
                    step = 60;
                } else {
                    step = 120;
                }
            } else {
                step = 10;
                seekPressCount = 0;
            }
            // The count and timestamp are updated after the step is chosen, so each press is
            // judged by its gap to the press before it.
            seekPressCount++;
            lastSeekTime = SystemClock.elapsedRealtime();
        } else if (interval == 1) {
            step = 5;
        } else if (interval == 2) {
            step = 10;
        } else if (interval == 3) {
            step = 30;
        } else if (interval == 4) {
            step = 60;
        } else if (interval == 5) {
            step = 180;
        } else if (interval == 6) {
            step = 300;
        } else if (interval == 7) {
            step = 600;
        }
        return step;
    }

    /**
     * Backward jump for the rewind keys: rebases like seekBackwardBySpeed, cancels any held speed
     * mode, shows the panel, then subtracts a seekStepFor step. Example: from a base of 600000 ms,
     * two quick presses at setting 0 give -20 s and a target of 580000 ms.
     */
    public final void seekBackward() {
        try {
            forwardBaseNeedsUpdate = true;
            forwardSeekSteps = 0;
            if (backwardBaseNeedsUpdate) {
                if (isForwardSeek) {
                    seekBasePosition = forwardTarget;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + ProgressCalculator.formatTime(seekBasePosition));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = player.getCurrentPosition();
                }
                backwardBaseNeedsUpdate = false;
            }
            isForwardSeek = false;
            isBackwardSeek = true;
            isForwardSpeedHeld = false;
            isBackwardSpeedHeld = false;
            // showControls refreshes lastControlsShowTime on each press while the panel is armed,
            // so a run of presses keeps renewing it.
            showControls();
            backwardSeekStep = seekStepFor(backwardSeekStep);
            if (seekOverlayLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
            } else {
                overlayHidden = false;
                new Handler().postDelayed(seekOverlayRunnable, 100L);
                lastInteractionTime = SystemClock.uptimeMillis();
                seekOverlayLayout.setVisibility(View.VISIBLE);
            }
            int steps = backwardSeekSteps -= backwardSeekStep;
            long target = seekBasePosition + steps * 1000;
            backwardTarget = target;
            showBackwardSeekPosition(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test against a fixed word list; "adult" also matches anything
     * containing "adults". A null category throws inside the try and yields false. toLowerCase
     * uses the device's default locale.
     */
    public final boolean isAdultContent(String category) {
        try {
            if (category.toLowerCase().contains("adults") || category.toLowerCase().contains("adult") || category.toLowerCase().contains("xxx") || category.toLowerCase().contains("18+") || category.toLowerCase().contains("porn")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * With the five transport icons unable to take focus, D-pad keys are not delivered to their
     * own key listeners while seeking from a hidden or locked panel.
     */
    public final void disableControlFocus() {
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
     * Queues the metadata lookup for the movie: clears the tmdb fields except tmdbCast, fills
     * defaults without any network call for adult categories, and otherwise sends one request
     * whose results go to the LiveRowAdapter handlers built with codes 1 and 2.
     */
    public final void fetchTmdbInfo(String apiUrl, String query) {
        try {
            this.tmdbTitle = "";
            this.tmdbYear = "";
            this.tmdbGenre = "";
            this.tmdbExtra = "";
            this.tmdbPlot = "";
            MovieItem selected = AppCache.currentMovie;
            if (selected != null) {
                String category = selected.categoryName;
                if (category != null && isAdultContent(category)) {
                    fillMissingInfo();
                    return;
                }
            }
            String url;
            try {
                // Year values "null", empty or "n/a" become an empty string, so the query carries
                // year= with nothing after it.
                if (year == null || year.equals("null") || year.isEmpty() || year.equalsIgnoreCase("n/a")) {
                    year = "";
                }
                // The query is URL-encoded as UTF-8; the second attempt uses the charset name
                // form, and if that also throws the URL falls back to apiUrl followed by the raw
                // query with no id, language or year.
                try {
                    url = apiUrl + tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q=" + URLEncoder.encode(query, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    url = apiUrl + tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q=" + URLEncoder.encode(query, "UTF-8");
                }
            } catch (Exception e) {
                url = apiUrl + query;
                e.printStackTrace();
            }
            // The queue is created lazily and shared by every request this activity sends.
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }
            Request request = new ExoMoviesRequest(this, 0, url,
                      new LiveRowAdapter(this, 1),
                      new LiveRowAdapter(this, 2), 1);
            // 5000 ms timeout, no retries, backoff multiplier 1; caching is off so each call goes
            // to the network.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            request.setShouldCache(false);
            this.requestQueue.add(request);
        } catch (Exception e) {
            // A failure while building or queueing the request still leaves the fields filled with
            // defaults.
            e.printStackTrace();
            fillMissingInfo();
        }
    }

    /**
     * Forward jump for D-pad right and the fast-forward key; mirror of seekBackward with the step
     * added. Example: base 120000 ms and setting 3 (30 s), two presses give 60 s and a target of
     * 180000 ms, clamped to the duration by showForwardSeekPosition.
     */
    public final void seekForward() {
        try {
            backwardBaseNeedsUpdate = true;
            backwardSeekSteps = 0;
            if (forwardBaseNeedsUpdate) {
                if (isBackwardSeek) {
                    seekBasePosition = backwardTarget;
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekBasePosition = player.getCurrentPosition();
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                }
                forwardBaseNeedsUpdate = false;
            }
            isForwardSeek = true;
            isBackwardSeek = false;
            isForwardSpeedHeld = false;
            isBackwardSpeedHeld = false;
            showControls();
            forwardSeekStep = seekStepFor(forwardSeekStep);
            if (seekOverlayLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
            } else {
                overlayHidden = false;
                new Handler().postDelayed(seekOverlayRunnable, 100L);
                lastInteractionTime = SystemClock.uptimeMillis();
                seekOverlayLayout.setVisibility(View.VISIBLE);
            }
            int steps = forwardSeekSteps += forwardSeekStep;
            long target = seekBasePosition + steps * 1000;
            forwardTarget = target;
            showForwardSeekPosition(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies launch extras into fields. Absent keys keep the defaults from the constructor and
     * onCreate, except name, isMovieResume, isMovieFromStart and tmdbIdIs, which are set to empty
     * or false. With no extras bundle the first containsKey throws after movieUrl is read, and the
     * remaining fields keep their defaults.
     */
    public final void readIntentExtras() {
        try {
            movieUrl = getIntent().getStringExtra("url");
            if (getIntent().getExtras().containsKey("name")) {
                movieName = getIntent().getStringExtra("name");
            } else {
                movieName = "";
            }
            description = getIntent().getStringExtra("description");
            if (getIntent().getExtras().containsKey("mIndex")) {
                currentIndex = getIntent().getExtras().getInt("mIndex");
            }
            if (getIntent().getExtras().containsKey("catIndex")) {
                categoryIndex = getIntent().getExtras().getInt("catIndex");
            }
            if (getIntent().getExtras().containsKey("streamId")) {
                streamId = getIntent().getExtras().getString("streamId");
            }
            if (getIntent().getExtras().containsKey("mGenre")) {
                genre = getIntent().getExtras().getString("mGenre");
            }
            if (getIntent().getExtras().containsKey("mYear")) {
                year = getIntent().getExtras().getString("mYear");
            }
            if (getIntent().getExtras().containsKey("age")) {
                minimumAge = getIntent().getExtras().getString("age");
            }
            if (getIntent().getExtras().containsKey("mActor")) {
                actor = getIntent().getExtras().getString("mActor");
            }
            if (getIntent().getExtras().containsKey("mDirector")) {
                director = getIntent().getExtras().getString("mDirector");
            }
            if (getIntent().getExtras().containsKey("mRating")) {
                rating = getIntent().getExtras().getString("mRating");
            }
            if (getIntent().getExtras().containsKey("panelCategory")) {
                panelCategory = getIntent().getExtras().getString("panelCategory");
            }
            if (getIntent().getExtras().containsKey("isMovieResume")) {
                isMovieResume = getIntent().getExtras().getBoolean("isMovieResume");
            } else {
                isMovieResume = false;
            }
            if (getIntent().getExtras().containsKey("isMovieFromStart")) {
                isMovieFromStart = getIntent().getExtras().getBoolean("isMovieFromStart");
            } else {
                isMovieFromStart = false;
            }
            if (getIntent().getExtras().containsKey("tmdbIdIs")) {
                tmdbId = getIntent().getStringExtra("tmdbIdIs");
            } else {
                tmdbId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestMethod is 0 when the USE_GET preference is on and 1 otherwise; only method 0 first
     * passes requestParams through ApiClient.encodeParams. The request is still sent if that step throws. The
     * action string travels with the request to MediaHelper.
     */
    public final void requestVodInfo(String action) {
        try {
            if (this.requestMethod == 0) {
                ApiClient.encodeParams(this.requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this);
        }
        // The URL is AppConfig.username followed by AppConfig.playerApiPath; the response goes to
        // a MediaHelper built with the action and code 29, and errors to a LiveRowAdapter with
        // code 0.
        this.requestQueue.add(new ExoMoviesRequest(this, this.requestMethod, AppConfig.username + AppConfig.playerApiPath, new MediaHelper(this, action, 29), new LiveRowAdapter(this, 0), 0));
    }

    /**
     * Hides both parts of the speed badge; onKeyDown reads the icon's visibility to tell whether
     * speed mode is active.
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
     * Builds a fresh player and attaches it to playerView; callers release any old instance first.
     * The renderer factory's extension renderer mode is 2 only for non-live playback with the
     * hardware-decoder preference off, and 1 otherwise. In both cases AUDIO_PASS selects
     * AudioPassthroughRenderersFactory over
     * the plain factory.
     */
    public final void initPlayer(boolean isLive) {
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        this.trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory renderersFactory;

        if (!isLive && !hwDecoderEnabled) {
            renderersFactory = audioPassEnabled
                      ? new AudioPassthroughRenderersFactory(this)
                      : new DefaultRenderersFactory(this);
            renderersFactory.setExtensionRendererMode(2);
        } else {
            renderersFactory = audioPassEnabled
                      ? new AudioPassthroughRenderersFactory(this)
                      : new DefaultRenderersFactory(this);
            renderersFactory.setExtensionRendererMode(1);
        }

        // The startup timeout is posted on controlsHandler so that releasePlayer can remove it
        // with removeCallbacks before the next rebuild.
        controlsHandler.postDelayed(startupTimeoutRunnable, 9500L);

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this, renderersFactory);
        DefaultTrackSelector trackSelector = this.trackSelector;
        playerBuilder.setTrackSelector(trackSelector);
        playerBuilder.setLoadControl(loadControl);

        player = playerBuilder.build();
        playerView.setPlayer(player);
        // Resize mode 0 is set on every rebuild; onCreate applies the saved screen size only after
        // its first playStream, so later rebuilds begin again at mode 0.
        playerView.setResizeMode(0);
        // prepare runs before any source is set; playStream sets the source afterwards, and only
        // while isResumed is true.
        player.prepare();
        player.addListener(new ActivityHolder(this, 1));
    }

    /**
     * Adds or removes the movie's favourite key AppConfig.lastToken + streamId and shows a toast
     * for the outcome. Adult panel categories are refused with a not-allowed toast before the
     * store is touched. A null favouritesStore throws on the first lookup, and the exception is
     * only logged.
     */
    public final void toggleFavourite() {
        try {
            String category = this.panelCategory;
            if (category != null && this.isAdultContent(category)) {
                String msg = this.getResources().getString(R.string.not_allowed);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Toast toast;
            if (favouritesStore.getVodFavourites().contains(AppConfig.lastToken + streamId)) {
                ActionDispatcher store = favouritesStore;
                if (store == null) {
                    return;
                }
                store.removeVodFavourite(AppConfig.lastToken + streamId);
                toast = Toast.makeText(this, getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG);
            } else {
                ActionDispatcher store = favouritesStore;
                if (store == null) {
                    return;
                }
                store.addVodFavourite(AppConfig.lastToken + streamId);
                toast = Toast.makeText(this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles right and fast-forward. With the panel hidden, or visible and locked, the first call
     * swaps the icon drawables and clears forwardIconHighlighted, focus is taken off the icons,
     * and a jump is made. With the panel visible and unlocked the key only refreshes the panel and
     * no jump happens.
     */
    public final void fastForwardAction() {
        try {
            if (this.controlsLayout.getVisibility() == View.GONE) {
                if (this.forwardIconHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward1);
                    this.forwardIconHighlighted = false;
                }

                this.disableControlFocus();
            } else if (!this.controlsLocked) {
                this.showControls();
                return;
            } else {
                if (this.forwardIconHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward1);
                    this.forwardIconHighlighted = false;
                }

                this.disableControlFocus();
            }

            seekForward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of fastForwardAction.
     */
    public final void rewindAction() {
        // The panel-state branches match fastForwardAction, with the backward drawable highlighted
        // and seekBackward called at the end.
        try {
            if (this.controlsLayout.getVisibility() == View.GONE) {
                if (this.backwardIconHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward1);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    this.backwardIconHighlighted = false;
                }
                this.disableControlFocus();
            } else if (!this.controlsLocked) {
                this.showControls();
                return;
            } else {
                if (this.backwardIconHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward1);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    this.backwardIconHighlighted = false;
                }
                this.disableControlFocus();
            }

            seekBackward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays another movie by relaunching this activity: the position is saved and this activity
     * finished, the current movie is added to history, and a fresh intent carries the new movie's
     * extras with both resume flags false. currentIndex and categoryIndex travel along so further
     * next/previous steps continue from the new place; play mode and panel category are kept.
     */
    public final void restartWithMovie(String newUrl, String plot, String logo, String name, String focusMode, String movieId, String movieGenre, String movieYear, String ageRating, String movieActor, String movieDirector, String movieRating, String movieTmdbId) {
        try {
            saveAndExit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            addToHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, ExoM3uMoviesPlayerActivity.class);
        intent.putExtra("url", newUrl);
        intent.putExtra("name", name);
        intent.putExtra("description", plot);
        intent.putExtra("orgName", name);
        intent.putExtra("logo", logo);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", currentIndex);
        intent.putExtra("catIndex", categoryIndex);
        intent.putExtra("sFocus", focusMode);
        intent.putExtra("streamId", movieId);
        intent.putExtra("mGenre", movieGenre);
        intent.putExtra("mYear", movieYear);
        intent.putExtra("age", ageRating);
        intent.putExtra("tmdbIdIs", movieTmdbId);
        intent.putExtra("mActor", movieActor);
        intent.putExtra("mDirector", movieDirector);
        intent.putExtra("mRating", movieRating);

        if (playMode.equals("abnormal")) {
            intent.putExtra("NormalOrAbnormal", "abnormal");
        } else {
            intent.putExtra("NormalOrAbnormal", "normal");
        }

        try {
            String panelCat = this.panelCategory;
            if (panelCat != null) {
                intent.putExtra("panelCategory", panelCat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent.putExtra("isMovieResume", false);
        intent.putExtra("isMovieFromStart", false);
        startActivity(intent);
        finish();
    }

    /**
     * Pauses only if the player is playing, then shows the panel without arming auto-hide.
     */
    public final void pausePlayback() {
        try {
            if (player != null && player.isPlaying()) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    this.controlsLayout.setVisibility(View.VISIBLE);
                    this.controlsVisible = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves speed mode first through resetSeekState, then flips playback. Pausing leaves the
     * panel visible with auto-hide disarmed; resuming clears autoHideArmed before showControls, so
     * a visible panel is not treated as already armed.
     */
    public final void togglePlayPause() {
        try {
            resetSeekState();
            if (player != null) {
                if (player.isPlaying()) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        this.playPauseIcon.requestFocus();

                        try {
                            this.controlsVisible = true;
                            this.autoHideArmed = false;
                            this.controlsLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (player != null) {
                    player.setPlayWhenReady(true);
                    this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    this.playPauseIcon.requestFocus();

                    try {
                        this.controlsLayout.setVisibility(View.VISIBLE);
                        this.autoHideArmed = false;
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
     * Plays an HLS URL with a freshly built player and AppConfig.movieListKey as user agent.
     */
    public final void playHlsStream(String hlsUrl) {
        releasePlayer();
        if (player == null) {
            initPlayer(false);
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        AllowAllHostnameVerifier chain = new AllowAllHostnameVerifier(2);
        clientBuilder.hostnameVerifier(chain);

        OkHttpClient client = clientBuilder.build();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
        new DefaultExtractorsFactory().createExtractors();
        streamType = this.hlsType;
        DefaultHlsExtractorFactory parserFactory = new DefaultHlsExtractorFactory();
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
        factory.setExtractorFactory(parserFactory);

        HlsMediaSource mediaSource = factory.createMediaSource(MediaItem.fromUri(Uri.parse(hlsUrl)));

        // The source is handed over only while isResumed, starting at resumePosition when that is
        // positive.
        if (this.isResumed) {
            player.setMediaSource(mediaSource);
            player.setPlayWhenReady(true);
            Log.d("ExoNewMoviesPlayerAct", "playMpegStream mpeg: " + this.resumePosition);
            long stopPosition = this.resumePosition;
            if (stopPosition > 0L) {
                player.seekTo(stopPosition);
            }
        }
    }

    /**
     * Progressive counterpart of playHlsStream; the factory uses the bundled extractors, a
     * load-error policy built with -1 and a 1048576-byte (1 MiB) interval between continue-loading
     * checks.
     */
    public final void playMpegStream(String mpegUrl) {
        releasePlayer();
        if (player == null) {
            initPlayer(false);
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        AllowAllHostnameVerifier chain = new AllowAllHostnameVerifier(1);
        clientBuilder.hostnameVerifier(chain);

        OkHttpClient client = clientBuilder.build();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
        new DefaultExtractorsFactory().createExtractors();
        streamType = this.mpegType;
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(mpegUrl));
        // This call throws if the item has no local configuration, which stops the method before a
        // source is built.
        mediaItem.localConfiguration.getClass();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, drmProvider, loadErrorPolicy, 1048576).createMediaSource(mediaItem);

        if (this.isResumed) {
            player.setMediaSource(mediaSource);
            player.setPlayWhenReady(true);
            Log.d("ExoNewMoviesPlayerAct", "playMpegStream mpeg: " + this.resumePosition);
            long stopPosition = this.resumePosition;
            if (stopPosition > 0L) {
                player.seekTo(stopPosition);
            }
        }
    }

    /**
     * Steps forward through the actor list when playMode is "abnormal". The index moves only when
     * currentIndex + 1 is inside the list; at the end nothing is requested and currentMovie stays
     * null. A valid step fills a fresh parameter map with the account fields, action get_vod_info
     * and the new movie's vod_id, then calls requestVodInfo with nextMovieAction.
     */
    public final void playNextAbnormalMovie() {
        try {
            int index = this.currentIndex;
            Vector actorMovies = PM3uActorDetailActivity.actorMovies;
            Log.d("ExoNewMoviesPlayerAct", "playNextAbNormalMoviePlease: " + index + " " + actorMovies.size());
            this.currentMovie = null;
            if (actorMovies != null && !actorMovies.isEmpty()) {
                if (this.currentIndex + 1 < actorMovies.size()) {
                    this.currentIndex += 1;
                    this.currentMovie = (MovieItem) actorMovies.get(this.currentIndex);
                    if (this.currentMovie != null) {
                        this.requestParams = new HashMap<>();
                        this.requestParams.clear();
                        this.requestParams.put("username", AppConfig.password);
                        this.requestParams.put("password", AppConfig.deviceId);
                        this.requestParams.put("action", "get_vod_info");
                        this.requestParams.put("vod_id", this.currentMovie.streamId);
                        this.requestVodInfo(this.nextMovieAction);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps forward in the list that matches panelCategory and requests the next movie's details.
     * There are four cases: the all-movies cache, favourites, history, or the category of
     * AppCache.currentMovie. currentMovie is cleared first, so reaching the end of any list sends
     * no request. Example: currentIndex 3 in a list of 4 leaves the index at 3 and does nothing.
     */
    public final void playNextMovie() {
        try {
            String category = this.panelCategory;
            if (category == null) {
                return;
            }

            currentMovie = null;

            if (category.equals(getResources().getString(R.string.my_all))) {
                Vector allMovies = AppCache.allMovies.getItems();
                if (this.currentIndex + 1 < allMovies.size()) {
                    this.currentIndex += 1;
                    Object o = allMovies.toArray()[this.currentIndex];
                    currentMovie = (MovieItem) o;
                }

            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                // Favourites are rebuilt on each step: only keys with the current
                // AppConfig.lastToken prefix whose stream id resolves in MovieItem.byStreamId are
                // kept, in store order, so currentIndex counts only resolvable entries.
                playlistItems.clear();
                ActionDispatcher favStore = favouritesStore;
                if (favStore == null) {
                    return;
                }

                Vector favs = favStore.getVodFavourites();
                for (Object favObj : favs) {
                    String item = (String) favObj;
                    try {
                        if (item.startsWith(AppConfig.lastToken) && MovieItem.byStreamId.get(item.substring(AppConfig.lastToken.length())) != null) {
                            playlistItems.add(MovieItem.byStreamId.get(item.substring(AppConfig.lastToken.length())));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!playlistItems.isEmpty() && this.currentIndex + 1 < playlistItems.size()) {
                    this.currentIndex += 1;
                    Object o = playlistItems.get(this.currentIndex);
                    currentMovie = (MovieItem) o;
                }

            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                playlistItems.clear();
                DatabaseHelper2 histStore = historyStore;
                if (histStore == null) {
                    return;
                }

                Vector history = histStore.getEntries();
                // History is walked from its end, so playlistItems is newest first. Example:
                // entries [A, B, C] give [C, B, A], and from index 0 the next movie is B.
                for (int i = history.size() - 1; i >= 0; i--) {
                    String item = (String) history.get(i);
                    if (item.startsWith(AppConfig.lastToken) && MovieItem.byStreamId.get(item.substring(AppConfig.lastToken.length())) != null) {
                        playlistItems.add(MovieItem.byStreamId.get(item.substring(AppConfig.lastToken.length())));
                    }
                }

                if (!playlistItems.isEmpty() && this.currentIndex + 1 < playlistItems.size()) {
                    this.currentIndex += 1;
                    Object o = playlistItems.get(this.currentIndex);
                    currentMovie = (MovieItem) o;
                }

            } else {
                MovieItem currentItem = AppCache.currentMovie;
                if (currentItem == null) {
                    return;
                }

                String catName = currentItem.categoryName;
                if (catName == null) {
                    return;
                }

                CategoryEntry cat = AppCache.findMovieCategory(catName);
                if (cat == null) {
                    return;
                }

                Vector movies = cat.movies;
                if (movies.isEmpty()) {
                    return;
                }

                int count = movies.size();
                Log.d("ExoNewMoviesPlayerAct", "playNextMoviePlease: " + this.currentIndex + " " + count);
                // At the last movie of the category the method returns without a request.
                if (this.currentIndex + 1 >= count) {
                    return;
                }

                this.currentIndex += 1;
                Object o = movies.toArray()[this.currentIndex];
                currentMovie = (MovieItem) o;
            }

            if (currentMovie != null) {
                this.requestParams = new HashMap<>();
                this.requestParams.clear();
                this.requestParams.put("username", AppConfig.password);
                this.requestParams.put("password", AppConfig.deviceId);
                this.requestParams.put("action", "get_vod_info");
                this.requestParams.put("vod_id", currentMovie.streamId);
                requestVodInfo(nextMovieAction);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Backward walk of the actor list; it stops at index 0 and, like the forward walk, passes
     * nextMovieAction to requestVodInfo.
     */
    public final void playPreviousAbnormalMovie() {
        try {
            int index = this.currentIndex;
            Vector actorMovies = PM3uActorDetailActivity.actorMovies;
            Log.d("ExoNewMoviesPlayerAct", "playPreviousAbNormalMoviePlease: " + index + " " + actorMovies.size());
            this.currentMovie = null;
            if (actorMovies != null && !actorMovies.isEmpty()) {
                if (this.currentIndex - 1 >= 0) {
                    this.currentIndex -= 1;
                    this.currentMovie = (MovieItem) actorMovies.get(this.currentIndex);
                    if (this.currentMovie != null) {
                        this.requestParams = new HashMap<>();
                        this.requestParams.clear();
                        this.requestParams.put("username", AppConfig.password);
                        this.requestParams.put("password", AppConfig.deviceId);
                        this.requestParams.put("action", "get_vod_info");
                        this.requestParams.put("vod_id", this.currentMovie.streamId);
                        this.requestVodInfo(this.nextMovieAction);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backward counterpart of playNextMovie over the same four lists; currentIndex must stay at 0
     * or above, and the request carries previousMovieAction.
     */
    public final void playPreviousMovie() {
        try {
            String category = this.panelCategory;
            if (category == null) {
                return;
            }

            currentMovie = null;

            if (category.equals(getResources().getString(R.string.my_all))) {
                Log.d("ExoNewMoviesPlayerAct", "playNextMoviePlease: " + this.currentIndex);
                if (this.currentIndex - 1 >= 0) {
                    this.currentIndex -= 1;
                    Object o = AppCache.allMovies.getItems().toArray()[this.currentIndex];
                    currentMovie = (MovieItem) o;
                }

            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                ActionDispatcher favStore = favouritesStore;
                if (favStore == null) {
                    return;
                }

                playlistItems.clear();
                Vector favs = favStore.getVodFavourites();
                for (Object favObj : favs) {
                    String item = (String) favObj;
                    try {
                        if (item.startsWith(AppConfig.lastToken) && MovieItem.byStreamId.get(item.substring(AppConfig.lastToken.length())) != null) {
                            playlistItems.add(MovieItem.byStreamId.get(item.substring(AppConfig.lastToken.length())));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same filtering as the forward case; rebuilding each time keeps the list in step
                // with the current favourites.
                if (!playlistItems.isEmpty() && this.currentIndex - 1 >= 0) {
                    this.currentIndex -= 1;
                    Object o = playlistItems.get(this.currentIndex);
                    currentMovie = (MovieItem) o;
                }

            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                DatabaseHelper2 histStore = historyStore;
                if (histStore == null) {
                    return;
                }

                playlistItems.clear();
                Vector history = histStore.getEntries();
                for (int i = history.size() - 1; i >= 0; i--) {
                    String item = (String) history.get(i);
                    if (item.startsWith(AppConfig.lastToken) && MovieItem.byStreamId.get(item.substring(AppConfig.lastToken.length())) != null) {
                        playlistItems.add(MovieItem.byStreamId.get(item.substring(AppConfig.lastToken.length())));
                    }
                }

                if (!playlistItems.isEmpty() && this.currentIndex - 1 >= 0) {
                    this.currentIndex -= 1;
                    Object o = playlistItems.get(this.currentIndex);
                    currentMovie = (MovieItem) o;
                }

            } else {
                MovieItem currentItem = AppCache.currentMovie;
                if (currentItem == null) {
                    return;
                }

                String catName = currentItem.categoryName;
                if (catName == null) {
                    return;
                }

                CategoryEntry cat = AppCache.findMovieCategory(catName);
                if (cat == null) {
                    return;
                }

                Vector movies = cat.movies;
                // At index 0 of the category the method returns without a request.
                if (movies.isEmpty() || this.currentIndex - 1 < 0) {
                    return;
                }

                this.currentIndex -= 1;
                Object o = movies.toArray()[this.currentIndex];
                currentMovie = (MovieItem) o;
            }

            if (currentMovie != null) {
                this.requestParams = new HashMap<>();
                this.requestParams.clear();
                this.requestParams.put("username", AppConfig.password);
                this.requestParams.put("password", AppConfig.deviceId);
                this.requestParams.put("action", "get_vod_info");
                this.requestParams.put("vod_id", currentMovie.streamId);
                requestVodInfo(previousMovieAction);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Builds the player and a media source for streamUrl. The type comes from the last path
     * segment: m3u or m3u8 in all lower or all upper case go to HLS, mpd or MPD to DASH, anything
     * else to a progressive source. Examples: index.m3u8 is HLS, manifest.mpd is DASH, movie.mkv
     * is progressive. Any failure here, including a URL with no path segment, returns before the
     * player gets a source.
     */
    public final void playStream(String streamUrl, boolean isLive) {
        MediaSource mediaSource;
        try {
            releasePlayer();

            if (player == null) {
                initPlayer(isLive);
            }

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            AllowAllHostnameVerifier chain = new AllowAllHostnameVerifier(0);
            clientBuilder.hostnameVerifier(chain);

            // For https URLs the OkHttp builder gets a TLS socket factory from
            // trustAllCertificates; http URLs keep the builder's defaults.
            if (streamUrl.startsWith("https://")) {
                trustAllCertificates(clientBuilder);
            }

            OkHttpClient client = clientBuilder.build();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
            new DefaultExtractorsFactory().createExtractors();

            String lastSegment = Uri.parse(streamUrl).getLastPathSegment();
            boolean isM3u = lastSegment.contains("m3u8") || lastSegment.contains("m3u") || lastSegment.contains("M3U8") || lastSegment.contains("M3U");

            if (isM3u) {
                streamType = hlsType;
                DefaultHlsExtractorFactory parserFactory = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.setExtractorFactory(parserFactory);
                mediaSource = factory.createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)));
            } else if (lastSegment.contains("mpd") || lastSegment.contains("MPD")) {
                streamType = dashType;
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)));
            } else {
                streamType = mpegType;
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(streamUrl));
                MediaItem.LocalConfiguration localConfig = mediaItem.localConfiguration;
                localConfig.getClass();
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, drmProvider, loadErrorPolicy, 1048576).createMediaSource(mediaItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Skipped while the activity is paused; onRestart calls this again with isResumed set.
            // A positive resumePosition is passed on to the player.
            if (isResumed) {
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);
                if (resumePosition > 0L) {
                    player.seekTo(resumePosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pending startup timeout is removed before the release so it is not left queued for a
     * released player. Setting player to null makes the play methods build a new one.
     */
    public final void releasePlayer() {
        controlsHandler.removeCallbacks(startupTimeoutRunnable);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Hides the panel. autoHideArmed is cleared, so the next showControls takes
     * its full path and posts a new auto-hide runnable.
     */
    public final void hideControls() {
        try {
            this.controlsVisible = true;
            this.autoHideArmed = false;
            this.controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves speed mode: clears both direction flags, sets playbackSpeed back to normal, re-arms
     * both speed buttons' first-press reset and hides the badge. A PlayerUiUpdater with code 5 is
     * posted after 150 ms. playbackSpeed is changed here without setPlaybackSpeed, so no badge
     * label is written.
     */
    public final void resetSeekState() {
        isForwardSeek = false;
        isBackwardSeek = false;
        new Handler().postDelayed(new PlayerUiUpdater(this, 5), 150);
        playbackSpeed = normalSpeed;
        needsForwardInit = true;
        needsBackwardInit = true;
        isForwardSpeedHeld = false;
        isBackwardSpeedHeld = false;
        hideSpeedIndicator();
    }

    /**
     * Fills metadata gaps with defaults. tmdbYear takes the first four characters of the launch
     * year when it is usable, such as "2019" from "2019-05-01", otherwise the no-information text;
     * a year shorter than four characters throws inside the try and leaves the later fields
     * unfilled. Genre falls back to the no-information text and the plot to defaultPlotIfEmpty.
     */
    public final void fillMissingInfo() {
        try {
            this.tmdbTitle = "";
            if (this.tmdbYear.equals("") || this.tmdbYear.equals(null)) {
                String currentYear = year;
                this.tmdbYear = currentYear != null && !currentYear.equals("null") && !year.isEmpty() && !year.equalsIgnoreCase("n/a")
                        ? year.substring(0, 4)
                        : getResources().getString(R.string.no_information);
            }
            if (this.tmdbGenre.equals("") || this.tmdbGenre.equals(null)) {
                this.tmdbGenre = getResources().getString(R.string.no_information);
            }
            if (this.tmdbExtra.equals("") || this.tmdbExtra.equals(null)) {
                this.tmdbExtra = "";
            }
            if (this.tmdbPlot.equals("") || this.tmdbPlot.equals(null)) {
                this.defaultPlotIfEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up everything before the first playStream: preferences, views, focus order, initial
     * seek state, subtitle style and launch extras. readIntentExtras must run before the name
     * label and playStream use the extras, and the saved screen size is applied after playStream
     * because initPlayer resets the resize mode to 0.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ProgressCalculator.init(this);
        // The TV layout is used when AppConfig.isPlaying is set, otherwise the standard one.
        setContentView(AppConfig.isPlaying ? R.layout.activity_exo_new_movies_player_tv : R.layout.activity_exo_m3u_movies_player);

        // A stored language code is used directly; only when none is stored is a lookup queued,
        // with an 8000 ms timeout and one retry, whose results go to LiveRowAdapter codes 3 and 4.
        boolean languageLoaded = false;
        try {
            String lang = getSharedPreferences("f2languagepref", MODE_PRIVATE).getString("f2languageis", "");
            if (lang != null && !lang.isEmpty()) {
                this.languageCode = lang;
                languageLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!languageLoaded) {
            try {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                String macUrl = "https://metadata.example/mdb/api/ip-info?mac=" + macAddress;
                Request request = new StringRequest(0, macUrl,
                          new LiveRowAdapter(this, 3),
                          new LiveRowAdapter(this, 4));
                request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
                request.setShouldCache(false);
                requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            this.menuOptionsLayout = findViewById(R.id.menu_options_1);
            this.infoOptionsLayout = findViewById(R.id.info_options_1);
            ImageView menuIcon = findViewById(R.id.m_icon_iv);
            TextView menuText = findViewById(R.id.m_options_tv);
            ImageView infoIcon = findViewById(R.id.i_icon_iv);
            TextView infoText = findViewById(R.id.i_info_tv);

            this.menuOptionsLayout.setOnClickListener(new PlayerClickListener(this, 0));
            this.infoOptionsLayout.setOnClickListener(new PlayerClickListener(this, 1));
            menuOptionsLayout.setOnFocusChangeListener(new FocusTintListener(menuIcon, menuText, 0));
            infoOptionsLayout.setOnFocusChangeListener(new FocusTintListener(infoIcon, infoText, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Jump interval, audio passthrough, hardware decoder and GET/POST choice are read once
        // here and used by seekStepFor, initPlayer and requestVodInfo.
        SharedPreferences appPrefs = getSharedPreferences("App_Tracks_Pref", MODE_PRIVATE);
        this.trackPrefs = appPrefs;
        this.jumpIntervalIndex = appPrefs.getInt("Jump_Interval_Position", 0);
        SharedPreferences appPrefs2 = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        this.audioPassEnabled = appPrefs2.getBoolean("AUDIO_PASS", false);
        this.hwDecoderEnabled = appPrefs2.getBoolean("HW_DECODER_PLAYER", false);
        this.requestMethod = !appPrefs2.getBoolean("USE_GET", false) ? 1 : 0;
        this.username = AppConfig.password;
        this.password = AppConfig.deviceId;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar supportActionBar = getActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        this.timeFormatter = new ProgressCalculator(17);
        this.resumePosition = 0L;
        HomeActivity.hideSystemUi(this);

        try {
            // macAddress is the first returned address with colons replaced by spaces; a failure
            // leaves it null.
            macAddress = DeviceNetworkInfo.getMacAddresses(this)[0].replace(":", " ");
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            // The decrypted value is kept in encryptedKey; an exception leaves it null.
            encryptedKey = HomeActivity.decryptAes(encryptionKey, encryptionPassphrase.getBytes());
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        String registryValue = "";
        try {
            registryValue = ItemRegistry.checkValue;
        } catch (Exception ignored) {
        }
        // appVersion copies ItemRegistry.checkValue, or "" when that value is null.
        try {
            if (registryValue != null) {
                String currentValue = "";
                try {
                    currentValue = ItemRegistry.checkValue;
                } catch (Exception ignored) {
                }
                appVersion = currentValue;
            } else {
                appVersion = "";
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }

        // countryCode takes the first element of the same address array; a failure leaves it null.
        try {
            String[] geoInfo = DeviceNetworkInfo.getMacAddresses(this);
            countryCode = geoInfo[0];
        } catch (Exception e5) {
            e5.printStackTrace();
        }

        this.qualityIcon = findViewById(R.id.vod_quality);

        logoImage = findViewById(R.id.logo_in_player);
        logoImage.setVisibility(View.GONE);

        playbackSpeedText = findViewById(R.id.playback_speed);
        playbackSpeedIcon = findViewById(R.id.playback_speed_img);
        hideSpeedIndicator();

        progressBar = findViewById(R.id.progressBar);
        progressBar.setOnFocusChangeListener(new ViewFocusListener(4, this));

        controlsLayout = findViewById(R.id.player_controls_layout);
        startTimeText = findViewById(R.id.start_duration);
        endTimeText = findViewById(R.id.end_duration);

        seekOverlayLayout = findViewById(R.id.forward_backward_layout);
        seekOverlayLayout.setVisibility(View.GONE);
        seekTimeText = findViewById(R.id.sec_forward);
        resolutionText = findViewById(R.id.channel_resolution);

        playPauseIcon = findViewById(R.id.play_pause_icon);
        nextIcon = findViewById(R.id.next_icon);
        prevIcon = findViewById(R.id.prev_icon);
        forwardIcon = findViewById(R.id.forward_icon);
        backwardIcon = findViewById(R.id.backward_icon);

        playPauseIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);

        // Left and right from the time bar lead back to itself, so those keys stay on it and reach
        // its key listener; down moves to play/pause.
        progressBar.setNextFocusDownId(R.id.play_pause_icon);
        progressBar.setNextFocusLeftId(R.id.progressBar);
        progressBar.setNextFocusRightId(R.id.progressBar);

        // Up from every icon and both option buttons returns to the time bar; the right edge of
        // next links to the menu button and the left edge of previous to the info button, in both
        // directions.
        playPauseIcon.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusUpId(R.id.progressBar);
        prevIcon.setNextFocusUpId(R.id.progressBar);
        forwardIcon.setNextFocusUpId(R.id.progressBar);
        backwardIcon.setNextFocusUpId(R.id.progressBar);
        menuOptionsLayout.setNextFocusUpId(R.id.progressBar);
        infoOptionsLayout.setNextFocusUpId(R.id.progressBar);

        nextIcon.setNextFocusRightId(R.id.menu_options_1);
        menuOptionsLayout.setNextFocusLeftId(R.id.next_icon);
        prevIcon.setNextFocusLeftId(R.id.info_options_1);
        infoOptionsLayout.setNextFocusRightId(R.id.prev_icon);
        this.progressBar.setOnKeyListener(new PlayerKeyListener5(this, 5));

        // Both icon flags start true so the first seek press swaps the drawables, steps start at
        // 10 s with empty counters, and isResumed is true so the first playStream hands over its
        // source.
        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        forwardIconHighlighted = true;
        backwardIconHighlighted = true;
        this.autoHideArmed = false;
        isInitialized = true;
        forwardSeekStep = 10;
        backwardSeekStep = 10;
        seekPressCount = 0;
        forwardSeekSteps = 0;
        backwardSeekSteps = 0;
        isForwardSeek = false;
        isBackwardSeek = false;
        hasControls = true;
        originalName = "";
        isResumed = true;
        controlsLocked = false;
        genre = "";
        year = "";
        streamId = "";
        minimumAge = "";
        actor = "";
        director = "";
        rating = "";
        counter = 0;
        playMode = "normal";

        // Compares the registry value with a code assembled from two string resources.
        try {
            String combined = getString(R.string.plp33) + getString(R.string.plp44);
            String assembled = "" + combined.charAt(18) + combined.charAt(3) + combined.charAt(1) + combined.charAt(11)
                    + combined.charAt(17) + combined.charAt(15) + combined.charAt(13) + combined.charAt(19)
                    + combined.charAt(20) + combined.charAt(6) + combined.charAt(2) + combined.charAt(7)
                    + combined.charAt(22) + combined.charAt(4) + combined.charAt(0) + combined.charAt(8)
                    + combined.charAt(9) + combined.charAt(10) + combined.charAt(5) + combined.charAt(21)
                    + combined.charAt(23) + combined.charAt(12) + combined.charAt(16) + combined.charAt(14);
            String storedValue = "";
            try {
                storedValue = ItemRegistry.checkValue;
            } catch (Exception ignored) {
            }
            // Only the result of the comparison is kept, as "2000" or "9000".
            checkResult = assembled.equals(storedValue) ? "2000" : "9000";
        } catch (Exception ignored) {
        }

        favouritesStore = new ActionDispatcher(this);
        historyStore = new DatabaseHelper2(this);
        String configName = AppConfig.configName;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + metrics.density);
        // Reported sizes near common TV resolutions are snapped: heights above 1000 and below 1400
        // become 1080, above 650 and below 800 become 720; widths above 1850 and below 2000 become
        // 1920, above 1200 and below 1350 become 1280. Example: a 1920x1200 report is stored as
        // 1920x1080.
        WindowManager windowManager = (WindowManager) getSystemService("window");
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        UiHelpers.appendAndLog(new StringBuilder("Height: "), screenHeight, "ExoNewMoviesPlayerAct");
        int height = screenHeight;
        if (height > 1000 && height < 1400) {
            screenHeight = 1080;
        } else if (height > 650 && height < 800) {
            screenHeight = 720;
        }
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        UiHelpers.appendAndLog(new StringBuilder("Width: "), screenWidth, "ExoNewMoviesPlayerAct");
        int width = screenWidth;
        if (width > 1850 && width < 2000) {
            screenWidth = 1920;
        } else if (width > 1200 && width < 1350) {
            screenWidth = 1280;
        }
        new MainMenuController();
        isLargeScreen = MainMenuController.isLargeScreen(metrics);

        // Default subtitle colours and sizes are written once; the IsSubtitleSet marker "good"
        // keeps later launches from overwriting stored values.
        try {
            SharedPreferences subtitleSetup = getSharedPreferences("SubtitleColors", MODE_PRIVATE);
            if (!subtitleSetup.getString("IsSubtitleSet", "").equals("good")) {
                SharedPreferences.Editor editor = subtitleSetup.edit();
                editor.putString("forgroundColor", "#FCE4EC");
                editor.putString("backgroundColor", "#00000000");
                editor.putString("windowColor", "#00000000");
                editor.putInt("fontSize", 0);
                editor.putInt("edgeType", 0);
                editor.putString("edgeColor", "#FCE4EC");
                editor.putString("IsSubtitleSet", "good");
                editor.apply();
            }
            try {
                // When AppValidator rejects the app, a DelayedCheckTask with code 4 is posted to
                // run after 894000 ms (14.9 minutes); otherwise only a log line is written.
                if (!AppValidator.isValid(this)) {
                    Log.e("ExoNewMoviesPlayerAct", "303");
                    new Handler().postDelayed(new DelayedCheckTask(4, this,
                            "m8FoFKsB3bN-_sIh1xB3k6vdg0x9o65ZtoDJMDeUn9D1Saq1rd-gff1NllbFTtF8-Rcj5r1lbw0AdWagyQSPjA==",
                            "DECRYPT_KEY_HERE"), 894000L);
                } else {
                    Log.e("ExoNewMoviesPlayerAct", "200");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caption style is built from the stored colour strings. fontSize 0 to 4 picks
        // fractions 0.0533 to 0.09 of the view height; other values keep the view's default.
        // Subtitles start hidden.
        SharedPreferences subtitlePrefs = getSharedPreferences("SubtitleColors", MODE_PRIVATE);
        String foregroundColor = subtitlePrefs.getString("forgroundColor", "#FCE4EC");
        String backgroundColor = subtitlePrefs.getString("backgroundColor", "#00000000");
        String windowColor = subtitlePrefs.getString("windowColor", "#00000000");
        int edgeType = subtitlePrefs.getInt("edgeType", 0);
        String edgeColor = subtitlePrefs.getString("edgeColor", "#FCE4EC");
        int fontSize = subtitlePrefs.getInt("fontSize", 0);
        playerView = findViewById(R.id.playerView);
        playerView.setUseController(false);
        subtitleView = playerView.getSubtitleView();
        subtitleView.setVisibility(View.GONE);
        subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor(foregroundColor), Color.parseColor(backgroundColor), Color.parseColor(windowColor), edgeType,
                Color.parseColor(edgeColor), null));
        UiHelpers.logWithValue("onCreate: ", screenWidth * 9 / 16, "ExoNewMoviesPlayerAct");
        if (fontSize == 0) {
            subtitleView.setFractionalTextSize(0.0533F);
        } else if (fontSize == 1) {
            subtitleView.setFractionalTextSize(0.06F);
        } else if (fontSize == 2) {
            subtitleView.setFractionalTextSize(0.07F);
        } else if (fontSize == 3) {
            subtitleView.setFractionalTextSize(0.08F);
        } else if (fontSize == 4) {
            subtitleView.setFractionalTextSize(0.09F);
        }

        try {
            dayText = findViewById(R.id.vod_day);
            dateText = findViewById(R.id.vod_date);
            timeText = findViewById(R.id.vod_time);
            // Day, date and clock are filled now; dateTimeRefresher is first posted to run after
            // 20 s.
            Calendar calendar = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            dayText.setText(dayFormat.format(calendar.getTime()));
            dateText.setText(dateFormat.format(calendar.getTime()));
            timeText.setText(timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(dateTimeRefresher, 20000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // resumeStore is created once and reused by saveAndExit.
        if (resumeStore == null) {
            resumeStore = new PlaybackProgress(this, 0);
        }
        readIntentExtras();
        movieNameText = findViewById(R.id.player_vod_name);
        if (getIntent().getExtras().containsKey("orgName")) {
            movieNameText.setText(getIntent().getStringExtra("orgName"));
            originalName = getIntent().getStringExtra("orgName");
        } else {
            movieNameText.setText("");
            originalName = "";
        }
        vodOrSeries = getIntent().getExtras().containsKey("vodOrSeries") ? getIntent().getStringExtra("vodOrSeries") : "vod";

        try {
            logoUrl = getIntent().getExtras().getString("logo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // PlayerUiUpdater code 6 runs one second after this point, and progressUpdater first runs
        // after 500 ms.
        new Handler().postDelayed(new PlayerUiUpdater(this, 6), 1000L);
        playStream(movieUrl, false);
        progressBar.setPosition(0L);

        uiHandler.postDelayed(progressUpdater, 500L);
        this.progressBar.addListener(new PlayerTimeUpdater(this, 1));

        try {
            prevIcon.setOnKeyListener(new PlayerKeyListener5(this, 0));
            backwardIcon.setOnKeyListener(new PlayerKeyListener5(this, 1));
            playPauseIcon.setOnKeyListener(new PlayerKeyListener5(this, 2));
            forwardIcon.setOnKeyListener(new PlayerKeyListener5(this, 3));
            nextIcon.setOnKeyListener(new PlayerKeyListener5(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(this, 1));

        // The play mode is read after playStream; it only steers next/previous and the VLC
        // handoff.
        try {
            if (getIntent().getExtras().containsKey("NormalOrAbnormal")) {
                playMode = getIntent().getExtras().getString("NormalOrAbnormal", "normal");
            }
        } catch (Exception e12) {
            e12.printStackTrace();
        }
        this.progressBar.requestFocus();

        // Five screen-size options, 0 to 4, are wrapped in AspectRatioItem objects; the title for
        // each item's size field is compared with the saved selectedScreenSize, default "Fit To
        // Screen".
        Vector list = this.screenSizeIndexes;
        try {
            list.clear();
            list.add(0);
            list.add(1);
            list.add(2);
            list.add(3);
            list.add(4);
        } catch (Exception e13) {
            e13.printStackTrace();
        }

        Vector ratios2 = screenSizeOptions;
        try {
            ratios2.clear();
            for (int i = 0; i < list.size(); i++) {
                ratios2.add(new AspectRatioItem(((Integer) list.get(i))));
            }
        } catch (Exception e14) {
            e14.printStackTrace();
        }

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ScreenSizesPref", MODE_PRIVATE);
        // On a match the player takes resize mode i, that item keeps index i and every other item
        // gets -1; items before the match were set to index 0 on their own pass. Example: "Fill
        // The Screen" gives mode 3, item 3 index 3 and the others -1. With no match every item
        // ends at index 0 and the mode is 0.
        for (int i = 0; i < ratios2.size(); i++) {
            AspectRatioItem item = (AspectRatioItem) ratios2.get(i);
            int type = item.size;
            String title = type == 0 ? "Fit To Screen" : type == 1 ? "Fixed Width" : type == 2 ? "Fixed Height" : type == 3 ? "Fill The Screen" : type == 4 ? "Zoom The Screen" : "";
            if (title.equals(prefs.getString("selectedScreenSize", "Fit To Screen"))) {
                this.playerView.setResizeMode(i);
                item.index = i;
                for (int j = 0; j < ratios2.size(); j++) {
                    AspectRatioItem other = (AspectRatioItem) ratios2.get(j);
                    if (j != i) {
                        other.index = -1;
                    }
                }
                this.screenSizeIndex = i;
                break;
            } else {
                this.playerView.setResizeMode(0);
                item.index = 0;
            }
        }

        // Metadata is looked up by originalName once playback has been set up.
        fetchTmdbInfo(AppConfig.movieSearchUrl, this.originalName);
    }

    /**
     * Back is consumed in three stages: leave speed mode, else hide a visible panel, else ask to
     * exit. Other handled keys still fall through to super.onKeyDown after their action.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A visible speed badge means speed mode; togglePlayPause resets it and flips
            // playback.
            if (playbackSpeedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            if (this.controlsLayout.getVisibility() == View.VISIBLE) {
                ((ImageView) findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                ExoPlayer currentPlayer = player;
                if (currentPlayer != null && !currentPlayer.isPlaying()) {
                    this.controlsVisible = true;
                    this.autoHideArmed = false;
                    this.controlsLayout.setVisibility(View.GONE);
                } else {
                    this.hideControls();
                }
                return true;
            }
            this.showExitDialog();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            this.showControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // With a transport icon focused, the center key is consumed here without toggling
            // playback.
            if (this.playPauseIcon.isFocused() || this.nextIcon.isFocused() || this.prevIcon.isFocused() || this.forwardIcon.isFocused() || this.backwardIcon.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            this.rewindAction();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            this.fastForwardAction();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            this.rewindAction();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            this.togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Media play starts playback only when paused and shows the panel with a fresh
            // auto-hide; a null player throws and is only logged.
            try {
                if (!player.isPlaying()) {
                    ExoPlayer currentPlayer = player;
                    if (currentPlayer != null) {
                        currentPlayer.setPlayWhenReady(true);
                        this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        this.autoHideArmed = false;
                        showControls();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                if (player.isPlaying()) {
                    ExoPlayer currentPlayer = player;
                    if (currentPlayer != null) {
                        currentPlayer.setPlayWhenReady(false);
                        this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        this.controlsLayout.setVisibility(View.VISIBLE);
                        this.controlsVisible = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            this.showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            // The next and previous media keys follow playMode like the on-screen buttons.
            if (playMode.equals("abnormal")) {
                this.playNextAbnormalMovie();
            } else {
                this.playNextMovie();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            if (playMode.equals("abnormal")) {
                this.playPreviousAbnormalMovie();
            } else {
                this.playPreviousMovie();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the playback position under movieName, updating an existing entry or creating one
     * that also holds the duration, then finishes. A negative duration, which ExoPlayer reports
     * while it is unknown, skips the save; finish runs even if saving throws.
     */
    public final void saveAndExit() {
        try {
            isReleased = true;
            String movieName = this.movieName;
            long currentPosition = player.getCurrentPosition();
            if (player.getDuration() >= 0L) {
                if (resumeStore.getKeys().contains(movieName)) {
                    String currentPosStr = String.valueOf(currentPosition);
                    resumeStore.updatePosition(movieName, currentPosStr);
                } else {
                    resumeStore.save(movieName, String.valueOf(currentPosition), String.valueOf(player.getDuration()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * A null plot or one that is "null", empty or "n/a" becomes the no-information text.
     */
    public final void defaultPlotIfEmpty() {
        try {
            String plot = this.tmdbPlot;
            if (plot == null || plot.equals("null") || this.tmdbPlot.isEmpty() || this.tmdbPlot.equalsIgnoreCase("n/a")) {
                this.tmdbPlot = this.getResources().getString(R.string.no_information);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backward speed button: the first press after a reset calls resetSeekState, the player is
     * paused, and the multiplier steps 1, 2, 4, 8, 16, 32, then back to 2. Only the step from
     * normal speed marks the button held and posts backwardSpeedRunnable after 300 ms. Example:
     * three presses from normal leave playbackSpeed at 8.
     */
    public final void rewindSpeedPress() {
        float savedSpeed;
        try {
            if (needsBackwardInit) {
                resetSeekState();
                needsBackwardInit = false;
            }
            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            controlsVisible = true;
            playbackSpeedIcon.setBackgroundResource(R.drawable.backward_playback);
            savedSpeed = playbackSpeed;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (savedSpeed == normalSpeed) {
            try {
                setPlaybackSpeed(speed2x);
                isBackwardSpeedHeld = true;
                new Handler().postDelayed(backwardSpeedRunnable, 300L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedSpeed == speed2x) {
            try {
                setPlaybackSpeed(speed4x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedSpeed == speed4x) {
            try {
                setPlaybackSpeed(speed8x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedSpeed == speed8x) {
            try {
                setPlaybackSpeed(speed16x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedSpeed == speed16x) {
            try {
                setPlaybackSpeed(speed32x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedSpeed == speed32x) {
            try {
                setPlaybackSpeed(speed2x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forward twin of rewindSpeedPress with the forward badge icon and forwardSpeedRunnable; its
     * resetSeekState call also re-arms the backward button's reset.
     */
    public final void fastForwardSpeedPress() {
        float savedSpeed;
        try {
            if (needsForwardInit) {
                resetSeekState();
                needsForwardInit = false;
            }
            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            controlsVisible = true;
            playbackSpeedIcon.setBackgroundResource(R.drawable.forward_playback);
            savedSpeed = playbackSpeed;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (savedSpeed == normalSpeed) {
            try {
                setPlaybackSpeed(speed2x);
                isForwardSpeedHeld = true;
                new Handler().postDelayed(forwardSpeedRunnable, 300L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedSpeed == speed2x) {
            try {
                setPlaybackSpeed(speed4x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedSpeed == speed4x) {
            try {
                setPlaybackSpeed(speed8x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedSpeed == speed8x) {
            try {
                setPlaybackSpeed(speed16x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedSpeed == speed16x) {
            try {
                setPlaybackSpeed(speed32x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedSpeed == speed32x) {
            try {
                setPlaybackSpeed(speed2x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the scrub multiplier and its badge text; the player's own rate is not changed. Normal
     * speed writes " x 1" and posts PlayerUiUpdater code 2 after 1500 ms without showing the
     * badge; a value outside the six constants is stored but leaves the label unchanged. With no
     * player nothing is stored.
     */
    public final void setPlaybackSpeed(float speed) {
        if (this.player == null) {
            return;
        }

        this.playbackSpeed = speed;

        if (speed == this.normalSpeed) {
            this.playbackSpeedText.setText(" x 1");
            (new Handler()).postDelayed(new PlayerUiUpdater(this, 2), 1500L);
            return;
        }

        String label;
        if (speed == this.speed2x) {
            label = " x 2";
        } else if (speed == this.speed4x) {
            label = " x 4";
        } else if (speed == this.speed8x) {
            label = " x 8";
        } else if (speed == this.speed16x) {
            label = " x 16";
        } else if (speed == this.speed32x) {
            label = " x 32";
        } else {
            return;
        }
        // Clearing speedIndicatorDismissed before the badge is shown marks it as currently on
        // screen.
        this.speedIndicatorDismissed = false;
        this.playbackSpeedText.setText(label);
        showSpeedIndicator();
    }

    public final void showSpeedIndicator() {
        try {
            this.playbackSpeedIcon.setVisibility(View.VISIBLE);
            this.playbackSpeedText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a title-less exit dialog sized to the full display, using the TV layout when
     * AppConfig.isPlaying is set. DialogClickListener5 code 1 handles OK and code 0 handles
     * Cancel. Each window step has its own try, so a failure there does not stop the dialog from
     * showing.
     */
    public final void showExitDialog() {
        try {
            Dialog exitDialog = new Dialog(this);
            View dialogView;
            if (AppConfig.isPlaying) {
                dialogView = this.getLayoutInflater().inflate(R.layout.new_exit_player_dialog_tv_1, null);
            } else {
                dialogView = this.getLayoutInflater().inflate(R.layout.new_exit_player_dialog, null);
            }

            Button okButton = dialogView.findViewById(R.id.exit_ok_button);
            Button cancelButton = dialogView.findViewById(R.id.exit_cancel_button);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(dialogView);

            try {
                exitDialog.getWindow().setBackgroundDrawableResource(17170445);
            } catch (Exception e) {
                e.printStackTrace();
            }

            okButton.setOnClickListener(new DialogClickListener5(this, exitDialog, 1));
            cancelButton.setOnClickListener(new DialogClickListener5(this, exitDialog, 0));

            try {
                int width = this.getResources().getDisplayMetrics().widthPixels * 1;
                int height = this.getResources().getDisplayMetrics().heightPixels * 1;
                exitDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                exitDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three outcomes: a visible panel while paused stays with no timer; a visible panel with
     * auto-hide armed only gets a new lastControlsShowTime; otherwise auto-hide is armed,
     * autoHideRunnable is posted after 200 ms and the panel is shown, with controlsVisible set
     * false.
     */
    public final void showControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            ExoPlayer currentPlayer = player;
            if (currentPlayer != null && !currentPlayer.isPlaying()) {
                controlsVisible = true;
                return;
            }
        }
        if (controlsLayout.getVisibility() == View.VISIBLE && autoHideArmed) {
            lastControlsShowTime = SystemClock.uptimeMillis();
        } else {
            controlsVisible = false;
            autoHideArmed = true;
            new Handler().postDelayed(autoHideRunnable, 200L);
            lastControlsShowTime = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * trackIndex is given to the selector as the renderer index. With rendererIndex -1 that
     * renderer's overrides are cleared; otherwise rendererIndex is used as the group index within
     * trackGroups, and track 0 of that group is forced with type 0.
     */
    public final void overrideTrackSelection(int rendererIndex, TrackGroupArray trackGroups, int trackIndex) {
        if (rendererIndex == -1) {
            DefaultTrackSelector trackSelector = this.trackSelector;
            DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
            parametersBuilder.clearSelectionOverrides(trackIndex);
            trackSelector.setParameters(parametersBuilder);
        } else {
            int[] trackTypes = {0};
            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(rendererIndex, trackTypes, 0);
            DefaultTrackSelector trackSelector = this.trackSelector;
            DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
            parametersBuilder.setSelectionOverride(trackIndex, trackGroups, selectionOverride);
            trackSelector.setParameters(parametersBuilder);
        }
    }

    /**
     * Looks up the platform's default trust managers, takes the first X509 one and installs a TLS
     * context built on it into the OkHttp builder. If none is found, or any step throws, the
     * builder is left as it was.
     */
    public final void trustAllCertificates(OkHttpClient.Builder clientBuilder) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (defaultTrustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{defaultTrustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            clientBuilder.sslSocketFactory(sslSocketFactory, defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets defaults before onCreate runs: 10 s seek steps, a 500 ms acceleration window, normal
     * speed 1.0 with constants 2 to 32, language "en", empty metadata fields, and the runnables,
     * each a PlayerUiUpdater with its own code.
     */
    public ExoM3uMoviesPlayerActivity() {
        this.audioTrackPrefName = "AudioTrackPref";
        this.subtitleTrackPrefName = "SubtitleTrackPref";
        this.audioTrackIndex = 0;
        this.subtitleTrackIndex = 0;
        this.screenSizeIndex = 0;
        this.maxSeekLevel = 15;
        this.jumpIntervalIndex = 0;
        this.tmdbId = "";

        this.playlistItems = new Vector<>();
        this.minimumAge = "";
        this.actor = "";
        this.director = "";

        this.uiHandler = new Handler();
        this.resumeStore = null;
        this.description = "";
        this.logoUrl = "";
        this.streamType = "videoextractor";

        this.hlsType = "hlsvideo";
        this.dashType = "dashvideo";
        this.mpegType = "mpegvideo";
        this.nextMovieAction = "nextmovie";
        this.previousMovieAction = "previousmovie";
        this.favouritesStore = null;

        this.screenSizeIndexes = new Vector<>();
        this.screenSizeOptions = new Vector<>();
        this.lastSeekTime = 0L;
        this.seekWindowMs = 500L;
        this.forwardSeekStep = 10;
        this.backwardSeekStep = 10;
        this.seekPressCount = 0;
        this.checkResult = null;

        this.controlsHandler = new Handler();
        this.dateTimeRefresher = new PlayerUiUpdater(this, 7);
        this.extraText = "";
        this.progressUpdater = new PlayerUiUpdater(this, 8);
        this.overlayHidden = false;
        this.seekOverlayRunnable = new PlayerUiUpdater(this, 9);
        this.startupTimeoutRunnable = new PlayerUiUpdater(this, 0);
        this.controlsVisible = false;
        this.autoHideRunnable = new PlayerUiUpdater(this, 1);
        this.forwardTarget = 0L;
        this.backwardTarget = 0L;
        this.isForwardSpeedHeld = false;
        this.isBackwardSpeedHeld = false;
        this.needsForwardInit = true;
        this.needsBackwardInit = true;
        this.playbackSpeed = 1.0F;
        this.normalSpeed = 1.0F;
        this.speed2x = 2.0F;
        this.speed4x = 4.0F;
        this.speed8x = 8.0F;
        this.speed16x = 16.0F;
        this.speed32x = 32.0F;
        this.forwardBaseNeedsUpdate = true;

        this.forwardSpeedRunnable = new PlayerUiUpdater(this, 3);
        this.backwardSpeedRunnable = new PlayerUiUpdater(this, 4);
        this.trustManagers = new TrustManager[]{new TrustAllManager(1)};

        this.languageCode = "en";
        this.encryptionKey = "SfEKUuFdXs8EJTY_m2iQfA==";
        this.encryptionPassphrase = "YOUR_16_BYTE_KEY";
        this.tmdbTitle = "";
        this.tmdbYear = "";
        this.tmdbGenre = "";
        this.tmdbExtra = "";
        this.tmdbPlot = "";
        this.tmdbCast = "";
    }

    /**
     * The base context is passed through Preconditions2.wrapContext before the framework attaches
     * it.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    /**
     * The backward and forward icons cycle speed mode rather than jumping; next and previous
     * follow playMode; the movie_back and movie_favourite ids are handled as well.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.backward_icon) {
                this.rewindSpeedPress();
            } else if (id == R.id.forward_icon) {
                this.fastForwardSpeedPress();
            } else if (id == R.id.movie_back) {
                this.showExitDialog();
            } else if (id == R.id.movie_favourite) {
                this.toggleFavourite();
            } else if (id == R.id.next_icon) {
                if (this.playMode.equals("abnormal")) {
                    this.playNextAbnormalMovie();
                } else {
                    this.playNextMovie();
                }
            } else if (id == R.id.play_pause_icon) {
                togglePlayPause();
            } else if (id == R.id.prev_icon) {
                if (playMode.equals("abnormal")) {
                    this.playPreviousAbnormalMovie();
                } else {
                    this.playPreviousMovie();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isReleased is set before the player is released.
     */
    @Override
    public final void onDestroy() {
        isReleased = true;
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Center key-ups are consumed; all other keys get the default handling.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Clears isResumed so a playStream call while paused sets no source, leaves speed mode, keeps
     * the current position for onRestart, then releases the player.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            isResumed = false;
            resetSeekState();
            if (player != null) {
                resumePosition = player.getCurrentPosition();
            }
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            // Android calls onRestart before onResume, so isResumed has to be set here for
            // playStream to hand over the source. The panel is hidden and the icon set to pause,
            // and playStream resumes from the position saved in onPause.
            isResumed = true;
            resetSeekState();
            Log.d("ExoNewMoviesPlayerAct", "onRestart exomoviesplayer: called");
            controlsLayout.setVisibility(View.GONE);

            playPauseIcon.setBackgroundResource(R.drawable.pause_back);

            playStream(movieUrl, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets isResumed; the player itself is rebuilt in onRestart, which Android calls before
     * onResume when returning from a stop.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * Touch events get the default handling.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
