/*
 * Iterator over a ChainedHashMap in insertion order. kind picks what next() returns: 0 the entry,
 * 1 its key, 2 its value.
 */
package app.core;

public final class ChainedHashMapIterator extends LinkedIterator {
    public final int kind;

    public ChainedHashMapIterator(ChainedHashMap map, int kind) {
        super(map);
        this.kind = kind;
    }

    @Override
    public final Object next() {
        MapNode node = nextEntry();
        switch (this.kind) {
            case 0:
                return node;
            case 1:
                return node.key;
            default:
                return node.value;
        }
    }
}
