/*
 * Presents a DASH manifest as an ExoPlayer Timeline with exactly one window whose periods are the
 * manifest's periods. Period uids are Integers offset by firstPeriodIndex, so getUidOfPeriod and
 * getIndexOfPeriod invert each other. getPeriod places each period relative to the first period's
 * start minus offsetUs. getWindow reports the stored bounds and, for a live manifest, moves the
 * default position by the requested projection and snaps it to a video segment start.
 */
package app.core;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import java.util.List;

public final class PeriodTimeline extends Timeline {

	/**
	 * Uid of period 0. For example, with 7 the period at index 2 has uid 9.
	 */
	public final int firstPeriodIndex;

	public final MediaItem mediaItem;
	/**
	 * Live configuration. The constructor's check makes it non-null exactly when the manifest is
	 * dynamic.
	 */
	public final MediaItem.LiveConfiguration adPlaybackState;
	public final DashManifest manifest;
	public final long defaultPositionUs;
	public final long maxOffsetUs;
	public final long offsetUs;
	public final long positionUs;
	public final long windowEndMs;
	public final long windowStartMs;

	@Override
	public final int getIndexOfPeriod(final Object uid) {
		// Example with firstPeriodIndex 7: uid 9 gives index 2, uid 5 gives -2 and so -1, a
		// non-Integer uid gives -1, and a uid past the last period also gives -1.
		int index = (!(uid instanceof Integer) ? -1 : ((Integer) uid).intValue()
				- this.firstPeriodIndex);
		return (index < 0 || index >= this.getPeriodCount() ? -1 : index);
	}

	public PeriodTimeline(final long windowStartMs, final long windowEndMs, final long defaultPositionUs,
			final int firstPeriodIndex, final long offsetUs, final long maxOffsetUs, final long positionUs,
			final DashManifest representationTimeline, final MediaItem mediaItem,
			final MediaItem.LiveConfiguration adPlaybackState) {
		super();
        Assertions.checkArgument(representationTimeline.dynamic == (adPlaybackState != null));
		this.windowStartMs = windowStartMs;
		this.windowEndMs = windowEndMs;
		this.defaultPositionUs = defaultPositionUs;
		this.firstPeriodIndex = firstPeriodIndex;
		this.offsetUs = offsetUs;
		this.maxOffsetUs = maxOffsetUs;
		this.positionUs = positionUs;
		this.manifest = representationTimeline;
		this.mediaItem = mediaItem;
		this.adPlaybackState = adPlaybackState;
	}

	@Override
	public final Timeline.Period getPeriod(final int index, final Timeline.Period period, final boolean flag) {
		Assertions.checkIndex(index, 0, this.getPeriodCount());
		final DashManifest streamManifest =this.manifest;
		// The id and uid are filled in only when the caller asks for them through the flag;
		// otherwise both are null.
		final String id = (flag ? streamManifest.getPeriod(index).id : null);
		final Integer uid = (flag ? this.firstPeriodIndex + index : null);
		final long durationUs = streamManifest.getPeriodDurationUs(index);
		// Example: the first period starts at 10000 ms, this one at 25000 ms, and offsetUs is
		// 3000000, giving 15000000 - 3000000 = 12000000 µs.
		final long positionInWindowUs =Util.msToUs(
				streamManifest.getPeriod(index).startMs- streamManifest.getPeriod(0).startMs)- this.offsetUs;
		period.set(id, uid, 0, durationUs, positionInWindowUs, AdPlaybackState.NONE, false);
		return period;
	}

	@Override
	public final int getPeriodCount() {
		return this.manifest.getPeriodCount();
	}

	@Override
	public final Object getUidOfPeriod(final int index) {
		Assertions.checkIndex(index, 0, this.getPeriodCount());
		return index + this.firstPeriodIndex;
	}

	@Override
	public final Timeline.Window getWindow(final int index, final Timeline.Window window, final long defaultPositionProjectionUs) {
		Assertions.checkIndex(index, 0, 1);
		final DashManifest manifest = this.manifest;
		long positionUs =this.positionUs;
		// -9223372036854775807L is ExoPlayer's unset-time value (C.TIME_UNSET). The stream counts
		// as live when it is dynamic, has a minimum update period and has no total duration. The
		// same test is passed on as the window's dynamic flag.
		final boolean presentationAvailable = manifest.dynamic&& manifest.minUpdatePeriodMs != -9223372036854775807L&& manifest.durationMs == -9223372036854775807L;
		adjust: {
			if (presentationAvailable) {
				// A projection that pushes the position past maxOffsetUs leaves the position unset
				// and skips snapping.
				if (defaultPositionProjectionUs > 0L) {
					positionUs += defaultPositionProjectionUs;
					if (positionUs > this.maxOffsetUs) {
						positionUs = -9223372036854775807L;
						break adjust;
					}
				}
				// Adding offsetUs measures the position from the start of period 0, not from the
				// window start.
				final long windowOffsetUs = positionUs + this.offsetUs;
				int periodIndex = 0;
				long periodDurationUs = manifest.getPeriodDurationUs(periodIndex);
				// After the loop, periodIndex is the period holding the position and this is the
				// offset inside it. The last period takes any remainder. Example: three 10 s
				// periods and an offset of 25 s give index 2 with 5 s remaining.
				long remainingWindowOffsetUs = windowOffsetUs;
				// Find the period that contains the position
				while (periodIndex < manifest.getPeriodCount() - 1&& remainingWindowOffsetUs >= periodDurationUs) {
					remainingWindowOffsetUs -= periodDurationUs;
					periodIndex++;
					periodDurationUs =manifest.getPeriodDurationUs(periodIndex);
				}
				final com.google.android.exoplayer2.source.dash.manifest.Period period = manifest.getPeriod(periodIndex);
				final List<AdaptationSet> adaptationSets = period.adaptationSets;
				int adaptationSetIndex = -1;
				for (int i = 0; i < adaptationSets.size(); i++) {
					// The first adaptation set of type 2, ExoPlayer's video track type, is the
					// only one used.
					if (adaptationSets.get(i).type == 2) {
						adaptationSetIndex = i;
						break;
					}
				}
				if (adaptationSetIndex != -1) {
					final List<Representation> representations = adaptationSets.get(adaptationSetIndex).representations;
					// Only the first representation's segment index is used. A null index, or one
					// with no segments, leaves the position unsnapped.
					final DashSegmentIndex seekMap = representations.get(0).getIndex();
					if (seekMap != null && seekMap.getSegmentCount(periodDurationUs) != 0L) {
						// The position moves to the start of the segment that holds it. Example:
						// positionUs 22 s and offsetUs 3 s give 25 s; with 10 s periods, 5 s
						// remain in period 2, and a segment starting at 4 s gives 4 + 22 - 5 = 21
						// s.
						positionUs = seekMap.getTimeUs(seekMap.getSegmentNum(remainingWindowOffsetUs, periodDurationUs))
								+ positionUs - remainingWindowOffsetUs;
					}
				}
			}
		}
		// The window spans period 0 through the last period, and its position in the first period
		// is offsetUs.
		window.set(Timeline.Window.SINGLE_WINDOW_UID,this.mediaItem,this.manifest,this.windowStartMs,this.windowEndMs,this.defaultPositionUs,true,
				manifest.dynamic&& manifest.minUpdatePeriodMs != -9223372036854775807L		&& manifest.durationMs == -9223372036854775807L,this.adPlaybackState,
				positionUs, this.maxOffsetUs,0, this.getPeriodCount() - 1, this.offsetUs);
		return window;
	}

	@Override
	public final int getWindowCount() {
		// There is always exactly one window, which is why getWindow accepts only index 0.
		return 1;
	}
}
