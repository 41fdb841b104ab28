/*
 * Decodes a metadata sample buffer into Metadata in one of two layouts, chosen by kind. Kind 0
 * walks a bit-packed table of entries and their descriptors. It builds an AitDescriptor from each
 * entry that carries both a tag-2 string and a tag-21 string. Any other kind reads the whole
 * buffer as one event message through parseEventMessage.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.common.base.Charsets;

public final class SubtitleTrackParser extends SimpleMetadataDecoder {
    public final int kind;
    public SubtitleTrackParser(int kind) {
        this.kind = kind;
    }
    /**
     * Reads two strings, then two longs, then copies every byte from the reader's position up to
     * its limit as the payload; the getClass() calls throw NullPointerException if either string
     * is null.
     */
    public static EventMessage parseEventMessage(ParsableByteArray data) {
        String schemeIdUri = data.readNullTerminatedString();
        schemeIdUri.getClass();
        String value = data.readNullTerminatedString();
        value.getClass();
        return new EventMessage(schemeIdUri, value, data.readLong(), data.readLong(), Arrays.copyOfRange(data.getData(), data.getPosition(), data.limit()));
    }
    @Override
    public final Metadata decode(MetadataInputBuffer sampleData, ByteBuffer buffer) {
        switch (this.kind) {
            case 0:
                // A first byte other than 116 means there is nothing to decode, so null is
                // returned.
                if (buffer.get() != 116) {
                    return null;
                }
                byte[] data = buffer.array();
                int limit = buffer.limit();
                ParsableBitArray bitReader = new ParsableBitArray(data, limit);
                bitReader.skipBits(12);
                int sectionLength = bitReader.readBits(12);
                // f is the byte offset after the length field plus sectionLength; entries are read
                // until four bytes before it, so position 3 and length 30 give f = 33 and a stop
                // at 29.
                int f = bitReader.getBytePosition() + sectionLength;
                bitReader.skipBits(44);
                int i = bitReader.readBits(12);
                bitReader.skipBytes(i);
                bitReader.skipBits(16);
                ArrayList arrayList = new ArrayList();
                while (bitReader.getBytePosition() < f - 4) {
                    bitReader.skipBits(48);
                    int i3 = bitReader.readBits(8);
                    bitReader.skipBits(4);
                    int i4 = bitReader.readBits(12);
                    // f2 marks where this entry's descriptors end; i3 is passed on as the first
                    // argument of the AitDescriptor.
                    int f2 = bitReader.getBytePosition() + i4;
                    String str = null;
                    String str2 = null;
                    // Walks the descriptors of one entry
                    while (bitReader.getBytePosition() < f2) {
                        int i5 = bitReader.readBits(8);
                        int i6 = bitReader.readBits(8);
                        int f3 = bitReader.getBytePosition() + i6;
                        if (i5 != 2) {
                            if (i5 == 21) {
                                byte[] extensionBytes = new byte[i6];
                                bitReader.readBytes(extensionBytes, 0, i6);
                                str2 = new String(extensionBytes, Charsets.US_ASCII);
                            }
                        } else {
                            // Tag 2 carries a 16-bit value, and only value 3 holds strings; each
                            // is length-prefixed and followed by a count of length-prefixed blocks
                            // that are skipped, and the last string read wins.
                            int i7 = bitReader.readBits(16);
                            bitReader.skipBits(8);
                            if (i7 == 3) {
                                while (bitReader.getBytePosition() < f3) {
                                    int i8 = bitReader.readBits(8);
                                    byte[] baseBytes = new byte[i8];
                                    bitReader.readBytes(baseBytes, 0, i8);
                                    str = new String(baseBytes, Charsets.US_ASCII);
                                    int i9 = bitReader.readBits(8);
                                    for (int i10 = 0; i10 < i9; i10++) {
                                        bitReader.skipBytes(bitReader.readBits(8));
                                    }
                                }
                            }
                        }
                        // Jumping to the recorded end makes each descriptor consume exactly its
                        // declared length, whatever was read inside it.
                        bitReader.setPosition(f3 * 8);
                    }
                    bitReader.setPosition(f2 * 8);
                    // Entries missing either string are dropped; the two are joined with the tag-2
                    // string first.
                    if (str != null && str2 != null) {
                        arrayList.add(new AitDescriptor(i3, str.concat(str2)));
                    }
                }
                // An empty result gives null rather than an empty Metadata.
                if (!arrayList.isEmpty()) {
                    return new Metadata(arrayList);
                }
                return null;
            default:
                Metadata.Entry[] entries = new Metadata.Entry[1];
                entries[0] = parseEventMessage(new ParsableByteArray(buffer.array(), buffer.limit()));
                return new Metadata(entries);
        }
    }
}
