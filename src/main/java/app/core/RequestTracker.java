/*
 * Holds a process-wide AtomicLong counter that starts at zero, and a constructor that takes a
 * DataSpec.
 */
package app.core;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

    public final class RequestTracker {
        public static final AtomicLong nextId = new AtomicLong();

        public RequestTracker(DataSpec dataSpec) {
            Uri uri = dataSpec.uri;
            Collections.emptyMap();
        }
    }
