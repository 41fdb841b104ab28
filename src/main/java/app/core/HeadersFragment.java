/*
 * Fragment for the header column of a browse screen: a vertical grid of header rows whose
 * presenters are picked by item class from one static selector shared by every instance. The
 * constructor installs that selector and gives the bridge adapter a header wrapper. onViewCreated
 * restores the selected position, attaches the adapter, matches the fade edge to the grid's
 * background, and then applies the hidden and focusable flags. A row selection forwards the host's
 * selected header position when headers are enabled. The focus methods switch the grid between
 * letting its children take focus and keeping focus on the grid itself.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;

import com.syralix.appforcepro.R;

public class HeadersFragment extends BaseRowListFragment {

    /**
     * Placeholder rows get a divider; section items and header rows each get a header presenter
     * with its own layout and flag.
     */
    public static final ClassPresenterMap headerPresenterSelector;
    public static final HeaderPresenter sharedPresenter;
    public BrowseHost mainFragment;
    public BrowseHost secondaryFragment;
    public int backgroundColor;
    public boolean applyBackgroundColor;
    /**
     * When false, header children are made invisible and the grid takes focus before them.
     */
    public boolean headerFocusable = true;
    public boolean headersHidden = false;
    public final HeaderAdapterListener headerSelectListener = new HeaderAdapterListener(this, 0);
    public final HeaderSelectionListener viewSelectListener = new HeaderSelectionListener(this);


    static {
        ClassPresenterMap selector = new ClassPresenterMap();
        selector.addClassPresenter(PlaceholderRowPresenter.class, new DividerPresenter());
        selector.addClassPresenter(SectionItem.class, new HeaderItemPresenter(R.layout.lb_section_header, false));
        selector.addClassPresenter(HeaderRow.class, new HeaderItemPresenter(R.layout.lb_header, true));
        headerPresenterSelector = selector;
        sharedPresenter = new HeaderPresenter();
    }

    public HeadersFragment() {
        // The bridge adapter is rebuilt only when the selector actually differs from the current
        // one.
        if (this.presenterSelector != headerPresenterSelector) {
            this.presenterSelector = headerPresenterSelector;
            setupBridgeAdapter();
        }
        bridgeAdapter.wrapper = new HeaderWrapper();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Falls back to -1 when the saved state holds no position.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("currentSelectedPosition", -1);
        }
        attachAdapter();
        gridView.setOnChildViewHolderSelectedListener(childSelectedListener);
        if (gridView == null) {
            return;
        }
        int i;
        // With an explicit color, both the grid and the fade edge take it. Otherwise the fade edge
        // follows the grid's background only when that background is a plain ColorDrawable; any
        // other drawable leaves the fade edge as it is.
        if (applyBackgroundColor) {
            gridView.setBackgroundColor(backgroundColor);
            setFadeColor(backgroundColor);
        } else {
            Drawable bg = gridView.getBackground();
            if (bg instanceof ColorDrawable) {
                i = ((ColorDrawable) bg).getColor();
                setFadeColor(i);
            }
        }
        updateHeaderVisibility();

    }

    @Override
    public final VerticalGridView findGridView(View view) {
        return (VerticalGridView) view.findViewById(R.id.browse_headers);
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.lb_headers_fragment;
    }

    @Override
    public final void onRowSelected(ItemHolder itemException, int position, int level) {
        if (mainFragment != null) {
            PlayerHost mainFragment = this.mainFragment.host;
            int selection;
            // Both branches read the host's selected header position and return early when headers
            // are disabled. The casts throw ClassCastException unless the holder carries a
            // HeaderHolder and a HeaderRow.
            if (itemException != null && position >= 0) {
                AnimationParams holder = (AnimationParams) itemException;
                HeaderHolder ghd = (HeaderHolder) holder.presenterHolder;
                HeaderRow row = (HeaderRow) holder.item;
                selection = mainFragment.headersFragment.selectedPosition;
                if (!mainFragment.headersEnabled) {
                    return;
                }
            } else {
                selection = mainFragment.headersFragment.selectedPosition;
                if (!mainFragment.headersEnabled) {
                    return;
                }
            }
            mainFragment.setSelection(selection);
        }
    }

    @Override
    public final void restoreFocusability() {
        // FOCUS_AFTER_DESCENDANTS lets header children take focus first. Requesting focus again
        // while the grid holds focus moves it down into a child.
        if (headerFocusable && gridView != null) {
            gridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            if (gridView.hasFocus()) {
                gridView.requestFocus();
            }
        }
        super.restoreFocusability();
    }

    @Override
    public final void setupBridgeAdapter() {
        // The adapter and selector are set and refreshed before the grid is reattached, and the
        // two listeners are attached last.
        BridgeAdapter bridge = bridgeAdapter;
        bridge.setAdapter(adapter);
        bridge.presenterSelector = presenterSelector;
        bridge.refresh();
        if (gridView != null) {
            attachAdapter();
        }
        bridge.adapterListener = headerSelectListener;
        bridge.selectionListener = viewSelectListener;
    }

    /**
     * Freezes the header grid and, when headers are not focusable, lets focus go to the grid before its children.
     */
    public final void setupHeaderFocus() {
        if (gridView != null) {
            // Stops pruning children and freezes layout so that header views stay in place while
            // focus search is disabled.
            gridView.setPruneChild(false);
            gridView.setLayoutFrozen(true);
            gridView.setFocusSearchDisabled(true);
        }

        if (!headerFocusable && gridView != null) {

            // FOCUS_BEFORE_DESCENDANTS keeps focus on the grid itself; the re-request pulls focus
            // off any focused child and onto the grid.
            gridView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            if (gridView.hasFocus()) {
                gridView.requestFocus();
            }
        }

    }

    public final void setFadeColor(int color) {
        Drawable background = rootView.findViewById(R.id.fade_out_edge).getBackground();
        if (background instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so changing the colors does not
            // alter other drawables built from the same resource. The gradient runs from 0, which
            // is fully transparent, to the given color.
            background.mutate();
            ((GradientDrawable) background).setColors(new int[]{0, color});
        }
    }

    public final void updateHeaderVisibility() {
        FocusGridView verticalGridView = gridView;
        if (verticalGridView != null) {
            // Hiding sets the whole root to GONE. When shown, the children are visible only if
            // headers are focusable.
            rootView.setVisibility(headersHidden ? View.GONE : View.VISIBLE);
            if (!headersHidden) {
                if (headerFocusable) {
                    verticalGridView.setChildrenVisibility(View.VISIBLE);
                } else {
                    verticalGridView.setChildrenVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
