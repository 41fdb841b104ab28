/*
 * Holds a constant default level of 0; loading the class also looks up a Logger named after it.
 */
package app.core;

import java.util.logging.Logger;

public abstract class LogConstants {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        Logger.getLogger(LogConstants.class.getName());
    }
}
