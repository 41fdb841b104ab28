/*
 * Callback with no arguments, invoked when some work completes.
 */
package app.core;

public interface CompletionListener {
  void onComplete();
}
