/*
 * UI-thread steps of the EPG-of-week screen, posted by its loader (PortalTask kind 0). Kind 0 puts
 * the saved day selection back in the middle of the day list. Kind 1 runs after a day's programmes
 * arrived and shows them. Kind 2 runs after the week arrived: it fills the day list and queues the
 * selected day.
 */
package app.core;

import com.syralix.appforcepro.EPGOfWeekMobileActivity;

public final class EpgWeekRunnable implements Runnable {
    public final EPGOfWeekMobileActivity activity;
    public final int kind;

    public EpgWeekRunnable(EPGOfWeekMobileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EPGOfWeekMobileActivity activity = this.activity;
        try {
            switch (kind) {
                case 0:
                    activity.dayList.setSelectionFromTop(activity.pendingSelection, activity.dayList.getHeight() / 2 - 35);
                    return;
                case 1:
                    activity.updateEpgOfDay();
                    return;
                default:
                    activity.dayAdapter.clear();
                    for (Object day : activity.days) {
                        activity.dayAdapter.add(((EpgItem) day).humanName);
                    }
                    activity.dayAdapter.notifyDataSetChanged();
                    activity.dayList.setSelection(activity.selectedPosition);
                    activity.loading = false;
                    activity.enqueueRequest(activity.selectedDay, null);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
