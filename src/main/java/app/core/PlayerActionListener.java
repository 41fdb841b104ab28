/*
 * Handles clicks on the series player's buttons, choosing the behaviour by the action code fixed
 * at construction. Code 0 builds and shows a full-screen episode dialog, filling it from the
 * activity's title, rating, genre, year, plot and three image URLs, and then starts the episode
 * list and a search. Code 1 configures the track and options controller, and any other code
 * toggles an episode info dialog. Every branch first hides the player controls. Most view fills
 * are wrapped individually, so one failure is logged and the rest of the dialog still builds.
 */
package app.core;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.R;

public final class PlayerActionListener implements View.OnClickListener {
    public final int action;
    public final ExoTvSeriesPlayerActivity activity;

    public PlayerActionListener(ExoTvSeriesPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExoTvSeriesPlayerActivity activity = this.activity;
        switch (action) {
            case 0: {
                ExoTvSeriesPlayerActivity activity2 = activity;
                int i2 = ExoTvSeriesPlayerActivity.unusedDefault;
                activity2.hideControls();
                // A single cache policy is shared by all three image loads below.
                RemoteCachePolicy cachePolicy = DiskCacheStrategy.DATA;
                try {
                    activity2.unusedFlag = false;
                    activity2.firstLoad = true;
                    // A fresh dialog replaces the activity's episodeDialog on every click.
                    activity2.episodeDialog = new Dialog(activity2);
                    // The TV layout variant is used when AppConfig.isPlaying is set.
                    View view2 = AppConfig.isPlaying ? activity2.getLayoutInflater().inflate(R.layout.new_season_info_dialog_tv_1, null) : activity2.getLayoutInflater().inflate(R.layout.new_season_info_dialog_1, null);
                    // Views are bound straight from the inflated tree before setContentView, so
                    // the activity fields can be filled before the dialog exists on screen.
                    activity2.episodeListView = view2.findViewById(R.id.dialog_seasons_listview);
                    activity2.episodeList = view2.findViewById(R.id.channels_list_view);
                    activity2.episodeList.setNumColumns(1);
                    activity2.sideIconView = view2.findViewById(R.id.logotop);
                    activity2.sideLabelView = view2.findViewById(R.id.nametop);
                    activity2.extraLabel = view2.findViewById(R.id.imdtop);
                    activity2.overlayLabel = view2.findViewById(R.id.addedtop);
                    activity2.fadingLineView = view2.findViewById(R.id.genretop);
                    activity2.extraIconView = view2.findViewById(R.id.netLogo1);
                    activity2.thumbView = view2.findViewById(R.id.netLogo2);
                    activity2.extraIconView2 = view2.findViewById(R.id.netLogo3);
                    activity2.infoLabel = view2.findViewById(R.id.tagline);
                    activity2.fadingTitleView = view2.findViewById(R.id.description);
                    activity2.loadingGif = view2.findViewById(R.id.cir_progress_bar);
                    try {
                        activity2.sideLabelView.setText(activity2.orgName);
                        // Selecting the TextView lets a marquee-ellipsized label scroll.
                        activity2.sideLabelView.setSelected(true);
                        if (activity2.titleInfo != null && !activity2.titleInfo.equals("")) {
                            // Runs EpisodeHolder in mode 7 after 2500 ms, but only when titleInfo
                            // is non-empty. new Handler() binds to the calling thread's looper,
                            // which is the UI thread inside onClick.
                            new Handler().postDelayed(new EpisodeHolder(activity2, 7), 2500L);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // If setting the name fails, this falls back to hiding the logo and
                        // showing the plain name text.
                        activity2.sideIconView.setVisibility(8);
                        activity2.sideLabelView.setVisibility(0);
                        activity2.sideLabelView.setText(activity2.orgName);
                    }
                    // Rating and genre come from AppCache.currentSeries for M3U series and from
                    // currentVodInfo otherwise. Both are blanked when there is no VOD info.
                    if (activity2.isM3uSeries) {
                        if (AppCache.currentSeries != null) {
                            activity2.extraLabel.setText(AppCache.currentSeries.rating);
                            activity2.fadingLineView.setText(AppCache.currentSeries.genre);
                        }
                    } else if (activity2.currentVodInfo == null) {
                        activity2.extraLabel.setText("");
                        activity2.fadingLineView.setText("");
                    } else {
                        activity2.extraLabel.setText(activity2.currentVodInfo.rating);
                        activity2.fadingLineView.setText(activity2.currentVodInfo.genres);
                    }
                    try {
                        // The length check guarantees substring(0, 4) is in range. For example
                        // "2019-05-01" shows "2019".
                        if (activity2.yearInfo != null && !activity2.yearInfo.isEmpty() && activity2.yearInfo.length() > 3) {
                            activity2.overlayLabel.setText(activity2.yearInfo.substring(0, 4));
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    try {
                        activity2.infoLabel.setText(activity2.genreInfo + " ");
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    try {
                        // Plot comes from plotInfo first, then the cached series plot, then the
                        // VOD plot. A null currentVodInfo ends in the catch and leaves the text
                        // unset.
                        if (activity2.plotInfo != null && !activity2.plotInfo.equals("")) {
                            activity2.fadingTitleView.setText(activity2.plotInfo);
                        } else if (activity2.isM3uSeries) {
                            if (AppCache.currentSeries != null) {
                                activity2.fadingTitleView.setText(AppCache.currentSeries.plot);
                            }
                        } else {
                            activity2.fadingTitleView.setText(activity2.currentVodInfo.plot);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    try {
                        // Each image URL is loaded only if non-empty, in its own try block.
                        // castInfo goes to extraIconView, directorInfo to thumbView and ratingInfo
                        // to extraIconView2.
                        if (activity2.castInfo != null && !activity2.castInfo.equals("")) {
                            ((RequestBuilder) Glide.with(activity2).load(activity2.castInfo).diskCacheStrategy(cachePolicy)).into(activity2.extraIconView);
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    try {
                        if (activity2.directorInfo != null && !activity2.directorInfo.equals("")) {
                            ((RequestBuilder) Glide.with(activity2).load(activity2.directorInfo).diskCacheStrategy(cachePolicy)).into(activity2.thumbView);
                        }
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                    try {
                        if (activity2.ratingInfo != null && !activity2.ratingInfo.equals("")) {
                            ((RequestBuilder) Glide.with(activity2).load(activity2.ratingInfo).diskCacheStrategy(cachePolicy)).into(activity2.extraIconView2);
                        }
                    } catch (Exception e8) {
                        e8.printStackTrace();
                    }
                    activity2.episodeDialog.setOnKeyListener(new DialogActionListener(3, activity2));
                    try {
                        // The spinner is made visible before setupEpisodeList starts filling the
                        // list.
                        if (activity2.episodeDialog != null && activity2.loadingGif != null) {
                            activity2.loadingGif.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                    activity2.setupEpisodeList();
                    try {
                        activity2.episodeList.setOnUnhandledKeyListener(new TvSeriesAdapter(activity2, 0));
                        // The search uses AppConfig.tvSearchUrl with the original title name.
                        activity2.searchWithLanguage(AppConfig.tvSearchUrl, activity2.orgName);
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                    // Feature 1 removes the title bar. On Android, window features must be
                    // requested before setContentView.
                    activity2.episodeDialog.requestWindowFeature(1);
                    activity2.episodeDialog.setContentView(view2);
                    activity2.episodeDialog.setCancelable(true);
                    try {
                        // The transparent background lets the layout's own drawing show through.
                        activity2.episodeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                    try {
                        int width = activity2.getResources().getDisplayMetrics().widthPixels;
                        int height = activity2.getResources().getDisplayMetrics().heightPixels;
                        // The dialog is sized to the full display in pixels.
                        activity2.episodeDialog.getWindow().setLayout(width * 1, height * 1);
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }
                    activity2.episodeDialog.setOnDismissListener(new DismissHandler(activity2, 1));
                    // show is called last, after content, size and all listeners are set.
                    activity2.episodeDialog.show();
                    return;
                } catch (Exception e13) {
                    // Any failure not caught by the inner blocks aborts before show, so no dialog
                    // appears.
                    e13.printStackTrace();
                    return;
                }
            }
            case 1: {
                ExoTvSeriesPlayerActivity activity3 = activity;
                try {
                    int i3 = ExoTvSeriesPlayerActivity.unusedDefault;
                    activity3.hideControls();
                    // The controller is always created but only configured when all five of these
                    // references are present. Otherwise the click does nothing beyond hiding the
                    // controls.
                    OptionsFocusController optionsDialogBuilder = new OptionsFocusController();
                    if (activity3.trackSelector != null && activity3.pendingItems != null && activity3.secondaryItems != null && activity3.playerView != null && activity3.subtitleView != null) {
                        // The activity's class name is passed as a string tag along with its
                        // current track, size, speed and seek state.
                        optionsDialogBuilder.configure(activity3, activity3.trackSelector, activity3.pendingItems, activity3.secondaryItems, activity3.trackPrefs, activity3.audioTrackIndex, activity3.subtitleTrackIndex, activity3.screenSizeIndex, activity3.playerView, activity3.subtitleView, activity3.initialized, activity3.speedItems, activity3.speedOptionIds, "ExoTvSeriesPlayerActivity", activity3.defaultSeekSeconds, activity3.player, activity3.jumpIntervalPosition);
                    }
                } catch (Exception e14) {
                    e14.printStackTrace();
                    return;
                }
                return;
            }
            default:
                try {
                    ExoTvSeriesPlayerActivity activity4 = activity;
                    int i1 = ExoTvSeriesPlayerActivity.unusedDefault;
                    activity4.hideControls();
                    // M3U series label the season as "Season " plus seasonIndex, so 2 becomes
                    // "Season 2". Other sources pass stalkerSeasonNumber as a bare string such as
                    // "2".
                    if (activity4.isM3uSeries) {
                        new EpisodeInfoDialog().toggleInfo(activity4, activity4.activeInForeground, activity4.mediaApiType, activity4.languageCode, activity4.playingEpisode, "Season " + activity4.seasonIndex);
                    } else {
                        new EpisodeInfoDialog().toggleInfo(activity4, activity4.activeInForeground, activity4.mediaApiType, activity4.languageCode, activity4.playingEpisode, "" + activity4.stalkerSeasonNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
