package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syralix.appforcepro.HomeActivity;

/**
 * Network state changes on the home screen: the network icon follows the current connection.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final HomeActivity activity;

    public ConnectivityReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.updateNetworkIcon();
    }
}
