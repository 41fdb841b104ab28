package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syralix.appforcepro.XPremiumTvActivity;

/**
 * Network changes on the Stalker live screen (kind 3): once the device is connected again, the
 * playing channel is restarted through the screen's retry task after its retry delay. Nothing is
 * done while the screen is not showing its own player or has no channel yet.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public NetworkChangeReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            XPremiumTvActivity activity = (XPremiumTvActivity) this.target;
            if (activity.destroyed || !activity.playbackAllowed || activity.currentChannel == null) {
                return;
            }
            if (activity.isNetworkConnected(context)) {
                activity.retryHandler.removeCallbacks(activity.retryTask);
                activity.retryHandler.postDelayed(activity.retryTask, activity.retryDelay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
