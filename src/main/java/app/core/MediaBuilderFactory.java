/*
 * Groups static helpers that create Android platform builders for playback metrics, playback
 * events and content info, or set values on them. Each helper forwards exactly one call to the
 * framework builder. The factory methods return new builders. The setters change the builder
 * passed in and return nothing, so callers chain them on one builder before building.
 */
package app.core;

import android.content.ClipData;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class MediaBuilderFactory {

        /**
         * Writes the dropped video frame count onto the given metrics builder.
         */
        public static void setDroppedFrames(PlaybackMetrics.Builder metrics, int droppedFrames) {
            metrics.setVideoFramesDropped(droppedFrames);
        }
        public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
            return new PlaybackErrorEvent.Builder();
        }
        public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
            return new PlaybackStateEvent.Builder();
        }
        /**
         * The source value goes unchanged to the framework constructor, which expects one of the
         * ContentInfo source constants.
         */
        public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
            return new ContentInfo.Builder(clipData, source);
        }
        public static void setAudioUnderrunCount(PlaybackMetrics.Builder metrics, int audioUnderrunCount) {
            metrics.setAudioUnderrunCount(audioUnderrunCount);
        }
        public static void setFlags(ContentInfo.Builder builder, int flags) {
            builder.setFlags(flags);
        }
        public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
            builder.setLinkUri(linkUri);
        }
        public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
            builder.setExtras(extras);
        }
}
