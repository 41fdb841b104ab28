/*
 * Reports a NestedScrollView to accessibility services as a plain ScrollView and lets them page it
 * up or down. The event and node-info callbacks describe the scroll state, and the node offers
 * scroll actions only when the view is enabled and has a positive scroll range.
 * performAccessibilityAction carries those actions out one page at a time. Every method casts the
 * view to NestedScrollView, so this delegate must only be attached to one.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollAccessibilityDelegate extends AccessibilityDelegateWrapper {

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        accessibilityEvent.setClassName(ScrollView.class.getName());
        // A view whose content fits inside it has a scroll range of 0 and is reported as not
        // scrollable.
        accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
        accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
        accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeWrapper nodeInfo) {
        // Calls the wrapped delegate directly with the raw AccessibilityNodeInfo, then replaces
        // its class name and adds the scroll actions.
        this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        nodeInfo.info.setClassName(ScrollView.class.getName());
        if (nestedScrollView.isEnabled()) {
            int scrollRange = nestedScrollView.getScrollRange();
            if (scrollRange > 0) {
                nodeInfo.info.setScrollable(true);
                // Backward actions are offered only below the top, and forward ones only while
                // scrollY is under the range, so at either end just one direction appears. Both
                // the action objects and the legacy int constants are added.
                if (nestedScrollView.getScrollY() > 0) {
                    nodeInfo.addAction(AccessibilityNodeAction.ACTION_SCROLL_UP);
                    nodeInfo.info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                }
                if (nestedScrollView.getScrollY() < scrollRange) {
                    nodeInfo.addAction(AccessibilityNodeAction.ACTION_SCROLL_DOWN);
                    nodeInfo.info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        int height;
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        if (!nestedScrollView.isEnabled()) {
            return false;
        }
        // 4096 هو التمرير للأمام و8192 هو التمرير للخلف
        if (i != 4096) {
            // Backward and scroll-up move up a page. Scroll-down falls through to the forward
            // block below, and any other action returns false.
            if (i == 8192 || i == android.R.id.accessibilityActionScrollUp) {
                // A page is the view height minus its top and bottom padding. For example, a
                // height of 1000 with paddings of 20 and 30 gives 950, and from scrollY 400 the
                // target is max(-550, 0) = 0, a delta of -400.
                height = (nestedScrollView.getHeight() - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                int max = Math.max(nestedScrollView.getScrollY() - height, 0);
                if (max != nestedScrollView.getScrollY()) {
                    // Both arguments are deltas from the current offset, and the x delta brings
                    // horizontal scroll back to 0.
                    nestedScrollView.t(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), true);
                    return true;
                }
                return false;
            }
            if (i != android.R.id.accessibilityActionScrollDown) {
                return false;
            }
        }
        height = (nestedScrollView.getHeight() - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
        // The target is clamped to the scroll range: scrollY 2000, a page of 950 and a range of
        // 2500 give min(2950, 2500) = 2500, a delta of 500.
        int min = Math.min(nestedScrollView.getScrollY() + height, nestedScrollView.getScrollRange());
        if (min != nestedScrollView.getScrollY()) {
            nestedScrollView.t(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
            return true;
        }
        // Already at the bottom, so false tells the service that nothing moved.
        return false;
    }


}
