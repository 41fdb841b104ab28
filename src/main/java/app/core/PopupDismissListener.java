/*
 * Passes a PopupWindow's dismiss event on to its MenuPopupHelper host, so host.dismiss runs
 * however the popup closed.
 */
package app.core;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper host;
    public PopupDismissListener( MenuPopupHelper host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.dismiss();
    }
}
