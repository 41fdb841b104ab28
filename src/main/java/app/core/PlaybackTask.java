package app.core;

import android.app.Activity;
import android.content.Context;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;

/**
 * Resolves a portal command into a playable URL on a background thread and hands it to the
 * screen that started it on that screen's UI thread. source is the item being played and extra
 * the playback mode text the screen passes on ("natural", next or previous). mode picks the
 * screen: 1 ExoNewMoviesPlayerActivity, 4 XPremiumMoviesActivity, 6 VlcNewMoviesPlayerActivity,
 * 9 Vivaiop64New, any other ExoVivaMoviesPlayerActivity.
 */
public final class PlaybackTask implements Runnable {
    public final Object target;
    public final Context context;
    public final String cmd;
    public final Object source;
    public final Object extra;
    public final int mode;
    public String result;
    public boolean stopped;

    public PlaybackTask(Object target, Context context, String cmd, Object source, Object extra, int mode) {
        this.target = target;
        this.context = context;
        this.cmd = cmd;
        this.source = source;
        this.extra = extra;
        this.mode = mode;
    }

    /**
     * stopped is checked only between attempts and before posting. A request already under way
     * still completes.
     */
    public final void cancel() {
        stopped = true;
    }

    // Re-authenticates when needed and retries once on HTTP 403
    @Override
    public final void run() {
        // Reset so that a failed login leaves an empty URL; the screens then fall back to cmd.
        this.result = "";
        boolean retry = false;
        int attempts = 0;
        do {
            if (retry || ApiConfig.token == null) {
                String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                ApiConfig.token = token;
                int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, this.context);
                if (status == 2 && ApiConfig.portal.loaded) {
                    PortalCredentials playlistItem = ApiConfig.portal;
                    if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, playlistItem.password, playlistItem.epg) || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, this.context) != 0) {
                        break;
                    }
                } else if (status != 0) {
                    break;
                }
            }
            this.result = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.cmd, "0");
            retry = ApiClient.lastStatus == 403 && ++attempts < 2;
        } while (retry && !this.stopped);
        if (this.stopped) {
            return;
        }
        switch (this.mode) {
            case 1:
                ((Activity) this.target).runOnUiThread(new DispatchRunnable(25, this));
                return;
            case 4:
                ((Activity) this.target).runOnUiThread(() -> {
                    // Plays only when the portal answered; an empty result falls back to cmd.
                    if (ApiClient.status == 0) {
                        Channel2 item = (Channel2) this.source;
                        ((XPremiumMoviesActivity) this.target).openPlayer(result == null || result.isEmpty() ? item.cmd : result, item.tag, item.logo, item.name, (String) this.extra);
                    }
                });
                return;
            case 6:
                ((Activity) this.target).runOnUiThread(new TaskDispatcher(20, this));
                return;
            case 9:
                // Vivaiop64New's quality dialog (QualityClickListener 9).
                ((Activity) this.target).runOnUiThread(new TaskDispatcher(15, this));
                return;
            default:
                ((Activity) this.target).runOnUiThread(new DispatchRunnable(4, this));
        }
    }
}
