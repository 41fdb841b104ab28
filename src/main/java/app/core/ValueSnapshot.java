/*
 * A media source's uid together with the timeline it currently holds.
 */
package app.core;

import com.google.android.exoplayer2.Timeline;

public interface ValueSnapshot {
    Object getValue();

    Timeline getMetadata();
}
