/*
 * Passes the int straight to the builder's setSpatializationBehavior; nothing else
 * happens.
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper3 {

    public static void setAudioUsage(AudioAttributes.Builder builder, int usage) {
        builder.setSpatializationBehavior(usage);
    }
}
