/*
 * The session with the active Stalker portal, shared by every portal call as (mac, host, token),
 * and the active entry of each kind of login (portal, Xtream server, uploaded playlist, M3U
 * server): activating one clears the others.
 * An instance is the portal login started from HomeActivity once the portal's API address is
 * known (from the ajax loader settings or the login web view); HomeActivity then shows the
 * outcome. The portal page's Connect finds the address and logs in the same way.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.syralix.appforcepro.HomeActivity;

public final class ApiConfig implements Runnable {
    /** The active portal's MAC, upper case, with ':' sent as "%3A". */
    public static String macAddress;
    /** The portal session token; null until a handshake, and again after a refused call. */
    public static String token;
    /** The active Stalker portal (with its login switch, login and password). */
    public static PortalCredentials portal;
    /** The active Xtream server. */
    public static ChannelState activePlaylist;
    /** The active uploaded playlist. */
    public static ServerList activeServer;
    /** The active M3U server. */
    public static ServerList activeChannels;
    public static String activeUrl;
    public static Object cachedData;

    public final Context context;
    public final HomeActivity activity;

    public ApiConfig(Context context, HomeActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /** The portal's host and port, as sent in Host and Referer. */
    public static String getHost() {
        Uri uri = Uri.parse(ApiClient.portalUrl);
        String host = uri.getHost();
        if (host == null) {
            return "";
        }
        return uri.getPort() > 0 ? host + ":" + uri.getPort() : host;
    }

    /**
     * Opens the session with the active portal at its API address: handshake, profile and, when
     * the portal asks for it and the entry has a login, do_auth. Gives the last profile's status.
     */
    public static int login(Context context, String endpoint) {
        ApiClient.portalUrl = endpoint;
        Uri page = Uri.parse(portal.url);
        ApiClient.scheme = page.getScheme() != null ? page.getScheme() : "http";
        String path = page.getPath();
        ApiClient.portalPath = path == null || path.length() <= 1 ? "c/" : path.substring(1);
        token = ApiClient.handshake(macAddress, getHost());
        int status = ApiClient.getProfile(macAddress, getHost(), token, context);
        if (status == 2 && portal.loaded && ApiClient.login(macAddress, getHost(), token, portal.password, portal.epg)) {
            status = ApiClient.getProfile(macAddress, getHost(), token, context);
        }
        return status;
    }

    /**
     * The portal's API address: the ajax loader's, set just before a login, wins (and is used
     * up); otherwise the one the web view found.
     */
    public static String endpoint() {
        String endpoint = AjaxLoaderConfig.baseUrl != null && !AjaxLoaderConfig.baseUrl.isEmpty()
                ? AjaxLoaderConfig.baseUrl : ApiClient.portalSession;
        AjaxLoaderConfig.baseUrl = null;
        return endpoint;
    }

    @Override
    public final void run() {
        login(this.context, endpoint());
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HomeActivity.handleLoginResult(ApiConfig.this.activity);
            }
        });
    }
}
