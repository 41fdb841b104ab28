/*
 * Parcelable metadata entry holding a control code and a URL, with a readable toString form.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitDescriptor implements MetadataEntry {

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
    return LogUtil.appendAndBuild(sb, this.url, ")");
  }

  public void writeToParcel(Parcel dest, int flags) {
    // Fields are written url first, then controlCode; whatever CREATOR builds must read them back
    // in that order.
    dest.writeString(this.url);
    dest.writeInt(this.controlCode);
  }
}
