/*
 * Encodes HTTP/2 header lists in the HPACK format into an okio Buffer, keeping its own dynamic
 * table of previously sent headers. writeHeaders drives each header: it looks for a full or
 * name-only match in the static table and then the dynamic table, and writes either an index or a
 * literal through writeInteger and writeString. Literal headers are added to the table through
 * insertEntry, which calls evict to keep dynamicSize within sizeLimit. The table array fills from
 * its end toward its start, so every insert, evict and lookup must agree on table and head.
 */
package app.core;

import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Hpack;
import okio.Buffer;
import okio.ByteString;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderEncoder {
    /**
     * Sum of hpackSize over the entries now in the table, kept at or under sizeLimit by
     * insertEntry.
     */
    public int dynamicSize;
    public boolean dynamicTableChanged;
    public int entryCount;
    public final boolean huffmanEnabled;
    /**
     * Slot just before the newest entry; entries sit from head + 1 (newest) to the array end
     * (oldest), so an empty table of 8 slots has head 7.
     */
    public int head;
    public final Buffer sink;
    public Header[] table;
    /**
     * writeHeaders emits this size only when it is below sizeLimit, then resets it to
     * Integer.MAX_VALUE.
     */
    public int maxTableSize;
    public int sizeLimit;

    public HeaderEncoder(Buffer sink) {
        this.huffmanEnabled = true;
        this.sink = sink;
        this.maxTableSize = Integer.MAX_VALUE;
        this.sizeLimit = 4096;
        this.table = new Header[8];
        this.head = 7;
    }

    public final void insertEntry(Header DynamicTableEntry) {
        int limit = this.sizeLimit;
        int entrySize = DynamicTableEntry.hpackSize;
        // An entry larger than the whole table cannot be stored, so the table is emptied and the
        // entry is not inserted.
        if (entrySize > limit) {
            Header[] entries = this.table;
            Arrays.fill(entries, 0, entries.length, null);
            this.head = this.table.length - 1;
            this.entryCount = 0;
            this.dynamicSize = 0;
            return;
        }
        // Bytes to free so the new entry fits: dynamicSize 4000, an entry of 200 and a limit of
        // 4096 give 104, while a zero or negative amount evicts nothing.
        int evicted = (this.dynamicSize + entrySize) - this.sizeLimit;
        evict(evicted);
        int i = this.entryCount + 1;
        Header[] entries2 = this.table;
        // Growth happens only when every slot is full, so head is -1 here. The old entries are
        // copied to the upper half, e.g. 8 entries into slots 8 to 15 of a 16-slot array, and head
        // becomes 7, just below them.
        if (i > entries2.length) {
            Header[] grown = new Header[entries2.length * 2];
            System.arraycopy(entries2, 0, grown, entries2.length, entries2.length);
            this.head = this.table.length - 1;
            this.table = grown;
        }
        int i2 = this.head;
        this.head = i2 - 1;
        this.table[i2] = DynamicTableEntry;
        this.entryCount++;
        this.dynamicSize += entrySize;
    }

    public final void writeString(ByteString data) throws EOFException {
        int i;
        int i2 = 0;
        if (this.huffmanEnabled) {
            long j = 0;
            int dataLength = data.size();
            for(int i3 = 0; i3 < dataLength; ++i3) {
                byte b = data.getByte(i3);
                int i4 = (b & 255);
                j += HuffmanTable.codeLengths[i4];
            }
            // Huffman coding is used only when it makes the string shorter.
            if ((int)((j + 7) >> 3) < data.size()) {
                Buffer encoded = new Buffer();
                int dataLength2 = data.size();
                long j2 = 0;
                int pendingBits = 0;
                for(i2 = 0; i2 < dataLength2; ++i2) {
                    byte b2 = data.getByte(i2);
                    int i5 = (b2 & 255);
                    int code = HuffmanTable.codes[i5];
                    int codeLength = HuffmanTable.codeLengths[i5];
                    // Codes are appended to the low bits of the accumulator and whole bytes are
                    // taken from the top; fewer than 8 bits stay pending after each loop, so only
                    // the recent bits of the long matter as older ones shift out.
                    j2 = (j2 << codeLength) | code;
                    pendingBits += codeLength;
                    while (pendingBits >= 8) {
                        pendingBits -= 8;
                        encoded.writeByte((int) (j2 >> pendingBits));
                    }
                }

                // Pad the last byte with one bits.
                if(pendingBits > 0) {
                    // With 3 bits pending, the bits move up by 5 and the low 5 bits are set to
                    // ones (255 >>> 3 = 31).
                    j2 = j2 << (8 - pendingBits);
                    j2 = j2 | (255 >>> pendingBits);
                    encoded.writeByte((int) j2);
                }

                data = encoded.readByteString(encoded.size());
                i = data.size();
                // 128 sets the high bit of the length byte to mark the string as Huffman coded;
                // otherwise 0 leaves it clear.
                i2 = 128;
            } else {
                i = data.size();
            }
        } else {
            i = data.size();
        }

        this.writeInteger(i, 127, i2);
        this.sink.write(data);
    }

    public final void writeHeaders(ArrayList arrayList) throws EOFException {
        int nameIndex;
        int headerIndex;
        // A pending size change is sent as one or two size updates with the 0x20 pattern and a
        // 5-bit prefix: first the smallest size reached, when it is below the current limit, then
        // the current limit.
        if(this.dynamicTableChanged) {
            int i = this.maxTableSize;
            if(i < this.sizeLimit) {
                this.writeInteger(i, 31, 32);
            }

            this.dynamicTableChanged = false;
            this.maxTableSize = Integer.MAX_VALUE;
            this.writeInteger(this.sizeLimit, 31, 32);
        }

        int i2 = arrayList.size();
        for(int i3 = 0; i3 < i2; ++i3) {
            Header header = (Header)arrayList.get(i3);
            ByteString name = header.name.toAsciiLowercase();
            Integer staticIndex = Hpack.INSTANCE.getNAME_TO_FIRST_INDEX().get(name);
            ByteString value = header.value;
            if (staticIndex != null) {
                // The lookup map is 0-based, while HPACK indices count from 1.
                nameIndex = staticIndex + 1;
                // Only these static entries share a name with a neighbouring entry.
                if (2 <= nameIndex && 7 >= nameIndex) {
                    // Array entry nameIndex - 1 is the first static entry with this name and entry
                    // nameIndex is the next one; with the HPACK static table, :method with value
                    // POST fails at index 2 and matches index 3.
                    if (Intrinsics.areEqual(Hpack.INSTANCE.getSTATIC_HEADER_TABLE()[nameIndex - 1].value, value)) {
                        headerIndex = nameIndex;
                    } else if (Intrinsics.areEqual(Hpack.INSTANCE.getSTATIC_HEADER_TABLE()[nameIndex].value, value)) {
                        headerIndex = nameIndex + 1;
                    } else {
                        headerIndex = -1;
                    }
                } else {
                    headerIndex = -1;
                }
            } else {
                nameIndex = -1;
                headerIndex = -1;
            }

            if(headerIndex == -1) {
                int length = this.table.length;

                // Scans the dynamic table from newest to oldest; index - head gives the dynamic
                // position (1 for the newest), offset by the static table length, so with its 61
                // entries the newest dynamic entry is index 62.
                for(int index = this.head + 1; index < length; ++index) {
                    Header entry = this.table[index];
                    if(Intrinsics.areEqual(entry.name, name)) {
                        entry = this.table[index];
                        if(Intrinsics.areEqual(entry.value, value)) {
                            headerIndex = Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length + (index - this.head);
                            break;
                        }
                        // A static name match is kept over a dynamic one; otherwise the newest
                        // dynamic entry with the same name supplies the name index.
                        if(nameIndex == -1) {
                            nameIndex = (index - this.head) + Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length;
                        }
                    }
                }
            }

            if(headerIndex != -1) {
                // Full match: indexed header field, high bit set with a 7-bit prefix.
                this.writeInteger(headerIndex, 127, 128);
            } else {
                if(nameIndex == -1) {
                    // No known name: literal with incremental indexing and a literal name,
                    // followed by the value below.
                    this.sink.writeByte(64);
                    this.writeString(name);
                } else {
                    ByteString prefix = Header.PSEUDO_PREFIX;
                    // Prefixed names other than the indexable one are written without indexing.
                    if (name.rangeEquals(0, prefix, 0, prefix.size()) && !Intrinsics.areEqual(Header.TARGET_AUTHORITY, name)) {
                        this.writeInteger(nameIndex, 15, 0);
                        this.writeString(value);
                        // These skip insertEntry, so they never enter the dynamic table.
                        continue;
                    }
                    // Known name: literal with incremental indexing and a 6-bit name index prefix.
                    this.writeInteger(nameIndex, 63, 64);
                }

                this.writeString(value);
                // Literals written with the indexing pattern are added to the table, so later
                // headers can refer to them by index.
                this.insertEntry(header);
            }
        }
    }

    /**
     * Writes an HPACK integer: prefixMask is the all-ones prefix (31 for 5 bits) and bits holds
     * the pattern flags above it.
     */
    public final void writeInteger(int value, int prefixMask, int bits) {
        Buffer out = this.sink;
        if (value < prefixMask) {
            out.writeByte(value | bits);
            return;
        }
        // Too large for the prefix: the prefix is filled with ones and the rest follows in 7-bit
        // groups, low group first, with 0x80 on all but the last. For example, 1337 with a 5-bit
        // prefix gives 31, then 0x9A (26 plus continuation) and 10.
        out.writeByte(bits | prefixMask);
        int remaining = value - prefixMask;
        while (remaining >= 128) {
            this.sink.writeByte(0x80 | (127 & remaining));
            remaining >>>= 7;
        }
        this.sink.writeByte(remaining);
    }

    /**
     * Removes the oldest entries, from the end of the array, until at least the requested bytes
     * are freed; sizes 50 and 60 at the end with 104 requested both go, freeing 110.
     */
    public final void evict(int bytes) {
        if (bytes > 0) {
            int index = this.table.length - 1;
            int count = 0;
            int remaining = bytes;
            while (index >= this.head && remaining > 0) {
                remaining -= this.table[index].hpackSize;
                this.dynamicSize -= this.table[index].hpackSize;
                this.entryCount--;
                count++;
                index--;
            }
            Header[] entries = this.table;
            int i2 = this.head;
            // entryCount is already reduced, so this moves the surviving entries up by count slots
            // over the removed ones. The vacated front slots are then cleared and head moves up to
            // match.
            System.arraycopy(entries, 1 + i2, entries, i2 + 1 + count, this.entryCount);
            Header[] entries2 = this.table;
            int i3 = this.head;
            Arrays.fill(entries2, 1 + i3, i3 + 1 + count, (Header) null);
            this.head += count;
        }
    }
}
