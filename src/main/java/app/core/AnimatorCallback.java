/*
 * Listener that either waits for every animator in an AnimatorSetCompat to end (kind 0) or shows a
 * MenuHolder row and then restores a given visibility around one animation (kind 1). The
 * constructor used fixes the kind and the target's type, and each callback casts target to match.
 * For kind 0 the visibility field counts ended animators, and cancelled marks that the start
 * notice has already gone out.
 */
package app.core;

import android.view.View;

public final class AnimatorCallback extends ComponentBase2 {
    public int visibility;
    public boolean cancelled = false;
    public final int kind; // 0 for an animator set, 1 for a view's visibility

    public final Object target;

    @Override
    public void onEnd() {
        switch (kind) {
            case 0:
                // With three animators, the third end brings the count to 3, fires onReady and
                // resets the count, the flag and started so the set can run again.
                int _visibility = this.visibility + 1;
                visibility = _visibility;
                AnimatorSetCompat set = (AnimatorSetCompat) target;
                if (_visibility == set.animators.size()) {
                    if (set.updateListener != null) {
                        set.updateListener.onReady();
                    }
                    visibility = 0;
                    cancelled = false;
                    set.started = false;

                }
                return;
            default:
                if (!cancelled) {
                    ((MenuHolder) target).itemView.setVisibility(this.visibility);
                }
                return;
        }

    }

    @Override
    public void onCancel(View view) {
        switch (kind) {
            case 0:
                return;
            default:
                cancelled = true;
        }
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 0:
                if (cancelled) {
                    return;
                }

                cancelled = true;
                AnimatorSetCompat set = (AnimatorSetCompat) target;
                if (set.updateListener != null) {
                    set.updateListener.onDismiss();
                }
                return;
            default:
                ((MenuHolder) target).itemView.setVisibility(View.VISIBLE);

        }
    }

    public AnimatorCallback(AnimatorSetCompat p_animatorSet) {
        kind = 0;
        target = p_animatorSet;
        visibility = 0;
    }

    public AnimatorCallback(MenuHolder p_menuHolder, int _visibility) {
        kind = 1;
        target = p_menuHolder;
        visibility = _visibility;

    }

}
