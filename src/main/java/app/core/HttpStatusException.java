/*
 * Signals an I/O failure tied to an HTTP status, keeping the code and underlying cause.
 */
package app.core;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(int statusCode, Throwable cause) {
        super(cause);
        this.statusCode = statusCode;
    }
}
