/*
 * Looper thread for the Picasso dispatcher. start() must run before its looper can back a Handler.
 */
package app.core;

import android.os.HandlerThread;

/** Handler thread of the Picasso dispatcher. */
public final class DispatcherThread extends HandlerThread {

  public DispatcherThread() {
    // 10 is the background thread priority
    super("Picasso-Dispatcher", 10);
  }
}
