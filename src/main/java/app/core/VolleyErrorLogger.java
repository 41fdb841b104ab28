/*
 * Logs request errors reported through `onResult`, using a format chosen by `kind`; the activity
 * it holds is only stored.
 */
package app.core;

import com.syralix.appforcepro.m3u_multiscreen;
import com.android.volley.VolleyError;


/**
 * Volley error listener that logs errors.
 */
public final class VolleyErrorLogger implements ResultCallback7 {
    public final m3u_multiscreen activity;
    public final int kind;

    /**
     * Creates an error listener instance.
     * {@code instance} is the owning activity (not being used).
     */
    public VolleyErrorLogger(m3u_multiscreen instance, int kind) {
        this.kind = kind;
        this.activity = instance;
    }

    /**
     * Logs the error.
     */
    @Override
    public final void onResult(VolleyError err) {
        // Kinds 0 and 1 both log through `LogUtil` with the "Volley error : " prefix under the
        // "mylog" tag. Any other kind prints the stack trace.
        switch (this.kind) {
            case 0:
                LogUtil.logError(err, new StringBuilder("Volley error : "), "mylog");
                break;
            case 1:
                LogUtil.logError(err, new StringBuilder("Volley error : "), "mylog");
                break;
            default:
                err.printStackTrace();
        }
    }

}
