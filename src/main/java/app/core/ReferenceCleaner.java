/*
 * MapSegment that owns its own ReferenceQueue. drainQueue polls and discards queued references
 * until the queue is empty, collectReferences hands that queue to the inherited collect, and
 * asReferenceHolder returns this segment.
 */
package app.core;

import java.lang.ref.ReferenceQueue;

public final class ReferenceCleaner extends MapSegment {
    public final ReferenceQueue referenceQueue;

    public ReferenceCleaner(ReferenceMap referenceMap, int i) {
        super(referenceMap, i);
        this.referenceQueue = new ReferenceQueue();
    }

    @Override
    public final void drainQueue() {
        ReferenceQueue referenceQueue = this.referenceQueue;
        while (referenceQueue.poll() != null) {
        }
    }

    @Override
    public final void collectReferences() {
        collect(referenceQueue);
    }

    @Override
    public final MapSegment asReferenceHolder() {
        return this;
    }
}
