package app.core;

import app.core.d62;

/**
 * Declares the ability to return a {@link d62}.
 */
public interface DataStoreProvider extends SessionSource {

    /**
     * Returns the store.
     *
     * @return the store
     */
    d62 getStore();
}
