/*
 * Base iterator over a ChainedHashMap's linked entries, walking rightward from the header sentinel
 * until it returns to it. Subclasses must supply next(); nextEntry advances the cursor and records
 * the entry that remove acts on.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LinkedIterator implements Iterator {
    public final ChainedHashMap list;
    public MapNode next;
    public MapNode lastReturned;

    public LinkedIterator(ChainedHashMap linkedHashMap) {
        list = linkedHashMap;
        next = linkedHashMap.header.right;
        lastReturned = null;
    }

    public final MapNode nextEntry() {
        MapNode node = next;
        if (node == list.header) {
            throw new NoSuchElementException();
        } else {
            next = node.right;
            lastReturned = node;
            return node;
        }
    }

    public final boolean hasNext() {
        return next != list.header;
    }

    public final void remove() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        } else {
            // Removal goes through the map by key while next already points past this entry, so
            // the walk continues; clearing lastReturned makes a repeated remove throw.
            list.remove(lastReturned.key);
            lastReturned = null;
        }
    }
}
