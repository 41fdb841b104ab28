package app.core;

import android.content.Context;

import com.syralix.appforcepro.channels_list_for_multiscreen;

/**
 * Switches one multiscreen slot to a channel whose stream needs a temporary link: the portal is
 * asked for the link on this (background) thread, and the slot named by slotLabel is switched to
 * it on the UI thread.
 */
public final class ChannelChangeTask implements Runnable {
    public final Context context;
    public final channels_list_for_multiscreen activity;
    public final String cmd;
    public final String slotLabel;

    public ChannelChangeTask(Context context, channels_list_for_multiscreen activity, String cmd, String slotLabel) {
        this.context = context;
        this.activity = activity;
        this.cmd = cmd;
        this.slotLabel = slotLabel;
    }

    @Override
    public final void run() {
        try {
            String url = ApiClient.fetchStalkerResponse(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.cmd);
            this.activity.runOnUiThread(new ChannelTask(13, this.activity, this.slotLabel, url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
