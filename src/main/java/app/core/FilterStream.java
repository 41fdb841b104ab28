/*
 * Abstract InputStream that hands reads, pushback and close to an InputSource. Every read overload
 * ends in the three-argument read, which subclasses can override.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public abstract class FilterStream extends InputStream {
    public final byte[] singleByte = new byte[1];
    public final InputSource source;

    public FilterStream(InputSource inputSource) {
        this.source = inputSource;
    }

    public void close() throws IOException {
        this.source.close();
    }

    public void pushBack(PushbackInputStream pushbackInputStream, int i) throws IOException {
        this.source.pushBack(pushbackInputStream, i);
    }

    public int detectFormat(PushbackInputStream pushbackInputStream) throws IOException {
        return 0;
    }

    public int read() throws IOException {
        // Single-byte reads go through the shared one-byte buffer and the array overload, so an
        // override of the three-argument read also covers this path.
        if (read(this.singleByte) == -1) {
            return -1;
        }
        // Masks to an unsigned value, so a data byte of 0xFF returns 255 and can't be confused
        // with the -1 end marker.
        return this.singleByte[0] & 255;
    }

    public int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    public int read(byte[] bArr, int i, int i2) throws IOException {
        return this.source.read(bArr, i, i2);
    }
}
