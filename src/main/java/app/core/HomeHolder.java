/*
 * Reacts to system UI visibility changes, choosing a branch by kind. Every branch except kind 8
 * first tests whether the fullscreen flag or the hide-navigation flag is clear, meaning at least
 * one system bar is showing. The branches for kinds 6, 7, 9, 11, 12, 13, 14 and the default then
 * schedule a runnable two seconds later, passing it a numeric code and this holder. kind and
 * activity are fixed at construction.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

/**
 * kind selects the branch in onSystemUiVisibilityChange; values from 18 up and all negative values
 * fall to the default branch.
 */
public final class HomeHolder implements View.OnSystemUiVisibilityChangeListener {
    public final int kind;
    public final Activity activity;

    public HomeHolder(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Reacts when the fullscreen or hide-navigation flag is cleared, i.e. the system bars show again.
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Example: SYSTEM_UI_FLAG_HIDE_NAVIGATION is 2 and SYSTEM_UI_FLAG_FULLSCREEN is 4, so
        // visibility 6 has both bits set and no branch acts, while visibility 4 leaves bit 2 clear
        // and the test passes.
        switch(kind) {
            case 0:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    // Kinds 0 to 5, 10 and 15 to 17 require activity to be the named class,
                    // otherwise the cast throws ClassCastException as soon as a bar reappears.
                    CatchupNewPlayerActivity ma = (CatchupNewPlayerActivity) activity;
                }
                break;

            case 1:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    ExoM3uMoviesPlayerActivity ma2 = (ExoM3uMoviesPlayerActivity) activity;
                }
                break;

            case 2:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    ExoMoviesPlayerActivity ma3 = (ExoMoviesPlayerActivity) activity;
                }
                break;

            case 3:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    ExoNewMoviesPlayerActivity ma4 = (ExoNewMoviesPlayerActivity) activity;
                }
                break;

            case 4:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    ExoTvSeriesPlayerActivity ma5 = (ExoTvSeriesPlayerActivity) activity;
                }
                break;

            case 5:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    ExoVivaMoviesPlayerActivity ma6 = (ExoVivaMoviesPlayerActivity) activity;
                }
                break;

            case 6:
                // The flags are tested in the reverse order here, which gives the same result
                // because the OR needs only one clear bit.
                if (((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)) {
                    // new Handler() binds to the Looper of the thread delivering this callback, so
                    // the runnable runs on that thread 2000 ms later.
                    Handler handler2 = new Handler();
                    // Each qualifying change posts a fresh runnable and none is removed, so two
                    // changes within two seconds run two delayed actions.
                    handler2.postDelayed(new ActionRunnable(17, this), 2000);
                }
                break;

            case 7:
                if (((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)) {
                    // Codes 24 and 29 go to DelayedActionTask, 28 to DelayedRunnable2, and 7, 12,
                    // 14 and 24 to TaskDispatcher, always with this holder as the second argument.
                    new Handler().postDelayed(new DelayedActionTask(24, this), 2000);
                }
                break;

            case 8:
                // Kind 8 ignores every visibility change.
                break;

            case 9:
                if (((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)) {
                    new Handler().postDelayed(new DelayedActionTask(29, this), 2000);
                }
                break;

            case 10:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    M3uExoMoviePlayerActivity ma7 = (M3uExoMoviePlayerActivity) activity;
                }
                break;

            case 11:
                if (((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)) {
                    new Handler().postDelayed(new DelayedRunnable2(28, this), 2000);
                }
                break;

            case 12:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    Handler handler7 = new Handler();
                    handler7.postDelayed(new TaskDispatcher(7, this), 2000);
                }
                break;

            case 13:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    new Handler().postDelayed(new TaskDispatcher(12, this), 2000);
                }
                break;

            case 14:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    new Handler().postDelayed(new TaskDispatcher(14, this), 2000);
                }
                break;


            case 15:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    VlcM3uMoviesPlayerActivity lm = (VlcM3uMoviesPlayerActivity) activity;
                }
                break;

            case 16:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    VlcNewMoviesPlayerActivity lm1 = (VlcNewMoviesPlayerActivity) activity;
                }
                break;

            case 17:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    VlcTvSeriesPlayerActivity lm2 = (VlcTvSeriesPlayerActivity) activity;
                }
                break;

            default:
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        || ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)) {
                    // Serves every kind not listed above, posting TaskDispatcher with code 24
                    // after the same two-second delay.
                    new Handler().postDelayed(new TaskDispatcher(24, this), 2000);
                }
                break;
        }
    }

}
