/*
 * Callback with no arguments, signalling that an operation is done.
 */
package app.core;

public interface DoneCallback {

    void onDone();
}
