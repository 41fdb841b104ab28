package app.core;

/**
 * ByteString whose bytes are spread over several arrays. directories has two halves of
 * segments.length entries each. The first half holds cumulative logical end offsets. The second
 * half holds each segment's start index inside its own array. Example: directories {3, 8, 0, 2}
 * maps bytes 0–2 to segments[0][0..3) and bytes 3–7 to segments[1][2..7).
 */
public final class SegmentedByteString extends ByteString {

    public final transient byte[][] segments;
    public final transient int[] directories;

    public SegmentedByteString(byte[][] segments, int[] directories) {
        super(ByteString.r.q);
        this.segments = segments;
        this.directories = directories;
    }

    @Override
    public final int b() {
        // The size is the last cumulative end; with the example above, 8.
        return this.directories[this.segments.length - 1];
    }

    @Override
    public final String a() {
        throw null;
    }

    @Override
    public final String c() {
        return new ByteString(copyBytes()).c();
    }

    @Override
    public final byte[] d() {
        return copyBytes();
    }

    @Override
    public final byte e(int pos) {
        byte[][] segments = this.segments;
        int lastIndex = segments.length - 1;
        int[] directories = this.directories;
        // The position is bounds-checked against the total size before a segment is looked up.
        Preconditions2.checkOffsetAndCount(directories[lastIndex], pos, 1L);
        int segment = Preconditions2.segmentIndex(this, pos);
        // Example: pos 5 falls in segment 1, so the index is 5 - 3 + 2 = 4, giving segments[1][4].
        return segments[segment][(pos - (segment == 0 ? 0 : directories[segment - 1])) + directories[segments.length + segment]];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Equality is by length and content against any ByteString, so two values with
            // different segment splits still compare equal.
            return (obj instanceof ByteString) && ((ByteString) obj).b() == b() && g((ByteString) obj, b());
        }
        return true;
    }

    @Override
    public final boolean f(int offset, int otherOffset, int byteCount, byte[] other) {
        Preconditions2.checkNotNullParameter(other, "other");
        // An out-of-range request returns false instead of throwing. The bounds are written as
        // subtractions so that offset + byteCount is never formed and cannot overflow.
        if (offset >= 0 && offset <= b() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
            int end = offset + byteCount;
            int segment = Preconditions2.segmentIndex(this, offset);
            while (offset < end) {
                int[] directories = this.directories;
                int segmentStart = segment == 0 ? 0 : directories[segment - 1];
                int segmentSize = directories[segment] - segmentStart;
                int segmentPos = directories[this.segments.length + segment];
                // min is the number of bytes compared within this segment, clipped at end.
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
    public final boolean g(ByteString other, int byteCount) {
        Preconditions2.checkNotNullParameter(other, "other");
        // Compares this value's first byteCount bytes with other starting at 0. A byteCount larger
        // than the size returns false.
        if (b() - byteCount >= 0) {
            int end = byteCount + 0;
            int segment = Preconditions2.segmentIndex(this, 0);
            int pos = 0;
            int otherOffset = 0;
            while (pos < end) {
                int[] directories = this.directories;
                int segmentStart = segment == 0 ? 0 : directories[segment - 1];
                int segmentSize = directories[segment] - segmentStart;
                int segmentPos = directories[this.segments.length + segment];
                int min = Math.min(end, segmentSize + segmentStart) - pos;
                // The comparison is delegated to other, passing this segment's array and the index
                // inside it.
                if (!other.f(otherOffset, pos - segmentStart + segmentPos, min, this.segments[segment])) {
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
    public final ByteString h() {
        return new ByteString(copyBytes()).h();
    }

    @Override
    public final int hashCode() {
        // The hash is cached in o_3, where 0 means not yet computed, so content that hashes to 0
        // is recomputed on every call. The result is a 31-multiplier polynomial over the bytes in
        // logical order, starting at 1, and does not depend on how the bytes are split.
        int result = this.o_3;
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
            for (int limit = (end - previousEnd) + pos; pos < limit; pos++) {
                result = (result * 31) + data[pos];
            }
            segment++;
            previousEnd = end;
        }
        this.o_3 = result;
        return result;
    }

    @Override
    public final void j(Buffer2 buffer, int byteCount) {
        Preconditions2.checkNotNullParameter(buffer, "buffer");
        int end = byteCount + 0;
        int segment = Preconditions2.segmentIndex(this, 0);
        int pos = 0;
        while (pos < end) {
            int[] directories = this.directories;
            int segmentStart = segment == 0 ? 0 : directories[segment - 1];
            int segmentSize = directories[segment] - segmentStart;
            byte[] data = this.segments[segment];
            int min = Math.min(end, segmentSize + segmentStart) - pos;
            int start = directories[this.segments.length + segment] + (pos - segmentStart);
            BufferSegment newSegment = new BufferSegment(data, start, start + min, true);
            BufferSegment head = buffer.head;
            // An empty buffer gets the new segment as a circular list of one. Otherwise the
            // segment is pushed after the tail, which is head.prev.
            if (head == null) {
                newSegment.prev = newSegment;
                newSegment.next = newSegment;
                buffer.head = newSegment;
            } else {
                BufferSegment tail = head.prev;
                Preconditions2.checkNotNull(tail);
                tail.push(newSegment);
            }
            pos += min;
            segment++;
        }
        buffer.size += (long) b();
    }

    /**
     * Flattens all segments in order into a new array of length b().
     */
    public final byte[] copyBytes() {
        byte[] result = new byte[b()];
        int length = this.segments.length;
        int segment = 0;
        int previousEnd = 0;
        int resultPos = 0;
        while (segment < length) {
            int[] directories = this.directories;
            int pos = directories[length + segment];
            int end = directories[segment];
            byte[] data = this.segments[segment];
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
