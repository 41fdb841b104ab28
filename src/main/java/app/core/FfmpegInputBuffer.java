/*
 * Serves as a decoder output buffer backed by a ByteBuffer. release hands it back to its owning
 * sink, and resetBuffer clears the base state and rewinds the byte buffer's position and limit
 * without erasing its bytes.
 */
package app.core;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.ext.ffmpeg.FfmpegBufferSink;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FfmpegInputBuffer extends DecoderOutputBuffer {
    public ByteBuffer buffer;
    public final DecoderOutputBuffer.Owner owner;

    public FfmpegInputBuffer(FfmpegBufferSink owner) {
        this.owner = owner;
    }

    @Override
    public final void release() {
        owner.releaseOutputBuffer(this);
    }

    public final void resetBuffer() {
        super.clear();
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).clear();
        }
    }

}
