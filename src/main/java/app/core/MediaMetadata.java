/*
 * Mutable holder for track and album metadata: text fields, ratings, artwork, numbering, dates and
 * an extras bundle, all nullable. It is seeded by copying every field of a player MediaMetadata,
 * then adjusted through setters that assign the passed value as-is. Artwork is the one field with
 * a rule: setArtworkData compares the stored and incoming types to decide whether the current
 * image is replaced.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import com.google.android.exoplayer2.util.Util;

public final class MediaMetadata {
    public CharSequence title;
    public CharSequence artist;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence displayTitle;
    public CharSequence displaySubtitle;
    public CharSequence displayDescription;
    public com.google.android.exoplayer2.Rating userRating;
    public com.google.android.exoplayer2.Rating overallRating;
    /**
     * Artwork bytes, read together with artworkDataType; setArtworkData stores its own copy, while
     * the constructor shares the source's array.
     */
    public byte[] artworkData;
    public Integer artworkDataType;
    public Uri artworkUri;
    public Integer trackNumber;
    public Integer totalTrackCount;
    public Integer folderType;
    public Boolean isPlayable;
    public Boolean isBrowsable;
    public Integer year;
    public Integer recordingYear;
    public Integer recordingMonth;
    public Integer recordingDay;
    public Integer releaseYear;
    public Integer releaseMonth;
    public CharSequence writer;
    public CharSequence composer;
    public CharSequence conductor;
    public Integer discNumber;
    public Integer totalDiscCount;
    public CharSequence genre;
    public CharSequence compilation;
    public CharSequence station;
    public Integer mediaType;
    public Bundle extras;

    /**
     * Shallow copy: references such as artworkData, extras, the ratings and the CharSequence
     * fields are shared with the source, so mutating the byte array or the bundle shows through
     * both objects. A null argument throws NullPointerException on the first read.
     */
    public MediaMetadata(com.google.android.exoplayer2.MediaMetadata mediaMetadata) {
        this.title = mediaMetadata.title;
        this.artist = mediaMetadata.artist;
        this.albumTitle = mediaMetadata.albumTitle;
        this.albumArtist = mediaMetadata.albumArtist;
        this.displayTitle = mediaMetadata.displayTitle;
        this.displaySubtitle = mediaMetadata.subtitle;
        this.displayDescription = mediaMetadata.description;
        this.userRating = mediaMetadata.userRating;
        this.overallRating = mediaMetadata.overallRating;
        this.artworkData = mediaMetadata.artworkData;
        this.artworkDataType = mediaMetadata.artworkDataType;
        this.artworkUri = mediaMetadata.artworkUri;
        this.trackNumber = mediaMetadata.trackNumber;
        this.totalTrackCount = mediaMetadata.totalTrackCount;
        this.folderType = mediaMetadata.folderType;
        this.isPlayable = mediaMetadata.isPlayable;
        this.isBrowsable = mediaMetadata.isBrowsable;
        this.year = mediaMetadata.year;
        this.recordingYear = mediaMetadata.recordingYear;
        this.recordingMonth = mediaMetadata.recordingMonth;
        this.recordingDay = mediaMetadata.recordingDay;
        this.releaseYear = mediaMetadata.releaseYear;
        this.releaseMonth = mediaMetadata.releaseMonth;
        this.writer = mediaMetadata.writer;
        this.composer = mediaMetadata.composer;
        this.conductor = mediaMetadata.conductor;
        this.discNumber = mediaMetadata.discNumber;
        this.totalDiscCount = mediaMetadata.totalDiscCount;
        this.genre = mediaMetadata.genre;
        this.compilation = mediaMetadata.compilation;
        this.station = mediaMetadata.station;
        this.mediaType = mediaMetadata.mediaType;
        this.extras = mediaMetadata.extras;
    }

    /**
     * Replaces the artwork unless a type 3 image is already stored and the new one has another
     * type, as judged by Util.areEqual. Example: stored type 3, a call with type 1 keeps the
     * old bytes, while a call with type 3 replaces them; stored type 1, a call with type 2
     * replaces them. An empty store always accepts.
     */
    public final void setArtworkData(
            int addSteeringFilter, byte[] generateGreedyRingBufferBias) {
        if (artworkData == null || Util.areEqual(addSteeringFilter, 3) || !Util.areEqual(artworkDataType, 3)) {
            // Cloned so later changes to the caller's array don't alter the stored artwork; a null
            // array throws NullPointerException here, leaving both fields unchanged.
            artworkData = generateGreedyRingBufferBias.clone();
            artworkDataType = addSteeringFilter;
        }
    }

    /**
     * These setters assign directly with no checks: null clears a field, and month, day and count
     * values are stored without range validation.
     */
    public final void setAlbumArtist(CharSequence charSequence) {
        albumArtist = charSequence;
    }

    public final void setAlbumTitle(CharSequence charSequence) {
        albumTitle = charSequence;
    }

    public final void setArtist(CharSequence charSequence) {
        artist = charSequence;
    }

    public final void setComposer(CharSequence charSequence) {
        composer = charSequence;
    }

    public final void setConductor(CharSequence charSequence) {
        conductor = charSequence;
    }

    public final void setRecordingMonth(Integer num) {
        recordingMonth = num;
    }

    public final void setRecordingYear(Integer num) {
        recordingYear = num;
    }

    public final void setYear(Integer num) {
        year = num;
    }

    public final void setReleaseMonth(Integer num) {
        releaseMonth = num;
    }

    public final void setReleaseYear(Integer num) {
        releaseYear = num;
    }

    public final void setRecordingDay(Integer num) {
        recordingDay = num;
    }

    public final void setTitle(CharSequence charSequence) {
        title = charSequence;
    }

    public final void setTotalTrackCount(Integer num) {
        totalTrackCount = num;
    }

    public final void setTrackNumber(Integer num) {
        trackNumber = num;
    }

    public final void setWriter(CharSequence charSequence) {
        writer = charSequence;
    }

}
