package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of StartupTask's check request. A failed request only gets logged; the task does
 * nothing more with it, so no check is taken as passed.
 */
public final class ErrorCallback implements Response.ErrorListener {
    public final StartupTask task;
    public final int mode;

    public ErrorCallback(StartupTask task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
