package app.core;

import android.app.Activity;

import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;

/**
 * The players' delayed licence task: posted 894 s after AppValidator refused the licence, it ends
 * the playback the screen was allowed to start. kind picks the screen: 4 ExoM3uMoviesPlayerActivity,
 * 5 ExoNewMoviesPlayerActivity, 6 ExoTvSeriesPlayerActivity. message and key are the maker's
 * notice as the screen keeps it, encoded; they are kept as given and not read here.
 */
public final class DelayedCheckTask implements Runnable {
    public final int kind;
    public final Object activity;
    public final String message;
    public final String key;

    public DelayedCheckTask(int kind, Object activity, String message, String key) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
        this.key = key;
    }

    @Override
    public final void run() {
        try {
            // A screen already closing is left alone.
            if (((Activity) this.activity).isFinishing()) {
                return;
            }
            switch (this.kind) {
                case 4:
                    ((ExoM3uMoviesPlayerActivity) this.activity).releasePlayer();
                    break;
                case 5:
                    ((ExoNewMoviesPlayerActivity) this.activity).releasePlayer();
                    break;
                default:
                    ((ExoTvSeriesPlayerActivity) this.activity).releasePlayer();
                    break;
            }
            ((Activity) this.activity).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
