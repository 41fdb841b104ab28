/*
 * Pairs a fixed value with a replaceable Timeline; the getters return the stored references
 * unchanged.
 */
package app.core;

import com.google.android.exoplayer2.Timeline;

/**
 * Pairs a value with its Timeline.
 */
public final class ResultHolder implements ValueSnapshot {

    public final Object value;

    /**
     * Not final: the constructor stores a RemappingTimeline, but any Timeline can be assigned
     * later.
     */
    public Timeline metadata;

    public ResultHolder(RemappingTimeline metadata, Object value) {
        this.value = value;
        this.metadata = metadata;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Timeline getMetadata() {
        return metadata;
    }
}
