package com.syralix.appforcepro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.a;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvSeriesActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import app.core.ActionRunnable2;
import app.core.ActivityCallback;
import app.core.AjaxLoaderConfig;
import app.core.ApiConfig;
import app.core.AppConfig;
import app.core.BaseActivity;
import app.core.CategoryCallback;
import app.core.Channel2;
import app.core.ChannelDatabase;
import app.core.ChannelGroup;
import app.core.ChannelLoadTask;
import app.core.ChannelState;
import app.core.DetailCallback;
import app.core.HistoryDatabase;
import app.core.HomeActivityTask;
import app.core.HomeBackgroundTarget;
import app.core.HomeCallback;
import app.core.ItemRegistry;
import app.core.ListHolder;
import app.core.MainMenuController;
import app.core.ModuleAdapter;
import app.core.MultiListener;
import app.core.NetworkUtils;
import app.core.OkClickListener;
import app.core.Playlist;
import app.core.PortalConfig;
import app.core.PortalCredentials;
import app.core.PortalRepository;
import app.core.RecyclerAdapterBase;
import app.core.SearchCallback;
import app.core.ServerList;
import app.core.StalkerPlaylistStore;
import app.core.StreamCallback;
import app.core.UploadPlaylistStore;
import app.core.UrlRequest;
import app.core.e32;
import app.core.fh2;
import app.core.zc;
import org.json.JSONObject;

/**
 * This home screen builds the module menu, switches between portals and playlists, and reads
 * account status.
 */
@SuppressLint({"SimpleDateFormat", "ShowToast"})
public class HomeActivity extends BaseActivity implements
        ActivityCallback,
        DetailCallback,
        SearchCallback,
        View.OnClickListener {

    public Dialog loadingDialog;

    public boolean isTablet;


    public SimpleDateFormat dateFormat;
    public final String encryptionKey;
    public String currentServerName;
    public String lastToken;
    public e32 requestQueue;
    public PortalCredentials portal;
    public HashMap credentials;
    // This is the static key read by xorDecrypt. While it is null, every xorDecrypt call returns
    // null.
    public static String decryptedValue;

    public int currentModule;


    public MainMenuController contentAdapter;
    public Aaa menuGrid;
    public boolean isDeviceReady;

    public String lastPath;
    public String serverUrl;
    public boolean destroyed;

    public boolean configLoaded;
    public int retryCount;
    // This static flag gates the live, movies and series modules on both the stalker and the
    // named-account paths.
    public static boolean isPremiumUnlocked;

    public HistoryDatabase dataHelper;


    public String expiryDate;
    public int remainingDays;
    public boolean isLifetime;


    public VideoView videoView;
    public ImageView focusImage;
    public boolean selectionPending, refreshPending;

    public String serverAddress = "";
    public ImageView brightnessIcon;

    public final HomeActivityTask connectionTimeout;

    public final String baseDetail;


    public boolean isLoading;
    public int currentPage;
    public final MultiListener focusHandler;
    public final HomeActivityTask delayedTask;
    public final HomeActivityTask delayedTask2;
    public final HomeActivityTask channelSwitchAction;
    public ImageView accountInfoIcon;
    public String freshState;




    // loadThemeIcon picks from these lists by index, depending on the saved theme.
    public final Vector historyList = new Vector<>();
    public final Vector favoriteList = new Vector<>();


    public String themeName;

    public String currentCode;

    // When video is playing, seeking to its duration makes it jump to the end. The state code is
    // stored on the activity before task 10 runs one second later.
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

    public final void loadCategoryStreams(PortalConfig portal, String key) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            if (key.isEmpty()) return;

            // The queue is created on first use and shared with loadStreamsForPlaylist.
            if (requestQueue == null) {
                requestQueue = NetworkUtils.newRequestQueue(this);
            }

            // The request URL is two decrypted parts joined, then "/" and the key.
            final String url = decryptAes(CatchUpExoPlayerActivity.playbackKey, "PLACEHOLDER_KEY1".getBytes())
                    + decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "PLACEHOLDER_KEY2".getBytes()) + "/" + key;

            fh2 request = new UrlRequest(this, 0, url,
                    new CategoryCallback(this, portal),
                    new CategoryCallback(this, portal),
                    timestamp, signature, 12);

            request.y = new zc(6000, 1);
            request.w = false;
            requestQueue.a(request);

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

    public final void loadLiveCategories() {
        try {
            SharedPreferences tvPrefs = getSharedPreferences("Preferences", MODE_PRIVATE);
            String tvStyle = tvPrefs.getString("tvstyleis", "normalstyle");

            // The modern TV style skips category loading entirely and restarts playback instead.
            if (tvStyle.equals("tv_modernstyle")) {
                restartFreshPlayback();
                return;
            }

            if (dataHelper != null) {

                final String categoryId = dataHelper.getCategoryId();
                String playlistName = dataHelper.getCollectionName();
                // Loading needs both a category id and a collection name. A name equal to
                // my_collection, ignoring case, loads mode 1 without an id. Any other name loads
                // mode 2 for that category.
                if (categoryId != null && !categoryId.isEmpty() && playlistName != null && !playlistName.isEmpty()) {
                    if (playlistName.equalsIgnoreCase(getResources().getString(R.string.my_collection))) {
                        // Caches are cleared before the task starts, so it never merges with old
                        // entries.
                        ItemRegistry.cache.clear();
                        ItemRegistry.categories.clear();
                        ChannelGroup.clear();
                        Channel2.clearCache();
                        new ChannelLoadTask(this, 1).execute(new String[0]);
                        return;
                    }
                    ItemRegistry.cache.clear();
                    ItemRegistry.categories.clear();
                    ChannelGroup.clear();
                    Channel2.clearCache();
                    new ChannelLoadTask(this, 2).execute(new String[]{categoryId});
                    return;
                }
                Log.d("HomeActivity", "loadLiveCategoriesAndTheirChannels: 1");
            } else {
                Log.d("HomeActivity", "loadLiveCategoriesAndTheirChannels: 2");
            }

            // This is reached when the helper is missing or either stored value is null or empty.
            restartFreshPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void loadStreamsForPlaylist(ChannelState playlist, String src) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            if (src.isEmpty()) return;

            if (requestQueue == null) {
                requestQueue = NetworkUtils.newRequestQueue(this);
            }

            final String url = decryptAes(CatchUpExoPlayerActivity.playbackKey, "PLACEHOLDER_KEY1".getBytes())
                    + decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "PLACEHOLDER_KEY2".getBytes()) + "/" + src;

            fh2 request = new UrlRequest(this, 0, url,
                    new StreamCallback(this, playlist, 2),
                    new StreamCallback(this, playlist, 3),
                    timestamp, signature, 11);

            request.y = new zc(6000, 1);
            request.w = false;
            requestQueue.a(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void loadCategoriesFromPortal() {
        try {
            // This stops new work from starting after the activity is torn down.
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
            // A fresh map is used on each call, so entries from earlier requests do not carry
            // over.
            credentials = new HashMap<>();
            credentials.clear();
            // AppConfig.password holds the account username and deviceId holds its password, as
            // set in activatePlaylist and activatePortal. The keys here therefore line up.
            credentials.put("username", AppConfig.password);
            credentials.put("password", AppConfig.deviceId);
            credentials.put("action", "get_live_categories");

            connectWithCredentials(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void parseAccountStatus(JSONObject status) {
        try {
            // These are reset first so a response without "valid_till" leaves no values from an
            // earlier account.
            lastToken = "";
            expiryDate = "";
            remainingDays = 0;

            if (status.has("valid_till")) {
                // "valid_till" is given in hours
                double days = status.getInt("valid_till") / 24.0;
                // Whole days are rounded up, so 30 hours gives 1.25 and then 2 days, and 24 hours
                // gives exactly 1. Zero or a negative value gives below 1, which shows the expiry
                // dialog.
                int daysLeft = (int) Math.ceil(days);
                remainingDays = (int) Math.ceil(days);

                // Only a "payment_at" key that is present and JSON null takes this branch. A
                // missing key, or any non-null value, goes to the else branch.
                if (status.has("payment_at") && status.isNull("payment_at")) {
                    updateExpiry(daysLeft);
                    if (daysLeft < 1) {
                        showBerlangDialog(false, false);
                    }
                    lastToken = "true";
                } else {
                    lastToken = "false";
                    try {
                        // If "payment_at" is absent, getString throws and the error is swallowed,
                        // so expiryDate stays the empty string set above.
                        expiryDate = status.getString("payment_at");
                    } catch (Exception ignored) {
                    }
                    if (daysLeft < 1) {
                        showBerlangDialog(false, true);
                    }
                }
            }

            // isLifetime is not reset above, so a response without "lifetime" keeps the previous
            // value.
            if (status.has("lifetime")) {
                isLifetime = status.getBoolean("lifetime");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupModuleMenu() {
        try {
            // Icons and titles are matched by position and must keep the same length and order.
            // Positions 0 to 4 match the cases in onModuleSelected: live, movies, series, radio,
            // then CUPSMwax43.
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
            menuGrid.setWindowAlignment(0);
            menuGrid.setWindowAlignmentOffsetPercent(50.0f);
            menuGrid.setOnUnhandledKeyListener(new HomeCallback(this, 29));


            ModuleAdapter moduleAdapter = new ModuleAdapter(this, icons, titles, isTablet);
            menuGrid.setAdapter(moduleAdapter);


            ListHolder.attach(menuGrid).focusHandler = focusHandler;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadThemeIcon(int index, boolean isSlideshow) {

        try {
            SharedPreferences prefs = getSharedPreferences("PremiumThemePref", MODE_PRIVATE);
            themeName = prefs.getString("theme", "one");

            if (isSlideshow) {

                MainMenuController adapter = contentAdapter;
                if (adapter != null) {
                    try {
                        RecyclerAdapterBase listAdapter = adapter.adapter;
                        if (listAdapter != null) {
                            listAdapter.notifyDataChanged();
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
            // Theme "one" uses historyList and key "ui1". Any other theme name uses favoriteList
            // and key "ui2".
            if (themeName.equals("one")) {
                imageList = historyList;
                // The index is saved before the list lookup below. An out-of-range index is still
                // persisted even though the lookup throws and no image loads.
                prefs.edit().putInt("ui1", index).apply();
            } else {
                imageList = favoriteList;
                prefs.edit().putInt("ui2", index).apply();
            }

            String url = (String) imageList.get(index);

            // Timestamp query keeps the image loader from serving a cached copy
            String uniqueUrl = url + "?t=" + System.currentTimeMillis();

            a.c(this)
                    .d(this)
                    .o(uniqueUrl)
                    .A(new HomeBackgroundTarget(this, uniqueUrl, index));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public final void openM3uPlaylist(ChannelState playlist) {
        try {
            selectionPending = false;

            SharedPreferences prefs = getSharedPreferences("hideM3uPortalPref", MODE_PRIVATE);
            String hidePortal = prefs.getString(playlist.name, "nom3uhide");
            SharedPreferences prefs2F = getSharedPreferences("M3u_xtream_portal_short_code_hosts", MODE_PRIVATE);
            boolean IS_M3U_XTREAM_CHECKED = prefs2F.getBoolean(playlist.name, false);


            SharedPreferences prefs23F = getSharedPreferences("FII_M3u_xtream_Codes_1", MODE_PRIVATE);
            String M3U_XTREAM_CODE = prefs23F.getString(playlist.name, "");

            // A stored short code wins over the hide flag. Both preferences are keyed by playlist
            // name, and an empty default keeps this path off.
            if (IS_M3U_XTREAM_CHECKED && !M3U_XTREAM_CODE.isEmpty()) {

                loadStreamsForPlaylist(playlist, M3U_XTREAM_CODE);
            } else {

                // A playlist flagged "yesm3uhide" goes through requestPortalInfo. All others
                // connect to the portal directly.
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


    public final void activatePlaylist(Playlist playlist) {
        try {
            selectionPending = false;
            resetPlaylistState();

            AppConfig.cacheDir = "PLAYLIST";

            // The playlist's name is stored in both username and sessionToken. Its username goes
            // into AppConfig.password and its password into deviceId.
            AppConfig.username = playlist.name;
            AppConfig.password = playlist.username;
            AppConfig.deviceId = playlist.password;
            AppConfig.sessionToken = playlist.name;


            SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE).edit();
            editor.putString("Server_Activated_Playlist_Pref_Name", AppConfig.username);
            // commit writes synchronously, so the active playlist name is saved before the list
            // refresh below.
            editor.commit();

            playlist.activated = true;
            refreshServerList();


            // If one clear throws, the rest of this block is skipped, but activation still
            // continues.
            try {
                ApiConfig.portal = null;
                StalkerPlaylistStore.getInstance(this).clear();
                ApiConfig.activePlaylist = null;
                ChannelDatabase.getInstance(this).clear();
                ApiConfig.activeServer = null;
                UploadPlaylistStore.getInstance(this).clear();
                ApiConfig.activeChannels = null;
                PortalRepository.getInstance(this).clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            credentials = new HashMap<>();
            credentials.clear();
            credentials.put("username", AppConfig.password);
            credentials.put("password", AppConfig.deviceId);
            // The credentials are filled before the delayed action is posted, and it runs 1.5
            // seconds later.
            new Handler().postDelayed(new ActionRunnable2(12, this, playlist), 1500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Unlike activatePlaylist, this keeps the server in ApiConfig.activeServer and removes any
    // saved active playlist name.
    public final void activatePortal(ServerList server) {
        try {
            selectionPending = false;

            ApiConfig.activeServer = server;

            AppConfig.username = server.name;
            AppConfig.password = server.username;
            AppConfig.deviceId = server.password;
            AppConfig.sessionToken = server.name;

            findViewById(R.id.connecting_indicator).setVisibility(View.GONE);

            server.activated = true;
            refreshServerList();


            try {
                ApiConfig.portal = null;
                StalkerPlaylistStore.getInstance(this).clear();
                ApiConfig.activePlaylist = null;
                ChannelDatabase.getInstance(this).clear();

                SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();


                ApiConfig.activeChannels = null;
                PortalRepository.getInstance(this).clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            credentials = new HashMap<>();
            credentials.clear();
            credentials.put("username", AppConfig.password);
            credentials.put("password", AppConfig.deviceId);
            // This uses the same 1.5-second delay as playlist activation, with action 13 instead
            // of 12.
            new Handler().postDelayed(new ActionRunnable2(13, this, server), 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void connectToServer(PortalCredentials selectedPortal) {
        try {
            ApiConfig.portal = selectedPortal;
            // The MAC is upper-cased and its colons are percent-encoded, so "ab:cd" becomes
            // "AB%3ACD".
            ApiConfig.macAddress = selectedPortal.macAddress.toUpperCase().replace(":", "%3A");

            // The four registry collections are cleared together while holding ItemRegistry.lock.
            // Channel2 is cleared outside the lock.
            synchronized (ItemRegistry.lock) {
                ItemRegistry.categories.clear();
                ItemRegistry.cache.clear();
                ItemRegistry.entries.clear();
                ItemRegistry.filters.clear();
            }
            Channel2.clearCache();
            setUpdateSkipped(true);
            SharedPreferences prfs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
            boolean isAdEnable = prfs.getBoolean("LOADER_PREF_KEY", true);


            SharedPreferences prefs = getSharedPreferences("Hello_Start", MODE_PRIVATE);
            final String loader = prefs.getString("ajax_loader", "");
            final String client = prefs.getString("ajax_client", "");
            // The preference defaults to true, so the loader path only needs a non-empty
            // "ajax_loader" value. Every other outcome falls back to openWebView.
            if (isAdEnable && loader != null && !loader.isEmpty()) {
                try {
                    // The loader is only used when it lives on the same host and port as the portal
                    Uri uri = Uri.parse(portal.url);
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
                    boolean started = false;
                    if (baseUrl2.equals(loaderBase)) {
                        String endPoint2 = uri2.getPath();
                        // The loader URL needs a path after the host. Without one, started stays
                        // false and the web view opens instead.
                        if (!baseUrl2.isEmpty() && endPoint2 != null && !endPoint2.isEmpty()) {
                            ApiConfig.activeUrl = null;
                            AjaxLoaderConfig.baseUrl = baseUrl2.concat(endPoint2);
                            AjaxLoaderConfig.clientId = client;
                            ApiConfig task = new ApiConfig(this, this);
                            // ApiConfig runs on its own thread, so this method returns before that
                            // work finishes.
                            new Thread(task).start();
                            started = true;
                        }
                    }
                    if (!started) {
                        openWebView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    openWebView();
                }
            } else {
                openWebView();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            // Returning here also skips the store clearing and indicator update in the block
            // below.
            return;
        }
        try {
            try {
                ApiConfig.activePlaylist = null;
                ChannelDatabase.getInstance(this).clear();

                SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();


                ApiConfig.activeServer = null;
                UploadPlaylistStore.getInstance(this).clear();
                ApiConfig.activeChannels = null;
                PortalRepository.getInstance(this).clear();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
            // Spaces are removed everywhere, not only at the ends, so " My Portal " becomes
            // "MyPortal".
            serverAddress = selectedPortal.displayName.trim().replace(" ", "");
            String trimmedN = AppConfig.placeholderPosterUrl;
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }



    public final void onModuleSelected(int index) {
        this.currentModule = index;
        // The index wraps every five entries, so index 7 opens series. A negative index gives a
        // negative remainder and falls to default, which does nothing. currentModule keeps the raw
        // index, not the remainder.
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
                    openLiveTv();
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
                        // Because && binds before ||, there are three ways into this branch: both
                        // values null, both equal to the text "null", or deviceId equal to the
                        // marker string. Any of them opens the M3U screen instead of the portal
                        // path.
                        if (AppConfig.password == null && AppConfig.deviceId == null
                                || AppConfig.password.equals("null") && AppConfig.deviceId.equals("null")
                                || AppConfig.deviceId.equals("zzzIsNotStalzzzPlaylistZzz")) {
                            Intent intent = new Intent(this, M3uNormalMoviesActivity.class);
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
                                || AppConfig.password.equals("null") && AppConfig.deviceId.equals("null")
                                || AppConfig.deviceId.equals("zzzIsNotStalzzzPlaylistZzz")) {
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

    public final void showMenuDialog() {
        try {
            Dialog dialog = new Dialog(this, R.style.MenuDialog);
            View dialogView;
            if (AppConfig.isPlaying) {
                dialogView = getLayoutInflater().inflate(R.layout.ptof_dialog_tv, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.ptof_dialog, null);
            }
            // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView(dialogView);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The dialog fills the whole display.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);

            ((Button) dialogView.findViewById(R.id.ok_button)).setOnClickListener(new OkClickListener(this, dialog, 0));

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
        try {
            String key = decryptedValue;
            if (base64Data != null && key != null) {
                char[] keychars = key.toCharArray();
                char[] encoded = base64Data.toCharArray();
                int j = encoded.length;
                // An empty key makes the modulo below divide by zero. The catch then returns null.
                int keyLength = keychars.length;
                char[] decoded = new char[j];
                // The key repeats across the input. With a 3-character key, input position 4 uses
                // key character 1. The output has the same length as the input. No Base64 decoding
                // happens here; characters are XORed as given.
                for (int i = 0; i < j; i++) {
                    decoded[i] = (char) (encoded[i] ^ keychars[i % keyLength]);
                }
                return new String(decoded);
            }
        } catch (Exception unused) {
        }
        return null;
    }

}
