/*
 * Watches device orientation, and when the display rotation actually changes, stores the new
 * rotation on the shared StreamDescriptor and posts a delayed task to the player host's handler.
 * Orientation events that leave the rotation unchanged cause no work.
 */
package app.core;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public final class OrientationTracker extends OrientationEventListener {
    public final StreamDescriptor rotationState;

    public OrientationTracker(StreamDescriptor streamDescriptor, Context context) {
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(context,3);
        this.rotationState = streamDescriptor;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        StreamDescriptor streamDescriptor = this.rotationState;
        Object windowService = streamDescriptor.windowService;
        Object holder = streamDescriptor.holder;
        // Nothing happens until both the window manager and the holder have been set on the
        // descriptor.
        if ((WindowManager) windowService == null || (TypefaceHolder) holder == null) {
            return;
        }
        int rotation = ((WindowManager) windowService).getDefaultDisplay().getRotation();
        // Comparing with the stored rotation means a change from 0 to 1 posts one task after 250
        // ms, while later events at rotation 1 post nothing.
        if (rotation != streamDescriptor.rotation) {
            streamDescriptor.rotation = rotation;
            ((MediaPlayerHost) ((TypefaceHolder) holder).host).handler.postDelayed(new DelayedTask(8, (TypefaceHolder) holder), 250L);
        }
    }
}
