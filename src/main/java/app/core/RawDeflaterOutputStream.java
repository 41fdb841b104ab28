/*
 * Output stream that compresses everything written to it with raw deflate (no zlib header or
 * checksum, since nowrap is true) and passes the compressed bytes to the delegate through
 * super.write. One fixed buffer takes each round of output. finish flushes the remaining data,
 * releases the Deflater and then finishes the delegate.
 */
package app.core;

import java.io.IOException;
import java.util.zip.Deflater;

public final class RawDeflaterOutputStream extends DelegatingOutputStream {
    public final Deflater deflater;
    public final byte[] buffer;

    public RawDeflaterOutputStream(OutputTarget out, int nowrapOffset, int bufLen) {
        super(out);
        // The level arrives shifted by one; zero is not a valid value
        if (nowrapOffset == 0) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        // e.g. nowrapOffset 7 gives compression level 6.
        deflater = new Deflater(nowrapOffset - 1, true);
        buffer = new byte[bufLen];
    }

    @Override
    public final void finish() throws IOException {
        // A second call skips re-finishing; deflater.end() and super.finish() still run.
        if (!deflater.finished()) {
            deflater.finish();
            while (!deflater.finished()) {
                int i = deflater.deflate(buffer, 0, buffer.length);
                if (i > 0) {
                    super.write(buffer, 0, i);
                }
            }
        }
        // Frees the Deflater's native memory; it cannot be used after this.
        deflater.end();

        super.finish();
    }

    @Override
    public final void write(int i) throws IOException {
        // A single byte is wrapped in a one-element array and goes through the same compressing
        // path.
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        deflater.setInput(bytes, offset, length);
        // Draining until the Deflater needs input means the caller's array has been fully consumed
        // when the call returns, so the caller may reuse it. Output left inside the Deflater is
        // only flushed by finish.
        while (!deflater.needsInput()) {
            int byteCount = deflater.deflate(buffer, 0, buffer.length);
            if (byteCount > 0) {
                super.write(buffer, 0, byteCount);
            }
        }
    }
}
