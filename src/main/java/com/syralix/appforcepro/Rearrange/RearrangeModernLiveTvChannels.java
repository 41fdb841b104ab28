/*
 * Turns D-pad focus searches into item moves while rearrange mode is on, instead of moving focus.
 * focusSearch gets the focused position through K, checks that one step in the pressed direction
 * stays inside the grid that numColumns lays out, and passes the source and target positions to
 * moveItem. The public flags reArrangeMode and mode decide whether moves happen and which moveItem
 * branch runs.
 */
package com.syralix.appforcepro.Rearrange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import java.util.Objects;

public class RearrangeModernLiveTvChannels extends VerticalGridView {
    /**
     * Used for all row and column arithmetic in focusSearch; it must be positive, because the
     * position is taken modulo it.
     */
    public int numColumns = 1;
    public boolean reArrangeMode = false;
    public boolean mode = true;

    public RearrangeModernLiveTvChannels(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // In rearrange mode a directional focus search moves the focused item instead of the focus.
    @Override
    public final View focusSearch(View view, int direction) {
        boolean needToChange = false;
        if (view.hasFocus() && reArrangeMode) {
            int currentPosition = getChildAdapterPosition(view);
            // A move is tried only when this animator check returns false; otherwise the key press
            // is swallowed with nothing moved.
            if (!getItemAnimator().isRunning()) {
                this.getItemAnimator().setMoveDuration(100L);
                if (direction != 33) {
                    if (direction != 17) {
                        if (direction != 66) {
                            if (direction == 130) {
                                // Down (View.FOCUS_DOWN): with 4 columns, position 5 may go to 9
                                // only if 9 is at most getAdapter().getItemCount() - 1.
                                needToChange = currentPosition + getNumColumns() <= getAdapter().getItemCount() - 1;
                            }
                        } else {
                            // Right: the item must not be in the last column or at the final
                            // position; with 4 columns, position 7 (7 % 4 = 3) stays.
                            needToChange = ((currentPosition % getNumColumns()) < (getNumColumns() - 1)) && (currentPosition < getAdapter().getItemCount() - 1);
                        }
                    } else {
                        // Left: blocked in the first column, e.g. position 4 with 4 columns gives
                        // 4 % 4 = 0.
                        needToChange = (currentPosition % getNumColumns()) > 0;
                    }
                } else {
                    // Up: with 4 columns, position 5 moves to 1, while positions 0 to 3 stay put.
                    needToChange = currentPosition - getNumColumns() >= 0;
                }

                if (needToChange) {
                    if (direction == 17) {
                        moveItem(currentPosition, currentPosition - 1);
                    } else if (direction == 33) {
                        moveItem(currentPosition, currentPosition - getNumColumns());
                    } else if (direction == 66) {
                        moveItem(currentPosition, currentPosition + 1);
                    } else if (direction == 130) {
                        moveItem(currentPosition, currentPosition + getNumColumns());
                    }
                }
            }
            // Returning the same view keeps focus on it whether or not anything moved.
            return view;
        } else {
            return super.focusSearch(view, direction);
        }
    }

    public final void moveItem(final int fromPosition, final int toPosition) {
        if (mode) {
            Objects.requireNonNull(getAdapter());
            throw null;
        } else {
            Objects.requireNonNull(getAdapter());
            throw null;
        }
    }

    public int getNumColumns() {
        return this.numColumns;
    }

    @Override
    public void setNumColumns(int columns) {
        this.numColumns = columns;
    }

    public void setReArrangeMode(boolean reArrangeMode) {
        this.reArrangeMode = reArrangeMode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }
}
