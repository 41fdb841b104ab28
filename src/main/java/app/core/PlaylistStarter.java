/*
 * A Runnable whose mode picks one of three actions on a shared ClickHandlerHost: set its
 * needsActivate flag, start a playlist load, or make four of its layouts focusable again. The load
 * reads static AppConfig fields: when both are absent it passes a value saved per username in
 * private preferences to an AsyncWorker, otherwise it fills the host's requestParams and starts a
 * PlaylistTask. Either way AppConfig.lastToken becomes the username plus _playlist.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

public final class PlaylistStarter implements Runnable {
    public final int mode;
    public final ClickHandlerHost owner;

    public PlaylistStarter(ClickHandlerHost owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.needsActivate = true;
                return;

            case 1:
                try {
                    // Takes the saved-value path when both fields are null or both hold the
                    // literal text "null".
                    if ((AppConfig.password == null && AppConfig.deviceId == null)
                            || ("null".equals(AppConfig.password) && "null".equals(AppConfig.deviceId))) {

                        SharedPreferences prefs = owner.requireActivity().getSharedPreferences(
                                "Server_Activated_Playlist_Pref", Context.MODE_PRIVATE);

                        // A username with nothing saved yields an empty string, which is still
                        // passed to the worker.
                        String savedValue = prefs.getString(AppConfig.username, "");
                        new AsyncWorker(owner).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[]{savedValue});

                        AppConfig.lastToken = AppConfig.username + "_playlist";
                        Log.d("M3uPlaylistFragment", "run in NS: " + AppConfig.username + " " + savedValue);

                    } else {

                        Log.d("M3uPlaylistFragment", "run: come here..");
                        // A fresh map each run, so keys from an earlier run are never carried
                        // over.
                        owner.requestParams = new HashMap<>();
                        owner.requestParams.clear();

                        owner.requestParams.put("username", AppConfig.password);
                        owner.requestParams.put("password", AppConfig.deviceId);

                        new PlaylistTask(owner, 0).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[]{AppConfig.username});

                        AppConfig.lastToken = AppConfig.username + "_playlist";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            default:
                owner.addStalkerLayout.setFocusable(true);
                owner.syncToServerLayout.setFocusable(true);
                owner.syncFromServerLayout.setFocusable(true);
                owner.serverGrid.setFocusable(true);
        }
    }
}
