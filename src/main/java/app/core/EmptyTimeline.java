package app.core;

/**
 * A timeline with no windows and no periods. Every index is out of range, so each lookup by index
 * throws, and indexOf gives -1 for any uid.
 */
public final class EmptyTimeline extends TimelineBase {
    @Override public final int indexOf(Object uid) { return -1; }

    @Override public final PeriodHolder getPeriod(int index, PeriodHolder periodHolder, boolean withUid) {
        throw new IndexOutOfBoundsException();
    }

    @Override public final int getPeriodCount() { return 0; }

    @Override public final Object getUid(int index) { throw new IndexOutOfBoundsException(); }

    @Override public final WindowHolder getWindow(int index, WindowHolder windowHolder, long positionOffset) {
        throw new IndexOutOfBoundsException();
    }

    @Override public final int getWindowCount() { return 0; }
}
