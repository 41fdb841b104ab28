package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new ParcelableEntry(parcel);
            case 1:
                return new ParcelableQueue(parcel);
            case 2:
                return new ParcelableRecord(parcel);
            case 3:
                return new ParcelableBlock(parcel);
            case 4:
                return new ParcelableAction(parcel);
            case 5:
                return new ParcelableNote(parcel);
            case 6: {
                String readString = parcel.readString();
                readString.getClass();
                String readString2 = parcel.readString();
                String[] createStringArray = parcel.createStringArray();
                createStringArray.getClass();
                return new ParcelableSource(readString, readString2, AbstractImmutableList.fromArray(createStringArray));
            }
            case 7:
                return new ParcelableFrame(parcel);
            case 8:
                return new ParcelableFeed(parcel);
            case 9:
                return new ParcelableToken(parcel);
            case 10: {
                ArrayList list = new ArrayList<>();
                parcel.readList(list, ParcelableCue.class.getClassLoader());
                return new ParcelableEvents(list);
            }
            case 11: {
                long readLong = parcel.readLong();
                long readLong2 = parcel.readLong();
                int readInt = parcel.readInt();
                return new ParcelableCue(readInt, readLong, readLong2);
            }
            case 12:
                return new ParcelableBox(parcel);
            case 13:
                return new ParcelableRow(parcel);
            case 14:
                return new ParcelableCommand(parcel);
            case 15:
                return new ParcelableEmpty();
            case 16:
                return new ParcelableGroup(parcel);
            case 17:
                return new ParcelableRange(parcel.readLong(), parcel.readLong());
            case 18:
                return new ParcelableHeader(parcel);
            case 19:
                return new ParcelableMeta(parcel);
            case 20:
                return new ParcelableTrackInfo(parcel);
            case 21:
                return new ChannelItem2(parcel);
            case 22: {
                CalendarPoint start = (CalendarPoint) parcel.readParcelable(CalendarPoint.class.getClassLoader());
                CalendarPoint end = (CalendarPoint) parcel.readParcelable(CalendarPoint.class.getClassLoader());
                CalendarPoint openAt = (CalendarPoint) parcel.readParcelable(CalendarPoint.class.getClassLoader());
                CalendarDateValidator validator = (CalendarDateValidator) parcel.readParcelable(CalendarDateValidator.class.getClassLoader());
                return new CalendarConstraints(start, end, validator, openAt);
            }
            case 23:
                return new ElapsedTime(parcel.readLong());
            case 24:
                return CalendarPoint.create(parcel.readInt(), parcel.readInt());
            case 25:
                return new ParcelableLink(parcel);
            default:
                return new pl.droidsonroids.gif.d(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new ParcelableEntry[i];
            case 1:
                return new ParcelableQueue[i];
            case 2:
                return new ParcelableRecord[i];
            case 3:
                return new ParcelableBlock[i];
            case 4:
                return new ParcelableAction[i];
            case 5:
                return new ParcelableNote[i];
            case 6:
                return new ParcelableSource[i];
            case 7:
                return new ParcelableFrame[i];
            case 8:
                return new ParcelableFeed[i];
            case 9:
                return new ParcelableToken[i];
            case 10:
                return new ParcelableEvents[i];
            case 11:
                return new ParcelableCue[i];
            case 12:
                return new ParcelableBox[i];
            case 13:
                return new ParcelableRow[i];
            case 14:
                return new ParcelableCommand[i];
            case 15:
                return new ParcelableEmpty[i];
            case 16:
                return new ParcelableGroup[i];
            case 17:
                return new ParcelableRange[i];
            case 18:
                return new ParcelableHeader[i];
            case 19:
                return new ParcelableMeta[i];
            case 20:
                return new ParcelableTrackInfo[i];
            case 21:
                return new ChannelItem2[i];
            case 22:
                return new CalendarConstraints[i];
            case 23:
                return new ElapsedTime[i];
            case 24:
                return new CalendarPoint[i];
            case 25:
                return new ParcelableLink[i];
            default:
                return new pl.droidsonroids.gif.d[i];
        }
    }
}
