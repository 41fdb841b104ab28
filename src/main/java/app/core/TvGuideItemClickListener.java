/*
 * Handles item clicks for two lists on a TV guide screen; the index given at construction picks
 * which list. Index 0 opens an archived programme on a background thread. Any other index selects
 * an entry from pendingItems, resets the paging state and starts an AsyncWorker load.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.TvGuideActivity;

public final class TvGuideItemClickListener implements AdapterView.OnItemClickListener {
    public final TvGuideActivity activity;
    public final int index;

    public TvGuideItemClickListener(TvGuideActivity tvGuideActivity, int index) {
        this.index = index;
        this.activity = tvGuideActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int i2 = this.index;
        TvGuideActivity tvGuideActivity = this.activity;
        switch (i2) {
            case 0:
                TextView startTimeText = (TextView) view.findViewById(R.id.prog_start_time);
                if (startTimeText != null) {
                    tvGuideActivity.lastProgramId = startTimeText.getText().toString();
                }
                PageItem pageItem = (PageItem) tvGuideActivity.programData.getItem(position);
                // Only items whose hasArchive equals 1 are opened; other clicks just record
                // lastProgramId.
                if (pageItem != null && pageItem.hasArchive == 1) {
                    Channel2 channel = tvGuideActivity.currentChannel;
                    try {
                        // The start time is stored multiplied by 1000, so a startTime of 1700
                        // becomes 1700000.
                        tvGuideActivity.pendingRequests = pageItem.startTimestamp * 1000;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new Thread(new ProgramOpenTask(this.activity, pageItem.programId, pageItem.title, channel.logo, pageItem.channelId, 1)).start();
                    return;
                }
                return;
            default:
                try {
                    // The clicked position is kept in retryCount and used to index pendingItems.
                    // An out-of-range position or an element that is not an EpgItem throws and is
                    // caught below, leaving the later fields unchanged.
                    tvGuideActivity.retryCount = position;
                    EpgItem epgItem = (EpgItem) tvGuideActivity.pendingItems.get(position);
                    tvGuideActivity.currentPage = 1;
                    tvGuideActivity.currentDayPosition = 0;
                    tvGuideActivity.currentCategory = epgItem.mysqlName;
                    tvGuideActivity.isLoading = true;
                    // Joins the category and channel ids with an underscore, so category 5 and
                    // channel 12 give "5_12".
                    tvGuideActivity.lastChannelId = epgItem.mysqlName + "_" + epgItem.id;
                    Log.d("TvGuideActivity", "onItemClick: " + tvGuideActivity.lastChannelId);
                    // Empties the programme list before the new load starts.
                    tvGuideActivity.catchupProgramList.setAdapter(null);
                    new AsyncWorker(tvGuideActivity).execute(new String[]{"0", tvGuideActivity.directionDown});
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
