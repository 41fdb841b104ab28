package app.core;

import com.android.volley.VolleyError;
import java.io.IOException;

/**
 * Exception caused by an IO error.
 */
public class IoExceptionWrapper extends VolleyError {
    public IoExceptionWrapper(IOException exception) {
        super(exception);
    }
}
