/*
 * Passes the builder and the int value unchanged to CompatHelper.setCapturePolicy.
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
  public static void setUsage(AudioAttributes.Builder builder, int i) {
    CompatHelper.setCapturePolicy(builder, i);
  }
}
