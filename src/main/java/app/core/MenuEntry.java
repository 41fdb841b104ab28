/*
 * Immutable holder of a menu entry's name, index, label and value set.
 */
package app.core;

import java.util.Set;

public final class MenuEntry {
    public final int index;
    public final String label;
    public final String name;
    public final Set values;

    /**
     * The argument order is name, index, label, set.
     */
    public MenuEntry(String str, int i, String str2, Set set) {
        this.index = i;
        this.name = str;
        this.label = str2;
        this.values = set;
    }
}
