/*
 * A parcelable SCTE-35 splice insert command that stores the fields of one splice event, including
 * a read-only list of per-component splices. writeToParcel and the Parcel constructor must keep
 * the same field order and types, because a Parcel carries no field names and the reader consumes
 * values strictly in sequence. Any field added to one side must be added at the same position on
 * the other.
 */
package app.core;

import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand.ComponentSplice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpliceInsertCommand extends SpliceCommand {
   public static final Parcelable.Creator<SpliceInsertCommand> CREATOR = new ParcelCreator(14);
   public final long spliceEventId;
   public final boolean outOfNetwork;
   public final boolean programSplice;
   public final boolean durationFlag;
   public final boolean spliceImmediate;
   public final long programSplicePts;
   public final long breakDurationPts;
   public final List componentSplices;
   public final boolean autoReturn;
   public final long uniqueProgramId;
   public final int availNum;
   public final int availsExpected;
   public final int tag;

   public SpliceInsertCommand(long spliceEventId, boolean outOfNetwork, boolean programSplice, boolean durationFlag, boolean spliceImmediate, long programSplicePts, long breakDurationPts, List componentSplices, boolean autoReturn, long uniqueProgramId, int availNum, int availsExpected, int tag) {
      this.spliceEventId = spliceEventId;
      this.outOfNetwork = outOfNetwork;
      this.programSplice = programSplice;
      this.durationFlag = durationFlag;
      this.spliceImmediate = spliceImmediate;
      this.programSplicePts = programSplicePts;
      this.breakDurationPts = breakDurationPts;
      // The caller's list is wrapped, not copied, so it cannot be changed through this object, but
      // later changes to the original list still show through.
      this.componentSplices = Collections.unmodifiableList(componentSplices);
      this.autoReturn = autoReturn;
      this.uniqueProgramId = uniqueProgramId;
      this.availNum = availNum;
      this.availsExpected = availsExpected;
      this.tag = tag;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeLong(this.spliceEventId);
      // Booleans travel as single bytes, 1 for true and 0 for false.
      byte zero = (byte)0;
      byte value;
      if (this.outOfNetwork) {
         value = (byte)1;
      } else {
         value = (byte)0;
      }

      parcel.writeByte(value);
      if (this.programSplice) {
         value = (byte)1;
      } else {
         value = (byte)0;
      }

      parcel.writeByte(value);
      if (this.durationFlag) {
         value = (byte)1;
      } else {
         value = (byte)0;
      }

      parcel.writeByte(value);
      if (this.spliceImmediate) {
         value = (byte)1;
      } else {
         value = (byte)0;
      }

      parcel.writeByte(value);
      parcel.writeLong(this.programSplicePts);
      parcel.writeLong(this.breakDurationPts);
      // The component list is written as a count followed by, for each splice, its tag as an int
      // and two longs; with two splices that is one int, then two int-long-long groups, before the
      // autoReturn byte.
      List splices = this.componentSplices;
      int count = splices.size();
      parcel.writeInt(count);

      for(int i = 0; i < count; ++i) {
         ComponentSplice splice = (ComponentSplice)splices.get(i);
         parcel.writeInt(splice.componentTag);
         parcel.writeLong(splice.componentSplicePts);
         parcel.writeLong(splice.componentSplicePlaybackPositionUs);
      }

      // value still holds the spliceImmediate byte here, so it is reset to zero before the
      // autoReturn flag is encoded.
      value = zero;
      if (this.autoReturn) {
         value = (byte)1;
      }

      parcel.writeByte(value);
      parcel.writeLong(this.uniqueProgramId);
      parcel.writeInt(this.availNum);
      parcel.writeInt(this.availsExpected);
      parcel.writeInt(this.tag);
   }

   public SpliceInsertCommand(Parcel parcel) {
      super();
      boolean defaultFlag = false;
      this.spliceEventId = parcel.readLong();
      boolean flag;
      // Any byte other than 1 reads as false, so only an exact 1 restores true.
      if (parcel.readByte() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.outOfNetwork = flag;
      if (parcel.readByte() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.programSplice = flag;
      if (parcel.readByte() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.durationFlag = flag;
      if (parcel.readByte() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.spliceImmediate = flag;
      this.programSplicePts = parcel.readLong();
      this.breakDurationPts = parcel.readLong();
      int count = parcel.readInt();
      // The count read back sizes the list, so a Parcel holding a negative count throws
      // IllegalArgumentException from ArrayList.
      ArrayList splices = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         // ComponentSplice.createFromParcel must read the int and two longs written above, in that
         // order, or every later field is misread.
         splices.add(ComponentSplice.createFromParcel(parcel));
      }

      this.componentSplices = Collections.unmodifiableList(splices);
      // flag is reset to false first because the check below can only set it to true.
      flag = defaultFlag;
      if (parcel.readByte() == 1) {
         flag = true;
      }

      this.autoReturn = flag;
      this.uniqueProgramId = parcel.readLong();
      this.availNum = parcel.readInt();
      this.availsExpected = parcel.readInt();
      this.tag = parcel.readInt();
   }
}
