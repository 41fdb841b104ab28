/*
 * Long press on a radio channel grid of RadioPlayerActivity: adds the channel to the favourites or
 * removes it. Mode 0 is the favourites grid and mode 1 the channel grid; the toggle methods read
 * which grid has the focus themselves. AppConfig.cacheDir "stalker" uses the stalker favourites,
 * any other non-null value the live ones.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.RadioPlayerActivity;

public final class RadioListLongClickListener implements AdapterView.OnItemLongClickListener {
    public final RadioPlayerActivity activity;
    public final int mode;

    public RadioListLongClickListener(RadioPlayerActivity radioPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = radioPlayerActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        RadioPlayerActivity radioPlayerActivity = this.activity;
        try {
            // Ignored while the lists are loading, like the click listener.
            if (radioPlayerActivity.isLoading || AppConfig.cacheDir == null) {
                return true;
            }
            if (AppConfig.cacheDir.equals("stalker")) {
                RadioPlayerActivity.toggleStalkerFavourite(radioPlayerActivity);
            } else {
                RadioPlayerActivity.toggleLiveFavourite(radioPlayerActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
