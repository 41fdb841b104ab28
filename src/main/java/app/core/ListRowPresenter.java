/*
 * Presents a single horizontally scrolling row of items in a leanback-style browse screen.
 * createRowHolder builds the row view and grid, markRowInitialized builds one AnimationState for
 * the whole presenter plus a per-row adapter and listeners, bindRowItem feeds the items in, and
 * clearRowState detaches them. Selection changes recompute the grid padding through updatePadding
 * and report the selected child to the row's item-selected listener. The padding dimensions are
 * static, so every instance shares the values loaded by the first holder creation.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.syralix.appforcepro.R;

import java.util.HashMap;

public final class ListRowPresenter extends RowPresenter {
    /**
     * Shared by all instances and loaded from dimension resources by the first createRowHolder
     * call; 0 marks them as not yet loaded.
     */
    public static int selectedRowTopPadding;
    public static int expandedSelectedRowTopPadding;
    public static int expandedRowBottomPadding;
    /**
     * Created only when rowConfig.focused is true and then handed to every row's adapter;
     * otherwise it stays null.
     */
    public FrameLayoutPresenter shadowHelper;
    /**
     * Built by the first markRowInitialized call and reused for all later rows, so the first row's
     * context decides it; null before then.
     */
    public AnimationState rowConfig;
    public final int numRows = 1;
    public final int alignmentOffset = 0;
    /**
     * Copied into config.pressed, where it and z-shadow support together choose the config mode.
     */
    public boolean shadowEnabled2 = true;
    /**
     * -1 means not yet read; createRowHolder fills it once from the styled attribute at index 5.
     */
    public int fadingEdgeLength = -1;
    public final HashMap viewCache = new HashMap<>();
    public final boolean hovercardEnabled = true;
    public final boolean shadowOverlayAllowed = true;

    /**
     * Reports a grid child to the row's item-selected listener. With a child, nothing happens
     * unless the row is selected, and the child's AnimationParams holder supplies the item and
     * data. With no child, nulls are reported. In both cases the listener runs only when
     * acquireFocus is true and a listener is set.
     */
    public static void dispatchItemSelected(ListRowViewHolder holder, View child, boolean acquireFocus) {
        if (child != null) {
            if (!holder.selected) {
                return;
            }
            AnimationParams itemHolder =
                    (AnimationParams) holder.gridView.L(child);
            if (acquireFocus
                    && holder.itemSelectedListener != null) {
                Object item = itemHolder.data;
                DataSourceHolder row = holder.row;
                holder.itemSelectedListener.onItemSelected(itemHolder.item, item, holder, row);
            }
        } else {
            if (acquireFocus
                    && holder.itemSelectedListener != null) {
                holder.itemSelectedListener.onItemSelected(
                        null, null, holder, holder.row);
            }
        }
    }

    /**
     * Runs only for a selected row with hovercards enabled. G(position, false) looks up the holder
     * at the selected position; when that position has no holder, a null child is passed on.
     */
    public static void notifySelectedItem(ListRowViewHolder holder) {
        if (holder.hovercardEnabled) {
            if (holder.selected) {
                HorizontalGridView gridView = holder.gridView;
                BaseItemHolder viewHolder =
                        (AnimationParams) gridView.G(gridView.getSelectedPosition(), false);
                dispatchItemSelected(
                        holder,
                        viewHolder == null ? null : viewHolder.itemView,
                        false);
            }
        }
    }

    /**
     * Builds a fresh ListRowView on each call; only the static paddings and fadingEdgeLength carry
     * over between calls.
     */
    @Override
    public final RowViewHolder2 createRowHolder(ViewGroup parent) {
        Context context = parent.getContext();
        if (selectedRowTopPadding == 0) {
            selectedRowTopPadding =
                    context.getResources().getDimensionPixelSize(R.dimen.lb_browse_selected_row_top_padding);
            expandedSelectedRowTopPadding = context.getResources().getDimensionPixelSize(R.dimen.lb_browse_expanded_selected_row_top_padding);
            expandedRowBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.lb_browse_expanded_row_no_hovercard_bottom_padding);
        }
        ListRowView rowView = new ListRowView(parent.getContext());
        HorizontalGridView gridView = rowView.getGridView();
        if (this.fadingEdgeLength < 0) {
            TypedArray array = gridView.getContext().obtainStyledAttributes(ListRowStyleable.ATTRS);
            this.fadingEdgeLength = (int) array.getDimension(5, 0.0f);
            array.recycle();
        }
        gridView.setFadingLeftEdgeLength(this.fadingEdgeLength);
        return new ListRowViewHolder(rowView, rowView.getGridView());
    }

    /**
     * When the grid has no holder at its selected position, the base class handles the event;
     * otherwise the selected item is reported directly, and only when selected is true.
     */
    @Override
    public final void notifyOnRowSelected(RowViewHolder2 holder, boolean selected) {
        ListRowViewHolder viewHolder = (ListRowViewHolder) holder;
        HorizontalGridView gridView = viewHolder.gridView;
        AnimationParams itemHolder =
                (AnimationParams) gridView.G(gridView.getSelectedPosition(), false);
        if (itemHolder == null) {
            super.notifyOnRowSelected(holder, selected);
        } else {
            if (selected
                    && holder.itemSelectedListener != null) {
                Object row = itemHolder.data;
                DataSourceHolder row2 = viewHolder.row;
                holder.itemSelectedListener.onItemSelected(itemHolder.item, row, viewHolder, row2);
            }
        }
    }

    /**
     * While the row is selected, grid scrolling and child layout animation are off; deselecting
     * turns both back on.
     */
    @Override
    public final void onRowSelectedChanged(RowViewHolder2 holder, boolean selected) {
        ListRowViewHolder viewHolder = (ListRowViewHolder) holder;
        viewHolder.gridView.setScrollEnabled(!selected);
        viewHolder.gridView.setAnimateChildLayout(!selected);
    }

    /**
     * Builds the shared AnimationState on first use, then gives every row its own adapter, item
     * alignment and listeners.
     */
    @Override
    public final void markRowInitialized(RowViewHolder2 holder) {
        super.markRowInitialized(holder);
        ListRowViewHolder viewHolder = (ListRowViewHolder) holder;
        Context context = holder.view.getContext();
        if (this.rowConfig == null) {
            boolean shadowEnabled = this.shadowEnabled;
            boolean pressed = this.shadowEnabled2;
            if (ShadowConfig.instance == null) {
                ShadowConfig.instance = new ShadowConfig(context);
            }
            // Rounded corners apply only when the shared ShadowConfig does not disable shadows; in
            // that case steps holds the corner radius.
            boolean roundedCorners = !ShadowConfig.instance.shadowDisabled && this.hovercardEnabled;
            if (ShadowConfig.instance == null) {
                ShadowConfig.instance = new ShadowConfig(context);
            }
            boolean hasShadow = !ShadowConfig.instance.zShadowSupported;
            AnimationState config = new AnimationState();
            config.enabled = shadowEnabled;
            config.visible = roundedCorners;
            config.pressed = pressed;
            if (roundedCorners) {
                config.steps = context.getResources().getDimensionPixelSize(R.dimen.lb_rounded_rect_corner_radius);
            }
            boolean focused = this.shadowOverlayAllowed;
            // Trace: with shadowEnabled2 true and zShadowSupported false, hasShadow is true, so
            // mode 3 is chosen with the focused and normal z values. If zShadowSupported is true,
            // mode 2 forces focused on. With shadowEnabled2 false, mode 1 is used.
            if (config.pressed) {
                if (!hasShadow) {
                    config.mode = 2;
                    config.focused = true;
                } else {
                    config.mode = 3;
                    Resources resources = context.getResources();
                    config.endValue = resources.getDimension(R.dimen.lb_material_shadow_focused_z);
                    config.startValue = resources.getDimension(R.dimen.lb_material_shadow_normal_z);
                    config.focused = focused && config.enabled;
                }
            } else {
                config.mode = 1;
                config.focused = focused && config.enabled;
            }
            this.rowConfig = config;
            // When focused, applyOverlayColor casts each child to OverlayColorView, so the items
            // must be such views; the helper created here is passed to each adapter.
            if (config.focused) {
                this.shadowHelper = new FrameLayoutPresenter(config);
            }
        }
        // Each row gets a new adapter, and all of them share the presenter-wide shadowHelper.
        ItemBridgeAdapter adapter =
                new ItemBridgeAdapter(this, viewHolder);
        viewHolder.adapter = adapter;
        adapter.helper = this.shadowHelper;
        // Mode 2 switches the grid to layout mode 1 before any items are bound.
        if (this.rowConfig.mode == 2) {
            viewHolder.gridView.setLayoutMode(1);
        }
        viewHolder.adapter.decorator =
                new ItemAlignment(this.alignmentOffset, 1, false);
        // Focus drawing order is turned off only in mode 3.
        viewHolder.gridView.setFocusDrawingOrderEnabled(this.rowConfig.mode != 3);
        // A separate ChildSelectionListener instance serves child selection and another serves
        // unhandled keys.
        viewHolder.gridView.setOnChildSelectedListener(new ChildSelectionListener(this, viewHolder));
        viewHolder.gridView.setOnUnhandledKeyListener(new ChildSelectionListener(this, viewHolder));
        viewHolder.gridView.setNumRows(this.numRows);
    }

    /**
     * The item must be a ListItemBinding or the cast throws. Its params become the adapter's
     * items, and its source description, if there is one, becomes the grid's content description.
     */
    @Override
    public final void bindRowItem(RowViewHolder2 holder, Object item) {
        super.bindRowItem(holder, item);
        ListRowViewHolder viewHolder = (ListRowViewHolder) holder;
        ListItemBinding rowItem =
                (ListItemBinding) item;
        viewHolder.adapter.setItems(rowItem.params);
        viewHolder.gridView.setAdapter(viewHolder.adapter);
        viewHolder.gridView.setContentDescription(
                rowItem.source != null ? rowItem.source.description : null);
    }

    /**
     * Both selection callbacks update the padding before reporting the selected item.
     */
    @Override
    public final void onRowSelectedNoAnimation(RowViewHolder2 holder, boolean selected) {
        super.onRowSelectedNoAnimation(holder, selected);
        ListRowViewHolder viewHolder = (ListRowViewHolder) holder;
        updatePadding(viewHolder);
        notifySelectedItem(viewHolder);
    }

    @Override
    public final void onRowSelectedWithUpdate(RowViewHolder2 holder, boolean selected) {
        super.onRowSelectedWithUpdate(holder, selected);
        ListRowViewHolder viewHolder = (ListRowViewHolder) holder;
        updatePadding(viewHolder);
        notifySelectedItem(viewHolder);
    }

    /**
     * Reapplies the row's selection colour to each child currently attached to the grid.
     */
    @Override
    public final void updateSelectionColor(RowViewHolder2 holder) {
        super.updateSelectionColor(holder);
        ListRowViewHolder viewHolder = (ListRowViewHolder) holder;
        ViewGroup gridView = viewHolder.gridView;
        int count = gridView.getChildCount();
        for (int j = 0; j < count; ++j) {
            applyOverlayColor(viewHolder, gridView.getChildAt(j));
        }
    }

    /**
     * The grid is detached from the adapter before the adapter's items are cleared, and the base
     * class cleans up last.
     */
    @Override
    public final void clearRowState(RowViewHolder2 holder) {
        ListRowViewHolder viewHolder = (ListRowViewHolder) holder;
        viewHolder.gridView.setAdapter(null);
        viewHolder.adapter.setItems(null);
        super.clearRowState(holder);
    }

    /**
     * Hidden rows make the grid children INVISIBLE (4) rather than GONE, so they keep their layout
     * space; visible rows use VISIBLE (0).
     */
    @Override
    public final void setRowViewVisibility(RowViewHolder2 holder, boolean visible) {
        super.setRowViewVisibility(holder, visible);
        ListRowViewHolder viewHolder = (ListRowViewHolder) holder;
        boolean flag = visible ? false : true;
        viewHolder.gridView.setChildrenVisibility(flag ? 4 : 0);
    }

    /**
     * Does nothing until rowConfig exists and is enabled. A focused config sets the colour on an
     * OverlayColorView, so the view must be one. Otherwise an existing ColorDrawable foreground is
     * recoloured in place, or a new one is set.
     */
    public final void applyOverlayColor(ListRowViewHolder viewHolder, View view) {
        if (this.rowConfig != null) {
            if (this.rowConfig.enabled) {
                int color = viewHolder.colorHolder.color.getColor();
                if (this.rowConfig.focused) {
                    ((OverlayColorView) view).setOverlayColor(color);
                } else {
                    Drawable view2 = view.getForeground();
                    if (view2 instanceof ColorDrawable) {
                        ((ColorDrawable) view2).setColor(color);
                    } else {
                        view.setForeground(new ColorDrawable(color));
                    }
                }
            }
        }
    }

    /**
     * Hovercard rows use expandedRowBottomPadding as the bottom padding, and their top padding is
     * reduced by the header's bottom padding plus the text descent. For example, a selected row
     * with an expanded top of 40, header padding 6 and descent 5 gets a top of 29.
     */
    public final void updatePadding(ListRowViewHolder viewHolder) {
        int headerBottomPadding;
        int paddingTop;
        int paddingBottom;
        if (viewHolder.hovercardEnabled) {
            headerBottomPadding =
                    expandedRowBottomPadding;
            AnimationState2 headerHolder = viewHolder.headerHolder;
            // Without a header holder, nothing is subtracted from the top padding.
            if (headerHolder == null) {
                paddingBottom = 0;
            } else {
                paddingBottom = headerHolder.view.getPaddingBottom();
                AnimationState2 rowHeaderViewHolder = viewHolder.headerHolder;
                Presenter abstractRowHeaderPresenter = this.presenterSelector;
                View rowHeaderView = rowHeaderViewHolder.view;
                if (abstractRowHeaderPresenter != null && (rowHeaderView instanceof TextView)) {
                    // Sync the header paint with the header text so its descent can be measured
                    TextView textView = (TextView) rowHeaderView;
                    Paint paint = abstractRowHeaderPresenter.textPaint;
                    if (paint.getTextSize() != textView.getTextSize()) {
                        paint.setTextSize(textView.getTextSize());
                    }
                    if (paint.getTypeface() != textView.getTypeface()) {
                        paint.setTypeface(textView.getTypeface());
                    }
                    paddingBottom += (int) paint.descent();
                }
            }
            paddingTop = (viewHolder.selected ?
                    expandedSelectedRowTopPadding : viewHolder.rowTopPadding) - paddingBottom;
        } else {
            // Without hovercards, an unselected row gets top 0 and bottom rowPaddingBottom. A
            // selected row with selectedRowTopPadding 24 and rowPaddingBottom 8 gets top 16 and
            // bottom 24.
            headerBottomPadding = viewHolder.rowPaddingBottom;
            if (viewHolder.selected) {
                headerBottomPadding = selectedRowTopPadding;
                paddingTop = headerBottomPadding - viewHolder.rowPaddingBottom;
            } else {
                paddingTop = 0;
            }
        }
        viewHolder.gridView.setPadding(viewHolder.paddingStart, paddingTop, viewHolder.paddingEnd, headerBottomPadding);
    }
}
