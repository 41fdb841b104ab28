/*
 * Scratch window and period that timeline lookups fill in, so mapping a position from one
 * timeline to another allocates nothing.
 */
package app.core;

import com.google.android.exoplayer2.Timeline;

public final class TimelineCursor {
    public final Timeline.Window window = new Timeline.Window();
    public final Timeline.Period period = new Timeline.Period();
}
