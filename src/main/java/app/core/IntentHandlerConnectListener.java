/*
 * Buttons on a playlist of ActivityIntentHandler, the entry being the handler's servers at
 * position. Mode 1 (connect) closes the dialog and makes that playlist the active one through
 * activateServer. Mode 0 (the OK of the removal confirmation) asks the maker's service to delete
 * the uploaded playlist when an id is stored for its name ("m3u_playlist_upload_ids_pref"),
 * empties its row, and reloads the handler's list.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class IntentHandlerConnectListener implements View.OnClickListener {
    public final ActivityIntentHandler host;
    public final int position;
    public final Dialog dialog;
    public final int mode;

    public IntentHandlerConnectListener(ActivityIntentHandler host, int position, Dialog dialog, int mode) {
        this.host = host;
        this.position = position;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        try {
            // An index outside servers throws into the catch and nothing changes.
            ServerList server = (ServerList) this.host.servers.get(this.position);
            if (this.mode == 1) {
                this.host.activateServer(server, true);
                return;
            }
            String id = this.host.getContextSafe().getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE).getString(server.name, "");
            if (id != null && !id.isEmpty()) {
                this.host.deletePlaylist(id, server.name);
            }
            ServerDatabase2.getInstance(this.host.getHostActivity()).updateServer(server.id, "", "", server.serverType, "", "", 0, 0);
            this.host.servers.clear();
            this.host.servers.addAll(ServerDatabase2.getInstance(this.host.getHostActivity()).loadServersCached());
            this.host.serverAdapter.notifyDataSetChanged();
            this.host.serverGrid.invalidateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
