/*
 * Receives samples read from an InputReader, with their sizes, timestamps and total duration.
 */
package app.core;

import java.io.IOException;

public interface TimedSink {
    boolean readSample(InputReader reader, long position) throws IOException;
    void writeSample(int sampleSize, long presentationTimeUs);
    void setDuration(long durationUs);
}
