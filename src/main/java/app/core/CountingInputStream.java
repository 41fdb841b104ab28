/*
 * Wraps a buffered stream and counts how many bytes its single-byte and array reads return,
 * keeping the total in a public field.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class CountingInputStream extends FilterInputStream {
    public final long maxLength;

    /**
     * Running total of bytes returned by reads, starting at 0; nothing here resets it.
     */
    public long bytesRead;

    public CountingInputStream(BufferedInputStream inputStream, long maxLength) {
        super(inputStream);
        this.maxLength = maxLength;
    }

    @Override 
    public final int read() throws IOException {
        int read = super.read();
        if (read != -1) {
            this.bytesRead++;
        }
        return read;
    }

    @Override 
    public final int read(byte[] buffer, int off, int len) throws IOException {
        int count = super.read(buffer, off, len);
        // A result of -1 marks end of stream, so only real byte counts are added; a read of 0
        // bytes leaves the total unchanged.
        if (count != -1) {
            this.bytesRead += (long) count;
        }
        return count;
    }
}
