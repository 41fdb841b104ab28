/*
 * Provides 8192-byte segments linked into a circular doubly linked ring through next and prev,
 * where pos and limit bound the readable bytes data[pos, limit). pop and push unlink and insert
 * ring members, share creates a second view over the same array, and writeTo moves bytes into a
 * sink segment, compacting it first when the bytes would run past the array's end.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * A fixed-size block of bytes, linked circularly with the preceding and following segments.
 * <p>
 * The data of a segment may be shared with other segments; only the segment that owns
 * the data may write to it.
 */

public final class BufferSegment {

    public final byte[] data;

    public int pos;

    public int limit;

    public boolean shared;

    public final boolean owner;

    public BufferSegment next;

    public BufferSegment prev;


    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * Creates a segment over existing data; the new segment does not own it.
     */
    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }


    public final BufferSegment pop() {
        // Returns the following segment, or null when this was the only one in its ring; this
        // segment leaves with both links cleared.
        BufferSegment result = next != this ? next : null;
        BufferSegment segment = this.prev;
        Intrinsics.checkNotNull(segment);
        segment.next = next;
        BufferSegment nextPrev = this.next;
        Intrinsics.checkNotNull(nextPrev);
        nextPrev.prev = segment;
        this.next = null;
        this.prev = null;
        return result;
    }


    public final void push(BufferSegment segment) {
        // Inserts segment directly after this; the ring must be closed so that next is non-null.
        segment.prev = this;
        segment.next = next;

        BufferSegment segment2 = this.next;
        Intrinsics.checkNotNull(segment2);
        segment2.prev = segment;
        this.next = segment;
    }


    public final BufferSegment share() {
        // Both this segment and the returned view are marked shared, and the view is not an owner,
        // so it can never be a writeTo sink.
        this.shared = true;
        return new BufferSegment(data, pos, limit, true);
    }


    public final void writeTo(BufferSegment sink, int byteCount) {
        if (!sink.owner) throw new IllegalStateException("only owner can write".toString());
        // Example: sink pos 3000, limit 8000, byteCount 1000 gives 9000 > 8192; since 9000 - 3000
        // = 6000 fits, the 5000 unread bytes shift to index 0, making pos 0 and limit 5000.
        if (sink.limit + byteCount > 8192) {
            if (sink.shared) throw new IllegalArgumentException();
            if ((sink.limit + byteCount) - sink.pos > 8192) throw new IllegalArgumentException();

            // Move the sink's unread bytes to the start to make room
            BaseModel.copyInto(0, sink.pos, sink.limit, sink.data, sink.data);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        // Appends byteCount bytes from this segment's pos at the sink's limit, then advances both,
        // so in the example the sink ends at limit 6000.
        BaseModel.copyInto(sink.limit, this.pos,
                this.pos + byteCount, this.data, sink.data);
        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
