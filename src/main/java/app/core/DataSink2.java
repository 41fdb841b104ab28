/*
 * Byte sink contract. write2 takes byteCount bytes from a Buffer. The sink exposes a Timeout and
 * redeclares close and flush without checked exceptions.
 */
package app.core;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;

public interface DataSink2 extends Closeable, Flushable {
    Timeout getTimeout();

    void write2(Buffer source, long byteCount);

    @Override
    void close();

    @Override
    void flush();
}
