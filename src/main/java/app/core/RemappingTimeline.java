/*
 * Wraps another timeline and masks one window id and one period uid. Period uids equal to
 * periodUid are reported as REPLACED_UID, and window uids equal to windowId become
 * Window.SINGLE_WINDOW_UID. getIndexOfPeriod maps REPLACED_UID back before asking the wrapped
 * timeline, so a uid handed out by this class can be looked up again.
 */
package app.core;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ForwardingTimeline;
import com.google.android.exoplayer2.util.Util;

public final class RemappingTimeline extends ForwardingTimeline {
    // stands in for the real period uid in reported periods
    public static final Object REPLACED_UID = new Object();
    public final Object periodUid;
    public final Object windowId;

    public RemappingTimeline(Timeline timeline, Object windowId, Object periodUid) {
        super(timeline);
        this.windowId = windowId;
        this.periodUid = periodUid;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // If periodUid is null, REPLACED_UID itself is passed to the wrapped timeline.
        if (REPLACED_UID.equals(uid)) {
            Object periodUid = this.periodUid;
            if (periodUid != null) {
                uid = periodUid;
            }
        }

        return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public final Timeline.Period getPeriod(int index, Timeline.Period period, boolean setIds) {
        timeline.getPeriod(index, period, setIds);
        // Replaced only when setIds is true; otherwise the field stays as the wrapped timeline
        // filled it.
        if (Util.areEqual(period.uid, this.periodUid) && setIds) {
            period.uid = REPLACED_UID;
        }

        return period;
    }

    @Override
    public final Object getUidOfPeriod(int index) {
        Object uid = timeline.getUidOfPeriod(index);
        if (Util.areEqual(uid, this.periodUid)) {
            uid = REPLACED_UID;
        }

        return uid;
    }

    @Override
    public final Timeline.Window getWindow(int index, Timeline.Window window, long defaultPositionProjection) {
        timeline.getWindow(index, window, defaultPositionProjection);
        if (Util.areEqual(window.uid, this.windowId)) {
            window.uid = Timeline.Window.SINGLE_WINDOW_UID;
        }

        return window;
    }
}
