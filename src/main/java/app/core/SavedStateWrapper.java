package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateWrapper extends SavedStateBase {
    public static final Creator<SavedStateWrapper> CREATOR = new ParcelCreator(4);
    public Parcelable childState;


    public SavedStateWrapper(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to StateOwner's loader so the child state can still be
        // unparceled.
        classLoader = classLoader == null ? StateOwner.class.getClassLoader() : classLoader;
        this.childState = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes super state first, then child state, matching the read order in the constructor.
        parcel.writeParcelable(superState, i);
        parcel.writeParcelable(this.childState, 0);
    }
}
