package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the result code and the optional data {@link Intent} of an activity result.
 */
public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR =new ParcelCreator(5);

    public final int resultCode;
    public final Intent data;

/**
     * Create a new activity result.  See {@link #resultCode} and {@link #data} for
     * a description of these parameters.
     */
public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
        }

@Override
public final String toString() {
        // -1 and 0 print as the Activity RESULT_OK and RESULT_CANCELED names; other codes print as
        // numbers.
        return "ActivityResult{"
        + "resultCode="
        + (resultCode == -1 ? "RESULT_OK" : resultCode == 0 ? "RESULT_CANCELED" : String.valueOf(resultCode))
        + ", data="
        + data
        + '}';
        }

@Override
public final int describeContents() {
        return 0;
        }

@Override
public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // A presence flag precedes the Intent so null round-trips. The Parcel constructor must
        // read in this same order.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
        data.writeToParcel(dest, flags);
        }
        }

public ActivityResult(Parcel in) {
        resultCode = in.readInt();
        data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
        }
}
