/*
 * Parcelable.Creator shared by the app's parcelable values; kind picks the class to rebuild. Each
 * case reads the fields in the order that class's writeToParcel writes them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 7:
                return new ToggleSavedState(in);
            case 14:
                return new ParcelableState(in);
            case 19:
                return new DrmSchemeData2(in);
            case 21:
                String url = in.readString();
                return new AitDescriptor(in.readInt(), url);
            default:
                return new ChapterFrame(in);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 7:
                return new ToggleSavedState[size];
            case 14:
                return new ParcelableState[size];
            case 19:
                return new DrmSchemeData2[size];
            case 21:
                return new AitDescriptor[size];
            default:
                return new ChapterFrame[size];
        }
    }
}
