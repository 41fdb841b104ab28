/*
 * Runs one portal job on a background thread; `kind` selects the job, and one of four constructors
 * stores differently typed objects in the shared fields `profile`, `owner`, `activity`, `name` and
 * `value`. Kind 0 loads the EPG week or one day's programmes into an EPG activity. Kinds 1, 3 and
 * 4 make sure a token exists, fetch a portal response with at most one token renewal after a 403,
 * and pass the result on to the owning activity's UI thread. Kind 2 makes four fragment root views
 * focusable, and kind 5 runs a content load. Results go back through `value`, which the posted
 * runnables read from this task, and status goes through `ApiClient.lastStatus`.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.syralix.appforcepro.EPGOfWeekMobileActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.RadioPlayerActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.channels_list_for_multiscreen;

import com.getkeepsafe.relinker.MissingLibraryException;
import com.getkeepsafe.relinker.ReLinkerInstance;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;

/**
 * Background task that runs one of several portal jobs, selected by {@code kind}.
 */
public final class PortalTask implements Runnable {
    /**
     * Holds the channel for kinds 0 and 1–4; for kind 5 it holds the object used as the
     * `ReLinkerInstance`, and for kind 2 the `SettingKeyListener`.
     */
    public final Object profile;
    /**
     * Holds the activity whose `runOnUiThread` receives the result, and the context for kind 5.
     */
    public final Object owner;
    public final int kind;
    /**
     * Holds the activity whose fields the job reads and fills, or the settings fragment for kind
     * 2.
     */
    public final Object activity;
    /**
     * Holds the page value sent with a day's EPG request for kind 0 and the fetched response or
     * resolved URL for kinds 1, 3 and 4. Kinds 1, 3 and 4 reset it to `""` before fetching.
     */
    public Object value;
    /**
     * Holds the request key for kinds 1, 3 and 4 and the day key for kind 0. For kind 2 it holds
     * the program fragment.
     */
    public Object name;

    /**
     * Constructs the task that loads the EPG week or the programmes of one day.
     *
     * @param activity  EPG activity whose data is filled in
     * @param owner     activity that runs the UI update
     * @param selectedLanguage key of the selected day
     * @param channel   channel to get EPG for
     * @param day       extra request value, {@code "0"} when null
     */
    public PortalTask(EPGOfWeekMobileActivity activity, EPGOfWeekMobileActivity owner, String selectedLanguage, Channel2 channel, String day){
        // Fixes the job to kind 0. `value` keeps `"0"` unless `day` is non-null, so the day
        // request always sends a page value.
        this.kind = 0;
        this.activity = activity;
        this.value = "0";
        this.owner = owner;
        this.name = selectedLanguage;
        this.profile = channel;
        if(day != null){
            this.value = day;
        }
    }

    /**
     * Runs the job selected by {@code kind}.
     */
    @Override
    public final void run(){
        // Stays null unless the week response parses, and kind 0 uses that null as its signal to
        // stop without touching the UI.
        Vector<EpgItem> items = null;
        switch (this.kind) {
            case 0:
                // The week is loaded only once per activity. After `days` is set, every later run
                // of kind 0 fetches the programmes of the day named by `name`.
                if (((EPGOfWeekMobileActivity)this.activity).days == null) {
                    String macAddress = ApiConfig.macAddress;
                    String host = ApiConfig.getHost();
                    String token = ApiConfig.token;
                    try {
                        // Reset to 0 here. It is set to 403 on an authorization failure, -3 on a
                        // JSON error, -2 on an I/O error and -1 on any other exception.
                        ApiClient.lastStatus = 0;
                        String hostForEpg = host;
                        // A non-empty `overrideHost` replaces the configured host, but only in the
                        // Referer and Host headers.
                        if (!ApiClient.altHost.isEmpty()) {
                            hostForEpg = ApiClient.altHost;
                        }
                        String epgBaseUrl = ApiClient.portalUrl + "?";
                        // Portals whose URL contains `magLoad.php` also get the device MAC and
                        // serial as query parameters before the action.
                        if (ApiClient.portalUrl.contains("magLoad.php")) {
                            epgBaseUrl = epgBaseUrl + "deviceMac=" + macAddress + "&deviceSn=" + ApiClient.getSerialNumber() + "&";
                        }
                        String asintemp = ApiClient.request(epgBaseUrl + "action=get_week&type=epg&JsHttpRequest=1-xml", "Content-type: application/x-www-form-urlencoded\r\nConnection: Keep-Alive\r\nUser-Agent: " + "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 2116 Mobile Safari/533.3" + "\r\nX-User-Agent: " + "Model: MAG254; Link: Ethernet" + "\r\nAccept: */*\r\nReferer: http://" + hostForEpg + "/" + ApiClient.portalPath + "\r\nCookie: PHPSESSID=null; timezone=" + TimeZone.getDefault().getID() + "; mac=" + macAddress + "; stb_lang=English; language=en" + ApiClient.extraCookies + "\r\nHost: " + hostForEpg + "\r\nAuthorization: Bearer " + token + "\r\n");
                        // "Authorization failed" is exactly 20 characters long, so the first 20
                        // characters are compared to it, ignoring case. A reply shorter than 20
                        // characters, such as "{}", is always parsed as JSON.
                        if (asintemp.length() < 20 || "Authorization failed".compareToIgnoreCase(asintemp.substring(0, 20)) != 0) {
                            items = EPGOfWeekMobileActivity.parseDays(new JSONObject(asintemp), (EPGOfWeekMobileActivity) this.owner);
                        } else {
                            ApiClient.lastStatus = 403;
                            // Clears the token so that kinds 1, 3 and 4, which check for a null
                            // token, request a new one on their next run.
                            ApiConfig.token = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ApiClient.lastStatus = -3;
                    } catch (IOException e) {
                        e.printStackTrace();
                        ApiClient.lastStatus = -2;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApiClient.lastStatus = -1;
                    }
                    if (items == null) {
                        return;
                    }
                    ((EPGOfWeekMobileActivity)this.activity).days = new Vector();
                    // Copies every parsed day into a new `days` vector. The day marked `selected
                    // == 1` becomes the activity's selected day and position, so the list opens on
                    // that day.
                    for (int i = 0; i < items.size(); i++) {
                        EpgItem epgItem = items.get(i);
                        if (epgItem.today == 1) {
                            this.name = epgItem.mysqlName;
                            ((EPGOfWeekMobileActivity)this.activity).selectedDay = epgItem.mysqlName;
                            ((EPGOfWeekMobileActivity)this.activity).selectedPosition = i;
                        }
                        ((EPGOfWeekMobileActivity)this.activity).days.add(epgItem);
                    }
                    ((EPGOfWeekMobileActivity) this.owner).runOnUiThread(((EPGOfWeekMobileActivity)this.activity).hideRunnable);
                    return;
                }
                // Reached when `days` is already loaded. It fetches one page of programmes for the
                // channel, the day key in `name` and the page in `value`.
                String macAddressFetch = ApiConfig.macAddress;
                String hostForFetch = ApiConfig.getHost();
                String tokenForFetch = ApiConfig.token;
                String channelIdStr = "" + ((Channel2) this.profile).id;
                EPGOfWeekMobileActivity obj = (EPGOfWeekMobileActivity)this.activity;
                EpgData epgForDay = ApiClient.fetchEpgForDay(macAddressFetch, hostForFetch, tokenForFetch, channelIdStr, (String) this.name, (String) this.value, obj.timeFormat, obj.timeFormatAmPm);
                if (epgForDay != null) {
                    // Locks the shared map because several tasks can add pages of the same day at
                    // the same time.
                    synchronized (((EPGOfWeekMobileActivity)this.activity).programsByDay) {
                        if (!((EPGOfWeekMobileActivity)this.activity).programsByDay.containsKey((String) this.name)) {
                            ((EPGOfWeekMobileActivity)this.activity).programsByDay.put((String) this.name, epgForDay);
                        } else {
                            EpgData epgData = (EpgData) ((EPGOfWeekMobileActivity)this.activity).programsByDay.get((String) this.name);
                            // A non-empty page is appended to the stored day. An empty page sets
                            // `total` to the current count: with 10 stored items, `total` becomes
                            // 10, which marks the day as complete.
                            if (epgForDay.programs.size() > 0) {
                                epgData.programs.addAll(epgForDay.programs);
                            } else {
                                epgData.total = epgData.programs.size();
                            }
                        }
                    }
                }
                ((EPGOfWeekMobileActivity) this.owner).runOnUiThread(((EPGOfWeekMobileActivity)this.activity).focusRunnable);
                return;

            case 1:
                this.value = "";
                // Set only after a 403. It forces a new token on the next pass, and `authRetries`
                // limits the passes to two.
                boolean refreshedToken = false;
                int authRetries = 0;
                do {
                    // A new token is requested only when none exists or the last fetch got a 403.
                    // Any `break` below leaves the loop without fetching, so `value` stays `""`.
                    if (refreshedToken || ApiConfig.token == null) {
                        String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                        ApiConfig.token = token;
                        int authResult = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (RadioPlayerActivity) this.owner);
                        // Result 0 goes on to the fetch. Result 2 gets one refresh with the stored
                        // password and EPG credentials, which must be loaded, and then must verify
                        // as 0. Any other result stops the loop.
                        if (authResult == 2) {
                            if (!ApiConfig.portal.loaded) break;
                            if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, ApiConfig.portal.password, ApiConfig.portal.epg) || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (RadioPlayerActivity) this.owner) != 0) break;
                        } else if (authResult != 0) break;
                    }
                    this.value = ApiClient.fetchStalkerResponse(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (String) this.name);
                    // The first 403 makes `authRetries` 1, which is less than 2, so the loop runs
                    // again. A second 403 makes it 2, which ends the loop.
                    refreshedToken = ApiClient.lastStatus == 403 && ++authRetries < 2;
                } while (refreshedToken);
                ((RadioPlayerActivity) this.owner).runOnUiThread(new DelayedRunnable2(29, this));
                return;

            case 2:
                // Each of the four views is made focusable in its own try block, so a failure on
                // one still lets the others run. A null fragment is skipped.
                AppForceLiveStyleFragment programFragment = (AppForceLiveStyleFragment) this.name;
                try {
                    if (programFragment != null) {
                        programFragment.rootView.setFocusable(true);
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                AppForceMovieStyleFragment guideFragment = (AppForceMovieStyleFragment) this.value;
                try {
                    if (guideFragment != null) {
                        guideFragment.rootView.setFocusable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppForceTvSeriesStyleFragment playerFragment = (AppForceTvSeriesStyleFragment) this.owner;
                try {
                    if (playerFragment != null) {
                        playerFragment.rootView.setFocusable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppForceZappingStyleFragment settingsFragment = (AppForceZappingStyleFragment) this.activity;
                try {
                    if (settingsFragment != null) {
                        settingsFragment.rootView.setFocusable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 3:
                // Uses the same token handling as kind 1, with the TV activity passed to the auth
                // check.
                this.value = "";
                boolean refreshedToken2 = false;
                int authRetries2 = 0;
                do {
                    if (refreshedToken2 || ApiConfig.token == null) {
                        String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                        ApiConfig.token = token;
                        int authResult = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (XPremiumTvActivity)this.owner);
                        if (authResult == 2) {
                            if (!ApiConfig.portal.loaded) break;
                            if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, ApiConfig.portal.password, ApiConfig.portal.epg) || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (XPremiumTvActivity)this.owner) != 0) break;
                        } else if (authResult != 0) break;
                    }
                    this.value = ApiClient.fetchStalkerResponse(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (String) this.name);
                    XPremiumTvActivity xPremiumTvActivity = (XPremiumTvActivity)this.activity;
                    ((XPremiumTvActivity)this.activity).retryAttempts = 1;
                    while (((String) this.value).isEmpty()) {
                        Log.d("StalkerProtocol", "run: send request again. " + xPremiumTvActivity.retryAttempts);
                        this.value = ApiClient.fetchStalkerResponse(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (String) this.name);
                        if (xPremiumTvActivity.retryAttempts > 1) break;
                        xPremiumTvActivity.retryAttempts++;
                    }
                    // A 403 after the empty-reply retries also renews the token once, just as in
                    // kind 1.
                    refreshedToken2 = ApiClient.lastStatus == 403 && ++authRetries2 < 2;
                } while (refreshedToken2);

                // Only with urlDrillEnabled is a redirect followed. Otherwise `value` stays the raw
                // response.
                if(((XPremiumTvActivity)this.activity).urlDrillEnabled){
                    String resolvedUrl = (String) this.value;
                    // resolves one redirect; a proxy auth error skips the rest
                    HttpURLConnection connection = null;
                    resolve:
                    try {
                        URL url = new URL(resolvedUrl);
                        connection = (HttpURLConnection)url.openConnection();
                        connection.setRequestProperty("User-Agent", AppConfig.liveListKey);
                        // Redirects are turned off so that the `Location` header can be read and
                        // only one hop is followed.
                        connection.setInstanceFollowRedirects(false);
                        connection.connect();
                        HttpURLConnection httpActive = connection;
                        httpActive.setReadTimeout(5000);
                        int responseCode = 0;
                        try {
                            // Any failure leaves `responseCode` at 0, which falls to the default
                            // branch and keeps the fetched URL.
                            responseCode = httpActive.getResponseCode();
                        }catch (Exception e){
                            try{
                                if(e.getMessage() != null && !e.getMessage().equals("null")
                                        && e.getMessage().equals("Received HTTP_PROXY_AUTH (407) code while not using proxy")){
                                    // A 407 proxy error replaces the URL with a marker string. The
                                    // labeled break skips the switch.
                                    resolvedUrl = "show_error_message_and_do_not_play";
                                    break resolve;
                                }
                            }catch (Exception exp){
                                exp.printStackTrace();
                            }
                        }
                        switch (responseCode) {
                            case 200:
                                break;
                            case 301:
                            case 302:
                            case 303:
                                String redirectUrl = httpActive.getHeaderField("Location");
                                if (redirectUrl.startsWith("/"))
                                    redirectUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + redirectUrl;
                                resolvedUrl = redirectUrl;
                                break;
                            default:
                                Log.d("StalkerProtocol", "- default call...");
                                break;
                        }
                        // Any other exception is only logged, and `resolvedUrl` keeps the last
                        // value it was given.
                        httpActive.disconnect();
                    }catch (Exception e){
                        e.printStackTrace();
                    } finally {
                        if (connection != null) connection.disconnect();
                    }
                    this.value =  resolvedUrl;
                }
                ((XPremiumTvActivity) this.owner).runOnUiThread(new TaskDispatcher(27, this));
                return;

            case 4:
                // Same token and empty-reply retry scheme as kind 3, using the multiscreen
                // activity's `attempts` counter.
                this.value = "";
                boolean refreshedToken3 = false;
                int authRetries3 = 0;
                do {
                    if (refreshedToken3 || ApiConfig.token == null) {
                        String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                        ApiConfig.token = token;
                        int authResult = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (channels_list_for_multiscreen) this.owner);
                        if (authResult != 2) {
                            if (authResult != 0) break;
                        } else {
                            if (!ApiConfig.portal.loaded) break;
                            if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, ApiConfig.portal.password, ApiConfig.portal.epg) || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (channels_list_for_multiscreen) this.owner) != 0)
                                break;
                        }
                    }
                    this.value = ApiClient.fetchStalkerResponse(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (String) this.name);
                    channels_list_for_multiscreen channels_obj = (channels_list_for_multiscreen) this.activity;
                    channels_obj.attempts = 1;
                    while (((String) this.value).isEmpty()) {
                        this.value = ApiClient.fetchStalkerResponse(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (String)this.name);
                        if (channels_obj.attempts > 1) break;
                        channels_obj.attempts++;
                    }
                    refreshedToken3 = ApiClient.lastStatus == 403 && ++authRetries3 < 2;
                } while (refreshedToken3);
                channels_list_for_multiscreen channels_obj = (channels_list_for_multiscreen) this.activity;
                // The activity turns the fetched reply into a playable URL before the code decides
                // how to use it.
                String resolvedUrl = channels_obj.resolveUrl((String) this.value);
                Log.e("selectedMenuItem", String.valueOf(channels_obj.selectedChannelName));
                // When a channel name is selected and `LogUtil.textMatches` matches it against the
                // change-channel string, a toast task gets the URL and the method returns without
                // playing.
                if (channels_obj.selectedChannelName != null && LogUtil.textMatches(channels_obj, R.string.change_channel, channels_obj.selectedChannelName)) {
                    try {
                        channels_obj.runOnUiThread(new ToastTask(channels_obj, resolvedUrl, 0));
                        return;
                    } catch (Exception exp) {
                        exp.printStackTrace();
                        return;
                    }
                }
                // Chooses between playing in the current player and opening the channel, based on
                // the global playing flag.
                if (AppConfig.isPlaying) {
                    channels_list_for_multiscreen.playChannel(channels_obj, resolvedUrl);
                    return;
                } else {
                    channels_list_for_multiscreen.openChannel(channels_obj, resolvedUrl);
                    return;
                }

            case 5:
                Object target = this.activity;
                try {
                    ((ReLinkerInstance) this.profile).loadLibrary((Context) this.owner, (String) this.name, (String) this.value);
                    // `consume` runs on the target both after a successful load and after
                    // either caught error.
                    LogUtil.consume(target);
                } catch (MissingLibraryException e) {
                    LogUtil.consume(target);
                    return;
                } catch (UnsatisfiedLinkError e) {
                    LogUtil.consume(target);
                    return;
                }
                return;

            default:
                return;
        }
    }

    /**
     * Generic constructor. The first argument goes into `profile` (used as the `ReLinkerInstance` by
     * kind 5) and the fifth into `activity`, with the strings going to `name` and `value`.
     */
    public PortalTask(Object activity, Object owner, String categoryName, String playlistName, Object channel, int kind) {
        this.kind = kind;
        this.profile = activity;
        this.owner = owner;
        this.name = categoryName;
        this.value = playlistName;
        this.activity = channel;
    }

    /**
     * Constructs the kind 3 job (or another kind with the same fields) that resolves the play link
     * of a channel: {@code cmd} is the request key and the channel is kept in `profile`.
     */
    /** Kind 1 for the radio screen: the station's temporary link, played by DelayedRunnable2 29. */
    public PortalTask(RadioPlayerActivity activity, RadioPlayerActivity owner, String cmd, Channel2 channel, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.owner = owner;
        this.name = cmd;
        this.profile = channel;
    }

    public PortalTask(XPremiumTvActivity activity, XPremiumTvActivity owner, String cmd, Channel2 channel, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.owner = owner;
        this.name = cmd;
        this.profile = channel;
    }

    public PortalTask(SettingKeyListener profile, AppForceLiveStyleFragment target0, AppForceMovieStyleFragment target1, AppForceTvSeriesStyleFragment target2, AppForceZappingStyleFragment target3) {
        // Fixes the job to kind 2 and spreads the four fragments over `name`, `value`, `owner` and
        // `activity`, where case 2 reads them back.
        this.kind = 2;
        this.profile = profile;
        this.name = target0;
        this.value = target1;
        this.owner = target2;
        this.activity = target3;
    }

    /**
     * Constructs a task for the given job.
     *
     * @param event     activity the job works on
     * @param profile   activity that runs the UI update
     * @param selectedLanguage request key
     * @param channel   channel the job is for
     * @param target    job to run
     */
    public PortalTask(FragmentActivity event, FragmentActivity profile, String selectedLanguage, Channel2 channel, int target) {
        // Leaves `value` null; kinds 1, 3 and 4 set it to `""` before their first fetch.
        this.kind = target;
        this.activity = event;
        this.owner = profile;
        this.name = selectedLanguage;
        this.profile = channel;
    }

}
