/*
 * Unchecked wrapper for an IOException, stored both as a fixed cause and as a reassignable
 * pendingCause.
 */
package app.core;

import java.io.IOException;

public final class WrappedIoException2 extends RuntimeException {
    public final IOException cause;

    public IOException pendingCause;

    public WrappedIoException2(IOException iOException) {
        super(iOException);
        this.cause = iOException;
        this.pendingCause = iOException;
    }
}
