/*
 * One listener class covers three animation roles, chosen by mode, and writes the activity's
 * public fields and views directly. Mode 0 hides the long-press indicator when its animation ends.
 * Mode 1 restores the category list when the animation starts and hides search when it ends. Any
 * other mode opens the detail section when the animation starts, then fills in the resume and
 * favourite state when it ends, or closes the section if the animation is cancelled. Each step
 * swallows and prints its exceptions, so a missing view or store only skips the rest of that
 * block.
 */
package app.core;

import com.bumptech.glide.Glide;
import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.R;

public final class ActivityAnimationListener implements Animator.AnimatorListener {
    /**
     * Only 0 and 1 have their own behaviour; every other value, negatives included, takes the
     * detail path.
     */
    public final int mode;
    public final XPremiumMoviesActivity activity;

    public ActivityAnimationListener(XPremiumMoviesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only the detail animation reacts to cancellation, and it does so by closing the detail
        // section. Modes 0 and 1 ignore cancellation.
        switch (this.mode) {
            case 0: 
            case 1:
                return;
            default:
                this.activity.closeDetailSection();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        XPremiumMoviesActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                // 8 is View.GONE and 0 is View.VISIBLE throughout this class.
                activity.longPressIndicator.setVisibility(View.GONE);
                break;
            }
            case 1: 
                try {
                    // Closing search sets these flags and hands focus back to the category list
                    // before the resume row and the search box are disabled.
                    activity.isSearchHidden = true;
                    activity.isSearchActive = false;
                    activity.categoryList.requestFocus();
                    activity.resumeTopLayout.setVisibility(View.GONE);
                    activity.searchEdit.setEnabled(false);
                    activity.isDetailHidden = false;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            default:
                try {
                    try {
                        PlaybackProgress progressStore = activity.progressStore;
                        // Resume state is refreshed only when a progress store exists. An item
                        // without a stored key gets the resume row hidden and a plain play label.
                        if (progressStore != null) {
                            if (progressStore.getKeys().contains(activity.currentItem.name)) {
                                // Position and duration are stored as text. A non-numeric value
                                // throws here and is caught below, which leaves the resume views
                                // as they were.
                                long progress = Long.parseLong(progressStore.getPosition(activity.currentItem.name));
                                long duration = Long.parseLong(progressStore.getDuration(activity.currentItem.name));
                                // getClass serves only as a null check on timeFormatter; a null
                                // throws and skips the block.
                                activity.timeFormatter.getClass();
                                int prog = ProgressCalculator.percent(progress, duration);
                                activity.resumeLayout.setVisibility(View.VISIBLE);
                                activity.isResumeAvailable = true;
                                activity.progressDetail.setVisibility(View.VISIBLE);
                                activity.progressDetail.setProgress(prog);
                                long totalDuration = duration / 100;
                                // Remaining time is derived from the rounded percent, not the raw
                                // position, so it moves in steps of 1% of the duration. For
                                // example, duration 3600000 ms at 25% gives 36000 * 25 = 900000 ms
                                // played and (2700000 / 1000) / 60 = 45 minutes left.
                                long progressInMilliseconds = totalDuration * ((long) prog);
                                long timeLeftInMinutes = ((duration - progressInMilliseconds) / 1000) / 60;
                                // Under an hour prints minutes only. From 60 minutes on the value
                                // is split, so 108 minutes becomes "1h 48m".
                                if (timeLeftInMinutes < 60) {
                                    activity.remainingText.setText(timeLeftInMinutes + "m " + activity.getResources().getString(R.string.Left_string));
                                } else {
                                    int hours = (int) (timeLeftInMinutes / 60);
                                    int minutes = (int) (timeLeftInMinutes % 60);
                                    activity.remainingText.setText(hours + "h " + minutes + "m " + activity.getResources().getString(R.string.Left_string));
                                }
                                Glide.with(activity).load(R.drawable.start_from_beginning_classic_detail).into(activity.playIconImage);
                                activity.playDetailText.setText(activity.getResources().getString(R.string.Play_from_Start_String));
                                // Pressing up from the play row leads to the resume row when it is
                                // shown. Otherwise the focus stays on the play row.
                                activity.playLayout.setNextFocusUpId(R.id.resumeLL);
                            } else {
                                activity.resumeLayout.setVisibility(View.GONE);
                                activity.isResumeAvailable = false;
                                Glide.with(activity).load(R.drawable.play_icon_classic_detail).into(activity.playIconImage);
                                activity.playDetailText.setText(activity.getResources().getString(R.string.play_now));
                                activity.playLayout.setNextFocusUpId(R.id.playLL);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    try {
                        EpisodeAdapter6 episodeAdapter6 = activity.favouriteStore;
                        if (episodeAdapter6 != null) {
                            // Favourite state is looked up by item id together with
                            // AppConfig.lastToken. The result sets isFavourite, the star tint and
                            // the add/remove label together.
                            if (episodeAdapter6.containsVodId(activity.currentItem.id, AppConfig.lastToken)) {
                                activity.isFavourite = true;
                                activity.starIconImage.setColorFilter(Color.parseColor("#870111"));
                                activity.starDetailText.setText(activity.getResources().getString(R.string.remove_fav));
                            } else {
                                activity.isFavourite = false;
                                activity.starIconImage.setColorFilter(Color.parseColor("#8A8A89"));
                                activity.starDetailText.setText(activity.getResources().getString(R.string.add_fav));
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    activity.isSearchActive = false;
                    activity.posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
                    activity.topCategoryText.setVisibility(View.GONE);
                    activity.postersLayout.setVisibility(View.GONE);
                    // Details are refreshed here only when the loaded id already matches the
                    // current item. When they differ, onAnimationStart has already started
                    // loadDetails.
                    if (activity.currentItemId.equals(String.valueOf(activity.currentItem.id))) {
                        activity.showDetailFragment();
                    }
                    // This flag is cleared only if nothing earlier in the outer try threw.
                    activity.isDetailHidden = false;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        XPremiumMoviesActivity activity = this.activity;
        // The default label is written before case 1, but mode 1 still goes to its own case. Mode
        // 0 does nothing at start.
        switch (this.mode) {
            case 0:
                break;
            default:
                try {
                    activity.countText.setVisibility(View.GONE);
                    activity.isPanelHidden = true;
                    activity.detailSection.setVisibility(View.VISIBLE);
                    activity.isBackdropVisible = true;
                    if (activity.isFavouritesMode) {
                        activity.focusSection = activity.currentItem.id;
                    }
                    // When the details on screen belong to another item, a fresh load starts for
                    // the current one.
                    if (!activity.currentItemId.equals(String.valueOf(activity.currentItem.id))) {
                        XPremiumMoviesActivity.reloadCategory(activity);
                        break;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 1:
                try {
                    // Opening the category list re-enables it and swaps the backdrop tints before
                    // the animation runs.
                    activity.resumeTopLayout.setVisibility(View.GONE);
                    activity.isPanelHidden = true;
                    activity.categoryList.setVisibility(View.VISIBLE);
                    activity.categoryList.setEnabled(true);
                    activity.gradientImage.setVisibility(View.GONE);
                    activity.backImageTrans.setBackgroundColor(Color.parseColor("#8C000000"));
                    activity.posterSide.setBackgroundColor(Color.parseColor("#73000000"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }
}
