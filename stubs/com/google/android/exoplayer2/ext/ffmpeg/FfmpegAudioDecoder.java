/*
 * Stand-in for FfmpegAudioDecoder of ExoPlayer's ffmpeg extension, which no registry serves and
 * which decodes through native FFmpeg code. It replaces that decoder with one on the app's own
 * decoder base class (SimpleDecoderBase), whose output buffers come back to it through
 * FfmpegBufferSink. With no native FFmpeg here, every buffer it is given fails to decode.
 */
package com.google.android.exoplayer2.ext.ffmpeg;

import app.core.FfmpegInputBuffer;
import app.core.SimpleDecoderBase;
import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

public final class FfmpegAudioDecoder extends SimpleDecoderBase {

  public FfmpegAudioDecoder(int numOutputBuffers) {
    super(new DecoderOutputBuffer[numOutputBuffers]);
    for (int i = 0; i < numOutputBuffers; i++) {
      availableOutputBuffers[i] = new FfmpegInputBuffer(new FfmpegBufferSink(this));
    }
  }

  @Override
  public Exception decode(DecoderInputBuffer input, DecoderOutputBuffer output) {
    return new DecoderException("FFmpeg decoding is not available in this build");
  }
}
