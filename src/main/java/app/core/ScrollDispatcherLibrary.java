/*
 * Cases of ScrollDispatcher that only library code constructs, moved here with their lines
 * unchanged. Kind 1 is recyclerview's FastScroller scroll listener (ScrollbarDrawer stands for
 * FastScroller, whose bar state and sizes are private to the library); kind 0 is leanback
 * BrowseSupportFragment's wait-for-scroll-idle listener that commits the main fragment
 * (PlayerHost stands for the fragment, destroyed/onScrollIdle for its private mStopped and
 * commitMainFragment). No file of the app constructs kinds 0 or 1, so this file stays out of the
 * build with the library copies; the app keeps its own kinds in ScrollDispatcher.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

final class ScrollDispatcherLibrary extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    ScrollDispatcherLibrary(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only kind 1 is handled here; any other kind returns without work.
        switch (kind) {
            case 1:
                ScrollbarDrawer scrollbar = (ScrollbarDrawer) target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                // Offsets come from the view passed in, while ranges, width and height come from
                // the scrollbar's own recyclerView fields.
                int computeVerticalScrollRange = scrollbar.recyclerView.computeVerticalScrollRange();
                int height = scrollbar.recyclerViewHeight;
                // A bar is needed only when the content is longer than the view and the view is at
                // least scrollbarMinimumRange long.
                scrollbar.needVerticalScrollbar = computeVerticalScrollRange - height > 0 && height >= scrollbar.scrollbarMinimumRange;
                int computeHorizontalScrollRange = scrollbar.recyclerView.computeHorizontalScrollRange();
                int width = scrollbar.recyclerViewWidth;
                scrollbar.needHorizontalScrollbar = computeHorizontalScrollRange - width > 0 && width >= scrollbar.scrollbarMinimumRange;
                boolean z = scrollbar.needVerticalScrollbar;
                if (z || scrollbar.needHorizontalScrollbar) {
                    if (z) {
                        // Maps the middle of the visible window into view pixels, e.g. height
                        // 1000, range 4000 and offset 1000 give center (1000 + 500) * 1000 / 4000
                        // = 375 and thumb min(1000, 1000000 / 4000) = 250.
                        scrollbar.verticalThumbCenterY = (int) ((((computeVerticalScrollOffset + (height / 2.0f)) * height) / computeVerticalScrollRange));
                        scrollbar.verticalThumbHeight = Math.min(height, (height * height) / computeVerticalScrollRange);
                    }
                    if (scrollbar.needHorizontalScrollbar) {
                        scrollbar.horizontalThumbCenterX = (int) ((((computeHorizontalScrollOffset + (width / 2.0f)) * width) / computeHorizontalScrollRange));
                        scrollbar.horizontalThumbWidth = Math.min(width, (width * width) / computeHorizontalScrollRange);
                    }
                    int state = scrollbar.state;
                    // States 0 and 1 move to 1; any other state is left as it is.
                    if (state == 0 || state == 1) {
                        scrollbar.setState(1);
                        return;
                    }
                    return;
                } else if (scrollbar.state != 0) {
                    scrollbar.setState(0);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (kind == 0) {
            // State 0 is RecyclerView's idle state.
            if (newState == 0) {
                // Removing itself makes this a one-shot listener, so onScrollIdle runs at most
                // once per registration.
                recyclerView.removeOnScrollListener(this);
                PlayerHost playerHost = (PlayerHost) target;
                // Skips the callback once the host is destroyed.
                if (!playerHost.destroyed) {
                    playerHost.onScrollIdle();
                }
            }
        }
    }
}
