package app.core;

import androidx.leanback.widget.Presenter;

/**
 * Told when an item of a row gets selected: the item's holder and item, then the row's holder and
 * row. The item arguments are null when the row itself is selected.
 */
public interface OnItemViewSelectedListener {
    void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowViewHolder2 rowViewHolder, Object row);
}
