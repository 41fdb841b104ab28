/*
 * Stand-in for libVLC's native engine (org.videolan.libvlc, not runnable on the JVM): a media the
 * screens hand to the MediaPlayer, kept as its URI. No demuxing or decoding. Only the members
 * the app calls.
 */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    public final LibVLC libVLC;
    public final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    /** The screens release their reference once the player holds the media; the player keeps it. */
    public void release() {
    }

    /** The size of the playing video track (the screens read width and height for their HD/SD icon). */
    public static class VideoTrack {
        public int width;
        public int height;
    }
}
