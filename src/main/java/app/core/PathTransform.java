/*
 * Base for objects that apply a transform to a Path using a Matrix. Each instance keeps its own
 * Matrix for reuse.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransform {
    public final Matrix matrix = new Matrix();

    public abstract void transform(Matrix matrix, Path path);
}
