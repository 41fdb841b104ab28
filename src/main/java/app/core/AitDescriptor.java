/*
 * Parcelable metadata entry holding a control code and a URL, with a readable toString form.
 */
package app.core;

import com.google.android.exoplayer2.metadata.Metadata;
import android.os.Parcel;
import android.os.Parcelable;

public final class AitDescriptor implements Metadata.Entry {

  public static final Parcelable.Creator<AitDescriptor> CREATOR = new ParcelCreatorFactory(21);
  public final String url;
  public final int controlCode;

  public AitDescriptor(int attr, String paramUri) {
    this.controlCode = attr;
    this.url = paramUri;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Ait(controlCode=");
    sb.append(this.controlCode);
    sb.append(",url=");
    return sb.append(this.url).append(")").toString();
  }

  public void writeToParcel(Parcel dest, int flags) {
    // Fields are written url first, then controlCode; whatever CREATOR builds must read them back
    // in that order.
    dest.writeString(this.url);
    dest.writeInt(this.controlCode);
  }
}
