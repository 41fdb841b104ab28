/*
 * Static helpers for collections and byte or char arrays, each checking its receiver argument
 * through Preconditions2 before working.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseModel extends ComponentBase2 {

    public static final int collectionSizeOrDefault(Iterable<?> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "$this$collectionSizeOrDefault");
        // A plain Iterable has no size to read, so a fixed guess of 10 is returned instead.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }

    public static final void copyInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        Intrinsics.checkNotNullParameter(source, "$this$copyInto");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Copies endIndex minus startIndex bytes; with start 2 and end 5, source bytes 2 to 4 land
        // at destinationOffset onward, and System.arraycopy throws if either range leaves its
        // array.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static final byte[] copyOfRange(byte[] source, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(source, "$this$copyOfRangeImpl");
        int size = source.length;
        // Only the upper bound gets this message; a bad fromIndex is reported by
        // Arrays.copyOfRange itself.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
        byte[] result = Arrays.copyOfRange(source, fromIndex, toIndex);
        Intrinsics.checkNotNullExpressionValue(result, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
        return result;
    }

    public static final char single(char[] array) {
        Intrinsics.checkNotNullParameter(array, "$this$single");
        // Zero elements throw NoSuchElementException and two or more throw
        // IllegalArgumentException, so only a one-element array returns.
        switch (array.length) {
            case 0: {
                throw new NoSuchElementException("Array is empty.");
            }
            case 1: {
                return array[0];
            }
        }
        throw new IllegalArgumentException("Array has more than one element.");
    }
}
