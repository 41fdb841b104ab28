/*
 * Reacts to list selection in the TV activity, keeping all state on the activity. Mode 0 stores
 * the highlighted channel, sets the logo icon from its archive value and shows the EPG overlay.
 * Mode 1 records the channel position, shows the channel info overlay and schedules the hide
 * runnable 100 ms later. Any other mode handles the category list the same way, first recording
 * the category name.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;

public final class SelectionListener
implements AdapterView.OnItemSelectedListener {
    public final XPremiumTvActivity kind;
	public final int mode;

    public SelectionListener(XPremiumTvActivity activity, int n) {
    	
        this.mode = n;
        this.kind = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
    	switch ( mode ) {
	case 0:
	try {
        // The list comes from all channels or from the adapter's filtered items, depending on
        // showAllChannels. An out-of-range position lands in the catch and is ignored.
        Channel2 channel = (this.kind.showingFavourites ? this.kind.favouriteChannels : this.kind.channelAdapter.getCategory().channels).get(position);
        this.kind.focusedChannel = channel;
        if (this.kind.focusedChannel != null) {
            // Any archive value other than "0" passes true.
            if (!this.kind.focusedChannel.archive.equals("0")) {
                this.kind.updateChannelLogoIcon(true);
            } else {
                this.kind.updateChannelLogoIcon(false);
            }
        }
        this.kind.showEpgOverlay();
        return;
    }
    catch (Exception exception) {
        return;
    }
			
 case 1:
	try {

	    // The flag swallows exactly one selection and is then cleared.
	    if (kind.suppressChannelSelection) {
	        kind.suppressChannelSelection = false;
	        return;
	    }
	    kind.selectedSubCategoryIndex = position;
	    kind.channelSelectionPending = true;
	    // While the overlay is already visible only the timestamp is refreshed, so rapid
	    // selections post no extra hide runnables.
	    if (kind.subCategorySampleImage.getVisibility() == View.VISIBLE) {
	        kind.lastZapTime = SystemClock.uptimeMillis();
	        return;
	    }
	    kind.zapPending = false;
	    // The Handler is bound to the calling thread's looper, which is the UI thread for
	    // selection callbacks.
	    new Handler().postDelayed(kind.categoryFocusTask, 100L);
	    kind.lastZapTime = SystemClock.uptimeMillis();
	    kind.subCategorySampleImage.setVisibility(View.VISIBLE);
	    return;
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return;
	
	
		
default:
	try {
	    if (kind.categoryListLocked) {
	        return;
	    }
	    TextView textView = (TextView) view.findViewById(R.id.cat_name);
	    if (textView != null) {
	        kind.selectedCategoryName = textView.getText().toString();
	        // Names starting with "+" pass false, and all others pass true.
	        if (kind.selectedCategoryName.startsWith("+")) {
	            kind.alignChannelListToCategory(false);
	        } else {
	            kind.alignChannelListToCategory(true);
	        }
	    }
	    // On the first call categorySelectionReady is false, so only the name is recorded and the
	    // overlay stays hidden. The flag is then set for every later selection.
	    if (kind.categorySelectionReady) {
	        kind.selectedCategoryIndex = position;
	        kind.categorySelectionPending = true;
	        if (kind.sampleImage.getVisibility() == View.VISIBLE) {
	            kind.lastKeyTime = SystemClock.uptimeMillis();
	        } else {
	            kind.bufferingShown = false;
	            new Handler().postDelayed(kind.epgRefreshTask, 100L);
	            kind.lastKeyTime = SystemClock.uptimeMillis();
	            kind.sampleImage.setVisibility(View.VISIBLE);
	        }
	    }
	    kind.categorySelectionReady = true;
	    return;
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    	}
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
