/*
 * Accumulates into matrix the mapping from a view's coordinates to an ancestor's.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewTransformUtils {

    public static final ThreadLocal primaryScratch = new ThreadLocal<>();
    public static final ThreadLocal secondaryScratch = new ThreadLocal<>();

    public static void computeMatrixToAncestor(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent viewParent2 = view.getParent();
        boolean z = viewParent2 instanceof View;
        // Recursion stops at the ancestor or at the first non-View parent, so an ancestor outside
        // the chain maps up to the root.
        if (z && viewParent2 != viewParent) {
            View view2 = (View) viewParent2;
            computeMatrixToAncestor(viewParent, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        // Example: a view at left 10 inside a parent scrolled by 4 adds a net x shift of 6.
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
