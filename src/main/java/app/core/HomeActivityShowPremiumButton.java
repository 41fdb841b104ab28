package app.core;

import android.view.View;

import com.syralix.appforcepro.HomeActivity;

/**
 * Trial banner of the home screen, shown after the start checks. Kind 0 shows the days left while
 * the account is on trial; kind 1 moves the focus to the banner's button when it is visible.
 */
public final class HomeActivityShowPremiumButton implements Runnable {
    public final HomeActivityTask task;
    public final int kind;

    public HomeActivityShowPremiumButton(HomeActivityTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HomeActivity activity = task.homeActivity;
        try {
            if (kind == 0) {
                if ("true".equals(activity.lastToken)) {
                    activity.showBerlangTimeLeft(activity.remainingDays);
                }
            } else if (activity.splashLayout.getVisibility() == View.VISIBLE) {
                activity.actionButton2.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
