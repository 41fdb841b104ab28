package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a screen's video surface (kind 1: the mobile channel screen). It does not
 * consume the touch, so the surface's click listener still gets the tap.
 */
public final class ActivityTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ActivityTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
