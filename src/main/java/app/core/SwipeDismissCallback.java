/*
 * Horizontal drag callback for a view managed by a SwipeDismissBehavior. A drag starts in x, which
 * records the pointer and the view's starting left edge. f then clamps each move to a band one
 * view width wide, and z fades the view by how far it has moved. On release, A sends the view one
 * width off toward the side it moved to, or back to the start, and resets activePointerId to -1 so
 * a new pointer can start.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

// Drag callback that lets a view be swiped away horizontally and fades it out while it is dragged.
public final class SwipeDismissCallback extends ho1 {
    /**
     * -1 means no pointer is dragging; any other value is the id of the pointer that captured the
     * view.
     */
    public int activePointerId;
    /**
     * Left edge at capture; all alpha, clamp and dismiss calculations are relative to it.
     */
    public int originLeft;
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.activePointerId = -1;
        this.behavior = behavior;
    }

    @Override
    public final boolean G(final View child, final int pointerId) {
        final int activePointerId = this.activePointerId;
        // A second pointer cannot take over while another holds the view, and behavior.r(child)
        // must also accept the child.
        return (activePointerId == -1 || activePointerId == pointerId) && this.behavior.r(child);
    }

    @Override
    public final void x(final View view, final int activePointerId) {
        this.activePointerId = activePointerId;
        this.originLeft = view.getLeft();
        final ViewParent parent = view.getParent();
        if (parent != null) {
            // Keeps ancestors from intercepting the rest of the touch stream, so a scrolling
            // parent does not take over the gesture.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void y(final int state) {
    }

    @Override
    public final void z(final View view, final int left, final int top) {
        // Example: originLeft 0, width 200, e 0.1 and f 0.6 give alphaStart 20 and alphaEnd 120;
        // left 70 gives alpha 1 - 50/100 = 0.5.
        final float alphaStart = this.originLeft + view.getWidth() * this.behavior.e;
        final float alphaEnd = this.originLeft + view.getWidth() * this.behavior.f;
        if (left <= alphaStart) {
            view.setAlpha(1.0f);
        } else if (left >= alphaEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - (left - alphaStart) / (alphaEnd - alphaStart)), 1.0f));
        }
    }

    @Override
    public final void A(final View view, final float xVelocity, final float yVelocity) {
        this.activePointerId = -1;
        final int width = view.getWidth();
        boolean dismissed = true;
        final SwipeDismissBehavior behavior = this.behavior;
        boolean shouldDismiss;
        // A nonzero velocity decides by direction alone: c 2 accepts either way, c 0 accepts
        // positive x left-to-right and negative right-to-left, c 1 the reverse, and any other c
        // refuses.
        if (xVelocity != 0.0f) {
            final WeakHashMap viewMap = au2.a;
            final boolean isRtl = kt2.d(view) == 1;
            final int c = behavior.c;
            if (c == 2) {
                shouldDismiss = true;
            } else if (c == 0) {
                shouldDismiss = isRtl ? xVelocity < 0.0f : xVelocity > 0.0f;
            } else if (c == 1) {
                shouldDismiss = isRtl ? xVelocity > 0.0f : xVelocity < 0.0f;
            } else {
                shouldDismiss = false;
            }
        } else {
            // With zero velocity the distance decides: width 200 and d 0.5 give a threshold of
            // 100, so a 120-pixel drag either way dismisses and 80 springs back.
            final int distance = view.getLeft() - this.originLeft;
            final int round = Math.round(view.getWidth() * behavior.d);
            shouldDismiss = Math.abs(distance) >= round;
        }
        int targetLeft;
        if (shouldDismiss) {
            // A view that ends exactly at originLeft is sent to the right.
            if (view.getLeft() < this.originLeft) {
                targetLeft = this.originLeft - width;
            } else {
                targetLeft = this.originLeft + width;
            }
        } else {
            targetLeft = this.originLeft;
            dismissed = false;
        }
        // ApiConfig is posted only when behavior.a.q accepts the target, and it receives whether
        // the view is leaving.
        if (behavior.a.q(targetLeft, view.getTop())) {
            final ApiConfig settleTask = new ApiConfig(behavior, view, dismissed);
            final WeakHashMap viewMap2 = au2.a;
            ViewCompatHelper.m(view, settleTask);
        }
    }

    @Override
    public final int f(final View view, final int left) {
        int isRtl = 0;
        final WeakHashMap viewMap = au2.a;
        // kt2.d(view) returning 1 is treated as right-to-left layout.
        if (kt2.d(view) == 1) {
            isRtl = 1;
        }
        final int c = this.behavior.c;
        int minLeft;
        int maxLeft;
        if (c == 0) {
            if (isRtl != 0) {
                minLeft = this.originLeft - view.getWidth();
                maxLeft = this.originLeft;
            }
            else {
                minLeft = this.originLeft;
                maxLeft = view.getWidth() + minLeft;
            }
        }
        else if (c == 1) {
            if (isRtl != 0) {
                minLeft = this.originLeft;
                maxLeft = view.getWidth() + minLeft;
            } else {
                minLeft = this.originLeft - view.getWidth();
                maxLeft = this.originLeft;
            }
        } else {
            minLeft = this.originLeft - view.getWidth();
            maxLeft = this.originLeft + view.getWidth();
        }
        // Example: c 0, left-to-right, originLeft 0 and width 200 clamp a requested left of -50 to
        // 0 and 260 to 200.
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int g(final View view, final int top) {
        // Returning the current top keeps vertical movement at zero.
        return view.getTop();
    }

    @Override
    public final int t(final View view) {
        // The view's width is the horizontal drag range.
        return view.getWidth();
    }
}
