/*
 * Parcelable holding a width, a height and an enabled flag. writeToParcel writes three ints in the
 * order the Parcel constructor reads them, so both must change together.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState implements Parcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreatorFactory(14);
    public int width;
    public int height;
    public boolean enabled;

    public ParcelableState(Parcel parcel) {
        super();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        // Any value other than 1 reads as false; writeToParcel writes 1 or 0.
        this.enabled = parcel.readInt() == 1 ? true : false;
    }

    public ParcelableState(ParcelableState other) {
        super();
        this.width = other.width;
        this.height = other.height;
        this.enabled = other.enabled;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.enabled ? 1 : 0);
    }
}
