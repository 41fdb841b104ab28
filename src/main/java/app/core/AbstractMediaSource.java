package app.core;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

/**
 * Adds nothing to DecoderOutputBuffer and serves only as a common base type.
 */
public abstract class AbstractMediaSource extends DecoderOutputBuffer {
}
