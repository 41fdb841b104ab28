/*
 * Iterator of the read-only collections: remove always throws UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

public abstract class RemovableIterator implements Iterator {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
