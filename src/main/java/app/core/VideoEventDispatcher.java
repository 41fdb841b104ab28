/*
 * Fans out video frame and sensor callbacks to up to two listeners each, with the targets
 * installed through onResult by message id. Ids 7 and 8 set the primary frame and sensor sinks,
 * while id 10000 takes both secondary sinks from a VideoPlayerView, or clears them when it is
 * null. Every forward checks for null, so a callback with no sink set is simply dropped.
 */
package app.core;

import android.media.MediaFormat;

import com.google.android.exoplayer2.Format;

public final class VideoEventDispatcher implements FrameRenderListener, SensorSampleListener, ResultListener {
    public FrameRenderListener videoSink;
    public SensorSampleListener cameraMotionSink;
    public FrameRenderListener frameMetadataSink;
    public SensorSampleListener fallbackCameraMotionSink;

    @Override
    public final void reset() {
        // The secondary sink always hears a call before the primary, here and in onSensorData.
        SensorSampleListener fallback = fallbackCameraMotionSink;
        if (fallback != null) {
            fallback.reset();
        }

        SensorSampleListener primary = cameraMotionSink;
        if (primary != null) {
            primary.reset();
        }
    }

    @Override
    public final void onSensorData(long timestamp, float[] sensorData) {
        SensorSampleListener fallback = fallbackCameraMotionSink;
        if (fallback != null) {
            fallback.onSensorData(timestamp, sensorData);
        }

        SensorSampleListener primary = cameraMotionSink;
        if (primary != null) {
            primary.onSensorData(timestamp, sensorData);
        }
    }

    @Override
    public final void onFrameRendered(long position,
                                      long timestamp,
                                      Format format,
                                      MediaFormat mediaFormat) {
        // Metadata listener first, then the video sink, each given the same four arguments.
        FrameRenderListener meta = frameMetadataSink;
        if (meta != null) {
            meta.onFrameRendered(position, timestamp, format, mediaFormat);
        }

        FrameRenderListener sink = videoSink;
        if (sink != null) {
            sink.onFrameRendered(position, timestamp, format, mediaFormat);
        }
    }

    @Override
    public final void onResult(int id, Object payload) {
        // Other ids are ignored; a payload of the wrong type throws ClassCastException here.
        if (id == 7) {
            videoSink = (FrameRenderListener) payload;
            return;
        }

        if (id == 8) {
            cameraMotionSink = (SensorSampleListener) payload;
            return;
        }

        if (id == 10000) {
            VideoPlayerView view = (VideoPlayerView) payload;

            frameMetadataSink = view == null ? null : view.getVideoFrameMetadataListener();
            fallbackCameraMotionSink = view == null ? null : view.getCameraMotionListener();
        }
    }
}
