package app.core;

import java.io.IOException;
import java.io.PushbackInputStream;

/**
 * Byte source a FilterStream reads from; pushBack returns unread bytes to the given stream.
 */
public interface InputSource {
    int read(byte[] buffer, int offset, int length) throws IOException;

    void pushBack(PushbackInputStream stream, int length) throws IOException;

    void close() throws IOException;
}
