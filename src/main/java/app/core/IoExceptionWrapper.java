package app.core;

import java.io.IOException;

/**
 * Exception caused by an IO error.
 */
public class IoExceptionWrapper extends RequestError {
    public IoExceptionWrapper(IOException exception) {
        super(exception);
    }
}
