/*
 * Contract for filling part of a byte array from some source, throwing IOException on failure.
 */
package app.core;

import java.io.IOException;

public interface ByteReader {
    int readBytes(byte[] b, int offset, int length) throws IOException;
}
