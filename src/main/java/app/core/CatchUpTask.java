/*
 * Deferred work of the catch-up screen (CUPSMwax43), chosen by kind. Kind 0 runs after the main
 * menu has been hidden and gives focus back to the category list, or to the channel grid when the
 * list is hidden. Kind 1 is the screen's selectionRunnable: it waits until no category was
 * selected for 500 ms (rechecking every 100 ms) and then fills the grid with the selected
 * category's channels (row 0 the collection, row 1 the history, row 2 all, the rest by the
 * archive category ids, as the search filter reads them). Kind 2 is the thread body for Stalker
 * setups: it reads the stored collection off the UI thread and then refreshes the grid.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.syralix.appforcepro.CUPSMwax43;

import java.util.Iterator;

public final class CatchUpTask implements Runnable {
    public final CUPSMwax43 activity;
    public final int kind;

    public CatchUpTask(CUPSMwax43 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final CUPSMwax43 activity = this.activity;
        switch (kind) {
            case 0:
                try {
                    if (activity.categoryList.getVisibility() == View.VISIBLE) {
                        activity.categoryList.requestFocus();
                    } else {
                        activity.channelGrid.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    // A selection within the last 500 ms reschedules, as in CatchUpTvActivity.
                    if (SystemClock.uptimeMillis() - activity.lastEventTime <= 500) {
                        if (!activity.channelsLoaded) {
                            new Handler().postDelayed(activity.selectionRunnable, 100L);
                        }
                        return;
                    }
                    activity.channelsLoaded = true;
                    activity.sampleImage.setVisibility(View.GONE);
                    // menuVisible marks the collection and searchFocused the history, the two
                    // rows whose long press clears the stored table.
                    activity.menuVisible = activity.selectedChannel == 0;
                    activity.searchFocused = activity.selectedChannel == 1;
                    activity.categoryNames.clear();
                    if (activity.selectedChannel == 0) {
                        activity.categoryNames.addAll(activity.liveSource.getChannels(AppConfig.lastToken));
                    } else if (activity.selectedChannel == 1) {
                        activity.categoryNames.addAll(activity.vodSource.getChannels(AppConfig.lastToken));
                    } else if (activity.selectedChannel == 2) {
                        activity.categoryNames.addAll(AppCache.archiveChannels);
                    } else {
                        String categoryId = (String) AppCache.categoryIdsWithArchive.get(activity.selectedChannel - 3);
                        Iterator it = AppCache.archiveChannels.iterator();
                        while (it.hasNext()) {
                            ChannelEntry channel = (ChannelEntry) it.next();
                            if (channel.categoryId.equals(categoryId)) {
                                activity.categoryNames.add(channel);
                            }
                        }
                    }
                    activity.channelGridAdapter.notifyDataSetChanged();
                    activity.channelGrid.invalidate();
                    CUPSMwax43.updateCount(activity, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    activity.refreshChannels();
                    activity.runOnUiThread(new CatchUpTask(activity, 3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                // Kind 2's follow-up on the UI thread.
                try {
                    activity.hideConnectingIndicator();
                    activity.channelGridAdapter.notifyDataSetChanged();
                    activity.channelGrid.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
