/*
 * Light sensor listener that turns lux readings into threshold events for a barcode scanner
 * CameraManager. A reading at or below 45 posts a ThresholdRunnable with true, and one at or above
 * 450 posts it with false. Both go to a Handler created with the listener.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.journeyapps.barcodescanner.camera.CameraSettings;

    public final class LightSensorListener implements SensorEventListener {
        public final CameraManager callback;
        public final Handler handler;

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
        public LightSensorListener(Context context, final CameraManager callback, final CameraSettings sensorConfig) {
            this.callback = callback;
            // The no-argument Handler binds to the looper of the constructing thread. The listener
            // must be built on a thread with a Looper, and its runnables run on that thread.
            handler = new Handler();
        }

        @Override // android.hardware.SensorEventListener
        public final void onSensorChanged(SensorEvent sensorEvent) {
            float lux = sensorEvent.values[0];
            // Without a callback, readings are dropped before any threshold check.
            if (callback == null) {
                return;
            }
            // only readings at or below 45 or at or above 450 are reported
            if (lux <= 45.0f) {
                // The gap between the two thresholds means readings between 45 and 450 post
                // nothing, so a value wobbling near one limit does not alternate between the two
                // events.
                handler.post(new ThresholdRunnable(1, this, true));
            } else if (lux >= 450.0f) {
                handler.post(new ThresholdRunnable(1, this, false));
            }
        }

    }
