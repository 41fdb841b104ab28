package app.core;

import com.google.android.exoplayer2.util.Util;
import android.media.MediaDrm;

/**
 * Helper class for reading MediaDrm error diagnostics.
 */
public abstract class MediaDrmErrors {

    /**
     * Checks if the given error is a {@link android.media.MediaDrm.MediaDrmStateException}.
     * Returns false if the error is null or not the expected type.
     */
    public static boolean isMediaDrmStateException(Throwable error) {
        return error instanceof MediaDrm.MediaDrmStateException;
    }

    /**
     * Maps the diagnostic info of a MediaDrmStateException to an error code.
     */
    public static int getDiagnosticHash(Throwable error) {
        return Util.getErrorCodeForMediaDrmErrorCode(Util.getErrorCodeFromPlatformDiagnosticsInfo(
                ((MediaDrm.MediaDrmStateException) error).getDiagnosticInfo()));
    }
}
