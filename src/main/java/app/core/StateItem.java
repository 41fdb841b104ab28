/*
 * Saved layout facts about one item that spans every column of a staggered grid: its adapter
 * position, the side its gap lies on, the gap left in each span, and whether an unwanted gap
 * follows it. Written into and read back from a SelectionState's items.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateItem implements Parcelable {
    public static final Parcelable.Creator<StateItem> CREATOR = new Parcelable.Creator<StateItem>() {
        @Override
        public StateItem createFromParcel(Parcel in) {
            return new StateItem(in);
        }

        @Override
        public StateItem[] newArray(int size) {
            return new StateItem[size];
        }
    };

    public int position;
    public int gapDir;
    public int[] gapPerSpan;
    public boolean hasUnwantedGapAfter;

    public StateItem() {
    }

    public StateItem(Parcel in) {
        this.position = in.readInt();
        this.gapDir = in.readInt();
        this.hasUnwantedGapAfter = in.readInt() == 1;
        int spanCount = in.readInt();
        if (spanCount > 0) {
            this.gapPerSpan = new int[spanCount];
            in.readIntArray(this.gapPerSpan);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeInt(this.gapDir);
        dest.writeInt(this.hasUnwantedGapAfter ? 1 : 0);
        if (this.gapPerSpan != null && this.gapPerSpan.length > 0) {
            dest.writeInt(this.gapPerSpan.length);
            dest.writeIntArray(this.gapPerSpan);
        } else {
            dest.writeInt(0);
        }
    }
}
