/*
 * Handles clicks on the VLC series player's option buttons, choosing the behaviour by the action
 * code fixed at construction. Code 0 (more episodes) builds and shows a full-screen episode
 * dialog: the season list, the episode row and the series details (title, rating, year, genre,
 * tagline, plot and three images), then fills the season list and requests the episode details.
 * Code 1 opens the options menu (audio, subtitles, screen size), and any other code toggles the
 * episode info view. Every branch first hides the player controls.
 */
package app.core;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

public final class VlcSeriesClickListener implements View.OnClickListener {
    public final int action;
    public final VlcTvSeriesPlayerActivity activity;

    public VlcSeriesClickListener(VlcTvSeriesPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VlcTvSeriesPlayerActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.hideControls();
                showEpisodesDialog(activity);
                return;
            case 1:
                try {
                    activity.hideControls();
                    VlcTvSeriesPlayerActivity.showMenuDialog(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    activity.hideControls();
                    // M3U series label the season as "Season " plus the season number; Stalker
                    // series pass stalkerSeasonNumber as it is.
                    if (activity.isM3uSeries) {
                        new EpisodeInfoDialog().toggleInfo(activity, activity.isActive, activity.mediaType, activity.languageCode, activity.playingEpisode, "Season " + activity.selectedSeasonNumber);
                    } else {
                        new EpisodeInfoDialog().toggleInfo(activity, activity.isActive, activity.mediaType, activity.languageCode, activity.playingEpisode, "" + activity.stalkerSeasonNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    private static void showEpisodesDialog(VlcTvSeriesPlayerActivity activity) {
        DiskCacheStrategy cachePolicy = DiskCacheStrategy.DATA;
        try {
            // The first adapter load of the new dialog selects the playing episode.
            activity.focusCurrentEpisode = true;
            activity.episodesDialog = new Dialog(activity);
            View view = AppConfig.isPlaying ? activity.getLayoutInflater().inflate(R.layout.new_season_info_dialog_tv_1, null) : activity.getLayoutInflater().inflate(R.layout.new_season_info_dialog_1, null);
            activity.seasonsList = view.findViewById(R.id.dialog_seasons_listview);
            activity.episodesRow = view.findViewById(R.id.channels_list_view);
            activity.episodesRow.setNumColumns(1);
            activity.infoPosterImage = view.findViewById(R.id.logotop);
            activity.infoTitleText = view.findViewById(R.id.nametop);
            activity.infoCastText = view.findViewById(R.id.imdtop);
            activity.infoYearText = view.findViewById(R.id.addedtop);
            activity.infoGenreText = view.findViewById(R.id.genretop);
            activity.infoBackdropImage = view.findViewById(R.id.netLogo1);
            activity.infoRatingImage = view.findViewById(R.id.netLogo2);
            activity.infoCloseImage = view.findViewById(R.id.netLogo3);
            activity.infoPlotText = view.findViewById(R.id.tagline);
            TextView description = view.findViewById(R.id.description);
            activity.loadingGif = view.findViewById(R.id.cir_progress_bar);
            try {
                activity.infoTitleText.setText(activity.seriesName);
                // Selecting the TextView lets a marquee-ellipsized label scroll.
                activity.infoTitleText.setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
                activity.infoPosterImage.setVisibility(View.GONE);
                activity.infoTitleText.setVisibility(View.VISIBLE);
                activity.infoTitleText.setText(activity.seriesName);
            }
            // Rating and genre come from AppCache.currentSeries for M3U series and from the Stalker
            // series otherwise; both are blanked when there is none.
            if (activity.isM3uSeries) {
                if (AppCache.currentSeries != null) {
                    activity.infoCastText.setText(AppCache.currentSeries.rating);
                    activity.infoGenreText.setText(AppCache.currentSeries.genre);
                }
            } else if (activity.stalkerSeries == null) {
                activity.infoCastText.setText("");
                activity.infoGenreText.setText("");
            } else {
                activity.infoCastText.setText(activity.stalkerSeries.rating);
                activity.infoGenreText.setText(activity.stalkerSeries.genres);
            }
            try {
                // "2019-05-01" shows "2019".
                if (activity.infoYear != null && activity.infoYear.length() > 3) {
                    activity.infoYearText.setText(activity.infoYear.substring(0, 4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                activity.infoPlotText.setText(activity.infoGenre + " ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Plot comes from the TMDB info first, then the cached M3U series, then the Stalker
                // series.
                if (activity.infoPlot != null && !activity.infoPlot.equals("")) {
                    description.setText(activity.infoPlot);
                } else if (activity.isM3uSeries) {
                    if (AppCache.currentSeries != null) {
                        description.setText(AppCache.currentSeries.plot);
                    }
                } else {
                    description.setText(activity.stalkerSeries.tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadImage(activity, activity.infoCast, activity.infoBackdropImage, cachePolicy);
            loadImage(activity, activity.infoDirector, activity.infoRatingImage, cachePolicy);
            loadImage(activity, activity.infoRating, activity.infoCloseImage, cachePolicy);
            try {
                if (activity.loadingGif != null) {
                    activity.loadingGif.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.setupSeasonList();
            try {
                activity.fetchTmdbDetails(AppConfig.tvSearchUrl, activity.seriesName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.episodesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.episodesDialog.setContentView(view);
            activity.episodesDialog.setCancelable(true);
            try {
                activity.episodesDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int width = activity.getResources().getDisplayMetrics().widthPixels;
                int height = activity.getResources().getDisplayMetrics().heightPixels;
                activity.episodesDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.episodesDialog.show();
        } catch (Exception e) {
            // Any failure not caught by the inner blocks aborts before show, so no dialog appears.
            e.printStackTrace();
        }
    }

    // Each image URL is loaded only if non-empty.
    private static void loadImage(VlcTvSeriesPlayerActivity activity, String url, ImageView target, DiskCacheStrategy cachePolicy) {
        try {
            if (url != null && !url.equals("")) {
                Glide.with(activity).load(url).diskCacheStrategy(cachePolicy).into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
