/*
 * Immutable record of one event's type, index, format, reason, payload and start and end times,
 * all set once in the constructor.
 */
package app.core;

import com.google.android.exoplayer2.Format;

public final class ResultCallback {
    public final int type;
    public final int index;
    public final Format format;
    public final int reason;
    public final Object data;
    public final long startTimeUs;
    public final long endTimeUs;

    public ResultCallback(int type) {
      // Fills in index -1, null format and data, reason 0, and the constant -9223372036854775807L
      // for both times.
      this(type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public ResultCallback(
        int type,
        int index,
        Format format,
        int reason,
        Object 
        data,
        long startTimeUs,
        long endTimeUs) {
      this.type = type;
      this.index = index;
      this.format = format;
      this.reason = reason;
      this.data = data;
      this.startTimeUs = startTimeUs;
      this.endTimeUs = endTimeUs;
    }
  }
