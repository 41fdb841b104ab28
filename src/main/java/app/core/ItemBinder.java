/*
 * Selection listener for the detail screen's leanback rows. On each selection it resets the row
 * view's padding, adds end padding when the current index is the last item of the matching row
 * list, and attaches a KeyNavigationListener of the same kind. The kind is the selected row's
 * header id, and id 3 also passes the current index to rowSelector.
 */
package app.core;

import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

/**
 * Binds DetailFragment row items. row.source.kind 0 to 3 chooses which row list sizes the padding
 * and which KeyNavigationListener kind is attached.
 */
public final class ItemBinder implements BaseOnItemViewSelectedListener {

    public final DetailFragment adapter;

    public ItemBinder(DetailFragment detailFragment) {
        this.adapter = detailFragment;
    }

    /**
     * variant is ignored; both extra constructors end with only the fragment stored.
     */
    public ItemBinder(DetailFragment detailFragment, int variant) {
        this(detailFragment, null);
    }

    public ItemBinder(DetailFragment detailFragment, Object ignored) {
        this.adapter = detailFragment;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder rowViewHolder, Object obj, RowPresenter.ViewHolder viewHolder, Object item) {
        Row row = (Row) item;
        try {
            // Reset first, so padding from an earlier selection is cleared before the end check
            // below adds its own.
            viewHolder.view.setPaddingRelative(0, 2, 0, 0);
            // A row without a header throws here, and the outer catch logs it after the padding
            // reset.
            long kind = row.getHeaderItem().getId();
            // Kinds outside 0 to 3 keep the padding but get no key listener.
            if (kind == 0) {
                try {
                    // Example: with firstRow holding 5 items and currentIndex 4, 4 + 1 == 5, so
                    // the row view gets 55 end padding.
                    if (DetailFragment.currentIndex(adapter) + 1 == adapter.firstRow.size()) {
                        viewHolder.view.setPaddingRelative(0, 0, 55, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.setOnKeyListener(new KeyNavigationListener(this, 0));
            } else if (kind == 1) {
                try {
                    if (DetailFragment.currentIndex(adapter) + 1 == adapter.secondRow.size()) {
                        viewHolder.view.setPaddingRelative(0, 0, 55, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.setOnKeyListener(new KeyNavigationListener(this, 1));
            } else if (kind == 2) {
                try {
                    if (DetailFragment.currentIndex(adapter) + 1 == adapter.thirdRow.size()) {
                        viewHolder.view.setPaddingRelative(0, 0, 55, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.setOnKeyListener(new KeyNavigationListener(this, 2));
            } else if (kind == 3) {
                try {
                    if (DetailFragment.currentIndex(adapter) + 1 == adapter.fourthRow.size()) {
                        viewHolder.view.setPaddingRelative(0, 0, 55, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // select and the key listener share a try, so if select throws, row 3 gets no key
                // listener.
                try {
                    adapter.rowSelector.select(DetailFragment.currentIndex(adapter));
                    viewHolder.setOnKeyListener(new KeyNavigationListener(this, 3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
