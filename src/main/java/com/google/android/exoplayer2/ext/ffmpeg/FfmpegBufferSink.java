/*
 * Hands a finished buffer back to the decoder's free pool under the decoder's lock, and wakes a
 * thread waiting on that lock once both input and an output buffer are ready.
 */
package com.google.android.exoplayer2.ext.ffmpeg;

import app.core.FfmpegInputBuffer;
import app.core.SimpleDecoderBase;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

public final class FfmpegBufferSink implements DecoderOutputBuffer.Owner<DecoderOutputBuffer> {

  public final FfmpegAudioDecoder decoder;

  public FfmpegBufferSink(FfmpegAudioDecoder decoder) {
    this.decoder = decoder;
  }

  @Override
  public final void releaseOutputBuffer(DecoderOutputBuffer outputBuffer) {
    FfmpegInputBuffer buffer = (FfmpegInputBuffer) outputBuffer;
    SimpleDecoderBase owner = decoder;
    synchronized (owner.lock) {
      // Clearing before pooling means a reused buffer carries no data from its last use.
      buffer.resetBuffer();
      // The count is raised after the store, so it always indexes the next empty slot.
      owner.availableOutputBuffers[owner.availableOutputBufferCount++] = buffer;
      // Wake the decode loop once there is queued input and a free output buffer.
      if (!owner.queuedInputBuffers.isEmpty() && owner.availableOutputBufferCount > 0) {
        owner.lock.notify();
      }
    }
  }
}
