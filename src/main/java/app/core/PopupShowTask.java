/*
 * Does one of two jobs for a PopupDelegate, picked by `action`. Action 0 acts on panel-menu
 * invalidations recorded as bits in pendingFeatures and then resets that batch. Any other value
 * shows the popup across the top of the window and fades its view in when the decor can animate;
 * otherwise it shows the view at full opacity.
 */
package app.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class PopupShowTask implements Runnable {
    public final int action;
    public final PopupDelegate host;

    public PopupShowTask(PopupDelegate popup, int type) {
        this.action = type;
        this.host = popup;
    }

    @Override
    public final void run() {
        int i;
        switch (this.action) {
            case 0:
                // Bit 1 invalidates panel 0 and bit 4096 invalidates panel 108, and a value with
                // both bits set handles both.
                if ((1 & this.host.pendingFeatures) != 0) {
                    this.host.invalidatePanelMenu(0);
                }
                if ((this.host.pendingFeatures & 4096) != 0) {
                    this.host.invalidatePanelMenu(108);
                }
                // Both flags are reset after the work, so the next batch of feature bits starts
                // from zero.
                this.host.invalidatePosted = false;
                this.host.pendingFeatures = 0;
                return;
            default:
                this.host.popupWindow.showAtLocation(this.host.popupView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                // A fade still running from an earlier show is cancelled before the popup is shown
                // again.
                if (this.host.fadeAnimator != null) {
                    this.host.fadeAnimator.cancel();
                }
                // i becomes 1 only when the decor is installed, is not null, and ViewCompatHelper2
                // reports that it can animate.
                if (this.host.decorInstalled) {
                    ViewGroup viewGroup = this.host.decor;
                    if (viewGroup != null) {
                        WeakHashMap viewAnimators = au2.a;
                        if (ViewCompatHelper2.canAnimate(viewGroup)) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                    } else {
                        i = 0;
                    }
                } else {
                    i = 0;
                }
                if (i != 0) {
                    // The view starts fully transparent and fades to alpha 1. It is not made
                    // visible here; that is left to the AnimationStateListener attached to the
                    // fade.
                    this.host.popupView.setAlpha(0.0f);
                    FadeAnimator fade = au2.a(this.host.popupView);
                    fade.alpha(1.0f);
                    this.host.fadeAnimator = fade;
                    fade.setListener(new AnimationStateListener(0, this));
                    return;
                }
                // Without animation the view is set visible at full opacity at once.
                this.host.popupView.setAlpha(1.0f);
                this.host.popupView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
