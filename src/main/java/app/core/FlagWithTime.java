/*
 * Holds a boolean flag and a long time value as plain fields with no logic.
 */
package app.core;

public final class FlagWithTime {
    public long expiresAt;
    public boolean enabled;
}
