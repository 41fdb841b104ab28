package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;

/**
 * Selection in the category lists of the M3U series screen: a selected row is handled as a click
 * on it (ItemClickListener with the same mode; 0 the category list, 1 the sub-category list).
 */
public final class ItemSelectListener2 implements AdapterView.OnItemSelectedListener {
    public final XPremiumM3uSeriesActivity activity;
    public final int mode;

    public ItemSelectListener2(XPremiumM3uSeriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        new ItemClickListener(activity, mode).onItemClick(adapterView, view, position, id);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
