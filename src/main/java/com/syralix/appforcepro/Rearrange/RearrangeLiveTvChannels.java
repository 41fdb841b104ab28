/*
 * Keeps focus on the focused item for every direction key while rearrange mode is on, and
 * otherwise leaves focus to the grid's own search. numColumns mirrors the layout's column count
 * through setNumColumns. getSelectedView maps the grid's selected position to its laid-out item
 * view.
 */
package com.syralix.appforcepro.Rearrange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public class RearrangeLiveTvChannels extends VerticalGridView {
    public int numColumns;
    public boolean reArrangeMode;

    public int getNumColumns() {
        return this.numColumns;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    public void setReArrangeMode(boolean reArrangeMode) {
        this.reArrangeMode = reArrangeMode;
    }

    /** The item view at the selected position, or null when that row is not laid out. */
    public View getSelectedView() {
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(getSelectedPosition());
        return holder == null ? null : holder.itemView;
    }

    public RearrangeLiveTvChannels(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Keeps a count of 1 or more that setNumColumns stored during the superclass constructor
        // and raises the zero default to 1, so the modulo checks never divide by zero.
        this.numColumns = Math.max(1, this.numColumns);
        this.reArrangeMode = false;
    }

    // In rearrange mode focus stays on the current item (17 left, 33 up, 66 right, 130 down).
    @Override
    public final View focusSearch(View view, int direction) {
        // Unfocused views, and any view when rearrange mode is off, get the grid's ordinary focus
        // search.
        if (!view.hasFocus() || !this.reArrangeMode) {
            return super.focusSearch(view, direction);
        }
        int position = getChildAdapterPosition(view);
        // During an item animation the method returns before changing the move duration; every
        // path past this point also returns the focused view.
        if (getItemAnimator().isRunning()) {
            return view;
        }
        getItemAnimator().setMoveDuration(100);
        if (direction != 17) {
            if (direction != 33) {
                if (direction == 66) {
                    if (position % this.numColumns >= this.numColumns - 1) {
                        return view;
                    }
                } else if (direction != 130) {
                    return view;
                }
                getAdapter().getItemCount();
            }
        } else if (position % this.numColumns <= 0) {
        }
        return view;
    }
}
