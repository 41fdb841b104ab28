/*
 * Returns a fixed rectangle as a Transition's epicenter; mode 0 returns it as given, and any other
 * mode returns null for a missing or empty rectangle.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * Gets the epicenter bounds of a Transition.
 */
public final class RectEpicenterCallback extends Transition.EpicenterCallback {

    public final Rect epicenter;

    public RectEpicenterCallback(Rect rect, int i) {
        this.mode = i;
        epicenter = rect;
    }

    public final int mode;

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        switch (mode) {
            case 0:
                return epicenter;
            default:
                return epicenter == null || epicenter.isEmpty() ? null : epicenter;
        }
    }
}
