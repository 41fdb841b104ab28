/*
 * Rebuilds a saved state from a Parcel, choosing the type by kind. Kind 16 is SelectionState, the
 * only kind created so far.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator implements Parcelable.Creator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SelectionState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SelectionState[size];
    }
}
