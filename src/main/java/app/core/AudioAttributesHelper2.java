/*
 * Sets the spatialization behavior on a caller-owned AudioAttributes.Builder; the underlying call
 * needs Android API 32 or later.
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper2 {
  public static void setSpatialBehavior(AudioAttributes.Builder builder, int spatializationBehavior) {
    builder.setSpatializationBehavior(spatializationBehavior);
  }
}
