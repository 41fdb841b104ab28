package app.core;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Changes a loaded resource, for example to fit the requested size. Equal transformations must
 * write the same bytes in updateDiskCacheKey, so their results share disk cache entries.
 */
public interface ResourceTranscoder {

    void updateDiskCacheKey(MessageDigest messageDigest);

    TaskRunnable transform(Context context, TaskRunnable resource, int outWidth, int outHeight);
}
