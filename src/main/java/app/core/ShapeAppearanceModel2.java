/*
 * Builds Material ShapeAppearanceModel objects from styled attributes and holds a fixed snapshot
 * of one shape's four corner treatments, four corner sizes and four edge treatments.
 * fromAttributes reads the shapeAppearance and overlay style ids from a view's attributes and
 * passes them to fromStyle. fromStyle resolves a corner family and a size for each corner, with
 * per-corner values falling back to the shared value and then to the given default. isRoundRect
 * tells whether the held shape is a plain rounded rectangle for given bounds.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class ShapeAppearanceModel2 {

    /**
     * Corners are listed clockwise from top left; each size pairs with the corner at the same
     * position.
     */
    public final CornerTreatment topLeftCorner;
    public final CornerTreatment topRightCorner;
    public final CornerTreatment bottomRightCorner;
    public final CornerTreatment bottomLeftCorner;
    public final CornerSize topLeftCornerSize;
    public final CornerSize topRightCornerSize;
    public final CornerSize bottomRightCornerSize;
    public final CornerSize bottomLeftCornerSize;

    public final EdgeTreatment topEdge;
    public final EdgeTreatment rightEdge;
    public final EdgeTreatment bottomEdge;
    public final EdgeTreatment leftEdge;

    /**
     * Default shape: RoundedCornerTreatment corners, zero-size corners and default edges on every side.
     */
    public ShapeAppearanceModel2() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new EdgeTreatment();
        this.rightEdge = new EdgeTreatment();
        this.bottomEdge = new EdgeTreatment();
        this.leftEdge = new EdgeTreatment();
    }


    /**
     * When defaultStyle is non-zero, attributeSet becomes the theme of a ContextThemeWrapper and
     * the values are read from defaultStyle. When it is zero, they are read from attributeSet
     * itself. E.g. (A, 0) reads style A; (A, B) reads B in a context themed with A.
     */
    public static ShapeAppearanceModel fromStyle(Context context, int attributeSet, int defaultStyle, AbsoluteCornerSize cornerSize) {
        Context resolvedContext = context;
        int resolvedResId = defaultStyle;
        if (resolvedResId != 0) {
            resolvedContext = new ContextThemeWrapper(resolvedContext, attributeSet);
        } else {
            resolvedResId = attributeSet;
        }
        TypedArray attrs = resolvedContext.obtainStyledAttributes(resolvedResId, R.styleable.ShapeAppearance);
        try {
            // A missing family gives 0, a rounded corner; e.g. cornerFamily 1 with
            // cornerFamilyTopLeft 0 gives a rounded top-left and three cut corners.
            int cornerFamily = attrs.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            int cornerFamilyTopLeft = attrs.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int cornerFamilyTopRight = attrs.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int cornerFamilyBottomRight = attrs.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int cornerFamilyBottomLeft = attrs.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
            // Fallback chain per corner: its own size, then cornerSize, then the cornerSize
            // argument. E.g. only cornerSize 8dp at density 2.0 gives all four corners 16px.
            // Adding cornerSizeTopLeft 50% makes only top-left relative at 0.5.
            CornerSize cornerSize2 = readCornerSize(attrs, R.styleable.ShapeAppearance_cornerSize, cornerSize);
            CornerSize cornerSizeTopLeft = readCornerSize(attrs, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize2);
            CornerSize cornerSizeTopRight = readCornerSize(attrs, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize2);
            CornerSize cornerSizeBottomRight = readCornerSize(attrs, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize2);
            CornerSize cornerSizeBottomLeft = readCornerSize(attrs, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize2);
            // Only corners are set below; the edges keep what the ShapeAppearanceModel constructor
            // gave them.
            ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
            ShapeAppearanceModel.validateCornerTreatment(shapeAppearanceModel.topLeftCornerTreatment = cornerTreatmentFor(cornerFamilyTopLeft));
            shapeAppearanceModel.topLeftCornerSize = cornerSizeTopLeft;
            ShapeAppearanceModel.validateCornerTreatment(shapeAppearanceModel.topRightCornerTreatment = cornerTreatmentFor(cornerFamilyTopRight));
            shapeAppearanceModel.topRightCornerSize = cornerSizeTopRight;
            ShapeAppearanceModel.validateCornerTreatment(shapeAppearanceModel.bottomRightCornerTreatment = cornerTreatmentFor(cornerFamilyBottomRight));
            shapeAppearanceModel.bottomRightCornerSize = cornerSizeBottomRight;
            ShapeAppearanceModel.validateCornerTreatment(shapeAppearanceModel.bottomLeftCornerTreatment = cornerTreatmentFor(cornerFamilyBottomLeft));
            shapeAppearanceModel.bottomLeftCornerSize = cornerSizeBottomLeft;
            return shapeAppearanceModel;
        } finally {
            // Recycled on every path, including when a read throws.
            attrs.recycle();
        }
    }


    /**
     * Both style ids default to 0 when absent, and the base corner size is 0px.
     */
    public static ShapeAppearanceModel fromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        AbsoluteCornerSize cornerSize = new AbsoluteCornerSize(0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);

        // The view-level array is recycled before fromStyle obtains its own.
        a.recycle();
        return fromStyle(context, shapeAppearanceResId, shapeAppearanceOverlayResId, cornerSize);
    }

    /**
     * Type 5 (TYPE_DIMENSION) becomes an absolute pixel size and type 6 (TYPE_FRACTION) a relative
     * RelativeCornerSize size. A missing value or any other type gives defaultValue.
     */
    public static CornerSize readCornerSize(TypedArray a, int index, CornerSize defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        } else if (value.type == 5) {
            // Rounded to whole pixels, e.g. 4dp at density 2.0 gives AbsoluteCornerSize(8).
            int dimension = TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics());
            return new AbsoluteCornerSize(dimension);
        } else if (value.type == 6) {
            // Base and parent base are both 1, so 50% and 50%p alike give 0.5.
            float fraction = value.getFraction(1.0f, 1.0f);
            return new RelativeCornerSize(fraction);
        } else {
            return defaultValue;
        }

    }




    /**
     * True only when all four edges are exactly EdgeTreatment (subclasses fail), all four corners are RoundedCornerTreatment,
     * and all four sizes resolve equal for these bounds.
     */
    public final boolean isRoundRect(RectF bounds) {
        boolean edgesAreDefault = this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class)
                && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class);
        float cornerRadius = this.topLeftCornerSize.getCornerSize(bounds);
        // Sizes are compared as exact floats after resolving against bounds, so a mix of absolute
        // and relative sizes passes only for bounds where they resolve to the same value.
        boolean allCornersSame = (this.topRightCornerSize.getCornerSize(bounds) == cornerRadius && this.bottomLeftCornerSize.getCornerSize(bounds) == cornerRadius && this.bottomRightCornerSize.getCornerSize(bounds) == cornerRadius);
        boolean cornersAreDefault = (this.topRightCorner instanceof RoundedCornerTreatment && this.topLeftCorner instanceof RoundedCornerTreatment &&
                this.bottomRightCorner instanceof RoundedCornerTreatment && this.bottomLeftCorner instanceof RoundedCornerTreatment);
        return edgesAreDefault && allCornersSame && cornersAreDefault;
    }


    /** Corner family 1 is a cut corner; 0 and any other family a rounded one. */
    public static CornerTreatment cornerTreatmentFor(int cornerFamily) {
        return cornerFamily == 1 ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }

    /**
     * The twelve fields share the source model's objects; none is copied.
     */
    public ShapeAppearanceModel2(ShapeAppearanceModel shapeAppearance) {
        this.topLeftCorner = shapeAppearance.topLeftCornerTreatment;
        this.topRightCorner = shapeAppearance.topRightCornerTreatment;
        this.bottomRightCorner = shapeAppearance.bottomRightCornerTreatment;
        this.bottomLeftCorner = shapeAppearance.bottomLeftCornerTreatment;
        this.topLeftCornerSize = shapeAppearance.topLeftCornerSize;
        this.topRightCornerSize = shapeAppearance.topRightCornerSize;
        this.bottomRightCornerSize = shapeAppearance.bottomRightCornerSize;
        this.bottomLeftCornerSize = shapeAppearance.bottomLeftCornerSize;
        this.topEdge = shapeAppearance.topEdge;
        this.rightEdge = shapeAppearance.rightEdge;
        this.bottomEdge = shapeAppearance.bottomEdge;
        this.leftEdge = shapeAppearance.leftEdge;
    }
}
