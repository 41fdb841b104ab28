package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class ListUtils extends wp {
    /**
     * Appends every element of elements to list in iteration order, changing list in place.
     */
    public static final void addAllElements(List elements, ArrayList list) {
        jq.o(elements, "elements");
        list.addAll(elements);
    }
}
