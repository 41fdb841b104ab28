/*
 * Chain node keyed by key and hash, whose value is held in a volatile field so that a write on one
 * thread is visible to readers on other threads. getValue returns null until cachedValue has been
 * assigned.
 */
package app.core;

public final class CachedValueHolder extends StrongKeyEntry {
    public volatile Object cachedValue = null;

    public CachedValueHolder(Object key, int hash, CachedValueHolder next) {
        super(key, hash, next);
    }

    @Override
    public final Object getValue() {
        return this.cachedValue;
    }
}
