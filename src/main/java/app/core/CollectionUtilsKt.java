/*
 * Static collection helpers: joinTo writes elements into a StringBuilder between a prefix and a
 * postfix with an optional limit, toCollection copies a list into any AbstractCollection element
 * by element through its iterator, and toList returns a list built to suit the input's size.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;

public abstract class CollectionUtilsKt extends ListUtils {
    /**
     * A negative limit means no limit. Trace with limit 2 over a, b, c: a is written, then the
     * separator and b, then the separator again before count 3 breaks the loop, so the truncated
     * text follows a trailing separator.
     */
    public static final <T> void joinTo(Iterable<? extends T> iterable, StringBuilder builder, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        builder.append(prefix);
        int count = 0;
        for (T element : iterable) {
            count++;
            if (count > 1) {
                builder.append(separator);
            }
            if (0 <= limit && count > limit) {
                break;
            }
            StringsKt.appendElement(builder, element, transform);
        }
        // count exceeds limit only after a break, so exactly limit elements give no truncated
        // text; limit 0 writes just prefix, truncated and postfix.
        if (0 <= limit && count > limit) {
            builder.append(truncated);
        }
        builder.append(postfix);
    }

    public static final <T, C extends AbstractCollection<? super T>> void toCollection(List<? extends T> list, C collection) {
        Iterator<? extends T> it = list.iterator();
        while (it.hasNext()) {
            collection.add(it.next());
        }
    }

    /**
     * Zero and one element come from Kotlin's emptyList and listOf; only two or more give a new
     * ArrayList copy.
     */
    public static final <T> List<T> toList(List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            return CollectionsKt.emptyList();
        } else if (size != 1) {
            return new ArrayList<>(list);
        } else {
            return CollectionsKt.listOf(list.get(0));
        }
    }
}
