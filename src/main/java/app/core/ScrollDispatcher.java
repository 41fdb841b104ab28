/*
 * RecyclerView scroll listener whose kind picks the action and whose target is cast to the type
 * that kind expects. Kind 1 runs on every scroll: it works out whether a ScrollbarDrawer needs
 * each bar, plus each thumb's position and size, and shows or hides the bars through setState.
 * Kind 0 acts once: when scrolling goes idle it unregisters itself and calls onScrollIdle on a
 * PlayerHost that isn't destroyed. The other kinds only cast target in onScrollStateChanged.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.ActorDetailActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesActorDetailActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.util.ArrayList;
import java.util.Vector;

public final class ScrollDispatcher extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollDispatcher(int kind, Object target) {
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
        } else if (kind == 3) {
            ((MainMenuController) target).getClass();
        } else if (kind == 2) {
            Vector startIndex = ActorDetailActivity.movieList;
            ((ActorDetailActivity) target).getClass();
        } else if (kind == 4) {
            ((EpisodeInfoDialog) target).getClass();
        } else if (kind == 8) {
            PStalkerTvSeriesActorDetailActivity pStalkerTvSeriesActorDetailActivity = (PStalkerTvSeriesActorDetailActivity) target;
            int defaultMode = PStalkerTvSeriesActorDetailActivity.DEFAULT_MODE;
            pStalkerTvSeriesActorDetailActivity.getClass();
        } else if (kind == 9) {
            PStalkerTvSeriesSeasonDetailActivity pStalkerTvSeriesSeasonDetailActivity = (PStalkerTvSeriesSeasonDetailActivity) target;
            int zeroIndex = PStalkerTvSeriesSeasonDetailActivity.DEFAULT_CODE;
            pStalkerTvSeriesSeasonDetailActivity.getClass();
        } else if (kind == 10) {
            Vector startIndex = PM3uActorDetailActivity.searchResults;
            ((PM3uActorDetailActivity) target).getClass();
        } else if (kind == 11) {
            PM3uSeriesSeasonDetailActivity pM3uSeriesSeasonDetailActivity = (PM3uSeriesSeasonDetailActivity) target;
            int defaultInt = PM3uSeriesSeasonDetailActivity.defaultInt;
            pM3uSeriesSeasonDetailActivity.getClass();
        } else if (kind == 12) {
            XPremiumTvActivity xPremiumTvActivity = (XPremiumTvActivity) target;
            int currentIndex = XPremiumTvActivity.INITIAL_STATE;
            xPremiumTvActivity.getClass();
        } else if (kind == 13) {
            XPremiumTvM3uActivity xPremiumTvM3uActivity = (XPremiumTvM3uActivity) target;
            int zeroConstant = XPremiumTvM3uActivity.zeroConstant;
            xPremiumTvM3uActivity.getClass();
        }
    }
}
