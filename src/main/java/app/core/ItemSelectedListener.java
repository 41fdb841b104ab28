package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.XPremiumTvM3uActivity;

/**
 * Selection in the lists of {@link XPremiumTvM3uActivity}. Mode 0 is the channel list, mode 1
 * the sub-category list and any other mode the category list. Each records the selected row,
 * shows its sample image and posts the matching delayed task (catFocusTask, subCatFocusTask,
 * epgRefreshTask), which acts once the selection has stayed unchanged long enough. While the
 * sample image is already visible a task is pending, so only the selection time is refreshed.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final XPremiumTvM3uActivity activity;
    public final int mode;

    public ItemSelectedListener(XPremiumTvM3uActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        XPremiumTvM3uActivity activity = this.activity;
        try {
            switch (mode) {
                case 0: {
                    if (position >= 0 && position < activity.channels.size()) {
                        activity.selectedChannel = (ChannelEntry) activity.channels.get(position);
                    }
                    if (activity.epgSampleImg.getVisibility() == View.VISIBLE) {
                        activity.lastRecallAt = SystemClock.uptimeMillis();
                    } else {
                        activity.remoteNumeric = false;
                        new Handler().postDelayed(activity.catFocusTask, 100L);
                        activity.lastRecallAt = SystemClock.uptimeMillis();
                        activity.epgSampleImg.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                case 1: {
                    activity.subCatIndex = position;
                    if (activity.sampleSubcatImg.getVisibility() == View.VISIBLE) {
                        activity.lastEventTime = SystemClock.uptimeMillis();
                    } else {
                        activity.focusLocked = false;
                        new Handler().postDelayed(activity.subCatFocusTask, 100L);
                        activity.lastEventTime = SystemClock.uptimeMillis();
                        activity.sampleSubcatImg.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                default: {
                    activity.selectedCategoryIndex = position;
                    if (activity.sampleImg.getVisibility() == View.VISIBLE) {
                        activity.lastLoadedAt = SystemClock.uptimeMillis();
                    } else {
                        activity.pendingBackClose = false;
                        new Handler().postDelayed(activity.epgRefreshTask, 100L);
                        activity.lastLoadedAt = SystemClock.uptimeMillis();
                        activity.sampleImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
