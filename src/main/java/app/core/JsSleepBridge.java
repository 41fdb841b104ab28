/*
 * Lets WebView JavaScript block its calling thread for a given number of milliseconds.
 */
package app.core;

import android.webkit.JavascriptInterface;

public final class JsSleepBridge {
  @JavascriptInterface public void sleep(int ms) {
    try { Thread.sleep(ms); } catch (Exception e) {}
  }
}
