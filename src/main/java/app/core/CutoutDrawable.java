package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.core.ae1;

/**
 * A shape drawable that clips out a rectangular region of the drawing.
 *
 * <p>This is different than an arbitrary cutout since the cutout rect must be set ahead of time and
 * is only able to clip out a bound rect. Using this class, all drawing to the area inside the
 * bounds is omitted.
 *
 * <p>If the drawable is attached to a View, that View is switched to LAYER_TYPE_HARDWARE so that
 * the cutout displays properly; otherwise the drawing happens in a separate canvas layer.
 */
public final class CutoutDrawable extends ae1 {
  public final Paint cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public final RectF cutoutBounds;

  public int attachedCanvasSaveCount;

  /**
   * Creates a cutout drawable.
   *
   * @param shapeAppearanceModel The model to initialize the the drawable's current shape appearance
   *     from. If null, a new one will be constructed.
   */
  public CutoutDrawable(ShapeAppearanceModel2 shapeAppearanceModel) {
    super((shapeAppearanceModel == null) ? new ShapeAppearanceModel2() : shapeAppearanceModel);
    this.cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.cutoutPaint.setColor(0xFFFFFFFF); // COLOR_WHITE
    this.cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    this.cutoutBounds = new RectF();
  }

  /**
   * Sets the cutout bound rect. All drawing inside these bounds will be clipped out of any future
   * draw calls.
   */
  public void setCutoutRect(float left, float top, float right, float bottom) {
    if (left != cutoutBounds.left
        || top != cutoutBounds.top
        || right != cutoutBounds.right
        || bottom != cutoutBounds.bottom) {
      cutoutBounds.set(left, top, right, bottom);
      invalidateSelf();
    }
  }

  @Override
  public void draw(Canvas canvas) {
    Drawable.Callback callback = getCallback();
    if (callback instanceof View) {
      View attachedView = (View) callback;
      if (attachedView.getLayerType() != View.LAYER_TYPE_HARDWARE) {
        attachedView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
    } else {
      attachedCanvasSaveCount =
          canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
    }

    super.draw(canvas);
    canvas.drawRect(cutoutBounds, cutoutPaint);

    if (!(getCallback() instanceof View)) {
      canvas.restoreToCount(attachedCanvasSaveCount);
    }
  }
}
