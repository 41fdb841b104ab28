/*
 * Base of the caption decoders: output buffers handed back by their owner are kept here, cleared,
 * until the decoder fills them again.
 */
package app.core;

import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import java.util.ArrayDeque;

public abstract class TextDecoder {
    public final ArrayDeque<SubtitleOutputBuffer> freeBuffers = new ArrayDeque<>();
}
