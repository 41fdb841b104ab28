/*
 * Loader that owns the requests of ImageRequest. Each request's weak target reference is
 * registered on context, the loader's reference queue, so a ReferenceQueueCleaner reading the
 * queue learns which request lost its target.
 */
package app.core;

import java.lang.ref.ReferenceQueue;

public final class ImageLoader {
    public final ReferenceQueue context;

    public ImageLoader(ReferenceQueue context) {
        this.context = context;
    }
}
