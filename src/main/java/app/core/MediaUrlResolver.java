/*
 * Resolves a playable media URL on a worker thread and hands it to the detail activity on the UI
 * thread. It shares the static session in ApiConfig: when no token exists, or a retry is due, it
 * runs handshake, profile check and optional login before asking ApiClient.resolveUrl. Mode 0
 * derives the path and type from the episode item and the activity's selected VOD, then posts
 * UiTaskRunner task 2; any other mode uses the given mediaPath with type "0" and posts task 3.
 * cancel may be called from another thread to stop retries and suppress the UI callback.
 */
package app.core;

import android.content.Context;

import com.syralix.appforcepro.MoviesNewVivaDetailActivity;

public final class MediaUrlResolver implements Runnable {
    /**
     * Volatile so a cancel issued on another thread is seen by the loop running here.
     */
    public volatile boolean cancelled;
    public String resolvedUrl;
    public final int mode;
    public final MoviesNewVivaDetailActivity activity;
    public final Context context;
    public final String mediaPath;
    public final EpisodeInfo2 item;

    public MediaUrlResolver(MoviesNewVivaDetailActivity activity, MoviesNewVivaDetailActivity context, String mediaPath, EpisodeInfo2 item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.context = context;
        this.mediaPath = mediaPath;
        this.item = item;
    }

    /**
     * Only checked between attempts and before posting, so a request already in flight still
     * completes.
     */
    public final void cancel() { cancelled = true; }

    // Re-authenticates when needed and retries once on HTTP 403
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Reset before any network work, so an early authentication failure leaves it
                // empty when posted.
                this.resolvedUrl = "";
                boolean retry = false;
                int attempts = 0;
                do {
                    // A null shared token means no session yet; a retry forces a fresh handshake
                    // as well.
                    if (retry || ApiConfig.token == null) {
                        String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                        ApiConfig.token = token;
                        int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, this.context);
                        // Status 2 with loaded portal credentials triggers a login followed by a
                        // second profile check that must return 0; any other non-zero status stops
                        // resolving.
                        if (status == 2 && ApiConfig.portal.loaded) {
                            String host = ApiConfig.macAddress;
                            String sessionKey = ApiConfig.getHost();
                            PortalCredentials playlistItem = ApiConfig.portal;
                            if (!ApiClient.login(host, sessionKey, token, playlistItem.password, playlistItem.epg) || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, this.context) != 0) {
                                // break leaves the do-while entirely, keeping resolvedUrl as it
                                // is: empty on the first pass, or the 403 attempt's result on a
                                // retry; the UI task is still posted unless cancelled.
                                break;
                            }
                        } else if (status != 0) {
                            break;
                        }
                    }
                    EpisodeInfo2 movieInfo = this.item;
                    // Default path is built from "/media/", the item id and ".mpg"; the item's cmd
                    // replaces it only when cmd is not an absolute http, https, rtmp or rtsp
                    // address.
                    String path = LogUtil.concat(new StringBuilder("/media/"), movieInfo.itemId, ".mpg");
                    String type = movieInfo.selectedName;
                    if (!movieInfo.cmd.startsWith("http://") && !movieInfo.cmd.startsWith("https://") && !movieInfo.cmd.startsWith("rtmp://") && !movieInfo.cmd.startsWith("rtsp://")) {
                        path = movieInfo.cmd;
                    }
                    // For a positive id the selected VOD's id wins; its parent's cmd becomes the
                    // type only when the VOD cmd, parent, parent cmd and id are all non-null.
                    if (movieInfo.id > 0) {
                        VodItem vodItem = this.activity.selectedVod;
                        if (vodItem != null) {
                            VodItem fallback;
                            if (vodItem.cmd != null && (fallback = vodItem.parent) != null && fallback.cmd != null && vodItem.id != null) {
                                path = LogUtil.concat(new StringBuilder("/media/file_"), this.activity.selectedVod.id, ".mpg");
                                type = this.activity.selectedVod.parent.cmd;
                            } else {
                                path = LogUtil.concat(new StringBuilder("/media/file_"), this.activity.selectedVod.id, ".mpg");
                            }
                        }
                    }
                    this.resolvedUrl = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, path, type);
                    // Example: first 403 makes attempts 1 and retries; a second 403 makes attempts
                    // 2 and ends the loop.
                    retry = ApiClient.lastStatus == 403 && ++attempts < 2;
                } while (retry && !this.cancelled);
                // A cancelled resolver never touches the activity, even after a successful lookup.
                if (!this.cancelled) {
                    this.activity.runOnUiThread(new UiTaskRunner(2, this));
                }
                return;
            }
            default: {
                this.resolvedUrl = "";
                boolean retry = false;
                int attempts = 0;
                do {
                    if (retry || ApiConfig.token == null) {
                        String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                        ApiConfig.token = token;
                        int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, this.context);
                        if (status == 2 && ApiConfig.portal.loaded) {
                            String host = ApiConfig.macAddress;
                            String sessionKey = ApiConfig.getHost();
                            PortalCredentials playlistItem = ApiConfig.portal;
                            if (!ApiClient.login(host, sessionKey, token, playlistItem.password, playlistItem.epg) || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, this.context) != 0) {
                                break;
                            }
                        } else if (status != 0) {
                            break;
                        }
                    }
                    // Unlike mode 0, the path comes straight from mediaPath and the type is always
                    // "0".
                    this.resolvedUrl = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.mediaPath, "0");
                    retry = ApiClient.lastStatus == 403 && ++attempts < 2;
                } while (retry && !this.cancelled);
                if (!this.cancelled) {
                    this.activity.runOnUiThread(new UiTaskRunner(3, this));
                }
                return;
            }
        }
    }
}
