package com.syralix.appforcepro;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;
import app.core.Assertions;
import app.core.StalkerPlaylistStore;
import app.core.HistoryDatabase;
import app.core.TopIconClickListener;
import app.core.ChannelDatabase;
import app.core.ProgressCalculator;
import app.core.DeviceNetworkInfo;
import app.core.ChannelLoadTask;
import app.core.MapRegistry;
import app.core.AppConfig;
import app.core.CompatLock;
import app.core.DelayedTask;
import app.core.ItemRegistry;
import app.core.Channel2;
import app.core.ChannelHistory;
import app.core.ConnectivityReceiver;
import app.core.BaseActivity;
import app.core.UiVisibilityListener;
import app.core.ColorUtils2;
import app.core.ImageLoader;
import app.core.MainMenuController;
import app.core.CharBuffers;
import app.core.DetailCallback;
import app.core.SearchCallback;
import app.core.HomeListener;
import app.core.BufferPool;
import app.core.Language;

@SuppressLint({"SimpleDateFormat", "ShowToast"})
public class HomeActivity extends BaseActivity implements HomeListener, DetailCallback, SearchCallback, View.OnClickListener {

    public static boolean isPremiumUnlocked;
    public static HomeActivity instance;
    public static String decryptedValue;
    public ImageView brightnessIcon;
    public int pendingCount;
    public ImageView logoImage2;
    public ImageView backgroundImage;
    public VideoView introVideo;
    public ImageView accountInfoIcon;
    public RelativeLayout mainMenuLayout;
    public ImageView iconImage2;
    public HorizontalGridView bottomSettingsGrid;
    public ImageView focusImage;
    public ImageView appforce2Image;
    public boolean isFirstRun;
    public MainMenuController contentAdapter;
    public PackageInfo packageInfo;
    public HistoryDatabase dataHelper;
    public int apiMode;
    public String themeName;
    public int retryCount;
    public ImageView logoImage;
    public RelativeLayout topLayout;
    public boolean isTablet;
    public TextView percentageText;
    public String extraText;
    public Dialog alertDialog;
    public LinearLayout buttonLayout;
    public boolean configLoaded;
    public RelativeLayout loadingLayout;
    public RelativeLayout bottomLayout;
    public ImageView logoView;
    public TextView titleLabel;
    public TextView progressText;
    public int currentPage;
    public ProgressBar progressBar;
    public TextView expiryText;
    public TextView radioDayText;
    public LinearLayout extraLayout;
    public TextView dateText2;
    public Button extraButton;
    public TextView messageText;
    public Dialog loadingDialog;
    public SimpleDateFormat dayFormat;
    public boolean statusFlag;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public String portalUrl;
    public String portalUser;
    public DisplayMetrics displayMetrics;
    public RelativeLayout splashLayout;
    public RelativeLayout mainLayout;
    public Button actionButton2;
    public ImageView arrowLeft;
    public ImageView arrowRight;
    public final Vector channelList = new Vector<>();
    public String deviceKey = "";
    public String deviceId = "";
    public String deviceId2 = "";
    public String serialNumber = "";
    public String appKey = "";
    public String dateText = "";
    public boolean isActivated = false;
    public int retryCounter = 0;
    public String buildInfo = "";
    public final ConnectivityReceiver connectivityReceiver;
    public final DelayedTask delayedTask;
    public int focusIndex;
    public boolean destroyed;
    public String updateUrl;
    public final DelayedTask cancelListener;
    public String activationCode;

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        try {
            // Clear the image caches on start
            Glide glide = Glide.get(this);
            glide.getClass();

            char[] chars = CharBuffers.buffer;
            // The main-thread check throws inside this try. The catch below then swallows it, so
            // the ChannelLoadTask at the end of the block is never started. Any other failure in
            // the Glide clearing also skips the task.
            if (!(Looper.myLooper() == Looper.getMainLooper())) {
                throw new IllegalArgumentException("You must call this method on the main thread");
            }

            // The memory cache, bitmap pool and array pool are all emptied, so this start begins
            // with no cached images.
            glide.memoryCache.trimToSize(0L);

            glide.bitmapPool.clearMemory();

            BufferPool poolStrategy = glide.arrayPool;

            // The array pool is evicted while holding its own monitor, so no concurrent get or put
            // can interleave with the eviction.
            synchronized (poolStrategy) {

                poolStrategy.evictToSize(0);
            }

            // The task starts only if every cache-clearing step above succeeded.
            new ChannelLoadTask(this, 0).execute(new String[0]);

        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ProgressCalculator.init(this);

        SharedPreferences playbackPreferences = getSharedPreferences("Banner_Time_Pref", 0);
        // If the USE_GET flag is missing or false, apiMode is 1. Only a stored true gives 0.
        isFirstRun = playbackPreferences.getBoolean("USE_UTF_8_FORMAT", false);
        apiMode = playbackPreferences.getBoolean("USE_GET", false) ? 0 : 1;

        // The player API path is overridden only in mode 1. In mode 0, AppConfig keeps whatever
        // path it already holds.
        if (apiMode == 1) {
            AppConfig.playerApiPath = "/player_api.php";
        }

        isTablet = getResources().getBoolean(com.syralix.appforcepro.R.bool.isTablet);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        UiModeManager uiModeManager = (UiModeManager) getSystemService("uimode");
        int densityDpi = displayMetrics.densityDpi;
        AppConfig.isPlaying = false;

        // TV mode with one of the usual TV densities
        try {
            // Mode type 4 is the television UI mode. Only TV densities 213, 320 or 640 set the TV
            // flag. A TV at any other density falls through to the tablet or phone layouts.
            if ((uiModeManager.getCurrentModeType() == 4 && densityDpi == 213) ||
                    (uiModeManager.getCurrentModeType() == 4 && densityDpi == 320) ||
                    (uiModeManager.getCurrentModeType() == 4 && densityDpi == 640)) {
                AppConfig.isPlaying = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Feature 1 is the no-title feature. It must be requested before setContentView, or
        // Android throws.
        requestWindowFeature(1);

        SharedPreferences themePrefs = getSharedPreferences("PremiumThemePref", 0);
        this.themeName = themePrefs.getString("theme", "one");
        // A missing theme pref counts as "one". Any other stored value selects the theme-two
        // layouts, while phones get the same mobile layout in both themes.
        if (themeName.equals("one")) {
            if (AppConfig.isPlaying) {
                setContentView(com.syralix.appforcepro.R.layout.activity_my_newhome_tv);
            } else if (isTablet) {
                setContentView(com.syralix.appforcepro.R.layout.activity_my_newhome);
            } else {
                setContentView(com.syralix.appforcepro.R.layout.activity_my_newhome_mobile);
            }

        } else {
            //Theme2
            if (AppConfig.isPlaying) {
                setContentView(com.syralix.appforcepro.R.layout.activity_my_newhome_tv2);
            } else if (isTablet) {
                setContentView(com.syralix.appforcepro.R.layout.activity_my_newhome2);
            } else {
                setContentView(com.syralix.appforcepro.R.layout.activity_my_newhome_mobile);
            }

        }

        // These lookups are outside any try. Every layout chosen above must contain these ids, or
        // onCreate fails here.
        mainLayout = ((RelativeLayout) findViewById(R.id.video_dismiss_info_layout));
        mainLayout.setVisibility(View.GONE);
        introVideo = (VideoView) findViewById(R.id.f2_video_view);
        introVideo.setVisibility(View.VISIBLE);

        this.configLoaded = true;
        isPremiumUnlocked = false;
        this.currentPage = 0;
        // The static instance is published before the rest of the views are wired.
        instance = this;

        focusImage = (ImageView) findViewById(R.id.trans_image);
        initTransImage();

        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            contentAdapter = new MainMenuController(this, bottomSettingsGrid, this, this);
            contentAdapter.setup();

            TextView tvMenuMacAddress = (TextView) findViewById(R.id.menu_mac_text1);

            TextView tvMacUserName = (TextView) findViewById(R.id.menu_sn_text);

            appforce2Image = (ImageView) findViewById(R.id.appforce2_img);
            appforce2Image.setVisibility(View.GONE);

            contentAdapter.setInfoViews(tvMenuMacAddress, tvMacUserName);
        } catch (Exception e417) {
            e417.printStackTrace();
        }

        try {
            logoImage = (ImageView) findViewById(R.id.app_logo_1);
            topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            ImageLoader.with(this).load(com.syralix.appforcepro.R.drawable.f2_logo_white_main).into(logoImage);
            // The stored style comes from "ui1" or "ui2" depending on the theme, with 0 when
            // unset. If anything in this block throws, the top bar is painted black instead.
            applyUiStyle(themePrefs.getInt(themeName.equals("one") ? "ui1" : "ui2", 0), false);
        } catch (Exception e) {
            View topView = topLayout;
            Object lock = CompatLock.LOCK;
            topView.setBackgroundColor(ColorUtils2.getColor(this, com.syralix.appforcepro.R.color.colorBlack));
            e.printStackTrace();
        }

        try {
            decryptedValue = decryptAes("KWnCIq_VEDdUNNVnKL6Meq==", "YOUR_AES_KEY_16B".getBytes());
        } catch (Exception e418) {
            e418.printStackTrace();
        }

        try {
            // If serial lookup fails, deviceKey, AppConfig.region and serialNumber keep their
            // previous values ("" on a fresh instance).
            deviceKey = Assertions.getDeviceSerials(this)[0];
            AppConfig.region = deviceKey;
            this.serialNumber = deviceKey;
        } catch (Exception e425) {
            e425.printStackTrace();
        }

        try {
            String[] macAddresses = DeviceNetworkInfo.getMacAddresses(this);
            deviceId = macAddresses.length > 1 ? macAddresses[0] : macAddresses[0];
            // deviceId2 mirrors deviceId. If no MAC address can be read, the indexing throws and
            // both keep their previous values.
            deviceId2 = deviceId;
        } catch (Exception e426) {
            e426.printStackTrace();
        }


        TextView tvMacAddress = (TextView) findViewById(R.id.mac_id);
        TextView tvMacUser = (TextView) findViewById(R.id.serial_number);
        // Colons become spaces for display only. The stored ids keep their colons.
        tvMacAddress.setText("ID   " + deviceId2.replace(":", " "));
        tvMacUser.setText("SN " + serialNumber.replace(":", " "));

        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppConfig.appVersion = packageInfo.versionName;
        } catch (Exception e427) {
            e427.printStackTrace();
        }

        try {
            // With versionName "3.1", SDK 30 and model "X", this gives "3.1_30_fpro_X".
            this.buildInfo = AppConfig.appVersion + "_" + Build.VERSION.SDK_INT + "_fpro_" + Build.MODEL;
        } catch (Exception e428) {
            e428.printStackTrace();
        }

        try {
            Calendar calendar = Calendar.getInstance();
            // These two formats use English digits and separators. For example, 9:05 becomes "09 :
            // 05".
            DateFormat dateFormat = new SimpleDateFormat("HH : mm", Locale.ENGLISH);
            DateFormat dateFormat2 = new SimpleDateFormat("dd - MM - yyyy", Locale.ENGLISH);
            this.appKey = dateFormat.format(calendar.getTime());
            this.dateText = dateFormat2.format(calendar.getTime());
        } catch (Exception e455) {
            e455.printStackTrace();
        }

        try {
            this.dateText2 = (TextView) findViewById(R.id.radio_date);
            radioDayText = (TextView) findViewById(R.id.radio_day);
            messageText = (TextView) findViewById(R.id.radio_time);
            Calendar calendar2 = Calendar.getInstance();
            // No Locale is passed here, so day and month names follow the device's default
            // language.
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            radioDayText.setText(dayFormat.format(calendar2.getTime()));
            this.dateText2.setText(dateFormat.format(calendar2.getTime()));
            this.messageText.setText(timeFormat.format(calendar2.getTime()));
            // cancelListener runs once, 20 seconds later, on the looper of the thread running
            // onCreate.
            new Handler().postDelayed(cancelListener, 20000L);
        } catch (Exception e456) {
            e456.printStackTrace();
        }

        try {
            initHomeViews();

            migratePremiumStyle();

            setupStartupState();

            // The package name is published only if the package lookup above succeeded.
            if (packageInfo != null) {
                try {
                    ItemRegistry.packageName = packageInfo.packageName;
                } catch (Exception ignored) {
                }
            }


            if (contentAdapter != null) {
                contentAdapter.refresh();
            }

        } catch (Exception e457) {
            e457.printStackTrace();
        }

        dataHelper = new HistoryDatabase(this, 2);
        // If no portal password is stored, the PIN defaults to "0000".
        AppConfig.pinCode = getSharedPreferences("Preferences", 0).getString("portalpass", "0000");
        isTablet = getResources().getBoolean(com.syralix.appforcepro.R.bool.isTablet);

        // Tablets go fullscreen and hide the action bar and system UI. Other devices go fullscreen
        // and also keep the screen on.
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            hideSystemUi(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        AppConfig.cacheDir = "none";
        this.retryCounter = 0;
        isActivated = false;
        // These registries are static and outlive the activity. Resetting them here keeps data
        // from an earlier instance in the same process out of this one.
        AppConfig.selectedId = -1;
        this.destroyed = false;
        this.retryCount = 0;
        this.pendingCount = 0;

        ItemRegistry.categories.clear();
        ItemRegistry.channels.clear();
        ItemRegistry.favorites.clear();

        MapRegistry.entries.clear();
        MapRegistry.lookup.clear();

        Channel2.clearCache();

        splashLayout = ((RelativeLayout) findViewById(R.id.trail_info_layout));
        splashLayout.setVisibility(View.GONE);

        actionButton2 = ((Button) findViewById(R.id.berlang_button));

        WindowManager windowManager = (WindowManager) getSystemService("window");
        windowManager.getDefaultDisplay().getHeight();
        windowManager.getDefaultDisplay().getWidth();

        buttonLayout = ((LinearLayout) findViewById(R.id.network_search));
        buttonLayout.setVisibility(View.GONE);

        try {
            arrowLeft = ((ImageView) findViewById(R.id.connection_icon));
            arrowRight = ((ImageView) findViewById(R.id.notification_iv));
            brightnessIcon = ((ImageView) findViewById(R.id.brightness_icon));
            logoImage2 = ((ImageView) findViewById(R.id.quick_set));
            backgroundImage = ((ImageView) findViewById(R.id.refresh_icon));
            accountInfoIcon = ((ImageView) findViewById(R.id.account_info_icon));
            iconImage2 = ((ImageView) findViewById(R.id.theme_info_icon));

            setupTopIcons();

            // On phones (neither TV nor tablet) the top icons are hidden, but their focus targets
            // and click listeners are still set below.
            if (!AppConfig.isPlaying && !isTablet) {
                arrowLeft.setVisibility(View.GONE);
                arrowRight.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                logoImage2.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.GONE);
                accountInfoIcon.setVisibility(View.GONE);
                iconImage2.setVisibility(View.GONE);
            }

            // D-pad down from any top icon leads into the module list in theme one, and to the TV
            // tile in theme two.
            if (themeName.equals("one")) {

                arrowLeft.setNextFocusDownId(R.id.module_list_view);
                arrowRight.setNextFocusDownId(R.id.module_list_view);
                brightnessIcon.setNextFocusDownId(R.id.module_list_view);
                logoImage2.setNextFocusDownId(R.id.module_list_view);
                backgroundImage.setNextFocusDownId(R.id.module_list_view);
                accountInfoIcon.setNextFocusDownId(R.id.module_list_view);

                iconImage2.setNextFocusDownId(R.id.module_list_view);

            } else {

                arrowLeft.setNextFocusDownId(R.id.tv_layout);
                arrowRight.setNextFocusDownId(R.id.tv_layout);
                brightnessIcon.setNextFocusDownId(R.id.tv_layout);
                logoImage2.setNextFocusDownId(R.id.tv_layout);
                backgroundImage.setNextFocusDownId(R.id.tv_layout);
                accountInfoIcon.setNextFocusDownId(R.id.tv_layout);

                iconImage2.setNextFocusDownId(R.id.tv_layout);
            }

            // The index 0 to 6 is how the shared listener tells the seven top icons apart.
            arrowLeft.setOnClickListener(new TopIconClickListener(this, 0));
            arrowRight.setOnClickListener(new TopIconClickListener(this, 1));
            brightnessIcon.setOnClickListener(new TopIconClickListener(this, 2));
            logoImage2.setOnClickListener(new TopIconClickListener(this, 3));
            backgroundImage.setOnClickListener(new TopIconClickListener(this, 4));
            accountInfoIcon.setOnClickListener(new TopIconClickListener(this, 5));
            iconImage2.setOnClickListener(new TopIconClickListener(this, 6));
        } catch (Exception e46) {
            e46.printStackTrace();
        }

        bottomLayout = ((RelativeLayout) findViewById(R.id.update_rl));
        logoView = ((ImageView) findViewById(R.id.update_iv));
        titleLabel = ((TextView) findViewById(R.id.update_text_tv));
        progressText = ((TextView) findViewById(R.id.progress_txt));
        progressBar = ((ProgressBar) findViewById(R.id.checking_update_pb));
        expiryText = ((TextView) findViewById(R.id.update_version_info));
        bottomLayout.setVisibility(View.GONE);

        loadingLayout = ((RelativeLayout) findViewById(R.id.slow_con_info_layout));
        loadingLayout.setVisibility(View.GONE);

        percentageText = (TextView) findViewById(R.id.connecting_percentage);
        percentageText.setText("0%");

        try {
            ChannelHistory channelHistory = new ChannelHistory(this);
            String str = AppConfig.serverAddress;
            channelHistory.load();
        } catch (Exception e47) {
            e47.printStackTrace();
        }

        initLoadingViews();

        // delayedTask runs once, half a second after start.
        new Handler().postDelayed(delayedTask, 500L);
        StalkerPlaylistStore.init(this);
        ChannelDatabase.init(this);

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this, 6));

        try {
            SharedPreferences prefs = getSharedPreferences("Preferences", 0);
            // This is a one-time step per install. When the marker is not "good", the retry time
            // is set to 9999 and the marker is then written. Both writes use commit, so they are
            // on disk before continuing. If the process dies between them, the marker is still
            // unset and the step runs again.
            if (!prefs.getString("f2_pref_name_800499", "").equalsIgnoreCase("good")) {
                SharedPreferences playbackPrefs = getSharedPreferences("Banner_Time_Pref", 0);
                SharedPreferences.Editor playbackEditor = playbackPrefs.edit();
                playbackEditor.putInt("Retry_Time_Pref_IN_SEC", 9999);
                playbackEditor.commit();
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("f2_pref_name_800499", "good");
                prefsEditor.commit();
            }
        } catch (Exception e48) {
            e48.printStackTrace();
        }

        try {
            SharedPreferences securePrefs = getSharedPreferences("Preferences801", 0);
            // The request is sent on every onCreate while this marker is not "good". This class
            // never writes the marker itself.
            if (!securePrefs.getString("setM3uLinkCodes2", "").equalsIgnoreCase("good")) {
                sendBaseDetailsRequest();
            }
        } catch (Exception e48) {
            e48.printStackTrace();
        }

        setupConnectivityChecks();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver gets Wi-Fi state and connectivity changes. Each registration needs a
        // matching unregisterReceiver before the activity is destroyed, or Android reports a
        // leaked receiver.
        registerReceiver(connectivityReceiver, intentFilter);


        if (themeName.equals("one")) {

            setupModuleMenu();


        } else {
            try {

                LinearLayout tvView = (LinearLayout) findViewById(R.id.tv_layout);
                LinearLayout moviesLayout = (LinearLayout) findViewById(R.id.movies_layout);
                LinearLayout seriesLayout = (LinearLayout) findViewById(R.id.series_layout);
                LinearLayout radioLayout = (LinearLayout) findViewById(R.id.radio_layout);
                LinearLayout catchupLayout = (LinearLayout) findViewById(R.id.catchup_layout);

                tvView.setOnClickListener(this);
                moviesLayout.setOnClickListener(this);
                seriesLayout.setOnClickListener(this);
                radioLayout.setOnClickListener(this);
                catchupLayout.setOnClickListener(this);

                // Theme two's tiles get explicit D-pad routes. Left from movies goes to series and
                // right from series goes back to movies. Radio and catchup pair the same way, and
                // the TV tile sits between movies (left) and series (right).
                moviesLayout.setNextFocusLeftId(R.id.series_layout);
                radioLayout.setNextFocusLeftId(R.id.catchup_layout);

                seriesLayout.setNextFocusRightId(R.id.movies_layout);
                catchupLayout.setNextFocusRightId(R.id.radio_layout);

                // Up from the top row of tiles always lands on the first top icon.
                tvView.setNextFocusUpId(R.id.connection_icon);
                moviesLayout.setNextFocusUpId(R.id.connection_icon);
                seriesLayout.setNextFocusUpId(R.id.connection_icon);

                tvView.setNextFocusLeftId(R.id.movies_layout);
                tvView.setNextFocusRightId(R.id.series_layout);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // Key code 4 is Back. It is consumed here in both branches. It reaches the default
        // handling only if something inside the try throws.
        if (keyCode == 4) {

            try {

                // While the intro video is showing, Back closes any open WebViewActivity and
                // clears the video and loading overlays instead of navigating the menu.
                if (introVideo.getVisibility() == View.VISIBLE) {

                    Activity webActivity = WebViewActivity.currentActivity;
                    if (webActivity != null) {
                        webActivity.finish();
                    }

                    hideVideoLayer();
                    loadingLayout.setVisibility(View.GONE);
                    findViewById(com.syralix.appforcepro.R.id.connecting_indicator).setVisibility(View.GONE);

                    return true;
                }

                if (contentAdapter != null) {
                    contentAdapter.handleBack();
                }
                return true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


    // This fills the shared channelList with languages, each with a display name and a code. The
    // list is cleared first, so calling it again does not duplicate entries. The add order is the
    // order shown to the user.
    public final void loadLanguages() {

        Vector vector = channelList;
        try {
            vector.clear();

            vector.add(new Language("English", "en"));
            vector.add(new Language("Deutsch", "de"));

            vector.add(new Language("Türkçe", "tr"));
            vector.add(new Language("Nederlands", "nl"));
            vector.add(new Language("Português", "pt"));
            vector.add(new Language("Italiano", "it"));
            vector.add(new Language("Arabic (عربى)", "ar"));


            vector.add(new Language("EX-YU (Balkan)", "hr"));
            vector.add(new Language("Spanish", "es"));
            vector.add(new Language("Polska", "pl"));
            vector.add(new Language("Français", "fr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
