/*
 * Holds one immutable entry of two ints and four strings that can be compared, hashed and passed
 * through an Android Parcel. equals and hashCode both cover all six fields, so equal items always
 * hash alike. writeToParcel writes the fields in exactly the order the Parcel constructor reads
 * them back: type, level, title, subtitle, url, logo.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ChannelItem2 implements Parcelable {
    /**
     * Parcel creation goes through a shared ParcelCreator selected by the argument 21.
     */
    public static final Parcelable.Creator<ChannelItem2> CREATOR = new ParcelCreator(21);
    public final int level;
    public final String logo;
    public final String subtitle;
    public final String title;
    public final int type;
    public final String url;

    public ChannelItem2(int type, int level, String title, String subtitle, String url, String logo) {
        this.type = type;
        this.level = level;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.logo = logo;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class match rather than instanceof; because the class is final, the two
        // give the same answer here.
        if (obj == null || ChannelItem2.class != obj.getClass()) {
            return false;
        }
        ChannelItem2 channelItem = (ChannelItem2) obj;
        // TextUtils.equals treats two null strings as equal, which matches hashCode counting a
        // null string as 0.
        return this.type == channelItem.type && this.level == channelItem.level && TextUtils.equals(this.title, channelItem.title) && TextUtils.equals(this.subtitle, channelItem.subtitle) && TextUtils.equals(this.url, channelItem.url) && TextUtils.equals(this.logo, channelItem.logo);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash: type 1 and level 2 give (1*31+2)*31 = 1023 before the title
        // hash is added, and int overflow simply wraps.
        int result = ((this.type * 31) + this.level) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String subtitle = this.subtitle;
        result = (result + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        String url = this.url;
        result = (result + (url != null ? url.hashCode() : 0)) * 31;
        String logo = this.logo;
        return result + (logo != null ? logo.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.level);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.url);
        parcel.writeString(this.logo);
    }

    public ChannelItem2(Parcel parcel) {
        this.type = parcel.readInt();
        this.level = parcel.readInt();
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.url = parcel.readString();
        this.logo = parcel.readString();
    }
}
