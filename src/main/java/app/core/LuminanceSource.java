package app.core;

/**
 * Abstracts a greyscale luminance image of a given width and height.
 */
public abstract class LuminanceSource {

  public final int width;
  public final int height;

  public LuminanceSource(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Fetches one row of luminance data. Values range from 0 (black) to 255 (white).
   *
   * @param y The row to fetch
   * @param row A buffer that may be reused. Always use the returned array.
   * @return An array containing the luminance data.
   */
  public abstract byte[] getRow(int y, byte[] row);

  /**
   * @return The full two-dimensional luminance array.
   */
  public abstract byte[] getMatrix();

  /**
   * Subclasses that override rotateCounterClockwise should also return true here.
   */
  public boolean isRotateSupported() {
    return false;
  }

  public LuminanceSource rotateCounterClockwise() {
    throw new UnsupportedOperationException(
        "This luminance source does not support rotation by 90 degrees.");
  }

  @Override
  public final String toString() {
    int width = this.width;

    // One buffer is reused for every row. getRow may return a different array, so its result
    // replaces row.
    byte[] row = new byte[width];
    // Each row takes width characters plus a newline. A 4×3 image needs 15 characters.
    StringBuilder result = new StringBuilder((width + 1) * this.height);
    for (int y = 0; y < this.height; y++) {
      row = getRow(y, row);
      for (int x = 0; x < width; x++) {
        // Masking turns the signed byte into 0..255. Darker pixels get denser characters: below 64
        // '#', below 128 '+', below 192 '.', otherwise a space.
        int luminance = row[x] & 0xFF;
        char c;
        if (luminance < 0x40) {
          c = '#';
        } else if (luminance < 0x80) {
          c = '+';
        } else if (luminance < 0xC0) {
          c = '.';
        } else {
          c = ' ';
        }
        result.append(c);
      }
      result.append('\n');
    }
    return result.toString();
  }
}
