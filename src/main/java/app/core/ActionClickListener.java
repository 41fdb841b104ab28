/*
 * Handles clicks for several controls of XPremiumM3uSeriesActivity, and the mode fixed at
 * construction chooses the action: 0 opens the search keyboard, 1 confirms a search, 2 toggles the
 * selected series as a favourite, 3 opens the season detail screen, and any other value plays the
 * selected episode. Every action reads and writes the activity's public fields directly, so the
 * activity must set its selection fields before the click. Both launches clear the activity's
 * backEnabled flag and use request code 78. Failures are printed and swallowed, so a click never
 * crashes the screen.
 */
package app.core;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the action in onClick. One instance is built per control, so the mode never changes
     * after construction.
     */
    public final int previewMode;
    public final XPremiumM3uSeriesActivity previewActivity;
    public ActionClickListener(XPremiumM3uSeriesActivity previewActivity, int i) {
        this.previewMode = i;
        this.previewActivity = previewActivity;
    }
    @Override
    public final void onClick(View v) {
        switch (this.previewMode) {
            case 0:
                this.previewActivity.showSearchKeyboard();
                break;
            case 1:
                try {
                    // An empty search box keeps the dialog open and only shows a toast. Any text
                    // closes the dialog and hands focus back to the activity.
                    if (!this.previewActivity.searchEdit.getText().toString().isEmpty()) {
                        this.previewActivity.searchDialog.dismiss();
                        this.previewActivity.restoreFocus();
                    } else {
                        Toast.makeText(this.previewActivity, this.previewActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case 2:
                try {
                    // Both the category and the series must be selected; otherwise the click does
                    // nothing.
                    if (this.previewActivity.selectedCategoryName != null && this.previewActivity.selectedSeries != null) {
                        try {
                            // Adult categories are refused before the favourites store is touched,
                            // so such a series can't be added or removed here.
                            if (this.previewActivity.isAdultContent(this.previewActivity.selectedCategoryName)) {
                                Toast.makeText(this.previewActivity, this.previewActivity.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                                break;
                            } else if (this.previewActivity.favourites != null) {
                                // A favourite key joins AppConfig.lastToken with the series id, so
                                // the same series saved under another token is a separate entry.
                                // The same key is used to check, remove and add.
                                if (this.previewActivity.favourites.getSeriesFavourites().contains(AppConfig.lastToken + this.previewActivity.selectedSeries.seriesId)) {
                                    this.previewActivity.favourites.removeSeriesFavourite(AppConfig.lastToken + this.previewActivity.selectedSeries.seriesId);
                                    this.previewActivity.starDetailText.setText(this.previewActivity.getResources().getString(R.string.add_fav));
                                    this.previewActivity.starIcon.setColorFilter(Color.parseColor("#ffffff"));
                                    this.previewActivity.isFavourite = false;
                                    Toast.makeText(this.previewActivity, this.previewActivity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                                    // When the favourites list is on screen, removing an entry
                                    // shrinks the grid, so the saved position steps back by one,
                                    // for example from 5 to 4.
                                    if (this.previewActivity.showingFavourites && !this.previewActivity.displayedSeries.isEmpty()) {
                                        this.previewActivity.savedGridPosition--;
                                    }
                                } else {
                                    this.previewActivity.favourites.addSeriesFavourite(AppConfig.lastToken + this.previewActivity.selectedSeries.seriesId);
                                    this.previewActivity.starDetailText.setText(this.previewActivity.getResources().getString(R.string.remove_fav));
                                    this.previewActivity.starIcon.setColorFilter(Color.parseColor("#d40b23"));
                                    this.previewActivity.isFavourite = true;
                                    Toast.makeText(this.previewActivity, this.previewActivity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                                }
                                // Runs after either branch so the displayed favourites follow the
                                // change just made.
                                this.previewActivity.refreshFavourites();
                                break;
                            } else {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case 3:
                try {
                    // The series is handed over through the shared AppCache field, not the intent.
                    // The logo, texts and ids travel as extras.
                    AppCache.currentSeries = this.previewActivity.selectedSeries;
                    Intent seasonIntent = new Intent(this.previewActivity, PM3uSeriesSeasonDetailActivity.class);
                    seasonIntent.putExtra("currentVodLogo", this.previewActivity.logoUrl);
                    seasonIntent.putExtra("releaseDate", this.previewActivity.releaseYear);
                    seasonIntent.putExtra("tagline", this.previewActivity.taglineText);
                    seasonIntent.putExtra("description", this.previewActivity.plotText);
                    seasonIntent.putExtra("netLogo1", this.previewActivity.networkLogo1);
                    seasonIntent.putExtra("netLogo2", this.previewActivity.networkLogo2);
                    seasonIntent.putExtra("netLogo3", this.previewActivity.networkLogo3);
                    seasonIntent.putExtra("backImageUrl", this.previewActivity.backdropUrl);
                    seasonIntent.putExtra("tmdb_id", this.previewActivity.tmdbId);
                    seasonIntent.putExtra("tmdb_SeriesId", this.previewActivity.seriesId);
                    seasonIntent.putExtra("iso_code", this.previewActivity.countryCode);
                    seasonIntent.putExtra("timeStamp", this.previewActivity.encryptedKey);
                    // Cleared before launching. The result for request code 78 comes back to the
                    // activity.
                    this.previewActivity.backEnabled = false;
                    this.previewActivity.startActivityForResult(seasonIntent, 78);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            default:
                try {
                    if (this.previewActivity.selectedSeries != null) {
                        try {
                            // Watch state and progress are saved inside their own try, so a
                            // failure there still lets playback start.
                            XPremiumM3uSeriesActivity.markWatched(this.previewActivity);
                            XPremiumM3uSeriesActivity.saveProgress(this.previewActivity, this.previewActivity.selectedSeries.name, String.valueOf(M3uTvSeriesDetailActivity.seasonId), this.previewActivity.currentEpisodeNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The stream URL is built as
                        // serverUrl/series/password/deviceId/episodeId.extension from the episode
                        // at selectedEpisodeIndex. For example, id 12 with extension mkv gives a
                        // URL ending in /12.mkv.
                        String url = new StringBuilder().append(AppConfig.serverUrl).append("/series/").append(AppConfig.password).append("/").append(AppConfig.deviceId).append("/").append(((SeriesEpisode) this.previewActivity.episodes.get(this.previewActivity.selectedEpisodeIndex)).id).append(".").append(((SeriesEpisode) this.previewActivity.episodes.get(this.previewActivity.selectedEpisodeIndex)).containerExtension).toString();
                        Intent exoIntent = new Intent(this.previewActivity, ExoTvSeriesPlayerActivity.class);
                        exoIntent.putExtra("url", url);
                        exoIntent.putExtra("description", this.previewActivity.selectedSeries.plot);
                        exoIntent.putExtra("logo", this.previewActivity.selectedSeries.cover);
                        // The name, season id and episode number are joined with no separator, so
                        // Show, 2 and 5 give Show25.
                        exoIntent.putExtra("name", this.previewActivity.selectedSeries.name + M3uTvSeriesDetailActivity.seasonId + this.previewActivity.currentEpisodeNumber);
                        exoIntent.putExtra("orgName", this.previewActivity.selectedSeries.name);
                        exoIntent.putExtra("vodOrSeries", "series");
                        exoIntent.putExtra("epPos", this.previewActivity.selectedEpisodeIndex);
                        // The season id and position come from static fields of
                        // M3uTvSeriesDetailActivity, not from this activity.
                        exoIntent.putExtra("seasonNameNumberIs", M3uTvSeriesDetailActivity.seasonId);
                        exoIntent.putExtra("isM3uSeries", true);
                        exoIntent.putExtra("sFocus", "natural");
                        exoIntent.putExtra("mGenre", this.previewActivity.selectedSeries.genre);
                        exoIntent.putExtra("mYear", this.previewActivity.selectedSeries.releaseDate);
                        exoIntent.putExtra("mActor", this.previewActivity.selectedSeries.cast);
                        exoIntent.putExtra("mDirector", this.previewActivity.selectedSeries.director);
                        exoIntent.putExtra("series_stream_id", this.previewActivity.selectedSeries.seriesId);
                        exoIntent.putExtra("seasonIndex", M3uTvSeriesDetailActivity.selectedSeasonPosition);
                        this.previewActivity.backEnabled = false;
                        this.previewActivity.startActivityForResult(exoIntent, 78);
                    }
                } catch (Exception e) {
                    // Any failure while building the intent, such as an index outside the episode
                    // list, is printed and nothing is launched.
                    e.printStackTrace();
                }
                break;
        }
    }
}
