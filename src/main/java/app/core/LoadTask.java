/*
 * Does activity data work off the main thread and then updates the UI, with mode choosing the
 * activity and the steps. doInBackground calls runInBackground for every mode and returns an empty
 * string; onPostExecute then calls applyResult on the UI thread. Mode 0 applies a configuration
 * JSON object to HomeActivity through a fixed chain of its static helpers. Mode 1 and any other
 * mode, when a stored flag allows it, refresh channel commands from a fetched id-to-command map on
 * XPremiumTvActivity or channels_list_for_multiscreen. Only mode 1 then rebuilds a list and plays
 * a channel.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.channels_list_for_multiscreen;

import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;

public final class LoadTask extends AsyncTask {
    /**
     * 0 selects HomeActivity, 1 selects XPremiumTvActivity and any other value selects
     * channels_list_for_multiscreen; every cast of context depends on this value.
     */
    public final int mode;
    public final FragmentActivity context;
    /**
     * In mode 0 this holds the result of applyLanguageSetting; in the other modes it holds the
     * stored preference flag read before fetching commands.
     */
    public boolean hasFavorites;
    /**
     * A JSONObject in mode 0; otherwise the channel name that applyResult looks for.
     */
    public final Object data;
    /**
     * In mode 0 the background step overwrites it with saveAppPasscode's result, and applyResult
     * never reads it in that mode.
     */
    public boolean hasResult;

    /**
     * Always mode 0, so the activity must be a HomeActivity, because every step casts context to
     * it.
     */
    public LoadTask(HomeActivity homeActivity, JSONObject jSONObject) {
        this.mode = 0;
        this.context = homeActivity;
        this.data = jSONObject;
    }

    /**
     * For mode 1, hasResult is what applyResult checks before rebuilding the list, and channelName is the channel
     * name it tries to select.
     */
    public LoadTask(FragmentActivity fragment, boolean hasResult, String channelName, int mode) {
        this.mode = mode;
        this.context = fragment;
        this.hasResult = hasResult;
        this.data = channelName;
    }

    /**
     * Called from doInBackground, so it runs on the worker thread. An exception that escapes a
     * branch is printed by the outer catch, and the task still goes on to onPostExecute.
     */
    public final void runInBackground() {
        try {
            switch (this.mode) {
                case 0:
                    // A destroyed HomeActivity skips every step, and applyResult checks the same
                    // flag again later.
                    if (!((HomeActivity) this.context).destroyed) {
                        HomeActivity homeActivity = (HomeActivity) this.context;
                        JSONObject jSONObject = (JSONObject) this.data;
                        homeActivity.getClass();
                        // The steps run in this order, each with the same JSON object. If any
                        // helper throws, the rest of the chain is skipped, including the zapping
                        // and theme steps.
                        this.hasResult = HomeActivity.saveAppPasscode(homeActivity, jSONObject);
                        this.hasFavorites = HomeActivity.applyLanguageSetting((HomeActivity) this.context, (JSONObject) this.data);
                        HomeActivity.saveParentPassword((HomeActivity) this.context, (JSONObject) this.data);
                        HomeActivity.syncStalkerPortals((HomeActivity) this.context, (JSONObject) this.data);
                        HomeActivity.syncPortals((HomeActivity) this.context, (JSONObject) this.data);
                        HomeActivity.syncPlaylists((HomeActivity) this.context, (JSONObject) this.data);
                        HomeActivity.syncServerAndOpenSettings((HomeActivity) this.context, (JSONObject) this.data);
                        HomeActivity homeActivity2 = (HomeActivity) this.context;
                        JSONObject jSONObject2 = (JSONObject) this.data;
                        homeActivity2.getClass();
                        try {
                            // Only a MODES object holding a zapping string is saved, and a missing
                            // key leaves the preference unchanged. Parse errors are ignored, so
                            // applyThemes still runs.
                            if (jSONObject2.has("MODES")) {
                                JSONObject jSONObject3 = jSONObject2.getJSONObject("MODES");
                                if (jSONObject3.has("zapping")) {
                                    // apply writes asynchronously, so the value may not be on disk
                                    // yet when the task finishes.
                                    SharedPreferences.Editor edit = homeActivity2.getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).edit();
                                    edit.putString("playerzapping", jSONObject3.getString("zapping")).apply();
                                }
                            }
                        } catch (Exception e) {
                        }
                        HomeActivity.applyThemes((HomeActivity) this.context, (JSONObject) this.data);
                        return;
                    }
                    return;
                case 1:
                    try {
                        SharedPreferences pref = ((XPremiumTvActivity) this.context).getSharedPreferences("OneStreamPortalPref", Context.MODE_PRIVATE);
                        // The key name comes from AppConfig.lastToken and defaults to false, so
                        // nothing is fetched when no value is stored.
                        boolean z = pref.getBoolean(AppConfig.lastToken, false);
                        this.hasFavorites = z;
                        // The network fetch runs only when both the flag and a non-empty
                        // favourites list are present.
                        if (z && !((XPremiumTvActivity) this.context).favouriteChannels.isEmpty()) {
                            ((XPremiumTvActivity) this.context).channelCmdMap = ApiClient.fetchMap(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                            // A null or empty map leaves every channel unchanged.
                            if (((XPremiumTvActivity) this.context).channelCmdMap != null && ((XPremiumTvActivity) this.context).channelCmdMap.size() > 0) {
                                for (int i = 0; i < ((XPremiumTvActivity) this.context).favouriteChannels.size(); i++) {
                                    // Looks up each channel by id with an empty-string default, so
                                    // a channel missing from the map fails the check below.
                                    String str = (String) ((XPremiumTvActivity) this.context).channelCmdMap.getOrDefault(((XPremiumTvActivity) this.context).favouriteChannels.get(i).id, "");
                                    // Only a non-empty command replaces cmd and clears
                                    // useHttpTmpLink. For example, id 12 mapped to a command
                                    // string updates that channel, while an id mapped to an empty
                                    // string keeps its old cmd.
                                    if (str != null && !str.isEmpty()) {
                                        ((XPremiumTvActivity) this.context).favouriteChannels.get(i).cmd = str;
                                        ((XPremiumTvActivity) this.context).favouriteChannels.get(i).useHttpTmpLink = false;
                                    }
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return;
                // Does the same refresh as mode 1, but over channels_list_for_multiscreen's
                // channels list, whose items are cast to Channel2.
                default:
                    try {
                        SharedPreferences pref = ((channels_list_for_multiscreen) this.context).getSharedPreferences("OneStreamPortalPref", Context.MODE_PRIVATE);
                        boolean z = pref.getBoolean(AppConfig.lastToken, false);
                        this.hasFavorites = z;
                        Log.e("channels_list_for_multi", "getAllFavChannelsTask: " + z);
                        if (this.hasFavorites && !((channels_list_for_multiscreen) this.context).channels.isEmpty()) {
                            ((channels_list_for_multiscreen) this.context).channelCmdMap = ApiClient.fetchMap(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                            if (((channels_list_for_multiscreen) this.context).channelCmdMap != null && ((channels_list_for_multiscreen) this.context).channelCmdMap.size() > 0) {
                                for (int i = 0; i < ((channels_list_for_multiscreen) this.context).channels.size(); i++) {
                                    String str = (String) ((channels_list_for_multiscreen) this.context).channelCmdMap.getOrDefault(((Channel2) ((channels_list_for_multiscreen) this.context).channels.get(i)).id, "");
                                    if (str != null && !str.isEmpty()) {
                                        ((Channel2) ((channels_list_for_multiscreen) this.context).channels.get(i)).cmd = str;
                                        ((Channel2) ((channels_list_for_multiscreen) this.context).channels.get(i)).useHttpTmpLink = false;
                                    }
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    return;
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread from onPostExecute and works only from what runInBackground left on
     * the activity and on this task. Modes other than 0 and 1 do nothing here.
     */
    public final void applyResult() {
        switch (mode) {
            case 0:
                try {
                    // Follow-up work starts only while the activity is alive: first the delayed
                    // task, then the server config request.
                    if (!((HomeActivity) this.context).destroyed) {
                        ((HomeActivity) this.context).scheduleDelayedTask();
                        HomeActivity.requestServerConfig((HomeActivity) this.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    // When hasResult is false, the list and the playback are left as they are.
                    if (this.hasResult) {
                        ((XPremiumTvActivity) this.context).refreshFavouriteIds("no");
                        // The layout depends on whether something is playing. Both adapters wrap
                        // the same favouriteChannels list and showLogos flag, with the constant 2.
                        if (AppConfig.isPlaying) {
                            ((XPremiumTvActivity) this.context).favouritesAdapter = new ChannelAdapter((XPremiumTvActivity) this.context, R.layout.f2_m3u_premium_live_chan_tv, ((XPremiumTvActivity) this.context).favouriteChannels, ((XPremiumTvActivity) this.context).showLogos, 2);
                        } else {
                            ((XPremiumTvActivity) this.context).favouritesAdapter = new ChannelAdapter((XPremiumTvActivity) this.context, R.layout.f2_normal_text_item_pro, ((XPremiumTvActivity) this.context).favouriteChannels, ((XPremiumTvActivity) this.context).showLogos, 2);
                        }
                        ((XPremiumTvActivity) this.context).favouritesAdapter.notifyDataSetChanged();
                        ((XPremiumTvActivity) this.context).channelList.setAdapter(((XPremiumTvActivity) this.context).favouritesAdapter);
                        // First channel whose name matches, or 0 when none matches
                        int iFindChannelByName = 0;
                        try {
                            // Exact, case-sensitive name match that keeps the first hit. For
                            // example, names A, B, B with data B give index 1.
                            if (((XPremiumTvActivity) this.context).favouriteChannels != null) {
                                for (int i = 0; i < ((XPremiumTvActivity) this.context).favouriteChannels.size(); i++) {
                                    if (((XPremiumTvActivity) this.context).favouriteChannels.get(i).name.equals((String) this.data)) {
                                        iFindChannelByName = i;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        if (iFindChannelByName != -1) {
                            ((XPremiumTvActivity) this.context).channelPosition = iFindChannelByName;
                            ((XPremiumTvActivity) this.context).channelList.setSelection(iFindChannelByName);
                            // An empty favourites list makes get throw here after the selection is
                            // set; the outer catch prints it, so nothing is played.
                            Channel2 channel = ((XPremiumTvActivity) this.context).favouriteChannels.get(iFindChannelByName);
                            // A null entry stops here after the selection is set, and nothing is
                            // played.
                            if (channel == null) return;
                            ((XPremiumTvActivity) this.context).playChannel(channel, true);
                            return;
                        }
                        ((XPremiumTvActivity) this.context).channelPosition = 0;
                        ((XPremiumTvActivity) this.context).channelList.setSelection(0);
                        Channel2 channel2 = ((XPremiumTvActivity) this.context).favouriteChannels.get(0);
                        if (channel2 == null) return;
                        ((XPremiumTvActivity) this.context).playChannel(channel2, true);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    /**
     * A non-null params array must be a String array, or the cast throws. Its contents are never
     * read, and every mode returns an empty string.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0:
                String[] strArr = (String[]) objArr;
                runInBackground();
                return "";
            case 1:
                String[] strArr2 = (String[]) objArr;
                runInBackground();
                return "";
            default:
                String[] strArr3 = (String[]) objArr;
                runInBackground();
                return "";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // The empty string from doInBackground is cast but not used, and every mode hands over to
        // applyResult.
        String text = (String) result;
        switch (mode) {
            case 0:
                applyResult();
                break;
            case 1:
                applyResult();
                break;
            default:
                applyResult();
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}
