/*
 * Base for ExoPlayer subtitle decoders built on SimpleDecoder with two input and two output
 * buffers. Subclasses supply only decodeData, which turns the raw bytes of one input buffer into a
 * Subtitle. decode copies the input's timestamp and subsample offset into the output. It returns
 * any SubtitleDecoderException instead of throwing it, since SimpleDecoder takes errors as return
 * values. Output buffers hand themselves back to this decoder when released.
 */
package app.core;

import java.nio.ByteBuffer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

public abstract class SubtitleDecoder extends SimpleDecoder<SubtitleInputBuffer, SubtitleOutputBuffer, SubtitleDecoderException> implements com.google.android.exoplayer2.text.SubtitleDecoder {

    public SubtitleDecoder(String threadName) {
        super(new SubtitleInputBuffer[2], new SubtitleOutputBuffer[2]);
        // Input buffers start at 1024 bytes; this is set in the constructor, before any buffer has
        // been dequeued.
        setInitialInputBufferSize(1024);
    }

    @Override
    public final void setPositionUs(long positionUs) {
        //do-nothing
    }

    @Override
    public final SubtitleInputBuffer createInputBuffer() {
        return new SubtitleInputBuffer();
    }

    @Override
    public final SubtitleOutputBuffer createOutputBuffer() {
        return new SubtitleOutputBuffer() {
            @Override
            public void release() {
                // Returns the buffer to this decoder's pool so it can be dequeued again.
                releaseOutputBuffer(this);
            }
        };
    }

    public abstract Subtitle decodeData(byte[] inputData, int inputSize, boolean flag) throws SubtitleDecoderException;

    @Override
    public final SubtitleDecoderException createUnexpectedDecodeException(Throwable error) {
        return new SubtitleDecoderException("Unexpected decode error", error);
    }

    @Override
    public final SubtitleDecoderException decode(SubtitleInputBuffer inputBuffer, SubtitleOutputBuffer outputBuffer, boolean reset) {
        SubtitleInputBuffer subtitleInputBuffer = inputBuffer;
        SubtitleOutputBuffer subtitleOutputBuffer = outputBuffer;
        try {
            ByteBuffer data = subtitleInputBuffer.data;
            // A null data buffer throws NullPointerException here, which the
            // SubtitleDecoderException catch does not handle.
            data.getClass();
            // The backing array may be longer than the content, so decodeData must read only
            // inputSize bytes. E.g. a 1024-byte buffer holding 300 bytes passes 300.
            Subtitle decodeData = this.decodeData(data.array(), data.limit(), reset);
            subtitleOutputBuffer.setContent(subtitleInputBuffer.timeUs, decodeData, subtitleInputBuffer.subsampleOffsetUs);
            // Clears bit 31 of the flags and leaves the other bits as they are.
            subtitleOutputBuffer.clearFlag(C.BUFFER_FLAG_DECODE_ONLY);
            // Null tells SimpleDecoder the output buffer is ready.
            return null;
        } catch (SubtitleDecoderException e) {
            return e;
        }
    }
}
