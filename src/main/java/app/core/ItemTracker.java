/*
 * Collects item types into a FlagSet builder, adding a type only when the caller marks it
 * eligible.
 */
package app.core;

import com.google.android.exoplayer2.util.FlagSet;

public final class ItemTracker {
    public final FlagSet.Builder buffer;

    public void track(int itemType, boolean isItemEligible) {
        if (isItemEligible) {
            buffer.add(itemType);
        }
    }

    // Instance initializer
    {
        buffer = new FlagSet.Builder();
    }
}
