/*
 * Single callback receiving a frame's presentation and release times plus both formats.
 */
package app.core;

import android.media.MediaFormat;

public interface FrameRenderListener {

    void onFrameRendered(long presentationTimeUs, long releaseTimeNs, AudioFormat format, MediaFormat mediaFormat);
}
