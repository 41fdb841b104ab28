/*
 * Wraps one AudioDeviceInfo in a holder with a final field.
 */
package app.core;

import android.media.AudioDeviceInfo;

public final class AudioDeviceHolder {
    public final AudioDeviceInfo device;

    public AudioDeviceHolder(AudioDeviceInfo audioDevice) {
        this.device = audioDevice;
    }
}
