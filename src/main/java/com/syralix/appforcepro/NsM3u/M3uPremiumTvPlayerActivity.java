/*
 * Full-screen live-TV player for an M3U channel catalogue. onCreate reads preferences, binds the
 * views, builds the category list through loadCategories, and then restores the last category and
 * channel from HistoryDatabase, falling back to loadFreshChannels. The channels of the current
 * category sit in the shared `channels` vector, and `channelIndex` points into it; list selection,
 * D-pad up/down and favourites loading all set that index and call playChannel, which refreshes
 * the on-screen overlays and logo. Timed UI work runs through PlayerUpdateTask2 runnables posted
 * on Handlers, which read timestamps such as lastInteractionTime, sampleShownAt and iconShownAt
 * that this class keeps current. The ExoPlayer player is built in initPlayer, released and nulled
 * in onPause and onDestroy, and gated by playerActive, which setupUdpPlayer checks before loading
 * a stream.
 */
package com.syralix.appforcepro.NsM3u;

import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.poovam.pinedittextfield.SquarePinField;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.M3uChannelClickListener;
import app.core.DatabaseHelper;
import app.core.PlayerUpdateTask2;
import app.core.RemoteConfig;
import app.core.HistoryDatabase;
import app.core.PlayerKeyListener3;
import app.core.ChannelAdapter;
import app.core.ProgressCalculator;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.UiHelpers;
import app.core.Channel;
import app.core.CatchUpAdapter;
import app.core.ActionDispatcher;
import app.core.ActivityHolder;
import app.core.CategoryItem;
import app.core.FavouriteLongClickListener;
import app.core.ChannelLoader;
import app.core.SearchCallback;
import app.core.DetailCallback;
import app.core.MainMenuController;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import app.core.PinKeyboard;
import app.core.AppCache;
import app.core.ItemSelectListener;
import app.core.ListSelectionListener;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import app.core.TaskArgs;
import app.core.TaskHolderA;
import okhttp3.OkHttpClient;

public class M3uPremiumTvPlayerActivity extends FragmentActivity implements DetailCallback, SearchCallback {

    private static final String TAG = "M3uPremiumTvPlayerAc";
    public static final int DEFAULT_FLAG = 0;

    public SeekBar seekBar;
    public ArrayList tempList;
    public ProgressBar progressBar;
    public TextView categoryNameText;
    public ArrayList pendingChannels;
    public TextView retryText;
    public ObjectAnimator progressAnimator;
    public RelativeLayout playerControlsLayout;
    public SharedPreferences bannerPrefs;
    /**
     * Read in onCreate from the "playerzapping" preference: false when the stored value is
     * "nozapping" or missing, true for any other value.
     */
    public boolean zappingEnabled;
    /**
     * Banner display time in milliseconds, read in onCreate with a default of 3000.
     */
    public long bannerTimeMs;
    public RelativeLayout videoViewLayout;
    public ImageView forwardBackwardSampleImage;
    /**
     * Set to true by both onCreate and stopLoadingAnimation; nothing shown here sets it to false.
     */
    public boolean loadingActive;
    /**
     * Retry interval in seconds from the banner preferences, defaulting to 3.
     */
    public int retryTimeSec;
    /**
     * Uptime at which the next/previous sample image was last shown or re-shown; playChannel
     * refreshes it on every channel change.
     */
    public long sampleShownAt;
    public ImageView catIcon;
    /**
     * Length of the progress bar animation in startProgressAnimation; onCreate sets it to 5000 ms.
     */
    public int progressDurationMs;
    public boolean sampleHideScheduled;
    public LinearLayout catChanLayout;
    public RelativeLayout catChanContainer;
    public boolean restartFlag;
    public boolean enterEnabled;
    public String connectivityCheckUrl;
    public SimpleDateFormat dayFormat;
    public int maxReconnects;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    /**
     * Last channel passed to playChannel. It is replayed when D-pad navigation reaches either end
     * of the list and when the activity result with code 12219 arrives.
     */
    public Channel currentChannel;
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomGrid;
    public ImageView appforceLogo;
    public TextView channelNumberText;
    public TextView fullQualityText;
    public boolean isTablet;
    public TextView hdQualityText;
    public String lastMessage;
    public TextView uhdQualityText;
    public TextView channelResolutionText;
    public TextView dayText;
    public ImageView playingIcon;
    public TextView nextDayText;
    /**
     * Uptime at which the playing icon was last shown or re-shown; playChannel only updates it on
     * API 26 and above.
     */
    public long iconShownAt;
    public TextView dateText;
    public boolean iconHideScheduled;
    public TextView nextDateText;
    public TextView timeText;
    public ImageView sampleImage;
    public TextView nextTimeText;
    public long lastFrameCheckTime;
    /**
     * Created in onCreate as ChannelLoader(this, 1) and not read elsewhere in this class.
     */
    public ChannelLoader statusHelper;
    public boolean frameCheckPending;
    public DatabaseHelper categoryDb2;
    public int frameCheckCount;
    public ImageView epgSampleImage;
    public DatabaseHelper categoryDb;
    public long pendingKeyTime;
    public ImageView loadingGifImage;
    public boolean keyPending;
    public ImageView transparentImage;
    public LinearLayout epgLayout;
    public HistoryDatabase historyDb;
    public String currentCategory;
    public boolean showLiveLogo;
    public boolean hideBootPlayerFlag;
    public ListView categoryList;
    public boolean destroyed;
    /** The last connectivity probe's answer (AppAsyncTask 9). */
    public boolean reachable;
    public ListView channelList;
    /**
     * Uptime of the last action that showed or re-showed the channel info overlay; refreshed
     * instead of re-posting the hide runnable when the overlay is already visible.
     */
    public long lastInteractionTime;
    public DisplayMetrics displayMetrics;
    public int screenHeight;
    public int screenWidth;
    public ChannelAdapter channelAdapter;
    public RelativeLayout categoryLayout;
    public RelativeLayout channelLayout;
    public ImageView channelLogo;
    public boolean playerActive;
    public TextView channelNameText;
    public int retryCount;
    public RelativeLayout channelInfoLayout;
    public ExoPlayer player;
    public ImageView infoBackImage;
    public PlayerView playerView;
    public ImageView darkOverlay;
    public SubtitleView subtitleView;
    public TextView fullEpgDescText;
    public DefaultTrackSelector factory;
    public LinearLayout qualityLayout;
    public ArrayList arrayList;
    /**
     * Category names shown in the category list, in display order. loadCategories fills it, and
     * the CatchUpAdapter built in onCreate reads it directly, so it must be filled before that
     * adapter is created.
     */
    public final Vector<String> categories;
    /**
     * Names of adult categories that loadCategories found in AppCache but not in the stored order;
     * they are saved after all other categories so they end up at the end of the list.
     */
    public final Vector<String> pornChannels;
    /**
     * Channels of the category currently shown. The channel adapter wraps this same vector, so
     * clearing or filling it changes what the list shows once the adapter is notified.
     */
    public final Vector<Channel> channels;
    /**
     * Created in the constructor on the thread that builds the activity. Only hideOverlayRunnable
     * is cancelled through it; the other runnables are posted through fresh Handler instances.
     */
    public final Handler handler;
    public final PlayerUpdateTask2 hideOverlayRunnable;
    public int lastKeyState;
    /**
     * Zero-based position of the current channel in `channels`; -1 until a category or favourite
     * is loaded. playChannel shows this value plus one as the channel number.
     */
    public int channelIndex;
    /**
     * Source of the favourite keys. Both loadFavouriteChannels and updateFavouriteIds skip their
     * rebuild when it is null.
     */
    public ActionDispatcher favouriteHelper;
    public boolean pendingReloadFlag;
    /**
     * True once loadFavouriteChannels has run. loadFreshChannels does not reset it.
     */
    public boolean loadingFavourites;
    // Position in categories of the category last clicked; M3uChannelClickListener sets and reads it.
    public int selectedCategoryIndex;
    public String pendingChannelName;
    public final PlayerUpdateTask2 hidePlayingIconRunnable;
    public final PlayerUpdateTask2 refreshRunnable;
    public final String keyUpPress;
    public final String keyDownPress;
    public final PlayerUpdateTask2 keyRepeatRunnable;
    public final PlayerUpdateTask2 dateRefreshRunnable;
    /**
     * Cleared when the info overlay is shown and set when overlays are hidden by Back or by
     * opening the category list.
     */
    public boolean infoOverlayHiddenFlag;
    public final PlayerUpdateTask2 hideInfoRunnable;
    public final PlayerUpdateTask2 restartRunnable;
    public final PlayerUpdateTask2 delayedStartRunnable;
    /**
     * Trust managers from the platform's default TrustManagerFactory, computed once in the
     * constructor and reused by both TLS helpers.
     */
    public final TrustManager[] trustManagers;
    public final PlayerUpdateTask2 hideNextPrevRunnable;

    // The same views, stores, tasks and tags under the names PlayerUpdateTask2 and
    // PlayerKeyListener3 use; each is set right after the field it stands for.
    public ImageView playingSampleImage;
    public ImageView nextPrevSampleImage;
    public ImageView controlsView;
    public ImageView categoryLoadingView;
    public HistoryDatabase lastChannelPrefs;
    public final PlayerUpdateTask2 hideIconRunnable;
    public final PlayerUpdateTask2 pendingKeyRunnable;
    public final PlayerUpdateTask2 hideControlsRunnable;
    public final PlayerUpdateTask2 idleHideRunnable;
    public final String keyUpLabel;
    public final String keyDownLabel;
    /**
     * The category list's selection (ListSelectionListener mode 1): the row chosen, when, and
     * whether refreshRunnable has already filled the channel list for it.
     */
    public int lastPosition;
    public long categorySetAt;
    public boolean categoryPending;
    /**
     * The channel list's selection (ListSelectionListener mode 0 and the up and down keys of
     * PlayerKeyListener3): when epgSampleImage was last shown, and whether keyRepeatRunnable has
     * hidden it since.
     */
    public long lastTouchTime;
    public boolean menuVisibleFlag;

    /**
     * Resets the bar to 0 and animates its "progress" property to 100 over progressDurationMs with
     * a linear interpolator. With the 5000 ms set in onCreate, the bar gains one step about every
     * 50 ms. The animator is kept in progressAnimator so stopLoadingAnimation can cancel it.
     * Static, taking the activity as a parameter, so callers outside the instance can start it.
     */
    public static void startProgressAnimation(M3uPremiumTvPlayerActivity activity) {
        try {
            activity.progressBar.setProgress(0);
            activity.progressAnimator = ObjectAnimator.ofInt(activity.progressBar, "progress", 100);
            activity.progressAnimator.setDuration(activity.progressDurationMs);
            activity.progressAnimator.setInterpolator(new LinearInterpolator());
            activity.progressAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** PlayerUpdateTask2's name for setupUdpPlayer. */
    public static void startUdpPlayback(M3uPremiumTvPlayerActivity activity, String url) {
        setupUdpPlayer(activity, url);
    }

    /**
     * Builds a progressive media source for the given URL and hands it to the player as its only
     * source, then prepares it and starts playback. The first try block returns on any failure, so
     * the second block never runs with unassigned locals.
     */
    public static void setupUdpPlayer(M3uPremiumTvPlayerActivity activity, String url) {
        DataSource.Factory dataSourceFactory;
        MediaItem mediaItem;
        ProgressiveMediaExtractor.Factory extractorFactory;
        DefaultDrmSessionManagerProvider sessionProvider;
        DefaultLoadErrorHandlingPolicy errorPolicy;
        try {
            Log.e(TAG, "SetupUdp: " + url);
            dataSourceFactory = () -> new UdpDataSource();
            DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
            Uri uri = Uri.parse(url);
            MediaItem.Builder builder = new MediaItem.Builder();
            builder.setUri(uri);
            mediaItem = builder.build();
            extractorFactory = playerId -> new BundledExtractorsAdapter(extractors);
            sessionProvider = new DefaultDrmSessionManagerProvider();
            errorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The source is always constructed, but it reaches the player only while playerActive is
        // true. onPause clears that flag and nulls the player, and onResume and onActivityResult
        // set it again.
        try {
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, sessionProvider, errorPolicy, 1048576).createMediaSource(mediaItem);
            if (activity.playerActive) {
                ExoPlayer player = activity.player;
                // A single-element list, so setMediaSources replaces whatever the player was
                // playing before.
                List list = Collections.singletonList(mediaSource);
                player.setMediaSources(list, true);
                activity.player.prepare();
                activity.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the channel info overlay, or keeps it up if it is already visible. When visible, only
     * lastInteractionTime is refreshed, so the hide runnable already pending sees recent activity.
     * Otherwise hideInfoRunnable is posted after 1 s before the overlay appears. The runnable goes
     * through a new Handler, so handler.removeCallbacks on the field would not cancel it.
     * playChannel and onKeyDown repeat the same logic inline.
     */
    public static void showChannelInfo(M3uPremiumTvPlayerActivity activity) {
        try {
            if (activity.channelInfoLayout.getVisibility() == View.VISIBLE) {
                activity.lastInteractionTime = SystemClock.uptimeMillis();
            } else {
                activity.infoOverlayHiddenFlag = false;
                new Handler().postDelayed(activity.hideInfoRunnable, 1000L);
                activity.lastInteractionTime = SystemClock.uptimeMillis();
                activity.channelInfoLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan of AppCache.liveCategories that returns the first item whose name equals
     * targetName exactly, or null when none matches. In loadFreshChannels a null result throws
     * inside the try when its channels are read, and the catch leaves `channels` empty.
     */
    public static CategoryItem findCategory(String targetName) {
        Iterator<CategoryItem> it = AppCache.liveCategories.iterator();
        while (it.hasNext()) {
            CategoryItem category = it.next();
            if (category.name.equals(targetName)) return category;
        }
        return null;
    }

    /**
     * Binds the main menu and bottom grid, hides both the menu and the logo, and hands the grid to
     * a MainMenuController with this activity as both callbacks. Device-info text views are passed
     * in after setup.
     */
    public final void initMenuViews() {
        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            MainMenuController menuController = new MainMenuController(this, bottomGrid, this, this);
            menuController.setup();
            TextView macRef = (TextView) findViewById(R.id.menu_mac_text1);
            TextView snRef = (TextView) findViewById(R.id.menu_sn_text);
            appforceLogo = (ImageView) findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);
            menuController.setInfoViews(macRef, snRef);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Case-insensitive substring test for "adult" (which also covers "adults"), "xxx", "18+" and
     * "porn". For example, "Adult Movies" lowers to "adult movies", fails the "adults" test,
     * passes the "adult" test and returns true, while "News" fails all four and returns false. A
     * null argument throws inside the try and returns false.
     */
    public final boolean isAdultCategory(String name) {
        boolean containsAdult = false;
        try {
            if (!name.toLowerCase().contains("adults")) {
                if (!name.toLowerCase().contains("adult")) {
                    if (!name.toLowerCase().contains("xxx") && !name.toLowerCase().contains("18+")) {
                        if (name.toLowerCase().contains("porn")) {
                            containsAdult = true;
                        }
                    } else {
                        containsAdult = true;
                    }
                } else {
                    containsAdult = true;
                }
            } else {
                containsAdult = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return containsAdult;
    }

    /**
     * Posts two delayed actions: PlayerUpdateTask2 code 6 at 5.5 s, then TaskArgs code 24
     * carrying the channel at 6.2 s. The 700 ms gap keeps them in that order. Each goes through
     * its own new Handler, so neither can be cancelled through the `handler` field.
     */
    public final void schedulePlayback(Channel channel) {
        try {
            new Handler().postDelayed(new PlayerUpdateTask2(this, 6), 5500L);
            new Handler().postDelayed(new TaskArgs(24, this, channel), 6200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a RemoteConfig report tagged with this activity's name. onCreate calls it only when
     * isNetworkConnected is true.
     */
    public final void reportActivityOpen() {
        try {
            new RemoteConfig(this, "M3uPremiumTvPlayerActivity").start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing on non-tablets; on tablets it delegates to HomeActivity.hideSystemUi for this
     * activity.
     */
    public final void returnToHomeIfTablet() {
        if (!isTablet) return;
        HomeActivity.hideSystemUi(this);
    }

    /**
     * Closes the main menu and its logo, then posts PlayerUpdateTask2 code 5 after 100 ms. It runs
     * when settings or details close (through the two callbacks) and on every onRestart.
     */
    public final void hideMainMenu() {
        try {
            Log.d(TAG, "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            appforceLogo.setVisibility(View.GONE);
            new Handler().postDelayed(new PlayerUpdateTask2(this, 5), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AppAsyncTask's name for isNetworkConnected: the stream probe runs only while the device is online.
     */
    public final boolean isPlayerReady(Context context) {
        return isNetworkConnected(context);
    }

    /** TaskArgs' name for initPlayer. */
    public final void initializePlayer() {
        initPlayer();
    }

    /** TaskArgs' name for applyTlsSocketFactory. */
    public final void configureHttps(OkHttpClient.Builder requestConfig) {
        applyTlsSocketFactory(requestConfig);
    }

    /**
     * Builds the player from a DefaultRenderersFactory and an ExoPlayer.Builder. The
     * DefaultTrackSelector is created first because the builder is given it, and it is kept in
     * `factory`. Once built, the player is attached to playerView, prepared, and given an
     * ActivityHolder listener.
     */
    public final void initPlayer() {
        AdaptiveTrackSelection.Factory connectionSettings = new AdaptiveTrackSelection.Factory();
        this.factory = new DefaultTrackSelector(this, connectionSettings);
        DefaultLoadControl bandwidthMeter = new DefaultLoadControl();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        renderersFactory.setExtensionRendererMode(2);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);
        DefaultTrackSelector source = this.factory;
        builder.setTrackSelector(source);
        builder.setLoadControl(bandwidthMeter);
        ExoPlayer newPlayer = this.player = builder.build();
        playerView.setPlayer(newPlayer);
        playerView.setResizeMode(3);
        this.player.prepare();
        this.player.addListener(new ActivityHolder(this, 14));
    }

    public final void initPlayerControls() {
        try {
            playerControlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
     * false when the manager or the array is null, or when nothing is connected.
     */
    public final boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) return true;
            }
        }
        return false;
    }

    /**
     * Shows the first real category and its channels. Clearing `channels` comes first; if that
     * fails the method returns without touching the lists.
     */
    public final void loadFreshChannels() {
        try { channels.clear(); } catch (Exception e) { e.printStackTrace(); return; }
        try {
            int catIndex = 0;
            // Skips the favourites entry when it heads the list. For example, with categories [My
            // Collection, News, Sports], catIndex becomes 1 and News is loaded. An empty
            // categories vector throws here and the outer catch ends the load.
            if (categories.get(0).equals(getResources().getString(R.string.my_collection))) catIndex = 1;
            categoryLayout.setVisibility(View.VISIBLE);
            categoryList.requestFocus();
            categoryList.setSelection(catIndex);
            channelList.setSelection(0);
            CategoryItem categoryItem = findCategory(categories.get(catIndex));
            channels.addAll(categoryItem.channels);
            currentCategory = categoryItem.name;

            // The TV layout is chosen when AppConfig.isPlaying is true; the same choice appears
            // everywhere a ChannelAdapter is built.
            if (AppConfig.isPlaying) channelAdapter = new ChannelAdapter(this, R.layout.f2_m3u_premium_live_chan_tv, channels, showLiveLogo, 0);
            else channelAdapter = new ChannelAdapter(this, R.layout.f2_m3u_premium_live_chan, channels, showLiveLogo, 0);
            channelAdapter.notifyDataSetChanged();
            channelList.setAdapter(channelAdapter);
            channelIndex = 0;
            // Start-up behaviour depends on the "fromhome" extra. "yes" or "noitsfreshload" plays
            // the first channel at once, "noitsfromsettings" schedules it through
            // schedulePlayback, and any other value, including the default "no", starts nothing.
            // With no extras at all it plays immediately. In the scheduled case an empty channel
            // list makes get(0) throw, and the inner catch absorbs it.
            try {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    String flag = getIntent().getExtras().getString("fromhome", "no");
                    if (flag.equals("yes") || flag.equals("noitsfreshload")) {
                        if (channels.isEmpty()) return;
                        playChannel(channels.get(0), true);
                    } else if (flag.equals("noitsfromsettings")) {
                        schedulePlayback(channels.get(0));
                    }
                } else {
                    Log.d(TAG, "loadFreshChannelsPlease: in else");
                    if (channels.isEmpty()) return;
                    playChannel(channels.get(0), true);
                }
            } catch (Exception e) { e.printStackTrace(); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Builds `categories` from the order saved in categoryDb2 for AppConfig.lastToken, merged with
     * the current names in AppCache.liveCategoryNames. Hidden entries in categoryDb's "catptable" are
     * removed last. The adult names collected here go into pornChannels.
     */
    public final void loadCategories() {
        try {
            this.categoryDb = new DatabaseHelper(this, 1);
            this.categoryDb2 = new DatabaseHelper(this, 2);
            Vector categoryCollection = this.categoryDb2.getCategoryNames(AppConfig.lastToken);
            Vector excludedMap = this.categoryDb.getEntries("catptable");
            // On the first run for this token, nothing is stored yet. The favourites entry plus
            // every AppCache name are saved in AppCache order, and the same list, with favourites
            // at index 0, becomes the display order.
            if (categoryCollection.isEmpty()) {
                this.categories.clear();
                this.categoryDb2.clearCategories(AppConfig.lastToken);
                this.categoryDb2.addCategory(getResources().getString(R.string.my_collection), AppConfig.lastToken);
                this.categoryDb2.addCategories(AppCache.liveCategoryNames, AppConfig.lastToken);
                this.categories.addAll(AppCache.liveCategoryNames);
                this.categories.add(0, getResources().getString(R.string.my_collection));
                return;
            }
            this.pornChannels.clear();
            this.categories.clear();

            // Drops saved names that no longer exist in AppCache. Names that are hidden in
            // excludedMap (stored as lastToken plus the name) survive, and so does the favourites
            // entry.
            Iterator<String> collectionKeys = categoryCollection.iterator();
            while (collectionKeys.hasNext()) {
                String excludedKey = collectionKeys.next();
                if (!AppCache.liveCategoryNames.contains(excludedKey) && !excludedMap.contains(AppConfig.lastToken + excludedKey) && !excludedKey.equals(getResources().getString(R.string.my_collection))) {
                    this.categoryDb2.removeCategory(excludedKey, AppConfig.lastToken);
                }
            }

            // Reloads the pruned order and then wipes the stored copy, because the full merged
            // order is written back below.
            categoryCollection.clear();
            categoryCollection.addAll(this.categoryDb2.getCategoryNames(AppConfig.lastToken));
            this.categoryDb2.clearCategories(AppConfig.lastToken);

            // New names are inserted at their AppCache position; if that index is past the end,
            // the add throws and the name is appended instead. For example, with AppCache [A, B,
            // C] and a stored [My Collection, C], A goes to 0 giving [A, My Collection, C], then B
            // goes to 1 giving [A, B, My Collection, C], and C is already present. Adult names
            // that were not stored are set aside instead of inserted.
            for (int categoryIndex = 0; categoryIndex < AppCache.liveCategoryNames.size(); categoryIndex++) {
                String currentName = AppCache.liveCategoryNames.get(categoryIndex);
                if (!categoryCollection.contains(currentName)) {
                    if (isAdultCategory(currentName)) {
                        this.pornChannels.add(currentName);
                    } else {
                        try {
                            categoryCollection.add(categoryIndex, currentName);
                        } catch (Exception e) {
                            categoryCollection.add(currentName);
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Writes the merged order first and the new adult categories after it, then reads the
            // stored list back as the display order.
            this.categoryDb2.addCategories(categoryCollection, AppConfig.lastToken);
            this.categoryDb2.addCategories(this.pornChannels, AppConfig.lastToken);
            this.categories.addAll(this.categoryDb2.getCategoryNames(AppConfig.lastToken));

            // Each excluded key starting with the current token is stripped of that prefix, and
            // the remaining name is removed from the display list. With a token "T", the key
            // "TSports" removes "Sports". Keys for other tokens are ignored.
            try {
                Iterator<String> excludedKeys = excludedMap.iterator();
                while (excludedKeys.hasNext()) {
                    String checkedKey = excludedKeys.next();
                    if (checkedKey.startsWith(AppConfig.lastToken)) {
                        this.categories.remove(checkedKey.substring(AppConfig.lastToken.length()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the on-screen state for a channel change; it does not touch the player itself. A
     * null channel is ignored. When showInfo is true, the info overlay is shown or kept alive as in
     * showChannelInfo.
     */
    public final void playChannel(Channel channel, boolean showInfo) {
        if (channel == null) return;
        if (showInfo) {
            try {
                if (this.channelInfoLayout.getVisibility() == View.VISIBLE) {
                    this.lastInteractionTime = SystemClock.uptimeMillis();
                } else {
                    this.infoOverlayHiddenFlag = false;
                    new Handler().postDelayed(this.hideInfoRunnable, 1000L);
                    this.lastInteractionTime = SystemClock.uptimeMillis();
                    this.channelInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only this runnable is cancelled through the shared handler. The player controls are
        // hidden, the video surface is shown, and the seek bar is reset to 0 for the new channel.
        handler.removeCallbacks(hideOverlayRunnable);
        this.playerControlsLayout.setVisibility(View.GONE);
        this.playerView.setVisibility(View.VISIBLE);
        ProgressBar bar = this.seekBar;
        if (bar != null) bar.setProgress(0);
        // The shown number is channelIndex plus one, so callers must update channelIndex before
        // calling. For example, index 4 displays "5. ".
        int finalChannelIndex = channelIndex + 1;
        this.currentChannel = channel;
        // The next/previous sample image gets the same show-or-refresh handling as the info
        // overlay, with hideNextPrevRunnable posted after 100 ms.
        try {
            if (this.forwardBackwardSampleImage.getVisibility() == View.VISIBLE) {
                sampleShownAt = SystemClock.uptimeMillis();
            } else {
                sampleHideScheduled = false;
                new Handler().postDelayed(hideNextPrevRunnable, 100L);
                sampleShownAt = SystemClock.uptimeMillis();
                this.forwardBackwardSampleImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The playing icon is handled only on API 26 and above; on older versions it is never
        // shown here.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (this.playingIcon.getVisibility() == View.VISIBLE) {
                    this.iconShownAt = SystemClock.uptimeMillis();
                } else {
                    this.iconHideScheduled = false;
                    new Handler().postDelayed(this.hidePlayingIconRunnable, 100L);
                    this.iconShownAt = SystemClock.uptimeMillis();
                    this.playingIcon.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        this.channelNumberText.setText(finalChannelIndex + ". ");
        this.channelNameText.setText(channel.name);
        // Chooses one of three logo request chains. An empty logoUrl uses the bundled placefinal2
        // drawable. With showLiveLogo set, the chain also passes the size 128 by 128. A null
        // logoUrl throws on isEmpty, and the catch leaves the previous logo in place.
        try {
            if (channel.logo.isEmpty()) {
                Glide.with(this).load(Integer.valueOf(R.drawable.placefinal2)).into(this.channelLogo);
            } else if (this.showLiveLogo) {
                (((Glide.with(this).load(channel.logo).override(128, 128)).placeholder(R.drawable.placefinal2)).error(R.drawable.placefinal2)).into(this.channelLogo);
            } else {
                ((Glide.with(this).load(channel.logo).placeholder(R.drawable.placefinal2)).error(R.drawable.placefinal2)).into(this.channelLogo);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Replaces `channels` with the favourite channels and tries to select and play the one named
     * systemServerName. It falls back to loadFreshChannels when there is no favourites helper, no
     * favourite resolves to a known channel, or the name is not among them.
     */
    public final void loadFavouriteChannels(String groupName, String systemServerName) {
        try {
            this.loadingFavourites = true;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            this.channels.clear();
            AppCache.favouriteIds.clear();
            this.currentCategory = getResources().getString(R.string.my_collection);
            this.categoryNameText.setText(getResources().getString(R.string.my_collection));
            ActionDispatcher dialogKeyHelper = favouriteHelper;
            if (dialogKeyHelper != null) {
                // Favourite keys are stored as AppConfig.lastToken followed by a
                // Channel.channelMap key. With a token "T", the key "TBBC" looks up "BBC". Keys
                // for other tokens, or for channels no longer in the map, are skipped, and a
                // failure on one key does not stop the loop.
                Iterator<String> channelMap = dialogKeyHelper.getFavourites().iterator();
                while (channelMap.hasNext()) {
                    String categoryRef = channelMap.next();
                    try {
                        if (categoryRef.startsWith(AppConfig.lastToken)) {
                            if (Channel.channelMap.get(categoryRef.substring(AppConfig.lastToken.length())) != null) {
                                this.channels.add(Channel.channelMap.get(categoryRef.substring(AppConfig.lastToken.length())));
                                AppCache.favouriteIds.add(Channel.channelMap.get(categoryRef.substring(AppConfig.lastToken.length())).name);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                if (!this.channels.isEmpty()) {
                    if (AppConfig.isPlaying) {
                        this.channelAdapter = new ChannelAdapter(this, R.layout.f2_m3u_premium_live_chan_tv, this.channels, this.showLiveLogo, 0);
                    } else {
                        this.channelAdapter = new ChannelAdapter(this, R.layout.f2_m3u_premium_live_chan, this.channels, this.showLiveLogo, 0);
                    }
                    this.channelAdapter.notifyDataSetChanged();
                    this.channelList.setAdapter(this.channelAdapter);
                    // Linear search for the first channel whose name equals systemServerName; -1
                    // means not found.
                    int channelPosition = -1;
                    int categoryIndex = 0;
                    while (true) {
                        if (categoryIndex >= this.channels.size()) {
                            break;
                        } else if (this.channels.get(categoryIndex).name.equals(systemServerName)) {
                            channelPosition = categoryIndex;
                            break;
                        } else {
                            categoryIndex++;
                        }
                    }
                    if (channelPosition != -1) {
                        this.channelIndex = channelPosition;
                        try {
                            // Selects the category row named groupName when it is present in the
                            // display list; otherwise the category selection is left unchanged.
                            int groupIndex = this.categories.indexOf(groupName);
                            if (groupIndex != -1) {
                                Log.d(TAG, "onCreate: " + groupIndex);
                                this.categoryList.setSelection(groupIndex);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        Channel channel = this.channels.get(channelPosition);
                        if (channel != null) {
                            this.channelList.setSelection(channelPosition);
                            // Playback starts immediately only when "fromhome" is "yes". Any other
                            // value, or a missing extras bundle, schedules it through
                            // schedulePlayback, and a null intent starts nothing.
                            if (this.getIntent() != null) {
                                if (this.getIntent().getExtras() != null) {
                                    String isFromHome = this.getIntent().getExtras().getString("fromhome", "no");
                                    Log.d(TAG, "onCreate: isFromHome" + isFromHome);
                                    if (isFromHome.equals("yes")) {
                                        this.playChannel(channel, true);
                                    } else {
                                        this.schedulePlayback(channel);
                                    }
                                } else {
                                    this.schedulePlayback(channel);
                                }
                            }
                        } else {
                            Log.d(TAG, "Fav Fresh Load: 1");
                            loadFreshChannels();
                        }
                    } else {
                        Log.d(TAG, "Fav Fresh Load: 2");
                        loadFreshChannels();
                    }
                } else {
                    Log.d(TAG, "Fav Fresh Load: 2");
                    loadFreshChannels();
                }
            } else {
                Log.d(TAG, "Fav Fresh Load: 5");
                loadFreshChannels();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Hides the info overlay, player controls, EPG panel, full-screen EPG text and dark overlay,
     * and resets the info background height. The resolution text and quality row are made visible
     * again. Null checks cover only the views that may not have been bound yet.
     */
    public final void hideAllOverlays() {
        try {
            if (this.channelInfoLayout != null) this.channelInfoLayout.setVisibility(View.GONE);
            this.playerControlsLayout.setVisibility(View.GONE);
            if (this.epgLayout != null) this.epgLayout.setVisibility(View.GONE);
            adjustInfoBackHeight();
            try { if (this.channelResolutionText != null && this.qualityLayout != null) { this.channelResolutionText.setVisibility(View.VISIBLE); this.qualityLayout.setVisibility(View.VISIBLE); } } catch (Exception e13) { e13.printStackTrace(); }
            this.fullEpgDescText.setVisibility(View.GONE);
            this.darkOverlay.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved theme name, defaulting to "turkeyflag", is used as the key into the shadow
     * preferences. The stored value picks one of four shadow colours, and any other value,
     * including the default of a theme with no entry, falls to shadow5 unless it is
     * "shadowEffectPortal1". Nothing happens when transparentImage has not been bound.
     */
    public final void applyShadowTheme() {
        try {
            if (transparentImage == null) return;
            String nowThemeName = getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE).getString("appnewthemename", "turkeyflag");
            String shadowName = getSharedPreferences("F2NewshadowPreferences", MODE_PRIVATE).getString(nowThemeName, "shadowEffectPortal1");
            if (shadowName.equals("shadowEffectPortal1")) transparentImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow1));
            else if (shadowName.equals("shadowEffectPortal2")) transparentImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow2));
            else if (shadowName.equals("shadowEffectPortal3")) transparentImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow3));
            else if (shadowName.equals("shadowEffectPortal4")) transparentImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow4));
            else transparentImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress bar and retry text, resets retryCount to 0 and cancels the progress
     * animation if it is running. It also sets loadingActive to true. D-pad channel changes and
     * onPause call it.
     */
    public final void stopLoadingAnimation() {
        try {
            loadingActive = true;
            retryCount = 0;
            progressBar.setVisibility(View.GONE);
            retryText.setVisibility(View.GONE);
            if (progressAnimator != null && progressAnimator.isRunning()) progressAnimator.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the info background to 150 density-independent pixels. At density 1.5 that is 225 px,
     * and at 2.0 it is 300 px. displayMetrics must already be set, as onCreate does before its
     * first call.
     */
    public final void adjustInfoBackHeight() {
        try {
            if (infoBackImage == null) return;
            RelativeLayout.LayoutParams backParam = (RelativeLayout.LayoutParams) infoBackImage.getLayoutParams();
            int heightPx = (int) (displayMetrics.density * 150.0F);
            backParam.height = heightPx;
            infoBackImage.setLayoutParams(backParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-screen PIN dialog for a locked category. The system soft keyboard is
     * suppressed, and an on-screen PinKeyboard types into the field through the InputConnection
     * taken from it. When the PIN is complete, an ActionDispatcher receives the field, this
     * activity, the category and the dialog to decide what follows.
     */
    public final void showPassLockDialog(CategoryItem categoryItem) {
        try {
            Dialog passDialog = new Dialog(this);
            View passLayout = AppConfig.isPlaying
                    ? this.getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null)
                    : this.getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            SquarePinField pinField = (SquarePinField) passLayout.findViewById(R.id.f2_squareField);
            passDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passDialog.setContentView(passLayout);
            passDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            pinField.setShowSoftInputOnFocus(false);
            try { passDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); } catch (Exception e) { e.printStackTrace(); }
            InputConnection inputConnection = pinField.onCreateInputConnection(new EditorInfo());
            pinField.setOnTextCompleteListener(new ActionDispatcher(20, pinField, this, categoryItem, passDialog));
            new PinKeyboard(this, true, false, inputConnection, null, passLayout, pinField, null).show();
            try {
                // Both dimensions are multiplied by 1, so the dialog covers the whole display.
                int width = this.getResources().getDisplayMetrics().widthPixels * 1;
                int height = this.getResources().getDisplayMetrics().heightPixels * 1;
                passDialog.getWindow().setLayout(width, height);
            } catch (Exception e) { e.printStackTrace(); }
            passDialog.show();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** A click on the channel on air keeps the list on that row instead of restarting it. */
    public final void reselectCurrentChannel() {
        if (this.channelIndex < this.channels.size()) {
            this.channelList.setSelection(this.channelIndex);
        }
    }

    /** Closes the category and channel panel when it is open (see toggleCategoryList). */
    public static void closeChannelPanel(M3uPremiumTvPlayerActivity activity) {
        if (activity.catChanContainer.getVisibility() == View.VISIBLE) {
            activity.toggleCategoryList();
        }
    }

    /**
     * Toggles the category/channel container. When it is visible, the container, icon and detail
     * layout are hidden. Otherwise the overlays are cleared, the container is shown, and focus
     * goes to the channel list at channelIndex when channels are loaded, or to the category list
     * when they are not.
     */
    public final void toggleCategoryList() {
        boolean isFavorites;
        try {
            if (this.catChanContainer.getVisibility() == View.VISIBLE) {
                this.catChanContainer.setVisibility(View.GONE);
                this.catIcon.setVisibility(View.GONE);
                this.catChanLayout.setVisibility(View.GONE);
                return;
            }
            hideAllOverlays();
            this.infoOverlayHiddenFlag = true;
            this.catChanContainer.setVisibility(View.VISIBLE);
            isFavorites = this.loadingFavourites;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The favourites and normal branches do the same steps; selection is restored only when
        // channelIndex is below the list size.
        if (isFavorites) {
            try {
                if (!this.channels.isEmpty()) {
                    if (this.channelIndex < this.channels.size()) {
                        this.channelList.setSelection(this.channelIndex);
                    }
                    this.categoryLayout.setVisibility(View.GONE);
                    this.channelList.requestFocus();
                    this.catIcon.setVisibility(View.VISIBLE);
                    this.catChanLayout.setVisibility(View.VISIBLE);
                    return;
                }
                this.categoryLayout.setVisibility(View.VISIBLE);
                this.categoryList.requestFocus();
                this.catIcon.setVisibility(View.GONE);
                this.catChanLayout.setVisibility(View.GONE);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            if (!this.channels.isEmpty()) {
                if (this.channelIndex < this.channels.size()) {
                    this.channelList.setSelection(this.channelIndex);
                }
                this.categoryLayout.setVisibility(View.GONE);
                this.channelList.requestFocus();
                this.catIcon.setVisibility(View.VISIBLE);
                this.catChanLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.categoryLayout.setVisibility(View.VISIBLE);
            this.categoryList.requestFocus();
            this.catIcon.setVisibility(View.GONE);
            this.catChanLayout.setVisibility(View.GONE);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Builds a TLS SSLContext from the trustManagers field and installs its socket factory as the
     * default for every HttpsURLConnection in the process. Any failure is printed and the previous
     * default stays in place.
     */
    public final void allowAllSslCertificates() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same kind of TLS context and gives its socket factory to the client builder,
     * together with the first trust manager cast to X509TrustManager. If that cast or the context
     * setup fails, the exception is printed and the client builder is left as it was.
     */
    public final void applyTlsSocketFactory(OkHttpClient.Builder token) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            token.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trust
     * store. Checked security failures are rethrown as IllegalStateException, and because the
     * constructor calls this, such a failure stops the activity from being created.
     */
    private static TrustManager[] defaultTrustManagers() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            return trustManagerFactory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rebuilds AppCache.favouriteIds from the favourite keys, using the same token-prefix lookup
     * as loadFavouriteChannels; with no helper, the existing set is kept. Only when redraw equals
     * "yes", ignoring case, is the channel list redrawn. onCreate passes "no" because
     * channelAdapter has not been created at that point.
     */
    public final void updateFavouriteIds(String redraw) {
        try {
            if (this.favouriteHelper != null) {
                AppCache.favouriteIds.clear();
                Iterator<String> keys = this.favouriteHelper.getFavourites().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        if (key.startsWith(AppConfig.lastToken)) {
                            if (Channel.channelMap.get(key.substring(AppConfig.lastToken.length())) != null) {
                                AppCache.favouriteIds.add(Channel.channelMap.get(key.substring(AppConfig.lastToken.length())).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (redraw.equalsIgnoreCase("yes")) {
                Log.d(TAG, "updateFavouriteChIdsList: called... " + AppCache.favouriteIds.size());
                this.channelAdapter.notifyDataSetChanged();
                this.channelList.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only request code 12219 is handled: playerActive is set again and the current channel is
     * shown with its info overlay. A null currentChannel makes playChannel return at once.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UiHelpers.logTwoValues("onActivityResult req=", requestCode, ", res=", resultCode, TAG);
        if (requestCode == 12219) {
            playerActive = true;
            playChannel(currentChannel, true);
        }
    }

    /**
     * Order matters here. The layout must be set before any findViewById, and categories must be
     * loaded before the category adapter is built. The player view, lists and adapters must exist
     * before the saved channel is restored, and the list listeners are attached last, after the
     * restore.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        // The value read here is discarded; applyShadowTheme reads the same preference again
        // later.
        getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE).getString("appnewthemename", "turkeyflag");
        setContentView(AppConfig.isPlaying ? R.layout.activity_special_premium_tv_m3u_tv : R.layout.activity_special_premium_tv_m3u);
        ((LinearLayout) findViewById(R.id.right_info_layout)).setVisibility(View.GONE);
        bannerPrefs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        bannerTimeMs = bannerPrefs.getLong("Banner_Time_Pref_IN_MSEC", 3000L);
        retryTimeSec = bannerPrefs.getInt("Retry_Time_Pref_IN_SEC", 3);
        showLiveLogo = bannerPrefs.getBoolean("LIVE_LOGO_PREF", false);
        initMenuViews();
        try {
            RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadCategories();
        isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar on tablet
            this.getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) actionBar.hide();
            returnToHomeIfTablet();
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d(TAG, "metrics density: " + displayMetrics.density);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Common panel sizes are snapped to their nominal values. A height of 1200 becomes 1080
        // and 768 becomes 720, while a width of 1900 becomes 1920 and 1300 becomes 1280. Values
        // outside those bands are kept as measured.
        int height = windowManager.getDefaultDisplay().getHeight();
        this.screenHeight = height;
        UiHelpers.logValue(new StringBuilder("Height: "), height, TAG);
        if (height > 1000 && height < 1400) height = 1080;
        else if (height > 650 && height < 800) height = 720;
        this.screenHeight = height;
        int width = windowManager.getDefaultDisplay().getWidth();
        this.screenWidth = width;
        UiHelpers.logValue(new StringBuilder("Width: "), width, TAG);
        if (width > 1850 && width < 2000) width = 1920;
        else if (width > 1200 && width < 1350) width = 1280;
        this.screenWidth = width;
        catIcon = (ImageView) findViewById(R.id.catchan_f2_icon);
        catChanLayout = (LinearLayout) findViewById(R.id.cat_chan_dt_layout);
        catChanContainer = (RelativeLayout) findViewById(R.id.cat_chan_layout);
        initPlayerControls();
        this.playingIcon = (ImageView) findViewById(R.id.playing_sample_img);
        this.playingSampleImage = this.playingIcon;
        this.forwardBackwardSampleImage = (ImageView) findViewById(R.id.sample_nextprevch_img);
        this.nextPrevSampleImage = this.forwardBackwardSampleImage;
        this.progressBar = (ProgressBar) findViewById(R.id.maintenance_pb);
        this.retryText = (TextView) findViewById(R.id.retry_tv);
        try { if (this.loadingGifImage != null) loadingGifImage.setVisibility(View.GONE); } catch (Exception e) { e.printStackTrace(); }
        this.channelNumberText = (TextView) findViewById(R.id.channel_full_num);
        this.fullQualityText = (TextView) findViewById(R.id.live_quality_full);
        this.hdQualityText = (TextView) findViewById(R.id.live_quality_hd);
        this.uhdQualityText = (TextView) findViewById(R.id.live_quality_4k);
        this.epgSampleImage = (ImageView) findViewById(R.id.epg_sample_img);
        this.controlsView = this.epgSampleImage;
        TextView titleText = (TextView) findViewById(R.id.channel_full_epg_cur_program_desc);
        TextView descText = (TextView) findViewById(R.id.current_program_date_time);
        TextView programDesc = (TextView) findViewById(R.id.channel_next_full_program);
        TextView programTime = (TextView) findViewById(R.id.next_program_date_time);
        this.epgLayout = (LinearLayout) findViewById(R.id.channel_full_epg_layout);
        this.epgLayout.setVisibility(View.GONE);
        this.transparentImage = (ImageView) findViewById(R.id.trans_image);
        applyShadowTheme();
        this.fullEpgDescText = (TextView) findViewById(R.id.full_screen_epg_desc);
        this.fullEpgDescText.setVisibility(View.GONE);
        this.darkOverlay = (ImageView) findViewById(R.id.full_screen_dark_iv);
        this.darkOverlay.setVisibility(View.GONE);
        this.qualityLayout = (LinearLayout) findViewById(R.id.quality_layout);
        this.infoBackImage = (ImageView) findViewById(R.id.channel_info_layout_back_iv);
        adjustInfoBackHeight();
        this.channelInfoLayout = (RelativeLayout) findViewById(R.id.channel_info_layout);
        this.channelLogo = (ImageView) findViewById(R.id.channel_full_logo);
        this.channelNameText = (TextView) findViewById(R.id.channel_full_name);
        TextView programText = (TextView) findViewById(R.id.channel_full_program);
        this.categoryNameText = (TextView) findViewById(R.id.channels_full_category);
        this.categoryNameText.setSelected(true);
        this.categoryNameText.setFocusable(false);
        this.seekBar = (SeekBar) findViewById(R.id.progressBar2);
        this.seekBar.setProgress(0);
        this.seekBar.setMax(100);
        enterEnabled = true;
        this.loadingGifImage = (ImageView) findViewById(R.id.loading_gif_img);
        Glide.with(this).asGif().load(R.raw.final_gif).into(this.loadingGifImage);
        this.loadingGifImage.setVisibility(View.GONE);
        TextView skipText = (TextView) findViewById(R.id.sec_forward);
        ((LinearLayout) findViewById(R.id.forward_backward_layout)).setVisibility(View.GONE);
        // Runtime defaults: a 5 s progress animation, up to 9 reconnects, and playback allowed.
        // The favourites helper is created only if none exists, and favouriteIds are rebuilt
        // without a list refresh.
        try {
            hideBootPlayerFlag = false;
            progressDurationMs = 5000;
            lastKeyState = 0;
            connectivityCheckUrl = "http://www.google.com";
            maxReconnects = 9;
            loadingActive = true;
            String posterUri = AppConfig.placeholderPosterUrl;
            loadingFavourites = false;
            playerActive = true;
            if (this.favouriteHelper == null) this.favouriteHelper = new ActionDispatcher(this);
            this.historyDb = new HistoryDatabase(this, 3);
            this.lastChannelPrefs = this.historyDb;
            this.statusHelper = new ChannelLoader(this, 1);
            updateFavouriteIds("no");
            // Subtitle colours are stored as colour strings and parsed with Color.parseColor. A
            // malformed stored value throws, and the outer catch then skips the rest of onCreate,
            // including the list setup.
            SharedPreferences subtitlePrefs = getSharedPreferences("SubtitleColors", MODE_PRIVATE);
            String foreground = subtitlePrefs.getString("forgroundColor", "#FCE4EC");
            String background = subtitlePrefs.getString("backgroundColor", "#00000000");
            String cueBg = subtitlePrefs.getString("windowColor", "#00000000");
            int edgeType = subtitlePrefs.getInt("edgeType", 0);
            String edgeColor = subtitlePrefs.getString("edgeColor", "#FCE4EC");
            int fontSize = subtitlePrefs.getInt("fontSize", 0);
            this.playerView = (PlayerView) findViewById(R.id.playerView);
            this.playerView.setUseController(false);
            this.playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            this.playerView.setBackgroundColor(Color.BLACK);
            this.subtitleView = this.playerView.getSubtitleView();
            this.subtitleView.setVisibility(View.GONE);
            this.subtitleView.setStyle(new CaptionStyleCompat(
                Color.parseColor(foreground),
                Color.parseColor(background),
                Color.parseColor(cueBg),
                edgeType,
                Color.parseColor(edgeColor),
                null));
            Log.d(TAG, "onCreate: " + (this.screenWidth * 9 / 16));
            // Font size choices 0 to 4 map to fractional text sizes from 0.0533 to 0.09 of the
            // view height; any other value keeps the view's default.
            if (fontSize == 0) this.subtitleView.setFractionalTextSize(0.0533F);
            else if (fontSize == 1) this.subtitleView.setFractionalTextSize(0.06F);
            else if (fontSize == 2) this.subtitleView.setFractionalTextSize(0.07F);
            else if (fontSize == 3) this.subtitleView.setFractionalTextSize(0.08F);
            else if (fontSize == 4) this.subtitleView.setFractionalTextSize(0.09F);
            this.playerView.clearFocus();
            this.playerView.setFocusable(false);
            this.playerView.setOnClickListener(new TaskHolderA(12, this));
            this.categoryList = (ListView) findViewById(R.id.cat_list);
            this.channelList = (ListView) findViewById(R.id.chan_list);
            this.categoryLayout = (RelativeLayout) findViewById(R.id.cat_list_layout);
            this.channelLayout = (RelativeLayout) findViewById(R.id.chan_list_layout);
            sampleImage = (ImageView) findViewById(R.id.sample_img);
            categoryLoadingView = sampleImage;
            channelResolutionText = (TextView) findViewById(R.id.channel_resolution);
            ImageView timeshiftIcon = (ImageView) findViewById(R.id.timeshift_logo);
            this.videoViewLayout = (RelativeLayout) findViewById(R.id.video_view_rl);
            zappingEnabled = false;
            zappingEnabled = getSharedPreferences("ZappingPreferences", MODE_PRIVATE).getString("playerzapping", "nozapping").equals("nozapping") ? false : true;
            try {
                if (isNetworkConnected(this)) reportActivityOpen();
            } catch (Exception e) { e.printStackTrace(); }
            // Current and next date/time labels are filled with the same moment, and
            // dateRefreshRunnable is posted after 20 s.
            try {
                dayText = (TextView) findViewById(R.id.vod_day);
                dateText = (TextView) findViewById(R.id.vod_date);
                timeText = (TextView) findViewById(R.id.vod_time);
                nextDayText = (TextView) findViewById(R.id.vod_day1);
                nextDateText = (TextView) findViewById(R.id.vod_date1);
                nextTimeText = (TextView) findViewById(R.id.vod_time1);
                Calendar calendar = Calendar.getInstance();
                dayFormat = new SimpleDateFormat("EEEE");
                dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                timeFormat = new SimpleDateFormat("HH:mm");
                dayText.setText(dayFormat.format(calendar.getTime()));
                dateText.setText(dateFormat.format(calendar.getTime()));
                timeText.setText(timeFormat.format(calendar.getTime()));
                nextDayText.setText(dayFormat.format(calendar.getTime()));
                nextDateText.setText(dateFormat.format(calendar.getTime()));
                nextTimeText.setText(timeFormat.format(calendar.getTime()));
                new Handler().postDelayed(dateRefreshRunnable, 20000L);
            } catch (Exception e) { e.printStackTrace(); }
            this.categoryList.setOnKeyListener(new PlayerKeyListener3(this, 0));
            this.channelList.setOnKeyListener(new PlayerKeyListener3(this, 1));
            this.channels.clear();
            CatchUpAdapter category;
            if (AppConfig.isPlaying) {
                category = new CatchUpAdapter(this, categories, R.layout.f2_premium_live_cat_layout_tv);
            } else {
                category = new CatchUpAdapter(this, categories, R.layout.f2_premium_live_cat_layout);
            }
            this.categoryList.setAdapter(category);
            // The saved category is restored only when the history holds a category key, a
            // category name and a channel name; if the key exists but either name is empty,
            // nothing is loaded.
            String lastCatName = this.historyDb.getCategoryKey();
            if (lastCatName != null && !lastCatName.isEmpty()) {
                Log.d(TAG, "onCreate: reload...");
                String lastCatKey = this.historyDb.getCategoryKey();
                String lastCatFullName = this.historyDb.getCategoryName();
                String lastChannelName = this.historyDb.getChannelName();
                if (lastCatKey != null && !lastCatKey.isEmpty() && lastCatFullName != null && !lastCatFullName.isEmpty() && lastChannelName != null && !lastChannelName.isEmpty()) {
                    try {
                        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
                            String isFromHome = this.getIntent().getExtras().getString("fromhome", "no");
                            Log.d(TAG, "onCreate: isFromHome" + isFromHome);
                            isFromHome.equals("yes");
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    // The favourites category, matched by name ignoring case, is rebuilt through
                    // loadFavouriteChannels. Any other category is found through
                    // CategoryItem.categoryMap by its saved key.
                    if (lastCatFullName.equalsIgnoreCase(getResources().getString(R.string.my_collection))) {
                        loadFavouriteChannels(lastCatFullName, lastChannelName);
                    } else {
                        CategoryItem categoryItem = (CategoryItem) CategoryItem.categoryMap.get(lastCatKey);
                        if (categoryItem != null) {
                            this.channels.addAll(categoryItem.channels);
                            this.currentCategory = categoryItem.name;
                            if (AppConfig.isPlaying) {
                                this.channelAdapter = new ChannelAdapter(this, R.layout.f2_m3u_premium_live_chan_tv, this.channels, this.showLiveLogo, 0);
                            } else {
                                this.channelAdapter = new ChannelAdapter(this, R.layout.f2_m3u_premium_live_chan, this.channels, this.showLiveLogo, 0);
                            }
                            this.channelAdapter.notifyDataSetChanged();
                            this.channelList.setAdapter(this.channelAdapter);
                            // Finds the saved channel by exact name; the loop ends with -1 when
                            // the name is no longer in the category.
                            int channelPosition = 0;
                            while (true) {
                                if (channelPosition >= this.channels.size()) {
                                    channelPosition = -1;
                                    break;
                                } else if (this.channels.get(channelPosition).name.equals(lastChannelName)) break;
                                else channelPosition++;
                            }
                            if (channelPosition != -1) {
                                Log.d(TAG, "onCreate channel index: " + channelPosition);
                                this.channelIndex = channelPosition;
                                this.categoryNameText.setText("" + categoryItem.name);
                                int categoryIndex = this.categories.indexOf(lastCatFullName);
                                Log.d(TAG, "onCreate: cat index: " + categoryIndex);
                                if (categoryIndex != -1) {
                                    this.categoryList.setSelection(categoryIndex);
                                }
                                Channel channel = this.channels.get(channelPosition);
                                if (channel != null) {
                                    this.channelList.setSelection(channelPosition);
                                    // As in loadFavouriteChannels, only "fromhome" equal to "yes"
                                    // plays immediately. Any other value, or missing extras,
                                    // schedules playback, and a null intent starts nothing.
                                    try {
                                        if (this.getIntent() != null) {
                                            if (this.getIntent().getExtras() != null) {
                                                String isFromHome = this.getIntent().getExtras().getString("fromhome", "no");
                                                Log.d(TAG, "onCreate: isFromHome" + isFromHome);
                                                if (isFromHome.equals("yes")) {
                                                    this.playChannel(channel, true);
                                                } else {
                                                    this.schedulePlayback(channel);
                                                }
                                            } else {
                                                this.schedulePlayback(channel);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.d(TAG, "Fresh Load: 1");
                                    loadFreshChannels();
                                }
                            } else {
                                Log.d(TAG, "Fresh Load: 2");
                                loadFreshChannels();
                            }
                        } else {
                            Log.d(TAG, "Fresh Load: 4");
                            loadFreshChannels();
                        }
                    }
                }
            } else {
                Log.d(TAG, "Fresh Load: 5");
                loadFreshChannels();
            }
            // Runs delayedStartRunnable after 3 s whichever restore path was taken.
            new Handler().postDelayed(delayedStartRunnable, 3000L);
            this.categoryList.setOnItemSelectedListener(new ListSelectionListener(this, 1));
            this.categoryList.setOnItemClickListener(new M3uChannelClickListener(this, 1));
            this.channelList.setOnItemSelectedListener(new ListSelectionListener(this, 0));
            this.channelList.setOnItemClickListener(new M3uChannelClickListener(this, 0));
            this.channelList.setOnItemLongClickListener(new FavouriteLongClickListener(this, 7));
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Hides the loading image, then marks the activity destroyed and stops, releases and nulls the
     * player. Failures in the player block are ignored so that super.onDestroy is still reached.
     */
    @Override
    public final void onDestroy() {
        try {
            if (this.loadingGifImage != null) loadingGifImage.setVisibility(View.GONE);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                super.onDestroy();
                return;
            }
        }
        try {
            this.destroyed = true;
            if (player != null) {
                player.stop();
                this.player.release();
                this.player = null;
            }
        } catch (Exception e) { }
        super.onDestroy();
    }

    /**
     * Up and down step through `channels` only while the category/channel container is hidden;
     * centre toggles that container when enterEnabled is set. Back closes overlays first, then the
     * container, and only then finishes the activity.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Vector<Channel> channels2 = this.channels;
        PlayerUpdateTask2 hideInfoAction = this.hideInfoRunnable;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && this.catChanContainer.getVisibility() == View.GONE) {
            try {
                stopLoadingAnimation();
                // At the last channel there is no wrap-around: the current channel is shown again.
                // With 10 channels and channelIndex 9, pressing up replays channel 10. playChannel
                // has already shown the info overlay, so the block after it usually only refreshes
                // lastInteractionTime.
                if (this.channelIndex + 1 < channels2.size()) {
                    this.channelIndex++;
                    playChannel(channels2.get(this.channelIndex), true);
                } else {
                    playChannel(this.currentChannel, true);
                }
                if (this.channelInfoLayout.getVisibility() == View.VISIBLE) {
                    this.lastInteractionTime = SystemClock.uptimeMillis();
                } else {
                    this.infoOverlayHiddenFlag = false;
                    new Handler().postDelayed(hideInfoAction, 1000L);
                    this.lastInteractionTime = SystemClock.uptimeMillis();
                    this.channelInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && this.catChanContainer.getVisibility() == View.GONE) {
            try {
                stopLoadingAnimation();
                // At index 0, down replays the current channel instead of wrapping to the end.
                if (this.channelIndex - 1 >= 0) {
                    this.channelIndex--;
                    playChannel(channels2.get(this.channelIndex), true);
                } else {
                    playChannel(this.currentChannel, true);
                }
                if (this.channelInfoLayout.getVisibility() == View.VISIBLE) {
                    this.lastInteractionTime = SystemClock.uptimeMillis();
                } else {
                    this.infoOverlayHiddenFlag = false;
                    new Handler().postDelayed(hideInfoAction, 1000L);
                    this.lastInteractionTime = SystemClock.uptimeMillis();
                    this.channelInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && this.enterEnabled) {
            toggleCategoryList();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed when it hides the overlays or closes the container. After finish,
            // the event still goes on to super.onKeyDown, as do up and down after they change
            // channel.
            if (this.channelInfoLayout.getVisibility() == View.VISIBLE || this.playerControlsLayout.getVisibility() == View.VISIBLE) {
                hideAllOverlays();
                this.infoOverlayHiddenFlag = true;
                return true;
            }
            if (this.catChanContainer.getVisibility() == View.VISIBLE) {
                toggleCategoryList();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears playerActive so setupUdpPlayer stops loading sources, and stops, releases and nulls
     * the player. onResume only sets the flag again and does not rebuild the player.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            playerActive = false;
            if (player != null) {
                player.stop();
                this.player.release();
                this.player = null;
            }
            stopLoadingAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Settings closing and detail closing both just close the main menu.
     */
    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    @Override
    public final void onDetailClosed() {
        hideMainMenu();
    }

    /**
     * Creates the shared collections, the Handler, the PlayerUpdateTask2 runnables bound to this
     * activity with their task codes, and the default trust managers. They are created here so
     * they exist before onCreate runs; channelIndex starts at -1.
     */
    public M3uPremiumTvPlayerActivity() {
        new Vector<>();
        categories = new Vector<>();
        pornChannels = new Vector<>();
        new ActionDispatcher(8);
        new LinkedList<>();
        new LinkedList<>();
        channels = new Vector<>();
        handler = new Handler();
        hideOverlayRunnable = new PlayerUpdateTask2(this, 3);
        lastKeyState = 0;
        channelIndex = -1;
        favouriteHelper = null;
        pendingReloadFlag = false;
        loadingFavourites = false;
        pendingChannelName = "";
        hidePlayingIconRunnable = new PlayerUpdateTask2(this, 7);
        hideIconRunnable = hidePlayingIconRunnable;
        refreshRunnable = new PlayerUpdateTask2(this, 9);
        pendingKeyRunnable = refreshRunnable;
        keyUpPress = "keyUpPress";
        keyDownPress = "keyDownPress";
        keyUpLabel = keyUpPress;
        keyDownLabel = keyDownPress;
        keyRepeatRunnable = new PlayerUpdateTask2(this, 10);
        hideControlsRunnable = keyRepeatRunnable;
        idleHideRunnable = keyRepeatRunnable;
        dateRefreshRunnable = new PlayerUpdateTask2(this, 0);
        infoOverlayHiddenFlag = false;
        hideInfoRunnable = new PlayerUpdateTask2(this, 1);
        restartRunnable = new PlayerUpdateTask2(this, 2);
        delayedStartRunnable = new PlayerUpdateTask2(this, 4);
        trustManagers = defaultTrustManagers();
        hideNextPrevRunnable = new PlayerUpdateTask2(this, 8);
    }

    /**
     * Every resource and service lookup made by this activity goes through the context returned by
     * Preconditions2.wrapContext.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(Preconditions2.wrapContext(base));
    }

    /**
     * On return to the activity, the main menu is closed, lastKeyState and restartFlag are reset,
     * and restartRunnable is posted after 100 ms.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            hideMainMenu();
            lastKeyState = 0;
            restartFlag = false;
            new Handler().postDelayed(restartRunnable, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Allows setupUdpPlayer to load sources again. It does not recreate the player that onPause
     * released.
     */
    @Override
    public final void onResume() {
        super.onResume();
        playerActive = true;
    }
}
