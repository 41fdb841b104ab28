/*
 * Hides a drop-down popup as soon as the user starts dragging the list inside it, by running the
 * popup's own hide task at once.
 */
package app.core;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final DropDownPopup popup;

    public PopupScrollListener(DropDownPopup cPopupWindow) {
        this.popup = cPopupWindow;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        PopupWindow popupWindow;
        // State 1 is SCROLL_STATE_TOUCH_SCROLL, and input method mode 2 is
        // INPUT_METHOD_NOT_NEEDED, so nothing is hidden when the popup opts out of the keyboard or
        // has no content.
        if (i == 1) {
            DropDownPopup mRunnable = this.popup;
            popupWindow = mRunnable.popupWindow;
            if (!(popupWindow.getInputMethodMode() == 2) && mRunnable.popupWindow.getContentView() != null) {
                Handler handler = mRunnable.handler;
                PopupHideRunnable hideRunnable = mRunnable.hideRunnable;
                // The posted copy is removed first, so the task runs once now rather than again
                // later from the handler.
                handler.removeCallbacks(hideRunnable);
                hideRunnable.run();
            }
        }
    }
}
