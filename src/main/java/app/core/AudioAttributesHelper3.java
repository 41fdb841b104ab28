/*
 * Passes the builder and int straight to AudioAttributesApi.setSpatialBehavior; nothing else
 * happens.
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper3 {

    public static void setAudioUsage(AudioAttributes.Builder builder, int usage) {
        AudioAttributesApi.setSpatialBehavior(builder, usage);
    }
}
