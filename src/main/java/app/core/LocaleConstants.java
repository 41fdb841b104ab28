/*
 * Holds a zero constant. Loading the class creates one discarded Locale.
 */
package app.core;

import java.util.Locale;

public abstract class LocaleConstants {
    public static final int NO_VALUE = 0;

    static {
        new Locale("", "");
    }
}
