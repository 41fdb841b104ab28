/*
 * Contract for a byte source opened from a DataSpec, with a URI, headers, transfer listeners and
 * close. getHeaders defaults to an empty map for implementers that supply none.
 */
package app.core;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public interface DataSource4 extends ByteReader {

    long open(DataSpec dataSpec) throws IOException;

    Uri getUri();

    default Map getHeaders() {
        return Collections.emptyMap();
    }

    void addTransferListener(TransferListener transferListener);

    void close() throws IOException;
}
