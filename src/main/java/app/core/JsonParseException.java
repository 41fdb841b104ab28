/*
 * A checked `IOException` with no message or cause, built only with its no-argument constructor.
 */
package app.core;

import java.io.IOException;

public final class JsonParseException extends IOException {
    public JsonParseException() {
    }
}
