/*
 * Chapter metadata frame with the "CHAP" id, carrying a chapter id, start and end offsets, start
 * and end times, and nested sub-frames, and able to travel in a Parcel through CREATOR. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, ending with a count
 * followed by that many sub-frames.
 */
package app.core;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterFrame extends Id3Frame {

    public static final Parcelable.Creator<ChapterFrame> CREATOR = new ParcelCreatorFactory(29);

    public final String chapterId;
    public final int startOffset;
    public final int endOffset;
    public final long startTime;
    public final long endTime;
    public final Id3Frame[] subFrames;

    public ChapterFrame(Parcel in) {
        super("CHAP");
        this.chapterId = in.readString();
        int i = Util.SDK_INT;
        // Must read in writeToParcel's order: a string, two ints, two longs, a count, then the
        // frames.
        this.startOffset = in.readInt();
        this.endOffset = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        int n = in.readInt();
        // A count of zero yields an empty array.
        this.subFrames = new Id3Frame[n];
        for (int i2 = 0; i2 < n; i2++) {
            // Id3Frame's class loader resolves each sub-frame's class.
            this.subFrames[i2] = in.readParcelable(Id3Frame.class.getClassLoader());
        }
    }

    /**
     * The array reference is stored as passed, so later changes to it show through this frame.
     */
    public ChapterFrame(String str, int i, int i2, long j, long j2, Id3Frame[] frames) {
        super("CHAP");
        this.chapterId = str;
        this.startOffset = i;
        this.endOffset = i2;
        this.startTime = j;
        this.endTime = j2;
        this.subFrames = frames;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ChapterFrame.class != o.getClass()) {
            return false;
        }
        ChapterFrame other = (ChapterFrame) o;
        // Sub-frames are compared element by element with Arrays.equals.
        return this.startOffset == other.startOffset && this.endOffset == other.endOffset && this.startTime == other.startTime && this.endTime == other.endTime && Util.areEqual(this.chapterId, other.chapterId) && Arrays.equals(this.subFrames, other.subFrames);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + this.startOffset;
        result = 31 * result + this.endOffset;
        // Only the low 32 bits of each time are hashed and the sub-frames are left out; every
        // hashed field is compared in equals, so equal frames still hash equally.
        result = 31 * result + ((int) this.startTime);
        result = 31 * result + ((int) this.endTime);
        return 31 * result + (chapterId != null ? chapterId.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here must match the Parcel constructor; changing one requires changing the
        // other.
        parcel.writeString(this.chapterId);
        parcel.writeInt(this.startOffset);
        parcel.writeInt(this.endOffset);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeInt(this.subFrames.length);
        for (Id3Frame frame : this.subFrames) {
            parcel.writeParcelable(frame, 0);
        }
    }
}
