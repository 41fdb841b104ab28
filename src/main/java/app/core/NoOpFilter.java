/*
 * Filter that declines every object, with a shared INSTANCE and a static ConnectionSettings
 * instance.
 */
package app.core;

public final class NoOpFilter implements Transition {

    public static final NoOpFilter INSTANCE = new NoOpFilter();

    public static final ConnectionSettings noOpCache = new ConnectionSettings();

    @Override
    public boolean canHandle(Object obj, FilterTarget ft) {
        return false;
    }
}
