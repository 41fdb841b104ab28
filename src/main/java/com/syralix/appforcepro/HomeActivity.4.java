package com.syralix.appforcepro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import common.ActivityListener;
import common.AppConfig;
import app.core.Assertions;
import common.AsyncLoadTask;
import common.BackKeyListener;
import common.BaseActivity;
import app.core.Category2;
import app.core.ChannelState;
import app.core.CipherUtil;
import app.core.DetailCallback;
import common.DismissListener;
import app.core.HistoryDialogListener;
import app.core.HomeActivityTask;
import common.HomeArgs;
import app.core.HomeCallback;
import app.core.HomeResponseHandler;
import common.HttpRequestQueue;
import common.LanguageOption;
import common.NetworkHelper;
import common.NetworkReceiver;
import app.core.PlaylistRequest2;
import app.core.PortalCredentials;
import common.PortalInfoListener;
import common.ReloadClickListener;
import common.RequestRetryPolicy;
import app.core.ResponseDispatcher;
import app.core.SearchCallback;
import common.StringRequest2;
import common.TextCipher;
import common.UrlRequest;

@SuppressLint({"SimpleDateFormat", "ShowToast"})
public class HomeActivity extends BaseActivity implements ActivityListener, DetailCallback, SearchCallback, View.OnClickListener {

    public final Vector channelList = new Vector<>();
    public boolean portalActive;
    public boolean portalReady;


    public String themeName;
    public String freshState;
    public int apiMode;

    public HttpRequestQueue requestQueue;
    public String lastToken;

    public String apkDirectory;
    public PackageInfo packageInfo;

    public LinearLayout bottomLayout2;
    public Button actionButton;
    public ImageView iconImage2;
    public TextView messageText;

    public boolean isTablet;
    public ImageView backgroundImage;
    public String serverUrl;
    public Dialog berlangDialog;
    public ImageView focusImage;
    public HashMap credentials;
    public PortalCredentials portal;
    public int retryCount;
    public boolean isFirstRun;
    public boolean configLoaded;

    public String deviceId2 = "";
    public String serialNumber = "";

    public final HomeActivityTask connectionTimeout;
    public final HomeActivityTask cleanupTask;
    public final HomeActivityTask delayedTask;
    public final Handler uiHandler;
    public boolean dialogShowing;
    public ImageView arrowLeft;
    public ImageView accountInfoIcon;
    public static boolean isPremiumUnlocked;


    public final String baseDetail;
    public final NetworkReceiver connectivityReceiver;

    public final String encryptionKey;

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
            connection.setInstanceFollowRedirects(false);
            HttpURLConnection.setFollowRedirects(false);

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String newUrl = connection.getHeaderField("Location");
                URL redirectedURL = new URL(newUrl);

                if (newUrl.startsWith("http://")) {
                    if (redirectedURL.getPort() == -1) {
                        return "http://" + redirectedURL.getHost() + ":" + 80;
                    }
                    return "http://" + redirectedURL.getHost() + ":" + redirectedURL.getPort();
                } else {
                    if (redirectedURL.getPort() == -1) {
                        return "https://" + redirectedURL.getHost() + ":" + 80;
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

    public final void requestLogo(ImageView imageView) {

        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            if (this.requestQueue == null) {
                requestQueue = NetworkHelper.newRequestQueue(this);
            }

            String baseUrl = decrypt(CatchUpExoPlayerActivity.playbackKey, "AES_KEY_16_BYTES".getBytes());
            String endpoint = decrypt("", "AES_KEY_2_16BYTE".getBytes());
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
            request.retryPolicy = new RequestRetryPolicy(10000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public final void requestQrInfo(TextView textView, ImageView imageView) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            String endpoint = "";
            String fullUrl = TextCipher.decode(endpoint, encryptionKey.getBytes());

            if (this.requestQueue == null) {
                requestQueue = NetworkHelper.newRequestQueue(this);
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

            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void requestPortalInfo(ChannelState channelState) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            if (this.requestQueue == null) {
                requestQueue = NetworkHelper.newRequestQueue(this);
            }

            String fullUrl = decrypt(CatchUpExoPlayerActivity.playbackKey, "AES_KEY_16_BYTES".getBytes())
                    .concat(decrypt("", baseDetail.getBytes()));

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

            request.retryPolicy = new RequestRetryPolicy(6000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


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


    public final void requestPortalLogin(boolean openPlayer) {
        try {
            if (this.apiMode == 0) {
                Assertions.checkNotNull(this.credentials);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestQueue requestQueue2 = NetworkHelper.newRequestQueue(this);
        String str = AppConfig.username + AppConfig.playerApiPath;


        StringRequest2 stringRequest2 = new PlaylistRequest2(
                this,
                this.apiMode, str,
                new HomeResponseHandler(this, openPlayer, 0),
                new HomeCallback(this, 18),
                0
        );

        stringRequest2.retryPolicy = new RequestRetryPolicy(10000, 1);
        stringRequest2.shouldCache = false;
        requestQueue2.add(stringRequest2);
    }


    public final void requestAppLangAndPassword() {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);

            if (this.requestQueue == null) {
                this.requestQueue = NetworkHelper.newRequestQueue(this);
            }

            String baseUrl = CipherUtil.decrypt("", "".getBytes());
            String endpoint = "app-lang-and-password";
            String fullUrl = baseUrl.concat(endpoint);

            StringRequest2 request = new UrlRequest(
                    this,
                    0,
                    fullUrl,

                    new HomeCallback(this, 27),
                    new HomeCallback(this, 28),
                    timestamp,
                    signature,
                    13
            );

            request.retryPolicy = new RequestRetryPolicy(5000, 0);
            request.shouldCache = false;
            this.requestQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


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
            this.berlangDialog.setCancelable(false);
            this.berlangDialog.setOnKeyListener(new BackKeyListener(this, hideTrialInfo));
            this.bottomLayout2 = (LinearLayout) view.findViewById(R.id.main_qr_info_layout);
            this.bottomLayout2.setVisibility(0);
            Button button = (Button) view.findViewById(R.id.refresh_qr_info_button);
            this.actionButton = button;
            button.setVisibility(8);
            try {
                TextView textView2 = (TextView) view.findViewById(R.id.mac_id);
                TextView textView3 = (TextView) view.findViewById(R.id.serial_number);
                textView2.setText("ID   " + this.deviceId2.replace(":", " "));
                textView3.setText("SN " + this.serialNumber.replace(":", " "));
            } catch (Exception ignored) {
            }
            TextView textView4 = (TextView) view.findViewById(R.id.trial_expire_tv);
            if (hideTrialInfo) {
                textView4.setVisibility(8);
            }
            if (subscriptionExpired) {
                textView4.setText(getResources().getString(R.string.sub_berakhir));
            }
            TextView textView5 = (TextView) view.findViewById(R.id.url_tv);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.qrcode_img_view);
            ImageView imageView3 = (ImageView) view.findViewById(R.id.berlan_back_iv);
            Glide.c(this).d(this).n(R.drawable.mainbackk).z(imageView3);
            try {
                this.berlangDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int i = getResources().getDisplayMetrics().widthPixels;
                int i2 = getResources().getDisplayMetrics().heightPixels;
                this.berlangDialog.getWindow().setLayout(i, i2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.berlangDialog.show();
            this.berlangDialog.setOnDismissListener(new DismissListener(this, 2));

            this.uiHandler.removeCallbacks(this.cleanupTask);
            this.uiHandler.postDelayed(this.cleanupTask, 900000);


            this.actionButton.setOnClickListener(new HistoryDialogListener(this, textView5, imageView2, 0));


            Button button2 =  view.findViewById(R.id.reload_button);
            button2.requestFocus();
            button2.setOnClickListener(new ReloadClickListener(this, 8));
            requestQrInfo(textView5, imageView2);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void openPlayerOrShowError() {
        try {
            if ((AppConfig.password != null || AppConfig.deviceId != null) &&
                    (!AppConfig.password.equals("null") || !AppConfig.deviceId.equals("null")) &&
                    !AppConfig.deviceId.equals("zzzIsNotStalzzzPlaylistZzz")) {
                if (AppConfig.username != null && !AppConfig.username.isEmpty()) {
                    if (isPremiumUnlocked) {
                        if (Category2.liveCategories.isEmpty()) {
                            try {
                                findViewById(R.id.connecting_indicator_player).setVisibility(0);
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
                            prepareChannelList();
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

    public final void openXPremiumTv() {
        try {
            Intent intent = new Intent(this, XPremiumTvActivity.class);
            intent.putExtra("FRESHORRELOAD", this.freshState.equals("FRESHONE") ? "FRESHONE" : "RELOADONE");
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
            intent.putExtra("user", this.portal.user);
            intent.putExtra("mac", this.portal.mac);
            intent.putExtra("pass", this.portal.pass);
            startActivityForResult(intent, 111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
                intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(268468224);
                intent.addFlags(1);
            } else {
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
            Log.i("HomeActivity", e.getMessage() + "");
        }
    }


    public final boolean isNetworkConnected(Context context) {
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

    public final void saveKeyboardLanguage(int position) {
        try {
            SharedPreferences.Editor editor;
            if (((LanguageOption) channelList.get(position)).code.equals("en")) {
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
                if (((LanguageOption) channelList.get(position)).code.equals("de")) {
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
                    editor.putString("zBtn", "y");
                    editor.putString("iBtn", "i");
                    editor.putString("turkishUBtn", "ü");
                    editor.putString("turkishSmallOBtn", "ö");
                    editor.putString("turkishSmallABtn", "ä");
                    editor.putString("yBtn", "z");
                    editor.apply();
                    return;
                }
                if (((LanguageOption) channelList.get(position)).code.equals("nl")) {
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
                } else if (((LanguageOption) channelList.get(position)).code.equals("tr")) {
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
                    editor.putString("iBtn", "ı");
                    editor.putString("turkishUBtn", "ğ");
                    editor.putString("turkishSmallOBtn", "ş");
                    editor.putString("turkishSmallABtn", "i");
                    editor.putString("yBtn", "y");
                } else {
                    if (!((LanguageOption) channelList.get(position)).code.equals("pt")) {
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
}
