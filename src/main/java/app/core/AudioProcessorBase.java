/*
 * Shared state machine for an audio processor. configure records the input format and the
 * subclass's output format as pending, and flush promotes both to current, so a new format applies
 * only after a flush. Subclasses fill a buffer obtained from replaceOutputBuffer, and getOutput
 * hands it over once before falling back to EMPTY_BUFFER. After queueEndOfStream, isEnded turns
 * true once that output has been taken.
 */
package app.core;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AudioProcessorBase implements AudioProcessor {
    public ByteBuffer buffer;
    public boolean inputEnded;
    public ByteBuffer outputBuffer;
    public AudioProcessor.AudioFormat outputFormat;
    public AudioProcessor.AudioFormat pendingInputFormat;
    public AudioProcessor.AudioFormat inputFormat;
    public AudioProcessor.AudioFormat pendingOutputFormat;

    public AudioProcessorBase() {
        this.inputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.outputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.pendingInputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.pendingOutputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.buffer = this.outputBuffer;
    }

    @Override
    public final void reset() {
        // Flush runs first, so the pending formats are promoted and then cleared. The subclass's
        // onFlush therefore runs before onReset.
        this.flush();
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        this.inputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.outputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.pendingInputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.pendingOutputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.onReset();
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final void queueEndOfStream() {
        this.inputEnded = true;
        this.onQueueEndOfStream();
    }

    @Override
    public boolean isEnded() {
        return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public boolean isActive() {
        // Depends on the pending output format, so a processor is active straight after configure,
        // before any flush. An onConfigure that returns NOT_SET makes it inactive.
        return this.pendingOutputFormat != AudioProcessor.AudioFormat.NOT_SET;
    }

    public abstract AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat format) throws AudioProcessor.UnhandledAudioFormatException;

    public void onReset() {
    }

    public void onQueueEndOfStream() {
    }

    @Override
    public final AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat format) throws AudioProcessor.UnhandledAudioFormatException {
        this.pendingInputFormat = format;
        this.pendingOutputFormat = this.onConfigure(format);
        // Callers get NOT_SET rather than a format whenever the subclass declined the input.
        return this.isActive() ? this.pendingOutputFormat : AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public final void flush() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.inputFormat = this.pendingInputFormat;
        this.outputFormat = this.pendingOutputFormat;
        this.onFlush();
    }

    public void onFlush() {
    }

    // Reuses the direct buffer when it is large enough, otherwise allocates a new one.
    public final ByteBuffer replaceOutputBuffer(int i) {
        // For example, with a 4096-byte buffer, asking for 8192 allocates a new direct buffer.
        // Asking for 1024 instead clears and returns the existing one, with its limit at full
        // capacity.
        if (this.buffer.capacity() < i) {
            this.buffer = ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.buffer).clear();
        }
        return this.outputBuffer = this.buffer;
    }
}
