package app.core;

import android.view.View;

import com.syralix.appforcepro.TvSeriesOldStalkerDetailActivity;

/**
 * Buttons of the old Stalker series detail screen: mode 0 (back) closes the screen. Mode 1 is the
 * download button; as on TvSeriesDetailActivity (TvSeriesDetailClickListener 1, whose episode
 * download dialog fails before it is shown), a click opens nothing.
 */
public final class ClickListener2 implements View.OnClickListener {
    public final TvSeriesOldStalkerDetailActivity activity;
    public final int mode;

    public ClickListener2(TvSeriesOldStalkerDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
