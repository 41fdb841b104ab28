/*
 * Pairs a fixed value with a replaceable TimelineBase; the getters return the stored references
 * unchanged.
 */
package app.core;

/**
 * Pairs a value with its TimelineBase.
 */
public final class ResultHolder implements ValueSnapshot {

    public final Object value;

    /**
     * Not final: the constructor stores a RemappingTimeline, but any TimelineBase can be assigned
     * later.
     */
    public TimelineBase metadata;

    public ResultHolder(RemappingTimeline metadata, Object value) {
        this.value = value;
        this.metadata = metadata;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final TimelineBase getMetadata() {
        return metadata;
    }
}
