/*
 * Wraps an input stream and splices in extra bytes: the first two source bytes pass through, then
 * the fixed EXIF_HEADER bytes, then one orientation byte, then the rest of the source. bytesRead
 * counts every byte handed out, inserted ones included, and both read methods use it to find their
 * place in that layout.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {

  public static final byte[] EXIF_HEADER =
      new byte[] {
        (byte) 0xFF,
        (byte) 0xE1,
        (byte) 0x00,
        (byte) 0x1C,
        'E',
        'x',
        'i',
        'f',
        '\0',
        '\0',
        'M',
        'M',
        '\0',
        '\0',
        '\0',
        '\0',
        '\0',
        '\b',
        '\0',
        '\001',
        '\001',
        (byte) 0x12,
        '\0',
        '\002',
        '\0',
        '\0',
        '\0',
        '\001',
        '\0'
      };

  /** Length of the inserted EXIF header. */
  private static final int SEGMENT_LENGTH = 29;

  /** Number of leading bytes passed through before the EXIF header is inserted. */
  private static final int SEGMENT_START_POSITION = 2;

  /** Position of the orientation byte, right after the inserted EXIF header. */
  public static final int SEGMENT_END_POSITION = SEGMENT_START_POSITION + SEGMENT_LENGTH;

  public final byte orientation;

  public int bytesRead;

  public ExifOrientationStream(InputStream in, int orientation) {
    super(in);
    if (orientation < -1 || orientation > 8) {
      throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
    }
    this.orientation = (byte) orientation;
  }

  /**
   * Mark and reset are refused because bytesRead cannot be rewound to match a rewound source.
   */
  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public void mark(int readLimit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reset() {
    throw new UnsupportedOperationException();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    // Skipped source bytes count toward bytesRead just as read ones do.
    long skipped = super.skip(byteCount);
    if (skipped > 0) {
      bytesRead += (int) skipped;
    }
    return skipped;
  }

  @Override
  public int read() throws IOException {
    // Positions 0 and 1, and 32 onward, come from the source; positions 2 to 30 map to EXIF_HEADER
    // indices 0 to 28; position 31 is the orientation.
    int result;
    // Insert the EXIF header right after the first two bytes.
    if (bytesRead < SEGMENT_START_POSITION || bytesRead > SEGMENT_END_POSITION) {
      result = super.read();
    } else if (bytesRead == SEGMENT_END_POSITION) {
      result = orientation;
    } else {
      // EXIF_HEADER is an byte array, but equivalent to unsigned hex values.
      result = EXIF_HEADER[bytesRead - SEGMENT_START_POSITION] & 0xFF;
    }

    // End of stream leaves bytesRead unchanged.
    if (result != -1) {
      ++bytesRead;
    }

    return result;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int read;
    if (bytesRead > SEGMENT_END_POSITION) {
      read = super.read(buffer, byteOffset, byteCount);
    } else if (bytesRead == SEGMENT_END_POSITION) {
      // The orientation byte is returned as a one-byte read whatever byteCount is.
      buffer[byteOffset] = orientation;
      read = 1;
    } else if (bytesRead < SEGMENT_START_POSITION) {
      // Read until we have at least reached the start position bytes.
      read = super.read(buffer, byteOffset, SEGMENT_START_POSITION - bytesRead);
    } else {
      // Copies only up to the end of the header, e.g. at bytesRead 2 with byteCount 10 it copies
      // header bytes 0 to 9 and leaves bytesRead at 12; callers must loop, since any branch may
      // return fewer bytes than asked.
      int numBytes = Math.min(SEGMENT_END_POSITION - bytesRead, byteCount);
      System.arraycopy(EXIF_HEADER, bytesRead - SEGMENT_START_POSITION, buffer, byteOffset, numBytes);
      read = numBytes;
    }

    if (read > 0) {
      bytesRead += read;
    }
    return read;
  }
}
