/*
 * Base of a chained map entry whose key is held strongly: the key, its hash and the next entry in
 * the bucket are fixed at construction. Subclasses decide how the value is held.
 */
package app.core;

public abstract class StrongKeyEntry implements MapEntry {
    public final Object key;
    public final int hash;
    public final MapEntry next;

    public StrongKeyEntry(Object key, int hash, MapEntry next) {
        this.key = key;
        this.hash = hash;
        this.next = next;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final MapEntry getNext() {
        return this.next;
    }
}
