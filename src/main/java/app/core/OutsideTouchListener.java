/*
 * Forwards touches outside a dialog's content view to the dialog as outside events. The content
 * bounds are offset by the window's left and top, which are recorded at construction, and compared
 * with the event position; a touch inside returns false and is left to normal handling. A touch
 * outside is sent to the dialog as a copy, after the view performs a click.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect windowBounds) {
        this.dialog = dialog;
        this.left = windowBounds.left;
        this.top = windowBounds.top;
        // The density-scaled window touch slop; below API 28 it pushes the forwarded point out of
        // bounds.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View targetView, MotionEvent event) {

        final View contentView = targetView.findViewById(android.R.id.content);

        int contentLeft = contentView.getLeft() + this.left;
        int contentRight = contentView.getWidth() + contentLeft;

        int contentTop = contentView.getTop() + this.top;
        int contentBottom = contentView.getHeight() + contentTop;

        RectF contentBounds =
                new RectF(contentLeft, contentTop, contentRight, contentBottom);

        if (contentBounds.contains(event.getX(), event.getY())) {
            return false;
        }

        // The copy is changed and forwarded, so the caller's event keeps its action and position.
        MotionEvent forwardedEvent = MotionEvent.obtain(event);

        // An UP outside the content becomes ACTION_OUTSIDE; below API 28 the next block replaces
        // it with ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            forwardedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Older platforms: report a touch-down just outside the window bounds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            forwardedEvent.setAction(MotionEvent.ACTION_DOWN);
            // With a slop of 24, the event is placed at (-25, -25), one pixel beyond the slop.
            int outsideCoord = -touchSlop - 1;
            forwardedEvent.setLocation(outsideCoord, outsideCoord);
        }

        targetView.performClick();
        return dialog.onTouchEvent(forwardedEvent);
    }
}
