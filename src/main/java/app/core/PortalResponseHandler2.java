/*
 * Handles a portal request's outcome for a PlaylistAdapterState: onResponse is the success path
 * chosen by mode, and onResult is the error path. Mode 0 parses a JSON portal reply and, when
 * status is "true", deactivates every stored server, channel and direct-code playlist, rewrites
 * this portal's server row, reloads the server list and, 2 seconds later, posts an ActivityHolder
 * for that server. Modes 1 and 2 parse the response and then delete portalKey from one of two
 * preference files. Other modes parse the same JSON and pass its fields to handlePortalStatus.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.syralix.appforcepro.R;

import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PortalResponseHandler2 implements Response.Listener<String>, ResultCallback7 {

    public final int mode;

    public final PlaylistAdapterState owner;

    public final String portalKey;

    public PortalResponseHandler2(PlaylistAdapterState owner, String portalKey, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.portalKey = portalKey;
    }

    @Override
    public final void onResponse(String response) {
        handleResponse(response);
    }

    public final void handleResponse(String response) {
        int mode = this.mode;
        String portalKey = this.portalKey;
        PlaylistAdapterState owner = this.owner;
        switch (mode) {
            case 0:
                try {
                    String decodedResponse = owner.decodeResponse(response);
                    // Spaces are stripped before the emptiness check, so a body such as " [ ] "
                    // still counts as empty. The JSON itself is parsed from the unstripped decoded
                    // text.
                    String noSpace = decodedResponse.trim().replace(" ", "");
                    if (noSpace == null || noSpace == "null" || noSpace.equals("null") || noSpace.equals("[]")) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(decodedResponse);
                    // getString throws when a field is missing. That skips everything below and
                    // lands in the outer catch, so nothing is saved.
                    String status = jsonObject.getString("status");
                    String currentPortal = jsonObject.getString("current_portal");
                    String portalName = jsonObject.getString("portal_name");
                    String shortCode = jsonObject.getString("shortcode");

                    // The response info is saved before the status check, so it is stored even
                    // when status is not "true".
                    PlaylistAdapterState.saveResponseInfo(owner, jsonObject);

                    // equalsIgnoreCase also accepts "TRUE" or "True". Any other status leaves
                    // everything except the saved info unchanged.
                    if (!status.isEmpty() && status.equalsIgnoreCase("true")) {
                        owner.selectPortal(portalKey);
                        owner.savePortal(currentPortal, shortCode);

                        // All three stores are deactivated first. The server row for this portal
                        // is then rewritten with the returned portal address and name.
                        ServerDatabase.getInstance(owner.getActivity()).deactivateAllServers();
                        ChannelDatabase.getInstance(owner.getActivity()).deactivateAll();
                        DirectCodePlaylistStore.getInstance(owner.getActivity()).deactivateAll();

                        // The row id is looked up from portalKey and reused for the delayed
                        // ActivityHolder below.
                        int serverId = PortalCredentials.findIdByName(portalKey);
                        ServerDatabase.getInstance(owner.getActivity()).updateServer(serverId, currentPortal, portalName, owner.serverDetail, "", "", 0, 1);
                        try {
                            // The in-memory list is rebuilt from the database, so the adapter
                            // reflects the deactivation and the update. clear must come before
                            // addAll, or the entries would be duplicated.
                            owner.servers.clear();
                            owner.servers.addAll(ServerDatabase.getInstance(owner.getActivity()).getAllServers());
                            owner.selectServer(currentPortal);
                            owner.serverAdapter.notifyDataSetChanged();
                            owner.serverListView.invalidateViews();

                            owner.statusText.setText(owner.getResources().getString(R.string.fetch_portal_msg));
                            owner.progressView.setVisibility(View.VISIBLE);
                            // pendingRequest and ApiConfig.cachedData are cleared before the
                            // delayed task is posted, so that task starts with neither a previous
                            // request nor cached data.
                            owner.pendingRequest = null;
                            ApiConfig.cachedData = null;
                            new Handler().postDelayed(new ActivityHolder(serverId, 8, this), 2000);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 1:
                try {
                    Context context = owner.requireContext();
                    owner.parseResponse(response);
                    // Modes 1 and 2 differ only in the preference file from which portalKey is
                    // removed. If parseResponse throws, the removal is skipped. apply writes to
                    // disk asynchronously.
                    SharedPreferences preferences = context.getSharedPreferences("Stalker_portal_ids_pref_is", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove(portalKey);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 2:
                try {
                    Context context = owner.requireContext();
                    owner.parseResponse(response);
                    SharedPreferences preferences = context.getSharedPreferences("StalkerPortalsTable", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove(portalKey);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            default:
                try {
                    String decodedResponse = owner.decodeResponse(response);
                    String noSpace = decodedResponse.trim().replace(" ", "");
                    if (noSpace == null || noSpace == "null" || noSpace.equals("null") || noSpace.equals("[]")) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(decodedResponse);
                    String status = jsonObject.getString("status");
                    String currentPortal = jsonObject.getString("current_portal");
                    String portalName = jsonObject.getString("portal_name");
                    String shortCode = jsonObject.getString("shortcode");

                    PlaylistAdapterState.saveResponseInfo(owner, jsonObject);
                    // Unlike mode 0, this path leaves the status decision and every stored-state
                    // change to handlePortalStatus, which also receives portalKey.
                    PlaylistAdapterState.handlePortalStatus(owner, status, currentPortal, portalName, shortCode , portalKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        // On a network error, this portal's state is marked false through updatePortalState,
        // whatever the mode.
        volleyError.printStackTrace();
        owner.updatePortalState(portalKey, false);
    }
}
