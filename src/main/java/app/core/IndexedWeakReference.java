/*
 * Forms a hash-chain entry whose key is held weakly, storing the key's hash and the next entry.
 * getKey returns null once the key is collected, and the reference is then enqueued on the given
 * queue.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class IndexedWeakReference extends WeakReference implements MapEntry {
    public final int hash;
    public final MapEntry next;

    public IndexedWeakReference(ReferenceQueue referenceQueue, Object obj, int i, MapEntry node) {
        super(obj, referenceQueue);
        this.hash = i;
        this.next = node;
    }

    @Override
    public final MapEntry getNext() {
        return this.next;
    }

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final Object getKey() {
        return get();
    }
}
