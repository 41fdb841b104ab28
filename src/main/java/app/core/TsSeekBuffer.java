/*
 * Several unrelated data holders share four untyped fields, and each constructor decides what
 * timestamps, head, values and size mean. The uses are a timestamp ring buffer, a transport-stream
 * PCR seek searcher, a vertex/coordinate pair, a styled layout state, a named float array and a
 * codeword bit grid. Every method casts the fields to the types its matching constructor stored. A
 * method called on an instance built by a different constructor therefore fails with
 * ClassCastException. The ring methods (add, grow, removeFirst, removeOlderThan, clear) belong
 * together, and so do findSeekPoint and resetBuffer, and placeCodeword and setCellBit.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

public final class TsSeekBuffer implements SeekMapper {
    /**
     * Ring mode keeps a long[] of timestamps here, seek mode keeps the OutputTrack that adjusts
     * PCR values, and other constructors keep a String, float data or a list.
     */
    public Object timestamps;
    /**
     * Ring mode uses this as the index of the oldest entry, seek mode as the PCR PID passed to
     * readPcr, and the codeword grid as its row count.
     */
    public int head;
    public Object values;
    /**
     * Ring mode uses this as the entry count, seek mode as the byte window to peek, and the
     * codeword grid as its column count.
     */
    public int size;

    /**
     * Scans a peeked window of 188-byte packets for PCR times and picks a byte offset near
     * targetTimeUs, returning the position relative to where the input stood on entry.
     */
    @Override
    public final SeekSearchResult findSeekPoint(InputReader input, long targetTimeUs) throws IOException {
        long inputPosition = input.getPosition();
        // The window is the configured byte count cut to what remains; for example, size 1000 with
        // 600 bytes left peeks 600.
        int bytesToSearch = ((int)Math.min(this.size, input.getLength() - inputPosition));
        ByteReader2 searchBuffer = (ByteReader2)values;
        searchBuffer.reset(bytesToSearch);
        input.peekFully(searchBuffer.data, 0, bytesToSearch);
        ByteReader2 buffer = (ByteReader2)values;
        int limit = buffer.limit;
        // -9223372036854775807L marks that no PCR has been seen yet; lastPacketEnd stays -1 until
        // a whole packet has been stepped over.
        long lastPcrPosition = -1;
        long lastPcrTimeUs = -9223372036854775807L;
        long lastPacketEnd = -1;
        while(true) {
            int bytesLeft = buffer.limit - buffer.position;
            // Fewer than 188 bytes cannot hold a packet, so the scan ends.
            if(bytesLeft < 188) {
                break;
            }

            // Skip ahead to the next sync byte (0x47) of a 188-byte packet
            byte[] data = buffer.data;
            int packetStart = buffer.position;
            while(packetStart < limit && data[packetStart] != 71) {
                ++packetStart;
            }

            int packetEnd = packetStart + 188;
            // A packet that would run past the peeked bytes ends the scan without being read.
            if(packetEnd > limit) {
                break;
            }

            // The PID held in head selects the packet; a sentinel result means this packet gives
            // no PCR and it is just stepped over.
            long pcrValue = ComponentBase2.readPcr(packetStart, head, buffer);
            if(pcrValue != -9223372036854775807L) {
                long pcrTimeUs = ((OutputTrack)timestamps).adjustTimestamp(pcrValue);
                // At the first PCR past the target, the result is -1 with that time and the window
                // start if no earlier PCR exists; otherwise it is the offset of the last earlier
                // PCR packet.
                if(pcrTimeUs > targetTimeUs) {
                    if(lastPcrTimeUs == -9223372036854775807L) {
                        return new SeekSearchResult(-1, pcrTimeUs, inputPosition);
                    }

                    return SeekSearchResult.targetFound(inputPosition + lastPcrPosition);
                }

                // A PCR less than 100000 (in targetTimeUs units) before the target is close enough
                // to seek straight to this packet; for example, target 5,050,000 and PCR 5,000,000
                // give an end of 5,100,000, which is a hit.
                long toleranceEnd = 100000 + pcrTimeUs;
                if(toleranceEnd > targetTimeUs) {
                    return SeekSearchResult.targetFound(inputPosition + packetStart);
                }

                // Keeps the latest PCR that is still too early, as the fallback for an overshoot.
                lastPcrPosition = packetStart;
                lastPcrTimeUs = pcrTimeUs;
            }

            buffer.setPosition(packetEnd);
            lastPacketEnd = packetEnd;
        }

        // Every PCR found lies before the target, so the result is -2 with the last time and the
        // byte just after the last whole packet.
        if(lastPcrTimeUs != -9223372036854775807L) {
            return new SeekSearchResult(-2, lastPcrTimeUs, inputPosition + lastPacketEnd);
        }

        return SeekSearchResult.NO_TIMESTAMP_FOUND;
    }

    public TsSeekBuffer() {
        // The default is a timestamp ring buffer with room for 10 entries.
        this(10, 6);
    }

    public TsSeekBuffer(int capacity, int kind) {
        super();
        // Kind 6 builds the ring arrays used by add, grow and removeFirst; any other kind stores a
        // FloatArrayHolder array with size 0.
        switch(kind) {
            case 6: {
                // Ring buffer of timestamps and their values
                this.timestamps = new long[capacity];
                this.values = new Object[capacity];
                return;
            }
            default: {
                this.timestamps = new FloatArrayHolder[capacity];
                this.size = 0;
                return;
            }
        }
    }

    /**
     * Seek mode used by findSeekPoint and resetBuffer; values holds the reusable ByteReader2 that
     * receives each peeked window.
     */
    public TsSeekBuffer(int pcrPid, OutputTrack timestampAdjuster, int searchBytes) {
        super();
        this.head = pcrPid;
        this.timestamps = timestampAdjuster;
        this.size = searchBytes;
        this.values = new ByteReader2();
    }

    public TsSeekBuffer(int id, float[] positions, float[] coordinates, int drawMode) {
        super();
        this.head = id;
        // Each vertex has three position floats and two coordinates, so the counts must agree; for
        // example, 12 positions with 8 coordinates pass. Long arithmetic keeps the products from
        // overflowing.
        Assertions.checkArgument(positions.length * 2L == coordinates.length * 3L);
        this.timestamps = positions;
        this.values = coordinates;
        this.size = drawMode;
    }

    public TsSeekBuffer(Context context, XmlResourceParser parser) {
        super();
        this.timestamps = new ArrayList();
        this.size = -1;
        // getIndex returns the attributes present in the XML, so head keeps 0 and size keeps -1
        // when theirs are missing.
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableIds.STATE_ATTRS);

        int indexCount = attributes.getIndexCount();
        for(int position = 0; position < indexCount; ++position) {
            int index = attributes.getIndex(position);
            if(index == 0) {
                this.head = attributes.getResourceId(index, this.head);
            }
            else if(index == 1) {
                this.size = attributes.getResourceId(index, this.size);
                String resourceType = context.getResources().getResourceTypeName(this.size);
                context.getResources().getResourceName(this.size);
                // A layout reference is inflated and its constraints are copied into a
                // LayoutBinder kept in values; other resource types leave values null.
                if("layout".equals(resourceType)) {
                    ((LayoutBinder)(this.values = new LayoutBinder())).cloneFrom(((ConstraintLayout)LayoutInflater.from(context).inflate(this.size, null)));
                }
            }
        }

        // Recycled after every read, because the TypedArray must not be touched afterwards.
        attributes.recycle();
    }

    public TsSeekBuffer(String name, int id, int mode) {
        super();
        this.timestamps = name;
        this.head = id;
        this.size = mode;
        this.values = new float[16];
    }

    public TsSeekBuffer(String codewords, int columns, int rows, int reserved) {
        super();
        this.timestamps = codewords;
        this.size = columns;
        this.head = rows;
        // The grid has columns × rows cells, each -1 until setCellBit writes 0 or 1; cell (r, c)
        // sits at r * columns + c.
        byte[] bits = new byte[columns * rows];
        this.values = bits;
        Arrays.fill(bits, ((byte)-1));
    }

    public TsSeekBuffer(TsSeekBuffer other) {
        super();
        this.timestamps = other.timestamps;
        // Gives the vertex count at three floats each, so 12 floats give 4; it must be read before
        // timestamps is replaced by the buffer.
        this.head = ((float[])(this.timestamps)).length / 3;
        this.timestamps = ComponentBase2.createBuffer(((float[])(this.timestamps)));
        this.values = ComponentBase2.createBuffer(((float[])(other.values)));
        int sourceMode = other.size;
        int convertedMode = 5;
        // Mode 1 becomes 5, mode 2 becomes 6 and anything else becomes 4.
        if(sourceMode != 1) {
            convertedMode = sourceMode != 2 ? 4 : 6;
        }

        this.size = convertedMode;
    }

    // Places the eight bits of one codeword around (row, col)
    public final void placeCodeword(int row, int col, int charIndex) {
        // Bit 1, the most significant, goes two rows up and two columns left, and bit 8 lands on
        // (row, col); cells off the top or left edge are wrapped by setCellBit.
        this.setCellBit(row - 2, col - 2, charIndex, 1);
        this.setCellBit(row - 2, col - 1, charIndex, 2);
        this.setCellBit(row - 1, col - 2, charIndex, 3);
        this.setCellBit(row - 1, col - 1, charIndex, 4);
        this.setCellBit(row - 1, col, charIndex, 5);
        this.setCellBit(row, col - 2, charIndex, 6);
        this.setCellBit(row, col - 1, charIndex, 7);
        this.setCellBit(row, col, charIndex, 8);
    }

    /**
     * Appends at the tail. A timestamp not later than the newest stored one first discards every
     * entry, which keeps timestamps strictly increasing: stored 10 and 20 followed by add(15)
     * leaves only 15.
     */
    public final synchronized void add(long timestamp, Object value) {
        int count = this.size;
        if(count > 0) {
            int lastIndex = (this.head + count - 1) % ((Object[])(this.values)).length;
            if(timestamp <= ((long[])(this.timestamps))[lastIndex]) {
                this.clear();
            }
        }

        // grow must run before the slot is computed, because it may reallocate the arrays and
        // reset head to 0.
        this.grow();
        int start = this.head;
        int currentSize = this.size;
        Object valueArray = this.values;
        // The tail slot wraps around; for example, capacity 10, head 8 and size 3 write index 1.
        int index = (start + currentSize) % ((Object[])valueArray).length;
        ((long[])(this.timestamps))[index] = timestamp;
        ((Object[])valueArray)[index] = value;
        this.size = currentSize + 1;
    }

    public final synchronized void clear() {
        this.head = 0;
        this.size = 0;
        // Values are nulled so removed objects are not held; old timestamps stay and are
        // overwritten later.
        Arrays.fill(((Object[])(this.values)), null);
    }

    /**
     * Doubles capacity when full and unrolls the ring so the oldest entry lands at index 0. With
     * capacity 4 and head 2, slots 2–3 move to 0–1, slots 0–1 move to 2–3, and head becomes 0.
     */
    public final void grow() {
        int capacity = ((Object[])(this.values)).length;
        if(this.size < capacity) {
            return;
        }

        capacity *= 2;
        long[] newTimestamps = new long[capacity];
        Object[] newValues = new Object[capacity];
        int start = this.head;
        int tailLength = ((Object[])(this.values)).length - start;
        System.arraycopy(this.timestamps, start, newTimestamps, 0, tailLength);
        System.arraycopy(this.values, this.head, newValues, 0, tailLength);
        if(this.head > 0) {
            System.arraycopy(this.timestamps, 0, newTimestamps, tailLength, this.head);
            System.arraycopy(this.values, 0, newValues, tailLength, this.head);
        }

        this.timestamps = newTimestamps;
        this.values = newValues;
        this.head = 0;
    }

    /**
     * Takes the oldest value, clears its slot and advances head modulo capacity; the state check
     * fails on an empty buffer.
     */
    public final synchronized Object removeFirst() {
        Assertions.checkState(this.size > 0);
        Object first = ((Object[])(this.values))[this.head];
        ((Object[])(this.values))[this.head] = null;
        this.head = (this.head + 1) % ((Object[])(this.values)).length;
        --this.size;
        return first;
    }

    /**
     * Pops from the oldest end and returns the last value popped, or null if none. With entries
     * 10, 20, 30 and target 22, entries 10 and 20 are removed and 20's value is returned. With
     * target 18 and onlyOlder false, 20 is still removed because 2 is closer than 8, so the
     * nearest entry wins.
     */
    public final synchronized Object removeOlderThan(long timestamp, boolean onlyOlder) {
        Object removed = null;
        long previousDiff = Long.MAX_VALUE;
        while(this.size > 0) {
            long diff = timestamp - ((long[])this.timestamps)[this.head];
            // Stops at a later entry when onlyOlder is set, or when that entry is no closer than
            // the one just removed.
            if(diff < 0 && (onlyOlder || -diff >= previousDiff)) {
                break;
            }

            removed = this.removeFirst();
            previousDiff = diff;
        }

        return removed;
    }

    @Override
    public final void resetBuffer() {
        // The reader is pointed at an empty array; findSeekPoint calls reset on it with a fresh
        // length before each search.
        ByteReader2 buffer = (ByteReader2)this.values;
        byte[] empty = Util.EMPTY_BYTE_ARRAY;
        buffer.resetData(empty.length, empty);
    }

    /**
     * Writes bit number bit of the char at charIndex into cell (row, col) as 0 or 1, using head as
     * the row count and size as the column count.
     */
    public final void setCellBit(int row, int col, int charIndex, int bit) {
        // Negative coordinates wrap around the symbol edges
        if(row < 0) {
            // With 10 rows, row -1 becomes 9 and col shifts by 4 - 14 % 8 = -2.
            row += this.head;
            col += 4 - (this.head + 4) % 8;
        }

        if(col < 0) {
            // With 12 columns, col -2 becomes 10 and row shifts by 4 - 16 % 8 = 4.
            col += this.size;
            row += 4 - (this.size + 4) % 8;
        }

        // 1 << 8 - bit parses as 1 << (8 - bit), so bit 1 tests mask 128 and bit 8 tests mask 1; a
        // char value of 5 gives 1 for bit 8 and 0 for bit 7.
        int bitValue = (((CharSequence)(this.timestamps)).charAt(charIndex) & 1 << 8 - bit) == 0 ? 0 : 1;
        ((byte[])(this.values))[row * this.size + col] = ((byte)bitValue);
    }
}
