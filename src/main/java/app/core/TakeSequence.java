/*
 * Stores a sequence and a non-negative count, and iterating hands this object to a SkipIterator. A
 * null sequence is rejected, and a negative count throws IllegalArgumentException after the fields
 * are set.
 */
package app.core;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

public final class TakeSequence implements Sequence {
    public final Sequence sequence;
    public final int count;

    public TakeSequence(Sequence sequence, int count) {
        Intrinsics.checkNotNull(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new SkipIterator(this);
    }
}
