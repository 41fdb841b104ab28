/*
 * Supplies a CacheRegistry through a single getter named getResult.
 */
package app.core;

public interface ItemResultProvider {
    CacheRegistry getResult();
}
