/*
 * Reacts to a spinner selection on the series screen in one of two ways, chosen by mode. Mode 0
 * only sets the activity's filterActive flag to false. Any other mode treats the selected position
 * as an index into activity.seriesItems. It then fills activity.streamParams with a
 * get_series_info request, the stored credentials and the item's seriesId, and calls
 * SeriesMobileActivity.loadSeries. Failures are printed and otherwise ignored.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.Mobile.SeriesMobileActivity;

import java.util.HashMap;

/**
 * Item-selection listener for SeriesMobileActivity spinners.
 */
public final class SeriesSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final SeriesMobileActivity activity;
    public final int mode;

    public SeriesSpinnerListener(SeriesMobileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapter, View view, int selectedPos, long itemId) {
        switch (mode) {
            case 0: {
                try {
                    activity.filterActive = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // A position outside seriesItems, or an item of another type, throws here and
                    // lands in the outer catch, so no request is made.
                    VodItem2 selectedItem = (VodItem2) activity.seriesItems.get(selectedPos);
                    if (selectedItem == null) return;
                    try {
                        // Request the info of the selected series
                        activity.streamParams = new HashMap<>();
                        activity.streamParams.clear();
                        activity.streamParams.put("username", AppConfig.password);
                        activity.streamParams.put("password", AppConfig.deviceId);
                        activity.streamParams.put("action", "get_series_info");
                        activity.streamParams.put("series_id", selectedItem.seriesId);
                        // streamParams is replaced with a new map on every selection before this
                        // call, so no keys from an earlier request remain.
                        SeriesMobileActivity.loadSeries(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {}
}
