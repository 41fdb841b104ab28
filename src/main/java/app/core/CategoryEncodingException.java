/*
 * Checked exception that carries an UnsupportedEncodingException as its cause, under its own type.
 */
package app.core;

import java.io.UnsupportedEncodingException;

public final class CategoryEncodingException extends Exception {
    public CategoryEncodingException(UnsupportedEncodingException unsupportedEncodingException) {
        // Passing it to super keeps it as the cause, with its stack trace.
        super(unsupportedEncodingException);
    }
}
