/*
 * Pulls metadata samples from the renderer's source, decodes them, and replaces any wrapped entry
 * the factory can decode with its inner entries. It holds at most one decoded Metadata in
 * pendingMetadata until the playback position reaches that item's presentation time. Output then
 * goes either through a Handler on the given looper, which calls back into handleMessage, or
 * straight to dispatchMetadata. dispatchMetadata merges the entries into the owner's media details
 * and queues listener events. onStreamChanged must run before render can convert times, because it
 * creates the decoder and stores the offset that toPresentationTime requires.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A renderer for metadata.
 */
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    /**
     * Receives decoded metadata; dispatchMetadata reaches through it to the object whose
     * metadataHolder, lastMetadata and listeners it updates.
     */
    public final VideoSurfaceHandler owner;
    /**
     * Null when no looper was given, in which case render dispatches synchronously on its own
     * thread.
     */
    public final Handler handler;
    public final MetadataDecoderFactory decoderFactory;
    /**
     * One reusable input buffer shared by render and decodeMetadata; each clears it before filling
     * it.
     */
    public final TimestampedItem2 decoderInputBuffer;

    /**
     * inputEnded is set once the end-of-stream buffer is read, while outputEnded follows only
     * after any pending item has also been dispatched; a position reset clears both.
     */
    public boolean inputEnded;
    public boolean outputEnded;
    /**
     * Copied from the most recent format read and stamped onto every buffer before decoding.
     */
    public long subsampleOffsetUs;

    /**
     * At most one decoded, not yet dispatched item; while it is non-null render reads no further
     * input, so the source is consumed at most one item ahead.
     */
    public Metadata pendingMetadata;

    /**
     * @param output The output.
     * @param outputLooper The looper to dispatch metadata on. If the looper is
     *     null, metadata is dispatched directly on the calling thread.
     */
    public MetadataRenderer(VideoSurfaceHandler output, Looper outputLooper) {
        super(5);
        this.owner = output;
        // Registers this object as the Handler callback, so posted messages arrive in
        // handleMessage on the looper's thread.
        handler = outputLooper == null ? null : new Handler(outputLooper, this);
        decoderFactory = MetadataDecoderFactory.DEFAULT_FACTORY;
        decoderInputBuffer = new TimestampedItem2();
        // Starts as the unset sentinel, which toPresentationTime rejects, so times can't be
        // converted until onStreamChanged stores a real offset.
        presentationTimeOffsetUs = -9223372036854775807L;
    }

    @Override
    public int supportsFormat(AudioFormat format) {
        if (decoderFactory.canDecode(format)) {
            // Support depends only on whether the format declares a crypto type; formats the
            // factory can't decode report 0 in every field.
            int formatSupport = (format.cryptoType == 0 ? 4 : 2);
            return create(formatSupport, 0, 0);
        } else {
            return create(0, 0, 0);
        }
    }

    @Override
    public String getName() {
        return "MetadataRenderer";
    }

    @Override
    public boolean isEnded() {
        return outputEnded;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onDisabled() {
        // Drops the pending item and the decoder and returns the offset to the unset sentinel, so
        // the next enable must go through onStreamChanged again.
        pendingMetadata = null;
        decoder = null;
        presentationTimeOffsetUs = -9223372036854775807L;
    }

    public long presentationTimeOffsetUs;
    public Preconditions decoder;

    @Override
    public void onStreamChanged(
            AudioFormat[] formats, long startPositionUs, long offsetUs) {
        // The decoder is built from the first format of the new stream only; other formats in the
        // array are ignored.
        decoder = decoderFactory.createDecoder(formats[0]);
        if (pendingMetadata != null) {
            // Re-bases a still-pending item from the old offset to the new one: old offset plus
            // its time, minus the new offset. With old offset 1000, pending time 500 and new
            // offset 1200, the item becomes 300.
            long adjustedPresentationTimeUs =
                    presentationTimeOffsetUs + pendingMetadata.presentationTimeUs - offsetUs;
            // A new Metadata is built only when the time actually changes; the entries are carried
            // over unchanged.
            pendingMetadata =
                    pendingMetadata.presentationTimeUs != adjustedPresentationTimeUs
                            ? new Metadata(
                                    adjustedPresentationTimeUs,
                                    pendingMetadata.entries)
                            : pendingMetadata;
        }
        presentationTimeOffsetUs = offsetUs;
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        // Discards pending output and clears both end flags, so reading restarts cleanly from the
        // new position.
        pendingMetadata = null;
        inputEnded = false;
        outputEnded = false;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // Repeats only while a pass dispatched an item, so several items already due at positionUs
        // are all emitted in one call; a pass that dispatches nothing ends the loop.
        boolean mayRetry = true;
        while (mayRetry) {
            if (!inputEnded && pendingMetadata == null) {
                decoderInputBuffer.clear();
                ResponseDispatcher formatHolder = this.formatHolder;
                // Cleared so a format read in this call can't be mistaken for a stale one.
                formatHolder.clearReferences();
                int result =
                        readSource(
                                formatHolder,
                                decoderInputBuffer,
                                0);
                // -4: a buffer was read, -5: a format was read
                if (result == -4) {
                    // flag 4 marks the end of the stream
                    if (decoderInputBuffer.hasFlag(4)) {
                        inputEnded = true;
                    } else {
                        // Each buffer's timestamp field takes the subsample offset from the latest
                        // format.
                        decoderInputBuffer.timestamp = subsampleOffsetUs;
                        decoderInputBuffer.flip();
                        Preconditions decoder = this.decoder;

                        Metadata decodedMetadata = decoder.decode(decoderInputBuffer);
                        if (decodedMetadata != null) {
                            ArrayList<MetadataEntry> entries = new ArrayList<>(
                                    decodedMetadata.entries.length);
                            // Flattens wrapped entries recursively; if every entry is a wrapper
                            // whose inner data decodes to nothing, the list stays empty and
                            // nothing is queued.
                            decodeMetadata(decodedMetadata, entries);
                            if (!entries.isEmpty()) {
                                // The presentation time is the buffer's timeUs minus the current
                                // stream offset.
                                pendingMetadata =
                                        new Metadata(
                                                toPresentationTime(this.decoderInputBuffer.timeUs),
                                                entries.toArray(new MetadataEntry[0]));
                            }
                        }
                    }
                } else if (result == -5) {
                    // On a format read, formatHolder.owner carries the new format; only its
                    // subsample offset is kept.
                    AudioFormat format = (AudioFormat) formatHolder.owner;
                    subsampleOffsetUs = format.subsampleOffsetUs;
                }
            }

            boolean outputMetadata = false;
            // Due once its time is at or before the converted position. With offset 1000 and
            // positionUs 1600 the position becomes 600, so an item at 500 is emitted and one at
            // 700 waits.
            if (pendingMetadata != null && pendingMetadata.presentationTimeUs <= toPresentationTime(
                    positionUs)) {
                Metadata next = this.pendingMetadata;
                if (handler != null) {
                    // Sends with what 0 and the Metadata in obj, which is the shape handleMessage
                    // expects.
                    handler.obtainMessage(0, next).sendToTarget();
                } else {
                    dispatchMetadata(next);
                }
                pendingMetadata = null;
                outputMetadata = true;
            }
            if (inputEnded && pendingMetadata == null) {
                outputEnded = true;
            }

            mayRetry = outputMetadata;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                dispatchMetadata((Metadata) msg.obj);
                return true;
            default:
                // Any other message code is treated as an error.
                throw new IllegalStateException();
        }
    }

    /**
     * Walks entries in order, depth first. An entry whose wrapped format the factory can decode is
     * replaced by the entries of its inner metadata, decoded by a fresh decoder. An entry whose
     * inner data decodes to null contributes nothing, and every other entry is kept as it is.
     */
    public void decodeMetadata(Metadata metadata, ArrayList<MetadataEntry> decodedEntries) {
        for (int i = 0; i < metadata.entries.length; i++) {
            MetadataEntry entry = metadata.entries[i];
            AudioFormat wrappedMetadataFormat = entry.getWrappedMetadataFormat();
            if (wrappedMetadataFormat != null && decoderFactory.canDecode(wrappedMetadataFormat)) {
                Preconditions decoder =
                        decoderFactory.createDecoder(wrappedMetadataFormat);
                // A decodable wrapped format must come with wrapped bytes; null throws
                // NullPointerException here.
                byte[] wrappedMetadataBytes = Objects.requireNonNull(entry.getWrappedMetadataBytes());
                decoderInputBuffer.clear();
                decoderInputBuffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
                decoderInputBuffer.data.put(wrappedMetadataBytes);
                decoderInputBuffer.flip();
                Metadata innerMetadata = decoder.decode(decoderInputBuffer);
                if (innerMetadata != null) {
                    decodeMetadata(innerMetadata, decodedEntries);
                }
            } else {
                decodedEntries.add(entry);
            }
        }
    }

    public long toPresentationTime(long timeUs) {
        // Guards that neither the input time nor the stored offset is the unset sentinel.
        Checks.checkArgument(timeUs != -9223372036854775807L);
        Checks.checkArgument(presentationTimeOffsetUs != -9223372036854775807L);
        return timeUs - presentationTimeOffsetUs;
    }

    /**
     * Runs on the handler's looper thread when a handler exists, otherwise inside render.
     */
    public void dispatchMetadata(Metadata metadata) {
        VideoSurfaceHandler web = this.owner;
        PlaybackUtil rootView = web.owner;

        // Starts from the current details and applies each entry's fields in array order before
        // storing the rebuilt details.
        MediaDetailsBuilder newBuilder = new MediaDetailsBuilder(rootView.metadataHolder);
        for (int i = 0; i < metadata.entries.length; i++) {
            metadata.entries[i].populateMediaMetadata(newBuilder);
        }
        rootView.metadataHolder = new MediaDetails(newBuilder);

        // The details-changed event is queued only when the combined result differs from the last
        // one, so repeats don't notify; the raw metadata event is queued every time, and
        // flushEvents then delivers them.
        MediaDetails updatedMetadata = rootView.buildMetadata();
        if (!updatedMetadata.equals(rootView.lastMetadata)) {
            rootView.lastMetadata = updatedMetadata;
            rootView.listeners.queueEvent(
                    14, new MultiListener(13, web));
        }
        rootView.listeners.queueEvent(28, new MultiListener(14, metadata));
        rootView.listeners.flushEvents();
    }
}
