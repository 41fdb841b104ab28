package app.core;

public final class ShapeAppearanceModel
{
    public PresenterBase topLeftCornerTreatment = new DefaultCornerTreatment();
    public PresenterBase topRightCornerTreatment = new DefaultCornerTreatment();
    public PresenterBase bottomRightCornerTreatment = new DefaultCornerTreatment();
    public PresenterBase bottomLeftCornerTreatment = new DefaultCornerTreatment();
    public CornerSize topLeftCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize topRightCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
    public EdgeTreatment topEdge = Preconditions2.createEdgeTreatment();
    public EdgeTreatment rightEdge = Preconditions2.createEdgeTreatment();
    public EdgeTreatment bottomEdge = Preconditions2.createEdgeTreatment();
    public EdgeTreatment leftEdge = Preconditions2.createEdgeTreatment();

    public ShapeAppearanceModel() {}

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
    public static void validateCornerTreatment(final PresenterBase corner) {
        if (corner instanceof DefaultCornerTreatment) {
            DefaultCornerTreatment treatment = (DefaultCornerTreatment) corner;
        } else if (corner instanceof AlternateCornerTreatment) {
            AlternateCornerTreatment treatment = (AlternateCornerTreatment) corner;
        }
    }

    public final ShapeAppearanceModel2 build() {
        return new ShapeAppearanceModel2(this);
    }
}
