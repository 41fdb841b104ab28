/*
 * A Parcelable snapshot holding two positions, two optional int arrays with their counts, three
 * layout flags and a list of StateItem entries. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. Each array is preceded by its count and travels only when
 * that count is positive, so a count of zero leaves the array null after reading. The copy
 * constructor shares the arrays and the list with its source instead of duplicating them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SelectionState implements Parcelable {
    public static final Parcelable.Creator<SelectionState> CREATOR = new StateCreator(16);
    public int position;
    public int visiblePosition;
    public int offsetCount;
    public int[] offsets;
    public int lookupCount;
    public int[] lookup;
    public boolean reverseLayout;
    public boolean fromEnd;
    public boolean rightToLeft;
    public List items;

    public SelectionState(Parcel parcel) {
        this.position = parcel.readInt();
        this.visiblePosition = parcel.readInt();
        // A count of zero or below skips the array read, which matches writeToParcel writing the
        // array only for a positive count.
        int value = parcel.readInt();
        this.offsetCount = value;
        if (value > 0) {
            this.offsets = new int[value];
            parcel.readIntArray(this.offsets);
        }
        int value2 = parcel.readInt();
        this.lookupCount = value2;
        if (value2 > 0) {
            this.lookup = new int[value2];
            parcel.readIntArray(this.lookup);
        }
        // Booleans travel as ints, and only 1 reads back as true.
        this.reverseLayout = parcel.readInt() == 1;
        this.fromEnd = parcel.readInt() == 1;
        this.rightToLeft = parcel.readInt() == 1;
        // StateItem's class loader is used to rebuild the list elements.
        this.items = parcel.readArrayList(StateItem.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.visiblePosition);
        parcel.writeInt(this.offsetCount);
        if (this.offsetCount > 0) {
            parcel.writeIntArray(this.offsets);
        }
        parcel.writeInt(this.lookupCount);
        if (this.lookupCount > 0) {
            parcel.writeIntArray(this.lookup);
        }
        parcel.writeInt(this.reverseLayout ? 1 : 0);
        parcel.writeInt(this.fromEnd ? 1 : 0);
        parcel.writeInt(this.rightToLeft ? 1 : 0);
        // The list goes last, after the three flags, in the same position the Parcel constructor
        // reads it from.
        parcel.writeList(this.items);
    }

    public SelectionState(SelectionState obj) {
        this.offsetCount = obj.offsetCount;
        this.position = obj.position;
        this.visiblePosition = obj.visiblePosition;
        this.offsets = obj.offsets;
        this.lookupCount = obj.lookupCount;
        this.lookup = obj.lookup;
        this.reverseLayout = obj.reverseLayout;
        this.fromEnd = obj.fromEnd;
        this.rightToLeft = obj.rightToLeft;
        this.items = obj.items;
    }
}
