/*
 * Callback fired when a settings view is closed.
 */
package app.core;

public interface SearchCallback {
    void onSettingsClosed();
}
