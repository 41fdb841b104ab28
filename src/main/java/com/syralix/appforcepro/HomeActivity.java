package com.syralix.appforcepro;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.poovam.pinedittextfield.SquarePinField;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvSeriesActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import app.core.ActionDispatcher;
import app.core.TaskArgs;
import app.core.ActivityListener;
import app.core.AjaxLoaderConfig;
import app.core.ApiConfig;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.AsyncLoadTask;
import app.core.AsyncWorker;
import app.core.BackKeyListener;
import androidx.fragment.app.FragmentActivity;
import app.core.BaseRequest;
import app.core.CatchupDbHelper;
import app.core.Category2;
import app.core.CategoryCallback;
import app.core.CategoryEntry;
import app.core.ChannelEntry;
import app.core.NameRegistry;
import app.core.CategoryInfo;
import app.core.CategoryItem;
import app.core.Channel;
import app.core.Channel2;
import app.core.ChannelDatabase;
import app.core.ChannelGroup;
import app.core.ChannelHistory;
import app.core.ChannelLoadTask;
import app.core.ChannelState;
import androidx.core.content.ContextCompat;
import app.core.ConnectivityReceiver;
import app.core.Crypto;
import app.core.DetailCallback;
import app.core.DeviceNetworkInfo;
import app.core.DialogDismissListener;
import app.core.DismissListener;
import app.core.EulaListener;
import app.core.HistoryDatabase;
import app.core.HistoryDialogListener;
import app.core.HomeActivityTask;
import app.core.DialogButtonListener2;
import app.core.LoadTask;
import app.core.LogoTargetHandler;
import app.core.HomeArgs;
import app.core.HomeBackgroundTarget;
import app.core.HomeCallback;
import app.core.HomeClickListener;
import app.core.HomeResponseHandler;
import app.core.ItemRegistry;
import app.core.LanguageItem;
import app.core.ListHolder;
import app.core.MainMenuController;
import app.core.MapRegistry;
import app.core.ModuleAdapter;
import app.core.MovieItem;
import app.core.MultiListener;
import app.core.PlaylistRepository;
import app.core.PinKeyboard;
import app.core.Playlist;
import app.core.Playlist2;
import app.core.PlaylistLoader;
import app.core.PlaylistRequest2;
import app.core.ServerList;
import app.core.PortalCredentials;
import app.core.PortalDatabaseHelper;
import app.core.PortalInfoListener;
import app.core.PortalRepository;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import androidx.recyclerview.widget.RecyclerView;
import app.core.ReloadClickListener;
import app.core.RequestCallback;
import app.core.ResponseDispatcher;
import app.core.SearchCallback;
import app.core.ServerDatabase;
import app.core.StreamCallback;
import app.core.TopIconClickListener;
import app.core.UiVisibilityListener;
import app.core.ServerDatabase2;
import app.core.UrlRequest;
import app.core.VideoErrorListener;
import app.core.VodItem2;
import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.TimeoutError;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import app.core.ApiClient;
import com.google.android.exoplayer2.util.Assertions;
import app.core.LogUtil;

/**
 * Silences lint's warning about the SimpleDateFormat patterns built without a locale in onCreate,
 * and its ShowToast check.
 */
@SuppressLint({"SimpleDateFormat", "ShowToast"})
public class HomeActivity extends FragmentActivity implements DetailCallback, SearchCallback, View.OnClickListener {
    // Gate read by onModuleSelected and openPlayerOrShowError. handleLoginResult sets it after a
    // successful login whose selectedId isn't 2, and onCreate and onLoginFailed clear it. Being
    // static, it outlives a single activity instance.
    public static boolean isPremiumUnlocked;
    // Static handle to the last HomeActivity whose onCreate ran.
    public static HomeActivity instance;
    // Signature prefix and xorDecrypt key, decrypted once in onCreate. When that decryption
    // throws, the field keeps its earlier value, which is null on a first start, and
    // buildSignature then appends the text "null".
    public static String decryptedValue;

    public RelativeLayout mainLayout;
    public RelativeLayout mainMenuLayout;
    // Slow-connection overlay; playIntroVideo, refreshContent and the back key hide it.
    public RelativeLayout loadingLayout;
    // Trial banner, made visible by showBerlangTimeLeft.
    public RelativeLayout splashLayout;
    public RelativeLayout bottomLayout;
    public RelativeLayout adLayout;
    public LinearLayout buttonLayout;
    public LinearLayout bottomLayout2;

    public ProgressBar progressBar;

    // Shows the clock text in "HH:mm", set in onCreate.
    public TextView messageText;
    public TextView titleLabel;
    public TextView progressText;
    public TextView percentageText;
    public TextView dateText2;
    public TextView radioDayText;
    public TextView expiryText;

    // Refresh button of the current subscription dialog, reassigned each time showBerlangDialog
    // runs.
    public Button actionButton;
    // Button of the trial banner; showBerlangTimeLeft routes its focus to the module list.
    public Button actionButton2;

    public HorizontalGridView menuGrid;

    // Target of the brand logo loaded by loadLogos.
    public ImageView appLogoView;
    public ImageView logoView;
    public ImageView backgroundImage;
    public ImageView iconImage2;
    public ImageView logoImage2;
    // View whose background color shows the selected focus shadow; cycleShadowTheme and
    // loadThemeImages paint it.
    public ImageView focusImage;
    public ImageView accountInfoIcon;
    public ImageView brightnessIcon;
    // Holds the top-bar connection icon, which updateNetworkIcon sets.
    public ImageView arrowLeft;
    // Holds the top-bar notification icon, loaded by loadNotificationIcon.
    public ImageView arrowRight;
    public ImageView appforce2Image;

    public Dialog loadingDialog;
    public Dialog accountDialog;
    // Subscription dialog. dismissBerlangDialog closes it before showBerlangDialog builds a new
    // one, so this field never tracks more than one open dialog.
    public Dialog berlangDialog;

    // Filled in onCreate. Its versionName becomes AppConfig.appVersion and its packageName becomes
    // ItemRegistry.currentName.
    public PackageInfo packageInfo;
    public DisplayMetrics displayMetrics;

    // Date, time and day formats for the clock views, built in onCreate with the device's default
    // locale.
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dayFormat;

    // History store opened with code 2; loadLiveCategories reads the last category id and name
    // from it.
    public HistoryDatabase dataHelper;
    // Shared Volley queue, created by whichever request method needs it first. requestAccountData
    // and requestPortalSecondary build their own queues instead.
    public RequestQueue requestQueue;

    // Main menu controller, built in onCreate around the bottom settings grid. The activation
    // methods call its refresh after marking a source active.
    public MainMenuController contentAdapter;
    // Intro VideoView. In onKeyDown, its visibility decides whether back closes the intro or goes
    // to the menu controller.
    public VideoView introVideo;
    // Stalker portal chosen by connectToServer; onActivityResult reads it again when the web view
    // login is retried.
    public PortalCredentials portal;

    // LanguageItem entries for the keyboard language, filled by loadLanguages; its order defines
    // the positions saveKeyboardLanguage takes.
    public final Vector channelList = new Vector();
    // loadLogos writes the EPG image address into element 0 of this list and of favoriteList.
    public final Vector historyList = new Vector();
    public final Vector favoriteList = new Vector();

    // Handler on the thread that built the activity; showBerlangDialog reposts cleanupTask on it.
    public final Handler uiHandler;

    // First device serial number, set in onCreate and appended to every request signature.
    public static String deviceKey = "";
    // First MAC address read in onCreate; the blocked dialog shows it with spaces in place of
    // colons.
    public String deviceId = "";
    // Copy of deviceId, shown as the ID line in the header, the account dialog and the
    // subscription dialog.
    public String deviceId2 = "";
    public String serialNumber = "";
    // Static time text in "HH : mm", taken when onCreate ran.
    public static String appKey = "";
    // Date text in "dd - MM - yyyy", taken when onCreate ran.
    public String dateText = "";
    public static String sessionKey = "";
    // Build description "version_sdk_fpro_model", built in onCreate.
    public String buildInfo = "";
    // Account kind from parseAccountStatus: "true" for a trial, "false" for a paid account, and ""
    // when the status held no valid_till. showAccountInfoDialog turns it into the status text.
    public String lastToken;

    public String currentCode;
    public int currentPage;
    // Home theme read from PremiumThemePref: "one", or any other value for the second theme.
    public String themeName;
    public String serverUrl;
    public String iapKey;
    // Start mode for XPremiumTvActivity; "FRESHONE" asks for a fresh start and any other value for
    // a reload.
    public String freshState;
    // Payment date from the account status; it stays empty for trials and when the date is
    // missing.
    public String expiryDate;
    public String currentServerName;
    // Fast-code portal fields from the server settings: portal_id here, portal_name in pendingUrl,
    // the address in currentPortal and the short code in lastError.
    public String portalId;
    public String lastError;
    public String lastKey;
    // Folder of the downloaded update. installApk appends "app.apk" directly, so the folder must
    // end with a path separator.
    public String apkDirectory;
    public String pendingUrl;

    // Key bytes for decryptAes in the remote check, server config and QR requests. baseDetail
    // plays the same part for the base-detail, portal, brand, config and sync requests.
    public final String encryptionKey;
    public final String apiKey;
    public final String apiPath;
    public final String apiHost;
    public final String baseDetail;

    public HashMap extraParams;
    // Form fields for the player API. They are rebuilt with username and password before each
    // login, plus an action when categories are wanted.
    public HashMap credentials;

    // Read from the USE_UTF_8_FORMAT flag of Banner_Time_Pref in onCreate.
    public boolean isFirstRun;
    public boolean startupDone;
    public boolean connectionChecked;
    public boolean reloadPending;
    public boolean isDeviceReady;
    public boolean isTablet;
    public boolean configLoaded;
    // Guard checked by requestConfig and loadCategoriesFromPortal; onCreate resets it to false.
    public boolean destroyed;
    public boolean introPlaying;
    public boolean isLoading;
    // Lifetime flag from the account status. parseAccountStatus only overwrites it when the key is
    // present.
    public boolean isLifetime;
    public boolean dialogShowing;

    // Chooses the handleLoginResult branch for a failed login when selectedId isn't 1; onCreate
    // resets it.
    public boolean isActivated = false;

    public int retryCounter = 0;
    public int currentModule;
    public int pendingCount;
    // 0 when the USE_GET preference is set, otherwise 1. It is passed to PlaylistRequest2,
    // requestPlaylistData encodes the credentials only in mode 0, and mode 1 sets the player API
    // path in onCreate.
    public int apiMode;
    public int retryCount;
    // Whole days left, rounded up from the valid_till hours.
    public int remainingDays;
    // services_count from the server settings, or -1 when absent. A 0 together with no saved
    // playlist starts the demo login, and the account dialog also masks the user when it is 0.
    public int portalType;
    // Count of web view logins that came back without a portal session; one retry is made before
    // the failure message.
    public int connectionAttempts;
    public int apiResultCode;

    // Focus listener attached to the module grid by setupModuleMenu.
    public final MultiListener focusHandler;
    // Start-up runnables, each a HomeActivityTask with its own code. delayedTask is posted 500 ms
    // after onCreate and cancelListener 20 s after it, cleanupTask 15 minutes after a subscription
    // dialog opens, and activationRunnable by scheduleDelayedTask.
    public final HomeActivityTask delayedTask;
    public final HomeActivityTask delayedTask2;
    public final HomeActivityTask channelSwitchAction;
    public final HomeActivityTask pollRunnable;
    public final HomeActivityTask cleanupTask;
    public final HomeActivityTask activationRunnable;
    public final HomeActivityTask cancelListener;
    // Registered for Wi-Fi and connectivity broadcasts in onCreate and unregistered in onDestroy.
    public final ConnectivityReceiver connectivityReceiver;
    public VideoView videoView;
    public ImageView extraImageView;
    public RelativeLayout contentLayout;
    public HistoryDatabase historyDatabase;
    public RelativeLayout rootLayout;
    public TextView titleView;
    // Message text for showMessageDialog; when it is null the dialog keeps its layout text.
    public String lastPath;
    public LinearLayout menuLayout;
    public LinearLayout sideLayout;
    public String portalOrigin = "";
    public String lastMessage;
    public String currentPortal;
    public Dialog activeDialog;
    public String portalName;
    public TextView statusText;
    public String appversion;
    public boolean updateRequested;
    public String portalTag = "";
    public boolean portalActive;
    public boolean portalReady;
    public boolean selectionPending, refreshPending;
    // Name of the selected Stalker portal with spaces removed; handleLoginResult copies it into
    // AppConfig.lastToken.
    public String serverAddress = "";
    public boolean isAppEverStarted;
    public DisplayMetrics m;
    // Second Volley queue, used only by sendBaseDetailsRequest.
    public RequestQueue queue;
    public final HomeActivityTask pendingTask;
    public final HomeActivityTask refreshRunnable;
    public final Handler mainHandler;
    public HorizontalGridView bottomSettingsGrid;
    public ImageView logoImage;
    public RelativeLayout topLayout;
    public String extraText;
    public Dialog alertDialog;
    public LinearLayout extraLayout;
    public Button extraButton;
    public boolean statusFlag;
    public String portalUrl;
    public String portalUser;
    public int focusIndex;
    public String updateUrl;
    public String activationCode;
    // Nine foreground image addresses for theme one, built by loadThemeImages; loadThemeIcon
    // indexes them 0 to 8.
    public final Vector themeImageUrls = new Vector<>();
    // Nine background image addresses for the second theme, indexed the same way.
    public final Vector themeBackgroundUrls = new Vector<>();
    public boolean shouldRefresh;
    public View progressView;
    public View placeholderView;
    public View focusTarget;
    public int tickCount;
    public boolean polling;
    public boolean hasPlaylists;
    public boolean playlistActivated;
    public boolean autoConnectPending;
    public boolean loadingPlaylist;
    public boolean playlistLoaded;
    public boolean retryLimitReached;
    public boolean keepChecking;
    public PortalCredentials activeStalker;

    // Creates the handlers, listeners and numbered tasks once per activity. uiHandler binds to the
    // looper of the creating thread, which for an activity is the main thread; mainHandler names
    // the main looper directly. The final service strings are fixed here, so every method that
    // decrypts with them uses the same bytes.
    public HomeActivity() {
        // The service constants are kept by the maker's build, not in this code.
        encryptionKey = "";
        apiKey = "";
        apiPath = "";
        apiHost = "";
        baseDetail = "";
        uiHandler = new Handler();
        mainHandler = new Handler(Looper.getMainLooper());
        focusHandler = new MultiListener(0, this);
        connectivityReceiver = new ConnectivityReceiver(this);
        // Each HomeActivityTask pairs this activity with a code (17, 19, 15, 20, 24 and 16). The
        // three task fields set to null hold no task.
        delayedTask = new HomeActivityTask(this, 17);
        cancelListener = new HomeActivityTask(this, 19);
        pollRunnable = new HomeActivityTask(this, 15);
        refreshRunnable = new HomeActivityTask(this, 20);
        activationRunnable = new HomeActivityTask(this, 24);
        cleanupTask = new HomeActivityTask(this, 16);
        delayedTask2 = null;
        channelSwitchAction = null;
        pendingTask = null;
    }

    // Shows the intro VideoView and plays a video from the app's own resources, addressed by a
    // numeric resource id in an android.resource path. Errors during playback go to
    // VideoErrorListener. The loading overlay is hidden last, so an exception while starting
    // leaves it as it was.
    public static void playIntroVideo(HomeActivity a) {
        try {
            VideoView v = a.introVideo;
            v.setVisibility(View.VISIBLE);
            String path = "android.resource://" + a.getPackageName() + "/2131886088";
            a.introVideo.setVideoPath(path);
            a.introVideo.start();
            a.introVideo.setOnErrorListener(new VideoErrorListener());
            a.loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Finishes a portal login once ApiClient.status is known. Status 0 clears the caches and,
    // unless selectedId is 2, unlocks the modules and loads the live categories. Status 0 with
    // selectedId 2, and a failure with selectedId 1, show the inactive-account message. Other
    // failures show the portal-address message when isActivated is set and a please-wait message
    // when it isn't. Each message path posts its own HomeActivityTask (9, 4, 8 or 5) one second
    // later.
    public static void handleLoginResult(HomeActivity a) {
        try {
            // The connecting indicator is hidden before any branch runs, and connectionChecked
            // records that a result arrived.
            View view = a.findViewById(R.id.connecting_indicator);
            view.setVisibility(View.GONE);
            a.connectionChecked = true;

            if (ApiClient.status == 0) {
                // success
                HomeActivity.clearAllCaches();
                // Status 0 with selectedId 2 still counts as inactive: isDebug goes false and task
                // 9 runs after one second.
                if (AppConfig.selectedId == 2) {
                    try {
                        AppConfig.isDebug = false;
                        Toast.makeText(a, a.getResources().getString(R.string.account_inactive), Toast.LENGTH_LONG).show();
                        Handler h = new Handler();
                        Runnable r = new HomeActivityTask(a, 9);
                        h.postDelayed(r, 1000L);
                    } catch (Exception e) { e.printStackTrace(); }
                } else {
                    // AppConfig.isDebug is the active flag the account dialog shows; reloadPending
                    // is cleared before the categories load.
                    AppConfig.isDebug = true;
                    a.reloadPending = false;
                    isPremiumUnlocked = true;
                    a.loadLiveCategories();
                }
            } else if (AppConfig.selectedId == 1) {
                try {
                    AppConfig.isDebug = false;
                    HomeActivity.clearAllCaches();
                    Toast.makeText(a, a.getResources().getString(R.string.account_inactive), Toast.LENGTH_LONG).show();
                    Handler h = new Handler();
                    Runnable r = new HomeActivityTask(a, 4);
                    h.postDelayed(r, 1000L);
                } catch (Exception e) { e.printStackTrace(); }
            } else if (a.isActivated) {
                try {
                    AppConfig.isDebug = false;
                    HomeActivity.clearAllCaches();
                    Toast.makeText(a, a.getResources().getString(R.string.check_portal_address_try_again), Toast.LENGTH_LONG).show();
                    Handler h = new Handler();
                    Runnable r = new HomeActivityTask(a, 8);
                    h.postDelayed(r, 1000L);
                } catch (Exception e) { e.printStackTrace(); }
            } else {
                view.setVisibility(View.GONE);
                Handler h = new Handler();
                Runnable r = new HomeActivityTask(a, 5);
                h.postDelayed(r, 1000L);
                Toast.makeText(a, a.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            }
            // Runs after every branch that didn't throw, so the portal name becomes the last token
            // on success and failure alike.
            AppConfig.lastToken = a.serverAddress;
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Credentials are cleared only in apiMode 0. The activity's request queue is reused. The
    // request URL is the username and the player API path joined with no separator.
    public static void requestPlaylistData(HomeActivity a, boolean includeSubs) {
        // An exception while encoding is printed and the request still goes out.
        try {
            if (a.apiMode == 0) {
                ApiClient.encodeParams(a.credentials);
            }
        } catch (Exception e) { e.printStackTrace(); }
        // Reuses the shared queue, creating it on first use.
        if (a.requestQueue == null) {
            a.requestQueue = Volley.newRequestQueue(a);
        }
        RequestQueue q = a.requestQueue;
        // includeSubs reaches HomeResponseHandler in mode 1; an error goes to HomeCallback code
        // 19.
        HomeResponseHandler listener = new HomeResponseHandler(a, includeSubs, 1);
        HomeCallback fallback = new HomeCallback(a, 19);
        Request req = new PlaylistRequest2(a, a.apiMode, AppConfig.username + AppConfig.playerApiPath, listener, fallback, 1);
        // Volley timeout of 10 s with one retry. With backoff multiplier 1 the retry's timeout
        // doubles to 20 s, so a silent server is given up after about 30 s.
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        // No Volley cache entry is kept, so each call reaches the server and an old account answer
        // is never replayed.
        req.setShouldCache(false);
        q.add(req);
    }

    // Asks a given playlist address for its account data, with the credentials encoded first. Each
    // call builds a fresh queue, uses request mode 3, and hands success and error to HomeCallback
    // codes 20 and 21.
    public static void requestAccountData(HomeActivity a, String playlistUrl) {
        try {
            ApiClient.encodeParams(a.credentials);
        } catch (Exception e) { e.printStackTrace(); }
        RequestQueue q = Volley.newRequestQueue(a);
        // The address is the playlist URL followed by AppConfig.playerApiPath, with no separator
        // added between them.
        StringBuilder b = LogUtil.builderOf(playlistUrl);
        String playerApi = AppConfig.playerApiPath;
        b.append(playerApi);
        HomeCallback successCb = new HomeCallback(a, 20);
        HomeCallback errorCb = new HomeCallback(a, 21);
        Request req = new PlaylistRequest2(a, 0, b.toString(), successCb, errorCb, 3);
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        req.setShouldCache(false);
        q.add(req);
    }

    public static void buildServerUrl(HomeActivity a, JSONObject userInfo, String protocolKey) {
        String host = "";
        try {
            try {
                host = userInfo.getString("url");
                // A bare host is used as given; only values starting with "http" are parsed, which
                // drops the scheme, port and path.
                if (host.startsWith("http") || host.startsWith("https")) {
                    URL url = new URL(host);
                    host = url.getHost();
                }
            } catch (Exception e) { e.printStackTrace(); }

            String serverUrlBuilt;
            if (protocolKey.equals("http")) {
                StringBuilder http = new StringBuilder("http://");
                http.append(host);
                http.append(":");
                String port = userInfo.getString("port");
                http.append(port);
                serverUrlBuilt = http.toString();
            } else if (protocolKey.equals("https")) {
                StringBuilder https = new StringBuilder("https://");
                https.append(host);
                https.append(":");
                String httpsPort = userInfo.getString("https_port");
                https.append(httpsPort);
                serverUrlBuilt = https.toString();
            } else {
                StringBuilder http = new StringBuilder("http://");
                http.append(host);
                http.append(":");
                String port = userInfo.getString("port");
                http.append(port);
                serverUrlBuilt = http.toString();
            }
            // A missing port key throws before this line, so AppConfig.serverUrl keeps its old
            // value.
            AppConfig.serverUrl = serverUrlBuilt;
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Hides the status bar, the navigation bar and the action bar of any activity. These flags are
    // not sticky: Android clears the hidden-navigation flag on the next touch, so callers apply
    // them again when needed, as onActivityResult does on tablets.
    public static void hideSystemUi(Activity a) {
        // hide the navigation and status bars
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        a.getWindow().getDecorView().setSystemUiVisibility(flags);

        ActionBar bar = a.getActionBar();
        if (bar != null) {
            bar.hide();
        }
        a.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /** Same as hideSystemUi; the player and premium screens call it under these names. */
    public static void prepareWindow(Activity a) {
        hideSystemUi(a);
    }

    /** Same as hideSystemUi. */
    public static void prepareActivity(Activity a) {
        hideSystemUi(a);
    }

    /** Same as hideSystemUi. */
    public static void registerScreen(Activity a) {
        hideSystemUi(a);
    }

    /** Same as hideSystemUi. */
    public static void applyFullScreen(Activity a) {
        hideSystemUi(a);
    }

    /** Same as hideSystemUi. */
    public static void setupScreen(Activity a) {
        hideSystemUi(a);
    }

    // Handles a failed data request. It hides the player indicator and empties every shared cache,
    // so no partly loaded lists remain. It then shows a generic error and posts HomeActivityTask
    // code 12 one second later.
    public static void handleError(HomeActivity a) {
        try {
            a.hideConnectingIndicator();
            HomeActivity.clearAllCaches();
            Resources r = a.getResources();
            String msg = r.getString(R.string.error_occured);
            Toast.makeText(a, msg, Toast.LENGTH_LONG).show();
            Handler h = new Handler();
            Runnable r2 = new HomeActivityTask(a, 12);
            h.postDelayed(r2, 1000L);
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Applies the server's language when it differs from the saved choice. It returns true only
    // when the locale was changed and saved. A missing key, an equal or empty value, or any
    // exception returns false. Example: saved "en" and server "de" switch to German and return
    // true; server "en" returns false.
    public static boolean applyLanguageSetting(HomeActivity a, JSONObject json) {
        try {
            if (json.has("language")) {
                String langIs = json.getString("language");
                // A JSON null or the text "null" falls back to the device's default language.
                if (langIs == null || langIs.equals("null")) {
                    langIs = Preconditions2.defaultLanguage(a);
                }
                String spName = "f2languagepref";
                SharedPreferences sp = a.getSharedPreferences(spName, Context.MODE_PRIVATE);
                String defLang = Preconditions2.defaultLanguage(a);
                String current = sp.getString("f2languageis", defLang);
                // The saved value also defaults to that default language, so on a first run a
                // server value equal to the default changes nothing.
                if (langIs != null && !langIs.isEmpty() && current != null && !current.isEmpty() && !langIs.equals(current)) {
                    a.applyLanguage(langIs);
                    // apply() writes to disk in the background but updates the in-memory value at
                    // once, so a later read in this process sees the new code.
                    SharedPreferences.Editor ed = sp.edit();
                    ed.putString("f2languageis", langIs);
                    ed.apply();
                    Preconditions2.localizedContext(a, langIs).getResources();
                    return true;
                }
                return false;
            }
            return false;
        } catch (Exception e) {}
        return false;
    }

    // Steps the focus shadow of the current theme one place on: 1, 2, 3, 4, 5, then back to 1. The
    // new step is stored under the theme's name in F2NewshadowPreferences and focusImage gets the
    // matching color. Example: theme "air29" at step 3 stores step 4 and paints shadow4. An
    // unknown stored value restarts at step 1.
    public static void cycleShadowTheme(HomeActivity a) {
        try {
            ImageView iv = a.focusImage;
            // Nothing changes until the home layout has its focus view.
            if (iv == null) return;
            String spName = "MyNewThemePreferences";
            SharedPreferences sp = a.getSharedPreferences(spName, Context.MODE_PRIVATE);
            String defTheme = "turkeyflag";
            // The shadow step is kept per theme, so each theme remembers its own color.
            String currentTheme = sp.getString("appnewthemename", defTheme);
            String shadName = "F2NewshadowPreferences";
            SharedPreferences shadSp = a.getSharedPreferences(shadName, Context.MODE_PRIVATE);
            String defShadow = "shadowEffectPortal1";
            String currentShadow = shadSp.getString(currentTheme, defShadow);
            String key = "shadowEffectPortal2";
            int newShadow;
            if (currentShadow.equals("shadowEffectPortal1")) {
                SharedPreferences.Editor ed = shadSp.edit();
                ed.putString(currentTheme, key);
                // commit() writes synchronously before the color changes.
                ed.commit();
                newShadow = ContextCompat.getColor(a, R.color.shadow2);
            } else if (currentShadow.equals(key)) {
                SharedPreferences.Editor ed = shadSp.edit();
                String key2 = "shadowEffectPortal3";
                ed.putString(currentTheme, key2);
                ed.commit();
                newShadow = ContextCompat.getColor(a, R.color.shadow3);
            } else if (currentShadow.equals("shadowEffectPortal3")) {
                SharedPreferences.Editor ed = shadSp.edit();
                String key2 = "shadowEffectPortal4";
                ed.putString(currentTheme, key2);
                ed.commit();
                newShadow = ContextCompat.getColor(a, R.color.shadow4);
            } else if (currentShadow.equals("shadowEffectPortal4")) {
                SharedPreferences.Editor ed = shadSp.edit();
                String key2 = "shadowEffectPortal5";
                ed.putString(currentTheme, key2);
                ed.commit();
                newShadow = ContextCompat.getColor(a, R.color.shadow5);
            } else {
                SharedPreferences.Editor ed = shadSp.edit();
                ed.putString(currentTheme, defShadow);
                ed.commit();
                newShadow = ContextCompat.getColor(a, R.color.shadow1);
            }
            a.focusImage.setBackgroundColor(newShadow);
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Shows a full-screen, cancelable account dialog. It holds the device ID and serial with
    // spaces for colons, the expiry, the app status and the version, plus a source block whose
    // labels follow AppConfig.cacheDir. Each part sits in its own try, so a missing view or value
    // blanks only that part.
    public static void showAccountInfoDialog(HomeActivity a) {
        try {
            // The TV layout replaces the default one when AppConfig.isPlaying marks a TV.
            int layout = com.syralix.appforcepro.R.layout.account_info_dialog;
            Dialog d = new Dialog(a, com.syralix.appforcepro.R.style.MenuDialog);
            if (AppConfig.isPlaying) {
                layout = com.syralix.appforcepro.R.layout.account_info_dialog_tv;
            }
            View v = a.getLayoutInflater().inflate(layout, null);
            // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
            d.requestWindowFeature(1);
            d.setContentView(v);

            try {
                d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                d.getWindow().setWindowAnimations(R.style.optionDialogAnimation);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // The factor of 1 keeps the dialog at the full screen size.
                int width = a.getResources().getDisplayMetrics().widthPixels * 1;
                int height = a.getResources().getDisplayMetrics().heightPixels * 1;
                d.getWindow().setLayout(width, height);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            d.setCancelable(true);

            TextView tv1 = (TextView) d.findViewById(com.syralix.appforcepro.R.id.id_tv_ac);
            TextView tv2 = (TextView) d.findViewById(com.syralix.appforcepro.R.id.sn_tv_ac);
            TextView tv3 = (TextView) d.findViewById(com.syralix.appforcepro.R.id.app_status_tv_ac);
            TextView tv4 = (TextView) d.findViewById(com.syralix.appforcepro.R.id.app_expiry_tv_ac);
            TextView tv5 = (TextView) d.findViewById(com.syralix.appforcepro.R.id.app_version_tv);
            TextView tv6 = (TextView) d.findViewById(com.syralix.appforcepro.R.id.playlist_status_tv_ac);
            TextView tv11 = (TextView) d.findViewById(com.syralix.appforcepro.R.id.username_tv_ac);
            TextView tv12 = (TextView) d.findViewById(com.syralix.appforcepro.R.id.playlist_expiry_tv_ac);
            TextView tv13 = (TextView) d.findViewById(com.syralix.appforcepro.R.id.playlist_info_tv);
            TextView tv14 = (TextView) d.findViewById(com.syralix.appforcepro.R.id.sn_24);

            tv1.setText(a.deviceId2.replace(":", " "));
            tv2.setText(a.serialNumber.replace(":", " "));

            try {
                String result;
                String statusText;
                // Expiry text: with a payment date, lifetime accounts show the lifetime label;
                // without one, both kinds show "N days".
                if (a.isLifetime) {
                    statusText = a.expiryDate;
                    if (statusText != null && !statusText.isEmpty()) {
                        result = a.getResources().getString(R.string.lifetime);
                    } else {
                        result = a.remainingDays + " " + a.getResources().getString(R.string.days);
                    }
                    tv4.setText(result);
                } else {
                    try {
                        statusText = a.expiryDate;
                        if (statusText != null && !statusText.isEmpty()) {
                            // A paid account with a payment date shows today moved remainingDays
                            // ahead, formatted dd-MM-yyyy. With remainingDays 3, that is the date
                            // three days from now.
                            Calendar calendar = Calendar.getInstance();
                            int days = a.remainingDays;
                            // 6 is Calendar.DAY_OF_YEAR, so the add rolls over month and year
                            // ends.
                            calendar.add(6, days);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                            result = sdf.format(calendar.getTime());
                        } else {
                            result = (a.remainingDays + " " + a.getResources().getString(R.string.days));
                        }
                        tv4.setText(result);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                String token = a.lastToken;

                // An empty or null token leaves the status blank, "true" marks a trial and
                // anything else reads as active.
                if (token == null || token.isEmpty()) {
                    tv3.setText("");
                } else if (a.lastToken.equals("true")) {
                    tv3.setText(a.getResources().getString(R.string.trial_b_text));
                } else {
                    tv3.setText(a.getResources().getString(R.string.active_text));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            tv5.setText(AppConfig.appVersion);
            // cacheDir names the active source kind. "stalker" shows the portal fields, the three
            // playlist kinds show the server's stored expiry and user, and any other value leaves
            // the layout's own text.
            if (AppConfig.cacheDir.equals("stalker")) {
                try {
                    tv13.setText(a.getResources().getString(R.string.portal_info));
                    tv14.setText(a.getResources().getString(R.string.portal_name));

                    String pf = AppConfig.profileName;

                    if (pf != null && !pf.isEmpty()) {
                        tv12.setText(AppConfig.profileName);
                    }

                    if (AppConfig.isDebug) {
                        tv6.setText(a.getResources().getString(R.string.active_text));
                    } else {
                        tv6.setText(a.getResources().getString(R.string.inactive));
                    }

                    // For portals the user line shows the portal's username, which connectToServer
                    // turns into the MAC address.
                    PortalCredentials portal = ApiConfig.portal;
                    if (portal != null && (portal.username != null)) {
                        tv11.setText(portal.username);
                    }
                } catch (Exception ex) {
                }
            } else if (AppConfig.cacheDir.equals("M3U")) {
                try {
                    tv13.setText(a.getResources().getString(R.string.m3u_xtream_info));
                    tv14.setText(a.getResources().getString(R.string.username));

                    // The expiry is looked up in M3UPreferences under the server address, where
                    // saveXtreamPortalPrefs stores it.
                    String pf = a.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE).getString(AppConfig.username, "");

                    if (pf != null && !pf.isEmpty()) {
                        tv12.setText(pf);
                    }

                    if (AppConfig.isDebug) {
                        tv6.setText(a.getResources().getString(R.string.active_text));
                    } else {
                        tv6.setText(a.getResources().getString(R.string.inactive));
                    }
                    // AppConfig.password holds the playlist user here. It is masked with eight
                    // asterisks when the services count is 0 or when it contains a fixed marker.
                    if (AppConfig.password != null && !AppConfig.password.isEmpty()) {
                        if (a.portalType == 0 || AppConfig.password.contains("iboplayer")) {
                            tv11.setText("********");
                        } else {
                            tv11.setText(AppConfig.password);
                        }
                    }
                } catch (Exception ex) {
                }
            } else if (AppConfig.cacheDir.equals("PLAYLIST")) {
                // Same fields as the M3U block, with playlist labels.
                try {
                    tv13.setText(a.getResources().getString(R.string.playlist_info));
                    tv14.setText(a.getResources().getString(R.string.username));

                    String pf = a.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE).getString(AppConfig.username, "");

                    if (pf != null && !pf.isEmpty()) {
                        tv12.setText(pf);
                    }

                    if (AppConfig.isDebug) {
                        tv6.setText(a.getResources().getString(R.string.active_text));
                    } else {
                        tv6.setText(a.getResources().getString(R.string.inactive));
                    }

                    if (AppConfig.password != null && !AppConfig.password.isEmpty()) {
                        if (a.portalType == 0 || AppConfig.password.contains("iboplayer")) {
                            tv11.setText("********");
                        } else {
                            tv11.setText(AppConfig.password);
                        }
                    }
                } catch (Exception ex) {
                }
            } else if (AppConfig.cacheDir.equals("PLAYLIST_UPLOAD")) {
                // Same fields again, for uploaded playlists.
                try {
                    tv13.setText(a.getResources().getString(R.string.playlist_info));
                    tv14.setText(a.getResources().getString(R.string.username));

                    String pf = a.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE).getString(AppConfig.username, "");

                    if (pf != null && !pf.isEmpty()) {
                        tv12.setText(pf);
                    }

                    if (AppConfig.isDebug) {
                        tv6.setText(a.getResources().getString(R.string.active_text));
                    } else {
                        tv6.setText(a.getResources().getString(R.string.inactive));
                    }
                    if (AppConfig.password != null && !AppConfig.password.isEmpty()) {
                        if (a.portalType == 0 || AppConfig.password.contains("iboplayer")) {
                            tv11.setText("********");
                        } else {
                            tv11.setText(AppConfig.password);
                        }
                    }
                } catch (Exception ex) {
                }
            }

            try {
                // show() throws when the activity's window is no longer valid; here the failure is
                // only printed.
                d.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Sends the signed base-detail request in mode 16. The address is two decrypted parts joined,
    // the timestamp and the signature built from it go to UrlRequest, and RequestCallback codes 3
    // and 4 take success and error. One 2.5 s attempt, without cache.
    public static void requestBaseDetails(HomeActivity activity) {
        try {
            // The same millisecond value is signed and sent, so the signature always matches the
            // timestamp in the request.
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            Request request = new UrlRequest(activity, 0, decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes())
                    .concat(decryptAes("", activity.baseDetail.getBytes())),
                    new RequestCallback(activity, 3), new RequestCallback(activity, 4), ts, hash, 16);
            // maxNumRetries 0 gives a single 2.5 s attempt.
            request.setRetryPolicy(new DefaultRetryPolicy(2500, 0, 1f));
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Works like requestBaseDetails but adds the app_type query, uses RequestCallback codes 8 and
    // 9 and mode 20. No retry policy is set, so Volley's default of 2.5 s with one retry applies.
    public static void requestPortalDetails(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            String url = HomeActivity.decryptAes("", activity.baseDetail.getBytes());
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            Request request = new UrlRequest(activity, 0, decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes()) + url + "?app_type=s_pro_android_web",
                    new RequestCallback(activity, 8), new RequestCallback(activity, 9), ts, hash, 20);
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests brand details for the given text and image views. HomeArgs code 2 fills them on
    // success and RequestCallback code 7 takes errors. The address is the decrypted path alone,
    // without the decrypted prefix the other requests put in front.
    public static void requestBrandInfo(HomeActivity activity, TextView tv, ImageView iv) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            String url = HomeActivity.decryptAes("", activity.baseDetail.getBytes());
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            Request request = new UrlRequest(activity, 0, url,
                    new HomeArgs(activity, tv, iv, 2), new RequestCallback(activity, 7), ts, hash, 19);
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the portal config request in mode 0, with UrlRequest method code 1 where the other
    // requests here mostly pass 0. HomeCallback codes 0 and 1 take the answer. One 2.5 s attempt,
    // without cache.
    public static void requestPortalConfig(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            RequestQueue queue = activity.requestQueue;
            Request request = new UrlRequest(activity, 1, decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes())
                    + HomeActivity.decryptAes("", activity.baseDetail.getBytes()) + "?app_type=s_pro_android_web",
                    new HomeCallback(activity, 0), new HomeCallback(activity, 1), ts, hash, 0);
            request.setRetryPolicy(new DefaultRetryPolicy(2500, 0, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same request as requestPortalConfig, in mode 1 with HomeCallback codes 2 and 3, sent on a
    // fresh queue instead of the shared one.
    public static void requestPortalSecondary(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            RequestQueue queue = Volley.newRequestQueue(activity);
            Request request = new UrlRequest(activity, 1, decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes())
                    + HomeActivity.decryptAes("", activity.baseDetail.getBytes()) + "?app_type=s_pro_android_web",
                    new HomeCallback(activity, 2), new HomeCallback(activity, 3), ts, hash, 1);
            request.setRetryPolicy(new DefaultRetryPolicy(2500, 0, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the backup address, decrypted from a fixed string, in mode 2 with HomeCallback
    // codes 4 and 5; one 2.5 s attempt.
    public static void requestBackup(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            Request request = new UrlRequest(activity, 0, decryptAes("", "whichIsTheBackup".getBytes()),
                    new HomeCallback(activity, 4), new HomeCallback(activity, 5), ts, hash, 2);
            request.setRetryPolicy(new DefaultRetryPolicy(2500, 0, 1f));
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies the device settings answer from the service. In order: the blocked check, keys and
    // user agents, brand images and the services count. Then either a demo playlist login, or the
    // block check, fast-code portal sync and sync step. Last comes a LoadTask over the whole
    // answer. Unparseable JSON or a missing "blocked" field goes straight to scheduleDelayedTask,
    // and a blocked device stops before LoadTask.
    public static void applyServerSettings(HomeActivity activity, String response) {
        JSONObject json;
        boolean playlistFound = false;
        try {
            json = new JSONObject(response);
            // getString throws when "blocked" is absent, which lands in the outer catch.
            String blockedStr = json.getString("blocked");
            // is device blocked
            if (blockedStr.equalsIgnoreCase("true")) {
                activity.showBlockedDialog();
                return;
            }
            try {
                // Each optional key overwrites its AppConfig field only when present.
                if (json.has("ms_key")) {
                    AppConfig.apiSignature = json.getString("ms_key");
                }
                if (json.has("adult_back")) {
                    AppConfig.placeholderPosterUrl = json.getString("adult_back");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Player user-agent strings are replaced only by non-empty values, so an empty one
                // keeps the previous string.
                if (json.has("live_player_ua") && !json.getString("live_player_ua").isEmpty()) {
                    AppConfig.liveListKey = json.getString("live_player_ua");
                }
                if (json.has("movie_player_ua") && !json.getString("movie_player_ua").isEmpty()) {
                    AppConfig.movieListKey = json.getString("movie_player_ua");
                }
                if (json.has("series_player_ua") && !json.getString("series_player_ua").isEmpty()) {
                    AppConfig.seriesListKey = json.getString("series_player_ua");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // set brand logo and intro image
            try {
                if (json.has("rebrand_logo")) {
                    // Through the chained assignment, the logo address lands in both
                    // currentServerName and AppConfig.language.
                    activity.currentServerName = AppConfig.language = json.getString("rebrand_logo");
                }
                if (json.has("rebrand_background")) {
                    activity.serverUrl = json.getString("rebrand_background");
                }
                // HomeActivityTask code 0 runs 600 ms later, after the brand fields are set; it is
                // posted even when neither key was present.
                new Handler().postDelayed(new HomeActivityTask(activity, 0), 600L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // -1 means not sent, so only an explicit 0 can start the demo login.
            activity.portalType = -1;
            try {
                if (json.has("services_count") && !json.isNull("services_count")) {
                    activity.portalType = json.getInt("services_count");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // check whether any playlist was added
            try {
                // Any saved server with a non-empty address counts as a playlist; the loop stops
                // at the first one.
                for (Object item : PortalRepository.getInstance(activity).loadServerList()) {
                    String playlistUrl = ((ServerList) item).url;
                    if (playlistUrl != null && !playlistUrl.isEmpty()) {
                        playlistFound = true;
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when the answer isn't JSON. json is then never assigned, so the method
            // returns before any step that reads it.
            activity.scheduleDelayedTask();
            return;
        }
        try {
            // Demo path: zero services and no saved playlist. Example: a demo URL on port 8080
            // with username=u and password=p in its query gives an origin ending in ":8080", user
            // u and password p. Without an explicit port, getPort returns -1 and the origin
            // carries no port.
            if (activity.portalType == 0 && !playlistFound) {
                // no services and no saved playlist: log in to the demo playlist
                String demoPortal = json.getString("demo_portal");

                // A missing "demo_portal" throws and skips the whole branch, leaving the rest of
                // the start to LoadTask.
                Uri uri = Uri.parse(demoPortal);
                String username = uri.getQueryParameter("username");
                String password = uri.getQueryParameter("password");
                String origin = uri.getScheme() + "://" + uri.getHost();
                if (uri.getPort() > 0) {
                    origin = origin + ":" + uri.getPort();
                }
                // The active playlist name is removed and then saved again, so the preference
                // holds exactly the demo origin.
                activity.clearLoginSettings();
                // The demo is handled as an ordinary playlist: server in username, user in
                // password, password in deviceId.
                AppConfig.cacheDir = "PLAYLIST";
                AppConfig.username = origin;
                AppConfig.password = username;
                AppConfig.deviceId = password;
                AppConfig.serverUrl = origin;
                activity.saveLoginSettings();
                // The map is new before clear() runs, so it ends up holding just username and
                // password.
                activity.credentials = new HashMap();
                activity.credentials.clear();
                activity.credentials.put("username", AppConfig.password);
                activity.credentials.put("password", AppConfig.deviceId);
                // AsyncWorker code 6 runs on the thread pool with the origin and apiHost.
                new AsyncWorker(activity, 6)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.username, activity.apiHost});
                activity.portalOrigin = origin;
                AppConfig.lastToken = AppConfig.username + "_playlist";
            } else {
                // is this device blocked
                boolean is_blocked = false;
                try {
                    // A true "membokir" flag shows the blocked dialog and stops before the
                    // fast-code, sync and LoadTask steps.
                    if (json.has("membokir")) {
                        is_blocked = json.getBoolean("membokir");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (is_blocked) {
                    // device is blocked
                    activity.showBlockedDialog();
                    return;
                }

                // keep the saved fast-code portal in line with the server's
                try {
                    // Keeps the single fastcodePortal row in line with the server. This needs
                    // status "true" and four non-empty fields. An empty table gets the row
                    // inserted. A saved row with the same portal_id but a different name, address
                    // or code is replaced; the saved server found under the old name is then
                    // updated, given the new short code and marked hidden. A saved row with
                    // another portal_id is deleted without a new insert. Any status other than
                    // "true" empties the table.
                    PortalDatabaseHelper portalDB = new PortalDatabaseHelper(activity, 0);
                    String demo_portal_info = json.getString("status");
                    if (!demo_portal_info.isEmpty() && demo_portal_info.equalsIgnoreCase("true")) {
                        // portal found
                        activity.portalId = json.getString("portal_id");
                        activity.pendingUrl = json.getString("portal_name");
                        activity.currentPortal = json.getString("current_portal");
                        activity.lastError = json.getString("shortcode");
                        if (activity.portalId != null
                                && activity.pendingUrl != null
                                && activity.currentPortal != null
                                && activity.lastError != null
                                && !activity.portalId.isEmpty()
                                && !activity.pendingUrl.isEmpty()
                                && !activity.currentPortal.isEmpty()
                                && !activity.lastError.isEmpty()) {

                            int portalCount = 0;
                            try {
                                int portalTotal = 0;
                                SQLiteDatabase dbObj = portalDB.getReadableDatabase();
                                // COUNT(*) always returns one row, even for an empty table, so
                                // moveToFirst succeeds and the count is 0 or more.
                                Cursor cursor = dbObj.rawQuery("SELECT COUNT(*) FROM fastcodePortal", null);
                                if (cursor.moveToFirst()) {
                                    portalTotal = cursor.getInt(0);
                                }
                                cursor.close();
                                dbObj.close();
                                // A failed count leaves portalCount at 0, which leads to an
                                // insert.
                                portalCount = portalTotal;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (portalCount == 0) {
                                // create new one
                                SQLiteDatabase db = portalDB.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("portalid", activity.portalId);
                                values.put("portalname", activity.pendingUrl);
                                values.put("portaladdress", activity.currentPortal);
                                values.put("portalcode", activity.lastError);
                                db.insert("fastcodePortal", null, values);
                                db.close();
                            } else {
                                // edit this portal
                                ActionDispatcher dbActionObj = portalDB.getSavedPortal();
                                // getSavedPortal returns the stored row's id, name, address and
                                // code in first to fourth. A null row or any null field skips the
                                // update.
                                if (dbActionObj != null) {
                                    if (activity.portalId != null
                                            && activity.pendingUrl != null
                                            && activity.currentPortal != null
                                            && activity.lastError != null
                                            && (String) dbActionObj.first != null
                                            && (String) dbActionObj.second != null
                                            && (String) dbActionObj.third != null
                                            && (String) dbActionObj.fourth != null) {

                                        if (activity.portalId.equals((String) dbActionObj.first)) {
                                            // An unchanged row is left alone; only a difference in
                                            // name, address or code triggers the rewrite.
                                            if (!(activity.pendingUrl.equals((String) dbActionObj.second)
                                                    && activity.currentPortal.equals((String) dbActionObj.third)
                                                    && activity.lastError.equals((String) dbActionObj.fourth))) {
                                                // The old name is kept before the table is emptied,
                                                // because the saved server is found by that name.
                                                String old_portal_code = (String) dbActionObj.second;
                                                try {
                                                    SQLiteDatabase db = portalDB.getWritableDatabase();
                                                    // Emptying the table before the insert keeps it at
                                                    // one row.
                                                    db.execSQL("delete from fastcodePortal");
                                                    db.close();
                                                } catch (Exception eka) {
                                                    eka.printStackTrace();
                                                }
                                                SQLiteDatabase db = portalDB.getWritableDatabase();
                                                ContentValues values = new ContentValues();
                                                values.put("portalid", activity.portalId);
                                                values.put("portalname", activity.pendingUrl);
                                                values.put("portaladdress", activity.currentPortal);
                                                values.put("portalcode", activity.lastError);
                                                db.insert("fastcodePortal", null, values);
                                                db.close();
                                                // update the saved portal if found
                                                PortalCredentials portalFound = ServerDatabase.getInstance(activity).findServerByName(old_portal_code);
                                                // Only an existing saved server is updated. Its
                                                // username is kept, and its active flag follows its
                                                // refreshed state.
                                                if (portalFound != null) {
                                                    ServerDatabase.getInstance(activity).updateServer(portalFound.id, activity.currentPortal, activity.pendingUrl, portalFound.username, "", "",
                                                            0, portalFound.refreshed ? 1 : 0);
                                                    activity.savePortalShortCode(activity.currentPortal, activity.lastError);
                                                    // make this portal hidden
                                                    String activeHostCode = activity.currentPortal;
                                                    SharedPreferences.Editor editor = activity.getSharedPreferences("hidePortalPreferences", MODE_PRIVATE).edit();
                                                    // Stores "yeshide" under the new address in
                                                    // hidePortalPreferences, the same value
                                                    // saveStalkerPortalPrefs writes for hidden hosts.
                                                    editor.putString(activeHostCode, "yeshide");
                                                    editor.commit();
                                                }
                                            }
                                        } else {
                                            // another portal is saved, delete it
                                            try {
                                                SQLiteDatabase db = portalDB.getWritableDatabase();
                                                db.execSQL("delete from fastcodePortal");
                                                db.close();
                                            } catch (Exception eka) {
                                                eka.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        // empty portal info
                        try {
                            SQLiteDatabase db = portalDB.getWritableDatabase();
                            db.execSQL("delete from fastcodePortal");
                            db.close();
                        } catch (Exception eka) {
                            eka.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                boolean isDeviceResetNeeded = false;
                try {
                    // One-time reset flag. The first run where the stored value isn't "good"
                    // counts as needing a reset and writes "good", so later runs don't.
                    SharedPreferences resetPref = activity.getSharedPreferences("resetSharedPref391", MODE_PRIVATE);
                    String deviceNotResetted = resetPref.getString("isDeviceReset", "");
                    if (!deviceNotResetted.equalsIgnoreCase("good")) {
                        isDeviceResetNeeded = true;
                        SharedPreferences.Editor editor = resetPref.edit();
                        editor.putString("isDeviceReset", "good");
                        editor.commit();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                // The next step depends on "synced" and the reset flag. Unsynced without reset
                // posts task 3 after 300 ms, and unsynced with reset posts task 2 after 200 ms.
                // Synced with reset posts task 1 after 200 ms. Synced without reset goes to
                // scheduleDelayedTask, and so does a missing key.
                if (json.has("synced")) {
                    // getBoolean throws for a value that is neither a boolean nor the text "true"
                    // or "false"; the catch below then skips the follow-up task.
                    boolean isSynced = json.getBoolean("synced");
                    if (!isSynced) {
                        if (!isDeviceResetNeeded) {
                            new Handler().postDelayed(new HomeActivityTask(activity, 3), 300L);
                        } else {
                            new Handler().postDelayed(new HomeActivityTask(activity, 2), 200L);
                        }
                    } else if (isDeviceResetNeeded) {
                        new Handler().postDelayed(new HomeActivityTask(activity, 1), 200L);
                    } else {
                        activity.scheduleDelayedTask();
                    }
                } else {
                    activity.scheduleDelayedTask();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // LoadTask gets the parsed answer on the thread pool on every path that reaches here,
            // the demo login included.
            new LoadTask(activity, json).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // If the task can't start, the start carries on through scheduleDelayedTask.
            activity.scheduleDelayedTask();
        }
    }

    // Requests the sync data in mode 14. HomeResponseHandler mode 2 gets the answer together with
    // is_fast, and RequestCallback code 0 gets errors. None is set, so Volley's default retry
    // policy applies.
    public static void requestSync(HomeActivity activity, boolean is_fast) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            String url = decryptAes("", activity.baseDetail.getBytes());
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            Request request = new UrlRequest(activity, 0, decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes()).concat(url),
                    new HomeResponseHandler(activity, is_fast, 2), new RequestCallback(activity, 0), ts, hash, 14);
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the brand logo, the EPG image and the small ad image. The logo shows the white app
    // logo as placeholder, and the EPG image goes to LogoTargetHandler code 1 instead of to a
    // view.
    public static void loadLogos(HomeActivity activity, String imgUrl, String epg) {
        try {
            // Vector.set needs an existing element 0. On an empty list it throws
            // ArrayIndexOutOfBoundsException, which is ignored, and the images still load.
            activity.favoriteList.set(0, epg);
            activity.historyList.set(0, epg);
        } catch (Exception ignored) {
        }
        try {
            RequestBuilder<Drawable> logo2 = Glide.with(activity).load(imgUrl);
            logo2.placeholder(R.drawable.f2_logo_white_main);
            logo2.into(activity.appLogoView);
            Glide.with(activity).load(epg).into(new LogoTargetHandler(activity, 1));
            // Each Glide call is bound to this activity, so its loads stop when the activity is
            // destroyed.
            ImageView imageView = activity.findViewById(R.id.mini_ad_iv);
            RequestBuilder<Drawable> request2 = Glide.with(activity).load("https://cdn.example/images/mini_ad.png");
            request2.placeholder(R.drawable.loading_14);
            request2.into(imageView);
        } catch (Exception ignored) {
        }

    }

    // Sends the remote check in mode 6 with UrlRequest method code 3; HomeCallback codes 12 and 13
    // take the answer. 3 s timeout with one retry.
    public static void requestRemoteCheck(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            // check from remote server
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            Request request = new UrlRequest(activity, 3, decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes())
                    .concat(HomeActivity.decryptAes("", activity.encryptionKey.getBytes())),
                    new HomeCallback(activity, 12), new HomeCallback(activity, 13), ts, hash, 6);
            // With multiplier 1 the retry waits 6 s, so the check gives up after about 9 s.
            request.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1f));
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            // The address or signature of the maker's service can't be built here: the request fails as an unanswered one.
            new HomeCallback(activity, 13).onErrorResponse(new TimeoutError());
        }
    }

    // Requests the config in mode 3 with HomeCallback codes 6 and 7. Nothing is sent once the
    // activity is marked destroyed.
    public static void requestConfig(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            if (!activity.destroyed) {
                if (activity.requestQueue == null) {
                    activity.requestQueue = Volley.newRequestQueue(activity);
                }
                Request request = new UrlRequest(activity, 0, decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes())
                        .concat(HomeActivity.decryptAes("", activity.baseDetail.getBytes())),
                        new HomeCallback(activity, 6), new HomeCallback(activity, 7), ts, hash, 3);
                request.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1f));
                request.setShouldCache(false);
                activity.requestQueue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The address or signature of the maker's service can't be built here: the request fails as an unanswered one.
            new HomeCallback(activity, 7).onErrorResponse(new TimeoutError());
        }
    }

    // Records whether the update prompt is skipped and clears any pending update request;
    // connectToServer calls it with true before a portal login.
    public final void setUpdateSkipped(boolean skipped) {
        dialogShowing = skipped;
        updateRequested = false;
    }

    // Keeps the app passcode in apppasscodepref in step with the server, returning true only when
    // a new, non-empty passcode was stored. Example: stored "1234" and server "1234" return false;
    // server "5678" is stored and returns true. A JSON null or empty value removes the stored
    // passcode and returns false, and a missing key changes nothing.
    public static boolean saveAppPasscode(HomeActivity activity, JSONObject jSONObject) {
        try {
            if (jSONObject.has("app_password")) {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("apppasscodepref", MODE_PRIVATE);
                String string = sharedPreferences.getString("apppasscodeis", "");
                if (!jSONObject.isNull("app_password")) {
                    String string2 = jSONObject.getString("app_password");
                    if (string2 != null && !string2.isEmpty()) {
                        // Equal to the stored value, so there is nothing to write.
                        if (string != null && !string.isEmpty() && string2.equals(string)) {
                            return false;
                        }
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("apppasscodeis", string2);
                        edit.apply();
                        return true;
                    }
                }
                sharedPreferences.edit().remove("apppasscodeis").apply();
            }
        } catch (Exception e) {
        }
        return false;
    }

    // Posts HomeActivityTask codes 6 and 7 at 200 and 500 ms on handlers of the calling thread. If
    // posting fails, the start continues through scheduleDelayedTask.
    public static void scheduleDelayedChecks(HomeActivity activity) {
        try {

            final Handler firstHandler = new Handler();

            firstHandler.postDelayed(new HomeActivityTask(activity, 6), 200);

            Handler secondHandler = new Handler();
            secondHandler.postDelayed(new HomeActivityTask(activity, 7), 500);
        } catch (Exception e) {
            e.printStackTrace();
            activity.scheduleDelayedTask();
        }
    }

    // Requests the server config in mode 4 with HomeCallback codes 8 and 9; 5 s timeout with one
    // retry. The prefix is decrypted with other key bytes than in the base-detail requests.
    public static void requestServerConfig(HomeActivity activity) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = activity.buildSignature(timeInMillis);
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            Request request = new UrlRequest(activity, 0,
                    decryptAes(CatchUpExoPlayerActivity.playbackKey, "AES_KEY_16_BYTES".getBytes())
                            .concat(HomeActivity.decryptAes("", activity.encryptionKey.getBytes())),
                    new HomeCallback(activity, 8), new HomeCallback(activity, 9), timeInMillis, signature, 4);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Asks the update service about the running version. The address joins the prefix, a decrypted
    // version path, AppConfig.appVersion and a fixed check path. HomeCallback codes 16 and 17 take
    // the answer, and the default retry policy applies.
    public final void checkForUpdate() {
        try {
            Locale locale = Locale.ENGLISH;
            long timeInMillis = Calendar.getInstance(locale).getTimeInMillis();
            String signature = buildSignature(timeInMillis);

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(decryptAes(CatchUpExoPlayerActivity.playbackKey, "AES_KEY_16_BYTES".getBytes()));
            urlBuilder.append(decryptAes(ItemRegistry.version, "AES_KEY2_16BYTES".getBytes()));
            urlBuilder.append(AppConfig.appVersion).append("/check/web-android-2026");

            String stringUrl = urlBuilder.toString();
            Log.e("HomeActivity", "fetchUpdateInfo: " + stringUrl);
            UrlRequest request = new UrlRequest(this, 0, stringUrl, new HomeCallback(this, 16), new HomeCallback(this, 17), timeInMillis, signature, 7);

            // The request object is built before the queue exists and is only added once the queue
            // is ready.
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }

            this.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            // The address or signature of the maker's service can't be built here: the request fails as an unanswered one.
            new HomeCallback(this, 17).onErrorResponse(new TimeoutError());
        }
    }

    // Marks the intro as done and hides it together with its dismiss-info layout. Unlike
    // stopIntroVideo, it neither stops playback nor runs the first-start checks.
    public final void hideIntroVideo() {
        try {
            this.introPlaying = false;
            this.mainLayout.setVisibility(View.GONE);
            this.introVideo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Activates a playlist entry. Its url, username and password become AppConfig.username,
    // password and deviceId, and the caches are cleared. The other source kinds are switched off,
    // and TaskArgs code 14 logs in with the entry 1.5 s later.
    public final void connectToPortal(ChannelState nodeData) {
        try {
            ApiConfig.activePlaylist = nodeData;
            AppConfig.username = nodeData.url;
            AppConfig.password = nodeData.username;
            AppConfig.deviceId = nodeData.password;
            AppConfig.sessionToken = AppConfig.username;
            com.syralix.appforcepro.HomeActivity.this.findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
            // The entry itself is marked active before the others are switched off.
            nodeData.active = true;
            clearAllCaches();
            try {
                ApiConfig.portal = null;
                // Stalker servers, the active playlist name, second-server entries and repository
                // entries are all switched off.
                ServerDatabase.getInstance(this).deactivateAllServers();
                SharedPreferences.Editor edit = this.getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE).edit();
                edit.remove("Server_Activated_Playlist_Pref_Name");
                edit.commit();
                ApiConfig.activeServer = null;
                ServerDatabase2.getInstance(this).deactivateAll();
                ApiConfig.activeChannels = null;
                PortalRepository.getInstance(this).deactivateAll();
            } catch (Exception exception3) {
                exception3.printStackTrace();
            }
            // Fresh credential map for the delayed login: the playlist user and password.
            this.credentials = new HashMap<>();
            this.credentials.clear();
            this.credentials.put("username", AppConfig.password);
            this.credentials.put("password", AppConfig.deviceId);
            Handler handler2 = new Handler();
            handler2.postDelayed(new TaskArgs(14, this,nodeData), 1500);
        } catch (Exception exception4) {
            exception4.printStackTrace();
        }
    }

    // One-time move to the premium styles, guarded by the f2_pref_name_600888 flag. It empties the
    // VOD and series favourites, sets the TV, movie and series styles and the portrait premium
    // series layout, then writes the flag. The flag is written last, so a failure part-way repeats
    // the step on the next start.
    public final void migratePremiumStyle() {
        try {
            SharedPreferences preferences = getSharedPreferences("Preferences", MODE_PRIVATE);

            if (!preferences.getString("f2_pref_name_600888", "").equalsIgnoreCase("good")) {
                ActionDispatcher favouritesDb = new ActionDispatcher(this);
                // The deletes run only when the favourites database opens; the style changes
                // happen either way.
                if (favouritesDb.openDatabase()) {
                    ((SQLiteDatabase) favouritesDb.first).execSQL("delete from main.vodfavourite");
                    ((SQLiteDatabase) favouritesDb.first).execSQL("delete from main.seriesfavourite");
                }
                SharedPreferences.Editor edit = getSharedPreferences("Preferences", MODE_PRIVATE).edit();
                edit.putString("tvstyleis", "premiumstyle");
                edit.commit();
                SharedPreferences.Editor edit2 = getSharedPreferences("Preferences", MODE_PRIVATE).edit();
                edit2.putString("movie_styleis", "movie_seriespremiumstyle");
                edit2.commit();
                SharedPreferences.Editor edit3 = getSharedPreferences("Preferences", MODE_PRIVATE).edit();
                edit3.putString("series_styleis", "series_seriespremiumstyle");
                edit3.commit();
                SharedPreferences.Editor edit4 = getSharedPreferences("premium_series_style_Pref", MODE_PRIVATE).edit();
                edit4.putString("premium_series_style_Pref_name", "premium_series_style_Pref_portrait");
                edit4.commit();
                SharedPreferences.Editor edit5 = preferences.edit();
                edit5.putString("f2_pref_name_600888", "good");
                edit5.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Signature built from the static prefix, the request time and the device key.
    public final String buildSignature(long timestamp) {
        // Example: prefix "P", time 1000 and device key "S" give "P1000S" before encryption.
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(decryptedValue);
            sb.append(timestamp);
            sb.append(deviceKey);
            // The text from Crypto.encrypt is encoded again as Base64 with flags 10, which is
            // NO_WRAP (2) plus URL_SAFE (8): one line, with "-" and "_" in place of "+" and "/".
            // Any failure returns "", and callers still send the request with it.
            return Base64.encodeToString(Crypto.encrypt(sb.toString(), Crypto.getKey()).getBytes(), 10);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    // Keeps the parental PIN in step with the server. If either the server value or the stored one
    // is the text "null", the stored PIN and AppConfig.pinCode reset to "0000". Otherwise a
    // different server value replaces both. Example: stored "0000" and server "4321" store "4321".
    // A missing, JSON null or empty server value changes nothing.
    public static void saveParentPassword(HomeActivity home, JSONObject data) {
        try {
            if (data.has("parent_password")) {
                if (!data.isNull("parent_password")) {
                    String string = data.getString("parent_password");
                    SharedPreferences preferences = home.getSharedPreferences("Preferences", MODE_PRIVATE);
                    // The stored PIN defaults to "0000", the same default onCreate reads into
                    // AppConfig.pinCode.
                    String string2 = preferences.getString("portalpass", "0000");
                    if (string != null && !string.isEmpty() && string2 != null && !string2.isEmpty()) {
                        if (string2.equals("null") || string.equals("null")) {
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putString("portalpass", "0000");
                            edit.apply();
                            AppConfig.pinCode = "0000";
                        } else if (!string.equals(string2)) {
                            SharedPreferences.Editor edit2 = preferences.edit();
                            edit2.putString("portalpass", string);
                            edit2.apply();
                            AppConfig.pinCode = string;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Rewrites the saved Stalker portals from the config's STALKERPORTAL array. The in-memory
    // registry is emptied and every saved row is blanked. Each array entry is then written into
    // the existing row at the same position, with the device MAC as username, so the array can
    // fill no more rows than exist. Each entry's extra settings go to saveStalkerPortalPrefs.
    public static void syncStalkerPortals(HomeActivity activity, JSONObject cfg) {
        try {
            Vector portalHolder = PortalCredentials.registry;
            // Vector's own methods lock the Vector itself, so this block shares their lock.
            synchronized (portalHolder) {
                portalHolder.clear();
            }

            Vector<Integer> stalkerIds = ServerDatabase.getInstance(activity).getServerIds();
            for (int i = 0; i < stalkerIds.size(); i++) {
                // Blanking every row first leaves rows without a matching array entry empty and
                // inactive.
                ServerDatabase.getInstance(activity).updateServer(stalkerIds.get(i), "", "", "", "", "", 0, 0);
            }

            String STALKERPORTAL = "STALKERPORTAL";
            if (cfg.has(STALKERPORTAL)) {
                JSONArray portals = cfg.getJSONArray(STALKERPORTAL);
                portals.length();
                if (portals.length() > 0) {
                    for (int i = 0; i < portals.length(); i++) {
                        JSONObject jSONObject = portals.getJSONObject(i);
                        int active = 1;
                        // A missing "active" key throws and ends the loop, so the later entries
                        // stay blank.
                        if (!jSONObject.getBoolean("active")) {
                            active = 0;
                        }

                        String expiry = !jSONObject.has("expiry") ? "" : jSONObject.getString("expiry");
                        String fastCode = !jSONObject.has("fastcode") ? "" : jSONObject.getString("fastcode");
                        boolean hostHidden = jSONObject.has("ishosthidden") && jSONObject.getBoolean("ishosthidden");
                        boolean hostLocked = jSONObject.has("ishostlocked") && jSONObject.getBoolean("ishostlocked");
                        String positionKey = "";
                        int position = 0;
                        if (jSONObject.has(positionKey)) {
                            position = jSONObject.getInt(positionKey);
                        }

                        // Row i takes entry i. An array longer than the row list throws at get(i),
                        // and the remaining entries are skipped.
                        ServerDatabase.getInstance(activity).updateServer(stalkerIds.get(i), jSONObject.getString("url"), jSONObject.getString("name"),
                                activity.deviceId, "", "", 0, active);
                        // The arguments reach saveStalkerPortalPrefs as follows. The url is the
                        // key, the expiry goes to ServerPreferences and the fast code to the
                        // short-code file. The hidden flag goes to hidePortalPreferences, the
                        // locked flag to hideStalkerPortalPref, the position to
                        // Save_Luxem_Stalker_Ids and the name to the id tables.
                        activity.saveStalkerPortalPrefs(jSONObject, jSONObject.getString("url"), expiry, fastCode, hostHidden, hostLocked,
                                position
                                , jSONObject.getString("name"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rewrites the saved portals of the playlist kind. The ChannelState registry is emptied and
    // every row is reset to an empty, inactive "PORTAL" row. Entry j of the config array then
    // fills row j with url, device MAC, username, password and active flag, and its extra fields
    // go to saveXtreamPortalPrefs.
    public static void syncPortals(HomeActivity activity, JSONObject config) {
        try {
            Vector loadedPortals = ChannelState.registry;
            synchronized (loadedPortals) {
                loadedPortals.clear();
            }
            ChannelDatabase portalStore = ChannelDatabase.getInstance(activity);
            Vector<Integer> serverIds = portalStore.loadPkIds();
            for (int i = 0; i < serverIds.size(); ++i) {
                portalStore.updateServer(serverIds.get(i), "", "PORTAL", "", "", "", 0, 0);
            }
            String key = "";
            if (config.has(key)) {
                JSONArray jsonArray = config.getJSONArray(key);
                jsonArray.length();
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); ++j) {
                        int active = 0;
                        JSONObject jSONObject = jsonArray.getJSONObject(j);
                        if (jSONObject.getBoolean("active")) {
                            active = 1;
                        }
                        // Filled rows pass 1 where the reset above passes 0; the last argument is
                        // the active flag.
                        portalStore.updateServer(serverIds.get(j), jSONObject.getString("url"), "PORTAL", activity.deviceId, jSONObject.getString("username"), jSONObject.getString("password"), 1, active);
                        // ishosthidden stays text here; saveXtreamPortalPrefs turns only the exact
                        // text "true" into true.
                        String ishosthidden = "false";
                        if (jSONObject.has("ishosthidden")) {
                            ishosthidden = jSONObject.getString("ishosthidden");
                        }
                        String expiry = "";
                        if (jSONObject.has("expiry")) {
                            expiry = jSONObject.getString("expiry");
                        }
                        String fastcode = "";
                        if (jSONObject.has("fastcode")) {
                            fastcode = jSONObject.getString("fastcode");
                        }
                        String portalId = "";
                        if (jSONObject.has("portal_id")) {
                            portalId = jSONObject.getString("portal_id");
                        }
                        activity.saveXtreamPortalPrefs(jSONObject.getString(""), jSONObject.getString("url"), ishosthidden, expiry, fastcode, portalId);
                    }
                }
            }
        } catch (Exception exception3) {
            exception3.printStackTrace();
        }
    }

    // Rewrites the saved M3U playlists. Each entry's URL is split into user, password and origin
    // (scheme, host and any explicit port), and the entry fills the row at the same position. Its
    // extra fields go to saveM3uPlaylistPrefs, keyed by the origin. Example: a URL on port 8080
    // with username=u and password=p in its query yields an origin ending in ":8080", user u and
    // password p.
    public static void syncPlaylists(HomeActivity activity, JSONObject jSONObject) {
        try {
            Vector loadedPlaylists = Playlist.registry;
            synchronized (loadedPlaylists) {
                loadedPlaylists.clear();
            }
            PlaylistRepository playlistStore = PlaylistRepository.getInstance(activity);
            Vector<Integer> playlists = playlistStore.getIds();
            for (int i = 0; i < playlists.size(); i++) {
                playlistStore.updateServer(playlists.get(i), "", "", "", "", "", 0, 0);
            }

            String name="";
            if (jSONObject.has(name)) {
                JSONArray jSONArray = jSONObject.getJSONArray(name);
                jSONArray.length();
                if (jSONArray.length() > 0) {

                    for (int index = 0; index < jSONArray.length(); index++) {
                        JSONObject playlistObject = jSONArray.getJSONObject(index);
                        String string = playlistObject.getString("name");
                        String string2 = playlistObject.getString("url");
                        Uri parse = Uri.parse(string2);
                        String queryParameter = parse.getQueryParameter("username");
                        String queryParameter2 = parse.getQueryParameter("password");
                        String server = parse.getScheme() + "://" + parse.getHost();
                        if (parse.getPort() > 0) {
                            server = server + ":" + parse.getPort();
                        }
                        boolean isActive = playlistObject.getBoolean("active");
                        String expiry = "";
                        int active = 0;
                        // Every active entry overwrites the active playlist name, so with several
                        // active entries the last one wins.
                        if (isActive) {
                            // Mode 0 is Context.MODE_PRIVATE.
                            SharedPreferences.Editor edit = activity.getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
                            edit.putString("Server_Activated_Playlist_Pref_Name", server);
                            edit.apply();
                            active = 1;
                        }
                        if (playlistObject.has("expiry")) {
                            expiry = playlistObject.getString("expiry");
                        }

                        // saveM3uPlaylistPrefs receives the origin as key, then the expiry and the
                        // full URL.
                        playlistStore.updateServer(playlists.get(index), server, string, activity.deviceId, queryParameter, queryParameter2, 1, active);
                        activity.saveM3uPlaylistPrefs(playlistObject.getString(""), server, expiry, string2);
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    // Empties the ServerList registry and resets every saved second-server row. It then opens
    // SettingActivity with the call_sync_from_server extra when the config lists at least one
    // active server. The entries themselves are not stored here.
    public static void syncServerAndOpenSettings(HomeActivity context, JSONObject cfg) {
        try {
            Vector serverList = ServerList.servers;
            synchronized (serverList) {
                serverList.clear();
            }
            ServerDatabase2 playlistStore = ServerDatabase2.getInstance(context);
            Vector<Integer> cachedPlaylists = playlistStore.getServerIds();
            for (int j = 0; j < cachedPlaylists.size(); j++) {
                playlistStore.updateServer(cachedPlaylists.get(j), "", "PORTAL", "", "", "", 0, 0);
            }
            String key = "";
            if (cfg.has(key)) {
                JSONArray serverArray = cfg.getJSONArray(key);
                if (serverArray.length() > 0) {
                    for (int k = 0; k < serverArray.length(); k++) {
                        JSONObject serverObj = serverArray.getJSONObject(k);
                        if (serverObj.getBoolean("active")) {
                            Intent intent = new Intent(context, SettingActivity.class);
                            intent.putExtra("call_sync_from_server", "yes");
                            context.startActivity(intent);
                            // Only the first active entry opens the screen.
                            break;
                        }
                    }
                }
            }
        } catch (Exception exception4) {
            exception4.printStackTrace();
        }
    }

    // Copies the server's classic and normal live-section themes into their own preference files.
    // A JSON null or missing value leaves the saved theme alone, and errors are ignored.
    public static void applyThemes(HomeActivity activity, JSONObject config) {
        try {
            if (config.has("THEMES")) {
                JSONObject themes = config.getJSONObject("THEMES");
                if (themes.has("classic")) {
                    if (!themes.isNull("classic")) {
                        SharedPreferences prefs = activity.getSharedPreferences("classic_live_section_theme", MODE_PRIVATE);
                        prefs.edit().putString("selected_theme", themes.getString("classic")).apply();
                    }
                }
                if (themes.has("normal")) {
                    if (!themes.isNull("normal")) {
                        SharedPreferences prefs = activity.getSharedPreferences("normal_live_section_theme", MODE_PRIVATE);
                        prefs.edit().putString("selected_theme", themes.getString("normal")).apply();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Shows a full-screen, non-cancelable information dialog with the version, device ID and
    // serial, and buttons for the portal and the EULA. The layout depends on the device: TV,
    // tablet or phone. The terms notice shows only on the first display, tracked in onetimepref12.
    public static void showPlaylistInfoDialog(HomeActivity activity) {
        try {
            Dialog dialog = new Dialog(activity);
            View layout = (AppConfig.isPlaying)
                    ? activity.getLayoutInflater().inflate(R.layout.f2_playlist_info_tv, null)
                    : (activity.isTablet)
                    ? activity.getLayoutInflater().inflate(R.layout.f2_playlist_info, null)
                    : activity.getLayoutInflater().inflate(R.layout.f2_playlist_info_mobile, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int width = activity.getResources().getDisplayMetrics().widthPixels;
                int height = activity.getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(false);
            dialog.show();
            try {
                TextView versionName = (TextView) layout.findViewById(R.id.version_name);
                TextView versionCode = (TextView) layout.findViewById(R.id.version_code);
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // AppConfig.appVersion is refreshed from the package before it is shown.
                AppConfig.appVersion = packageInfo.versionName;
                versionName.setText(AppConfig.appVersion +"");
                // The version code is shown with "-600" appended.
                versionCode.setText(packageInfo.versionCode + "-600");
            } catch (Exception e2) {
            }
            try {
                TextView acceptText = (TextView) layout.findViewById(R.id.terms_accept_tv);
                acceptText.setVisibility(View.GONE);
                SharedPreferences prefs = activity.getSharedPreferences("onetimepref12", MODE_PRIVATE);
                // The flag is written when the notice is shown, so every later dialog hides it.
                if (!prefs.getString("setgood", "").equalsIgnoreCase("good")) {
                    acceptText.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("setgood", "good");
                    editor.commit();
                }
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }
            try {
                // The first MAC address and serial are shown with spaces for colons; an empty
                // array throws and leaves the layout's text.
                String[] macAddresses = DeviceNetworkInfo.getMacAddresses(activity);
                String[] serialNumbers = DeviceNetworkInfo.getSerialNumbers(activity);
                String macAddress = (macAddresses.length > 1)
                        ? macAddresses[0].replace(":", " ")
                        : macAddresses[0].replace(":", " ");
                String serialNumber = serialNumbers[0].replace(":", " ");
                TextView macIdView = (TextView) layout.findViewById(R.id.mac_id_temp);
                TextView serialView = (TextView) layout.findViewById(R.id.sn_temp);
                macIdView.setText(macAddress);
                serialView.setText(serialNumber);
            } catch (Exception e3) {
                try {
                    e3.printStackTrace();
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            }
            try {
                Button goToPortalBt = (Button) layout.findViewById(R.id.go_to_portal_bt);
                // DialogButtonListener2 receives this dialog with code 2, and EulaListener code 7
                // handles the EULA button.
                goToPortalBt.setOnClickListener(new DialogButtonListener2(activity, dialog, 2));
                Button readEulaBt = (Button) layout.findViewById(R.id.read_eula_bt);
                readEulaBt.setOnClickListener(new EulaListener(activity, 7));
                // Focus starts on the portal button, so a remote's OK key presses it.
                goToPortalBt.requestFocus();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    // Empties every shared category, stream, favourite, season, episode and channel cache, and
    // evicts the image cache. ItemRegistry and MapRegistry are left alone; callers that need those
    // cleared do it themselves. An exception stops the clearing at that point.
    public static void clearAllCaches() {
        try {
            Category2.categoriesById.clear();
            ChannelEntry.streamsByName.clear();
            MovieItem.items.clear();
            CategoryEntry.entries.clear();
            VodItem2.seriesMap.clear();
            CategoryInfo.entries.clear();
            AppCache.liveCategories.clear();
            AppCache.liveCategoryNames.clear();
            AppCache.liveFavourites.clear();
            // evictAll empties the LruCache and calls entryRemoved for each entry.
            AppCache.imageCache.evictAll();
            AppCache.movieCategories.clear();
            AppCache.movieCategoryNames.clear();
            AppCache.movieFavourites.clear();
            AppCache.seriesCategories.clear();
            AppCache.seriesCategoryNames.clear();
            AppCache.seriesFavourites.clear();
            AppCache.seasons.clear();
            AppCache.episodes.clear();
            AppCache.recentItems.clear();
            CategoryItem.cache.clear();
            Playlist2.cache.clear();
            NameRegistry.registry.clear();
            Channel.liveChannels.clear();
            Channel.movieChannels.clear();
            Channel.seriesChannels.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decrypts Base64 text with AES in ECB mode with PKCS5 padding and returns the result as
    // UTF-8. The data must be URL-safe Base64 without line breaks, and the key 16, 24 or 32 bytes
    // long, or init throws InvalidKeyException; callers catch these checked exceptions. A new
    // Cipher is made per call.
    public static String decryptAes(String data, byte[] key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
        instance.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(instance.doFinal(Base64.decode(data, Base64.NO_WRAP | Base64.URL_SAFE)), "UTF-8");
    }

    // Returns scheme://host:port of the redirect target, "" when there is no redirect.
    public final String resolveRedirectUrl(String urlString) {

        try {
            if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
                urlString = "http://" + urlString;
            }

            URL url = new URL(urlString);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            // Redirects are not followed, so the first answer's Location header can be read.
            connection.setInstanceFollowRedirects(false);

            int responseCode = connection.getResponseCode();

            // Only 301 and 302 count; 303, 307 and every other code return "".
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String newUrl = connection.getHeaderField("Location");
                // A missing Location header throws here, which returns "exception".
                URL redirectedURL = new URL(newUrl);

                if (newUrl.startsWith("http://")) {
                    if (redirectedURL.getPort() == -1) {
                        return "http://" + redirectedURL.getHost() + ":" + 80;
                    }
                    return "http://" + redirectedURL.getHost() + ":" + redirectedURL.getPort();
                } else {
                    if (redirectedURL.getPort() == -1) {
                        return "https://" + redirectedURL.getHost() + ":" + 443;
                    }
                    return "https://" + redirectedURL.getHost() + ":" + redirectedURL.getPort();
                }

            } else {
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "exception";
        }

    }

    // Fetches the logo for the blocked dialog in mode 8. ResponseDispatcher code 6 gets the answer
    // together with the target view, and HomeCallback code 24 gets errors. 10 s timeout with one
    // retry.
    public final void requestLogo(ImageView imageView) {

        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            if (this.requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            String baseUrl = decryptAes(CatchUpExoPlayerActivity.playbackKey, "AES_KEY_16_BYTES".getBytes());
            String endpoint = decryptAes("", "AES_KEY_2_16BYTE".getBytes());
            String fullUrl = baseUrl.concat(endpoint);

            UrlRequest request = new UrlRequest(

                    this,
                    0,
                    fullUrl,

                    new ResponseDispatcher(6, this, imageView),
                    new HomeCallback(this, 24),
                    timestamp,
                    signature,

                    8
            );
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Requests the QR information for the subscription dialog in mode 18, with the default retry
    // policy. HomeArgs codes 0 and 1 get the given text and image views for the answer and for
    // errors.
    public final void requestQrInfo(TextView textView, ImageView imageView) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            String endpoint = "";
            String fullUrl = decryptAes(endpoint, encryptionKey.getBytes());

            if (this.requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            UrlRequest request = new UrlRequest(
                    this,
                    0,
                    fullUrl,

                    new HomeArgs(this, textView, imageView, 0),
                    new HomeArgs(this, textView, imageView, 1),
                    timestamp,
                    signature,

                    18
            );

            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Requests details for a hidden playlist entry in mode 9. PortalInfoListener codes 0 and 1 get
    // the answer or error together with the entry. 6 s timeout with one retry.
    public final void requestPortalInfo(ChannelState channelState) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            if (this.requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            String fullUrl = decryptAes(CatchUpExoPlayerActivity.playbackKey, "AES_KEY_16_BYTES".getBytes())
                    .concat(decryptAes("", baseDetail.getBytes()));

            UrlRequest request = new UrlRequest(

                    this,
                    0,
                    fullUrl,

                    new PortalInfoListener(this, channelState, 0),
                    new PortalInfoListener(this, channelState, 1),
                    timestamp,
                    signature,

                    9
            );

            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Encrypts the text with AES/ECB/PKCS5 under the fixed key bytes (mode 1 is
    // Cipher.ENCRYPT_MODE). The result is stored as URL-safe, unwrapped Base64 in the static
    // CatchUpExoPlayerActivity.playbackKey, and AsyncLoadTask code 2 starts. Request methods that
    // decrypt playbackKey with the same key bytes get this text back.
    public final void storeEncryptedCredentials(String str) {
        try {
            byte[] keyBytes = "AES_KEY_16_BYTES".getBytes();
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(1, new SecretKeySpec(keyBytes, "AES"));
            byte[] bytes = str.getBytes("UTF-8");
            byte[] encrypted = cipher.doFinal(bytes);
            CatchUpExoPlayerActivity.playbackKey = Base64.encodeToString(encrypted, 10);
            new AsyncLoadTask(this, false, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the player API login for the active source, with HomeResponseHandler mode 0 for the
    // answer and HomeCallback code 18 for errors. openPlayer reaches the handler:
    // openPlayerOrShowError passes true and loadCategoriesFromPortal passes false. Both callers
    // first set the credentials with the get_live_categories action.
    public final void requestPortalLogin(boolean openPlayer) {
        try {
            if (this.apiMode == 0) {
                // In mode 0 a null credential map throws here; the exception is printed and the
                // request is sent anyway.
                Assertions.checkNotNull(this.credentials);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue requestQueue2 = this.requestQueue;
        String str = AppConfig.username + AppConfig.playerApiPath;

        Request stringRequest2 = new PlaylistRequest2(
                this,
                this.apiMode, str,
                new HomeResponseHandler(this, openPlayer, 0),
                new HomeCallback(this, 18),
                0
        );

        stringRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        stringRequest2.setShouldCache(false);
        requestQueue2.add(stringRequest2);
    }

    // Requests the app language and passcode settings in mode 13, answered by HomeCallback codes
    // 27 and 28; one 5 s attempt. showPasswordDialog sends it once its dialog is up.
    public final void requestAppLangAndPassword() {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }

            String baseUrl = HomeActivity.decryptAes("", "".getBytes());
            String endpoint = "app-lang-and-password";
            String fullUrl = baseUrl.concat(endpoint);

            Request request = new UrlRequest(
                    this,
                    0,
                    fullUrl,

                    new HomeCallback(this, 27),
                    new HomeCallback(this, 28),
                    timestamp,
                    signature,
                    13
            );

            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            request.setShouldCache(false);
            this.requestQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the full-screen subscription dialog. First it closes an earlier dialog and finishes
    // any open WebViewActivity. It shows the device ID and serial, hides the trial line when
    // hideTrialInfo is true and switches it to the expired text when subscriptionExpired is true.
    // Finally it requests the QR information into its views.
    public final void showBerlangDialog(boolean hideTrialInfo, boolean subscriptionExpired) {
        try {

            View view;

            dismissBerlangDialog();
            Activity activity = WebViewActivity.activeInstance;
            if (activity != null) {
                activity.finish();
            }
            this.berlangDialog = new Dialog(this);
            if (AppConfig.isPlaying) {
                view = getLayoutInflater().from(this).inflate(R.layout.berlang_layout_tv, null);
            } else if (isTablet) {
                view = getLayoutInflater().from(this).inflate(R.layout.berlang_layout, null);
            } else {
                view = getLayoutInflater().from(this).inflate(R.layout.berlang_layout_mobile, null);
            }

            this.berlangDialog.requestWindowFeature(1);
            this.berlangDialog.setContentView(view);
            // The dialog isn't cancelable; the back key goes to BackKeyListener, which receives
            // hideTrialInfo.
            this.berlangDialog.setCancelable(false);
            this.berlangDialog.setOnKeyListener(new BackKeyListener(this, hideTrialInfo));
            this.bottomLayout2 = (LinearLayout) view.findViewById(R.id.main_qr_info_layout);
            this.bottomLayout2.setVisibility(View.VISIBLE);
            Button button = (Button) view.findViewById(R.id.refresh_qr_info_button);
            this.actionButton = button;
            // The refresh button starts hidden; its click listener is set further down.
            button.setVisibility(View.GONE);
            try {
                TextView textView2 = (TextView) view.findViewById(R.id.mac_id);
                TextView textView3 = (TextView) view.findViewById(R.id.serial_number);
                textView2.setText("ID   " + this.deviceId2.replace(":", " "));
                textView3.setText("SN " + this.serialNumber.replace(":", " "));
            } catch (Exception ignored) {
            }
            TextView textView4 = (TextView) view.findViewById(R.id.trial_expire_tv);
            if (hideTrialInfo) {
                textView4.setVisibility(View.GONE);
            }
            if (subscriptionExpired) {
                textView4.setText(getResources().getString(R.string.sub_berakhir));
            }
            TextView textView5 = (TextView) view.findViewById(R.id.url_tv);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.qrcode_img_view);
            ImageView imageView3 = (ImageView) view.findViewById(R.id.berlan_back_iv);
            Glide.with(this).load(R.drawable.mainbackk).into(imageView3);
            try {
                this.berlangDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int i = getResources().getDisplayMetrics().widthPixels;
                int i2 = getResources().getDisplayMetrics().heightPixels;
                this.berlangDialog.getWindow().setLayout(i, i2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.berlangDialog.show();
            // The dismiss listener is set after show(), and it covers every later dismissal.
            this.berlangDialog.setOnDismissListener(new DismissListener(this, 2));

            // Removing the callback first keeps a single pending cleanup, due 900000 ms (15
            // minutes) after the latest dialog.
            this.uiHandler.removeCallbacks(this.cleanupTask);
            this.uiHandler.postDelayed(this.cleanupTask, 900000);

            this.actionButton.setOnClickListener(new HistoryDialogListener(this, textView5, imageView2, 0));

            Button button2 =  view.findViewById(R.id.reload_button);
            // Focus starts on the reload button.
            button2.requestFocus();
            button2.setOnClickListener(new ReloadClickListener(this, 8));
            requestQrInfo(textView5, imageView2);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Opens live TV for the active source. With credentials, a set server and unlocked modules, it
    // opens the channel list, or first sends the category login with openPlayer true when no
    // categories are loaded. Without credentials, with both set to "null", or with the marker
    // value in deviceId, it opens the M3U player that matches the tvstyleis preference. All other
    // cases show a toast.
    public final void openPlayerOrShowError() {
        try {
            // Passes when either value is non-null, they aren't both "null", and deviceId isn't
            // the marker. onModuleSelected uses the negation of this test.
            if ((AppConfig.password != null || AppConfig.deviceId != null) &&
                    (!"null".equals(AppConfig.password) || !"null".equals(AppConfig.deviceId)) &&
                    !"zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.deviceId)) {
                if (AppConfig.username != null && !AppConfig.username.isEmpty()) {
                    if (isPremiumUnlocked) {
                        // An empty category map sends the login first; a filled one opens the
                        // player at once.
                        if (Category2.categoriesById.isEmpty()) {
                            try {
                                findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.credentials = new HashMap();
                            this.credentials.clear();
                            this.credentials.put("username", AppConfig.password);
                            this.credentials.put("password", AppConfig.deviceId);
                            this.credentials.put("action", "get_live_categories");
                            requestPortalLogin(true);
                        } else {
                            hideConnectingIndicator();
                            // TV and tablet get the TV channel list, phones the mobile one.
                            Intent intent = AppConfig.isPlaying ?
                                    new Intent(this, XPremiumTvM3uActivity.class) :
                                    isTablet  ?
                                            new Intent(this, XPremiumTvM3uActivity.class) :
                                            new Intent(this, ExoMobileChannelsActivity.class);

                            intent.putExtra("fromhome", "yes");
                            startActivity(intent);
                            hideIntroVideo();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.looks_no_service_added), Toast.LENGTH_SHORT).show();
                }
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences("Preferences", MODE_PRIVATE);
                String style = sharedPreferences.getString("tvstyleis", "normalstyle");
                Intent intent;
                // "normalstyle" is the default; any style other than normal or classic gets the
                // premium player.
                if (style.equals("normalstyle")) {
                    intent = new Intent(this, M3uNormalTvPlayerActivity.class);
                    intent.putExtra("fromhome", "yes");
                } else if (style.equals("classicstyle")) {
                    intent = new Intent(this, M3uClassicTvPlayerActivity.class);
                    intent.putExtra("fromhome", "yes");
                } else {
                    intent = new Intent(this, M3uPremiumTvPlayerActivity.class);
                    intent.putExtra("fromhome", "yes");
                }
                startActivity(intent);
                hideIntroVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the Stalker TV screen with the start mode from freshState and an empty last-played
    // item, for result code 0.
    public final void openXPremiumTv() {
        try {
            Intent intent = new Intent(this, XPremiumTvActivity.class);
            intent.putExtra("FRESHORRELOAD", "FRESHONE".equals(this.freshState) ? "FRESHONE" : "RELOADONE");
            intent.putExtra("lastPlay", "");
            startActivityForResult(intent, 0);
            hideIntroVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openWebView() {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            String str = this.portal.url;
            if (!str.startsWith("http://") && !str.startsWith("https://")) {
                str = "http://".concat(str);
            }
            intent.putExtra("portalUrl", str);
            intent.putExtra("user", this.portal.username);
            intent.putExtra("mac", this.portal.username);
            intent.putExtra("pass", this.portal.password);
            startActivityForResult(intent, 111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Installs the downloaded update at apkDirectory + "app.apk" through the app's FileProvider.
    // On Android 8 and later without install permission, it opens the permission screen with
    // request 79 and returns; onActivityResult then calls this method again.
    public final void installApk() {
        Intent intent;
        try {
            Log.d("HomeActivity", "installApkProgramatically: " + this.apkDirectory);
            Intent intent2 = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES").setData(Uri.parse(String.format("package:%s", getPackageName())));
            if (Build.VERSION.SDK_INT >= 26) {
                Log.d("HomeActivity", "installApkProgramatically: called0");
                if (!getPackageManager().canRequestPackageInstalls()) {
                    Log.d("HomeActivity", "installApkProgramatically: called1");
                    startActivityForResult(intent2, 79);
                    return;
                }
                Log.d("HomeActivity", "installApkProgramatically: called2");
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(this.apkDirectory + "app.apk"));
                intent = new Intent("android.intent.action.VIEW", uri);
                // Marks the package as not coming from an unknown source for the system installer.
                intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, and flag 1
                // grants read access to the content URI.
                intent.setFlags(268468224);
                intent.addFlags(1);
            } else {
                // Older versions use INSTALL_PACKAGE with read and write URI grants (1 and 2) and
                // FLAG_ACTIVITY_NEW_TASK (268435456).
                intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                Uri uri2 = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(this.apkDirectory + "app.apk"));
                grantUriPermission("com.syralix.appforcepro", uri2, 1);
                grantUriPermission("com.syralix.appforcepro", uri2, 2);
                intent.setDataAndType(uri2, "application/*");
                intent.setFlags(268435456);
                intent.addFlags(1);
                intent.addFlags(2);
            }
            startActivity(intent);
        } catch (Exception e) {
            // Failures are only logged, as their message text.
            Log.i("HomeActivity", e.getMessage() + "");
        }
    }

    // True when any network reports CONNECTED; a missing service or network list gives false.
    public final boolean isNetworkConnected(Context context) {
        // "connectivity" is Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo == null) {
            return false;
        }
        for (int i = 0; i < allNetworkInfo.length; i++) {
            if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    // Writes the on-screen keyboard layout for the language at this channelList position:
    // selection flags, button labels and five swappable letter keys. Only en, de, nl, tr and pt
    // have layouts, and any other code returns without writing. Positions follow loadLanguages, so
    // position 1 is German.
    public final void saveKeyboardLanguage(int position) {
        try {
            SharedPreferences.Editor editor;
            // English keeps z and y in place and puts punctuation on the three special keys.
            if (((LanguageItem) channelList.get(position)).code.equals("en")) {
                editor = getSharedPreferences("keyboardLanguagePref", MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", true);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("deTv", "ENG");
                editor.putString("loschenTv", "Delete");
                editor.putString("fertigTv", "Accept");
                editor.putString("alleLoschenTv", "Delete All");
                editor.putString("abbrechenBtn", "Back");
                editor.putString("leerzeichenTv", "Space");
                editor.putString("zBtn", "z");
                editor.putString("iBtn", "i");
                editor.putString("turkishUBtn", "(");
                editor.putString("turkishSmallOBtn", ";");
                editor.putString("turkishSmallABtn", ")");
                editor.putString("yBtn", "y");
            } else {
                if (((LanguageItem) channelList.get(position)).code.equals("de")) {
                    editor = getSharedPreferences("keyboardLanguagePref", MODE_PRIVATE).edit();
                    editor.putBoolean("engSelected", false);
                    editor.putBoolean("deSelected", true);
                    editor.putBoolean("trSelected", false);
                    editor.putBoolean("nlSelected", false);
                    editor.putBoolean("ptSelected", false);
                    editor.putString("deTv", "DE");
                    editor.putString("loschenTv", "Löschen");
                    editor.putString("fertigTv", "Fertig");
                    editor.putString("alleLoschenTv", "Alles Löschen");
                    editor.putString("abbrechenBtn", "Abbrechen");
                    editor.putString("leerzeichenTv", "Leerzeichen");
                    // German swaps the z and y keys into their QWERTZ places and puts umlauts on
                    // the special keys.
                    editor.putString("zBtn", "y");
                    editor.putString("iBtn", "i");
                    editor.putString("turkishUBtn", "ü");
                    editor.putString("turkishSmallOBtn", "ö");
                    editor.putString("turkishSmallABtn", "ä");
                    editor.putString("yBtn", "z");
                    // German applies and returns here; the other layouts fall through to the
                    // single apply at the end.
                    editor.apply();
                    return;
                }
                if (((LanguageItem) channelList.get(position)).code.equals("nl")) {
                    editor = getSharedPreferences("keyboardLanguagePref", MODE_PRIVATE).edit();
                    editor.putBoolean("engSelected", false);
                    editor.putBoolean("deSelected", false);
                    editor.putBoolean("trSelected", false);
                    editor.putBoolean("nlSelected", true);
                    editor.putBoolean("ptSelected", false);
                    editor.putString("deTv", "NL");
                    editor.putString("loschenTv", "Verwijderen");
                    editor.putString("fertigTv", "Accepteren");
                    editor.putString("alleLoschenTv", "Alles Verwijderen");
                    editor.putString("abbrechenBtn", "Terug");
                    editor.putString("leerzeichenTv", "Spatie");
                    editor.putString("zBtn", "z");
                    editor.putString("iBtn", "i");
                    editor.putString("turkishUBtn", "‘‘");
                    editor.putString("turkishSmallOBtn", ";");
                    editor.putString("turkishSmallABtn", "’’");
                    editor.putString("yBtn", "y");
                } else if (((LanguageItem) channelList.get(position)).code.equals("tr")) {
                    editor = getSharedPreferences("keyboardLanguagePref", MODE_PRIVATE).edit();
                    editor.putBoolean("engSelected", false);
                    editor.putBoolean("deSelected", false);
                    editor.putBoolean("trSelected", true);
                    editor.putBoolean("nlSelected", false);
                    editor.putBoolean("ptSelected", false);
                    editor.putString("deTv", "TR");
                    editor.putString("loschenTv", "Sil");
                    editor.putString("fertigTv", "Tamam");
                    editor.putString("alleLoschenTv", "Hepsini Sil");
                    editor.putString("abbrechenBtn", "Geri");
                    editor.putString("leerzeichenTv", "Boşluk");
                    editor.putString("zBtn", "z");
                    // Turkish puts the dotless ı on the i key and the dotted i on a special key.
                    editor.putString("iBtn", "ı");
                    editor.putString("turkishUBtn", "ğ");
                    editor.putString("turkishSmallOBtn", "ş");
                    editor.putString("turkishSmallABtn", "i");
                    editor.putString("yBtn", "y");
                } else {
                    if (!((LanguageItem) channelList.get(position)).code.equals("pt")) {
                        return;
                    }
                    editor = getSharedPreferences("keyboardLanguagePref", MODE_PRIVATE).edit();
                    editor.putBoolean("engSelected", false);
                    editor.putBoolean("deSelected", false);
                    editor.putBoolean("trSelected", false);
                    editor.putBoolean("nlSelected", false);
                    editor.putBoolean("ptSelected", true);
                    editor.putString("deTv", "PT");
                    editor.putString("loschenTv", "Excluir");
                    editor.putString("fertigTv", "Aceitar");
                    editor.putString("alleLoschenTv", "Excluir Tudo");
                    editor.putString("abbrechenBtn", "De Volta");
                    editor.putString("leerzeichenTv", "Espaço");
                    editor.putString("zBtn", "z");
                    editor.putString("iBtn", "i");
                    editor.putString("turkishUBtn", "+");
                    editor.putString("turkishSmallOBtn", "ç");
                    editor.putString("turkishSmallABtn", "^");
                    editor.putString("yBtn", "y");
                }
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores the start mode and moves a playing videoView to its end so playback completes.
    // HomeActivityTask code 10 runs one second later.
    public final void restartPlayback(String PLAYER_STATE_CODE) {
        try {
            this.freshState = PLAYER_STATE_CODE;
            if (videoView != null && videoView.isPlaying()) {
                videoView.seekTo(videoView.getDuration());
            }
            new Handler().postDelayed(new HomeActivityTask(this, 10), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads a category's streams from the link service in mode 12. An empty key returns at once.
    // Otherwise the decrypted base address plus "/" plus the key is requested, with
    // CategoryCallback for both answer and error. 6 s timeout with one retry.
    public final void loadCategoryStreams(ServerList portal, String key) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            // The signature is computed before the empty-key check, so it is built even when
            // nothing is sent.
            String signature = buildSignature(timestamp);

            if (key.isEmpty()) return;

            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            final String url = decryptAes(CatchUpExoPlayerActivity.playbackKey, "PLACEHOLDER_KEY1".getBytes())
                    + decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "PLACEHOLDER_KEY2".getBytes()) + "/" + key;

            Request request = new UrlRequest(this, 0, url,
                    new CategoryCallback(this, portal),
                    new CategoryCallback(this, portal),
                    timestamp, signature, 12);

            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void restartFreshPlayback() {
        try {
            restartPlayback("FRESHONE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the live channels after login. The tv_modernstyle layout skips this and restarts
    // playback fresh. Otherwise the last category saved in dataHelper is reloaded: ChannelLoadTask
    // code 1 when its name equals the localized "my collection", code 2 with the category id for
    // any other name. With no saved category or no dataHelper, it also restarts fresh.
    public final void loadLiveCategories() {
        try {
            SharedPreferences tvPrefs = getSharedPreferences("Preferences", MODE_PRIVATE);
            String tvStyle = tvPrefs.getString("tvstyleis", "normalstyle");

            if (tvStyle.equals("tv_modernstyle")) {
                restartFreshPlayback();
                return;
            }

            if (dataHelper != null) {

                final String categoryId = dataHelper.getLastCategoryId();
                String playlistName = dataHelper.getLastCategoryName();
                if (categoryId != null && !categoryId.isEmpty() && playlistName != null && !playlistName.isEmpty()) {
                    if (playlistName.equalsIgnoreCase(getResources().getString(R.string.my_collection))) {
                        // The shared channel registries are emptied before each load so the task
                        // fills them from scratch.
                        ItemRegistry.channels.clear();
                        ItemRegistry.categories.clear();
                        MapRegistry.entries.clear(); MapRegistry.lookup.clear();
                        Channel2.clearCache();
                        new ChannelLoadTask(this, 1).execute(new String[0]);
                        return;
                    }
                    ItemRegistry.channels.clear();
                    ItemRegistry.categories.clear();
                    MapRegistry.entries.clear(); MapRegistry.lookup.clear();
                    Channel2.clearCache();
                    new ChannelLoadTask(this, 2).execute(new String[]{categoryId});
                    return;
                }
                Log.d("HomeActivity", "loadLiveCategoriesAndTheirChannels: 1");
            } else {
                Log.d("HomeActivity", "loadLiveCategoriesAndTheirChannels: 2");
            }

            restartFreshPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Loads a playlist's streams by its link code in mode 11. An empty code returns at once;
    // otherwise StreamCallback codes 2 and 3 get the answer and errors together with the playlist.
    // 6 s timeout with one retry.
    public final void loadStreamsForPlaylist(ChannelState playlist, String src) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            if (src.isEmpty()) return;

            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            final String url = decryptAes(CatchUpExoPlayerActivity.playbackKey, "PLACEHOLDER_KEY1".getBytes())
                    + decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "PLACEHOLDER_KEY2".getBytes()) + "/" + src;

            Request request = new UrlRequest(this, 0, url,
                    new StreamCallback(this, playlist, 2),
                    new StreamCallback(this, playlist, 3),
                    timestamp, signature, 11);

            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts loading the live categories unless the activity is destroyed. With tv_modernstyle it
    // finishes any playing video and posts HomeActivityTask code 11 after 1.5 s instead. Other
    // styles show the player indicator and send the login with get_live_categories and openPlayer
    // false.
    public final void loadCategoriesFromPortal() {
        try {
            if (destroyed) {
                return;
            }
            SharedPreferences prefs = getSharedPreferences("Preferences", MODE_PRIVATE);
            String mode = prefs.getString("tvstyleis", "normalstyle");

            if (mode.equals("tv_modernstyle")) {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.seekTo(videoView.getDuration());
                }

                new Handler().postDelayed(new HomeActivityTask(this, 11), 1500);
                return;
            }
            try {
                findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            credentials = new HashMap<>();
            credentials.clear();
            credentials.put("username", AppConfig.password);
            credentials.put("password", AppConfig.deviceId);
            credentials.put("action", "get_live_categories");

            requestPortalLogin(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads the account status. valid_till is in hours and becomes whole days, rounded up. A
    // payment_at that is present but JSON null marks a trial with the days banner; anything else
    // is a paid account with its payment date. Fewer than one day left opens the subscription
    // dialog, with the expired text for paid accounts. Example: 30 hours is 1.25 days, so 2; 0
    // hours gives 0 and the dialog.
    public final void parseAccountStatus(JSONObject status) {
        try {
            // Cleared first, so a status without valid_till leaves no old values behind.
            lastToken = "";
            expiryDate = "";
            remainingDays = 0;

            if (status.has("valid_till")) {
                // "valid_till" is given in hours
                double days = status.getInt("valid_till") / 24.0;
                int daysLeft = (int) Math.ceil(days);
                remainingDays = (int) Math.ceil(days);

                // Both checks are needed: a missing payment_at falls to the paid branch, where
                // reading it fails and the date stays empty.
                if (status.has("payment_at") && status.isNull("payment_at")) {
                    showBerlangTimeLeft(daysLeft);
                    if (daysLeft < 1) {
                        showBerlangDialog(false, false);
                    }
                    lastToken = "true";
                } else {
                    lastToken = "false";
                    try {
                        expiryDate = status.getString("payment_at");
                    } catch (Exception ignored) {
                    }
                    if (daysLeft < 1) {
                        showBerlangDialog(false, true);
                    }
                }
            }

            // isLifetime isn't cleared above, so it keeps its last value when this key is missing.
            if (status.has("lifetime")) {
                isLifetime = status.getBoolean("lifetime");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the theme-one module grid. Its five icons and titles follow onModuleSelected's order:
    // live, movies, series, radio, catch-up. The grid scrolls centered, sends unhandled keys to
    // HomeCallback code 29 and reports focus changes to focusHandler.
    public final void setupModuleMenu() {
        try {
            int[] icons = {
                    R.drawable.live_icon_111,
                    R.drawable.movies_icon_111,
                    R.drawable.series_icon_111,
                    R.drawable.radio_icon_111,
                    R.drawable.catchup_icon_111
            };

            String[] titles = {
                    getResources().getString(R.string.menu_live_text),
                    getResources().getString(R.string.menu_vod_text),
                    getResources().getString(R.string.series),
                    getResources().getString(R.string.radio),
                    getResources().getString(R.string.catchup_1)
            };
            menuGrid = findViewById(R.id.module_list_view);
            menuGrid.setHorizontalSpacing(20);
            // 0 is WINDOW_ALIGN_NO_EDGE, so even the first and last items scroll to the 50 %
            // offset and the focused item stays centered.
            menuGrid.setWindowAlignment(0);
            menuGrid.setWindowAlignmentOffsetPercent(50.0f);
            menuGrid.setOnUnhandledKeyListener(new HomeCallback(this, 29));

            ModuleAdapter moduleAdapter = new ModuleAdapter(this, icons, titles, isTablet);
            menuGrid.setAdapter(moduleAdapter);

            ListHolder.attach(menuGrid).listener = focusHandler;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Selects theme image number index and loads it as the home background. index must be 0 to 8,
    // the nine entries loadThemeImages builds; a larger one throws inside get and is only printed.
    // With isSlideshow, the menu list is also redrawn and the index is stored in the controller's
    // slot for the current theme.
    public final void loadThemeIcon(int index, boolean isSlideshow) {

        try {
            SharedPreferences prefs = getSharedPreferences("PremiumThemePref", MODE_PRIVATE);
            themeName = prefs.getString("theme", "one");

            if (isSlideshow) {

                MainMenuController adapter = contentAdapter;
                if (adapter != null) {
                    try {
                        RecyclerView.Adapter listAdapter = adapter.adapter;
                        if (listAdapter != null) {
                            // notifyDataSetChanged redraws every item, so the selection mark
                            // moves.
                            listAdapter.notifyDataSetChanged();
                        }
                        if (themeName.equals("one")) {
                            adapter.selectedOne = index;
                        } else {
                            adapter.selectedTwo = index;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            Vector imageList;
            // Theme "one" uses themeImageUrls and key "ui1". Any other theme name uses
            // themeBackgroundUrls and key "ui2".
            if (themeName.equals("one")) {
                imageList = themeImageUrls;
                // The choice is kept under ui1 or ui2, which onCreate reads back on the next
                // start.
                prefs.edit().putInt("ui1", index).apply();
            } else {
                imageList = themeBackgroundUrls;
                prefs.edit().putInt("ui2", index).apply();
            }

            String url = (String) imageList.get(index);

            // Timestamp query keeps the image loader from serving a cached copy
            String uniqueUrl = url + "?t=" + System.currentTimeMillis();

            // HomeBackgroundTarget receives the image together with its address and index.
            Glide.with(this)
                    .load(uniqueUrl)
                    .into(new HomeBackgroundTarget(this, uniqueUrl, index));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens a playlist entry using its saved settings, keyed by the entry name. A short-code host
    // with a saved link code loads its streams directly. Otherwise a hidden entry ("yesm3uhide")
    // asks the service for its details first, and a visible one connects at once.
    public final void openM3uPlaylist(ChannelState playlist) {
        try {
            selectionPending = false;

            SharedPreferences prefs = getSharedPreferences("hideM3uPortalPref", MODE_PRIVATE);
            String hidePortal = prefs.getString(playlist.name, "nom3uhide");
            SharedPreferences prefs2F = getSharedPreferences("M3u_xtream_portal_short_code_hosts", MODE_PRIVATE);
            boolean IS_M3U_XTREAM_CHECKED = prefs2F.getBoolean(playlist.name, false);

            SharedPreferences prefs23F = getSharedPreferences("FII_M3u_xtream_Codes_1", MODE_PRIVATE);
            String M3U_XTREAM_CODE = prefs23F.getString(playlist.name, "");

            if (IS_M3U_XTREAM_CHECKED && !M3U_XTREAM_CODE.isEmpty()) {

                loadStreamsForPlaylist(playlist, M3U_XTREAM_CODE);
            } else {

                if (hidePortal.equals("yesm3uhide")) {
                    requestPortalInfo(playlist);
                } else {
                    connectToPortal(playlist);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Activates a saved playlist. The caches are cleared and cacheDir becomes "PLAYLIST". Its
    // name, logo and epg fields become AppConfig.username, password and deviceId, and the name is
    // stored as active. Every other source kind is switched off, and TaskArgs code 12 logs in 1.5
    // s later.
    public final void activatePlaylist(Playlist playlist) {
        try {
            selectionPending = false;
            clearAllCaches();

            AppConfig.cacheDir = "PLAYLIST";

            AppConfig.username = playlist.name;
            AppConfig.password = playlist.logo;
            AppConfig.deviceId = playlist.epg;
            AppConfig.sessionToken = playlist.name;

            SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE).edit();
            editor.putString("Server_Activated_Playlist_Pref_Name", AppConfig.username);
            // commit() writes synchronously, so the active name is on disk before the delayed
            // login.
            editor.commit();

            playlist.favorite = true;
            contentAdapter.refresh();

            try {
                ApiConfig.portal = null;
                ServerDatabase.getInstance(this).deactivateAllServers();
                ApiConfig.activePlaylist = null;
                ChannelDatabase.getInstance(this).deactivateAll();
                ApiConfig.activeServer = null;
                ServerDatabase2.getInstance(this).deactivateAll();
                ApiConfig.activeChannels = null;
                PortalRepository.getInstance(this).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }

            credentials = new HashMap<>();
            credentials.clear();
            credentials.put("username", AppConfig.password);
            credentials.put("password", AppConfig.deviceId);
            new Handler().postDelayed(new TaskArgs(12, this, playlist), 1500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Activates a second-server entry. Its name, username and password become AppConfig.username,
    // password and deviceId, and it is marked active. The other source kinds and the active
    // playlist name are cleared, and TaskArgs code 13 logs in 1.5 s later. The caches are not
    // cleared here.
    public final void activatePortal(ServerList server) {
        try {
            selectionPending = false;

            ApiConfig.activeServer = server;

            AppConfig.username = server.name;
            AppConfig.password = server.username;
            AppConfig.deviceId = server.password;
            AppConfig.sessionToken = server.name;

            findViewById(R.id.connecting_indicator).setVisibility(View.GONE);

            server.isActive = true;
            contentAdapter.refresh();

            try {
                ApiConfig.portal = null;
                ServerDatabase.getInstance(this).deactivateAllServers();
                ApiConfig.activePlaylist = null;
                ChannelDatabase.getInstance(this).deactivateAll();

                SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();

                ApiConfig.activeChannels = null;
                PortalRepository.getInstance(this).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            credentials = new HashMap<>();
            credentials.clear();
            credentials.put("username", AppConfig.password);
            credentials.put("password", AppConfig.deviceId);
            new Handler().postDelayed(new TaskArgs(13, this, server), 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points the portal login at the ajax loader (AjaxLoaderConfig) when the settings hold one on
     * the portal's own host and port; false when the portal's page in the web view must find the
     * API address. connectToServer and the settings' Portal page (ServersFragment) ask it.
     */
    public static boolean useAjaxLoader(Context context, PortalCredentials portal) {
        SharedPreferences prfs = context.getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        // LOADER_PREF_KEY defaults to true, so the loader is tried unless it was switched off.
        boolean isAdEnable = prfs.getBoolean("LOADER_PREF_KEY", true);

        SharedPreferences prefs = context.getSharedPreferences("Hello_Start", MODE_PRIVATE);
        final String loader = prefs.getString("ajax_loader", "");
        final String client = prefs.getString("ajax_client", "");
        if (isAdEnable && loader != null && !loader.isEmpty()) {
            try {
                // The loader is only used when it lives on the same host and port as the portal
                Uri uri = Uri.parse(portal.url);
                // Example: a portal and a loader on the same host, both on port 8080, reduce to
                // the same origin, and the base becomes that origin plus the loader's path.
                String baseUrl2 = uri.getScheme() + "://" + uri.getHost();
                int port2 = uri.getPort();
                if (port2 > 0) {
                    baseUrl2 = baseUrl2 + ":" + uri.getPort();
                }
                Uri uri2 = Uri.parse(loader);
                String loaderBase = uri2.getScheme() + "://" + uri2.getHost();
                if (uri2.getPort() > 0) {
                    loaderBase = loaderBase + ":" + uri2.getPort();
                }
                if (baseUrl2.equals(loaderBase)) {
                    String endPoint2 = uri2.getPath();
                    // The loader URL needs a path after the host. Without one the web view opens
                    // instead.
                    if (!baseUrl2.isEmpty() && endPoint2 != null && !endPoint2.isEmpty()) {
                        // activeUrl is cleared, and the loader base and client id are published
                        // for the login thread.
                        ApiConfig.activeUrl = null;
                        AjaxLoaderConfig.baseUrl = baseUrl2.concat(endPoint2);
                        AjaxLoaderConfig.clientId = client;
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // Logs in to a Stalker portal. The portal becomes ApiConfig.portal, its username (the MAC) is
    // upper-cased and URL-encoded, and the portal registries are emptied under their lock. The
    // login then runs on a background ApiConfig thread through the ajax loader, or through the web
    // view. Afterwards the other source kinds are switched off and serverAddress gets the portal
    // name without spaces. A failure in the first part returns before that.
    public final void connectToServer(PortalCredentials selectedPortal) {
        try {
            ApiConfig.portal = portal = selectedPortal;
            // Example: "aa:bb:cc" becomes "AA%3ABB%3ACC", since %3A is the URL encoding of ":".
            ApiConfig.macAddress = selectedPortal.username.toUpperCase().replace(":", "%3A");

            // All four registries are cleared under ItemRegistry.lock, so threads that also take
            // the lock see them either full or empty.
            synchronized (ItemRegistry.lock) {
                ItemRegistry.categories.clear();
                ItemRegistry.channels.clear();
                ItemRegistry.entries.clear();
                ItemRegistry.filters.clear();
            }
            Channel2.clearCache();
            // Marks the update prompt as skipped for this login.
            setUpdateSkipped(true);
            if (useAjaxLoader(this, portal)) {
                ApiConfig task = new ApiConfig(this, this);
                new Thread(task).start();
            } else {
                openWebView();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            return;
        }
        try {
            try {
                ApiConfig.activePlaylist = null;
                ChannelDatabase.getInstance(this).deactivateAll();

                SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();

                ApiConfig.activeServer = null;
                ServerDatabase2.getInstance(this).deactivateAll();
                ApiConfig.activeChannels = null;
                PortalRepository.getInstance(this).deactivateAll();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
            serverAddress = selectedPortal.name.trim().replace(" ", "");
            String trimmedN = AppConfig.placeholderPosterUrl;
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    // Opens the module at index modulo 5: 0 live TV, 1 movies, 2 series, 3 radio, 4 catch-up.
    // Example: index 7 opens series. For Stalker sources the first three need isPremiumUnlocked.
    // For other sources, absent or "null" credentials or the marker value open the M3U screens,
    // while a set server with unlocked modules opens the premium screens.
    public final void onModuleSelected(int index) {
        // currentModule keeps the raw index, not the modulo.
        this.currentModule = index;
        switch (index % 5) {
            case 0: {
                try {
                    if (AppConfig.cacheDir.equals("stalker")) {
                        if (isPremiumUnlocked) {
                            openXPremiumTv();
                            return;
                        }
                        Toast.makeText(this, getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    openPlayerOrShowError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                try {
                    Toast toast;
                    if (AppConfig.cacheDir.equals("stalker")) {
                        if (isPremiumUnlocked) {
                            MainMenuController controller = contentAdapter;
                            if (controller != null) {
                                Context context = controller.context;
                                try {
                                    // Started from the controller's context for result code 0; the
                                    // cast needs that context to be an activity.
                                    Intent intent = new Intent(context, XPremiumMoviesActivity.class);
                                    ((Activity) context).startActivityForResult(intent, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return;
                        }
                        toast = Toast.makeText(this, getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT);
                    } else {
                        // The negation of openPlayerOrShowError's credential test: no credentials,
                        // both "null", or the marker value in deviceId.
                        if (AppConfig.password == null && AppConfig.deviceId == null
                                || "null".equals(AppConfig.password) && "null".equals(AppConfig.deviceId)
                                || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.deviceId)) {
                            Intent intent = new Intent(this, M3uNormalMoviesActivity.class);
                            // The extra here is "noitsfromsettings", not the "yes" value the live
                            // player gets.
                            intent.putExtra("fromhome", "noitsfromsettings");
                            startActivity(intent);
                            return;
                        }
                        String unames1 = AppConfig.username;
                        if (unames1 != null && !unames1.isEmpty()) {
                            if (isPremiumUnlocked) {
                                MainMenuController controller = contentAdapter;
                                if (controller != null) {
                                    controller.openMovies(isTablet);
                                }
                                return;
                            }
                            toast = Toast.makeText(this, getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(this, getResources().getString(R.string.looks_no_service_added), Toast.LENGTH_SHORT);
                        }
                    }
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    Toast toast;
                    if (AppConfig.cacheDir.equals("stalker")) {
                        if (isPremiumUnlocked) {
                            MainMenuController controller = contentAdapter;
                            if (controller != null) {
                                Context context = controller.context;
                                try {
                                    Intent intent = new Intent(context, XPremiumSeriesActivity.class);
                                    ((Activity) context).startActivityForResult(intent, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return;
                        }
                        toast = Toast.makeText(this, getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT);
                    } else {
                        if (AppConfig.password == null && AppConfig.deviceId == null
                                || "null".equals(AppConfig.password) && "null".equals(AppConfig.deviceId)
                                || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.deviceId)) {
                            Intent intent = new Intent(this, M3uNormalTvSeriesActivity.class);
                            intent.putExtra("fromhome", "noitsfromsettings");
                            startActivity(intent);
                            return;
                        }
                        String unames1 = AppConfig.username;
                        if (unames1 != null && !unames1.isEmpty()) {
                            if (isPremiumUnlocked) {
                                MainMenuController controller = contentAdapter;
                                if (controller != null) {
                                    controller.openSeries(isTablet);
                                }
                                return;
                            }
                            toast = Toast.makeText(this, getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(this, getResources().getString(R.string.looks_no_service_added), Toast.LENGTH_SHORT);
                        }
                    }
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                try {
                    Intent intent = new Intent(this, RadioPlayerActivity.class);
                    startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }
            case 4: {
                try {
                    Intent intent = new Intent(this, CUPSMwax43.class);
                    startActivity(intent);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            }
            default:
                return;
        }
    }

    // Shows the full-screen, cancelable menu dialog, with the TV layout on TVs; its OK button gets
    // DialogButtonListener2 code 0. checkUpgradeFlag shows it once.
    public final void showMenuDialog() {
        try {
            Dialog dialog = new Dialog(this, R.style.MenuDialog);
            View dialogView;
            if (AppConfig.isPlaying) {
                dialogView = getLayoutInflater().inflate(R.layout.ptof_dialog_tv, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.ptof_dialog, null);
            }
            dialog.requestWindowFeature(1);
            dialog.setContentView(dialogView);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);

            ((Button) dialogView.findViewById(R.id.ok_button)).setOnClickListener(new DialogButtonListener2(this, dialog, 0));

            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception r) {
            r.printStackTrace();
        }
    }

    /** XORs the input with the repeating key held in decryptedValue; null if either is missing. */
    public final String xorDecrypt(String base64Data) {
        // Example: key "ab" and input "cd" give the characters 0x02 and 0x06 ('c' 0x63 XOR 'a'
        // 0x61, 'd' 0x64 XOR 'b' 0x62). XOR is its own inverse, so the same call also encodes. The
        // input is used as plain characters, with no Base64 decoding despite the parameter name.
        try {
            String key = decryptedValue;
            if (base64Data != null && key != null) {
                char[] keychars = key.toCharArray();
                char[] encoded = base64Data.toCharArray();
                int j = encoded.length;
                int keyLength = keychars.length;
                char[] decoded = new char[j];
                for (int i = 0; i < j; i++) {
                    // i % keyLength repeats the key over longer input.
                    decoded[i] = (char) (encoded[i] ^ keychars[i % keyLength]);
                }
                return new String(decoded);
            }
        } catch (Exception unused) {
        }
        return null;
    }

    // Stores three settings for a playlist under its origin key; the values don't match the
    // parameter names. The table name goes to M3u_playlist_ids_pref. The third argument, the
    // expiry from syncPlaylists, goes to PlaylistPreferences. The fourth, the full URL, goes to
    // Server_Activated_Playlist_Pref.
    public final void saveM3uPlaylistPrefs(String table, String activeId, String url, String mac) {
        try {
            SharedPreferences.Editor tabPref = this.getSharedPreferences("M3u_playlist_ids_pref", android.content.Context.MODE_PRIVATE).edit();
            tabPref.putString(activeId, table);
            tabPref.apply();

            SharedPreferences.Editor tabMacPref = this.getSharedPreferences("PlaylistPreferences", android.content.Context.MODE_PRIVATE).edit();
            tabMacPref.putString(activeId, url);
            tabMacPref.apply();

            SharedPreferences.Editor tabPrefActive = this.getSharedPreferences("Server_Activated_Playlist_Pref", android.content.Context.MODE_PRIVATE).edit();
            tabPrefActive.putString(activeId, mac);
            tabPrefActive.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the link codes in mode 10, answered by HomeCallback codes 25 and 26; one 6 s
    // attempt, without cache. onCreate calls it until the setM3uLinkCodes2 flag in Preferences801
    // reads "good".
    public final void sendBaseDetailsRequest() {
        try {

            long currentTime = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String sig = buildSignature(currentTime);

            // Uses queue rather than requestQueue, so this request never shares the main queue.
            if (queue == null) {
                queue = Volley.newRequestQueue(this);
            }

            // The request address is stored encrypted in two parts
            String baseUrl = decryptAes(CatchUpExoPlayerActivity.playbackKey, "AES_KEY_PLACEHOLDER_1".getBytes());

            String codedUrl =
                    decryptAes("kuLGbsT8LlKmBu3YWS28CYFIYc8nrC-5h-9cqNCAcD5=", "AES_KEY_PLACEHOLDER_2".getBytes());
            String url = baseUrl.concat(codedUrl);

            Request urlRequest3 = new UrlRequest(this, 0, url,
                    new HomeCallback(this, 25),
                    new HomeCallback(this, 26),
                    currentTime, sig, 10);
            urlRequest3.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1f));
            urlRequest3.setShouldCache(false);
            queue.add(urlRequest3);
        } catch (Exception e) {
            e.printStackTrace();
            // The address or signature of the maker's service can't be built here: the request fails as an unanswered one.
            new HomeCallback(this, 26).onErrorResponse(new TimeoutError());
        }
    }

    // Stores a portal's settings under its URL: the table name, the short-code flag (true only for
    // the exact text "true") and the expiry in M3UPreferences. The link code goes to two files and
    // the service's portal id to its own file, each only when non-empty, so empty values leave
    // older saved ones in place.
    public final void saveXtreamPortalPrefs(String table, String activeId, String portalShortCodeBooleanValue, String prefCatchupSk, String sharedFiiLink, String scActiveId) {

        try {
            SharedPreferences.Editor tabPref = this.getSharedPreferences("M3u_xtream_ids_pref", android.content.Context.MODE_PRIVATE).edit();
            tabPref.putString(activeId, table);
            tabPref.apply();

            Boolean valueBoolean;
            if (portalShortCodeBooleanValue.equals("true")) {
                valueBoolean = true;
            } else {
                valueBoolean = false;
            }

            SharedPreferences.Editor t = this.getSharedPreferences("M3u_xtream_portal_short_code_hosts", android.content.Context.MODE_PRIVATE).edit();
            t.putBoolean(activeId, valueBoolean);
            t.apply();

            SharedPreferences.Editor tabMacPref = this.getSharedPreferences("M3UPreferences", android.content.Context.MODE_PRIVATE).edit();
            tabMacPref.putString(activeId, prefCatchupSk);
            tabMacPref.apply();

            if (sharedFiiLink!= null && !sharedFiiLink.isEmpty()) {
                SharedPreferences.Editor editor = this.getSharedPreferences("FII_M3u_xtream_Codes_1", android.content.Context.MODE_PRIVATE).edit();
                editor.putString(activeId, sharedFiiLink);
                editor.apply();

                SharedPreferences.Editor tabPrefLF = this.getSharedPreferences("FII_Direct_Codes_1", android.content.Context.MODE_PRIVATE).edit();
                tabPrefLF.putString(activeId, sharedFiiLink);
                tabPrefLF.apply();
            }

            if (scActiveId != null && !scActiveId.isEmpty()) {
                SharedPreferences.Editor tabPref1 = this.getSharedPreferences("M3u_xtream_sc_ids_pref", android.content.Context.MODE_PRIVATE).edit();
                tabPref1.putString(activeId, scActiveId);
                tabPref1.apply();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Binds a short code to one portal id. Example: with A saved as "123", calling with B and
    // "123" removes A's settings and saves B as "123". Calling with A and "999" removes nothing
    // and keeps A at "123", because a saved code is never overwritten.
    public final void savePortalShortCode(String activeId, String protectPassword) {
        try {
            // Drop every portal that already uses this short code
            SharedPreferences shortCodePortalPref = this.getSharedPreferences("shortcodePortalPref", android.content.Context.MODE_PRIVATE);
            Map<String, ?> allEntries = shortCodePortalPref.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                // removePortalPrefs commits at once, and commit updates the in-memory values, so
                // the getString below already sees the removal.
                if (entry.getValue().toString().equals(protectPassword)) {
                    removePortalPrefs(entry.getKey());
                }
            }

            String getSavedPortalShortCode = shortCodePortalPref.getString(activeId, "");
            // Only an id without a saved code gets one.
            if (getSavedPortalShortCode.isEmpty()) {
                // If there is no saved portal short code then :
                SharedPreferences.Editor editor = shortCodePortalPref.edit();
                editor.putString(activeId, protectPassword);
                editor.commit();
                Log.d("HomeActivity", "savePortalAndItsShortCode: " + getSavedPortalShortCode + " " + protectPassword);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores a Stalker portal's settings. The service id goes under the portal name without
    // spaces; without an id, portal_id goes as an int under the plain name. Then, under the URL,
    // it stores the locked and hidden flags, the short code (removed when empty), the expiry and
    // the position.
    public final void saveStalkerPortalPrefs(JSONObject portalObj, String savedID, String hideUnhide,
                                             String savePpvPassword, boolean stalkerSavePpvBool, boolean hideStalkerPortal,
                                             int luxembourg, String activationToggle) {

        try {
            String stalkerSaveId;
            if (portalObj.has("id") && !portalObj.isNull("id")) {
                stalkerSaveId = portalObj.getString("id");

                SharedPreferences.Editor id = this.getSharedPreferences("Stalker_portal_ids_pref_is", android.content.Context.MODE_PRIVATE).edit();
                id.putString(activationToggle.trim().replace(" ",""), stalkerSaveId);
                id.apply();
            } else {
                // A missing portal_id throws, so nothing below is written for that portal.
                stalkerSaveId = String.valueOf(portalObj.getInt("portal_id"));

                SharedPreferences.Editor tabPref = this.getSharedPreferences("StalkerPortalsTable", android.content.Context.MODE_PRIVATE).edit();
                tabPref.putInt(activationToggle, Integer.parseInt(stalkerSaveId));
                tabPref.apply();
            }

            SharedPreferences.Editor hidePreferences = this.getSharedPreferences("hideStalkerPortalPref", android.content.Context.MODE_PRIVATE).edit();
            // syncStalkerPortals passes the locked flag as hideStalkerPortal and the hidden flag
            // as stalkerSavePpvBool.
            hidePreferences.putString(savedID, hideStalkerPortal ? "yesStalkerhide" : "noStalkerhide");
            hidePreferences.apply();

            SharedPreferences.Editor hidePreferences1 = this.getSharedPreferences("hidePortalPreferences", android.content.Context.MODE_PRIVATE).edit();
            hidePreferences1.putString(savedID, stalkerSavePpvBool ? "yeshide" : "nohide");
            hidePreferences1.apply();

            if (savePpvPassword != null && !savePpvPassword.isEmpty()) {
                SharedPreferences.Editor editor1 = this.getSharedPreferences("shortcodePortalPref", android.content.Context.MODE_PRIVATE).edit();
                editor1.putString(savedID, savePpvPassword);
                editor1.apply();
            } else {
                SharedPreferences.Editor editor1 = this.getSharedPreferences("shortcodePortalPref", android.content.Context.MODE_PRIVATE).edit();
                editor1.remove(savedID);
                editor1.apply();
            }

            SharedPreferences.Editor editor = this.getSharedPreferences("ServerPreferences", android.content.Context.MODE_PRIVATE).edit();
            editor.putString(savedID, hideUnhide);
            editor.apply();

            SharedPreferences.Editor editor5 = this.getSharedPreferences("Save_Luxem_Stalker_Ids", android.content.Context.MODE_PRIVATE).edit();
            editor5.putInt(savedID, luxembourg);
            editor5.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Writes the first-start defaults once: classic movie and series styles, the premium TV style,
    // PIN "0000", no zapping, theme "air29", the removal of uniquemacidis, and finally the
    // set99976once flag. The method has no try of its own, so an exception here also skips the
    // migration and cache reset that onCreate runs after it.
    public final void initDefaultPreferences() {

        String getDefaultPrefSetup = this.getSharedPreferences("Preferences", MODE_PRIVATE).getString("set99976once", "");

        // Defaults are written only once
        if (!getDefaultPrefSetup.equals("good")) {
            // Each key gets its own editor and synchronous commit. The flag is written last, so an
            // interrupted run repeats.
            SharedPreferences.Editor editor = this.getSharedPreferences("Preferences", MODE_PRIVATE).edit();
            editor.putString("movie_styleis", "movie_classicstyle");
            editor.commit();

            SharedPreferences.Editor editor2 = getSharedPreferences("Preferences", MODE_PRIVATE).edit();
            editor2.putString("series_styleis", "series_classicstyle");
            editor2.commit();

            SharedPreferences.Editor editor3 = getSharedPreferences("Preferences", MODE_PRIVATE).edit();
            editor3.putString("tvstyleis", "premiumstyle");
            editor3.commit();

            SharedPreferences.Editor editor4 = getSharedPreferences("Preferences", MODE_PRIVATE).edit();
            editor4.putString("portalpass", "0000");
            editor4.commit();

            SharedPreferences.Editor editor42 = getSharedPreferences("ZappingPreferences", MODE_PRIVATE).edit();
            editor42.putString("playerzapping", "nozapping");
            editor42.commit();

            SharedPreferences.Editor editor5 = getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE).edit();
            editor5.putString("appnewthemename", "air29");
            editor5.commit();

            SharedPreferences.Editor editor6 = this.getSharedPreferences("Preferences", MODE_PRIVATE).edit();
            editor6.remove("uniquemacidis");
            editor6.commit();

            SharedPreferences.Editor editorLah13 = this.getSharedPreferences("Preferences", MODE_PRIVATE).edit();
            editorLah13.putString("set99976once", "good");
            editorLah13.commit();
        }
    }

    // Handles the web view login (request 111) and the install permission screen (request 79).
    // Result 1122 means the portal was rejected. Otherwise a non-empty ApiClient.portalSession
    // starts the login thread. With an empty session the web view opens once more, and a second
    // empty result ends in the portal-address message and task 23. Tablets hide the system bars
    // again after any result.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            Log.d("HomeActivity", "onActivityResult: DONE " + requestCode + " " + resultCode);
            if (resultCode == 1122) {
                ////bad portal
                findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
                try {
                    hideIntroVideo();
                    Toast.makeText(this, getResources().getString(R.string.check_portal_address_try_again), Toast.LENGTH_LONG).show();
                    Handler handler = new Handler();
                    handler.postDelayed(new HomeActivityTask(this, 21), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The WebView login is retried once before giving up
                if (!ApiClient.portalSession.isEmpty() || connectionAttempts++ >= 1) {
                    if (!ApiClient.portalSession.isEmpty()) {
                        if (percentageText != null) {
                            // 40% marks the web view step as done on the connecting screen.
                            percentageText.setText("40%");
                        }
                        ApiConfig loginPortalTask = new ApiConfig(this, this);
                        new Thread(loginPortalTask).start();
                        connectionAttempts = 0;
                    } else {
                        findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
                        try {
                            hideIntroVideo();
                            Toast.makeText(this, getResources().getString(R.string.check_portal_address_try_again), Toast.LENGTH_LONG).show();
                            Handler handler = new Handler();
                            handler.postDelayed(new HomeActivityTask(this, 23), 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Intent intent = new Intent(this, WebViewActivity.class);

                    String portalUrl = portal.url;
                    if (!portalUrl.startsWith("http://") && !portalUrl.startsWith("https://") ) {
                        portalUrl = "http://" + portalUrl;
                    }

                    intent.putExtra("portalUrl", portalUrl);
                    intent.putExtra("user", portal.username);
                    intent.putExtra("mac", portal.username);
                    intent.putExtra("pass", portal.password);
                    startActivityForResult(intent, 111);
                }
            }
        } else if (requestCode == 79) {
            Log.d("HomeActivity", "onActivityResult: called ");
            installApk();
        }
        if (isTablet) {
            hideSystemUi(this);
        }
    }

    // Sets up the home screen, where order matters. The window feature comes before
    // setContentView, and the theme image lists before loadThemeIcon. The signature prefix and
    // device key must be set before the first signed request, and the receiver registration is
    // paired with onDestroy. TV mode comes from the UI mode and the density and stays in
    // AppConfig.isPlaying for every layout choice in this class.
    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        try {
            // Clear the image caches on start
            Glide glide = Glide.get(this);
            glide.getClass();

            // clearMemory must run on the main thread. onCreate always does, so the check passes;
            // had it thrown, the clear and ChannelLoadTask code 0 would be skipped.
            if (!(Looper.myLooper() == Looper.getMainLooper())) {
                throw new IllegalArgumentException("You must call this method on the main thread");
            }

            glide.clearMemory();

            new ChannelLoadTask(this, 0).execute(new String[0]);

        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ProgressCalculator.init(this);

        SharedPreferences playbackPreferences = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        // Two preference flags: USE_UTF_8_FORMAT goes into isFirstRun, and USE_GET makes apiMode 0
        // or 1.
        isFirstRun = playbackPreferences.getBoolean("USE_UTF_8_FORMAT", false);
        apiMode = playbackPreferences.getBoolean("USE_GET", false) ? 0 : 1;

        // Only mode 1 sets the player API path; mode 0 keeps whatever AppConfig.playerApiPath
        // already holds.
        if (apiMode == 1) {
            AppConfig.playerApiPath = "/player_api.php";
        }

        isTablet = getResources().getBoolean(com.syralix.appforcepro.R.bool.isTablet);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // "uimode" is Context.UI_MODE_SERVICE.
        UiModeManager uiModeManager = (UiModeManager) getSystemService("uimode");
        int densityDpi = displayMetrics.densityDpi;
        AppConfig.isPlaying = false;

        // TV mode with one of the usual TV densities
        try {
            // Mode type 4 is UI_MODE_TYPE_TELEVISION; 213, 320 and 640 are the tvdpi, xhdpi and
            // xxxhdpi densities. A TV at 480 or 240 dpi is treated as a tablet or phone.
            if ((uiModeManager.getCurrentModeType() == 4 && densityDpi == 213) ||
                    (uiModeManager.getCurrentModeType() == 4 && densityDpi == 320) ||
                    (uiModeManager.getCurrentModeType() == 4 && densityDpi == 640)) {
                AppConfig.isPlaying = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences themePrefs = getSharedPreferences("PremiumThemePref", MODE_PRIVATE);
        this.themeName = themePrefs.getString("theme", "one");
        // Theme one and the second theme each have their own TV and tablet layouts; phones share
        // one.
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

        mainLayout = ((RelativeLayout) findViewById(R.id.video_dismiss_info_layout));
        // The dismiss-info layout starts hidden and the intro video visible.
        mainLayout.setVisibility(View.GONE);
        introVideo = (VideoView) findViewById(R.id.f2_video_view);
        introVideo.setVisibility(View.VISIBLE);

        this.configLoaded = true;
        // The static unlock flag is reset for each new home screen.
        isPremiumUnlocked = false;
        this.currentPage = 0;
        instance = this;

        focusImage = (ImageView) findViewById(R.id.trans_image);
        // Builds the image lists that loadThemeIcon reads further down.
        loadThemeImages();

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
            adLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            Glide.with(this).load(com.syralix.appforcepro.R.drawable.f2_logo_white_main).into(logoImage);
            // Restores the saved image index for this theme, 0 by default; on failure the top
            // layout turns black.
            loadThemeIcon(themePrefs.getInt(themeName.equals("one") ? "ui1" : "ui2", 0), false);
        } catch (Exception e) {
            View topView = adLayout;
            topView.setBackgroundColor(ContextCompat.getColor(this, com.syralix.appforcepro.R.color.colorBlack));
            e.printStackTrace();
        }

        try {
            // Set before the first signed request; sendBaseDetailsRequest below is the first
            // request onCreate sends.
            decryptedValue = decryptAes("KWeSQu_GKRhWTFTyZW3Tri==", "YOUR_AES_KEY_16B".getBytes());
        } catch (Exception e418) {
            e418.printStackTrace();
        }

        try {
            // The first serial becomes the device key, AppConfig.region and the shown serial; on
            // failure all three keep their old values.
            deviceKey = DeviceNetworkInfo.getSerialNumbers(this)[0];
            AppConfig.region = deviceKey;
            this.serialNumber = deviceKey;
        } catch (Exception e425) {
            e425.printStackTrace();
        }

        try {
            String[] macAddresses = DeviceNetworkInfo.getMacAddresses(this);
            // The first MAC address becomes the ID.
            deviceId = macAddresses.length > 1 ? macAddresses[0] : macAddresses[0];
            deviceId2 = deviceId;
        } catch (Exception e426) {
            e426.printStackTrace();
        }

        TextView tvMacAddress = (TextView) findViewById(R.id.mac_id);
        TextView tvMacUser = (TextView) findViewById(R.id.serial_number);
        // Both fields default to "", so the texts are still set when reading the IDs failed.
        tvMacAddress.setText("ID   " + deviceId2.replace(":", " "));
        tvMacUser.setText("SN " + serialNumber.replace(":", " "));

        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppConfig.appVersion = packageInfo.versionName;
        } catch (Exception e427) {
            e427.printStackTrace();
        }

        try {
            // Example: version "2.1", SDK 30 and model "M" give "2.1_30_fpro_M".
            this.buildInfo = AppConfig.appVersion + "_" + Build.VERSION.SDK_INT + "_fpro_" + Build.MODEL;
        } catch (Exception e428) {
            e428.printStackTrace();
        }

        try {
            Calendar calendar = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("HH : mm", Locale.ENGLISH);
            DateFormat dateFormat2 = new SimpleDateFormat("dd - MM - yyyy", Locale.ENGLISH);
            // appKey is static but written through this. Both texts use a 24-hour clock in the
            // English locale.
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
            // These formats use the default locale, so day and month names follow the device
            // language.
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            radioDayText.setText(dayFormat.format(calendar2.getTime()));
            this.dateText2.setText(dateFormat.format(calendar2.getTime()));
            this.messageText.setText(timeFormat.format(calendar2.getTime()));
            // cancelListener runs 20 s later.
            new Handler().postDelayed(cancelListener, 20000L);
        } catch (Exception e456) {
            e456.printStackTrace();
        }

        try {
            // On a first start the defaults are written and the migration then overwrites the
            // three styles with premium values; later starts skip both.
            initDefaultPreferences();

            migratePremiumStyle();

            // Clears the shared caches; which set depends on the isRefresh extra.
            resetCachesOnStart();

            if (packageInfo != null) {
                try {
                    ItemRegistry.currentName = packageInfo.packageName;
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
        // Loads the parental PIN, "0000" when none is saved.
        AppConfig.pinCode = getSharedPreferences("Preferences", MODE_PRIVATE).getString("portalpass", "0000");
        isTablet = getResources().getBoolean(com.syralix.appforcepro.R.bool.isTablet);

        // Tablets go fullscreen with the system bars hidden; phones go fullscreen and keep the
        // screen on.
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
        // Per-session state: no active source kind, no selection, counters at zero.
        AppConfig.cacheDir = "none";
        this.retryCounter = 0;
        isActivated = false;
        AppConfig.selectedId = -1;
        this.destroyed = false;
        this.retryCount = 0;
        this.pendingCount = 0;

        // Empties the shared channel registries, which clearAllCaches leaves alone.
        ItemRegistry.categories.clear();
        ItemRegistry.channels.clear();
        ItemRegistry.entries.clear();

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

            loadNotificationIcon();

            // Phones get no top-bar icons.
            if (!AppConfig.isPlaying && !isTablet) {
                arrowLeft.setVisibility(View.GONE);
                arrowRight.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                logoImage2.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.GONE);
                accountInfoIcon.setVisibility(View.GONE);
                iconImage2.setVisibility(View.GONE);
            }

            // Down from the top icons leads to the module grid in theme one and to the TV tile
            // otherwise.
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

            // TopIconClickListener codes 0 to 6 tell the seven icons apart.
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
        // The progress text starts at 0%; onActivityResult sets 40% and setProgressComplete 100%.
        percentageText.setText("0%");

        try {
            ChannelHistory channelHistory = new ChannelHistory(this);
            String str = AppConfig.serverAddress;
            channelHistory.load();
        } catch (Exception e47) {
            e47.printStackTrace();
        }

        initLoadingViews();

        // delayedTask (code 17) continues the start 500 ms later. Both portal databases are opened
        // first, since the post can't run before onCreate returns.
        new Handler().postDelayed(delayedTask, 500L);
        ServerDatabase.getInstance(this).openDatabase();
        ChannelDatabase.getInstance(this).openDatabase();

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this, 6));

        try {
            SharedPreferences prefs = getSharedPreferences("Preferences", MODE_PRIVATE);
            // One-time step: sets Retry_Time_Pref_IN_SEC to 9999 and marks f2_pref_name_800499
            // done.
            if (!prefs.getString("f2_pref_name_800499", "").equalsIgnoreCase("good")) {
                SharedPreferences playbackPrefs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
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
            // Requests the link codes until the flag says they are done.
            if (!securePrefs.getString("setM3uLinkCodes2", "").equalsIgnoreCase("good")) {
                sendBaseDetailsRequest();
            }
        } catch (Exception e48) {
            e48.printStackTrace();
        }

        updateNetworkIcon();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Must stay paired with the unregisterReceiver in onDestroy, or Android reports a leaked
        // receiver.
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

                // Theme-two tiles send their clicks to onClick, which maps them to module indexes.
                tvView.setOnClickListener(this);
                moviesLayout.setOnClickListener(this);
                seriesLayout.setOnClickListener(this);
                radioLayout.setOnClickListener(this);
                catchupLayout.setOnClickListener(this);

                // Explicit horizontal neighbours replace Android's geometric focus search. Left of
                // TV is movies and left of movies is series; right of TV is series and right of
                // series is movies. Radio and catch-up point at each other.
                moviesLayout.setNextFocusLeftId(R.id.series_layout);
                radioLayout.setNextFocusLeftId(R.id.catchup_layout);

                seriesLayout.setNextFocusRightId(R.id.movies_layout);
                catchupLayout.setNextFocusRightId(R.id.radio_layout);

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

    // If the intro is visible, back closes it together with any web view login. Otherwise back
    // goes to the menu controller. Both cases consume the key, so back never finishes this
    // activity unless handling throws. Other keys get the default behaviour.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            try {

                if (introVideo.getVisibility() == View.VISIBLE) {

                    Activity webActivity = WebViewActivity.activeInstance;
                    if (webActivity != null) {
                        webActivity.finish();
                    }

                    stopIntroVideo();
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

    // Unregisters the connectivity receiver. An exception for a receiver that isn't registered is
    // printed instead of breaking the destroy.
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // Theme two's tiles open the same modules as the module list: TV, movies, series, radio and
    // catch-up are modules 0 to 4.
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_layout) {
            onModuleSelected(0);
        } else if (id == R.id.movies_layout) {
            onModuleSelected(1);
        } else if (id == R.id.series_layout) {
            onModuleSelected(2);
        } else if (id == R.id.radio_layout) {
            onModuleSelected(3);
        } else if (id == R.id.catchup_layout) {
            onModuleSelected(4);
        }
    }

    // Fills channelList with the eleven selectable languages; clearing first avoids duplicates on
    // repeated calls. The order sets the positions saveKeyboardLanguage uses: 0 English, 1 German,
    // 2 Turkish, 3 Dutch, 4 Portuguese.
    public final void loadLanguages() {

        Vector vector = channelList;
        try {
            vector.clear();

            vector.add(new LanguageItem("English", "en"));
            vector.add(new LanguageItem("Deutsch", "de"));

            vector.add(new LanguageItem("Türkçe", "tr"));
            vector.add(new LanguageItem("Nederlands", "nl"));
            vector.add(new LanguageItem("Português", "pt"));
            vector.add(new LanguageItem("Italiano", "it"));
            vector.add(new LanguageItem("Arabic (عربى)", "ar"));

            vector.add(new LanguageItem("EX-YU (Balkan)", "hr"));
            vector.add(new LanguageItem("Spanish", "es"));
            vector.add(new LanguageItem("Polska", "pl"));
            vector.add(new LanguageItem("Français", "fr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds nine foreground and nine background image addresses from a stored base address, the
    // names "aa1" to "aa9" and "aback1" to "aback9", and the jpg1 string resource. It then paints
    // focusImage with the saved shadow color. Each list is cleared before filling, so repeated
    // calls replace it.
    public final void loadThemeImages() {
        Throwable paramThis;
        String str = null;
        try {
            StringBuilder sb = new StringBuilder();
            String encoded = "iuuqt;00bqqgpsdfqsp/c.deo/ofu0gqsfnjvn0vjcbdlt0";
            char[] chars = encoded.toCharArray();

            // Shift each character back by one
            for (char c : chars) {
                // c -= 1 works on UTF-16 code units and needs no cast, since compound assignment
                // narrows back to char.
                c -= 1;
                sb.append(c);
            }
            str = sb.toString();

        } catch (Exception e) {
            paramThis = e;
            paramThis.printStackTrace();
            return;
        }

        try {
            themeImageUrls.clear();
            themeImageUrls.add(str + "aa1" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa2" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa3" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa4" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa5" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa6" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa7" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa8" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa9" + getResources().getString(R.string.jpg1));

        } catch (Exception e) {
            paramThis = e;
            paramThis.printStackTrace();
            return;
        }
        try {
            themeBackgroundUrls.clear();
            themeBackgroundUrls.add(str + "aback1" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback2" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback3" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback4" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback5" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback6" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback7" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback8" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback9" + getResources().getString(R.string.jpg1));
        } catch (Exception e) {
            paramThis = e;
            paramThis.printStackTrace();
            return;
        }
        try {
            if (this.focusImage != null) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE);
                String selectedTheme = sharedPreferences.getString("appnewthemename", "turkeyflag");
                SharedPreferences sharedPreferences2 = getSharedPreferences("F2NewshadowPreferences", MODE_PRIVATE);
                String selectedShadow = sharedPreferences2.getString(selectedTheme, "shadowEffectPortal1");
                // Here an unknown shadow value paints shadow5, while cycleShadowTheme restarts
                // unknown values at step 1.
                if (selectedShadow.equals("shadowEffectPortal1")) {
                    this.focusImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow1));
                } else if (selectedShadow.equals("shadowEffectPortal2")) {
                    this.focusImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow2));
                } else if (selectedShadow.equals("shadowEffectPortal3")) {
                    this.focusImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow3));
                } else if (selectedShadow.equals("shadowEffectPortal4")) {
                    this.focusImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow4));
                } else {
                    this.focusImage.setBackgroundColor(ContextCompat.getColor(this, R.color.shadow5));
                }
            }
        } catch (Exception e) {
            paramThis = e;
            paramThis.printStackTrace();
        }
    }

    // Hides the player-connecting indicator; handleError and openPlayerOrShowError use it.
    public final void hideConnectingIndicator() {
        try {
            findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs once per install. It builds the language list, saves the keyboard layout that matches
    // the device language, then writes the goodkeyboard flag. Example: a device in Turkish (code
    // "tr") gets the Turkish layout. A device in Italian matches an entry that has no layout, so
    // nothing is saved, and the flag is still written.
    public final void checkKeyboardLanguage() {
        SharedPreferences sharedPreferences;
        try {
            sharedPreferences = getSharedPreferences("keyboardPreferences", MODE_PRIVATE);
            if (sharedPreferences.getString("f2_pref_name_keyboard", "").equalsIgnoreCase("goodkeyboard")) {
                return;
            }
            loadLanguages();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            String language = Locale.getDefault().getLanguage();
            if (language != null && !language.isEmpty()) {
                for (int i = 0; i < channelList.size(); i++) {
                    if (((LanguageItem) channelList.get(i)).code.equals(language)) {
                        saveKeyboardLanguage(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // sharedPreferences is assigned in the first try, whose failure returns early, so it
            // is set by this point.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("f2_pref_name_keyboard", "goodkeyboard");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same keyboard layouts as saveKeyboardLanguage, chosen directly by code; codes other than en,
    // de, nl, tr and pt change nothing.
    public final void applyKeyboardLanguage(String languageCode) {
        try {
            if (languageCode.equals("en")) {
                SharedPreferences.Editor editor = getSharedPreferences("keyboardLanguagePref", MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", true);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("deTv", "ENG");
                editor.putString("loschenTv", "Delete");
                editor.putString("fertigTv", "Accept");
                editor.putString("alleLoschenTv", "Delete All");
                editor.putString("abbrechenBtn", "Back");
                editor.putString("leerzeichenTv", "Space");
                editor.putString("zBtn", "z");
                editor.putString("iBtn", "i");
                editor.putString("turkishUBtn", "(");
                editor.putString("turkishSmallOBtn", ";");
                editor.putString("turkishSmallABtn", ")");
                editor.putString("yBtn", "y");
                editor.apply();
            } else if (languageCode.equals("de")) {
                SharedPreferences.Editor editor = getSharedPreferences("keyboardLanguagePref", MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", true);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("deTv", "DE");
                editor.putString("loschenTv", "Löschen");
                editor.putString("fertigTv", "Fertig");
                editor.putString("alleLoschenTv", "Alles Löschen");
                editor.putString("abbrechenBtn", "Abbrechen");
                editor.putString("leerzeichenTv", "Leerzeichen");
                editor.putString("zBtn", "y");
                editor.putString("iBtn", "i");
                editor.putString("turkishUBtn", "ü");
                editor.putString("turkishSmallOBtn", "ö");
                editor.putString("turkishSmallABtn", "ä");
                editor.putString("yBtn", "z");
                editor.apply();
            } else if (languageCode.equals("nl")) {
                SharedPreferences.Editor editor = getSharedPreferences("keyboardLanguagePref", MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", true);
                editor.putBoolean("ptSelected", false);
                editor.putString("deTv", "NL");
                editor.putString("loschenTv", "Verwijderen");
                editor.putString("fertigTv", "Accepteren");
                editor.putString("alleLoschenTv", "Alles Verwijderen");
                editor.putString("abbrechenBtn", "Terug");
                editor.putString("leerzeichenTv", "Spatie");
                editor.putString("zBtn", "z");
                editor.putString("iBtn", "i");
                editor.putString("turkishUBtn", "‘‘");
                editor.putString("turkishSmallOBtn", ";");
                editor.putString("turkishSmallABtn", "’’");
                editor.putString("yBtn", "y");
                editor.apply();
            } else if (languageCode.equals("tr")) {
                SharedPreferences.Editor editor = getSharedPreferences("keyboardLanguagePref", MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", true);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);

                editor.putString("deTv", "TR");
                editor.putString("loschenTv", "Sil");
                editor.putString("fertigTv", "Tamam");
                editor.putString("alleLoschenTv", "Hepsini Sil");
                editor.putString("abbrechenBtn", "Geri");
                editor.putString("leerzeichenTv", "Boşluk");
                editor.putString("zBtn", "z");
                editor.putString("iBtn", "ı");
                editor.putString("turkishUBtn", "ğ");
                editor.putString("turkishSmallOBtn", "ş");
                editor.putString("turkishSmallABtn", "i");
                editor.putString("yBtn", "y");
                editor.apply();
            } else if (languageCode.equals("pt")) {
                SharedPreferences.Editor editor = getSharedPreferences("keyboardLanguagePref", MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", true);
                editor.putString("deTv", "PT");
                editor.putString("loschenTv", "Excluir");
                editor.putString("fertigTv", "Aceitar");
                editor.putString("alleLoschenTv", "Excluir Tudo");
                editor.putString("abbrechenBtn", "De Volta");
                editor.putString("leerzeichenTv", "Espaço");
                editor.putString("zBtn", "z");
                editor.putString("iBtn", "i");
                editor.putString("turkishUBtn", "+");
                editor.putString("turkishSmallOBtn", "ç");
                editor.putString("turkishSmallABtn", "^");
                editor.putString("yBtn", "y");
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets the top-bar connection icon from Preconditions2's network type: "wifi", "eth"
    // (case-insensitive) or no network.
    public final void updateNetworkIcon() {
        try {
            if (this.arrowLeft != null) {
                String networkType = Preconditions2.getNetworkType(this);
                if (networkType.equalsIgnoreCase("wifi")) {
                    this.arrowLeft.setImageResource(R.drawable.wifi_net);
                } else if (networkType.equalsIgnoreCase("eth")) {
                    this.arrowLeft.setImageResource(R.drawable.ethernet_net);
                } else {
                    this.arrowLeft.setImageResource(R.drawable.nonetwork);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideMainMenu() {
        try {
            // View.GONE, not INVISIBLE, so the views also give up their layout space.
            this.mainMenuLayout.setVisibility(View.GONE);
            this.appforce2Image.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears the shared caches on start. Without an isRefresh extra it clears the list below,
    // including MapRegistry and all of AppCache. With the extra it uses clearAllCaches, which
    // leaves MapRegistry in place.
    public final void resetCachesOnStart() {
        try {
            Intent intent = getIntent();
            if (intent == null || !intent.hasExtra("isRefresh")) {
                Category2.categoriesById.clear();
                ChannelEntry.streamsByName.clear();
                MapRegistry.entries.clear();
                MapRegistry.lookup.clear();
                CategoryEntry.entries.clear();
                MovieItem.items.clear();
                VodItem2.seriesMap.clear();
                CategoryInfo.entries.clear();
                AppCache.clear();
                CategoryItem.cache.clear();
                Playlist2.cache.clear();
                NameRegistry.registry.clear();
                Channel.liveChannels.clear();
                Channel.movieChannels.clear();
                Channel.seriesChannels.clear();
                return;
            }
            clearAllCaches();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the non-cancelable, full-screen PIN dialog for a code. The system keyboard is
    // suppressed, and PinKeyboard types into the field through its input connection. A completed
    // PIN goes to ResponseDispatcher code 5. The language and passcode settings are then
    // requested.
    public final void showPasswordDialog(String paramString) {
        try {
            this.currentCode = paramString;
            this.loadingDialog = new Dialog(this);
            View dialogView = null;

            if (AppConfig.isPlaying) {
                dialogView = getLayoutInflater().inflate(R.layout.home_pass_dialog_tv, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.home_pass_dialog, null);
            }

            SquarePinField squarePinField = (SquarePinField) dialogView.findViewById(R.id.f2_squareField);
            // setShowSoftInputOnFocus(false) and SOFT_INPUT_STATE_ALWAYS_HIDDEN together keep the
            // system keyboard closed, leaving input to PinKeyboard.
            squarePinField.setShowSoftInputOnFocus(false);
            // Android requires this to be requested before setContentView.
            this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.loadingDialog.setContentView(dialogView);
            this.loadingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.loadingDialog.setCancelable(false);
            try {
                this.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            InputConnection inputConnection = squarePinField.onCreateInputConnection(new EditorInfo());
            squarePinField.setOnTextCompleteListener(new ResponseDispatcher(5, this, squarePinField));
            new PinKeyboard(this, true, false, inputConnection, null, dialogView, squarePinField, null).show();
            try {
                int i = getResources().getDisplayMetrics().widthPixels * 1;
                int j = getResources().getDisplayMetrics().heightPixels * 1;
                this.loadingDialog.getWindow().setLayout(i, j);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                this.loadingDialog.show();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            requestAppLangAndPassword();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Shows the trial banner with the days left and wires its button to HomeClickListener code 9.
    // Up, left and right from the button lead to the module grid.
    public final void showBerlangTimeLeft(long berlangLeft) {
        try {
            this.splashLayout.setVisibility(View.VISIBLE);
            TextView berlangTv = (TextView) findViewById(R.id.left_msg_tv);
            berlangTv.setText(berlangLeft + " " + getResources().getString(R.string.berlang_left));
            this.actionButton2.setNextFocusUpId(R.id.module_list_view);
            this.actionButton2.setNextFocusLeftId(R.id.module_list_view);
            this.actionButton2.setNextFocusRightId(R.id.module_list_view);
            this.actionButton2.setOnClickListener(new HomeClickListener(this, 9));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears the recallM3uhistory table, starts PlaylistLoader code 1 and posts HomeActivityTask
    // code 13 three seconds later.
    public final void startBackgroundTasks() {
        try {
            CatchupDbHelper catchupDbHelper = new CatchupDbHelper(this, 2);
            String str = AppConfig.placeholderPosterUrl;
            catchupDbHelper.clearTable("recallM3uhistory");

            PlaylistLoader loader = new PlaylistLoader(this, 1);
            loader.start();

            new Handler().postDelayed(new HomeActivityTask(this, 13), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the full-screen, cancelable blocked-device dialog with the device ID and a logo
    // requested from the service; DismissListener code 0 handles its closing. Soft input mode 3 is
    // SOFT_INPUT_STATE_ALWAYS_HIDDEN.
    public final void showBlockedDialog() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(1);
            if (AppConfig.isPlaying) {
                dialog.setContentView(R.layout.home_membokir_layout_tv);
            } else {
                dialog.setContentView(R.layout.home_membokir_layout);
            }
            dialog.getWindow().setSoftInputMode(3);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageView logoImg = (ImageView) dialog.findViewById(R.id.back_img);
            TextView mymac = (TextView) dialog.findViewById(R.id.mac_idis);
            String newDeviceId = this.deviceId.replace(":", " ");
            mymac.setText("ID : " + newDeviceId);
            requestLogo(logoImg);
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            dialog.setOnDismissListener(new DismissListener(this, 0));
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows a message dialog with lastPath as its text and a layout by device type. OK uses
    // DialogButtonListener2 code 1, and dismissal goes to DismissListener code 1.
    public final void showMessageDialog() {
        View viewpage;
        try {
            Dialog dialog = new Dialog(this, R.style.MenuDialog);

            if (AppConfig.isPlaying) {
                viewpage = getLayoutInflater().inflate(R.layout.new_styles_listview_tv, null);
            } else if (isTablet) {
                viewpage = getLayoutInflater().inflate(R.layout.new_styles_listview, null);
            } else {
                viewpage = getLayoutInflater().inflate(R.layout.new_styles_listview_mobile, null);
            }

            TextView messageTv = (TextView) viewpage.findViewById(R.id.message_tv);
            Button okButton = (Button) viewpage.findViewById(R.id.ok_button);
            dialog.requestWindowFeature(1);
            dialog.setContentView(viewpage);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setOnDismissListener(new DismissListener(this, 1));
            String message = this.lastPath;
            if (message != null) {
                messageTv.setText(message);
            }
            okButton.setOnClickListener(new DialogButtonListener2(this, dialog, 1));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes a portal's entries from hidePortalPreferences, ServerPreferences and
    // shortcodePortalPref, committing each synchronously. saveStalkerPortalPrefs writes these
    // three under the same key; the other files it writes keep their entries.
    public final void removePortalPrefs(String portalId) {
        SharedPreferences sharedPreferences = getSharedPreferences("hidePortalPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(portalId);
        editor.commit();
        SharedPreferences sharedPreferences2 = getSharedPreferences("ServerPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        editor2.remove(portalId);
        editor2.commit();
        SharedPreferences sharedPreferences3 = getSharedPreferences("shortcodePortalPref", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
        editor3.remove(portalId);
        editor3.commit();
    }

    // Loads the no-notification icon into the top bar.
    public final void loadNotificationIcon() {
        try {
            Glide.with(this).load(R.drawable.non_notification).into(this.arrowRight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets the connecting progress to 100% when its view exists.
    public final void setProgressComplete() {
        try {
            TextView textView = this.percentageText;
            if (textView != null) {
                textView.setText("100%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies the theme image lists to the menu when the activity was started with the fromtheme
    // extra.
    public final void applyThemeFromIntent() {
        try {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("fromtheme") && this.contentAdapter != null) {
                this.contentAdapter.applyTheme(themeImageUrls, themeBackgroundUrls, this.iconImage2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the menu overlay and the appforce2 image once settings close, the same two steps as
    // hideMainMenu.
    @Override
    public final void onSettingsClosed() {
        try {
            this.mainMenuLayout.setVisibility(View.GONE);
            this.appforce2Image.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stops and hides the intro, then runs the one-time menu dialog check and the theme intent
    // check, so leaving the intro is where both happen.
    public final void stopIntroVideo() {
        try {
            if (this.introVideo != null) {
                this.introVideo.stopPlayback();
            }
            this.introVideo.setVisibility(View.GONE);
            this.introPlaying = false;
            this.mainLayout.setVisibility(View.GONE);

            checkUpgradeFlag();
            applyThemeFromIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the menu dialog once, tracked by UpgradePtoFPrefN in UpgradePtoFPref1.
    public final void checkUpgradeFlag() {
        try {
            SharedPreferences prefs = getSharedPreferences("UpgradePtoFPref1", 0);
            String flag = prefs.getString("UpgradePtoFPrefN", "");

            if (!flag.equalsIgnoreCase("good")) {
                showMenuDialog();

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("UpgradePtoFPrefN", "good");
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps the connecting indicator view in progressView.
    public final void initLoadingViews() {
        progressView = findViewById(R.id.connecting_indicator);
    }

    // Dismisses the subscription dialog when it is showing; the field keeps the old object.
    public final void dismissBerlangDialog() {
        if (berlangDialog != null && berlangDialog.isShowing()) {
            berlangDialog.dismiss();
        }
    }

    // Applies the app language: the default locale and this activity's resources follow it.
    public final void applyLanguage(String languageCode) {
        // Locale.setDefault changes the process default, and updateConfiguration applies the
        // locale to these resources. Views already inflated keep their text until they are
        // rebuilt.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        android.content.res.Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    // Removes the active playlist name.
    public final void clearLoginSettings() {
        SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE).edit();
        editor.remove("Server_Activated_Playlist_Pref_Name");
        editor.commit();
    }

    // Stores AppConfig.username as the active playlist name, committed synchronously.
    public final void saveLoginSettings() {
        SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE).edit();
        editor.putString("Server_Activated_Playlist_Pref_Name", AppConfig.username);
        editor.commit();
    }

    // Goes on with the start once the service's answers are in: one second later the saved
    // playlist, portal or server is activated.
    public final void scheduleDelayedTask() {
        // autoConnectPending marks that the automatic activation has been scheduled;
        // activationRunnable is task code 24.
        this.autoConnectPending = true;
        new Handler().postDelayed(this.activationRunnable, 1000L);
    }

    // Leaves the intro and loading overlays so the home screen can be used again.
    public final void refreshContent() {
        stopIntroVideo();
        loadingLayout.setVisibility(View.GONE);
        findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
    }

    // Locks the modules and clears the active flag after a failed login.
    public final void onLoginFailed() {
        isPremiumUnlocked = false;
        AppConfig.isDebug = false;
    }

    // "Go to portal": the settings screen, where a playlist or portal is added.
    public final void confirmAction() {
        startActivity(new Intent(this, SettingActivity.class));
    }
}
