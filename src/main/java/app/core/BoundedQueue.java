/*
 * Reply to SettingActivity.requestBaseDetails, the first step of a sync with the app's service.
 * With the base details in hand the sync goes on: from the server (restore) asks the service for
 * the stored lists (requestFirstSync), otherwise the app's lists are sent (requestConfigSync).
 */
package app.core;

import com.android.volley.Response;
import com.syralix.appforcepro.SettingActivity;

public final class BoundedQueue implements Response.Listener<String> {
    public final SettingActivity activity;
    public final boolean fromServer;

    public BoundedQueue(SettingActivity activity, boolean fromServer) {
        this.activity = activity;
        this.fromServer = fromServer;
    }

    @Override
    public final void onResponse(String response) {
        try {
            if (fromServer) {
                SettingActivity.requestFirstSync(activity);
            } else {
                SettingActivity.requestConfigSync(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
