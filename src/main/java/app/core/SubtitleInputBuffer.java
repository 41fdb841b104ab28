/*
 * Decoder buffer built with super arguments 1 and 0 that adds a mutable timestamp.
 */
package app.core;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public class SubtitleInputBuffer extends DecoderInputBuffer {

  public long timestamp;

  public SubtitleInputBuffer() {
    super(1, 0);
  }
}
