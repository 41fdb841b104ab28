/*
 * Runs the classic live-TV screen for the current M3U playlist: a category list, a channel list
 * beside it, a video surface that switches between a windowed box and full screen, plus
 * channel-info, EPG and clock overlays. onCreate reads preferences, builds the views, rebuilds the
 * stored category order from AppCache via loadCategories, and then restores the last watched
 * category and channel from the session store, falling back to favourites or to the first real
 * category. Channel changes go through playChannel, and D-pad keys in onKeyDown either zap, toggle
 * the category list, or leave full screen. Delayed TaskRunnable posts drive the timed overlays,
 * and the shared channels Vector and channelIndex tie the list, the key handling and the info text
 * together. onPause releases the player and onDestroy releases it as well; playUrl only feeds a
 * stream to it while active is true.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import app.core.ItemListAdapter;
import app.core.DatabaseHelper;
import app.core.ItemSelectedListener;
import app.core.ListSelectionListener;
import app.core.ChannelItemClickListener;
import app.core.TaskRunnable;
import app.core.RemoteConfig;
import app.core.HistoryDatabase;
import app.core.ChannelAdapter;
import app.core.TrustAllManager;
import app.core.ChannelKeyListener;
import app.core.UiHelpers;
import app.core.ProgressCalculator;
import app.core.BackgroundApplier;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.Channel;
import app.core.ActionDispatcher;
import app.core.ActivityHolder;
import app.core.CategoryItem;
import app.core.FavouriteLongClickListener;
import app.core.ChannelLoader;
import app.core.AppAsyncTask;
import app.core.ChannelTask;
import app.core.SearchCallback;
import app.core.DetailCallback;
import app.core.MainMenuController;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import app.core.PinKeyboard;
import app.core.AppCache;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import app.core.TaskArgs;
import app.core.TaskHolderA;
import okhttp3.OkHttpClient;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class M3uClassicTvPlayerActivity extends FragmentActivity implements DetailCallback, SearchCallback {
    public static final int unusedConstant = 0;
    public TextView fullCategoryText;
    public ExoPlayer player;
    public ProgressBar loadingProgress;
    public PlayerView playerView;
    public TextView retryText;
    public SubtitleView subtitleView;
    public ObjectAnimator progressAnimator;
    /**
     * Cleared once a saved channel is restored. While it is still true, the first D-pad-left
     * opening of the category list selects position 1 rather than keeping the current selection.
     */
    public boolean isFirstLoad;
    public DefaultTrackSelector subtitleStyleHolder;
    public SharedPreferences bannerPrefs;
    public boolean zappingEnabled;
    public ArrayList epgTimeMs;
    public long bannerTimeMs;
    public RelativeLayout videoViewLayout;
    public ArrayList epgNames;
    /**
     * Set by stopProgressAnimation together with resetting epgSlot, so the two always change
     * together when the loading indicator is cancelled.
     */
    public boolean progressStopped;
    public int retryTimeSec;
    public ArrayList epgDescriptions;
    public ImageView tagLogo;
    /**
     * Length of the loading-progress animation in milliseconds. It is 0 until onCreate sets it to
     * 5000, so startProgressAnimation before then would run a zero-length animation.
     */
    public int bannerDurationMs;
    public ListView shortEpgList;
    public LinearLayout rcuInfoLayout;
    public SimpleDateFormat dayFormat;
    public boolean categoryChanged;
    public SimpleDateFormat dateFormat;
    public String homeUrl;
    public SimpleDateFormat timeFormat;
    public int homeRetryLimit;
    public ImageView nextPrevSampleImage;
    public RelativeLayout mainMenuLayout;
    /**
     * True while the video fills the screen. onKeyDown uses it to decide whether up and down zap
     * channels and what back does.
     */
    public boolean fullScreenMode;
    public long sampleShownTimeMs;
    public HorizontalGridView bottomSettingsGrid;
    public boolean nextPrevHidden;
    public ImageView appforce2Logo;
    public Channel currentChannel;
    public TextView channelNumberText;
    public TextView liveQualityFullText;
    public TextView liveQualityHdText;
    public TextView liveQualityFourKText;
    public TextView vodDayText;
    public RelativeLayout topLayout;
    public TextView vodDayNextText;
    public boolean isTablet;
    public TextView vodDateText;
    public TextView channelsCountText;
    public TextView vodDateNextText;
    public TextView vodTimeText;
    /**
     * Size of the category currently shown in channelList. It feeds the "(position / count)" text.
     */
    public int channelCount;
    public TextView vodTimeNextText;
    public String currentUrl;
    public ChannelLoader zapHelper;
    public TextView resolutionText;
    // width x height of the playing video, shown in resolutionText
    public String resolutionLabel;
    public DatabaseHelper playlistStore;
    public ImageView playingSampleImage;
    public long playingSampleTimeMs;
    public boolean sampleShown;
    public DatabaseHelper catStore;
    public ImageView transImage;
    public ImageView sampleImage;
    public LinearLayout channelEpgLayout;
    public long lastKeyTimeMs;
    public HistoryDatabase sessionStore;
    public boolean keyHeld;
    public String currentCategory;
    public int retryCount;
    public boolean isLoadingChannels;
    public ListView categoryList;
    public ImageView epgSampleImage;
    public ListView channelList;
    public long keyPressTimeMs;
    public DisplayMetrics screenMetrics;
    public boolean retryCountFlag;
    public int screenHeight;
    public int screenWidth;
    public ChannelAdapter channelAdapter;
    public boolean liveLogoEnabled;
    public ImageView channelLogo;
    public TextView channelNameText;
    public boolean destroyed;
    /** The last connectivity probe's answer (AppAsyncTask 7). */
    public boolean reachable;
    public RelativeLayout channelInfoLayout;
    public long infoShownTimeMs;
    public ImageView channelInfoBackImage;
    public ImageView fullScreenDarkImage;
    public TextView fullScreenEpgDesc;
    public LinearLayout qualityLayout;
    public RelativeLayout categoryListLayout;
    public SeekBar progressSeekBar;
    public RelativeLayout channelListLayout;
    public SeekBar bufferSeekBar;
    /**
     * Gate for playUrl. onPause sets it false, while onResume and a 12219 activity result set it
     * true again.
     */
    public boolean active;
    public TextView categoryText;
    public int epgSlot;
    /**
     * Category titles in display order, backing the categoryList adapter. loadCategories fills it,
     * and index 0 may be the my_collection entry.
     */
    public final Vector<String> categoryNames;
    /**
     * Adult-matching categories found by loadCategories. They are written to the store after the
     * regular list so they end up at the end of the stored order.
     */
    public final Vector<String> hiddenChannelNames;
    /**
     * Channels of the selected category or of favourites. It is cleared and refilled in place,
     * because ChannelAdapter is built on this same Vector.
     */
    public final Vector<Channel> channels;
    /**
     * Built in the constructor, so it posts to the looper of the thread that created the activity.
     */
    public final Handler uiHandler;
    public final TaskRunnable clearProgressTask;
    public int pendingRetries;
    /**
     * Zero-based position of the playing channel in channels. It is -1 until a category is loaded,
     * and onKeyDown moves it one step per zap.
     */
    public int channelIndex;
    /**
     * Favourites source. It is null until onCreate builds it, and while it stays null
     * loadFavouriteChannels goes straight to loadFreshChannels.
     */
    public ActionDispatcher favouriteStore;
    public boolean favouriteMode;
    public boolean favouriteLoadActive;
    public String fullScreenSuffix;
    /**
     * One-based position shown in channelsCountText. For example, channelIndex 4 gives 5.
     */
    public int channelPosition;
    public final TaskRunnable hideSampleTask;
    public final TaskRunnable retryTask;
    public final String keyUpPressTag;
    public final String keyDownPressTag;
    public final TaskRunnable channelSwitchTask;
    public final TaskRunnable clockUpdateTask;
    public boolean infoHidden;
    public final TaskRunnable hideInfoTask;
    public final TaskRunnable restartTask;
    public final Vector<String> shortEpgItems;
    public final TaskRunnable startupTask;
    /**
     * Built here but not passed anywhere by the methods shown. applyTrustManager builds its own
     * trust manager from the platform default.
     */
    public final TrustManager[] trustManagers;
    public final TaskRunnable hideNextPrevTask;

    /**
     * The task fields are created once and kept final, so a posted instance can later be matched
     * by Handler.removeCallbacks, as playChannel does with clearProgressTask. channelIndex starts
     * at -1 until a category is loaded.
     */
    public M3uClassicTvPlayerActivity() {
        new Vector<>();
        categoryNames = new Vector<>();
        hiddenChannelNames = new Vector<>();
        new ActionDispatcher(8);
        new LinkedList<>();
        new LinkedList<>();
        channels = new Vector<>();
        uiHandler = new Handler();
        clearProgressTask = new TaskRunnable(this, 4);
        pendingRetries = 0;
        channelIndex = -1;
        favouriteStore = null;
        favouriteMode = false;
        favouriteLoadActive = false;
        fullScreenSuffix = "";
        channelPosition = 0;
        hideSampleTask = new TaskRunnable(this, 7);
        retryTask = new TaskRunnable(this, 9);
        keyUpPressTag = "keyUpPress";
        keyDownPressTag = "keyDownPress";
        channelSwitchTask = new TaskRunnable(this, 10);
        clockUpdateTask = new TaskRunnable(this, 0);
        infoHidden = false;
        hideInfoTask = new TaskRunnable(this, 1);
        restartTask = new TaskRunnable(this, 2);
        shortEpgItems = new Vector<>();
        startupTask = new TaskRunnable(this, 3);
        trustManagers = new TrustManager[]{new TrustAllManager(2)};
        hideNextPrevTask = new TaskRunnable(this, 8);
    }

    /**
     * Takes the first trust manager from the default-algorithm factory and wraps it in a TLS
     * context. It then hands both the socket factory and the manager to requestConfig. On any
     * exception the stack trace is printed and requestConfig is left as it was.
     */
    public final void applyTrustManager(OkHttpClient.Builder requestConfig) {
        try {
            // Uses the platform's default trust store
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the platform's default certificate
            // store.
            factory.init((KeyStore) null);
            // The cast assumes the first manager is an X509TrustManager; if it is not, the
            // ClassCastException goes to the catch below.
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            requestConfig.sslSocketFactory(sc.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, and it takes the activity explicitly. The bar is reset to 0 and then animated to 100
     * over bannerDurationMs at a constant rate, for example 0 to 100 in 5000 ms after onCreate.
     * The animator is kept so stopProgressAnimation can cancel it.
     */
    public static void startProgressAnimation(M3uClassicTvPlayerActivity activity) {
        try {
            activity.loadingProgress.setProgress(0);
            activity.progressAnimator = ObjectAnimator.ofInt(activity.loadingProgress, "progress", 100);
            activity.progressAnimator.setDuration(activity.bannerDurationMs);
            activity.progressAnimator.setInterpolator(new LinearInterpolator());
            activity.progressAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the theme name to a drawable prefix: "classic0" through "classic9" become "normal0"
     * through "normal9", and any other name falls back to "normal10". For "classic3", the strip
     * drawable looked up is normal3_chanlist_top_strip. Any failure in the outer block is printed
     * and the remaining steps are skipped.
     */
    public final void applyTheme(String theme) {
        try {
            RelativeLayout categoryBar = findViewById(R.id.category_bar);
            RelativeLayout epgInfoLayout = findViewById(R.id.epg_info_layout);

            String normal = theme.equals("classic0") ? "normal0" :
                    theme.equals("classic1") ? "normal1" :
                            theme.equals("classic2") ? "normal2" :
                                    theme.equals("classic3") ? "normal3" :
                                            theme.equals("classic4") ? "normal4" :
                                                    theme.equals("classic5") ? "normal5" :
                                                            theme.equals("classic6") ? "normal6" :
                                                                    theme.equals("classic7") ? "normal7" :
                                                                            theme.equals("classic8") ? "normal8" :
                                                                                    theme.equals("classic9") ? "normal9" : "normal10";

            // getIdentifier returns 0 when no drawable with that name exists in the package, so a
            // missing themed drawable yields id 0 rather than an exception here.
            int topStrip = getResources().getIdentifier(normal + "_chanlist_top_strip", "drawable", getPackageName());
            int categorySelector = getResources().getIdentifier(normal + "_cat_list_selector", "drawable", getPackageName());
            int channelSelector = getResources().getIdentifier(normal + "_list_selector", "drawable", getPackageName());
            int epgBg = getResources().getIdentifier(normal + "_catchup_bg", "drawable", getPackageName());

            // Glide handles background loading
            int bgResId = getResources().getIdentifier(theme + "_background", "drawable", getPackageName());
            // If building the image request throws, the top layout falls back to a plain black
            // background and the selectors and strips below are still applied.
            try {
                RequestBuilder<Drawable> requestBuilder = (Glide.with(this)
                        .load(bgResId)
                        .centerCrop())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                // The loaded image is delivered to BackgroundApplier rather than to an ImageView,
                // so the result is not placed into a view directly.
                requestBuilder.into(new BackgroundApplier(13, this));
            } catch (Exception e) {
                topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
                e.printStackTrace();
            }

            // Apply selectors
            categoryList.setSelector(categorySelector);
            channelList.setSelector(channelSelector);

            // Apply layouts
            categoryBar.setBackgroundResource(topStrip);
            epgInfoLayout.setBackgroundResource(epgBg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the chosen theme name, then uses that name as the key into a second preference file to
     * find its shadow preset. So each theme keeps its own shadow setting.
     */
    public final void applyShadowTheme() {
        try {
            if (transImage != null) {
                SharedPreferences themePrefs = getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE);
                String theme = themePrefs.getString("appnewthemename", "turkeyflag");

                SharedPreferences shadowPrefs = getSharedPreferences("F2NewshadowPreferences", MODE_PRIVATE);
                // A theme with no stored preset gets shadowEffectPortal1.
                String preset = shadowPrefs.getString(theme, "shadowEffectPortal1");

                // The four named presets map to shadow1 through shadow4. Anything else, including
                // a misspelled value, falls to shadow5.
                if (preset.equals("shadowEffectPortal1")) {
                    transImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow1));
                } else if (preset.equals("shadowEffectPortal2")) {
                    transImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow2));
                } else if (preset.equals("shadowEffectPortal3")) {
                    transImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow3));
                } else if (preset.equals("shadowEffectPortal4")) {
                    transImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow4));
                } else {
                    transImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow5));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the info background height to 150 dp in pixels; for example, density 2.0 gives 300 px.
     * It needs screenMetrics, so onCreate calls it only after the metrics are read.
     */
    public final void resizeInfoBackImage() {
        try {
            if (channelInfoBackImage != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channelInfoBackImage.getLayoutParams();
                params.height = (int) (screenMetrics.density * 150.0f);
                channelInfoBackImage.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the info and EPG panels and the full-screen description layers, and re-shows the
     * resolution and quality indicators. Each view is touched only if it exists, except the two
     * full-screen layers, whose absence ends the method in the catch.
     */
    public final void hideChannelInfo() {
        try {
            if (channelInfoLayout != null) {
                channelInfoLayout.setVisibility(View.GONE);
            }
            if (channelEpgLayout != null) {
                channelEpgLayout.setVisibility(View.GONE);
            }
            resizeInfoBackImage();
            try {
                if (resolutionText != null && qualityLayout != null) {
                    resolutionText.setVisibility(View.VISIBLE);
                    qualityLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fullScreenEpgDesc.setVisibility(View.GONE);
            fullScreenDarkImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes enterFullScreen. It restores the logo, progress bar and remote-control help, shrinks
     * the player and its container back to the windowed box, and returns focus to the channel
     * list.
     */
    public final void exitFullScreen() {
        try {
            tagLogo.setVisibility(View.VISIBLE);
            progressSeekBar.setVisibility(View.VISIBLE);
            rcuInfoLayout.setVisibility(View.VISIBLE);

            try {
                // Puts the list cursor back on the playing channel so leaving full screen lands on
                // it.
                if (channelIndex < channels.size()) {
                    channelList.setSelection(channelIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            // Windowed size in dp: 510×287 on TV layouts, 680×383 otherwise. Both keep roughly a
            // 16:9 ratio, since 510×9/16 is about 287.
            if (AppConfig.isPlaying) {
                params.width = (int) (screenMetrics.density * 510);
                params.height = (int) (screenMetrics.density * 287);
            } else {
                params.width = (int) (screenMetrics.density * 680);
                params.height = (int) (screenMetrics.density * 383);
            }
            playerView.setLayoutParams(params);
            // The player drops focus so D-pad keys go back to the lists.
            playerView.clearFocus();
            playerView.setFocusable(false);

            params = (RelativeLayout.LayoutParams) videoViewLayout.getLayoutParams();
            if (AppConfig.isPlaying) {
                params.width = (int) (screenMetrics.density * 510);
                params.height = (int) (screenMetrics.density * 287);
            } else {
                params.width = (int) (screenMetrics.density * 680);
                params.height = (int) (screenMetrics.density * 383);
            }
            videoViewLayout.setLayoutParams(params);

            hideChannelInfo();

            // The loading indicator shrinks to match the window: 105 dp on TV, 140 dp otherwise.
            // These are the same sizes onCreate starts from on a non-TV layout.
            params = (RelativeLayout.LayoutParams) loadingProgress.getLayoutParams();
            if (AppConfig.isPlaying) {
                params.width = (int) (screenMetrics.density * 105);
                params.height = (int) (screenMetrics.density * 105);
            } else {
                params.width = (int) (screenMetrics.density * 140);
                params.height = (int) (screenMetrics.density * 140);
            }
            loadingProgress.setLayoutParams(params);

            retryText.setTextSize(22.0f);
            // The lists become focusable again; enterFullScreen turns this off so keys reach
            // onKeyDown instead.
            categoryList.setFocusable(true);
            channelList.setFocusable(true);

            fullScreenMode = false;
            channelList.requestFocus();

            if (isTablet) {
                HomeActivity.hideSystemUi(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the menu and its logo, then runs task 5 after 100 ms. The new Handler is bound to the
     * calling thread's looper, so this must be called from a thread that has one.
     */
    public final void hideMainMenu() {
        try {
            Log.d("M3uClassicTvPlayerAct", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            appforce2Logo.setVisibility(View.GONE);

            // Runs the follow-up task after 100 ms
            new Handler().postDelayed(new TaskRunnable(this, 5), 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AppAsyncTask's name for isNetworkAvailable: the stream probe runs only while the device is online.
     */
    public final boolean isPlayerReady(Context context) {
        return isNetworkAvailable(context);
    }

    /** TaskArgs' name for initPlayer. */
    public final void initializePlayer() {
        initPlayer();
    }

    /** TaskArgs' name for applyTrustManager: the TLS setup of one request builder. */
    public final void configureHttps(OkHttpClient.Builder requestConfig) {
        applyTrustManager(requestConfig);
    }

    /**
     * Builds a new player. A fresh DefaultTrackSelector is stored in subtitleStyleHolder and used as its
     * track selector. The player is then attached to playerView and given the activity listener.
     * It must be called again after onPause or onDestroy release and null the player, before
     * playUrl can use it.
     */
    public final void initPlayer() {
        AdaptiveTrackSelection.Factory connectionSettings = new AdaptiveTrackSelection.Factory();
        subtitleStyleHolder = new DefaultTrackSelector(this, connectionSettings);
        DefaultLoadControl trackSelectorHolder = new DefaultLoadControl();

        DefaultRenderersFactory config = new DefaultRenderersFactory(this);
        config.setExtensionRendererMode(2);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, config);
        DefaultTrackSelector trackSelector = subtitleStyleHolder;
        builder.setTrackSelector(trackSelector);
        builder.setLoadControl(trackSelectorHolder);

        player = builder.build();
        playerView.setPlayer(player);
        // Resize mode 3 is ExoPlayer's fill mode: the video stretches to the view's bounds without
        // keeping its aspect ratio.
        playerView.setResizeMode(3);

        player.prepare();
        player.addListener(new ActivityHolder(this, 11));
    }

    /**
     * Finds the main menu and its settings grid and hides them. It gives the grid to
     * MainMenuController with this activity as context and as both callbacks, then fills in the
     * device info texts. Any failure stops the remaining steps.
     */
    public final void setupViews() {
        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);

            MainMenuController menuController = new MainMenuController(this, bottomSettingsGrid, this, this);
            menuController.setup();

            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);

            appforce2Logo = findViewById(R.id.appforce2_img);
            appforce2Logo.setVisibility(View.GONE);
            menuController.setInfoViews(macText, snText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is wrapped before the Activity sees it, so every resource lookup in
        // this screen goes through the wrapped context.
        super.attachBaseContext(Preconditions2.wrapContext(base));
    }

    @Override
    public final void onMainMenuDismissed() {
        hideMainMenu();
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when the service or the
     * info array is missing. onCreate uses it only to decide whether to start usage tracking.
     */
    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds this playlist's stored category order from AppCache.liveCategoryNames and then fills
     * categoryNames from the store. On the first run for a playlist, the store is seeded with
     * my_collection followed by all cached names. On later runs, names no longer in the cache are
     * dropped, new cached names are inserted at their cache position, and adult-matching ones go
     * last. Entries in catptable are then left out of the displayed list.
     */
    public final void loadCategories() {
        Vector<String> playlistNames;
        Vector<String> catpNames;
        try {
            catStore = new DatabaseHelper(this, 1);
            playlistStore = new DatabaseHelper(this, 2);
            playlistNames = playlistStore.getCategoryNames(AppConfig.lastToken);
            // catptable holds entries as playlist name plus category name. For example, playlist
            // "P" with category "News" is stored as "PNews".
            catpNames = catStore.getTvCategories("catptable");
        } catch (Exception e) {
            e.printStackTrace();
            // If either store fails to open, categoryNames is left exactly as it was.
            return;
        }

        try {
            // An empty stored list means first use for this playlist: the table is reset and
            // my_collection is placed first, both in the store and in the display list.
            if (playlistNames.isEmpty()) {
                categoryNames.clear();
                playlistStore.clearTable(AppConfig.lastToken);
                playlistStore.insertCategory(getResources().getString(R.string.my_collection), AppConfig.lastToken);
                playlistStore.insertCategoryNames(AppCache.liveCategoryNames, AppConfig.lastToken);
                categoryNames.addAll(AppCache.liveCategoryNames);
                categoryNames.add(0, getResources().getString(R.string.my_collection));
            } else {
                hiddenChannelNames.clear();
                categoryNames.clear();

                // A stored category is deleted only if it is missing from the cache, not listed in
                // catptable under this playlist, and not my_collection. So user-kept and favourite
                // entries survive.
                for (String name : playlistNames) {
                    if (!AppCache.liveCategoryNames.contains(name)) {
                        if (!catpNames.contains(AppConfig.lastToken + name)) {
                            if (!name.equals(getResources().getString(R.string.my_collection))) {
                                playlistStore.removeCategory(name, AppConfig.lastToken);
                            }
                        }
                    }
                }

                // The list is re-read after the deletions and the table is emptied, so the rewrite
                // below holds the full new order with no duplicates.
                playlistNames.clear();
                playlistNames.addAll(playlistStore.getCategoryNames(AppConfig.lastToken));

                playlistStore.clearTable(AppConfig.lastToken);

                for (int i = 0; i < AppCache.liveCategoryNames.size(); i++) {
                    String category = AppCache.liveCategoryNames.get(i);
                    if (!playlistNames.contains(category)) {
                        if (isAdultCategory(category)) {
                            hiddenChannelNames.add(category);
                        } else {
                            try {
                                // A new cached name is placed at its index in the cache to keep
                                // the source order. If that index is past the end of the shortened
                                // list, add throws and the name is appended instead. For example,
                                // index 7 into a 5-item list is appended.
                                playlistNames.add(i, category);
                            } catch (Exception e) {
                                playlistNames.add(category);
                                e.printStackTrace();
                            }
                        }
                    }
                }

                playlistStore.insertCategoryNames(playlistNames, AppConfig.lastToken);
                // Hidden adult categories are inserted after the regular ones, so they always sort
                // to the end of the stored order.
                playlistStore.insertCategoryNames(hiddenChannelNames, AppConfig.lastToken);
                categoryNames.addAll(playlistStore.getCategoryNames(AppConfig.lastToken));

                try {
                    // Removes every category listed in catptable for this playlist from the
                    // display list only; the store still keeps it. For example, "PNews" with
                    // playlist "P" removes "News".
                    for (String name1 : catpNames) {
                        if (name1.startsWith(AppConfig.lastToken)) {
                            String v1 = name1.substring(AppConfig.lastToken.length());
                            categoryNames.remove(v1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test. "Adult Movies", "XXX Zone" and "Top 18+" all match, while
     * "Adventure" does not. A null category throws inside the try and is reported as false.
     */
    public final boolean isAdultCategory(String category) {
        try {
            return (category.toLowerCase().contains("adults") || category.toLowerCase().contains("adult") ||
                    category.toLowerCase().contains("xxx") || category.toLowerCase().contains("18+")
                    || category.toLowerCase().contains("porn"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Setting destroyed first lets pending posted tasks see that the activity is going
            // away before the player is torn down.
            destroyed = true;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) { }
        super.onDestroy();
    }

    /**
     * Loads the first real category, skipping my_collection at index 0 if present, opens the
     * category list with its animations, and rebuilds the channel adapter. It then starts the
     * first channel according to the intent's "fromhome" extra. It is the fallback used by every
     * failed restore path.
     */
    public final void loadFreshChannels() {
        try {
            channels.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // An empty categoryNames throws here; the catch below then skips the whole load, so
            // the channel list stays empty.
            int startIndex = categoryNames.get(0).equals(getResources().getString(R.string.my_collection)) ? 1 : 0;
            categoryListLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tvlist_zoom_in);
            channelListLayout.startAnimation(animation);

            Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            categoryListLayout.startAnimation(animation1);
            categoryList.requestFocus();
            categoryList.setSelection(startIndex);

            // findCategory returns null when the title has no cached category, and the next line
            // then throws into the outer catch after channels has already been cleared.
            CategoryItem catDetail = findCategory(categoryNames.get(startIndex));
            channels.addAll(catDetail.channels);
            channelCount = catDetail.channels.size();
            currentCategory = catDetail.name;

            if (AppConfig.isPlaying) {
                channelAdapter = new ChannelAdapter(this, R.layout.text_item_pro_tv, channels, liveLogoEnabled, 0);
            } else {
                channelAdapter = new ChannelAdapter(this, R.layout.text_item_pro, channels, liveLogoEnabled, 0);
            }
            channelAdapter.notifyDataSetChanged();
            channelList.setAdapter(channelAdapter);

            // Selection resets to the top of the new list.
            channelIndex = 0;
            try {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    String isFromHome = getIntent().getExtras().getString("fromhome", "no");
                    // "yes" and "noitsfreshload" play immediately, and "noitsfromsettings" plays
                    // after the scheduled delay. Any other value loads the list without starting a
                    // channel.
                    if (isFromHome.equals("yes") || isFromHome.equals("noitsfreshload")) {
                        if (!channels.isEmpty()) {
                            playChannel(channels.get(0));
                        }
                    } else if (isFromHome.equals("noitsfromsettings")) {
                        // Unlike the branch above, there is no empty check here, so an empty
                        // category throws IndexOutOfBoundsException into the inner catch.
                        scheduleChannelPlay(channels.get(0));
                    }
                } else {
                    Log.d("M3uClassicTvPlayerAct", "loadFreshChannelsPlease: in else");
                    if (!channels.isEmpty()) {
                        playChannel(channels.get(0));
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
     * Two independent delayed posts measured from this call: task 6 at 5500 ms and the channel
     * action at 6200 ms, so the channel action always runs 700 ms after task 6. Nothing cancels
     * them if the activity goes away in between.
     */
    public final void scheduleChannelPlay(Channel channel) {
        try {
            new Handler().postDelayed(new TaskRunnable(this, 6), 5500);
            new Handler().postDelayed(new TaskArgs(20, this, channel), 6200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to full screen. Player and container become MATCH_PARENT with left, top and right
     * margins cleared, the loading indicator grows to 180 dp, and the lists lose focus so D-pad
     * keys go to onKeyDown. The channel info overlay is also shown.
     */
    public final void enterFullScreen() {
        try {
            tagLogo.setVisibility(View.GONE);
            progressSeekBar.setVisibility(View.GONE);
            rcuInfoLayout.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.alignWithParent = true;
            params.leftMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 0;
            playerView.setLayoutParams(params);
            // The player takes focus so the lists cannot capture the D-pad while they are hidden
            // behind the video.
            playerView.setFocusable(true);
            playerView.requestFocus();

            params = (RelativeLayout.LayoutParams) videoViewLayout.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.alignWithParent = true;
            params.leftMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 0;
            videoViewLayout.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams) loadingProgress.getLayoutParams();
            params.width = (int) (screenMetrics.density * 180);
            params.height = (int) (screenMetrics.density * 180);
            loadingProgress.setLayoutParams(params);

            retryText.setTextSize(28.0f);
            categoryList.setFocusable(false);
            channelList.setFocusable(false);
            fullScreenMode = true;

            // If the info overlay is already up, only its shown time is refreshed. Otherwise it is
            // shown and hideInfoTask is posted after 1000 ms. onKeyDown repeats this pattern after
            // each zap.
            if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                infoShownTimeMs = SystemClock.uptimeMillis();
            } else {
                infoHidden = false;
                new Handler().postDelayed(hideInfoTask, 1000);
                infoShownTimeMs = SystemClock.uptimeMillis();
                channelInfoLayout.setVisibility(View.VISIBLE);
            }

            if (isTablet) {
                HomeActivity.hideSystemUi(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates the screen for a new channel. It cancels any pending clearProgressTask, shows the
     * player, resets the buffer bar, flashes the sample images, and fills in the number, name and
     * logo. It records the channel as currentChannel but does not call playUrl itself. A null
     * channel does nothing at all.
     */
    public final void playChannel(Channel channel) {
        if (channel != null) {
            uiHandler.removeCallbacks(clearProgressTask);
            playerView.setVisibility(View.VISIBLE);

            if (bufferSeekBar != null) {
                bufferSeekBar.setProgress(0);
            }

            // The displayed number is one-based and comes from channelIndex, so callers must
            // update channelIndex before calling. For example, index 0 shows "1. ". This local
            // shadows the channelPosition field, which is not changed here.
            int channelPosition = channelIndex + 1;
            currentChannel = channel;

            try {
                // Same show-or-refresh pattern as the info overlay: if the image is visible only
                // its timestamp moves, otherwise it is shown and hideNextPrevTask is posted after
                // 100 ms.
                if (nextPrevSampleImage.getVisibility() == View.VISIBLE) {
                    sampleShownTimeMs = SystemClock.uptimeMillis();
                } else {
                    nextPrevHidden = false;
                    new Handler().postDelayed(hideNextPrevTask, 100);
                    sampleShownTimeMs = SystemClock.uptimeMillis();
                    nextPrevSampleImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The playing-sample image is managed only on API 26 (Android O) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (playingSampleImage.getVisibility() == View.VISIBLE) {
                        playingSampleTimeMs = SystemClock.uptimeMillis();
                    } else {
                        sampleShown = false;
                        new Handler().postDelayed(hideSampleTask, 100);
                        playingSampleTimeMs = SystemClock.uptimeMillis();
                        playingSampleImage.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            channelNumberText.setText(channelPosition + ". ");
            channelNameText.setText(channel.name);

            try {
                RequestBuilder<Drawable> requestBuilder;
                // An empty logo URL loads the built-in placeholder directly. A null logoUrl throws
                // here and the logo keeps its previous image.
                if (channel.logo.isEmpty()) {
                    requestBuilder = Glide.with(this).load(Integer.valueOf(R.drawable.placefinal2));
                } else if (liveLogoEnabled) {
                    requestBuilder = ((Glide.with(this).load(channel.logo)
                            .override(128, 128))
                            .placeholder(R.drawable.placefinal2))
                            .error(R.drawable.placefinal2);
                } else {
                    requestBuilder = (Glide.with(this).load(channel.logo)
                            .placeholder(R.drawable.placefinal2))
                            .error(R.drawable.placefinal2);
                }
                requestBuilder.into(channelLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the channel list from the favourites that belong to the current playlist, then
     * selects and starts channelName if it is among them. In every other case (no favourites
     * store, no matching favourites, or name not found) it falls back to loadFreshChannels.
     * categoryName is used only to move the category cursor.
     */
    public final void loadFavouriteChannels(String categoryName, String channelName) {
        try {
            favouriteLoadActive = true;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            channels.clear();
            AppCache.favouriteNames.clear();
            currentCategory = getResources().getString(R.string.my_collection);
            categoryText.setText(getResources().getString(R.string.my_collection));
            fullCategoryText.setText(getResources().getString(R.string.my_collection));

            if (favouriteStore != null) {
                Iterator<String> it = favouriteStore.getFavourites().iterator();
                while (it.hasNext()) {
                    String favouriteKey = it.next();
                    try {
                        // Favourites are stored as playlist name plus channel key. For example,
                        // "PBBC" under playlist "P" is looked up as "BBC" in Channel.channelMap;
                        // entries for other playlists or for unknown channels are skipped.
                        if (favouriteKey.startsWith(AppConfig.lastToken)) {
                            if (Channel.channelMap.get(favouriteKey.substring(AppConfig.lastToken.length())) != null) {
                                channels.add(Channel.channelMap.get(favouriteKey.substring(AppConfig.lastToken.length())));
                                AppCache.favouriteNames.add(Channel.channelMap.get(favouriteKey.substring(AppConfig.lastToken.length())).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!channels.isEmpty()) {
                    if (AppConfig.isPlaying) {
                        channelAdapter = new ChannelAdapter(this, R.layout.text_item_pro_tv, channels, liveLogoEnabled, 0);
                    } else {
                        channelAdapter = new ChannelAdapter(this, R.layout.text_item_pro, channels, liveLogoEnabled, 0);
                    }
                    channelAdapter.notifyDataSetChanged();
                    channelList.setAdapter(channelAdapter);

                    int i = 0;
                    int count = -1;
                    // Linear search by exact name; the first match wins if two favourites share a
                    // name.
                    while (i < channels.size()) {
                        if (channels.get(i).name.equals(channelName)) {
                            count = i;
                            break;
                        }
                        i++;
                    }

                    if (count != -1) {
                        channelIndex = count;
                        try {
                            int catIndex = categoryNames.indexOf(categoryName);
                            if (catIndex != -1) {
                                Log.d("M3uClassicTvPlayerAct", "onCreate: " + catIndex);
                                categoryList.setSelection(catIndex);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Channel favouriteChannel = channels.get(count);
                        if (favouriteChannel != null) {
                            isFirstLoad = false;
                            channelList.setSelection(count);

                            // Playback follows the same "fromhome" rule as the session restore in
                            // onCreate: "yes" goes full screen and plays at once, and anything
                            // else uses the delayed schedule.
                            if (getIntent() != null) {
                                if (getIntent().getExtras() != null) {
                                    String isFromHome = getIntent().getExtras().getString("fromhome", "no");
                                    Log.d("M3uClassicTvPlayerAct", "onCreate: isFromHome" + isFromHome);
                                    if (isFromHome.equals("yes")) {
                                        enterFullScreen();
                                        playChannel(favouriteChannel);
                                    } else {
                                        scheduleChannelPlay(favouriteChannel);
                                    }
                                } else {
                                    scheduleChannelPlay(favouriteChannel);
                                }
                            }

                            // Updates the counter to one-based "position / count". For example, a
                            // match at index 2 of 7 favourites shows "(3 / 7)".
                            int channelPosNum = count + 1;
                            try {
                                this.channelPosition = channelPosNum;
                                this.channelCount = channels.size();
                                if (channelsCountText != null) {
                                    channelsCountText.setText("(" + this.channelPosition + " / " + this.channelCount + ")");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        Log.d("M3uClassicTvPlayerAct", "Fav Fresh Load: 1");
                        loadFreshChannels();
                        return;
                    }
                }

                Log.d("M3uClassicTvPlayerAct", "Fav Fresh Load: 2");
                loadFreshChannels();
                return;
            }

            Log.d("M3uClassicTvPlayerAct", "Fav Fresh Load: 5");
            loadFreshChannels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds AppCache.favouriteNames from the stored favourites of the current playlist, using
     * the same prefix stripping as loadFavouriteChannels. Only when the argument equals "yes",
     * ignoring case, does it refresh the channel list. That path needs channelAdapter to exist;
     * onCreate passes "no" because no adapter is built yet at that point.
     */
    public final void refreshFavouriteIds(String isFromFavList) {
        try {
            if (favouriteStore != null) {
                AppCache.favouriteNames.clear();
                Iterator<String> it = favouriteStore.getFavourites().iterator();
                while (it.hasNext()) {
                    String favouriteKey = it.next();
                    try {
                        if (favouriteKey.startsWith(AppConfig.lastToken)) {
                            if (Channel.channelMap.get(favouriteKey.substring(AppConfig.lastToken.length())) != null) {
                                AppCache.favouriteNames.add(Channel.channelMap.get(favouriteKey.substring(AppConfig.lastToken.length())).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (isFromFavList.equalsIgnoreCase("yes")) {
                Log.d("M3uClassicTvPlayerAct", "updateFavouriteChIdsList: called... " + AppCache.favouriteNames.size());
                channelAdapter.notifyDataSetChanged();
                channelList.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startUsageTracking() {
        try {
            // The screen name string is passed as an identifier to RemoteConfig; onCreate calls
            // this only when a network is connected.
            new RemoteConfig(this, "M3uClassicTvPlayerActivity").start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search over the cached categories by exact, case-sensitive name. It returns null when
     * nothing matches, and callers must handle that.
     */
    public static CategoryItem findCategory(String categoryName) {
        Iterator<CategoryItem> it = AppCache.liveCategories.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            CategoryItem categoryItem = it.next();
            if (categoryItem.name.equals(categoryName)) {
                return categoryItem;
            }
        }
    }

    /**
     * Static, and it takes the activity explicitly. It builds a single-item media source from the
     * URL and, only while the activity is active, replaces the player's sources with it, prepares,
     * and starts playback as soon as it is ready. It depends on player being non-null, which
     * onPause and onDestroy undo, so any resulting exception is caught and printed.
     */
    public static void playUrl(M3uClassicTvPlayerActivity activity, String str) {
        try {
            Log.e("M3uClassicTvPlayerAct", "SetupUdp: " + str);
            DataSource.Factory extractorFactory = () -> new UdpDataSource();
            DefaultExtractorsFactory intBox = new DefaultExtractorsFactory();
            Uri parse = Uri.parse(str);
            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
            mediaItemBuilder.setUri(parse);
            MediaItem mediaItem = mediaItemBuilder.build();
            // The last argument, 1048576, equals 2^20 and is passed as given. The load error policy
            // gets -1 as its setting.
            ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(extractorFactory, playerId -> new BundledExtractorsAdapter(intBox), new DefaultDrmSessionManagerProvider(), new DefaultLoadErrorHandlingPolicy(-1), 1048576).createMediaSource(mediaItem);
            if (activity.active) {
                List<MediaSource> singletonList = Collections.singletonList(source);
                // Passing a singleton list replaces whatever was queued before rather than adding
                // to it.
                activity.player.setMediaSources(singletonList, true);
                activity.player.prepare();
                activity.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            hideMainMenu();
            pendingRetries = 0;
            categoryChanged = false;
            // pendingRetries and categoryChanged are reset before restartTask is posted 100 ms
            // later, so the task starts from a clean retry state.
            new Handler().postDelayed(restartTask, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a TLS context, built with the default key and trust managers (the null arguments),
     * as the process-wide default for every HttpsURLConnection. Because the setting is global,
     * later HTTPS connections anywhere in the app use it.
     */
    public final void configureHttps() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the loading indicator: it marks progress as stopped, resets epgSlot to 0, hides the
     * bar and the retry text, and cancels the animator only if one is running. It is safe to call
     * repeatedly, as onKeyDown does before every zap.
     */
    public final void stopProgressAnimation() {
        try {
            this.progressStopped = true;
            this.epgSlot = 0;
            this.loadingProgress.setVisibility(View.GONE);
            this.retryText.setVisibility(View.GONE);
            if (this.progressAnimator != null && this.progressAnimator.isRunning()) {
                this.progressAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        UiHelpers.logTwoValues("onActivityResult req=", requestCode, ", res=", resultCode, "M3uClassicTvPlayerAct");
        if (requestCode == 12219) {
            active = true;
            playChannel(currentChannel);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.activity_m3u_classic_tv_player_tv : R.layout.activity_m3u_classic_tv_player);

        this.bannerPrefs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        // Defaults when nothing is stored: 3000 ms banner time, a 3 second retry interval, and
        // live logos off.
        this.bannerTimeMs = this.bannerPrefs.getLong("Banner_Time_Pref_IN_MSEC", 3000L);

        this.retryTimeSec = this.bannerPrefs.getInt("Retry_Time_Pref_IN_SEC", 3);
        this.liveLogoEnabled = this.bannerPrefs.getBoolean("LIVE_LOGO_PREF", false);

        setupViews();

        topLayout = findViewById(R.id.top_relative_layout);

        Log.d("M3uClassicTvPlayerAct", "onCreate: " + AppConfig.lastToken);
        Log.d("M3uClassicTvPlayerAct", "onCreate: " + AppCache.liveCategoryNames);

        loadCategories();

        // The assignment inside the condition both stores the tablet flag and tests it.
        if (isTablet = getResources().getBoolean(R.bool.isTablet)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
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

        screenMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
        Log.d("M3uClassicTvPlayerAct", "metrics density: " + screenMetrics.density);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        this.screenHeight = windowManager.getDefaultDisplay().getHeight();
        UiHelpers.appendAndLog(new StringBuilder("Height: "), this.screenHeight, "M3uClassicTvPlayerAct");

        // Rounds near-standard heights to the standard value: for example, 1200 becomes 1080 and
        // 768 becomes 720. Heights outside these ranges are kept unchanged.
        if (this.screenHeight > 1000 && this.screenHeight < 1400) {
            this.screenHeight = 1080;
        } else if (this.screenHeight > 650 && this.screenHeight < 800) {
            this.screenHeight = 720;
        }

        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
        UiHelpers.appendAndLog(new StringBuilder("Width: "), this.screenWidth, "M3uClassicTvPlayerAct");

        // Same rounding for width: 1900 becomes 1920 and 1280 to 1349 becomes 1280. A width of
        // exactly 1200 or 2000 is outside both ranges and stays as it is.
        if (this.screenWidth > 1850 && this.screenWidth < 2000) {
            this.screenWidth = 1920;
        } else if (this.screenWidth > 1200 && this.screenWidth < 1350) {
            this.screenWidth = 1280;
        }

        this.tagLogo = findViewById(R.id.f2_tag_logo);
        this.rcuInfoLayout = findViewById(R.id.rcu_info_layout);
        this.playingSampleImage = findViewById(R.id.playing_sample_img);
        this.nextPrevSampleImage = findViewById(R.id.sample_nextprevch_img);
        this.loadingProgress = findViewById(R.id.maintenance_pb);
        this.retryText = findViewById(R.id.retry_tv);

        // The loading indicator starts at 140 dp on every layout, including TV. exitFullScreen
        // later uses 105 dp on TV.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.loadingProgress.getLayoutParams();
        params.width = (int) (140.0f * this.screenMetrics.density);
        params.height = (int) (140.0f * this.screenMetrics.density);
        this.loadingProgress.setLayoutParams(params);
        this.retryText.setTextSize(22.0f);

        this.channelNumberText = findViewById(R.id.channel_full_num);
        this.liveQualityFullText = findViewById(R.id.live_quality_full);
        this.liveQualityHdText = findViewById(R.id.live_quality_hd);
        this.liveQualityFourKText = findViewById(R.id.live_quality_4k);
        this.epgSampleImage = findViewById(R.id.epg_sample_img);

        TextView epgDesc = findViewById(R.id.channel_full_epg_cur_program_desc);
        TextView epgCur = findViewById(R.id.current_program_date_time);
        TextView epgNext = findViewById(R.id.channel_next_full_program);
        TextView epgNextTime = findViewById(R.id.next_program_date_time);
        TextView programNameText = findViewById(R.id.viewing_channel_program_name);
        TextView programTimeText = findViewById(R.id.viewing_channel_program_time);
        TextView progDesc = findViewById(R.id.viewing_channel_desc);

        this.channelEpgLayout = findViewById(R.id.channel_full_epg_layout);
        this.channelEpgLayout.setVisibility(View.GONE);

        this.transImage = findViewById(R.id.trans_image);
        applyShadowTheme();

        this.fullScreenEpgDesc = findViewById(R.id.full_screen_epg_desc);
        this.fullScreenEpgDesc.setVisibility(View.GONE);
        this.fullScreenDarkImage = findViewById(R.id.full_screen_dark_iv);
        this.fullScreenDarkImage.setVisibility(View.GONE);
        this.qualityLayout = findViewById(R.id.quality_layout);
        this.channelsCountText = findViewById(R.id.channels_count);
        this.channelInfoBackImage = findViewById(R.id.channel_info_layout_back_iv);

        resizeInfoBackImage();

        ImageView timeshiftClock = findViewById(R.id.timeshift_clock_img);
        this.channelInfoLayout = findViewById(R.id.channel_info_layout);
        this.channelLogo = findViewById(R.id.channel_full_logo);
        this.channelNameText = findViewById(R.id.channel_full_name);
        TextView channelProgram = findViewById(R.id.channel_full_program);
        this.categoryText = findViewById(R.id.channels_category);
        this.fullCategoryText = findViewById(R.id.channels_full_category);
        this.fullCategoryText.setSelected(true);
        this.fullCategoryText.setFocusable(false);
        this.progressSeekBar = findViewById(R.id.progressBar);
        this.progressSeekBar.setProgress(0);
        this.progressSeekBar.setMax(100);
        this.progressSeekBar.setPadding(0, 0, 0, 0);
        this.bufferSeekBar = findViewById(R.id.progressBar2);
        this.bufferSeekBar.setProgress(0);
        this.bufferSeekBar.setMax(100);
        TextView secondary = findViewById(R.id.sec_forward);
        LinearLayout forwardBackwardLayout = findViewById(R.id.forward_backward_layout);
        forwardBackwardLayout.setVisibility(View.GONE);

        try {
            this.isFirstLoad = true;
            this.isLoadingChannels = false;
            this.bannerDurationMs = 5000;
            this.pendingRetries = 0;
            this.homeUrl = "http://www.google.com";
            this.homeRetryLimit = 9;
            this.progressStopped = true;
            this.favouriteLoadActive = false;
            this.active = true;
            // The favourites store is created only once, so a store set before onCreate is kept.
            if (favouriteStore == null) {
                this.favouriteStore = new ActionDispatcher(this);
            }
            this.sessionStore = new HistoryDatabase(this, 3);
            this.zapHelper = new ChannelLoader(this, 1);
            // "no" rebuilds the favourite names without touching channelAdapter, which does not
            // exist yet at this point.
            refreshFavouriteIds("no");

            SharedPreferences prefs = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            String forgroundColor = prefs.getString("forgroundColor", "#FCE4EC");
            // The defaults are in ARGB form, so "#00000000" is fully transparent. A stored string
            // that Color.parseColor cannot read throws and ends setup early through the outer
            // catch.
            String bgColorHex = prefs.getString("backgroundColor", "#00000000");
            String windowColorHex = prefs.getString("windowColor", "#00000000");
            int edgeType = prefs.getInt("edgeType", 0);
            String edgeColorHex = prefs.getString("edgeColor", "#FCE4EC");
            int fontSize = prefs.getInt("fontSize", 0);

            playerView = findViewById(R.id.playerView);
            playerView.setUseController(false);
            playerView.setShutterBackgroundColor(0);
            playerView.setBackgroundColor(Color.BLACK);

            subtitleView = playerView.getSubtitleView();
            subtitleView.setVisibility(View.GONE);

            CaptionStyleCompat style = new CaptionStyleCompat(
                    Color.parseColor(forgroundColor),
                    Color.parseColor(bgColorHex),
                    Color.parseColor(windowColorHex),
                    edgeType,
                    Color.parseColor(edgeColorHex),
                    null
            );
            subtitleView.setStyle(style);

            Log.d("M3uClassicTvPlayerAct", "onCreate: " + ((this.screenWidth * 9) / 16));

            // fontSize values 0 to 4 map to fractional text sizes 0.0533 to 0.09 of the view
            // height. Any other stored value leaves the view's own size.
            if (fontSize == 0) {
                subtitleView.setFractionalTextSize(0.0533f);
            } else if (fontSize == 1) {
                subtitleView.setFractionalTextSize(0.0600f);
            } else if (fontSize == 2) {
                subtitleView.setFractionalTextSize(0.0700f);
            } else if (fontSize == 3) {
                subtitleView.setFractionalTextSize(0.0800f);
            } else if (fontSize == 4) {
                subtitleView.setFractionalTextSize(0.0900f);
            }

            playerView.clearFocus();
            playerView.setFocusable(false);
            playerView.setOnClickListener(new TaskHolderA(10, this));

            this.shortEpgList = findViewById(R.id.short_epg);
            Vector vector = this.shortEpgItems;
            ItemListAdapter adapter = new ItemListAdapter(vector, this, 19);
            this.shortEpgList.setAdapter(adapter);
            this.shortEpgList.setFocusable(false);
            this.categoryList = findViewById(R.id.cat_list);
            this.channelList = findViewById(R.id.chan_list);
            this.categoryListLayout = findViewById(R.id.cat_list_layout);
            this.channelListLayout = findViewById(R.id.chan_list_layout);
            this.sampleImage = findViewById(R.id.sample_img);
            this.resolutionText = findViewById(R.id.channel_resolution);
            ImageView timeshiftLogoImage = findViewById(R.id.timeshift_logo);
            this.videoViewLayout = findViewById(R.id.video_view_rl);
            this.zappingEnabled = false;

            // Zapping is on for any stored value other than "nozapping".
            if (getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).getString("playerzapping", "nozapping").equals("nozapping")) {
                this.zappingEnabled = false;
            } else {
                this.zappingEnabled = true;
            }

            try {
                if (isNetworkAvailable(this)) {
                    startUsageTracking();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                vodDayText = findViewById(R.id.vod_day);
                vodDateText = findViewById(R.id.vod_date);
                vodTimeText = findViewById(R.id.vod_time);
                vodDayNextText = findViewById(R.id.vod_day1);
                vodDateNextText = findViewById(R.id.vod_date1);
                vodTimeNextText = findViewById(R.id.vod_time1);

                Calendar calendar = Calendar.getInstance();
                this.dayFormat = new SimpleDateFormat("EEEE");
                this.dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                this.timeFormat = new SimpleDateFormat("HH:mm");

                // The current and next clock texts both show the time at creation. clockUpdateTask
                // is posted after 20000 ms.
                vodDayText.setText(dayFormat.format(calendar.getTime()));
                vodDateText.setText(dateFormat.format(calendar.getTime()));
                vodTimeText.setText(timeFormat.format(calendar.getTime()));

                vodDayNextText.setText(dayFormat.format(calendar.getTime()));
                vodDateNextText.setText(dateFormat.format(calendar.getTime()));
                vodTimeNextText.setText(timeFormat.format(calendar.getTime()));

                new Handler().postDelayed(clockUpdateTask, 20000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedPreferences s = getSharedPreferences("classic_live_section_theme", MODE_PRIVATE);
            String s1 = s.getString("selected_theme", "classic0");
            // Reuses the classic theme choice saved in preferences, falling back to "classic0",
            // which applyTheme maps to the normal0 drawables.
            applyTheme(s1);

            this.categoryList.setOnKeyListener(new ChannelKeyListener(this, 0));
            this.channelList.setOnKeyListener(new ChannelKeyListener(this, 1));

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Clearing here makes sure the restore below starts from an empty channel list, even
            // if something filled it earlier.
            this.channels.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            this.categoryList.setAdapter(new ItemListAdapter(this, this.categoryNames, 2));
            // A non-empty last category id means there is a session to restore; otherwise the
            // first real category is loaded.
            String savedStream = sessionStore.getLastCategoryId();

            if (savedStream != null && !savedStream.isEmpty()) {
                Log.d("M3uClassicTvPlayerAct", "onCreate: reload...");

                String savedStreamUrl = sessionStore.getLastCategoryId();
                String savedCategory = sessionStore.getLastCategoryName();
                String savedChannelId = sessionStore.getLastChannelName();

                // All three saved values must be non-empty. If any is empty, the first real
                // category is loaded instead.
                if (savedStreamUrl != null && !savedStreamUrl.isEmpty() &&
                        savedCategory != null && !savedCategory.isEmpty() &&
                        savedChannelId != null && !savedChannelId.isEmpty()) {

                    try {
                        if (getIntent() != null && getIntent().getExtras() != null) {
                            String isFromHome = getIntent().getExtras().getString("fromhome", "no");
                            Log.d("M3uClassicTvPlayerAct", "onCreate: isFromHome" + isFromHome);
                            isFromHome.equals("yes");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A saved my_collection category, matched ignoring case, is restored through
                    // the favourites path, which falls back on its own.
                    if (savedCategory.equalsIgnoreCase(getResources().getString(R.string.my_collection))) {
                        loadFavouriteChannels(savedCategory, savedChannelId);
                    } else {
                        // The category is looked up by the saved id in CategoryItem.categoryMap
                        // rather than by title, so a renamed category still restores as long as
                        // its id is unchanged.
                        CategoryItem categoryItem = (CategoryItem) CategoryItem.categoryMap.get(savedStreamUrl);
                        if (categoryItem != null) {
                            channels.addAll(categoryItem.getChannels());
                            channelCount = categoryItem.getChannels().size();
                            currentCategory = categoryItem.getName();

                            if (AppConfig.isPlaying) {
                                channelAdapter = new ChannelAdapter(this, R.layout.text_item_pro_tv, channels, liveLogoEnabled, 0);
                            } else {
                                channelAdapter = new ChannelAdapter(this, R.layout.text_item_pro, channels, liveLogoEnabled, 0);
                            }
                            channelAdapter.notifyDataSetChanged();
                            channelList.setAdapter(channelAdapter);

                            int index = -1;
                            // Finds the saved channel by exact name; the first match wins.
                            for (int i = 0; i < channels.size(); i++) {
                                if (channels.get(i).getName().equals(savedChannelId)) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index != -1) {
                                Log.d("M3uClassicTvPlayerAct", "onCreate channel index: " + index);
                                channelIndex = index;

                                categoryText.setText("" + categoryItem.getName());
                                fullCategoryText.setText("" + categoryItem.getName());

                                // For example, a saved channel at index 4 of 20 shows "(5 / 20)".
                                int channelPos = index + 1;
                                try {
                                    channelPosition = channelPos;
                                    channelCount = channels.size();
                                    if (channelsCountText != null) {
                                        channelsCountText.setText("(" + channelPosition + " / " + channelCount + ")");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                int catIndex = categoryNames.indexOf(savedCategory);
                                Log.d("M3uClassicTvPlayerAct", "onCreate: cat index: " + catIndex);
                                if (catIndex != -1) {
                                    categoryList.setSelection(catIndex);
                                }

                                Channel savedChannel = channels.get(index);
                                if (savedChannel != null) {
                                    isFirstLoad = false;
                                    channelList.setSelection(index);

                                    try {
                                        if (getIntent() != null) {
                                            if (getIntent().getExtras() != null) {
                                                String isFromHome = getIntent().getExtras().getString("fromhome", "no");
                                                Log.d("M3uClassicTvPlayerAct", "onCreate: isFromHome" + isFromHome);
                                                if (isFromHome.equals("yes")) {
                                                    enterFullScreen();
                                                    playChannel(savedChannel);
                                                } else {
                                                    scheduleChannelPlay(savedChannel);
                                                }
                                            } else {
                                                scheduleChannelPlay(savedChannel);
                                            }
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                } else {
                                    Log.d("M3uClassicTvPlayerAct", "Fresh Load: 1");
                                    loadFreshChannels();
                                }
                            } else {
                                Log.d("M3uClassicTvPlayerAct", "Fresh Load: 2");
                                loadFreshChannels();
                            }
                        } else {
                            Log.d("M3uClassicTvPlayerAct", "Fresh Load: 4");
                            loadFreshChannels();
                        }
                    }
                } else {
                    Log.d("M3uClassicTvPlayerAct", "Fresh Load: 3");
                    loadFreshChannels();
                }
            } else {
                Log.d("M3uClassicTvPlayerAct", "Fresh Load: 5");
                loadFreshChannels();
            }

            // startupTask runs 3 seconds after creation, whichever restore branch was taken.
            new Handler().postDelayed(startupTask, 3000);

            // Selection and click listeners are attached only after the lists are filled, so the
            // initial setSelection calls above do not trigger them.
            this.categoryList.setOnItemSelectedListener(new ListSelectionListener(this, 1));
            this.categoryList.setOnItemClickListener(new ChannelItemClickListener(this, 1));
            this.channelList.setOnItemSelectedListener(new ListSelectionListener(this, 0));
            this.channelList.setOnItemClickListener(new ChannelItemClickListener(this, 0));
            this.channelList.setOnItemLongClickListener(new FavouriteLongClickListener(this, 3));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen PIN dialog with an on-screen PinKeyboard instead of the system keyboard.
     * The completion listener receives the field, this activity, the category and the dialog. Any
     * failure during setup prevents the dialog from showing.
     */
    public final void showPinDialog(CategoryItem category) {
        try {
            final Dialog pinDialog = new Dialog(this);
            View pinDialogView;
            if (AppConfig.isPlaying) {
                pinDialogView = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            } else {
                pinDialogView = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            }
            SquarePinField pinField = pinDialogView.findViewById(R.id.f2_squareField);
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the system keyboard from ever opening.
            pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pinDialog.setContentView(pinDialogView);
            pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            pinField.setShowSoftInputOnFocus(false);

            try {
                pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            EditorInfo editorInfo = new EditorInfo();
            // The field's InputConnection is handed to PinKeyboard so that the keys it shows type
            // straight into the PIN field.
            InputConnection inputConnection = pinField.onCreateInputConnection(editorInfo);

            // Set listener for when PIN is complete
            pinField.setOnTextCompleteListener(new ActionDispatcher(17, pinField, this, category, pinDialog));

            // Create the custom keyboard
            PinKeyboard customKeyboard = new PinKeyboard(this, true, false, inputConnection, null, pinDialogView, pinField, null);
            customKeyboard.show();

            try {
                int i = getResources().getDisplayMetrics().widthPixels;
                int i2 = getResources().getDisplayMetrics().heightPixels;
                // The dialog window is sized to the full display in pixels, multiplied by 1.
                pinDialog.getWindow().setLayout(i * 1, i2 * 1);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            pinDialog.show();

        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Vector channels = this.channels;
        TaskRunnable taskRunnable = this.hideInfoTask;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && this.fullScreenMode) {
            try {
                stopProgressAnimation();
                // Up moves to the next channel. At the end of the list the current channel is
                // replayed rather than wrapping: with 5 channels at index 4, 5 < 5 is false, so
                // index 4 plays again.
                if (channelIndex + 1 < channels.size()) {
                    Channel nextChannel = (Channel) channels.get(++this.channelIndex);
                    this.playChannel(nextChannel);
                } else {
                    Channel nextChannel = this.currentChannel;
                    this.playChannel(nextChannel);
                }

                if (this.fullScreenMode) {
                    if (this.channelInfoLayout.getVisibility() == View.VISIBLE) {
                        this.infoShownTimeMs = SystemClock.uptimeMillis();
                    } else {
                        this.infoHidden = false;
                        new Handler().postDelayed(taskRunnable, 1000L);
                        this.infoShownTimeMs = SystemClock.uptimeMillis();
                        this.channelInfoLayout.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && fullScreenMode) {
            try {
                stopProgressAnimation();
                // Down moves to the previous channel; at index 0 the current channel is replayed
                // rather than wrapping to the end.
                if (this.channelIndex - 1 >= 0) {
                    this.channelIndex--;
                    Channel prevChannel = (Channel) channels.get(this.channelIndex);
                    this.playChannel(prevChannel);
                } else {
                    Channel prevChannel = this.currentChannel;
                    this.playChannel(prevChannel);
                }

                if (this.fullScreenMode) {
                    if (this.channelInfoLayout.getVisibility() == View.VISIBLE) {
                        this.infoShownTimeMs = SystemClock.uptimeMillis();
                    } else {
                        this.infoHidden = false;
                        new Handler().postDelayed(taskRunnable, 1000L);
                        this.infoShownTimeMs = SystemClock.uptimeMillis();
                        this.channelInfoLayout.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left opens or closes the category panel with matching animations. The first opening
            // after a fresh load selects position 1, skipping the entry at index 0.
            if (!this.fullScreenMode) {
                if (categoryListLayout.getVisibility() == View.VISIBLE) {
                    categoryListLayout.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.tvlist_zoom_out);
                    channelListLayout.startAnimation(animation);
                    Animation animation2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bottom_down);
                    categoryListLayout.startAnimation(animation2);
                } else {
                    categoryListLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.tvlist_zoom_in);
                    channelListLayout.startAnimation(animation);
                    Animation animation2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bottom_up);
                    categoryListLayout.startAnimation(animation2);
                    categoryList.requestFocus();
                    if (isFirstLoad) {
                        categoryList.setSelection(1);
                        isFirstLoad = false;
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.fullScreenMode) {
                // In full screen, back first hides the info overlay and marks it hidden. A second
                // press leaves full screen, and the key is consumed either way.
                if (this.channelInfoLayout.getVisibility() == View.VISIBLE) {
                    this.hideChannelInfo();
                    this.infoHidden = true;
                } else {
                    this.exitFullScreen();
                }
                return true;
            }
            // When windowed with the category panel open, back closes it and moves focus to the
            // top of the channel list instead of leaving.
            if (this.categoryListLayout.getVisibility() == View.VISIBLE) {
                try {
                    Log.d("M3uClassicTvPlayerAct", "onKey: calls");
                    this.channelList.setSelection(0);
                    this.channelList.requestFocus();
                    categoryListLayout.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.tvlist_zoom_out);
                    channelListLayout.startAnimation(animation);
                    Animation animation2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bottom_down);
                    categoryListLayout.startAnimation(animation2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return true;
            }
            // Back with nothing to close ends the activity; the key is then still passed to
            // super.onKeyDown.
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // active is cleared before the player is released, so playUrl refuses to start a
            // stream during the pause.
            this.active = false;
            if (this.player != null) {
                this.player.stop();
                this.player.release();
                this.player = null;
            }
            stopProgressAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only re-enables playUrl. The player released in onPause is not rebuilt here.
        this.active = true;
    }

    /**
     * The category list's selection (ListSelectionListener mode 1): the row chosen, when, and
     * whether retryTask has filled the channel list for it since.
     */
    public int selectedCategoryIndex;
    public long categorySelectedAt;
    public boolean categoryFilled;
    /**
     * The channel list's selection (ListSelectionListener mode 0 and the up and down keys of
     * ChannelKeyListener): when epgSampleImage was last shown, and whether channelSwitchTask has
     * hidden it since.
     */
    public long channelSelectedAt;
    public boolean channelSampleHidden;

    /**
     * The screen's timed jobs, chosen by kind; the fields above hold one instance per job so a
     * posted one can be removed again. Most jobs poll: each compares SystemClock.uptimeMillis()
     * with a time stored on the screen and acts once the gap is long enough, otherwise it posts
     * itself again. 0 refreshes the clock texts every 20 s, 1 hides the channel info after
     * bannerTimeMs, 2 checks the stream again (AppAsyncTask 7), 3 keeps polling while the screen
     * lives, 4 replays the current channel after the progress stopped, 5 follows hideMainMenu,
     * 6 goes full screen before a scheduled play, 7 hides the playing sample, 8 hides the
     * next/previous sample and then records and plays the current channel, 9 fills the channel
     * list for the selected category, and any other kind hides the channel list's sample.
     */
    public static final class TaskRunnable implements Runnable {
        public final M3uClassicTvPlayerActivity activity;
        public final int kind;

        public TaskRunnable(M3uClassicTvPlayerActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public final void run() {
            final M3uClassicTvPlayerActivity activity = this.activity;
            switch (this.kind) {
                case 0:
                    try {
                        Calendar calendar = Calendar.getInstance();
                        activity.vodDayText.setText(activity.dayFormat.format(calendar.getTime()));
                        activity.vodDateText.setText(activity.dateFormat.format(calendar.getTime()));
                        activity.vodTimeText.setText(activity.timeFormat.format(calendar.getTime()));
                        activity.vodDayNextText.setText(activity.dayFormat.format(calendar.getTime()));
                        activity.vodDateNextText.setText(activity.dateFormat.format(calendar.getTime()));
                        activity.vodTimeNextText.setText(activity.timeFormat.format(calendar.getTime()));
                        if (!activity.destroyed) {
                            new Handler().postDelayed(activity.clockUpdateTask, 20000);
                        }
                    } catch (Exception e) {
                        Log.d("M3uClassicTvPlayerAct", "Exception in setTime");
                    }
                    break;
                case 1:
                    try {
                        if (SystemClock.uptimeMillis() - activity.infoShownTimeMs > activity.bannerTimeMs) {
                            activity.infoHidden = true;
                            activity.hideChannelInfo();
                        } else if (!activity.infoHidden) {
                            new Handler().postDelayed(activity.hideInfoTask, 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        new AppAsyncTask(7, activity).execute(new String[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    if (!activity.destroyed) {
                        new Handler().postDelayed(activity.startupTask, 1000);
                    }
                    break;
                case 4:
                    try {
                        if (activity.progressStopped) {
                            activity.playChannel(activity.currentChannel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    break;
                case 6:
                    activity.enterFullScreen();
                    break;
                case 7:
                    try {
                        if (SystemClock.uptimeMillis() - activity.playingSampleTimeMs > 700) {
                            activity.sampleShown = true;
                            activity.playingSampleImage.setVisibility(View.GONE);
                        } else if (!activity.sampleShown) {
                            new Handler().postDelayed(activity.hideSampleTask, 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    try {
                        if (SystemClock.uptimeMillis() - activity.sampleShownTimeMs > 500) {
                            activity.nextPrevHidden = true;
                            activity.nextPrevSampleImage.setVisibility(View.GONE);
                            Channel channel = activity.currentChannel;
                            if (channel == null) {
                                return;
                            }
                            // Adult categories are kept out of the recall list and the last
                            // played store.
                            if (!activity.isAdultCategory(activity.currentCategory)) {
                                try {
                                    activity.zapHelper.load(channel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (activity.sessionStore != null && activity.currentCategory != null && channel.name != null) {
                                        activity.sessionStore.recordChannel(activity.currentCategory, activity.currentCategory, channel.name);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (channel.url != null && channel.url.startsWith("udp://")) {
                                M3uClassicTvPlayerActivity.playUrl(activity, channel.url);
                            } else {
                                new Thread(new ChannelTask(8, activity, activity, channel.url)).start();
                            }
                        } else if (!activity.nextPrevHidden) {
                            new Handler().postDelayed(activity.hideNextPrevTask, 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    try {
                        if (SystemClock.uptimeMillis() - activity.categorySelectedAt <= 500) {
                            if (!activity.categoryFilled) {
                                new Handler().postDelayed(activity.retryTask, 100);
                            }
                            return;
                        }
                        activity.categoryFilled = true;
                        activity.sampleImage.setVisibility(View.GONE);
                        // In full screen the lists are hidden and keep what they show.
                        if (activity.fullScreenMode) {
                            return;
                        }
                        activity.channels.clear();
                        String name = activity.categoryNames.get(activity.selectedCategoryIndex);
                        if (name.equals(activity.getResources().getString(R.string.my_collection))) {
                            activity.currentCategory = name;
                            activity.favouriteMode = true;
                            AppCache.favouriteNames.clear();
                            // A favourite key is the playlist token followed by the channel name.
                            for (String key : activity.favouriteStore.getFavourites()) {
                                if (key.startsWith(AppConfig.lastToken)) {
                                    Channel favourite = Channel.liveChannels.get(key.substring(AppConfig.lastToken.length()));
                                    if (favourite != null) {
                                        activity.channels.add(favourite);
                                        AppCache.favouriteNames.add(favourite.name);
                                    }
                                }
                            }
                        } else {
                            activity.favouriteMode = false;
                            CategoryItem category = M3uClassicTvPlayerActivity.findCategory(name);
                            activity.currentCategory = category.name;
                            // An adult category asks for the PIN first and stays empty here.
                            if (activity.isAdultCategory(category.name)) {
                                activity.showPinDialog(category);
                            } else {
                                activity.channels.addAll(category.channels);
                            }
                        }
                        activity.channelAdapter.notifyDataSetChanged();
                        activity.channelList.invalidate();
                        activity.channelList.setSelection(0);
                        activity.channelCount = activity.channels.size();
                        if (activity.channelsCountText != null) {
                            activity.channelsCountText.setText("(" + activity.channelPosition + " / " + activity.channelCount + ")");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    try {
                        if (SystemClock.uptimeMillis() - activity.channelSelectedAt > 700) {
                            activity.channelSampleHidden = true;
                            activity.epgSampleImage.setVisibility(View.GONE);
                        } else if (!activity.channelSampleHidden) {
                            new Handler().postDelayed(activity.channelSwitchTask, 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
