/*
 * Reads a whole data source into memory: open reads through the wrapper into a buffer that grows
 * as needed and, unless release was called first, stores an exact-length copy in result. release
 * only sets a volatile flag that the loop checks between reads, so a cancel from another thread
 * takes effect once the current read returns, and result is then left unset.
 */
package app.core;

import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;
import java.io.IOException;
import java.util.Arrays;

public final class DataLoadTask extends BaseRequest {

    public volatile boolean canceled;
    public byte[] result;
    public byte[] buffer;

    public DataLoadTask(DataSource dataSource3, DataSpec dataSpec, Format format, int i, Object trackData, byte[] data) {
        super(dataSource3, dataSpec, 3, format, i, trackData, -9223372036854775807L, -9223372036854775807L);
        // A null seed becomes the shared empty array, which the first loop pass grows to 16384
        // bytes; reads start at offset 0, so a seeded array's contents are overwritten and serve
        // only as storage.
        this.buffer = data == null ? Util.EMPTY_BYTE_ARRAY : data;
    }


    @Override
    public final void open() throws IOException {
        try {
            this.wrapper.open(this.source);
            int read = 0;
            int totalRead = 0;
            // Read in 16 KiB steps, growing the buffer as needed, until end of input or cancel
            while (read != -1 && !this.canceled) {
                if (this.buffer.length < totalRead + 16384) {
                    this.buffer = Arrays.copyOf(this.buffer, this.buffer.length + 16384);
                }
                read = this.wrapper.read(this.buffer, totalRead, 16384);
                if (read != -1) {
                    totalRead += read;
                }
            }
            if (!this.canceled) {
                // Example: reads of 16384 and 500 bytes then -1 leave a 32768-byte buffer and a
                // 16884-byte result.
                this.result = Arrays.copyOf(this.buffer, totalRead);
            }
        } finally {
            DataSourceUtil.closeQuietly(this.wrapper);
        }
    }

    @Override
    public final void release() {
        this.canceled = true;
    }
}
