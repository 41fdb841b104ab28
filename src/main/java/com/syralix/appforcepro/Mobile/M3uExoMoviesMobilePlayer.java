/*
 * Plays one video stream in ExoPlayer on a full-screen SurfaceView inside an Activity, with
 * on-screen controls, a D-pad seek preview, and audio and subtitle track dialogs. onCreate reads
 * the URL and display data from the launching intent, builds the player through initPlayer, and
 * picks an HLS, DASH or progressive media source from the URL. It then starts playback and posts
 * the delayed tasks that drive the progress bar, the clock and control hiding. The player, its
 * trackSelector, the shared handler and the seek offsets forwardSeconds and rewindSeconds are
 * fields that the key, touch and dialog handlers all read and change. initPlayer must run before
 * any media source is set, and buildTrackLists needs a live player because it asks it for renderer
 * types.
 */
package com.syralix.appforcepro.Mobile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import app.core.ActivityHolder;
import app.core.SeekChangeListener;
import app.core.AppConfig;
import app.core.ClickHandler2;
import app.core.MultiModeAdapter;
import app.core.PlaybackProgress;
import app.core.PlayerControlClickListener;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import app.core.SeriesEpisode;
import app.core.TrackItemClickListener;
import app.core.TrackOption;
import app.core.ViewEventDelegate;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import okhttp3.OkHttpClient;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import app.core.HomeHolder;
import app.core.PlayerTask;
import app.core.AsyncCallTask;
import app.core.AllowAllHostnameVerifier;

public class M3uExoMoviesMobilePlayer extends Activity {
    public int vId = 0;
    /**
     * Static, so every instance shares it and it keeps the kind of source chosen last. It becomes
     * "hlsvideo", "dashvideo" or "mpegvideo" once a source is built, and holds "videoextractor"
     * before that.
     */
    public static String mediaType = "videoextractor";
    private static final String TAG = "ExoMoviesMobilePlayerA";
    /**
     * Read in onCreate only when isM3uSeries is set, indexed by episodePosition from the intent.
     */
    public final Vector<SeriesEpisode> episodes = new Vector<>();
    public SurfaceView surfaceView;
    /**
     * Null before initPlayer and after releasePlayer; togglePlayPause and the lifecycle methods
     * check for null before using it.
     */
    public ExoPlayer player = null;
    /**
     * Replaced along with the player in initPlayer, so overrides set through selectTrack last only
     * until the next player is built.
     */
    public DefaultTrackSelector trackSelector = null;
    public String url;
    public String name;
    /**
     * Static and set in onCreate from the default display, snapped to common sizes there.
     */
    public static int screenWidth;
    public static int screenHeight;
    public RelativeLayout upperLayout;
    public LinearLayout controlsLayout;
    public ImageView playButton;
    public String catId = "";
    public String channelId = "";
    public String playingEpisode;
    public String statusText;
    public boolean isDestroyed;
    public IndicatorSeekBar progressBar;
    public PlaybackProgress eventListener = null;
    /**
     * Main-thread handler shared by seekRunnable and hideControlsRunnable. The removeCallbacks in
     * onUserInteraction reaches only posts made through this handler, while the other tasks go
     * through fresh Handler instances on the same main looper.
     */
    public final Handler handler = new Handler();
    public ProgressCalculator timeFormatter;
    public TextView currentDurationLabel;
    public TextView totalDurationLabel;
    public LinearLayout forwardBackwardLayout;
    public TextView secForwardLabel;
    public TextView channelResolutionLabel;
    public LinearLayout vodLayout;
    public ImageView vodLogo;
    public ImageView livePoster;
    public TextView vodNameLabel;
    public TextView vodDateTimeLabel;
    /**
     * Index into episodes taken from the "epPos" extra; stays 0 when the extra is absent.
     */
    public int episodePosition;
    public SubtitleView subtitleView;
    public ImageView playPauseImage;
    /**
     * Seconds the D-pad preview has moved ahead of the current position; grows by 10 per right
     * press and is reset to 0 by a left press.
     */
    public int forwardSeconds;
    /**
     * Seconds moved back, kept as a negative number: drops by 10 per left press and is reset to 0
     * by a right press.
     */
    public int rewindSeconds;
    public boolean isForwardSeek;
    public boolean isRewindSeek;
    public boolean isFirstLoad;
    /**
     * Raw lists holding TrackOption entries rebuilt by buildTrackLists; the subtitle list gets a
     * leading "disable" entry whenever it has any track.
     */
    public ArrayList subtitleTracks;
    public ArrayList audioTracks;
    public ArrayList videoTracks;
    public String currentText;
    public MultiModeAdapter subtitleTrackAdapter;
    public MultiModeAdapter audioTrackAdapter;
    /**
     * Uptime in milliseconds of the latest D-pad left or right press, taken from
     * SystemClock.uptimeMillis.
     */
    public long lastActionTime;
    public boolean isKeySeeking = false;
    /**
     * Records whether playback was requested when onPause ran, so onResume restarts only what was
     * playing.
     */
    private boolean playOnResume = false;

    public boolean isM3uSeries;

    /**
     * Posted on handler 500 ms after onCreate requests playback.
     */
    public final PlayerTask seekRunnable = new PlayerTask(this, 3);
    public int seriesIndex = 0;

    /**
     * Posted 100 ms after onCreate's setup; posts on the main looper run only after onCreate
     * returns, so the player already exists by then.
     */
    public final PlayerTask startRunnable = new PlayerTask(this, 4);

    /**
     * Rebuilds the three track lists from the player's current mapping. Every track of every group
     * under each renderer is visited, and player.getRendererType sorts it. Audio entries are
     * labelled by language, video entries by bitrate as text, and text entries by language, except
     * CEA-608 captions. The lists are reset before the null check, so a null mapping leaves them
     * empty rather than stale.
     */
    public static void buildTrackLists(M3uExoMoviesMobilePlayer playerActivity, MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        playerActivity.subtitleTracks = new ArrayList<>();
        playerActivity.audioTracks = new ArrayList<>();
        playerActivity.videoTracks = new ArrayList<>();

        if (mappedTrackInfo == null) return;
        // Holds the last text renderer seen, so the "disable" entry points at it; it stays -1 only
        // when no text renderer has tracks, and then no entry is added.
        int textRendererIndex = -1;

        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

            for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
                TrackGroup group = rendererTrackGroups.get(groupIndex);

                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    Format format = group.getFormat(trackIndex);

                    switch (playerActivity.player.getRendererType(rendererIndex)) {
                        case 1: // audio
                            playerActivity.audioTracks.add(
                                    new TrackOption(groupIndex, rendererTrackGroups, rendererIndex, format.language));
                            break;
                        case 2: // video
                            // Bitrate is in bits per second; an unknown bitrate is Format.NO_VALUE
                            // and appears as "-1".
                            playerActivity.videoTracks.add(
                                    new TrackOption(groupIndex, rendererTrackGroups, rendererIndex,
                                            String.valueOf(format.bitrate)));
                            break;
                        case 3: // text
                            textRendererIndex = rendererIndex;
                            // CEA-608 captions are left out of the subtitle list, though the text
                            // renderer index is still recorded.
                            if (!format.sampleMimeType.equals("application/cea-608")) {
                                playerActivity.subtitleTracks.add(
                                        new TrackOption(groupIndex, rendererTrackGroups, rendererIndex, format.language));
                            }
                            break;
                    }
                }
            }
        }

        // Example: English and German subtitle tracks give [disable, en, de]. Group index -1 with
        // a null group array is what selectTrack reads as turning the renderer off. A stream whose
        // only text is CEA-608 gets an empty list and no disable entry.
        if (playerActivity.subtitleTracks.size() > 0) {
            playerActivity.subtitleTracks.add(0,
                    new TrackOption(-1, null, textRendererIndex, "disable"));
        }
    }

    /**
     * Applies a choice from the track dialogs. A group index of -1 clears any override for the
     * renderer and turns it off, and any other index turns it on and forces track 0 of that group.
     */
    public static void selectTrack(M3uExoMoviesMobilePlayer playerActivity, int groupIndex, TrackGroupArray trackGroupArray, int rendererIndex) {
        DefaultTrackSelector.Parameters.Builder parametersBuilder;
        DefaultTrackSelector trackSelector;

        if (groupIndex == -1) { // -1 selects no track
            trackSelector = playerActivity.trackSelector;
            parametersBuilder = trackSelector.buildUponParameters();
            parametersBuilder.clearSelectionOverrides(rendererIndex);
            parametersBuilder.setRendererDisabled(rendererIndex, true);
        } else {
            // Only track 0 of the chosen group is forced, so a group holding several tracks always
            // plays its first one.
            DefaultTrackSelector.SelectionOverride trackSelectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{0}, 0);
            trackSelector = playerActivity.trackSelector;
            parametersBuilder = trackSelector.buildUponParameters();
            parametersBuilder.setRendererDisabled(rendererIndex, false);
            parametersBuilder.setSelectionOverride(rendererIndex, trackGroupArray, trackSelectionOverride);
        }

        // The builder started from the current parameters, so overrides on other renderers
        // survive; setting them makes the player reselect its tracks.
        trackSelector.setParameters(parametersBuilder);
    }

    /**
     * Builds a fresh DefaultTrackSelector and ExoPlayer and attaches the player to surfaceView.
     * Callers release any old player first, so each call replaces trackSelector and drops earlier
     * track overrides. The listener is added to every new player.
     */
    public final void initPlayer() {
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this, adaptiveTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        // Mode 2 is DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER: extension decoders,
        // where present in the build, are tried before the platform ones.
        renderersFactory.setExtensionRendererMode(2);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);

        // The track selector and load control are set on the builder before it builds the player.
        builder.setTrackSelector(trackSelector);
        builder.setLoadControl(loadControl);

        player = builder.build();
        player.prepare();
        // Each new player needs the surface set again, or its video frames would not be shown.
        player.setVideoSurfaceView(surfaceView);

        player.addListener(new ActivityHolder(this, 10));
    }

    /**
     * Only a GONE layout is shown and gets focus moved to the progress bar; a visible or INVISIBLE
     * layout is left as it is.
     */
    public final void showControls() {
        if(controlsLayout.getVisibility() == View.GONE) {
            controlsLayout.setVisibility(View.VISIBLE);
            progressBar.requestFocus();
        }
    }

    /**
     * Branches on isPlaying, which ExoPlayer reports as false while buffering, so a press during
     * buffering requests play and hides the controls. Pausing shows the upper and control layouts
     * and swaps both play images to the start icon. Playing hides both layouts and shows the pause
     * icon.
     */
    public final void togglePlayPause() {
        if (player == null) return;
        if (player.isPlaying()) {
            if (player == null) return;
            player.setPlayWhenReady(false);
            playPauseImage.setImageResource(R.drawable.startplay);
            playButton.setBackgroundResource(R.drawable.startplay);
            upperLayout.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.VISIBLE);
        } else {
            if (player == null) return;
            player.setPlayWhenReady(true);
            playPauseImage.setImageResource(R.drawable.pauseplay);
            playButton.setBackgroundResource(R.drawable.pauseplay);
            upperLayout.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posted by scheduleHideControls 5 s after each interaction, through handler.
     */
    public final PlayerTask hideControlsRunnable = new PlayerTask(this, 0);

    /**
     * First posted 20 s after onCreate writes the clock label.
     */
    public final PlayerTask clockRunnable = new PlayerTask(this, 2);

    /**
     * Posted 100 ms after the left or right press that opens the seek layout.
     */
    public final PlayerTask keySeekRunnable = new PlayerTask(this, 5);

    /**
     * Releases the current player, builds a new one through initPlayer and plays url as HLS, with
     * the same data source setup onCreate uses; mediaType becomes "hlsvideo".
     */
    public final void playHls(String url) {
        releasePlayer();

        if (player == null) {
            initPlayer();
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        AllowAllHostnameVerifier clientOption = new AllowAllHostnameVerifier(2);
        clientBuilder.hostnameVerifier(clientOption);
        OkHttpClient httpClient = clientBuilder.build();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // HTTP requests go through DefaultHttpDataSource with the user agent from AppConfig, and
        // the bandwidth meter listens to the transfers.
        DefaultDataSourceFactory mediaSourceFactory = new DefaultDataSourceFactory(
                this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));

        new DefaultExtractorsFactory().createExtractors();
        mediaType = "hlsvideo";
        DefaultHlsExtractorFactory adaptiveTrackSelectionFactory = new DefaultHlsExtractorFactory();

        HlsMediaSource.Factory mediaSource = new HlsMediaSource.Factory(mediaSourceFactory);
        mediaSource.setExtractorFactory(adaptiveTrackSelectionFactory);
        HlsMediaSource videoSource = mediaSource.createMediaSource(MediaItem.fromUri(Uri.parse(url)));

        player.setMediaSource(videoSource);
        player.setPlayWhenReady(true);
    }

    /**
     * Same release-and-rebuild as playHls, but plays url as a single progressive file and sets
     * mediaType to "mpegvideo".
     */
    public final void playMpeg(String url) {
        releasePlayer();

        if (player == null) {
            initPlayer();
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        AllowAllHostnameVerifier clientOption = new AllowAllHostnameVerifier(1);
        clientBuilder.hostnameVerifier(clientOption);
        OkHttpClient httpClient = clientBuilder.build();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        DefaultDataSourceFactory mediaSourceFactory = new DefaultDataSourceFactory(
                this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));

        new DefaultExtractorsFactory().createExtractors();

        mediaType = "mpegvideo";
        DefaultExtractorsFactory extFactory = new DefaultExtractorsFactory();
        // Each player gets an adapter over the one DefaultExtractorsFactory built above; playerId
        // is not used.
        ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extFactory);
        DefaultDrmSessionManagerProvider drmHelper = new DefaultDrmSessionManagerProvider();
        DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
        // The last argument is the continue-loading check interval in bytes: 1048576 is 1 MiB.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(mediaSourceFactory, extractorFactory, drmHelper, errorPolicy, 1048576).createMediaSource(mediaItem);
        player.setMediaSource(videoSource);
        player.setPlayWhenReady(true);

    }

    /**
     * Every resource and service lookup in this activity goes through the context returned by
     * Preconditions2.wrapContext.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    /**
     * Builds the whole screen and starts playback in one pass: window flags, view lookups, display
     * size, clock, intent extras, poster images, delayed tasks, player and media source, then the
     * seek bar listeners. Several steps that may throw on missing data are wrapped in their own
     * try, so a failure is logged and the rest still runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_movies_mobile_player);

        // Tablets also hide the action bar and the system UI; both paths go full screen and keep
        // the screen on.
        if (getResources().getBoolean(R.bool.isTablet)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            View decorView = getWindow().getDecorView();
            int uiOptions = 8;
            decorView.setSystemUiVisibility(uiOptions);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.hideSystemUi(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        progressBar = (IndicatorSeekBar) findViewById(R.id.progressBar);
        playPauseImage = (ImageView) findViewById(R.id.play_pause_img);
        playPauseImage.setImageResource(R.drawable.pauseplay);
        upperLayout = (RelativeLayout) findViewById(R.id.player_upper_layout);
        controlsLayout = (LinearLayout) findViewById(R.id.player_controls_layout);
        playButton = (ImageView) findViewById(R.id.btnply);
        currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        forwardBackwardLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        forwardBackwardLayout.setVisibility(View.GONE);
        secForwardLabel = (TextView) findViewById(R.id.sec_forward);
        channelResolutionLabel = (TextView) findViewById(R.id.channel_resolution);
        vodLayout = (LinearLayout) findViewById(R.id.vod_layout);
        livePoster = (ImageView) findViewById(R.id.live_poster);
        // Seek offsets and direction flags start cleared, and isFirstLoad starts true.
        forwardSeconds = 0;
        rewindSeconds = 0;
        isForwardSeek = false;
        isRewindSeek = false;
        isFirstLoad = true;
        String poster = AppConfig.placeholderPosterUrl;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d(TAG, "metrics density: " + metrics.density);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Heights between 1000 and 1400, both exclusive, snap to 1080, and heights between 650 and
        // 800 snap to 720; others stay as read. Example: 1200 becomes 1080, while 1400 is kept.
        screenHeight = wm.getDefaultDisplay().getHeight();
        Log.d(TAG, "Height: "+screenHeight);
        if(screenHeight>1000 && screenHeight<1400){
            screenHeight = 1080;
        } else if (screenHeight>650 && screenHeight<800){
            screenHeight = 720;
        }

        // Widths between 1850 and 2000, exclusive, snap to 1920, and widths between 1200 and 1350
        // snap to 1280. Example: 1344 becomes 1280, while 2000 is kept.
        screenWidth = wm.getDefaultDisplay().getWidth();
        Log.d(TAG, "Width: "+screenWidth);
        if(screenWidth>1850 && screenWidth<2000){
            screenWidth = 1920;
        } else if (screenWidth>1200 && screenWidth<1350){
            screenWidth = 1280;
        }
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        subtitleView = (SubtitleView) findViewById(R.id.subtitle);
        // Subtitles start hidden.
        subtitleView.setVisibility(View.GONE);
        // White text with a transparent background and window, edge type 0 (EDGE_TYPE_NONE), and
        // the default typeface from the null argument.
        subtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, 0, 0xFFFFFFFF, null));

        // Logs the 16:9 height for the current width; for example, 1920 gives 1080.
        Log.d(TAG, "onCreate: "+(screenWidth * 9) / 16);

        try {
            vodDateTimeLabel = (TextView) findViewById(R.id.vod_date_time);
            Calendar cal = Calendar.getInstance();
            // Both formatters use the device's default locale, so weekday and month names follow
            // it. The label reads the time, a bar, then weekday, day, month name and year.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
            vodDateTimeLabel.setText(timeFormat.format(cal.getTime()) + " | " + dateFormat.format(cal.getTime()));
            Handler myHandler = new Handler();
            long delayMillis = 20000;
            // A separate Handler on the same main looper; the label is not refreshed until
            // clockRunnable runs 20 s later.
            myHandler.postDelayed(clockRunnable, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (eventListener == null) {
            eventListener = new PlaybackProgress(this, 1);
        }
        try {
            // All these reads sit in one try, so an intent without extras throws on the first
            // containsKey and skips the rest, leaving episodePosition at 0 and isM3uSeries false.
            if (getIntent().getExtras().containsKey("vivaCatId")) {
                getIntent().getExtras().getString("vivaCatId");
            }

            if (getIntent().getExtras().containsKey("vivaChId")) {
                getIntent().getExtras().getInt("vivaChId");

            }

            if (getIntent().getExtras().containsKey("cmd")) {
                getIntent().getExtras().getString("cmd");
            }

            if (getIntent().getExtras().containsKey("epPos")) {
                episodePosition = getIntent().getExtras().getInt("epPos");

            }

            if (getIntent().getExtras().containsKey("seasonNo")) {
                getIntent().getExtras().getInt("seasonNo");

            }
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                getIntent().getExtras().getInt("seasonNameNumberIs");
            }

            if (getIntent().getExtras().containsKey("series")) {
                getIntent().getExtras().getStringArrayList("series").size();
            }
            // Defaults to false when the extra is absent.
            isM3uSeries = getIntent().getExtras().getBoolean("isM3uSeries");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        vodLogo = (ImageView) findViewById(R.id.player_vod_logo);
        vodNameLabel = (TextView) findViewById(R.id.player_vod_name);
        // vId defaults to 0. The containsKey checks below run outside any try, so from here on the
        // intent must carry extras.
        url = getIntent().getStringExtra("url");
        vId = getIntent().getIntExtra("vId",0);
        getIntent().getStringExtra("description");
        // name falls back to an empty string.
        if (getIntent().getExtras().containsKey("name")) {
            name = getIntent().getStringExtra("name");
        } else {
            name = "";
        }

        // The label shows "orgName", not name, and is blanked when that extra is missing.
        if (getIntent().getExtras().containsKey("orgName")) {
            String orgName = getIntent().getStringExtra("orgName");
            vodNameLabel.setText(orgName);
        } else {
            vodNameLabel.setText("");
        }

        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            getIntent().getStringExtra("vodOrSeries");
        }

        Log.d(TAG, "onCreate: "+episodePosition);
        try {
            // The presence of "isTv", whatever its value, picks the live layout: the poster shows
            // the channel logo, with placefinal on load errors. Otherwise the VOD block shows the
            // logo, or placeholderblue1 when there is no logo or it fails to load.
            if (getIntent().getExtras().containsKey("isTv")) {
                livePoster.setVisibility(View.VISIBLE);
                vodLayout.setVisibility(View.GONE);
                String logo = getIntent().getExtras().getString("logo");
                Glide.with(this)
                        .load(logo)
                        .error(R.drawable.placefinal)
                        .into(livePoster);
            } else {
                livePoster.setVisibility(View.GONE);
                vodLayout.setVisibility(View.VISIBLE);

                try {
                    if (getIntent().getExtras().containsKey("logo")) {
                        String logo = getIntent().getExtras().getString("logo");
                        Glide.with(this)
                                .load(logo)
                                .error(R.drawable.placeholderblue1)
                                .into(vodLogo);
                    } else {
                        Glide.with(this)
                                .load(R.drawable.placeholderblue1)
                                .into(vodLogo);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

                // Only M3U series look up an episode number. An index outside episodes throws, is
                // logged, and leaves playingEpisode null.
                if(isM3uSeries){
                    playingEpisode = episodes.get(episodePosition).episodeNumber;
                }

            Log.d(TAG, "onCreate playingEpisode: "+playingEpisode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        seriesIndex = 0;
        // Both tasks run on the main looper only after onCreate returns, so they find the player
        // built below.
        Handler myHandler = new android.os.Handler();
        myHandler.postDelayed(startRunnable, 100);

        myHandler.postDelayed(new PlayerTask(this, 1), 1000);
        // timeFormatter is created here, before any D-pad handler can use it.
        timeFormatter = new ProgressCalculator(17);


        // player is still null at this point, so this call does nothing and initPlayer builds the
        // first player.
        releasePlayer();

        if (player == null) {
            initPlayer();
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        AllowAllHostnameVerifier clientOption = new AllowAllHostnameVerifier(0);
        clientBuilder.hostnameVerifier(clientOption);
        OkHttpClient httpClient = clientBuilder.build();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        DefaultDataSourceFactory mediaSourceFactory = new DefaultDataSourceFactory(
                this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));

        new DefaultExtractorsFactory().createExtractors();

        MediaSource source = null;

        String streamUrl = url;

        // The segment and the query are read from the same url. The segment is lowercased with
        // Locale.ROOT, so the test does not depend on the device language.
        String str = Uri.parse(streamUrl).getLastPathSegment().toLowerCase(Locale.ROOT);
        String query = Uri.parse(streamUrl).getQuery();
        // The format is chosen from the last path segment, in any case, and for HLS also from the
        // query. "Index.M3u8" and "/live/stream?type=m3u8" go to HLS, "manifest.mpd" goes to DASH,
        // and everything else goes to the progressive source. The plain "m3u" test already
        // matches "m3u8".
        if(str.contains("m3u8") || str.contains("m3u") || str.contains("M3U8")|| str.contains("M3U")
                || (query != null && query.toLowerCase(Locale.ROOT).contains("m3u"))) {
            mediaType="hlsvideo";
            DefaultHlsExtractorFactory adaptiveTrackSelectionFactory = new DefaultHlsExtractorFactory();
            HlsMediaSource.Factory mediaSource = new HlsMediaSource.Factory(mediaSourceFactory);
            mediaSource.setExtractorFactory(adaptiveTrackSelectionFactory);
            source = mediaSource.createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)));
        } else if(str.contains("mpd") || str.contains("MPD")){
            mediaType="dashvideo";
            DashMediaSource.Factory mediaSource = new DashMediaSource.Factory( mediaSourceFactory);
            source = mediaSource.createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)));

        }
        else{
            // Any other URL, for example "movie.mp4" or "film.mkv", is read as one progressive
            // file with the default extractors.
            mediaType="mpegvideo";
            DefaultExtractorsFactory extFactory = new DefaultExtractorsFactory();
            ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extFactory);
            DefaultDrmSessionManagerProvider drmHelper = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(streamUrl));
            source = new ProgressiveMediaSource.Factory(mediaSourceFactory, extractorFactory, drmHelper, errorPolicy, 1048576).createMediaSource(mediaItem);

        }

        // The source goes on the player that initPlayer already prepared, and playback is
        // requested at once.
        player.setMediaSource(source);
        player.setPlayWhenReady(true);

        // The bar works in percent from 0 to 100, the same scale timeFormatter.percent feeds it in
        // onKeyDown.
        progressBar.setProgress(0);
        progressBar.setMax(100);

        // The first seekRunnable run comes 500 ms after playback is requested.
        handler.postDelayed(seekRunnable, 500);


        // Controls hide 5 s after launch unless an interaction restarts the countdown.
        scheduleHideControls();
        progressBar.setOnSeekChangeListener(new SeekChangeListener(25, this));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(this, 8));
        // The bar cannot take focus, so it does not receive D-pad key events itself.
        progressBar.setFocusable(false);
        try {
            // Started with the video id and url as strings; any failure to start it is logged.
            new AsyncCallTask(0).execute(new String[]{String.valueOf(vId), url});

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows audioTracks from the latest buildTrackLists run in a list dialog. The adapter is kept
     * in audioTrackAdapter and is given trackSelector along with the list. Item clicks go to
     * TrackItemClickListener with index 1; the subtitle dialog uses 0.
     */
    public final void showAudioTrackDialog() {
        Dialog dialog = null;
        try {
            dialog = new Dialog(M3uExoMoviesMobilePlayer.this);
            View resView = getLayoutInflater().inflate(R.layout.audio_track_listview, null);
            ListView listView = (ListView) resView.findViewById(R.id.series_ep_listview);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(resView);
            try {
                // A failure to clear the window background is logged, and the dialog is still
                // shown.
                dialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioTrackAdapter = new MultiModeAdapter(this, trackSelector, audioTracks);
            listView.setAdapter(audioTrackAdapter);

            listView.setOnItemClickListener(new TrackItemClickListener(this, 1));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog as showAudioTrackDialog but over subtitleTracks, whose first entry, when
     * present, is the "disable" option.
     */
    public final void showSubtitleDialog() {
        Dialog dialog = null;
        try {
            dialog = new Dialog(M3uExoMoviesMobilePlayer.this);
            View resView = getLayoutInflater().inflate(R.layout.subtitle_listview, null);
            ListView listView = (ListView) resView.findViewById(R.id.series_ep_listview);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(resView);
            try {
                dialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent
                );
            } catch (Exception e){
                e.printStackTrace();
            }
            subtitleTrackAdapter = new MultiModeAdapter(this, trackSelector, subtitleTracks);
            listView.setAdapter(subtitleTrackAdapter);
            listView.setOnItemClickListener(new TrackItemClickListener(this, 0));
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each call adds one post 5000 ms ahead; only onUserInteraction removes pending posts before
     * calling it.
     */
    public final void scheduleHideControls() {
        handler.postDelayed(hideControlsRunnable, 5000);

    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            Log.d(TAG, "onPause: called");
            // The player is only paused here and resumes in onResume; it is released in onDestroy.
            if (player != null) {
                playOnResume = player.getPlayWhenReady();
                player.setPlayWhenReady(false);
            }
            // Started with no arguments each time the activity pauses; an exception here is
            // logged.
            new AsyncCallTask(1).execute(new Integer[0]);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Resumes only when playOnResume says playback was requested at pause time. On first start
     * playOnResume is false, and onCreate has already requested playback.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (player != null && playOnResume) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onDestroy() {
        // Releasing here leaves player null, so togglePlayPause returns early for any later call.
        isDestroyed = true;
        releasePlayer();
        super.onDestroy();

    }

    /**
     * Does nothing when player is already null, so it can run before every initPlayer. Stop comes
     * before release, and the field is cleared so the released instance is not used again.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }


    /**
     * Dialog with audio, subtitle and exit buttons. The exit handler gets the dialog itself; the
     * other two get this activity with indices 0 and 1.
     */
    public final void showLanguageMenu(){
        Dialog dialog = null;

        try {
            dialog = new Dialog(M3uExoMoviesMobilePlayer.this);

            View resView = getLayoutInflater().inflate(R.layout.av_mobile_menu, null);
            Button audioLanguage = (Button) resView.findViewById(R.id.audio_track_bt);
            Button subtitleLanguage = (Button) resView.findViewById(R.id.subtitle_track_bt);
            Button exitBt = (Button) resView.findViewById(R.id.exit_bt);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(resView);
            try {
                dialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent
                );
            } catch (Exception e){
                e.printStackTrace();
            }
            audioLanguage.setOnClickListener(new PlayerControlClickListener(this, 0));
            subtitleLanguage.setOnClickListener(new PlayerControlClickListener(this, 1));
            Dialog dialog1 = dialog;
            exitBt.setOnClickListener(new ClickHandler2(3, this, dialog1));
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * BACK is consumed: when the controls are visible it hides them and the sample100 image, and
     * otherwise it finishes the activity. Every other key falls through to super after its
     * handling below.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(controlsLayout.getVisibility() == View.VISIBLE) {
                ImageView sample100Play = findViewById(R.id.sample100_img);
                sample100Play.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
            } else{
                finish();
            }
            return true;
        }

        // Up and down only show the controls and add a hide timer.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            Log.d(TAG, "up/down button is pressed");
            showControls();
            scheduleHideControls();
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            togglePlayPause();
        }

        // Right moves the preview ahead by 10 s per press from the current playback position;
        // nothing here seeks the player. Example: at 60 000 ms and starting from forwardSeconds 0,
        // three presses give 30 s and a preview of 90 000 ms. With a duration of 80 000 ms the
        // preview is clamped to the end and the bar to 100.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            rewindSeconds = 0;
            isForwardSeek = true;
            isRewindSeek = false;
            showControls();
            if(progressBar!=null){
                progressBar.getIndicator().l.setVisibility(View.VISIBLE);
            }
            // When the layout is already open the press only extends the offset and redraws the
            // labels; otherwise it also opens the layout and posts keySeekRunnable.
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {

                lastActionTime = SystemClock.uptimeMillis();
                forwardSeconds += 10;

                long progressUpdateInterval = forwardSeconds * 1000;
                long forwardPositionMillis = player.getCurrentPosition() + progressUpdateInterval;

                // A target exactly at the duration still takes this branch; past it, every label
                // shows the duration.
                if (forwardPositionMillis <= player.getDuration()) {

                    secForwardLabel.setText(timeFormatter.formatTime(forwardPositionMillis) + " / " + timeFormatter.formatTime(player.getDuration()));
                    int forwardProgressPercent = timeFormatter.percent(forwardPositionMillis,
                            player.getDuration());
                    progressBar.setProgress(forwardProgressPercent);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.formatTime(forwardPositionMillis));
                    currentDurationLabel.setText("" + timeFormatter.formatTime(forwardPositionMillis));

                } else {
                    secForwardLabel.setText(timeFormatter.formatTime(player.getDuration()) + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(100);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.formatTime(player.getDuration()));
                    currentDurationLabel.setText("" + timeFormatter.formatTime(player.getDuration()));
                }

            } else {
                // isKeySeeking is cleared, and keySeekRunnable is posted 100 ms later, only on the
                // press that opens the layout.
                isKeySeeking = false;
                Handler myHandler = new android.os.Handler();
                myHandler.postDelayed(keySeekRunnable, 100);

                lastActionTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);

                forwardSeconds += 10;

                long progressUpdateInterval = forwardSeconds * 1000;
                long forwardPositionMillis = player.getCurrentPosition() + progressUpdateInterval;

                if (forwardPositionMillis <= player.getDuration()) {

                    secForwardLabel.setText(timeFormatter.formatTime(forwardPositionMillis) + " / " + timeFormatter.formatTime(player.getDuration()));
                    int forwardProgressPercent = timeFormatter.percent(forwardPositionMillis,
                            player.getDuration());
                    progressBar.setProgress(forwardProgressPercent);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.formatTime(forwardPositionMillis));
                    currentDurationLabel.setText("" + timeFormatter.formatTime(forwardPositionMillis));

                } else {
                    secForwardLabel.setText(timeFormatter.formatTime(player.getDuration()) + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(100);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.formatTime(player.getDuration()));
                    currentDurationLabel.setText("" + timeFormatter.formatTime(player.getDuration()));
                }

            }

        }
        // Left mirrors right with a negative offset. Example: at 25 000 ms and starting from
        // rewindSeconds 0, three presses give -30 s and a target of -5 000 ms, so the labels show
        // 0:00 and the bar 0.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            forwardSeconds = 0;
            isForwardSeek = false;
            isRewindSeek = true;
            showControls();
            if(progressBar!=null){
                progressBar.getIndicator().l.setVisibility(View.VISIBLE);
            }
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {

                lastActionTime = SystemClock.uptimeMillis();
                rewindSeconds -= 10;

                long progressUpdateInterval = rewindSeconds * 1000;
                long rewindPositionMillis = player.getCurrentPosition() + progressUpdateInterval;

                // A target of exactly 0 also takes the 0:00 branch.
                if (rewindPositionMillis > 0) {
                    secForwardLabel.setText(timeFormatter.formatTime(rewindPositionMillis) + " / " + timeFormatter.formatTime(player.getDuration()));
                    int forwardProgressPercent = timeFormatter.percent(rewindPositionMillis,
                            player.getDuration());
                    progressBar.setProgress(forwardProgressPercent);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.formatTime(rewindPositionMillis));
                    currentDurationLabel.setText("" + timeFormatter.formatTime(rewindPositionMillis));

                } else {
                    secForwardLabel.setText("0:00" + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(0);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + "0:00");
                    currentDurationLabel.setText("" + "0:00");
                }

            } else {
                isKeySeeking = false;
                Handler myHandler = new android.os.Handler();
                myHandler.postDelayed(keySeekRunnable, 100);

                lastActionTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
                rewindSeconds -= 10;

                long progressUpdateInterval = rewindSeconds * 1000;
                long rewindPositionMillis = player.getCurrentPosition() + progressUpdateInterval;

                if (rewindPositionMillis > 0) {
                    secForwardLabel.setText(timeFormatter.formatTime(rewindPositionMillis) + " / " + timeFormatter.formatTime(player.getDuration()));
                    int forwardProgressPercent = timeFormatter.percent(rewindPositionMillis,
                            player.getDuration());
                    progressBar.setProgress(forwardProgressPercent);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.formatTime(rewindPositionMillis));
                    currentDurationLabel.setText("" + timeFormatter.formatTime(rewindPositionMillis));

                } else {
                    secForwardLabel.setText("0:00" + " / " + timeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(0);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + "0:00");
                    currentDurationLabel.setText("" + "0:00");
                }

            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * The center key's up event is consumed here; its down event is the one that toggles playback
     * in onKeyDown.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            Log.d(TAG, "center button is pressed");
            return true;
        }
        return super.onKeyUp(keyCode, event);

    }

    /**
     * Runs before each key and touch event reaches the activity, so removing and reposting
     * restarts the 5 s hide countdown on every interaction.
     */
    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        handler.removeCallbacks(hideControlsRunnable);
        scheduleHideControls();

    }

    /**
     * Receives only touches no view consumed, and only their down event shows the controls; errors
     * are logged, and the event still goes to super.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                showControls();
                scheduleHideControls();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Public and taking a View, the form an XML onClick handler needs; errors from the toggle are
     * logged.
     */
    public void bigPlayButton(View view) {
        try {
            togglePlayPause();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same toggle as bigPlayButton, with its errors logged the same way.
     */
    public void playPause(View view) {
        try {
            togglePlayPause();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the audio and subtitle menu; errors are logged.
     */
    public void languageOptions(View view) {
        try {
            showLanguageMenu();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
