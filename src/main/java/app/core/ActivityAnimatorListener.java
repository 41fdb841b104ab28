/*
 * Drives the UI state of a movies screen around animations, with the type field choosing what
 * happens. Type 0 opens the movie detail panel: at start it shows the panel and may load details,
 * and at end it fills in resume progress, remaining time and favourite state, then hides the
 * poster grid. Type 1 only hides the long-press indicator at the end. Any other type brings up the
 * category list and focuses it. The listener writes flags on the activity such as menuShowing,
 * loading, hasResume and isFavourite, and most blocks catch and print their own exceptions, so a
 * failing step stops only its block.
 */
package app.core;

import com.bumptech.glide.Glide;
import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

public final class ActivityAnimatorListener implements Animator.AnimatorListener {
    /**
     * Chooses the branch in each callback: 0 drives the detail panel, 1 only hides the long-press
     * indicator at the end, and any other value drives the category list.
     */
    public final int type;
    public final XPremiumM3uMoviesActivity activity;

    public ActivityAnimatorListener(XPremiumM3uMoviesActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public void onAnimationStart(Animator a) {
        switch (type) {
            case 0:
                try {
                    // The detail panel is made visible when the animation starts, so it is on
                    // screen while it animates; menuShowing stays true until onAnimationEnd clears
                    // it.
                    activity.countText.setVisibility(View.GONE);
                    activity.menuShowing = true;
                    activity.detailSection.setVisibility(View.VISIBLE);
                    activity.detailOpen = true;
                    // Details are reloaded only when the stored stream id differs from the current
                    // movie's; in favourites mode the stored id is first taken from the movie
                    // itself.
                    if (activity.inFavourites) {
                        activity.currentStreamId = activity.currentMovie.streamId;
                    }
                    if (!activity.currentStreamId.equals(String.valueOf(activity.currentMovie.streamId))) {
                        XPremiumM3uMoviesActivity.loadMovieDetails(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                break;
            default:
                try {
                    activity.resumeTopLayout.setVisibility(View.GONE);
                    activity.menuShowing = true;
                    activity.categoryList.setVisibility(View.VISIBLE);
                    activity.categoryList.setEnabled(true);
                    activity.gradientImage.setVisibility(View.GONE);
                    // Both overlays become semi-transparent black, darkening what lies behind the
                    // category list.
                    activity.backgroundOverlay.setBackgroundColor(Color.parseColor("#8C000000"));
                    activity.posterSide.setBackgroundColor(Color.parseColor("#73000000"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public void onAnimationEnd(Animator a) {
        switch (type) {
            case 0:
                try {
                    // Resume state comes from saved progress keyed by movie name; with no progress
                    // helper the resume views are left as they were.
                    PlaybackProgress progressHelper = activity.playbackProgress;
                    if (progressHelper != null) {
                        if (progressHelper.getKeys().contains(activity.currentMovie.name)) {
                            // Position and duration are stored as text; text that does not parse
                            // throws, the catch below skips the rest of this block, and the
                            // favourite block still runs.
                            long posMs = Long.parseLong(progressHelper.getPosition(activity.currentMovie.name));
                            long durMs = Long.parseLong(progressHelper.getDuration(activity.currentMovie.name));
                            int pctWatched = ProgressCalculator.percent(posMs, durMs);
                            activity.resumeButton.setVisibility(View.VISIBLE);
                            activity.hasResume = true;
                            activity.detailProgress.setVisibility(View.VISIBLE);
                            activity.detailProgress.setProgress(pctWatched);
                            // Remaining seconds come from the watched percent, with durMs divided
                            // by 100 before multiplying; e.g. 7,200,000 ms at 25% leaves 5,400 s,
                            // which is 90 minutes and shows as 1h 30m.
                            long leftSeconds = (durMs - (durMs / 100L) * (long) pctWatched) / 1000L;
                            long totalMinutes = leftSeconds / 60L;
                            // Under an hour only minutes are shown, e.g. 45 gives "45m"; from 60
                            // minutes on, hours and leftover minutes are split.
                            if (totalMinutes < 60L) {
                                activity.remainingText.setText(totalMinutes + "m " + activity.getResources().getString(R.string.Left_string));
                            } else {
                                int remainingMins = (int) (totalMinutes % 60L);
                                int hours = (int) (totalMinutes / 60L);
                                activity.remainingText.setText(hours + "h " + remainingMins + "m " + activity.getResources().getString(R.string.Left_string));
                            }
                            // With saved progress the main button switches to play-from-start and
                            // up-focus goes to the resume row; without it the button plays
                            // normally and up-focus points to playLL.
                            Glide.with(activity).load(R.drawable.start_from_beginning_classic_detail).into(activity.playIcon);
                            activity.playDetailText.setText(activity.getResources().getString(R.string.Play_from_Start_String));
                            activity.playButton.setNextFocusUpId(R.id.resumeLL);
                        } else {
                            activity.resumeButton.setVisibility(View.GONE);
                            activity.hasResume = false;
                            Glide.with(activity).load(R.drawable.play_icon_classic_detail).into(activity.playIcon);
                            activity.playDetailText.setText(activity.getResources().getString(R.string.play_now));
                            activity.playButton.setNextFocusUpId(R.id.playLL);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The favourite lookup has its own try, so a failure there still lets the
                    // layout changes below run.
                    try {
                        ActionDispatcher favRepo = activity.favourites;
                        if (favRepo != null) {
                            // Favourite keys are lastToken followed by the stream id, so the same
                            // id stored under another token does not match.
                            if (favRepo.getVodFavourites().contains(AppConfig.lastToken + activity.currentMovie.streamId)) {
                                activity.isFavourite = true;
                                activity.starIcon.setColorFilter(Color.parseColor("#870111"));
                                activity.starDetailText.setText(activity.getResources().getString(R.string.remove_fav));
                            } else {
                                activity.isFavourite = false;
                                activity.starIcon.setColorFilter(Color.parseColor("#8A8A89"));
                                activity.starDetailText.setText(activity.getResources().getString(R.string.add_fav));
                            }
                        }
                    } catch (Exception e2) { e2.printStackTrace(); }
                    activity.loading = false;
                    activity.posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
                    activity.categoryNameTopText.setVisibility(View.GONE);
                    activity.postersLayout.setVisibility(View.GONE);
                    if (activity.currentStreamId.equals(String.valueOf(activity.currentMovie.streamId))) {
                        activity.showDetailFragment();
                    }
                    // menuShowing, set true when the animation started, is cleared last, after the
                    // layout switch.
                    activity.menuShowing = false;
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
            case 1:
                activity.longPressIndicator.setVisibility(View.GONE);
                break;
            default:
                try {
                    activity.loading = false;
                    // Focus moves to the category list only once the animation has finished.
                    activity.categoryList.requestFocus();
                    activity.resumeTopLayout.setVisibility(View.GONE);
                    activity.searchEdit.setEnabled(false);
                    activity.menuShowing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public void onAnimationCancel(Animator a) {
        // A cancelled detail animation closes the panel; other types ignore cancellation. Android
        // still calls onAnimationEnd after a cancel, so the end branch runs afterwards.
        if (type == 0) activity.closeDetail();
    }

    public void onAnimationRepeat(Animator a) {}
}
