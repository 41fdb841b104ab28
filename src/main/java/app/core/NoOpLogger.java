/*
 * Logger that discards everything: the shared NO_OP instance reports itself disabled, names itself
 * NOP, and every logging method has an empty body.
 */
package app.core;

public final class NoOpLogger extends NoOpValue {

    /**
     * Single shared instance; the class holds no state, so one object serves every caller.
     */
    public static final NoOpLogger NO_OP =
            new NoOpLogger();

    /**
     * @return Name of the {@link NoOpLogger}.
     */
    @Override
    public String getName() {
        return "NOP"; // "No Op"
    }

    /**
     * @return False. Always.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * A simple implementation which always logs nothing.
     */
    @Override
    public void logEvent(String parentPropName, ProtocolException2 childEvent) {

    }

    /**
     * Do nothing.
     */
    @Override
    public void debug(final String msg) {
        // NOP
    }

    /**
     * Ignores both the value and the class name.
     */
    @Override
    public void logValue(Object msg, String className) {

    }

    /**
     * Do nothing
     */
    @Override
    public void warn(String message) {
    }

    /**
     * Do nothing.
     */
    @Override
    public void logError(final String msg, final Throwable t) {
        // NOP
    }

    /**
     * The tag is ignored as well, null included.
     */
    @Override
    public void logWithTag(Integer intOut, Object msg, String className) {

    }

}
