package app.core;

import android.os.Handler;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syralix.appforcepro.MoviesNewVivaDetailActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A delayed job posted on a handler, chosen by the type of target and by kind.
 * On MoviesNewVivaDetailActivity kind 0 refreshes the clock every 20 s until the screen is
 * destroyed and kind 1 gives the focus back to the grid once the menu is hidden. On a
 * ResponseDispatcher (a details reply) kind 2 loads the top logo of XPremiumMoviesActivity and
 * kind 5 that of XPremiumSeriesActivity, when the screen is still shown and the title the reply
 * was asked for (the dispatcher's payload) is still the selected one.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (target instanceof MoviesNewVivaDetailActivity) {
            MoviesNewVivaDetailActivity activity = (MoviesNewVivaDetailActivity) target;
            if (kind == 0) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    DateFormat dayFormat = new SimpleDateFormat("EEEE");
                    DateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                    DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    activity.dayText.setText(dayFormat.format(calendar.getTime()));
                    activity.dateText.setText(dateFormat.format(calendar.getTime()));
                    activity.timeText.setText(timeFormat.format(calendar.getTime()));
                    if (!activity.destroyed) {
                        new Handler().postDelayed(activity.clockUpdater, 20000L);
                    }
                } catch (Exception e) {
                    Log.d("MoviesVivaDramaDetailAc", "Exception in setTime");
                }
            } else {
                try {
                    activity.episodeGrid.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (target instanceof ResponseDispatcher) {
            ResponseDispatcher dispatcher = (ResponseDispatcher) target;
            try {
                if (kind == 2) {
                    XPremiumMoviesActivity activity = (XPremiumMoviesActivity) dispatcher.owner;
                    if (activity.isResumed && activity.currentItem.name.equals((String) dispatcher.payload)) {
                        Glide.with(activity).load(activity.logoUrl).diskCacheStrategy(DiskCacheStrategy.DATA)
                                .override(500, 200).listener(new ViewResetCallback(this, 16)).into(activity.topLogoImage);
                    }
                } else if (kind == 5) {
                    XPremiumSeriesActivity activity = (XPremiumSeriesActivity) dispatcher.owner;
                    if (activity.resumed && activity.currentItem.name.equals((String) dispatcher.payload)) {
                        Glide.with(activity).load(activity.timeLeftText).diskCacheStrategy(DiskCacheStrategy.DATA)
                                .override(500, 200).listener(new ViewResetCallback(this, 17)).into(activity.logoTop);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
