package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.HomeActivity;

/**
 * Answer of HomeActivity.loadCategoryStreams for a direct-code server: either way the server is
 * activated with the details it holds.
 */
public final class CategoryCallback implements Response.Listener<String>, ResultCallback7 {
    public final HomeActivity activity;
    public final ServerList server;

    public CategoryCallback(HomeActivity activity, ServerList server) {
        this.activity = activity;
        this.server = server;
    }

    @Override
    public final void onResponse(String response) {
        activity.activatePortal(server);
    }

    @Override
    public final void onResult(VolleyError error) {
        error.printStackTrace();
        activity.activatePortal(server);
    }
}
