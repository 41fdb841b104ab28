/*
 * Wraps another InputReader so that the reported positions and length are shifted back by a fixed
 * offset, making the stream look as if it began there. Every read, peek and skip goes straight to
 * the wrapped reader unchanged.
 */
package app.core;

import com.google.android.exoplayer2.util.Assertions;
import java.io.IOException;

public final class OffsetInputReader implements InputReader {
    public final InputReader wrapped;
    public final long offset;

    public OffsetInputReader(InputReader dataReader, long offset) {
        this.wrapped = dataReader;
        // The wrapped position must be at least the offset, so the shifted position starts out
        // non-negative.
        Assertions.checkArgument(dataReader.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public void release() {
        this.wrapped.release();
    }

    @Override
    public void skipFully(int length) throws IOException {
        this.wrapped.skipFully(length);
    }

    @Override
    public boolean tryReadFully(byte[] target, int start, int length, boolean allowEndOfInput) throws IOException {
        return this.wrapped.tryReadFully(target, start, length, allowEndOfInput);
    }

    @Override
    public boolean trySkip(int length, boolean allowEndOfInput) throws IOException {
        return this.wrapped.trySkip(length, allowEndOfInput);
    }

    @Override
    public long getPosition() {
        // Example: a wrapped position of 1000 with offset 400 reports 600; a wrapped position
        // below the offset reports a negative value.
        return this.wrapped.getPosition() - this.offset;
    }

    @Override
    public boolean tryPeekFully(byte[] target, int start, int length, boolean allowEndOfInput) throws IOException {
        return this.wrapped.tryPeekFully(target, start, length, allowEndOfInput);
    }

    @Override
    public long getPeekPosition() {
        // The peek position is shifted by the same offset, so it stays consistent with
        // getPosition.
        return this.wrapped.getPeekPosition() - this.offset;
    }

    @Override
    public int peekData(byte[] target, int start, int length) throws IOException {
        return this.wrapped.peekData(target, start, length);
    }

    @Override
    public void peekFully(byte[] target, int start, int length) throws IOException {
        this.wrapped.peekFully(target, start, length);
    }

    @Override
    public int peekByte() throws IOException {
        return this.wrapped.peekByte();
    }

    @Override
    public void advancePeek(int length) throws IOException {
        this.wrapped.advancePeek(length);
    }

    @Override
    public int readData(byte[] target, int start, int length) throws IOException {
        return this.wrapped.readData(target, start, length);
    }

    @Override
    public long getLength() {
        // Example: a wrapped length of 5000 with offset 400 reports 4600.
        return this.wrapped.getLength() - this.offset;
    }

    @Override
    public void readFully(byte[] target, int start, int length) throws IOException {
        this.wrapped.readFully(target, start, length);
    }
}
