/*
 * Scores one video track of a track group against TrackParameters and renderer support flags, so
 * that candidates can be ranked and grouped. The constructor computes every flag and score once
 * from the track's format. comparator ranks candidates by suitability, compareQuality orders them
 * by bitrate and pixel count, and isCompatibleWith decides whether two candidates may be combined.
 * supportLevel condenses the checks into 0, 1 or 2 for the base class.
 */
package app.core;

public final class TrackCandidate extends TrackCandidateBase {
    public final boolean allowsMixedMimeTypes;
    public final boolean isWithinMaxConstraints;
    public final boolean isWithinMinConstraints;
    public final int supportLevel;
    public final boolean isWithinCapabilities;

    public final TrackParameters parameters;

    public final int bitrate;

    public final int pixelCount;

    public final int roleScore;

    public final boolean isDefaultRole;

    public final int keywordIndex;

    public final boolean isHdr;

    public final boolean isSecureDecoder;

    public final int mimeTypeScore;

    /**
     * Uses FORMAT_ORDERING when first is within max constraints and capabilities, and its reverse
     * otherwise. The leading bitrate comparison uses the reversed format ordering when
     * forceLowestBitrate is set, and FALLBACK_ORDERING otherwise. Pixel count and then bitrate
     * break ties under the chosen ordering. Only first's flags pick the orderings.
     */
    public static int compareQuality(TrackCandidate first, TrackCandidate second) {
        TriState ordering;
        if (first.isWithinMaxConstraints && first.isWithinCapabilities) {
            ordering = PlayerSource.FORMAT_ORDERING;
        } else {
            ordering = PlayerSource.FORMAT_ORDERING.reverse();
        }

        return ComparisonResult.ACTIVE.compareWith(first.bitrate, second.bitrate, first.parameters.forceLowestBitrate ? PlayerSource.FORMAT_ORDERING.reverse() : PlayerSource.FALLBACK_ORDERING).compareWith(first.pixelCount, second.pixelCount, ordering).compareWith(first.bitrate, second.bitrate, ordering).result();
    }

    @Override
    public final int getSupportLevel() {
        return this.supportLevel;
    }

    @Override
    public final boolean isCompatibleWith(TrackCandidateBase other) {
        TrackCandidate candidate = (TrackCandidate) other;
        // Two candidates may combine when mixed MIME adaptiveness is allowed or their sample MIME
        // types match. They must then also share isHdr and isSecureDecoder, unless
        // allowVideoMixedDecoderSupportAdaptiveness is set.
        if (this.allowsMixedMimeTypes || Util.areEqual(this.format.sampleMimeType, candidate.format.sampleMimeType)) {
            return this.parameters.allowVideoMixedDecoderSupportAdaptiveness || this.isHdr == candidate.isHdr && this.isSecureDecoder == candidate.isSecureDecoder;
        }

        return false;
    }

    public static int comparator(TrackCandidate first, TrackCandidate second) {
        // Compares capability, role score, default role, max constraints, min constraints, and
        // then preferred-MIME position under ReversedOrdering. Each compareFalseFirst places false
        // before true.
        ComparisonResult result = ComparisonResult.ACTIVE.compareFalseFirst(first.isWithinCapabilities, second.isWithinCapabilities).compareInts(first.roleScore, second.roleScore).compareFalseFirst(first.isDefaultRole, second.isDefaultRole).compareFalseFirst(first.isWithinMaxConstraints, second.isWithinMaxConstraints).compareFalseFirst(first.isWithinMinConstraints, second.isWithinMinConstraints).compareWith(first.keywordIndex, second.keywordIndex, ReversedOrdering.INSTANCE);
        boolean otherHdr = second.isHdr;
        boolean hdr = first.isHdr;
        result = result.compareFalseFirst(hdr, otherHdr).compareFalseFirst(first.isSecureDecoder, second.isSecureDecoder);
        // The mimeTypeScore tie-break is added only when first has both isHdr and isSecureDecoder
        // set.
        if (hdr && first.isSecureDecoder) {
            result = result.compareInts(first.mimeTypeScore, second.mimeTypeScore);
        }

        return result.result();
    }

    public TrackCandidate(int rendererIndex, TrackGroup trackGroup, int trackIndex, TrackParameters trackParameters, int rendererSupport, int adaptiveSupport, boolean allowSuboptimalTrack) {
        super(rendererIndex, trackIndex, trackGroup);
        boolean withinMaxConstraints;
        boolean withinMinConstraints;
        this.parameters = trackParameters;
        // Mask 24 tests two bits and 16 tests one. For example, adaptiveSupport 8 passes with 24
        // (8 & 24 = 8) but fails with 16 (8 & 16 = 0). The same mask is tested against
        // rendererSupport below.
        int adaptiveMask = trackParameters.allowMixedDecoderSupportAdaptiveness ? 24 : 16;
        this.allowsMixedMimeTypes = trackParameters.allowMixedMimeTypeAdaptiveness && (adaptiveSupport & adaptiveMask) != 0;
        // Without allowSuboptimalTrack, both constraint flags stay false. A value of -1 never
        // fails a limit: width 1920 with maxVideoWidth 1280 fails, while width -1 passes.
        if (allowSuboptimalTrack) {
            int width = this.format.width;
            int height = this.format.height;
            float frameRate = this.format.frameRate;
            int formatBitrate = this.format.bitrate;
            if ((width == -1 || width <= trackParameters.maxVideoWidth)
                    && (height == -1 || height <= trackParameters.maxVideoHeight)
                    && (frameRate == -1.0F || frameRate <= trackParameters.maxVideoFrameRate)
                    && (formatBitrate == -1 || formatBitrate <= trackParameters.maxVideoBitrate)) {
                withinMaxConstraints = true;
            } else {
                withinMaxConstraints = false;
            }
        } else {
            withinMaxConstraints = false;
        }

        this.isWithinMaxConstraints = withinMaxConstraints;
        if (allowSuboptimalTrack) {
            int width = this.format.width;
            int height = this.format.height;
            float frameRate = this.format.frameRate;
            int formatBitrate = this.format.bitrate;
            // Mirrors the max check with lower bounds. For example, height 360 against
            // minVideoHeight 480 fails.
            if ((width == -1 || width >= trackParameters.minVideoWidth)
                    && (height == -1 || height >= trackParameters.minVideoHeight)
                    && (frameRate == -1.0F || frameRate >= trackParameters.minVideoFrameRate)
                    && (formatBitrate == -1 || formatBitrate >= trackParameters.minVideoBitrate)) {
                withinMinConstraints = true;
            } else {
                withinMinConstraints = false;
            }
        } else {
            withinMinConstraints = false;
        }
        this.isWithinMinConstraints = withinMinConstraints;

        this.isWithinCapabilities = PlayerSource.isSupported(rendererSupport, false);
        this.bitrate = this.format.bitrate;
        this.pixelCount = this.format.getPixelCount();
        this.roleScore = PlayerSource.getRoleMatchScore(this.format.roleFlags, trackParameters.preferredVideoRoleFlags);

        int roleFlags = this.format.roleFlags;
        // Role flags of 0, or flags with the lowest bit set, count as the default role.
        this.isDefaultRole = roleFlags == 0 || (roleFlags & 1) != 0;

        // Position of the sample MIME type in the preferred list, or MAX_VALUE when absent.
        int index = Integer.MAX_VALUE;
        // The first matching position wins, and a null sample MIME type never matches.
        for (int i = 0; i < trackParameters.preferredVideoMimeTypes.size(); ++i) {
            String mimeType = this.format.sampleMimeType;
            if (mimeType != null && mimeType.equals(trackParameters.preferredVideoMimeTypes.get(i))) {
                index = i;
                break;
            }
        }
        this.keywordIndex = index;

        // Both flags compare fields extracted from rendererSupport with exact values, so any other
        // value gives false.
        this.isHdr = SupportFlags.getDecoderSupport(rendererSupport) == 128;
        this.isSecureDecoder = SupportFlags.getAccelerationSupport(rendererSupport) == 64;
        this.mimeTypeScore = PlayerSource.getMimeTypeScore(this.format.sampleMimeType);

        int level = 0;
        // A format with the 0x4000 role bit set always stays at level 0.
        if ((this.format.roleFlags & 0x4000) == 0) {
            TrackParameters params = this.parameters;
            // Level 1 needs renderer support, relaxed by exceedRendererCapabilitiesIfNecessary,
            // plus max constraints met or exceedVideoConstraintsIfNecessary set. Level 2 also
            // needs strict support, both constraint sets met, a known bitrate, neither
            // force-bitrate flag, and a bit of adaptiveMask present in rendererSupport.
            if (PlayerSource.isSupported(rendererSupport, params.exceedRendererCapabilitiesIfNecessary) && (this.isWithinMaxConstraints || params.exceedVideoConstraintsIfNecessary)) {
                level = PlayerSource.isSupported(rendererSupport, false) && this.isWithinMinConstraints && this.isWithinMaxConstraints && this.format.bitrate != -1 && !params.forceLowestBitrate && !params.forceHighestSupportedBitrate && (adaptiveMask & rendererSupport) != 0 ? 2 : 1;
            }
        }
        this.supportLevel = level;
    }
}
