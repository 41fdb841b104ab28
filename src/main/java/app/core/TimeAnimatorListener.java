/*
 * Animates a leanback row's dim value on each TimeAnimator tick. Elapsed time becomes a fraction,
 * which is optionally eased and then written as startValue plus fraction times valueRange before
 * the presenter recolors the row. The constructor registers the listener, so callers set the
 * fields and then start animator.
 */
package app.core;

import android.animation.TimeAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

public final class TimeAnimatorListener implements TimeAnimator.TimeListener {

    public final RowsSupportFragment owner;
    public final TimeAnimator animator;
    public final RowPresenter view;
    public final Presenter.ViewHolder state;
    public int duration;
    public float startValue;
    public float valueRange;
    public DecelerateInterpolator interpolator;

    public TimeAnimatorListener(RowsSupportFragment owner, ItemBridgeAdapter.ViewHolder params) {
        this.owner = owner;
        this.animator = new TimeAnimator();
        this.view = (RowPresenter) params.getPresenter();
        this.state = params.getViewHolder();
        animator.setTimeListener(this);
    }

    @Override
    public final void onTimeUpdate(TimeAnimator animation, long totalTimeMs, long deltaTimeMs) {
        if (animator.isRunning()) {
            float fraction;
            // Reaching duration ends the animator and pins the fraction at 1, so a duration of 0
            // finishes on the first tick. Example: duration 250, start 0, range 1, at 125 ms gives
            // 0.5 without an interpolator.
            if (totalTimeMs >= duration) {
                animator.end();
                fraction = 1f;
            } else {
                fraction = (float) ((double) totalTimeMs / duration);
            }
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            float interpolatedValue = (valueRange * fraction) + startValue;
            RowViewHolder2 vh = RowPresenter.toRowViewHolder(state);
            vh.mDimValue = interpolatedValue;
            view.updateSelectionColor(vh);
        }
    }
}
