package com.syralix.appforcepro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import app.core.ApiConfig;
import app.core.ApiListener;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.BaseRequest;
import app.core.DetailCallback;
import app.core.HomeActivityTask;
import app.core.HomeCallback;
import app.core.NetworkQueue;
import app.core.PortalCredentials;
import app.core.QueueProvider;
import app.core.SearchCallback;
import app.core.TimeoutRetryPolicy;
import app.core.UrlRequest;
import org.json.JSONObject;

@SuppressLint({"SimpleDateFormat", "ShowToast"})
public class HomeActivity extends BaseActivity implements ApiListener, DetailCallback, SearchCallback, View.OnClickListener {

    public boolean isTablet;
    public boolean configLoaded;
    public boolean isAppEverStarted;
    public LinearLayout bottomLayout2;
    public DisplayMetrics m;

    public NetworkQueue queue;
    public ImageView accountInfoIcon;
    public TextView percentageText;
    public PortalCredentials portal;
    public String serverUrl;
    public RelativeLayout mainLayout;
    public Dialog accountDialog;
    public int currentPage;
    public int connectionAttempts;
    public final HomeActivityTask pendingTask;
    public final HomeActivityTask scheduledTask;
    public final Handler mainHandler;

    // Three files are written under the same activeId with apply(). An exception part way through
    // leaves the earlier files updated and the later ones not.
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

    public final void sendBaseDetailsRequest() {
        try {


            // The same timestamp goes into the signature and the request, so both carry one value.
            long currentTime = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String sig = buildSignature(currentTime);


            // The queue is created on first use and reused by later calls.
            if (queue == null) {
                queue = QueueProvider.newQueue(this);
            }


            // The request address is stored encrypted in two parts
            String baseUrl = decryptAes(CatchUpExoPlayerActivity.playbackKey, "AES_KEY_PLACEHOLDER_1".getBytes());

            String codedUrl =
                    decryptAes("kuWNdaF5FtRpUp1SRK65AYUTJh8qrW-3z-8sfWDZdT2=", "AES_KEY_PLACEHOLDER_2".getBytes());
            // The decrypted base goes first and the decrypted path is appended after it.
            String url = baseUrl.concat(codedUrl);

            BaseRequest urlRequest3 = new UrlRequest(this, 0, url,
                    new HomeCallback(this, 25),
                    new HomeCallback(this, 26),
                    currentTime, sig, 10);
            urlRequest3.retryPolicy = new TimeoutRetryPolicy(6000, 0);
            urlRequest3.shouldCache = false;
            queue.add(urlRequest3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveXtreamPortalPrefs(String table, String activeId, String portalShortCodeBooleanValue, String prefCatchupSk, String sharedFiiLink, String scActiveId) {


        try {
            SharedPreferences.Editor tabPref = this.getSharedPreferences("M3u_xtream_ids_pref", android.content.Context.MODE_PRIVATE).edit();
            tabPref.putString(activeId, table);
            tabPref.apply();

            Boolean valueBoolean;
            // Only the exact, case-sensitive string "true" maps to true. A null value throws here,
            // after the ids entry is already applied, and the remaining writes are skipped.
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

            // The same link is stored under activeId in two files. A null or empty link leaves
            // both files untouched, so they keep any older value.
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

    public final void savePortalShortCode(String activeId, String protectPassword) {
        try {
            // Drop every portal that already uses this short code
            SharedPreferences shortCodePortalPref = this.getSharedPreferences("shortcodePortalPref", android.content.Context.MODE_PRIVATE);
            Map<String, ?> allEntries = shortCodePortalPref.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                // Every key whose stored code matches protectPassword goes to removePortal,
                // activeId included, before the check below reads activeId's own entry.
                if (entry.getValue().toString().equals(protectPassword)) {
                    removePortal(entry.getKey());
                }
            }

            String getSavedPortalShortCode = shortCodePortalPref.getString(activeId, "");
            // A different code already saved for activeId is kept; only an empty slot is filled.
            // commit() writes synchronously, so later readers of this file see it.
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

    public final void saveStalkerPortalPrefs(JSONObject portalObj, String savedID, String hideUnhide,
                                             String savePpvPassword, boolean stalkerSavePpvBool, boolean hideStalkerPortal,
                                             int luxembourg, String activationToggle) {

        try {
            String stalkerSaveId;
            if (portalObj.has("id") && !portalObj.isNull("id")) {
                stalkerSaveId = portalObj.getString("id");

                SharedPreferences.Editor id = this.getSharedPreferences("Stalker_portal_ids_pref_is", android.content.Context.MODE_PRIVATE).edit();
                // This key has its spaces stripped, but the StalkerPortalsTable key below uses
                // activationToggle unchanged. The same toggle can therefore land under two
                // different keys.
                id.putString(activationToggle.trim().replace(" ",""), stalkerSaveId);
                id.apply();
            } else {
                // getInt throws when "portal_id" is also absent. The catch then skips every write
                // below, so no hide, password or server entry is stored for savedID.
                stalkerSaveId = String.valueOf(portalObj.getInt("portal_id"));

                SharedPreferences.Editor tabPref = this.getSharedPreferences("StalkerPortalsTable", android.content.Context.MODE_PRIVATE).edit();
                tabPref.putInt(activationToggle, Integer.parseInt(stalkerSaveId));
                tabPref.apply();
            }

            SharedPreferences.Editor hidePreferences = this.getSharedPreferences("hideStalkerPortalPref", android.content.Context.MODE_PRIVATE).edit();
            hidePreferences.putString(savedID, hideStalkerPortal ? "yesStalkerhide" : "noStalkerhide");
            hidePreferences.apply();

            SharedPreferences.Editor hidePreferences1 = this.getSharedPreferences("hidePortalPreferences", android.content.Context.MODE_PRIVATE).edit();
            hidePreferences1.putString(savedID, stalkerSavePpvBool ? "yeshide" : "nohide");
            hidePreferences1.apply();


            // A null or empty password removes savedID's short code entry rather than storing an
            // empty one.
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

    public final void initDefaultPreferences() {

        // The "good" marker is written last, so if any earlier write does not finish, the whole
        // block runs again on the next call.
        String getDefaultPrefSetup = this.getSharedPreferences("Preferences", MODE_PRIVATE).getString("set99976once", "");

        // Defaults are written only once
        if (!getDefaultPrefSetup.equals("good")) {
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


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the WebView login started below, so each of its results comes back through this
        // branch.
        if (requestCode == 111) {
            Log.d("HomeActivity", "onActivityResult: DONE " + requestCode + " " + resultCode);
            if (resultCode == 1122) {
                ////bad portal
                findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
                try {
                    showConnectionError();
                    Toast.makeText(this, getResources().getString(R.string.check_portal_address_try_again), Toast.LENGTH_LONG).show();
                    Handler handler = new Handler();
                    // Task 21 runs one second after the error and toast are shown.
                    handler.postDelayed(new HomeActivityTask(this, 21), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The WebView login is retried once before giving up
                if (!Assertions.portalSession.isEmpty() || connectionAttempts++ >= 1) {
                    if (!Assertions.portalSession.isEmpty()) {
                        if (percentageText != null) {
                            // The progress text is set before login starts on a separate thread,
                            // and only if the view exists.
                            percentageText.setText("40%");
                        }
                        ApiConfig loginPortalTask = new ApiConfig(this, this);
                        new Thread(loginPortalTask).start();
                        connectionAttempts = 0;
                    } else {
                        findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
                        try {
                            showConnectionError();
                            Toast.makeText(this, getResources().getString(R.string.check_portal_address_try_again), Toast.LENGTH_LONG).show();
                            Handler handler = new Handler();
                            handler.postDelayed(new HomeActivityTask(this, 23), 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Intent intent = new Intent(this, WebViewActivity.class);

                    String portalUrl = portal.address;
                    if (!portalUrl.startsWith("http://") && !portalUrl.startsWith("https://") ) {
                        portalUrl = "http://" + portalUrl;
                    }

                    intent.putExtra("portalUrl", portalUrl);
                    intent.putExtra("user", portal.username);
                    intent.putExtra("mac", portal.macAddress);
                    intent.putExtra("pass", portal.password);
                    // Reusing 111 sends this retry's result back into this method.
                    startActivityForResult(intent, 111);
                }
            }
        } else if (requestCode == 79) {
            Log.d("HomeActivity", "onActivityResult: called ");
            // The install runs whatever resultCode is returned for request 79.
            installApk();
        }
        // This runs for every request code, including ones not handled above.
        if (isTablet) {
            hideSystemUi(this);
        }
    }

}
