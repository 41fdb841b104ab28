/*
 * Glide request listener that, once an image finishes loading, updates views on one of many
 * screens. The constructor pairs a Runnable with an integer kind. onResourceReady calls
 * applyReset, whose switch on kind downcasts the Runnable to the holder type for that screen and
 * reaches the views through it. Every branch sets one view to VISIBLE and empties one text view,
 * and many also hide that text view and set a boolean flag on the owner. Both callbacks return
 * false, so Glide still handles the result for its target as usual.
 */
package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.view.View;
import android.widget.TextView;
import com.syralix.appforcepro.R;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

/**
 * Implements the raw RequestListener type, so resource and model arrive as Object; the listener
 * never inspects them and acts only on kind.
 */
public final class ViewResetCallback implements RequestListener {
    /**
     * Selects the branch in applyReset: 0 to 24 each name a specific holder type, and any other
     * value, negative included, falls to the default branch.
     */
    public final int kind;
    /**
     * Holder the branch reads its views from. Its runtime class must match what the branch for
     * kind casts it to, or the cast throws ClassCastException when a load completes.
     */
    public final Runnable task;

    /**
     * Arguments come as task then kind, the reverse of the field order. Both fields are final, so
     * a listener stays bound to one holder and one branch for its lifetime.
     */
    public ViewResetCallback(Runnable task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    // Resets the views of the screen selected by kind; always returns false.
    public final boolean applyReset() {
        int kind = this.kind;
        Runnable task = this.task;
        // Views are changed directly, so this must run on the Android UI thread; changing them
        // from another thread throws.
        switch (kind) {
            // Cases 0 and 1 are identical: mark the row's views as loaded, show the spinner, then
            // empty and hide the label.
            case 0:
                RowHolder holder = (RowHolder)task;
                RowViews views = holder.views;
                views.loaded = true;
                views.spinner.setVisibility(View.VISIBLE);
                RowViews views1 = holder.views;
                views1.label.setText("");
                views1.label.setVisibility(View.GONE);
                return false;
            // Same steps as case 0; both kinds expect a RowHolder.
            case 1:
                RowHolder holder2 = (RowHolder)task;
                RowViews views2 = holder2.views;
                views2.loaded = true;
                views2.spinner.setVisibility(View.VISIBLE);
                RowViews views3 = holder2.views;
                views3.label.setText("");
                views3.label.setVisibility(View.GONE);
                return false;
            // Cases 2, 3, 5, 6, 19, 22, 23 and the default only empty the text and show the image.
            // The text view keeps its visibility, unlike the other branches, which also set it
            // GONE.
            case 2:
                // DispatchRunnable holds its owner as the untyped targetObject, so each line casts
                // it again to the adapter or listener type this kind expects.
                DispatchRunnable runnable = (DispatchRunnable)task;
                ((LiveRowAdapter)runnable.targetObject).activity.movieNameText.setText("");
                ((LiveRowAdapter)runnable.targetObject).activity.logoImage.setVisibility(View.VISIBLE);
                return false;
            case 3:
                DispatchRunnable runnable2 = (DispatchRunnable)task;
                ((DetailsResponseListener)runnable2.targetObject).activity.vodNameView.setText("");
                ((DetailsResponseListener)runnable2.targetObject).activity.logoImage.setVisibility(View.VISIBLE);
                return false;
            // Here the image is shown first, and the title is then emptied and hidden.
            case 4:
                EpisodeHolder holder3 = (EpisodeHolder)task;
                holder3.activity.detailLogoImage.setVisibility(View.VISIBLE);
                ExoTvSeriesPlayerActivity activity = holder3.activity;
                activity.detailTitleText.setText("");
                activity.detailTitleText.setVisibility(View.GONE);
                return false;
            case 5:
                DispatchRunnable runnable3 = (DispatchRunnable)task;
                ((TvSeriesAdapter)runnable3.targetObject).activity.vodNameText.setText("");
                ((TvSeriesAdapter)runnable3.targetObject).activity.playerLogo.setVisibility(View.VISIBLE);
                return false;
            // Reaches the name view through findViewById rather than a field. If the layout has no
            // view with that id, findViewById returns null and the setText call throws
            // NullPointerException.
            case 6:
                DispatchRunnable runnable4 = (DispatchRunnable)task;
                ((TextView) ((MovieAdapter)runnable4.targetObject).activity.findViewById(R.id.player_vod_name)).setText("");
                ((MovieAdapter)runnable4.targetObject).activity.logoView.setVisibility(View.VISIBLE);
                return false;
            case 7:
                // UiTaskRunner keeps its owner in target. It is read into a local once more, and
                // the second and third changes act on that same PremiumMovieInfoCallback's
                // activity.
                UiTaskRunner runner = (UiTaskRunner)task;
                ((PremiumMovieInfoCallback)runner.target).activity.logoTopImage.setVisibility(View.VISIBLE);
                Object target = runner.target;
                ((PremiumMovieInfoCallback)target).activity.nameTopText.setText("");
                ((PremiumMovieInfoCallback)target).activity.nameTopText.setVisibility(View.GONE);
                return false;
            // Worked example: kind 8 with a DelayedUiTask2 sets infoEnabled to true, makes
            // logoInfoImage VISIBLE, then sets nameInfoText to the empty string and GONE. The flag
            // is written before any view changes.
            case 8:
                DelayedUiTask2 task2 = (DelayedUiTask2)task;
                PremiumM3uMoviesActivity activity2 = task2.activity;
                activity2.infoEnabled = true;
                activity2.logoInfoImage.setVisibility(View.VISIBLE);
                PremiumM3uMoviesActivity activity3 = task2.activity;
                activity3.nameInfoText.setText("");
                activity3.nameInfoText.setVisibility(View.GONE);
                return false;
            // The activity sits two hops away: target is a ResponseDispatcher whose owner field is
            // cast to PMSRum32.
            case 9:
                UiTaskRunner runner2 = (UiTaskRunner)task;
                ((PMSRum32)((ResponseDispatcher)runner2.target).owner).logoTopImage.setVisibility(View.VISIBLE);
                Object target2 = runner2.target;
                ((PMSRum32)((ResponseDispatcher)target2).owner).nameTopText.setText("");
                ((PMSRum32)((ResponseDispatcher)target2).owner).nameTopText.setVisibility(View.GONE);
                return false;
            case 10:
                // Like case 8, but through a PMSRumTask: isDetailTransition is set before the
                // views change.
                PMSRumTask rumTask = (PMSRumTask)task;
                PMSRum32 owner = rumTask.owner;
                owner.isDetailTransition = true;
                owner.logoInfoImage.setVisibility(View.VISIBLE);
                PMSRum32 owner2 = rumTask.owner;
                owner2.nameInfoText.setText("");
                owner2.nameInfoText.setVisibility(View.GONE);
                return false;
            // Shows detailSection, not an image view, then empties and hides detailText on the
            // same activity.
            case 11:
                UiTaskRunner runner3 = (UiTaskRunner)task;
                ((MovieInfoCallback)runner3.target).activity.detailSection.setVisibility(View.VISIBLE);
                Object target3 = runner3.target;
                ((MovieInfoCallback)target3).activity.detailText.setText("");
                ((MovieInfoCallback)target3).activity.detailText.setVisibility(View.GONE);
                return false;
            // The branches that set flags (0, 1, 8, 10, 12, 14, 15 and 18) only ever write true;
            // this listener never sets them back to false.
            case 12:
                MoviesUiTask task3 = (MoviesUiTask)task;
                XPremiumM3uMoviesActivity activity4 = task3.activity;
                activity4.resumeShown = true;
                activity4.logoTopImage.setVisibility(View.VISIBLE);
                XPremiumM3uMoviesActivity activity5 = task3.activity;
                activity5.nameInfoText.setText("");
                activity5.nameInfoText.setVisibility(View.GONE);
                return false;
            // Same two-hop path as case 9, ending at an XPremiumM3uSeriesActivity.
            case 13:
                UiTaskRunner runner4 = (UiTaskRunner)task;
                ((XPremiumM3uSeriesActivity)((ResponseDispatcher)runner4.target).owner).logoTop.setVisibility(View.VISIBLE);
                Object target4 = runner4.target;
                ((XPremiumM3uSeriesActivity)((ResponseDispatcher)target4).owner).nameTop.setText("");
                ((XPremiumM3uSeriesActivity)((ResponseDispatcher)target4).owner).nameTop.setVisibility(View.GONE);
                return false;
            // PageTask and case 13 both reach an XPremiumM3uSeriesActivity but change different
            // views: logoInfo and nameInfo here, logoTop and nameTop there.
            case 14:
                PageTask pageTask = (PageTask)task;
                XPremiumM3uSeriesActivity activity6 = pageTask.activity;
                activity6.infoPanelShown = true;
                activity6.logoInfo.setVisibility(View.VISIBLE);
                XPremiumM3uSeriesActivity activity7 = pageTask.activity;
                activity7.nameInfo.setText("");
                activity7.nameInfo.setVisibility(View.GONE);
                return false;
            // Makes searchLayout VISIBLE while emptying and hiding searchText, both on the same
            // activity.
            case 15:
                ActivityTask activityTask = (ActivityTask)task;
                XPremiumMoviesActivity activity8 = activityTask.activity;
                activity8.searchShown = true;
                activity8.searchLayout.setVisibility(View.VISIBLE);
                XPremiumMoviesActivity activity9 = activityTask.activity;
                activity9.searchText.setText("");
                activity9.searchText.setVisibility(View.GONE);
                return false;
            // Cases 16 and 17 share a shape: a DelayedRunnable whose target is a
            // ResponseDispatcher. Only the owner's class differs, so the task's owner must match
            // kind or the cast throws.
            case 16:
                DelayedRunnable delayed = (DelayedRunnable)task;
                ((XPremiumMoviesActivity)((ResponseDispatcher)delayed.target).owner).loadingView.setVisibility(View.VISIBLE);
                Object target5 = delayed.target;
                ((XPremiumMoviesActivity)((ResponseDispatcher)target5).owner).emptyText.setText("");
                ((XPremiumMoviesActivity)((ResponseDispatcher)target5).owner).emptyText.setVisibility(View.GONE);
                return false;
            case 17:
                DelayedRunnable delayed2 = (DelayedRunnable)task;
                ((XPremiumSeriesActivity)((ResponseDispatcher)delayed2.target).owner).loadingView.setVisibility(View.VISIBLE);
                Object target6 = delayed2.target;
                ((XPremiumSeriesActivity)((ResponseDispatcher)target6).owner).emptyText.setText("");
                ((XPremiumSeriesActivity)((ResponseDispatcher)target6).owner).emptyText.setVisibility(View.GONE);
                return false;
            // Through a PremiumSeriesTask: sets infoShown, shows infoLayout, then empties and
            // hides nameTop.
            case 18:
                PremiumSeriesTask seriesTask = (PremiumSeriesTask)task;
                XPremiumSeriesActivity activity10 = seriesTask.activity;
                activity10.infoShown = true;
                activity10.infoLayout.setVisibility(View.VISIBLE);
                XPremiumSeriesActivity activity11 = seriesTask.activity;
                activity11.nameTop.setText("");
                activity11.nameTop.setVisibility(View.GONE);
                return false;
            // DelayedRunnable again, but here target is cast straight to DetailAdapter, not to a
            // ResponseDispatcher as in cases 16 and 17.
            case 19:
                DelayedRunnable delayed3 = (DelayedRunnable)task;
                ((DetailAdapter)delayed3.target).activity.titleText.setText("");
                ((DetailAdapter)delayed3.target).activity.logoImage.setVisibility(View.VISIBLE);
                return false;
            // DelayedAction exposes its activity as a typed field, so no extra cast is needed.
            case 20:
                DelayedAction action = (DelayedAction)task;
                action.activity.progressBar.setVisibility(View.VISIBLE);
                PStalkerTvSeriesSeasonDetailActivity activity12 = action.activity;
                activity12.emptyText.setText("");
                activity12.emptyText.setVisibility(View.GONE);
                return false;
            case 21:
                M3uSeasonHolder holder4 = (M3uSeasonHolder)task;
                holder4.activity.topLogoImage.setVisibility(View.VISIBLE);
                PM3uSeriesSeasonDetailActivity activity13 = holder4.activity;
                activity13.topNameText.setText("");
                activity13.topNameText.setVisibility(View.GONE);
                return false;
            // TaskDispatcher keeps its owner in payload. Cases 22, 23 and the default each cast it
            // to a different type: M3uMovieInfoListener, EpgHolder and PlayerResponseListener.
            case 22:
                TaskDispatcher dispatcher = (TaskDispatcher)task;
                ((M3uMovieInfoListener)dispatcher.payload).activity.vodNameText.setText("");
                ((M3uMovieInfoListener)dispatcher.payload).activity.logoView.setVisibility(View.VISIBLE);
                return false;
            case 23:
                TaskDispatcher dispatcher2 = (TaskDispatcher)task;
                ((EpgHolder)dispatcher2.payload).activity.movieNameText.setText("");
                ((EpgHolder)dispatcher2.payload).activity.logoInPlayer.setVisibility(View.VISIBLE);
                return false;
            // Same order as case 4: show the image, then empty and hide the name text.
            case 24:
                VlcSeriesTask holder5 = (VlcSeriesTask)task;
                holder5.activity.logoImage.setVisibility(View.VISIBLE);
                VlcTvSeriesPlayerActivity activity14 = holder5.activity;
                activity14.vodNameText.setText("");
                activity14.vodNameText.setVisibility(View.GONE);
                return false;
            // Catches every kind outside 0 to 24. A task that is not a TaskDispatcher, or whose
            // payload is not a PlayerResponseListener, fails a cast here.
            default:
                TaskDispatcher dispatcher3 = (TaskDispatcher)task;
                ((PlayerResponseListener)dispatcher3.payload).activity.vodNameText.setText("");
                ((PlayerResponseListener)dispatcher3.payload).activity.logoImage.setVisibility(View.VISIBLE);
                return false;
        }
    }

    /**
     * Does nothing. Only onResourceReady triggers a reset.
     */
    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide go on with its normal failure handling for the target, such
        // as showing an error drawable if the request set one.
        return false;
    }


    /**
     * Every case, default included, makes the same applyReset call, so this switch does not change
     * the outcome; the real branching on kind happens inside applyReset.
     */
    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirst) {
        switch (this.kind) {
            case 0:
                applyReset();
                break;
            case 1:
                applyReset();
                break;
            case 2:
                applyReset();
                break;
            case 3:
                applyReset();
                break;
            case 4:
                applyReset();
                break;
            case 5:
                applyReset();
                break;
            case 6:
                applyReset();
                break;
            case 7:
                applyReset();
                break;
            case 8:
                applyReset();
                break;
            case 9:
                applyReset();
                break;
            case 10:
                applyReset();
                break;
            case 11:
                applyReset();
                break;
            case 12:
                applyReset();
                break;
            case 13:
                applyReset();
                break;
            case 14:
                applyReset();
                break;
            case 15:
                applyReset();
                break;
            case 16:
                applyReset();
                break;
            case 17:
                applyReset();
                break;
            case 18:
                applyReset();
                break;
            case 19:
                applyReset();
                break;
            case 20:
                applyReset();
                break;
            case 21:
                applyReset();
                break;
            case 22:
                applyReset();
                break;
            case 23:
                applyReset();
                break;
            case 24:
                applyReset();
                break;
            default:
                applyReset();
                break;
        }
        // Returning false lets Glide pass the resource on to the target, so the image is still
        // displayed; returning true would tell Glide the listener had handled it. The value
        // applyReset returns is ignored.
        return false;
    }
}
