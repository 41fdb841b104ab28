/*
 * Full-screen ExoPlayer episode player for TV series, with two catalogue paths chosen by
 * isM3uSeries: M3U episodes whose stream URLs are built from AppConfig server fields, and a
 * name-based path whose episode links are resolved by StartupTask or EpisodeLinkTask. onCreate
 * reads the intent extras, preferences and static state from AppConfig, AppCache and ItemRegistry,
 * binds the views, and then calls playStream, which releases any old player, builds a new one and
 * picks an HLS, DASH or progressive source from the URL. D-pad keys and the speed steppers drive a
 * seek preview that moves the time bar and labels from seekBasePosition plus an accumulated
 * offset. Delayed EpisodeHolder runnables posted on handlers carry the timed work. Switching
 * episode saves the position under a key made of orgName, season and episode, then relaunches this
 * activity or starts a link task, while Volley requests fill the info and episode views and fall
 * back to plain lists when they fail.
 */
package com.syralix.appforcepro;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.Config.FadingTextView5;
import com.syralix.appforcepro.Config.FadingTextView1;
import com.syralix.appforcepro.Rearrange.RearrangeLiveTvChannels;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.AppConfig;
import androidx.fragment.app.FragmentActivity;
import app.core.SeriesInfo;
import app.core.ControlKeyListener;
import app.core.TrustAllManager;
import app.core.DelayedAction;
import app.core.DeviceNetworkInfo;
import androidx.recyclerview.widget.RecyclerView;
import app.core.EpisodeEndClickListener;
import app.core.EpisodeInfoDialog;
import app.core.EpisodeLinkTask;
import app.core.ResponseDispatcher;
import app.core.FavoriteTvDatabase;
import app.core.EpisodeInfo2;
import com.android.volley.RequestQueue;
import app.core.AppValidator;
import app.core.DelayedCheckTask;
import app.core.UiHelpers;
import app.core.AppCache;
import app.core.SeriesEpisode;
import app.core.EpisodesAdapter;
import app.core.EpisodeSource;
import app.core.Completable;
import app.core.Callback;
import app.core.SizeHelper;
import app.core.ClickHandler;
import app.core.DatabaseHelper2;
import app.core.SeasonData;
import app.core.VodItem2;
import app.core.PlaybackProgress;
import app.core.ProgressCalculator;
import com.android.volley.toolbox.Volley;
import app.core.ResponseHandler;
import app.core.HistoryDatabase;
import app.core.SeasonComparator;
import app.core.EpisodeInfo;
import app.core.ItemListAdapter;
import app.core.SeriesInfo;
import app.core.ItemRegistry;
import app.core.SeasonInfo;
import app.core.EpisodeAdapter4;
import app.core.PositionListener;
import app.core.ChangeListener;
import app.core.TrackChangeListener;
import app.core.ResultCallback4;
import app.core.Refreshable;
import app.core.StartupTask;
import app.core.TmdbRequest;
import app.core.TvSeriesAdapter;

import pl.droidsonroids.gif.GifImageView;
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
import app.core.ActivityHolder;
import app.core.AudioPassthroughRenderersFactory;
import app.core.PlayerTimeUpdater;
import app.core.Preconditions2;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.core.HomeHolder;
import app.core.AsyncCallTask;
import app.core.FocusTintListener;
import app.core.ItemSelectListener;
import app.core.EpisodeHolder;
import app.core.PlayerDialogClickListener;
import app.core.PlayerActionListener;
import app.core.FocusChangeHandler2;
import app.core.ItemClickDispatcher;
import app.core.AspectRatioItem;

/**
 * Implements several app callback interfaces so that adapters, listeners and tasks can call back
 * into this activity. Several of those overrides are empty. onComplete and onEpisodeInfoRequested
 * open the episode details, and onPosition and onM3uEpisodeClicked switch episodes.
 */
public class ExoTvSeriesPlayerActivity extends FragmentActivity implements View.OnClickListener,
        Refreshable, ResultCallback4, ClickHandler, SizeHelper,
        PositionListener, ChangeListener, EpisodeSource, Completable,
        TrackChangeListener, Callback {
    public boolean autoPlay;
    public ImageView extraIconView;
    public ImageView extraIconView2;
    public ImageView thumbView;
    public boolean extraFlag;
    public long lastCheckTime;
    public boolean unusedFlag;
    public boolean finishing;
    public boolean initialized;
    public String pendingUrl;
    public String pendingStatus;
    public boolean speedLabelHidden;
    public boolean speedResetPending;
    public String currentGroupName;
    public TextView emptyText;
    public View emptyView;
    public static final int INITIAL_STATE = 0;
    public int screenHeight;
    public ArrayList audioTrackList;
    public SharedPreferences tracksPrefs;
    public int screenWidth;
    public HistoryDatabase stalkerResumeDb;
    public ArrayList subtitleTrackList;
    public TextView dayText;
    public HistoryDatabase m3uResumeDb;
    public ArrayList videoTrackList;
    public TextView dateText;
    public TextView timeText;
    public String tmdbMediaId;
    /**
     * Uptime stamp in ms, taken from SystemClock.uptimeMillis each time showPlayerControls shows
     * the controls or refreshes them while an auto-hide is pending.
     */
    public long controlsShownAt;
    public TextView vodNameText;
    public Dialog episodesDialog;
    public String vodOrSeries;
    public String orgName;
    /**
     * Position in ms that both seek previews add their offset to. It is taken again only when the
     * direction changes. If the other direction was skipping, it comes from that direction's last
     * preview target; otherwise it comes from the player's current position.
     */
    public long seekBasePosition;
    public int seasonNumber;
    public RearrangeLiveTvChannels episodesGrid;
    public TextView startDurationText;
    /**
     * While this is false and the controls are not GONE, left and right keys only refresh the
     * controls instead of skipping. initDefaults sets it to false.
     */
    public boolean controlsInteractive;
    public EpisodeAdapter4 stalkerEpisodeAdapter;
    public TextView endDurationText;
    public EpisodesAdapter m3uEpisodeAdapter;
    public boolean speedAtNormal;
    public TextView seasonText;
    public ImageView posterImage;
    public TextView episodeText;
    public TextView detailTitleText;
    public RelativeLayout controlsLayout;
    public TextView detailGenreText;
    /**
     * Set to true by initDefaults and cleared by the first forward key press. That press recolours
     * the forward and backward icons once; backwardIconPending does the same for the first
     * backward press.
     */
    public boolean forwardIconPending;
    public ImageView playPauseIcon;
    public TextView detailYearText;
    public boolean backwardIconPending;
    public ImageView nextIcon;
    public FadingTextView1 fadingLine;
    public String favouriteLabel;
    public ImageView prevIcon;
    public TextView detailRatingText;
    public LinearLayout menuOptions;
    public ImageView forwardIcon;
    public FadingTextView5 fadingText;
    public LinearLayout infoOptions;
    public ImageView backwardIcon;
    public ImageView detailPosterImage;
    public SimpleDateFormat dayFormat;
    public EpisodeInfo2 stalkerSeries;
    public ImageView detailBackdropImage;
    public SimpleDateFormat dateFormat;
    public SeriesInfo stalkerCategory;
    public ImageView detailLogoImage;
    public SimpleDateFormat timeFormat;
    public ImageView qualityIcon;
    public ItemListAdapter stalkerSeasonAdapter;
    public FavoriteTvDatabase favouritesDb;
    public ImageView playerLogo;
    public ItemListAdapter m3uSeasonAdapter;
    /**
     * Direction flags for the seek preview; only one of forwardSeeking and backwardSeeking is set
     * after a skip. The constructor starts backwardSeeking as true, so the very first forward skip
     * takes its base from the player's current position.
     */
    public boolean forwardSeeking;
    /**
     * Position in ms that playHlsStream and playMpegStream seek to when it is above zero. onCreate
     * resets it to 0, and playStream never reads it.
     */
    public long resumePosition;
    public ListView seasonList;
    public String streamTitle;
    public TextView resolutionText;
    public RequestQueue requestQueue;
    public ImageView sampleImage;
    public String macAddress;
    public long lastKeyTime;
    public DefaultTimeBar timeBar;
    public String decodeKey;
    public boolean infoVisible;
    /**
     * Season index copied in onCreate from the detail screen's static selection. Episode picks
     * from the dialog write it back to those static fields.
     */
    public int seasonPosition;
    public ProgressCalculator timeFormatter;
    public GifImageView loadingGif;
    public String mediaType;
    public boolean audioPassthrough;
    public String itemName;
    /**
     * True while the controls are shown with an automatic hide already posted. Pausing, hiding and
     * toggling clear it, so that the next showPlayerControls posts a new hide task instead of only
     * moving the timestamp.
     */
    public boolean controlsAutoHide;
    public boolean hardwareDecoder;
    public boolean isM3uSeries;
    public ImageView moreEpisodesIcon;
    /**
     * Set from the isFromPartnerPanel extra. When true, next and previous walk ItemRegistry.errors
     * through EpisodeLinkTask instead of the name list, the episodes icon is hidden, and
     * savePlaybackPosition writes no resume history for the name-based path.
     */
    public boolean isFromPanel;
    public boolean firstLaunch;
    public String panelSeasonId;
    public String deviceId;
    public String activationCode;
    public TextView speedText;
    public LinearLayout seekLayout;
    public ImageView speedIcon;
    public TextView seekText;
    public String episodeLogo;
    public long seekShownAt;
    /**
     * Whole seconds added up by repeated forward steps since the last direction change.
     * skipBackward and backwardPlaybackSpeed reset it to zero, and backwardOffset mirrors it with
     * negative values.
     */
    public int forwardOffset;
    public int backwardOffset;
    public boolean forwardSkipping;
    public String subtitleLanguage;
    public boolean backwardSkipping;
    public boolean positionSaved;
    public boolean controlsEnabled;
    /**
     * Cleared in onPause and set again in onResume and onRestart. The play methods attach a new
     * media source only while it is true, so a source built while paused is dropped.
     */
    public boolean isActive;
    public String streamUrl;
    /**
     * Season chosen in the episodes dialog for M3U. It is used only when a dialog episode is
     * picked; next and previous keep using seasonNumber.
     */
    public int dialogSeasonNumber;
    public int errorCount;
    public String playingEpisode;
    public PlayerView playerView;
    public SubtitleView subtitleView;
    /**
     * Index of the playing episode in m3uEpisodes or episodeNames. Next and previous move it by
     * one and copy it to the detail screens' static episode index, and they step it back when it
     * would leave the list.
     */
    public int episodePosition;
    public ExoPlayer player;
    public DefaultTrackSelector trackChooser;
    public final String audioTrackPref;
    public final String subtitleTrackPref;
    public int audioTrackIndex;
    public int subtitleTrackIndex;
    /**
     * Index of the restored aspect option. It equals the resize mode given to playerView.
     */
    public int screenSizeIndex;
    public int hideDelaySeconds;
    /**
     * Saved jump setting read from App_Tracks_Pref. A value of 0 selects accelerating skips.
     * Values 1 to 7 select fixed steps of 5, 10, 30, 60, 180, 300 and 600 seconds. Any other value
     * leaves the previous step in place.
     */
    public int jumpIntervalPosition;
    public final Handler progressHandler;
    /**
     * Position store keyed by itemName. onCreate creates it when it is still null.
     */
    public PlaybackProgress playbackPositionDb;
    public String logo;
    /**
     * Records which kind of source the last play call built: hlsType, dashType or mpegType. Before
     * the first play call it holds videoextractor.
     */
    public String streamType;
    public final String hlsType;
    public final String dashType;
    public final String mpegType;
    /**
     * Focus hints passed to the relaunch or to StartupTask. They record whether the move was to
     * the next episode, the previous episode or a direct pick.
     */
    public final String nextEpisodeFocus;
    public final String previousEpisodeFocus;
    public final String naturalEpisodeFocus;
    /**
     * dialogEpisodeNames feeds picks from the episodes dialog, and episodeNames feeds next and
     * previous. readIntentExtras fills both from the series extra.
     */
    public ArrayList dialogEpisodeNames;
    public ArrayList episodeNames;
    public int vodId;
    public String genre;
    public String year;
    public String actor;
    public String director;
    public String language;
    /**
     * encryptedKey and keySeed are the inputs to HomeActivity.decryptAes in onCreate. Its result
     * becomes decodeKey, which xorDecode uses.
     */
    public final String encryptedKey;
    public final String keySeed;
    /**
     * screenSizeTypes holds the option codes 0 to 4. onCreate wraps each code in an
     * AspectRatioItem in screenSizeOptions, which restoreScreenSize then marks.
     */
    public final Vector screenSizeTypes;
    public final Vector screenSizeOptions;
    /**
     * elapsedRealtime of the last accelerating skip in either direction.
     */
    public long lastSkipTime;
    /**
     * Presses closer together than this many ms count as one run, and the skip step grows during a
     * run.
     */
    public final long skipAccelerationWindow;
    public int forwardStep;
    public int backwardStep;
    /**
     * Number of presses in the current run, shared by both skip directions. It is read before it
     * is incremented.
     */
    public int skipCount;
    /**
     * loadM3uEpisodes fills m3uEpisodes and dialogM3uEpisodes from the same season, and fills
     * m3uSeasons with every season and its episode count. m3uEpisodes feeds next and previous;
     * dialogM3uEpisodes feeds the episodes dialog.
     */
    public final Vector m3uSeasons;
    public final Vector m3uEpisodes;
    public final Vector dialogM3uEpisodes;
    public DatabaseHelper2 m3uFavouritesDb;
    /**
     * Stream id of the M3U series. Prefixed with AppConfig.lastToken, it is the favourites key in
     * DatabaseHelper2.
     */
    public String seriesStreamId;
    public String stalkerSeasonNumber;
    public String dialogStalkerSeason;
    /**
     * Command extra passed to StartupTask with the episode name. dialogCommand is the copy used
     * for dialog picks.
     */
    public String command;
    public String dialogCommand;
    /**
     * Per-episode details map handed to the episode adapters. Both fallback list builders clear it
     * first, so their rows carry no fetched details.
     */
    public final HashMap episodeDetails;
    public boolean detailsLoaded;
    /**
     * True only until the first episode list is built. That first build selects and focuses the
     * playing episode, and later builds select row 0.
     */
    public boolean focusPlayingEpisode;
    /**
     * initDefaults sets it to the string 2000 or 9000. It stays null if that step throws before
     * the assignment.
     */
    public String checkInterval;
    /**
     * Holds watchdogRunnable, which initPlayer posts 9500 ms after each player is built.
     * releasePlayer removes it, so a pending run for a released player never fires.
     */
    public final Handler watchdogHandler;
    public final EpisodeHolder clockRunnable;
    public String subtitleUrl;
    public final EpisodeHolder progressRunnable;
    public boolean seekHidden;
    public final EpisodeHolder seekHideRunnable;
    public final EpisodeHolder watchdogRunnable;
    public boolean keepControls;
    public final EpisodeHolder controlsHideRunnable;
    /**
     * Last previewed position in ms for each direction. It becomes the new base when the direction
     * changes while that direction was skipping.
     */
    public long forwardTarget;
    public long backwardTarget;
    public boolean forwardSpeedActive;
    public boolean backwardSpeedActive;
    /**
     * forwardSpeedReset and backwardSpeedReset make the next speed step in that direction reset to
     * 1x first. resetPlaybackSpeed sets both flags, and each step clears only its own flag.
     */
    public boolean forwardSpeedReset;
    public boolean backwardSpeedReset;
    /**
     * Current speed step, used as the label and as the per-call step of the speed previews.
     * setPlaybackSpeed never passes it to the player.
     */
    public float playbackSpeed;
    public final float speed1x;
    public final float speed2x;
    public final float speed4x;
    public final float speed8x;
    public final float speed16x;
    public final float speed32x;
    /**
     * The constructor sets it to true, so the first forward skip after launch takes its base from
     * the player's current position.
     */
    public boolean backwardSeeking;
    public final EpisodeHolder forwardSpeedRunnable;
    public final EpisodeHolder backwardSpeedRunnable;
    public final EpisodeHolder speedHideRunnable;
    public final TrustManager[] trustManagers;
    /**
     * Info-panel texts filled by the metadata responses or by fillMissingInfo. searchTmdb blanks
     * the title, year, rating and plot before each request.
     */
    public String infoTitle;
    public String infoYear;
    public String infoRating;
    public String infoPlot;
    public String infoGenre;
    public String infoCast;
    public String infoDirector;

    /**
     * Advances the forward seek preview by one step sized to the current speed, and keeps the seek
     * panel shown. It is static and takes the activity explicitly. It only moves forwardTarget,
     * the time bar and the labels. Example: base 120000 ms at 4x, three calls give offsets 4, 8
     * and 12, so the targets are 124000, 128000 and 132000.
     */
    public static void forwardPlaybackSpeed(ExoTvSeriesPlayerActivity activity) {
        try {
            ExoPlayer player = activity.player;
            if (player != null) {
                // Claiming the forward direction and zeroing the backward offset keeps the two
                // directions from adding up at once.
                activity.forwardSeeking = true;
                activity.backwardOffset = 0;
                // On a direction change the base moves to the backward preview's target if
                // backward skipping was on, so the preview continues from where it was shown.
                // Otherwise the base moves to the real player position.
                if (activity.backwardSeeking) {
                    String message;
                    if (activity.backwardSkipping) {
                        activity.seekBasePosition = activity.backwardTarget;
                        message = "forwardThePlaybackSpeedPlease: if";
                    } else {
                        activity.seekBasePosition = player.getCurrentPosition();
                        message = "forwardThePlaybackSpeedPlease: else";
                    }
                    Log.d("ExoTvSeriesPlayerActivi", message);
                    activity.backwardSeeking = false;
                }
                activity.forwardSkipping = true;
                activity.backwardSkipping = false;
                float speed = activity.playbackSpeed;
                // At 1x the step is 0, so calls leave the target unchanged. From 2x to 32x the
                // step in seconds equals the multiplier. A speed matching none of the six keeps
                // the previous forwardStep.
                if (speed == activity.speed1x) {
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
                // If the seek panel already shows, only its timestamp is refreshed. Otherwise
                // seekHideRunnable is posted 100 ms ahead, seekHidden is cleared and the panel
                // appears.
                if (activity.seekLayout.getVisibility() == View.VISIBLE) {
                    activity.seekShownAt = SystemClock.uptimeMillis();
                } else {
                    activity.seekHidden = false;
                    new Handler().postDelayed(activity.seekHideRunnable, 100L);
                    activity.seekShownAt = SystemClock.uptimeMillis();
                    activity.seekLayout.setVisibility(View.VISIBLE);
                }
                // The offset is in whole seconds and the target is in ms. For example, base 60000
                // with offset 30 gives 90000.
                int offset = activity.forwardOffset += activity.forwardStep;
                long target = activity.seekBasePosition + offset * 1000;
                activity.forwardTarget = target;
                String remaining;
                // A target past the duration pins every label and the bar to the end instead of
                // showing an overshoot. The raw target still stays in forwardTarget.
                if (target > activity.player.getDuration()) {
                    activity.seekText.setText(ProgressCalculator.formatTime(activity.player.getDuration()) + " / "
                            + ProgressCalculator.formatTime(activity.player.getDuration()));
                    activity.timeBar.setPosition(activity.player.getDuration());
                    activity.startDurationText.setText(ProgressCalculator.formatTime(activity.player.getDuration()));
                    remaining = "-00:00:00";
                } else {
                    activity.seekText.setText(ProgressCalculator.formatTime(target) + " / "
                            + ProgressCalculator.formatTime(activity.player.getDuration()));
                    activity.timeBar.setPosition(target);
                    activity.startDurationText.setText(ProgressCalculator.formatTime(target));
                    // The remaining time is shown negative, for example duration 2400000 with
                    // target 600000 gives -00:30:00.
                    remaining = "-" + ProgressCalculator.formatTime(activity.player.getDuration() - target);
                }
                activity.endDurationText.setText(remaining);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of forwardPlaybackSpeed for the backward direction. Each call subtracts the
     * speed-sized step. Example: base 30000 at 8x, four calls give offsets -8, -16, -24 and -32,
     * so the targets are 22000, 14000, 6000 and -2000, and the last one is shown as zero.
     */
    public static void backwardPlaybackSpeed(ExoTvSeriesPlayerActivity activity) {
        try {
            if (activity.player != null) {
                activity.backwardSeeking = true;
                activity.forwardOffset = 0;
                // Switching from forward takes forwardTarget as the base when forward skipping was
                // on, otherwise the player's current position, and then drops the forward flag.
                if (activity.forwardSeeking) {
                    if (activity.forwardSkipping) {
                        activity.seekBasePosition = activity.forwardTarget;
                        Log.d("ExoTvSeriesPlayerActivi",
                                "backwardThePlaybackSpeedPlease: in if " + ProgressCalculator.formatTime(activity.seekBasePosition));
                    } else {
                        Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = activity.player.getCurrentPosition();
                    }
                    activity.forwardSeeking = false;
                }
                activity.forwardSkipping = false;
                activity.backwardSkipping = true;
                float speed = activity.playbackSpeed;
                // The step matches the speed multiplier, with 0 at 1x. An unmatched speed leaves
                // backwardStep unchanged.
                if (speed == activity.speed1x) {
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
                if (activity.seekLayout.getVisibility() == View.VISIBLE) {
                    activity.seekShownAt = SystemClock.uptimeMillis();
                } else {
                    activity.seekHidden = false;
                    new Handler().postDelayed(activity.seekHideRunnable, 100L);
                    activity.seekShownAt = SystemClock.uptimeMillis();
                    activity.seekLayout.setVisibility(View.VISIBLE);
                }
                int offset = activity.backwardOffset -= activity.backwardStep;
                long target = activity.seekBasePosition + offset * 1000;
                activity.backwardTarget = target;
                String remaining;
                // A target at or below zero shows 0:00 and puts the bar at the start. The negative
                // value is still kept in backwardTarget.
                if (target <= 0L) {
                    activity.seekText.setText("0:00 / " + ProgressCalculator.formatTime(activity.player.getDuration()));
                    activity.timeBar.setPosition(0L);
                    activity.startDurationText.setText("00:00:00");
                    remaining = "-00:00:00";
                } else {
                    activity.seekText.setText(ProgressCalculator.formatTime(target) + " / "
                            + ProgressCalculator.formatTime(activity.player.getDuration()));
                    activity.timeBar.setPosition(target);
                    activity.startDurationText.setText(ProgressCalculator.formatTime(target));
                    remaining = "-" + ProgressCalculator.formatTime(activity.player.getDuration() - target);
                }
                activity.endDurationText.setText(remaining);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the label of the season selected on the detail screen and asks fetchSeasonDetails for
     * that season's details. The M3U path uses "Season " plus the EpisodeInfo number, for example
     * Season 3. The other path uses the SeasonInfo name as it is, so that name must have the
     * number after its first space.
     */
    public static void loadSeasonDetails(ExoTvSeriesPlayerActivity activity) {
        try {
            String season;
            if (activity.isM3uSeries) {
                season = "Season " + ((EpisodeInfo) activity.m3uSeasons.get(M3uTvSeriesDetailActivity.selectedSeasonPosition)).first;
            } else {
                // An empty or missing season list ends the call before any request is made.
                Vector entries = ItemRegistry.errors;
                if (entries == null || entries.isEmpty()) {
                    return;
                }
                season = ((SeasonInfo) entries.get(StalkerTvSeriesDetailActivity.seasonIndex)).name;
            }
            activity.fetchSeasonDetails(season);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the current episode to VlcTvSeriesPlayerActivity and finishes this activity. url, vId
     * and description are always sent. Each other extra is sent only if the launching intent had
     * it, and it carries this activity's current value, so episode switches made here are kept. A
     * launching intent without extras throws at the first check, and nothing starts.
     */
    public static void openInVlcPlayer(ExoTvSeriesPlayerActivity activity) {
        try {
            Intent intent = new Intent(activity, VlcTvSeriesPlayerActivity.class);
            intent.putExtra("url", activity.streamUrl);
            intent.putExtra("vId", activity.vodId);
            intent.putExtra("description", "description");
            if (activity.getIntent().getExtras().containsKey("logo")) {
                intent.putExtra("logo", activity.logo);
            }
            if (activity.getIntent().getExtras().containsKey("name")) {
                intent.putExtra("name", activity.itemName);
            }
            if (activity.getIntent().getExtras().containsKey("orgName")) {
                intent.putExtra("orgName", activity.orgName);
            }
            if (activity.getIntent().getExtras().containsKey("vodOrSeries")) {
                intent.putExtra("vodOrSeries", activity.vodOrSeries);
            }
            if (activity.getIntent().getExtras().containsKey("cmd")) {
                intent.putExtra("cmd", activity.command);
            }
            if (activity.getIntent().getExtras().containsKey("epPos")) {
                intent.putExtra("epPos", activity.episodePosition);
            }
            if (activity.getIntent().getExtras().containsKey("series")) {
                intent.putStringArrayListExtra("series", activity.episodeNames);
            }
            if (activity.getIntent().getExtras().containsKey("stalkerSeasonNumber")) {
                intent.putExtra("stalkerSeasonNumber", activity.stalkerSeasonNumber);
            }
            // The focus hint is always reset to natural, whatever hint this launch received.
            if (activity.getIntent().getExtras().containsKey("sFocus")) {
                intent.putExtra("sFocus", "natural");
            }
            if (activity.getIntent().getExtras().containsKey("isM3uSeries")) {
                intent.putExtra("isM3uSeries", activity.isM3uSeries);
            }
            if (activity.getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                intent.putExtra("seasonNameNumberIs", activity.seasonNumber);
            }
            if (activity.getIntent().getExtras().containsKey("mGenre")) {
                intent.putExtra("mGenre", activity.genre);
            }
            if (activity.getIntent().getExtras().containsKey("mYear")) {
                intent.putExtra("mYear", activity.year);
            }
            if (activity.getIntent().getExtras().containsKey("mActor")) {
                intent.putExtra("mActor", activity.actor);
            }
            if (activity.getIntent().getExtras().containsKey("mDirector")) {
                intent.putExtra("mDirector", activity.director);
            }
            if (activity.getIntent().getExtras().containsKey("series_stream_id")) {
                intent.putExtra("series_stream_id", activity.seriesStreamId);
            }
            // finish runs only after startActivity returns, so a failed start leaves this player
            // open.
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each transport icon a ControlKeyListener with its own mode, 0 to 4 from previous to
     * next. The season list uses mode 5 and the time bar mode 6.
     */
    public final void setControlKeyListeners() {
        try {
            prevIcon.setOnKeyListener(new ControlKeyListener(this, 0));
            backwardIcon.setOnKeyListener(new ControlKeyListener(this, 1));
            playPauseIcon.setOnKeyListener(new ControlKeyListener(this, 2));
            forwardIcon.setOnKeyListener(new ControlKeyListener(this, 3));
            nextIcon.setOnKeyListener(new ControlKeyListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the M3U path, an infoPlot that is set and is not "null", empty or n/a is kept, and
     * anything else is replaced by no_information. On the other path infoPlot is always replaced,
     * with stalkerSeries.tag when that is usable and with no_information otherwise.
     */
    public final void fillPlotInfo() {
        try {
            String plot;
            if (isM3uSeries) {
                String current = this.infoPlot;
                if (current != null && !current.equals("null") && !this.infoPlot.isEmpty()
                        && !this.infoPlot.equalsIgnoreCase("n/a")) {
                    return;
                }
                plot = getResources().getString(R.string.no_information);
            } else {
                String seriesPlot = stalkerSeries.tag;
                plot = seriesPlot != null && !seriesPlot.isEmpty() && !stalkerSeries.tag.equalsIgnoreCase("n/a")
                        ? stalkerSeries.tag
                        : getResources().getString(R.string.no_information);
            }
            this.infoPlot = plot;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onChanged() {}

    /**
     * Resets the skip, control and favourite flags for a fresh launch and picks checkInterval.
     * onCreate calls it after binding the views but before reading the extras. Its isM3uSeries
     * false and empty orgName are therefore overwritten by readIntentExtras and by the orgName
     * extra.
     */
    public final void initDefaults() {
        forwardIconPending = true;
        backwardIconPending = true;
        controlsAutoHide = false;
        firstLaunch = true;
        forwardStep = 10;
        backwardStep = 10;
        skipCount = 0;
        forwardOffset = 0;
        backwardOffset = 0;
        forwardSkipping = false;
        backwardSkipping = false;
        controlsEnabled = true;
        orgName = "";
        isActive = true;
        controlsInteractive = false;
        errorCount = 0;
        isM3uSeries = false;
        try {
            // The two string resources are joined and characters are picked at fixed positions up
            // to index 23. The joined text needs at least 24 characters, or charAt throws, the
            // outer catch swallows it, and checkInterval keeps its current value.
            String combined = getString(R.string.plp33) + getString(R.string.plp44);
            // Rebuilds the expected activation code from the shuffled resource characters
            String expected = "" + combined.charAt(18) + combined.charAt(3) + combined.charAt(1) + combined.charAt(11)
                    + combined.charAt(17) + combined.charAt(15) + combined.charAt(13) + combined.charAt(19)
                    + combined.charAt(20) + combined.charAt(6) + combined.charAt(2) + combined.charAt(7)
                    + combined.charAt(22) + combined.charAt(4) + combined.charAt(0) + combined.charAt(8)
                    + combined.charAt(9) + combined.charAt(10) + combined.charAt(5) + combined.charAt(21)
                    + combined.charAt(23) + combined.charAt(12) + combined.charAt(16) + combined.charAt(14);
            String code = "";
            try {
                code = ItemRegistry.activationCode;
            } catch (Exception e) {}
            // A match gives 2000. Any other value, including a null registry field, gives 9000.
            // Both are stored as strings.
            checkInterval = expected.equals(code) ? "2000" : "9000";
        } catch (Exception e) {}
    }

    /**
     * Each press pauses playback, pins the controls, shows the backward icon and moves the speed
     * 1x→2x→4x→8x→16x→32x, then wraps to 2x. Only the step from 1x marks backward speed active and
     * posts backwardSpeedRunnable 300 ms later, so one run starts a single delayed task.
     */
    public final void stepBackwardSpeed() {
        try {
            // The first press after any reset calls resetPlaybackSpeed again, and afterwards only
            // this direction's flag is cleared. After a forward run the backward flag is still
            // set, so switching to backward starts over at 1x and goes to 2x.
            if (backwardSpeedReset) {
                resetPlaybackSpeed();
                backwardSpeedReset = false;
            }
            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            keepControls = true;
            speedIcon.setBackgroundResource(R.drawable.backward_playback);
            float speed = playbackSpeed;
            if (speed == speed1x) {
                setPlaybackSpeed(speed2x);
                backwardSpeedActive = true;
                new Handler().postDelayed(backwardSpeedRunnable, 300L);
            } else if (speed == speed2x) {
                setPlaybackSpeed(speed4x);
            } else if (speed == speed4x) {
                setPlaybackSpeed(speed8x);
            } else if (speed == speed8x) {
                setPlaybackSpeed(speed16x);
            } else if (speed == speed16x) {
                setPlaybackSpeed(speed32x);
            } else if (speed == speed32x) {
                setPlaybackSpeed(speed2x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete2() {}

    public final void stepForwardSpeed() {
        try {
            // Same reset handshake as stepBackwardSpeed. After a backward run the first forward
            // press drops back to 1x before it steps to 2x.
            if (forwardSpeedReset) {
                resetPlaybackSpeed();
                forwardSpeedReset = false;
            }
            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            keepControls = true;
            speedIcon.setBackgroundResource(R.drawable.forward_playback);
            float speed = playbackSpeed;
            if (speed == speed1x) {
                setPlaybackSpeed(speed2x);
                forwardSpeedActive = true;
                new Handler().postDelayed(forwardSpeedRunnable, 300L);
            } else if (speed == speed2x) {
                setPlaybackSpeed(speed4x);
            } else if (speed == speed4x) {
                setPlaybackSpeed(speed8x);
            } else if (speed == speed8x) {
                setPlaybackSpeed(speed16x);
            } else if (speed == speed16x) {
                setPlaybackSpeed(speed32x);
            } else if (speed == speed32x) {
                setPlaybackSpeed(speed2x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the speed and shows its label, for example " x 8" for 8.0. A value that matches none
     * of the six speeds is stored but returns before the label changes. Without a player nothing
     * is stored at all.
     */
    public final void setPlaybackSpeed(float speed) {
        if (player != null) {
            playbackSpeed = speed;
            // Returning to 1x shows " x 1" and schedules an EpisodeHolder 1500 ms later, rather
            // than hiding the indicator here.
            if (speed == speed1x) {
                speedText.setText(" x 1");
                new Handler().postDelayed(new EpisodeHolder(this, 2), 1500L);
            } else {
                String label;
                if (speed == speed2x) {
                    label = " x 2";
                } else if (speed == speed4x) {
                    label = " x 4";
                } else if (speed == speed8x) {
                    label = " x 8";
                } else if (speed == speed16x) {
                    label = " x 16";
                } else if (speed == speed32x) {
                    label = " x 32";
                } else {
                    return;
                }
                // Any speed other than 1x marks speedAtNormal false and shows the icon and label
                // together.
                speedAtNormal = false;
                speedText.setText(label);
                showSpeedIndicator();
            }
        }
    }

    /**
     * Writes the default caption colours, size and edge to SubtitleColors only once. The
     * IsSubtitleSet marker stops later launches from overwriting stored values. Eight-digit
     * colours are ARGB, so the background and window defaults have zero alpha.
     */
    public final void initSubtitlePrefs() {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            if (!sharedPreferences.getString("IsSubtitleSet", "").equals("good")) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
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
    }

    /**
     * Opens EpisodeInfoDialog for the episode selected in episodesGrid, or with an empty label
     * when nothing usable is selected. The name-based path passes the episode name and
     * AppConfig.stalkerSeason as they are. The M3U path passes the episodeNumber and "Season "
     * plus AppConfig.m3uSeason, for example Season 2.
     */
    public final void showEpisodeDetails() {
        try {
            String episode = "";
            if (!isM3uSeries) {
                ArrayList names = this.dialogEpisodeNames;
                String selected;
                // A selected position of -1 means no selection. The list must also be non-empty
                // and hold an entry at that index, or an empty label is used.
                if (episodesGrid != null && episodesGrid.getSelectedPosition() != -1 && names != null && !names.isEmpty()
                        && this.dialogEpisodeNames.get(episodesGrid.getSelectedPosition()) != null) {
                    selected = (String) this.dialogEpisodeNames.get(episodesGrid.getSelectedPosition());
                } else {
                    selected = "";
                }
                new EpisodeInfoDialog().show(this, isActive, mediaType, language, selected, "" + AppConfig.stalkerSeason);
                return;
            }
            // Without a selection, or when the selected episode has no episodeNumber, the M3U
            // dialog opens with an empty episode label.
            if (episodesGrid != null && episodesGrid.getSelectedPosition() != -1) {
                Vector episodes = this.dialogM3uEpisodes;
                if (episodes != null && !episodes.isEmpty() && episodes.get(episodesGrid.getSelectedPosition()) != null
                        && ((SeriesEpisode) episodes.get(episodesGrid.getSelectedPosition())).episodeNumber != null) {
                    episode = ((SeriesEpisode) episodes.get(episodesGrid.getSelectedPosition())).episodeNumber;
                }
            }
            new EpisodeInfoDialog().show(this, isActive, mediaType, language, episode, "Season " + AppConfig.m3uSeason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks what to do after an episode ends. Next goes to EpisodeEndClickListener mode 0 with the
     * nextAvailable and autoNext flags, and Watch again goes to PlayerDialogClickListener mode 2.
     * Each window step has its own try, so a failed background or layout change still lets the
     * dialog show.
     */
    public final void showEpisodeEndDialog(ExoTvSeriesPlayerActivity activity, boolean nextAvailable, boolean autoNext) {
        try {
            Dialog dialog = new Dialog(activity);
            View view;
            // AppConfig.isPlaying picks the TV layout here, as it also does in onCreate and
            // showExitDialog.
            if (AppConfig.isPlaying) {
                view = LayoutInflater.from(activity).inflate(R.layout.episode_end_player_dialog_tv, null);
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.episode_end_player_dialog, null);
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Button nextButton = (Button) view.findViewById(R.id.dialog_next);
            Button watchAgainButton = (Button) view.findViewById(R.id.dialog_watch_again);
            dialog.setCancelable(true);
            nextButton.setOnClickListener(new EpisodeEndClickListener(this, dialog, autoNext, nextAvailable, 0));
            watchAgainButton.setOnClickListener(new PlayerDialogClickListener(this, dialog, 2));
            try {
                // Multiplying by 1 keeps the full display size, so the dialog covers the whole
                // screen.
                int width = activity.getResources().getDisplayMetrics().widthPixels * 1;
                int height = activity.getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSpeedIndicator() {
        try {
            speedIcon.setVisibility(View.VISIBLE);
            speedText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exit confirmation sized to the full display. OK and cancel map to PlayerDialogClickListener modes
     * 0 and 1.
     */
    public final void showExitDialog() {
        try {
            Dialog dialog = new Dialog(this);
            View view;
            // The same AppConfig.isPlaying switch as the content view picks between the TV and
            // standard exit layouts.
            if (AppConfig.isPlaying) {
                view = getLayoutInflater().inflate(R.layout.new_exit_series_player_dialog_tv_1, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.new_exit_series_player_dialog, null);
            }
            Button okButton = (Button) view.findViewById(R.id.exit_ok_button);
            Button cancelButton = (Button) view.findViewById(R.id.exit_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            okButton.setOnClickListener(new PlayerDialogClickListener(this, dialog, 0));
            cancelButton.setOnClickListener(new PlayerDialogClickListener(this, dialog, 1));
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the label on spaces and uses the second token as the season number in the
     * season-details path, together with mediaType, tmdbMediaId and language. For example, Season
     * 4 gives 4. A label without a space throws, and the plain list is shown through
     * loadDefaultContent.
     */
    public final void fetchSeasonDetails(String season) {
        try {
            String[] parts = season.split(" ");
            String portal = AppConfig.portalName;
            fetchEpisodesDetail("https://media-info.example/mdb/api/v3/media/" + mediaType + "/" + tmdbMediaId
                    + "/season/" + parts[1] + "?iso_code=" + language, season);
        } catch (Exception e) {
            loadDefaultContent("Exception catch");
            e.printStackTrace();
        }
    }

    /**
     * On the M3U path only, copies the genre, year, actor and director extras. Missing keys keep
     * the empty strings set by the constructor. relaunchForM3uEpisode and openInVlcPlayer pass
     * these values on.
     */
    public final void readMetaExtras() {
        try {
            if (isM3uSeries) {
                if (getIntent().getExtras().containsKey("mGenre")) {
                    genre = getIntent().getExtras().getString("mGenre");
                }
                if (getIntent().getExtras().containsKey("mYear")) {
                    year = getIntent().getExtras().getString("mYear");
                }
                if (getIntent().getExtras().containsKey("mActor")) {
                    actor = getIntent().getExtras().getString("mActor");
                }
                if (getIntent().getExtras().containsKey("mDirector")) {
                    director = getIntent().getExtras().getString("mDirector");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the controls or extends how long they stay, depending on their state. With the
     * controls visible and the player paused, the controls are pinned and nothing is scheduled.
     * With a hide already posted, only the timestamp moves. Otherwise the controls appear and a
     * hide is posted.
     */
    public final void showPlayerControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            ExoPlayer current = this.player;
            if (current != null && !current.isPlaying()) {
                keepControls = true;
                return;
            }
        }
        // Refreshing controlsShownAt instead of posting again means at most one
        // controlsHideRunnable is posted per showing of the controls.
        if (controlsLayout.getVisibility() == View.VISIBLE && controlsAutoHide) {
            controlsShownAt = SystemClock.uptimeMillis();
        } else {
            // keepControls is cleared and auto-hide is armed before the runnable is posted 200 ms
            // ahead and the layout is made visible.
            keepControls = false;
            controlsAutoHide = true;
            new Handler().postDelayed(controlsHideRunnable, 200L);
            controlsShownAt = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A groupIndex of -1 clears the overrides for that renderer and returns to automatic
     * selection. Any other index forces track 0 of that group. For example, groupIndex 2 on
     * renderer 1 pins the first track of the third group.
     */
    public final void selectTrack(int groupIndex, TrackGroupArray groups, int rendererIndex) {
        if (groupIndex == -1) {
            DefaultTrackSelector chooser = this.trackChooser;
            DefaultTrackSelector.Parameters.Builder builder = chooser.buildUponParameters();
            builder.clearSelectionOverrides(rendererIndex);
            chooser.setParameters(builder);
        } else {
            // The override names one track, index 0. The trailing 0 is the selection reason passed
            // to ExoPlayer.
            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{0}, 0);
            DefaultTrackSelector chooser = this.trackChooser;
            DefaultTrackSelector.Parameters.Builder builder = chooser.buildUponParameters();
            builder.setSelectionOverride(rendererIndex, groups, override);
            chooser.setParameters(builder);
        }
    }

    /**
     * Lists the option codes 0 to 4 in the order of ExoPlayer's resize modes: fit, fixed width,
     * fixed height, fill and zoom. A list index can therefore be passed straight to setResizeMode.
     */
    public final void initScreenSizeTypes() {
        Vector types = this.screenSizeTypes;
        try {
            types.clear();
            types.add(Integer.valueOf(0));
            types.add(Integer.valueOf(1));
            types.add(Integer.valueOf(2));
            types.add(Integer.valueOf(3));
            types.add(Integer.valueOf(4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the OkHttp builder to the platform's default X509 trust manager through a TLS context.
     * The play methods call it only for https URLs.
     */
    public final void applySslConfig(OkHttpClient.Builder clientBuilder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            X509TrustManager platformTrustManager = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    platformTrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            // If no X509 trust manager is found, the builder is left unchanged and keeps its own
            // default.
            if (platformTrustManager == null) {
                return;
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new X509TrustManager[]{platformTrustManager}, new SecureRandom());
            clientBuilder.sslSocketFactory(context.getSocketFactory(), platformTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one backward jump to the preview, shows the controls and the seek panel, and clears
     * both speed modes. Like skipForward, it only updates backwardTarget, the bar and the labels.
     * Example: jump setting 3 gives a 30 s step, and from base 600000 two presses give offsets -30
     * and -60, so the targets are 570000 and 540000.
     */
    public final void skipBackward() {
        try {
            backwardSeeking = true;
            forwardOffset = 0;
            // On a direction change the base comes from forwardTarget if forward skipping was on,
            // otherwise from the player's current position.
            if (forwardSeeking) {
                if (forwardSkipping) {
                    seekBasePosition = forwardTarget;
                    Log.d("ExoTvSeriesPlayerActivi",
                            "backwardThePlaybackSpeedPlease: in if " + ProgressCalculator.formatTime(seekBasePosition));
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = player.getCurrentPosition();
                }
                forwardSeeking = false;
            }
            forwardSkipping = false;
            backwardSkipping = true;
            forwardSpeedActive = false;
            backwardSpeedActive = false;
            showPlayerControls();
            int interval = jumpIntervalPosition;
            if (interval == 0) {
                // Repeated presses within the window jump further each time
                if (SystemClock.elapsedRealtime() - this.lastSkipTime < skipAccelerationWindow) {
                    int count = this.skipCount;
                    // Worked run with presses less than 500 ms apart: skipCount is read before it
                    // is incremented, so presses 1 to 6 step 10 s, presses 7 to 11 step 30 s,
                    // presses 12 to 21 step 60 s and later presses step 120 s. A gap of 500 ms or
                    // more restarts the run at 10 s with the count reset.
                    if (count >= 0 && count <= 5) {
                        this.backwardStep = 10;
                    } else if (count >= 5 && count <= 10) {
                        this.backwardStep = 30;
                    } else if (count >= 11 && count <= 20) {
                        this.backwardStep = 60;
                    } else {
                        this.backwardStep = 120;
                    }
                } else {
                    this.backwardStep = 10;
                    this.skipCount = 0;
                }
                // The count and timestamp are shared with skipForward, so quickly alternating
                // directions keeps growing the step.
                this.skipCount++;
                this.lastSkipTime = SystemClock.elapsedRealtime();
            } else if (interval == 1) {
                this.backwardStep = 5;
            } else if (interval == 2) {
                this.backwardStep = 10;
            } else if (interval == 3) {
                this.backwardStep = 30;
            } else if (interval == 4) {
                this.backwardStep = 60;
            } else if (interval == 5) {
                this.backwardStep = 180;
            } else if (interval == 6) {
                this.backwardStep = 300;
            } else if (interval == 7) {
                this.backwardStep = 600;
            }
            if (seekLayout.getVisibility() == View.VISIBLE) {
                seekShownAt = SystemClock.uptimeMillis();
            } else {
                seekHidden = false;
                new Handler().postDelayed(seekHideRunnable, 100L);
                seekShownAt = SystemClock.uptimeMillis();
                seekLayout.setVisibility(View.VISIBLE);
            }
            // Steps add up across presses. For example, three 10 s presses give offsets -10, -20
            // and -30, all measured from the same base.
            int offset = backwardOffset -= this.backwardStep;
            long target = seekBasePosition + offset * 1000;
            backwardTarget = target;
            String remaining = "-00:00:00";
            // Results at or below zero show the start. The remaining time keeps its initial
            // -00:00:00 only in that case.
            if (target <= 0L) {
                seekText.setText("0:00 / " + ProgressCalculator.formatTime(player.getDuration()));
                timeBar.setPosition(0L);
                startDurationText.setText("00:00:00");
            } else {
                seekText.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                timeBar.setPosition(target);
                startDurationText.setText(ProgressCalculator.formatTime(target));
                remaining = "-" + ProgressCalculator.formatTime(player.getDuration() - target);
            }
            endDurationText.setText(remaining);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the last watched season and episode for the series name in the M3U history. An
     * existing name is updated and a new one is added. A null database is skipped without a
     * message.
     */
    public final void saveM3uResume(String name, String season, String episode) {
        try {
            HistoryDatabase db = m3uResumeDb;
            if (db != null) {
                if (db.hasSeries(name)) {
                    Log.d("ExoTvSeriesPlayerActivi", "update please..." + name + " " + season + " " + episode);
                    m3uResumeDb.updateSeries(name, season, episode);
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "add please..." + name + " " + season + " " + episode);
                    m3uResumeDb.addSeries(name, season, episode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading gif only once episodesDialog has been created.
     */
    public final void hideLoadingGif() {
        try {
            if (episodesDialog != null) {
                View gif = this.loadingGif;
                if (gif != null) {
                    gif.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as saveM3uResume but with the history store used by the name-based path.
     */
    public final void saveStalkerResume(String name, String season, String episode) {
        try {
            HistoryDatabase db = stalkerResumeDb;
            if (db != null) {
                if (db.hasSeries(name)) {
                    Log.d("ExoTvSeriesPlayerActivi", "update please..." + name + " " + season + " " + episode);
                    stalkerResumeDb.updateSeries(name, season, episode);
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "add please..." + name + " " + season + " " + episode);
                    stalkerResumeDb.addSeries(name, season, episode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test against a fixed list of markers. For example, Drama 18+
     * matches, and Adulting also matches because it contains adult. A null category throws inside
     * the try, and the method returns false.
     */
    public final boolean isAdultContent(String category) {
        try {
            return category.toLowerCase().contains("adults") || category.toLowerCase().contains("adult")
                    || category.toLowerCase().contains("xxx") || category.toLowerCase().contains("18+")
                    || category.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Re-applies the aspect option saved as selectedSeasonSize's name under selectedScreenSize,
     * default Fit To Screen, by matching each option's code to its display name. Example: a saved
     * Fill The Screen matches at index 3, so resize mode 3 is applied, option 3 is marked 3, the
     * others are marked -1 and screenSizeIndex becomes 3. onCreate must fill screenSizeOptions
     * first, or the loop exits immediately.
     */
    public final void restoreScreenSize() {
        Context applicationContext = getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        Vector options = this.screenSizeOptions;
        int index = 0;
        AspectRatioItem option;
        while (true) {
            if (index >= options.size()) {
                // If no name matches, every option has been visited, each one marked 0, and resize
                // mode 0 is left in place. screenSizeIndex keeps its previous value.
                return;
            }
            option = (AspectRatioItem) options.get(index);
            int type = option.size;
            String name = type == 0 ? "Fit To Screen"
                    : type == 1 ? "Fixed Width"
                    : type == 2 ? "Fixed Height" : type == 3 ? "Fill The Screen" : type == 4 ? "Zoom The Screen" : "";
            if (name.equals(sharedPreferences.getString("selectedScreenSize", "Fit To Screen"))) {
                break;
            }
            // Each option passed over before the match resets the resize mode to 0 and marks that
            // option 0. The match then overrides both.
            playerView.setResizeMode(0);
            option.index = 0;
            index++;
        }
        // The loop index is used directly as the resize mode, which holds only while the codes in
        // screenSizeOptions stay in the order 0 to 4.
        playerView.setResizeMode(index);
        option.index = index;
        for (int i = 0; i < options.size(); i++) {
            AspectRatioItem other = (AspectRatioItem) options.get(i);
            if (i != index) {
                other.index = -1;
            }
        }
        screenSizeIndex = index;
    }

    /**
     * Removes focusability from the transport icons at the start of a skip, so none of them can
     * take focus while the preview runs.
     */
    public final void disableControlFocus() {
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
     * Requests series metadata for the info panel. The request appends the tmdbId, language,
     * release year and the URL-encoded title to the given base. Example: tmdbId 1234, language en,
     * year 2011 and title My Show append 1234&iso_code=en&year=2011&q=My+Show. Adult categories,
     * and any failure before the request is queued, call fillMissingInfo instead of sending.
     */
    public final void searchTmdb(String url, String title) {
        try {
            String releaseYear = "";
            infoTitle = "";
            infoYear = "";
            infoRating = "";
            infoPlot = "";
            // On the M3U path a null AppCache.currentSeries leaves the base URL unchanged, and the
            // request still goes out with it.
            if (isM3uSeries) {
                VodItem2 info = AppCache.currentSeries;
                if (info != null) {
                    String category = info.categoryName;
                    if (category != null && isAdultContent(category)) {
                        fillMissingInfo();
                        return;
                    }
                    try {
                        // A release date of No Information sends an empty year parameter.
                        if (!AppCache.currentSeries.releaseDate.equals("No Information")) {
                            releaseYear = AppCache.currentSeries.releaseDate;
                        }
                        try {
                            url = url + AppCache.currentSeries.tmdbId + "&iso_code=" + language + "&year=" + releaseYear
                                    + "&q=" + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                        } catch (Exception e) {
                            url = url + AppCache.currentSeries.tmdbId + "&iso_code=" + language + "&year=" + releaseYear
                                    + "&q=" + URLEncoder.encode(title, "UTF-8");
                        }
                    } catch (Exception e) {
                        url = url + title;
                        e.printStackTrace();
                    }
                }
            } else {
                String category = stalkerSeries.genreName;
                if (category != null && isAdultContent(category)) {
                    fillMissingInfo();
                    return;
                }
                try {
                    if (!stalkerSeries.year.equals("No Information")) {
                        releaseYear = stalkerSeries.year;
                    }
                    try {
                        url = url + stalkerSeries.tmdbId + "&iso_code=" + language + "&year=" + releaseYear + "&q="
                                + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                    } catch (Exception e) {
                        url = url + stalkerSeries.tmdbId + "&iso_code=" + language + "&year=" + releaseYear + "&q="
                                + URLEncoder.encode(title, "UTF-8");
                    }
                } catch (Exception e) {
                    url = url + title;
                    e.printStackTrace();
                }
            }
            String requestUrl = url;
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            Request request = new TmdbRequest(this, requestUrl, new TvSeriesAdapter(this, 6),
                    new TvSeriesAdapter(this, 7), 2);
            // 5000 ms timeout with no retry and no cache. TvSeriesAdapter modes 6 and 7 receive
            // the response and the error, and TmdbRequest gets mode 2.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            fillMissingInfo();
        }
    }

    /**
     * The shared request queue is created on first use. It allows 6000 ms with one retry and no cache, and
     * failures go to ResponseHandler 3.
     */
    public final void fetchEpisodesDetail(String url, String season) {
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            RequestQueue queue = requestQueue;
            // The season label travels with the request into ResponseDispatcher mode 0, and
            // TvSeriesAdapter mode 3 takes the failures.
            Request request = new TmdbRequest(this, url, new ResponseDispatcher(0, this, season),
                    new TvSeriesAdapter(this, 3), 1);
            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            loadDefaultContent("fetchEpisodesDetailVolley outer catch");
            e.printStackTrace();
        }
    }

    /**
     * Builds the same query as searchTmdb, but without the adult check or the info reset. It uses
     * TvSeriesAdapter modes 1 and 2, TmdbRequest mode 0 and the retry and cache defaults of
     * Volley. A null series object leaves the base URL unchanged, and if queueing fails,
     * loadNonTmdbContent shows the plain list.
     */
    public final void searchSeriesInfo(String url, String title) {
        try {
            String releaseYear = "";
            if (isM3uSeries) {
                VodItem2 info = AppCache.currentSeries;
                if (info != null) {
                    if (!info.releaseDate.equals("No Information")) {
                        releaseYear = AppCache.currentSeries.releaseDate;
                    }
                    try {
                        url = url + AppCache.currentSeries.tmdbId + "&iso_code=" + language + "&year=" + releaseYear
                                + "&q=" + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                    } catch (Exception e) {
                        url = url + AppCache.currentSeries.tmdbId + "&iso_code=" + language + "&year=" + releaseYear
                                + "&q=" + URLEncoder.encode(title, "UTF-8");
                    }
                }
            } else {
                EpisodeInfo2 series = stalkerSeries;
                if (series != null) {
                    if (!series.year.equals("No Information")) {
                        releaseYear = stalkerSeries.year;
                    }
                    try {
                        url = url + stalkerSeries.tmdbId + "&iso_code=" + language + "&year=" + releaseYear + "&q="
                                + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                    } catch (Exception e) {
                        url = url + stalkerSeries.tmdbId + "&iso_code=" + language + "&year=" + releaseYear + "&q="
                                + URLEncoder.encode(title, "UTF-8");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while building the query, such as a null year, appends only the raw
            // title to whatever the URL held at that moment.
            url = url + title;
            e.printStackTrace();
        }
        String requestUrl = url;
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            TmdbRequest request = new TmdbRequest(this, requestUrl, new TvSeriesAdapter(this, 1),
                    new TvSeriesAdapter(this, 2), 0);
            requestQueue.add(request);
        } catch (Exception e) {
            loadNonTmdbContent("outer catch");
            e.printStackTrace();
        }
    }

    /**
     * Adds one forward jump to the preview, using the same step rules and shared run counter as
     * skipBackward. Example: base 300000 with the 60 s fixed setting, two presses give offsets 60
     * and 120, so the targets are 360000 and 420000.
     */
    public final void skipForward() {
        try {
            forwardSeeking = true;
            backwardOffset = 0;
            // On a direction change the base comes from backwardTarget if backward skipping was
            // on, otherwise from the player's current position.
            if (backwardSeeking) {
                String message;
                if (backwardSkipping) {
                    seekBasePosition = backwardTarget;
                    message = "forwardThePlaybackSpeedPlease: if";
                } else {
                    seekBasePosition = player.getCurrentPosition();
                    message = "forwardThePlaybackSpeedPlease: else";
                }
                Log.d("ExoTvSeriesPlayerActivi", message);
                backwardSeeking = false;
            }
            forwardSkipping = true;
            backwardSkipping = false;
            forwardSpeedActive = false;
            backwardSpeedActive = false;
            showPlayerControls();
            int interval = jumpIntervalPosition;
            if (interval == 0) {
                // Repeated presses within the window jump further each time
                if (SystemClock.elapsedRealtime() - this.lastSkipTime < skipAccelerationWindow) {
                    int count = this.skipCount;
                    if (count >= 0 && count <= 5) {
                        forwardStep = 10;
                    } else if (count >= 5 && count <= 10) {
                        forwardStep = 30;
                    } else if (count >= 11 && count <= 20) {
                        forwardStep = 60;
                    } else {
                        forwardStep = 120;
                    }
                } else {
                    forwardStep = 10;
                    this.skipCount = 0;
                }
                this.skipCount++;
                this.lastSkipTime = SystemClock.elapsedRealtime();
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
            if (seekLayout.getVisibility() == View.VISIBLE) {
                seekShownAt = SystemClock.uptimeMillis();
            } else {
                seekHidden = false;
                new Handler().postDelayed(seekHideRunnable, 100L);
                seekShownAt = SystemClock.uptimeMillis();
                seekLayout.setVisibility(View.VISIBLE);
            }
            // forwardOffset keeps growing over presses until a backward skip or speed step resets
            // it.
            int offset = forwardOffset += forwardStep;
            long target = seekBasePosition + offset * 1000;
            forwardTarget = target;
            // An in-range target shows its position and returns early. Past the duration the
            // labels pin to the end with zero remaining.
            if (target <= player.getDuration()) {
                seekText.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                timeBar.setPosition(target);
                startDurationText.setText(ProgressCalculator.formatTime(target));
                endDurationText.setText("-" + ProgressCalculator.formatTime(player.getDuration() - target));
                return;
            }
            seekText.setText(ProgressCalculator.formatTime(player.getDuration()) + " / "
                    + ProgressCalculator.formatTime(player.getDuration()));
            timeBar.setPosition(player.getDuration());
            startDurationText.setText(ProgressCalculator.formatTime(player.getDuration()));
            endDurationText.setText("-00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the episode navigation extras. cmd, the season and series each fill both the playing
     * copy and the dialog copy, and the season values are also published to AppConfig for
     * showEpisodeDetails. Missing keys keep earlier values. A launch without extras throws at the
     * first lookup and leaves all defaults.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent().getExtras().containsKey("cmd")) {
                command = getIntent().getExtras().getString("cmd");
                dialogCommand = getIntent().getExtras().getString("cmd");
            }
            if (getIntent().getExtras().containsKey("epPos")) {
                episodePosition = getIntent().getExtras().getInt("epPos");
            }
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                seasonNumber = getIntent().getExtras().getInt("seasonNameNumberIs");
                // seasonNumber, dialogSeasonNumber and AppConfig.m3uSeason all start from the same
                // extra. Later, only the dialog path can move them apart.
                AppConfig.m3uSeason = dialogSeasonNumber = getIntent().getExtras().getInt("seasonNameNumberIs");
            }
            if (getIntent().getExtras().containsKey("stalkerSeasonNumber")) {
                stalkerSeasonNumber = getIntent().getExtras().getString("stalkerSeasonNumber");
                AppConfig.stalkerSeason = dialogStalkerSeason = getIntent().getExtras().getString("stalkerSeasonNumber");
            }
            if (getIntent().getExtras().containsKey("series")) {
                // Two separate lookups are made, so the list used for next and previous and the
                // dialog list are two different objects.
                episodeNames = getIntent().getExtras().getStringArrayList("series");
                dialogEpisodeNames = getIntent().getExtras().getStringArrayList("series");
            }
            if (getIntent().getExtras().containsKey("isM3uSeries")) {
                isM3uSeries = getIntent().getExtras().getBoolean("isM3uSeries");
            }
            if (getIntent().getExtras().containsKey("series_stream_id")) {
                seriesStreamId = getIntent().getExtras().getString("series_stream_id");
            }
            if (getIntent().getExtras().containsKey("seasonNo")) {
                getIntent().getExtras().getInt("seasonNo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onEpisodeInfoRequested() {
        try {
            showEpisodeDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the M3U path, copies every episode of the season numbered seasonNumber from
     * AppCache.seasons into both episode lists, then rebuilds m3uSeasons with one EpisodeInfo per
     * season key and its episode count. Example: keys 1, 2 and 3 with seasonNumber 2 copy season
     * 2's episodes twice and list three seasons.
     */
    public final void loadM3uEpisodes() {
        try {
            if (!isM3uSeries) {
                return;
            }
            Vector episodes = this.m3uEpisodes;
            episodes.clear();
            Vector dialogEpisodes = this.dialogM3uEpisodes;
            dialogEpisodes.clear();
            // The lookup uses the season number itself as the map key, not a list position. A
            // missing season returns null, and the loop throws, which leaves both episode lists
            // empty.
            SeasonData season = (SeasonData) AppCache.seasons.get(seasonNumber);
            for (int i = 0; i < season.episodes.size(); i++) {
                Vector seasonEpisodes = season.episodes;
                episodes.add((SeriesEpisode) seasonEpisodes.get(i));
                dialogEpisodes.add((SeriesEpisode) seasonEpisodes.get(i));
            }
            Vector seasons = this.m3uSeasons;
            seasons.clear();
            // Seasons are added in the map's key order. setupSeasonList sorts m3uSeasons before
            // showing it.
            for (Integer key : (Set<Integer>) AppCache.seasons.keySet()) {
                int number = key;
                seasons.add(new EpisodeInfo(number, ((SeasonData) AppCache.seasons.get(Integer.valueOf(number))).episodeCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideSpeedIndicator() {
        try {
            speedIcon.setVisibility(View.GONE);
            speedText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the track chooser, renderers and player, then attaches the player to the view.
     * Extension renderer mode 2 is used only when both the argument and the HW_DECODER_PLAYER preference are
     * false; either one being true selects 1.
     */
    public final void initPlayer(boolean hardwareDecoding) {
        AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
        this.trackChooser = new DefaultTrackSelector(this, selectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory renderers;
        // The two branches differ only in the extension renderer mode: 2 is ExoPlayer's
        // prefer-extensions mode and 1 is on. Either branch uses the passthrough factory when
        // AUDIO_PASS is set.
        if (!hardwareDecoding && !hardwareDecoder) {
            if (audioPassthrough) {
                renderers = new AudioPassthroughRenderersFactory(this);
            } else {
                renderers = new DefaultRenderersFactory(this);
            }
            renderers.setExtensionRendererMode(2);
        } else {
            if (audioPassthrough) {
                renderers = new AudioPassthroughRenderersFactory(this);
            } else {
                renderers = new DefaultRenderersFactory(this);
            }
            renderers.setExtensionRendererMode(1);
        }
        // The watchdog is posted before the player is built and runs 9500 ms later. releasePlayer
        // cancels it, so every rebuild restarts the countdown.
        watchdogHandler.postDelayed(watchdogRunnable, 9500L);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderers);
        DefaultTrackSelector chooser = this.trackChooser;
        // The builder is given the track chooser and load control, then builds the player.
        Objects.requireNonNull(chooser);
        builder.setTrackSelector(chooser);
        builder.setLoadControl(loadControl);
        // The new player is stored in the field before the view is bound. The play methods then
        // use this.player to set the source.
        ExoPlayer created = player = builder.build();
        playerView.setPlayer(created);
        // Resize mode 0 is fit. onCreate's restoreScreenSize runs after the first playStream and
        // may change it, but each later rebuild, such as from onRestart, goes back to 0.
        playerView.setResizeMode(0);
        // prepare runs before any source is set. The play methods attach the source right after
        // this returns.
        player.prepare();
        player.addListener(new ActivityHolder(this, 4));
    }

    /** A season switch that failed falls back to the plain episode list. */
    public final void handleError() {
        loadDefaultContent("season change error");
    }

    /**
     * Shows the episode grid without fetched details. It clears episodeDetails, uses the series
     * logo or an empty string for the rows, builds the M3U or name-based adapter, and selects
     * either the playing episode with focus on the first build or row 0 on later builds.
     */
    public final void loadDefaultContent(String reason) {
        try {
            hideLoadingGif();
            Log.d("ExoTvSeriesPlayerActivi", "loadDefaultContentPlease: ".concat(reason));
            HashMap details = episodeDetails;
            details.clear();
            String currentLogo = this.logo;
            // A null or empty logo becomes an empty string, so the adapters always receive a
            // non-null value.
            String logoUrl = currentLogo != null && !currentLogo.isEmpty() ? this.logo : "";
            episodeLogo = logoUrl;
            RecyclerView.Adapter adapter;
            if (isM3uSeries) {
                EpisodesAdapter m3uAdapter = new EpisodesAdapter(this, this.dialogM3uEpisodes, this, logoUrl, this,
                        episodePosition, seasonNumber, orgName, this, this, details, this);
                adapter = m3uAdapter;
                m3uEpisodeAdapter = m3uAdapter;
            } else {
                EpisodeAdapter4 stalkerAdapter = new EpisodeAdapter4(this, dialogEpisodeNames, this,
                        logoUrl, this, episodePosition, stalkerSeasonNumber, orgName, this, this, details, this);
                adapter = stalkerAdapter;
                stalkerEpisodeAdapter = stalkerAdapter;
            }
            episodesGrid.setAdapter(adapter);
            // After the first build focusPlayingEpisode is cleared, so a later rebuild, for
            // example after changing season, selects row 0 without taking focus.
            if (focusPlayingEpisode) {
                episodesGrid.setSelectedPositionSmooth(episodePosition);
                episodesGrid.requestFocus();
            } else {
                episodesGrid.setSelectedPositionSmooth(0);
            }
            focusPlayingEpisode = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as loadDefaultContent. Only the log tag differs: this one follows a failed series
     * search, while loadDefaultContent follows a failed season fetch or season change.
     */
    public final void loadNonTmdbContent(String reason) {
        try {
            hideLoadingGif();
            Log.d("ExoTvSeriesPlayerActivi", "loadNonTmdbContent: ".concat(reason));
            HashMap details = episodeDetails;
            details.clear();
            String currentLogo = this.logo;
            String logoUrl = currentLogo != null && !currentLogo.isEmpty() ? this.logo : "";
            episodeLogo = logoUrl;
            RecyclerView.Adapter adapter;
            if (isM3uSeries) {
                EpisodesAdapter m3uAdapter = new EpisodesAdapter(this, this.dialogM3uEpisodes, this, logoUrl, this,
                        episodePosition, seasonNumber, orgName, this, this, details, this);
                adapter = m3uAdapter;
                m3uEpisodeAdapter = m3uAdapter;
            } else {
                EpisodeAdapter4 stalkerAdapter = new EpisodeAdapter4(this, dialogEpisodeNames, this,
                        logoUrl, this, episodePosition, stalkerSeasonNumber, orgName, this, this, details, this);
                adapter = stalkerAdapter;
                stalkerEpisodeAdapter = stalkerAdapter;
            }
            episodesGrid.setAdapter(adapter);
            if (focusPlayingEpisode) {
                episodesGrid.setSelectedPositionSmooth(episodePosition);
                episodesGrid.requestFocus();
            } else {
                episodesGrid.setSelectedPositionSmooth(0);
            }
            focusPlayingEpisode = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the M3U path, sorts m3uSeasons in place with SeasonComparator mode 0 and shows it. The
     * other path shows ItemRegistry.errors. The selection comes from the detail screen's static
     * index, and a later loadSeasonDetails reads the sorted vector with that same index.
     */
    public final void setupSeasonList() {
        Vector seasons = this.m3uSeasons;
        try {
            int selection;
            if (isM3uSeries) {
                // Sorting happens in place, so the vector seen by loadSeasonDetails is the sorted
                // one.
                Collections.sort(seasons, new SeasonComparator(0));
                ItemListAdapter adapter = m3uSeasonAdapter = new ItemListAdapter(this, seasons, 12, 0);
                seasonList.setAdapter(adapter);
                selection = M3uTvSeriesDetailActivity.selectedSeasonPosition;
            } else {
                ItemListAdapter adapter = stalkerSeasonAdapter = new ItemListAdapter(this, ItemRegistry.errors, 14, 0);
                seasonList.setAdapter(adapter);
                selection = StalkerTvSeriesDetailActivity.seasonIndex;
            }
            // The season list's listeners share mode 4 for selection and item click,
            // FocusChangeHandler2 mode 1 and ControlKeyListener mode 5.
            seasonList.setSelection(selection);
            seasonList.setOnItemSelectedListener(new ItemSelectListener(4, this));
            seasonList.setOnItemClickListener(new ItemClickDispatcher(4, this));
            seasonList.setOnFocusChangeListener(new FocusChangeHandler2(this, 1));
            seasonList.setOnKeyListener(new ControlKeyListener(this, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh() {}

    /**
     * Flips the favourite state by comparing favouriteLabel with the add_fav text, not by asking
     * the database. M3U keys are lastToken plus seriesStreamId in DatabaseHelper2. The other path
     * stores the series object under lastToken in FavoriteTvDatabase and refuses categories whose
     * locked value is 1. A missing database, series or category returns without a toast.
     */
    public final void toggleFavourite() {
        try {
            Toast toast;
            if (isM3uSeries) {
                if (m3uFavouritesDb == null) {
                    return;
                }
                // The label is flipped before the database call, so a failing add or remove can
                // leave the label out of step with the stored state.
                if (favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                    favouriteLabel = getResources().getString(R.string.remove_fav);
                    m3uFavouritesDb.add(AppConfig.lastToken + seriesStreamId);
                    toast = Toast.makeText(this, getResources().getString(R.string.added_to_favourites),
                            Toast.LENGTH_LONG);
                } else {
                    favouriteLabel = getResources().getString(R.string.add_fav);
                    m3uFavouritesDb.remove(AppConfig.lastToken + seriesStreamId);
                    toast = Toast.makeText(this, getResources().getString(R.string.removed_from_favourites),
                            Toast.LENGTH_LONG);
                }
            } else {
                if (stalkerSeries == null) {
                    return;
                }
                SeriesInfo category = stalkerCategory;
                if (category == null) {
                    return;
                }
                // A locked category only shows not_allowed, and the label is left unchanged.
                if (category.locked == 1) {
                    Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The removal branch shows its own toast and returns, skipping the shared
                // toast.show at the end.
                if (!favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                    try {
                        if (favouritesDb != null) {
                            favouriteLabel = getResources().getString(R.string.add_fav);
                            favouritesDb.remove(stalkerSeries, AppConfig.lastToken);
                            Toast.makeText(this, getResources().getString(R.string.removed_from_favourites),
                                    Toast.LENGTH_LONG).show();
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (favouritesDb == null) {
                    return;
                }
                favouriteLabel = getResources().getString(R.string.remove_fav);
                favouritesDb.add(stalkerSeries, AppConfig.lastToken);
                toast = Toast.makeText(this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Right and fast-forward keys land here. If the controls are not GONE and not marked
     * interactive, the press only refreshes them. Otherwise the forward icon is highlighted once,
     * icon focus is removed and one forward jump is added.
     */
    public final void onForwardKey() {
        try {
            // INVISIBLE also counts as showing here, because the test is for GONE.
            if (controlsLayout.getVisibility() != View.GONE && !controlsInteractive) {
                showPlayerControls();
                return;
            }
            // Only the first forward press swaps the icon backgrounds. Later presses leave them
            // unchanged.
            if (forwardIconPending) {
                forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                backwardIcon.setBackgroundResource(R.drawable.backward1);
                forwardIconPending = false;
            }
            // Focus is removed before the skip, so the d-pad stays on the preview instead of
            // moving between icons.
            disableControlFocus();
            skipForward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of onForwardKey for left and rewind keys, highlighting the backward icon once.
     */
    public final void onBackwardKey() {
        try {
            if (controlsLayout.getVisibility() != View.GONE && !controlsInteractive) {
                showPlayerControls();
                return;
            }
            if (backwardIconPending) {
                forwardIcon.setBackgroundResource(R.drawable.forward1);
                backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                backwardIconPending = false;
            }
            disableControlFocus();
            skipBackward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the player is playing: it pauses, shows the play icon, and pins the controls
     * by setting keepControls. A paused or null player is left as it is.
     */
    public final void pausePlayback() {
        try {
            if (player != null && player.isPlaying()) {
                player.setPlayWhenReady(false);
                playPauseIcon.setBackgroundResource(R.drawable.play_back);
                controlsLayout.setVisibility(View.VISIBLE);
                keepControls = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult() {}

    /**
     * Always returns the speed to 1x first, so play/pause ends any speed run. Pausing pins the
     * controls without an auto-hide. Resuming shows the controls and calls showPlayerControls,
     * which arms a hide only if the player already reports playing. If it does not, the controls
     * stay pinned.
     */
    public final void togglePlayPause() {
        try {
            // The reset happens even when the player is null, so the speed state is cleared
            // regardless.
            resetPlaybackSpeed();
            if (player != null) {
                if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    playPauseIcon.requestFocus();
                    try {
                        keepControls = true;
                        controlsAutoHide = false;
                        controlsLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // controlsAutoHide is cleared before showPlayerControls, so that call cannot
                    // take the branch that only refreshes the timestamp.
                    player.setPlayWhenReady(true);
                    playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    playPauseIcon.requestFocus();
                    try {
                        controlsLayout.setVisibility(View.VISIBLE);
                        controlsAutoHide = false;
                        showPlayerControls();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {}

    /**
     * Forces the HLS source whatever the URL looks like, using the same release-then-build order
     * as playStream. Unlike playStream, it seeks to resumePosition when that is positive.
     */
    public final void playHlsStream(String url) {
        try {
            releasePlayer();
            if (player == null) {
                initPlayer(false);
            }
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            if (url.startsWith("https://")) {
                applySslConfig(clientBuilder);
            }
            OkHttpClient client = clientBuilder.build();
            DefaultBandwidthMeter bandwidthListener = new DefaultBandwidthMeter.Builder(this).build();
            // Every media request carries AppConfig.seriesListKey as its User-Agent.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthListener, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.seriesListKey));
            new DefaultExtractorsFactory().createExtractors();
            streamType = hlsType;
            DefaultHlsExtractorFactory parserFactory = new DefaultHlsExtractorFactory();
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
            factory.setExtractorFactory(parserFactory);
            HlsMediaSource source = factory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            // When the activity is inactive the built source is dropped, and the new player stays
            // prepared with no source.
            if (isActive) {
                player.setMediaSource(source);
                player.setPlayWhenReady(true);
                Log.d("ExoTvSeriesPlayerActivi", "playHlsStream hls: " + resumePosition);
                long position = resumePosition;
                if (position > 0L) {
                    player.seekTo(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new instance of this activity for the M3U episode at episodePosition, with
     * streamUrl, the metadata and the focus hint, and then finishes this instance. The season
     * argument lets a dialog pick change season. The new onCreate rebuilds the episode lists from
     * AppCache, because no series list is passed.
     */
    public final void relaunchForM3uEpisode(int season, String focus) {
        try {
            Intent intent = new Intent(this, ExoTvSeriesPlayerActivity.class);
            intent.putExtra("url", streamUrl);
            intent.putExtra("description", "description");
            intent.putExtra("logo", logo);
            intent.putExtra("name", itemName);
            intent.putExtra("orgName", orgName);
            intent.putExtra("vodOrSeries", "series");
            intent.putExtra("epPos", episodePosition);
            intent.putExtra("seasonNameNumberIs", season);
            intent.putExtra("isM3uSeries", true);
            intent.putExtra("sFocus", focus);
            intent.putExtra("mGenre", genre);
            intent.putExtra("mYear", year);
            intent.putExtra("mActor", actor);
            intent.putExtra("mDirector", director);
            intent.putExtra("series_stream_id", seriesStreamId);
            // Request code 1002 is used, but the current instance finishes right away and does not
            // wait for a result.
            startActivityForResult(intent, 1002);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces a progressive source whatever the URL looks like, with the same release-then-build
     * order as playStream. Like playHlsStream, it seeks to resumePosition when that is positive.
     */
    public final void playMpegStream(String url) {
        try {
            releasePlayer();
            if (player == null) {
                initPlayer(false);
            }
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            if (url.startsWith("https://")) {
                applySslConfig(clientBuilder);
            }
            OkHttpClient client = clientBuilder.build();
            DefaultBandwidthMeter bandwidthListener = new DefaultBandwidthMeter.Builder(this).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthListener, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.seriesListKey));
            new DefaultExtractorsFactory().createExtractors();
            streamType = mpegType;
            DefaultExtractorsFactory extractorOptions = new DefaultExtractorsFactory();
            // Ignores the player id and wraps the default extractor set for each load.
            ProgressiveMediaExtractor.Factory extractors = playerId -> new BundledExtractorsAdapter(extractorOptions);
            DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
            // -1 lets the policy use its own default minimum retry count.
            DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
            MediaItem entry = MediaItem.fromUri(Uri.parse(url));
            Objects.requireNonNull(entry.localConfiguration);
            // 1048576 bytes, or 1 MiB, is how much the progressive loader reads between checks on
            // whether to keep loading.
            ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(dataSourceFactory, extractors, drmProvider, errorPolicy, 1048576).createMediaSource(entry);
            if (isActive) {
                player.setMediaSource(source);
                player.setPlayWhenReady(true);
                Log.d("ExoTvSeriesPlayerActivi", "playMpegStream mpeg: " + resumePosition);
                long position = resumePosition;
                if (position > 0L) {
                    player.seekTo(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onListCleared() {}

    /**
     * The M3U episode rows ask for the episode details the same way as the Stalker rows.
     */
    @Override
    public final void onComplete() {
        onEpisodeInfoRequested();
    }

    /**
     * Panel mode: moves to the next entry in ItemRegistry.errors and resolves its link through
     * EpisodeLinkTask with panelSeasonId. The pre-increment inside the condition runs only when
     * the list is non-empty.
     */
    public final void playNextFromList() {
        try {
            Vector entries = ItemRegistry.errors;
            if (entries != null && !entries.isEmpty() && ++episodePosition < entries.size()) {
                String id = ((SeasonInfo) entries.get(episodePosition)).id;
                new EpisodeLinkTask(this, stalkerCategory, stalkerSeries, panelSeasonId, id, 0).execute(new Integer[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes clicks from the transport icons and header buttons. The forward and backward icons
     * step the playback speed, while the d-pad keys skip instead. next_icon and playNextBtn share
     * one branch that picks the M3U or name-based next.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.backward_icon:
                    stepBackwardSpeed();
                    break;
                case R.id.forward_icon:
                    stepForwardSpeed();
                    break;
                case R.id.movie_back:
                    showExitDialog();
                    break;
                case R.id.movie_favourite:
                    toggleFavourite();
                    break;
                case R.id.next_icon:
                case R.id.playNextBtn:
                    try {
                        if (isM3uSeries) {
                            playNextM3uEpisode(nextEpisodeFocus);
                        } else {
                            playNextStalkerEpisode(nextEpisodeFocus);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.play_pause_icon:
                    togglePlayPause();
                    break;
                case R.id.prev_icon:
                    playPreviousEpisode();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ProgressCalculator.init(this);
        // AppConfig.isPlaying picks the TV layout. The two layouts are expected to share the view
        // ids looked up below.
        setContentView(AppConfig.isPlaying ? R.layout.activity_exo_new_series_player_tv
                : R.layout.activity_exo_tv_series_player);
        String savedLanguage = null;
        try {
            // A saved language is used when present. Only when none is stored does an ip-info
            // request go out, handled by TvSeriesAdapter modes 4 and 5 with 8000 ms and one retry.
            savedLanguage = getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).getString("f2languageis", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (savedLanguage != null && !savedLanguage.isEmpty()) {
            language = savedLanguage;
        } else {
            try {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                Request request = new StringRequest(0, "https://media-info.example/mdb/api/ip-info?mac=" + macAddress,
                        new TvSeriesAdapter(this, 4), new TvSeriesAdapter(this, 5));
                request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
                request.setShouldCache(false);
                requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            menuOptions = (LinearLayout) findViewById(R.id.menu_options_1);
            infoOptions = (LinearLayout) findViewById(R.id.info_options_1);
            ImageView menuIcon = (ImageView) findViewById(R.id.m_icon_iv);
            TextView menuLabel = (TextView) findViewById(R.id.m_options_tv);
            ImageView infoIcon = (ImageView) findViewById(R.id.i_icon_iv);
            TextView infoLabel = (TextView) findViewById(R.id.i_info_tv);
            // The menu and info options open through PlayerActionListener modes 1 and 2, and tint
            // their icon and label on focus through FocusTintListener modes 0 and 1.
            menuOptions.setOnClickListener(new PlayerActionListener(this, 1));
            infoOptions.setOnClickListener(new PlayerActionListener(this, 2));
            menuOptions.setOnFocusChangeListener(new FocusTintListener(menuIcon, menuLabel, 0));
            infoOptions.setOnFocusChangeListener(new FocusTintListener(infoIcon, infoLabel, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tracksPrefs is stored here for later use. jumpIntervalPosition comes from the same file,
        // with 0, the accelerating mode, as its default.
        jumpIntervalPosition = (tracksPrefs = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE))
                .getInt("Jump_Interval_Position", 0);
        SharedPreferences bannerPrefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        // AUDIO_PASS and HW_DECODER_PLAYER are read before the first playStream, because
        // initPlayer uses them to choose the renderer factory and extension mode.
        this.audioPassthrough = bannerPrefs.getBoolean("AUDIO_PASS", false);
        this.hardwareDecoder = bannerPrefs.getBoolean("HW_DECODER_PLAYER", false);
        bannerPrefs.getBoolean("USE_GET", false);
        // Keeps the screen on during playback and hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        timeFormatter = new ProgressCalculator(17);
        try {
            String[] addresses = DeviceNetworkInfo.getMacAddresses(this);
            macAddress = (addresses.length > 1 ? addresses[0] : addresses[0]).replace(":", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // decodeKey comes from the constructor's key pair. If decryption throws, decodeKey
            // stays null, and xorDecode then returns null for every input.
            this.decodeKey = HomeActivity.decryptAes(encryptedKey, keySeed.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String code = "";
        try {
            code = ItemRegistry.activationCode;
        } catch (Exception e) {}
        // A null registry code leaves activationCode empty instead of null.
        if (code != null) {
            String current = "";
            try {
                current = ItemRegistry.activationCode;
            } catch (Exception e) {}
            activationCode = current;
        } else {
            activationCode = "";
        }
        try {
            // deviceId keeps the first MAC address unchanged, while macAddress stores it with its
            // colons replaced by spaces.
            this.deviceId = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        episodeDetails.clear();
        tmdbMediaId = "";
        resumePosition = 0L;
        HomeActivity.prepareWindow(this);
        (moreEpisodesIcon = (ImageView) findViewById(R.id.more_ep_icon)).setOnClickListener(new PlayerActionListener(this, 0));
        sampleImage = (ImageView) findViewById(R.id.sample_img);
        speedText = (TextView) findViewById(R.id.playback_speed);
        speedIcon = (ImageView) findViewById(R.id.playback_speed_img);
        // The speed icon and label start hidden until the first speed step shows them.
        hideSpeedIndicator();
        (this.timeBar = (DefaultTimeBar) findViewById(R.id.progressBar))
                .setOnFocusChangeListener(new FocusChangeHandler2(this, 0));
        seasonText = (TextView) findViewById(R.id.full_screen_season_tv);
        episodeText = (TextView) findViewById(R.id.full_screen_episode_tv);
        qualityIcon = (ImageView) findViewById(R.id.vod_quality);
        (playerLogo = (ImageView) findViewById(R.id.logo_in_player)).setVisibility(View.GONE);
        controlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
        startDurationText = (TextView) findViewById(R.id.start_duration);
        endDurationText = (TextView) findViewById(R.id.end_duration);
        (seekLayout = (LinearLayout) findViewById(R.id.forward_backward_layout)).setVisibility(View.GONE);
        seekText = (TextView) findViewById(R.id.sec_forward);
        resolutionText = (TextView) findViewById(R.id.channel_resolution);
        playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
        nextIcon = (ImageView) findViewById(R.id.next_icon);
        prevIcon = (ImageView) findViewById(R.id.prev_icon);
        forwardIcon = (ImageView) findViewById(R.id.forward_icon);
        backwardIcon = (ImageView) findViewById(R.id.backward_icon);
        try {
            // When AppValidator.isValid fails, a DelayedCheckTask in mode 6 is posted 894000 ms,
            // or 14.9 minutes, later. When it passes, the result is only logged.
            if (!AppValidator.isValid(this)) {
                Log.e("ExoTvSeriesPlayerActivi", "303");
                new Handler().postDelayed(new DelayedCheckTask(6, this,
                        "m8FoFKsB3bN-_sIh1xB3k6vdg0x9o65ZtoDJMDeUn9D1Saq1rd-gff1NllbFTtF8-Rcj5r1lbw0AdWagyQSPjA==",
                        "KEY_PLACEHOLDER2"), 894000L);
            } else {
                Log.e("ExoTvSeriesPlayerActivi", "200");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        playPauseIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);
        // Focus layout: up from every control and option goes to the time bar, and down from the
        // bar goes to play/pause. Left and right chain info options to prev and next to the
        // episodes icon to menu options. The bar points left and right at itself, so focus stays
        // on it and those keys reach its key listener.
        this.timeBar.setNextFocusDownId(R.id.play_pause_icon);
        playPauseIcon.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusUpId(R.id.progressBar);
        prevIcon.setNextFocusUpId(R.id.progressBar);
        forwardIcon.setNextFocusUpId(R.id.progressBar);
        backwardIcon.setNextFocusUpId(R.id.progressBar);
        menuOptions.setNextFocusUpId(R.id.progressBar);
        infoOptions.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusRightId(R.id.more_ep_icon);
        moreEpisodesIcon.setNextFocusLeftId(R.id.next_icon);
        prevIcon.setNextFocusLeftId(R.id.info_options_1);
        infoOptions.setNextFocusRightId(R.id.prev_icon);
        moreEpisodesIcon.setNextFocusRightId(R.id.menu_options_1);
        menuOptions.setNextFocusLeftId(R.id.more_ep_icon);
        this.timeBar.setOnKeyListener(new ControlKeyListener(this, 6));
        this.timeBar.setNextFocusLeftId(R.id.progressBar);
        this.timeBar.setNextFocusRightId(R.id.progressBar);
        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        // initDefaults must come before readIntentExtras, because its isM3uSeries false would
        // otherwise overwrite the extra.
        initDefaults();
        // The series and category for the name-based path come from ItemRegistry, filled by the
        // screen that started playback.
        stalkerSeries = ItemRegistry.selectedSort;
        stalkerCategory = ItemRegistry.selectedFilter;
        favouritesDb = new FavoriteTvDatabase(this, 0);
        this.m3uFavouritesDb = new DatabaseHelper2(this);
        // Two history stores, mode 6 for the name-based path and mode 4 for M3U, receive the last
        // watched season and episode.
        stalkerResumeDb = new HistoryDatabase(this, 6);
        m3uResumeDb = new HistoryDatabase(this, 4);
        readIntentExtras();
        Resources resources;
        int labelId;
        // The favourite label starts from the database state, and toggleFavourite then works only
        // from the label. If the series or database is missing, favouriteLabel stays null.
        if (isM3uSeries) {
            DatabaseHelper2 m3uDb = this.m3uFavouritesDb;
            if (m3uDb != null) {
                if (!m3uDb.getAll().contains(AppConfig.lastToken + seriesStreamId)) {
                    resources = getResources();
                    labelId = R.string.add_fav;
                } else {
                    resources = getResources();
                    labelId = R.string.remove_fav;
                }
                favouriteLabel = resources.getString(labelId);
            }
        } else {
            FavoriteTvDatabase db = favouritesDb;
            if (db != null) {
                EpisodeInfo2 series = stalkerSeries;
                if (series != null) {
                    if (!db.isFavorite(series.itemId, AppConfig.lastToken)) {
                        resources = getResources();
                        labelId = R.string.add_fav;
                    } else {
                        resources = getResources();
                        labelId = R.string.remove_fav;
                    }
                    favouriteLabel = resources.getString(labelId);
                }
            }
        }
        // seasonPosition comes from whichever detail screen matches the catalogue path.
        seasonPosition = isM3uSeries ? M3uTvSeriesDetailActivity.selectedSeasonPosition : StalkerTvSeriesDetailActivity.seasonIndex;
        String portal = AppConfig.portalName;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("ExoTvSeriesPlayerActivi", "metrics density: " + metrics.density);
        WindowManager windowManager = (WindowManager) getSystemService("window");
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        UiHelpers.appendAndLog(new StringBuilder("Height: "), screenHeight, "ExoTvSeriesPlayerActivi");
        int height = screenHeight;
        // Sizes near the common panel sizes are snapped: a height from 1001 to 1399 becomes 1080
        // and one from 651 to 799 becomes 720. For example, a height of 1200 is stored as 1080,
        // and values outside both bands are kept.
        if (height > 1000 && height < 1400) {
            screenHeight = 1080;
        } else if (height > 650 && height < 800) {
            screenHeight = 720;
        }
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        UiHelpers.appendAndLog(new StringBuilder("Width: "), screenWidth, "ExoTvSeriesPlayerActivi");
        int width = screenWidth;
        // Widths snap the same way: 1851 to 1999 becomes 1920 and 1201 to 1349 becomes 1280. For
        // example, 1900 becomes 1920.
        if (width > 1850 && width < 2000) {
            screenWidth = 1920;
        } else if (width > 1200 && width < 1350) {
            screenWidth = 1280;
        }
        // The defaults are written first, so the reads below find stored values even on the very
        // first launch.
        initSubtitlePrefs();
        SharedPreferences subtitlePrefs = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
        String foregroundColor = subtitlePrefs.getString("forgroundColor", "#FCE4EC");
        String backgroundColor = subtitlePrefs.getString("backgroundColor", "#00000000");
        String windowColor = subtitlePrefs.getString("windowColor", "#00000000");
        int edgeType = subtitlePrefs.getInt("edgeType", 0);
        String edgeColor = subtitlePrefs.getString("edgeColor", "#FCE4EC");
        int fontSize = subtitlePrefs.getInt("fontSize", 0);
        (playerView = (PlayerView) findViewById(R.id.playerView)).setUseController(false);
        (this.subtitleView = playerView.getSubtitleView()).setVisibility(View.GONE);
        // Color.parseColor throws on a malformed stored colour. Because this runs outside a try,
        // such a value would stop onCreate here.
        this.subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor(foregroundColor), Color.parseColor(backgroundColor),
                Color.parseColor(windowColor), edgeType, Color.parseColor(edgeColor), null));
        int videoHeight = screenWidth * 9 / 16;
        // Size 0 uses ExoPlayer's default caption fraction of 0.0533. Sizes 1 to 4 grow it to
        // 0.09, and any other value keeps the view's current size.
        if (fontSize == 0) {
            this.subtitleView.setFractionalTextSize(0.0533F);
        } else if (fontSize == 1) {
            this.subtitleView.setFractionalTextSize(0.06F);
        } else if (fontSize == 2) {
            this.subtitleView.setFractionalTextSize(0.07F);
        } else if (fontSize == 3) {
            this.subtitleView.setFractionalTextSize(0.08F);
        } else if (fontSize == 4) {
            this.subtitleView.setFractionalTextSize(0.09F);
        }
        try {
            dayText = (TextView) findViewById(R.id.vod_day);
            dateText = (TextView) findViewById(R.id.vod_date);
            timeText = (TextView) findViewById(R.id.vod_time);
            Calendar calendar = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            dayText.setText(dayFormat.format(calendar.getTime()));
            dateText.setText(dateFormat.format(calendar.getTime()));
            timeText.setText(timeFormat.format(calendar.getTime()));
            // The day, date and time labels are filled once now, and clockRunnable is posted 20000
            // ms later.
            new Handler().postDelayed(clockRunnable, 20000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playbackPositionDb == null) {
            playbackPositionDb = new PlaybackProgress(this, 1);
        }
        // The episode lists must be filled before the playingEpisode lookup below, which indexes
        // m3uEpisodes by episodePosition.
        loadM3uEpisodes();
        vodNameText = (TextView) findViewById(R.id.player_vod_name);
        streamUrl = getIntent().getStringExtra("url");
        vodId = getIntent().getIntExtra("vId", 0);
        try {
            isFromPanel = false;
            // Panel launches hide the episodes icon and its label, close the left and right focus
            // loop between prev and next, and keep the season id for EpisodeLinkTask.
            if (getIntent().getExtras().containsKey("isFromPartnerPanel")) {
                isFromPanel = getIntent().getExtras().getBoolean("isFromPartnerPanel");
            } else {
                isFromPanel = false;
            }
            if (isFromPanel) {
                moreEpisodesIcon.setVisibility(View.GONE);
                nextIcon.setNextFocusRightId(R.id.prev_icon);
                prevIcon.setNextFocusLeftId(R.id.next_icon);
                ((TextView) findViewById(R.id.ep_and_more_tv)).setVisibility(View.GONE);
                panelSeasonId = getIntent().getExtras().getString("seasonIdIs");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getIntent().getExtras().containsKey("name")) {
            itemName = getIntent().getStringExtra("name");
        } else {
            itemName = "";
        }
        if (getIntent().getExtras().containsKey("orgName")) {
            vodNameText.setText(getIntent().getStringExtra("orgName"));
            orgName = getIntent().getStringExtra("orgName");
        } else {
            vodNameText.setText("");
            orgName = "";
        }
        // Without the vodOrSeries extra the type defaults to vod.
        vodOrSeries = getIntent().getExtras().containsKey("vodOrSeries") ? getIntent().getStringExtra("vodOrSeries") : "vod";
        try {
            logo = getIntent().getExtras().getString("logo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setControlKeyListeners();
        readMetaExtras();
        try {
            // A position outside the list throws here and leaves playingEpisode null. The
            // name-based label below then skips the episode text.
            if (isM3uSeries) {
                this.playingEpisode = ((SeriesEpisode) m3uEpisodes.get(episodePosition)).episodeNumber;
            } else if (!episodeNames.isEmpty()) {
                this.playingEpisode = (String) episodeNames.get(episodePosition);
            }
            Log.d("ExoTvSeriesPlayerActivi", "onCreate playingEpisode: " + this.playingEpisode);
            Log.d("ExoTvSeriesPlayerActivi", "onCreate season number: " + stalkerSeasonNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The M3U path shows "Season " plus the number, for example Season 2, while the
            // name-based path shows its season string as it is.
            if (isM3uSeries) {
                seasonText.setText("Season " + seasonNumber);
                episodeText.setText("Episode " + this.playingEpisode);
            } else {
                seasonText.setText("" + stalkerSeasonNumber);
                if (this.playingEpisode != null) {
                    episodeText.setText("Episode " + this.playingEpisode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An EpisodeHolder in mode 8 is posted one second after setup.
        new Handler().postDelayed(new EpisodeHolder(this, 8), 1000L);
        // hardwareDecoding is false here, so only the HW_DECODER_PLAYER preference decides the
        // extension mode on the first build.
        playStream(streamUrl, false);
        this.timeBar.setPosition(0L);
        Log.d("ExoTvSeriesPlayerActivi", "updateProgressBar: called...");
        // progressRunnable starts 500 ms after the first play call, and the bar gets a
        // PlayerTimeUpdater in mode 3 as a scrub listener.
        progressHandler.postDelayed(progressRunnable, 500L);
        DefaultTimeBar bar = this.timeBar;
        PlayerTimeUpdater timeBarListener = new PlayerTimeUpdater(this, 3);
        bar.addListener(timeBarListener);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(this, 4));
        try {
            // The sync task runs only for Stalker series, matching the AsyncCallTask posted in
            // onPause.
            if (!isM3uSeries) {
                new AsyncCallTask(0).execute(new String[]{String.valueOf(vodId), streamUrl});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.timeBar.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The option list must be built before restoreScreenSize, which returns without doing
        // anything on an empty list.
        initScreenSizeTypes();
        Vector options = this.screenSizeOptions;
        try {
            options.clear();
            for (int i = 0; i < screenSizeTypes.size(); i++) {
                options.add(new AspectRatioItem(((Integer) screenSizeTypes.get(i)).intValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        restoreScreenSize();
        try {
            // The metadata search uses orgName as the query title.
            searchTmdb(AppConfig.tvSearchUrl, orgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in three stages. During a speed run it ends the run. With the controls
        // visible it hides them. Otherwise it asks whether to exit. Back is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // togglePlayPause resets the speed to 1x, and it also toggles between pause and play.
            if (speedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                ((ImageView) findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                ExoPlayer current = this.player;
                // Paused playback hides the controls but keeps the pinned flag. Playing playback
                // goes through hidePlayerControls.
                if (current != null && !current.isPlaying()) {
                    keepControls = true;
                    this.controlsAutoHide = false;
                    controlsLayout.setVisibility(View.GONE);
                } else {
                    hidePlayerControls();
                }
                return true;
            }
            showExitDialog();
            return true;
        }
        // Up and down show the controls and then continue to the default handler at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            Log.d("ExoTvSeriesPlayerActivi", "up/down button is pressed");
            showPlayerControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // While a transport icon has focus, center is consumed here with no further action.
            // Otherwise it toggles play and pause.
            if (playPauseIcon.isFocused() || nextIcon.isFocused() || prevIcon.isFocused() || forwardIcon.isFocused()
                    || backwardIcon.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            onBackwardKey();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            onForwardKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            onBackwardKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // MEDIA_PLAY and MEDIA_PAUSE act only when the state would change. MEDIA_PLAY rearms
            // the auto-hide, while MEDIA_PAUSE pins the controls.
            try {
                if (!this.player.isPlaying()) {
                    ExoPlayer current = this.player;
                    if (current != null) {
                        current.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        this.controlsAutoHide = false;
                        showPlayerControls();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                if (this.player.isPlaying()) {
                    ExoPlayer current = this.player;
                    if (current != null) {
                        current.setPlayWhenReady(false);
                        playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        controlsLayout.setVisibility(View.VISIBLE);
                        keepControls = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            try {
                if (isM3uSeries) {
                    playNextM3uEpisode(nextEpisodeFocus);
                } else {
                    playNextStalkerEpisode(nextEpisodeFocus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            playPreviousEpisode();
        }
        // Every branch apart from back, and center while an icon has focus, still returns the
        // default handler's result.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves to the next M3U episode. It builds the stream URL from the server, password, device
     * id, episode id and container extension, saves the old position, and relaunches. Example: at
     * position 3 of 10 it moves to 4. At the last episode the increment is undone and nothing
     * plays.
     */
    public final void playNextM3uEpisode(String focus) {
        Vector episodes = this.m3uEpisodes;
        if (episodes != null) {
            try {
                if (!episodes.isEmpty()) {
                    int next = episodePosition + 1;
                    episodePosition = next;
                    StalkerTvSeriesDetailActivity.episodeIndex = next;
                    // The static episode index is updated before the bounds check and restored
                    // below when the move fails.
                    if (next < episodes.size()) {
                        streamUrl = AppConfig.serverUrl + "/series/" + AppConfig.password + "/" + AppConfig.deviceId
                                + "/" + ((SeriesEpisode) episodes.get(episodePosition)).id + "."
                                + ((SeriesEpisode) episodes.get(episodePosition)).containerExtension;
                        // itemName first gets the current episode's key, so savePlaybackPosition
                        // stores the old position, and then gets the next episode's key for the
                        // relaunch. Example: orgName Show, season 2 and episode 4 give Show24.
                        itemName = orgName + seasonNumber + playingEpisode;
                        try {
                            savePlaybackPosition();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        itemName = orgName + seasonNumber + ((SeriesEpisode) episodes.get(episodePosition)).episodeNumber;
                        relaunchForM3uEpisode(seasonNumber, focus);
                    } else {
                        // Past the end, both the field and the static index return to the last
                        // valid episode.
                        StalkerTvSeriesDetailActivity.episodeIndex = --episodePosition;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves to the next episode on the name-based path. Panel mode walks the registry list
     * instead. A command and a name list are both needed. Past the end, the position is restored
     * and nothing starts. Otherwise the old position is saved and StartupTask resolves the new
     * link from the command and the episode name.
     */
    public final void playNextStalkerEpisode(String focus) {
        try {
            if (isFromPanel) {
                playNextFromList();
                return;
            }
            if ((this.command.isEmpty() || this.command == null) && this.episodeNames.isEmpty()) {
                return;
            }
            String currentCommand = this.command;
            if (currentCommand == null || currentCommand.isEmpty()) {
                return;
            }
            ArrayList names = this.episodeNames;
            if (names == null || names.isEmpty()) {
                return;
            }
            // The detail screen's static episode index follows each move, so returning there shows
            // the episode being played.
            int next = episodePosition + 1;
            episodePosition = next;
            StalkerTvSeriesDetailActivity.episodeIndex = next;
            if (next >= this.episodeNames.size()) {
                StalkerTvSeriesDetailActivity.episodeIndex = --episodePosition;
                return;
            }
            itemName = orgName + stalkerSeasonNumber + playingEpisode;
            try {
                savePlaybackPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemName = orgName + stalkerSeasonNumber + (String) this.episodeNames.get(episodePosition);
            // StartupTask receives the focus hint, the season and the whole name list with mode 1,
            // and it runs with the command and the episode name.
            new StartupTask(this, focus, stalkerSeasonNumber, this.episodeNames, 1)
                    .execute(new String[]{this.command, (String) this.episodeNames.get(episodePosition)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Panel mode: moves to the previous registry entry through EpisodeLinkTask. At position 0 the
     * index drops below zero and no task starts.
     */
    public final void playPreviousFromList() {
        try {
            Vector entries = ItemRegistry.errors;
            if (entries != null && !entries.isEmpty()) {
                int previous = episodePosition - 1;
                episodePosition = previous;
                if (previous >= 0) {
                    String id = ((SeasonInfo) entries.get(previous)).id;
                    new EpisodeLinkTask(this, stalkerCategory, stalkerSeries, panelSeasonId, id, 0)
                            .execute(new Integer[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to the previous episode on whichever path is active, with the same save-then-switch
     * order as next. A move below position 0 is clamped back to 0, and nothing new plays.
     */
    public final void playPreviousEpisode() {
        try {
            if (isFromPanel) {
                playPreviousFromList();
                return;
            }
            if (!isM3uSeries) {
                if ((this.command.isEmpty() || this.command == null) && this.episodeNames.isEmpty()) {
                    return;
                }
                String currentCommand = this.command;
                if (currentCommand == null || currentCommand.isEmpty()) {
                    return;
                }
                ArrayList names = this.episodeNames;
                if (names == null || names.isEmpty()) {
                    return;
                }
                // Example: position 0 goes to -1, which is reset to 0 in both the field and the
                // static index, and the method returns.
                int previous = episodePosition - 1;
                episodePosition = previous;
                StalkerTvSeriesDetailActivity.episodeIndex = previous;
                if (previous < 0) {
                    episodePosition = 0;
                    StalkerTvSeriesDetailActivity.episodeIndex = 0;
                    return;
                }
                itemName = orgName + stalkerSeasonNumber + playingEpisode;
                try {
                    savePlaybackPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itemName = orgName + stalkerSeasonNumber + (String) this.episodeNames.get(episodePosition);
                new StartupTask(this, this.previousEpisodeFocus, stalkerSeasonNumber, this.episodeNames, 1)
                        .execute(new String[]{this.command, (String) this.episodeNames.get(episodePosition)});
                return;
            }
            Vector episodes = this.m3uEpisodes;
            if (episodes == null || episodes.isEmpty()) {
                return;
            }
            // M3U previous builds the stream URL the same way as next and relaunches with the
            // previous-episode hint.
            int previous = episodePosition - 1;
            episodePosition = previous;
            StalkerTvSeriesDetailActivity.episodeIndex = previous;
            if (previous >= 0) {
                streamUrl = AppConfig.serverUrl + "/series/" + AppConfig.password + "/" + AppConfig.deviceId + "/"
                        + ((SeriesEpisode) episodes.get(episodePosition)).id + "."
                        + ((SeriesEpisode) episodes.get(episodePosition)).containerExtension;
                itemName = orgName + seasonNumber + playingEpisode;
                try {
                    savePlaybackPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itemName = orgName + seasonNumber + ((SeriesEpisode) episodes.get(episodePosition)).episodeNumber;
                relaunchForM3uEpisode(seasonNumber, this.previousEpisodeFocus);
                return;
            }
            episodePosition = 0;
            StalkerTvSeriesDetailActivity.episodeIndex = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a pick from the episodes dialog on the name-based path. It closes the dialog, needs
     * a command and dialog names, and publishes the pick and seasonPosition to the detail screen.
     * The old episode is saved under stalkerSeasonNumber, and the new one is keyed and resolved
     * with the dialog season and dialog command.
     */
    @Override
    public final void onPosition(int position) {
        try {
            Dialog dialog = episodesDialog;
            if (dialog != null && dialog.isShowing()) {
                episodesDialog.dismiss();
            }
            if ((this.command.isEmpty() || this.command == null) && this.dialogEpisodeNames.isEmpty()) {
                return;
            }
            String currentCommand = this.command;
            if (currentCommand == null || currentCommand.isEmpty()) {
                return;
            }
            ArrayList names = this.dialogEpisodeNames;
            if (names == null || names.isEmpty()) {
                return;
            }
            // The position and statics are updated before the bounds check, so an out-of-range
            // pick leaves them set although nothing plays.
            this.episodePosition = position;
            StalkerTvSeriesDetailActivity.episodeIndex = position;
            StalkerTvSeriesDetailActivity.seasonIndex = seasonPosition;
            if (position >= this.dialogEpisodeNames.size()) {
                return;
            }
            itemName = orgName + stalkerSeasonNumber + playingEpisode;
            try {
                savePlaybackPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemName = orgName + dialogStalkerSeason + (String) this.dialogEpisodeNames.get(this.episodePosition);
            new StartupTask(this, naturalEpisodeFocus, dialogStalkerSeason, this.dialogEpisodeNames, 1)
                    .execute(new String[]{dialogCommand, (String) this.dialogEpisodeNames.get(this.episodePosition)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases any old player, builds a new one, and picks the source from the URL's last path
     * segment. It does not seek; playback starts at the default position. A URL with no path
     * segment throws inside the try, and nothing is attached.
     */
    public final void playStream(String url, boolean hardwareDecoding) {
        try {
            releasePlayer();
            if (player == null) {
                initPlayer(hardwareDecoding);
            }
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            if (url.startsWith("https://")) {
                applySslConfig(clientBuilder);
            }
            OkHttpClient client = clientBuilder.build();
            DefaultBandwidthMeter bandwidthListener = new DefaultBandwidthMeter.Builder(this).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthListener, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.seriesListKey));
            new DefaultExtractorsFactory().createExtractors();
            // Example: the last segment 123.mkv matches neither list and goes to the progressive
            // branch, while index.m3u8 goes to HLS. The tests are case-sensitive substrings, so
            // only the listed spellings match.
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            MediaSource source;
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u") || lastPathSegment.contains("M3U8")
                    || lastPathSegment.contains("M3U")) {
                streamType = hlsType;
                DefaultHlsExtractorFactory parserFactory = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.setExtractorFactory(parserFactory);
                source = factory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                streamType = dashType;
                source = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else {
                streamType = mpegType;
                DefaultExtractorsFactory extractorOptions = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractors = playerId -> new BundledExtractorsAdapter(extractorOptions);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem entry = MediaItem.fromUri(Uri.parse(url));
                Objects.requireNonNull(entry.localConfiguration);
                source = new ProgressiveMediaSource.Factory(dataSourceFactory, extractors, drmProvider, errorPolicy, 1048576).createMediaSource(entry);
            }
            // An inactive activity drops the built source, and the player stays prepared but
            // empty.
            if (isActive) {
                player.setMediaSource(source);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the pending watchdog, then stops, releases and clears the player. The play methods
     * build a new player only when the field is null, so each play call after this gets a fresh
     * one.
     */
    public final void releasePlayer() {
        watchdogHandler.removeCallbacks(watchdogRunnable);
        ExoPlayer current = this.player;
        if (current != null) {
            current.stop();
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Hides the controls, keeps them pinned and disarms the auto-hide, so a pending hide finds
     * nothing to do.
     */
    public final void hidePlayerControls() {
        try {
            keepControls = true;
            controlsAutoHide = false;
            controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to 1x by assigning the field directly. Unlike setPlaybackSpeed(speed1x), it shows no
     * " x 1" label and posts no mode-2 task. It hides the indicator and posts an EpisodeHolder in
     * mode 5 after 150 ms. Setting both reset flags makes the next speed step in either direction
     * reset again first.
     */
    public final void resetPlaybackSpeed() {
        forwardSkipping = false;
        backwardSkipping = false;
        new Handler().postDelayed(new EpisodeHolder(this, 5), 150L);
        playbackSpeed = speed1x;
        forwardSpeedReset = true;
        backwardSpeedReset = true;
        forwardSpeedActive = false;
        backwardSpeedActive = false;
        hideSpeedIndicator();
    }

    // ChannelTask names resetPlaybackSpeed resetSeekState.
    public final void resetSeekState() {
        resetPlaybackSpeed();
    }

    /**
     * Fills the info fields that stayed empty after the metadata step. It clears the title, genre,
     * cast and director. It sets the year from the series data or no_information. It leaves an
     * empty rating empty, and it asks fillPlotInfo for an empty plot.
     */
    public final void fillMissingInfo() {
        try {
            infoTitle = "";
            infoGenre = "";
            infoCast = "";
            infoDirector = "";
            if (infoYear.equals("") || infoYear.equals(null)) {
                String releaseYear;
                if (isM3uSeries) {
                    String metaYear = year;
                    // M3U years keep their first four characters, for example 2011-04-17 becomes
                    // 2011. A value shorter than four characters throws, and the remaining fields
                    // are left as they are.
                    releaseYear = metaYear != null && !metaYear.equals("null") && !year.isEmpty()
                            && !year.equalsIgnoreCase("n/a")
                            ? year.substring(0, 4)
                            : getResources().getString(R.string.no_information);
                } else if (stalkerSeries.year != null && !stalkerSeries.year.isEmpty()) {
                    String seriesYear = stalkerSeries.year;
                    if (seriesYear != null && !seriesYear.equalsIgnoreCase("N/A") && !stalkerSeries.year.equals("null")) {
                        releaseYear = stalkerSeries.year;
                    } else {
                        releaseYear = getResources().getString(R.string.no_information);
                    }
                } else {
                    releaseYear = getResources().getString(R.string.no_information);
                }
                infoYear = releaseYear;
            }
            // An empty rating stays an empty string, so the panel shows nothing rather than
            // placeholder text.
            if (infoRating.equals("") || infoRating.equals(null)) {
                infoRating = "";
            }
            if (infoPlot.equals("") || infoPlot.equals(null)) {
                fillPlotInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeating-key XOR over chars. Character i of the value is combined with key character i
     * modulo the key length. Example: A (0x41) with key char B (0x42) gives 0x03, and applying the
     * same key again restores A. A null value, a null decodeKey or any exception returns null.
     */
    public final String xorDecode(String value) {
        try {
            String key = this.decodeKey;
            if (value != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] input = value.toCharArray();
                int length = input.length;
                int keyLength = keyChars.length;
                char[] output = new char[length];
                for (int i = 0; i < length; i++) {
                    // With a 2-character key, a 5-character value uses key characters 0, 1, 0, 1,
                    // 0.
                    output[i] = (char) (input[i] ^ keyChars[i % keyLength]);
                }
                return new String(output);
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * Handles a pick from the M3U episodes dialog. It closes the dialog, publishes the pick and
     * seasonPosition to the M3U detail screen, and builds the stream URL from dialogM3uEpisodes.
     * It saves the old episode, then relaunches in dialogSeasonNumber with the natural hint. An
     * out-of-range pick updates the statics but starts nothing.
     */
    @Override
    public final void onM3uEpisodeClicked(int position) {
        try {
            Dialog dialog = episodesDialog;
            if (dialog != null && dialog.isShowing()) {
                episodesDialog.dismiss();
            }
            Vector episodes = this.dialogM3uEpisodes;
            if (episodes == null) {
                return;
            }
            if (!episodes.isEmpty()) {
                this.episodePosition = position;
                M3uTvSeriesDetailActivity.episodePosition = position;
                M3uTvSeriesDetailActivity.selectedSeasonPosition = seasonPosition;
                if (position < episodes.size()) {
                    streamUrl = AppConfig.serverUrl + "/series/" + AppConfig.password + "/" + AppConfig.deviceId
                            + "/" + ((SeriesEpisode) episodes.get(this.episodePosition)).id + "."
                            + ((SeriesEpisode) episodes.get(this.episodePosition)).containerExtension;
                    itemName = orgName + seasonNumber + playingEpisode;
                    try {
                        savePlaybackPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The new key uses the dialog season, so a pick from another season is saved
                    // and relaunched under that season.
                    itemName = orgName + dialogSeasonNumber + ((SeriesEpisode) episodes.get(this.episodePosition)).episodeNumber;
                    relaunchForM3uEpisode(dialogSeasonNumber, this.naturalEpisodeFocus);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current position under itemName, then updates the series resume history. On the
     * M3U path the history gets seasonNumber as text. On the name-based path it is written only
     * outside panel mode. positionSaved is set first, so it stays true even if the player is null
     * and the save throws.
     */
    public final void savePlaybackPosition() {
        try {
            positionSaved = true;
            String name = this.itemName;
            long currentPosition = player.getCurrentPosition();
            Log.d("ExoTvSeriesPlayerActivi", "back: " + name + " " + currentPosition + " " + player.getDuration());
            // ExoPlayer reports a negative duration when the length is unknown. In that case no
            // position is stored, but the resume history is still written.
            if (player.getDuration() < 0L) {
                Log.d("ExoTvSeriesPlayerActivi", "saveMovieLastTime: do nothing...");
            } else if (playbackPositionDb.getKeys().contains(name)) {
                Log.d("ExoTvSeriesPlayerActivi", "onKeyDown: update timing " + currentPosition);
                playbackPositionDb.updatePosition(name, String.valueOf(currentPosition));
            } else {
                playbackPositionDb.save(name, String.valueOf(currentPosition), String.valueOf(player.getDuration()));
            }
            // The history always records playingEpisode, which is the episode this instance
            // started with, not the one about to be opened.
            if (isM3uSeries) {
                saveM3uResume(orgName, String.valueOf(seasonNumber), playingEpisode);
            } else if (!isFromPanel) {
                saveStalkerResume(orgName, stalkerSeasonNumber, playingEpisode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only field defaults. Views, preferences and databases are set up in onCreate. Each
     * EpisodeHolder runnable holds this activity and gets its own mode number.
     */
    public ExoTvSeriesPlayerActivity() {
        audioTrackPref = "AudioTrackPref";
        subtitleTrackPref = "SubtitleTrackPref";
        audioTrackIndex = 0;
        subtitleTrackIndex = 0;
        screenSizeIndex = 0;
        hideDelaySeconds = 15;
        jumpIntervalPosition = 0;
        progressHandler = new Handler();
        playbackPositionDb = null;
        logo = "";
        streamType = "videoextractor";
        hlsType = "hlsvideo";
        dashType = "dashvideo";
        mpegType = "mpegvideo";
        nextEpisodeFocus = "nextepisode";
        previousEpisodeFocus = "previousepisode";
        naturalEpisodeFocus = "naturalepisode";
        dialogEpisodeNames = new ArrayList<>();
        episodeNames = new ArrayList<>();
        vodId = 0;
        genre = "";
        year = "";
        actor = "";
        director = "";
        language = "en";
        encryptedKey = "SfEKUuFdXs8EJTY_m2iQfA==";
        keySeed = "KEY_PLACEHOLDER1";
        screenSizeTypes = new Vector<>();
        screenSizeOptions = new Vector<>();
        lastSkipTime = 0L;
        // Presses closer together than 500 ms make up one accelerating run in skipForward and
        // skipBackward.
        skipAccelerationWindow = 500L;
        forwardStep = 10;
        backwardStep = 10;
        skipCount = 0;
        m3uSeasons = new Vector<>();
        m3uEpisodes = new Vector<>();
        dialogM3uEpisodes = new Vector<>();
        m3uFavouritesDb = null;
        seriesStreamId = "";
        stalkerSeasonNumber = "";
        dialogStalkerSeason = "";
        command = "";
        dialogCommand = "";
        episodeDetails = new HashMap<>();
        detailsLoaded = false;
        focusPlayingEpisode = true;
        checkInterval = null;
        watchdogHandler = new Handler();
        clockRunnable = new EpisodeHolder(this, 9);
        subtitleUrl = "";
        progressRunnable = new EpisodeHolder(this, 10);
        seekHidden = false;
        seekHideRunnable = new EpisodeHolder(this, 11);
        watchdogRunnable = new EpisodeHolder(this, 0);
        keepControls = false;
        controlsHideRunnable = new EpisodeHolder(this, 1);
        forwardTarget = 0L;
        backwardTarget = 0L;
        forwardSpeedActive = false;
        backwardSpeedActive = false;
        forwardSpeedReset = true;
        backwardSpeedReset = true;
        playbackSpeed = 1.0F;
        speed1x = 1.0F;
        speed2x = 2.0F;
        speed4x = 4.0F;
        speed8x = 8.0F;
        speed16x = 16.0F;
        speed32x = 32.0F;
        // Starting with backwardSeeking true makes the first forward skip read the player position
        // as its base.
        backwardSeeking = true;
        forwardSpeedRunnable = new EpisodeHolder(this, 3);
        backwardSpeedRunnable = new EpisodeHolder(this, 4);
        speedHideRunnable = new EpisodeHolder(this, 6);
        trustManagers = new TrustManager[]{new TrustAllManager(1)};
        infoTitle = "";
        infoYear = "";
        infoRating = "";
        infoPlot = "";
        infoGenre = "";
        infoCast = "";
        infoDirector = "";
    }

    /**
     * Every resource and service lookup of this activity goes through the context returned by
     * Preconditions2.wrapContext.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    /**
     * The player is released on destroy as well as on pause. releasePlayer is harmless when the
     * player is already null.
     */
    @Override
    public final void onDestroy() {
        positionSaved = true;
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Releases of the center key are consumed, so the default handler never sees them. Presses are
     * handled in onKeyDown.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            Log.d("ExoTvSeriesPlayerActivi", "center button is pressed");
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Pausing marks the activity inactive, ends any speed run and releases the player. The
     * name-based path also runs AsyncCallTask in mode 1, matching the mode-0 task started in
     * onCreate.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            isActive = false;
            resetPlaybackSpeed();
            releasePlayer();
            if (!isM3uSeries) {
                new AsyncCallTask(1).execute(new Integer[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onRestart runs before onResume, so it sets isActive itself before rebuilding playback from
     * streamUrl. Otherwise playStream would drop the source.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            isActive = true;
            resetPlaybackSpeed();
            controlsLayout.setVisibility(View.GONE);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            // playStream does not read resumePosition, so the episode is rebuilt from the default
            // position with the pause icon showing.
            playStream(streamUrl, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the activity active again so that later play calls attach their sources.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
