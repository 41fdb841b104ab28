/*
 * Decoder buffer built with super arguments 1 and 0 that adds a mutable timestamp.
 */
package app.core;

public class SubtitleInputBuffer extends DecoderBuffer {

  public long timestamp;

  public SubtitleInputBuffer() {
    super(1, 0);
  }
}
