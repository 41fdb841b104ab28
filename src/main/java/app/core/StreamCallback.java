package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.HomeActivity;

/**
 * Answer of HomeActivity.loadStreamsForPlaylist for a short-code playlist: either way the
 * playlist is connected with the details it holds.
 */
public final class StreamCallback implements Response.Listener<String>, ResultCallback7 {
    public final HomeActivity activity;
    public final ChannelState playlist;
    public final int kind;

    public StreamCallback(HomeActivity activity, ChannelState playlist, int kind) {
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
        activity.connectToPortal(playlist);
    }
}
