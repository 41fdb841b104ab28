/*
 * Margin layout params for a list child that also carry its view holder, a decoration rect and
 * visible and dirty flags. Position, update and removal queries delegate to the holder, which must
 * be set before they are called.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseLayoutParams extends ViewGroup.MarginLayoutParams {
    public RecyclerView.ViewHolder viewHolder;
    public final Rect decorRect = new Rect();
    public boolean visible = true;
    public boolean dirty = false;

    public BaseLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public BaseLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public BaseLayoutParams(int width, int height) {
        super(width, height);
    }

    public BaseLayoutParams(BaseLayoutParams source) {
        // The cast selects the plain LayoutParams constructor, so only width and height are taken
        // from source; margins, holder and rect start fresh.
        super((ViewGroup.LayoutParams) source);
    }

    public final int getPosition() {
        return this.viewHolder.getPosition();
    }

    public final boolean isUpdated() {
        // Asks the holder's RecyclerView layout params whether its item changed.
        return ((RecyclerView.LayoutParams) this.viewHolder.itemView.getLayoutParams()).isItemChanged();
    }

    public final boolean isRemoved() {
        return ((RecyclerView.LayoutParams) this.viewHolder.itemView.getLayoutParams()).isItemRemoved();
    }
}
