/*
 * Abstract base that keeps a format, an immutable copy of a non-empty item list, a read-only view
 * of the given list, a tracker resolved from the window, and a duration computed from the window's
 * millisecond bounds.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

public abstract class Representation
{
  public final AudioFormat context;
  public final long durationUs;
  public final AbstractImmutableList items;
  public final List readonlyItems;
  public final Tracker tracker;
  
  public Representation(AudioFormat format, AbstractImmutableList items, TimeWindow window, ArrayList list)
  {
    // An empty items list fails this check before any field is set.
    Assertions.checkArgument(items.isEmpty() ^ true);
    this.context = format;
    this.items = AbstractImmutableList.copyOf(items);
    // This wraps rather than copies, so later changes the caller makes to list show through
    // readonlyItems.
    this.readonlyItems = Collections.unmodifiableList(list);
    this.tracker = window.resolveSource(this);
    this.durationUs = Util.scaleLargeTimestamp(window.endMillis, 1000000L, window.startMillis);
  }
  
  public abstract SeekMap getDescriptor();
  
  public abstract String getTitle();
  
  public abstract Tracker getTracker();
}
