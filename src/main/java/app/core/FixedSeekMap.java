/*
 * Seek map over a TsSource that assumes an even byte spread between its start and end positions.
 * Duration comes from the sample count and rate. Each seek yields one estimated point.
 */
package app.core;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

public final class FixedSeekMap implements SeekMap {
    public final TsSource source;

    public FixedSeekMap(TsSource source) {
        super();
        this.source = source;
    }

    @Override
    public final long getDurationUs() {
        TsSource seeker = this.source;
        // For example, 441000 samples at 44100 Hz give 10,000,000.
        return seeker.totalSamples * 1000000L / seeker.reader.sampleRate;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        TsSource seeker = this.source;
        long sampleIndex = timeUs * seeker.reader.sampleRate / 1000000;
        long start = seeker.startPosition;
        long end = seeker.endPosition;
        // Linear estimate of the byte position, backed off a little
        long estimate = ((end - start) * sampleIndex / seeker.totalSamples + start - 30000);
        // Clamped to [start, end - 1] so the 30000-byte back-off never lands before the start or
        // past the last byte.
        long position = Util.constrainValue(estimate, start, end - 1);
        SeekPoint seekPoint = new SeekPoint(timeUs, position);
        return new SeekPoints(seekPoint, seekPoint);
    }
}
