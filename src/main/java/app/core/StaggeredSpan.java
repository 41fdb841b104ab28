/*
 * Holds one lane of a StaggeredGridLayoutManager: the views placed in it and two cached
 * coordinates, its start and end lines. Integer.MIN_VALUE marks a cache as not computed.
 * getStartLine and getEndLine fill it from the first or last view on demand, and clear resets both
 * with the view list. The searches walk the list in a direction set by layout.w and read view
 * coordinates through layout.r.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class StaggeredSpan {
    public final int laneIndex;
    public final StaggeredGridLayoutManager layout;
    public int cachedStart;
    public final ArrayList views;
    public int cachedEnd = Integer.MIN_VALUE;
    public int deletedSpans = 0;

    /**
     * Caches the value layout.r.b gives for the last view; the list must be non-empty, as
     * getEndLine ensures before calling.
     */
    public final void updateEndLine() {
        View boundaryView = (View) this.views.get(this.views.size() - 1);
        StaggeredLayoutParams layoutParams = getLayoutParams(boundaryView);
        this.cachedEnd = this.layout.r.b(boundaryView);
        layoutParams.getClass();
    }

    public static StaggeredLayoutParams getLayoutParams(View view) {
        return (StaggeredLayoutParams) view.getLayoutParams();
    }

    public StaggeredSpan(StaggeredGridLayoutManager layoutManager, int laneIndex) {
        this.laneIndex = laneIndex;
        this.cachedStart = Integer.MIN_VALUE;
        this.layout = layoutManager;
        this.views = new ArrayList();
    }

    public final void clear() {
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSpans = 0;
    }

    /**
     * findLastPosition and findFirstPosition scan in opposite directions, each flipping when
     * layout.w is set. On an empty list both loops run zero times and return -1.
     */
    public final int findLastPosition() {
        return this.layout.w ? findVisiblePosition(this.views.size() - 1, -1) : findVisiblePosition(0, this.views.size());
    }

    public final int findFirstPosition() {
        return this.layout.w ? findVisiblePosition(0, this.views.size()) : findVisiblePosition(this.views.size() - 1, -1);
    }

    // Returns the position of the first view in range that lies only partly inside the padded area, or -1
    public final int findVisiblePosition(int startIndex, int endIndex) {
        StaggeredGridLayoutManager layoutManager = this.layout;
        int startAfterPadding = layoutManager.r.h();
        int endAfterPadding = layoutManager.r.f();
        int position = -1;
        int step = endIndex > startIndex ? 1 : -1;
        for (int i = startIndex; i != endIndex; i += step) {
            View boundaryView = (View) this.views.get(i);
            int endStart = layoutManager.r.d(boundaryView);
            int endEnd = layoutManager.r.b(boundaryView);
            boolean startsBeforeEnd = endStart <= endAfterPadding;
            boolean endsAfterStart = endEnd >= startAfterPadding;
            // Example with h() = 0 and f() = 1000: a view from 950 to 1100 matches. One from 100
            // to 300 is fully inside and skipped, and one from 1200 to 1400 starts past the end
            // and is skipped.
            if (startsBeforeEnd && endsAfterStart && (endStart < startAfterPadding || endEnd > endAfterPadding)) {
                position = LayoutUtil.getPosition(boundaryView);
                break;
            }
        }
        return position;
    }

    /**
     * Returns the cached end if there is one. Otherwise it returns the fallback i for an empty
     * lane without caching it, or computes the end from the last view. Example: with no views,
     * getEndLine(300) returns 300 and the cache stays at Integer.MIN_VALUE.
     */
    public final int getEndLine(int i) {
        int end = this.cachedEnd;
        if (end != Integer.MIN_VALUE) {
            return end;
        }
        if (this.views.size() == 0) {
            return i;
        }
        updateEndLine();
        return this.cachedEnd;
    }

    /**
     * Walks from the front for itemDirection -1 and from the back otherwise. It keeps the last
     * view of the unbroken run of focusable views on the walked side of position, and layout.w
     * flips which side that is. With layout.w unset and positions 3, 5, 7, 9, position 6 gives the
     * view at 5 for -1 and the view at 7 for 1.
     */
    public final View findBoundaryView(int position, int itemDirection) {
        View result = null;
        if (itemDirection == -1) {
            int size = this.views.size();
            int i = 0;
            while (i < size) {
                View view = (View) this.views.get(i);
                StaggeredGridLayoutManager layoutManager = this.layout;
                if ((!layoutManager.w || LayoutUtil.getPosition(view) > position) && ((layoutManager.w || LayoutUtil.getPosition(view) < position) && view.hasFocusable())) {
                    i++;
                    result = view;
                } else {
                    break;
                }
            }
        } else {
            for (int index = this.views.size() - 1; index >= 0; index--) {
                View view2 = (View) this.views.get(index);
                StaggeredGridLayoutManager layoutManager2 = this.layout;
                if ((layoutManager2.w && LayoutUtil.getPosition(view2) >= position) || ((!layoutManager2.w && LayoutUtil.getPosition(view2) <= position) || !view2.hasFocusable())) {
                    break;
                }
                result = view2;
            }
        }
        return result;
    }

    /**
     * Mirrors getEndLine for the first view, caching layout.r.d of it; the fallback i is again
     * returned uncached for an empty lane.
     */
    public final int getStartLine(int i) {
        int start = this.cachedStart;
        if (start != Integer.MIN_VALUE) {
            return start;
        }
        if (this.views.size() == 0) {
            return i;
        }
        View view = (View) this.views.get(0);
        StaggeredLayoutParams layoutParams = getLayoutParams(view);
        this.cachedStart = this.layout.r.d(view);
        layoutParams.getClass();
        return this.cachedStart;
    }
}
