/*
 * Runs a full-screen video player for movies, series episodes and live channels. onCreate reads
 * the intent extras and wires up the views. If an episode grid is given, a programmatic click on
 * the current episode starts playback; otherwise preparePlayback is called with the "url" extra.
 * preparePlayback always tears down and rebuilds the player, then picks an HLS, DASH or
 * progressive source from the URL's last path segment. Remote keys drive seek previews, play/pause
 * and an exit dialog, while PlayerTimerTask runnables on Handlers refresh the clock and progress
 * and show or hide the controls. onPause releases the player, and onRestart rebuilds it from
 * videoUrl.
 */
package com.syralix.appforcepro;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import okhttp3.OkHttpClient;

import app.core.ActivityHolder;
import app.core.SeekChangeListener;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.AspectRatioItem;
import app.core.AsyncCallTask;
import androidx.fragment.app.FragmentActivity;
import app.core.ColorAdapter;
import app.core.EpisodeItem;
import app.core.ExoMoviesItemClickListener;
import app.core.PlayerDialogClickListener2;
import app.core.PlayerFocusListener;
import app.core.PlayerTimerTask;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import app.core.SeasonData;
import app.core.UiHelpers;
import app.core.HomeHolder;
import app.core.PlaybackProgress;
import app.core.ViewEventDelegate;

public class ExoMoviesPlayerActivity extends FragmentActivity {
    public TextView channelResolutionTvText;
    public SharedPreferences prefs;
    public ImageView livePosterImage;
    public LinearLayout tvLayout;
    public LinearLayout vodLayout;
    public RelativeLayout upperLayout;
    public LinearLayout controlsLayout;
    public ImageView playPauseButton;
    public String extraLabel;
    public TextView resolutionText;
    public IndicatorSeekBar progressBar;
    public TextView currentTimeLabel;
    public TextView totalTimeLabel;
    public ProgressCalculator timeUtils;
    public String videoName;
    /**
     * Uptime in milliseconds of the latest fastForward or rewind press; it is refreshed on every
     * press while the seek preview is shown.
     */
    public long lastSeekUptime;
    public boolean isM3uSeries;
    public String videoName2;
    public boolean isClosing;
    public boolean isResumed;
    public int extraCount;
    public LinearLayout seekLayout;
    public SurfaceView videoSurface;
    public ImageView upDownIcon;
    public SubtitleView subtitleView;
    public TextView seekTimeText;
    public ExoPlayer player;
    /**
     * Seconds added to the current position by consecutive fast-forward presses; rewind resets it
     * to 0 so that a change of direction starts from the real position.
     */
    public int forwardSeconds;
    public DefaultTrackSelector trackSelector;
    public ArrayList audioTrackList;
    /**
     * Seconds of rewind collected so far, kept as a negative number (10, then 20 subtracted gives
     * -30) and added to the current position; fastForward resets it to 0.
     */
    public int rewindSeconds;
    public ArrayList videoTrackList;
    public boolean isForward;
    public ArrayList subtitleTrackList;
    public boolean isRewinding;
    public boolean isActive;
    public String videoUrl;
    public int episodePosition;
    public int screenHeight;
    public int screenWidth;
    public TextView dateTimeText;
    public ImageView vodLogo;
    public TextView vodNameText;
    public GridView episodesGrid;
    public String contentType;
    public String orgName;
    public int seasonNumber;
    public String seasonName;
    public boolean isLocked;
    public ImageView playPauseImage;
    public TextView descriptionText;

    /**
     * Key names for track choices in the "App_Tracks_Pref" preferences opened in onCreate.
     */
    public final String audioPrefKey = "AudioTrackPref";
    public final String subtitlePrefKey = "SubtitleTrackPref";
    /**
     * Shared handler that runs the progress updater and the controls-hide task; onUserInteraction
     * removes pending hide tasks only from this handler, so hide tasks must be posted here to be
     * cancellable.
     */
    public final Handler handler = new Handler();
    /**
     * Resume-position store keyed by videoName; it is created in onCreate if still null and read
     * and written by saveProgressAndFinish.
     */
    public PlaybackProgress historyDb = null;
    public String description = "";
    public String logoUrl = "";
    /**
     * Set by preparePlayback to one of the three constants below, according to the source type it
     * chose for the current URL.
     */
    public String sourceType = "videoextractor";
    public final String hlsSourceType = "hlsvideo";
    public final String dashSourceType = "dashvideo";
    public final String mpegSourceType = "mpegvideo";
    public ArrayList seriesList = new ArrayList();
    public String command = "";
    public long pendingTimestamp = 0;
    public int videoId = 0;
    /**
     * Episodes copied from the cached SeasonData when the intent marks an M3U series; they back
     * the episode grid in that case.
     */
    public final Vector seasonEpisodes = new Vector();
    /**
     * Set to true just before the episode grid is clicked in code, so that onCreate skips its own
     * preparePlayback call and the URL is not loaded twice.
     */
    public boolean isAutoSelecting = false;
    /**
     * elapsedRealtime of the last seek key press; a press less than keyRepeatWindow (500 ms) after
     * it counts as part of the same run and can take a larger step.
     */
    public long lastKeyTime = 0;
    public final long keyRepeatWindow = 500;
    /**
     * Current step in seconds for fast-forward and rewind; it grows with pressCount during a fast
     * run of presses.
     */
    public int forwardStep = 10;
    public int rewindStep = 10;
    /**
     * Number of presses in the current fast run; it is reset to 0 when the gap since the last
     * press reaches 500 ms.
     */
    public int pressCount = 0;
    /**
     * Each PlayerTimerTask is built with this activity and an int mode that picks its job; these
     * instances are final so that the same object can be posted and later removed with
     * removeCallbacks.
     */
    public final PlayerTimerTask clockRunnable = new PlayerTimerTask(this, 6);
    public String labelText = "";
    public String infoText = "";
    public final PlayerTimerTask progressRunnable = new PlayerTimerTask(this, 0);
    public int initCount = 0;
    public final PlayerTimerTask initRunnable = new PlayerTimerTask(this, 1);
    /**
     * Cleared whenever a new seek preview is opened by fastForward or rewind.
     */
    public boolean seekPending = false;
    public final PlayerTimerTask showControlsRunnable = new PlayerTimerTask(this, 2);
    public final PlayerTimerTask hideControlsRunnable = new PlayerTimerTask(this, 3);
    /**
     * Holds the indices 0 to 4, set in onCreate; each one is turned into an AspectRatioItem in
     * qualityItems at the same position.
     */
    public final Vector qualityIndices = new Vector();
    public final Vector qualityItems = new Vector();

    public ExoMoviesPlayerActivity() {
        new Vector<>();
        new Vector<>();
    }

    /**
     * Static so that listeners holding the activity can call it. Finished titles are dropped from
     * history, and longer watches have their position saved. If the duration is known and the
     * position is within its last 60 s, the entry is removed. Otherwise the entry is updated or
     * added, but only if more than 60 s were watched. Example: for a 5,400,000 ms title, a
     * position of 5,350,000 is past 5,340,000, so the entry is deleted; a position of 45,000 saves
     * nothing. Any exception is caught, so finish() always runs.
     */
    public static void saveProgressAndFinish(ExoMoviesPlayerActivity activity) {
        try {
            // Set before anything else so that other code sees the activity as closing while the
            // history is written.
            activity.isClosing = true;
            String key = activity.videoName;
            long pos = activity.player.getCurrentPosition();
            Log.d("ExoMoviesPlayerActivity", "back: " + key + " " + pos + " " + activity.player.getDuration());
            // A negative duration means the length is not known yet; in that case no history entry
            // is touched.
            if (activity.player.getDuration() >= 0) {
                if (pos >= activity.player.getDuration() - 60000 && activity.player.getDuration() != -1) {
                    if (activity.historyDb.getKeys().contains(key)) {
                        activity.historyDb.remove(key);
                    }
                    Log.d("ExoMoviesPlayerActivity", "onKeyDown: last minute...");
                } else if (activity.historyDb.getKeys().contains(key)) {
                    Log.d("ExoMoviesPlayerActivity", "onKeyDown: update timing " + pos);
                    if (pos > 60000) {
                        activity.historyDb.updatePosition(key, String.valueOf(pos));
                    }
                } else {
                    Log.d("ExoMoviesPlayerActivity", "onKeyDown: add timing " + pos);
                    if (pos > 60000) {
                        activity.historyDb.save(key, String.valueOf(pos), String.valueOf(activity.player.getDuration()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle dc) {
        super.onCreate(dc);

        ProgressCalculator.init(this);

        setContentView(R.layout.activity_exo_movies_player);

        // Private preferences file used for the audio and subtitle track choices keyed by the
        // fields above.
        this.prefs = getSharedPreferences("App_Tracks_Pref", MODE_PRIVATE);

        // for maintain fullscreen //
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        HomeActivity.hideSystemUi(this);

        // The seek bar is also where rewind and fastForward show their preview position, as a
        // percentage from 0 to 100.
        progressBar = findViewById(R.id.progressBar);

        upDownIcon = findViewById(R.id.ud_iv);
        upDownIcon.setVisibility(View.GONE);
        Handler upDownIconHandler = new Handler();
        // Hidden at first; the PlayerTimerTask in mode 4 runs once after one second, and the grid
        // setup below makes the icon visible when there are more than 14 episodes.
        upDownIconHandler.postDelayed(new PlayerTimerTask(this, 4), 1000);

        playPauseImage = (ImageView) findViewById(R.id.play_pause_img);
        playPauseImage.setImageResource(R.drawable.pauseplay);
        upperLayout = (RelativeLayout) findViewById(R.id.player_upper_layout);
        controlsLayout = (LinearLayout) findViewById(R.id.player_controls_layout);
        playPauseButton = (ImageView) findViewById(R.id.btnply);
        currentTimeLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalTimeLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

        seekLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        // The visibility of this layout is the state fastForward and rewind check: GONE means the
        // next press opens a new preview, VISIBLE means it adds to the current one.
        seekLayout.setVisibility(View.GONE);
        seekTimeText = (TextView) findViewById(R.id.sec_forward);
        resolutionText = (TextView) findViewById(R.id.channel_resolution);
        channelResolutionTvText = (TextView) findViewById(R.id.channel_tv_resolution);
        livePosterImage = (ImageView) findViewById(R.id.live_poster);
        tvLayout = (LinearLayout) findViewById(R.id.tv_layout);
        vodLayout = (LinearLayout) findViewById(R.id.vod_layout);
        descriptionText = (TextView) findViewById(R.id.vod_desc);

        // Resets all seek and lock state, so that each new instance starts with 10-second steps
        // and no offset.
        forwardSeconds = 0;
        rewindSeconds = 0;
        this.isForward = false;
        this.isRewinding = false;
        this.isActive = true;
        this.orgName = "";
        this.isLocked = false;
        this.isAutoSelecting = false;
        this.isResumed = true;
        this.forwardStep = 10;
        this.rewindStep = 10;
        this.pressCount = 0;

        String placeholderPosterUrl = AppConfig.placeholderPosterUrl;

        //get screen resolution//
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("ExoMoviesPlayerActivity", "metrics density: " + metrics.density);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ExoMoviesPlayerActivity.this.screenHeight = wm.getDefaultDisplay().getHeight();
        UiHelpers.appendAndLog(new StringBuilder("Height: "), this.screenHeight, "ExoMoviesPlayerActivity");
        // Snaps heights near the common TV sizes to the nominal value: any height from 1001 to
        // 1399 becomes 1080, and any from 651 to 799 becomes 720; other heights stay as read.
        if (ExoMoviesPlayerActivity.this.screenHeight > 1000 && ExoMoviesPlayerActivity.this.screenHeight < 1400) {
            ExoMoviesPlayerActivity.this.screenHeight = 1080;
        } else if (ExoMoviesPlayerActivity.this.screenHeight > 650 && ExoMoviesPlayerActivity.this.screenHeight < 800) {
            ExoMoviesPlayerActivity.this.screenHeight = 720;
        }
        ExoMoviesPlayerActivity.this.screenWidth = wm.getDefaultDisplay().getWidth();
        UiHelpers.appendAndLog(new StringBuilder("Width: "), this.screenWidth, "ExoMoviesPlayerActivity");
        // The same snapping for width: 1851 to 1999 becomes 1920 and 1201 to 1349 becomes 1280, so
        // a reported 1900 is stored as 1920.
        if (ExoMoviesPlayerActivity.this.screenWidth > 1850 && ExoMoviesPlayerActivity.this.screenWidth < 2000) {
            ExoMoviesPlayerActivity.this.screenWidth = 1920;
        } else if (ExoMoviesPlayerActivity.this.screenWidth > 1200 && ExoMoviesPlayerActivity.this.screenWidth < 1350) {
            ExoMoviesPlayerActivity.this.screenWidth = 1280;
        }


        videoSurface = (SurfaceView) findViewById(R.id.surfaceView);

        // subtitle //
        subtitleView = (SubtitleView) findViewById(R.id.subtitle);
        // The subtitle view starts hidden, with white text on a transparent background and window.
        subtitleView.setVisibility(View.GONE);
        subtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, 0, Color.WHITE, null));

        // Logs the height of a 16:9 frame at the snapped width, for example (1920 * 9) / 16 =
        // 1080.
        UiHelpers.logWithValue("onCreate: ", (ExoMoviesPlayerActivity.this.screenWidth * 9) / 16, "ExoMoviesPlayerActivity");

        try {
            this.dateTimeText = (TextView) findViewById(R.id.vod_date_time);
            // Shows the time as "HH:mm" and the long date once now; clockRunnable takes over after
            // 20 seconds. A failure here only leaves the label empty.
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
            SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
            String currentTime = sdfTime.format(c.getTime());
            String currentDate = sdfDate.format(c.getTime());
            this.dateTimeText.setText(currentTime + " | " + currentDate);
            Handler dtHandler = new Handler();
            dtHandler.postDelayed(this.clockRunnable, (long) 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.historyDb == null) {
            // Created only if no store exists yet, so an instance set earlier is kept.
            this.historyDb = new PlaybackProgress(this, 0);
        }

        episodesGrid = (GridView) findViewById(R.id.series_episodes_gridview);
        try {
            // All the episode-grid extras are read inside this try, so missing extras or a failed
            // grid setup only skip the grid and do not stop onCreate.
            if (getIntent().getExtras().containsKey("cmd")) {
                this.command = getIntent().getExtras().getString("cmd");
            }

            if (getIntent().getExtras().containsKey("epPos")) {
                this.episodePosition = getIntent().getExtras().getInt("epPos");
            }
            if (getIntent().getExtras().containsKey("seasonNo")) {
                this.seasonNumber = getIntent().getExtras().getInt("seasonNo");
            }
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                this.seasonName = getIntent().getExtras().getString("seasonNameNumberIs");
            }
            if (getIntent().getExtras().containsKey("series")) {
                // A plain series list given as strings; more than 14 entries need scrolling, so
                // the up/down hint icon is shown.
                this.seriesList = getIntent().getExtras().getStringArrayList("series");
                if (this.seriesList.size() > 14) {
                    this.upDownIcon.setVisibility(View.VISIBLE);
                }
                this.episodesGrid.setAdapter(new ColorAdapter( this,this,this.seriesList));
                this.episodesGrid.setSelection(this.episodePosition);
                // Mode 0 of the click and focus listeners handles this string list; the M3U branch
                // below uses mode 1 for its SeasonData episodes.
                this.episodesGrid.setOnItemClickListener(new ExoMoviesItemClickListener(this,0));
                this.episodesGrid.setOnFocusChangeListener(new PlayerFocusListener(this,0));
                try {
                    // the grid click starts playback, so onCreate does not start it again
                    this.isAutoSelecting = true;
                    // getChildAt returns null when the grid has not laid out that child yet; any
                    // exception from the click is swallowed, and isAutoSelecting still stays true.
                    this.episodesGrid.performItemClick(this.episodesGrid.getChildAt(this.episodePosition), this.episodePosition, this.episodePosition);
                } catch (Exception ignored) {
                }
            }
            if (getIntent().getExtras().containsKey("isM3uSeries")) {
                this.isM3uSeries = getIntent().getExtras().getBoolean("isM3uSeries");
                if (this.isM3uSeries) {
                    this.seasonEpisodes.clear();
                    // The season is looked up in AppCache.seasons by the "seasonNo" extra, and its
                    // episodes are copied one by one so that the grid does not hold the cached
                    // list itself.
                    SeasonData sea = (SeasonData) AppCache.seasons.get(getIntent().getExtras().getInt("seasonNo"));
                    for (int i2=0; i2 < sea.episodes.size(); i2++) {
                        this.seasonEpisodes.add(sea.episodes.get(i2));
                    }

                    if (this.seasonEpisodes.size() > 14) {
                        this.upDownIcon.setVisibility(View.VISIBLE);
                    }
                    this.episodesGrid.setAdapter(new ColorAdapter( this,this,(Vector<EpisodeItem>) this.seasonEpisodes));
                    this.episodesGrid.setSelection(this.episodePosition);
                    this.episodesGrid.setOnItemClickListener(new ExoMoviesItemClickListener(this,1));
                    this.episodesGrid.setOnFocusChangeListener(new PlayerFocusListener(this,1));
                    try {
                        this.isAutoSelecting = true;
                        this.episodesGrid.performItemClick(this.episodesGrid.getChildAt(this.episodePosition), this.episodePosition, this.episodePosition);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.vodLogo = (ImageView) findViewById(R.id.player_vod_logo);
        this.vodNameText = (TextView) findViewById(R.id.player_vod_name);
        // The URL to play when no episode grid click starts playback; onRestart also replays
        // whatever this field holds.
        this.videoUrl = getIntent().getStringExtra("url");
        this.videoId = getIntent().getIntExtra("vId", 0);
        this.description = getIntent().getStringExtra("description");
        // A missing or empty description is shown as "N/A", but the field is stored as an empty
        // string so later code never sees null.
        if (this.description == null || this.description.isEmpty()) {
            this.descriptionText.setText("N/A");
            this.description = "";
        } else {
            this.descriptionText.setText(this.description);
        }
        if (getIntent().getExtras().containsKey("name")) {
            this.videoName = getIntent().getStringExtra("name");
        } else {
            this.videoName = "";
        }

        if (getIntent().getExtras().containsKey("orgName")) {
            this.vodNameText.setText(getIntent().getStringExtra("orgName"));
            this.orgName = getIntent().getStringExtra("orgName");
        } else {
            this.vodNameText.setText("");
            this.orgName = "";
        }
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            contentType = getIntent().getStringExtra("vodOrSeries");
        } else {
            contentType = "vod";
        }

        UiHelpers.appendAndLog(new StringBuilder("onCreate: "), this.episodePosition, "ExoMoviesPlayerActivity");
        try {
            RequestBuilder<Drawable> request;
            // Only the presence of the "isTv" key matters, not its value: it switches to the live
            // layout with a poster image, while VOD gets a logo resized to 150 by 200.
            if (getIntent().getExtras().containsKey("isTv")) {
                this.tvLayout.setVisibility(View.VISIBLE);
                this.vodLayout.setVisibility(View.GONE);
                this.logoUrl = getIntent().getExtras().getString("logo");
                if (this.logoUrl == null || this.logoUrl.isEmpty()) {
                    // With no logo URL the placeholder drawable is loaded directly; with a URL it
                    // is only used while the image loads.
                    request = Glide.with(this).load(R.drawable.placefinal);
                } else {
                    request = Glide.with(this).load(this.logoUrl);
                    request.placeholder(R.drawable.placefinal);
                }
                request.into(livePosterImage);
            } else {
                this.tvLayout.setVisibility(View.GONE);
                this.vodLayout.setVisibility(View.VISIBLE);
                if (getIntent().getExtras().containsKey("logo")) {
                    this.logoUrl = getIntent().getExtras().getString("logo");
                    request = Glide.with( this).load(this.logoUrl);
                    request.override(150, 200);
                    request.placeholder(R.drawable.placeholderblue1);
                } else {
                    request = Glide.with( this).load( R.drawable.placeholderblue1);
                    // Without a logo extra the placeholder is shown with centerCornerCrop set on
                    // the request.
                    request.centerCrop();
                }
                request.into(this.vodLogo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //no need to preparePlayback while playing from episodes list
        this.initCount = 0;
        new Handler().postDelayed(initRunnable, (long) 100);
        Handler timerHandler=new Handler();
        // Another timer task, mode 5, runs once after one second.
        timerHandler.postDelayed( new PlayerTimerTask(this, 5),(long)1000);

        timeUtils = new ProgressCalculator(17);
        // Playback starts here only if no grid click above has started it already.
        if (!isAutoSelecting) {
            preparePlayback(this.videoUrl);
        }
        // The bar works in percent (max 100); progressRunnable starts updating it after 500 ms on
        // the shared handler.
        progressBar.setProgress(0);
        progressBar.setMax(100);
        Log.d("ExoMoviesPlayerActivity", "updateProgressBar: called...");
        this.handler.postDelayed(progressRunnable, 500);

        // The first hide of the controls is scheduled 5 seconds after creation, in case the user
        // never interacts.
        scheduleControlsHide();

        // Seek bar changes are handled by ViewEventDelegate in mode 9.
        progressBar.setOnSeekChangeListener(new SeekChangeListener(9,this));


        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder( this,2 ));
        try {
            // Starts an AsyncCallTask in mode 0 with the video id and URL as strings; a failure to
            // start it is only logged.
            new AsyncCallTask(0).execute(new String[]{String.valueOf(this.videoId), this.videoUrl});
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Fills indices 0 to 4 in order; the loop below maps each one to an AspectRatioItem at
            // the same position.
            this.qualityIndices.clear();
            this.qualityIndices.add(0);
            this.qualityIndices.add(1);
            this.qualityIndices.add(2);
            this.qualityIndices.add(3);
            this.qualityIndices.add(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.qualityItems.clear();
            for (int q = 0; q < this.qualityIndices.size(); q++) {
                this.qualityItems.add(new AspectRatioItem(((Integer) this.qualityIndices.get(q)).intValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every Context this activity uses goes through the wrapper returned by
        // Preconditions2.wrapContext.
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    /**
     * Builds a new player and keeps its track selector in trackSelector, which applyTrackOverride
     * later changes. The track selector and load control are set on the builder before the player
     * is built from it.
     * The player is prepared, bound to the SurfaceView, and given an ActivityHolder listener in
     * mode 2. Callers must release any earlier player first, because this overwrites the player
     * field.
     */
    public final void initPlayer() {
        AdaptiveTrackSelection.Factory trackSelectionSettings = new AdaptiveTrackSelection.Factory();
        this.trackSelector = new DefaultTrackSelector(this, trackSelectionSettings);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(this);
        renderers.setExtensionRendererMode(2);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderers);
        DefaultTrackSelector selector = this.trackSelector;
        builder.setTrackSelector(selector);
        builder.setLoadControl(loadControl);
        this.player = builder.build();
        this.player.prepare();
        this.player.setVideoSurfaceView(this.videoSurface);
        this.player.addListener(new ActivityHolder(this,2));
    }

    /**
     * Moves a preview position forward without seeking the player: the offset grows and the labels
     * and bar show where playback would land. Presses less than 500 ms apart form a run whose step
     * depends on pressCount: counts 0 to 5 give 10 s, 6 to 10 give 20 s, 11 to 20 give 50 s, and
     * every other count gives 70 s. Example: at 60,000 ms, three quick presses add 10 s each, so
     * forwardSeconds is 30 and the preview shows 90,000 ms. Past the duration the display is held
     * at the duration and 100%.
     */
    public final void fastForward() {
        try {
            // A locked series ignores seek keys entirely, so no offset or preview state changes.
            if (this.isLocked && this.contentType.equals("series")) {
                return;
            }

            // Keeps the episode grid from taking focus while the user is seeking with the arrow
            // keys.
            this.episodesGrid.setFocusable(false);

            this.rewindSeconds = 0;
            ExoMoviesPlayerActivity.this.isForward = true;
            ExoMoviesPlayerActivity.this.isRewinding = false;
            showControls();
            if (this.progressBar != null) {
                this.progressBar.getIndicator().l.setVisibility(View.VISIBLE);
            }

            if (SystemClock.elapsedRealtime() - this.lastKeyTime < this.keyRepeatWindow) {
                if (this.pressCount >= 0 && this.pressCount <= 5) {
                    this.forwardStep = 10;
                } else if (this.pressCount >= 5 && this.pressCount <= 10) {
                    this.forwardStep = 20;
                } else if (this.pressCount >= 11 && this.pressCount <= 20) {
                    this.forwardStep = 50;
                } else {
                    this.forwardStep = 70;
                }
            } else {
                // A slow press starts a new run: the step goes back to 10 s and the count to 0,
                // and the count is 1 again after the increment below.
                this.forwardStep = 10;
                this.pressCount = 0;
            }
            this.pressCount++;
            this.lastKeyTime = SystemClock.elapsedRealtime();

            // When the preview is already open, this press only adds to the offset; otherwise the
            // preview is opened first and the show-controls task is posted after 100 ms.
            if (this.seekLayout.getVisibility() == View.VISIBLE) {
                this.lastSeekUptime = SystemClock.uptimeMillis();
                this.forwardSeconds += this.forwardStep;
                // forwardSeconds * 1000 is worked out in int before it is widened, so the offset
                // is in milliseconds and is added to the current position.
                long currentPosition = this.player.getCurrentPosition() + this.forwardSeconds * 1000;
                if (currentPosition <= this.player.getDuration()) {
                    this.seekTimeText.setText( timeUtils.formatTime(currentPosition)+ " / " + timeUtils.formatTime(this.player.getDuration()));
                    this.progressBar.setProgress((float) timeUtils.percent(currentPosition, this.player.getDuration()));
                    this.progressBar.setIndicatorTextFormat("${PROGRESS}" + timeUtils.formatTime(currentPosition));
                    this.currentTimeLabel.setText("" + timeUtils.formatTime(currentPosition));
                } else {
                    this.seekTimeText.setText(timeUtils.formatTime(this.player.getDuration())+ " / " + timeUtils.formatTime(this.player.getDuration()));
                    this.progressBar.setProgress(100);
                    this.progressBar.setIndicatorTextFormat("${PROGRESS}" + timeUtils.formatTime(this.player.getDuration()));
                    this.currentTimeLabel.setText("" + timeUtils.formatTime(this.player.getDuration()));
                }
            } else {
                this.seekPending = false;
                Handler fragmentRunnable = new Handler();
                fragmentRunnable.postDelayed(this.showControlsRunnable, 100);
                this.lastSeekUptime = SystemClock.uptimeMillis();
                this.seekLayout.setVisibility(View.VISIBLE);
                this.forwardSeconds += this.forwardStep;
                long currentPosition = this.player.getCurrentPosition() + this.forwardSeconds * 1000;
                if (currentPosition <= this.player.getDuration()) {
                    this.seekTimeText.setText( timeUtils.formatTime(currentPosition) + " / " + timeUtils.formatTime(this.player.getDuration()));
                    this.progressBar.setProgress((float) timeUtils.percent(currentPosition, this.player.getDuration()));
                    this.progressBar.setIndicatorTextFormat("${PROGRESS}" + timeUtils.formatTime(currentPosition));
                    this.currentTimeLabel.setText("" + timeUtils.formatTime(currentPosition));
                } else {
                    this.seekTimeText.setText(timeUtils.formatTime(this.player.getDuration()) + " / " + timeUtils.formatTime(this.player.getDuration()));
                    this.progressBar.setProgress(100);
                    this.progressBar.setIndicatorTextFormat("${PROGRESS}" + timeUtils.formatTime(this.player.getDuration()));
                    this.currentTimeLabel.setText("" + timeUtils.formatTime(this.player.getDuration()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of fastForward going backward: rewindSeconds becomes more negative with each press,
     * and the same pressCount rule picks the 10, 20, 50 or 70 second step. Example: at 100,000 ms,
     * two quick presses give -20 s, so the preview shows 80,000 ms. When the preview reaches 0 or
     * less, the display is held at 0:00 and 0%. The player is never seeked here.
     */
    public final void rewind() {
        try {
            if (this.isLocked && this.contentType.equals("series")) {
                return;
            }
            this.episodesGrid.setFocusable(false);
            this.forwardSeconds = 0;
            ExoMoviesPlayerActivity.this.isForward = false;
            ExoMoviesPlayerActivity.this.isRewinding = true;
            showControls();
            if (this.progressBar != null) {
                this.progressBar.getIndicator().l.setVisibility(View.VISIBLE);
            }

            if (SystemClock.elapsedRealtime() - this.lastKeyTime < this.keyRepeatWindow) {
                if (this.pressCount >= 0 && this.pressCount <= 5) {
                    this.rewindStep = 10;
                } else if (this.pressCount >= 5 && this.pressCount <= 10) {
                    this.rewindStep = 20;
                } else if (this.pressCount >= 11 && this.pressCount <= 20) {
                    this.rewindStep = 50;
                } else {
                    this.rewindStep = 70;
                }
            } else {
                this.rewindStep = 10;
                this.pressCount = 0;
            }
            this.pressCount++;
            this.lastKeyTime = SystemClock.elapsedRealtime();

            if (this.seekLayout.getVisibility() == View.VISIBLE) {
                this.lastSeekUptime = SystemClock.uptimeMillis();
                this.rewindSeconds -= this.rewindStep;
                long currentPosition = this.player.getCurrentPosition() + this.rewindSeconds * 1000;
                // A positive preview returns early after updating the labels, so the final line
                // setting "0:00" runs only when the preview was clamped at the start.
                if (currentPosition > 0) {
                    this.seekTimeText.setText(timeUtils.formatTime(currentPosition) + " / " + timeUtils.formatTime(this.player.getDuration()));
                    this.progressBar.setProgress((float) timeUtils.percent(currentPosition, this.player.getDuration()));
                    this.progressBar.setIndicatorTextFormat("${PROGRESS}" + timeUtils.formatTime(currentPosition));
                    this.currentTimeLabel.setText("" + timeUtils.formatTime(currentPosition));
                    return;
                } else {
                    this.seekTimeText.setText("0:00 / " + timeUtils.formatTime(this.player.getDuration()));
                    this.progressBar.setProgress(0);
                    this.progressBar.setIndicatorTextFormat("${PROGRESS}" + "0:00");
                }
            } else {
                this.seekPending = false;
                Handler fragmentRunnable = new Handler();
                fragmentRunnable.postDelayed(this.showControlsRunnable,100);

                this.lastSeekUptime = SystemClock.uptimeMillis();
                this.seekLayout.setVisibility(View.VISIBLE);
                this.rewindSeconds -= this.rewindStep;
                long currentPosition = this.player.getCurrentPosition() + this.rewindSeconds * 1000;
                if (currentPosition > 0) {

                    this.seekTimeText.setText(timeUtils.formatTime(currentPosition) + " / " + timeUtils.formatTime(this.player.getDuration()));
                    this.progressBar.setProgress((float) timeUtils.percent(currentPosition, this.player.getDuration()));
                    this.progressBar.setIndicatorTextFormat("${PROGRESS}" + timeUtils.formatTime(currentPosition));
                    this.currentTimeLabel.setText("" + timeUtils.formatTime(currentPosition));
                    return;
                } else {
                    this.seekTimeText.setText("0:00 / " + timeUtils.formatTime(this.player.getDuration()));
                    this.progressBar.setProgress(0);
                    this.progressBar.setIndicatorTextFormat("${PROGRESS}" + "0:00");
                }
            }
            this.currentTimeLabel.setText("0:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing shows the upper and control layouts and switches the image to the play icon;
     * resuming hides both layouts and shows the pause icon again.
     */
    public final void togglePlayPause() {
        if (this.player != null && this.player.isPlaying()) {
            if (this.player != null) {
                this.player.setPlayWhenReady(false);
                this.playPauseImage.setImageResource(R.drawable.startplay);
                this.playPauseButton.setBackgroundResource(R.drawable.pauseplay);
                this.upperLayout.setVisibility(View.VISIBLE);
                this.controlsLayout.setVisibility(View.VISIBLE);
            }
        } else if (this.player != null) {
            this.player.setPlayWhenReady(true);
            this.playPauseImage.setImageResource(R.drawable.pauseplay);
            this.upperLayout.setVisibility(View.GONE);
            this.controlsLayout.setVisibility(View.GONE);
        }
    }

    // The link task names preparePlayback startPlayback.
    public final void startPlayback(String url) {
        preparePlayback(url);
    }

    /**
     * Throws away any current player and builds a fresh one, so each call starts from a clean
     * state. The source type comes from a case-sensitive substring test on the last path segment:
     * ".../index.m3u8" or "list.M3U" gives HLS, "manifest.mpd" gives DASH, and anything else, such
     * as "movie.mp4", is played as a progressive stream. Any exception, including a URL with no
     * path segment, is printed and leaves the new player without a source.
     */
    public final void preparePlayback(String url) {
        try {
            releasePlayer();
            // After releasePlayer the player field is always null, so a new player is built every
            // time.
            if (this.player == null) {
                initPlayer();
            }
            MediaSource mediaSource;
            OkHttpClient.Builder clientConfig = new OkHttpClient.Builder();
            OkHttpClient httpClient = clientConfig.build();
            // HLS, DASH and progressive sources all share this data source factory, which carries
            // the user agent from AppConfig.
            DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this, new DefaultBandwidthMeter.Builder(this).build(), new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
            new DefaultExtractorsFactory().createExtractors();
            String fileName = Uri.parse(url).getLastPathSegment();
            if (fileName.contains("m3u8") || fileName.contains("m3u") || fileName.contains("M3U8") || fileName.contains("M3U")) {
                this.sourceType = this.hlsSourceType;
                DefaultHlsExtractorFactory hlsSettings = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(mediaDataSourceFactory);
                hlsFactory.setExtractorFactory(hlsSettings);
                mediaSource = hlsFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else if (fileName.contains("mpd") || fileName.contains("MPD")) {
                this.sourceType = this.dashSourceType;
                mediaSource = new DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else {
                this.sourceType = this.mpegSourceType;
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                DefaultDrmSessionManagerProvider sessionProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
                // The progressive source takes the media item, the shared data source factory, an
                // extractor factory, a session manager, an error policy and an int size argument.
                mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorFactory, sessionProvider, errorPolicy, 1048576).createMediaSource(mediaItem);
            }
            // While the activity is paused, isResumed is false, so the player is built but given
            // no source and left idle; onRestart calls this again with isResumed already true.
            if (this.isResumed) {
                this.player.setMediaSource(mediaSource);
                this.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and destroys the player and sets the field to null, so a second call does nothing and
     * preparePlayback knows to build a new player.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public final boolean onKeyUp(int cmd, KeyEvent event) {
        // A DPAD center key-up is consumed here; the key-down for the same button has already
        // toggled playback in onKeyDown.
        if (cmd == KeyEvent.KEYCODE_DPAD_CENTER) {
            Log.d("ExoMoviesPlayerActivity", "center button is pressed");
            return true;
        }
        return super.onKeyUp(cmd, event);
    }

    /**
     * Media keys and arrow keys map to seek, play/pause or exit actions, and most cases then pass
     * the event on to super. Left and right keys drive the seek preview. Up and down show the
     * controls and restart their hide timer. Stop opens the exit dialog. Back is fully consumed
     * here: it opens the exit dialog only while the controls are hidden; otherwise it just hides
     * the controls and the sample100 image.
     */
    @Override
    public final boolean onKeyDown(int cmd, KeyEvent event) {
        switch (cmd) {
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                rewind();
                return super.onKeyDown(cmd, event);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                rewind();
                return super.onKeyDown(cmd, event);
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                togglePlayPause();
                return super.onKeyDown(cmd, event);
            case KeyEvent.KEYCODE_DPAD_CENTER:
                togglePlayPause();
                return super.onKeyDown(cmd, event);
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                try {
                    // Play only acts when the player is not already playing, so pressing it twice
                    // does not reset the overlays.
                    if (!this.player.isPlaying()) {
                        if (this.player != null) {
                            this.player.setPlayWhenReady(true);
                            this.playPauseImage.setImageResource(R.drawable.pauseplay);
                            this.upperLayout.setVisibility(View.GONE);
                            this.controlsLayout.setVisibility(View.GONE);
                        }
                    }
                    return super.onKeyDown(cmd, event);
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.onKeyDown(cmd, event);
                }
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                try {
                    // Pause only acts while the player is playing; the overlays are shown so that
                    // the user can see the paused state.
                    if (this.player.isPlaying()) {
                        if (this.player != null) {
                            this.player.setPlayWhenReady(false);
                            this.playPauseImage.setImageResource(R.drawable.startplay);
                            this.playPauseButton.setBackgroundResource(R.drawable.pauseplay);
                            this.upperLayout.setVisibility(View.VISIBLE);
                            this.controlsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    return super.onKeyDown(cmd, event);
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.onKeyDown(cmd, event);
                }
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                Log.d("ExoMoviesPlayerActivity", "up/down button is pressed");
                showControls();
                scheduleControlsHide();
                return super.onKeyDown(cmd, event);
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                fastForward();
                return super.onKeyDown(cmd, event);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                fastForward();
                return super.onKeyDown(cmd, event);
            case KeyEvent.KEYCODE_MEDIA_STOP:
                showExitDialog();
                return super.onKeyDown(cmd, event);
            case KeyEvent.KEYCODE_BACK:
                if (controlsLayout.getVisibility() != View.VISIBLE) {
                    showExitDialog();
                } else {
                    findViewById(R.id.sample100_img).setVisibility(View.GONE);
                    controlsLayout.setVisibility(View.GONE);
                }
                // Returning true stops the default back handling, so the activity is never
                // finished directly by Back; it closes only through the dialog.
                return true;
        }
        return super.onKeyDown(cmd, event);
    }

    /**
     * Only a GONE controls layout is opened; focus then goes to the seek bar so that arrow keys
     * act on it.
     */
    public final void showControls() {
        if (this.controlsLayout.getVisibility() == View.GONE) {
            this.controlsLayout.setVisibility(View.VISIBLE);
            this.progressBar.requestFocus();
        }
    }

    /**
     * Shows a dialog that fills the whole screen, using the display's pixel width and height, with
     * a transparent background. The OK and cancel buttons get PlayerDialogClickListener2 in modes
     * 0 and 1, with the dialog passed in. Each step is wrapped on its own, so a failure in styling
     * or sizing still lets the dialog be shown.
     */
    public final void showExitDialog() {
        try {
            final Dialog dialog = new Dialog(ExoMoviesPlayerActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.old_exit_player_dialog, null);
            final Button exitOkButton = (Button) dialogLayout.findViewById(R.id.exit_ok_button);
            final Button exitCancelButton = (Button) dialogLayout.findViewById(R.id.exit_cancel_button);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogLayout);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            exitOkButton.setOnClickListener(new PlayerDialogClickListener2(this,dialog,0));
            exitCancelButton.setOnClickListener(new PlayerDialogClickListener2(this,dialog,1));
            try {
                int width = this.getResources().getDisplayMetrics().widthPixels * 1;
                int height = this.getResources().getDisplayMetrics().heightPixels * 1;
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
     * Each call posts one more hide task 5 seconds out; earlier copies are not removed here, which
     * is why onUserInteraction removes them before calling this.
     */
    public final void scheduleControlsHide() {
        this.handler.postDelayed(this.hideControlsRunnable, 5000);
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        this.handler.removeCallbacks(this.hideControlsRunnable);
        scheduleControlsHide();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only the first touch-down of a gesture shows the controls; moves and lifts are left to
        // the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                showControls();
                scheduleControlsHide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Marks the activity as not resumed before releasing the player, so a preparePlayback call
     * made while paused builds a player but sets no media source. It also starts an AsyncCallTask
     * in mode 1 with no arguments.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            this.isResumed = false;
            Log.d("ExoMoviesPlayerActivity", "onPause: called");
            // Saved as saveProgressAndFinish does, once the resume prompt has run; raising isActive
            // lets the rebuilt player's first render offer it again.
            if (this.player != null && !this.isActive && this.player.getDuration() >= 0 && this.player.getCurrentPosition() > 60000
                    && this.player.getCurrentPosition() < this.player.getDuration() - 60000) {
                if (this.historyDb.getKeys().contains(this.videoName)) {
                    this.historyDb.updatePosition(this.videoName, String.valueOf(this.player.getCurrentPosition()));
                } else {
                    this.historyDb.save(this.videoName, String.valueOf(this.player.getCurrentPosition()), String.valueOf(this.player.getDuration()));
                }
                this.isActive = true;
            }
            releasePlayer();
            new AsyncCallTask(1).execute(new Integer[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coming back from stop rebuilds playback from videoUrl with the controls hidden and the pause
     * icon shown; isResumed is set first, so the new player gets its source.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            this.isResumed = true;
            Log.d("ExoMoviesPlayerActivity", "onRestart exomoviesplayer: called");
            this.upperLayout.setVisibility(View.GONE);
            this.controlsLayout.setVisibility(View.GONE);
            this.playPauseImage.setImageResource(R.drawable.pauseplay);
            preparePlayback(this.videoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets isResumed again, which covers a resume that does not pass through onRestart; in that
     * case the player released in onPause is rebuilt from videoUrl.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean wasPaused = !this.isResumed;
        this.isResumed = true;
        if (wasPaused && this.player == null) {
            this.upperLayout.setVisibility(View.GONE);
            this.controlsLayout.setVisibility(View.GONE);
            this.playPauseImage.setImageResource(R.drawable.pauseplay);
            preparePlayback(this.videoUrl);
        }
        Log.d("ExoMoviesPlayerActivity", "onResume: exomovies player");
    }

    @Override
    public final void onDestroy() {
        // isClosing is set before the player is released so that any callback arriving during
        // teardown sees the activity as closing.
        this.isClosing = true;
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Changes track selection for one renderer through the trackSelector built in initPlayer. An
     * index of -1 turns the renderer off. Any other index sets an override for the given track
     * groups, built from that index, 0 and the array {0}. Each call reads the selector's current
     * parameters, changes one renderer and writes them back. initPlayer must have run first.
     */
    public final void applyTrackOverride(int selectedIndex, TrackGroupArray trackGroups, int rendererIndex) {
        if (selectedIndex == -1) {
            DefaultTrackSelector selector = this.trackSelector;
            DefaultTrackSelector.Parameters.Builder parameters = selector.buildUponParameters();
            parameters.setRendererDisabled(rendererIndex, true);
            selector.setParameters(parameters);
        } else {
            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(selectedIndex, new int[]{0}, 0);
            DefaultTrackSelector selector = this.trackSelector;
            DefaultTrackSelector.Parameters.Builder parameters = selector.buildUponParameters();
            parameters.setRendererDisabled(rendererIndex, false);
            parameters.setSelectionOverride(rendererIndex, trackGroups, override);
            selector.setParameters(parameters);
        }
    }
}
