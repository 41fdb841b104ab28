/*
 * A named logger: it reports its name and whether it is enabled, and takes debug, warning, error,
 * value and event messages.
 */
package app.core;

public interface Named {
    String getName();

    boolean isEnabled();

    void logEvent(String parentPropName, ProtocolException2 childEvent);

    void debug(String msg);

    void logValue(Object msg, String className);

    void warn(String message);

    void logError(String msg, Throwable t);

    void logWithTag(Integer tag, Object msg, String className);
}
