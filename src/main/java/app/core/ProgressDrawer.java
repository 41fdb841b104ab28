/*
 * Base for circular progress drawing. drawFrame moves the canvas origin to the circle's centre,
 * rotates it, clips it to the indicator's square, and writes arc metrics into the CircularDrawer
 * scaled by progress. It requires this to be a CircularDrawer, callback to be a CircularSpec, and
 * animators to be set before the first frame.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ProgressDrawer
{
  public AnimationHost2 animators;
  public final ProgressCallback callback;
  
  public ProgressDrawer(ProgressCallback callback)
  {
    this.callback = callback;
  }
  
  public final void drawFrame(Canvas canvas, float progress)
  {
    this.callback.invalidate();
    CircularDrawer drawer = (CircularDrawer)this;
    CircularSpec spec = (CircularSpec)(callback);
    // Example: size 40 and padding 4 give f = 24, so the origin moves to (24, 24) and the clip
    // spans -24 to 24.
    float f = (spec.size / 2.0F + spec.padding);
    canvas.translate(f, f);
    // Rotating by -90 makes angle zero point to the top instead of the right.
    canvas.rotate(-90.0F);
    float f2 = -f;
    canvas.clipRect(f2, f2, f, f);
    int i;
    // A directionFlag of 0 draws with +1, and any other value draws with -1.
    if(spec.directionFlag == 0) {
      i = 1;
    } else {
      i = -1;
    }
    drawer.directionMultiplier = i;
    drawer.arcLength = (spec.strokeWidth * progress);
    drawer.arcGap = (spec.gapLength * progress);
    drawer.arcOffset = ((spec.size - spec.strokeWidth) / 2.0F);
    // A running start animator with startMode 2, or a running end animator with endMode 1, grows
    // the offset. A running start animator with startMode 1, or a running end animator with
    // endMode 2, shrinks it. Example: progress 0.5 and strokeWidth 8 shift it by 2.
    if ((animators.startAnimator == null || !animators.startAnimator.isRunning() || spec.startMode != 2) && (animators.endAnimator == null || !animators.endAnimator.isRunning() || spec.endMode != 1))
    {
      if ((animators.startAnimator != null && animators.startAnimator.isRunning() && spec.startMode == 1) || (animators.endAnimator != null && animators.endAnimator.isRunning() && spec.endMode == 2)) {
        drawer.arcOffset -= (1.0F - progress) * spec.strokeWidth / 2.0F;
      }
    }
    else {
      drawer.arcOffset += (1.0F - progress) * spec.strokeWidth / 2.0F;
    }
  }
  
  public abstract void drawSegment(Canvas canvas, Paint paint, float start, float end, int color);
  
  public abstract void drawTrack(Canvas canvas, Paint paint);
}
