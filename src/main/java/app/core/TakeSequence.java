package app.core;

import java.util.Iterator;

public final class TakeSequence implements LazySequence {
    public final LazySequence sequence;
    public final int count;

    public TakeSequence(LazySequence sequence, int count) {
        Preconditions2.checkNotNull(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        // Zero is allowed; a negative count throws.
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new TakeSequenceIterator(this);
    }
}
