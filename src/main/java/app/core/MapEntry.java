/*
 * Read-only view of a chained map entry: key, value, hash and next entry.
 */
package app.core;

public interface MapEntry {
    MapEntry getNext();

    int getHash();

    Object getKey();

    Object getValue();
}
