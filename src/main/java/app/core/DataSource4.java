/*
 * Contract for a byte source opened from a DataSpec, with a URI, headers, transfer listeners and
 * close. getHeaders defaults to an empty map for implementers that supply none.
 */
package app.core;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface DataSource4 extends ByteReader {

    long open(DataSpec dataSpec) throws UnsupportedEncodingException, SpecOpenException, SourceOpenException;

    Uri getUri();

    default Map getHeaders() {
        return Collections.emptyMap();
    }

    void addTransferListener(TransferObserver transferListener);

    void close() throws StreamCloseException, DataSourceException, WrappedIoException, ResourceCloseException, BaseHttpException;
}
