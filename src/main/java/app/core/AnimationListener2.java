package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of a short panel animation; kind picks what the owner (the object that started the
 * animation) does then. The lift of the poster or detail panel (kinds 0, 2, 8 and 11) marks the
 * panel as moved, so a second DOWN does not lift it again; the 1500 ms fade-in of the detail text
 * (kinds 4, 9 and 10) clears the flag its fade-out set.
 */
public final class AnimationListener2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public AnimationListener2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        try {
            switch (kind) {
                case 0:
                    ((PlayerKeyListener) owner).activity.autoFocus = true;
                    return;
                case 2:
                    ((RemoteKeyListener3) owner).activity.headerHidden = true;
                    return;
                case 4:
                    ((MoviesFadeInRunnable) owner).activity.fadeStarted = false;
                    return;
                case 8:
                    ((PremiumKeyHandler) owner).activity.headerCollapsed = true;
                    return;
                case 9:
                    ((ShowViewsRunnable) owner).activity.isTextHidden = false;
                    return;
                case 10:
                    ((FadeInRunnable) owner).activity.overlayFading = false;
                    return;
                default:
                    ((DpadKeyListener) owner).activity.searchMoved = true;
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
