/*
 * Runs a live TV screen for a playlist: a category list and a channel list beside a video surface
 * that can expand to full screen, with overlays for the channel number, name, logo and programme
 * info. onCreate builds the views and calls loadCategories to merge the stored category order with
 * the cached playlist categories. It then restores the last watched category and channel from
 * lastPlayedStore, and falls back to playFavourite or loadFreshChannels when that fails. The
 * fields channelsInCategory, currentChannelIndex, currentChannel and fullScreenMode carry the
 * shared selection and mode that playChannel, onKeyDown and the full-screen methods read and
 * change. Timed work runs as PlayerTickTask instances posted on Handlers, and onPause and
 * onDestroy stop and release the player.
 */
package com.syralix.appforcepro.NsM3u;

import android.animation.Animator;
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
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActionDispatcher;
import app.core.ActivityHolder;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.BackgroundApplier;
import androidx.fragment.app.FragmentActivity;
import app.core.CategoryItem;
import app.core.Channel;
import app.core.ChannelAdapter;
import app.core.ChannelLoader;
import androidx.core.content.ContextCompat;
import app.core.DatabaseHelper;
import app.core.DetailCallback;
import app.core.EmptyTrustManager2;
import app.core.FavouriteLongClickListener;
import app.core.HistoryDatabase;
import app.core.ItemListAdapter;
import app.core.ListKeyListener;
import app.core.ChannelKeyListener;
import app.core.ListSelectionListener;
import app.core.MainMenuController;
import app.core.PinKeyboard;
import app.core.PlayerTickTask;
import app.core.PlaylistItemClickListener;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import app.core.RemoteConfig;
import app.core.SearchCallback;
import app.core.UiHelpers;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class M3uNormalTvPlayerActivity extends FragmentActivity implements DetailCallback, SearchCallback {
    public String pendingTitle;
    public static final int DEFAULT_TAB = 0;
    public TextView categoryFullText;
    public DefaultTrackSelector mediaFactory;
    public ProgressBar maintenanceProgressBar;
    public ArrayList tempList;
    public TextView retryText;
    public ArrayList auxList;
    public ObjectAnimator progressAnimator;
    /**
     * Set in onCreate from ZappingPreferences; any stored "playerzapping" value other than
     * "nozapping" turns it on.
     */
    public boolean isZappingEnabled;
    public ArrayList spareList;
    public SharedPreferences bannerPrefs;
    public RelativeLayout videoLayout;
    public ListView shortEpgListView;
    /**
     * Read in onCreate from Banner_Time_Pref, with 3000 ms when nothing is stored.
     */
    public long bannerTimeMs;
    /**
     * Read in onCreate from the same preferences file as bannerTimeMs, with 3 seconds when nothing
     * is stored.
     */
    public int retryTimeSec;
    public boolean isMaintenanceStopped;
    /**
     * Length of one maintenance progress sweep from 0 to 100; onCreate sets it to 5000 ms before
     * any animation can start.
     */
    public int maintenanceDurationMs;
    public ImageView tagLogo;
    public LinearLayout rcuInfoLayout;
    public boolean isRestarting;
    public ImageView sampleNextPrevChImg;
    public SimpleDateFormat dayFormat;
    public String fallbackUrl;
    public long sampleNumberTvLastAccess;
    public SimpleDateFormat dateFormat;
    public int retryCount;
    public boolean sampleNumberTvVisible;
    public SimpleDateFormat timeFormat;
    /**
     * True from enterFullScreen until exitFullScreen; onKeyDown zaps with the D-pad only while it
     * is set, and BACK closes overlays instead of finishing.
     */
    public boolean fullScreenMode;
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsGrid;
    /**
     * The channel last passed to playChannel; zapping past either end of the list replays it, and
     * onActivityResult shows it again.
     */
    public Channel currentChannel;
    public ImageView appforceLogo;
    public TextView channelFullNum;
    public TextView liveQualityFull;
    public TextView liveQualityHd;
    public TextView liveQuality4k;
    public RelativeLayout topLayout;
    public TextView vodDay;
    public boolean isTablet;
    public TextView vodDay1;
    public TextView channelsCountText;
    public TextView vodDate;
    public TextView vodDate1;
    /**
     * Number of channels in the category currently loaded into channelsInCategory; shown as the
     * total in the "(n / total)" counter.
     */
    public int channelCount;
    public TextView vodTime;
    public String reloadChannelName;
    public TextView vodTime1;
    public TextView channelResolution;
    public ChannelLoader dataBaseHelper;
    public ImageView playingSampleImg;
    public DatabaseHelper categoryDatabase;
    public long playingSampleLastAccess;
    public boolean playingSampleVisible;
    public DatabaseHelper categoryTableDatabase;
    public ImageView sampleImg;
    public ImageView transImage;
    public long epgTime;
    public LinearLayout epgInfoLayout;
    public boolean epgInfoVisibility;
    public HistoryDatabase lastPlayedStore;
    public int currentZapPos;
    public String currentCategory;
    public boolean isRetrying;
    public ImageView epgSampleImg;
    public ListView categoryList;
    public long dialogTime;
    public ListView channelList;
    public boolean dialogVisible;
    public DisplayMetrics metrics;
    public int screenHeight;
    public int screenWidth;
    public ChannelAdapter channelAdapter;
    public boolean showLiveLogo;
    public ImageView channelFullLogo;
    public boolean isDestroyed;
    /** The last connectivity probe's answer (AppAsyncTask 8). */
    public boolean reachable;
    public TextView channelFullName;
    /**
     * Uptime stamp that is refreshed every time the full-screen info overlay is shown or kept on
     * screen, always alongside the hideInfoRunnable post or visibility check.
     */
    public long hideInfoTime;
    public RelativeLayout channelFullInfoLayout;
    public ImageView channelInfoBackIv;
    public ImageView fullScreenDarkIv;
    public TextView fullScreenEpg;
    /**
     * Cleared in onPause, set in onCreate, onResume and onActivityResult; setupUdp hands a new
     * source to the player only while it is true.
     */
    public boolean isResumed;
    public LinearLayout qualityLayout;
    public int retryAttempt;
    public SeekBar progressBar;
    public ExoPlayer player;
    public SeekBar progressBar2;
    public PlayerView playerExoView;
    public TextView channelsCategory;
    public SubtitleView subtitleView;
    /**
     * Category names in display order after loadCategories has merged and filtered them; the
     * category list adapter wraps this Vector directly.
     */
    public final Vector categoryNames;
    /**
     * Adult-looking category names collected by loadCategories so they can be stored after every
     * other category.
     */
    public final Vector adultCategories;
    /**
     * The single Vector that every ChannelAdapter built here wraps; it is cleared and refilled in
     * place, so each refill is followed by a new adapter or a notify call.
     */
    public final Vector channelsInCategory;
    public final Handler trackHandler;
    /**
     * Kept as one instance so playChannel can remove it from trackHandler, since removeCallbacks
     * matches by object identity.
     */
    public final PlayerTickTask trackRunnable;
    public int resumeCount;
    /**
     * Position of the shown channel in channelsInCategory, -1 until something is chosen;
     * playChannel shows this value plus one as the channel number.
     */
    public int currentChannelIndex;
    public ActionDispatcher database;
    public boolean isLoaded;
    /**
     * Set when the my_collection favourites were loaded into the channel list by playFavourite.
     */
    public boolean isFavouriteMode;
    public String videoPath;
    /**
     * One-based position shown in the "(n / total)" counter, so index 4 gives 5.
     */
    public int currentChannelNumber;
    public final PlayerTickTask playingSampleTask;
    public final PlayerTickTask updateTask;
    public final String keyUp;
    public final String keyDown;
    public final PlayerTickTask tickTask;
    /** Row of categoryNames picked in the category list (ListSelectionListener mode 1), filled in by updateTask. */
    public int selectedCategoryIndex;
    public final PlayerTickTask delayedPlayTask;
    public boolean infoHidden;
    /**
     * Posted one second after the full-screen info overlay appears; infoHidden is reset to false
     * each time it is armed.
     */
    public final PlayerTickTask hideInfoRunnable;
    public final PlayerTickTask restartTask;
    public final Vector shortEpgList;
    public final PlayerTickTask freshLoadTask;
    public final TrustManager[] trustManagers;
    public final PlayerTickTask logoTask;

    /**
     * Runs the maintenance progress bar linearly from 0 to 100 over maintenanceDurationMs, so with
     * 5000 ms the bar reads 50 after 2.5 s. The animator is stored in progressAnimator so
     * stopMaintenance can cancel it. It must run after onCreate has set maintenanceDurationMs, or
     * the duration is 0.
     */
    public static void startMaintenanceAnimation(M3uNormalTvPlayerActivity activity) {
        try {
            activity.maintenanceProgressBar.setProgress(0);
            activity.progressAnimator = ObjectAnimator.ofInt(activity.maintenanceProgressBar, "progress", 100);
            activity.progressAnimator.setDuration(activity.maintenanceDurationMs);
            activity.progressAnimator.setInterpolator(new LinearInterpolator());
            activity.progressAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a media source for a stream URL and gives it to the activity's player. The first try
     * only builds the parts and returns on any failure, so a bad URL never reaches the player. The
     * second try builds the StreamMediaSource and replaces the player's sources, prepares the
     * player and sets play-when-ready. It does this only when the activity is resumed, so a call
     * that arrives after onPause is dropped.
     */
    public static void setupUdp(M3uNormalTvPlayerActivity activity, String url) {
        DataSource.Factory dataSourceFactory;
        MediaItem mediaItem;
        ProgressiveMediaExtractor.Factory extractorsFactory;
        DefaultDrmSessionManagerProvider drmProvider;
        DefaultLoadErrorHandlingPolicy loadErrorPolicy;
        try {
            Log.e("M3uNormalTvPlayerAc", "SetupUdp: " + url);
            dataSourceFactory = () -> new UdpDataSource();
            DefaultExtractorsFactory extractorFlags = new DefaultExtractorsFactory();
            Uri uri = Uri.parse(url);
            MediaItem.Builder builder = new MediaItem.Builder();
            builder.setUri(uri);
            mediaItem = builder.build();
            extractorsFactory = playerId -> new BundledExtractorsAdapter(extractorFlags);
            drmProvider = new DefaultDrmSessionManagerProvider();
            loadErrorPolicy = new DefaultLoadErrorHandlingPolicy(-1);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Fails early with a NullPointerException, caught below, when the built item has no
            // local configuration, before the media source is built from it.
            Objects.requireNonNull(mediaItem.localConfiguration);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory, drmProvider, loadErrorPolicy, 1048576).createMediaSource(mediaItem);
            // After onPause the player field is released and set to null, and this check keeps the
            // paused activity from using it.
            if (activity.isResumed) {
                ExoPlayer player = activity.player;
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
     * Returns the first entry in AppCache.liveCategories whose name matches exactly, with case
     * counting, and null when none does; callers that dereference the result rely on their own
     * catch blocks for the null case.
     */
    public static CategoryItem findCategoryByName(String name) {
        Iterator iterator = AppCache.liveCategories.iterator();
        while (iterator.hasNext()) {
            CategoryItem category = (CategoryItem) iterator.next();
            if (category.name.equals(name)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Looks up the main menu container and bottom settings grid and hides both the menu and the
     * logo at startup. It then lets MainMenuController fill the grid and show the device info
     * texts. This activity is passed twice as the controller's callbacks, so closing the menu or
     * settings reaches onMainMenuClosed or onSettingsClosed.
     */
    public final void initMainMenu() {
        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            MainMenuController menuController = new MainMenuController(this, bottomSettingsGrid, this, this);
            menuController.setup();
            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);
            appforceLogo = findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);
            menuController.setInfoViews(macText, snText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Categories whose names hint at adult content are kept at the end of the list.
    public final boolean isAdultCategory(String name) {
        // Lowercases the name before each check, so "Adult Movies" and "XXX Hits" both match; a
        // null name throws, is logged, and the method returns false.
        try {
            return name.toLowerCase().contains("adults") || name.toLowerCase().contains("adult")
                    || name.toLowerCase().contains("xxx") || name.toLowerCase().contains("18+")
                    || name.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Schedules two steps on fresh main-thread Handlers: a PlayerTickTask at 5.5 s and an
     * TaskArgs carrying the channel 700 ms later at 6.2 s. Neither Runnable is stored, so
     * nothing in this class can remove them once posted. Callers use this path when the screen is
     * not opened straight into full screen.
     */
    public final void delayPlay(final Channel currentChannel) {

        try {

            new Handler().postDelayed(new PlayerTickTask(this, 6), 5500);

            new Handler().postDelayed(new TaskArgs(22, this, currentChannel), 6200);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expands the player view and its container to fill the parent with zero margins. It hides the
     * tag logo, seek bar and remote-control hints, and enlarges the maintenance spinner to 180 dp,
     * which is 360 px at density 2.0. The side lists lose focus so the D-pad keys reach onKeyDown,
     * where fullScreenMode now turns up and down into channel zapping.
     */
    public final void enterFullScreen() {

        try {
            tagLogo.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            rcuInfoLayout.setVisibility(View.GONE);

            RelativeLayout.LayoutParams paramsExo = (RelativeLayout.LayoutParams) playerExoView.getLayoutParams();
            paramsExo.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            paramsExo.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            paramsExo.alignWithParent = true;
            paramsExo.leftMargin = 0;
            paramsExo.topMargin = 0;
            paramsExo.rightMargin = 0;
            playerExoView.setLayoutParams(paramsExo);
            playerExoView.setFocusable(true);
            playerExoView.requestFocus();

            RelativeLayout.LayoutParams paramsFr = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
            paramsFr.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            paramsFr.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            paramsFr.alignWithParent = true;
            paramsFr.leftMargin = 0;
            paramsFr.topMargin = 0;
            paramsFr.rightMargin = 0;
            videoLayout.setLayoutParams(paramsFr);


            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) maintenanceProgressBar.getLayoutParams();
            params.width = (int) (180 * metrics.density);
            params.height = params.width;
            maintenanceProgressBar.setLayoutParams(params);
            retryText.setTextSize(28f);

            categoryList.setFocusable(false);
            channelList.setFocusable(false);
            fullScreenMode = true;

            // When the info overlay is already showing, only the stamp is refreshed and no second
            // hide task is posted. Otherwise the overlay is shown, infoHidden is reset and
            // hideInfoRunnable is armed.
            if (channelFullInfoLayout.getVisibility() == View.VISIBLE) {
                hideInfoTime = SystemClock.uptimeMillis();
            } else {

                infoHidden = false;
                new Handler().postDelayed(hideInfoRunnable, 1000);
                hideInfoTime = SystemClock.uptimeMillis();
                channelFullInfoLayout.setVisibility(View.VISIBLE);
            }

            if (isTablet) {
                HomeActivity.hideSystemUi(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shrinks the video back to its windowed frame and gives focus to the channel list again. The
     * frame is 417x235 dp when AppConfig.isPlaying is set and 556x313 dp otherwise, which at
     * density 2.0 is 834x470 px or 1112x626 px. The player view and its container get the same
     * size so they stay aligned. It also hides the info and EPG overlays and sets the maintenance
     * spinner to 105 or 140 dp to match. fullScreenMode is cleared, so onKeyDown stops zapping.
     */
    public final void exitFullScreen() {


        try {
            tagLogo.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            rcuInfoLayout.setVisibility(View.VISIBLE);

            try {
                // Restores the list position of the playing channel; the bound check skips it when
                // the index is beyond the loaded list, and an index of -1 is passed to
                // setSelection unchanged.
                if (currentChannelIndex < channelsInCategory.size()) {
                    channelList.setSelection(currentChannelIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerExoView.getLayoutParams();
            if (AppConfig.isPlaying) {
                params.width = (int) (417 * metrics.density);
                params.height = (int) (235 * metrics.density);
            } else {
                params.width = (int) (556 * metrics.density);
                params.height = (int) (313 * metrics.density);
            }

            playerExoView.setLayoutParams(params);
            playerExoView.clearFocus();
            playerExoView.setFocusable(false);


            RelativeLayout.LayoutParams paramsFr = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
            if (AppConfig.isPlaying) {
                paramsFr.width = (int) (417 * metrics.density);
                paramsFr.height = (int) (235 * metrics.density);
            } else {
                paramsFr.width = (int) (556 * metrics.density);
                paramsFr.height = (int) (313 * metrics.density);
            }
            videoLayout.setLayoutParams(paramsFr);



            hideEpg();

            final RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) maintenanceProgressBar.getLayoutParams();
            float size;
            if (AppConfig.isPlaying) {
                size = 105;
            } else {
                size = 140;
            }
            logoParams.width = (int) (metrics.density * size);
            logoParams.height = (int) (metrics.density * size);
            maintenanceProgressBar.setLayoutParams(logoParams);
            retryText.setTextSize(22f);

            categoryList.setFocusable(true);
            channelList.setFocusable(true);
            fullScreenMode = false;

            channelList.requestFocus();

            if (isTablet) {
                HomeActivity.hideSystemUi(this);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Loads RemoteConfig for this screen; onCreate calls it only when isNetworkConnected reports a
     * connected network.
     */
    public final void startTask() {
        try {
            new RemoteConfig(this, "M3uNormalTvPlayerActivity").start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the main menu and logo, then posts a PlayerTickTask after 100 ms so that work runs
     * after the menu has left the screen. It is called from both close callbacks and from
     * onRestart.
     */
    public final void hideMainMenu() {
        try {


            Log.d("M3uNormalTvPlayerAc", "hideMainMenuPlease: called...");

            mainMenuLayout.setVisibility(View.GONE);
            appforceLogo.setVisibility(View.GONE);

            new Handler().postDelayed(new PlayerTickTask(this, 5), 100);

        } catch (Exception ex) {
            ex.printStackTrace();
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

    /** TaskArgs' name for setupClientSsl. */
    public final void configureHttps(OkHttpClient.Builder requestConfig) {
        setupClientSsl(requestConfig);
    }

    /**
     * Builds a player from an ExoPlayer.Builder with this class's track selector, load control
     * and renderers, and attaches it to the player view with fill resize mode. mediaFactory is
     * kept as a field because it is the track selector the builder is given.
     */
    public final void initPlayer() {
        AdaptiveTrackSelection.Factory connectionSettings = new AdaptiveTrackSelection.Factory();
        mediaFactory = new DefaultTrackSelector(this, connectionSettings);

        DefaultLoadControl trackSelector = new DefaultLoadControl();

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        renderersFactory.setExtensionRendererMode(2);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);
        DefaultTrackSelector source = mediaFactory;
        builder.setTrackSelector(source);
        builder.setLoadControl(trackSelector);
        player = builder.build();

        playerExoView.setPlayer(player);
        playerExoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        player.prepare();
        player.addListener(new ActivityHolder(this, 13));

    }

    /**
     * Returns true as soon as any network reported by ConnectivityManager is CONNECTED, and false
     * when the service or its list is null or every network is in another state.
     */
    public final boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Loads the first real category into the channel list and may start its first channel. Index 0
     * is skipped when it holds the my_collection entry, so with names [my_collection, News,
     * Sports] the News channels are loaded. The "fromhome" intent extra picks what happens next:
     * "yes" or "noitsfreshload" play the first channel at once, "noitsfromsettings" goes through
     * delayPlay, and any other value only fills the list. With no extras the first channel plays
     * at once.
     */
    public final void loadFreshChannels() {


        Vector vector = channelsInCategory;
        try {
            // The list is cleared before anything else, so a failure further down leaves the
            // channel list empty rather than holding stale channels.
            vector.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        int previousIndex = 0;
        try {
            // With no categories this get throws and the outer catch ends the method, leaving the
            // list cleared and nothing selected.
            if (categoryNames.get(0).equals(getResources().getString(R.string.my_collection))) {
                previousIndex = 1;
            }
            categoryList.requestFocus();
            categoryList.setSelection(previousIndex);

            CategoryItem categoryItem = findCategoryByName((String) categoryNames.get(previousIndex));
            vector.addAll(categoryItem.channels);
            channelCount = categoryItem.channels.size();
            currentCategory = categoryItem.name;

            // AppConfig.isPlaying selects the TV row layout; the same choice appears wherever a
            // ChannelAdapter is built in this class.
            if(AppConfig.isPlaying) {
                channelAdapter = new ChannelAdapter(this,
                        R.layout.f2_normal_live_chan_tv, vector, showLiveLogo, 0);
            }else{
                channelAdapter = new ChannelAdapter(this,
                        R.layout.f2_normal_live_chan, vector, showLiveLogo, 0);
            }

            channelAdapter.notifyDataSetChanged();
            channelList.setAdapter(channelAdapter);

            // Resets the selection to the first row before playChannel runs, because playChannel
            // shows currentChannelIndex plus one as the channel number.
            currentChannelIndex = 0;

            try {

                if (getIntent() != null && getIntent().getExtras() != null) {
                    String fromHome =
                            getIntent().getExtras().getString("fromhome", "no");
                    if (fromHome.equals("yes") || fromHome.equals("noitsfreshload")) {
                        if (!vector.isEmpty()) {
                            playChannel((Channel) vector.get(0));
                        }

                    } else if (fromHome.equals("noitsfromsettings")) {
                        delayPlay((Channel) vector.get(0));

                    }

                } else {
                    Log.d("M3uNormalTvPlayerAc", "loadFreshChannelsPlease: in else");

                    if (!vector.isEmpty()) {
                        playChannel((Channel) vector.get(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Merges the category order kept in DatabaseHelper for the current token with the names in
     * AppCache.liveCategoryNames, writes the result back and copies it into categoryNames. The first
     * run seeds the table with my_collection followed by the cached names. Later runs drop stored
     * names that are gone, insert new names at their playlist index and append adult ones last. A
     * failure while opening or reading the tables returns before categoryNames is touched.
     */
    public final void loadCategories() {
        Vector categories;
        Vector hiddenKeys;
        boolean empty;
        try {
            categoryTableDatabase = new DatabaseHelper(this, 1);
            categoryDatabase = new DatabaseHelper(this, 2);
            categories = categoryDatabase.getCategoryNames(AppConfig.lastToken);
            // Hidden categories are stored as keys made of AppConfig.lastToken followed by the
            // category name, which is why each check and the removal further down add or strip
            // that prefix.
            hiddenKeys = categoryTableDatabase.getTable("catptable");
            empty = categories.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // First run for this token: the table is seeded with my_collection plus every cached name,
        // and categoryNames gets the same list with my_collection at index 0.
        if (empty) {
            try {
                categoryNames.clear();
                categoryDatabase.clearCategories(AppConfig.lastToken);
                categoryDatabase.addCategory(getResources().getString(R.string.my_collection), AppConfig.lastToken);
                Vector cachedNames = AppCache.liveCategoryNames;
                categoryDatabase.addCategories(cachedNames, AppConfig.lastToken);
                categoryNames.addAll(cachedNames);
                categoryNames.add(0, getResources().getString(R.string.my_collection));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                adultCategories.clear();
                categoryNames.clear();
                // Drop stored categories that no longer exist in the playlist
                for (String name : (Vector<String>) categories) {
                    if (!AppCache.liveCategoryNames.contains(name) && !hiddenKeys.contains(AppConfig.lastToken + name)
                            && !name.equals(getResources().getString(R.string.my_collection))) {
                        categoryDatabase.removeCategory(name, AppConfig.lastToken);
                    }
                }
                // Reloads the stored order after the removals above, so the merge below works only
                // on names that still exist.
                categories.clear();
                categories.addAll(categoryDatabase.getCategoryNames(AppConfig.lastToken));
                // The stored rows are cleared here and rewritten below from the merged vector,
                // then read back to build categoryNames.
                categoryDatabase.clearCategories(AppConfig.lastToken);
                for (int i = 0; i < AppCache.liveCategoryNames.size(); i++) {
                    String name = AppCache.liveCategoryNames.get(i);
                    if (!categories.contains(name)) {
                        if (isAdultCategory(name)) {
                            adultCategories.add(name);
                        } else {
                            try {
                                // Inserts each new name at its playlist index; for example, with
                                // stored [my_collection, News, Sports] and a new "Movies" at
                                // playlist index 2, the result is [my_collection, News, Movies,
                                // Sports].
                                categories.add(i, name);
                            } catch (Exception e) {
                                // An index past the end of the merged list throws
                                // IndexOutOfBoundsException, and the name is then appended
                                // instead.
                                categories.add(name);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                categoryDatabase.addCategories(categories, AppConfig.lastToken);
                // Adult categories are written after all others, so they always end up at the
                // bottom of the list.
                categoryDatabase.addCategories(adultCategories, AppConfig.lastToken);
                categoryNames.addAll(categoryDatabase.getCategoryNames(AppConfig.lastToken));
                try {
                    // Applies the hidden set last: each key for this token loses its prefix and
                    // that name is removed from the display list, though it stays in the stored
                    // table.
                    for (String key : (Vector<String>) hiddenKeys) {
                        if (key.startsWith(AppConfig.lastToken)) {
                            categoryNames.remove(key.substring(AppConfig.lastToken.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the given channel current and refreshes the on-screen details: the zap sample images,
     * the "N. " number, the name and the logo. A null channel does nothing. The caller must set
     * currentChannelIndex first, since the number shown is that index plus one, so index 4 shows
     * "5. ". Any pending trackRunnable on trackHandler is removed and the secondary progress bar
     * is reset to 0 for the new channel.
     */
    public final void playChannel(Channel channel) {

        if (channel != null) {
            trackHandler.removeCallbacks(trackRunnable);
            playerExoView.setVisibility(View.VISIBLE);
            if (progressBar2 != null)
                progressBar2.setProgress(0);
            int channelNumber = currentChannelIndex + 1;

            currentChannel = channel;
            try {
                // Keeps one logoTask cycle per display period: if the image is already up, only
                // its access time is refreshed; otherwise the flag is reset, logoTask is posted
                // after 100 ms and the image is shown.
                if (sampleNextPrevChImg.getVisibility() == View.VISIBLE) {
                    sampleNumberTvLastAccess = SystemClock.uptimeMillis();
                } else {
                    sampleNumberTvVisible = false;
                    new Handler().postDelayed(logoTask, 100);
                    sampleNumberTvLastAccess = SystemClock.uptimeMillis();
                    sampleNextPrevChImg.setVisibility(View.VISIBLE);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {
                // The playing-sample image follows the same refresh-or-arm pattern, but only on
                // Android 8.0 (API 26) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (playingSampleImg.getVisibility() == View.VISIBLE) {
                        playingSampleLastAccess = SystemClock.uptimeMillis();
                    } else {
                        playingSampleVisible = false;
                        new Handler().postDelayed(playingSampleTask, 100);
                        playingSampleLastAccess = SystemClock.uptimeMillis();
                        playingSampleImg.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            channelFullNum.setText(channelNumber + ". ");
            channelFullName.setText(channel.name);
            try {
                // A channel with an empty logo string gets the placeholder drawable; otherwise the
                // URL is loaded with the placeholder shown while loading and on error.
                if (channel.logo.isEmpty()) {
                    Glide.with(this).load(Integer.valueOf(R.drawable.placefinal2)).into(channelFullLogo);
                } else {
                    // When showLiveLogo is set, the logo request is overridden to 128x128 pixels;
                    // otherwise it is loaded at the target's size.
                    if (showLiveLogo) {
                        (((Glide.with(this).load(channel.logo).override(128, 128))
                                .placeholder(R.drawable.placefinal2)).error(R.drawable.placefinal2)).into(channelFullLogo);
                    } else {
                        ((Glide.with(this).load(channel.logo).placeholder(R.drawable.placefinal2))
                                .error(R.drawable.placefinal2)).into(channelFullLogo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the channel list with the my_collection favourites and starts the remembered channel.
     * Favourite keys carry AppConfig.lastToken as a prefix, which is stripped to find the Channel
     * in Channel.channelsByKey; keys for other tokens or unknown channels are skipped. If there is
     * no database, no favourite resolves, or channelSelect is not among them, it falls back to
     * loadFreshChannels. A "fromhome" extra of "yes" opens full screen and plays at once, and
     * anything else goes through delayPlay.
     */
    public final void playFavourite(String categoryName, String channelSelect) {

        try {
            isFavouriteMode = true;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        Vector vector = channelsInCategory;
        try {
            vector.clear();
            // AppCache.favouriteNames is rebuilt alongside the list, so it always matches
            // the channels just loaded.
            AppCache.favouriteNames.clear();
            currentCategory = getResources().getString(R.string.my_collection);
            channelsCategory.setText(getResources().getString(R.string.my_collection));
            categoryFullText.setText(getResources().getString(R.string.my_collection));
            if (database != null) {
                Vector<String> favourites = database.getFavourites();

                for (String keyId : favourites) {

                    try {
                        if (keyId.startsWith(AppConfig.lastToken)) {
                            HashMap channelsByKey = Channel.channelsByKey;
                            if (channelsByKey.get(keyId.substring(AppConfig.lastToken.length())) != null) {
                                vector.add((Channel) channelsByKey.get(keyId.substring(AppConfig.lastToken.length())));
                                AppCache.favouriteNames.add(((Channel) channelsByKey.get(keyId.substring(AppConfig.lastToken.length()))).name);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (!vector.isEmpty()) {

                    if(AppConfig.isPlaying) {
                        channelAdapter = new ChannelAdapter(this,
                                R.layout.f2_normal_live_chan_tv, vector, showLiveLogo, 0);
                    }else{
                        channelAdapter = new ChannelAdapter(this,
                                R.layout.f2_normal_live_chan, vector, showLiveLogo, 0);
                    }
                    channelAdapter.notifyDataSetChanged();
                    channelList.setAdapter(channelAdapter);

                    int index = -1;

                    for (int i = 0; i < vector.size(); i++) {
                        if (((Channel) vector.get(i)).name.equals(channelSelect)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        currentChannelIndex = index;
                        try {
                            // Selects the category row by name; a name missing from categoryNames
                            // gives -1 and leaves the category selection unchanged.
                            int categoryIndex = categoryNames.indexOf(categoryName);
                            if (categoryIndex != -1) {
                                Log.d("M3uNormalTvPlayerAc", "onCreate: " + categoryIndex);
                                categoryList.setSelection(categoryIndex);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        final Channel currentChannelObj = (Channel) vector.get(index);
                        if (currentChannelObj != null) {
                            channelList.setSelection(index);
                            // With no launching Intent neither branch runs, so the channel is
                            // selected but not played here.
                            if (getIntent() != null) {
                                if (getIntent().getExtras() != null) {
                                    String fromHome =
                                            getIntent().getExtras().getString("fromhome", "no");
                                    Log.d("M3uNormalTvPlayerAc", "onCreate: isFromHome" + fromHome);
                                    if (fromHome.equals("yes")) {

                                        enterFullScreen();
                                        playChannel(currentChannelObj);

                                    } else {
                                        delayPlay(currentChannelObj);
                                    }
                                } else {
                                    delayPlay(currentChannelObj);
                                }
                            }
                            try {
                                currentChannelNumber = index + 1;
                                channelCount = vector.size();

                                if (channelsCountText != null) {

                                    channelsCountText.setText("(" + currentChannelNumber + " / " + channelCount + ")");

                                }

                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            // Returns after a successful restore so the fresh-load fallbacks below
                            // run only when the remembered channel could not be used.
                            return;
                        }
                        Log.d("M3uNormalTvPlayerAc", "Fav Fresh Load: 1");
                        loadFreshChannels();
                        return;
                    }
                }
                Log.d("M3uNormalTvPlayerAc", "Fav Fresh Load: 2");
                loadFreshChannels();
                return;
            }
            Log.d("M3uNormalTvPlayerAc", "Fav Fresh Load: 5");
            loadFreshChannels();
        } catch (Exception ex) {
            ex.printStackTrace();
        }



    }

    /**
     * Hides the full-screen info overlay, the EPG layout, the full-screen EPG text and its dark
     * backdrop. It shows the resolution and quality badges again, but only when both views exist.
     * resizeTransImage restores the info background height, which exitFullScreen and the BACK key
     * depend on.
     */
    public final void hideEpg() {
        try {
            View infoLayout = channelFullInfoLayout;
            if (infoLayout != null) {
                infoLayout.setVisibility(View.GONE);
            }
            View epgLayout = epgInfoLayout;
            if (epgLayout != null) {
                epgLayout.setVisibility(View.GONE);
            }
            resizeTransImage();
            try {
                View resolutionView = channelResolution;
                if (resolutionView != null && qualityLayout != null) {
                    resolutionView.setVisibility(View.VISIBLE);
                    qualityLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fullScreenEpg.setVisibility(View.GONE);
            fullScreenDarkIv.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours the translucent backdrop from two preference files. The selected theme name,
     * "turkeyflag" when unset, is used as the key into F2NewshadowPreferences. The value found
     * there picks one of the shadow colours, with shadowEffectPortal1 by default. Names other than
     * the first four fall through to shadow5.
     */
    public final void applyShadowTheme() {
        try {
            if (transImage != null) {
                String themeName = getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE)
                        .getString("appnewthemename", "turkeyflag");
                String shadowName = getSharedPreferences("F2NewshadowPreferences", MODE_PRIVATE)
                        .getString(themeName, "shadowEffectPortal1");
                int color;
                if (shadowName.equals("shadowEffectPortal1")) {
                    color = ContextCompat.getColor(this, R.color.shadow1);
                } else if (shadowName.equals("shadowEffectPortal2")) {
                    color = ContextCompat.getColor(this, R.color.shadow2);
                } else if (shadowName.equals("shadowEffectPortal3")) {
                    color = ContextCompat.getColor(this, R.color.shadow3);
                } else if (shadowName.equals("shadowEffectPortal4")) {
                    color = ContextCompat.getColor(this, R.color.shadow4);
                } else {
                    color = ContextCompat.getColor(this, R.color.shadow5);
                }
                transImage.setBackgroundColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends any maintenance retry display: it marks maintenance stopped, resets retryAttempt to 0,
     * hides the spinner and text, and cancels the animator only while it is running. onKeyDown
     * calls it before every zap and onPause calls it, so a retry display never outlives a channel
     * change.
     */
    public final void stopMaintenance() {
        try {
            isMaintenanceStopped = true;
            retryAttempt = 0;
            maintenanceProgressBar.setVisibility(View.GONE);
            retryText.setVisibility(View.GONE);
            Animator animator = progressAnimator;
            if (animator != null && animator.isRunning()) {
                progressAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the info background image to 150 dp high, which is 300 px at density 2.0; other layout
     * values of that view are left as they are.
     */
    public final void resizeTransImage() {
        try {
            View backImage = channelInfoBackIv;
            if (backImage != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
                layoutParams.height = (int) (metrics.density * 150.0F);
                channelInfoBackIv.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up theme drawables by name, so theme "normal0" needs "normal0_background",
     * "normal0_chanlist_top_strip", "normal0_catchup_bg", "normal0_cat_list_selector" and
     * "normal0_list_selector". getIdentifier returns 0 when a name has no resource. The background
     * is loaded into the top layout through BackgroundApplier, and if that call throws, the top
     * layout falls back to plain black.
     */
    public final void applyTheme(String theme) {
        try {
            View categoryBar = (RelativeLayout) findViewById(R.id.category_bar);
            View epgInfoBar = (RelativeLayout) findViewById(R.id.epg_info_layout);
            int backgroundId = getResources().getIdentifier(theme + "_background", "drawable", getPackageName());
            int topStripId = getResources().getIdentifier(theme + "_chanlist_top_strip", "drawable", getPackageName());
            int catchupBgId = getResources().getIdentifier(theme + "_catchup_bg", "drawable", getPackageName());
            int catListSelectorId = getResources().getIdentifier(theme + "_cat_list_selector", "drawable", getPackageName());
            int listSelectorId = getResources().getIdentifier(theme + "_list_selector", "drawable", getPackageName());
            try {
                ((Glide.with(this).load(Integer.valueOf(backgroundId)).centerCrop())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(new BackgroundApplier(15, this));
            } catch (Exception e) {
                topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
                e.printStackTrace();
            }
            categoryList.setSelector(catListSelectorId);
            channelList.setSelector(listSelectorId);
            categoryBar.setBackgroundResource(topStripId);
            epgInfoBar.setBackgroundResource(catchupBgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen PIN dialog for a locked category. The system keyboard is suppressed, and
     * PinKeyboard feeds digits through the pin field's own InputConnection. When the PIN is
     * complete, an ActionDispatcher holding the field, this activity, the category and the dialog
     * handles it. The layout is set to the full display size before show(), and any failure while
     * building the dialog is logged and no dialog appears.
     */
    public final void showPassLockDialog(final CategoryItem category) {

        try {

            final Dialog passwordDialog = new Dialog(this);

            View dialogView = null;
            if (AppConfig.isPlaying) {
                dialogView = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);

            } else {
                dialogView = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);

            }
            final SquarePinField pinField = dialogView.findViewById(R.id.f2_squareField);

            passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passwordDialog.setContentView(dialogView);
            passwordDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            pinField.setShowSoftInputOnFocus(false);


            try {
                passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            } catch (Exception e) {
                e.printStackTrace();
            }

            final InputConnection ic = pinField.onCreateInputConnection(new EditorInfo());

            pinField.setOnTextCompleteListener(new ActionDispatcher(19, pinField, this, category, passwordDialog));


            final PinKeyboard keyboard = new PinKeyboard(this, true, false, ic, null, dialogView, pinField, null);
            keyboard.show();

            try {
                int deviceWidth = getResources().getDisplayMetrics().widthPixels;
                int deviceHeight = getResources().getDisplayMetrics().heightPixels;
                int width = 1 * deviceWidth;
                int height = 1 * deviceHeight;
                passwordDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }


            passwordDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Installs a TLS socket factory as the process-wide default for HttpsURLConnection; the null
     * key and trust manager arguments make SSLContext use the platform defaults. Every later
     * HttpsURLConnection in the process is affected, not only those made by this screen.
     */
    public final void setupDefaultSsl() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the request configuration a TLS socket factory together with the platform X509 trust
     * manager that backs it, so both are set from the same trust source. Any failure is logged and
     * leaves the configuration unchanged.
     */
    public final void setupClientSsl(OkHttpClient.Builder requestConfig) {
        try {
            X509TrustManager trustManager = platformTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            requestConfig.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialising the factory with a null KeyStore loads the system's default trusted
     * certificates; the first X509 manager is returned, and a GeneralSecurityException is thrown
     * when the platform offers none.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager available");
    }

    /**
     * Rebuilds AppCache.favouriteNames from the stored favourites of the current token,
     * mapping each key to a channel name as playFavourite does. Only a refresh value of "yes", in
     * any letter case, also redraws the channel list. onCreate passes "no" because channelAdapter
     * does not exist yet at that point.
     */
    public final void updateFavouriteChIdsList(String refresh) {
        try {
            if (database != null) {
                AppCache.favouriteNames.clear();
                for (String keyId : database.getFavourites()) {
                    try {
                        if (keyId.startsWith(AppConfig.lastToken)) {
                            HashMap channelsByKey = Channel.channelsByKey;
                            if (channelsByKey.get(keyId.substring(AppConfig.lastToken.length())) != null) {
                                AppCache.favouriteNames.add(((Channel) channelsByKey.get(keyId.substring(AppConfig.lastToken.length()))).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (refresh.equalsIgnoreCase("yes")) {
                Log.d("M3uNormalTvPlayerAc", "updateFavouriteChIdsList: called... " + AppCache.favouriteNames.size());
                channelAdapter.notifyDataSetChanged();
                channelList.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        UiHelpers.logPair("onActivityResult req=", i, ", res=", i2, "M3uNormalTvPlayerAc");
        // Only this request code restores playback state: the activity is marked resumed and the
        // current channel's overlay is shown again; other results are only logged.
        if (i == 12219) {
            isResumed = true;
            playChannel(currentChannel);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Builds the whole screen. It reads banner, retry and logo preferences, sets up the menu,
        // merges the categories, applies full-screen window flags and measures the display. It
        // then wires the player view, subtitles, lists, date labels and theme, and restores the
        // last channel. Any exception in the main setup block returns early, skipping the channel
        // restore and the list listeners.
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        if (AppConfig.isPlaying) {
            setContentView(R.layout.activity_m3u_normal_tv_player_tv);
        } else {
            setContentView(R.layout.activity_m3u_normal_tv_player);
        }

        bannerPrefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        bannerTimeMs = bannerPrefs.getLong("Banner_Time_Pref_IN_MSEC", 3000);

        retryTimeSec = bannerPrefs.getInt("Retry_Time_Pref_IN_SEC", 3);

        showLiveLogo = bannerPrefs.getBoolean("LIVE_LOGO_PREF", false);

        initMainMenu();

        topLayout = findViewById(R.id.top_relative_layout);

        Log.d("M3uNormalTvPlayerAc", "onCreate: " + AppConfig.lastToken);
        Log.d("M3uNormalTvPlayerAc", "onCreate: " + AppCache.liveCategoryNames);
        // Categories are merged here so categoryNames is complete before the category adapter is
        // attached below.
        loadCategories();

        isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            if (isTablet) {
                HomeActivity.hideSystemUi(this);
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        metrics = new DisplayMetrics();
        // The metrics must be read here, before any layout size below is scaled by
        // metrics.density.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("M3uNormalTvPlayerAc", "metrics density: " + metrics.density);

        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = manager.getDefaultDisplay().getHeight();
        UiHelpers.logAppended(new StringBuilder("Height: "), screenHeight, "M3uNormalTvPlayerAc");
        int height = screenHeight;
        // Snaps heights near common TV modes to exact values: 1200 becomes 1080, 720 stays 720,
        // and 900 falls outside both ranges and is kept. The bounds are exclusive.
        if (height > 1000 && height < 1400) {
            // 1080 full hd
            screenHeight = 1080;
        } else if (height > 650 && height < 800) {
            // 720 hd
            screenHeight = 720;
        }
        screenWidth = manager.getDefaultDisplay().getWidth();
        UiHelpers.logAppended(new StringBuilder("Width: "), screenWidth, "M3uNormalTvPlayerAc");
        int width = screenWidth;
        // The same snapping for widths: 1900 becomes 1920, 1300 becomes 1280, and widths outside
        // both ranges are kept.
        if (width > 1850 && width < 2000) {
            // 1920 full hd
            screenWidth = 1920;

        } else if (width > 1200 && width < 1350) {
            // 1280 hd
            screenWidth = 1280;
        }

        tagLogo = findViewById(R.id.f2_tag_logo);
        rcuInfoLayout = findViewById(R.id.rcu_info_layout);
        playingSampleImg = findViewById(R.id.playing_sample_img);
        sampleNextPrevChImg = findViewById(R.id.sample_nextprevch_img);

        maintenanceProgressBar = findViewById(R.id.maintenance_pb);
        retryText = findViewById(R.id.retry_tv);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) maintenanceProgressBar.getLayoutParams();
        // Sets the windowed spinner size of 140 dp; enterFullScreen raises it to 180 dp and
        // exitFullScreen brings it back.
        params.width = (int) (140 * metrics.density);
        params.height = params.width;
        maintenanceProgressBar.setLayoutParams(params);
        retryText.setTextSize(22f);

        channelFullNum = findViewById(R.id.channel_full_num);
        liveQualityFull = findViewById(R.id.live_quality_full);
        liveQualityHd = findViewById(R.id.live_quality_hd);
        liveQuality4k = findViewById(R.id.live_quality_4k);

        epgSampleImg = findViewById(R.id.epg_sample_img);
        final TextView currentProgramText = findViewById(R.id.channel_full_epg_cur_program_desc);
        final TextView curProgramTime = findViewById(R.id.current_program_date_time);




        final TextView nextProgramText = findViewById(R.id.channel_next_full_program);
        final TextView nextProgramTime = findViewById(R.id.next_program_date_time);

        final TextView shortProgramLabel = findViewById(R.id.viewing_channel_program_name);
        final TextView shortProgramTime = findViewById(R.id.viewing_channel_program_time);
        final TextView shortProgramDesc = findViewById(R.id.viewing_channel_desc);
        epgInfoLayout = findViewById(R.id.channel_full_epg_layout);

        int BANNER_EPG_NORMAL = 8;
        // 8 is View.GONE, so the EPG layout starts hidden.
        epgInfoLayout.setVisibility(BANNER_EPG_NORMAL);

        transImage = findViewById(R.id.trans_image);
        applyShadowTheme();


        fullScreenEpg = findViewById(R.id.full_screen_epg_desc);
        int top_layout_gone = 8;
        fullScreenEpg.setVisibility(top_layout_gone);
        fullScreenDarkIv = findViewById(R.id.full_screen_dark_iv);
        fullScreenDarkIv.setVisibility(top_layout_gone);
        qualityLayout = findViewById(R.id.quality_layout);

        channelsCountText = findViewById(R.id.channels_count);

        channelInfoBackIv = findViewById(R.id.channel_info_layout_back_iv);

        resizeTransImage();

        ImageView timeShiftImg = findViewById(R.id.timeshift_clock_img);
        channelFullInfoLayout = findViewById(R.id.channel_info_layout);
        channelFullLogo = findViewById(R.id.channel_full_logo);
        channelFullName = findViewById(R.id.channel_full_name);
        final TextView channelFullProgram = findViewById(R.id.channel_full_program);
        channelsCategory = findViewById(R.id.channels_category);
        categoryFullText = findViewById(R.id.channels_full_category);
        categoryFullText.setSelected(true);
        categoryFullText.setFocusable(false);



        progressBar = (SeekBar) findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setPadding(0, 0, 0, 0);

        progressBar2 = findViewById(R.id.progressBar2);

        progressBar2.setProgress(0);
        progressBar2.setMax(100);


        TextView rewindText = findViewById(R.id.sec_forward);

        LinearLayout fwdBackLayout = findViewById(R.id.forward_backward_layout);
        fwdBackLayout.setVisibility(View.GONE);


        try {

            // Sets the retry and maintenance state before any playback or timed task can read it.
            isRetrying = false;
            maintenanceDurationMs = 5000;
            resumeCount = 0;
            String myUrl = "http://www.google.com";

            fallbackUrl = myUrl;
            retryCount = 9;
            isMaintenanceStopped = true;
            isFavouriteMode = false;
            isResumed = true;

            // database may already be set, so a new ActionDispatcher is created only when none
            // exists; updateFavouriteChIdsList below needs it.
            if (database == null) {
                database = new ActionDispatcher(this);
            }

            lastPlayedStore = new HistoryDatabase(this, 3);
            dataBaseHelper = new ChannelLoader(this, 1);

            // Passing "no" fills the favourite names without touching channelAdapter, which is
            // still null here.
            updateFavouriteChIdsList("no");

            SharedPreferences sharedPref = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            String FOREGROUND_COLOR = "#FCE4EC";
            String foregroundColorCaption = sharedPref.getString("forgroundColor", FOREGROUND_COLOR);
            String CAPTION_BACKGROUND_COLOR = "#00000000";
            String backgroundColorCaption = sharedPref.getString("backgroundColor", CAPTION_BACKGROUND_COLOR);
            String SHADOW_COLOR = "#00000000";
            String shadowColorCaption = sharedPref.getString("windowColor", SHADOW_COLOR);
            int edgeTypeCaption = sharedPref.getInt("edgeType", 0);
            String edgeColorCaption = sharedPref.getString("edgeColor", FOREGROUND_COLOR);
            int textSizeCaption = sharedPref.getInt("fontSize", 0);

            playerExoView = findViewById(R.id.playerView);
            playerExoView.setUseController(false);
            playerExoView.setShutterBackgroundColor(Color.TRANSPARENT);
            playerExoView.setBackgroundColor(Color.BLACK);

            subtitleView = playerExoView.getSubtitleView();
            subtitleView.setVisibility(View.GONE);
            // Color.parseColor throws IllegalArgumentException for a stored string it cannot
            // parse, and that ends onCreate through the outer catch.
            subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor(foregroundColorCaption), Color.parseColor(backgroundColorCaption), Color.parseColor(shadowColorCaption), edgeTypeCaption, Color.parseColor(edgeColorCaption), null));
            Log.d("M3uNormalTvPlayerAc", "onCreate: " + screenWidth * 9 / 16);

            // Caption size presets 0 to 4 map to rising fractions of the view height; any other
            // stored value keeps the subtitle view's default size.
            if (textSizeCaption == 0) {
                subtitleView.setFractionalTextSize(0.0533f);
            } else if (textSizeCaption == 1) {
                subtitleView.setFractionalTextSize(0.0600f);
            } else if (textSizeCaption == 2) {
                subtitleView.setFractionalTextSize(0.0700f);
            } else if (textSizeCaption == 3) {
                subtitleView.setFractionalTextSize(0.0800f);
            } else if (textSizeCaption == 4) {
                subtitleView.setFractionalTextSize(0.0900f);
            }

            playerExoView.clearFocus();
            playerExoView.setFocusable(false);
            playerExoView.setOnClickListener(new TaskHolderA(11, this));

            shortEpgListView = findViewById(R.id.short_epg);
            ItemListAdapter shortEpgAdapter = new ItemListAdapter(shortEpgList, this, 19);
            shortEpgListView.setAdapter(shortEpgAdapter);
            shortEpgListView.setFocusable(false);

            categoryList = findViewById(R.id.cat_list);
            channelList = findViewById(R.id.chan_list);
            sampleImg = findViewById(R.id.sample_img);

            channelResolution = findViewById(R.id.channel_resolution);
            ImageView timeShiftImg1 = findViewById(R.id.timeshift_logo);
            videoLayout = findViewById(R.id.video_view_rl);


            isZappingEnabled = false;
            if (getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).getString("playerzapping", "nozapping")
                    .equals("nozapping")) {
                isZappingEnabled = false;
            } else {
                isZappingEnabled = true;
            }

            try {
                if (isNetworkConnected(this)) {
                    startTask();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



            try {
                vodDay = findViewById(R.id.vod_day);
                vodDate = findViewById(R.id.vod_date);
                vodTime = findViewById(R.id.vod_time);
                vodDay1 = findViewById(R.id.vod_day1);
                vodDate1 = findViewById(R.id.vod_date1);
                vodTime1 = findViewById(R.id.vod_time1);

                // The day, date and time labels are filled once from the current clock and are not
                // refreshed here.
                Calendar calendar = Calendar.getInstance();
                dayFormat = new SimpleDateFormat("EEEE");
                dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                timeFormat = new SimpleDateFormat("HH:mm");
                vodDay.setText(dayFormat.format(calendar.getTime()));
                vodDate.setText(dateFormat.format(calendar.getTime()));
                vodTime.setText(timeFormat.format(calendar.getTime()));
                vodDay1.setText(dayFormat.format(calendar.getTime()));
                vodDate1.setText(dateFormat.format(calendar.getTime()));
                vodTime1.setText(timeFormat.format(calendar.getTime()));


                // delayedPlayTask is posted once, 20 s after creation.
                new Handler().postDelayed(delayedPlayTask, 20000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedPreferences preferences = getSharedPreferences("normal_live_section_theme", MODE_PRIVATE);
            String theme = preferences.getString("selected_theme", "normal0");
            applyTheme(theme);

            categoryList.setOnKeyListener(new ChannelKeyListener(this, 0));
            channelList.setOnKeyListener(new ChannelKeyListener(this, 1));

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Vector vector = channelsInCategory;
        try {
            // The channel vector is cleared before the restore so the adapter below starts from an
            // empty list.
            vector.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            categoryList.setAdapter(new ItemListAdapter(this, categoryNames, 5));

            String lastCategoryKey = lastPlayedStore.getLastCategoryKey();
            // A stored category key means a previous session left a position to return to; without
            // one the first real category is loaded instead.
            if (lastCategoryKey != null && !lastCategoryKey.isEmpty()) {

                Log.d("M3uNormalTvPlayerAc", "onCreate: reload...");
                String categorySelect = lastPlayedStore.getLastCategoryKey();
                String categoryName = lastPlayedStore.getLastCategoryName();
                String channelSelect = lastPlayedStore.getLastChannelName();


                // The restore needs the key, name and channel name all present; if any is missing
                // nothing is loaded here and only freshLoadTask, posted below, runs later.
                if (categorySelect != null && !categorySelect.isEmpty() && categoryName != null && !categoryName.isEmpty() && channelSelect != null && !channelSelect.isEmpty()) {
                    String fromHome;
                    try {
                        if (getIntent() != null && getIntent().getExtras() != null) {
                            fromHome =
                                    getIntent().getExtras().getString("fromhome", "no");

                            Log.d("M3uNormalTvPlayerAc", "onCreate: isFromHome" + fromHome);
                            if (fromHome.equals("yes")) {

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The favourites category is matched by its localized display name, ignoring
                    // case, and goes through playFavourite; other categories are looked up by key
                    // in CategoryItem.categoriesByKey.
                    if (categoryName.equalsIgnoreCase(getResources().getString(R.string.my_collection))) {
                        playFavourite(categoryName, channelSelect);
                    } else {
                        CategoryItem categoryObj = (CategoryItem) CategoryItem.categoriesByKey.get(categorySelect);
                        if (categoryObj != null) {
                            vector.addAll(categoryObj.getChannels());
                            channelCount = categoryObj.getChannels().size();
                            currentCategory = categoryObj.getName();

                            if (AppConfig.isPlaying) {
                                channelAdapter = new ChannelAdapter(this,
                                        R.layout.f2_normal_live_chan_tv, vector, showLiveLogo, 0);

                            } else {
                                channelAdapter = new ChannelAdapter(this,
                                        R.layout.f2_normal_live_chan, vector, showLiveLogo, 0);

                            }
                            channelAdapter.notifyDataSetChanged();
                            channelList.setAdapter(channelAdapter);

                            int index = 0;
                            // The loop leaves index equal to the list size when no channel
                            // matches, and the check below turns that into -1.
                            for (; index < vector.size(); index++) {
                                if (((Channel) vector.get(index)).getName().equals(channelSelect)) {
                                    break;
                                }
                            }
                            if (index >= vector.size()) {
                                index = -1;
                            }

                            if (index != -1) {
                                Log.d("M3uNormalTvPlayerAc", "onCreate channel index: " + index);

                                currentChannelIndex = index;
                                channelsCategory.setText("" + categoryObj.getName());
                                categoryFullText.setText("" + categoryObj.getName());
                                try {
                                    currentChannelNumber = index + 1;
                                    channelCount = vector.size();

                                    if (channelsCountText != null) {

                                        channelsCountText.setText("(" + currentChannelNumber + " / " + channelCount + ")");

                                    }

                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }

                                int categoryIndex = categoryNames.indexOf(categoryName);

                                Log.d("M3uNormalTvPlayerAc", "onCreate: cat index: " + categoryIndex);

                                if (categoryIndex != -1) {
                                    categoryList.setSelection(categoryIndex);
                                }

                                final Channel currentChannelObj = (Channel) vector.get(index);

                                if (currentChannelObj != null) {
                                    channelList.setSelection(index);
                                    try {
                                        if (getIntent() != null) {
                                            if (getIntent().getExtras() != null) {
                                                String fromHomeValue =
                                                        getIntent().getExtras().getString("fromhome", "no");
                                                Log.d("M3uNormalTvPlayerAc", "onCreate: isFromHome" + fromHomeValue);
                                                if (fromHomeValue.equals("yes")) {

                                                    enterFullScreen();
                                                    playChannel(currentChannelObj);

                                                } else {
                                                    delayPlay(currentChannelObj);
                                                }
                                            } else {
                                                delayPlay(currentChannelObj);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }


                                } else {
                                    Log.d("M3uNormalTvPlayerAc", "Fresh Load: 1");
                                    loadFreshChannels();
                                }
                            } else {

                                Log.d("M3uNormalTvPlayerAc", "Fresh Load: 2");
                                loadFreshChannels();
                            }

                        } else {

                            Log.d("M3uNormalTvPlayerAc", "Fresh Load: 4");

                            loadFreshChannels();
                        }
                    }


                }

            } else {

                Log.d("M3uNormalTvPlayerAc", "Fresh Load: 5");
                loadFreshChannels();
            }

            // freshLoadTask runs 3 s after creation whichever restore path was taken.
            new Handler().postDelayed(freshLoadTask, 3000);

            // The list listeners are attached only after the initial category and channel have
            // been chosen.
            categoryList.setOnItemSelectedListener(new ListSelectionListener(this, 1));
            categoryList.setOnItemClickListener(new PlaylistItemClickListener(this, 1));
            channelList.setOnItemSelectedListener(new ListSelectionListener(this, 0));
            channelList.setOnItemClickListener(new PlaylistItemClickListener(this, 0));
            channelList.setOnItemLongClickListener(new FavouriteLongClickListener(this, 5));

        } catch (Exception ex) {
            ex.printStackTrace();
        }




    }

    @Override
    public final void onDestroy() {

        try {
            // isDestroyed is set first so work that checks it can stop. The player is stopped,
            // released and set to null only if onPause has not already done so, and any exception
            // here is ignored.
            isDestroyed = true;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // This local channelList holds the channel Vector, not the ListView field of the same
        // name.
        Vector<Channel> channelList = channelsInCategory;
        Runnable runnable = hideInfoRunnable;

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && fullScreenMode) {
            try {
                stopMaintenance();
                // Zaps to the next channel, stopping at the end: with 10 channels and index 9, 10
                // < 10 fails and the current channel is shown again with the index unchanged.
                playChannel(currentChannelIndex + 1 < channelList.size() ? channelList.get(++currentChannelIndex) : currentChannel);
                if (fullScreenMode) {
                    if (channelFullInfoLayout.getVisibility() == View.VISIBLE) {
                        hideInfoTime = SystemClock.uptimeMillis();
                    } else {

                        infoHidden = false;
                        new Handler().postDelayed(runnable, 1000);
                        hideInfoTime = SystemClock.uptimeMillis();
                        channelFullInfoLayout.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && fullScreenMode) {
            try {
                stopMaintenance();
                // Zaps to the previous channel, stopping at the start: from index 0 the previous
                // index is -1, so the current channel is shown again and the index stays 0.
                int previous = currentChannelIndex - 1;
                Channel channel;

                if (previous >= 0) {
                    currentChannelIndex = previous;
                    channel = channelList.get(previous);
                } else {
                    channel = currentChannel;
                }
                playChannel(channel);

                if (fullScreenMode) {
                    if (channelFullInfoLayout.getVisibility() == View.VISIBLE) {
                        hideInfoTime = SystemClock.uptimeMillis();
                    } else {

                        infoHidden = false;
                        new Handler().postDelayed(runnable, 1000);
                        hideInfoTime = SystemClock.uptimeMillis();
                        channelFullInfoLayout.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In full screen, BACK first closes the visible info overlay and marks it hidden, then
            // a second press leaves full screen; both presses are consumed. Outside full screen
            // the activity finishes.
            if (fullScreenMode) {
                if (channelFullInfoLayout.getVisibility() == View.VISIBLE) {
                    hideEpg();
                    infoHidden = true;
                } else {
                    exitFullScreen();
                }
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {

            // isResumed is cleared first so setupUdp stops handing sources to the player; the
            // player is then stopped, released and set to null, and any maintenance display is
            // ended.
            isResumed = false;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            stopMaintenance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMainMenuClosed() {
        hideMainMenu();
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * Creates the collections and PlayerTickTask instances before onCreate runs; each task is
     * built once so it can be posted and removed by identity. The numeric argument of each
     * PlayerTickTask selects its job. currentChannelIndex starts at -1, meaning no channel has
     * been chosen yet.
     */
    public M3uNormalTvPlayerActivity() {
        new Vector<>();
        categoryNames = new Vector<>();
        adultCategories = new Vector<>();
        new ActionDispatcher(8);
        new LinkedList<>();
        new LinkedList<>();
        channelsInCategory = new Vector<>();
        trackHandler = new Handler();
        trackRunnable = new PlayerTickTask(this, 4);
        resumeCount = 0;
        currentChannelIndex = -1;
        database = null;
        isLoaded = false;
        isFavouriteMode = false;
        videoPath = "";
        currentChannelNumber = 0;
        playingSampleTask = new PlayerTickTask(this, 7);
        updateTask = new PlayerTickTask(this, 9);
        keyUp = "keyUpPress";
        keyDown = "keyDownPress";
        tickTask = new PlayerTickTask(this, 10);
        delayedPlayTask = new PlayerTickTask(this, 0);
        infoHidden = false;
        hideInfoRunnable = new PlayerTickTask(this, 1);
        restartTask = new PlayerTickTask(this, 2);
        shortEpgList = new Vector<>();
        freshLoadTask = new PlayerTickTask(this, 3);
        trustManagers = new TrustManager[]{new EmptyTrustManager2(2)};
        logoTask = new PlayerTickTask(this, 8);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is replaced by the one Preconditions2.wrapContext returns, before any
        // resource of this activity is looked up.
        super.attachBaseContext(Preconditions2.wrapContext(base));
    }

    @Override
    public final void onRestart() {
        // On return to the activity the menu is hidden, resumeCount and isRestarting are reset,
        // and restartTask is posted after 100 ms.
        super.onRestart();
        try {

            hideMainMenu();
            resumeCount = 0;
            isRestarting = false;
            new Handler().postDelayed(restartTask, 100);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the flag is set here; the player released in onPause is not rebuilt by this method.
        isResumed = true;
    }
}
