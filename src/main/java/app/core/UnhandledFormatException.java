/*
 * Checked exception whose message is "Unhandled format: " plus the given format's string form.
 */
package app.core;

import com.google.android.exoplayer2.audio.AudioProcessor;

public final class UnhandledFormatException extends Exception {

  public UnhandledFormatException(AudioProcessor.AudioFormat format) {
    super("Unhandled format: " + format);
  }
}
