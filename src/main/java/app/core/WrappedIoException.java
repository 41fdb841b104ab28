package app.core;

import com.google.android.exoplayer2.upstream.DataSourceException;
import java.io.IOException;

/**
 * Passes the position first and the IOException second to DataSourceException.
 */
public final class WrappedIoException extends DataSourceException
{
    public WrappedIoException(IOException reason, int position)
    {
        super(reason, position);
    }
}
