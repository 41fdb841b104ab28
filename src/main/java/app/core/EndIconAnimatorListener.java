/*
 * Animator listener that toggles a text input layout's end icon by mode: mode 0 shows the icon
 * when the animation starts, mode 1 hides it when the animation ends. The other callback of each
 * mode, and every callback for any other mode value, falls through to the adapter's default.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndIconAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final PasswordEndIconState endIconOwner;

    public EndIconAnimatorListener(PasswordEndIconState passwordEndIconState, int mode) {
        super();
        this.mode = mode;
        this.endIconOwner = passwordEndIconState;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
            default:
                super.onAnimationEnd(animation);
                break;
            case 1:
                // Hiding only at the end keeps the icon visible for the whole animation, just as
                // mode 0 shows it from the first frame.
                this.endIconOwner.textInputLayout.setEndIconVisible(false);
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 1:
            default:
                super.onAnimationStart(animation);
                break;
            case 0:
                this.endIconOwner.textInputLayout.setEndIconVisible(true);
                break;
        }
    }
}
