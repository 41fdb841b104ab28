/*
 * Holds the mutable state of one playback window: its media item, manifest, timing offsets, seek
 * and live flags, default position, duration and the range of period indexes it spans. A new
 * instance starts with the shared placeholder uid and an empty media item. setWindow then
 * overwrites every field in one call, derives isLive and tag, and clears isPlaceholder. equals and
 * hashCode cover every field except tag and the derived isLive.
 */
package app.core;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;
import android.net.Uri;

/**
 * Window state information holder for the Player.
 */
public final class WindowHolder implements Bundleable {

    /**
     * Default uid for new windows, so two freshly built windows compare equal on uid.
     */
    public static final Object placeholderUid = new Object();
    public static final Object placeholderLock = new Object();
    /**
     * Fallback that keeps mediaItem non-null, which hashCode relies on because it calls
     * mediaItem.hashCode() without a null check.
     */
    public static final MediaItem emptyMediaItem;
    public static final String KEY_FIELD_1;
    public static final String KEY_FIELD_2;
    public static final String KEY_FIELD_3;
    public static final String KEY_FIELD_4;
    public static final String KEY_FIELD_5;
    public static final String KEY_FIELD_6;
    public static final String KEY_FIELD_7;
    public static final String KEY_FIELD_8;
    public static final String KEY_FIELD_9;
    public static final String KEY_FIELD_10;
    public static final String KEY_FIELD_11;
    public static final String KEY_FIELD_12;
    public static final String KEY_FIELD_13;

    static {
        // The shared empty item has a fixed media id and Uri.EMPTY, built once in the static
        // block.
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setMediaId("com.google.android.exoplayer2.Timeline");
        builder.setUri(Uri.EMPTY);
        emptyMediaItem = builder.build();

        // Field keys come from Util.intToStringMaxRadix with fixed indexes and are shared by every
        // instance.
        KEY_FIELD_1 = Util.intToStringMaxRadix(1);
        KEY_FIELD_2 = Util.intToStringMaxRadix(2);
        KEY_FIELD_3 = Util.intToStringMaxRadix(3);
        KEY_FIELD_4 = Util.intToStringMaxRadix(4);
        KEY_FIELD_5 = Util.intToStringMaxRadix(5);
        KEY_FIELD_6 = Util.intToStringMaxRadix(6);
        KEY_FIELD_7 = Util.intToStringMaxRadix(7);
        KEY_FIELD_8 = Util.intToStringMaxRadix(8);
        KEY_FIELD_9 = Util.intToStringMaxRadix(9);
        KEY_FIELD_10 = Util.intToStringMaxRadix(10);
        KEY_FIELD_11 = Util.intToStringMaxRadix(11);
        KEY_FIELD_12 = Util.intToStringMaxRadix(12);
        KEY_FIELD_13 = Util.intToStringMaxRadix(13);
        new BundleCreator(25);
    }

    /**
     * Must stay non-null, because hashCode dereferences it directly.
     */
    public Object uid;
    /**
     * Derived from the media item's playback properties in setWindow and left out of equals and
     * hashCode.
     */
    public Object tag;
    public MediaItem mediaItem;
    public Object manifest;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable;
    public boolean isDynamic;
    /**
     * After setWindow it always equals liveConfiguration != null; hasLiveConfiguration checks that
     * the two still agree.
     */
    public boolean isLive;
    public MediaItem.LiveConfiguration liveConfiguration;
    /**
     * setWindow always clears this flag, so a caller that wants a placeholder must set it
     * afterwards.
     */
    public boolean isPlaceholder;
    public long defaultPositionUs;
    public long durationUs;
    public long positionInFirstPeriodUs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;

    /** Creates window. */
    public WindowHolder() {
        uid = placeholderUid;
        mediaItem = emptyMediaItem;
    }

    /** Returns whether this window has a live configuration; it must be set exactly when the window is live. */
    public final boolean hasLiveConfiguration() {
        // The fields are public, so direct assignment can break the pairing that setWindow keeps;
        // this check then fails through Assertions.checkArgument.
        Assertions.checkArgument(isLive == (liveConfiguration != null));
        return liveConfiguration != null;
    }

    /**
     * Sets the data held by this window.
     */
    public final void setWindow(
            Object uid,
            MediaItem mediaItem,
            Object manifest,
            long presentationStartTimeMs,
            long windowStartTimeMs,
            long elapsedRealtimeEpochOffsetMs,
            boolean isSeekable,
            boolean isDynamic,
            MediaItem.LiveConfiguration liveConfiguration,
            long defaultPositionUs,
            long durationUs,
            int firstPeriodIndex,
            int lastPeriodIndex,
            long positionInFirstPeriodUs) {
        this.uid = uid;
        // A null argument is replaced by the shared empty item, and the tag below then becomes
        // null.
        this.mediaItem = mediaItem != null ? mediaItem : emptyMediaItem;
        this.tag =
                mediaItem != null && mediaItem.playbackProperties != null ? mediaItem.playbackProperties.tag : null;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        // isLive is never passed in; it is derived from whether a live configuration was supplied.
        this.isLive = liveConfiguration != null;
        this.liveConfiguration = liveConfiguration;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.lastPeriodIndex = lastPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.isPlaceholder = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, and null is never equal.
        if (obj == null || !WindowHolder.class.equals(obj.getClass())) {
            return false;
        }

        WindowHolder that = (WindowHolder) obj;

        // Nullable references go through Util.areEqual. isLive is omitted because it
        // follows liveConfiguration.
        return Util.areEqual(uid, that.uid)
                && Util.areEqual(mediaItem, that.mediaItem)
                && Util.areEqual(manifest, that.manifest)
                && Util.areEqual(liveConfiguration, that.liveConfiguration)
                && defaultPositionUs == that.defaultPositionUs
                && durationUs == that.durationUs
                && positionInFirstPeriodUs == that.positionInFirstPeriodUs
                && isSeekable == that.isSeekable
                && isDynamic == that.isDynamic
                && isPlaceholder == that.isPlaceholder
                && presentationStartTimeMs == that.presentationStartTimeMs
                && windowStartTimeMs == that.windowStartTimeMs
                && firstPeriodIndex == that.firstPeriodIndex
                && lastPeriodIndex == that.lastPeriodIndex
                && elapsedRealtimeEpochOffsetMs == that.elapsedRealtimeEpochOffsetMs;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier accumulation starting from 7; nullable fields contribute 0.
        int result = 7;
        result = 31 * result + uid.hashCode();
        result = 31 * result + mediaItem.hashCode();
        result = 31 * result + (manifest == null ? 0 : manifest.hashCode());
        result = 31 * result + (liveConfiguration == null ? 0 : liveConfiguration.hashCode());
        // Each long folds its high half into its low half. Example: 4294967301 (2^32 + 5) gives
        // 0x100000005 ^ 1 = 0x100000004, which casts to 4.
        result = 31 * result + (int) (presentationStartTimeMs ^ (presentationStartTimeMs >>> 32));
        result = 31 * result + (int) (windowStartTimeMs ^ (windowStartTimeMs >>> 32));
        result = 31 * result + (int) (elapsedRealtimeEpochOffsetMs ^ (elapsedRealtimeEpochOffsetMs >>> 32));
        result = 31 * result + (isSeekable ? 1 : 0);
        result = 31 * result + (isDynamic ? 1 : 0);
        result = 31 * result + (isPlaceholder ? 1 : 0);
        result = 31 * result + (int) (defaultPositionUs ^ (defaultPositionUs >>> 32));
        result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
        result = 31 * result + firstPeriodIndex;
        result = 31 * result + lastPeriodIndex;
        result = 31 * result + (int) (positionInFirstPeriodUs ^ (positionInFirstPeriodUs >>> 32));
        return result;
    }
}
