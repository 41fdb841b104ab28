package app.core;

import com.google.android.exoplayer2.Timeline;

/**
 * A timeline with no windows and no periods. Every index is out of range, so each lookup by index
 * throws, and getIndexOfPeriod gives -1 for any uid.
 */
public final class EmptyTimeline extends Timeline {
    @Override public final int getIndexOfPeriod(Object uid) { return -1; }

    @Override public final Timeline.Period getPeriod(int index, Timeline.Period periodHolder, boolean withUid) {
        throw new IndexOutOfBoundsException();
    }

    @Override public final int getPeriodCount() { return 0; }

    @Override public final Object getUidOfPeriod(int index) { throw new IndexOutOfBoundsException(); }

    @Override public final Timeline.Window getWindow(int index, Timeline.Window windowHolder, long positionOffset) {
        throw new IndexOutOfBoundsException();
    }

    @Override public final int getWindowCount() { return 0; }
}
