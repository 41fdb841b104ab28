package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Frame that wraps one row item and gives it a shadow and an optional dim overlay. shadowType 1
 * draws no shadow, 2 a static one and 3 a dynamic one that lifts the item from unfocusedZ to
 * focusedZ; a corner radius above zero gives the item rounded corners.
 */
public final class ShadowContainer extends FrameLayout {
    public boolean initialized;
    public View wrappedView;
    public boolean roundedCorners;
    public int roundedCornerRadius;
    public int shadowType = 1;
    public final float unfocusedZ;
    public final float focusedZ;
    public int overlayColor;
    public Paint overlayPaint;

    public ShadowContainer(Context context, int shadowType, boolean hasColorDimOverlay, float unfocusedZ, float focusedZ, int roundedCornerRadius) {
        super(context);
        this.unfocusedZ = unfocusedZ;
        this.focusedZ = focusedZ;
        initialize(shadowType, hasColorDimOverlay, roundedCornerRadius);
    }

    /**
     * Clips the view to a rounded rectangle of the given radius.
     */
    public static void applyRoundedCorners(final int radius, View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                outline.setAlpha(1.0f);
            }
        });
        view.setClipToOutline(true);
    }

    public final void initialize(int shadowType, boolean hasColorDimOverlay, int roundedCornerRadius) {
        if (initialized) {
            throw new IllegalStateException();
        }
        initialized = true;
        this.roundedCornerRadius = roundedCornerRadius;
        this.roundedCorners = roundedCornerRadius > 0;
        this.shadowType = shadowType;
        if (shadowType == 3) {
            // The dynamic shadow follows the outline; rounded corners shape it, otherwise the
            // background decides.
            if (roundedCorners) {
                applyRoundedCorners(roundedCornerRadius, this);
            }
            setZ(unfocusedZ);
        }
        if (hasColorDimOverlay) {
            setWillNotDraw(false);
            overlayColor = Color.TRANSPARENT;
            overlayPaint = new Paint();
            overlayPaint.setColor(overlayColor);
            overlayPaint.setStyle(Paint.Style.FILL);
        } else {
            setWillNotDraw(true);
            overlayPaint = null;
        }
    }

    /**
     * Moves a dynamic shadow between its unfocused (0) and focused (1) height.
     */
    public final void setShadowFocusLevel(float level) {
        if (shadowType == 3) {
            setZ(unfocusedZ + level * (focusedZ - unfocusedZ));
        }
    }

    public final void setOverlayColor(int color) {
        if (overlayPaint != null && color != overlayColor) {
            overlayColor = color;
            overlayPaint.setColor(color);
            invalidate();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (overlayPaint != null && overlayColor != Color.TRANSPARENT) {
            canvas.drawRect(wrappedView.getLeft(), wrappedView.getTop(), wrappedView.getRight(), wrappedView.getBottom(), overlayPaint);
        }
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }
}
