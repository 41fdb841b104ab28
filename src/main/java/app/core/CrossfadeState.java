package app.core;

import android.view.View;

/**
 * The normal and the focused shadow view of a row item, crossfaded by AnimationState.applyProgress
 * (animation 2).
 */
public final class CrossfadeState {
    public View fromView;
    public View toView;
}
