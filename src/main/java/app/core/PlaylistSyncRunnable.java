/*
 * Runs one of three actions posted for the M3U server list fragment, chosen by mode. Mode 0 marks
 * the selection as set up. Mode 1 makes ApiConfig.activePlaylist the active server, in both the
 * database and the cache, and then starts loading it. Any other mode makes five of the fragment's
 * controls focusable again.
 */
package app.core;

import android.os.AsyncTask;

import java.util.HashMap;

public final class PlaylistSyncRunnable implements Runnable {
    public final int mode;
    public final M3uServersFragment owner;

    public PlaylistSyncRunnable(M3uServersFragment m3uServersFragment, int i) {
        this.mode = i;
        this.owner = m3uServersFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = mode;
        M3uServersFragment m3uServersFragment = owner;
        switch (i) {
            case 0:
                m3uServersFragment.selectionInitialized = true;
                return;
            case 1:
                try {
                    // The chosen server is written twice, to ChannelDatabase and to ChannelState's
                    // cache, with booleans stored as 1 or 0 so both copies agree.
                    ChannelState channelState = ApiConfig.activePlaylist;
                    channelState.active = true;
                    ChannelDatabase.getInstance(m3uServersFragment.getActivity()).updateServer(channelState.pkId, channelState.url, channelState.name, channelState.mac, channelState.username, channelState.password, channelState.useCredential ? 1 : 0, channelState.active ? 1 : 0);
                    ChannelState.updateCached(channelState.pkId, channelState.url, channelState.name, channelState.mac, channelState.username, channelState.password, channelState.useCredential, channelState.active);
                    ChannelState channelState2 = m3uServersFragment.activeServer;
                    // The previously selected server is deselected when another one is chosen
                    if (channelState2 != null && channelState2.pkId != channelState.pkId) {
                        // The old server is written the same two ways as the new one above, so
                        // both the database and the cache show it as inactive.
                        channelState2.active = false;
                        ChannelDatabase database = ChannelDatabase.getInstance(m3uServersFragment.getActivity());
                        ChannelState channelState3 = m3uServersFragment.activeServer;
                        database.updateServer(channelState3.pkId, channelState3.url, channelState3.name, channelState3.mac, channelState3.username, channelState3.password, channelState3.useCredential ? 1 : 0, channelState3.active ? 1 : 0);
                        ChannelState channelState4 = m3uServersFragment.activeServer;
                        ChannelState.updateCached(channelState4.pkId, channelState4.url, channelState4.name, channelState4.mac, channelState4.username, channelState4.password, channelState4.useCredential, channelState4.active);
                    }
                    // Credentials are copied from AppConfig into a fresh map before the load task
                    // starts.
                    m3uServersFragment.requestParams = new HashMap();
                    m3uServersFragment.requestParams.clear();
                    m3uServersFragment.requestParams.put("username", AppConfig.password);
                    m3uServersFragment.requestParams.put("password", AppConfig.deviceId);
                    // AppAsyncTask mode 2 runs on the thread pool with AppConfig.username as its
                    // argument; lastToken is updated right after the task is queued, not when it
                    // finishes.
                    new AppAsyncTask(2, m3uServersFragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppConfig.username);
                    AppConfig.lastToken = AppConfig.username;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                m3uServersFragment.addStalkerLayout.setFocusable(true);
                m3uServersFragment.shortcodeLayout.setFocusable(true);
                m3uServersFragment.syncToServerLayout.setFocusable(true);
                m3uServersFragment.syncFromServerLayout.setFocusable(true);
                m3uServersFragment.serverGrid.setFocusable(true);
                return;
        }
    }
}
