/*
 * Cuts a set number of frames from the start of an audio stream and holds back a set number of
 * trailing bytes. onFlush sizes the hold-back buffer and the start skip from the frame size.
 * queueInput drops the skipped bytes, then emits everything except the newest buffer.length bytes.
 */
package app.core;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;
import com.google.android.exoplayer2.util.Util;

import java.nio.ByteBuffer;

public final class TrimmingAudioProcessor extends BaseAudioProcessor {
    public byte[] buffer = Util.EMPTY_BYTE_ARRAY;
    public int pendingBytes;
    public int skipRemaining;
    public int trimStartFrames;
    public int trimEndFrames;
    public boolean active;
    public long skippedFrames;

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int remaining = limit - position;
        if (remaining == 0) return;
        int min = Math.min(remaining, this.skipRemaining);
        this.skippedFrames += (long)(min / inputAudioFormat.bytesPerFrame);
        this.skipRemaining -= min;
        inputBuffer.position(position + min);
        if (this.skipRemaining > 0) return;
        remaining -= min;
        int trShiftSizeByDigit;
        // These are the bytes that may be released now: everything held or incoming beyond the
        // hold-back size. Example with a 4-byte hold-back buffer, 4 bytes pending and 8 incoming:
        // 4 + 8 - 4 = 8, so h2 takes all 4 held bytes, h3 takes the first 4 input bytes, and the
        // last 4 input bytes become the new pending bytes.
        int trShiftSize = this.pendingBytes + remaining - this.buffer.length;
        ByteBuffer replacedByteBuffer = this.replaceOutputBuffer(trShiftSize);
        int h2 = Util.constrainValue(trShiftSize, 0, this.pendingBytes);
        replacedByteBuffer.put(this.buffer, 0, h2);
        int h3 = Util.constrainValue(trShiftSize - h2, 0, remaining);
        // Narrowing the limit makes put copy only h3 bytes; restoring it leaves the rest of the
        // input for the hold-back buffer.
        inputBuffer.limit(inputBuffer.position() + h3);
        replacedByteBuffer.put(inputBuffer);
        inputBuffer.limit(limit);
        remaining -= h3;
        trShiftSizeByDigit = this.pendingBytes -= h2;
        System.arraycopy(
            this.buffer, h2, this.buffer, 0, trShiftSizeByDigit
        );
        inputBuffer.get(this.buffer, this.pendingBytes, remaining);
        this.pendingBytes += remaining;
        replacedByteBuffer.flip();
    }

    @Override
    public final ByteBuffer getOutput() {
        if (super.isEnded() && pendingBytes > 0) {
            replaceOutputBuffer(pendingBytes).put(buffer, 0, pendingBytes).flip();
            pendingBytes = 0;
        }
        return super.getOutput();
    }

    @Override
    public final boolean isEnded() {
        return super.isEnded() && pendingBytes == 0;
    }

    @Override
    public final AudioProcessor.AudioFormat onConfigure(
        AudioProcessor.AudioFormat inputAudioFormat
    ) throws AudioProcessor.UnhandledAudioFormatException {
        if (inputAudioFormat.encoding != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
        // Makes the next onFlush resize the buffer and the start skip for this format.
        active = true;
        return trimStartFrames != 0 || trimEndFrames != 0 ? inputAudioFormat : AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public final void onFlush() {
        if (active) {
            active = false;
            int frameSize = inputAudioFormat.bytesPerFrame;
            buffer = new byte[trimEndFrames * frameSize];
            skipRemaining = frameSize * trimStartFrames;
        }
        pendingBytes = 0;
    }

    @Override
    public final void onQueueEndOfStream() {
        // While active, held bytes are discarded and counted in skippedFrames instead of being
        // released by getOutput.
        if (active) {
            if (pendingBytes > 0) {
                skippedFrames += pendingBytes / inputAudioFormat.bytesPerFrame;
            }
            pendingBytes = 0;
        }
    }

    @Override
    public final void onReset() {
        buffer = Util.EMPTY_BYTE_ARRAY;
    }
}
