/*
 * Static tests for two Android DRM exception types; each returns false for null or any other
 * throwable.
 */
package app.core;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

public abstract class DrmExceptions {
    public static boolean isDeniedByServer(Throwable e) {
        return e instanceof DeniedByServerException;
    }

    public static boolean isNotProvisioned(Throwable e) {
        return e instanceof NotProvisionedException;
    }
}
