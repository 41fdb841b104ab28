/*
 * Base leanback presenter that turns row items into RowViewHolder2 instances and keeps their
 * header, container and selection state in step. onCreateViewHolder gets a holder from the
 * subclass, may wrap it in a PageViewBinding with a RowContainerView and a header holder, and then
 * requires markRowInitialized to have run. The bind, unbind, attach and detach callbacks unwrap
 * with toRowViewHolder first, and unbind clears what bind set. The selection methods update header
 * visibility and activated state, and when shadowEnabled is set, the dim overlay.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

/**
 * Base presenter for rows: creates row view holders, optionally wraps them in a
 * container with a header, and applies the selection and dim effects.
 */
public abstract class RowPresenter extends Presenter {

    /**
     * Gates all of updateSelectionColor. When presenterSelector is null, it also forces wrapping
     * for any presenter that is not a ListRowPresenter.
     */
    public boolean shadowEnabled = true;
    /**
     * Presents row headers. Because it is set at construction, each created row gets a header
     * holder.
     */
    public RowHeaderPresenter presenterSelector = new RowHeaderPresenter();

    /**
     * Fixed at 1, so applySelectEffect ties the activated state to isExpanded.
     */
    public final int selectLevel = 1;

    public RowPresenter() {
        // A row whose header item is null has its header view set to GONE.
        presenterSelector.setNullItemVisibilityGone(true);
    }

    /**
     * Unwraps a PageViewBinding to the row holder it carries. Any other holder is cast directly,
     * so a holder of an unrelated type throws ClassCastException.
     */
    public static RowViewHolder2 toRowViewHolder(Presenter.ViewHolder holder) {
        if (holder instanceof PageViewBinding) {
            return ((PageViewBinding) holder).holder;
        }
        return (RowViewHolder2) holder;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Presenter.ViewHolder itemViewHolder = null;
        RowViewHolder2 vh = createRowHolder(parent);
        // Cleared here so that the check after markRowInitialized catches a subclass override that
        // skipped the base method.
        vh.initialized = false;
        // presenterSelector is set at construction, so unless it is later set to null, every row
        // is wrapped in an RowContainerView and gets a header holder.
        if (presenterSelector != null
                || (!(this instanceof ListRowPresenter) && shadowEnabled)) {

            RowContainerView mWrapper = new RowContainerView(
                    parent.getContext());

            if (presenterSelector != null) {
                // The header holder is created with the row's own view as its parent.
                vh.headerViewHolder = (RowHeaderPresenter.ViewHolder)
                        presenterSelector.onCreateViewHolder((ViewGroup) vh.view);
            }

            // The wrapper is what callers receive, so every later callback has to go through
            // toRowViewHolder to reach the row holder.
            itemViewHolder = new PageViewBinding(mWrapper, vh);
        }
        else {
            itemViewHolder = vh;
        }

        markRowInitialized(vh);

        if (!vh.initialized) {
            throw new RuntimeException("super.initializeRowViewHolder() must be called");
        }
        return itemViewHolder;
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        RowViewHolder2 vh = toRowViewHolder(holder);
        bindRowItem(vh, item);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
        RowViewHolder2 vh = toRowViewHolder(holder);
        clearRowState(vh);
    }

    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        RowViewHolder2 vh = toRowViewHolder(holder);
        if (vh.headerViewHolder != null) {
            // getClass only throws if presenterSelector is null; attaching does nothing else.
            presenterSelector.getClass();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder holder) {
        RowViewHolder2 vh = toRowViewHolder(holder);
        if (vh.headerViewHolder != null) {
            presenterSelector.getClass();
            cancelAnimationsRecursive(vh.headerViewHolder.view);
        }
        cancelAnimationsRecursive(vh.view);
    }

    /**
     * Reports selection only, never deselection, and only when a listener is set. The listener
     * gets null for the item view holder and the item, plus this row's holder and item.
     */
    public void notifyOnRowSelected(RowViewHolder2 vh, boolean select) {
        if (select && vh.mOnItemViewSelectedListener != null) {
            vh.mOnItemViewSelectedListener.onItemSelected(
                    null, null, vh, vh.item);

        }
    }

    /**
     * Creates the view holder for a row; subclasses return their own row view holder.
     */
    public abstract RowViewHolder2 createRowHolder(ViewGroup parent);

    public void onSelectLevelChanged(RowViewHolder2 holder, boolean selected) {

    }

    /**
     * An override must call this base version, because onCreateViewHolder throws unless
     * initialized ends up true. Turning off child clipping on the row and container views lets
     * their children draw past those views' bounds.
     */
    public void markRowInitialized(RowViewHolder2 holder) {
        holder.initialized = true;
        if (holder.view instanceof ViewGroup) {
            ((ViewGroup) holder.view).setClipChildren(false);
        }
        if (holder.containerViewHolder != null) {
            ((ViewGroup) holder.containerViewHolder.view).setClipChildren(false);
        }
    }

    public void bindRowItem(RowViewHolder2 vh, Object item) {
        vh.item = item;
        // dataSourceHolder is non-null only for leanback Row items, and the header is bound
        // only in that case.
        vh.dataSourceHolder = (item instanceof Row) ?
                (Row) item : null;

        if (vh.headerViewHolder != null && vh.dataSourceHolder != null) {

            presenterSelector.onBindViewHolder(vh.headerViewHolder, item);
        }
    }

    /**
     * Same steps as onRowSelectedWithUpdate, except that the selection listener is not notified.
     */
    public void onRowSelectedNoAnimation(RowViewHolder2 holder, boolean selected) {
        updateShadowVisibility(holder);
        applySelectEffect(holder, holder.view);
    }

    public void onRowSelectedWithUpdate(RowViewHolder2 holder, boolean selected) {
        notifyOnRowSelected(holder, selected);
        updateShadowVisibility(holder);
        applySelectEffect(holder, holder.view);
    }

    public final void updateShadowVisibility(RowViewHolder2 holder) {
        if (presenterSelector != null && holder.headerViewHolder != null) {
            // Assumes a row with a header also has a containerViewHolder whose view is an RowContainerView.
            // wrapper.headerContainer is visible only while the row is expanded.
            RowContainerView wrapper = (RowContainerView) holder.containerViewHolder.view;
            boolean shouldAttach = holder.isExpanded;
            int visibility = shouldAttach ? View.VISIBLE : View.GONE;
            wrapper.headerContainer.setVisibility(visibility);
        }
    }

    public final void applySelectEffect(RowViewHolder2 holder, View selectedView) {
        boolean animationEnabled;
        switch (selectLevel) {
            case 1:
                animationEnabled = holder.isExpanded;
                holder.setActivatedState(animationEnabled);
                break;
            case 2:
                animationEnabled = holder.selected_;
                holder.setActivatedState(animationEnabled);
                break;
            case 3:
                animationEnabled = holder.isExpanded && holder.selected_;
                holder.setActivatedState(animationEnabled);
                break;
        }
        // An effect type of 1 forces the view activated and 2 clears it; any other value leaves
        // the view's activated state unchanged.
        if (holder.mSelectedEffectType == 1) {
            selectedView.setActivated(true);
        } else if (holder.mSelectedEffectType == 2) {
            selectedView.setActivated(false);
        }
    }

    /**
     * Defines the behavior of rendering a row when visibility is changing.
     * @param visible True if it will become visible.
     */
    public void setRowViewVisibility(RowViewHolder2 holder, boolean visible) {
        // A GONE header stays GONE. Otherwise a hidden row uses INVISIBLE, so the header keeps its
        // layout space.
        if (holder.headerViewHolder != null) {
            if (holder.headerViewHolder.view.getVisibility() != View.GONE) {
                holder.headerViewHolder.view.setVisibility(visible ? View.VISIBLE :
                        View.INVISIBLE);
            }
        }
    }

    /**
     * The dimmer applies mDimValue first, and its paint color then becomes the container's
     * foreground. An existing ColorDrawable is mutated and recolored, followed by invalidate;
     * mutate keeps the change from reaching other drawables that share its state. Any other
     * foreground is replaced with a new ColorDrawable.
     */
    public void updateSelectionColor(RowViewHolder2 vh) {
        if (shadowEnabled) {
            final float dimValue = vh.mDimValue;
            DimMaskLayer dimmer = vh.mDimmer;
            dimmer.applyLevel(dimValue);
            if (vh.headerViewHolder != null) {
                presenterSelector.setSelectLevel(vh.headerViewHolder, vh.mDimValue);
            }
            // ListRowPresenter rows get no container overlay.
            if (!(this instanceof ListRowPresenter)) {
                // Assumes containerViewHolder is set and holds a RowContainerView; otherwise this
                // throws.
                RowContainerView rowContainerView = (RowContainerView) vh.containerViewHolder.view;
                int overlayColor = vh.mDimmer.dimPaint.getColor();
                if (rowContainerView.foreground instanceof ColorDrawable) {
                    ((ColorDrawable) rowContainerView.foreground.mutate()).setColor(overlayColor);
                    rowContainerView.invalidate();
                } else {
                    rowContainerView.setForeground(new ColorDrawable(overlayColor));
                }
            }
        }
    }

    /**
     * Undoes bindRowItem: the header is unbound first, then the row and item references are
     * dropped.
     */
    public void clearRowState(RowViewHolder2 holder) {
        if (holder.headerViewHolder != null) {
            presenterSelector.onUnbindViewHolder(holder.headerViewHolder);
        }
        holder.dataSourceHolder = null;
        holder.item = null;
    }
}
