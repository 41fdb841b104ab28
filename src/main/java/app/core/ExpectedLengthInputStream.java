/*
 * Wraps a stream and counts every byte read. At end of stream it throws IOException if fewer than
 * expectedLength bytes arrived. Every read path funnels its count into onBytesRead.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public ExpectedLengthInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even when the wrapped stream has fewer ready.
        return (int) Math.max(
                expectedLength - bytesRead,
                in.available());
    }

    /**
     * A negative read means end of stream. Example: expected 100, read 60, then -1 throws; reading
     * past 100 ends silently.
     */
    public final void onBytesRead(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength
                    + ", but read: " + bytesRead);
        }
    }

    @Override
    public final synchronized int read() throws IOException {
        int b = super.read();
        onBytesRead(b >= 0 ? 1 : -1);
        return b;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        // Routes through the three-argument read so each byte is counted once.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        onBytesRead(count);
        return count;
    }
}
