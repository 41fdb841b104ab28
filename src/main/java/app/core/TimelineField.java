/*
 * Exposes a SegmentTemplate through the SeekMap interface by forwarding nearly every query to the
 * template held in timeline. It has no per-instance state beyond that template. getDescriptor
 * hands back the object itself, so callers asking this representation for its seek map get the
 * same instance. getTracker and getTitle always return null. adjustedTime is the one method that
 * combines several template calls into a single time.
 */
package app.core;

import java.util.ArrayList;

public final class TimelineField extends Representation implements SeekMap {
    /**
     * Same SegmentTemplate that is passed to the superclass; every index and time query below
     * reads from it.
     */
    public final SegmentTemplate timeline;

    public TimelineField(long id, TaskCallback taskCallback, AbstractImmutableList abstractImmutableList, SegmentTemplate segmentTemplate, ArrayList arrayList) {
        super(taskCallback, abstractImmutableList, segmentTemplate, arrayList);
        this.timeline = segmentTemplate;
    }

    @Override
    public final Chunk getTracker() {
        return null;
    }

    @Override
    public final boolean isSeekable() {
        // Seekability follows the template's isLive flag directly, with no check of its own.
        return this.timeline.isLive();
    }

    @Override
    public final long getTimeUs(long index, long durationUs) {
        return this.timeline.segmentDurationUs(index, durationUs);
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final long getPosition(long timeUs) {
        return this.timeline.segmentIndexAt(timeUs);
    }

    @Override
    public final long getOffset(long durationUs, long timeUs) {
        return this.timeline.firstSegmentNumber(durationUs, timeUs);
    }

    @Override
    public final long getRange(long durationUs, long timeUs) {
        return this.timeline.countSegments(durationUs, timeUs);
    }

    @Override
    public final long getStart(long index) {
        return this.timeline.segmentTimeUs(index);
    }

    @Override
    public final long getDuration(long durationUs, long timeUs) {
        // Despite the method name, the value is the template's segmentNumberAt result, not a time
        // span.
        return this.timeline.segmentNumberAt(durationUs, timeUs);
    }

    @Override
    public final Chunk getChunkAt(long index) {
        // Passes this object along so the segment the template builds can refer back to this
        // representation.
        return this.timeline.getSegmentAt(index, this);
    }

    @Override
    public final SeekMap getDescriptor() {
        return this;
    }

    @Override
    public final long getDurationUs() {
        return this.timeline.duration;
    }

    @Override
    public final long adjustedTime(long durationUs, long timeUs) {
        // With an explicit segment timeline the method gives up and returns the constant
        // -9223372036854775807 instead of computing a time.
        if (this.timeline.segmentTimeline != null) {
            return -9223372036854775807L;
        }
        long countSegments = this.timeline.countSegments(durationUs, timeUs);
        // Adds the segment count to the first segment number, giving the number one past the last
        // counted segment: first 10 and count 5 gives 15.
        long firstSegmentNumber = countSegments + this.timeline.firstSegmentNumber(durationUs, timeUs);
        long segmentTimeUs = this.timeline.segmentTimeUs(firstSegmentNumber);
        // Start time of that segment plus its duration, minus the template's timeOffset; with
        // start 150000000, duration 10000000 and offset 0, the result is 160000000.
        return segmentTimeUs + this.timeline.segmentDurationUs(firstSegmentNumber, durationUs) + (-this.timeline.timeOffset);
    }
}
