/*
 * Base of the FLV tag payload readers: holds the TrackOutput their samples and formats go to.
 * consumeHeader reads a tag's header bytes, consumeData its payload at the given time.
 */
package app.core;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

public abstract class TagPayloadReader {
    public final TrackOutput output;

    public TagPayloadReader(TrackOutput output) {
        this.output = output;
    }

    public abstract boolean consumeHeader(ParsableByteArray data) throws ParserException;

    public abstract boolean consumeData(long timeUs, ParsableByteArray data) throws ParserException;
}
