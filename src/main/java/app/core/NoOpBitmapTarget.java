package app.core;

import android.graphics.Bitmap;

/** A {@link BitmapTarget} that ignores loaded bitmaps. */
public final class NoOpBitmapTarget extends BitmapTarget {
  /**
   * This override keeps no reference to the bitmap it receives.
   */
  @Override
  public void onBitmapLoaded(Bitmap bitmap) {
    // No-op.
  }
}
