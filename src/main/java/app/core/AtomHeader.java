/*
 * Holds a type code and a size, read as a header from an ExtractorInput through a ParsableByteArray buffer.
 * Only the public two-argument constructor rejects negative sizes.
 */
package app.core;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.io.IOException;

public final class AtomHeader {
    public final int type;
    public final long size;

    public AtomHeader(int type, long size) {
        Assertions.checkArgument(size >= 0);
        this.type = type;
        this.size = size;
    }

    public static AtomHeader peek(ExtractorInput inputReader, ParsableByteArray byteReader) throws IOException {
        // Fills the byte reader's buffer from index 0 and rewinds it before decoding, so the
        // reader's earlier position does not matter; the size is read as an unsigned
        // little-endian 32-bit value and passed to the unchecked constructor.
        inputReader.readFully(byteReader.getData(), 0, 8);
        byteReader.setPosition(0);
        return new AtomHeader(byteReader.readInt(), byteReader.readLittleEndianUnsignedInt(), 0);
    }

    // Unchecked variant: the size is not validated.
    public AtomHeader(int type, long size, int unchecked) {
        this.type = type;
        this.size = size;
    }
}
