/*
 * Runs a settings screen whose left menu, settingsList, either shows one of four sub-lists
 * (portals, styles, edit groups, preferences) or swaps a page fragment into
 * settings_frame_container, with mainCatLayout and mainDataLayout weights switched to match.
 * Static sync helpers take a JSON account response and rewrite the local server tables and
 * SharedPreferences files for stalker portals, xtream servers, M3U playlists and uploaded
 * playlists, recording the active entry in activeType and activeIndex. Network calls go through
 * Volley, with a new queue for each call and an auth token built from signingKey, the request time
 * and the device serial. onCreate must run first: it fills the label arrays before the adapters
 * are built, reads the MAC and serial, wires the list listeners and routes intent extras to a
 * starting page. activeInForeground, syncReady and activityClosing then gate the later sync and
 * request calls.
 */
package com.syralix.appforcepro;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.poovam.pinedittextfield.SquarePinField;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.core.ActionDispatcher;
import app.core.ActivityIntentHandler;
import app.core.ApkDownloadActivity;
import app.core.AppConfig;
import app.core.AppForceMovieStyleFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import app.core.BoundedQueue;
import app.core.ButtonConfig;
import app.core.CacheConfirmListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.core.ChannelDatabase;
import app.core.ChannelState;
import androidx.core.content.ContextCompat;
import app.core.Crypto;
import app.core.DetailCallback;
import app.core.DeviceNetworkInfo;
import app.core.DialogDismissListener4;
import app.core.DownloadTask;
import app.core.ItemClickDispatcher;
import app.core.KeyValue;
import app.core.LanguageFragment;
import app.core.LiveFragment;
import app.core.ClickHandlerHost;
import app.core.M3uServersFragment;
import app.core.MainMenuController;
import app.core.MobileOptionsFragment;
import app.core.ParentalControlFragment;
import app.core.PasscodeFragment;
import app.core.PendingAction;
import app.core.PinKeyboard;
import app.core.PlaybackTaskRunnable;
import app.core.PlayerHost2;
import app.core.Playlist;
import app.core.PlaylistRepository;
import app.core.ServerList;
import app.core.PortalCredentials;
import app.core.PortalListAdapter;
import app.core.PortalRepository;
import app.core.PortalRequest;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import app.core.QrCodeOptionsFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.core.SearchCallback;
import app.core.ServerDatabase;
import app.core.ServerDatabase2;
import app.core.ServersFragment;
import app.core.SettingActivityTask;
import app.core.SettingCallback;
import app.core.SettingFocusListener;
import app.core.SettingGridAdapter;
import app.core.SettingKeyListener;
import app.core.SettingSelectionListener;
import app.core.SettingsGridAdapter;
import app.core.SettingsMenuAdapter;
import app.core.SettingsScreen;
import app.core.SetupHeadingHolder;
import app.core.ShortcodeDelayedAction;
import app.core.StyleGridAdapter;
import app.core.WifiFragment;
import app.core.ZappingSettingsFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

public class SettingActivity extends FragmentActivity implements SearchCallback, DetailCallback {

    /**
     * Constant assigned 0 in the static initializer below.
     */
    public static final int INITIAL_STATE;

    /**
     * Gate for runSyncToServer and runSyncFromServer. onCreate sets it to true and each sync
     * clears it when it starts, so within this class only one sync starts for each onCreate unless
     * other code sets it back to true.
     */
    public boolean syncReady;
    public TextView currentOptionText;
    public ImageView sampleSelectionImage;
    public TextView e1Text;
    public long timestamp;
    public TextView p1Text;
    public boolean pendingFlag;
    public ImageView loadingGifImage;
    public ImageView shadowImage;
    public ImageView portalsSampleImage;
    public long uptimeStart;
    public boolean overlayVisible;
    public ListView stylesList;
    public TextView channelNumberView;
    public ListView portalsList;
    /**
     * Uptime in milliseconds of the last digit or delete key that onKeyUp handled.
     * SystemClock.uptimeMillis pauses during deep sleep, so compare it only with other uptime
     * readings.
     */
    public long lastKeyTime;
    public ListView editGroupsList;
    /**
     * Becomes true the first time onKeyUp makes the channel number overlay visible. While it is
     * true, onKeyUp no longer changes the overlay's visibility and only updates its text.
     */
    public boolean numberInputActive;
    public ListView prefList;
    public ListView settingsList;
    public MainMenuController mainMenuController;
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomGridView;
    public HashMap portalParams;
    /**
     * True when MainMenuController.isLargeScreen judges the display metrics large. It picks the
     * crime layout for the account expire dialog.
     */
    public boolean isCrimeTheme;
    /**
     * First MAC address from DeviceNetworkInfo, read in onCreate. Every server row that a sync
     * method fills stores it. It stays null if the lookup throws.
     */
    public String macAddress;
    public ImageView appforceLogoImage;
    /**
     * First serial number from DeviceNetworkInfo. buildAuthToken appends it to the token text
     * after the timestamp.
     */
    public String serialNumber;
    /**
     * Copied from HomeActivity.decryptedValue in onCreate. It starts the token text in
     * buildAuthToken and is the repeating key in xorWithKey.
     */
    public String signingKey;
    /**
     * File path of the uploaded playlist that the server marks active, set by syncPlaylistUploads
     * from resolvePlaylistPath.
     */
    public String uploadFilePath;
    public ImageView syncHandlerImage;
    public boolean isTablet;
    /**
     * Uptime at which the latest sync began, set by both run-sync methods whether or not the sync
     * handler image was already showing.
     */
    public long syncStartTime;
    public ImageView mainBackImage;
    /**
     * Cleared by a sync that has to make the sync handler image visible first.
     */
    public boolean syncFlag;
    public ImageView transImage;
    public boolean menuOpen;
    public boolean editMode;
    public boolean moveMode;
    /**
     * Set by applyLanguage when the server's language differs from the saved one and the new value
     * has been stored.
     */
    public boolean languageChanged;
    public boolean cacheDialogShown;
    public boolean optionsVisible;
    public LinearLayout mainCatLayout;
    public LinearLayout mainDataLayout;
    public LinearLayout normalOptionsLayout;
    public LinearLayout portalOptionsLayout;
    public LinearLayout egOptionsLayout;
    public LinearLayout deleteOptionLayout;
    public TextView radioDayText;
    public TextView radioDateText;
    public TextView radioTimeText;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    /**
     * True from onCreate and onResume until onPause. Both run-sync methods start their network
     * work only while it is true.
     */
    public boolean activeInForeground;
    public int retryCount;
    /**
     * Key text for the AES decryption in fetchEncryptedCheck. Its bytes are used directly as the
     * key, so their count must be a valid AES key size (16, 24 or 32 bytes) or Cipher.init throws.
     */
    public final String aesKey;
    /**
     * Nine labels for portalsList, filled in onCreate. Row order matters: restoreLastSelection
     * selects rows 2 to 6 for portal, xtream, playlist, upload and direct servers, and the
     * changeIdListPosition path selects row 7.
     */
    public final String[] qrMenuLabels;
    /**
     * Ten labels paired by index with settingsIcons. SettingsMenuAdapter receives both arrays side
     * by side, so they must keep the same length and order.
     */
    public final String[] settingsMenuLabels;
    /**
     * Thirteen labels paired by index with preferenceIcons for prefList. They are filled in
     * onCreate before SettingsGridAdapter is built.
     */
    public final String[] preferenceLabels;
    public final int[] settingsIcons;
    /**
     * Four labels (live, movies, series, zapping) paired with styleIcons for stylesList.
     */
    public final String[] styleLabels;
    public final int[] styleIcons;
    /**
     * Three labels paired with editGroupIcons. They are filled with the same live, movies and
     * series strings as the first three style labels.
     */
    public final String[] editGroupLabels;
    public final int[] editGroupIcons;
    public final int[] preferenceIcons;
    /**
     * Tab names read by shrinkCategoryLayout and showMenuPanel. Those methods compare portal,
     * style and editgroups as literals and preferences through the preferencesTab field, so the
     * values here must match those literals.
     */
    public final String portalTab;
    public final String styleTab;
    public final String editGroupsTab;
    public final String preferencesTab;
    /**
     * Display form of the MAC address with colons replaced by spaces, for example AA:BB becomes AA
     * BB. It is shown in set_mac_tv and in the account expire dialog.
     */
    public String macText;
    public String serialText;
    public int currentFocusIndex;
    /**
     * The SettingActivityTask instances kept in fields are built once here and reused each time
     * they are posted. The other tasks are created anew at each post site.
     */
    public final SettingActivityTask dismissTask;
    public int keyCount;
    public final SettingActivityTask keyTask;
    /**
     * Busy flag. showLoadingGif and onDestroy set it, and onCreate and setBusy can clear it. While
     * it is true, requestBaseDetails returns before queuing anything.
     */
    public boolean activityClosing;
    public final String emptyText;
    public final String internetCheckAction;
    public final String encryptedBaseUrl;
    /**
     * Holds up to four channel digits typed on the remote between onKeyUp calls. StringBuffer's
     * methods are synchronized.
     */
    public final StringBuffer digitBuffer;
    public final SettingActivityTask channelNumberTask;
    public final SettingActivityTask clockTask;
    /**
     * Position in the server's list of the last entry that a sync method found marked active. Each
     * sync method overwrites it, so after several run, the last active entry seen wins.
     */
    public int activeIndex;
    /**
     * Kind of the active entry: portal, xtream, playlist or playlist_upload, set together with
     * activeIndex.
     */
    public String activeType;
    public final String baseKey;
    public final String cryptoSuffix;
    /**
     * Name and bunnypath pairs that syncPlaylistUploads appends. That method never clears the list
     * before appending.
     */
    public final LinkedList<KeyValue> playlistUploads;
    /**
     * Posted 100 ms after a sync has to show the sync handler image. It is one shared instance.
     */
    public final SettingActivityTask hideMenuTask;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Runs before onCreate, so the tab names, text fields and task objects exist before onCreate
     * or any listener uses them. The label arrays only get their sizes here and hold nulls until
     * onCreate fills them from resources.
     */
    public SettingActivity() {
        aesKey = "SettingActivity1";
        qrMenuLabels = new String[9];
        settingsMenuLabels = new String[10];
        preferenceLabels = new String[13];
        // Ten icons in the same order as settingsMenuLabels.
        settingsIcons = new int[]{R.drawable.f2_s_portal, R.drawable.f2_s_editgroups, R.drawable.f2_s_language,
                R.drawable.f2_s_style, R.drawable.f2_s_f2pass, R.drawable.f2_s_parentcontrol, R.drawable.f2_s_update,
                R.drawable.f2_s_about, R.drawable.f2_s_account, R.drawable.f2_s_prefrences};
        styleLabels = new String[4];
        styleIcons = new int[]{R.drawable.f2_tv_style, R.drawable.f2_movies_style, R.drawable.f2_series_style,
                R.drawable.f2_zapping_style};
        editGroupLabels = new String[3];
        editGroupIcons = new int[]{R.drawable.f2_tv_style, R.drawable.f2_movies_style, R.drawable.f2_series_style};
        // Thirteen icons in the same order as preferenceLabels.
        preferenceIcons = new int[]{R.drawable.audio_language_icon,
                R.drawable.subtitle_language_icon,
                R.drawable.aspect_ratio_icon,
                R.drawable.banner_time_icon,
                R.drawable.player_retry_time,
                R.drawable.f2_pref_series_style,
                R.drawable.threshold_icon,
                R.drawable.quick_utilites,
                R.drawable.general_utilites,
                R.drawable.clear_cache_icon,
                R.drawable.f2_clear_his_s,
                R.drawable.backup_and_restore_icon,
                R.drawable.f_reset_settings_s};
        portalTab = "portal";
        styleTab = "style";
        editGroupsTab = "editgroups";
        preferencesTab = "preferences";
        macText = "";
        serialText = "";
        currentFocusIndex = 0;
        dismissTask = new SettingActivityTask(this, 1);
        keyCount = 0;
        keyTask = new SettingActivityTask(this, 3);
        activityClosing = false;
        emptyText = "";
        internetCheckAction = "checkInternetCon";
        encryptedBaseUrl = "";
        digitBuffer = new StringBuffer();
        channelNumberTask = new SettingActivityTask(this, 9);
        clockTask = new SettingActivityTask(this, 11);
        activeIndex = 0;
        activeType = "";
        baseKey = "";
        cryptoSuffix = "";
        playlistUploads = new LinkedList<>();
        hideMenuTask = new SettingActivityTask(this, 15);
    }

    /**
     * Empties four preference files that saveStalkerPortal writes: portal ids, locked flags,
     * hidden flags and short codes. The expiry table and the numeric id tables it also fills are
     * left untouched. apply() commits each file asynchronously, and an exception is only printed.
     */
    public static void clearPortalPreferences(SettingActivity activity) {
        try {
            activity.getSharedPreferences("Stalker_portal_ids_pref_is", Context.MODE_PRIVATE).edit().clear().apply();
            activity.getSharedPreferences("hideStalkerPortalPref", Context.MODE_PRIVATE).edit().clear().apply();
            activity.getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).edit().clear().apply();
            activity.getSharedPreferences("shortcodePortalPref", Context.MODE_PRIVATE).edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the server's app_password into apppasscodepref. If the key is absent, nothing
     * changes. A null or empty value removes the stored code. Any other value is written unless it
     * equals the stored one.
     */
    public static void applyAppPassword(SettingActivity activity, JSONObject res) {
        try
        {
            if(res.has("app_password"))
            {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("apppasscodepref",Context.MODE_PRIVATE);
                String defaultpass = sharedPreferences.getString("apppasscodeis","");
                String pass = "";
                // A JSON null leaves pass empty, which leads to the removal branch further down.
                if(!res.isNull("app_password"))
                    pass = res.getString("app_password");
                if(!(pass==null||pass.isEmpty()))
                {
                    if(!(defaultpass==null||defaultpass.isEmpty()))
                    {
                        // Example: with 1234 stored, a server value of 1234 writes nothing, while
                        // 5678 replaces it. When nothing is stored, the else branch below writes
                        // unconditionally.
                        if(!pass.equals(defaultpass))
                        {
                            SharedPreferences.Editor edt = sharedPreferences.edit();
                            edt.putString("apppasscodeis",pass);
                            edt.apply();
                        }
                    }
                    else
                    {
                        SharedPreferences.Editor edt = sharedPreferences.edit();
                        edt.putString("apppasscodeis",pass);
                        edt.apply();
                    }
                }
                else
                {
                    SharedPreferences.Editor edt = sharedPreferences.edit();
                    edt.remove("apppasscodeis");
                    edt.apply();
                }
            }
        }
        catch (Exception e)
        {e.printStackTrace();}
    }

    /**
     * Takes the server's language and, when it differs from the saved one, updates the keyboard
     * labels, saves the new language and raises languageChanged. The empty catch drops any
     * failure, including a missing JSON value.
     */
    public static void applyLanguage(SettingActivity activity, JSONObject res) {
        try
        {
            if(res.has("language"))
            {
                String lang = res.getString("language");
                // A literal null text from the server is treated as absent and replaced by the
                // device default from Preconditions2.
                if(lang == null || lang.equals("null"))
                    lang = Preconditions2.defaultLanguage(activity);
                SharedPreferences sharedPreferences = activity.getSharedPreferences("",Context.MODE_PRIVATE);
                String savedLang = sharedPreferences.getString("",Preconditions2.defaultLanguage(activity));
                // All three conditions must hold. An empty server value or an empty saved value
                // skips the update, and so does an unchanged language.
                if(!(lang==null||lang.isEmpty()) && !(savedLang==null||savedLang.isEmpty()) && !lang.equals(savedLang))
                {
                    // The keyboard labels are rewritten before the language is saved, so both
                    // reflect the same language after this block.
                    activity.applyKeyboardLanguage(lang);

                    SharedPreferences.Editor edt = sharedPreferences.edit();
                    edt.putString("",lang);
                    edt.apply();

                    Preconditions2.localizedContext(activity,lang).getResources();

                    activity.languageChanged = true;
                }
            }
        }
        catch (Exception e)
        {}
    }

    /**
     * Mirrors parent_password into the portalpass preference and AppConfig.pinCode. It does
     * nothing when the key is missing or holds JSON null.
     */
    public static void applyParentPassword(SettingActivity activity, JSONObject res) {
        try
        {
            if(res.has("parent_password") && !res.isNull("parent_password"))
            {
                String pass = res.getString("parent_password");
                SharedPreferences sharedPreferences = activity.getSharedPreferences("Preferences",Context.MODE_PRIVATE);
                // 0000 is the fallback when no code has been saved yet.
                String defaultpass = sharedPreferences.getString("portalpass","0000");
                if(!(pass==null||pass.isEmpty()) && !(defaultpass==null||defaultpass.isEmpty()))
                {
                    // A literal null text on either side resets both the stored code and pinCode
                    // to 0000. Example: stored 0000 with a server value of 5678 takes the next
                    // branch and both become 5678.
                    if(defaultpass.equals("null")||pass.equals("null"))
                    {
                        SharedPreferences.Editor edt = sharedPreferences.edit();
                        edt.putString("portalpass","0000");
                        edt.apply();
                        AppConfig.pinCode="0000";
                    }
                    else if(!pass.equals(defaultpass))
                    {
                        SharedPreferences.Editor edt = sharedPreferences.edit();
                        edt.putString("portalpass",pass);
                        edt.apply();
                        AppConfig.pinCode = pass;
                    }
                }
            }
        }
        catch (Exception e)
        {}
    }

    /**
     * Rebuilds the stalker portal table from the response. It clears the shared PortalCredentials
     * registry, blanks every stored row, then writes each STALKERPORTAL entry into a row and into
     * the portal preference files.
     */
    public static void syncStalkerPortals(SettingActivity activity, JSONObject res) {
        try {
            Vector portalList = PortalCredentials.registry;
            // The registry is a shared Vector, so it is cleared while its own lock is held.
            synchronized (portalList)
            {
                portalList.clear();
            }
            // Every stored row is blanked first, so rows the loop below does not refill stay empty
            // after the sync.
            Vector<Integer> allServerIds = ServerDatabase.getInstance(activity).getServerIds();
            for (int j = 0;j<allServerIds.size();j++)
            {
                ServerDatabase.getInstance(activity).
                        updateServer(allServerIds.get(j), "", "", "", "", "",  0,0);
            }

            if(res.has("STALKERPORTAL"))
            {
                JSONArray jsonArray = res.getJSONArray("STALKERPORTAL");
                int lengthServerList = jsonArray.length();
                if(!(lengthServerList == 0))
                {
                    // Entry l is written into the l-th stored id. If the array has more entries
                    // than stored ids, Vector.get throws and the outer catch ends the whole sync
                    // at that entry.
                    for (int l = 0;l < jsonArray.length();l++)  {
                        JSONObject jsb = jsonArray.getJSONObject(l);

                        int isActive = 0;
                        // getBoolean throws when an entry lacks active, which also ends the loop
                        // through the outer catch.
                        if(jsb.getBoolean("active"))
                        {
                            // Each active entry overwrites activeType and activeIndex, so the last
                            // active one in the array is recorded.
                            activity.activeType = "portal";
                            activity.activeIndex = l;
                            isActive = 1;
                        }

                        // Optional fields fall back to an empty string or false when absent, so
                        // only url, name and active are required.
                        String expiry = jsb.has("expiry") ? jsb.getString("expiry") : "";
                        String shortcode = jsb.has("fastcode") ? jsb.getString("fastcode") : "";
                        boolean ishidden = jsb.has("ishosthidden") ? jsb.getBoolean("ishosthidden") : false;
                        boolean isLocked = jsb.has("ishostlocked") ? jsb.getBoolean("ishostlocked") : false;
                        int portalId = jsb.has("") ? jsb.getInt("") : 0;

                        ServerDatabase.getInstance(activity).updateServer
                                (allServerIds.get(l), jsb.getString("url"),jsb.getString("name"),activity.macAddress,"","",  0,isActive);

                        // The entry's name goes into the macAdd parameter, which saveStalkerPortal
                        // uses as the key for its id tables, while the url keys the other tables.
                        activity.saveStalkerPortal(jsb,jsb.getString("url"),expiry,shortcode,ishidden,isLocked,portalId,jsb.getString("name"));
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the xtream server table the same way as the stalker sync: it clears
     * ChannelState.registry, blanks every stored row, then writes each entry with its username and
     * password into row l and into the xtream preference files.
     */
    public static void syncXtreamPortals(SettingActivity activity, JSONObject res) {
        try {
            Vector m3uList = ChannelState.registry;
            synchronized (m3uList)
            {
                m3uList.clear();
            }
            Vector<Integer> allServerId = ChannelDatabase.getInstance(activity).loadPkIds();
            for (int j = 0;j<allServerId.size();j++)
            {
                ChannelDatabase.getInstance(activity).
                        updateServer(allServerId.get(j), "", "PORTAL", "", "", "",  0,0);
            }

            if(res.has(""))
            {
                JSONArray jsonArray = res.getJSONArray("");
                int lengthServerList = jsonArray.length();
                if(!(lengthServerList == 0))
                {
                    for (int l = 0;l < jsonArray.length();l++)  {
                        JSONObject jsb = jsonArray.getJSONObject(l);

                        int isActive = 0;
                        // As in the other syncs, the last active entry wins for activeType and
                        // activeIndex.
                        if(jsb.getBoolean("active"))
                        {
                            activity.activeType = "xtream";
                            activity.activeIndex = l;
                            isActive = 1;
                        }

                        ChannelDatabase.getInstance(activity).updateServer
                                (allServerId.get(l), jsb.getString("url"),"PORTAL",activity.macAddress,jsb.getString("username"),jsb.getString("password"),  1,isActive);

                        // The hidden flag is read as text. Android's getString converts a JSON
                        // boolean to its text, and saveXtreamIds then compares it with true.
                        String hide = "false";
                        if(jsb.has("ishosthidden"))
                            hide = jsb.getString("ishosthidden");

                        String expiry = jsb.has("expiry") ? jsb.getString("expiry") : "";
                        String shortcode = jsb.has("fastcode") ? jsb.getString("fastcode") : "";
                        String portalId = jsb.has("portal_id") ? jsb.getString("portal_id") : "";

                        // The url is the key under which all the xtream preferences for this entry
                        // are stored.
                        activity.saveXtreamIds(jsb.getString(""),jsb.getString("url"),hide,expiry,shortcode,portalId);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the M3U playlist table. Each entry's url is split into host, username and password,
     * the host string keys the preferences, and the active entry's host is also saved as the
     * activated playlist name.
     */
    public static void syncM3uPlaylists(SettingActivity activity, JSONObject res) {
        try {
            Vector m3uList = Playlist.registry;
            synchronized (m3uList)
            {
                m3uList.clear();
            }
            Vector<Integer> allServerPlaylistId = PlaylistRepository.getInstance(activity).getIds();
            for (int j = 0;j<allServerPlaylistId.size();j++)
            {
                PlaylistRepository.getInstance(activity).
                        updateServer(allServerPlaylistId.get(j), "", "", "", "", "", 0, 0);
            }

            if(res.has(""))
            {
                JSONArray jsonArray = res.getJSONArray("");
                int lengthServerList = jsonArray.length();
                if(!(lengthServerList == 0))
                {
                    for (int l = 0;l < jsonArray.length();l++)  {
                        JSONObject jsb = jsonArray.getJSONObject(l);

                        String name = jsb.getString("name");
                        String urb = jsb.getString("url");

                        // Example: for a url with scheme http, host tv, port 8080 and query
                        // username=u&password=p, username is u, password is p and m3uHost is http,
                        // then ://, tv, then :8080. getQueryParameter returns null for a missing
                        // parameter.
                        Uri uri = Uri.parse(urb);
                        String username = uri.getQueryParameter("username");
                        String password = uri.getQueryParameter("password");
                        String m3uHost = uri.getScheme() + "://" + uri.getHost();

                        // Uri.getPort returns -1 when the url has no explicit port, so a port
                        // suffix is added only when one was given.
                        if(uri.getPort()>0)
                            m3uHost = m3uHost + ":" + uri.getPort();

                        int isActive = 0;
                        if(jsb.getBoolean("active"))
                        {
                            activity.activeType = "playlist";
                            activity.activeIndex = l;
                            // restoreLastSelection later compares playlist names with this stored
                            // host to find the active playlist.
                            SharedPreferences.Editor etlPlaylist = activity.getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).edit();
                            etlPlaylist.putString("Server_Activated_Playlist_Pref_Name", m3uHost);
                            etlPlaylist.apply();
                            isActive = 1;
                        }

                        String expiry = "";
                        if (jsb.has("expiry"))
                            expiry = jsb.getString("expiry");

                        PlaylistRepository.getInstance(activity).updateServer
                                (allServerPlaylistId.get(l),m3uHost,name,activity.macAddress, username,password,1,isActive);

                        // saveM3uPlaylistIds also writes into Server_Activated_Playlist_Pref,
                        // keyed by this host, so that file holds both the activated name entry and
                        // one url entry per playlist.
                        activity.saveM3uPlaylistIds(jsb.getString(""),m3uHost,expiry,urb);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the uploaded-playlist table. For each entry whose name resolves inside the local
     * playlist folder, it writes the server row, saves the id and local path by name, and queues
     * the name with its bunnypath on playlistUploads.
     */
    public static void syncPlaylistUploads(SettingActivity activity, JSONObject res) {
        try {
            Vector m3uList = ServerList.servers;
            synchronized (m3uList)
            {
                m3uList.clear();
            }
            Vector<Integer> allServerId = ServerDatabase2.getInstance(activity).getServerIds();
            for (int j = 0;j<allServerId.size();j++)
            {
                ServerDatabase2.getInstance(activity).
                        updateServer(allServerId.get(j), "", "PORTAL", "", "", "",  0,0);
            }

            if(res.has(""))
            {
                JSONArray jsonArray = res.getJSONArray("");
                int lengthServerList = jsonArray.length();
                if(!(lengthServerList == 0))
                {
                    // The folder is named under the first external files directory of the app. The
                    // folder itself is not created here.
                    File pFolder = new File(ContextCompat.getExternalFilesDirs(activity,null)[0].getPath() + "/Northwindplaylists");

                    for (int l = 0;l < jsonArray.length();l++)  {
                        JSONObject jsb = jsonArray.getJSONObject(l);

                        String playlistPath = resolvePlaylistPath(pFolder, jsb.getString("name"));
                        // An entry whose name resolves outside the folder is skipped, but it still
                        // uses up index l, so later entries keep their own l-th stored ids.
                        if(playlistPath == null)
                            continue;

                        int isActive = 0;
                        if(jsb.getBoolean("active"))
                        {
                            activity.activeType = "playlist_upload";
                            activity.activeIndex = l;
                            // Only the active entry's path is kept in uploadFilePath, and the last
                            // active entry wins.
                            activity.uploadFilePath = playlistPath;
                            isActive = 1;
                        }

                        String name = jsb.getString("name");
                        String username = jsb.has("username") ? jsb.getString("username") : "";
                        String password = jsb.has("password") ? jsb.getString("password") : "";

                        ServerDatabase2.getInstance(activity).updateServer
                                (allServerId.get(l), jsb.getString("url"),name,activity.macAddress,username,password,  1,isActive);

                        SharedPreferences.Editor etlPlaylistUploadId = activity.getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE).edit();
                        etlPlaylistUploadId.putString(name, jsb.getString(""));
                        etlPlaylistUploadId.apply();

                        SharedPreferences.Editor etlPlaylistUploadPaths = activity.getSharedPreferences("playlist_upload_paths_pref", Context.MODE_PRIVATE).edit();
                        etlPlaylistUploadPaths.putString(name, playlistPath);
                        etlPlaylistUploadPaths.apply();

                        // getString throws when bunnypath is missing, and the outer catch then
                        // ends the sync after this entry's row and preferences are already
                        // written.
                        String bunnyPath = jsb.getString("bunnypath");
                        activity.playlistUploads.add(new KeyValue(name, bunnyPath));
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the file path for a playlist name, or null when the name resolves outside the
     * folder. Example: folder F and name a.m3u give a canonical F/a.m3u, which starts with F plus
     * a separator, so F/a.m3u is returned. A name of ../b gives a canonical path beside F and
     * returns null. A name that resolves to F itself also returns null because the separator is
     * missing.
     */
    private static String resolvePlaylistPath(File folder, String name) throws IOException {
        File base = folder.getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator))
            return null;
        return folder.getPath() + "/" + name;
    }

    /**
     * Sends the first sync request. The response and the error go to SettingCallback kinds 3 and
     * 4. The token is built from the same realTime that is passed to PortalRequest, so both carry
     * one timestamp.
     */
    public static void requestFirstSync(SettingActivity activity)
    {
        try
        {
            long realTime = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();

            String tokenAuth = activity.buildAuthToken(realTime);

            RequestQueue requestQueue = Volley.newRequestQueue(activity);

            Request baseDetailRequest = new PortalRequest
                    (activity, 0, HomeActivity.decryptAes("", activity.baseKey.getBytes()),
                            new SettingCallback(activity, 3), new SettingCallback(activity, 4), realTime
                            , tokenAuth, 1);

            // Volley waits 5000 ms, allows one retry and uses a backoff multiplier of 1, so the
            // retry also gets 5000 ms.
            baseDetailRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            // Turns off Volley's response cache so every call reaches the server.
            baseDetailRequest.setShouldCache(false);

            requestQueue.add(baseDetailRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the config sync request, with SettingCallback kinds 5 and 6 for the response and the
     * error. Unlike requestFirstSync, it allows no retry, so one 5000 ms timeout ends it.
     */
    public static void requestConfigSync(SettingActivity activity)
    {
        try
        {
            long realTime = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();

            String tokenAuth = activity.buildAuthToken(realTime);

            RequestQueue requestQueue = Volley.newRequestQueue(activity);

            Request baseDetailRequest = new PortalRequest
                    (activity, 1, HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "".getBytes())
                            .concat(HomeActivity.decryptAes("", activity.cryptoSuffix.getBytes())),
                            new SettingCallback(activity, 5), new SettingCallback(activity, 6), realTime
                            , tokenAuth, 2);

            baseDetailRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            baseDetailRequest.setShouldCache(false);

            requestQueue.add(baseDetailRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows one sub-list beside the menu with weights of 5.85 to 4.15, a wider category side than
     * shrinkCategoryLayout's 5.3 to 4.7. An unknown tab name changes only the weights. A null tab
     * throws after the weights are set, and the exception is caught.
     */
    public static void showMenuPanel(SettingActivity activity, String targetTab) {
        try
        {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.mainCatLayout.getLayoutParams();
            layoutParams.weight = 5.85F;
            activity.mainCatLayout.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) activity.mainDataLayout.getLayoutParams();
            layoutParams.weight = 4.15F;
            activity.mainDataLayout.setLayoutParams(layoutParams);

            if(targetTab.equals("portal"))
            {
                activity.portalsList.setVisibility(View.VISIBLE);
                activity.stylesList.setVisibility(View.GONE);
                activity.editGroupsList.setVisibility(View.GONE);
                activity.prefList.setVisibility(View.GONE);
            }
            else if(targetTab.equals("style"))
            {
                activity.portalsList.setVisibility(View.GONE);
                activity.stylesList.setVisibility(View.VISIBLE);
                activity.editGroupsList.setVisibility(View.GONE);
                activity.prefList.setVisibility(View.GONE);
            }
            else if(targetTab.equals("editgroups"))
            {
                activity.portalsList.setVisibility(View.GONE);
                activity.stylesList.setVisibility(View.GONE);
                activity.editGroupsList.setVisibility(View.VISIBLE);
                activity.prefList.setVisibility(View.GONE);
            }
            else if(targetTab.equals(activity.preferencesTab))
            {
                activity.portalsList.setVisibility(View.GONE);
                activity.stylesList.setVisibility(View.GONE);
                activity.editGroupsList.setVisibility(View.GONE);
                activity.prefList.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The four option panels are exclusive. showNormalOptions, onSettingFocused, showEgOptions and
     * showDeletePanel each make their own panel visible and hide the other three.
     */
    public final void showEgOptions() {
        normalOptionsLayout.setVisibility(View.GONE);
        portalOptionsLayout.setVisibility(View.GONE);
        egOptionsLayout.setVisibility(View.VISIBLE);
        deleteOptionLayout.setVisibility(View.GONE);
    }

    /**
     * Follows the pattern of the other page openers: widen the data side, replace the frame
     * container's fragment, then select the matching settingsList row in a separate try so a
     * selection failure does not undo the committed page.
     */
    public final void showBackupFragment() {
        try {
            expandCategoryLayout();
            AppForceMovieStyleFragment backupFragment = new AppForceMovieStyleFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.settings_frame_container, backupFragment, null);
            // commit() only schedules the transaction, so the new fragment is attached after this
            // method returns.
            fragmentTransaction.commit();

            try
            {
                settingsList.setSelection(4);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the WifiFragment page and selects settingsList row 1.
     */
    public final void showNetworkFragment() {
        try {
            expandCategoryLayout();
            WifiFragment wifiFragment = new WifiFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.settings_frame_container, wifiFragment, null);
            fragmentTransaction.commit();
            try
            {
                settingsList.setSelection(1);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows the normal options panel and hides the other three.
     */
    public final void showNormalOptions()
    {
        normalOptionsLayout.setVisibility(View.VISIBLE);
        portalOptionsLayout.setVisibility(View.GONE);
        egOptionsLayout.setVisibility(View.GONE);
        deleteOptionLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the PasscodeFragment page under the tag ApplicationPasswordFragment and selects
     * settingsList row 7.
     */
    public final void showPasswordFragment() {
        try {
            expandCategoryLayout();
            PasscodeFragment appPasswordFragment = new PasscodeFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.settings_frame_container, appPasswordFragment,"ApplicationPasswordFragment");
            fragmentTransaction.commit();

            try
            {
                settingsList.setSelection(7);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the ParentalControlFragment page under the tag FragmentParentalControl and selects
     * settingsList row 6.
     */
    public final void showParentalFragment() {
        try {
            expandCategoryLayout();
            ParentalControlFragment parentalControlFragment = new ParentalControlFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.settings_frame_container, parentalControlFragment,"FragmentParentalControl");
            fragmentTransaction.commit();
            try
            {
                settingsList.setSelection(6);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Opens the screen of the first activated server, or the QR code screen when none is active
    public final void restoreLastSelection()
    {
        // Checks each server kind in a fixed order: refreshed stalker portals, active xtream
        // servers, the activated playlist name, active uploaded playlists, then active direct
        // servers. The first match opens its page, and the method returns.
        try {
            shrinkCategoryLayout(portalTab);
            Vector<PortalCredentials> portalServerList = ServerDatabase.getInstance(this).loadAllServers();

            // Each counter counts the entries before the match, so it equals the matched entry's
            // position in the list just loaded. Example: a refreshed third portal gives 2.
            int portalSelection = 0;
            for (PortalCredentials pck:portalServerList) {
                if(pck.refreshed)
                {
                    ServersFragment serversFragment = new ServersFragment();
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.settings_frame_container, serversFragment,"ServersFragment");
                    fragmentTransaction.commit();
                    if(portalsList != null)
                        portalsList.setSelection(2);

                    try {
                        // The delayed action hands the position to the new fragment after 1000 ms,
                        // by which time the scheduled commit has run.
                        new Handler().postDelayed(new ShortcodeDelayedAction(serversFragment,portalSelection,3),1000);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    return;
                }
                portalSelection++;
            }

            // Reached only when no stalker portal is refreshed. Portals row 3 is the xtream row in
            // qrMenuLabels.
            Vector<ChannelState> xtreamServerList = ChannelDatabase.getInstance(this).loadAllServers();

            int m3uSelection = 0;
            for (ChannelState pck:xtreamServerList) {
                if(pck.active) {
                    Log.d("SettingActivity", "showPortalsPlease: m3u...");
                    M3uServersFragment m3uServersFragment = new M3uServersFragment();
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.settings_frame_container, m3uServersFragment,"M3uServersFragment");
                    fragmentTransaction.commit();
                    if(portalsList != null)
                        portalsList.setSelection(3);

                    m3uServersFragment.runDelayed(m3uSelection);
                    return;
                }
                m3uSelection++;
            }

            // This is the host that syncM3uPlaylists saves for the active playlist. An empty value
            // skips the playlist check entirely.
            String activatedPlaylistName = getSharedPreferences("Server_Activated_Playlist_Pref",MODE_PRIVATE)
                    .getString("Server_Activated_Playlist_Pref_Name","");

            if(!(activatedPlaylistName == null || activatedPlaylistName.isEmpty()))
            {
                Vector<Playlist> pSavedList = PlaylistRepository.getInstance(this).loadServerList();

                int playlistSelection = 0;
                for (Playlist pk : pSavedList) {
                    // A playlist matches when its stored name equals the saved host, and portals
                    // row 4 is the playlist row.
                    if(pk.name.equals(activatedPlaylistName))
                    {
                        ClickHandlerHost playlistFragment = new ClickHandlerHost();
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.replace(R.id.settings_frame_container, playlistFragment,"M3uPlaylistFragment");
                        fragmentTransaction.commit();
                        if(portalsList != null)
                            portalsList.setSelection(4);

                        try {
                            new Handler().postDelayed(new PlaybackTaskRunnable(playlistSelection,5,playlistFragment),1000);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        return;
                    }
                    playlistSelection++;
                }
            }

            // Uploaded playlists use portals row 5, and direct servers below use row 6.
            Vector<ServerList> uploadServerList = ServerDatabase2.getInstance(this).loadServersRegistered();

            int uploadSelection = 0;
            for (ServerList pck:uploadServerList) {
                if(pck.isActive) {
                    Log.d("SettingActivity", "showPortalsPlease: playlist upload...");
                    ActivityIntentHandler uploadFragment = new ActivityIntentHandler();
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.settings_frame_container, uploadFragment,"M3uPlaylistUploadFragment");
                    fragmentTransaction.commit();
                    if(portalsList != null)
                        portalsList.setSelection(5);

                    try {
                        new Handler().postDelayed(new PlaybackTaskRunnable(uploadSelection,6,uploadFragment),1000);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    return;
                }
                uploadSelection++;
            }

            Vector<ServerList> cSavedList = PortalRepository.getInstance(this).loadServerList();

            int cSelectionIndex = 0;
            for (ServerList pck:cSavedList) {
                if(pck.isActive) {
                    Log.d("SettingActivity", "showPortalsPlease: m3u...");
                    ButtonConfig directFragment = new ButtonConfig();
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.settings_frame_container, directFragment,"M3uFIIDirectFragment");
                    fragmentTransaction.commit();
                    if(portalsList != null)
                        portalsList.setSelection(6);

                    try {
                        new Handler().postDelayed(new PlaybackTaskRunnable(cSelectionIndex,4,directFragment),1000);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    return;
                }
                cSelectionIndex++;
            }

            // With no active server of any kind, the QR code page opens, and both lists go back to
            // their first rows.
            QrCodeOptionsFragment qrFragment = new QrCodeOptionsFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.settings_frame_container, qrFragment,"QRCodeFragment");
            fragmentTransaction.commit();

            try
            {
                settingsList.setSelection(0);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if(portalsList != null)
                portalsList.setSelection(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a restore confirmation in a full-screen, untitled dialog. The ok and cancel buttons
     * use DialogDismissListener4 kinds 0 and 1.
     */
    public final void showRestoreDialog()
    {
        try
        {
            Dialog dialog = new Dialog(this);
            View adExitPromptV;
            // AppConfig.isPlaying picks the _tv variant of each dialog and page layout in this
            // class.
            if(AppConfig.isPlaying)
            {
                adExitPromptV = getLayoutInflater().inflate(R.layout.restore_dialog_tv, null);
            }
            else
            {
                adExitPromptV = getLayoutInflater().inflate(R.layout.restore_dialog, null);
            }

            Button okbtn,cancelbtn;

            okbtn = (Button)adExitPromptV.findViewById(R.id.exit_ok_button);
            cancelbtn = (Button)adExitPromptV.findViewById(R.id.exit_cancel_button);

            // requestWindowFeature must be called before setContentView, or Dialog throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(adExitPromptV);

            try
            {
                // A transparent window background lets only the inflated layout's own drawing
                // show.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            okbtn.setOnClickListener(new DialogDismissListener4
                    (SettingActivity.this, dialog, 0));

            cancelbtn.setOnClickListener(new DialogDismissListener4
                    (SettingActivity.this, dialog, 1));

            try {
                // Sizing the window to the display's pixel width and height makes the dialog cover
                // the whole screen.
                int width = getResources().getDisplayMetrics().widthPixels*1;
                int height = getResources().getDisplayMetrics().heightPixels*1;
                dialog.getWindow().setLayout(width,height);
            }
            catch (Exception e)
            {e.printStackTrace();}

            dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows a square PIN field that is typed into through an on-screen PinKeyboard rather than the
     * system keyboard. When all boxes are filled, ActionDispatcher kind 21 receives the field,
     * this activity, the expected shortCode and the dialog.
     */
    public final void showShortcodeDialog(String shortCode)
    {
        try{
            Dialog dialog = new Dialog(this);
            View adExitPromptV;
            if(AppConfig.isPlaying)
            {
                adExitPromptV = getLayoutInflater().inflate(R.layout.shortcode_keyboard_layout_tv, null);
            }
            else
            {
                adExitPromptV = getLayoutInflater().inflate(R.layout.shortcode_keyboard_layout, null);
            }

            SquarePinField pinField;

            pinField=(SquarePinField)adExitPromptV.findViewById(R.id.f2_squareField);
            // Suppresses the system soft keyboard when the field gains focus, so only PinKeyboard
            // types into it.
            pinField.setShowSoftInputOnFocus(false);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(adExitPromptV);

            // Keeps the system keyboard hidden for the dialog window as well.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            dialog.setCancelable(true);

            EditorInfo ediEt = new EditorInfo();

            // The field's own InputConnection is given to PinKeyboard, so keys pressed on it go
            // into the field the same way a system keyboard's would.
            InputConnection ic = pinField.onCreateInputConnection(ediEt);

            pinField.setOnTextCompleteListener(new ActionDispatcher
                    (21, pinField, SettingActivity.this,
                            shortCode, dialog));

            new PinKeyboard(this, true
                    , false, ic, null,
                    adExitPromptV, pinField, null).
                    show();

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width,height);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the update page with the normal options panel and the second background, selects
     * settingsList row 7, and posts task kind 10 after 1000 ms, when the scheduled fragment commit
     * has run.
     */
    public final void showUpdateFragment() {
        try {
            showNormalOptions();
            expandCategoryLayout();

            loadBackground(R.drawable.main_back2);
            ApkDownloadActivity updatesFragment = new ApkDownloadActivity();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.settings_frame_container, updatesFragment,"fragmentmainupdate");
            fragmentTransaction.commit();

            try
            {
                settingsList.setSelection(7);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            new Handler().postDelayed(new SettingActivityTask(this,10),1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the zapping page and selects settingsList row 8.
     */
    public final void showZappingFragment() {
        try {
            expandCategoryLayout();
            ZappingSettingsFragment zappingFragment = new ZappingSettingsFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.settings_frame_container, zappingFragment, null);
            fragmentTransaction.commit();

            try
            {
                settingsList.setSelection(8);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates the bottom menu controller. It must run after setContentView, since every view here
     * comes from findViewById. The menu layout and logo start hidden until hideMainMenu or other
     * code changes them.
     */
    public final void initViews() {
        try
        {
            mainMenuLayout=(RelativeLayout)findViewById(R.id.new_main_menu);
            bottomGridView=(HorizontalGridView)findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            // The activity is passed three times: as the context and as the two callbacks it
            // implements, SearchCallback and DetailCallback.
            mainMenuController =new MainMenuController(this,bottomGridView,this,this);
            mainMenuController.setup();
            TextView macMenuTv, snMenuTv;
            macMenuTv=(TextView)findViewById(R.id.menu_mac_text1);
            snMenuTv=(TextView)findViewById(R.id.menu_sn_text);
            appforceLogoImage=(ImageView)findViewById(R.id.appforce2_img);
            appforceLogoImage.setVisibility(View.GONE);
            mainMenuController.setInfoViews(macMenuTv,snMenuTv);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles the device entry. While AppConfig.isLoggedIn is set, it only shows the arrange-mode
     * message. During a sync, it asks the user to wait. Otherwise it opens the restore dialog.
     * Exceptions are dropped silently.
     */
    public final void handleDeviceClick()
    {
        try
        {
            if(AppConfig.isLoggedIn)
            {
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.please_stop_arrange_mode_first), Toast.LENGTH_SHORT).show();
            }
            else
            {
                if (AppConfig.isSyncing)
                {
                    Toast.makeText(SettingActivity.this, getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showRestoreDialog();
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Writes the keyboard label set for one language into keyboardLanguagePref. Each branch sets
     * the same keys: five selection booleans with exactly one true, then the button texts. The
     * first branch whose test matches wins, and when none matches, nothing is written.
     */
    public final void applyKeyboardLanguage(String lang)
    {
        try
        {
            if(lang.equals(""))
            {
                SharedPreferences.Editor ednk = getSharedPreferences("keyboardLanguagePref",MODE_PRIVATE).edit();
                ednk.putBoolean("engSelected",true);
                ednk.putBoolean("deSelected",false);
                ednk.putBoolean("trSelected",false);
                ednk.putBoolean("nlSelected",false);
                ednk.putBoolean("ptSelected",false);
                ednk.putString("","");
                ednk.putString("loschenTv","Delete");
                ednk.putString("fertigTv","Accept");
                ednk.putString("alleLoschenTv","Delete All");
                ednk.putString("abbrechenBtn","Back");
                ednk.putString("leerzeichenTv","Space");
                ednk.putString("zBtn","");
                ednk.putString("iBtn","");
                ednk.putString("turkishUBtn","(");
                ednk.putString("turkishSmallOBtn",";");
                ednk.putString("turkishSmallABtn",")");
                ednk.putString("yBtn","");

                ednk.apply();
            }
            else if(lang.equals(""))
            {
                SharedPreferences.Editor ednk = getSharedPreferences("keyboardLanguagePref",MODE_PRIVATE).edit();
                ednk.putBoolean("engSelected",false);
                ednk.putBoolean("deSelected",true);
                ednk.putBoolean("trSelected",false);
                ednk.putBoolean("nlSelected",false);
                ednk.putBoolean("ptSelected",false);
                ednk.putString("","");
                ednk.putString("loschenTv","Löschen");
                ednk.putString("fertigTv","Fertig");
                ednk.putString("alleLoschenTv","Alles Löschen");
                ednk.putString("abbrechenBtn","Abbrechen");
                ednk.putString("leerzeichenTv","Leerzeichen");
                ednk.putString("zBtn","");
                ednk.putString("iBtn","");
                ednk.putString("turkishUBtn","");
                ednk.putString("turkishSmallOBtn","");
                ednk.putString("turkishSmallABtn","");
                ednk.putString("yBtn","");

                ednk.apply();
            }
            else if(lang.equals(""))
            {
                SharedPreferences.Editor ednk = getSharedPreferences("keyboardLanguagePref",MODE_PRIVATE).edit();
                ednk.putBoolean("engSelected",false);
                ednk.putBoolean("deSelected",false);
                ednk.putBoolean("trSelected",false);
                ednk.putBoolean("nlSelected",true);
                ednk.putBoolean("ptSelected",false);
                ednk.putString("","");
                ednk.putString("loschenTv","Verwijderen");
                ednk.putString("fertigTv","Accepteren");
                ednk.putString("alleLoschenTv","Alles Verwijderen");
                ednk.putString("abbrechenBtn","Terug");
                ednk.putString("leerzeichenTv","Spatie");
                ednk.putString("zBtn","");
                ednk.putString("iBtn","");
                ednk.putString("turkishUBtn","‘‘");
                ednk.putString("turkishSmallOBtn",";");
                ednk.putString("turkishSmallABtn","’’");
                ednk.putString("yBtn","");

                ednk.apply();
            }
            else if(lang.equals(""))
            {
                SharedPreferences.Editor ednk = getSharedPreferences("keyboardLanguagePref",MODE_PRIVATE).edit();
                ednk.putBoolean("engSelected",false);
                ednk.putBoolean("deSelected",false);
                ednk.putBoolean("trSelected",true);
                ednk.putBoolean("nlSelected",false);
                ednk.putBoolean("ptSelected",false);
                ednk.putString("","");
                ednk.putString("loschenTv","");
                ednk.putString("fertigTv","Tamam");
                ednk.putString("alleLoschenTv","Hepsini Sil");
                ednk.putString("abbrechenBtn","Geri");
                ednk.putString("leerzeichenTv","Boşluk");
                ednk.putString("zBtn","");
                ednk.putString("iBtn","");
                ednk.putString("turkishUBtn","");
                ednk.putString("turkishSmallOBtn","");
                ednk.putString("turkishSmallABtn","");
                ednk.putString("yBtn","");

                ednk.apply();
            }
            else if(lang.equals(""))
            {
                SharedPreferences.Editor ednk = getSharedPreferences("keyboardLanguagePref",MODE_PRIVATE).edit();
                ednk.putBoolean("engSelected",false);
                ednk.putBoolean("deSelected",false);
                ednk.putBoolean("trSelected",false);
                ednk.putBoolean("nlSelected",false);
                ednk.putBoolean("ptSelected",true);
                ednk.putString("","");
                ednk.putString("loschenTv","Excluir");
                ednk.putString("fertigTv","Aceitar");
                ednk.putString("alleLoschenTv","Excluir Tudo");
                ednk.putString("abbrechenBtn","De Volta");
                ednk.putString("leerzeichenTv","");
                ednk.putString("zBtn","");
                ednk.putString("iBtn","");
                ednk.putString("turkishUBtn","+");
                ednk.putString("turkishSmallOBtn","");
                ednk.putString("turkishSmallABtn","^");
                ednk.putString("yBtn","");

                ednk.apply();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Returns to the home screen when no server of any kind is configured
    public final void onAllServersRemoved() {
        try {
            // A store counts as holding servers when any of its rows has a non-empty name. The
            // flag is never reset, so one named row in any of the five stores keeps this activity
            // open.
            boolean allFetched = false;

            Vector<PortalCredentials> portalServerList = ServerDatabase.getInstance(this).loadAllServers();
            for (PortalCredentials pck:portalServerList) {
                if(!(pck.name==null||pck.name.isEmpty()))
                    allFetched = true;
            }

            Vector<ChannelState> m3uServerList = ChannelDatabase.getInstance(this).loadAllServers();
            for (ChannelState ick:m3uServerList) {
                if(!(ick.name==null||ick.name.isEmpty()))
                    allFetched = true;
            }

            Vector<Playlist> playlistServerList = PlaylistRepository.getInstance(this).loadServerList();
            for (Playlist ppk:playlistServerList) {
                if(!(ppk.name==null||ppk.name.isEmpty()))
                    allFetched = true;
            }

            Vector<ServerList> uploadServerList = ServerDatabase2.getInstance(this).loadServersRegistered();
            for (ServerList uck:uploadServerList) {
                if(!(uck.name==null||uck.name.isEmpty()))
                    allFetched = true;
            }

            Vector<ServerList> portalCodeList = PortalRepository.getInstance(this).loadServerList();
            for (ServerList cck:portalCodeList) {
                if(!(cck.name==null||cck.name.isEmpty()))
                    allFetched = true;
            }

            if(!allFetched)
            {
                Intent homeActivityIntent = new Intent(SettingActivity.this, HomeActivity.class);
                // CLEAR_TASK with NEW_TASK removes this activity's task before HomeActivity
                // starts, so back cannot return here. overridePendingTransition with 0 and 0 turns
                // off the switch animation.
                homeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeActivityIntent);
                finish();
                overridePendingTransition(0,0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request token: the text of signingKey, realTime and serialNumber concatenated,
     * encrypted by Crypto with its key, then Base64 encoded as URL-safe text without line breaks.
     * Java writes a null field as null inside the concatenation. Any exception yields an empty
     * token.
     */
    public final String buildAuthToken(long realTime) {
        String secure;
        try {
            secure = Base64.encodeToString(Crypto.encrypt(signingKey + realTime + serialNumber, Crypto.getKey()).getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e1) {
            e1.printStackTrace();
            secure = "";
        }
        return secure;
    }

    /**
     * Fetches base details. A BoundedQueue carrying isFromServer handles the response, and
     * SettingCallback kind 2 handles errors.
     */
    public final void requestBaseDetails(boolean isFromServer) {
        try
        {
            long realTime = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();

            // The token is built before the busy check, so a closing activity still computes it
            // but sends nothing.
            String tokenAuth = buildAuthToken(realTime);

            if(this.activityClosing)
            {
                return;
            }

            RequestQueue requestQueue = Volley.newRequestQueue(SettingActivity.this);

            Request baseDetailRequest = new PortalRequest
                    (this, 0, HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "howToFindBaseDet".getBytes())
                            .concat(HomeActivity.decryptAes("", cryptoSuffix.getBytes())),
                            new BoundedQueue(this, isFromServer), new SettingCallback(this, 2), realTime
                            , tokenAuth, 0);

            // A 3000 ms timeout with one retry at the same timeout, since the multiplier is 1.
            baseDetailRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1f));
            baseDetailRequest.setShouldCache(false);

            requestQueue.add(baseDetailRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts encryptedBaseUrl with AES in ECB mode with PKCS5 padding, using aesKey's bytes as
     * the key, and sends a GET to the result. SettingCallback kinds 0 and 1 receive the response
     * and the error. A bad key, bad Base64 or bad padding throws into the catch, and then no
     * request is queued.
     */
    public final void fetchEncryptedCheck() {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(SettingActivity.this);

            byte[] keyBytes = this.aesKey.getBytes();

            Cipher encCypher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            encCypher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // The ciphertext is Base64 URL-safe without wrapping, and the plaintext bytes are read
            // as UTF-8.
            String url= new String(encCypher.doFinal(Base64.decode(encryptedBaseUrl,Base64.URL_SAFE | Base64.NO_WRAP)), "UTF-8");

            SettingCallback listener = new SettingCallback(this, 0);
            SettingCallback errorClass = new SettingCallback(this, 1);
            // In Volley, method 0 is GET.
            requestQueue.add(new StringRequest(0, url, listener, errorClass));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Hides the logo and the main menu at once, then posts task kind 12 after 100 ms.
     */
    public final void hideMainMenu()
    {
        try
        {
            Log.d("SettingActivity", "hideMainMenuPlease: called...");
            appforceLogoImage.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new SettingActivityTask(this,12),100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows the portal options again after another server is selected in the direct-M3U list
     * (ItemSelectListener 5); the same panel a focused server list shows.
     */
    public final void refreshSettings() {
        onSettingFocused();
    }

    /**
     * Shows the portal options panel and hides the normal, edit-groups and delete panels.
     */
    public final void onSettingFocused() {
        portalOptionsLayout.setVisibility(View.VISIBLE);
        normalOptionsLayout.setVisibility(View.GONE);
        egOptionsLayout.setVisibility(View.GONE);
        deleteOptionLayout.setVisibility(View.GONE);
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
     * false when the service is missing or the list is null.
     */
    public final boolean isNetworkConnected(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null)
        {
            NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo info : allNetworkInfo) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /** Sets the busy flag that showLoadingGif raises; while it is set, info responses are ignored. */
    public final void setBusy(boolean busy) {
        this.activityClosing = busy;
    }

    /**
     * Shows the loading GIF over a shadow and raises the busy flag, then posts task kind 4 after
     * 4000 ms.
     */
    public final void showLoadingGif()
    {
        try
        {
            this.activityClosing = true;
            loadingGifImage.setVisibility(View.VISIBLE);
            shadowImage.setVisibility(View.VISIBLE);

            // Glide decodes the resource as an animated GIF. DATA caching keeps the original bytes
            // on disk, and dontAnimate turns off Glide's transition when the image appears.
            Glide.with(this).asGif().load(R.drawable.loading_gif).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().into(loadingGifImage);

            new Handler().postDelayed(new SettingActivityTask(this,4),4000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same loading GIF without raising the busy flag, then runs PlaybackTaskRunnable
     * kind 11 with the given index after 1800 ms.
     */
    public final void showLoadingGifDelayed(int index)
    {
        try
        {
            loadingGifImage.setVisibility(View.VISIBLE);
            shadowImage.setVisibility(View.VISIBLE);

            Glide.with(this).asGif().load(R.drawable.loading_gif).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().into(loadingGifImage);

            new Handler().postDelayed(new PlaybackTaskRunnable(index, 11, this),1800);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uploads local server data. When none of the four checked stores has an entry, it shows a
     * toast and returns without showing the loading GIF. Otherwise it shows the GIF, posts task
     * kind 17 after 3000 ms, and starts DownloadTask kind 1 only while the activity is in the
     * foreground and syncReady is still set.
     */
    public final void runSyncToServer() {
        try
        {
            boolean isAnyServerFound = false;
            if(ChannelDatabase.getInstance(this).loadCachedServers().size()>0)
                isAnyServerFound = true;

            if(PlaylistRepository.getInstance(this).loadServerList().size()>0)
                isAnyServerFound = true;

            if(ServerDatabase.getInstance(this).getValidServers().size()>0)
                isAnyServerFound = true;

            if(ServerDatabase2.getInstance(this).loadServerList().size()>0)
                isAnyServerFound = true;

            Log.d("SettingActivity", "runSyncOperationFromAppToServer: "+isAnyServerFound);

            if (!isAnyServerFound)
            {
                Toast.makeText(this, getResources().getString(R.string.no_m3u_playlist_exist_to_sync), Toast.LENGTH_SHORT).show();
                return;
            }

            loadingGifImage.setVisibility(View.VISIBLE);
            shadowImage.setVisibility(View.VISIBLE);

            Glide.with(this).asGif().load(R.drawable.loading_gif).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().into(loadingGifImage);

            // Task kind 17 is posted even when the foreground or syncReady gate below stops the
            // upload.
            new Handler().postDelayed(new SettingActivityTask(this,17),3000);

            if(activeInForeground&&syncReady)
            {
                // Cleared before the work starts, so a second call in the same activity only shows
                // the GIF and logs.
                syncReady=false;
                // If the sync handler image is already visible, only the start time is refreshed.
                // Otherwise syncFlag is cleared, hideMenuTask is queued and the image is shown.
                if(syncHandlerImage.getVisibility() == View.VISIBLE)
                {
                    this.syncStartTime = SystemClock.uptimeMillis();
                }
                else
                {
                    this.syncFlag = false;
                    new Handler().postDelayed(hideMenuTask,100);
                    this.syncStartTime = SystemClock.uptimeMillis();
                    syncHandlerImage.setVisibility(View.VISIBLE);
                }

                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                // instead of queuing behind them on the default serial executor.
                new DownloadTask(this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
            else
            {
                Log.d("SettingActivity", "runSyncOperationFromServerToApp: else called...");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Downloads server data. It follows runSyncToServer's steps without the local-store check,
     * posts task kind 16 after 3000 ms, and starts the transfer through requestBaseDetails(true).
     */
    public final void runSyncFromServer() {
        try
        {
            loadingGifImage.setVisibility(View.VISIBLE);
            shadowImage.setVisibility(View.VISIBLE);

            Glide.with(this).asGif().load(R.drawable.loading_gif).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().into(loadingGifImage);

            new Handler().postDelayed(new SettingActivityTask(this,16),3000);

            if(activeInForeground&&syncReady) {
                syncReady=false;

                if(syncHandlerImage.getVisibility() == View.VISIBLE)
                {
                    this.syncStartTime = SystemClock.uptimeMillis();
                }
                else
                {
                    this.syncFlag = false;
                    new Handler().postDelayed(hideMenuTask,100);
                    this.syncStartTime = SystemClock.uptimeMillis();
                    syncHandlerImage.setVisibility(View.VISIBLE);
                }

                requestBaseDetails(true);
            }
            else
            {
                Log.d("SettingActivity", "runSyncOperationFromServerToApp: else called...");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * XORs each character of input with signingKey, repeating the key. Example: key ab and input
     * cc give c XOR a, then c XOR b, which are char values 2 and 1. An empty input returns an
     * empty string. A null input or key returns null, and an empty key makes pos modulo zero
     * throw, which the empty catch turns into null.
     */
    public final String xorWithKey(String input) {
        try {
            String key = signingKey;
            String str = input;

            if(str != null && key != null)
            {
                char[] keyChars = key.toCharArray();
                char[] strChars = str.toCharArray();
                char[] newChars = new char[strChars.length];

                int pos = 0;

                for(int c : strChars){
                    newChars[pos] = (char)(c ^ keyChars[pos % keyChars.length]);
                    pos++;
                }

                return new String(newChars);
            }
        }
        catch (Exception e)
        {
        }
        return null;
    }

    /**
     * Stores three values keyed by the playlist host: the server id, the expiry text and the full
     * url. Each goes to its own preference file.
     */
    public final void saveM3uPlaylistIds(String id,String playlistName,String expire,String urlIs)
    {
        try {
            SharedPreferences.Editor etlp = getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE).edit();
            etlp.putString(playlistName, id);
            etlp.apply();

            SharedPreferences.Editor etd = getSharedPreferences("PlaylistPreferences",MODE_PRIVATE).edit();
            etd.putString(playlistName,expire);
            etd.apply();

            SharedPreferences.Editor etlPlaylist = getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).edit();
            etlPlaylist.putString(playlistName, urlIs);
            etlPlaylist.apply();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores an xtream server's id, hidden flag and expiry, keyed by host. The short code and
     * portal id are written only when they are non-empty, so an empty value keeps whatever was
     * stored before instead of removing it.
     */
    public final void saveXtreamIds(String id,String host,String hide,String expiry,String shortCode,String portalId)
    {
        try {
            SharedPreferences.Editor etlp = getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE).edit();
            etlp.putString(host, id);
            etlp.apply();

            // Only the exact lowercase text true counts as hidden. TRUE or any other value stores
            // false.
            boolean isM3uHide = hide.equals("true");

            SharedPreferences.Editor etdHide = getSharedPreferences("M3u_xtream_portal_short_code_hosts",MODE_PRIVATE).edit();
            etdHide.putBoolean(host,isM3uHide);
            etdHide.apply();

            SharedPreferences.Editor etdExpiry = getSharedPreferences("M3UPreferences",MODE_PRIVATE).edit();
            etdExpiry.putString(host, expiry);
            etdExpiry.apply();

            if(!(shortCode==null||shortCode.isEmpty()))
            {
                // The same short code is written to two files, one for xtream codes and one for
                // direct codes.
                SharedPreferences.Editor etsc = getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE).edit();
                etsc.putString(host, shortCode);
                etsc.apply();

                SharedPreferences.Editor etscf2d = getSharedPreferences("FII_Direct_Codes_1", Context.MODE_PRIVATE).edit();
                etscf2d.putString(host, shortCode);
                etscf2d.apply();
            }

            if(!(portalId==null||portalId.isEmpty()))
            {
                SharedPreferences.Editor etPortalId = getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE).edit();
                etPortalId.putString(host, portalId);
                etPortalId.apply();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores a stalker portal's preferences. The portal id is keyed by the macAdd value, which
     * syncStalkerPortals passes as the portal name; the locked flag, hidden flag, short code,
     * expiry and numeric id are keyed by the url.
     */
    public final void saveStalkerPortal(JSONObject portalObj,String m3uHost,String expiry,String shortcode,boolean ishidden,boolean isLocked,int portalId,String macAdd)
    {
        try {
            if(portalObj.has("") && !portalObj.isNull(""))
            {
                SharedPreferences.Editor etStalk = getSharedPreferences("Stalker_portal_ids_pref_is", Context.MODE_PRIVATE).edit();
                etStalk.putString(macAdd.trim().replace(" ",""), portalObj.getString(""));
                etStalk.apply();
            }
            else
            {
                SharedPreferences.Editor etStalkerId = getSharedPreferences("StalkerPortalsTable",MODE_PRIVATE).edit();
                // getInt throws when the entry has no portal_id, and then the catch skips every
                // write below for this portal.
                etStalkerId.putInt(macAdd,portalObj.getInt("portal_id"));
                etStalkerId.apply();
            }

            SharedPreferences.Editor etStalker = getSharedPreferences("hideStalkerPortalPref", Context.MODE_PRIVATE).edit();
            // The locked flag is stored as one of two fixed texts, and the next file stores the
            // hidden flag the same way.
            etStalker.putString(m3uHost,(isLocked?"yesStalkerhide":"noStalkerhide"));
            etStalker.apply();

            SharedPreferences.Editor hiddenP = getSharedPreferences("hidePortalPreferences",MODE_PRIVATE).edit();
            hiddenP.putString(m3uHost,(ishidden?"yeshide":"nohide"));
            hiddenP.apply();

            SharedPreferences.Editor shrtCode;
            // A missing short code removes any earlier one for this url, so a portal that lost its
            // code on the server loses it here too.
            if(!(shortcode==null||shortcode.isEmpty()))
            {
                shrtCode = getSharedPreferences("shortcodePortalPref",MODE_PRIVATE).edit();
                shrtCode.putString(m3uHost,shortcode);
            }
            else
            {
                shrtCode = getSharedPreferences("shortcodePortalPref",MODE_PRIVATE).edit();
                shrtCode.remove(m3uHost);
            }
            shrtCode.apply();

            SharedPreferences.Editor stalkerPref = getSharedPreferences("ServerPreferences",MODE_PRIVATE).edit();
            stalkerPref.putString(m3uHost,expiry);
            stalkerPref.apply();

            SharedPreferences.Editor sharedEdit = getSharedPreferences("Save_Luxem_Stalker_Ids",
                    MODE_PRIVATE).edit();
            sharedEdit.putInt(m3uHost, portalId);
            sharedEdit.apply();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Using the same resource as the placeholder shows the image at once while Glide loads it into
     * mainBackImage.
     */
    public final void loadBackground(int resId) {
        try
        {
            Glide.with(this).load(resId).placeholder(resId).into(mainBackImage);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Colours transImage with the shadow chosen for the current theme. Shadows 1 to 4 map to their
     * colours, and any other saved value uses shadow5. Without a connection, it also posts task
     * kind 2 after 8000 ms.
     */
    public final void applyShadowColor()
    {
        try
        {
            if(transImage != null)
            {
                // When no theme has been chosen, turkeyflag is used, and when that theme has no
                // shadow, shadowEffectPortal1 is used.
                String selectedTheme = getSharedPreferences("MyNewThemePreferences",MODE_PRIVATE)
                        .getString("appnewthemename","turkeyflag");

                String currentShadow = getSharedPreferences("F2NewshadowPreferences",MODE_PRIVATE)
                        .getString(selectedTheme,"shadowEffectPortal1");

                if(currentShadow.equals("shadowEffectPortal1"))
                {
                    transImage.setBackgroundColor(ContextCompat.getColor(this,R.color.shadow1));
                }
                else if(currentShadow.equals("shadowEffectPortal2"))
                {
                    transImage.setBackgroundColor(ContextCompat.getColor(this,R.color.shadow2));
                }
                else if(currentShadow.equals("shadowEffectPortal3"))
                {
                    transImage.setBackgroundColor(ContextCompat.getColor(this,R.color.shadow3));
                }
                else if(currentShadow.equals("shadowEffectPortal4"))
                {
                    transImage.setBackgroundColor(ContextCompat.getColor(this,R.color.shadow4));
                }
                else
                {
                    transImage.setBackgroundColor(ContextCompat.getColor(this,R.color.shadow5));
                }

                try
                {
                    if(!isNetworkConnected(this))
                    {
                        Log.e("SettingActivity", "303" );
                        new Handler().postDelayed(new SettingActivityTask(this,2),8000);
                    }
                    else
                    {
                        Log.e("SettingActivity", "200" );
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // portalTab is already set by the constructor, so preTabIs holds portal for the shrink
        // calls further down.
        String preTabIs = portalTab;

        super.onCreate(savedInstanceState);
        // ProgressCalculator is initialized before any layout is inflated.
        ProgressCalculator.init(this);
        if(AppConfig.isPlaying)
        {
            setContentView(R.layout.activity_new_settings_tv);
        }
        else
        {
            setContentView(R.layout.activity_new_settings);
        }

        // initViews depends on the content view set just above.
        initViews();

        SharedPreferences spm = getSharedPreferences("Banner_Time_Pref",
                MODE_PRIVATE);
        spm.getBoolean("USE_UTF_8_FORMAT", false);
        spm.getBoolean("USE_GET", false);

        // Opens the sync gates and posts task kind 13 after 1500 ms.
        activeInForeground = true;
        syncReady = true;
        retryCount = 0;
        new Handler().postDelayed(new SettingActivityTask(this,13),1500);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The metrics come from the default display and decide isCrimeTheme.
        isCrimeTheme = MainMenuController.isLargeScreen(metrics);

        // All label arrays are filled here, before the adapters below receive them.
        qrMenuLabels[0] = getString(R.string.qrphone);
        qrMenuLabels[1] = getString(R.string.qrcode);
        qrMenuLabels[2] = getString(R.string.portal_text);
        qrMenuLabels[3] = getString(R.string.m3u_xtream);
        qrMenuLabels[4] = getString(R.string.m3u_playlist);
        qrMenuLabels[5] = getString(R.string.m3u_playlist_upload);
        qrMenuLabels[6] = getString(R.string.f2_direct_1);
        qrMenuLabels[7] = getString(R.string.change_id);
        qrMenuLabels[8] = getString(R.string.network_details);

        settingsMenuLabels[0] = getString(R.string.sPortals);
        settingsMenuLabels[1] = getString(R.string.sEditGroups);
        settingsMenuLabels[2] = getString(R.string.sLanguage);
        settingsMenuLabels[3] = getString(R.string.sStyle);
        settingsMenuLabels[4] = getString(R.string.sAppPassword);
        settingsMenuLabels[5] = getString(R.string.sParentControl);
        settingsMenuLabels[6] = getString(R.string.sUpdates);
        settingsMenuLabels[7] = getString(R.string.sAbout);
        settingsMenuLabels[8] = getString(R.string.appforce_pro_account);
        settingsMenuLabels[9] = getString(R.string.sPreferences);

        preferenceLabels[0] = getResources().getString(R.string.audio_language);
        preferenceLabels[1] = getResources().getString(R.string.subtitle_language);
        preferenceLabels[2] = getResources().getString(R.string.aspect_ratio);
        preferenceLabels[3] = getResources().getString(R.string.banner_time);
        preferenceLabels[4] = getResources().getString(R.string.player_retry_time);
        preferenceLabels[5] = getResources().getString(R.string.epg_offset);
        preferenceLabels[6] = getResources().getString(R.string.threshold);
        preferenceLabels[7] = getResources().getString(R.string.quick_utilities);
        preferenceLabels[8] = getResources().getString(R.string.general_utilities);
        preferenceLabels[9] = getResources().getString(R.string.clear_cache);
        preferenceLabels[10] = getResources().getString(R.string.clear_history);
        preferenceLabels[11] = getResources().getString(R.string.backup_restore_option);
        preferenceLabels[12] = getResources().getString(R.string.reset_settings_default);

        editGroupLabels[0] = getResources().getString(R.string.live);
        editGroupLabels[1] = getResources().getString(R.string.movies);
        editGroupLabels[2] = getResources().getString(R.string.tv_series);

        styleLabels[0] = getResources().getString(R.string.live);
        styleLabels[1] = getResources().getString(R.string.movies);
        styleLabels[2] = getResources().getString(R.string.tv_series);
        styleLabels[3] = getResources().getString(R.string.zapping);

        // mainBackImage is looked up before loadBackground, which loads into it.
        mainBackImage = (ImageView)findViewById(R.id.main_back_iv);
        loadBackground(R.drawable.main_back1);

        loadingGifImage = (ImageView)findViewById(R.id.loading_gif);
        shadowImage = (ImageView)findViewById(R.id.shadow_iv);

        loadingGifImage.setVisibility(View.GONE);
        shadowImage.setVisibility(View.GONE);

        try
        {
            Locale loc = Locale.ENGLISH;
            new SimpleDateFormat("", loc);
            new SimpleDateFormat("dd - MM - yyyy", loc);

            radioDateText = (TextView)findViewById(R.id.radio_date);
            radioDayText = (TextView)findViewById(R.id.radio_day);
            radioTimeText = (TextView)findViewById(R.id.radio_time);

            Calendar caladr = Calendar.getInstance();

            // The EEEE pattern gives the full weekday name in the default locale. The clock views
            // get their first values here, and clockTask is posted after 20000 ms.
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("");
            timeFormat = new SimpleDateFormat("");

            radioDayText.setText(dayFormat.format(caladr.getTime()));
            radioDateText.setText(dateFormat.format(caladr.getTime()));
            radioTimeText.setText(timeFormat.format(caladr.getTime()));

            new Handler().postDelayed(clockTask,20000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            // signingKey must be set before any token is built, and requestBaseDetails and the
            // sync requests read it.
            signingKey = HomeActivity.decryptedValue;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Both branches take index 0. An empty array throws, the catch leaves macAddress and
            // serialNumber null, and the server rows then store a null MAC.
            String[] strings = DeviceNetworkInfo.getMacAddresses(this);
            String[] snStrings = DeviceNetworkInfo.getSerialNumbers(this);

            if(strings.length > 1)
            {
                this.macAddress = strings[0];
                this.serialNumber = snStrings[0];
            }
            else
            {
                this.macAddress = strings[0];
                this.serialNumber = snStrings[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sampleSelectionImage = (ImageView)findViewById(R.id.sample_selection_img);
        portalsSampleImage = (ImageView)findViewById(R.id.portals_sample_selection_img);
        syncHandlerImage = (ImageView)findViewById(R.id.sync_handler_sample_selection_img);
        normalOptionsLayout=(LinearLayout)findViewById(R.id.normal_options);
        portalOptionsLayout=(LinearLayout)findViewById(R.id.portal_options);
        egOptionsLayout=(LinearLayout)findViewById(R.id.eg_options);
        deleteOptionLayout=(LinearLayout)findViewById(R.id.delete_option);
        mainCatLayout=(LinearLayout)findViewById(R.id.main_cat_layout);
        mainDataLayout=(LinearLayout)findViewById(R.id.main_data_layout);
        currentOptionText=(TextView)findViewById(R.id.f2_current_option_tv);
        e1Text=(TextView)findViewById(R.id.f2_e1_tv);
        p1Text=(TextView)findViewById(R.id.f2_p1_tv);
        // transImage is found just before applyShadowColor, which does nothing while it is null.
        transImage=(ImageView)findViewById(R.id.trans_image);

        applyShadowColor();
        menuOpen=false;
        cacheDialogShown=false;
        optionsVisible=false;

        // The isTablet boolean resource chooses between two window setups. Tablets hide the action
        // bar and system UI through HomeActivity.hideSystemUi. Other devices go full screen and
        // keep the screen on.
        isTablet = getResources().getBoolean(R.bool.isTablet);

        if(isTablet)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            ActionBar actionBar = getActionBar();
            if(actionBar != null)
                actionBar.hide();

            if(isTablet)
                HomeActivity.hideSystemUi(this);
        }
        else
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        try
        {
            // The showMessage extra picks a toast, compared without case: expire, then invalid,
            // and any other value gives the generic address message.
            if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("showMessage"))
            {
                String msgStr = getIntent().getExtras().getString("showMessage");
                if(msgStr.equalsIgnoreCase("expire"))
                {
                    Toast.makeText(SettingActivity.this,getResources().getString(R.string.account_inactive),Toast.LENGTH_LONG).show();
                }
                else if(msgStr.equalsIgnoreCase("invalid"))
                {
                    Toast.makeText(SettingActivity.this,getResources().getString(R.string.incorrect_username_pass),Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(SettingActivity.this,getResources().getString(R.string.check_portal_address_try_again),Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Resets the selected id and clears the busy flag for a new start.
        AppConfig.selectedId = -1;
        activityClosing=false;

        try
        {
            // The package's versionName replaces AppConfig.appVersion only when the name is
            // non-null.
            String currentAppVersion = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            if(currentAppVersion != null)
                AppConfig.appVersion = currentAppVersion;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            String[] strings = DeviceNetworkInfo.getMacAddresses(this);
            String[] snStrings = DeviceNetworkInfo.getSerialNumbers(this);

            String serialisNumber;

            if(strings.length > 1)
            {
                // The MAC and serial are shown with colons replaced by spaces, and the account
                // expire dialog reuses macText and serialText.
                this.macText = strings[0].replace(":"," ");
                serialisNumber = snStrings[0];
            }
            else
            {
                this.macText = strings[0].replace(":"," ");
                serialisNumber = snStrings[0];
            }
            this.serialText = serialisNumber.replace(":"," ");
            TextView macTv,snTv;
            macTv=(TextView) findViewById(R.id.set_mac_tv);
            snTv=(TextView) findViewById(R.id.set_sn_tv);
            macTv.setText(""+this.macText);
            snTv.setText(""+this.serialText);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The normal options panel is the starting state before any list has focus.
        showNormalOptions();

        // Each list gets its adapter with the arrays filled above. All four sub-lists start hidden
        // until a shrink or menu call shows one.
        stylesList = (ListView)findViewById(R.id.styles_lv);
        stylesList.setAdapter(new StyleGridAdapter(this, styleIcons, styleLabels));
        stylesList.setSelection(0);

        portalsList = (ListView)findViewById(R.id.portals_lv);
        portalsList.setAdapter(new PortalListAdapter(this, qrMenuLabels));

        editGroupsList = (ListView)findViewById(R.id.editgroups_lv);
        editGroupsList.setAdapter(new SettingGridAdapter(this, editGroupIcons, editGroupLabels));

        prefList = (ListView)findViewById(R.id.pref_lv);
        prefList.setAdapter(new SettingsGridAdapter(this, preferenceIcons, preferenceLabels));

        stylesList.setVisibility(View.GONE);
        portalsList.setVisibility(View.GONE);
        editGroupsList.setVisibility(View.GONE);
        prefList.setVisibility(View.GONE);

        settingsList = (ListView)findViewById(R.id.settings_lv);
        settingsList.setAdapter(new SettingsMenuAdapter(this, settingsIcons, settingsMenuLabels));

        // A tap (phone) selects no row: it is handed on as the row's selection, past the first-call gates
        // (they hold back only the selection a list reports as it is laid out).
        AdapterView.OnItemClickListener tap = (parent, view, position, id) -> {
            menuOpen = optionsVisible = cacheDialogShown = true;
            parent.getOnItemSelectedListener().onItemSelected(parent, view, position, id);
        };
        // Each list gets its own listener kind: settings 3, portals 4, styles 0, edit groups 1,
        // preferences 2. Only settingsList and portalsList also get focus listeners.
        settingsList.setOnFocusChangeListener(new SettingFocusListener(this, 1));
        settingsList.setOnItemSelectedListener(new SettingSelectionListener(this, 3));
        settingsList.setOnItemClickListener(tap);
        settingsList.setOnKeyListener(new SettingKeyListener(this, 3));

        portalsList.setOnItemSelectedListener(new SettingSelectionListener(this, 4));
        portalsList.setOnItemClickListener(tap);
        portalsList.setOnKeyListener(new SettingKeyListener(this, 4));
        portalsList.setOnFocusChangeListener(new SettingFocusListener(this, 0));

        stylesList.setOnItemSelectedListener(new SettingSelectionListener(this, 0));
        stylesList.setOnItemClickListener(tap);
        stylesList.setOnKeyListener(new SettingKeyListener(this, 0));

        editGroupsList.setOnItemSelectedListener(new SettingSelectionListener(this, 1));
        editGroupsList.setOnItemClickListener(tap);
        editGroupsList.setOnKeyListener(new SettingKeyListener(this, 1));

        prefList.setOnItemSelectedListener(new SettingSelectionListener(this, 2));
        prefList.setOnItemClickListener(tap);
        prefList.setOnKeyListener(new SettingKeyListener(this, 2));

        try {
            Intent intent = getIntent();
            // Without a theme extra, the activity opens on the portal sub-list with the
            // mobile-connect page and starts fetchEncryptedCheck. Later extras may replace this
            // page with their own fragment.
            if (intent == null || !intent.hasExtra("theme")) {
                shrinkCategoryLayout(preTabIs);
                MobileOptionsFragment connectMobileFragment = new MobileOptionsFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.settings_frame_container, connectMobileFragment, "FragmentConnectMobile");
                fragmentTransaction.commit();
                fetchEncryptedCheck();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        channelNumberView = (TextView) findViewById(R.id.channel_numberview);
        // channelNumberTask is posted after 1000 ms.
        new Handler().postDelayed(channelNumberTask, 1000);

        try
        {
            // The selectionis extra picks the starting page. onair_theme_icon opens nothing, and
            // unknown values are ignored.
            if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("selectionis"))
            {
                String extra = getIntent().getExtras().getString("selectionis","");
                if(!(extra==null||extra.isEmpty()))
                {
                    if(extra.equals("portal_settings_icon"))
                    {
                        restoreLastSelection();
                    }
                    else if(extra.equals("onair_theme_icon"))
                    {
                    }
                    else if(extra.equals("live_tv_theme_icon"))
                    {
                        try
                        {
                            // The style page is built inline here and selects settingsList row 3.
                            expandCategoryLayout();
                            SettingsScreen styleFragment = new SettingsScreen();
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            fragmentTransaction.replace(R.id.settings_frame_container, styleFragment, null);
                            fragmentTransaction.commit();

                            try
                            {
                                settingsList.setSelection(3);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if(extra.equals("movies_and_series_style_icon"))
                    {
                        showBackupFragment();
                    }
                    else if(extra.equals("zapping_mode_icon"))
                    {
                        showZappingFragment();
                    }
                    else if(extra.equals("network_icon"))
                    {
                        showNetworkFragment();
                    }
                    else if(extra.equals("parental_control_icon"))
                    {
                        showParentalFragment();
                    }
                    else if(extra.equals("onair_password_icon"))
                    {
                        showPasswordFragment();
                    }
                    else if(extra.equals("update_icon"))
                    {
                        showUpdateFragment();
                    }
                    else if(extra.equals("f2_groups"))
                    {
                        showEditGroupsFragment();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            Intent intent = getIntent();
            if(intent != null && intent.hasExtra("langListPosition"))
            {
                // With the langListPosition extra, the language page opens on settingsList row 2,
                // and PendingAction kind 5 passes the position to the fragment after 400 ms, once
                // the commit has run.
                int langPosition = getIntent().getExtras().getInt("langListPosition",0);
                settingsList.setSelection(2);
                Log.d("SettingActivity", "onItemSelected: here..");
                showNormalOptions();
                expandCategoryLayout();

                loadBackground(R.drawable.main_back2);
                LanguageFragment multiLanguageFragment = new LanguageFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.settings_frame_container, multiLanguageFragment,"FragmentMultiLanguage");
                fragmentTransaction.commit();

                new Handler().postDelayed(new PendingAction(this,multiLanguageFragment,langPosition,5),400);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            Intent intent = getIntent();
            if(intent != null && intent.hasExtra("changeIdListPosition"))
            {
                // With the changeIdListPosition extra, settings row 0 and portals row 7 (the
                // change id row) are selected, and PendingAction kind 6 passes the position to the
                // change-id page after 400 ms.
                int changeIdPosition = getIntent().getExtras().getInt("changeIdListPosition",0);
                settingsList.setSelection(0);
                portalsList.setSelection(7);
                showNormalOptions();
                shrinkCategoryLayout(preTabIs);

                loadBackground(R.drawable.main_back1);
                PlayerHost2 changeIdFragment = new PlayerHost2();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.settings_frame_container, changeIdFragment,"FragmentChangeID");
                fragmentTransaction.commit();

                new Handler().postDelayed(new PendingAction(this,changeIdFragment,changeIdPosition,6),400);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            Intent intent = getIntent();
            if(intent != null && intent.hasExtra("call_sync_from_server"))
            {
                // With call_sync_from_server, task kind 0 is posted after 500 ms, once the screen
                // above is set up.
                new Handler().postDelayed(new SettingActivityTask(this,0),500);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Moves D-pad focus to the edit groups list. settingsList is made unfocusable first, so focus
     * cannot jump back to it, and task kind 5 runs after 100 ms.
     */
    public final void focusEditGroups() {
        try {
            settingsList.setFocusable(false);
            editGroupsList.requestFocus();
            new Handler().postDelayed(new SettingActivityTask(this,5),100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void focusSettingsList() {
        try {
            // Only requests focus. focusability that other focus methods turned off is not
            // restored here.
            settingsList.requestFocus();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same as focusEditGroups for portalsList, with task kind 7. It does nothing when the list is
     * null.
     */
    public final void focusPortalsList() {
        try {
            if(portalsList != null)
            {
                settingsList.setFocusable(false);
                portalsList.requestFocus();
                new Handler().postDelayed(new SettingActivityTask(this,7),100);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Hides the main menu when a detail view is dismissed, the same as onSettingsClosed.
     */
    public final void onDetailDismissed() {
        hideMainMenu();
    }

    /**
     * Same as focusEditGroups for prefList, with task kind 8.
     */
    public final void focusPreferencesList() {
        try {
            settingsList.setFocusable(false);
            prefList.requestFocus();
            new Handler().postDelayed(new SettingActivityTask(this,8),100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same as focusEditGroups for stylesList, with task kind 6.
     */
    public final void focusStylesList() {
        try {
            settingsList.setFocusable(false);
            stylesList.requestFocus();
            new Handler().postDelayed(new SettingActivityTask(this,6),100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Takes every settings page off the back stack.
    public final void removeFragments() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Gives the data side most of the width with weights of 3.3 to 6.7 and hides all four
     * sub-lists, for pages that need no sub-list.
     */
    public final void expandCategoryLayout() {
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainCatLayout.getLayoutParams();
            layoutParams.weight = 3.3F;
            mainCatLayout.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) mainDataLayout.getLayoutParams();
            layoutParams.weight = 6.7F;
            mainDataLayout.setLayoutParams(layoutParams);

            portalsList.setVisibility(View.GONE);
            stylesList.setVisibility(View.GONE);
            editGroupsList.setVisibility(View.GONE);
            prefList.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Splits the width 5.3 to 4.7 and shows only the sub-list named by targetTab. An unknown name
     * changes only the weights, and a null name throws after the weights are set, which the catch
     * absorbs.
     */
    public final void shrinkCategoryLayout(String targetTab) {
        try
        {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainCatLayout.getLayoutParams();
            layoutParams.weight = 5.3F;
            mainCatLayout.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) mainDataLayout.getLayoutParams();
            layoutParams.weight = 4.7F;
            mainDataLayout.setLayoutParams(layoutParams);

            if(targetTab.equals("portal"))
            {
                portalsList.setVisibility(View.VISIBLE);
                stylesList.setVisibility(View.GONE);
                editGroupsList.setVisibility(View.GONE);
                prefList.setVisibility(View.GONE);
            }
            else if(targetTab.equals("style"))
            {
                portalsList.setVisibility(View.GONE);
                stylesList.setVisibility(View.VISIBLE);
                editGroupsList.setVisibility(View.GONE);
                prefList.setVisibility(View.GONE);
            }
            else if(targetTab.equals("editgroups"))
            {
                portalsList.setVisibility(View.GONE);
                stylesList.setVisibility(View.GONE);
                editGroupsList.setVisibility(View.VISIBLE);
                prefList.setVisibility(View.GONE);
            }
            else if(targetTab.equals(preferencesTab))
            {
                portalsList.setVisibility(View.GONE);
                stylesList.setVisibility(View.GONE);
                editGroupsList.setVisibility(View.GONE);
                prefList.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows the account message with the MAC and serial. The layout is the _tv one while playing,
     * the crime one on large screens, and the plain one otherwise. Only the exact text expire gets
     * the expiry message; anything else gets the error message. The ok button uses
     * DialogDismissListener4 kind 2.
     */
    public final void showAccountExpireDialog(String msg)
    {
        try {
            Dialog dialog = new Dialog(this);
            View adExitPromptV;
            if(AppConfig.isPlaying)
            {
                adExitPromptV = getLayoutInflater().inflate(R.layout.account_expire_dialog_tv, null);
            }
            else if(isCrimeTheme)
            {
                adExitPromptV = getLayoutInflater().inflate(R.layout.account_expire_dialog_crime, null);
            }
            else {
                adExitPromptV = getLayoutInflater().inflate(R.layout.account_expire_dialog, null);
            }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(adExitPromptV);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // A dim amount of 0 leaves the screen behind the dialog undimmed.
                dialog.getWindow().setDimAmount(0.0F);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            dialog.setCancelable(true);

            try {
                TextView msgTv, macTv, snTv;
                Button okBtn;

                msgTv = (TextView) adExitPromptV.findViewById(R.id.info_msg_tv);
                macTv = (TextView) adExitPromptV.findViewById(R.id.expire_mac_tv);
                snTv = (TextView) adExitPromptV.findViewById(R.id.expire_sn_tv);
                okBtn = (Button) adExitPromptV.findViewById(R.id.ok_bt);

                if(msg.equals("expire"))
                    msgTv.setText(getResources().getString(R.string.expire_dialog_msg));
                else
                    msgTv.setText(getResources().getString(R.string.error_dialog_msg));
                macTv.setText("" + macText);
                snTv.setText("" + serialText);

                okBtn.setOnClickListener(new DialogDismissListener4
                        (SettingActivity.this, dialog, 2));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try {
                int width = getResources().getDisplayMetrics().widthPixels*1;
                int height = getResources().getDisplayMetrics().heightPixels*1;
                dialog.getWindow().setLayout(width,height);
            }
            catch (Exception e)
            {e.printStackTrace();}

            dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** Same as showCacheConfirmDialog: asks before deleting the cache or history, or resetting settings. */
    public final void showSettingsPage(boolean isCache, boolean isSet) {
        showCacheConfirmDialog(isCache, isSet);
    }

    /**
     * Asks to confirm a destructive action. isSet takes precedence over isCache. Example: (true,
     * true) asks about resetting settings, (true, false) about deleting the cache, and (false,
     * false) about deleting history.
     */
    public final void showCacheConfirmDialog(boolean isCache,boolean isSet) {
        try {
            Dialog dialog = new Dialog(this);
            View adExitPromptV;

            if (AppConfig.isPlaying) {
                adExitPromptV = LayoutInflater.from(this).inflate(R.layout.f2_cache_confirm_dialog_tv, null);
            } else {
                adExitPromptV = LayoutInflater.from(this).inflate(R.layout.f2_cache_confirm_dialog, null);
            }

            Button okbtn, cancelbtn;

            okbtn = (Button) adExitPromptV.findViewById(R.id.exit_ok_button);
            cancelbtn = (Button) adExitPromptV.findViewById(R.id.exit_cancel_button);

            TextView quesTv;

            quesTv = (TextView) adExitPromptV.findViewById(R.id.asking_for_exit);

            if (isSet)
                quesTv.setText(getResources().getString(R.string.do_you_want_to_reset_settings_to_default));
            else if (isCache)
                quesTv.setText(getResources().getString(R.string.do_you_want_to_delete_cache));
            else
                quesTv.setText(getResources().getString(R.string.do_you_want_to_delete_history));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(adExitPromptV);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // CacheConfirmListener kind 1 receives both flags, so the confirmed action matches the
            // question shown. Cancel uses DialogDismissListener4 kind 3.
            okbtn.setOnClickListener(new CacheConfirmListener(this, dialog
                    , isSet, isCache, 1));

            cancelbtn.setOnClickListener(new DialogDismissListener4
                    (SettingActivity.this, dialog, 3));

            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * Shows the delete panel and hides the other three option panels.
     */
    public final void showDeletePanel()
    {
        normalOptionsLayout.setVisibility(View.GONE);
        portalOptionsLayout.setVisibility(View.GONE);
        egOptionsLayout.setVisibility(View.GONE);
        deleteOptionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the edit groups page. When AppConfig.cacheDir is stalker, it uses SetupHeadingHolder
     * under the tag fragmentLiveEditGroups, and otherwise LiveFragment. A null cacheDir throws
     * after the panel, layout and selection changes, and nothing is committed.
     */
    public final void showEditGroupsFragment() {
        try {
            showEgOptions();
            shrinkCategoryLayout(editGroupsTab);
            loadBackground(R.drawable.main_back1);
            settingsList.setSelection(1);
            if(editGroupsList != null)
                editGroupsList.setSelection(0);
            Fragment callSettingFragment;
            FragmentTransaction fragmentTransaction;
            if (AppConfig.cacheDir.equals("stalker")) {
                callSettingFragment = new SetupHeadingHolder();
                FragmentManager fm = getSupportFragmentManager();
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.settings_frame_container, callSettingFragment, "fragmentLiveEditGroups");
            } else {
                callSettingFragment = new LiveFragment();
                FragmentManager fm = getSupportFragmentManager();
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.settings_frame_container, callSettingFragment, "");
            }

            fragmentTransaction.commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context newBase)
    {
        // The wrapped context becomes this activity's base context before onCreate, so every
        // resource read here goes through it.
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        try
        {
            // Raising the busy flag here makes any later requestBaseDetails call return without
            // sending.
            this.activityClosing = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on key down, so it never reaches the default onKeyDown
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("SettingActivity", "onKeyDown: called back...");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // Collects up to four typed digits into the channel number overlay
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Example: pressing 0 first is ignored. Then 1 and 2 give 12 on the overlay, and delete
        // leaves 1. A fifth digit is not added but still counts as handled. Keys other than digits
        // and delete go to the default handler and leave lastKeyTime unchanged.
        StringBuffer buffer = digitBuffer;
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (buffer.length() < 4) {
                int digit = keyCode - KeyEvent.KEYCODE_0;
                // A leading zero is dropped, so a channel number never starts with 0.
                if (digit == 0 && buffer.length() == 0) {
                    return true;
                }
                buffer.append((char) ('0' + digit));
                channelNumberView.setText(buffer.toString());
                channelNumberView.invalidate();
            }
            // The overlay is made visible only the first time digits arrive while it is hidden.
            // Later digits just update its text.
            if (!numberInputActive) {
                if (channelNumberView != null && channelNumberView.getVisibility() != View.VISIBLE) {
                    numberInputActive = true;
                    channelNumberView.setText(buffer.toString());
                    channelNumberView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (keyCode != KeyEvent.KEYCODE_DEL) {
                return super.onKeyUp(keyCode, event);
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
                channelNumberView.setText(buffer.toString());
                channelNumberView.invalidate();
            }
        }
        // Every digit or delete press records the time, including presses ignored because the
        // buffer is full.
        lastKeyTime = SystemClock.uptimeMillis();
        return true;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        try {
            // Clearing the flag stops the run-sync methods from starting work while the activity
            // is in the background.
            activeInForeground = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set again on every resume so syncs can start once the activity is visible.
        this.activeInForeground = true;
    }
}
