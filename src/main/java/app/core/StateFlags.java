/*
 * Holds three public flags and a counter with no logic.
 */
package app.core;

public final class StateFlags {
    public boolean active;
    public int count;
    public boolean done;
    public boolean enabled;
}
