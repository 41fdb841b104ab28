/*
 * Holds one deferred action, chosen by taskType, and runs it on an untyped target and payload that
 * run() casts to whatever types that branch expects. The constructor only stores the three values.
 * A caller must therefore pair each type code with matching object types, or run() throws
 * ClassCastException. The branches apply playback-state deltas to a PlayerEngine, deliver queued
 * messages, post string, error and track-selector events, release an AudioTrack, start a loader,
 * apply a seek map, load a URI, report a stream id and swap a video surface. The default branch
 * packs a scan result into an Activity result.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaskDispatcher2 implements Runnable {

    public final int taskType;
    public final Object target;
    public final Object payload;

    public TaskDispatcher2(int type, Object target, Object payload) {
        this.taskType = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                // The delta's total is subtracted from the engine's pending count, and the
                // gathered state is only published once the count reaches zero. Example:
                // pendingCount 3 with delta.total 2 leaves 1 and returns early; a later delta with
                // total 1 brings it to 0 and publishes.
                final PlayerEngine engine = (PlayerEngine) target;
                DeltaTracker delta = (DeltaTracker) payload;
                int remaining = engine.pendingCount - delta.total;
                engine.pendingCount = remaining;
                // Minimum and maximum from each delta are stored on the engine even while the
                // count is still non-zero, so they reach the final updatePlaybackInfo call.
                // hasMinimum stays set until that call.
                if (delta.hasNegative) {
                    engine.minimumValue = delta.minimum;
                    engine.hasMinimum = true;
                }
                if (delta.hasMaximum) {
                    engine.maximumValue = delta.maximum;
                }
                if (remaining != 0) {
                    return;
                }
                TimelineBase timeline = delta.listener.timeline;
                // Starts as -9223372036854775807L and is replaced only when a minimum was recorded
                // and the period id or discontinuity start differs from the current playback info.
                long maximumValue = -9223372036854775807L;
                // When a non-empty timeline is replaced by an empty one, the window index is reset
                // to -1 and the position to 0.
                if (!engine.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                    engine.currentWindowIndex = -1;
                    engine.currentPositionUs = 0L;
                }
                if (!timeline.isEmpty()) {
                    // The new timeline is cast to MultiTimeline, and its sub-timelines must match
                    // periodHolders one to one. The size check guards the index-based assignment
                    // below.
                    List timelines = Arrays.asList(((MultiTimeline) timeline).timelines);
                    Checks.checkArgument(timelines.size() == engine.periodHolders.size());
                    for (int index = 0; index < timelines.size(); index++) {
                        ((SourceHolder) engine.periodHolders.get(index)).metadata = (TimelineBase) timelines.get(index);
                    }
                }
                boolean hasMinimum = engine.hasMinimum;
                boolean isInstream = true;
                if (hasMinimum) {
                    // The snapshot counts as moved when the period id or the discontinuity start
                    // differs from the current playback info. That result is passed on as
                    // isInstream.
                    boolean positionChanged = !delta.listener.periodId.equals(engine.playbackInfo.periodId)
                            || delta.listener.discontinuityStartPositionUs != engine.playbackInfo.positionUs;
                    isInstream = positionChanged;
                    if (positionChanged) {
                        // For a non-ad period in a non-empty timeline, the period is looked up
                        // into the reused engine.period holder and its bufferedPositionUs is
                        // added. Example: start 1000 plus 500 gives 1500. Otherwise the plain
                        // discontinuity start is used.
                        if (!timeline.isEmpty() && !delta.listener.periodId.isAd()) {
                            PlaybackSnapshot info = delta.listener;
                            PeriodKey periodId = info.periodId;
                            long discontinuityStartPositionUs = info.discontinuityStartPositionUs;
                            Object periodUid = periodId.uid;
                            PeriodHolder myPeriod = engine.period;
                            timeline.getPeriod(periodUid, myPeriod);
                            maximumValue = discontinuityStartPositionUs + myPeriod.bufferedPositionUs;
                        } else {
                            maximumValue = delta.listener.discontinuityStartPositionUs;
                        }
                    }
                } else {
                    isInstream = false;
                }
                // The flag is cleared before publishing, so the next batch of deltas starts
                // without a recorded minimum.
                engine.hasMinimum = false;
                // Publishes the snapshot with the stored maximum and minimum, the derived position
                // and the moved flag. The remaining arguments are fixed literals.
                engine.updatePlaybackInfo(
                        delta.listener,
                        1,
                        engine.maximumValue,
                        false,
                        isInstream,
                        engine.minimumValue,
                        maximumValue,
                        -1,
                        false);
                return;
            }
            case 1: {
                QueuedMessage message = (QueuedMessage) this.payload;
                try {
                    if (false) {
                        throw (PlaybackError) null;
                    }
                    synchronized (message) {
                    }
                    // markProcessed(true) sits in finally, so the message is marked processed even
                    // when handleMessage throws.
                    try {
                        message.target.handleMessage(message.messageType, message.messagePayload);
                        return;
                    } finally {
                        message.markProcessed(true);
                    }
                } catch (PlaybackError e) {
                    Logger2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 2: {
                final ResponseDispatcher dispatcher = (ResponseDispatcher) this.target;
                final String str = (String) this.payload;
                // A fresh owner is created for every post. The string goes out as event 1012 with
                // emitter flag 1; case 8 posts event 1019 with the same emitter type and flag 0.
                final PlayerEvents events = (PlayerEvents) ((HostHolder) dispatcher.owner).owner.player;
                final Owner owner = events.createOwner();
                events.postEvent(owner, 1012, new StringEventEmitter(owner, str, 1));
                return;
            }
            case 3: {
                final AudioTrack audioTrack = (AudioTrack) this.target;
                final BoundedQueue recycler = (BoundedQueue) this.payload;
                // flush and release run inside try, so the queue is always recycled and the shared
                // count always decremented, even if release throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    recycler.recycle();
                    // The shared counter changes only under AudioTrackReleaser.LOCK. When the last
                    // outstanding release finishes, the shared executor is shut down and set to
                    // null.
                    synchronized (AudioTrackReleaser.LOCK) {
                        if (--AudioTrackReleaser.activeCount == 0) {
                            AudioTrackReleaser.releaseExecutor.shutdown();
                            AudioTrackReleaser.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            case 4: {
                final HandlerTask handlerTask = (HandlerTask) this.target;
                LoadPayload loadPayload = (LoadPayload) payload;
                final LoaderRegistry registry = handlerTask.owner;
                // Does nothing while the registry's state is 0 or the task is already pending.
                // Otherwise it builds a loader on the registry's looper and queues the task.
                if (registry.state == 0 || handlerTask.pending) {
                    return;
                }
                Looper looper = registry.looper;
                // getClass() throws NullPointerException here if the looper is null, before
                // createLoader is called.
                looper.getClass();
                handlerTask.task = registry.createLoader(looper, handlerTask.callback, loadPayload, false);
                registry.pendingTasks.add(handlerTask);
                return;
            }
            case 5: {
                final MediaSessionHandler mediaSessionHandler = (MediaSessionHandler) this.target;
                SeekMapSource newSeekMap = (SeekMapSource) this.payload;
                // The payload becomes the seek map only when no seek map is active yet. Otherwise
                // a BaseTimeZone built with -9223372036854775807L is stored instead. The duration
                // is still read from the payload in both cases.
                if (mediaSessionHandler.activeSeekMap == null) {
                    mediaSessionHandler.seekMap = newSeekMap;
                } else {
                    mediaSessionHandler.seekMap = new BaseTimeZone(-9223372036854775807L);
                }
                mediaSessionHandler.durationUs = newSeekMap.getDurationUs();
                // isLiveStream is set only when isLive is false and the payload's duration equals
                // -9223372036854775807L. That case gives state 7; all other cases give state 1.
                boolean isLiveStream = !mediaSessionHandler.isLive && newSeekMap.getDurationUs() == -9223372036854775807L;
                mediaSessionHandler.isLiveStream = isLiveStream;
                mediaSessionHandler.state = isLiveStream ? 7 : 1;
                mediaSessionHandler.sessionCallback.updateSession(mediaSessionHandler.durationUs, newSeekMap.isSeekable(), mediaSessionHandler.isLiveStream);
                // The session callback above runs regardless. The session state is refreshed only
                // while the handler is not released.
                if (!mediaSessionHandler.released) {
                    mediaSessionHandler.updateSessionState();
                    return;
                }
                return;
            }
            case 6: {
                final PlaylistBundle playlistBundle = (PlaylistBundle) this.target;
                Uri url = (Uri) this.payload;
                // The pending flag is cleared first, then the payload URI is loaded.
                playlistBundle.pending = false;
                playlistBundle.loadUri(url);
                return;
            }
            case 7: {
                final StreamDescriptor streamDescriptor = (StreamDescriptor) this.target;
                IndexCallback indexCallback = (IndexCallback) this.payload;
                int streamId;
                // The id is read under streamDescriptor.lock, but onIndex is called after the lock
                // is released, so the callback never runs while holding it.
                synchronized (streamDescriptor.lock) {
                    streamId = streamDescriptor.streamId;
                }
                indexCallback.onIndex(streamId);
                return;
            }
            case 8: {
                final Session session = (Session) this.target;
                final String str = (String) this.payload;
                final PlayerEvents events = (PlayerEvents) session.handler.owner.player;
                final Owner owner = events.createOwner();
                events.postEvent(owner, 1019, new StringEventEmitter(owner, str, 0));
                return;
            }
            case 9: {
                final Session session = (Session) this.target;
                final TrackSelectorState trackSelector = (TrackSelectorState) this.payload;
                PlayerEngine engine = session.handler.owner;
                // The selector is stored on the engine before listeners receive event 25, so a
                // listener reading engine.trackSelector sees the new value.
                engine.trackSelector = trackSelector;
                engine.listeners.sendEvent(25, new MultiListener(18, trackSelector));
                return;
            }
            case 10: {
                final Session session = (Session) this.target;
                final Exception error = (Exception) this.payload;
                // Posts the exception as event 1030, using the same owner-per-post pattern as
                // cases 2 and 8.
                final PlayerEvents events = (PlayerEvents) session.handler.owner.player;
                final Owner owner = events.createOwner();
                events.postEvent(owner, 1030, new ErrorEventEmitter(owner, error, 0));
                return;
            }
            case 11: {
                VideoPlayerView videoPlayerView = (VideoPlayerView) this.target;
                SurfaceTexture newSurfaceTexture = (SurfaceTexture) payload;
                SurfaceTexture oldSurfaceTexture = videoPlayerView.surfaceTexture;
                Surface oldSurface = videoPlayerView.surface;
                // The new texture is wrapped in a Surface, and both are installed on the view
                // before any listener is told.
                Surface newSurface = new Surface(newSurfaceTexture);
                videoPlayerView.surfaceTexture = newSurfaceTexture;
                videoPlayerView.surface = newSurface;
                // Every holder's owner is switched to the new surface before the old texture and
                // surface are released.
                for (HostHolder holder : (CopyOnWriteArrayList<HostHolder>) videoPlayerView.listeners) {
                    holder.owner.setSurface(newSurface);
                }
                // Either old object can be null, for example on the first call. Each one is
                // checked and released separately.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            }
            default: {
                final TypefaceHolder holder = (TypefaceHolder) this.target;
                final ScanResultWrapper result = (ScanResultWrapper) this.payload;
                final CameraActivityHelper helper = (CameraActivityHelper) holder.helper;
                String barcodeImagePath = null;
                // Saving the image is optional. Only when saveImage is set is the frame encoded
                // and written to a temp file. If writing fails, the path stays null and the result
                // is still returned without it.
                if (helper.saveImage) {
                    PreviewFrame frame = result.frame;
                    PreviewData data = frame.data;
                    // The raw frame is compressed to JPEG at quality 90 over its full bounds, then
                    // decoded with inSampleSize 2, which halves each side. Example: 1280x720
                    // becomes 640x360.
                    Rect source = new Rect(0, 0, data.width, data.height);
                    YuvImage img = new YuvImage(data.bytes, frame.format, data.width, data.height, null);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    img.compressToJpeg(source, 90, outputStream);
                    byte[] jpegData = outputStream.toByteArray();

                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options2);

                    // The value goes straight to Matrix.postRotate, which takes degrees. A value
                    // of 0 skips making a rotated copy.
                    int rotationTimes90 = frame.rotation;
                    if (rotationTimes90 != 0) {
                        Matrix m = new Matrix();
                        m.postRotate(rotationTimes90);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
                    }

                    try {
                        // The file gets a generated name in the activity's cache directory and is
                        // re-encoded at JPEG quality 100. Its absolute path is kept only after the
                        // write succeeds.
                        File bitmapFile = File.createTempFile("barcodeimage", ".jpg", helper.activity.getCacheDir());
                        FileOutputStream fileStream = new FileOutputStream(bitmapFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream);
                        fileStream.close();
                        barcodeImagePath = bitmapFile.getAbsolutePath();
                    } catch (IOException ioe) {
                        Log.w("tk", "Unable to create temporary file and store bitmap! " + ioe);
                    }

                }

                // Builds the result intent with the scan action and the text and format extras.
                // Every other extra is added only when present.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);

                intent.putExtra("SCAN_RESULT", result.result.text);
                DecodedResult decoded = result.result;
                intent.putExtra("SCAN_RESULT_FORMAT", decoded.format.toString());
                byte[] rawBytes = decoded.rawBytes;
                // Raw bytes are attached only when they are non-null and non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<ResultMetadataType, Object> metadata = decoded.metadata;
                if (metadata != null) {
                    // Each metadata entry is optional. ORIENTATION is cast to Number and
                    // ERROR_CORRECTION_LEVEL to String, so a value of another type there throws
                    // ClassCastException.
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String ecLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    // Each segment gets its own numbered key, starting at
                    // SCAN_RESULT_BYTE_SEGMENTS_0 and counting up in iteration order.
                    Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        int i = 0;
                        for (byte[] byteSegmentValue : byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegmentValue);
                            i++;
                        }
                    }
                }
                if (barcodeImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath);
                }
                // The result is set before finishScan is called.
                helper.activity.setResult(Activity.RESULT_OK, intent);
                helper.finishScan();
                return;
            }
        }
    }
}
