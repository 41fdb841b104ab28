/*
 * A rating bar that passes its attributes to a ProgressBarHelper and, once measured, widens itself
 * to the helper's tiled star bitmap repeated once per star, keeping the height the superclass
 * measured.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.syralix.appforcepro.R;

public final class StarRatingBar extends RatingBar {
    public final ProgressBarHelper starHelper;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        ThemeUtils2.checkAppCompatTheme(this, this.getContext());

        starHelper = new ProgressBarHelper(this);
        starHelper.applyAttributes(attrs, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width follows the tiled star bitmap times the number of stars
        Bitmap tile = starHelper.tileBitmap;
        // With no tile bitmap the superclass measurement stands; otherwise a 24-pixel tile and 5
        // stars ask for 120 pixels, which resolveSizeAndState then fits to the width spec.
        if (tile != null) {
            int width = tile.getWidth() * getNumStars();
            setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}
