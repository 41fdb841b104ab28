/*
 * Contract for a media extractor: sniff tests the input, setOutput sets the sink, read pulls data,
 * seek repositions, and release ends use.
 */
package app.core;

import java.io.IOException;

public interface MediaExtractor {
    void release();

    int read(InputReader input, SeekPositionHolder seekPosition) throws IOException;

    void seek(long position, long timeUs);

    boolean sniff(InputReader input) throws IOException;

    void setOutput(ExtractorSink output);
}
