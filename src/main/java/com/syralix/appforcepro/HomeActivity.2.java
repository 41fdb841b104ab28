package com.syralix.appforcepro;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.a;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import app.core.ActionDispatcher;
import core.ApiCallback;
import core.AppConfig;
import app.core.AsyncWorker;
import core.BaseActivity;
import app.core.BaseRequest2;
import app.core.CipherUtil;
import app.core.DetailCallback;
import app.core.HistoryDatabase;
import app.core.HomeActivityTask;
import core.HomeArgs;
import app.core.HomeCallback;
import app.core.HomeResponseHandler;
import core.HttpQueue;
import core.ImageCallback;
import core.ImageLoader;
import app.core.ImageRequest2;
import core.NetworkUtils;
import app.core.PortalConfig;
import app.core.PortalCredentials;
import core.PortalDatabaseHelper;
import app.core.PortalRepository;
import app.core.Preconditions2;
import core.RequestCallback;
import core.RetrySettings;
import app.core.SearchCallback;
import core.StalkerPlaylistStore;
import core.UrlRequest;
import org.json.JSONObject;

@SuppressLint({"SimpleDateFormat", "ShowToast"})
public class HomeActivity extends BaseActivity implements ApiCallback, DetailCallback, SearchCallback, View.OnClickListener {
    public int remainingDays;
    public int portalType;
    public VideoView videoView;
    public ImageView extraImageView;
    public RelativeLayout contentLayout;
    public HistoryDatabase historyDatabase;
    public HashMap credentials;
    public HashMap extraParams;
    public ImageView appLogoView;
    public RelativeLayout rootLayout;
    public HttpQueue requestQueue;
    public boolean configLoaded;
    public TextView titleView;
    public String lastPath;
    public LinearLayout menuLayout;
    public boolean isTablet;
    public int pendingCount;
    public LinearLayout sideLayout;
    public SimpleDateFormat dateFormat;
    public String currentCode;
    public String currentServerName;
    public int currentPage;
    public String serverUrl;
    public final Vector channelList = new Vector<>();
    public String portalOrigin = "";
    public String buildInfo = "";
    public final Vector favoriteList = new Vector<>();
    public final Vector historyList = new Vector<>();
    public final String apiKey;
    public final String apiHost;
    public final String baseDetail;
    public boolean destroyed;
    public String lastToken;
    public final String encryptionKey;
    public String lastMessage;
    public final HomeActivityTask checkTask;
    public String portalId;
    public String pendingUrl;
    public String currentPortal;
    public String lastError;

    public static void requestBaseDetails(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            if (activity.requestQueue == null) {
                activity.requestQueue = NetworkUtils.newRequestQueue(activity);
            }
            BaseRequest2 request = new UrlRequest(activity, 0, decryptAes(CatchUpExoPlayerActivity.search, "howToFindBaseDet".getBytes())
                    .concat(decryptAes("", activity.baseDetail.getBytes())),
                    new RequestCallback(activity, 3), new RequestCallback(activity, 4), ts, hash, 16);
            request.retrySettings = new RetrySettings(2500, 0);
            request.cacheEnabled = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestPortalDetails(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            String url = Preconditions2.decode("", activity.baseDetail.getBytes());
            if (activity.requestQueue == null) {
                activity.requestQueue = NetworkUtils.newRequestQueue(activity);
            }
            BaseRequest2 request = new UrlRequest(activity, 0, decryptAes(CatchUpExoPlayerActivity.search, "howToFindBaseDet".getBytes()) + url + "?app_type=s_pro_android_web",
                    new RequestCallback(activity, 8), new RequestCallback(activity, 9), ts, hash, 20);
            request.cacheEnabled = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestBrandInfo(HomeActivity activity, TextView tv, ImageView iv) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            String url = Preconditions2.decode("", activity.baseDetail.getBytes());
            if (activity.requestQueue == null) {
                activity.requestQueue = NetworkUtils.newRequestQueue(activity);
            }
            BaseRequest2 request = new UrlRequest(activity, 0, url,
                    new HomeArgs(activity, tv, iv, 2), new RequestCallback(activity, 7), ts, hash, 19);
            request.cacheEnabled = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestPortalConfig(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            HttpQueue queue = NetworkUtils.newRequestQueue(activity);
            BaseRequest2 request = new UrlRequest(activity, 1, decryptAes(CatchUpExoPlayerActivity.search, "howToFindBaseDet".getBytes())
                    + CipherUtil.decrypt("", activity.baseDetail.getBytes()) + "?app_type=s_pro_android_web",
                    new HomeCallback(activity, 0), new HomeCallback(activity, 1), ts, hash, 0);
            request.retrySettings = new RetrySettings(2500, 0);
            request.cacheEnabled = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestPortalSecondary(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            HttpQueue queue = NetworkUtils.newRequestQueue(activity);
            BaseRequest2 request = new UrlRequest(activity, 1, decryptAes(CatchUpExoPlayerActivity.search, "howToFindBaseDet".getBytes())
                    + CipherUtil.decrypt("", activity.baseDetail.getBytes()) + "?app_type=s_pro_android_web",
                    new HomeCallback(activity, 2), new HomeCallback(activity, 3), ts, hash, 1);
            request.retrySettings = new RetrySettings(2500, 0);
            request.cacheEnabled = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestBackupServer(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            if (activity.requestQueue == null) {
                activity.requestQueue = NetworkUtils.newRequestQueue(activity);
            }
            BaseRequest2 request = new UrlRequest(activity, 0, decryptAes("", "whichIsTheBackup".getBytes()),
                    new HomeCallback(activity, 4), new HomeCallback(activity, 5), ts, hash, 2);
            request.retrySettings = new RetrySettings(2500, 0);
            request.cacheEnabled = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyServerSettings(HomeActivity activity, String response) {
        JSONObject json;
        boolean playlistFound = false;
        try {
            json = new JSONObject(response);
            String blockedStr = json.getString("blocked");
            // is device blocked
            if (blockedStr.equalsIgnoreCase("true")) {
                activity.showBlockedDialog();
                return;
            }
            try {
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
                    activity.currentServerName = AppConfig.language = json.getString("rebrand_logo");
                }
                if (json.has("rebrand_background")) {
                    activity.serverUrl = json.getString("rebrand_background");
                }
                new Handler().postDelayed(new HomeActivityTask(activity, 0), 600L);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
                for (Object item : PortalRepository.getInstance(activity).getAll()) {
                    String playlistUrl = ((PortalConfig) item).playlistUrl;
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
            activity.scheduleDelayedTask();
            return;
        }
        try {
            if (activity.portalType == 0 && !playlistFound) {
                // no services and no saved playlist: log in to the demo playlist
                String demoPortal = json.getString("demo_portal");

                Uri uri = Uri.parse(demoPortal);
                String username = uri.getQueryParameter("username");
                String password = uri.getQueryParameter("password");
                String origin = uri.getScheme() + "://" + uri.getHost();
                if (uri.getPort() > 0) {
                    origin = origin + ":" + uri.getPort();
                }
                activity.clearLoginSettings();
                AppConfig.cacheDir = "PLAYLIST";
                AppConfig.portalUrl = origin;
                AppConfig.username = username;
                AppConfig.password = password;
                AppConfig.baseUrl = origin;
                activity.saveLoginSettings();
                activity.credentials = new HashMap();
                activity.credentials.clear();
                activity.credentials.put("username", AppConfig.username);
                activity.credentials.put("password", AppConfig.password);
                new AsyncWorker(activity, 6)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.portalUrl, activity.apiHost});
                activity.portalOrigin = origin;
                AppConfig.lastToken = AppConfig.portalUrl + "_playlist";
            } else {
                // is this device blocked
                boolean is_blocked = false;
                try {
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
                                Cursor cursor = dbObj.rawQuery("SELECT COUNT(*) FROM fastcodePortal", null);
                                if (cursor.moveToFirst()) {
                                    portalTotal = cursor.getInt(0);
                                }
                                cursor.close();
                                dbObj.close();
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
                                            if (!(activity.pendingUrl.equals((String) dbActionObj.second)
                                                    && activity.currentPortal.equals((String) dbActionObj.third)
                                                    && activity.lastError.equals((String) dbActionObj.fourth))) {
                                                String old_portal_code = (String) dbActionObj.second;
                                                try {
                                                    SQLiteDatabase db = portalDB.getWritableDatabase();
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
                                                PortalCredentials portalFound = StalkerPlaylistStore.getInstance(activity).findByName(old_portal_code);
                                                if (portalFound != null) {
                                                    StalkerPlaylistStore.getInstance(activity).updatePortal(portalFound.id, activity.currentPortal, activity.pendingUrl, portalFound.token, "", "",
                                                            0, portalFound.enabled ? 1 : 0);
                                                    activity.savePortalShortCode(activity.currentPortal, activity.lastError);
                                                    // make this portal hidden
                                                    String activeHostCode = activity.currentPortal;
                                                    SharedPreferences.Editor editor = activity.getSharedPreferences("hidePortalPreferences", 0).edit();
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
                if (json.has("synced")) {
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
            activity.processServerConfig(json);
        } catch (Exception e) {
            e.printStackTrace();
            activity.scheduleDelayedTask();
        }
    }

    public static void requestSync(HomeActivity activity, boolean is_fast) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            String url = decryptAes("", activity.baseDetail.getBytes());
            if (activity.requestQueue == null) {
                activity.requestQueue = NetworkUtils.newRequestQueue(activity);
            }
            BaseRequest2 request = new UrlRequest(activity, 0, decryptAes(CatchUpExoPlayerActivity.search, "howToFindBaseDet".getBytes()).concat(url),
                    new HomeResponseHandler(activity, is_fast, 2), new RequestCallback(activity, 0), ts, hash, 14);
            request.cacheEnabled = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadLogos(HomeActivity activity, String imgUrl, String epg) {
        try {
            activity.favoriteList.set(0, epg);
            activity.historyList.set(0, epg);
        } catch (Exception ignored) {
        }
        try {
            ImageRequest2 logo2 = ImageLoader.with(activity).load(imgUrl);
            logo2.placeholder(R.drawable.f2_logo_white_main);
            logo2.into(activity.appLogoView);
            a.c(activity).d(activity).o(epg).A(new ImageCallback(activity, 1));
            ImageView imageView = activity.findViewById(R.id.mini_ad_iv);
            ImageRequest2 request2 = ImageLoader.with(activity).load("https://cdn.example/images/mini_ad.png");
            request2.placeholder(R.drawable.loading_14);
            request2.into(imageView);
        } catch (Exception ignored) {
        }

    }

    public static void requestRemoteCheck(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            // check from remote server
            if (activity.requestQueue == null) {
                activity.requestQueue = NetworkUtils.newRequestQueue(activity);
            }
            BaseRequest2 request = new UrlRequest(activity, 3, decryptAes(CatchUpExoPlayerActivity.search, "howToFindBaseDet".getBytes())
                    .concat(CipherUtil.decrypt("", activity.encryptionKey.getBytes())),
                    new HomeCallback(activity, 12), new HomeCallback(activity, 13), ts, hash, 6);
            request.retrySettings = new RetrySettings(3000, 1);
            request.cacheEnabled = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestConfig(HomeActivity activity) {
        try {
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String hash = activity.buildSignature(ts);
            if (!activity.destroyed) {
                if (activity.requestQueue == null) {
                    activity.requestQueue = NetworkUtils.newRequestQueue(activity);
                }
                BaseRequest2 request = new UrlRequest(activity, 0, decryptAes(CatchUpExoPlayerActivity.search, "howToFindBaseDet".getBytes())
                        .concat(CipherUtil.decrypt("", activity.baseDetail.getBytes())),
                        new HomeCallback(activity, 6), new HomeCallback(activity, 7), ts, hash, 3);
                request.retrySettings = new RetrySettings(3000, 1);
                request.cacheEnabled = false;
                activity.requestQueue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
