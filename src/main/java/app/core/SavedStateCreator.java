/*
 * Rebuilds six saved-state types from a Parcel with one creator, choosing the type by `kind`. Both
 * createFromParcel overloads and newArray must keep the same mapping from kind to type, so adding
 * a type means changing all three switches.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Values 3, 4, 5, 7 and 8 pick a specific state type, and any other value gives
     * TextInputSavedState.
     */
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 3:
                // Kind 3 reads one parcelable and requires it to be null; any other value throws.
                // On success it returns the shared EMPTY instance instead of a new object.
                if (source.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            case 4:
                return new SavedStateWrapper(source, loader);
            case 5:
                return new SavedState3(source, loader);
            case 7:
                return new SavedState2(source, loader);
            case 8:
                return new SavedState4(source, loader);
            default:
                return new TextInputSavedState(source, loader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (kind) {
            case 3:
                if (source.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            case 4:
                return new SavedStateWrapper(source, null);
            case 5:
                return new SavedState3(source, null);
            case 7:
                return new SavedState2(source, null);
            case 8:
                return new SavedState4(source, null);
            default:
                return new TextInputSavedState(source, null);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 3:
                return new AbsSavedState[size];
            case 4:
                return new SavedStateWrapper[size];
            case 5:
                return new SavedState3[size];
            case 7:
                return new SavedState2[size];
            case 8:
                return new SavedState4[size];
            default:
                return new TextInputSavedState[size];
        }
    }
}
