/*
 * Receives the new integer state each time onChanged is called.
 */
package app.core;

public interface ClickCallbacks {
    void onChanged(int newState);
}
