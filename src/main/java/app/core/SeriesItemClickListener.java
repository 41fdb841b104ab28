/*
 * Handles taps in the series screen: mode 0 treats the tapped row as a category and refills the
 * activity's shared seriesItems vector, any other mode opens the detail screen for the tapped
 * series. Positions 0 to 2 are fixed rows for all, favourites and history, and later positions
 * index AppCache.seriesCategories offset by three. Each branch sets the activity's loaded and
 * showFavouritesOnly flags, then notifies the adapter, invalidates the grid and scrolls back to
 * the top.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.Mobile.SeriesMobileActivity;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.Mobile.TvSeriesMobileDetailActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class SeriesItemClickListener implements
        AdapterView.OnItemClickListener {

    public final int mode;
    public final SeriesMobileActivity activity;

    public SeriesItemClickListener(
            SeriesMobileActivity activity,
            int mode
    ) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        switch (mode) {

            case 0: // Category Click

                try {
                    // The label text is kept as pendingQuery and is later sent as the category
                    // name when a series is opened.
                    activity.pendingQuery =
                            ((TextView) view.findViewById(R.id.label))
                                    .getText()
                                    .toString();

                    String historyPrefix = activity.historyPrefix;
                    String favouritePrefix = activity.favouritePrefix;
                    Vector<VodItem2> listDataTemp = activity.seriesItems;

                    try {

                        // Cleared before any branch runs, so a branch that throws or a hidden
                        // category leaves the vector empty.
                        listDataTemp.clear();

                        if (position == 0) { // all

                            activity.loaded = false;
                            activity.showFavouritesOnly = false;

                            listDataTemp.addAll(AppCache.allSeries.getItems());
                            activity.seriesAdapter.notifyDataSetChanged();
                            activity.seriesGrid.invalidate();
                            activity.seriesGrid.setSelection(0);

                        } else if (position == 1) { // fav

                            // Rebuilt from scratch so favouriteSeriesIds holds exactly the
                            // favourites that still resolve to a known series.
                            AppCache.favouriteSeriesIds.clear();

                            activity.loaded = false;
                            activity.showFavouritesOnly = true;

                            // Favourites come from the static favouriteStore on
                            // SeriesMobileActivity rather than from this activity instance.
                            Vector<String> dataTemp = SeriesMobileActivity.favouriteStore.getFavourites();

                            for (String item : dataTemp) {

                                // A failure on one entry is logged and the loop goes on to the
                                // next.
                                try {

                                    // Stored favourite keys are the prefix followed by a series
                                    // key; for a prefix P the entry P42 looks up 42 in seriesMap,
                                    // and entries with another prefix or no match are skipped.
                                    if (item.startsWith(favouritePrefix) &&
                                            VodItem2.seriesMap.get(item.substring(favouritePrefix.length())) != null) {

                                        listDataTemp.add((VodItem2) VodItem2.seriesMap.get(item.substring(favouritePrefix.length())));
                                        AppCache.favouriteSeriesIds.add(((VodItem2) VodItem2.seriesMap.get(item.substring(favouritePrefix.length()))).seriesId);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            activity.seriesAdapter.notifyDataSetChanged();
                            activity.seriesGrid.invalidate();
                            activity.seriesGrid.setSelection(0);

                        } else if (position == 2) { // history

                            // History is the only view here that sets loaded to true.
                            activity.loaded = true;
                            activity.showFavouritesOnly = false;

                            Vector<String> dbData = activity.dbStore.getHistory();

                            // Walked from the last entry to the first, so the history shows in the
                            // reverse of the order getHistory returns.
                            for (int index = dbData.size() - 1; index >= 0; index--) {

                                String item = dbData.get(index);

                                try {

                                    if (item.startsWith(historyPrefix) &&
                                            VodItem2.seriesMap.get(item.substring(historyPrefix.length())) != null) {

                                        listDataTemp.add((VodItem2) VodItem2.seriesMap.get(item.substring(historyPrefix.length())));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            activity.seriesAdapter.notifyDataSetChanged();
                            activity.seriesGrid.invalidate();
                            activity.seriesGrid.setSelection(0);

                        } else { // category

                            activity.loaded = false;
                            activity.showFavouritesOnly = false;

                            // Position 3 maps to category index 0, position 4 to index 1, and so
                            // on.
                            CategoryInfo category = (CategoryInfo) AppCache.seriesCategories.get(position - 3);

                            // An adult category (by name) shows nothing, because the vector
                            // was already cleared above.
                            if (!ExoMobileChannelsActivity.isAdultContent(category.name)) {

                                listDataTemp.addAll(category.cache.getItems());
                                activity.seriesAdapter.notifyDataSetChanged();
                                activity.seriesGrid.invalidate();
                                activity.seriesGrid.setSelection(0);
                            } else {
                                activity.seriesAdapter.notifyDataSetChanged();
                            }
                        }

                        try {
                            listDataTemp.size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;

            default: // Open Series

                try {

                    // Taps are ignored while filterActive is set.
                    if (!activity.filterActive) {

                        // The position indexes seriesItems directly, so it relies on the vector
                        // matching what the grid shows.
                        VodItem2 item = (VodItem2) activity.seriesItems.get(position);

                        Intent intent = new Intent(
                                activity,
                                TvSeriesMobileDetailActivity.class
                        );

                        intent.putExtra("seriesName", item.name);
                        intent.putExtra("seriesImage", item.cover);
                        intent.putExtra("releaseDate", item.releaseDate);
                        intent.putExtra("seriesRating", item.rating);
                        intent.putExtra("youtube", item.youtubeTrailer);
                        intent.putExtra("series_stream_id", item.seriesId);
                        intent.putExtra("catNameIs", activity.pendingQuery);

                        // The result comes back to the activity under request code 7274.
                        activity.startActivityForResult(intent, 7274);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
