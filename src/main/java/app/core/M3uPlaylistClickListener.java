/*
 * Click handler shared by the playlist buttons, with its action chosen by mode. Modes 0 and 1 ask
 * the host SettingActivity to sync from or to the server, and do nothing when no host activity is
 * attached. Other modes add a playlist. They refuse once five are listed. Otherwise they take the
 * server slot at the next index from the shared ServerList.servers list, store it as pending
 * with the marker "new", and launch a file picker through the handler with request code 7.
 */
package app.core;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

public final class M3uPlaylistClickListener implements View.OnClickListener {
    public final ActivityIntentHandler fragment;
    public final int mode;

    public M3uPlaylistClickListener(ActivityIntentHandler activityIntentHandler, int i) {
        this.mode = i;
        this.fragment = activityIntentHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                try {
                    // The host is checked for null before the cast; a host that is not a
                    // SettingActivity throws ClassCastException, which the catch logs.
                    if (this.fragment.requireActivity() != null) {
                        ((SettingActivity) this.fragment.requireActivity()).runSyncFromServer();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    if (this.fragment.requireActivity() != null) {
                        ((SettingActivity) this.fragment.requireActivity()).runSyncToServer();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                int i;
                ServerList uploadPlaylist;
                try {
                    // Five is the cap, and the current size is also the index of the next slot;
                    // for example, with 3 listed, servers.get(3) is used.
                    if (this.fragment.servers.size() == 5) {
                        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResourcesSafe().getString(R.string.cannot_add_more_playlists), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    i = this.fragment.servers.size();
                    // The read holds the lock on the shared list so it does not interleave with
                    // other code synchronized on it; an index beyond the list throws and is
                    // logged.
                    synchronized (ServerList.servers) {
                        uploadPlaylist = (ServerList) ServerList.servers.get(i);
                    }
                    Log.d("M3uPlaylistUploadFrag", "add server name: " + uploadPlaylist.name);
                    // The pending server and marker are stored on the handler before launching,
                    // because this listener keeps nothing after it returns.
                    this.fragment.selectedServer = uploadPlaylist;
                    this.fragment.qrCode = "new";
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    this.fragment.launchIntent(intent, 7);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
