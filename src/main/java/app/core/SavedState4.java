/*
 * Keeps an enabled flag alongside the parent saved state.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved state that adds an enabled flag to its parent state.
 */
public final class SavedState4 extends AbsSavedState {
    public static final Parcelable.Creator<SavedState4> CREATOR =
            new SavedStateCreator(8);

    public boolean enabled;

    public SavedState4(Parcel source, ClassLoader loader) {
        super(source, loader);
        enabled = source.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int parameters) {
        dest.writeParcelable(getSuperState(), parameters);
        // Written after the parent state, matching the constructor, which reads the flag after
        // super; any stored value other than 1 reads back as false.
        dest.writeInt(enabled ? 1 : 0);
    }
}
