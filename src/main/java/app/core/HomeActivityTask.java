/*
 * Runs one of many delayed jobs against a HomeActivity, picked by an integer code, and is meant to
 * be posted through a Handler. Every case reads and writes fields of the activity, so the jobs
 * share state: case 5, for example, sets autoConnectPending, which the default case consumes to
 * open an active playlist source. Several cases keep themselves going by reposting one of the
 * activity's runnables after a fixed delay, and each stops once the activity's destroyed flag is
 * set or its own loop flag is cleared. Case 17 is the network gate: while offline it retries and
 * escalates to a dialog, and once online it starts the update check and the poll and refresh
 * timers.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.Window;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

/** Runs one of the delayed HomeActivity jobs, selected by {@link #taskType}. */
public final class HomeActivityTask implements Runnable {

    /**
     * Selects the branch in run; 0 to 23 each have their own case, and any other value, negative
     * or larger, falls through to the default activation check.
     */
    public final int taskType;

    /**
     * Activity that every case reads and writes; the task holds it directly, so a posted instance
     * keeps it referenced until the delay expires and the task runs.
     */
    public final HomeActivity homeActivity;

    /**
     * Only stores the activity and the job code; nothing happens until run is called, normally by
     * a Handler after a delay.
     */
    public HomeActivityTask(HomeActivity homeActivity, int i) {
        this.taskType = i;
        this.homeActivity = homeActivity;
    }

    /**
     * New Handlers are created with the no-argument constructor, which binds to the calling
     * thread's Looper, so run must execute on a Looper thread; reposted jobs then run on that same
     * thread.
     */
    @Override
    public final void run() {
        int type = this.taskType;
        final HomeActivity homeActivity = this.homeActivity;
        switch (type) {
            // Logos load only when both the server name and the URL are non-null and non-empty;
            // any exception is swallowed, so a failed load ends the job silently.
            case 0:
                try {
                    String primary = homeActivity.currentServerName;
                    if (primary != null && homeActivity.serverUrl != null && !primary.isEmpty() && !homeActivity.serverUrl.isEmpty()) {
                        HomeActivity.loadLogos(homeActivity, homeActivity.currentServerName, homeActivity.serverUrl);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            // Cases 1 and 2 do the same remote check, and cases 3 and 7 both request config.
            case 1:
                HomeActivity.requestRemoteCheck(homeActivity);
                return;
            case 2:
                HomeActivity.requestRemoteCheck(homeActivity);
                return;
            case 3:
                HomeActivity.requestConfig(homeActivity);
                return;
            case 4: {
                boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                homeActivity.refreshContent();
                return;
            }
            // Counts playlist load attempts; the limit flag is set only when the count equals 3
            // exactly, and later increments leave it set.
            case 5:
                int count = homeActivity.retryCount + 1;
                homeActivity.retryCount = count;
                if (count == 3) {
                    homeActivity.retryLimitReached = true;
                }
                // Marks loading as finished; the default case calls handleLoginResult only while
                // loadingPlaylist and playlistLoaded are both false, so this also ends those
                // calls. Setting autoConnectPending arms the default case, which clears it when it
                // acts on it.
                homeActivity.loadingPlaylist = false;
                homeActivity.playlistLoaded = true;
                homeActivity.autoConnectPending = true;
                return;
            case 6: {
                boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                homeActivity.getClass();
                try {
                    // The request carries the current time in milliseconds and a signature built
                    // from that same value, so both come from one reading.
                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                    long timeInMillis = calendar.getTimeInMillis();
                    String signature = homeActivity.buildSignature(timeInMillis);
                    // Language choice: start with the default, take the saved value if it is
                    // non-empty, and fall back to the default if it is null or the literal text
                    // null. Example: saved fr gives fr, saved null gives the default, and an empty
                    // saved value leaves the default in place.
                    String language = Preconditions2.defaultLanguage(homeActivity);
                    String savedLanguage = homeActivity.getSharedPreferences("", 0).getString("", Preconditions2.defaultLanguage(homeActivity));
                    if (savedLanguage != null && !savedLanguage.isEmpty()) {
                        language = savedLanguage;
                    }
                    if (savedLanguage == null || savedLanguage.equals("null")) {
                        language = Preconditions2.defaultLanguage(homeActivity);
                    }
                    // The queue is created on first use and reused by later requests from this
                    // activity.
                    if (homeActivity.requestQueue == null) {
                        homeActivity.requestQueue = Volley.newRequestQueue(homeActivity);
                    }
                    // The URL is the string returned by HomeActivity.decryptAes followed by
                    // app-language/ and the chosen language; HomeCallback codes 10 and 11 are the
                    // two listeners handed to UrlRequest.
                    UrlRequest request = new UrlRequest(homeActivity, 0, HomeActivity.decryptAes("", "".getBytes()) + "app-language/" + language, new HomeCallback(homeActivity, 10), new HomeCallback(homeActivity, 11), timeInMillis, signature, 5);
                    // A 3000 ms timeout, one retry and a backoff multiplier of 1: Volley adds
                    // timeout × multiplier on retry, so the second attempt waits 3000 + 3000 =
                    // 6000 ms. Caching is off, so each run goes to the network.
                    request.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1f));
                    request.setShouldCache(false);
                    homeActivity.requestQueue.add(request);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 7:
                HomeActivity.requestConfig(homeActivity);
                return;
            case 8: {
                boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                homeActivity.refreshContent();
                return;
            }
            case 9: {
                boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                homeActivity.refreshContent();
                return;
            }
            case 10: {
                boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                homeActivity.openXPremiumTv();
                return;
            }
            case 11: {
                boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                homeActivity.refreshContent();
                return;
            }
            case 12: {
                boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                homeActivity.refreshContent();
                return;
            }
            case 13:
                try {
                    // A null menu controller makes this case a no-op, and any exception is
                    // swallowed.
                    MainMenuController mainMenuController = homeActivity.contentAdapter;
                    if (mainMenuController != null) {
                        mainMenuController.refresh();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 14:
                // Checks for updates only when a network is available; offline, the job does
                // nothing and is not retried here.
                if (homeActivity.isNetworkConnected(homeActivity)) {
                    homeActivity.checkForUpdate();
                    return;
                }
                return;
            case 15:
                try {
                    // Each call raises tickCount, and the check below matches only the 19th call
                    // because the counter is not reset here. On that tick, if the progress view is
                    // still visible and a dialog exists but is not showing, the loading layout is
                    // revealed.
                    int ticks = homeActivity.tickCount + 1;
                    homeActivity.tickCount = ticks;
                    if (!homeActivity.destroyed && ticks == 19 && homeActivity.progressView.getVisibility() == View.VISIBLE && homeActivity.activeDialog != null && !homeActivity.activeDialog.isShowing()) {
                        homeActivity.loadingLayout.setVisibility(View.VISIBLE);
                    }
                    // pollRunnable is reposted every 2000 ms while polling is on; clearing
                    // polling, as the default case does when it falls back to the menu, or
                    // destroying the activity ends the repost.
                    if (!homeActivity.destroyed && homeActivity.polling) {
                        new Handler().postDelayed(homeActivity.pollRunnable, 2000L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 16:
                try {
                    // Ends the app's own process; System.exit runs only if killProcess returns,
                    // and any exception is swallowed.
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 17:
                // When offline, delayedTask is reposted every 1200 ms and attempts are counted.
                // When online, the update check and the timers start, and this branch does not
                // repost delayedTask, so the retry loop stops.
                boolean connected = homeActivity.isNetworkConnected(homeActivity.getApplication());
                if (!connected) {
                    if (!homeActivity.destroyed) {
                        new Handler().postDelayed(homeActivity.delayedTask, 1200L);
                    }
                    // The counter only ever rises in this case, so each equality check below fires
                    // once.
                    int retries = homeActivity.retryCounter + 1;
                    homeActivity.retryCounter = retries;
                    // The 8th offline attempt hides the button layout and opens a full-screen
                    // network dialog. If delayedTask runs this case at the 1200 ms pace, that is 7
                    // × 1200 = 8400 ms after the first attempt.
                    if (retries == 8) {
                        try {
                            View errorView = homeActivity.buttonLayout;
                            if (errorView != null) {
                                errorView.setVisibility(View.GONE);
                            }
                            final Dialog dialog = new Dialog(homeActivity);
                            // The TV layout is used when AppConfig.isPlaying is set, otherwise the
                            // standard layout.
                            final View dialogView = AppConfig.isPlaying ? homeActivity.getLayoutInflater().inflate(R.layout.home_network_dialog_tv, null) : homeActivity.getLayoutInflater().inflate(R.layout.home_network_dialog, null);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(dialogView);
                            // Each window tweak has its own try, so a styling failure still lets
                            // the dialog show.
                            try {
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Multiplying by 1 keeps the full display size, so the dialog
                                // covers the whole screen, for example 1920 × 1080 on a 1080p
                                // display.
                                int width = homeActivity.getResources().getDisplayMetrics().widthPixels * 1;
                                int height = homeActivity.getResources().getDisplayMetrics().heightPixels * 1;
                                dialog.getWindow().setLayout(width, height);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.setCancelable(true);
                            // Task 18, which opens Wi-Fi settings, is posted 3000 ms later only if
                            // show succeeded, because both calls share this try.
                            try {
                                dialog.show();
                                new Handler().postDelayed(new HomeActivityTask(homeActivity, 18), 3000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Checked after the increment, so the button layout appears on the 2nd offline
                    // attempt; on the 8th it is hidden again above.
                    if (homeActivity.retryCounter == 2) {
                        View errorView = homeActivity.buttonLayout;
                        if (errorView != null) {
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Logs the attempt number under the HomeActivity tag.
                    UiHelpers.appendAndLog(new StringBuilder("run: "), homeActivity.retryCounter, "HomeActivity");
                }
                if (connected) {
                    try {
                        // A saved app passcode leads straight to checkForUpdate. Without one, task
                        // 14 does the check 200 ms later, and AsyncLoadTask runs on the thread
                        // pool so its loading does not block this thread.
                        String passcode = homeActivity.getSharedPreferences("apppasscodepref", 0).getString("apppasscodeis", "");
                        if (passcode != null && !passcode.isEmpty()) {
                            try {
                                if (homeActivity.isNetworkConnected(homeActivity)) {
                                    homeActivity.checkForUpdate();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                new Handler().postDelayed(new HomeActivityTask(homeActivity, 14), 200L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (homeActivity.isNetworkConnected(homeActivity)) {
                                    new AsyncLoadTask(homeActivity, true, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // These timers start whichever passcode branch ran: refresh after 4000 ms, and
                    // polling set to true so the poll job keeps reposting, with its first run at
                    // 1000 ms.
                    new Handler().postDelayed(homeActivity.refreshRunnable, 4000L);
                    homeActivity.polling = true;
                    new Handler().postDelayed(homeActivity.pollRunnable, 1000L);
                    // The two premium-button steps receive this task with codes 0 and 1 and run
                    // 1000 ms apart.
                    new Handler().postDelayed(new HomeActivityShowPremiumButton(this, 0), 2000L);
                    new Handler().postDelayed(new HomeActivityShowPremiumButton(this, 1), 3000L);
                    return;
                }
                return;
            case 18:
                // Reached 3000 ms after the offline dialog opens: hides the intro video and opens
                // the system Wi-Fi settings screen with request code 0.
                try {
                    boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                    homeActivity.hideIntroVideo();
                    homeActivity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                try {
                    // Time, date and weekday come from one Calendar reading, so the three labels
                    // agree; cancelListener is then reposted every 20000 ms until the activity is
                    // destroyed.
                    Calendar now = Calendar.getInstance();
                    homeActivity.messageText.setText(homeActivity.timeFormat.format(now.getTime()));
                    homeActivity.dateText2.setText(homeActivity.dateFormat.format(now.getTime()));
                    homeActivity.radioDayText.setText(homeActivity.dayFormat.format(now.getTime()));
                    if (!homeActivity.destroyed) {
                        new Handler().postDelayed(homeActivity.cancelListener, 20000L);
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 20:
                try {
                    // Periodic refresh, reposted every 480000 ms (8 minutes). Base details are
                    // requested on every run once config is loaded.
                    homeActivity.pendingCount++;
                    if (homeActivity.configLoaded) {
                        HomeActivity.requestBaseDetails(homeActivity);
                    }
                    try {
                        // Portal details are requested only while the BerlangInfo flag is still
                        // empty and pendingCount is a multiple of 4 (4, 8, 12 …), which at the
                        // 8-minute pace is every 32 minutes.
                        if (homeActivity.getSharedPreferences("BerlangInfo", 0).getString("IsBerlangDone", "").equals("") && homeActivity.pendingCount % 4 == 0) {
                            HomeActivity.requestPortalDetails(homeActivity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!homeActivity.destroyed) {
                        new Handler().postDelayed(homeActivity.refreshRunnable, 480000L);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 21: {
                boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                homeActivity.refreshContent();
                return;
            }
            case 22:
                try {
                    // Swaps the placeholder for the focus target and gives it focus, only once
                    // config is loaded and both views exist; otherwise nothing happens and nothing
                    // is retried here.
                    if (!homeActivity.destroyed && homeActivity.configLoaded) {
                        View placeholder = homeActivity.placeholderView;
                        if (placeholder != null && homeActivity.focusTarget != null) {
                            placeholder.setVisibility(View.GONE);
                            homeActivity.focusTarget.setVisibility(View.VISIBLE);
                            homeActivity.focusTarget.requestFocus();
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23: {
                boolean premiumUnlocked = HomeActivity.isPremiumUnlocked;
                homeActivity.refreshContent();
                return;
            }
            // Activation check for any code without its own case. The scan needs loaded config, a
            // network and a pending autoConnect, and clearing autoConnectPending first makes it
            // run once per arming by case 5. The repost at the end happens even before config
            // loads, so the check repeats every 1000 ms until keepChecking is cleared or the
            // activity is destroyed.
            default:
                try {
                    if (homeActivity.configLoaded) {
                        if (Boolean.valueOf(homeActivity.isNetworkConnected(homeActivity.getApplication())).booleanValue() && homeActivity.autoConnectPending) {
                            homeActivity.autoConnectPending = false;
                            homeActivity.playlistActivated = false;
                            homeActivity.hasPlaylists = false;
                            // Activate the first active entry of each source.
                            Vector stalkers = ServerDatabase.getInstance(homeActivity).getValidServers();
                            // All five sources are scanned in this order, so one pass can open
                            // several of them, and the last source with an active entry decides
                            // AppConfig.cacheDir. Any entry with a non-empty name seen before a
                            // break sets hasPlaylists. In this first source an entry counts as
                            // active when refreshed is set.
                            for (int index = 0; index < stalkers.size(); index++) {
                                PortalCredentials stalkerCredentials4 = (PortalCredentials) stalkers.get(index);
                                if (stalkerCredentials4.name != null && !stalkerCredentials4.name.isEmpty()) {
                                    homeActivity.hasPlaylists = true;
                                }
                                if (stalkerCredentials4.refreshed) {
                                    homeActivity.playlistActivated = true;
                                    homeActivity.activeStalker = stalkerCredentials4;
                                    AppConfig.cacheDir = "stalker";
                                    homeActivity.connectToServer(stalkerCredentials4);
                                    break;
                                }
                            }
                            Vector channels = ChannelDatabase.getInstance(homeActivity).loadAllServers();
                            for (int index = 0; index < channels.size(); index++) {
                                ChannelState channelState = (ChannelState) channels.get(index);
                                if (channelState.name != null && !channelState.name.isEmpty()) {
                                    homeActivity.hasPlaylists = true;
                                }
                                if (channelState.active) {
                                    homeActivity.playlistActivated = true;
                                    AppConfig.cacheDir = "M3U";
                                    homeActivity.openM3uPlaylist(channelState);
                                    break;
                                }
                            }
                            // The saved-playlist source is matched by name: only when a non-empty
                            // active name is stored, and only the entry whose name equals it is
                            // activated.
                            String activeName = homeActivity.getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).getString("Server_Activated_Playlist_Pref_Name", "");
                            if (activeName != null && !activeName.isEmpty()) {
                                Iterator<Playlist> it = PlaylistRepository.getInstance(homeActivity).loadServerList().iterator();
                                while (it.hasNext()) {
                                    Playlist next = it.next();
                                    if (next.name != null && !next.name.isEmpty()) {
                                        homeActivity.hasPlaylists = true;
                                    }
                                    if (next.name.equals(activeName)) {
                                        homeActivity.playlistActivated = true;
                                        AppConfig.cacheDir = "PLAYLIST";
                                        homeActivity.activatePlaylist(next);
                                        break;
                                    }
                                }
                            }
                            Vector uploads = ServerDatabase2.getInstance(homeActivity).loadServerList();
                            for (int index = 0; index < uploads.size(); index++) {
                                ServerList serverList = (ServerList) uploads.get(index);
                                if (serverList.name != null && !serverList.name.isEmpty()) {
                                    homeActivity.hasPlaylists = true;
                                }
                                if (serverList.isActive) {
                                    homeActivity.playlistActivated = true;
                                    AppConfig.cacheDir = "PLAYLIST_UPLOAD";
                                    homeActivity.activatePortal(serverList);
                                    break;
                                }
                            }
                            Vector portals = PortalRepository.getInstance(homeActivity).loadServerList();
                            for (int index = 0; index < portals.size(); index++) {
                                ServerList portalConfig = (ServerList) portals.get(index);
                                if (portalConfig.name != null && !portalConfig.name.isEmpty()) {
                                    homeActivity.hasPlaylists = true;
                                }
                                if (portalConfig.isActive) {
                                    homeActivity.playlistActivated = true;
                                    AppConfig.cacheDir = "M3U";
                                    try {
                                        // Clearing keepChecking stops the 1000 ms activation
                                        // repost at the end of this case. A direct code stored
                                        // under the portal's name loads its category streams
                                        // directly; an empty one falls back to activatePortal.
                                        homeActivity.keepChecking = false;
                                        String directCode = homeActivity.getSharedPreferences("FII_Direct_Codes_1", 0).getString(portalConfig.name, "");
                                        if (!directCode.isEmpty()) {
                                            homeActivity.loadCategoryStreams(portalConfig, directCode);
                                        } else {
                                            homeActivity.activatePortal(portalConfig);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                            // If nothing was activated and named playlists exist, polling stops,
                            // the loading UI is cleared and the menu is refreshed; if none exist,
                            // the info dialog is shown. If something was activated, the intro
                            // video plays.
                            if (!homeActivity.playlistActivated) {
                                if (!homeActivity.destroyed) {
                                    if (homeActivity.hasPlaylists) {
                                        homeActivity.polling = false;
                                        homeActivity.loadingLayout.setVisibility(View.GONE);
                                        homeActivity.progressView.setVisibility(View.GONE);
                                        homeActivity.hideIntroVideo();
                                        homeActivity.contentAdapter.refresh();
                                    } else {
                                        HomeActivity.showPlaylistInfoDialog(homeActivity);
                                    }
                                }
                            } else {
                                HomeActivity.playIntroVideo(homeActivity);
                            }
                        }
                        // handleLoginResult runs only while loading has neither started nor
                        // finished; case 5 sets playlistLoaded, which ends these calls.
                        if (!homeActivity.loadingPlaylist && !homeActivity.playlistLoaded) {
                            HomeActivity.handleLoginResult(homeActivity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This repost sits outside the try, so it still happens after an exception above.
                if (!homeActivity.destroyed && homeActivity.keepChecking) {
                    new Handler().postDelayed(homeActivity.activationRunnable, 1000L);
                    return;
                }
                return;
        }
    }
}
