package app.core;

import com.google.android.exoplayer2.Format;

/**
 * Thrown when {@link AudioTrack} initialization fails.
 */
public final class AudioTrackInitException extends Exception {

  public final int errorCode;
  /**
   * Whether the failure is recoverable.
   */
  public final boolean recoverable;
  /**
   * The audio format of the {@link AudioTrack}.
   */
  public final Format format;

  /**
   * Creates a new {@code AudioTrackInitException}.
   */
  public AudioTrackInitException(
      int errorCode,
      int sampleRateInHz,
      int channelConfig,
      int bufferSize,
      Format format,
      boolean recoverable,
      RuntimeException cause) {
    super(
        "AudioTrack init failed "
            + errorCode
            + " Config("
            + sampleRateInHz
            + ", "
            + channelConfig
            + ", "
            + bufferSize
            + ") "
            + format
            + (recoverable ? " (recoverable)" : ""),
        cause);
    this.errorCode = errorCode;
    this.recoverable = recoverable;
    this.format = format;
  }
}
