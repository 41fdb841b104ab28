/*
 * One step of a shape's outline. addEdge appends the step to path in the step's own coordinates:
 * the path is moved into them through the inverse of matrix, extended, and moved back.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class EdgeTreatmentBase {
    public final Matrix inverseMatrix = new Matrix();

    public abstract void addEdge(Matrix matrix, Path path);
}
