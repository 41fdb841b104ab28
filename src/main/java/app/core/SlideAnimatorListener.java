/*
 * Animator listener that moves one float property of a view between a start value and an end value
 * and manages the view's visibility around the animation. The constructor makes the view visible
 * at once. Pause and resume swap the property between the start value and a saved value. Cancel
 * and end both leave the property at the end value, and end then applies endVisibility.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Property;
import android.view.View;

import com.syralix.appforcepro.R;

public final class SlideAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled = false;
    public final float endValue;
    public final int endVisibility;
    public float pausedValue;
    public final Property property;
    public final float startValue;
    public final View view;

    public SlideAnimatorListener(View view, Property property, float end, float start, int endVisibility) {
        this.property = property;
        this.view = view;
        this.endValue = end;
        this.startValue = start;
        this.endVisibility = endVisibility;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        float[] offsets = {this.view.getTranslationX(), this.view.getTranslationY()};
        // The current translations are stored under the view's lb_slide_transition_value tag
        // before the jump to the end value overwrites them. Setting cancelled stops onAnimationEnd
        // from setting the end value a second time.
        this.view.setTag(R.id.lb_slide_transition_value, offsets);
        this.property.set(this.view, Float.valueOf(this.endValue));
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            this.property.set(this.view, Float.valueOf(this.endValue));
        }
        this.view.setVisibility(this.endVisibility);
    }

    @Override
    public final void onAnimationPause(Animator animation) {
        // Pause saves the live value, shows the start value and applies endVisibility. Resume
        // restores the saved value and makes the view visible again.
        this.pausedValue = (Float) this.property.get(this.view);
        this.property.set(this.view, Float.valueOf(this.startValue));
        this.view.setVisibility(this.endVisibility);
    }

    @Override
    public final void onAnimationResume(Animator animation) {
        this.property.set(this.view, Float.valueOf(this.pausedValue));
        this.view.setVisibility(View.VISIBLE);
    }
}
