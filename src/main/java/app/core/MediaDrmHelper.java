/*
 * Static pass-throughs to MediaDrm: one asks whether a MIME type needs a secure decoder, and the
 * other tags a DRM session's playback component with the player's log session ID.
 */
package app.core;

import android.media.MediaDrm;
import android.media.metrics.LogSessionId;

public abstract class MediaDrmHelper {
    public static boolean requiresSecureDecoder(MediaDrm mediaDrm, String s) {
        return mediaDrm.requiresSecureDecoder(s);
    }

    public static void setLogSessionId2(MediaDrm mediaDrm, byte[] drmSessionId, com.google.android.exoplayer2.analytics.PlayerId logSessionId) {
        LogSessionId wrapper = logSessionId.getLogSessionId();
        wrapper.getClass();
        // The NONE placeholder is skipped, so no playback component is fetched for it.
        if (!wrapper.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            MediaDrm.PlaybackComponent playbackComponent = mediaDrm.getPlaybackComponent(drmSessionId);
            playbackComponent.getClass();
            playbackComponent.setLogSessionId(wrapper);
        }
    }
}
