/*
 * A media input that is read sequentially, with a separate peek position that runs ahead of the
 * read position without consuming bytes. OffsetInputReader wraps one to shift its positions.
 */
package app.core;

import java.io.IOException;

public interface InputReader {
    void release();

    void skipFully(int length) throws IOException;

    boolean tryReadFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    boolean trySkip(int length, boolean allowEndOfInput) throws IOException;

    long getPosition();

    boolean tryPeekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    long getPeekPosition();

    int peekData(byte[] target, int offset, int length) throws IOException;

    void peekFully(byte[] target, int offset, int length) throws IOException;

    int peekByte() throws IOException;

    void advancePeek(int length) throws IOException;

    int readData(byte[] target, int offset, int length) throws IOException;

    long getLength();

    void readFully(byte[] target, int offset, int length) throws IOException;
}
