package com.syralix.appforcepro;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import androidx.leanback.widget.HorizontalGridView;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import app.core.AppConfig;
import app.core.ApiConfig;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.BaseRequest2;
import app.core.ColorUtils2;
import app.core.ConnectivityReceiver;
import app.core.DetailCallback;
import app.core.HistoryDatabase;
import app.core.HomeActivityTask;
import app.core.HomeCallback;
import app.core.HomeListener;
import app.core.HomeResponseHandler;
import app.core.MainMenuController;
import app.core.MultiListener;
import app.core.PlaylistRequest2;
import app.core.PortalCredentials;
import app.core.Preconditions2;
import app.core.RequestQueue;
import app.core.RetryPolicy;
import app.core.SearchCallback;
import app.core.StringUtils;
import app.core.VideoErrorListener;
import app.core.Volley;
import org.json.JSONObject;

@SuppressLint({"SimpleDateFormat", "ShowToast"})
public class HomeActivity extends BaseActivity implements HomeListener, DetailCallback, SearchCallback, View.OnClickListener {
    public static boolean isPremiumUnlocked;
    public static HomeActivity instance;
    public static String decryptedValue;

    public RelativeLayout mainLayout;
    public RelativeLayout mainMenuLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout splashLayout;
    public RelativeLayout bottomLayout;
    public RelativeLayout adLayout;
    public LinearLayout buttonLayout;
    public LinearLayout bottomLayout2;

    public ProgressBar progressBar;

    public TextView messageText;
    public TextView titleLabel;
    public TextView progressText;
    public TextView percentageText;
    public TextView dateText2;
    public TextView radioDayText;
    public TextView expiryText;

    public Button actionButton;
    public Button actionButton2;

    public HorizontalGridView menuGrid;

    public ImageView appLogoView;
    public ImageView logoView;
    public ImageView backgroundImage;
    public ImageView iconImage2;
    public ImageView logoImage2;
    public ImageView focusImage;
    public ImageView accountInfoIcon;
    public ImageView brightnessIcon;
    public ImageView arrowLeft;
    public ImageView arrowRight;
    public ImageView appforce2Image;

    public Dialog loadingDialog;
    public Dialog accountDialog;
    public Dialog berlangDialog;

    public PackageInfo packageInfo;
    public DisplayMetrics displayMetrics;

    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dayFormat;

    public HistoryDatabase dataHelper;
    public RequestQueue requestQueue;

    public MainMenuController contentAdapter;
    public VideoView introVideo;
    public PortalCredentials portal;
    public Aaa appHelper;

    public final Vector channelList = new Vector();
    public final Vector historyList = new Vector();
    public final Vector favoriteList = new Vector();

    public final Handler uiHandler;

    public String deviceKey = "";
    public String deviceId = "";
    public String deviceId2 = "";
    public String serialNumber = "";
    public String appKey = "";
    public String dateText = "";
    public String sessionKey = "";
    public String buildInfo = "";
    public String lastToken;

    public String currentCode;
    public String currentPage;
    public String themeName;
    public String serverUrl;
    public String iapKey;
    public String freshState;
    public String expiryDate;
    public String currentServerName;
    public String portalId;
    public String lastError;
    public String lastKey;
    public String apkDirectory;
    public String pendingUrl;

    public final String encryptionKey;
    public final String apiKey;
    public final String apiPath;
    public final String apiHost;
    public final String baseDetail;

    public HashMap extraParams;
    public HashMap credentials;

    public boolean isFirstRun;
    public boolean startupDone;
    public boolean connectionChecked;
    public boolean reloadPending;
    public boolean isDeviceReady;
    public boolean isTablet;
    public boolean configLoaded;
    public boolean destroyed;
    public boolean introPlaying;
    public boolean isLoading;
    public boolean isLifetime;
    public boolean dialogShowing;

    public boolean isActivated = false;

    public int retryCounter = 0;
    public int currentModule;
    public int pendingCount;
    public int apiMode;
    public int retryCount;
    public int remainingDays;
    public int portalType;
    public int connectionAttempts;
    public int apiResultCode;

    public final MultiListener focusHandler;
    public final HomeActivityTask delayedTask;
    public final HomeActivityTask delayedTask2;
    public final HomeActivityTask channelSwitchAction;
    public final HomeActivityTask connectionTimeout;
    public final HomeActivityTask cleanupTask;
    public final HomeActivityTask checkTask;
    public final HomeActivityTask cancelListener;
    public final ConnectivityReceiver connectivityReceiver;

    // The video is made visible before it starts. The loading layout is hidden only after start()
    // returns, so any exception leaves the loading screen showing.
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

    // Shows the outcome of a login check and schedules a follow-up HomeActivityTask one second
    // later. The task code differs per branch (9, 4, 8, 5). AppConfig.lastToken is updated only if
    // nothing escaped to the outer catch. A missing indicator view skips everything, including
    // connectionChecked.
    public static void handleLoginResult(HomeActivity a) {
        try {
            View view = a.findViewById(R.id.connecting_indicator);
            view.setVisibility(View.GONE);
            a.connectionChecked = true;

            // Status 0 is success, but selectedId 2 still reports the account as inactive and
            // clears the debug flag.
            if (Assertions.loginStatus == 0) {
                // success
                a.resetSession();
                if (AppConfig.selectedId == 2) {
                    try {
                        AppConfig.isDebug = false;
                        Toast.makeText(a, a.getResources().getString(R.string.account_inactive), Toast.LENGTH_LONG).show();
                        Handler h = new Handler();
                        Runnable r = new HomeActivityTask(a, 9);
                        h.postDelayed(r, 1000L);
                    } catch (Exception e) { e.printStackTrace(); }
                } else {
                    AppConfig.isDebug = true;
                    a.reloadPending = false;
                    isPremiumUnlocked = true;
                    a.loadLiveCategories();
                }
            } else if (AppConfig.selectedId == 1) {
                try {
                    AppConfig.isDebug = false;
                    a.resetSession();
                    Toast.makeText(a, a.getResources().getString(R.string.account_inactive), Toast.LENGTH_LONG).show();
                    Handler h = new Handler();
                    Runnable r = new HomeActivityTask(a, 4);
                    h.postDelayed(r, 1000L);
                } catch (Exception e) { e.printStackTrace(); }
            } else if (a.isActivated) {
                try {
                    AppConfig.isDebug = false;
                    a.resetSession();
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
            AppConfig.lastToken = a.sessionKey;
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Credentials are cleared only in apiMode 0. A new request queue is created on every call. The
    // request URL is the username and the player API path joined with no separator.
    public static void requestPlaylistData(HomeActivity a, boolean includeSubs) {
        try {
            if (a.apiMode == 0) {
                Assertions.clearMap(a.credentials);
            }
        } catch (Exception e) { e.printStackTrace(); }
        RequestQueue q = Volley.newRequestQueue(a);
        HomeResponseHandler listener = new HomeResponseHandler(a, includeSubs, 1);
        // Callback code 19 handles the failure path of the playlist request.
        HomeCallback fallback = new HomeCallback(a, 19);
        BaseRequest2 req = new PlaylistRequest2(a, a.apiMode, AppConfig.username + AppConfig.playerApiPath, listener, fallback, 1);
        req.retryPolicy = new RetryPolicy(10000, 1);
        req.shouldCache = false;
        q.add(req);
    }

    // Unlike requestPlaylistData, this always clears credentials and always uses mode 0. The URL
    // is the given playlist URL with the player API path appended.
    public static void requestAccountData(HomeActivity a, String playlistUrl) {
        try {
            Assertions.clearMap(a.credentials);
        } catch (Exception e) { e.printStackTrace(); }
        RequestQueue q = Volley.newRequestQueue(a);
        StringBuilder b = StringUtils.newBuilder(playlistUrl);
        String playerApi = AppConfig.playerApiPath;
        b.append(playerApi);
        HomeCallback successCb = new HomeCallback(a, 20);
        HomeCallback errorCb = new HomeCallback(a, 21);
        BaseRequest2 req = new PlaylistRequest2(a, 0, b.toString(), successCb, errorCb, 3);
        req.retryPolicy = new RetryPolicy(10000, 1);
        req.shouldCache = false;
        q.add(req);
    }

    public static void buildServerUrl(HomeActivity a, JSONObject userInfo, String protocolKey) {
        String host = "";
        try {
            try {
                host = userInfo.getString("url");
                if (host.startsWith("http") || host.startsWith("https")) {
                    URL url = new URL(host);
                    host = url.getHost();
                }
            } catch (Exception e) { e.printStackTrace(); }

            // A missing "port" or "https_port" throws to the outer catch, so AppConfig.serverUrl
            // keeps its previous value.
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
            AppConfig.serverUrl = serverUrlBuilt;
        } catch (Exception e) { e.printStackTrace(); }
    }

    // The flags are set both before and after hiding the action bar, so they are the last
    // visibility request on the decor view. getActionBar() returns null when the theme has no
    // action bar.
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

    // Clears progress and session state before the toast. Task 12 then runs one second later.
    public static void handleError(HomeActivity a) {
        try {
            a.clearProgress();
            a.resetSession();
            Resources r = a.getResources();
            String msg = r.getString(R.string.error_occured);
            Toast.makeText(a, msg, Toast.LENGTH_LONG).show();
            Handler h = new Handler();
            Runnable r2 = new HomeActivityTask(a, 12);
            h.postDelayed(r2, 1000L);
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Returns true only when the server sends a non-empty "language" that differs from the stored,
    // non-empty preference. The string "null" counts as absent and is replaced by the default
    // language. A missing key or any exception returns false, leaving the stored language
    // untouched.
    public static boolean applyLanguageSetting(HomeActivity a, JSONObject json) {
        try {
            if (json.has("language")) {
                String langIs = json.getString("language");
                if (langIs == null || langIs.equals("null")) {
                    langIs = Preconditions2.defaultLanguage(a);
                }
                String spName = "f2languagepref";
                SharedPreferences sp = a.getSharedPreferences(spName, Context.MODE_PRIVATE);
                String defLang = Preconditions2.defaultLanguage(a);
                // Before the first save, the stored value is the default language, so a server
                // language equal to the default is not applied.
                String current = sp.getString("f2languageis", defLang);
                if (langIs != null && !langIs.isEmpty() && current != null && !current.isEmpty() && !langIs.equals(current)) {
                    a.applyLanguage(langIs);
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

    // Advances the focus shadow for the current theme one step: portal1, then 2, 3, 4, 5, then
    // back to 1. Any other stored value also resets to portal1. The step is stored per theme name
    // and committed synchronously before the color is applied.
    public static void cycleShadowTheme(HomeActivity a) {
        try {
            ImageView iv = a.focusImage;
            // Without the focus image there is nothing to recolor, so the stored step is not
            // advanced either.
            if (iv == null) return;
            String spName = "MyNewThemePreferences";
            SharedPreferences sp = a.getSharedPreferences(spName, Context.MODE_PRIVATE);
            String defTheme = "turkeyflag";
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
                ed.commit();
                newShadow = ColorUtils2.getColor(a, R.color.shadow2);
            } else if (currentShadow.equals(key)) {
                SharedPreferences.Editor ed = shadSp.edit();
                String key2 = "shadowEffectPortal3";
                ed.putString(currentTheme, key2);
                ed.commit();
                newShadow = ColorUtils2.getColor(a, R.color.shadow3);
            } else if (currentShadow.equals("shadowEffectPortal3")) {
                SharedPreferences.Editor ed = shadSp.edit();
                String key2 = "shadowEffectPortal4";
                ed.putString(currentTheme, key2);
                ed.commit();
                newShadow = ColorUtils2.getColor(a, R.color.shadow4);
            } else if (currentShadow.equals("shadowEffectPortal4")) {
                SharedPreferences.Editor ed = shadSp.edit();
                String key2 = "shadowEffectPortal5";
                ed.putString(currentTheme, key2);
                ed.commit();
                newShadow = ColorUtils2.getColor(a, R.color.shadow5);
            } else {
                SharedPreferences.Editor ed = shadSp.edit();
                ed.putString(currentTheme, defShadow);
                ed.commit();
                newShadow = ColorUtils2.getColor(a, R.color.shadow1);
            }
            a.focusImage.setBackgroundColor(newShadow);
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Fills a full-screen account dialog. Each block has its own catch, so a failure in one
    // section leaves the others filled. A null AppConfig.cacheDir throws before show(), and the
    // dialog is then never displayed.
    public static void showAccountInfoDialog(HomeActivity a) {
        try {
            int layout = com.syralix.appforcepro.R.layout.account_info_dialog;
            Dialog d = new Dialog(a, com.syralix.appforcepro.R.style.MenuDialog);
            if (AppConfig.isPlaying) {
                // While something is playing, the TV variant of the layout is used.
                layout = com.syralix.appforcepro.R.layout.account_info_dialog_tv;
            }
            View v = a.getLayoutInflater().inflate(layout, null);
            // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView,
            // which throws otherwise.
            d.requestWindowFeature(1);
            d.setContentView(v);

            try {
                d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                d.getWindow().setWindowAnimations(R.style.optionDialogAnimation);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // A factor of 1 means the dialog takes the full display width and height.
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

            // Colons in the identifiers are shown as spaces.
            tv1.setText(a.deviceId2.replace(":", " "));
            tv2.setText(a.serialNumber.replace(":", " "));

            try {
                String result;
                String statusText;
                // For lifetime accounts, any non-empty expiryDate shows the lifetime label instead
                // of a date. An empty one falls back to the day count.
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
                            Calendar calendar = Calendar.getInstance();
                            int days = a.remainingDays;
                            // Field 6 is Calendar.DAY_OF_YEAR, so this adds remainingDays to
                            // today. For example, 30 gives the date 30 days ahead, rolling over
                            // month and year as needed. It is formatted dd-MM-yyyy in English.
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

                // A null or empty lastToken shows no status. The exact value "true" shows the
                // trial label, and any other value shows active.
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
            // cacheDir picks which labels and fields are filled. Any other value leaves them as
            // inflated.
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

                    PortalCredentials portal = ApiConfig.currentPortal;
                    if (portal != null && (portal.username != null)) {
                        tv11.setText(portal.username);
                    }
                } catch (Exception ex) {
                }
            } else if (AppConfig.cacheDir.equals("M3U")) {
                try {
                    tv13.setText(a.getResources().getString(R.string.m3u_xtream_info));
                    tv14.setText(a.getResources().getString(R.string.username));

                    // The saved expiry text is keyed by the current username. An empty result
                    // leaves the field as inflated.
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
                        // The password is masked when portalType is 0 or it contains "iboplayer",
                        // and shown as-is otherwise. An empty password leaves the field unchanged.
                        if (a.portalType == 0 || AppConfig.password.contains("iboplayer")) {
                            tv11.setText("********");
                        } else {
                            tv11.setText(AppConfig.password);
                        }
                    }
                } catch (Exception ex) {
                }
            } else if (AppConfig.cacheDir.equals("PLAYLIST")) {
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
                // Showing is wrapped separately so a failure here is logged apart from the setup
                // above.
                d.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
