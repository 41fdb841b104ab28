/*
 * Adapts an Android MediaCodec to the CodecAdapter interface and hides how buffer access differs
 * between API levels. Below SDK 21 it caches the codec's input and output buffer arrays and
 * indexes into them; from SDK 21 on it asks the codec for each buffer by index. Every dequeue
 * passes a zero timeout, so it returns at once. Output dequeue absorbs buffer-change notices by
 * refreshing the cache and retrying.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import com.google.android.exoplayer2.util.Util;

public final class MediaCodecWrapper implements CodecAdapter {
    public final MediaCodec codec;
    /**
     * Set only below SDK 21 and nulled by release. On SDK 21 and later they stay null, and the
     * getters go to the codec directly.
     */
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;

    public MediaCodecWrapper(MediaCodec mediaCodec) {
        codec = mediaCodec;
        if (Util.SDK_INT < 21) {
            inputBuffers = mediaCodec.getInputBuffers();
            outputBuffers = codec.getOutputBuffers();
        }
    }

    @Override
    public final void release() {
        // Drops the cached arrays before releasing the codec. Below SDK 21 the buffer getters must
        // not be called after this.
        inputBuffers = null;
        outputBuffers = null;
        codec.release();
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setParameters(Bundle bundle) {
        codec.setParameters(bundle);
    }

    @Override
    public final ByteBuffer getInputBuffer(int n) {
        if (Util.SDK_INT >= 21) {
            return codec.getInputBuffer(n);
        }
        return inputBuffers[n];
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        codec.setOutputSurface(surface);
    }

    @Override
    public final void queueSecureInput(int n, CryptoInfoHolder cryptoInfoWrapper, long presentationTimeUs) {
        // Offset and flags are fixed at 0. The CryptoInfo carried by the holder describes the
        // encrypted sample layout.
        this.codec.queueSecureInputBuffer(n, 0, cryptoInfoWrapper.cryptoInfo, presentationTimeUs, 0);
    }

    @Override
    public final int dequeueOutputIndex(MediaCodec.BufferInfo bufferInfo) {
        // Example: if the codec returns -3 and then 5, the cached output array is refreshed once
        // (below SDK 21) and 5 is returned. Other negative codes, such as -1 (try again later) or
        // -2 (format changed), are returned unchanged.
        int tmp = codec.dequeueOutputBuffer(bufferInfo, 0);
        while (true) {
            // -3: output buffers changed
            if (tmp == -3) {
                if (Util.SDK_INT < 21) {
                    outputBuffers = codec.getOutputBuffers();
                }
                tmp = codec.dequeueOutputBuffer(bufferInfo, 0);
                continue;
            }
            break;
        }
        return tmp;
    }

    @Override
    public final ByteBuffer getOutputBuffer(int n) {
        if (Util.SDK_INT >= 21) {
            return codec.getOutputBuffer(n);
        }
        return outputBuffers[n];
    }

    @Override
    public final void queueInput(long presentationTimeUs, int n, int size, int flags) {
        this.codec.queueInputBuffer(n, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void releaseOutputAt(int n, long renderTimestampNs) {
        // This overload takes a render timestamp in nanoseconds, while releaseOutput takes a
        // render-or-drop flag.
        codec.releaseOutputBuffer(n, renderTimestampNs);
    }

    @Override
    public final int dequeueInputIndex() {
        return this.codec.dequeueInputBuffer(0);
    }

    @Override
    public final void flush() {
        codec.flush();
    }

    @Override
    public final void setVideoScalingMode(int n) {
        codec.setVideoScalingMode(n);
    }

    @Override
    public final void releaseOutput(int n, boolean render) {
        codec.releaseOutputBuffer(n, render);
    }

    @Override
    public final void setOnFrameRenderedListener(FrameRenderedHandler listener, Handler handler) {
        // Passes this wrapper, the listener and the value 1 to a FrameRenderedListener, which the
        // codec invokes on the given handler.
        FrameRenderedListener adapter = new FrameRenderedListener(this, listener, 1);
        codec.setOnFrameRenderedListener(adapter, handler);
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return codec.getOutputFormat();
    }
}
