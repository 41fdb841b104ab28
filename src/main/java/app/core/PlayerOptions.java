/*
 * Marker subtype of SessionSource that adds no members of its own.
 */
package app.core;

public interface PlayerOptions extends SessionSource {
}
