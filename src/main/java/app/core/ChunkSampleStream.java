/*
 * Exposes one track of a MediaSessionHandler as a SampleStream. Every call works on the parent's
 * shared sampleQueues entry at trackIndex and on its loadingFinished flag. While the parent has a
 * reset pending, nothing is read or skipped and the track reports not ready. Reads and skips
 * enable the track first and refresh its state when nothing comes back.
 */
package app.core;

import java.io.IOException;

public final class ChunkSampleStream implements SampleStream {
    public final MediaSessionHandler parent;
    public final int trackIndex;

    public ChunkSampleStream(MediaSessionHandler mediaSessionHandler, int i) {
        this.parent = mediaSessionHandler;
        this.trackIndex = i;
    }

    @Override
    public final void maybeThrowError() {
        try {
            MediaSessionHandler mediaSessionHandler = this.parent;
            // Errors are raised in this order: this track's queue error, then the loader's fatal
            // error, then the current chunk's error.
            mediaSessionHandler.sampleQueues[this.trackIndex].throwIfError();
            int nextChunkIndex = mediaSessionHandler.chunkSource.getNextChunkIndex(mediaSessionHandler.lastPosition);
            LoaderState loaderState = mediaSessionHandler.loaderState;
            IOException iOException = loaderState.fatalError;
            if (iOException != null) {
                throw iOException;
            }
            LoadingChunk loadingChunk = loaderState.chunk;
            if (loadingChunk != null) {
                // Integer.MIN_VALUE from getNextChunkIndex is replaced by the loading chunk's
                // firstIndex, so the comparison below still has a bound.
                if (nextChunkIndex == Integer.MIN_VALUE) {
                    nextChunkIndex = loadingChunk.firstIndex;
                }
                IOException iOException2 = loadingChunk.error;
                // A chunk error is thrown only if the chunk reaches past the next needed index;
                // with next index 5, lastIndex 7 throws and lastIndex 5 does not.
                if (iOException2 != null && loadingChunk.lastIndex > nextChunkIndex) {
                    throw iOException2;
                }
            }
        } catch (Throwable thrown) {
            // Checked IOExceptions leave through sneakyThrow because this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isReady() {
        MediaSessionHandler mediaSessionHandler = this.parent;
        return !mediaSessionHandler.isPendingReset() && mediaSessionHandler.sampleQueues[this.trackIndex].isReady(mediaSessionHandler.loadingFinished);
    }

    @Override
    public final int readData(PinFieldHolder pinFieldHolder, DecoderBuffer decoderBuffer, int i) {
        MediaSessionHandler mediaSessionHandler = this.parent;
        if (mediaSessionHandler.isPendingReset()) {
            return -3;
        }
        int i2 = this.trackIndex;
        mediaSessionHandler.enableTrack(i2);
        int i3 = mediaSessionHandler.sampleQueues[i2].read(pinFieldHolder, decoderBuffer, i, mediaSessionHandler.loadingFinished);
        // updateTrackState runs only when the queue returns -3, the same value returned above for
        // a pending reset.
        if (i3 == -3) {
            mediaSessionHandler.updateTrackState(i2);
        }
        return i3;
    }

    @Override
    public final int skipData(long j) {
        MediaSessionHandler mediaSessionHandler = this.parent;
        if (mediaSessionHandler.isPendingReset()) {
            return 0;
        }
        int i = this.trackIndex;
        mediaSessionHandler.enableTrack(i);
        SampleQueue sampleQueue = mediaSessionHandler.sampleQueues[i];
        int advanceTo = sampleQueue.advanceTo(j, mediaSessionHandler.loadingFinished);
        sampleQueue.discardTo(advanceTo);
        // Skipping nothing (0) triggers the same state refresh as an empty read.
        if (advanceTo == 0) {
            mediaSessionHandler.updateTrackState(i);
        }
        return advanceTo;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable itself propagates; the return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
