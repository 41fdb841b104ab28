/*
 * Reacts to layout changes in one of three player activities by re-posting a TaskDispatcher on
 * that activity's handler. Each constructor fixes kind and the matching activity and builds the
 * dispatcher, so onLayoutChange can cast activity by kind without checks. Removing before posting
 * means a burst of layout passes queues the dispatcher only once.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;
import androidx.fragment.app.FragmentActivity;

public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final FragmentActivity activity;
    public final TaskDispatcher applyRunnable;
    /**
     * 0, 1 and 2 stand for the M3U movies, new movies and TV series activities; only the
     * constructors set it.
     */
    public final int kind;

    public PlayerLayoutChangeListener(VlcM3uMoviesPlayerActivity vlcM3uMoviesPlayerActivity) {
        this.kind = 0;
        this.activity = vlcM3uMoviesPlayerActivity;
        this.applyRunnable = new TaskDispatcher(16, this);
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentKind = this.kind;
        TaskDispatcher taskDispatcher = this.applyRunnable;
        FragmentActivity baseActivity = this.activity;
        boolean unchanged = false;
        switch (currentKind) {
            case 0:
                // Bounds equal to the previous ones are ignored, so a relayout that moves nothing
                // triggers no work.
                if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                    unchanged = true;
                }
                if (!unchanged) {
                    VlcM3uMoviesPlayerActivity vlcM3uMoviesPlayerActivity = (VlcM3uMoviesPlayerActivity) baseActivity;
                    // Cancelling the pending post first keeps at most one copy of the dispatcher
                    // queued; e.g. three quick resizes lead to a single run once the handler
                    // reaches it.
                    vlcM3uMoviesPlayerActivity.mainHandler.removeCallbacks(taskDispatcher);
                    vlcM3uMoviesPlayerActivity.mainHandler.post(taskDispatcher);
                    break;
                }
                break;
            case 1:
                if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                    unchanged = true;
                }
                if (!unchanged) {
                    VlcNewMoviesPlayerActivity vlcNewMoviesPlayerActivity = (VlcNewMoviesPlayerActivity) baseActivity;
                    vlcNewMoviesPlayerActivity.uiHandler.removeCallbacks(taskDispatcher);
                    vlcNewMoviesPlayerActivity.uiHandler.post(taskDispatcher);
                    break;
                }
                break;
            // Any kind other than 0 or 1 is treated as the TV series activity; the only
            // constructor that reaches this branch sets 2.
            default:
                if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                    unchanged = true;
                }
                if (!unchanged) {
                    VlcTvSeriesPlayerActivity vlcTvSeriesPlayerActivity = (VlcTvSeriesPlayerActivity) baseActivity;
                    vlcTvSeriesPlayerActivity.handler.removeCallbacks(taskDispatcher);
                    vlcTvSeriesPlayerActivity.handler.post(taskDispatcher);
                    break;
                }
                break;
        }
    }

    public PlayerLayoutChangeListener(VlcNewMoviesPlayerActivity vlcNewMoviesPlayerActivity) {
        this.kind = 1;
        this.activity = vlcNewMoviesPlayerActivity;
        this.applyRunnable = new TaskDispatcher(18, this);
    }

    public PlayerLayoutChangeListener(final VlcTvSeriesPlayerActivity vlcTvSeriesPlayerActivity) {
        this.kind = 2;
        this.activity = vlcTvSeriesPlayerActivity;
        this.applyRunnable = new TaskDispatcher(21, this);
    }
}
