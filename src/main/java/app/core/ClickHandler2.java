/*
 * Routes clicks from many screens through one listener: the action code fixed at construction
 * selects a branch of onClick, and target and extra are cast to whatever that branch needs.
 * Branches toggle and persist smart grouping, dismiss dialogs, resume a player and close its
 * dialog, slide poster layouts down to show detail text, call detail-panel helpers, toggle a
 * series favourite, and pick a season or episode item to play or to load through VodLoadTask. The
 * state being changed lives in the target objects, which each click reads afresh. Most branches
 * catch errors and print them, but a cast error is caught only where the cast sits inside the try.
 */
package app.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.TvSeriesOldStalkerDetailActivity;

/**
 * The three fields are final, so one instance always runs the same branch, while each click reads
 * the target's current fields and so reflects changes made after construction.
 */
public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Its type depends on action: SeriesFragment for 0, ChannelFragment for 1, ActivityHolder for
     * 4 and 14, a holder type for each of 6 to 13, TvSeriesOldStalkerDetailActivity for 15, and
     * EpisodeViewHolder2 for 16 and any unlisted action; actions 2, 3 and 5 ignore it.
     */
    public final Object target;
    /**
     * Also typed by action: a SharedPreferences.Editor for 0 and 1, a Dialog for 2 to 5 and 14,
     * and for 15 a Button whose label is read and rewritten; other actions ignore it.
     */
    public final Object extra;
    /**
     * Values 0 to 16 have their own cases; anything else, negatives included, runs
     * playSelectedChannel.
     */
    public final int action;

    /**
     * Nothing is checked here, so a target or extra of the wrong type only fails when the view is
     * clicked, as a cast error.
     */
    public ClickHandler2(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Does nothing while seasonPos is -1. Playable items start playback. Other items hide the
     * progress view, store the item's url and name, and load the VOD list.
     */
    private void playSelectedChannel() {
        Object target = this.target;
        try {
            // Any failure in this method, including an out-of-range index, ends in the outer
            // catch, which prints the stack trace.
            if (((EpisodeViewHolder2) target).listener.activity.seasonPos != -1) {
                VodItem selectedItem = (VodItem) ((EpisodeViewHolder2) target)
                        .listener.activity.seasonItems.get(
                                ((EpisodeViewHolder2) target)
                                .listener.activity.seasonPos);
                // The inner try has its own catch, so a playback error is printed there and never
                // reaches the outer catch.
                if (selectedItem.isFile) {
                    try {
                        VodItem item = (VodItem) ((EpisodeViewHolder2) target)
                                .listener.activity.seasonItems.get(
                                        ((EpisodeViewHolder2) target)
                                        .listener.activity.seasonPos);
                        // Items of type "custom" are resolved through a background PlaybackTask;
                        // any other type goes straight to openPlayer with the item's url and the
                        // series' id, tag, logo and name. A null type throws inside the inner try
                        // and is only printed.
                        if (item.type.equals("custom")) {
                            // Only the last space-separated token of cmd is passed on: for cmd "a
                            // b c" that is "c", and a cmd with no spaces is passed whole.
                            String[] parts = item.cmd.split(" ");
                            // A task stored by an earlier click is cancelled before the new one
                            // replaces it in seasonData, so at most one task is tracked at a time.
                            PlaybackTask task = ((EpisodeViewHolder2) target).listener.activity.seasonData;
                            if (task != null) {
                                task.cancel();
                            }
                            PlaybackTask playbackTask = new PlaybackTask(
                                    ((EpisodeViewHolder2) target).listener.activity,
                                    ((EpisodeViewHolder2) target).listener.activity,
                                    parts[parts.length - 1],
                                    ((EpisodeViewHolder2) target)
                                    .listener.activity.vodInfo,
                                    item, 5);
                            ((EpisodeViewHolder2) target).listener.activity.seasonData = playbackTask;
                            // The task runs on a plain new Thread, not an executor, and is stored
                            // in seasonData before it starts so a later click can find and cancel
                            // it.
                            new Thread(playbackTask).start();
                        } else {
                            ((EpisodeViewHolder2) target).listener.activity.openPlayer(
                                    ((EpisodeViewHolder2) target).listener.activity.vodInfo.id,
                                    item.url,
                                    ((EpisodeViewHolder2) target).listener.activity.vodInfo.tag,
                                    ((EpisodeViewHolder2) target).listener.activity.vodInfo.logo,
                                    ((EpisodeViewHolder2) target).listener.activity.vodInfo.name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ((EpisodeViewHolder2) target).listener.activity.progressBar.setVisibility(View.GONE);
                    ((EpisodeViewHolder2) target).listener.activity.episodeList.setVisibility(View.VISIBLE);
                    ((EpisodeViewHolder2) target).listener.activity.seriesTitle = ((VodItem) ((EpisodeViewHolder2) target).listener.activity.seasonItems.get(((EpisodeViewHolder2) target).listener.activity.seasonPos)).url;
                    ((EpisodeViewHolder2) target).listener.activity.seasonName = ((VodItem) ((EpisodeViewHolder2) target).listener.activity.seasonItems.get(((EpisodeViewHolder2) target).listener.activity.seasonPos)).name;
                    // Runs on AsyncTask.THREAD_POOL_EXECUTOR, so it can overlap other AsyncTasks
                    // instead of queuing behind them on the serial default executor; the last two
                    // arguments are 1, 0 here and 1, 1 in action 16.
                    new VodLoadTask(((EpisodeViewHolder2) target).listener.activity,
                            ((EpisodeViewHolder2) target).listener.activity,
                            ((EpisodeViewHolder2) target).listener.activity.vodInfo,
                            ((EpisodeViewHolder2) target).listener.activity.episodeSource,
                            1, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every branch ends in break, so no case falls through into the next, including the paths that
     * leave a try early.
     */
    @Override
    public final void onClick(View v) {
        // Switch positions for actions 0 and 1, compared by reference.
        SwitchRightState sw = SwitchPosition.RIGHT;
        SwitchLeftState sl = SwitchPosition.LEFT;
        switch (action) {
            // Though written first, default only runs when action matches none of 0 to 16.
            default:
                playSelectedChannel();
                break;
            // Action 0 decides from the switch position read at click time: LEFT stores "Enabled"
            // under smartGroupingM3uMoviesSection and starts grouping, RIGHT stores "Disabled" and
            // resets the UI.
            case 0:
                try {
                    // Compared with ==, so only the LEFT and RIGHT instances match; any other
                    // value leaves both the preference and the UI untouched.
                    if (((SeriesFragment) target).smartGroupingSwitch.getChecked() == sl) {
                        ((SharedPreferences.Editor) extra).putString("smartGroupingM3uMoviesSection", "Enabled");
                        ((SharedPreferences.Editor) extra).apply();
                        // apply() writes to disk asynchronously, so the task may start before the
                        // write lands, though the in-memory preferences already hold the new
                        // value.
                        new SmartGroupingTask((SeriesFragment) target, 3).execute(new Integer[0]);
                        break;
                    } else if (((SeriesFragment) target).smartGroupingSwitch.getChecked() == sw) {
                        ((SharedPreferences.Editor) extra).putString("smartGroupingM3uMoviesSection", "Disabled");
                        ((SharedPreferences.Editor) extra).apply();
                        ((SeriesFragment) target).smartGroupingText.setText(((SeriesFragment) target).getActivity().getString(R.string.want_to_enable_smart_grouping));
                        ((SeriesFragment) target).smartGroupingSwitch.setChecked(SwitchPosition.LEFT);
                        ((SeriesFragment) target).smartGroupingEnabled = false;
                        // The switch is put back to LEFT before refreshGrouping, so unless it is
                        // moved in between, the next click takes the enabling branch.
                        SeriesFragment.refreshGrouping((SeriesFragment) target);
                        break;
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            // Action 1 mirrors action 0 for ChannelFragment, with key
            // smartGroupingM3uSeriesSection, SmartGroupingSeriesTask and the smartGroupingLabel
            // view.
            case 1:
                try {
                    if (((ChannelFragment) target).smartGroupingSwitch.getChecked() == sl) {
                        ((SharedPreferences.Editor) extra).putString("smartGroupingM3uSeriesSection", "Enabled");
                        ((SharedPreferences.Editor) extra).apply();
                        new SmartGroupingSeriesTask((ChannelFragment) target, 3).execute(new Integer[0]);
                        break;
                    } else if (((ChannelFragment) target).smartGroupingSwitch.getChecked() == sw) {
                        ((SharedPreferences.Editor) extra).putString("smartGroupingM3uSeriesSection", "Disabled");
                        ((SharedPreferences.Editor) extra).apply();
                        ((ChannelFragment) target).smartGroupingLabel.setText(((ChannelFragment) target).getActivity().getString(R.string.want_to_enable_smart_grouping));
                        ((ChannelFragment) target).smartGroupingSwitch.setChecked(SwitchPosition.LEFT);
                        ((ChannelFragment) target).smartGroupingEnabled = false;
                        ChannelFragment.refreshGrouping((ChannelFragment) target);
                        break;
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            // Action 2 has no null check and no try, so a null extra throws out of onClick; action
            // 3 is the guarded form, skipping a null or hidden dialog and printing any error.
            case 2:
                ((Dialog) extra).dismiss();
                break;
            case 3:
                try {
                    Dialog dialog = (Dialog) extra;
                    if (dialog != null) {
                        Dialog dialog2 = (Dialog) extra;
                        if (dialog2.isShowing()) {
                            ((Dialog) extra).dismiss();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            // Action 4 does the player work first and dismisses the dialog last, so if an earlier
            // step throws, the catch skips the dismiss and the dialog stays open.
            case 4:
                try {
                    ((M3uExoMoviesMobilePlayer) ((ActivityHolder) target).activity).eventListener.clearProgress(((M3uExoMoviesMobilePlayer) ((ActivityHolder) target).activity).statusText);
                    ((M3uExoMoviesMobilePlayer) ((ActivityHolder) target).activity).player.setPlayWhenReady(true);
                    ((M3uExoMoviesMobilePlayer) ((ActivityHolder) target).activity).upperLayout.setVisibility(View.GONE);
                    ((M3uExoMoviesMobilePlayer) ((ActivityHolder) target).activity).controlsLayout.setVisibility(View.GONE);
                    ((M3uExoMoviesMobilePlayer) ((ActivityHolder) target).activity).playPauseImage.setImageResource(R.drawable.pauseplay);
                    ((M3uExoMoviesMobilePlayer) ((ActivityHolder) target).activity).showControls();
                    ((M3uExoMoviesMobilePlayer) ((ActivityHolder) target).activity).scheduleHideControls();
                    Dialog dialog = (Dialog) extra;
                    if (dialog.isShowing()) {
                        ((Dialog) extra).dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            // Action 5 dismisses only a showing dialog but, unlike action 3, has neither a null
            // check nor a catch.
            case 5:
                Dialog dialog = (Dialog) extra;
                if (dialog.isShowing()) {
                    Dialog dialog2 = (Dialog) extra;
                    dialog2.dismiss();
                }
                break;
            // Actions 6 to 9 share one pattern for four screens: unless a guard flag is set, set a
            // flag, show the long description, take focus from the buttons and search box, hide
            // the buttons, then slide postersLayout down with an animator listener built from the
            // activity.
            case 6:
                // The cast and getClass() sit outside the try, so a wrong holder type or a null
                // activity throws out of onClick instead of being printed.
                PremiumM3uMoviesActivity activity = (PremiumM3uMoviesActivity) ((PremiumMoviesHolder) target).host.host;
                int zero = PremiumM3uMoviesActivity.DEFAULT_STATE;
                activity.getClass();
                try {
                    // With isRestoring true the click does nothing at all.
                    if (!activity.isRestoring) {
                        if (activity.isSubCategoryLoaded) {
                            activity.longPressIndicator.setVisibility(View.GONE);
                        }
                        activity.isBackBlocked = true;
                        if (!activity.isLoadingDetail) {
                            activity.descriptionTopFading.setVisibility(View.INVISIBLE);
                            activity.descriptionTopLong.setText(activity.description);
                            activity.descriptionTopLong.setVisibility(View.VISIBLE);
                        }
                        // Views that are not focusable cannot take key focus, so navigation cannot
                        // move onto these controls while the posters slide.
                        activity.playLayout.setFocusable(false);
                        activity.resumeLayout.setFocusable(false);
                        activity.startLayout.setFocusable(false);
                        activity.searchEdit.setFocusable(false);
                        activity.searchEdit.setEnabled(false);
                        activity.searchEdit.setVisibility(View.GONE);
                        activity.buttonsLayout.setVisibility(View.INVISIBLE);
                        activity.resumeLayoutTop.setVisibility(View.GONE);
                        // translationY is in pixels, so the slide is 675 px at any screen density
                        // and lasts 400 ms.
                        activity.postersLayout.animate().translationY(675.0f)
                                .setDuration(400).setListener(new DetailAnimatorListener(activity, 0));
                        break;
                    }
                } catch (Exception e) {
                    // Only the buttons are shown again on failure; flags, focus and search-box
                    // changes already made stay as they are.
                    e.printStackTrace();
                    activity.buttonsLayout.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Action 7 repeats action 6 for PMSRum32: unusedFlag is the guard, isFilterActive
            // hides the indicator, isDetailLoaded decides the long plot text, and
            // selectSeasonButton takes the place of playLayout.
            case 7:
                PMSRum32 activity3 = (PMSRum32) ((PremiumSeriesHolder) target).host.host;
                int zero3 = PMSRum32.DEFAULT_ZERO;
                activity3.getClass();
                try {
                    if (!activity3.unusedFlag) {
                        if (activity3.isFilterActive) {
                            activity3.longPressIndicatorText.setVisibility(View.GONE);
                        }
                        activity3.isBackBlocked = true;
                        if (!activity3.isDetailLoaded) {
                            activity3.descriptionTopText.setVisibility(View.INVISIBLE);
                            activity3.descriptionTopLongText.setText(activity3.plotText);
                            activity3.descriptionTopLongText.setVisibility(View.VISIBLE);
                        }
                        activity3.selectSeasonButton.setFocusable(false);
                        activity3.resumeLayout.setFocusable(false);
                        activity3.startLayout.setFocusable(false);
                        activity3.searchEdit.setFocusable(false);
                        activity3.searchEdit.setEnabled(false);
                        activity3.searchEdit.setVisibility(View.GONE);
                        activity3.buttonsLayout.setVisibility(View.INVISIBLE);
                        activity3.resumeTopLayout.setVisibility(View.GONE);
                        activity3.postersLayout.animate().translationY(675.0f)
                                .setDuration(400).setListener(new SlideAnimListener(activity3, 0));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity3.buttonsLayout.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Action 8 requires both menuShowing and autoRefresh to be false and then sets
            // menuShowing itself, so repeat clicks are ignored until menuShowing is cleared again.
            case 8:
                XPremiumM3uMoviesActivity activity5 = (XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) target).host.host;
                int zero5 = XPremiumM3uMoviesActivity.INITIAL_STATE;
                activity5.getClass();
                try {
                    if (!activity5.menuShowing && !activity5.autoRefresh) {
                        if (activity5.searchMode) {
                            activity5.longPressIndicator.setVisibility(View.GONE);
                        }
                        activity5.menuShowing = true;
                        if (!activity5.infoPending) {
                            activity5.descriptionTopText.setVisibility(View.INVISIBLE);
                            activity5.descriptionLongText.setText(activity5.description);
                            activity5.descriptionLongText.setVisibility(View.VISIBLE);
                        }
                        activity5.playButton.setFocusable(false);
                        activity5.resumeButton.setFocusable(false);
                        activity5.favouriteButton.setFocusable(false);
                        activity5.searchEdit.setFocusable(false);
                        activity5.searchEdit.setEnabled(false);
                        activity5.searchEdit.setVisibility(View.GONE);
                        activity5.buttonsLayout.setVisibility(View.INVISIBLE);
                        activity5.resumeTopLayout.setVisibility(View.GONE);
                        activity5.postersLayout.animate().translationY(675.0f)
                                .setDuration(400).setListener(new ActivityAnimatorListener(activity5, 0));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity5.buttonsLayout.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Action 9 follows action 8 for the series screen, with animating as both guard and
            // flag, updateReceived in place of autoRefresh, and listener mode 2 where the others
            // pass 0.
            case 9:
                XPremiumM3uSeriesActivity activity7 = (XPremiumM3uSeriesActivity) ((XPremiumM3uSeriesHolder) target).host.host;
                int pendingDelay = XPremiumM3uSeriesActivity.pendingDelay;
                activity7.getClass();
                try {
                    if (!activity7.animating && !activity7.updateReceived) {
                        if (activity7.selectionMode) {
                            activity7.longPressIndicator.setVisibility(View.GONE);
                        }
                        activity7.animating = true;
                        if (!activity7.detailShown) {
                            activity7.descriptionTop.setVisibility(View.INVISIBLE);
                            activity7.descriptionTopLong.setText(activity7.plotText);
                            activity7.descriptionTopLong.setVisibility(View.VISIBLE);
                        }
                        activity7.selectSeasonButton.setFocusable(false);
                        activity7.resumeLayout.setFocusable(false);
                        activity7.startLayout.setFocusable(false);
                        activity7.searchEdit.setFocusable(false);
                        activity7.searchEdit.setEnabled(false);
                        activity7.searchEdit.setVisibility(View.GONE);
                        activity7.buttonsLayout.setVisibility(View.INVISIBLE);
                        activity7.resumeLayoutTop.setVisibility(View.GONE);
                        activity7.postersLayout.animate().translationY(675.0f)
                                .setDuration(400).setListener(new AnimatorEndListener(activity7, 2));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity7.buttonsLayout.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Actions 10 and 11 reach an XPremiumMoviesActivity through two different holder types
            // and call the same showDetailSection.
            case 10:
                XPremiumMoviesActivity.showDetailSection((XPremiumMoviesActivity) ((MovieViewHolder) target).adapter.activity);
                break;
            case 11:
                XPremiumMoviesActivity.showDetailSection((XPremiumMoviesActivity) ((XPremiumMoviesSearchHolder) target).host.activity);
                break;
            // Actions 12 and 13 do the same for XPremiumSeriesActivity with hideDetailPanel; none
            // of 10 to 13 catches anything, so a wrong holder type throws out of onClick.
            case 12:
                XPremiumSeriesActivity.hideDetailPanel((XPremiumSeriesActivity) ((SeriesViewHolder) target).adapter.activity);
                break;
            case 13:
                XPremiumSeriesActivity.hideDetailPanel((XPremiumSeriesActivity) ((SeriesItemHolder) target).adapter.activity);
                break;
            // Action 14 is the M3uExoMoviePlayerActivity form of action 4: clear progress for
            // lastTitle, resume, hide the controls, call togglePlayPause, and dismiss the dialog
            // last, so a failure leaves it open.
            case 14:
                try {
                    M3uExoMoviePlayerActivity activity10 = (M3uExoMoviePlayerActivity) ((ActivityHolder) target).activity;
                    int state = M3uExoMoviePlayerActivity.ZERO_VALUE;
                    activity10.getClass();
                    ((M3uExoMoviePlayerActivity) ((ActivityHolder) target).activity).positionStore.clearProgress(((M3uExoMoviePlayerActivity) ((ActivityHolder) target).activity).lastTitle);
                    ((M3uExoMoviePlayerActivity) ((ActivityHolder) target).activity).player.setPlayWhenReady(true);
                    ((M3uExoMoviePlayerActivity) ((ActivityHolder) target).activity).playerControlsLayout.setVisibility(View.GONE);
                    ((M3uExoMoviePlayerActivity) ((ActivityHolder) target).activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    ((M3uExoMoviePlayerActivity) ((ActivityHolder) target).activity).togglePlayPause();
                    Dialog dialog2 = (Dialog) extra;
                    if (dialog2.isShowing()) {
                        ((Dialog) extra).dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            // Action 15 acts only when both movieInfo and seriesInfo are set; a null in either
            // ends the click silently.
            case 15:
                try {
                    TvSeriesOldStalkerDetailActivity activity12 = (TvSeriesOldStalkerDetailActivity) target;
                    if (activity12.movieInfo != null) {
                        TvSeriesOldStalkerDetailActivity activity13 = (TvSeriesOldStalkerDetailActivity) target;
                        if (activity13.seriesInfo != null) {
                            TvSeriesOldStalkerDetailActivity activity14 = (TvSeriesOldStalkerDetailActivity) target;
                            // locked == 1 blocks the change with a short toast; any other value, 0
                            // included, lets it through.
                            if (activity14.seriesInfo.locked == 1) {
                                TvSeriesOldStalkerDetailActivity activity15 = (TvSeriesOldStalkerDetailActivity) target;
                                Toast.makeText(activity15, activity15.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                            } else {
                                TvSeriesOldStalkerDetailActivity activity16 = (TvSeriesOldStalkerDetailActivity) target;
                                Log.d("TvSeriesOldStalker", "onClick: " + activity16.seriesInfo.name);
                                // The button's label holds the state: if it equals the add_fav
                                // string the click adds, and any other text, not only remove_fav,
                                // removes. Each path then rewrites the label to the opposite
                                // string.
                                if (((Button) extra).getText().toString().equals(((TvSeriesOldStalkerDetailActivity) target).getResources().getString(R.string.add_fav))) {
                                    TvSeriesOldStalkerDetailActivity activity17 = (TvSeriesOldStalkerDetailActivity) target;
                                    // When favorites is null nothing changes, not even the label;
                                    // otherwise entries are added and removed by movieInfo
                                    // together with the current AppConfig.lastToken.
                                    if (activity17.favorites != null) {
                                        Toast.makeText(activity17, activity17.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                                        ((Button) extra).setText(((TvSeriesOldStalkerDetailActivity) target).getResources().getString(R.string.remove_fav));
                                        ((TvSeriesOldStalkerDetailActivity) target).favorites.add(((TvSeriesOldStalkerDetailActivity) target).movieInfo, AppConfig.lastToken);
                                        break;
                                    } else {
                                        break;
                                    }
                                } else {
                                    // The remove path has its own catch, so its errors are printed
                                    // there and never reach the outer catch.
                                    try {
                                        TvSeriesOldStalkerDetailActivity activity18 = (TvSeriesOldStalkerDetailActivity) target;
                                        if (activity18.favorites != null) {
                                            Toast.makeText(activity18, activity18.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                                            ((Button) extra).setText(((TvSeriesOldStalkerDetailActivity) target).getResources().getString(R.string.add_fav));
                                            ((TvSeriesOldStalkerDetailActivity) target).favorites.remove(((TvSeriesOldStalkerDetailActivity) target).movieInfo, AppConfig.lastToken);
                                            break;
                                        } else {
                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case 16:
                try {
                    // -1 means no episode is selected. Url, name and category must be stored
                    // before VodLoadTask starts, and errors print a stack trace.
                    int index = ((EpisodeViewHolder2) target).listener.activity.selectedEpisode;
                    if (index != -1) {
                        ((EpisodeViewHolder2) target).listener.activity.episodeTitle = ((VodItem) ((EpisodeViewHolder2) target).listener.activity.episodeItems.get(index)).url;
                        ((EpisodeViewHolder2) target).listener.activity.seasonTag = ((VodItem) ((EpisodeViewHolder2) target).listener.activity.episodeItems.get(index)).name;
                        ((EpisodeViewHolder2) target).listener.activity.seasonNumber = ((VodItem) ((EpisodeViewHolder2) target).listener.activity.episodeItems.get(index)).seasonId;
                        // Unlike the default branch, this path leaves progressBar and episodeList
                        // visibility unchanged before starting the load.
                        new VodLoadTask(((EpisodeViewHolder2) target).listener.activity,
                                ((EpisodeViewHolder2) target).listener.activity,
                                ((EpisodeViewHolder2) target).listener.activity.vodInfo,
                                ((EpisodeViewHolder2) target).listener.activity.episodeSource,
                                1, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
