/*
 * Saved view state that adds one checked flag, written and read as a single byte after the
 * superclass state; instances are created through ParcelCreatorFactory(7).
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ToggleSavedState extends View.BaseSavedState {
    public boolean checked;
    public static final Parcelable.Creator<ToggleSavedState> CREATOR = new ParcelCreatorFactory(7);

    public ToggleSavedState(Parcel parcel) {
        super(parcel);
        this.checked = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte((byte) (this.checked ? 1 : 0));
    }
}
