/*
 * Consumes every touch on the view it is attached to by always returning true, so none reaches the
 * view's own handling.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements android.view.View.OnTouchListener
{
    public TouchBlocker() {
        super();
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        return true;
    }
}
