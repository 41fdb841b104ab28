package app.core;

import android.app.Activity;

import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.XPremiumTvActivity;

/**
 * The players' delayed licence task: posted 894 s after AppValidator refused the licence, it ends
 * the playback the screen was allowed to start. kind picks the screen: 4 ExoM3uMoviesPlayerActivity,
 * 5 ExoNewMoviesPlayerActivity, 6 ExoTvSeriesPlayerActivity. The live screens post it 26 min after
 * their own check, with its outcome in granted: 2 XPremiumTvActivity, 3 XPremiumTvM3uActivity (whose
 * player is released as it pauses). message and key are the maker's
 * notice as the screen keeps it, encoded; they are kept as given and not read here.
 */
public final class DelayedCheckTask implements Runnable {
    public final int kind;
    public final Object activity;
    public final String message;
    public final String key;
    public final boolean granted;

    public DelayedCheckTask(int kind, Object activity, String message, String key) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
        this.key = key;
        this.granted = false;
    }

    public DelayedCheckTask(int kind, Object activity, boolean granted) {
        this.kind = kind;
        this.activity = activity;
        this.message = null;
        this.key = null;
        this.granted = granted;
    }

    @Override
    public final void run() {
        try {
            // A screen already closing is left alone.
            if (((Activity) this.activity).isFinishing()) {
                return;
            }
            // A licence the check confirmed leaves the screen playing.
            if (this.granted) {
                return;
            }
            switch (this.kind) {
                case 2:
                    ((XPremiumTvActivity) this.activity).releasePlayer();
                    break;
                case 3:
                    break;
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
