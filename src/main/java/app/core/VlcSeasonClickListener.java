/*
 * Click on a season of the VLC series player's season list: does what picking the season does
 * (ItemSelectListener type 18 stores the position and refreshes the episode row).
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

public final class VlcSeasonClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final VlcTvSeriesPlayerActivity activity;

    public VlcSeasonClickListener(VlcTvSeriesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        new ItemSelectListener(18, activity).onItemSelected(adapterView, view, position, id);
    }
}
