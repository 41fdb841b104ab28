package app.core;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/**
 * A {@link CornerSize} that modifies the result of another {@link CornerSize} by adding an
 * absolute offset, never going below zero.
 */
public final class OffsetShape implements CornerSize {

  public final CornerSize inner;
  public final float offset;

  /**
   * Nested offsets are folded into one level. OffsetShape(2, OffsetShape(3, s)) ends up as offset
   * 5 over s.
   */
  public OffsetShape(float offset, CornerSize inner) {
    // Fold nested offsets into this one
    while (inner instanceof OffsetShape) {
      offset += ((OffsetShape) inner).offset;
      inner = ((OffsetShape) inner).inner;
    }

    this.inner = inner;
    this.offset = offset;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    // Clamped at zero: an inner size of 4 with offset -6 gives 0, not -2.
    return Math.max(0.0F, inner.getCornerSize(bounds) + offset);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OffsetShape)) {
      return false;
    }
    OffsetShape that = (OffsetShape) o;
    return inner.equals(that.inner) && offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {inner, offset});
  }
}
