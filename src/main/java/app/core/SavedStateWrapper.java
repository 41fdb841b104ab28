package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedStateWrapper extends AbsSavedState {
    public static final Parcelable.Creator<SavedStateWrapper> CREATOR = new ParcelCreator(4);
    public Parcelable childState;


    public SavedStateWrapper(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to this class's loader so the child state can still be
        // unparceled.
        classLoader = classLoader == null ? SavedStateWrapper.class.getClassLoader() : classLoader;
        this.childState = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes super state first, then child state, matching the read order in the constructor.
        parcel.writeParcelable(getSuperState(), i);
        parcel.writeParcelable(this.childState, 0);
    }
}
