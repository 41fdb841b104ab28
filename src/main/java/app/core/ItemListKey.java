/*
 * A value key for a list of items, where equality and hash depend on item order and the locked
 * flag.
 */
package app.core;

import java.util.ArrayList;

/**
 * Identifies an ordered item list.
 * Media [1, 2] is a different list to media [2, 1].
 */
public final class ItemListKey {
    public final ArrayList items;


    public final boolean locked;
    public final int size;

    public ItemListKey(int size, ArrayList items) {
        // The copy keeps later changes to the caller's list from altering this key's equality or
        // hash.
        this.items = new ArrayList(items);

        // size takes no part in equals or hashCode, so keys differing only in size are equal.
        this.size = size;
        this.locked = false;
    }


    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ItemListKey)) {
            return false;
        } else {
            ItemListKey other = (ItemListKey) object;
            return items.equals(other.items) && locked == other.locked;
        }
    }


    @Override
    public final int hashCode() {
        // Uses the same fields as equals, keeping equal keys' hashes equal.
        return items.hashCode() ^ Boolean.valueOf(locked).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }
}
