/*
 * Appends every element of elements to list, after a Kotlin null check that throws when elements
 * is null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class ListUtils {
    public static final void addAllElements(List elements, ArrayList list) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        list.addAll(elements);
    }
}
