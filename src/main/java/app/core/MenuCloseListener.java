/*
 * Implemented by the Stalker live screen; onMenuClosed hides its main menu.
 */
package app.core;

public interface MenuCloseListener {
    void onMenuClosed();
}
