/*
 * Holds the mutable description of one period inside a window (its ids, window index, duration,
 * offset in the window, ad schedule and a last-period flag) and answers ad-group queries against
 * that schedule. set overwrites every field at once, so one instance can be reused across lookups.
 * The ad queries all read timeline and durationUs, so set must run before them. Position lookups
 * walk the ad groups and treat a group time of Long.MIN_VALUE as a group at the end of the period.
 * equals and hashCode cover every field, including the schedule.
 */
package app.core;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Util;

/** Value object holding period-related information. */
public final class PeriodHolder implements Bundleable {

  /**
   * The five keys are built once at class load by Util.intToStringMaxRadix from the integers 0 to 4.
   */
  public static final String KEY_0 = Util.intToStringMaxRadix(0);
  public static final String KEY_1 = Util.intToStringMaxRadix(1);
  public static final String KEY_2 = Util.intToStringMaxRadix(2);
  public static final String KEY_3 = Util.intToStringMaxRadix(3);
  public static final String KEY_4 = Util.intToStringMaxRadix(4);

  static {
    // The BundleCreator is not stored; only its constructor runs during class initialization.
    new BundleCreator(24);
  }

  /** Identifier of the period, can be null. */
  public Object id;
  /** Identifier of the enclosing window, can be null. */
  public Object windowId;
  /** The index of the enclosing window. */
  public int windowIndex;
  /** The duration of this period in microseconds, or -9223372036854775807 if unknown. */
  public long durationUs;
  /** The position of this period in the window in microseconds. */
  public long positionInWindowUs;
  /** The ad groups of this period. */
  public AdPlaybackState timeline = AdPlaybackState.NONE;
  /** Flag stored together with the period data. */
  public boolean lastPeriod;

  /** Sets the data held by this period. */
  public void set(
      Object id,
      Object windowId,
      int windowIndex,
      long durationUs,
      long positionInWindowUs,
      AdPlaybackState timeline,
      boolean lastPeriod) {
    // Replaces all seven fields, so no value from an earlier call survives.
    this.id = id;
    this.windowId = windowId;
    this.windowIndex = windowIndex;
    this.durationUs = durationUs;
    this.positionInWindowUs = positionInWindowUs;
    this.timeline = timeline;
    this.lastPeriod = lastPeriod;
  }

  /**
   * Returns the time of the ad group at index {@code adGroupIndex} in the period, in
   * microseconds.
   *
   * @param adGroupIndex The ad group index.
   * @return The time of the ad group at index {@code adGroupIndex} in microseconds, or
   *     {@link Long#MIN_VALUE} for a group at the end of the period.
   */
  public long getAdGroupTimeUs(int adGroupIndex) {
    // Returns the raw group time, so an end-of-period group yields Long.MIN_VALUE rather than
    // durationUs.
    return timeline.getAdGroup(adGroupIndex).timeUs;
  }

  /**
   * Returns the index of the last ad group at or before the position specified in microseconds
   * that still has ads to play, or -1 if there is none.
   *
   * @param positionUs The period position at which to get an ad group index, in microseconds.
   */
  public int getAdGroupIndexForPositionUs(long positionUs) {
    // Scans from the last group backward and stops at the first group the position is not before;
    // with groups at 0 and 10000000 and a position of 5000000, the scan stops at index 0.
    int index = timeline.adGroupCount - 1;
    for (; index >= 0; index--) {
      boolean beforeGroup = false;
      // A position of Long.MIN_VALUE leaves beforeGroup false, so the scan stops at the last
      // group.
      if (positionUs != Long.MIN_VALUE) {
        // For an end-of-period group, the position counts as before it unless the duration is
        // known and the position has reached it.
        long groupTimeUs = timeline.getAdGroup(index).timeUs;
        // A group at Long.MIN_VALUE sits at the end of the period.
        beforeGroup = groupTimeUs == Long.MIN_VALUE
            ? durationUs == -9223372036854775807L || positionUs < durationUs
            : positionUs < groupTimeUs;
      }
      if (!beforeGroup) {
        break;
      }
    }
    // A found group counts only if an ad can still play: an unknown count (-1) counts as playable,
    // otherwise at least one ad must be in state 0 or 1.
    if (index >= 0) {
      AdPlaybackState.AdGroup adGroup = timeline.getAdGroup(index);
      boolean playable = true;
      if (adGroup.count != -1) {
        playable = false;
        for (int i = 0; i < adGroup.count; i++) {
          int state = adGroup.states[i];
          if (state == 0 || state == 1) {
            playable = true;
            break;
          }
        }
      }
      if (playable) {
        return index;
      }
    }
    // Reached when the position precedes every group or the found group has no ad in state 0 or 1.
    return -1;
  }

  /**
   * Returns the index of the first ad group after the position specified in microseconds that
   * still has ads to play, or -1 if there is no such ad group.
   *
   * @param positionUs The period position at which to find the next ad group index, in
   *     microseconds.
   * @return The index of the next ad group to play, or -1 if there is no such ad group.
   */
  public int getAdGroupIndexAfterPositionUs(long positionUs) {
    // A position of Long.MIN_VALUE, or one at or past a known duration, can have no later group.
    if (positionUs == Long.MIN_VALUE
        || (durationUs != -9223372036854775807L && positionUs >= durationUs)) {
      return -1;
    }
    // Groups below removedAdGroupCount are never considered.
    int index = timeline.removedAdGroupCount;
    while (index < timeline.adGroupCount) {
      // A group qualifies if it is at the end of the period or strictly after the position, and
      // either its count is unknown or getNextAdIndexToPlay(-1) is below its count.
      if (timeline.getAdGroup(index).timeUs == Long.MIN_VALUE
          || timeline.getAdGroup(index).timeUs > positionUs) {
        AdPlaybackState.AdGroup adGroup = timeline.getAdGroup(index);
        if (adGroup.count == -1 || adGroup.getNextAdIndexToPlay(-1) < adGroup.count) {
          break;
        }
      }
      index++;
    }
    // Running past the last group means no group qualified.
    return index < timeline.adGroupCount ? index : -1;
  }

  /**
   * Returns the index of the first ad to play in the ad group at index {@code adGroupIndex}.
   */
  public int getFirstAdIndexToPlay(int adGroupIndex) {
    // Uses the same getNextAdIndexToPlay(-1) call that getAdGroupIndexAfterPositionUs uses to decide
    // whether a group still has ads.
    return timeline.getAdGroup(adGroupIndex).getNextAdIndexToPlay(-1);
  }

  /**
   * Returns the state of the ad at index {@code adIndexInAdGroup} in the ad group at
   * {@code adGroupIndex}, or 0 if the number of ads is not known.
   */
  public int getAdState(int adGroupIndex, int adIndexInAdGroup) {
    AdPlaybackState.AdGroup adGroup = timeline.getAdGroup(adGroupIndex);
    // When the count is unknown (-1), the states array is not read and 0 is returned.
    return adGroup.count != -1 ? adGroup.states[adIndexInAdGroup] : 0;
  }

  /**
   * Returns the duration of the ad at index {@code adIndexInAdGroup} in the ad group at
   * {@code adGroupIndex}, in microseconds, or -9223372036854775807 if not yet known.
   */
  public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
    AdPlaybackState.AdGroup adGroup = timeline.getAdGroup(adGroupIndex);
    // When the count is unknown, the unknown-duration value is returned and durationsUs is not
    // read.
    return adGroup.count != -1
        ? adGroup.durationsUs[adIndexInAdGroup]
        : -9223372036854775807L;
  }

  /**
   * Returns the position of this period in the window in microseconds.
   */
  public long getPositionInWindowUs() {
    return positionInWindowUs;
  }

  /** Returns whether the ad group at index {@code adGroupIndex} is a server side inserted ad. */
  public boolean isAdGroupServerSide(int adGroupIndex) {
    return timeline.getAdGroup(adGroupIndex).isServerSideInserted;
  }

  // Object overrides.

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    // The exact class comparison makes null and every other type unequal.
    if (obj == null || PeriodHolder.class != obj.getClass()) {
      return false;
    }

    PeriodHolder other = (PeriodHolder) obj;
    // ids and the schedule go through Util.areEqual, which lets those fields be compared
    // null-tolerantly.
    return Util.areEqual(id, other.id)
        && Util.areEqual(windowId, other.windowId)
        && windowIndex == other.windowIndex
        && durationUs == other.durationUs
        && positionInWindowUs == other.positionInWindowUs
        && lastPeriod == other.lastPeriod
        && Util.areEqual(timeline, other.timeline);
  }

  @Override
  public int hashCode() {
    // Mixes the same fields equals compares using a factor of 31, folding each long as its high
    // bits xor its low 32 bits, so equal holders hash equally.
    int result = 7;
    result = 31 * result + (id == null ? 0 : id.hashCode());
    result = 31 * result + (windowId == null ? 0 : windowId.hashCode());
    result = 31 * result + windowIndex;
    result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
    result = 31 * result + (int) (positionInWindowUs ^ (positionInWindowUs >>> 32));
    result = 31 * result + (lastPeriod ? 1 : 0);
    result = 31 * result + timeline.hashCode();
    return result;
  }

}
