/*
 * Immutable record of a Timeline owner together with an index and a long timestamp.
 */
package app.core;

import com.google.android.exoplayer2.Timeline;

public final class Slot2 {

    public final Timeline owner;
    public final int index;
    public final long timestamp;

    public Slot2(Timeline owner, int index, long timestamp) {
        this.owner = owner;
        this.index = index;
        this.timestamp = timestamp;
    }
}
