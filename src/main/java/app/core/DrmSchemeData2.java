/*
 * Holds one scheme's data (a UUID, an optional license server URL, a MIME type and payload bytes)
 * as a Parcelable value. Instances travel through writeToParcel and the Parcel constructor, which
 * must keep the same field order. Equality compares all four fields, and hashCode computes its
 * value once and caches it.
 */
package app.core;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class DrmSchemeData2 implements Parcelable {
    public static final Parcelable.Creator<DrmSchemeData2> CREATOR = new ParcelCreatorFactory(19);
    /**
     * Filled by hashCode on first use; 0 means not yet computed, so a value whose real hash is 0
     * is recomputed on every call.
     */
    public int hashCache;
    public final byte[] data;
    public final String licenseServerUrl;
    public final String mimeType;
    public final UUID uuid;

    /**
     * uuid and mimeType must be non-null or a NullPointerException is thrown; licenseServerUrl and
     * data may be null.
     */
    public DrmSchemeData2(UUID uuid, String licenseServerUrl, String mimeType, byte[] data) {
        Objects.requireNonNull(uuid);
        this.uuid = uuid;
        this.licenseServerUrl = licenseServerUrl;
        Objects.requireNonNull(mimeType);
        this.mimeType = mimeType;
        this.data = data;
    }

    /**
     * Reads in exactly the order writeToParcel writes: UUID high bits, then low bits, then URL,
     * MIME type and byte array.
     */
    public DrmSchemeData2(Parcel in) {
        this.uuid = new UUID(in.readLong(), in.readLong());
        this.licenseServerUrl = in.readString();
        String readString = in.readString();
        int sdkInt = Util.SDK_INT;
        this.mimeType = readString;
        this.data = in.createByteArray();
    }

    /**
     * Returns true for any argument when this entry holds the nil UUID; otherwise only on an exact
     * UUID match.
     */
    public boolean matchesUuid(UUID schemeUuid) {
        return C.UUID_NIL.equals(this.uuid) || schemeUuid.equals(this.uuid);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uuid.getMostSignificantBits());
        dest.writeLong(this.uuid.getLeastSignificantBits());
        dest.writeString(this.licenseServerUrl);
        dest.writeString(this.mimeType);
        dest.writeByteArray(this.data);
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for null.
        if (!(obj instanceof DrmSchemeData2)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        DrmSchemeData2 that = (DrmSchemeData2) obj;
        return Util.areEqual(this.licenseServerUrl, that.licenseServerUrl) && Util.areEqual(this.mimeType, that.mimeType) && Util.areEqual(this.uuid, that.uuid) && Arrays.equals(this.data, that.data);
    }

    @Override
    public int hashCode() {
        if (this.hashCache == 0) {
            int result = this.uuid.hashCode() * 31;
            String str = this.licenseServerUrl;
            int withUrl = (result + (str == null ? 0 : str.hashCode())) * 31;
            this.hashCache = Arrays.hashCode(this.data) + (this.mimeType.hashCode() + withUrl) * 31;
        }
        return this.hashCache;
    }
}
