/*
 * Resolves a playback URL for one episode on a background thread and hands it to a screen on the
 * UI thread. run picks the host by key. Key 0 casts host to ActorDetailActivity and posts
 * DispatchRunnable(14, this); any other key casts it to MovieDetailFragment and posts
 * UiTaskRunner(1, this). Both branches run the same session-and-resolve loop against the static
 * ApiConfig.token, which is shared with other callers and reused when already set.
 */
package app.core;

import android.content.Context;

import com.syralix.appforcepro.ActorDetailActivity;

public final class MediaLoadTask implements Runnable {
    public final EpisodeInfo2 available;
    public final Object host;
    public final int key;
    /**
     * Reset to an empty string at the start of each run. It stays empty if the session step fails
     * before the first resolve.
     */
    public String result;
    public boolean cancelled;
    public final Context context;

    public MediaLoadTask(Object host, Context context, EpisodeInfo2 movie2A, int key) {
        this.key = key;
        this.host = host;
        this.context = context;
        this.available = movie2A;
    }

    @Override
    public final void run() {
        switch (this.key) {
            case 0:
                this.result = "";
                int i = 0;
                // Refresh the session and retry once when the server answers 403.
                do {
                    // A handshake runs when no token exists yet or on the retry pass, so a 403
                    // always forces a fresh token.
                    if (i != 0 || ApiConfig.token == null) {
                        ApiConfig.token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                        int iCheckStatus = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.context);
                        // Status 2 with a loaded portal triggers a login and a second profile
                        // check, which must return 0. A failed login or any other non-zero status
                        // breaks out of the loop and still reaches the post below, with result
                        // unchanged.
                        if (iCheckStatus == 2 && ApiConfig.portal.loaded) {
                            if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ApiConfig.portal.password, ApiConfig.portal.epg) || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.context) != 0) {
                                break;
                            }
                        } else if (iCheckStatus != 0) {
                            break;
                        }
                    }
                    String str = LogUtil.concat(new StringBuilder("/media/"), this.available.itemId, ".mpg");
                    String str2 = this.available.name;
                    // A tag without an http, https, rtmp or rtsp prefix replaces the itemId-based
                    // /media path. A tag with one of those prefixes keeps that path.
                    if (!this.available.tag.startsWith("http://") && !this.available.tag.startsWith("https://") && !this.available.tag.startsWith("rtmp://") && !this.available.tag.startsWith("rtsp://")) {
                        str = this.available.tag;
                    }
                    this.result = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, str, str2);
                    // On the first pass (i = 0), a 403 sets i to 1 and loops. On the second pass i
                    // + 1 is 2, so i returns to 0 and the loop ends: at most two attempts.
                    i = (ApiClient.lastStatus != 403 || (i + 1) >= 2) ? 0 : 1;
                } while (i != 0 && !this.cancelled);
                if (!this.cancelled) {
                    ((ActorDetailActivity) this.host).runOnUiThread(new DispatchRunnable(14, this));
                    return;
                }
                return;
            default:
                this.result = "";
                int i2 = 0;
                // Same steps as case 0; only the host cast and the posted runnable differ.
                do {
                    if (i2 != 0 || ApiConfig.token == null) {
                        ApiConfig.token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                        int iCheckStatus2 = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.context);
                        if (iCheckStatus2 == 2 && ApiConfig.portal.loaded) {
                            if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ApiConfig.portal.password, ApiConfig.portal.epg) || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.context) != 0) {
                                break;
                            }
                        } else if (iCheckStatus2 != 0) {
                            break;
                        }
                    }
                    String str3 = LogUtil.concat(new StringBuilder("/media/"), this.available.itemId, ".mpg");
                    String str4 = this.available.name;
                    if (!this.available.tag.startsWith("http://") && !this.available.tag.startsWith("https://") && !this.available.tag.startsWith("rtmp://") && !this.available.tag.startsWith("rtsp://")) {
                        str3 = this.available.tag;
                    }
                    this.result = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, str3, str4);
                    i2 = (ApiClient.lastStatus != 403 || (i2 + 1) >= 2) ? 0 : 1;
                } while (i2 != 0 && !this.cancelled);
                if (!this.cancelled) {
                    ((MovieDetailFragment) this.host).getActivity().runOnUiThread(new UiTaskRunner(1, this));
                    return;
                }
                return;
        }
    }
}
