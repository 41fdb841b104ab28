/*
 * Listener group that only keeps the array of grouped listeners it is given, without copying it.
 */
package app.core;

public final class CompositeListener implements EventListenerGroup {
    public final GroupedListener[] listeners;

    public CompositeListener(GroupedListener[] listeners) {
        this.listeners = listeners;
    }
}
