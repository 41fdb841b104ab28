/*
 * Mutable builder for a shape made of four corner treatments, four corner sizes and four edge
 * treatments. A new builder starts with rounded corners of size zero and plain edges. A builder
 * can also be seeded from a ShapeAppearanceModel2, and build passes the builder to the
 * ShapeAppearanceModel2 constructor.
 */
package app.core;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class ShapeAppearanceModel
{
    public CornerTreatment topLeftCornerTreatment = new RoundedCornerTreatment();
    public CornerTreatment topRightCornerTreatment = new RoundedCornerTreatment();
    public CornerTreatment bottomRightCornerTreatment = new RoundedCornerTreatment();
    public CornerTreatment bottomLeftCornerTreatment = new RoundedCornerTreatment();
    public CornerSize topLeftCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize topRightCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
    public EdgeTreatment topEdge = new EdgeTreatment();
    public EdgeTreatment rightEdge = new EdgeTreatment();
    public EdgeTreatment bottomEdge = new EdgeTreatment();
    public EdgeTreatment leftEdge = new EdgeTreatment();

    public ShapeAppearanceModel() {}

    /**
     * Copies references, not objects, so the builder and the source model share the same treatment
     * and size instances until a field is reassigned.
     */
    public ShapeAppearanceModel(final ShapeAppearanceModel2 model) {
        this.topLeftCornerTreatment = model.topLeftCorner;
        this.topRightCornerTreatment = model.topRightCorner;
        this.bottomRightCornerTreatment = model.bottomRightCorner;
        this.bottomLeftCornerTreatment = model.bottomLeftCorner;
        this.topLeftCornerSize = model.topLeftCornerSize;
        this.topRightCornerSize = model.topRightCornerSize;
        this.bottomRightCornerSize = model.bottomRightCornerSize;
        this.bottomLeftCornerSize = model.bottomLeftCornerSize;
        this.topEdge = model.topEdge;
        this.rightEdge = model.rightEdge;
        this.bottomEdge = model.bottomEdge;
        this.leftEdge = model.leftEdge;
    }

    // Only inspects the treatment's type; has no effect.
    public static void validateCornerTreatment(final CornerTreatment corner) {
        if (corner instanceof RoundedCornerTreatment) {
            RoundedCornerTreatment treatment = (RoundedCornerTreatment) corner;
        } else if (corner instanceof CutCornerTreatment) {
            CutCornerTreatment treatment = (CutCornerTreatment) corner;
        }
    }

    /**
     * Passes the builder itself to ShapeAppearanceModel2; each call yields a new model object.
     */
    public final ShapeAppearanceModel2 build() {
        return new ShapeAppearanceModel2(this);
    }
}
