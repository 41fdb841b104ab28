/*
 * Page buttons of the TV guide: mode 0 (next) and mode 1 (previous) load the following or the
 * preceding page of the programme list, wrapping around at either end, like the D-pad paging of
 * TvGuideKeyListener.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.TvGuideActivity;

public final class TvGuideNavigationListener implements View.OnClickListener {
    public final TvGuideActivity activity;
    public final int mode;

    public TvGuideNavigationListener(TvGuideActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        TvGuideActivity activity = this.activity;
        try {
            String direction;
            if (mode == 0) {
                activity.currentPage = activity.currentPage >= activity.pageCount ? 1 : activity.currentPage + 1;
                direction = activity.directionDown;
            } else {
                activity.currentPage = activity.currentPage <= 1 ? activity.pageCount : activity.currentPage - 1;
                direction = activity.directionUp;
            }
            activity.dayList.setFocusable(false);
            activity.catchupProgramList.setAdapter(null);
            new AsyncWorker(activity).execute(String.valueOf(activity.currentPage), direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
