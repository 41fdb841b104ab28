/*
 * Exposes one ObjectPool, built with 16, shared by every implementer.
 */
package app.core;

public interface PoolHolder {
    static final ObjectPool pool = new ObjectPool(16, 0);
}
