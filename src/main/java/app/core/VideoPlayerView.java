/*
 * A GL surface view that renders video onto a scene (such as a sphere) and so needs each frame's
 * timing and the camera motion samples. It hands out the two sinks for those.
 */
package app.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

public abstract class VideoPlayerView extends GLSurfaceView {

    public VideoPlayerView(Context context) {
        super(context);
    }

    /** The sink for the timing and formats of each video frame released for this view. */
    public abstract FrameRenderListener getVideoFrameMetadataListener();

    /** The sink for camera motion samples of the video shown in this view. */
    public abstract SensorSampleListener getCameraMotionListener();
}
