/*
 * Handles spinner selections for M3uNormalMoviesActivity, with the mode fixed at construction.
 * Mode 0 shows the 1-based position of the selected entry out of channelCount. Any other mode
 * hides the group image and history layout, updates the category label and stores itemIndex. It
 * posts scrollRunnable only when sampleImage is not yet visible, and it records lastUpdateTime on
 * every selection.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.R;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    public final M3uNormalMoviesActivity activity;

    public SpinnerSelectionListener(M3uNormalMoviesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        M3uNormalMoviesActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The adapter position is 0-based, so choosing the first entry of 40 shows "(1 /
                // 40)".
                position += 1;
                try {
                    activity.currentPosition = position;
                    if (activity.channelsCountText != null) {
                        activity.channelsCountText.setText("(" + activity.currentPosition + " / " + activity.channelCount + ")");
                    }
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
            default:
                try {
                    activity.getClass();
                    View playItemListImage = activity.groupImage;
                    playItemListImage.setVisibility(View.GONE);
                    activity.historyTextLayout.setVisibility(View.GONE);
                    TextView label = (TextView) view.findViewById(R.id.label);
                    if (label != null && activity.categoryText != null) {
                        // categoryNames must follow the adapter's order, since it is indexed by
                        // the same position; the my_collection entry shows the resource string
                        // rather than the row label.
                        String selectedItemName = (String) activity.categoryNames.get(position);
                        String groupName = activity.getResources().getString(R.string.my_collection);
                        if (selectedItemName.equals(groupName)) {
                            activity.categoryText.setText(activity.getResources().getString(R.string.my_collection));
                        } else {
                            activity.categoryText.setText("" + label.getText().toString());
                        }
                    }
                    activity.itemIndex = position;
                    View sampleImage = activity.sampleImage;
                    // sampleImage's visibility works as a pending flag: the first selection posts
                    // scrollRunnable after 100 ms and shows the image, while later selections
                    // before it is hidden again only refresh lastUpdateTime.
                    if (sampleImage.getVisibility() != View.VISIBLE) {
                        // Cleared before the post, so scrollRunnable starts with no earlier
                        // refresh request outstanding.
                        activity.categoryApplied = false;
                        new Handler().postDelayed(activity.scrollRunnable, 100L);
                        activity.lastUpdateTime = SystemClock.uptimeMillis();
                        sampleImage.setVisibility(View.VISIBLE);
                    } else {
                        activity.lastUpdateTime = SystemClock.uptimeMillis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
