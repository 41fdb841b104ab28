/*
 * Drives XPremiumSeriesActivity's panel transitions from animator callbacks, with mode choosing
 * the transition. Mode 0 hides the long-press indicator when its animation ends. Mode 1 swaps the
 * detail section for the category list. Any other mode opens the episode detail view. The start
 * callbacks set visibility and flags such as overlayActive before the animation plays, and the end
 * callbacks of mode 1 and the detail mode restore focus or favourite state and clear busy.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

public final class SeriesAnimatorListener2 implements android.animation.Animator.AnimatorListener {
    public final int mode;

    public final XPremiumSeriesActivity activity;

    public SeriesAnimatorListener2(XPremiumSeriesActivity activity, int mode) {
        this.mode = mode; this.activity = activity;
    }

    @Override
    public final void onAnimationRepeat(android.animation.Animator animator) {
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animator) {
        // Mode 0 does nothing at start; its only work happens when the animation ends.
        switch (mode) {
            case 0:
                return;
            case 1:
                try {
                    activity.detailSection.setVisibility(View.GONE);
                    activity.overlayActive = true;
                    activity.categoryList.setVisibility(View.VISIBLE);
                    activity.categoryList.setEnabled(true);
                    activity.taglineTop.setVisibility(View.GONE);
                    // Semi-transparent black backgrounds darken the poster side and the backdrop
                    // while the category list is shown. The detail-mode end callback later sets
                    // the backdrop to a lighter tint.
                    activity.posterSide.setBackgroundColor(Color.parseColor("#8C000000"));
                    activity.backImageTrans.setBackgroundColor(Color.parseColor("#73000000"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    activity.infoLayout.setVisibility(View.GONE);
                    activity.overlayActive = true;
                    activity.detailSection.setVisibility(View.VISIBLE);
                    activity.episodesVisible = true;
                    // When rememberSelection is set, the opened series' id is kept in
                    // savedSeriesId.
                    if (activity.rememberSelection) {
                        activity.savedSeriesId = activity.currentItem.itemId;
                    }
                    XPremiumSeriesActivity.refreshSeriesList(activity);
                    // Load details only when another series is currently loaded
                    if (!activity.streamKey.equals(String.valueOf(activity.currentItem.itemId))) {
                        // This runs when streamKey does not match the current item's id. The end
                        // callback makes the opposite check before showing the fragment detail.
                        XPremiumSeriesActivity.resetListState(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        switch (mode) {
            case 0:
                activity.longPressIndicator.setVisibility(View.GONE);
                return;
            case 1:
                try {
                    // Marks the panel open and detail hiding finished, moves focus to the category
                    // list, disables the search field and clears busy.
                    activity.panelOpen = true;
                    activity.detailHiding = false;
                    activity.categoryList.requestFocus();
                    activity.detailSection.setVisibility(View.GONE);
                    activity.searchEdit.setEnabled(false);
                    activity.busy = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    FavoriteTvDatabase favoriteTvDatabase = activity.favouritesDb;
                    if (favoriteTvDatabase != null) {
                        // Favourite state is looked up by item id and the last token, and the star
                        // color and label follow it. If favouritesDb is null, this step is skipped
                        // and the previous star state stays.
                        if (favoriteTvDatabase.isFavourite(activity.currentItem.itemId, AppConfig.lastToken)) {
                            activity.isFavourite = true;
                            activity.starIcon.setColorFilter(Color.parseColor("#870111"));
                            activity.starDetailText.setText(activity.getResources().getString(R.string.remove_fav));
                        } else {
                            activity.isFavourite = false;
                            activity.starIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            activity.starDetailText.setText(activity.getResources().getString(R.string.add_fav));
                        }
                    }
                } catch (Exception ff) {
                    ff.printStackTrace();
                }
                // A separate try means a failing favourite lookup still lets this cleanup run, so
                // busy is cleared.
                try {
                    activity.detailHiding = false;
                    activity.backImageTrans.setBackgroundColor(Color.parseColor("#4D000000"));
                    activity.loadingView.setVisibility(View.GONE);
                    activity.dimView.setVisibility(View.GONE);
                    // showFragmentDetail runs only when streamKey equals the current item's id.
                    // This is the same comparison the start callback uses to decide whether to
                    // call resetListState.
                    if (activity.streamKey.equals(String.valueOf(activity.currentItem.itemId))) {
                        activity.showFragmentDetail();
                    }
                    activity.busy = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final void onAnimationCancel(android.animation.Animator animator) {
        switch (mode) {
            case 0:
            case 1:
                return;
            default:
                // Only the detail mode reacts to cancellation by resetting the panel; modes 0 and
                // 1 ignore it.
                activity.resetPanel();
        }
    }
}
