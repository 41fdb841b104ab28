/*
 * Contract with a single method that releases the handler.
 */
package app.core;

public interface ClickHandler {
  /** Releases this handler. */
  void release();

}
