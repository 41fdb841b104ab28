/*
 * Adapts a DataSource to InputStream. The source is opened with the stored DataSpec on the first
 * read, or on an explicit open call. Every read is delegated to the source, and close releases it
 * only once. Reading after close fails the state check.
 */
package app.core;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    /**
     * These flags make open and close run at most once each; nothing resets them, so the stream
     * cannot be reopened.
     */
    public boolean opened = false;
    public boolean closed = false;
    /**
     * Reused by the single-byte read so that no array is allocated per call.
     */
    public final byte[] singleByteBuffer = new byte[1];

    public DataSourceInputStream(DataSource dataSource2, DataSpec dataSpec2) {
        this.dataSource = dataSource2;
        this.dataSpec = dataSpec2;
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            this.dataSource.close();
            this.closed = true;
        }
    }

    public final void open() throws IOException {
        if (!this.opened) {
            this.dataSource.open(this.dataSpec);
            this.opened = true;
        }
    }

    @Override
    public final int read() throws IOException {
        byte[] bArr = this.singleByteBuffer;
        // Masking with 255 turns the signed byte into 0 to 255, so a stored byte of -1 is not
        // mistaken for end of stream.
        return read(bArr) != -1 ? bArr[0] & 255 : -1;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        Assertions.checkState(!this.closed);
        open();
        int read = this.dataSource.read(bArr, i, i2);
        if (read == -1) {
            return -1;
        }
        return read;
    }
}
