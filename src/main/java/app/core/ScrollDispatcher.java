/*
 * RecyclerView scroll listener whose kind picks the action and whose target is cast to the type
 * that kind expects. The app's kinds only cast target in onScrollStateChanged. Kinds 0 (leanback
 * browse fragment, onScrollIdle once idle) and 1 (recyclerview fast scroller, on every scroll)
 * are library cases: they stand in ScrollDispatcherLibrary, out of the build.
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
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (kind == 3) {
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
