/*
 * Handles the outcome of a server call for ServersFragment by handing the response text to a
 * PortalRequestTask in mode 1. If that task fails to start, or the call itself fails, it prints
 * the error and posts an ActionRunnable after 1500 ms.
 */
package app.core;

import android.os.Handler;
import com.android.volley.Response;
import com.android.volley.VolleyError;


public final class RetryingCallback implements Response.Listener<String>, ResultCallback7 {
    public final ServersFragment host;
    public final boolean retry;

    public RetryingCallback(ServersFragment serversFragment, boolean retry) {
        host = serversFragment;
        this.retry = retry;
    }

    @Override
    public final void onResponse(String response) {
        try {
            new PortalRequestTask(host, 1).execute(new String[]{response});
        } catch (Exception e) {
            e.printStackTrace();
            // Code 3 marks a failed task start and code 4 a failed call; new Handler() binds to
            // the calling thread's Looper.
            new Handler().postDelayed(new ActionRunnable(3, this), 1500);
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        error.printStackTrace();
        new Handler().postDelayed(new ActionRunnable(4, this), 1500);
    }
}
