package app.core;

import android.view.View;
import android.view.ViewGroup;

public final class PageViewBinding extends AnimationState2 {
    public final RowViewHolder2 holder;

    /**
     * Adds the row view to the container, puts the header view first in the header container, and
     * links the holder back to this binding.
     */
    public PageViewBinding(RowContainerView rowContainerView, RowViewHolder2 rowViewHolder2) {
        super(rowContainerView);
        rowContainerView.addView(rowViewHolder2.view);
        AnimationState2 headerState = rowViewHolder2.headerState;
        if (headerState != null) {
            View view = headerState.view;
            ViewGroup viewGroup = rowContainerView.headerContainer;
            // The header view is added in front only if the container does not hold it yet
            if (viewGroup.indexOfChild(view) < 0) {
                viewGroup.addView(view, 0);
            }
        }
        this.holder = rowViewHolder2;
        rowViewHolder2.binding = this;
    }
}
