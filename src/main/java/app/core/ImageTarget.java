/*
 * When the referent is collected, this reference is enqueued on the supplied queue, and callback
 * tells the queue reader which request the target belonged to.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a target that also keeps the request it belongs to.
 */
public final class ImageTarget extends WeakReference<Object> {

    public final ImageRequest callback;

    public ImageTarget(ImageRequest callback, Object referent, ReferenceQueue<? super Object> queue) {
        super(referent, queue);
        this.callback = callback;
    }

}
