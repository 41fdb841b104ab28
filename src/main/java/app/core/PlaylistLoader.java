package app.core;

import com.syralix.appforcepro.HomeActivity;

/**
 * Reloads the saved playlists, portals and servers into their shared lists off the main thread.
 */
public final class PlaylistLoader extends Thread {
    public final HomeActivity activity;
    public final int kind;

    public PlaylistLoader(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            ServerDatabase.getInstance(activity).loadAllServers();
            ChannelDatabase.getInstance(activity).loadAllServers();
            PlaylistRepository.getInstance(activity).loadServerList();
            ServerDatabase2.getInstance(activity).loadServerList();
            PortalRepository.getInstance(activity).loadServerList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
