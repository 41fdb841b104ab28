/*
 * An IOException built from a message, from a wrapped exception, or from an IOException that
 * receives a fixed zip-header message.
 */
package app.core;

import java.io.IOException;

public final class CancelException extends IOException {

    public CancelException(String message, int code) {
        super(message);
    }

    public CancelException(String message) {
        super(message);
    }

    public CancelException(Exception e) {
        super(e);
    }

    public CancelException(IOException e) {
        super("Zip headers not found. Probably not a zip file or a corrupted zip file", e);
    }
}
