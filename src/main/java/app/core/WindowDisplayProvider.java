/*
 * Display source that reports the window manager's default display to the listener once, at
 * registration. It keeps no reference to the listener, so unregister has nothing to undo.
 */
package app.core;

import android.view.WindowManager;

public final class WindowDisplayProvider implements DisplaySource {
    public final WindowManager windowManager;

    public WindowDisplayProvider(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public final void unregister() {
    }

    @Override
    public final void register(MultiListener listener) {
        listener.updateRefreshRate(this.windowManager.getDefaultDisplay());
    }
}
