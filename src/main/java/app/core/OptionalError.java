/*
 * Carries an optional Throwable cause; shared SUCCESS and FAILURE instances exist unless
 * ActionContext.GENERATE_CAUSES is set.
 */
package app.core;

/** Optionally holds a {@link Throwable} cause. */
public final class OptionalError {

    /**
     * Both shared instances are null when GENERATE_CAUSES is true at class load.
     */
    public static OptionalError SUCCESS;

    public static OptionalError FAILURE;

    static {
        // No shared instances while the flag is set
        if (ActionContext.GENERATE_CAUSES) {
            SUCCESS = null;
            FAILURE = null;
        } else {
            SUCCESS = new OptionalError(false, null);
            FAILURE = new OptionalError(true, null);
        }
    }


    public final Throwable cause;

    public OptionalError(boolean isError, Throwable cause) {
        this.cause = cause;
    }


}
