/*
 * Smooth scroller that moves a PagedLayoutManager by a pending signed amount rather than to a
 * chosen position: the target stays -2, and the scroll vector runs along the manager's orientation
 * with a sign taken from pendingScroll and the 0x40000 bit of flags. Once pendingScroll is zero,
 * no vector or seek step is produced. On stop it clears the amount and, if a view exists at
 * targetPosition, has the manager scroll to it.
 */
package app.core;

import android.graphics.PointF;
import android.view.View;

public final class PagedScrollAction extends BaseSmoothScroller {
    public final PagedLayoutManager layoutManager;
    public int pendingScroll;
    public final boolean smooth;

    public PagedScrollAction(PagedLayoutManager layoutManager, int delta, boolean isSmooth) {
        super(layoutManager);
        this.layoutManager = layoutManager;
        this.pendingScroll = delta;
        this.smooth = isSmooth;
        targetPosition = -2;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        if (pendingScroll == 0) return null;

        int scrollSign = 1;

        boolean reverseLayout = (layoutManager.flags & 0x40000) != 0;
        boolean isPositive = pendingScroll > 0;

        // Example: pendingScroll 3 gives +1 without the 0x40000 bit and -1 with it; a negative
        // amount flips both cases.
        if (reverseLayout ? isPositive : !isPositive) {
            scrollSign = -1;
        }

        // Orientation 0 puts the unit vector on the x axis; any other value puts it on the y axis.
        if (layoutManager.orientation == 0) {
            return new PointF((float) scrollSign, 0.0f);
        } else {
            return new PointF(0.0f, (float) scrollSign);
        }
    }

    @Override
    public final void onSeekTargetStep(ScrollState state) {
        if (pendingScroll == 0) return;
        super.onSeekTargetStep(state);
    }

    @Override
    public final void onStop() {
        super.onStop();
        pendingScroll = 0;
        int targetPos = targetPosition;
        View targetView = recyclerView.layout.findViewByPosition(targetPos);
        if (targetView != null) {
            layoutManager.scrollToView(targetView, true);
        }
    }
}
