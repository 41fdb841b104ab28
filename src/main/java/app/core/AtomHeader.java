/*
 * Holds a type code and a size, read as a header from an InputReader through a ByteReader2 buffer.
 * Only the public two-argument constructor rejects negative sizes.
 */
package app.core;

import java.io.IOException;

public final class AtomHeader {
    public final int type;
    public final long size;

    public AtomHeader(int i, long j) {
        Assertions.checkArgument(j >= 0);
        this.type = i;
        this.size = j;
    }

    public static AtomHeader peek(InputReader inputReader, ByteReader2 byteReader) throws IOException {
        // Fills the byte reader's buffer from index 0 and rewinds it before decoding, so the
        // reader's earlier position does not matter; the unchecked constructor lets a negative
        // size through.
        inputReader.readFully(byteReader.data, 0, 8);
        byteReader.setPosition(0);
        return new AtomHeader(byteReader.readInt(), byteReader.readLong(), 0);
    }

    // Unchecked variant: the size is not validated.
    public AtomHeader(int i, long j, int i2) {
        this.type = i;
        this.size = j;
    }
}
