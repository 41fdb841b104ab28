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
            int i = 0;
            if (this.pos >= this.end) {
                int read = this.in.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            int i2 = this.pos;
            while (i2 != this.end) {
                if (this.buffer[i2] == 10) {
                    // Drop a trailing carriage return before the line feed.
                    if (i2 != this.pos) {
                        i = i2 - 1;
                        if (this.buffer[i] != 13) {
                            i = i2;
                        }
                    } else {
                        i = i2;
                    }
                    String str = new String(this.buffer, this.pos, i - this.pos, this.charset.name());
                    this.pos = i2 + 1;
                    return str;
                }
                i2++;
            }
            LineOutputStream out = new LineOutputStream(this, (this.end - this.pos) + 80);
            while (true) {
                out.write(this.buffer, this.pos, this.end - this.pos);
                this.end = -1;
                byte[] bArr = this.buffer;
                int read2 = this.in.read(this.buffer, 0, bArr.length);
                if (read2 == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read2;
                int i3 = this.pos;
                while (i3 != this.end) {
                    if (this.buffer[i3] == 10) {
                        if (i3 != this.pos) {
                            out.write(this.buffer, this.pos, i3 - this.pos);
                        }
                        this.pos = i3 + 1;
                        return out.toString();
                    }
                    i3++;
                }
            }
        }
    }
}
