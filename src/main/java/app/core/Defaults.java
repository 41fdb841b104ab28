/*
 * Holds one shared ProgressCalculator, built with 28, as the default configuration.
 */
package app.core;

public interface Defaults {
    public static final ProgressCalculator DEFAULT_CONFIG = new ProgressCalculator(28);
}
