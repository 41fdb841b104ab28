/*
 * The operations a player needs from a media codec: queueing input, dequeuing and releasing output,
 * surface and parameter changes, and the frame-rendered callback.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import java.nio.ByteBuffer;

public interface CodecAdapter {
    int dequeueInputIndex();

    int dequeueOutputIndex(MediaCodec.BufferInfo bufferInfo);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    void queueInput(long presentationTimeUs, int index, int size, int flags);

    void queueSecureInput(int index, CryptoInfoHolder cryptoInfo, long presentationTimeUs);

    void releaseOutput(int index, boolean render);

    void releaseOutputAt(int index, long renderTimestampNs);

    void flush();

    void release();

    void reset();

    void setOnFrameRenderedListener(FrameRenderedHandler listener, Handler handler);

    void setOutputSurface(Surface surface);

    void setParameters(Bundle params);

    void setVideoScalingMode(int scalingMode);
}
