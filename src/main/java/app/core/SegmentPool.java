/*
 * Keeps a small pool of reusable BufferSegment objects, split into buckets so threads mostly touch
 * different ones. A thread picks its bucket by masking its thread id with hashCount - 1; each
 * bucket holds a linked chain of free segments whose head's limit records the chain's total size.
 * take pops a segment or allocates a fresh one and briefly parks emptySegment in the bucket as a
 * lock; recycle pushes a segment back and skips a bucket holding that marker.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {

    // Placed in a bucket while a thread takes from it, so other threads skip that bucket.
    public static final BufferSegment emptySegment = new BufferSegment(new byte[0], 0, 0, false);

    /**
     * Rounds 2 × processors − 1 down to a power of two so masking acts as a modulo; e.g. 4
     * processors give 7 and then 4 buckets, and 1 processor gives a single bucket.
     */
    public static final int hashCount = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);

    public static final AtomicReference<BufferSegment>[] hashBuckets;

    static {
        AtomicReference<BufferSegment>[] atomicReferenceArr = new AtomicReference[hashCount];
        for (int i = 0; i < hashCount; i++) {
            atomicReferenceArr[i] = new AtomicReference<>();
        }
        hashBuckets = atomicReferenceArr;
    }

    public static final BufferSegment take() {
        Thread threadCurrentThread = Thread.currentThread();
        // getAndSet claims the bucket; finding the marker means another thread holds it, so a
        // fresh segment is returned and the bucket is left to that thread.
        AtomicReference<BufferSegment> atomicReference = hashBuckets[(int) (threadCurrentThread.getId() & (hashCount - 1L))];
        BufferSegment bufferSegmentEmptySegment = emptySegment;
        BufferSegment andSet = atomicReference.getAndSet(bufferSegmentEmptySegment);
        if (andSet == bufferSegmentEmptySegment) {
            return new BufferSegment();
        }
        if (andSet == null) {
            // An empty bucket is released by restoring null before allocating.
            atomicReference.set(null);
            return new BufferSegment();
        }
        // Storing the rest of the chain releases the lock; limit is zeroed because it held the
        // pooled size, not data.
        atomicReference.set(andSet.next);
        andSet.next = null;
        andSet.limit = 0;
        return andSet;
    }

    public static final void recycle(BufferSegment bufferSegment) {
        boolean stored;
        // Only unlinked segments may be pooled; shared segments are returned without pooling.
        if (bufferSegment.next != null || bufferSegment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (bufferSegment.shared) {
            return;
        }
        Thread threadCurrentThread = Thread.currentThread();
        AtomicReference<BufferSegment> atomicReference = hashBuckets[(int) (threadCurrentThread.getId() & (hashCount - 1L))];
        BufferSegment bufferSegment2 = atomicReference.get();
        // A bucket currently held by take is skipped and the segment is not pooled.
        if (bufferSegment2 == emptySegment) {
            return;
        }
        // The head of a bucket carries the total size of the pooled chain.
        int pooledSize = bufferSegment2 != null ? bufferSegment2.limit : 0;
        // Each push adds 8192 to the recorded size, so a bucket takes eight segments (0 up to
        // 57344 before the last push) and then drops further ones.
        if (pooledSize >= 65536) {
            return;
        }
        bufferSegment.next = bufferSegment2;
        bufferSegment.pos = 0;
        bufferSegment.limit = pooledSize + 8192;
        stored = true;
        // compareAndSet is retried only while the bucket still holds the head read above; if
        // another thread changed it, the push is abandoned and next is cleared so the dropped
        // segment keeps no chain.
        while (!atomicReference.compareAndSet(bufferSegment2, bufferSegment)) {
            if (atomicReference.get() != bufferSegment2) {
                stored = false;
                break;
            }
        }
        if (stored) {
            return;
        }
        bufferSegment.next = null;
    }
}
