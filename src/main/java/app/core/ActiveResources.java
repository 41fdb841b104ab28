/*
 * Tracks live resources by key, each wrapped in a ResourceRef registered with refQueue, and
 * changes the map under the instance lock. onResourceReleased drops the entry. Only for a
 * cacheable ref that still holds its resource does it hand that resource to the listener in a new
 * ResourceHolder.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.Executors;

public final class ActiveResources {

    public ResourceListener listener;
    public final boolean trackingEnabled;
    public final HashMap refs;
    public final ReferenceQueue refQueue;

    public ActiveResources() {
        this.refs = new HashMap<>();
        this.refQueue = new ReferenceQueue<>();
        this.trackingEnabled = false;
        // A DispatchRunnable bound to this instance starts on its own single-thread executor as
        // soon as the object is built.
        Executors.newSingleThreadExecutor(new ResourceThreadFactory(0)).execute(new DispatchRunnable(13, this));
    }

    public final synchronized void addResource(Channel3 key, ResourceHolder resourceHolder) {
        ResourceRef resourceRef = new ResourceRef(key, resourceHolder, refQueue, trackingEnabled);
        ResourceRef previous = (ResourceRef) refs.put(key, resourceRef);
        // A key added twice keeps only the newest ref; the old one loses its resource and is
        // cleared.
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    public final void onResourceReleased(ResourceRef resourceRef) {
        TaskRunnable taskRunnable;
        synchronized (this) {
            refs.remove(resourceRef.key);
            if (!resourceRef.cacheable) {
                return;
            }
            taskRunnable = resourceRef.resource;
            if (taskRunnable == null) {
                return;
            }
        }
        // the listener is notified outside the lock
        ((ResourceListenerImpl) listener).onResource(resourceRef.key, new ResourceHolder(taskRunnable, true, false, resourceRef.key, listener));
    }
}
