/*
 * Declares one no-argument callback, onComplete2, for signalling completion.
 */
package app.core;

public interface Completable {
    void onComplete2();
}
