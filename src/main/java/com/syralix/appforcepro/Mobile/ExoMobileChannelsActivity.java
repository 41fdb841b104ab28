/*
 * Runs a live channel screen: a category list, a channel list for the selected category, a small
 * video preview that can grow to fill the screen, and an info panel for the playing channel.
 * onCreate fills both lists from AppCache and starts the first channel. List clicks, the next and
 * previous buttons and the D-pad all end in playChannel, which builds the stream URL, picks an
 * HLS, DASH or progressive source and hands it to a lazily built player. enterFullscreen and
 * exitFullscreen resize the surface and move focus between the surface and the lists. The player
 * is released on pause and destroy and rebuilt on the next playChannel.
 */
package com.syralix.appforcepro.Mobile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import app.core.ActionDispatcher;
import app.core.ActivityHolder;
import app.core.ActivityTouchListener;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.BackgroundApplier;
import app.core.CatchUpAdapter;
import app.core.Category2;
import app.core.ChannelClickListener;
import app.core.ChannelItemClickListener2;
import androidx.core.content.ContextCompat;
import app.core.ConfirmClickListener2;
import app.core.DatabaseHelper2;
import app.core.DelayedUiTask;
import app.core.DismissClickListener;
import app.core.FavouriteLongClickListener;
import app.core.ItemListAdapter;
import app.core.ItemSelectListener;
import app.core.ChannelEntry;
import app.core.LogUtil;
import app.core.Preconditions2;
import app.core.TrackOption;
import app.core.TrustAllManager3;
import app.core.UiHelpers;

public class ExoMobileChannelsActivity extends Activity {

    /**
     * Static, so every instance shares the last measured size. onCreate snaps both to common panel
     * sizes, e.g. a 1200 px height is stored as 1080.
     */
    public static int screenHeight;
    public static int screenWidth;
    public RelativeLayout topRelativeLayout;
    public ImageView nextButton;
    public ImageView prevButton;
    public ImageView playingSampleImage;
    /**
     * Set to false before overlayHideTask is posted, whenever playChannel makes playingSampleImage
     * visible.
     */
    public boolean overlayShown;
    /**
     * Uptime in milliseconds of the last channel switch that showed or kept playingSampleImage
     * visible.
     */
    public long lastOverlayTime;
    /**
     * True between enterFullscreen and exitFullscreen. The D-pad up and down keys switch channels
     * only while it is set, and Back checks it first.
     */
    public boolean fullscreenMode;
    /**
     * Position of the playing channel in channels. It stays -1 until onCreate finds at least one
     * channel, and playNextChannel and playPreviousChannel keep it within 0..channels.size()-1.
     */
    public int currentIndex = -1;
    /**
     * Category names shown in categoryList. Index 0 is always "My Collection", so cached category
     * i sits at list position i+1.
     */
    public final Vector categories;
    /**
     * ChannelEntry entries backing channelAdapter. currentIndex indexes into this vector.
     */
    public final Vector channels;
    /**
     * Set by every playChannel call that gets a non-null channel, even if starting playback threw.
     * It is what next and previous fall back to at either end, and what onActivityResult replays.
     */
    public ChannelEntry lastChannel;
    public ChannelEntry pendingChannel;
    public String username;
    public String password;
    public SurfaceView videoSurface;
    public LinearLayout backArrowLayout;
    public ImageView backArrowImage;
    public ListView categoryList;
    public ListView channelList;
    /**
     * Static and created only if null, so one ActionDispatcher outlives later instances of this
     * activity.
     */
    public static ActionDispatcher channelManager;
    /**
     * Posted with a 100 ms delay each time playChannel has to make playingSampleImage visible.
     */
    public final DelayedUiTask overlayHideTask;
    public boolean loadingFlag;
    public boolean resumeFlag;
    public String pendingName;
    public String searchQuery;
    public View channelInfoLayout;
    public TextView channelNameView;
    public TextClock clockView;
    public ImageView channelLogo;
    public CatchUpAdapter channelAdapter;
    /**
     * Filled once in the constructor with a single TrustAllManager3 built with argument 1.
     */
    public final TrustManager[] trustManagers;
    public DefaultTrackSelector playerListener;
    /**
     * Null until the first playChannel, and null again after onPause or onDestroy release it.
     * playChannel rebuilds it through initPlayer.
     */
    public ExoPlayer player;
    /**
     * Opened in onCreate and read by recordHistory. If it is null, history recording is skipped.
     */
    public DatabaseHelper2 historyDb;
    /**
     * Fixed formats ("yyyy-MM-dd" and "HH:mm"). They are checked with
     * DateFormatHelper.validatePattern on API 26 and above.
     */
    public static final String dateFormatPattern;
    public ZoneId channelZone;
    public ZoneId deviceZone;
    public static final String timeFormatPattern;
    /**
     * Carries progressTask. playChannel removes pending progressTask callbacks from this handler
     * before starting a new stream.
     */
    public final Handler handler;
    public final DelayedUiTask progressTask;
    public SeekBar progressBar;
    public TextView resolutionView;
    /**
     * Reset to false before infoHideTask is posted, each time the info panel is shown in
     * fullscreen.
     */
    public boolean infoHidePending;
    public final DelayedUiTask infoHideTask;
    /**
     * False between onPause and the next onResume or request-12219 result. playChannel only
     * attaches and starts a source while this is true.
     */
    public boolean playbackActive;
    /**
     * Uptime of the last time the info panel was shown or kept on screen in fullscreen.
     */
    public long lastInfoShowTime;
    /**
     * Rebuilt by populateTracks from the player's renderer groups. textTracks gets an extra
     * leading entry when it is not empty.
     */
    public ArrayList audioTracks;
    public ArrayList textTracks;
    public ArrayList videoTracks;
    public Animation fadeOutAnimation;
    public Animation fadeInAnimation;
    /**
     * clockTask (DelayedUiTask kind 3) fades these three views out when autoHideEnabled is set;
     * they stay null and the flag false until a screen sets them.
     */
    public boolean autoHideEnabled;
    public View firstFadingView, secondFadingView, thirdFadingView;
    public final DelayedUiTask clockTask;
    public Handler uiHandler;
    public TextView viewingChannelText;

    public ExoMobileChannelsActivity() {
        // The integer given to each DelayedUiTask chooses which of its actions it runs for this
        // activity: 2 here, then 4, 1 and 3 below.
        overlayHideTask = new DelayedUiTask(this, 2);
        categories = new Vector();
        channels = new Vector();
        handler = new Handler();
        progressTask = new DelayedUiTask(this, 4);
        searchQuery = "";
        infoHidePending = false;
        infoHideTask = new DelayedUiTask(this, 1);
        // One TrustAllManager3 built with argument 1. playChannel's HTTPS setup goes through
        // applyTrustAllSsl and does not read this array.
        trustManagers = new TrustManager[]{new TrustAllManager3(1)};
        fadeOutAnimation = null;
        fadeInAnimation = null;
        uiHandler = null;
        clockTask = new DelayedUiTask(this, 3);
        new Vector<>();
        new SimpleDateFormat(timeFormatPattern);
    }

    static {
        new LinkedList<>();
        // The time ZoneIds and these patterns are only set up on API 26 and above, where java.time
        // exists.
        dateFormatPattern = "yyyy-MM-dd";
        timeFormatPattern = "HH:mm";
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exo_mobile_channels);
        try {
            this.topRelativeLayout = (RelativeLayout) this.findViewById(R.id.top_relative_layout);
            // Loads the try_back drawable through Glide and passes the result to
            // BackgroundApplier. If that throws, the catch below paints the top layout a plain
            // colour from resources.
            Glide.with(this).load(R.drawable.try_back).into(new BackgroundApplier(6, this));
        } catch (Exception ex) {
            final View topLayout = this.topRelativeLayout;
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            ex.printStackTrace();
        }
        // Tablets also hide the action bar and set system UI visibility 8. Both branches add flags
        // 128 and 1024, which are the platform's keep-screen-on and fullscreen window flags.
        if (this.getResources().getBoolean(R.bool.isTablet)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().getDecorView().setSystemUiVisibility(8);
            final ActionBar actionBar = this.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d("ExoMobileChannelsAct", "metrics density: " + displayMetrics.density);
        final WindowManager windowManager = (WindowManager) this.getSystemService("window");
        // Uses the display height as reported, not the metrics, then snaps near values: 1001..1399
        // becomes 1080 and 651..799 becomes 720. For example 1200 becomes 1080, 700 becomes 720,
        // and 900 is kept as is.
        ExoMobileChannelsActivity.screenHeight = windowManager.getDefaultDisplay().getHeight();
        UiHelpers.appendAndLog(new StringBuilder("Height: "), ExoMobileChannelsActivity.screenHeight, "ExoMobileChannelsAct");
        if (ExoMobileChannelsActivity.screenHeight > 1000 && ExoMobileChannelsActivity.screenHeight < 1400) {
            ExoMobileChannelsActivity.screenHeight = 1080;
        } else if (ExoMobileChannelsActivity.screenHeight > 650 && ExoMobileChannelsActivity.screenHeight < 800) {
            ExoMobileChannelsActivity.screenHeight = 720;
        }
        // Snaps the same way: 1851..1999 becomes 1920 and 1201..1349 becomes 1280. For example
        // 1900 becomes 1920, and 1600 is kept.
        ExoMobileChannelsActivity.screenWidth = windowManager.getDefaultDisplay().getWidth();
        UiHelpers.appendAndLog(new StringBuilder("Width: "), ExoMobileChannelsActivity.screenWidth, "ExoMobileChannelsAct");
        if (ExoMobileChannelsActivity.screenWidth > 1850 && ExoMobileChannelsActivity.screenWidth < 2000) {
            ExoMobileChannelsActivity.screenWidth = 1920;
        } else if (ExoMobileChannelsActivity.screenWidth > 1200 && ExoMobileChannelsActivity.screenWidth < 1350) {
            ExoMobileChannelsActivity.screenWidth = 1280;
        }
        this.playingSampleImage = (ImageView) this.findViewById(R.id.playing_sample_img);
        (this.progressBar = (SeekBar) this.findViewById(R.id.progressBar2)).setProgress(0);
        this.progressBar.setMax(100);
        final TextView currentProgramText = (TextView) this.findViewById(R.id.channel_full_program);
        final TextView currentProgramTimeText = (TextView) this.findViewById(R.id.current_program_date_time);
        final TextView nextProgramText = (TextView) this.findViewById(R.id.channel_next_full_program);
        final TextView nextProgramTimeText = (TextView) this.findViewById(R.id.next_program_date_time);
        this.viewingChannelText = (TextView) this.findViewById(R.id.viewing_channel_text);
        this.channelInfoLayout = this.findViewById(R.id.channel_info_layout);
        this.channelLogo = (ImageView) this.findViewById(R.id.channel_full_logo);
        this.channelNameView = (TextView) this.findViewById(R.id.channel_full_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new SimpleDateFormat(ExoMobileChannelsActivity.dateFormatPattern);
            new SimpleDateFormat(ExoMobileChannelsActivity.timeFormatPattern);
            // channelZone comes from the configured zone ID and deviceZone from the phone's
            // default. An unknown ID makes ZoneId.of throw, which is not caught here and aborts
            // onCreate.
            this.channelZone = ZoneId.of(AppConfig.baseUrl);
            this.deviceZone = ZoneId.of(TimeZone.getDefault().getID());
            DateTimeFormatter.ofPattern(ExoMobileChannelsActivity.timeFormatPattern);
            DateTimeFormatter.ofPattern(ExoMobileChannelsActivity.dateFormatPattern);
            Log.d("ExoMobileChannelsAct", "onCreate: " + AppConfig.baseUrl + " " + this.channelZone + " " + this.deviceZone);
        }
        try {
            // The credentials are copied here because playChannel puts them into the stream URL as
            // path segments.
            this.username = AppConfig.password;
            this.password = AppConfig.deviceId;
            this.resumeFlag = false;
            this.playbackActive = true;
            // Created only once per process, because the field is static.
            if (ExoMobileChannelsActivity.channelManager == null) {
                ExoMobileChannelsActivity.channelManager = new ActionDispatcher(this);
            }
            this.historyDb = new DatabaseHelper2(this);
            this.videoSurface = (SurfaceView) this.findViewById(R.id.surfaceView);
            // Logs a 16:9 height for the stored width, e.g. 1920 * 9 / 16 = 1080.
            Log.d("ExoMobileChannelsAct", "onCreate: " + ExoMobileChannelsActivity.screenWidth * 9 / 16);
            this.videoSurface.clearFocus();
            // The preview is not focusable until enterFullscreen, so the D-pad moves through the
            // lists instead of stopping on the surface.
            this.videoSurface.setFocusable(false);
            this.videoSurface.setOnClickListener(new ChannelClickListener(this, 3));
            this.categoryList = (ListView) this.findViewById(R.id.cat_list);
            this.channelList = (ListView) this.findViewById(R.id.chan_list);
            this.resolutionView = (TextView) this.findViewById(R.id.channel_resolution);
            final Vector categories = this.categories;
            categories.clear();
            categories.addAll(AppCache.getCategoryNames());
            // "My Collection" is put in front of the cached names. setSelection(1) below then
            // highlights the first real category, which matches the group 0 channels loaded next.
            categories.add(0, "My Collection");
            this.categoryList.clearFocus();
            this.categoryList.setAdapter(new ItemListAdapter(this, categories, 20));
            this.categoryList.setSelection(1);
            final Vector channels = this.channels;
            channels.clear();
            // The channel list starts with the subcategories of the first cached category group.
            // An empty categoryGroups makes get(0) throw, and the catch below skips the rest of
            // the setup.
            final Category2 category = (Category2) AppCache.categories.get(0);
            channels.addAll(category.subcategories);
            (this.channelAdapter = new CatchUpAdapter(this, R.layout.m3u_mobile_channel_list_layout, channels, 4)).notifyDataSetChanged();
            this.channelList.setAdapter(this.channelAdapter);
            this.channelList.requestFocus();
            this.channelList.setSelection(0);
            final Vector subcategories = category.subcategories;
            // Auto-play only happens when the first group has channels. Otherwise currentIndex
            // stays -1 and nothing plays until the user picks a channel.
            if (subcategories != null && !subcategories.isEmpty()) {
                this.currentIndex = 0;
                this.playChannel((ChannelEntry) subcategories.get(0));
            }
            // The integer given to each listener chooses its role: 0 for the category list and 1
            // for the channel list.
            this.categoryList.setOnItemClickListener(new ChannelItemClickListener2(this, 0));
            this.channelList.setOnItemClickListener(new ChannelItemClickListener2(this, 1));
            this.channelList.setOnItemSelectedListener(new ItemSelectListener(12, this));
            this.channelList.setOnItemLongClickListener(new FavouriteLongClickListener(this, 0));
            this.nextButton = (ImageView) this.findViewById(R.id.next);
            this.prevButton = (ImageView) this.findViewById(R.id.prev);
            this.backArrowLayout = (LinearLayout) this.findViewById(R.id.back_arrow_layout);
            this.backArrowImage = (ImageView) this.findViewById(R.id.back_arrow_iv);
            this.clockView = (TextClock) this.findViewById(R.id.text_clock);
            this.fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            this.fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            this.uiHandler = new Handler();
            // ChannelClickListener instances share one class and are told apart by their integer:
            // 3 for the surface, 4 for the back arrow, 0 for next, 1 for previous and 2 for
            // search.
            this.backArrowImage.setOnClickListener(new ChannelClickListener(this, 4));
            this.nextButton.setOnClickListener(new ChannelClickListener(this, 0));
            this.prevButton.setOnClickListener(new ChannelClickListener(this, 1));
            System.currentTimeMillis();
            this.videoSurface.setOnTouchListener(new ActivityTouchListener(1, this));
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Fixed layout for 480 dpi screens. At density 3.0, 200 dp gives 600 px and 395 dp
            // gives 1185 px. exitFullscreen applies the same values for this density, plus a top
            // margin.
            if (displayMetrics.densityDpi == 480) {
                final ListView channelList = this.channelList;
                final ViewGroup.LayoutParams layoutParams = channelList.getLayoutParams();
                layoutParams.width = (int) (200.0f * displayMetrics.density);
                channelList.setLayoutParams(layoutParams);
                final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.clockView.getLayoutParams();
                layoutParams2.width = (int) (200.0f * displayMetrics.density);
                layoutParams2.leftMargin = (int) (395.0f * displayMetrics.density);
                this.clockView.setLayoutParams(layoutParams2);
                final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.videoSurface.getLayoutParams();
                layoutParams3.width = (int) (200.0f * displayMetrics.density);
                layoutParams3.height = (int) (106.0f * displayMetrics.density);
                layoutParams3.leftMargin = (int) (395.0f * displayMetrics.density);
                this.videoSurface.setLayoutParams(layoutParams3);
                final RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) this.viewingChannelText.getLayoutParams();
                layoutParams4.width = (int) (200.0f * displayMetrics.density);
                layoutParams4.leftMargin = (int) (395.0f * displayMetrics.density);
                this.viewingChannelText.setLayoutParams(layoutParams4);
            }
            // Fixed layout for 560 dpi screens. At density 3.5 the category list is 190 * 3.5 =
            // 665 px wide. Other densities keep the XML layout.
            if (displayMetrics.densityDpi == 560) {
                final ListView categoryList = this.categoryList;
                final ViewGroup.LayoutParams layoutParams5 = categoryList.getLayoutParams();
                layoutParams5.width = (int) (190.0f * displayMetrics.density);
                categoryList.setLayoutParams(layoutParams5);
                final RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) this.clockView.getLayoutParams();
                layoutParams6.width = (int) (270.0f * displayMetrics.density);
                layoutParams6.leftMargin = (int) (500.0f * displayMetrics.density);
                this.clockView.setLayoutParams(layoutParams6);
                final RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) this.channelList.getLayoutParams();
                layoutParams7.width = (int) (275.0f * displayMetrics.density);
                layoutParams7.leftMargin = (int) (215.0f * displayMetrics.density);
                this.channelList.setLayoutParams(layoutParams7);
                final RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) this.videoSurface.getLayoutParams();
                layoutParams8.width = (int) (270.0f * displayMetrics.density);
                layoutParams8.height = (int) (136.0f * displayMetrics.density);
                layoutParams8.leftMargin = (int) (500.0f * displayMetrics.density);
                this.videoSurface.setLayoutParams(layoutParams8);
                final RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams) this.viewingChannelText.getLayoutParams();
                layoutParams9.width = (int) (270.0f * displayMetrics.density);
                layoutParams9.leftMargin = (int) (500.0f * displayMetrics.density);
                layoutParams9.topMargin = (int) (190.0f * displayMetrics.density);
                this.viewingChannelText.setLayoutParams(layoutParams9);
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        ((ImageButton) this.findViewById(R.id.live_search_button)).setOnClickListener(new ChannelClickListener(this, 2));
    }

    /**
     * Builds a new player every time it is called, and is meant to run only when player is null.
     * rendererOptions.modeParam is set before the builder copies the options.
     */
    public final void initPlayer() {
        final AdaptiveTrackSelection.Factory connectionSettings = new AdaptiveTrackSelection.Factory();
        this.playerListener = new DefaultTrackSelector(this, connectionSettings);
        final DefaultLoadControl trackSelectionHelper = new DefaultLoadControl();
        final DefaultRenderersFactory rendererOptions = new DefaultRenderersFactory(this);
        rendererOptions.setExtensionRendererMode(2);
        final ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this, rendererOptions);
        final DefaultTrackSelector playerSource = this.playerListener;
        // The track selector and load control are set before the builder builds the player.
        playerBuilder.setTrackSelector(playerSource);
        playerBuilder.setLoadControl(trackSelectionHelper);
        (this.player = playerBuilder.build()).prepare();
        this.player.setVideoSurfaceView(this.videoSurface);
        this.player.addListener(new ActivityHolder(this, 9));
    }

    /**
     * A null channel does nothing at all; lastChannel and the UI are left unchanged. Otherwise
     * this resets progress, stops the old stream, starts the new one, then updates the overlay,
     * history, title and logo. Each stage has its own try, so a failed stream still updates the
     * rest.
     */
    public final void playChannel(final ChannelEntry channel) {
        if (channel != null) {
            final ProgressBar progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
            // Removes pending progressTask runs so progress from the previous channel does not
            // reach the reset bar.
            this.handler.removeCallbacks(this.progressTask);
            final String streamId = channel.streamId;
            // The URL is baseUrl, username, password and streamId joined with "/". streamId is the
            // last path segment and decides the source type below.
            final String url = AppConfig.serverUrl + "/" + this.username + "/" + this.password + "/" + streamId;
            try {
                if (this.player == null) {
                    this.initPlayer();
                }
                // Stopping before the new source is set clears the previous stream, even when
                // playbackActive is false and nothing new is attached.
                this.player.stop();
                final OkHttpClient.Builder requestConfig = new OkHttpClient.Builder();
                // Only https URLs get a custom socket factory. Plain http uses RequestConfig's
                // defaults.
                if (url.startsWith("https://")) {
                    this.applyTrustAllSsl(requestConfig);
                }
                final OkHttpClient httpClientFactory = requestConfig.build();
                final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
                final DefaultDataSourceFactory exoDataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.liveListKey));
                new DefaultExtractorsFactory().createExtractors();
                // Source type is chosen from the last segment, case by case. For example
                // "1234.m3u8" is HLS, "live.mpd" is DASH, and "1234.ts" is progressive. HLS is
                // tested first, so a segment containing both "m3u" and "mpd" is treated as HLS. A
                // null segment throws and is caught below.
                final String lastPathSegment = Uri.parse(url).getLastPathSegment();
                final MediaSource mediaSource;
                if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u") || lastPathSegment.contains("M3U8") || lastPathSegment.contains("M3U")) {
                    final DefaultHlsExtractorFactory connectionSettings = new DefaultHlsExtractorFactory();
                    final HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(exoDataSourceFactory);
                    hlsFactory.setExtractorFactory(connectionSettings);
                    mediaSource = hlsFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
                } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                    mediaSource = new DashMediaSource.Factory(exoDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
                } else {
                    // The progressive path adds an extractors factory, a DRM session manager
                    // provider, a load error policy built with -1, and 1048576 as the last
                    // argument.
                    final DefaultExtractorsFactory loadControlBuilder = new DefaultExtractorsFactory();
                    final ProgressiveMediaExtractor.Factory extractorsFactory = playerId -> new BundledExtractorsAdapter(loadControlBuilder);
                    final DefaultDrmSessionManagerProvider drmHelper = new DefaultDrmSessionManagerProvider();
                    final DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                    final MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
                    // The progressive source needs playbackProperties. If they are missing this
                    // throws, and the catch logs it.
                    Objects.requireNonNull(mediaItem.playbackProperties);
                    mediaSource = new ProgressiveMediaSource.Factory(exoDataSourceFactory, extractorsFactory, drmHelper, loadErrorPolicy, 1048576).createMediaSource(mediaItem);
                }
                // When the activity is paused, the source is built and then discarded and nothing
                // plays. onActivityResult with request 12219 sets the flag and calls this again.
                if (this.playbackActive) {
                    this.player.setMediaSource(mediaSource);
                    this.player.setPlayWhenReady(true);
                }
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
            Log.d("Dev", "ijkVideoView Actually Starts ");
            this.lastChannel = channel;
            try {
                // The sample-image overlay only runs on API 26 and above. If the image is already
                // visible, only lastOverlayTime moves, so a burst of switches posts at most one
                // hide task per showing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (this.playingSampleImage.getVisibility() == View.VISIBLE) {
                        this.lastOverlayTime = SystemClock.uptimeMillis();
                    } else {
                        this.overlayShown = false;
                        new Handler().postDelayed(this.overlayHideTask, 100L);
                        this.lastOverlayTime = SystemClock.uptimeMillis();
                        this.playingSampleImage.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ex4) {
                ex4.printStackTrace();
            }
            try {
                // History uses the channel name. Failures are logged so they never stop the title
                // and logo updates.
                this.recordHistory(channel.name);
            } catch (Exception ex5) {
                ex5.printStackTrace();
            }
            // Passes the prefix built from channel.num and ". ", for example "7. " for num 7, with
            // the name and target view to LogUtil.appendAndSetText.
            LogUtil.appendAndSetText(new StringBuilder().append(channel.num).append(". "), channel.name, this.channelNameView);
            try {
                // An empty streamIcon shows placefinal2 directly. Otherwise the icon URL is
                // requested, with placefinal2 as placeholder and error image. A null streamIcon
                // throws here and is only logged.
                if (channel.streamIcon.isEmpty()) {
                    Glide.with(this).load(R.drawable.placefinal2).into(this.channelLogo);
                } else {
                    Glide.with(this).load(channel.streamIcon).placeholder(R.drawable.placefinal2).error(R.drawable.placefinal2).into(this.channelLogo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Looks up the platform's default TrustManagerFactory algorithm, initialised with a null
     * KeyStore, which uses the system's default trust store. The first X509TrustManager it finds
     * goes into a TLS SSLContext, whose socket factory is then set on requestConfig together with
     * that trust manager. If there is no X509TrustManager, or anything throws, requestConfig is
     * left unchanged.
     */
    public final void applyTrustAllSsl(OkHttpClient.Builder requestConfig) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager x509TrustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (x509TrustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{x509TrustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            requestConfig.sslSocketFactory(sslSocketFactory, x509TrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances currentIndex only while a next channel exists. At the end of the list it replays
     * lastChannel. For example, with 5 channels and index 4 the index stays 4 and the same stream
     * restarts. In fullscreen it also shows the info panel.
     */
    public final void playNextChannel() {
        try {
            ChannelEntry nextChannel;
            if (currentIndex + 1 < channels.size()) {
                currentIndex++;
                nextChannel = (ChannelEntry) channels.get(currentIndex);
            } else {
                nextChannel = lastChannel;
            }
            playChannel(nextChannel);
            if (fullscreenMode) {
                // If the panel is already up, only the timestamp is refreshed. Otherwise
                // infoHideTask is posted with a 1 s delay and the panel is shown, so one task is
                // queued per showing.
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    lastInfoShowTime = SystemClock.uptimeMillis();
                } else {
                    infoHidePending = false;
                    new Handler().postDelayed(infoHideTask, 1000L);
                    lastInfoShowTime = SystemClock.uptimeMillis();
                    channelInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of playNextChannel. At index 0, or at -1 before anything played, it replays
     * lastChannel instead of going below zero.
     */
    public final void playPreviousChannel() {
        try {
            ChannelEntry prevChannel;
            if (currentIndex - 1 >= 0) {
                currentIndex--;
                prevChannel = (ChannelEntry) channels.get(currentIndex);
            } else {
                prevChannel = lastChannel;
            }
            playChannel(prevChannel);
            if (fullscreenMode) {
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    lastInfoShowTime = SystemClock.uptimeMillis();
                } else {
                    infoHidePending = false;
                    new Handler().postDelayed(infoHideTask, 1000L);
                    lastInfoShowTime = SystemClock.uptimeMillis();
                    channelInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-enables playback for later playChannel calls. It does not restart the stream released
        // in onPause.
        playbackActive = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            playbackActive = false;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Same release as onPause, guarded by the null check. After a normal pause the player is
        // already null here.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    /**
     * Builds a title-less dialog (feature 1) from lock_dialog with a transparent background, sized
     * to the full display width and height in pixels. The OK button gets the text field, category
     * and dialog through ConfirmClickListener2 (mode 1). Cancel uses DismissClickListener. Any
     * failure is logged and no dialog appears.
     */
    public final void showLockDialog(final Category2 category) {
        try {
            final Dialog dialog = new Dialog(this);
            final View inflate = this.getLayoutInflater().inflate(R.layout.lock_dialog, null);
            final EditText editText = (EditText) inflate.findViewById(R.id.lock_et);
            final Button button = (Button) inflate.findViewById(R.id.lock_ok_button);
            final Button button2 = (Button) inflate.findViewById(R.id.lock_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            button.setOnClickListener(new ConfirmClickListener2(this, editText, category, dialog, 1));
            button2.setOnClickListener(new DismissClickListener(dialog, 0));
            try {
                dialog.getWindow().setLayout(1 * this.getResources().getDisplayMetrics().widthPixels, 1 * this.getResources().getDisplayMetrics().heightPixels);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            dialog.show();
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    /**
     * Stores each channel at most once, keyed as AppConfig.lastToken followed by the name, e.g.
     * "t" + "News" gives "tNews". All existing keys are read first, and the insert is skipped when
     * the key is present. If the database is not open the list stays empty, so the insert is
     * always attempted.
     */
    public final void recordHistory(String s) {
        try {
            final DatabaseHelper2 historyDb = this.historyDb;
            if (historyDb != null) {
                final Vector<String> v = new Vector<String>();
                if (historyDb.isOpen()) {
                    final Cursor rawQuery = ((SQLiteDatabase) historyDb.database).rawQuery("SELECT channel FROM main." + "livechhistory", (String[]) null);
                    while (rawQuery.moveToNext()) {
                        v.add(rawQuery.getString(rawQuery.getColumnIndex("channel")));
                    }
                    rawQuery.close();
                }
                if (!v.contains(AppConfig.lastToken + s)) {
                    this.historyDb.insertHistory(AppConfig.lastToken + s);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test, e.g. "Adults Only" and "XXX Movies" give true. Because only
     * substrings are checked, any title containing "adult" matches. A null argument throws inside
     * the try and returns false.
     */
    public static boolean isAdultContent(final String s) {
        try {
            if (s.toLowerCase().contains("adults") || s.toLowerCase().contains("adult") || s.toLowerCase().contains("xxx") || s.toLowerCase().contains("18+") || s.toLowerCase().contains("porn")) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        // KEYCODE_DPAD_UP (19) plays the next channel and DPAD_DOWN (20) the previous one, but
        // only in fullscreen. The event still reaches super.onKeyDown afterwards.
        if (n == KeyEvent.KEYCODE_DPAD_UP && this.fullscreenMode) {
            this.playNextChannel();
        }
        else if (n == KeyEvent.KEYCODE_DPAD_DOWN && this.fullscreenMode) {
            this.playPreviousChannel();
        }
        // Back (4) in fullscreen first hides a visible info panel, and a second press leaves
        // fullscreen. Both cases consume the event. Outside fullscreen the activity finishes and
        // the key still goes to super.
        if (n == KeyEvent.KEYCODE_BACK) {
            if (this.fullscreenMode) {
                if (this.channelInfoLayout.getVisibility() == View.VISIBLE) {
                    this.channelInfoLayout.setVisibility(View.GONE);
                }
                else {
                    this.exitFullscreen();
                }
                return true;
            }
            this.finish();
        }
        return super.onKeyDown(n, keyEvent);
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        UiHelpers.logTwoValues("onActivityResult req=", n, ", res=", n2, "ExoMobileChannelsAct");
        // Only request code 12219 is handled. Whatever the result code, it sets playbackActive and
        // replays lastChannel. A null lastChannel makes playChannel do nothing.
        if (n == 12219) {
            this.playbackActive = true;
            this.playChannel(this.lastChannel);
        }
    }

    /**
     * Makes the surface MATCH_PARENT (-1) with zero margins. It moves focus onto the surface and
     * makes both lists unfocusable so the D-pad reaches onKeyDown's channel switching. The info
     * panel is then shown with the same one-task-per-showing logic as playNextChannel.
     */
    public final void enterFullscreen() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.videoSurface.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.alignWithParent = true;
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = 0;
        this.videoSurface.setLayoutParams(layoutParams);
        this.videoSurface.setFocusable(true);
        this.videoSurface.requestFocus();
        this.categoryList.setFocusable(false);
        this.channelList.setFocusable(false);
        this.fullscreenMode = true;
        if (this.channelInfoLayout.getVisibility() == View.VISIBLE) {
            this.lastInfoShowTime = SystemClock.uptimeMillis();
        } else {
            this.infoHidePending = false;
            new Handler().postDelayed(infoHideTask, 1000L);
            lastInfoShowTime = SystemClock.uptimeMillis();
            channelInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    // The surface and back-arrow clicks (ChannelClickListener) switch the screen under these
    // names: hideChannelList leaves fullscreen and brings the lists back, showChannelList goes to
    // fullscreen.
    public final void hideChannelList() {
        exitFullscreen();
    }

    public final void showChannelList() {
        enterFullscreen();
    }

    public final void exitFullscreen() {
        try {
            // Moves the channel list back to the playing entry. When currentIndex is still -1 this
            // passes -1 to setSelection.
            if (this.currentIndex < this.channels.size()) {
                this.channelList.setSelection(this.currentIndex);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Restores the preview layout for 480 and 560 dpi with the same sizes onCreate used, plus
        // a 50 dp top margin on the surface. All other densities get 230 x 116 dp at a 430 dp left
        // margin, and only that branch hides the info panel.
        if (displayMetrics.densityDpi == 480) {
            final ListView channelList = this.channelList;
            final ViewGroup.LayoutParams layoutParams = channelList.getLayoutParams();
            layoutParams.width = (int)(200.0f * displayMetrics.density);
            channelList.setLayoutParams(layoutParams);
            final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)this.videoSurface.getLayoutParams();
            layoutParams2.width = (int)(200.0f * displayMetrics.density);
            layoutParams2.height = (int)(106.0f * displayMetrics.density);
            layoutParams2.leftMargin = (int)(395.0f * displayMetrics.density);
            layoutParams2.topMargin = (int)(50.0f * displayMetrics.density);
            this.videoSurface.setLayoutParams(layoutParams2);
            final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)this.viewingChannelText.getLayoutParams();
            layoutParams3.width = (int)(200.0f * displayMetrics.density);
            layoutParams3.leftMargin = (int)(395.0f * displayMetrics.density);
            this.viewingChannelText.setLayoutParams(layoutParams3);
        }
        else if (displayMetrics.densityDpi == 560) {
            final ListView categoryList = this.categoryList;
            final ViewGroup.LayoutParams layoutParams4 = categoryList.getLayoutParams();
            layoutParams4.width = (int)(190.0f * displayMetrics.density);
            categoryList.setLayoutParams(layoutParams4);
            final RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams)this.channelList.getLayoutParams();
            layoutParams5.width = (int)(275.0f * displayMetrics.density);
            layoutParams5.leftMargin = (int)(215.0f * displayMetrics.density);
            this.channelList.setLayoutParams(layoutParams5);
            final RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams)this.videoSurface.getLayoutParams();
            layoutParams6.width = (int)(270.0f * displayMetrics.density);
            layoutParams6.height = (int)(136.0f * displayMetrics.density);
            layoutParams6.leftMargin = (int)(500.0f * displayMetrics.density);
            layoutParams6.topMargin = (int)(50.0f * displayMetrics.density);
            this.videoSurface.setLayoutParams(layoutParams6);
            final RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams)this.viewingChannelText.getLayoutParams();
            layoutParams7.width = (int)(270.0f * displayMetrics.density);
            layoutParams7.leftMargin = (int)(500.0f * displayMetrics.density);
            layoutParams7.topMargin = (int)(190.0f * displayMetrics.density);
            this.viewingChannelText.setLayoutParams(layoutParams7);
        }
        else {
            final RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams)this.videoSurface.getLayoutParams();
            layoutParams8.width = (int)(230.0f * displayMetrics.density);
            layoutParams8.height = (int)(116.0f * displayMetrics.density);
            layoutParams8.leftMargin = (int)(430.0f * displayMetrics.density);
            layoutParams8.topMargin = (int)(50.0f * displayMetrics.density);
            this.channelInfoLayout.setVisibility(View.GONE);
            this.videoSurface.setLayoutParams(layoutParams8);
        }
        // Gives focus back to the channel list, reversing enterFullscreen, so the D-pad navigates
        // lists again.
        this.videoSurface.clearFocus();
        this.videoSurface.setFocusable(false);
        this.categoryList.setFocusable(true);
        this.channelList.setFocusable(true);
        this.fullscreenMode = false;
        this.channelList.requestFocus();
        // The next, previous and back-arrow controls are hidden only if all three were found in
        // onCreate.
        if (this.nextButton != null && this.prevButton != null && this.backArrowLayout != null) {
            this.nextButton.setVisibility(View.GONE);
            this.prevButton.setVisibility(View.GONE);
            this.backArrowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds all three track lists, so a null trackGroupArray2 leaves them empty. For each
     * renderer i, group j and format k, the renderer's type sends the option to audio (1), video
     * (2) or text (3). Each TrackOption stores the group index j, not k. Requires a non-null
     * player.
     */
    public static void populateTracks(final ExoMobileChannelsActivity exoMobileChannelsActivity, final MappingTrackSelector.MappedTrackInfo trackGroupArray2) {
        exoMobileChannelsActivity.textTracks = new ArrayList();
        exoMobileChannelsActivity.audioTracks = new ArrayList();
        exoMobileChannelsActivity.videoTracks = new ArrayList();
        if (trackGroupArray2 != null) {
            for (int i = 0; i < trackGroupArray2.getRendererCount(); ++i) {
                final TrackGroupArray trackGroupArray3 = trackGroupArray2.getTrackGroups(i);
                for (int j = 0; j < trackGroupArray3.length; ++j) {
                    final TrackGroup trackGroup = trackGroupArray3.get(j);
                    for (int k = 0; k < trackGroup.length; ++k) {
                        final Format audioFormat = trackGroup.getFormat(k);
                        final int trackType = exoMobileChannelsActivity.player.getRendererType(i);
                        // Audio and text options use the format label, while video options use the
                        // format id as text. CEA-608 text formats are left out of textTracks.
                        if (trackType == 1) {
                            exoMobileChannelsActivity.audioTracks.add(new TrackOption(j, trackGroupArray3, i, audioFormat.label));
                        } else if (trackType == 2) {
                            exoMobileChannelsActivity.videoTracks.add(new TrackOption(j, trackGroupArray3, i, String.valueOf(audioFormat.id)));
                        } else if (trackType == 3 && !audioFormat.sampleMimeType.equals("application/cea-608")) {
                            exoMobileChannelsActivity.textTracks.add(new TrackOption(j, trackGroupArray3, i, audioFormat.label));
                        }
                    }
                }
            }
            // When any text track exists, an entry with indices -1 and a null group is put at
            // position 0, so textTracks' real tracks start at index 1.
            if (exoMobileChannelsActivity.textTracks.size() > 0) {
                exoMobileChannelsActivity.textTracks.add(0, new TrackOption(-1, null, -1, "dddddd"));
            }
        }
    }
}
