/*
 * Metadata frame with id "GEOB" that carries a MIME type, a file name, a description and a raw
 * byte payload, and can be written to and rebuilt from a Parcel. Equality and hashing cover all
 * four values and compare the payload by content; toString leaves the payload out.
 */
package app.core;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.exoplayer2.util.Util;

public final class GeobFrame extends Id3Frame {
    public static final Parcelable.Creator<GeobFrame> CREATOR;
    public final byte[] data;
    public final String fileName;
    public final String mimeType;
    public final String description;

    static {
        CREATOR = new ParcelCreator(2);
    }

    public GeobFrame(final Parcel parcel) {
        super("GEOB");
        // Fields are read in the same order writeToParcel writes them: MIME type, file name,
        // description, then the byte array. Changing one order without the other would put the
        // strings in the wrong fields.
        this.mimeType = parcel.readString();
        final int a = Util.SDK_INT;
        this.fileName = parcel.readString();
        this.description = parcel.readString();
        this.data = parcel.createByteArray();
    }

    public GeobFrame(final String s, final String s2, final String s3, final byte[] array) {
        super("GEOB");
        this.mimeType = s;
        this.fileName = s2;
        this.description = s3;
        this.data = array;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        final boolean b = false;
        if (o != null) {
            if (GeobFrame.class == o.getClass()) {
                final GeobFrame geobFrame = (GeobFrame)o;
                // b2 becomes true only when all four fields match; any mismatch leaves it false.
                boolean b2 = b;
                if (Util.areEqual(this.mimeType, geobFrame.mimeType)) {
                    b2 = b;
                    if (Util.areEqual(this.fileName, geobFrame.fileName)) {
                        b2 = b;
                        if (Util.areEqual(this.description, geobFrame.description)) {
                            b2 = b;
                            // Arrays.equals compares contents, so two frames whose payloads are
                            // distinct arrays with equal bytes are still equal.
                            if (Arrays.equals(this.data, geobFrame.data)) {
                                b2 = true;
                            }
                        }
                    }
                }
                return b2;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final String mimeType = this.mimeType;
        // Null strings contribute 0, and the seed 527 equals 17 * 31. A frame with all fields null
        // and a null payload therefore hashes to 527 * 31 * 31 * 31 = 15699857.
        int hashCode = 0;
        int hashCode2;
        if (mimeType != null) {
            hashCode2 = mimeType.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final String fileName = this.fileName;
        int hashCode3;
        if (fileName != null) {
            hashCode3 = fileName.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final String description = this.description;
        if (description != null) {
            hashCode = description.hashCode();
        }
        return (((hashCode2 + 527) * 31 + hashCode3) * 31 + hashCode) * 31 + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.fileName + ", description=" + this.description;
    }

    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.fileName);
        parcel.writeString(this.description);
        parcel.writeByteArray(this.data);
    }
}
