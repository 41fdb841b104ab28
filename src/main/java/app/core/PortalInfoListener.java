package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.HomeActivity;

/**
 * Answer of HomeActivity.requestPortalInfo for a hidden playlist. The playlist is connected once
 * the answer arrives; a failure only prints the error.
 */
public final class PortalInfoListener implements Response.Listener<String>, ResultCallback7 {
    public final HomeActivity activity;
    public final ChannelState playlist;
    public final int kind;

    public PortalInfoListener(HomeActivity activity, ChannelState playlist, int kind) {
        this.activity = activity;
        this.playlist = playlist;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        activity.connectToPortal(playlist);
    }

    @Override
    public final void onResult(VolleyError error) {
        error.printStackTrace();
    }
}
