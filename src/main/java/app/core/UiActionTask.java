/*
 * Performs one of several delayed actions on ServersFragment, selected by actionId. Action 0 polls
 * once a second until loading has finished. It then marks ApiConfig.portal as refreshed, saves it
 * to the database and to PortalCredentials, clears the flag on the previously used server, and
 * applies the portal. Action 1 retries the connection and counts attempts, and action 2 opens the
 * player activity and finishes the host activity. Actions 3 and 4 connect to the last server in
 * the list, and any other value makes the buttons and server list focusable again.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.XPremiumTvActivity;

public final class UiActionTask implements Runnable {
    public final int actionId;
    public final ServersFragment owner;
    public UiActionTask(ServersFragment serversFragment, int actionId) {
        this.actionId = actionId;
        this.owner = serversFragment;
    }

    @Override
    public final void run() {
        int action = this.actionId;
        ServersFragment serversFragment = owner;
        switch (action) {
            case 0:
                try {
                    // Nothing happens unless checkingLoad is set. A busy load, or a loader thread
                    // still alive, re-posts loadCheckRunnable for 1000 ms later.
                    if (serversFragment.checkingLoad) {
                        if (serversFragment.loadBusy) {
                            new Handler().postDelayed(serversFragment.loadCheckRunnable, 1000);
                        } else if (serversFragment.loader.thread == null || !serversFragment.loader.thread.isAlive()) {
                            serversFragment.serversAdapter.notifyDataSetChanged();
                            serversFragment.serversList.invalidateViews();
                            PortalCredentials portalCredentials = ApiConfig.portal;
                            portalCredentials.refreshed = true;
                            // The database row and PortalCredentials get the same values. Booleans
                            // are stored as 1 or 0 for the database.
                            ServerDatabase.getInstance(serversFragment.requireActivity()).updateServer(portalCredentials.id, portalCredentials.name, portalCredentials.url, serversFragment.macAddress, portalCredentials.username, portalCredentials.password, portalCredentials.loaded ? 1 : 0, portalCredentials.refreshed ? 1 : 0);
                            PortalCredentials.updateById(portalCredentials.id, portalCredentials.name, portalCredentials.url, portalCredentials.username, portalCredentials.password, portalCredentials.epg, portalCredentials.loaded, portalCredentials.refreshed);
                            PortalCredentials portalCredentials2 = serversFragment.previousServer;
                            // The previous server is cleared only when it exists and has a
                            // different id, so reconnecting to the same server keeps its refreshed
                            // flag true.
                            if (!(portalCredentials2 == null || portalCredentials2.id == portalCredentials.id)) {
                                portalCredentials2.refreshed = false;
                                ServerDatabase store = ServerDatabase.getInstance(serversFragment.requireActivity());
                                PortalCredentials portalCredentials3 = serversFragment.previousServer;
                                store.updateServer(portalCredentials3.id, portalCredentials3.name, portalCredentials3.url, serversFragment.macAddress, portalCredentials3.username, portalCredentials3.password, portalCredentials3.loaded ? 1 : 0, portalCredentials3.refreshed ? 1 : 0);
                                PortalCredentials portalCredentials4 = serversFragment.previousServer;
                                PortalCredentials.updateById(portalCredentials4.id, portalCredentials4.name, portalCredentials4.url, portalCredentials4.username, portalCredentials4.password, portalCredentials4.epg, portalCredentials4.loaded, portalCredentials4.refreshed);
                            }
                            serversFragment.progressView.setVisibility(View.GONE);
                            ServersFragment.applyServer(serversFragment, portalCredentials);
                            // lastToken becomes the portal name with all spaces removed, for
                            // example " My List " gives "MyList".
                            AppConfig.lastToken = portalCredentials.name.trim().replace(" ", "");
                        } else {
                            new Handler().postDelayed(serversFragment.loadCheckRunnable, 1000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // retryLimitReached is set only when the count first reaches exactly 3. Nothing
                // here resets it, so it stays true on later calls.
                serversFragment.retryCount++;
                if (serversFragment.retryCount == 3) {
                    serversFragment.retryLimitReached = true;
                }
                serversFragment.retrying = true;
                serversFragment.connectToServer(ApiConfig.portal);
                return;
            case 2:
                Intent intent = new Intent(serversFragment.requireActivity(), XPremiumTvActivity.class);
                intent.putExtra("lastPlay", "");
                intent.putExtra("fresh","yes");


                serversFragment.startActivityForResult(intent, 0);
                // The cast requires the host activity to be a SettingActivity, and any other
                // activity type throws ClassCastException here. The host is finished after the
                // player activity is started.
                if (((SettingActivity) serversFragment.requireActivity()) != null) {
                    ((SettingActivity) serversFragment.requireActivity()).finish();
                    return;
                }
                return;
            case 3:
                // Actions 3 and 4 both select the last entry. An empty servers list gives index
                // -1, and get throws outside any try.
                serversFragment.selectedIndex = serversFragment.servers.size() - 1;
                serversFragment.connectToServer((PortalCredentials) serversFragment.servers.get(serversFragment.selectedIndex));
                return;
            case 4:
                serversFragment.selectedIndex = serversFragment.servers.size() - 1;
                serversFragment.connectToServer((PortalCredentials) serversFragment.servers.get(serversFragment.selectedIndex));
                return;
            default:
                // Reached for any actionId other than 0 to 4.
                serversFragment.saveButton.setFocusable(true);
                serversFragment.addButton.setFocusable(true);
                serversFragment.editButton.setFocusable(true);
                serversFragment.removeButton.setFocusable(true);
                serversFragment.serversList.setFocusable(true);
                return;
        }
    }
}
