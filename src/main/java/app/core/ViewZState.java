package app.core;

import android.view.View;

/**
 * A view whose Z AnimationState.applyProgress (animation 3) moves from baseZ, unfocused, to
 * targetZ, focused.
 */
public final class ViewZState {
    public View view;
    public float baseZ;
    public float targetZ;
}
