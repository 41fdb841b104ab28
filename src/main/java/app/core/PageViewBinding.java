/*
 * Wraps a row view holder in a RowContainerView. The row's view goes into the container, and its
 * header view, if any, goes first in the header container. The row holder is linked back to this
 * wrapper through containerViewHolder.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

public final class PageViewBinding extends Presenter.ViewHolder {
    public final RowViewHolder2 holder;

    public PageViewBinding(RowContainerView rowContainerView, RowViewHolder2 rowViewHolder2) {
        super(rowContainerView);
        rowContainerView.addView(rowViewHolder2.view);
        Presenter.ViewHolder headerState = rowViewHolder2.headerViewHolder;
        if (headerState != null) {
            View view = headerState.view;
            ViewGroup viewGroup = rowContainerView.headerContainer;
            // The header view is added in front only if the container does not hold it yet
            if (viewGroup.indexOfChild(view) < 0) {
                viewGroup.addView(view, 0);
            }
        }
        this.holder = rowViewHolder2;
        rowViewHolder2.containerViewHolder = this;
    }
}
