/*
 * Single-method callback handed one CallbackResult per invocation.
 */
package app.core;

public interface ResultCallback5 {
    void onResult(CallbackResult result);
}
