package app.core;

/**
 * Tracks timing state; -1 indicates "not set".
 */
public final class TimingState extends TimeoutBase {
  /**
   * Every field starts at -1 to mean "not set", so callers must test for -1 rather than 0.
   */
  public long startTimeUs = -1L;
  public long endTimeUs = -1L;
  public long durationUs = -1L;
  public int trackIndex = -1;

  public TimingState() {
    super(9);
  }
}
