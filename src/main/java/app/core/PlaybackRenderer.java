/*
 * Contract for a renderer that takes timed buffers into slots. It reports how many items are
 * buffered and how many slots are free, and it can change playback rate, skip to a position, flush
 * and reset.
 */
package app.core;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import java.util.List;

public interface PlaybackRenderer {
    int getBufferedCount();

    int getFreeSlots();

    void reset();

    void setPlaybackRate(float speed);

    void enqueue(long position, long bufferedDuration, List buffers, MediaChunkIterator[] slots);

    Object getCurrentFrame();

    int skipTo(long position, List buffers);

    void flush();
}
