/*
 * Turns drag gestures into yaw and pitch rotation matrices on the renderer and forwards taps as
 * clicks on the renderer's view. onDown records the point that each onScroll measures from. Each
 * drag is scaled, rotated by the current angle, added to offset and written to the renderer under
 * its lock. apply, reached through FloatTransform, changes the angle from elsewhere, so the field
 * is volatile.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchRotationListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, FloatTransform {

    public final float sensitivity;

    public final GestureDetector gestureDetector;

    public final PointF lastTouch = new PointF();

    public final PointF offset = new PointF();

    public volatile float angle;

    public final OrientationRenderer renderer;

    public TouchRotationListener(Context context, OrientationRenderer orientationRenderer) {
        this.renderer = orientationRenderer;
        // 25 pixels of drag move the view by one degree.
        this.sensitivity = 25.0f;
        this.gestureDetector = new GestureDetector(context, this);
        // Starts at pi, so cos is -1 and sin is 0 until apply changes the angle.
        this.angle = (float) Math.PI;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        this.lastTouch.set(motionEvent.getX(), motionEvent.getY());
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Deltas are measured from the previous event, not the gesture start, because lastTouch is
        // updated on every call.
        float x = (motionEvent2.getX() - this.lastTouch.x) / this.sensitivity;
        float y = (motionEvent2.getY() - this.lastTouch.y) / this.sensitivity;
        this.lastTouch.set(motionEvent2.getX(), motionEvent2.getY());
        double d = this.angle;
        float cos = (float) Math.cos(d);
        float sin = (float) Math.sin(d);
        PointF pointF = this.offset;
        // Rotates the drag by the angle; at pi, a rightward 50-pixel drag gives x = 2, and
        // offset.x grows by 2 degrees.
        pointF.x = pointF.x - ((cos * x) - (sin * y));
        // Pitch is clamped to the range -45 to 45 degrees, while yaw is unbounded.
        pointF.y = Math.max(-45.0f, Math.min(45.0f, (cos * y) + (sin * x) + pointF.y));
        OrientationRenderer orientationRenderer = this.renderer;
        PointF pointF2 = this.offset;
        // Locking on the renderer keeps pitchDegrees and both matrices consistent for a reader
        // that holds the same lock.
        synchronized (orientationRenderer) {
            float f3 = pointF2.y;
            orientationRenderer.pitchDegrees = f3;
            // The pitch axis lies in the x-y plane at the renderer's roll angle.
            Matrix.setRotateM(orientationRenderer.pitchMatrix, 0, -f3, (float) Math.cos(orientationRenderer.roll), (float) Math.sin(orientationRenderer.roll), 0.0f);
            Matrix.setRotateM(orientationRenderer.yawMatrix, 0, -pointF2.x, 0.0f, 1.0f, 0.0f);
        }
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return this.renderer.view.performClick();
    }

    @Override // app.core.FloatTransform
    public final void apply(float[] fArr, float f) {
        // Stores the negated value; the array argument is ignored.
        this.angle = -f;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
