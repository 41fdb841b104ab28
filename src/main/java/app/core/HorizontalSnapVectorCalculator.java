/*
 * Returns a unit PointF pointing toward targetPosition: the sign comes from comparing it with a
 * position read from the layout manager, flipped when bit 0x40000 of its z field is set, and the
 * vector lies on the x axis when r is 0 and on the y axis otherwise.
 */
package app.core;

import android.graphics.PointF;

public final class HorizontalSnapVectorCalculator extends yp0 {
    public final dq0 layoutManager;

    public HorizontalSnapVectorCalculator(dq0 recyclerLayoutManager) {
        super(recyclerLayoutManager);
        this.layoutManager = recyclerLayoutManager;
    }

    @Override
    public final PointF e(int targetPosition) {
        if (b.A.x() == 0) {
            return null;
        }
        dq0 layoutManager = this.layoutManager;
        int position = t02.N(layoutManager.w(0));
        boolean reversed = (layoutManager.z & 0x40000) != 0;
        // Example with position 10: not flipped, target 4 gives -1 and target 12 gives 1; flipped,
        // target 12 gives -1. An equal target gives 1 either way.
        int direction = (reversed ? targetPosition > position : targetPosition < position) ? -1 : 1;
        if (layoutManager.r == 0) {
            return new PointF(direction, 0.0f);
        }
        return new PointF(0.0f, direction);
    }
}
