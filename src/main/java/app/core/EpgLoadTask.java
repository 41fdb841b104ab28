/*
 * Loads series content off the UI thread and then publishes it to the shared MovieCatalog.
 * doInBackground calls fetchEpg, which stores the fetched list in the activity's loadedItems
 * field. onPostExecute then runs applyEpg on the UI thread, which reads that same field, so the
 * field is the only hand-off between the two phases. Both modes fetch the same way and differ only
 * in how the result is applied.
 */
package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

public final class EpgLoadTask extends AsyncTask {
    /**
     * 0 replaces the catalog without redrawing; any other value skips empty results and calls
     * showItems afterwards.
     */
    public final int mode;
    public final XPremiumSeriesActivity activity;
    public final SeriesInfo series;
    public final EpisodeInfo2 filter;


    public EpgLoadTask(XPremiumSeriesActivity xPremiumSeriesActivity, SeriesInfo seriesInfo, EpisodeInfo2 episodeInfo2, int i) {
        this.mode = i;
        this.activity = xPremiumSeriesActivity;
        this.series = seriesInfo;
        this.filter = episodeInfo2;
    }



    /**
     * Both branches make the same request. On an exception loadedItems is cleared, so applyEpg
     * does not republish a list from an earlier fetch.
     */
    public final void fetchEpg() {
        int i = this.mode;
        XPremiumSeriesActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    activity.loadedItems = ApiClient.getSeasons(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, series, filter, "0", "0");
                    return;
                } catch (Exception e) {
                    activity.loadedItems = null;
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    activity.loadedItems = ApiClient.getSeasons(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, series, filter, "0", "0");
                    return;
                } catch (Exception e) {
                    activity.loadedItems = null;
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Mode 0 copies in any non-null list, even an empty one, and shows contentLayout (0 is
     * View.VISIBLE) without calling showItems. Other modes leave the catalog untouched when the
     * list is null or empty.
     */
    public final void applyEpg() {
        int i = this.mode;
        XPremiumSeriesActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    if (activity.loadedItems != null) {
                        ItemRegistry.sortList.clear();
                        ItemRegistry.sortList.addAll(activity.loadedItems);
                        activity.contentLayout.setVisibility(0);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    if (activity.loadedItems == null || activity.loadedItems.isEmpty()) {
                        return;
                    }
                    activity.contentLayout.setVisibility(0);
                    ItemRegistry.sortList.clear();
                    ItemRegistry.sortList.addAll(activity.loadedItems);
                    // Called only after the catalog has been refilled, so it sees the new items.
                    activity.showItems();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * The params array is cast but never read, because fetchEpg uses only the constructor fields;
     * the empty string returned is ignored by applyEpg.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                Integer[] values = (Integer[]) params;
                fetchEpg();
                return "";
            default:
                Integer[] otherValues = (Integer[]) params;
                fetchEpg();
                return "";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                String text = (String) result;
                applyEpg();
                return;
            default:
                String otherText = (String) result;
                applyEpg();
                return;
        }
    }
}
