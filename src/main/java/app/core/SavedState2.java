package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState2 extends AbsSavedState {
    public static final Parcelable.Creator<SavedState2> CREATOR = new SavedStateCreator(7);
    public boolean selected;

    public SavedState2(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        if(loader == null) {
            SavedState2.class.getClassLoader();
        }

        // Fields must be read in the order writeToParcel writes them: getSuperState() first, then
        // selected as 1 or 0.
        this.selected = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getSuperState(), flags);
        dest.writeInt(this.selected?1:0);
    }
}
