package app.core;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * What an image load asks for: the source uri, the target size (0 when not set), whether the image
 * is fitted inside that size, and the bitmap config (null for the decoder's default).
 */
public final class ImageRequestSpec {
    public final Uri uri;
    public final int targetWidth;
    public final int targetHeight;
    public final boolean centerInside;
    public final Bitmap.Config config;

    public ImageRequestSpec(Uri uri, int targetWidth, int targetHeight, boolean centerInside, Bitmap.Config config) {
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.centerInside = centerInside;
        this.config = config;
    }

    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }
}
