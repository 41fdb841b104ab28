/*
 * Contract for a media extractor: sniff tests the input, setOutput sets the sink, read pulls data,
 * seek repositions, and release ends use.
 */
package app.core;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import java.io.IOException;

public interface MediaExtractor {
    void release();

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    void seek(long position, long timeUs);

    boolean sniff(ExtractorInput input) throws IOException;

    void setOutput(ExtractorOutput output);
}
