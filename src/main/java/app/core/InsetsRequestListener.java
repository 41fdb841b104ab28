/*
 * One-shot attach listener: the first time the view attaches to a window, it unregisters itself
 * and calls ViewInsetsHelper.requestInsets on the view; detaching does nothing.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;

public final class InsetsRequestListener implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewInsetsHelper.requestInsets(view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
