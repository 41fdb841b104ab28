package app.core;

import java.io.IOException;

/**
 * Passes the position first and the IOException second to LoadException.
 */
public final class WrappedIoException extends LoadException
{
    public WrappedIoException(IOException reason, int position)
    {
        super(position, reason);
    }
}
