/*
 * Snaps a scrolling list so that the child whose center lies nearest the center of the list's
 * padded area lines up with that center. snapToCenterChild finds that child by scanning the
 * laid-out children along one axis. calculateDistance then measures the offset on each scrollable
 * axis, and both offsets are passed to the list in one call. The two axis helpers are cached in
 * fields and rebuilt only when the layout manager they were made for changes, so repeated snaps
 * reuse them.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CenterSnapHelper extends FlingListener {

    public RecyclerView recyclerView;
    public OrientedAxisHelper verticalHelper;
    public OrientedAxisHelper horizontalHelper;
    public final ScrollStateListener scrollListener = new ScrollStateListener(this);

    /**
     * Returns the signed offset of the child's center from the center of the padded area, positive
     * when the child sits past it. Example: a view start of 100 and a size of 200 give a child
     * center of 200; a padded start of 0 and a space of 300 give a container center of 150; the
     * result is 50. Integer halving drops an odd pixel on both sides.
     */
    public static int distanceToCenter(View targetView, AxisHelper helper) {
        int childCenter = helper.getViewStart(targetView)
                + (helper.getViewSize(targetView) / 2);
        int containerCenter = helper.getPaddedStart()
                + (helper.getSpace() / 2);
        return childCenter - containerCenter;
    }

    /**
     * Returns {x, y}. An axis the layout manager cannot scroll gets 0, so a list that scrolls only
     * vertically is only ever moved vertically.
     */
    public final int[] calculateDistance(LayoutController layoutManager, View targetView) {
        int[] result = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            result[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            result[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            result[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            result[1] = 0;
        }
        return result;
    }

    public final AxisHelper getHorizontalHelper(LayoutController layoutManager) {
        // This is an identity check: a different layout manager replaces the cached helper,
        // because each helper holds the manager it measures.
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new OrientedAxisHelper(layoutManager, 0);
        }
        return horizontalHelper;
    }

    public final AxisHelper getVerticalHelper(LayoutController layoutManager) {
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new OrientedAxisHelper(layoutManager, 1);
        }
        return verticalHelper;
    }

    public final void snapToCenterChild() {
        if (recyclerView == null) {
            return;
        }
        LayoutController layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Vertical wins when the manager scrolls both ways. When it scrolls neither way, helper
        // stays null, no child is chosen and nothing snaps.
        AxisHelper helper = null;
        if (layoutManager.canScrollVertically()) {
            helper = getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            helper = getHorizontalHelper(layoutManager);
        }

        View centerView = null;
        if (helper != null) {
            int childCount = layoutManager.getChildCount();
            if (childCount != 0) {
                int center = helper.getPaddedStart() + (helper.getSpace() / 2);
                // Starting at MAX_VALUE makes the first child the first candidate. The strict
                // less-than keeps the earlier child when two children tie.
                int absClosest = Integer.MAX_VALUE;
                for (int i = 0; i < childCount; i++) {
                    final View child = layoutManager.getChildAt(i);
                    int childCenter = helper.getViewStart(child)
                            + (helper.getViewSize(child) / 2);
                    int absDistance = Math.abs(childCenter - center);

                    // if child center is closer than previous closest, set it as closest
                    if (absDistance < absClosest) {
                        absClosest = absDistance;
                        centerView = child;
                    }
                }
            }
        }

        if (centerView == null) {
            return;
        }

        int[] snapDistance = calculateDistance(layoutManager, centerView);
        // The call is skipped when the chosen child is already centered on both axes.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.f0(snapDistance[0], snapDistance[1], false);
        }
    }
}
