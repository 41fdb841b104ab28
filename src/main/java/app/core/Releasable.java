/*
 * Holds a value readable through getValue, plus a release method.
 */
package app.core;

public interface Releasable {
    Object getValue();

    void release();
}
