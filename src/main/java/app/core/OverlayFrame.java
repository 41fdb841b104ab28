package app.core;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Plain frame that the headers list wraps each header row in. It reports no overlapping
 * rendering, so fading it does not need an offscreen layer.
 */
public final class OverlayFrame extends FrameLayout {

    public OverlayFrame(Context context) {
        super(context);
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }
}
