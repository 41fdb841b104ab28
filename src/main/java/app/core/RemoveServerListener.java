/*
 * Click handler for a server list dialog, and its constructor picks one of two jobs. The first
 * constructor sets kind 0: it deletes the server at position, clears the preferences and cached
 * tables tied to it, reloads the list and closes the dialog. The second constructor takes the same
 * values with the dialog and index swapped and sets kind 1: it connects to the server,
 * either with its stored shortcode or directly. Both jobs read and change the
 * fragment's servers vector, adapter and flags.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

import java.util.Vector;

public final class RemoveServerListener implements View.OnClickListener {
    public final int kind;
    public final ServersFragment fragment;
    /**
     * Index into the fragment's server list. Kind 0 reads it from fragment.servers and kind 1
     * through PortalCredentials.getAt.
     */
    public final int position;
    public final Dialog dialog;

    public RemoveServerListener(ServersFragment serversFragment, int i, Dialog dialog) {
        this.kind = 0;
        this.fragment = serversFragment;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ServersFragment serversFragment = this.fragment;
        int i = this.position;
        Dialog dialog = this.dialog;
        switch (this.kind) {
            case 0: {
                // Deletes the selected server and clears its cached data
                PortalCredentials portal;
                String string;
                try {
                    // Any failure in this block, including an out-of-range index, is logged and
                    // returns early. In that case the list is not refreshed and the dialog stays
                    // open.
                    portal = (PortalCredentials) serversFragment.servers.get(i);
                    ServerDatabase.getInstance(serversFragment.getHostActivity()).deleteServer(portal.id);
                    // Reads the hide flag stored under the portal name. A portal with no entry
                    // counts as "nohide". The value is also passed on to onServerRemoved later.
                    string = serversFragment.getHostActivity().getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).getString(portal.name, "nohide");
                    if (string.equals("yeshide")) {
                        serversFragment.unhidePortal(portal.name);
                    }
                    serversFragment.removePortalEntry(portal.name);
                    try {
                        // Has its own try, so a failure while removing the saved id is logged and
                        // the delete continues.
                        SharedPreferences.Editor edit = serversFragment.getHostActivity().getSharedPreferences("Save_Luxem_Stalker_Ids", Context.MODE_PRIVATE).edit();
                        edit.remove(portal.name);
                        edit.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.d("ServersFragment", "onItemLongClick: " + ServerDatabase.getInstance(serversFragment.getHostActivity()).loadAllServers().size());
                    // Inserts a new stalker record with the id after PortalCredentials.lastId(),
                    // copying the removed portal's username, password and epg. The size logs
                    // before and after show the change in row count.
                    int lastId = PortalCredentials.lastId() + 1;
                    Log.d("ServersFragment", "onItemLongClick: " + lastId);
                    ServerDatabase.getInstance(serversFragment.getHostActivity()).insertStalkerServer(lastId, portal.username, portal.password, portal.epg);
                    Log.d("ServersFragment", "onItemLongClick: " + ServerDatabase.getInstance(serversFragment.getHostActivity()).loadAllServers().size());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                Vector servers = serversFragment.servers;
                try {
                    // Rebuilds the fragment's vector from the database after the delete. Only then
                    // is the adapter notified, so the list shows the new contents.
                    servers.clear();
                    servers.addAll(ServerDatabase.getInstance(serversFragment.getHostActivity()).getAllServers());
                    ServerDatabase.getInstance(serversFragment.getHostActivity()).loadAllServers();
                    serversFragment.adapter.notifyDataSetChanged();
                    serversFragment.listView.invalidateViews();
                    ServersFragment.onServerRemoved(serversFragment, portal, string);
                    // Clears the shared token and cache directory so later calls cannot keep using
                    // the removed portal's session.
                    ApiConfig.token = null;

                    AppConfig.cacheDir = "none";

                    try {
                        CategoryDbHelper firstHelper = new CategoryDbHelper(serversFragment.getHostActivity(), 3);
                        CategoryDbHelper secondHelper = new CategoryDbHelper(serversFragment.getHostActivity(), 4);
                        CategoryDbHelper thirdHelper = new CategoryDbHelper(serversFragment.getHostActivity(), 2);
                        firstHelper.dropTable(portal.url.trim().replace(" ", ""));
                        secondHelper.dropTable(portal.url.trim().replace(" ", ""));
                        thirdHelper.dropTable(portal.url.trim().replace(" ", ""));

                        DatabaseHelper databaseHelper = new DatabaseHelper(serversFragment.getHostActivity(), 0);
                        databaseHelper.dropDatabaseFile(serversFragment.getHostActivity());

                        new RearrangeTvChannelsDbHelper(serversFragment.getHostActivity());
                        Context context = serversFragment.getHostActivity();
                        try {
                            context.deleteDatabase("RearrangeTvChannelsDb38");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The sort preferences are cleared only for a portal whose refreshed flag
                        // is set.
                        if (portal.refreshed) {
                            SharedPreferences.Editor edit = serversFragment.getHostActivity().getSharedPreferences("SortManagementPref", Context.MODE_PRIVATE).edit();
                            edit.clear();
                            edit.apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    boolean hasNamedServer = false;
                    // Counts a server as remaining only if its name is non-null and non-empty.
                    // When none remains, the host activity is told that all servers are gone.
                    for (PortalCredentials server : (Vector<PortalCredentials>) ServerDatabase.getInstance(serversFragment.getHostActivity()).loadAllServers()) {
                        String name = server.name;
                        if (name != null && !name.isEmpty()) {
                            hasNamedServer = true;
                        }
                    }
                    if (!hasNamedServer) {
                        // Casts the host to SettingActivity. A host of any other type throws here,
                        // and the outer catch logs it.
                        SettingActivity settingActivity = (SettingActivity) serversFragment.getHostActivity();
                        if (settingActivity != null) {
                            settingActivity.onAllServersRemoved();
                        }
                    }

                    // Handler() with no argument binds to the looper of the calling thread, which
                    // is the click thread. The DeferredTask runs 500 ms later with this listener.
                    new Handler().postDelayed(new ActionRunnable(2, this), 500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Connects to the selected server
                dialog.dismiss();
                int mode = ServersFragment.defaultMode;
                try {
                    serversFragment.editing = true;
                    PortalCredentials portal = PortalCredentials.getAt(i);
                    Log.d("ServersFragment", "update server name: " + portal.url);
                    // Marks the fragment as editing and records the position before a dialog
                    // opens. These fields tell the opened dialog which entry it changes.
                    serversFragment.selectedPosition = i;
                    String string = serversFragment.getHostActivity().getSharedPreferences("shortcodePortalPref", Context.MODE_PRIVATE).getString(portal.name, "");
                    Log.d("ServersFragment", "has code or not: " + string);
                    // An empty shortcode, either absent or stored as "", means the server was
                    // added by hand, so it is connected directly.
                    if (string.isEmpty()) {
                        serversFragment.connectToServer(portal);
                    } else {
                        serversFragment.openWithShortcode(string, portal.name, portal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Same fields as the first constructor with the dialog and index swapped. The argument order
     * alone decides that this instance connects instead of deleting.
     */
    public RemoveServerListener(ServersFragment serversFragment, Dialog dialog, int i) {
        this.kind = 1;
        this.fragment = serversFragment;
        this.dialog = dialog;
        this.position = i;
    }
}
