package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Output buffer that release() returns to its owner instead of discarding.
 */
public final class FfmpegInputBuffer extends OutputBuffer {
    public ByteBuffer buffer;
    public final OutputBufferOwner owner;

    public FfmpegInputBuffer(com.google.android.exoplayer2.ext.ffmpeg.a owner) {
        this.owner = owner;
    }

    @Override
    public final void release() {
        owner.releaseOutputBuffer(this);
    }

    public final void resetBuffer() {
        // Clears the flags and rewinds the buffer so it can be reused. The buffer may still be
        // null before its first allocation.
        this.flags = 0;
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).clear();
        }
    }

}
