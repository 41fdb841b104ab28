/*
 * Applies each animated value to the target's icon view: mode 0 sets alpha, and any other mode
 * sets X and Y scale together.
 */
package app.core;

import android.animation.ValueAnimator;

/** Animates the alpha or the scale of the end icon view. */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
  public final int mode;
  public final PasswordEndIconState target;


  public AnimatorUpdater(PasswordEndIconState passwordVisibilityToggleEndIconOnLoadingListener, int i) {
    this.mode = i;
    this.target = passwordVisibilityToggleEndIconOnLoadingListener;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    switch (mode) {
      case 0:
        // The animator must produce Float values, or the cast throws ClassCastException.
        float floatValue = (float) valueAnimator.getAnimatedValue();
        target.iconView.setAlpha(floatValue);
        return;
      default:
        float floatValue2 = (float) valueAnimator.getAnimatedValue();
        target.iconView.setScaleX(floatValue2);
        // Applying the same value to both axes keeps the icon's proportions.
        target.iconView.setScaleY(floatValue2);
        return;
    }
  }
}
