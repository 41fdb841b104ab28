package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;

/**
 * Selection in the two lists of the M3U live players (classic, normal and premium). Mode 0 is the
 * channel list, any other mode the category list. Each records the selection time, shows the
 * list's sample image and posts the screen's matching delayed task, which acts once the selection
 * has stayed unchanged long enough: for the category list it fills the channel list, for the
 * channel list it hides the sample again. While the sample is already visible a task is pending,
 * so only the time is refreshed. The category list also records the selected row.
 */
public final class ListSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Object activity;
    public final int mode;

    public ListSelectionListener(M3uNormalTvPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public ListSelectionListener(M3uPremiumTvPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public ListSelectionListener(M3uClassicTvPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        try {
            long now = SystemClock.uptimeMillis();
            if (activity instanceof M3uNormalTvPlayerActivity) {
                M3uNormalTvPlayerActivity screen = (M3uNormalTvPlayerActivity) activity;
                if (mode == 0) {
                    if (!isShown(screen.epgSampleImg)) {
                        screen.dialogVisible = false;
                        new Handler().postDelayed(screen.tickTask, 100L);
                        screen.epgSampleImg.setVisibility(View.VISIBLE);
                    }
                    screen.dialogTime = now;
                } else {
                    screen.selectedCategoryIndex = position;
                    if (!isShown(screen.sampleImg)) {
                        screen.epgInfoVisibility = false;
                        new Handler().postDelayed(screen.updateTask, 100L);
                        screen.sampleImg.setVisibility(View.VISIBLE);
                    }
                    screen.epgTime = now;
                }
            } else if (activity instanceof M3uPremiumTvPlayerActivity) {
                M3uPremiumTvPlayerActivity screen = (M3uPremiumTvPlayerActivity) activity;
                if (mode == 0) {
                    if (!isShown(screen.epgSampleImage)) {
                        screen.menuVisibleFlag = false;
                        new Handler().postDelayed(screen.idleHideRunnable, 100L);
                        screen.epgSampleImage.setVisibility(View.VISIBLE);
                    }
                    screen.lastTouchTime = now;
                } else {
                    screen.lastPosition = position;
                    if (!isShown(screen.categoryLoadingView)) {
                        screen.categoryPending = false;
                        new Handler().postDelayed(screen.pendingKeyRunnable, 100L);
                        screen.categoryLoadingView.setVisibility(View.VISIBLE);
                    }
                    screen.categorySetAt = now;
                }
            } else {
                M3uClassicTvPlayerActivity screen = (M3uClassicTvPlayerActivity) activity;
                if (mode == 0) {
                    if (!isShown(screen.epgSampleImage)) {
                        screen.channelSampleHidden = false;
                        new Handler().postDelayed(screen.channelSwitchTask, 100L);
                        screen.epgSampleImage.setVisibility(View.VISIBLE);
                    }
                    screen.channelSelectedAt = now;
                } else {
                    screen.selectedCategoryIndex = position;
                    if (!isShown(screen.sampleImage)) {
                        screen.categoryFilled = false;
                        new Handler().postDelayed(screen.retryTask, 100L);
                        screen.sampleImage.setVisibility(View.VISIBLE);
                    }
                    screen.categorySelectedAt = now;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isShown(ImageView sample) {
        return sample.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
