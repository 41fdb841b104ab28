package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import app.core.cb2;
import app.core.d22;
import app.core.g60;
import app.core.kt;
import app.core.s;
import app.core.s3;
import app.core.t42;

/**
 * Shape made of four corner treatments, four corner sizes and four edge treatments.
 */
public final class ShapeAppearanceModel2 {

    public final s3 topLeftCorner;
    public final s3 topRightCorner;
    public final s3 bottomRightCorner;
    public final s3 bottomLeftCorner;
    public final kt topLeftCornerSize;
    public final kt topRightCornerSize;
    public final kt bottomRightCornerSize;
    public final kt bottomLeftCornerSize;

    public final g60 topEdge;
    public final g60 rightEdge;
    public final g60 bottomEdge;
    public final g60 leftEdge;

    /**
     * Default shape: t42 corners, zero-size corners and default edges on every side.
     */
    public ShapeAppearanceModel2() {
        this.topLeftCorner = new t42();
        this.topRightCorner = new t42();
        this.bottomRightCorner = new t42();
        this.bottomLeftCorner = new t42();
        this.topLeftCornerSize = new s(0.0f);
        this.topRightCornerSize = new s(0.0f);
        this.bottomRightCornerSize = new s(0.0f);
        this.bottomLeftCornerSize = new s(0.0f);
        this.topEdge = Preconditions2.defaultEdgeTreatment();
        this.rightEdge = Preconditions2.defaultEdgeTreatment();
        this.bottomEdge = Preconditions2.defaultEdgeTreatment();
        this.leftEdge = Preconditions2.defaultEdgeTreatment();
    }


    /**
     * When defaultStyle is non-zero, that style is read against a theme built from attributeSet.
     * Otherwise attributeSet itself is read.
     */
    public static cb2 fromStyle(Context context, int attributeSet, int defaultStyle, s cornerSize) {
        Context resolvedContext = context;
        int resolvedResId = defaultStyle;
        if (resolvedResId != 0) {
            resolvedContext = new ContextThemeWrapper(resolvedContext, attributeSet);
        } else {
            resolvedResId = attributeSet;
        }
        TypedArray attrs = resolvedContext.obtainStyledAttributes(resolvedResId, StyleableAttrs.shapeAppearanceAttrs);
        try {
            // The general family defaults to 0. Each corner falls back to it when its own
            // attribute is absent.
            int cornerFamily = attrs.getInt(0, 0);
            int cornerFamilyTopLeft = attrs.getInt(3, cornerFamily);
            int cornerFamilyTopRight = attrs.getInt(4, cornerFamily);
            int cornerFamilyBottomRight = attrs.getInt(2, cornerFamily);
            int cornerFamilyBottomLeft = attrs.getInt(1, cornerFamily);
            // Sizes fall back the same way: per-corner size, else the general size, else the
            // cornerSize argument.
            kt cornerSize2 = readCornerSize(attrs, 5, cornerSize);
            kt cornerSizeTopLeft = readCornerSize(attrs, 8, cornerSize2);
            kt cornerSizeTopRight = readCornerSize(attrs, 9, cornerSize2);
            kt cornerSizeBottomRight = readCornerSize(attrs, 7, cornerSize2);
            kt cornerSizeBottomLeft = readCornerSize(attrs, 6, cornerSize2);
            cb2 shapeAppearanceModel = new cb2();
            cb2.b(shapeAppearanceModel.a = Preconditions2.cornerTreatmentFor(cornerFamilyTopLeft));
            shapeAppearanceModel.e = cornerSizeTopLeft;
            cb2.b(shapeAppearanceModel.b = Preconditions2.cornerTreatmentFor(cornerFamilyTopRight));
            shapeAppearanceModel.f = cornerSizeTopRight;
            cb2.b(shapeAppearanceModel.c = Preconditions2.cornerTreatmentFor(cornerFamilyBottomRight));
            shapeAppearanceModel.g = cornerSizeBottomRight;
            cb2.b(shapeAppearanceModel.d = Preconditions2.cornerTreatmentFor(cornerFamilyBottomLeft));
            shapeAppearanceModel.h = cornerSizeBottomLeft;
            return shapeAppearanceModel;
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading throws.
            attrs.recycle();
        }
    }


    public static cb2 fromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        s cornerSize = new s(0);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.shapeAttrs, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = a.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(1, 0);

        // Both ids are read before recycle, because the TypedArray must not be used after it is
        // recycled.
        a.recycle();
        // The overlay id is passed as defaultStyle. With no overlay (0), the base style is read
        // directly.
        return fromStyle(context, shapeAppearanceResId, shapeAppearanceOverlayResId, cornerSize);
    }

    /**
     * Type 5 (TYPE_DIMENSION) becomes an absolute pixel size and type 6 (TYPE_FRACTION) a relative
     * d22 size. A missing value or any other type gives defaultValue.
     */
    public static kt readCornerSize(TypedArray a, int index, kt defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        } else if (value.type == 5) {
            // Rounded to whole pixels, e.g. 4dp at density 2.0 gives s(8).
            int dimension = TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics());
            return new s(dimension);
        } else if (value.type == 6) {
            // With base and pbase both 1.0, the fraction comes back as written, e.g. 50% gives
            // 0.5.
            float fraction = value.getFraction(1.0f, 1.0f);
            return new d22(fraction);
        } else {
            return defaultValue;
        }

    }




    /**
     * True only when all four edges are exactly g60 (subclasses fail), all four corners are t42,
     * and all four sizes resolve equal for these bounds.
     */
    public final boolean isRoundRect(RectF bounds) {
        boolean edgesAreDefault = this.leftEdge.getClass().equals(g60.class) && this.rightEdge.getClass().equals(g60.class)
                && this.topEdge.getClass().equals(g60.class) && this.bottomEdge.getClass().equals(g60.class);
        float cornerRadius = this.topLeftCornerSize.a(bounds);
        // Exact float comparison after resolving against bounds. A relative size and an absolute
        // size may match for one bounds and differ for another.
        boolean allCornersSame = (this.topRightCornerSize.a(bounds) == cornerRadius && this.bottomLeftCornerSize.a(bounds) == cornerRadius && this.bottomRightCornerSize.a(bounds) == cornerRadius);
        boolean cornersAreDefault = (this.topRightCorner instanceof t42 && this.topLeftCorner instanceof t42 &&
                this.bottomRightCorner instanceof t42 && this.bottomLeftCorner instanceof t42);
        return edgesAreDefault && allCornersSame && cornersAreDefault;
    }


    /**
     * Takes all twelve fields from the builder as they are, with no checks.
     */
    public ShapeAppearanceModel2(cb2 shapeAppearance) {
        this.topLeftCorner = shapeAppearance.a;
        this.topRightCorner = shapeAppearance.b;
        this.bottomRightCorner = shapeAppearance.c;
        this.bottomLeftCorner = shapeAppearance.d;
        this.topLeftCornerSize = shapeAppearance.e;
        this.topRightCornerSize = shapeAppearance.f;
        this.bottomRightCornerSize = shapeAppearance.g;
        this.bottomLeftCornerSize = shapeAppearance.h;
        this.topEdge = shapeAppearance.i;
        this.rightEdge = shapeAppearance.j;
        this.bottomEdge = shapeAppearance.k;
        this.leftEdge = shapeAppearance.l;
    }
}
