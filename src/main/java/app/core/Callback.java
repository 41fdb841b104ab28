/*
 * Interface with one no-argument void method, onComplete, for callers to implement.
 */
package app.core;

public interface Callback {
    void onComplete();
}
