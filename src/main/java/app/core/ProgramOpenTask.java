/*
 * Fetches the tv_archive listing for one channel, then posts itself to the launching activity's UI
 * thread through runOnUiThread. Both modes follow the same flow. First, a shared ApiConfig
 * token must exist: it logs in and checks the session, and if the check returns 2 with loaded
 * credentials, it verifies them and checks again. Then it fetches, and refetches once after a 403.
 * Mode 0 expects an EPGOfWeekMobileActivity and posts a DispatchRunnable; any other mode expects a
 * TvGuideActivity and posts a TaskDispatcher.
 */
package app.core;

import android.app.Activity;

import com.syralix.appforcepro.EPGOfWeekMobileActivity;
import com.syralix.appforcepro.TvGuideActivity;

public final class ProgramOpenTask implements Runnable {
    public final int mode;
    public final Activity activity;
    public final String channelId;
    public final String dateText;
    public final String channelName;
    /**
     * Set to empty before any request, so a login that fails on the first pass leaves it empty
     * rather than null.
     */
    public String result;
    public final String programId;

    public ProgramOpenTask(Activity activity, String channelId, String dateText, String channelName, String programId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.channelId = channelId;
        this.dateText = dateText;
        this.channelName = channelName;
        this.programId = programId;
    }

    @Override
    public final void run() {
        switch( mode ) {
            case 0: {
                result = "";
                boolean retry = false;
                int retryCount = 0;
                do {
                    // A login runs only when no shared session exists yet or the previous fetch
                    // got a 403; otherwise the stored session is reused.
                    if (retry || ApiConfig.token == null) {
                        String session = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                        // Stored globally before it is checked, so later tasks see it even if the
                        // check below fails.
                        ApiConfig.token = session;
                        EPGOfWeekMobileActivity screen = (EPGOfWeekMobileActivity) activity;
                        int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), session, screen);
                        // Status 2 with loaded credentials gets one chance to verify the password
                        // and EPG values and recheck; a failed verify, a nonzero recheck, or any
                        // other nonzero status stops before fetching.
                        if (status == 2 && ApiConfig.portal.loaded) {
                            PortalCredentials credentials = ApiConfig.portal;
                            if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), session, credentials.password, credentials.epg)
                                    || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), session, screen) != 0) {
                                // Leaving the loop skips the fetch but still posts to the UI
                                // thread; result is empty on a first pass, or the 403 response on
                                // a retry.
                                break;
                            }
                        } else if (status != 0) {
                            break;
                        }
                    }
                    result = ApiClient.createLink(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, "tv_archive", channelId, "");
                    // A 403 response triggers a fresh login, at most once more.
                    retry = ApiClient.lastStatus == 403 && ++retryCount < 2;
                } while (retry);
                ((EPGOfWeekMobileActivity) activity).runOnUiThread(new DispatchRunnable(20, this));
                return;
            }
            // Same flow as mode 0, but the activity must be a TvGuideActivity.
            default: {
                result = "";
                boolean retry = false;
                int retryCount = 0;
                do {
                    if (retry || ApiConfig.token == null) {
                        String session = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                        ApiConfig.token = session;
                        TvGuideActivity screen = (TvGuideActivity) activity;
                        int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), session, screen);
                        if (status == 2 && ApiConfig.portal.loaded) {
                            PortalCredentials credentials = ApiConfig.portal;
                            if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), session, credentials.password, credentials.epg)
                                    || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), session, screen) != 0) {
                                break;
                            }
                        } else if (status != 0) {
                            break;
                        }
                    }
                    result = ApiClient.createLink(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, "tv_archive", channelId, "");
                    // The first 403 makes retryCount 1, so a second pass runs; a 403 there makes
                    // it 2 and the loop ends, giving at most two fetches.
                    retry = ApiClient.lastStatus == 403 && ++retryCount < 2;
                } while (retry);
                ((TvGuideActivity) activity).runOnUiThread(new TaskDispatcher( 9 , this));
                return;
            }
        }
    }
}
