/*
 * Wraps another SubtitleData and shifts its timeline by offset: queries subtract the offset before
 * delegating, and timeAt adds it back. setUp must run before any query, because each query calls
 * getClass() on source and throws a NullPointerException while source is null, as it is after
 * reset.
 */
package app.core;

import java.util.List;

public abstract class SubtitleOutputBuffer extends OutputBuffer implements SubtitleData {
    public SubtitleData source;
    public long offset;

    public SubtitleOutputBuffer() {
    }

    @Override
    public final int indexAtTime(long relativeTimeUs) {
        SubtitleData subtitleData = this.source;
        subtitleData.getClass();
        return subtitleData.indexAtTime(relativeTimeUs - this.offset);
    }

    @Override
    public final List eventsAtTime(long relativeTimeUs) {
        SubtitleData subtitleData = this.source;
        subtitleData.getClass();
        return subtitleData.eventsAtTime(relativeTimeUs - this.offset);
    }

    @Override
    public final long timeAt(int index) {
        SubtitleData subtitleData = this.source;
        subtitleData.getClass();
        return subtitleData.timeAt(index) + this.offset;
    }

    @Override
    public final int count() {
        SubtitleData subtitleData = this.source;
        subtitleData.getClass();
        return subtitleData.count();
    }

    public final void reset() {
        this.flags = 0;
        this.source = null;
    }

    /**
     * Example: setUp(1000, s, Long.MAX_VALUE) gives offset 1000, so indexAtTime(1500) asks s for
     * 500, and a cue s places at 200 is reported at 1200.
     */
    public final void setUp(long timeUs, SubtitleData source, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.source = source;
        // Long.MAX_VALUE means no separate offset was given; use the buffer time instead.
        if (subsampleOffsetUs == Long.MAX_VALUE) {
            subsampleOffsetUs = timeUs;
        }
        this.offset = subsampleOffsetUs;
    }
}
