/*
 * A ByteString whose content is spread over several byte arrays instead of one. Reads, range
 * comparisons, hashing and writing to a Buffer walk the segments through the offsets in
 * directories. hex, toString, toAsciiLowercase and toByteArray first flatten everything with
 * copyBytes. write$okio passes the arrays to the Buffer as shared segments rather than copying
 * them.
 */
package app.core;

import okio.Buffer;
import okio.ByteString;
import okio.Segment;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentedByteString extends ByteString {

    /**
     * Only the ranges described by directories belong to this value. Nothing shown here writes
     * into these arrays.
     */
    public final transient byte[][] segments;
    /**
     * Holds two runs of segments.length ints: first the cumulative logical end of each segment,
     * then each segment's start index in its array. For example, {3, 7, 0, 2} means segment 0
     * holds bytes 0..2 at array indices 0..2, and segment 1 holds bytes 3..6 starting at array
     * index 2.
     */
    public final transient int[] directories;

    public SegmentedByteString(byte[][] segments, int[] directories) {
        // The superclass receives an empty array, and the content is read from segments instead.
        super(ByteString.EMPTY.getData$okio());
        this.segments = segments;
        this.directories = directories;
    }

    @Override
    public final int getSize$okio() {
        // The last cumulative end equals the total size, 7 in the directories example.
        return this.directories[this.segments.length - 1];
    }

    @Override
    public final String base64() {
        throw null;
    }

    @Override
    public final String hex() {
        return new ByteString(copyBytes()).hex();
    }

    @Override
    public final byte[] toByteArray() {
        return copyBytes();
    }

    @Override
    public final byte internalGet$okio(int pos) {
        byte[][] segments = this.segments;
        int lastIndex = segments.length - 1;
        int[] directories = this.directories;
        // pos is bounds-checked against the size first, then segmentIndex finds the segment that
        // covers it.
        Preconditions2.checkOffsetAndCount(directories[lastIndex], pos, 1L);
        int segment = Preconditions2.segmentIndex(this, pos);
        // With the example directories, pos 5 falls in segment 1. It is 5 - 3 = 2 bytes into that
        // segment, plus the start index 2, so array index 4 is read.
        return segments[segment][(pos - (segment == 0 ? 0 : directories[segment - 1])) + directories[segments.length + segment]];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Equality is by content regardless of how the bytes are split, so a plain ByteString
            // with the same bytes compares equal.
            return (obj instanceof ByteString) && ((ByteString) obj).size() == size() && rangeEquals(0, (ByteString) obj, 0, size());
        }
        return true;
    }

    @Override
    public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // A range outside either side returns false instead of throwing.
        if (offset >= 0 && offset <= size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
            int end = offset + byteCount;
            int segment = Preconditions2.segmentIndex(this, offset);
            while (offset < end) {
                int[] directories = this.directories;
                int segmentStart = segment == 0 ? 0 : directories[segment - 1];
                int segmentSize = directories[segment] - segmentStart;
                int segmentPos = directories[this.segments.length + segment];
                // min is the number of bytes compared in this segment, cut at the segment end or
                // at end, whichever comes first. Both offsets then advance by it.
                int min = Math.min(end, segmentSize + segmentStart) - offset;
                if (!Preconditions2.arrayRangeEquals(offset - segmentStart + segmentPos, otherOffset, min, this.segments[segment], other)) {
                    return false;
                }
                otherOffset += min;
                offset += min;
                segment++;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Compares byteCount bytes of this value from offset with other from otherOffset. A range
        // past the size returns false.
        if (offset >= 0 && offset <= size() - byteCount) {
            int end = offset + byteCount;
            int segment = Preconditions2.segmentIndex(this, offset);
            int pos = offset;
            while (pos < end) {
                int[] directories = this.directories;
                int segmentStart = segment == 0 ? 0 : directories[segment - 1];
                int segmentSize = directories[segment] - segmentStart;
                int segmentPos = directories[this.segments.length + segment];
                int min = Math.min(end, segmentSize + segmentStart) - pos;
                // other.rangeEquals is called with this segment's array as the byte source, so
                // other handles its own layout.
                if (!other.rangeEquals(otherOffset, this.segments[segment], pos - segmentStart + segmentPos, min)) {
                    return false;
                }
                otherOffset += min;
                pos += min;
                segment++;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final ByteString toAsciiLowercase() {
        return new ByteString(copyBytes()).toAsciiLowercase();
    }

    @Override
    public final int hashCode() {
        // The hash is cached in hashCode$okio, where 0 means not yet computed, so content that hashes to 0
        // is recomputed on every call. The result is a 31-multiplier polynomial over the bytes in
        // logical order, starting at 1, and does not depend on how the bytes are split.
        int result = getHashCode$okio();
        if (result != 0) {
            return result;
        }
        int length = this.segments.length;
        int segment = 0;
        int previousEnd = 0;
        result = 1;
        while (segment < length) {
            int[] directories = this.directories;
            int pos = directories[length + segment];
            int end = directories[segment];
            byte[] data = this.segments[segment];
            // limit is the start index plus the segment length, taken as the current cumulative
            // end minus the previous one.
            for (int limit = (end - previousEnd) + pos; pos < limit; pos++) {
                result = (result * 31) + data[pos];
            }
            segment++;
            previousEnd = end;
        }
        setHashCode$okio(result);
        return result;
    }

    @Override
    public final void write$okio(Buffer buffer, int offset, int byteCount) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        int end = offset + byteCount;
        int segment = Preconditions2.segmentIndex(this, offset);
        int pos = offset;
        while (pos < end) {
            int[] directories = this.directories;
            int segmentStart = segment == 0 ? 0 : directories[segment - 1];
            int segmentSize = directories[segment] - segmentStart;
            byte[] data = this.segments[segment];
            int min = Math.min(end, segmentSize + segmentStart) - pos;
            int start = directories[this.segments.length + segment] + (pos - segmentStart);
            // Each piece becomes a Segment over the same array, marked shared and not owner. The
            // Buffer can then read the bytes without copying them and will not write into them.
            Segment newSegment = new Segment(data, start, start + min, true, false);
            Segment head = buffer.head;
            // An empty buffer gets the new segment as a one-element circular list. Otherwise the
            // segment is pushed after the tail, which is head.prev.
            if (head == null) {
                newSegment.prev = newSegment;
                newSegment.next = newSegment;
                buffer.head = newSegment;
            } else {
                Segment tail = head.prev;
                Intrinsics.checkNotNull(tail);
                tail.push(newSegment);
            }
            pos += min;
            segment++;
        }
        // The buffer size is raised by the full byteCount once, after all pieces are linked.
        buffer.setSize$okio(buffer.size() + byteCount);
    }

    /**
     * Flattens all segments in order into a new array of length size().
     */
    public final byte[] copyBytes() {
        byte[] result = new byte[size()];
        int length = this.segments.length;
        int segment = 0;
        int previousEnd = 0;
        int resultPos = 0;
        while (segment < length) {
            int[] directories = this.directories;
            int pos = directories[length + segment];
            int end = directories[segment];
            byte[] data = this.segments[segment];
            // Each segment contributes end - previousEnd bytes, read from its start index and
            // appended at resultPos.
            int count = end - previousEnd;
            BaseModel.copyInto(resultPos, pos, pos + count, data, result);
            resultPos += count;
            segment++;
            previousEnd = end;
        }
        return result;
    }

    @Override
    public final String toString() {
        return new ByteString(copyBytes()).toString();
    }
}
