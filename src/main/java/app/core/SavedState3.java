/*
 * Saved view state that holds an index, a float offset and an expanded flag, written to and
 * rebuilt from a Parcel. Both sides must keep the same order: super state, int, float, then one
 * byte, where any nonzero byte reads back as true.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState3 extends AbsSavedState {
    public static final Parcelable.Creator<SavedState3> CREATOR = new SavedStateCreator(5);
    public boolean expanded;
    public int mIndex;
    public float positionOffset;

    public SavedState3(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.mIndex = parcel.readInt();
        this.positionOffset = parcel.readFloat();
        this.expanded = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getSuperState(), flags);
        out.writeInt(this.mIndex);
        out.writeFloat(this.positionOffset);
        out.writeByte((byte) (this.expanded ? 1 : 0));
    }
}
