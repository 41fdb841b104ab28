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
import android.view.Window;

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
                int i2 = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                activity2.hidePlayerControls();
                // A single cache policy is shared by all three image loads below.
                DiskCacheStrategy cachePolicy = DiskCacheStrategy.DATA;
                try {
                    activity2.unusedFlag = false;
                    activity2.firstLaunch = true;
                    // A fresh dialog replaces the activity's episodeDialog on every click.
                    activity2.episodesDialog = new Dialog(activity2);
                    // The TV layout variant is used when AppConfig.isPlaying is set.
                    View dialogView = AppConfig.isPlaying ? activity2.getLayoutInflater().inflate(R.layout.new_season_info_dialog_tv_1, null) : activity2.getLayoutInflater().inflate(R.layout.new_season_info_dialog_1, null);
                    // Views are bound straight from the inflated tree before setContentView, so
                    // the activity fields can be filled before the dialog exists on screen.
                    activity2.seasonList = dialogView.findViewById(R.id.dialog_seasons_listview);
                    activity2.episodesGrid = dialogView.findViewById(R.id.channels_list_view);
                    activity2.episodesGrid.setNumColumns(1);
                    activity2.detailLogoImage = dialogView.findViewById(R.id.logotop);
                    activity2.detailTitleText = dialogView.findViewById(R.id.nametop);
                    activity2.detailRatingText = dialogView.findViewById(R.id.imdtop);
                    activity2.detailYearText = dialogView.findViewById(R.id.addedtop);
                    activity2.detailGenreText = dialogView.findViewById(R.id.genretop);
                    activity2.extraIconView = dialogView.findViewById(R.id.netLogo1);
                    activity2.thumbView = dialogView.findViewById(R.id.netLogo2);
                    activity2.extraIconView2 = dialogView.findViewById(R.id.netLogo3);
                    activity2.fadingLine = dialogView.findViewById(R.id.tagline);
                    activity2.fadingText = dialogView.findViewById(R.id.description);
                    activity2.loadingGif = dialogView.findViewById(R.id.cir_progress_bar);
                    try {
                        activity2.detailTitleText.setText(activity2.orgName);
                        // Selecting the TextView lets a marquee-ellipsized label scroll.
                        activity2.detailTitleText.setSelected(true);
                        if (activity2.infoTitle != null && !activity2.infoTitle.equals("")) {
                            // Runs EpisodeHolder in mode 7 after 2500 ms, but only when titleInfo
                            // is non-empty. new Handler() binds to the calling thread's looper,
                            // which is the UI thread inside onClick.
                            new Handler().postDelayed(new EpisodeHolder(activity2, 7), 2500L);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // If setting the name fails, this falls back to hiding the logo and
                        // showing the plain name text.
                        activity2.detailLogoImage.setVisibility(View.GONE);
                        activity2.detailTitleText.setVisibility(View.VISIBLE);
                        activity2.detailTitleText.setText(activity2.orgName);
                    }
                    // Rating and genre come from AppCache.currentSeries for M3U series and from
                    // currentVodInfo otherwise. Both are blanked when there is no VOD info.
                    if (activity2.isM3uSeries) {
                        if (AppCache.currentSeries != null) {
                            activity2.detailRatingText.setText(AppCache.currentSeries.rating);
                            activity2.detailGenreText.setText(AppCache.currentSeries.genre);
                        }
                    } else if (activity2.stalkerSeries == null) {
                        activity2.detailRatingText.setText("");
                        activity2.detailGenreText.setText("");
                    } else {
                        activity2.detailRatingText.setText(activity2.stalkerSeries.rating);
                        activity2.detailGenreText.setText(activity2.stalkerSeries.genres);
                    }
                    try {
                        // The length check guarantees substring(0, 4) is in range. For example
                        // "2019-05-01" shows "2019".
                        if (activity2.infoYear != null && !activity2.infoYear.isEmpty() && activity2.infoYear.length() > 3) {
                            activity2.detailYearText.setText(activity2.infoYear.substring(0, 4));
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    try {
                        activity2.fadingLine.setText(activity2.infoGenre + " ");
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    try {
                        // Plot comes from plotInfo first, then the cached series plot, then the
                        // VOD plot. A null currentVodInfo ends in the catch and leaves the text
                        // unset.
                        if (activity2.infoPlot != null && !activity2.infoPlot.equals("")) {
                            activity2.fadingText.setText(activity2.infoPlot);
                        } else if (activity2.isM3uSeries) {
                            if (AppCache.currentSeries != null) {
                                activity2.fadingText.setText(AppCache.currentSeries.plot);
                            }
                        } else {
                            activity2.fadingText.setText(activity2.stalkerSeries.tag);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    try {
                        // Each image URL is loaded only if non-empty, in its own try block.
                        // castInfo goes to extraIconView, directorInfo to thumbView and ratingInfo
                        // to extraIconView2.
                        if (activity2.infoCast != null && !activity2.infoCast.equals("")) {
                            ((RequestBuilder) Glide.with(activity2).load(activity2.infoCast).diskCacheStrategy(cachePolicy)).into(activity2.extraIconView);
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    try {
                        if (activity2.infoDirector != null && !activity2.infoDirector.equals("")) {
                            ((RequestBuilder) Glide.with(activity2).load(activity2.infoDirector).diskCacheStrategy(cachePolicy)).into(activity2.thumbView);
                        }
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                    try {
                        if (activity2.infoRating != null && !activity2.infoRating.equals("")) {
                            ((RequestBuilder) Glide.with(activity2).load(activity2.infoRating).diskCacheStrategy(cachePolicy)).into(activity2.extraIconView2);
                        }
                    } catch (Exception e8) {
                        e8.printStackTrace();
                    }
                    activity2.episodesDialog.setOnKeyListener(new DialogActionListener(3, activity2));
                    try {
                        // The spinner is made visible before setupEpisodeList starts filling the
                        // list.
                        if (activity2.episodesDialog != null && activity2.loadingGif != null) {
                            activity2.loadingGif.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                    activity2.setupSeasonList();
                    try {
                        activity2.episodesGrid.setOnUnhandledKeyListener(new TvSeriesAdapter(activity2, 0));
                        // The search uses AppConfig.tvSearchUrl with the original title name.
                        activity2.searchSeriesInfo(AppConfig.tvSearchUrl, activity2.orgName);
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                    // Feature 1 removes the title bar. On Android, window features must be
                    // requested before setContentView.
                    activity2.episodesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity2.episodesDialog.setContentView(dialogView);
                    activity2.episodesDialog.setCancelable(true);
                    try {
                        // The transparent background lets the layout's own drawing show through.
                        activity2.episodesDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                    try {
                        int width = activity2.getResources().getDisplayMetrics().widthPixels;
                        int height = activity2.getResources().getDisplayMetrics().heightPixels;
                        // The dialog is sized to the full display in pixels.
                        activity2.episodesDialog.getWindow().setLayout(width * 1, height * 1);
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }
                    activity2.episodesDialog.setOnDismissListener(new DismissHandler(activity2, 1));
                    // show is called last, after content, size and all listeners are set.
                    activity2.episodesDialog.show();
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
                    int i3 = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                    activity3.hidePlayerControls();
                    // The controller is always created but only configured when all five of these
                    // references are present. Otherwise the click does nothing beyond hiding the
                    // controls.
                    OptionsFocusController optionsDialogBuilder = new OptionsFocusController();
                    if (activity3.trackChooser != null && activity3.audioTrackList != null && activity3.subtitleTrackList != null && activity3.playerView != null && activity3.subtitleView != null) {
                        // The activity's class name is passed as a string tag along with its
                        // current track, size, speed and seek state.
                        optionsDialogBuilder.showOptions(activity3, activity3.trackChooser, activity3.audioTrackList, activity3.subtitleTrackList, activity3.tracksPrefs, activity3.audioTrackIndex, activity3.subtitleTrackIndex, activity3.screenSizeIndex, activity3.playerView, activity3.subtitleView, activity3.initialized, activity3.screenSizeOptions, activity3.screenSizeTypes, "ExoTvSeriesPlayerActivity", activity3.hideDelaySeconds, activity3.player, activity3.jumpIntervalPosition);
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
                    int i1 = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                    activity4.hidePlayerControls();
                    // M3U series label the season as "Season " plus seasonIndex, so 2 becomes
                    // "Season 2". Other sources pass stalkerSeasonNumber as a bare string such as
                    // "2".
                    if (activity4.isM3uSeries) {
                        new EpisodeInfoDialog().toggleInfo(activity4, activity4.isActive, activity4.mediaType, activity4.language, activity4.playingEpisode, "Season " + activity4.dialogSeasonNumber);
                    } else {
                        new EpisodeInfoDialog().toggleInfo(activity4, activity4.isActive, activity4.mediaType, activity4.language, activity4.playingEpisode, "" + activity4.stalkerSeasonNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
