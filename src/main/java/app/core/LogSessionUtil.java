/*
 * Copies the player's log session id into the codec's MediaFormat under "log-session-id", and
 * skips the copy when the id is LOG_SESSION_ID_NONE.
 */
package app.core;

import android.media.metrics.LogSessionId;

public abstract class LogSessionUtil {
    public static void writeLogSessionId(com.google.android.exoplayer2.mediacodec.MediaCodecAdapter.Configuration parcel, com.google.android.exoplayer2.analytics.PlayerId playerIdentity) {
        LogSessionId sessionId = playerIdentity.getLogSessionId();
        // Throws NullPointerException when the session info is absent.
        sessionId.getClass();
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
        LogSessionId current = sessionId;
        if (!current.equals(logSessionId)) {
            parcel.mediaFormat.setString("log-session-id", current.getStringId());
        }
    }
}
