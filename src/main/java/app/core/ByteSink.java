/*
 * Byte-writing sink that is also a WritableByteChannel; each write method returns a ByteSink so
 * that calls can be chained.
 */
package app.core;

import okio.ByteString;

import java.nio.channels.WritableByteChannel;

public interface ByteSink extends DataSink2, WritableByteChannel {
    @Override
    void flush();

    ByteSink write(byte[] bArr);

    ByteSink writeByte(int i);

    ByteSink writeByteString(ByteString byteString);

    ByteSink writeInt(int i);

    ByteSink writeLong(long v);

    ByteSink writeShort(int i);

    ByteSink writeUtf8(String string);
}
