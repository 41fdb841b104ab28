/*
 * Handles taps in the EPG screen's two lists. In mode 0, a tap picks a day and then shows that
 * day's cached programs or queues a fetch for them. In any other mode, a tap on a type-1 program
 * item starts a background task that opens it for the activity's current channel.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.EPGOfWeekMobileActivity;

// mode 0: chọn ngày trong danh sách ngày; còn lại: mở chương trình đã chọn.
public final class EpgItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final EPGOfWeekMobileActivity activity;

    public EpgItemClickListener(EPGOfWeekMobileActivity ePGOfWeekMobileActivity, int mode) {
        this.mode = mode;
        this.activity = ePGOfWeekMobileActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Any nonzero mode takes the program-list path.
        if (this.mode != 0) {
            EPGOfWeekMobileActivity activity = this.activity;
            PageItem item = (PageItem) activity.programAdapter.getItem(position);
            // Null items and items of other types are ignored.
            if (item != null && item.type == 1) {
                Channel2 channel = activity.currentChannel;
                // The channel id is passed as a string, and the task runs on a new thread rather
                // than the caller's.
                new Thread(new ProgramOpenTask(this.activity, item.programId, item.startTime, "" + channel.id, item.endTime, 0)).start();
                return;
            }
            return;
        }
        try {
            EpgData programsByDay;
            EpgItem epgItem = (EpgItem) this.activity.days.get(position);
            this.activity.selectedDay = epgItem.mysqlName;
            synchronized (this.activity.programsByDay) {
                programsByDay = (EpgData) this.activity.programsByDay.get(this.activity.selectedDay);
            }
            // With nothing cached for the day, a request keyed by the day's name is queued;
            // otherwise the list is redrawn from the cache.
            if (programsByDay == null) {
                EPGOfWeekMobileActivity activity2 = this.activity;
                activity2.enqueueRequest(activity2.selectedDay, null);
            } else {
                this.activity.updateEpgOfDay();
            }
            try {
                this.activity.getClass();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
