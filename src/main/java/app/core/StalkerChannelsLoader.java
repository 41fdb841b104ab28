package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.RadioPlayerActivity;

/**
 * Loads the radio stations of the Stalker portal for the radio screen. The background step gets a
 * session token first when there is none (with one login by the stored portal account when the
 * portal asks for it) and fills ItemRegistry.warnings; the UI step copies them into the screen's
 * stalkerChannels, which its grid adapter wraps.
 */
public final class StalkerChannelsLoader extends AsyncTask {
    public final RadioPlayerActivity activity;
    public final int kind;

    public StalkerChannelsLoader(RadioPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            if (ApiConfig.token == null) {
                ApiConfig.token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, activity);
                if (status == 2 && ApiConfig.portal.loaded && ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ApiConfig.portal.password, ApiConfig.portal.epg)) {
                    ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, activity);
                }
            }
            ItemRegistry.warnings.clear();
            ItemRegistry.warnings.addAll(ApiClient.getRadioChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            if (activity.isDestroyed) {
                return;
            }
            activity.stalkerChannels.clear();
            activity.stalkerChannels.addAll(ItemRegistry.warnings);
            activity.stalkerChannelAdapter.notifyDataSetChanged();
            activity.channelGrid.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
