/*
 * Runnable whose variant picks one of three jobs on a playlist fragment. The default job activates
 * ApiConfig.activeServer, deactivates the previously active server, rebuilds the live-category
 * parameters and starts either a playlist sync or the QR-code action, then queues
 * DelayedPlaylistAction follow-ups. Variant 1 shows an "already exists" toast, and variant 0 makes
 * four controls focusable again.
 */
package app.core;

import android.os.Handler;
import android.widget.Toast;

import com.syralix.appforcepro.R;

import java.util.HashMap;

public final class PlaylistUploadTask implements Runnable {
    public final int variant;
    public final ActivityIntentHandler playlistFragment;

    public PlaylistUploadTask(ActivityIntentHandler playlistFragment, int variant) {
        this.variant = variant;
        this.playlistFragment = playlistFragment;
    }

    @Override
    public void run() {
        switch (variant) {
             // Written first, but reached only for variants other than 0 and 1.
             default:

                try {
                    ServerList serverList = ApiConfig.activeServer;
                    serverList.isActive = true;

                    // Each server change is written to the database first and then mirrored in
                    // memory with the same values, which keeps the two in step. The database
                    // receives enabled and active as 1 or 0.
                    ServerDatabase2.getInstance(playlistFragment.requireContext()).updateServer(serverList.id, serverList.name, serverList.url, serverList.serverType, serverList.username, serverList.password, serverList.isDefault ? 1 : 0, serverList.isActive ? 1 : 0);
                    ServerList.updateCached(serverList.id, serverList.name, serverList.url, serverList.serverType, serverList.username, serverList.password, serverList.isDefault, serverList.isActive);
                    ServerList serverList2 = playlistFragment.activeServer;
                    // The previous server is deactivated only when its id differs, so reselecting
                    // the active server leaves it active.
                    if (serverList2 != null && serverList2.id != serverList.id) {
                        serverList2.isActive = false;
                        ServerDatabase2.getInstance(playlistFragment.requireContext()).updateServer(playlistFragment.activeServer.id, playlistFragment.activeServer.name, playlistFragment.activeServer.url, playlistFragment.activeServer.serverType, playlistFragment.activeServer.username, playlistFragment.activeServer.password, playlistFragment.activeServer.isDefault ? 1 : 0, playlistFragment.activeServer.isActive ? 1 : 0);
                        ServerList.updateCached(playlistFragment.activeServer.id, playlistFragment.activeServer.name, playlistFragment.activeServer.url, playlistFragment.activeServer.serverType, playlistFragment.activeServer.username, playlistFragment.activeServer.password, playlistFragment.activeServer.isDefault, playlistFragment.activeServer.isActive);
                    }
                    playlistFragment.categoryParams = new HashMap<>();
                    playlistFragment.categoryParams.clear();
                    // The "username" entry is given AppConfig.password and the "password" entry is
                    // given AppConfig.deviceId.
                    playlistFragment.categoryParams.put("username", AppConfig.password);
                    playlistFragment.categoryParams.put("password", AppConfig.deviceId);

                    // Compares deviceId with a fixed marker string to choose between sync and the
                    // QR-code action. new Handler() binds to this thread's Looper, so run() must
                    // execute on a Looper thread; otherwise the constructor throws and the catch
                    // prints the exception. The posted actions can run only after run() returns,
                    // so action 0 sees the results of clearHistory and hideConnectingIndicator even
                    // though it is posted before them.
                    if (AppConfig.deviceId.equals("zzzIsNotStalzzzPlaylistZzz")) {
                        new Handler().postDelayed(new DelayedActionRunnable(this, 0), 200L);

                        ActivityIntentHandler.clearHistory(playlistFragment);
                        playlistFragment.hideConnectingIndicator();
                        new Handler().postDelayed(new DelayedActionRunnable(this, 1), 1500L);
                    } else {
                        ActivityIntentHandler.doQrCodeFunction(playlistFragment);
                        new Handler().postDelayed(new DelayedActionRunnable(this, 2), 500L);
                    }
                    // Set only when every step above succeeded; an exception skips it.
                    AppConfig.lastToken = AppConfig.username+"_playlist_upload";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
                case 1:
                    Toast.makeText(playlistFragment.requireContext(), playlistFragment.getResources().getString(R.string.playlist_already_exist), Toast.LENGTH_SHORT).show();

                    break;
            case 0:
                // Makes the four controls focusable again.
                playlistFragment.addPlaylistLayout.setFocusable(true);
                playlistFragment.syncToServerLayout.setFocusable(true);
                playlistFragment.syncFromServerLayout.setFocusable(true);
                playlistFragment.serverGrid.setFocusable(true);
                break;
        }
    }
}
