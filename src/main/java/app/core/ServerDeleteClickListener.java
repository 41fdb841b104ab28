/*
 * Handles clicks from the server dialog. Mode 0 removes the chosen active server's database row,
 * preference entries and stored tables, re-adds an entry under a new id, reloads the list and
 * clears the logged-in session values. Mode 1 dismisses the dialog and either checks the login
 * with the stored code for the registry entry at `position` or switches to that server. Both modes
 * share the fragment's lists with `PortalRepository.portals` and lock the registry while reading it.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

import java.util.List;

/**
 * Click listener for the server dialog: deletes the server or switches to it.
 */
public final class ServerDeleteClickListener implements View.OnClickListener {
    /**
     * 0 means remove and re-add the server; any other value means open the server.
     */
    public final int mode;
    public final ButtonConfig owner;
    public final Dialog dialog;
    public final int position;

    public ServerDeleteClickListener(ButtonConfig owner, int position, Dialog dialog){
        this.mode = 0;
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }
    /**
     * Creates a listener that dismisses the dialog and opens the server at the given position.
     *
     * @param baseFrag         fragment holding the server list
     * @param serverEditDialog dialog to dismiss
     * @param position         position of the server
     */
    public ServerDeleteClickListener(ButtonConfig baseFrag, Dialog serverEditDialog, int position) {
        this.mode = 1;
        this.owner = baseFrag;
        this.dialog = serverEditDialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                try {
                    // `position` indexes the fragment's `activeServers` list here, but the
                    // registry in mode 1. Any bad index is caught by the outer catch.
                    ServerList server = (ServerList) owner.activeServers.get(position);
                    Log.d("M3uFIIDirectFrag", "update server name: " + server.url);

                    Log.d("M3uFIIDirectFrag", "onItemLongClick: " + PortalRepository.getInstance(owner.getHostActivity()).loadServersRegistered().size());

                    // delete entry from database
                    PortalRepository repository = PortalRepository.getInstance(owner.getHostActivity());
                    int serverId = server.id;
                    // The delete runs only while the repository's database is open, and holds the
                    // repository lock so that it does not overlap other users of the repository.
                    synchronized (repository) {
                        if (repository.openDatabase()) {
                            repository.database.execSQL("DELETE FROM main.serversplayer WHERE pk_id=" + serverId);
                        }
                    }

                    // remove key from shared preference
                    String key = server.name;
                    // `commit` writes synchronously, while the code-store removal below uses
                    // `apply`. Both remove the key named after the server.
                    SharedPreferences.Editor editor = owner.getHostActivity().getSharedPreferences("M3UPreferences", 0).edit();
                    editor.remove(key);
                    editor.commit();

                    SharedPreferences pref = owner.getHostActivity().getSharedPreferences("FII_Direct_Codes_1", 0);
                    SharedPreferences.Editor editor_pref = pref.edit();
                    editor_pref.remove(server.name);
                    editor_pref.apply();

                    Log.d("M3uFIIDirectFrag", "onItemLongClick: " + PortalRepository.getInstance(owner.getHostActivity()).loadServersRegistered().size());

                    // re-insert the server under the id after the last one in the registry
                    int id_High = 0;

                    // id of the last registry entry
                    synchronized (PortalRepository.portals) {
                        // Keeps the id of the last entry in the registry, not the largest one. For
                        // ids 3, 7 and 5 it keeps 5 and inserts 6, and an empty registry gives 0
                        // and inserts 1.
                        for (int i = 0; i < PortalRepository.portals.size(); i++) {
                            ServerList server1 = (ServerList) PortalRepository.portals.get(i);
                            id_High = server1.id;
                        }
                    }

                    Log.d("M3uFIIDirectFrag", "onItemLongClick: " + (id_High + 1));

                    // The new row is created from the deleted server's username under the computed
                    // id.
                    PortalRepository.getInstance(owner.getHostActivity()).insertServer(
                            id_High + 1,
                            server.username
                    );

                    Log.d("M3uFIIDirectFrag", "onItemLongClick: " + PortalRepository.getInstance(owner.getHostActivity()).loadServersRegistered().size());

                    // add server list again
                    owner.activeServers.clear();
                    // The active list is rebuilt from the repository before the adapter and list
                    // view are refreshed, so the view shows the database state.
                    owner.activeServers.addAll(PortalRepository.getInstance(owner.getHostActivity()).loadServerList());

                    PortalRepository.getInstance(owner.getHostActivity()).loadServersRegistered();

                    owner.serverAdapter.notifyDataSetChanged();
                    owner.serverList.invalidateViews();

                    // clear logged in server data
                    AppConfig.cacheDir = "none";
                    // The cache directory is set to "none" and the session token and credentials
                    // are emptied, so no server stays logged in.
                    AppConfig.lastToken = "";
                    AppConfig.username = "";
                    AppConfig.password = "";
                    AppConfig.deviceId = "";

                    owner.clearCaches();

                    // drop the stored data of this server
                    try {
                        // Drops this server's tables through the live, group and EPG helpers and
                        // then deletes a database file. Failures are only logged.
                        DatabaseHelper dbHelperLive = new DatabaseHelper(owner.getHostActivity(), 2);
                        CategoryDbHelper dbHelperGroup = new CategoryDbHelper(owner.getHostActivity(), 1);
                        CategoryDbHelper dbHelperEpg = new CategoryDbHelper(owner.getHostActivity(), 0);

                        dbHelperLive.dropTable(server.name);
                        dbHelperGroup.dropTable(server.name);
                        dbHelperEpg.dropTable(server.name);

                        new DatabaseHelper(owner.getHostActivity(), 1).dropDatabaseFile(owner.getHostActivity());
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // The dialog is dismissed only if it is still showing.
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }

                    List<ServerList> configs = PortalRepository.getInstance(owner.getHostActivity()).loadServersRegistered();
                    // Stays true only when every stored server has a null or empty name. An empty
                    // list also leaves it true.
                    boolean shouldFocusOnServerList = true;
                    for (ServerList config : configs){
                        String sName = config.name;
                        if (sName != null && !sName.isEmpty()){ // if a server in list is not empty
                            shouldFocusOnServerList = false;
                        }
                    }

                    // focus the portal list when no named server is left
                    if (shouldFocusOnServerList && (SettingActivity) owner.getHostActivity() != null) {
                        ((SettingActivity) owner.getHostActivity()).focusPortalsList();
                    }

                    // run the follow-up after 0.5 seconds
                    new Handler().postDelayed(new DelayedAction2(9, this), 500);

                    SharedPreferences.Editor prefsEditor = owner.getHostActivity().getSharedPreferences("", Context.MODE_PRIVATE).edit();
                    prefsEditor.remove(server.name);
                    prefsEditor.apply();

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                // The dialog is closed before the lookup, so it closes even if the lookup fails.
                dialog.dismiss();
                int position = this.position;
                int serverIndexToSelect = position;
                ButtonConfig fiiDirectFrag = owner;

                try {
                    ServerList config;
                    // Reads the registry entry under its lock. An out-of-range position throws,
                    // and the catch logs it.
                    synchronized (PortalRepository.portals) {
                        config = (ServerList) PortalRepository.portals.get(serverIndexToSelect);
                    }

                    SharedPreferences pref = fiiDirectFrag.getHostActivity().getSharedPreferences("FII_Direct_Codes_1", 0);
                    // get the code stored for that portal name
                    String regCode = pref.getString(config.name, "");

                    // A stored non-empty code for the portal name triggers a login check with that
                    // code. Otherwise the fragment switches straight to the server.
                    if (!regCode.isEmpty()) {
                        fiiDirectFrag.checkServerLogin(config, regCode);
                    } else {
                        fiiDirectFrag.switchServer(config);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
