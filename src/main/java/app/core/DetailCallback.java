/*
 * Implemented by the screens that host the detail and menu panels; no caller reaches them through
 * this type, and each screen names its own closing method.
 */
package app.core;

public interface DetailCallback {
    /** The closing methods under the names the screens give them; a screen overrides the one its panels call. */
    default void onDetailClosed() {
    }

    default void onMainMenuClosed() {
    }

    default void onMainMenuDismissed() {
    }

    default void onMenuHidden() {
    }

    default void onMenuClosed() {
    }
}
