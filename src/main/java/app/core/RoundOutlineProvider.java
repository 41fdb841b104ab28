/*
 * Supplies the outline used for shadows and clipping in one of two modes. Kind 0 takes the outline
 * from the Chip's background drawable, or makes it fully transparent when there is none. Any other
 * kind treats the view as a CircleImageView, using the background outline when its H flag is set
 * and otherwise a round rect with radius half the width.
 */
package app.core;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoundOutlineProvider extends ViewOutlineProvider {

    public int kind;
    public final View view;

    public RoundOutlineProvider(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    public RoundOutlineProvider(CircleImageView circleImageView) {
        // Kind 1 selects the circle branch in getOutline.
        this(circleImageView, 1);
    }


    @Override
    public final void getOutline(View view, Outline outline) {
        int i = this.kind;
        View targetView = this.view;
        switch (i) {
            case 0:
                // This reads the view captured at construction and not the view argument.
                ChipBackground chipDrawable = ((Chip) targetView).r;
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                    return;
                } else {
                    // With no drawable, an alpha of 0 makes the outline cast no shadow.
                    outline.setAlpha(0.0f);
                    return;
                }
            default:
                CircleImageView circleImageView = (CircleImageView) targetView;
                if (circleImageView.H) {
                    ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
                } else {
                    Rect rect = new Rect();
                    circleImageView.p.roundOut(rect);
                    // Bounds rounded out to 100 px wide give a radius of 50, which draws a circle
                    // when the bounds are square.
                    outline.setRoundRect(rect, ((float) rect.width()) / 2.0f);
                }
                return;
        }
    }
}
