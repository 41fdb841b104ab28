/*
 * Defines a no-argument callback with one method, run when a result is ready.
 */
package app.core;

public interface ResultCallback4 {
        void onResult();
    }
