package app.core;

import android.view.View;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

/**
 * View holder of one row built by RowPresenter: the row view, its optional header and container
 * holders, the bound item and row, the selection state and the dim layer applied on selection.
 */
public class RowViewHolder2 extends Presenter.ViewHolder {
    /** Set by RowPresenter.markRowInitialized; RowPresenter checks it right after creation. */
    public boolean initialized;
    public RowHeaderPresenter.ViewHolder headerViewHolder;
    /** The PageViewBinding that wraps this row with its header, or null when unwrapped. */
    public Presenter.ViewHolder containerViewHolder;
    public Object item;
    /** The bound item when it is a leanback Row, else null. */
    public Row dataSourceHolder;
    public OnItemViewSelectedListener mOnItemViewSelectedListener;
    public boolean isExpanded;
    public boolean selected_;
    /** 0 not set, 1 activated, 2 not activated. */
    public int mSelectedEffectType;
    /** The current dim level, from 0 (not selected) to 1 (selected). */
    public float mDimValue;
    public final DimMaskLayer mDimmer;

    public RowViewHolder2(View view) {
        super(view);
        this.mDimmer = DimMaskLayer.fromContext(view.getContext());
    }

    public final void setActivatedState(boolean activated) {
        this.mSelectedEffectType = activated ? 1 : 2;
    }
}
