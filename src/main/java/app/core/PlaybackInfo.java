/*
 * Holds one snapshot of media player state built from ExoPlayer types: timeline and current
 * period, positions, playback state and error, loading flag, tracks and metadata, play flags and
 * playback parameters. createInitial gives the empty starting snapshot. Each with* method returns
 * a new instance that copies every field and replaces only the ones it takes, so an older snapshot
 * is unchanged for anyone still holding it. The three position fields are the exception: they are
 * volatile and not final, so they can be written in place and read across threads without a new
 * snapshot.
 */
package app.core;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.common.collect.ImmutableList;
import java.util.List;

/** Immutable snapshot of player state; the with* methods return modified copies. */
public final class PlaybackInfo {
    public final PlaybackException playbackError;
    public final TrackSelectorResult trackSelectorResult;
    /**
     * Stored by reference as passed; createInitial uses an empty ImmutableList.
     */
    public final List staticMetadata;
    public final boolean playWhenReady;

    /**
     * Changed only together with playWhenReady, through withPlayWhenReady.
     */
    public final int playbackSuppressionReason;
    public final PlaybackParameters playbackParameters;
    public final Timeline timeline;
    public final MediaSource.MediaPeriodId periodId;
    /**
     * createInitial sets this to -9223372036854775807, which is Long.MIN_VALUE + 1, rather than 0.
     */
    public final long requestedContentPositionUs;
    public final long discontinuityStartPositionUs;

    public final int playbackState;
    public final boolean isLoading;
    public final TrackGroupArray trackGroups;
    /**
     * Loading period, tracked apart from periodId; both start as unsetPeriodId, and among the
     * with* methods only withLoadingMediaPeriodId changes it.
     */
    public final MediaSource.MediaPeriodId loadingMediaPeriodId;
    /**
     * A write on one thread is visible to reads on another. Each with* method copies whichever of
     * these three it does not take as a parameter, using the value read at call time.
     */
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;
    public final boolean isSleeping;

    /**
     * Shared placeholder period id whose uid is a fresh Object, which equals only itself;
     * createInitial uses it for both the playing and the loading period.
     */
    public static final MediaSource.MediaPeriodId unsetPeriodId = new MediaSource.MediaPeriodId(new Object());

    /**
     * Stores all eighteen values as given, with no checks and no copies.
     */
    public PlaybackInfo(
            Timeline timeline,
            MediaSource.MediaPeriodId periodId,
            long requestedContentPositionUs,
            long discontinuityStartPositionUs,
            int playbackState,
            PlaybackException playbackError,
            boolean isLoading,
            TrackGroupArray trackGroups,
            TrackSelectorResult trackSelectorResult,
            List staticMetadata,
            MediaSource.MediaPeriodId loadingMediaPeriodId,
            boolean playWhenReady,
            int playbackSuppressionReason,
            PlaybackParameters playbackParameters,
            long bufferedPositionUs,
            long totalBufferedDurationUs,
            long positionUs,
            boolean isSleeping) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.isSleeping = isSleeping;
    }

    /**
     * Starting snapshot: empty timeline and track groups, placeholder period ids, every position 0
     * except requestedContentPositionUs, state code 1, no error, not loading, playWhenReady false
     * and default parameters. The track selector result is the only value the caller supplies.
     */
    public static PlaybackInfo createInitial(TrackSelectorResult emptyTrackSelectorResult) {
        return new PlaybackInfo(
                Timeline.EMPTY,
                unsetPeriodId,
                /* requestedContentPositionUs= */ -9223372036854775807L,
                /* discontinuityStartPositionUs= */ 0,
                /* playbackState= */ 1,
                /* playbackError= */ null,
                /* isLoading= */ false,
                TrackGroupArray.EMPTY,
                emptyTrackSelectorResult,
                ImmutableList.of(),
                unsetPeriodId,
                /* playWhenReady= */ false,
                /* playbackSuppressionReason= */ 0,
                PlaybackParameters.DEFAULT,
                /* bufferedPositionUs= */ 0,
                /* totalBufferedDurationUs= */ 0,
                /* positionUs= */ 0,
                /* isSleeping= */ false);
    }

    /**
     * Replaces only the timeline; period ids and positions are carried over unchanged.
     */
    public final PlaybackInfo withTimeline(Timeline timeline) {
        return new PlaybackInfo(
                timeline,
                periodId,
                requestedContentPositionUs,
                discontinuityStartPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingMediaPeriodId,
                playWhenReady,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                isSleeping);
    }

    /**
     * Moves to a new period and positions in one step, and also replaces track groups, selector
     * result and metadata. bufferedPositionUs, the loading period, state, error, play flags and
     * parameters are kept. positionUs comes second here, unlike in the constructor, so match
     * arguments with care.
     */
    public final PlaybackInfo withPeriodAndPositions(
            MediaSource.MediaPeriodId periodId,
            long positionUs,
            long requestedContentPositionUs,
            long discontinuityStartPositionUs,
            long totalBufferedDurationUs,
            TrackGroupArray trackGroups,
            TrackSelectorResult trackSelectorResult,
            List staticMetadata) {
        return new PlaybackInfo(
                timeline,
                periodId,
                requestedContentPositionUs,
                discontinuityStartPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingMediaPeriodId,
                playWhenReady,
                playbackSuppressionReason,
                playbackParameters,
                this.bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                isSleeping);
    }

    /**
     * Changes only the loading period; the playing periodId is left as it is.
     */
    public final PlaybackInfo withLoadingMediaPeriodId(MediaSource.MediaPeriodId loadingMediaPeriodId) {
        return new PlaybackInfo(
                timeline,
                periodId,
                requestedContentPositionUs,
                discontinuityStartPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingMediaPeriodId,
                playWhenReady,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                isSleeping);
    }

    /**
     * Sets both play flags at once; the suppression reason comes first here but after
     * playWhenReady in the constructor.
     */
    public final PlaybackInfo withPlayWhenReady(
            int playbackSuppressionReason, boolean playWhenReady) {
        return new PlaybackInfo(
                timeline,
                periodId,
                requestedContentPositionUs,
                discontinuityStartPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingMediaPeriodId,
                playWhenReady,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                isSleeping);
    }

    /**
     * Replaces only the state code; the error field is kept, so only withPlaybackError changes it.
     */
    public final PlaybackInfo withPlaybackState(int playbackState) {
        return new PlaybackInfo(
                timeline,
                periodId,
                requestedContentPositionUs,
                discontinuityStartPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingMediaPeriodId,
                playWhenReady,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                isSleeping);
    }

    /**
     * Replaces only the error; passing null stores null, and playbackState is left unchanged.
     */
    public final PlaybackInfo withPlaybackError(PlaybackException playbackError) {
        return new PlaybackInfo(
                timeline,
                periodId,
                requestedContentPositionUs,
                discontinuityStartPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingMediaPeriodId,
                playWhenReady,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                isSleeping);
    }

    /**
     * Replaces only the playback parameters; every other field is copied, with positions taken
     * from the volatile fields as read now.
     */
    public final PlaybackInfo withPlaybackParameters(PlaybackParameters playbackParameters) {
        return new PlaybackInfo(
                timeline,
                periodId,
                requestedContentPositionUs,
                discontinuityStartPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingMediaPeriodId,
                playWhenReady,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                isSleeping);
    }
}
