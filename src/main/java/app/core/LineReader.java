/*
 * Reads UTF-8 lines from a file stream through an 8 KB buffer, where pos and end mark the unread
 * bytes. readLine returns the text up to the next line feed and drops a carriage return just
 * before it when both sit in the same buffer fill. A line that crosses a refill is collected in a
 * LineOutputStream. All access is synchronized on the stream, and close nulls the buffer, which
 * readLine checks. End of input before a line feed throws EOFException, so a final line without a
 * line feed is not returned.
 */
package app.core;

import com.google.common.base.Charsets;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buffer;
    public final InputStream in;
    public int pos;
    public int end;

    public LineReader(FileInputStream in, Charset charset2) {
        // Only UTF-8 is accepted: a null charset throws NullPointerException and any other charset
        // throws IllegalArgumentException.
        if (charset2 == null) {
            throw new NullPointerException();
        } else if (!charset2.equals(Charsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.in = in;
            this.charset = charset2;
            this.buffer = new byte[8192];
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.in) {
            // A second close does nothing because the buffer is already null.
            if (this.buffer != null) {
                this.buffer = null;
                this.in.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            int lineEnd = 0;
            // The buffer is refilled only once every buffered byte has been consumed.
            if (this.pos >= this.end) {
                int read = this.in.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            int scan = this.pos;
            while (scan != this.end) {
                if (this.buffer[scan] == 10) {
                    // Drop a trailing carriage return before the line feed.
                    if (scan != this.pos) {
                        lineEnd = scan - 1;
                        if (this.buffer[lineEnd] != 13) {
                            lineEnd = scan;
                        }
                    } else {
                        lineEnd = scan;
                    }
                    // For example, with "ab\r\n" at pos 0, the feed is at scan 3 and lineEnd is 2,
                    // so the line is "ab" and pos becomes 4.
                    String line = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = scan + 1;
                    return line;
                }
                scan++;
            }
            // No line feed is in the buffer, so the rest is copied out with 80 bytes of headroom
            // before refilling.
            LineOutputStream out = new LineOutputStream(this, (this.end - this.pos) + 80);
            while (true) {
                out.write(this.buffer, this.pos, this.end - this.pos);
                // With end at -1, an exception from the read below leaves pos >= end, so the next
                // call refills instead of returning bytes already copied.
                this.end = -1;
                byte[] bArr = this.buffer;
                int read2 = this.in.read(this.buffer, 0, bArr.length);
                if (read2 == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read2;
                int scanNext = this.pos;
                while (scanNext != this.end) {
                    if (this.buffer[scanNext] == 10) {
                        if (scanNext != this.pos) {
                            // Only the bytes before the line feed are appended, and pos moves past
                            // the feed.
                            out.write(this.buffer, this.pos, scanNext - this.pos);
                        }
                        this.pos = scanNext + 1;
                        return out.toString();
                    }
                    scanNext++;
                }
            }
        }
    }
}
