/*
 * Adds a straight segment to offsetX, offsetY in the edge's own coordinates. The path is mapped
 * back through the inverted matrix, extended, then mapped forward again.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public final class EdgeLineTreatment extends EdgeTreatmentBase {
   public float offsetX;
   public float offsetY;

   @Override
   public final void addEdge(Matrix matrix, Path path) {
      Matrix inverse = this.inverseMatrix;
      matrix.invert(inverse);
      path.transform(inverse);
      path.lineTo(this.offsetX, this.offsetY);
      path.transform(matrix);
   }
}
