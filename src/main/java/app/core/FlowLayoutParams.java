/*
 * Layout parameters carrying a position, set to -1 by every constructor, and a span index that
 * starts at 0, explicitly in two constructors and by the int field default in the others.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlowLayoutParams extends BaseLayoutParams {
    /**
     * -1 marks that no position has been assigned.
     */
    public int position;
    public int spanIndex;

    public FlowLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.position = -1;
    }

    public FlowLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.position = -1;
        this.spanIndex = 0;
    }

    public FlowLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.position = -1;
    }

    public FlowLayoutParams(int width, int height) {
        super(width, height);
        this.position = -1;
        this.spanIndex = 0;
    }
}
