package app.core;

import android.os.AsyncTask;

import java.util.HashMap;

/**
 * ButtonConfig's delayed step after a server switch. Mode 0 marks the fragment ready, and mode 1
 * saves the chosen server as the active one, clears the flag on the server it replaces and starts
 * the sync for AppConfig.username.
 */
public final class ServerRefreshTask implements Runnable {
    public final int mode;
    public final ButtonConfig owner;

    public ServerRefreshTask(ButtonConfig buttonConfig, int mode) {
        this.mode = mode;
        this.owner = buttonConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ButtonConfig fragment = owner;
        if (mode == 0) {
            fragment.selectionInitialized = true;
            return;
        }
        try {
            ServerList server = ApiConfig.activeChannels;
            server.isActive = true;
            PortalRepository.getInstance(fragment.getActivity()).updateServer(server.id, server.url, server.name, server.serverType, server.username, server.password, server.isDefault ? 1 : 0, 1);
            ServerList.updateCached(server.id, server.url, server.name, server.serverType, server.username, server.password, server.isDefault, true);
            ServerList previous = fragment.activeServer;
            // The server switched away from is stored as no longer active.
            if (previous != null && previous.id != server.id) {
                previous.isActive = false;
                PortalRepository.getInstance(fragment.getActivity()).updateServer(previous.id, previous.url, previous.name, previous.serverType, previous.username, previous.password, previous.isDefault ? 1 : 0, 0);
                ServerList.updateCached(previous.id, previous.url, previous.name, previous.serverType, previous.username, previous.password, previous.isDefault, false);
            }
            fragment.requestParams = new HashMap();
            fragment.requestParams.clear();
            fragment.requestParams.put("username", AppConfig.password);
            fragment.requestParams.put("password", AppConfig.deviceId);
            new AppAsyncTask(1, fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppConfig.username);
            AppConfig.lastToken = AppConfig.username;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
