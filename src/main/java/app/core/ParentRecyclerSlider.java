/*
 * Focus-scale animation for a view inside a RecyclerView that also drives its row's selection
 * level. The constructor finds the nearest RecyclerView ancestor and keeps what that RecyclerView
 * returns for the view. Each slide progress value is written to that row before the base animation
 * applies it.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public final class ParentRecyclerSlider extends FocusScaleAnimator {
    public AnimationParams holder;

    public ParentRecyclerSlider(View view, float f, int i) {
        super(view, f, false, i);
        ViewParent parent = view.getParent();
        // find the enclosing RecyclerView to get this view's holder
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            // Stays null when the view has no RecyclerView ancestor.
            this.holder = (AnimationParams) ((RecyclerView) parent).L(view);
        }
    }

    @Override
    public final void setSlideProgress(float f) {
        AnimationParams holder = this.holder;
        RecyclerAdapter rowPresenter = holder.presenter;
        // Rows whose presenter is not a Presenter get only the base scaling.
        if (rowPresenter instanceof Presenter) {
            Presenter presenter = (Presenter) rowPresenter;
            RowViewHolder viewHolder = (RowViewHolder) holder.viewHolder;
            viewHolder.selectLevel = f;
            presenter.onSelectLevelChanged(viewHolder);
        }
        super.setSlideProgress(f);
    }
}
