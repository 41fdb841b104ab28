/*
 * Stateless singleton transformation that leaves resources as they are and adds nothing to the
 * disk cache key.
 */
package app.core;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements ResourceTranscoder {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    /**
     * Writes no bytes, so applying this transformation does not change the cache key.
     */
    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
    }

    // Returns the resource unchanged
    @Override
    public final TaskRunnable transform(final Context glideContext, final TaskRunnable taskRunnable, final int n, final int n2) {
        return taskRunnable;
    }
}
