package app.core;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.syralix.appforcepro.R;
import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * The type code selects the branch, and owner must be of the class that branch casts it to.
 */
public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object owner;

    public SearchViewLayoutListener(int i, Object owner) {
        this.type = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.type) {
            case 0:
                SearchView searchView = (SearchView) this.owner;
                View view3 = searchView.findViewById(((AutoCompleteTextView) searchView.findViewById(R.id.search_src_text)).getDropDownAnchor());
                // Waits until the drop-down anchor is wider than 1 pixel, so nothing is computed from an
                // unmeasured view.
                if (view3.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.findViewById(R.id.search_plate).getPaddingLeft();
                    Rect rect = new Rect();
                    boolean a = searchView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    // Extra room for an icon column, added only when the view is iconified by default.
                    int dimensionPixelSize = searchView.isIconfiedByDefault() ? resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) : 0;
                    AutoCompleteTextView autoCompleteTextView = searchView.findViewById(R.id.search_src_text);
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // Example, left to right: background padding 8 on each side, no icon room,
                    // paddingLeft 16 and anchor width 300. This gives offset 16 − 8 = 8 and width 8 + 8
                    // + 0 + 300 − 16 = 300. Right to left, the offset is −8.
                    autoCompleteTextView.setDropDownHorizontalOffset(a ? -rect.left : paddingLeft - (rect.left + dimensionPixelSize));
                    autoCompleteTextView.setDropDownWidth((rect.left + rect.right + dimensionPixelSize) + view3.getWidth() - paddingLeft);
                }
                return;
            default:
                ((BottomAppBar.Behavior) this.owner).getClass();
                throw null;
        }
    }
}
