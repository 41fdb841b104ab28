/*
 * Removes a global layout listener when the watched view leaves the window, then unregisters
 * itself so it runs only once. Kind 0 handles a FloatingPanel, and any other kind handles a
 * LayoutOwner; both cases do the same cleanup on their own fields.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDetachListener implements android.view.View.OnAttachStateChangeListener {
    public final int kind;
    public final LayoutTarget target;

    public ViewDetachListener(LayoutTarget target, int i) {
        kind = i;
        this.target = target;
    }


    /**
     * Attach needs no work; only detach triggers cleanup.
     */
    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        int _kind = kind;
        LayoutTarget _target = target;
        switch (_kind) {
            case 0:
                FloatingPanel fp = (FloatingPanel) _target;
                ViewTreeObserver observer = fp.treeObserver;
                if (observer != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so the view's
                    // current observer is stored before the listener is removed.
                    if (!observer.isAlive()) {
                        fp.treeObserver = view.getViewTreeObserver();
                    }
                    fp.treeObserver.removeGlobalOnLayoutListener(fp.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                LayoutOwner sf = (LayoutOwner) _target;
                ViewTreeObserver observer2 = sf.treeObserver;
                if (observer2 != null) {
                    if (!observer2.isAlive()) {
                        sf.treeObserver = view.getViewTreeObserver();
                    }
                    sf.treeObserver.removeGlobalOnLayoutListener(sf.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
