/*
 * Handles clicks from a server dialog in two modes, and the argument order of the constructor
 * chooses the mode. Mode 0 opens the chosen server through one of three load paths, chosen by
 * preference flags stored under the server's code. Mode 1 removes a server in this order: the
 * database row, its preference entries, the portal registration, cached credentials, per-code
 * tables and databases. It then refreshes the grid and focus. Every step uses
 * `fragment.getActivity()`, so the fragment must be attached when the click arrives.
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

public final class M3uServerRemoveListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final M3uServersFragment fragment;
    public final Dialog dialog;

    /**
     * Putting the dialog before the position builds mode 0, the open-server handler.
     */
    public M3uServerRemoveListener(M3uServersFragment fragment, Dialog dialog, int position) {
        this.mode = 0;
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    /**
     * Putting the position before the dialog builds mode 1, the removal handler.
     */
    public M3uServerRemoveListener(M3uServersFragment fragment, int position, Dialog dialog) {
        this.mode = 1;
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int i = this.position;
        M3uServersFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // The dialog is dismissed first, so it closes even if a later lookup throws and is
                // only logged.
                dialog.dismiss();
                int i2 = M3uServersFragment.DEFAULT_INDEX;
                try {
                    fragment.hostHidden = false;
                    fragment.fromQrCode = true;
                    ChannelState channelState2 = ChannelState.fromPosition(i);
                    SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE);
                    String str = channelState2.url;
                    // A missing key returns "nom3uhide", so only a stored "yesm3uhide" counts as
                    // hidden.
                    String string = sharedPreferences.getString(str, "nom3uhide");
                    boolean z = fragment.getActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE).getBoolean(str, false);
                    String string2 = fragment.getActivity().getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE).getString(str, "");
                    // The short-code check takes priority over the hidden flag. A short-code host
                    // with an empty stored code falls through to the hidden check and then to
                    // `selectServer`.
                    if (z && !string2.isEmpty()) {
                        fragment.fetchBaseDetailsByCode(channelState2, string2);
                    } else if (string.equals("yesm3uhide")) {
                        fragment.fetchBaseDetails(channelState2);
                    } else {
                        fragment.switchToServer(channelState2);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // The position indexes `activeServers`. If it is out of range, the outer catch
                    // logs the error and nothing is removed.
                    ChannelState channelState = (ChannelState) fragment.activeServers.get(i);
                    Log.d("M3uServersFragment", "update server name: " + channelState.name);
                    Log.d("M3uServersFragment", "onItemLongClick: " + ChannelDatabase.getInstance(fragment.getActivity()).loadAllServers().size());
                    ChannelDatabase channelDatabase = ChannelDatabase.getInstance(fragment.getActivity());
                    int serverId = channelState.pkId;
                    // The lock is held on the database object, so the open check and the delete
                    // run as one step. When the database is closed, the row is left in place.
                    synchronized (channelDatabase) {
                        if (channelDatabase.isOpen()) {
                            channelDatabase.database.execSQL("DELETE FROM main.serversplayer WHERE pk_id=" + serverId);
                        }
                    }
                    // Entries marked hidden also lose their key in "M3UPreferences". `commit`
                    // writes synchronously, before the next steps read preferences.
                    if (fragment.getActivity().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE).getString(channelState.url, "nom3uhide").equals("yesm3uhide")) {
                        String str2 = channelState.url;
                        SharedPreferences.Editor edit = fragment.getActivity().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE).edit();
                        edit.remove(str2);
                        edit.commit();
                        SharedPreferences.Editor edit2 = fragment.getActivity().getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE).edit();
                        edit2.remove(str2);
                        edit2.commit();
                    }
                    // The short-code flag is read before its entry is removed, because the branch
                    // at the portal-release step still needs it.
                    boolean z2 = fragment.getActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE).getBoolean(channelState.url, false);
                    SharedPreferences.Editor edit3 = fragment.getActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE).edit();
                    edit3.remove(channelState.url);
                    edit3.apply();
                    // These removals have their own try, so a failure here does not stop the rest
                    // of the removal.
                    try {
                        SharedPreferences.Editor edit4 = fragment.getActivity().getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE).edit();
                        edit4.remove(channelState.url);
                        edit4.apply();
                        SharedPreferences.Editor edit5 = fragment.getActivity().getSharedPreferences("Save_Luxem_Ids", Context.MODE_PRIVATE).edit();
                        edit5.remove(channelState.url);
                        edit5.apply();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    Log.d("M3uServersFragment", "onItemLongClick: " + ChannelDatabase.getInstance(fragment.getActivity()).loadAllServers().size());
                    int pkId = 0;
                    // ends with the id of the last known server
                    synchronized (ChannelState.registry) {
                        for (int index = 0; index < ChannelState.registry.size(); index++) {
                            pkId = ((ChannelState) ChannelState.registry.get(index)).pkId;
                        }
                    }
                    // The new id is one past the pkId of the last instance in the list, not the
                    // largest. For example, pkIds 3, 7, 5 give 6, and an empty list gives 1.
                    int i3 = 1 + pkId;
                    Log.d("M3uServersFragment", "onItemLongClick: " + i3);
                    ChannelDatabase.getInstance(fragment.getActivity()).insertServer(i3, channelState.url);
                    Log.d("M3uServersFragment", "onItemLongClick: " + ChannelDatabase.getInstance(fragment.getActivity()).loadAllServers().size());
                    // The list is rebuilt from the database before the adapter is notified, so the
                    // grid shows the stored state.
                    fragment.activeServers.clear();
                    fragment.activeServers.addAll(ChannelDatabase.getInstance(fragment.getActivity()).loadServers());
                    ChannelDatabase.getInstance(fragment.getActivity()).loadAllServers();
                    fragment.serverAdapter.notifyDataSetChanged();
                    fragment.serverGrid.invalidateViews();
                    // The portal is released by its short code, or else by stored xtream ids when
                    // "M3u_xtream_ids_pref" holds a non-empty value, or else by
                    // `updatePortal(code, "delete")`.
                    if (z2) {
                        M3uServersFragment.loadPortalByCode(fragment, channelState.url);
                    } else {
                        String code = channelState.url;
                        try {
                            String string3 = fragment.requireContext().getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE).getString(code, "");
                            if (string3 != null && !string3.isEmpty()) {
                                fragment.requestActivation(string3, code);
                            } else {
                                fragment.searchServers(code, "delete");
                            }
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                    // Only removing the active server clears the global cache directory, token and
                    // credentials and drops the caches.
                    if (channelState.active) {
                        AppConfig.cacheDir = "none";
                        AppConfig.lastToken = "";
                        AppConfig.username = "";
                        AppConfig.password = "";
                        AppConfig.deviceId = "";
                        fragment.clearCaches();
                    }
                    // Per-code tables are dropped in three helpers, and then whole database files
                    // are deleted. A failure here is logged and the removal goes on.
                    try {
                        DatabaseHelper databaseHelper = new DatabaseHelper(fragment.getActivity(), 2);
                        CategoryDbHelper blpd_db = new CategoryDbHelper(fragment.getActivity(), 1);
                        CategoryDbHelper mLpd_db = new CategoryDbHelper(fragment.getActivity(), 0);
                        databaseHelper.dropTable(channelState.url);
                        blpd_db.dropTable(channelState.url);
                        mLpd_db.dropTable(channelState.url);
                        new DatabaseHelper(fragment.getActivity(), 1).dropDatabaseFile(fragment.getActivity());
                        FavoriteTvDatabase favoriteTvDatabase = new FavoriteTvDatabase(fragment.getActivity(), 2);
                        try {
                            if (favoriteTvDatabase.payload != null) {
                                ((Context) favoriteTvDatabase.payload).deleteDatabase("LiveTvChannelssDB22");
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // If no remaining server has a non-empty code, focus goes back to the
                    // activity's portal list.
                    Vector loadAllServers = ChannelDatabase.getInstance(fragment.getActivity()).loadAllServers();
                    boolean z3 = false;
                    for (int i4 = 0; i4 < loadAllServers.size(); i4++) {
                        String str3 = ((ChannelState) loadAllServers.get(i4)).url;
                        if (str3 != null && !str3.isEmpty()) {
                            z3 = true;
                        }
                    }
                    if (!z3) {
                        if (((SettingActivity) fragment.getActivity()) != null) {
                            ((SettingActivity) fragment.getActivity()).focusPortalsList();
                        }
                    }
                    // `new Handler()` binds to the current thread's Looper. The action runs there
                    // after 500 ms.
                    new Handler().postDelayed(new DelayedAction2(25, this), 500);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
        }
    }
}
