package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvSeriesActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;
import com.syralix.appforcepro.RadioPlayerActivity;

/**
 * Runs one small UI step picked by kind on the object that posted it. Each case casts target to
 * the type its kind expects, so a wrong kind/target pair throws ClassCastException when run.
 */
public final class DelayedRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 1:
                    searchMovies((XPremiumMoviesActivity) ((AffixTextWatcher) target).target);
                    return;
                case 6:
                    searchSeries((XPremiumSeriesActivity) ((AffixTextWatcher) target).target);
                    return;
                case 9:
                    // The long press is over: clicks on the channel list act normally again.
                    ((M3uClassicTvPlayerActivity) ((FavouriteLongClickListener) target).activity).favouriteMode = false;
                    return;
                case 11:
                    // One more try of the same stream after a player error.
                    M3uExoMoviePlayerActivity player = (M3uExoMoviePlayerActivity) ((ActivityHolder) target).activity;
                    player.playUrl(player.streamUrl);
                    return;
                case 15:
                    ((M3uNormalMoviesActivity) ((FavouriteLongClickListener) target).activity).categoryList.requestFocus();
                    return;
                case 16:
                    ((M3uNormalTvPlayerActivity) ((FavouriteLongClickListener) target).activity).isLoaded = false;
                    return;
                case 19:
                    ((M3uNormalTvSeriesActivity) ((FavouriteLongClickListener) target).activity).categoryList.requestFocus();
                    return;
                case 20:
                    ((M3uPremiumTvPlayerActivity) ((FavouriteLongClickListener) target).activity).pendingReloadFlag = false;
                    return;
                case 23:
                    // The menu has closed: the focus goes back to the screen.
                    ((PM3uActorDetailActivity) target).transImage.requestFocus();
                    return;
                case 25:
                    searchRadio((RadioPlayerActivity) ((AffixTextWatcher) target).target);
                    return;
                case 28:
                    HomeActivity.hideSystemUi((RadioPlayerActivity) ((HomeHolder) target).activity);
                    return;
                default:
                    playRadioLink((PortalTask) target);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as clearSearch: only while the field is enabled and focused. The first keystroke
     * fades the header out and posts clearSearchTask; later ones only renew lastSearchTime.
     */
    private static void searchMovies(XPremiumMoviesActivity activity) {
        if (activity.searchEdit.isEnabled() && activity.searchEdit.hasFocus()) {
            activity.searchQuery = activity.searchEdit.getText().toString();
            if (activity.searchSampleImage.getVisibility() == View.VISIBLE) {
                activity.lastSearchTime = SystemClock.uptimeMillis();
                return;
            }
            activity.isSearchClearing = false;
            activity.topNameText.setText("");
            activity.mainLayout.setVisibility(View.VISIBLE);
            if (activity.noSearchFoundText.getVisibility() == View.VISIBLE) {
                activity.noSearchFoundText.setVisibility(View.GONE);
            }
            activity.fadeOutHeader();
            new Handler().postDelayed(activity.clearSearchTask, 100L);
            activity.lastSearchTime = SystemClock.uptimeMillis();
            activity.searchSampleImage.setVisibility(View.VISIBLE);
        }
    }

    /** The series screen's form of searchMovies. */
    private static void searchSeries(XPremiumSeriesActivity activity) {
        if (activity.searchEdit.isEnabled() && activity.searchEdit.hasFocus()) {
            activity.searchQuery = activity.searchEdit.getText().toString();
            if (activity.searchSampleImage.getVisibility() == View.VISIBLE) {
                activity.searchShownTime = SystemClock.uptimeMillis();
                return;
            }
            activity.searchVisible = false;
            activity.nameTop.setText("");
            activity.mainLayout.setVisibility(View.VISIBLE);
            if (activity.noSearchFound.getVisibility() == View.VISIBLE) {
                activity.noSearchFound.setVisibility(View.GONE);
            }
            activity.fadeOutOverlay();
            new Handler().postDelayed(activity.searchRunnable, 100);
            activity.searchShownTime = SystemClock.uptimeMillis();
            activity.searchSampleImage.setVisibility(View.VISIBLE);
        }
    }

    /** Filters the channel grid of the active back end by the search text. */
    private static void searchRadio(RadioPlayerActivity activity) {
        String query = activity.searchEdit.getText().toString();
        String cacheDir = AppConfig.cacheDir;
        if (cacheDir != null) {
            if (cacheDir.equals("stalker")) {
                activity.filterStalkerChannels(query);
            } else {
                activity.filterLiveChannels(query);
            }
        }
    }

    /**
     * Plays the link the portal gave for the channel, only when ApiClient.status is 0. A null or
     * empty link falls back to the channel's cmd.
     */
    private static void playRadioLink(PortalTask task) {
        if (ApiClient.status != 0) {
            return;
        }
        String url = (String) task.value;
        if (url == null || url.isEmpty()) {
            url = (String) task.name;
        }
        ((RadioPlayerActivity) task.activity).playUrl(url);
    }
}
