/*
 * Supplies a SessionHandle on demand through getSession.
 */
package app.core;

public interface SessionSource {
    SessionHandle getSession();
}
