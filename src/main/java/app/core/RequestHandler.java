/*
 * Base for loaders that turn an ImageRequestSpec into an ImageLoadResult. Subclasses decide
 * whether they can handle a request and how to load it, and may override retry support. The static
 * helpers prepare BitmapFactory.Options in two passes: createOptions asks for a bounds-only decode
 * when a target size is set, then computeSampleSize fills inSampleSize from the measured size and
 * clears inJustDecodeBounds for the real decode.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

/**
 * Base class for image loaders, with helpers for bitmap decode options.
 */
public abstract class RequestHandler {

    /** Picks the sample size so the decoded image fits the requested size; 0 means unconstrained. */
    public static void computeSampleSize(int reqWidth, int reqHeight, int dynamicWidth, int dynamicHeight, BitmapFactory.Options options, ImageRequestSpec source) {
        int inSampleSize;
        // No downscaling happens unless the source exceeds the request in at least one dimension.
        // When one requested side is 0, the ratio of the other side is used alone. Otherwise
        // centerInside takes the larger ratio so the whole image fits, and other requests take the
        // smaller ratio so the image still covers the target. Example: a 4000x3000 source for
        // 1000x1000 gives ratios 3 and 4, so 4 with centerInside and 3 otherwise.
        if (dynamicHeight > reqHeight || dynamicWidth > reqWidth) {
            if (reqHeight == 0) {
                inSampleSize = (int) Math.floor((float) dynamicWidth / (float) reqWidth);
            } else if (reqWidth == 0) {
                inSampleSize = (int) Math.floor((float) dynamicHeight / (float) reqHeight);
            } else if (source.centerInside) {
                inSampleSize = Math.max((int) Math.floor((float) dynamicHeight / (float) reqHeight), (int) Math.floor((float) dynamicWidth / (float) reqWidth));
            } else {
                inSampleSize = Math.min((int) Math.floor((float) dynamicHeight / (float) reqHeight), (int) Math.floor((float) dynamicWidth / (float) reqWidth));
            }
        } else {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
    }

    /** Returns decode options, or null when neither a target size nor a bitmap config is set. */
    public static BitmapFactory.Options createOptions(ImageRequestSpec source) {
        boolean hasSize = source.hasSize();
        Bitmap.Config preferredConfig = source.config;
        boolean hasConfig = preferredConfig != null;
        BitmapFactory.Options options = null;
        if (hasSize || hasConfig) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = hasSize;
            if (hasConfig) {
                options.inPreferredConfig = preferredConfig;
            }
        }
        return options;
    }

    public abstract boolean canHandle(ImageRequestSpec request);

    public abstract ImageLoadResult load(ImageRequestSpec request);

    /**
     * By default a handler never retries and never asks to retry when the network changes.
     */
    public int getRetryCount() {
        return 0;
    }

    public boolean canRetryOnNetwork(NetworkInfo networkInfo) {
        return false;
    }
}
