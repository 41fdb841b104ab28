package com.syralix.appforcepro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import app.core.PortalCredentials;
import app.core.ItemRegistry;
import core.StalkerPlaylistStore;
import app.core.Playlist;
import app.core.PortalRepository;
import app.core.Playlist2;
import core.EulaListener;
import app.core.ServerList;
import core.RequestQueue;
import app.core.ChannelDatabase;
import core.NamedPlaylistStore;
import app.core.Crypto;
import app.core.BaseRequest2;
import core.UploadPlaylistStore;
import core.SeriesCache;
import app.core.DeviceNetworkInfo;
import core.ApiConfig;
import core.UpdateCallback;
import core.AppConfig;
import core.MovieCache;
import app.core.Channel;
import app.core.HomeCallback;
import app.core.ActionDispatcher;
import core.UrlRequest;
import app.core.HomeActivityTask;
import app.core.CategoryItem;
import app.core.Assertions;
import app.core.SearchCallback;
import app.core.DetailCallback;
import core.RequestQueues;
import core.PortalClickListener;
import core.BaseActivity;
import app.core.CategoryInfo;
import app.core.CipherUtil;
import core.VodItem2;
import app.core.Category2;
import app.core.AppCache;
import app.core.ActionRunnable2;
import app.core.LiveStream;
import core.RetryPolicy;
import app.core.ChannelState;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"SimpleDateFormat", "ShowToast"})
public class HomeActivity extends BaseActivity implements UpdateCallback, DetailCallback, SearchCallback, View.OnClickListener {
    public static String decryptedValue;
    public Dialog activeDialog;
    public String serverUrl;
    public String currentPortal;
    public String lastPath;
    public String portalName;
    public final String apiHost;
    public final String apiPath;
    public final String encryptionKey;
    public final Handler uiHandler;
    public ImageView  backgroundImage;
    public boolean    isTablet;
    public boolean    configLoaded;
    public HashMap<String, String> credentials;
    public TextView  titleLabel, expiryText, percentageText, progressText, statusText;
    public RequestQueue requestQueue;
    public int        currentPage;    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;

    public VideoView introVideo;

    public ImageView accountInfoIcon;
    public RelativeLayout mainLayout;
    public RelativeLayout loadingLayout;
    public ImageView brightnessIcon;    public String appversion;

    public boolean updateRequested;

    public boolean dialogShowing;
    public boolean introPlaying;

    public String deviceKey = "";
    public String deviceId = "";
    public String portalTag = "";
    public RelativeLayout bottomLayout;
    public ProgressBar progressBar;
    public ImageView logoView,logoImage2;

    @Override
    public final void setUpdateSkipped(boolean skipped) {
        dialogShowing = skipped;
        updateRequested = false;
    }

    public static boolean saveAppPasscode(HomeActivity activity, JSONObject jSONObject) {
        try {
            if (jSONObject.has("app_password")) {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("apppasscodepref", 0);
                String string = sharedPreferences.getString("apppasscodeis", "");
                if (!jSONObject.isNull("app_password")) {
                    String string2 = jSONObject.getString("app_password");
                    if (string2 != null && !string2.isEmpty()) {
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

    public static void requestServerConfig(HomeActivity activity) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = activity.buildSignature(timeInMillis);
            if (activity.requestQueue == null) {
                activity.requestQueue = RequestQueues.newRequestQueue(activity);
            }
            BaseRequest2 request = new UrlRequest(activity, 0,
                    decryptAes(CatchUpExoPlayerActivity.playbackKey, "AES_KEY_16_BYTES".getBytes())
                            .concat(CipherUtil.decrypt("", activity.encryptionKey.getBytes())),
                    new HomeCallback(activity, 8), new HomeCallback(activity, 9), timeInMillis, signature, 4);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

            if (this.requestQueue == null) {
                this.requestQueue = RequestQueues.newRequestQueue(this);
            }

            this.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideIntroVideo() {
        try {
            this.introPlaying = false;
            this.mainLayout.setVisibility(View.GONE);
            this.introVideo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void connectToPortal(ChannelState nodeData) {
        try {
            ApiConfig.selectedPortal = nodeData;
            AppConfig.username = nodeData.server;
            AppConfig.password = nodeData.username;
            String nodePassword = nodeData.password;
            AppConfig.deviceId = nodePassword;
            AppConfig.sessionToken = AppConfig.username;
            com.syralix.appforcepro.HomeActivity.this.findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
            nodeData.active = true;
            resetSession();
            try {
                ApiConfig.selectedStalkerPortal = null;
                StalkerPlaylistStore.getInstance(this).reset();
                SharedPreferences.Editor edit = this.getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
                edit.remove("Server_Activated_Playlist_Pref_Name");
                edit.commit();
                ApiConfig.selectedUploadPlaylist = null;
                UploadPlaylistStore.getInstance(this).reset();
                ApiConfig.selectedRepositoryEntry = null;
                PortalRepository.getInstance(this).reset();
            } catch (Exception exception3) {
                exception3.printStackTrace();
            }
            this.credentials = new HashMap<>();
            this.credentials.clear();
            this.credentials.put("username", AppConfig.password);
            this.credentials.put("password", AppConfig.deviceId);
            Handler handler2 = new Handler();
            handler2.postDelayed(new ActionRunnable2(14, this,nodeData), 1500);
        } catch (Exception exception4) {
            exception4.printStackTrace();
        }
    }

    public final void migratePremiumStyle() {
        try {
            SharedPreferences preferences = getSharedPreferences("Preferences", 0);

            if (!preferences.getString("f2_pref_name_600888", "").equalsIgnoreCase("good")) {
                ActionDispatcher favouritesDb = new ActionDispatcher(this);
                if (favouritesDb.openFavouriteDatabase()) {
                    ((SQLiteDatabase) favouritesDb.holder).execSQL("delete from main.vodfavourite");
                    ((SQLiteDatabase) favouritesDb.holder).execSQL("delete from main.seriesfavourite");
                }
                SharedPreferences.Editor edit = getSharedPreferences("Preferences", 0).edit();
                edit.putString("tvstyleis", "premiumstyle");
                edit.commit();
                SharedPreferences.Editor edit2 = getSharedPreferences("Preferences", 0).edit();
                edit2.putString("movie_styleis", "movie_seriespremiumstyle");
                edit2.commit();
                SharedPreferences.Editor edit3 = getSharedPreferences("Preferences", 0).edit();
                edit3.putString("series_styleis", "series_seriespremiumstyle");
                edit3.commit();
                SharedPreferences.Editor edit4 = getSharedPreferences("premium_series_style_Pref", 0).edit();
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
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(decryptedValue);
            sb.append(timestamp);
            sb.append(deviceKey);
            return Base64.encodeToString(Crypto.encrypt(sb.toString(), Crypto.getKey()).getBytes(), 10);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static void saveParentPassword(HomeActivity home, JSONObject data) {
        try {
            if (data.has("parent_password")) {
                if (!data.isNull("parent_password")) {
                    String string = data.getString("parent_password");
                    SharedPreferences preferences = home.getSharedPreferences("Preferences", 0);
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

    public static void syncStalkerPortals(HomeActivity activity, JSONObject cfg) {
        try {
            Vector portalHolder = PortalCredentials.items;
            synchronized (portalHolder) {
                portalHolder.clear();
            }

            Vector<Integer> stalkerIds = StalkerPlaylistStore.getInstance(activity).getIds();
            for (int i = 0; i < stalkerIds.size(); i++) {
                StalkerPlaylistStore.getInstance(activity).update(stalkerIds.get(i), "", "", "", "", "", 0, 0);
            }

            String STALKERPORTAL = "STALKERPORTAL";
            if (cfg.has(STALKERPORTAL)) {
                JSONArray portals = cfg.getJSONArray(STALKERPORTAL);
                portals.length();
                if (portals.length() > 0) {
                    for (int i = 0; i < portals.length(); i++) {
                        JSONObject jSONObject = portals.getJSONObject(i);
                        int active = 1;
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

                        StalkerPlaylistStore.getInstance(activity).update(stalkerIds.get(i), jSONObject.getString("url"), jSONObject.getString("name"),
                                activity.deviceId, "", "", 0, active);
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

    public static void syncPortals(HomeActivity activity, JSONObject config) {
        try {
            Vector loadedPortals = ChannelState.items;
            synchronized (loadedPortals) {
                loadedPortals.clear();
            }
            ChannelDatabase portalStore = ChannelDatabase.getInstance(activity);
            Vector<Integer> serverIds = portalStore.getIds();
            for (int i = 0; i < serverIds.size(); ++i) {
                portalStore.update(serverIds.get(i), "", "PORTAL", "", "", "", 0, 0);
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
                        portalStore.update(serverIds.get(j), jSONObject.getString("url"), "PORTAL", activity.deviceId, jSONObject.getString("username"), jSONObject.getString("password"), 1, active);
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

    public static void syncPlaylists(HomeActivity activity, JSONObject jSONObject) {
        try {
            Vector loadedPlaylists = Playlist.items;
            synchronized (loadedPlaylists) {
                loadedPlaylists.clear();
            }
            NamedPlaylistStore playlistStore = NamedPlaylistStore.getInstance(activity);
            Vector<Integer> playlists = playlistStore.getIds();
            for (int i = 0; i < playlists.size(); i++) {
                playlistStore.update(playlists.get(i), "", "", "", "", "", 0, 0);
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
                        if (isActive) {
                            SharedPreferences.Editor edit = activity.getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
                            edit.putString("Server_Activated_Playlist_Pref_Name", server);
                            edit.apply();
                            active = 1;
                        }
                        if (playlistObject.has("expiry")) {
                            expiry = playlistObject.getString("expiry");
                        }

                        playlistStore.update(playlists.get(index), server, string, activity.deviceId, queryParameter, queryParameter2, 1, active);
                        activity.saveM3uPlaylistPrefs(playlistObject.getString(""), server, expiry, string2);
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public static void syncServerAndOpenSettings(HomeActivity context, JSONObject cfg) {
        try {
            Vector serverList = ServerList.items;
            synchronized (serverList) {
                serverList.clear();
            }
            UploadPlaylistStore playlistStore = UploadPlaylistStore.getInstance(context);
            Vector<Integer> cachedPlaylists = playlistStore.getIds();
            for (int j = 0; j < cachedPlaylists.size(); j++) {
                playlistStore.update(cachedPlaylists.get(j), "", "PORTAL", "", "", "", 0, 0);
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
                            break;
                        }
                    }
                }
            }
        } catch (Exception exception4) {
            exception4.printStackTrace();
        }
    }

    public static void applyThemes(HomeActivity activity, JSONObject config) {
        try {
            if (config.has("THEMES")) {
                JSONObject themes = config.getJSONObject("THEMES");
                if (themes.has("classic")) {
                    if (!themes.isNull("classic")) {
                        SharedPreferences prefs = activity.getSharedPreferences("classic_live_section_theme", 0);
                        prefs.edit().putString("selected_theme", themes.getString("classic")).apply();
                    }
                }
                if (themes.has("normal")) {
                    if (!themes.isNull("normal")) {
                        SharedPreferences prefs = activity.getSharedPreferences("normal_live_section_theme", 0);
                        prefs.edit().putString("selected_theme", themes.getString("normal")).apply();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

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
                AppConfig.appVersion = packageInfo.versionName;
                versionName.setText(AppConfig.appVersion +"");
                versionCode.setText(packageInfo.versionCode + "-600");
            } catch (Exception e2) {
            }
            try {
                TextView acceptText = (TextView) layout.findViewById(R.id.terms_accept_tv);
                acceptText.setVisibility(View.GONE);
                SharedPreferences prefs = activity.getSharedPreferences("onetimepref12", 0);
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
                String[] macAddresses = DeviceNetworkInfo.getMacAddresses(activity);
                String[] serialNumbers = Assertions.getSerialNumbers(activity);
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
                goToPortalBt.setOnClickListener(new PortalClickListener(activity, dialog, 2));
                Button readEulaBt = (Button) layout.findViewById(R.id.read_eula_bt);
                readEulaBt.setOnClickListener(new EulaListener(activity, 7));
                goToPortalBt.requestFocus();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    public static void clearAllCaches() {
        try {
            Category2.items.clear();
            LiveStream.items.clear();
            MovieCache.items.clear();
            MovieCache.categories.clear();
            VodItem2.items.clear();
            CategoryInfo.items.clear();
            AppCache.liveCategories.clear();
            AppCache.liveChannels.clear();
            AppCache.liveFavourites.clear();
            AppCache.imageCache.evictAll();
            AppCache.movieCategories.clear();
            AppCache.movies.clear();
            AppCache.movieFavourites.clear();
            AppCache.seriesCategories.clear();
            AppCache.series.clear();
            AppCache.seriesFavourites.clear();
            AppCache.seasons.clear();
            AppCache.episodes.clear();
            AppCache.recentItems.clear();
            CategoryItem.items.clear();
            Playlist2.items.clear();
            SeriesCache.items.clear();
            Channel.channels.clear();
            Channel.categories.clear();
            Channel.favourites.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String decryptAes(String data, byte[] key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
        instance.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(instance.doFinal(Base64.decode(data, Base64.NO_WRAP | Base64.URL_SAFE)), "UTF-8");
    }
}
