/*
 * Shows a menu model (MediaItem) as a list through a MenuItemAdapter and reports menu events to an
 * optional ListDataSource callback. Item clicks go back to the menu via performItemAction with
 * this presenter as the source. For a submenu, canOpen builds a separate presenter and a
 * MenuDialogHelper, wires the helper as listener for clicks, keys and dismissal, and shows the
 * result as a dialog. Editing and removing are always refused.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ExpandedMenuPresenter implements ListActionListener, AdapterView.OnItemClickListener {
    /**
     * Created lazily, in canOpen, for the nested presenter; refresh and bindItem notify it only
     * once it exists.
     */
    public MenuItemAdapter adapter;
    public Context context;
    public ExpandedMenuView menuView;
    public MediaItem menu;
    public LayoutInflater inflater;
    /**
     * Receives onMenuClosed and onSubMenuOpened; while null, both events are dropped.
     */
    public ListDataSource callback;

    @Override
    public final void onItemSelected(MediaItem menuBuilder, boolean z) {
        ListDataSource callback = this.callback;
        if (callback != null) {
            callback.onMenuClosed(menuBuilder, z);
        }
    }

    @Override
    public final void onDataChanged(ListDataSource callback2) {
        this.callback = callback2;
    }

    @Override
    public final void bindItem(Context context, MediaItem mediaItem) {
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        // The menu is stored even when no adapter exists yet; the adapter reads it when it is
        // created later.
        this.menu = mediaItem;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The inflater is built eagerly from the given context.
     */
    public ExpandedMenuPresenter(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }


    @Override
    public final boolean hasContent() {
        return false;
    }

    @Override
    public final void refresh() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean canEdit(ChannelItem4 channelItem) {
        return false;
    }

    @Override
    public final boolean canOpen(ContentItem subMenuBuilder) {
        // A submenu with no visible items opens nothing and reports false, so the callback is not
        // told.
        if (!subMenuBuilder.hasVisibleItems()) {
            return false;
        }
        MenuDialogHelper menuPopupHelper = new MenuDialogHelper(subMenuBuilder);
        Context context = subMenuBuilder.context;
        MenuDialogBuilder builder = new MenuDialogBuilder(context);
        // The nested presenter uses the dialog builder's context and reports back to the helper,
        // not to this presenter's callback.
        menuPopupHelper.presenter = new ExpandedMenuPresenter(builder.getContext());
        ExpandedMenuPresenter expandedMenuPopupPresenter = menuPopupHelper.presenter;
        expandedMenuPopupPresenter.callback = menuPopupHelper;
        subMenuBuilder.addPresenter(expandedMenuPopupPresenter, context);
        ExpandedMenuPresenter helperPresenter = menuPopupHelper.presenter;
        if (helperPresenter.adapter == null) {
            helperPresenter.adapter = new MenuItemAdapter(helperPresenter);
        }
        MenuItemAdapter iSelectableAdapter = helperPresenter.adapter;
        ParentHost params = builder.params;
        params.adapter = iSelectableAdapter;
        params.onClickListener = menuPopupHelper;
        View headerView = subMenuBuilder.headerView;
        // A custom header view takes precedence; the icon and title are used only without one.
        if (headerView != null) {
            params.customTitleView = headerView;
        } else {
            params.icon = subMenuBuilder.headerIcon;
            builder.setTitle(subMenuBuilder.headerTitle);
        }
        params.onKeyListener = menuPopupHelper;
        menuPopupHelper.dialog = builder.create();
        menuPopupHelper.dialog.setOnDismissListener(menuPopupHelper);
        // Window attributes are changed after create() and before show().
        WindowManager.LayoutParams lp = menuPopupHelper.dialog.getWindow().getAttributes();
        lp.type = 1003;
        lp.flags |= 0x20000;
        menuPopupHelper.dialog.show();
        // The callback hears about the submenu only after its dialog is showing.
        ListDataSource callback = this.callback;
        if (callback != null) {
            callback.onSubMenuOpened(subMenuBuilder);
        }
        return true;
    }

    @Override
    public final boolean canRemove(ChannelItem4 channelItem) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Requires the adapter to be set: the list position is mapped to an item through it, and
        // the item is performed with flags 0.
        menu.performItemAction(this.adapter.getItem(position), this, 0);
    }
}
