/*
 * The app's base for decoders that decode on their own thread. Input buffers wait in
 * queuedInputBuffers; decodeNext, which a WorkerThread runs in a loop, decodes each into a free
 * buffer taken from availableOutputBuffers and queues the result in queuedOutputBuffers. A used
 * output buffer comes back to availableOutputBuffers through its owner. All of this state is
 * guarded by lock; decodeNext returns false once the decoder is released or a decode fails.
 */
package app.core;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

import java.util.ArrayDeque;

public abstract class SimpleDecoderBase {
    public final Object lock = new Object();
    public final ArrayDeque<DecoderInputBuffer> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<DecoderOutputBuffer> queuedOutputBuffers = new ArrayDeque<>();
    public final DecoderOutputBuffer[] availableOutputBuffers;
    public int availableOutputBufferCount;
    public Exception exception;
    public boolean released;

    public SimpleDecoderBase(DecoderOutputBuffer[] outputBuffers) {
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputBufferCount = outputBuffers.length;
        new WorkerThread(this).start();
    }

    /** Decodes input into output; returns the failure, or null when it decoded. */
    public abstract Exception decode(DecoderInputBuffer input, DecoderOutputBuffer output);

    public final boolean decodeNext() throws InterruptedException {
        DecoderInputBuffer input;
        DecoderOutputBuffer output;
        synchronized (lock) {
            while (!released && (queuedInputBuffers.isEmpty() || availableOutputBufferCount == 0)) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            input = queuedInputBuffers.removeFirst();
            output = availableOutputBuffers[--availableOutputBufferCount];
        }
        if (input.isEndOfStream()) {
            output.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
        } else {
            output.timeUs = input.timeUs;
            Exception error = decode(input, output);
            if (error != null) {
                synchronized (lock) {
                    exception = error;
                }
                return false;
            }
        }
        synchronized (lock) {
            queuedOutputBuffers.addLast(output);
        }
        return true;
    }

    public final void release() {
        synchronized (lock) {
            released = true;
            lock.notify();
        }
    }
}
