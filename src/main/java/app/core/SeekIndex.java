/*
 * Reuses two object slots and one int for separate jobs, chosen by constructor. One job scans a
 * reader for frame sync headers. Another keeps a sparse table of values keyed by non-decreasing
 * track ids, with a moving cursor for lookups. Methods cast the slots to the types they need, so
 * each method only works on an instance from the matching constructor. seek and findSyncOffset
 * need a frame header, a sync code and a position holder. put, lastValue and valueAtKey need the
 * sparse array and a consumer.
 */
package app.core;

import com.google.android.exoplayer2.util.Consumer;
import android.util.SparseArray;

import java.io.IOException;
import java.io.Serializable;
import com.google.android.exoplayer2.util.Assertions;

/** Holds two values and an int; used as a frame-sync timestamp seeker and as a sorted keyed value list. */
public final class SeekIndex implements SeekMapper {
  public final Object first;
  public final Object second;
  public int cursor;

  public SeekIndex(int track, Object first, Object second) {
    this.first = first;
    this.second = second;
    this.cursor = track;
  }

  @Override
  public final Connection2 seek(DataReader reader, long timeUs) throws IOException {
    long pos = reader.getPosition();
    long nextFrameBlockPosition = findSyncOffset(reader);
    long nextFrameFirstSampleIndex = reader.getPeekPosition();
    // Moves past the first found frame by at least six bytes, or by the header's minimum frame
    // size if larger, so the second scan does not find the same header again.
    reader.skip(Math.max(6, ((FrameHeader) first).minFrameSize));
    long thirdBlockPosition = findSyncOffset(reader);
    long thirdFrameFirstSampleIndex = reader.getPeekPosition();
    if (nextFrameBlockPosition <= timeUs && thirdBlockPosition > timeUs) {
      return Connection2.resolve(nextFrameFirstSampleIndex);
    }
    if (thirdBlockPosition <= timeUs) {
      return new Connection2(-2, thirdBlockPosition, thirdFrameFirstSampleIndex);
    }
    return new Connection2(-1, nextFrameBlockPosition, pos);
  }

  public SeekIndex(Sink trackOutput) {
    this.first = new SparseArray<>();
    this.second = trackOutput;
    this.cursor = -1;
  }

  public final void put(int track, Chunk2 lastSample) {
    // The first put sets the cursor and requires that the table is still empty.
    if (cursor == -1) {
      Assertions.checkState(((SparseArray) first).size() == 0);
      cursor = 0;
    }
    SparseArray table = (SparseArray) first;
    if (table.size() > 0) {
      int lastTrackVariantId = table.keyAt(table.size() - 1);
      // Track ids must never decrease. When an id repeats the last one, the old value goes to the
      // consumer before append replaces it.
      Assertions.checkArgument(track >= lastTrackVariantId);
      if (lastTrackVariantId == track) {
        ((Consumer) second).accept(table.valueAt(table.size() - 1));
      }
    }
    table.append(track, lastSample);
  }

  public final Object lastValue() {
    SparseArray table = (SparseArray) first;
    // On an empty table the index here is -1, so call this only after at least one put.
    return table.valueAt((table.size() - 1));
  }

  /**
   * Walks the cursor from where it last stopped to the entry with the largest key not above the
   * given key, so nearby lookups stay short. For example, keys 0, 5, 9 and key 7 return the value
   * at 5. A key below every entry returns the first value.
   */
  public final Object valueAtKey(int key) {
    if (cursor == -1) {
      cursor = 0;
    }
    SparseArray table = (SparseArray) first;
    while (cursor > 0 && key < table.keyAt(cursor)) {
      cursor--;
    }
    while (cursor < table.size() - 1 && key >= table.keyAt(cursor + 1)) {
      cursor++;
    }
    return table.valueAt(cursor);
  }

    /** Advances the peek position to the next valid frame header and returns its position value. */
    public final long findSyncOffset(DataReader input)
            throws IOException {
        // Each pass tests one byte offset. The loop ends on a valid header or when fewer than six
        // bytes remain beyond the peek position.
        while (
           input.getPeekPosition() < input.getLength() - 6L) {
            FrameHeader header = (FrameHeader) first;
            int syncCode = cursor;
            PositionHolder holder = (PositionHolder) second;
            long frameStartPosition = input.getPeekPosition();
            byte[] syncBytes = new byte[2];
            boolean found = false;
            input.peekFully(syncBytes, 0, 2);
            // Joins the two peeked bytes big-endian to compare with the sync code kept in cursor.
            // For example, 0xFF and 0xF8 give 0xFFF8.
            int frameStart = ((syncBytes[0] & 0xff) << 8) | (syncBytes[1] & 0xff);
            if (frameStart == syncCode) {
                ByteArrayReader scratch = new ByteArrayReader(16);
                System.arraycopy(syncBytes, 0, scratch.data, 0, 2);
                byte[] data = scratch.data;
                int bytesPeeked = 0;
                // Tries to read 14 more bytes into the 16-byte scratch buffer. A -1 from peek ends
                // the reading early.
                while (bytesPeeked < 14) {
                    int count = input.peek(data, 2 + bytesPeeked, 14 - bytesPeeked);
                    if (count == -1) {
                        break;
                    }
                    bytesPeeked += count;
                }
                scratch.setLimit(bytesPeeked);
                // Rewinds the peek and moves the read position to the frame start, so a found
                // header leaves the reader sitting on it.
                input.resetPeekPosition();
                input.skip((int) (frameStartPosition - input.getPosition()));
                found = ComponentBase2.checkAndReadFrameHeader(scratch, header, syncCode, holder);
            } else {
                input.resetPeekPosition();
                input.skip((int) (frameStartPosition - input.getPosition()));
            }
            if (found) {
                break;
            }
            // No header at this offset, so move one byte on and try again.
            input.skip(1);
        }
        // When the scan runs into the tail, the rest of the input is skipped and the header's
        // timestamp is returned instead of the holder's position.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.skip(
                    (int)
                            (input.getLength()
                                    - input.getPeekPosition()));
            return ((FrameHeader) first).timeUs;
        }
        return ((PositionHolder) second).position;
    }

  public SeekIndex(Object first, int cursor, Serializable second) {
    this.first = first;
    this.cursor = cursor;
    this.second = second;
  }

  public SeekIndex(Owner owner) {
    // The second slot comes from a shared factory with an action tied to this instance. cursor
    // keeps its default of 0.
    this.second = ComponentBase2.create(150, new Action(26, this));
    this.first = owner;
  }

  /**
   * Seeker form: cursor stores the sync code, and a new position holder receives the position
   * value from each parsed header.
   */
  public SeekIndex(FrameHeader header, int syncCode) {
    this.first = header;
    this.cursor = syncCode;
    this.second = new PositionHolder();
  }
}
