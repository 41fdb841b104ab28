/*
 * Key set of a HashedImmutableMap: contains asks the map, iteration walks the key list.
 */
package app.core;

public final class ImmutableKeySet extends ImmutableSet {
    public final transient HashedImmutableMap map;
    public final transient AbstractImmutableList keys;

    public ImmutableKeySet(HashedImmutableMap map, AbstractImmutableList keys) {
        this.map = map;
        this.keys = keys;
    }

    @Override
    public final AbstractImmutableList asList() {
        return this.keys;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] destination) {
        return this.keys.copyIntoArray(offset, destination);
    }

    @Override
    public final RemovableIterator iterator() {
        return this.keys.listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }
}
