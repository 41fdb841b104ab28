/*
 * Reacts to an adapter-view selection on the series screen in one of two modes chosen by kind.
 * Mode 0 turns the 0-based index into a 1-based channel position and shows it against the channel
 * count. Any other mode hides two views, updates the category heading and records the index as
 * pending. It then schedules the activity's initRunnable 100 ms later, unless sampleImage is
 * already visible, in which case only the event time is refreshed. Every exception is caught and
 * printed, so a selection never throws out of the listener.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.NsM3u.M3uNormalTvSeriesActivity;
import com.syralix.appforcepro.R;

public final class M3uSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final M3uNormalTvSeriesActivity activity;

    public M3uSelectionListener(M3uNormalTvSeriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Clearing the selection leaves the activity unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        int mode = kind;
        M3uNormalTvSeriesActivity m3uNormalTvSeriesActivity = activity;
        switch (mode) {
            case 0:
                try {
                    // Example: selecting the fifth entry (i = 4) with channelCount 20 shows "(5 /
                    // 20)".
                    m3uNormalTvSeriesActivity.currentChannelPosition = i + 1;
                    // The position is stored even when channelCountText is null; only the label
                    // update is skipped.
                    if (m3uNormalTvSeriesActivity.channelCountText != null) {
                        m3uNormalTvSeriesActivity.channelCountText.setText("(" + m3uNormalTvSeriesActivity.currentChannelPosition + " / " + m3uNormalTvSeriesActivity.channelCount + ")");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                }
            default:
                try {
                    m3uNormalTvSeriesActivity.getClass();
                    m3uNormalTvSeriesActivity.groupImage.setVisibility(View.GONE);
                    m3uNormalTvSeriesActivity.historyTextLayout.setVisibility(View.GONE);
                    TextView textView = (TextView) view.findViewById(R.id.label);
                    if (textView != null && m3uNormalTvSeriesActivity.categoryText != null) {
                        // If the chosen category name equals the my_collection string, the heading
                        // uses that resource string. Otherwise it copies the row's label text.
                        if (m3uNormalTvSeriesActivity.categoryNames.get(i).equals(m3uNormalTvSeriesActivity.getResources().getString(R.string.my_collection))) {
                            m3uNormalTvSeriesActivity.categoryText.setText(m3uNormalTvSeriesActivity.getResources().getString(R.string.my_collection));
                        } else {
                            m3uNormalTvSeriesActivity.categoryText.setText("" + textView.getText().toString());
                        }
                    }
                    // This is stored before the visibility test, so the latest selection is
                    // recorded on both paths.
                    m3uNormalTvSeriesActivity.pendingPosition = i;
                    // A value of 0 is View.VISIBLE. This code makes sampleImage visible right
                    // after posting initRunnable, so a visible image marks a pending run and
                    // further selections only refresh lastEventTime instead of posting again.
                    if (m3uNormalTvSeriesActivity.sampleImage.getVisibility() == 0) {
                        m3uNormalTvSeriesActivity.lastEventTime = SystemClock.uptimeMillis();
                        return;
                    }
                    m3uNormalTvSeriesActivity.refreshPending = false;
                    // new Handler() binds to the calling thread's Looper, which is the UI thread
                    // for selection callbacks.
                    new Handler().postDelayed(m3uNormalTvSeriesActivity.initRunnable, 100L);
                    m3uNormalTvSeriesActivity.lastEventTime = SystemClock.uptimeMillis();
                    m3uNormalTvSeriesActivity.sampleImage.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    // Failures such as a null view or an index outside categoryNames end here and
                    // are only printed.
                    e.printStackTrace();
                    return;
                }
        }
    }
}
