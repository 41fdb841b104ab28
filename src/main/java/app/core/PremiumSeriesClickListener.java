/*
 * Click handler for the premium series screen. The action fixed at construction selects one of
 * five behaviours: open the search keyboard, submit the search, load episodes, toggle the
 * favourite, or open the seasons. It reads and writes fields on the XPremiumSeriesActivity it
 * holds and shared ItemRegistry fields. It also starts either a load task or a detail activity.
 */
package app.core;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;

public final class PremiumSeriesClickListener implements View.OnClickListener {

    public final int action;
    public final XPremiumSeriesActivity activity;

    public PremiumSeriesClickListener(XPremiumSeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.showSearchKeyboard();
                return;

            // An empty search shows a toast and leaves the keyboard dialog open. Otherwise the
            // dialog closes and focus moves to the results.
            case 1:
                try {
                    if (activity.searchEdit.getText().toString().isEmpty()) {
                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.field_cannot_empty),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        activity.keyboardDialog.dismiss();
                        activity.focusResults();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 2:
                try {
                    // Needs a current item with a cmd and a non-empty episode list. The entry at
                    // the static selectedSeasonIndex is passed with cmd to PremiumSeriesLoadTask.
                    // An index beyond the list throws, and the throw is only logged.
                    if (activity.currentItem != null && activity.currentItem.cmd != null &&
                            activity.currentItem.episodeList != null && activity.currentItem.episodeList.size() > 0) {
                        AsyncTask task = new PremiumSeriesLoadTask(activity);
                        task.execute(new String[]{
                                activity.currentItem.cmd,
                                (String) activity.currentItem.episodeList.get(StalkerTvSeriesDetailActivity.selectedSeasonIndex)});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 3:
                try {
                    if (activity.currentSeries != null && activity.currentItem != null) {
                        try {
                            // A series with locked == 1 cannot change favourites, and no database
                            // means nothing happens. Both cases skip refreshFavourites.
                            if (activity.currentSeries.locked == 1) {
                                Toast.makeText(activity,
                                        activity.getResources().getString(R.string.not_allowed),
                                        Toast.LENGTH_SHORT).show();
                            } else if (activity.favouritesDb != null) {
                                // Membership is checked by itemId and AppConfig.lastToken.
                                // Removing turns the star white and adding turns it red, and the
                                // label and isFavourite flag flip to match.
                                if (activity.favouritesDb.isFavourite(activity.currentItem.itemId, AppConfig.lastToken)) {
                                    activity.favouritesDb.deleteFavorite(activity.currentItem, AppConfig.lastToken);
                                    activity.starDetailText.setText(activity.getResources().getString(R.string.add_fav));
                                    activity.starIcon.setColorFilter(Color.parseColor("#ffffff"));
                                    activity.isFavourite = false;
                                    Toast.makeText(activity,
                                            activity.getResources().getString(R.string.removed_from_favourites),
                                            Toast.LENGTH_LONG).show();
                                    // favoriteCount drops only in favourite mode with a non-empty
                                    // id list. Adding never raises it.
                                    if (activity.favouriteMode && !activity.favouriteIds.isEmpty()) {
                                        activity.favoriteCount--;
                                    }
                                } else {
                                    activity.favouritesDb.insertEntry(activity.currentItem, AppConfig.lastToken);
                                    activity.starDetailText.setText(activity.getResources().getString(R.string.remove_fav));
                                    activity.starIcon.setColorFilter(Color.parseColor("#d40b23"));
                                    activity.isFavourite = true;
                                    Toast.makeText(activity,
                                            activity.getResources().getString(R.string.added_to_favourites),
                                            Toast.LENGTH_LONG).show();
                                }
                                activity.refreshFavourites();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            default:
                try {
                    // Here ItemRegistry.errors holds the season cache (SeasonInfo). Null or empty means there is
                    // nothing to open.
                    if (ItemRegistry.errors == null || ItemRegistry.errors.isEmpty()) {
                        // Missing seasons only show a toast.
                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.no_season_available),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A portal URL containing "magLoad.php" shows the season dialog instead of
                    // opening a screen, and the ItemRegistry selections below are left unchanged.
                    if (ApiClient.portalUrl != null &&
                            !ApiClient.portalUrl.isEmpty() &&
                            ApiClient.portalUrl.contains("magLoad.php")) {
                        XPremiumSeriesActivity.showSeasonDialog(activity);
                        return;
                    }

                    // The current item and series are stored in static ItemRegistry fields before
                    // either screen starts.
                    ItemRegistry.selectedSort = activity.currentItem;
                    activity.channelGrid.getSelectedPosition();
                    ItemRegistry.selectedFilter = activity.currentSeries;

                    // The first season's id picks the screen. A non-empty id opens the season
                    // detail screen with request code 78. Otherwise the list is cleared and
                    // StalkerTvSeriesDetailActivity opens at index 0 with request code 7274.
                    if (((SeasonInfo) ItemRegistry.errors.get(0)).id != null
                            && !((SeasonInfo) ItemRegistry.errors.get(0)).id.isEmpty()) {
                        Intent intent = new Intent(activity, PStalkerTvSeriesSeasonDetailActivity.class);
                        intent.putExtra("currentVodLogo", activity.timeLeftText);
                        intent.putExtra("releaseDate", activity.releaseYear);
                        intent.putExtra("tagline", activity.taglineText);
                        intent.putExtra("description", activity.plotText);
                        intent.putExtra("netLogo1", activity.netLogoUrl1);
                        intent.putExtra("netLogo2", activity.netLogoUrl2);
                        intent.putExtra("netLogo3", activity.netLogoUrl3);
                        intent.putExtra("backImageUrl", activity.backgroundUrl);
                        intent.putExtra("tmdb_id", activity.tmdbId);
                        intent.putExtra("tmdb_SeriesId", activity.tmdbSeriesId);
                        intent.putExtra("iso_code", activity.countryCode);
                        intent.putExtra("timeStamp", activity.timeStamp);
                        // canRefresh is turned off before the season screen starts. The other
                        // branch does the same.
                        activity.canRefresh = false;
                        activity.startActivityForResult(intent, 78);
                    } else {
                        // The season cache is emptied before the series detail screen opens.
                        ItemRegistry.errors.clear();
                        Intent intent = new Intent(activity, StalkerTvSeriesDetailActivity.class);
                        intent.putExtra("mIndex", 0);
                        intent.putExtra("catIndex", activity.categoryIndex);
                        activity.canRefresh = false;
                        activity.startActivityForResult(intent, 7274);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
