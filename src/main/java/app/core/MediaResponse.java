/*
 * Immutable holder for a response stream, a closeStream flag and a length. A null stream is
 * rejected with IllegalArgumentException at construction.
 */
package app.core;

import java.io.InputStream;

    public final class MediaResponse {
        public final InputStream stream;
        public final boolean closeStream;
        public final long length;

        public MediaResponse(InputStream inputStream, boolean closeStream, long length) {
            if (inputStream == null) {
                throw new IllegalArgumentException("Stream may not be null.");
            }
            stream = inputStream;
            this.closeStream = closeStream;
            this.length = length;
        }
    }
