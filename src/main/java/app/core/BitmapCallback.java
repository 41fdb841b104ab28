/*
 * Reports a decoded bitmap with its ImageSource, or reports that loading failed.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap, ImageSource origin);

    void onLoadFailed();
}
