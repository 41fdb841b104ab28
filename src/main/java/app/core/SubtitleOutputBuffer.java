/*
 * Wraps another Subtitle and shifts its timeline by offset: queries subtract the offset before
 * delegating, and getEventTime adds it back. setUp must run before any query, because each query calls
 * getClass() on source and throws a NullPointerException while source is null, as it is after
 * reset.
 */
package app.core;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.List;

public abstract class SubtitleOutputBuffer extends DecoderOutputBuffer implements Subtitle {
    public Subtitle source;
    public long offset;

    public SubtitleOutputBuffer() {
    }

    @Override
    public final int getNextEventTimeIndex(long relativeTimeUs) {
        Subtitle subtitleData = this.source;
        subtitleData.getClass();
        return subtitleData.getNextEventTimeIndex(relativeTimeUs - this.offset);
    }

    @Override
    public final List getCues(long relativeTimeUs) {
        Subtitle subtitleData = this.source;
        subtitleData.getClass();
        return subtitleData.getCues(relativeTimeUs - this.offset);
    }

    @Override
    public final long getEventTime(int index) {
        Subtitle subtitleData = this.source;
        subtitleData.getClass();
        return subtitleData.getEventTime(index) + this.offset;
    }

    @Override
    public final int getEventTimeCount() {
        Subtitle subtitleData = this.source;
        subtitleData.getClass();
        return subtitleData.getEventTimeCount();
    }

    public final void reset() {
        super.clear();
        this.source = null;
    }

    /**
     * Example: setUp(1000, s, Long.MAX_VALUE) gives offset 1000, so getNextEventTimeIndex(1500) asks s for
     * 500, and a cue s places at 200 is reported at 1200.
     */
    public final void setUp(long timeUs, Subtitle source, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.source = source;
        // Long.MAX_VALUE means no separate offset was given; use the buffer time instead.
        if (subsampleOffsetUs == Long.MAX_VALUE) {
            subsampleOffsetUs = timeUs;
        }
        this.offset = subsampleOffsetUs;
    }
}
