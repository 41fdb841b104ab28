/*
 * Single callback receiving a frame's presentation and release times plus both formats.
 */
package app.core;

import com.google.android.exoplayer2.Format;
import android.media.MediaFormat;

public interface FrameRenderListener {

    void onFrameRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat);
}
