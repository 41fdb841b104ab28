/*
 * Checked exception whose message is "Unhandled format: " plus the given format's string form.
 */
package app.core;

public final class UnhandledFormatException extends Exception {

  public UnhandledFormatException(AudioFormat2 format) {
    super("Unhandled format: " + format);
  }
}
