/*
 * Iterable over a range of a CharSequence that a DelimiterMatcher splits. Each iterator() call
 * returns a fresh DelimitedIterator that reads this object's fields, so the sequence can be walked
 * more than once.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class DelimitedSequence implements Iterable2 {

    public final Mapper mapper;
    public final CharSequence input;
    public final int startIndex;
    public final int endIndex;

    public DelimitedSequence(
        final CharSequence input,
        final int startIndex,
        final int endIndex,
        final DelimiterMatcher mapper
    ) {
        // Only input is null-checked; the indices and the matcher are stored as given.
        Intrinsics.checkNotNull(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.mapper = mapper;
    }

    @Override
    public final Iterator iterator() {
        return new DelimitedIterator(this);
    }
}
