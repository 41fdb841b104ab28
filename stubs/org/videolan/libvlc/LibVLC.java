/*
 * Stand-in for libVLC's native engine (org.videolan.libvlc, not runnable on the JVM): the library
 * instance the VLC player screens build before a MediaPlayer. It loads nothing and decodes
 * nothing; it keeps the options and HTTP headers it is given. Only the members the app calls.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LibVLC {
    final Context context;
    final List<String> options;
    final Map<String, String> userAgent = new LinkedHashMap<>();

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = options == null ? new ArrayList<String>() : new ArrayList<>(options);
    }

    /** The screens hand the MAG-style User-Agent and X-User-Agent here; the media sends them. */
    public void setUserAgent(String name, String http) {
        userAgent.put(name, http);
    }

    public void release() {
    }
}
