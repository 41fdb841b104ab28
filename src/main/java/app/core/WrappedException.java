/*
 * Checked exception that only carries another Exception as its cause.
 */
package app.core;

public final class WrappedException extends Exception {

  public WrappedException(Exception cause) {
    super(cause);
  }

}
