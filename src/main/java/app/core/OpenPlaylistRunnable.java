package app.core;

import android.widget.Toast;

import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * Runs on the UI thread once a picked playlist gave its server and login. Mode 3 stores them in the
 * first free row of the uploaded-playlist servers, named after the picked file, and activates it,
 * which logs in and uploads the playlist.
 */
public final class OpenPlaylistRunnable implements Runnable {
    public final ActivityIntentHandler owner;
    public final String server;
    public final String username;
    public final String password;
    public final int mode;

    public OpenPlaylistRunnable(ActivityIntentHandler owner, String server, String username, String password, int mode) {
        this.owner = owner;
        this.server = server;
        this.username = username;
        this.password = password;
        this.mode = mode;
    }

    /**
     * Fills the first row without a server with the given values and activates it. Returns false
     * when every row is taken.
     */
    public static boolean storeAndActivate(ActivityIntentHandler owner, String url, String username, String password) {
        ServerDatabase2.getInstance(owner.getActivity()).loadServersCached();
        ServerList slot = null;
        Vector servers = ServerList.servers;
        synchronized (servers) {
            for (ServerList serverList : (Vector<ServerList>) servers) {
                if (serverList.url == null || serverList.url.isEmpty()) {
                    slot = serverList;
                    break;
                }
            }
        }
        if (slot == null) {
            return false;
        }
        slot.url = url;
        slot.name = owner.playlistFileName;
        slot.serverType = "PLAYLIST_UPLOAD";
        slot.username = username;
        slot.password = password;
        slot.isDefault = true;
        owner.activateServer(slot, true);
        return true;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 3:
            default:
                try {
                    if (!storeAndActivate(owner, server, username, password)) {
                        Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
