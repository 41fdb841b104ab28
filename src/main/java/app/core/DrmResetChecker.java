package app.core;

import android.media.MediaDrmResetException;

/** Kiểm tra ngoại lệ DRM reset. */
public abstract class DrmResetChecker {
    /**
     * True only for MediaDrmResetException or its subclasses; null gives false.
     */
    public static boolean isDrmReset(Throwable t) {
        return t instanceof MediaDrmResetException;
    }
}
