/*
 * FrameLayout layout params that carry an extra `layoutMode` integer, which is 0 unless read from
 * XML or copied from another instance.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ExtendedLayoutParams extends FrameLayout.LayoutParams {
    public int layoutMode;

    public ExtendedLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
        this.layoutMode = 0;
    }

    public ExtendedLayoutParams(Context context, AttributeSet set) {
        super(context, set);
        this.layoutMode = 0;
        // Index 0 of `CollapsingToolbarLayout_Layout` (layout_collapseMode) supplies the mode, and 0 is used when the attribute is absent.
        // `recycle` returns the array to the pool.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, com.google.android.material.R.styleable.CollapsingToolbarLayout_Layout);
        this.layoutMode = obtainStyledAttributes.getInt(0, 0);
        obtainStyledAttributes.recycle();
    }

    public ExtendedLayoutParams(ExtendedLayoutParams extendedLayoutParams) {
        super((ViewGroup.MarginLayoutParams) extendedLayoutParams);
        this.layoutMode = 0;
        // The copy constructor copies margins and `layoutMode`. Generic params get mode 0.
        this.layoutMode = extendedLayoutParams.layoutMode;
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.layoutMode = 0;
    }
}
