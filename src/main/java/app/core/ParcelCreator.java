/*
 * One Parcelable.Creator serves several parcelable types, picked by the kind given at
 * construction; both methods switch on that same kind, so one creator builds objects and arrays of
 * one matching type.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    /**
     * The kind is fixed for the creator's lifetime; unlisted values, zero included, fall to the
     * default type instead of failing.
     */
    public ParcelCreator(int i) {
        this.kind = i;
    }

    /**
     * Kinds 2 GeobFrame, 4 SavedStateWrapper, 5 ActivityResult, 13 SavedState, 14
     * SpliceInsertCommand, 16 SelectionState; any other kind gives ChannelItem2.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 2:
                return new GeobFrame(parcel);
            case 4:
                return new SavedStateWrapper(parcel, null);
            case 5:
                return new ActivityResult(parcel);
            case 13:
                return new SavedState(parcel);
            case 14:
                return new SpliceInsertCommand(parcel);
            case 16:
                return new SelectionState(parcel);
            default:
                return new ChannelItem2(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // This mapping must mirror createFromParcel so arrays hold the type read back; a new kind
        // needs a case in both switches.
        switch (this.kind) {
            case 2:
                return new GeobFrame[i];
            case 4:
                return new SavedStateWrapper[i];
            case 5:
                return new ActivityResult[i];
            case 13:
                return new SavedState[i];
            case 14:
                return new SpliceInsertCommand[i];
            case 16:
                return new SelectionState[i];
            default:
                return new ChannelItem2[i];
        }
    }
}
