package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildSelectedListener;

import com.syralix.appforcepro.XPremiumTvActivity;

/**
 * Selection in the recall grid of the Stalker live screen.
 */
public final class ActivityCallbacks implements OnChildSelectedListener {
    public final XPremiumTvActivity activity;

    public ActivityCallbacks(XPremiumTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // The grid keeps the selected channel card in view by itself; the short EPG of the recall
        // channels is loaded in a chain when the dialog opens, so nothing else follows the selection.
    }
}
