/*
 * Parcelable holder for an int of flags and a Bundle of extras. They are written and read back in
 * that order.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable {

	public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(13);
	public Bundle extras;
	public int flags;

	public SavedState() {
		this.extras = Bundle.EMPTY;
	}

	@Override // android.os.Parcelable
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.flags);
		dest.writeBundle(this.extras);
	}

	public SavedState(Parcel in) {
		this.flags = in.readInt();
		// Reads with this class's loader so that custom Parcelable values inside the bundle can be
		// unmarshalled.
		this.extras = in.readBundle(SavedState.class.getClassLoader());
	}
}
