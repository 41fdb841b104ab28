/*
 * Reads the current connection type whenever the broadcast arrives and compares it with "wifi" and
 * "eth", ignoring case; neither match changes anything.
 */
package com.syralix.appforcepro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.Preconditions2;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String networkType = Preconditions2.getNetworkType(context);

        if (networkType.equalsIgnoreCase("wifi")) {
            // WiFi is connected
        } else if (networkType.equalsIgnoreCase("eth")) {
            // Ethernet is connected
        }
    }

}
