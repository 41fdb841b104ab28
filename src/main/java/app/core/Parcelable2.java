package app.core;

import android.os.Parcelable;

/** Interface for class instances that can be written to and restored from a {@link android.os.Parcel} */
public interface Parcelable2 extends Parcelable {
}
