/*
 * Click handler for the timeshift player screen, whose action, fixed at construction, selects one
 * of four behaviours: confirm exit, decline exit, open the timeshift menu, or step the on-screen
 * panels through their states. Every change it makes is to views and flags on the
 * LiveTimeshiftStalkerActivity it holds.
 */
package app.core;

import android.view.View;
import android.view.WindowManager;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.R;

import androidx.core.content.ContextCompat;

public final class LiveTimeshiftClickListener implements View.OnClickListener {

    public final int action;
    public final LiveTimeshiftStalkerActivity activity;

    public LiveTimeshiftClickListener(LiveTimeshiftStalkerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            // Confirm exit: dismiss the dialog if it is showing, then finish the activity.
            case 0:
                try {
                    if (activity.exitDialog.isShowing()) {
                        activity.exitDialog.dismiss();
                    }
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            // Decline exit: dismiss the dialog and set exitDeclined on the activity.
            case 1:
                if (activity.exitDialog.isShowing()) {
                    activity.exitDialog.dismiss();
                }
                activity.exitDeclined = true;
                return;

            case 2:
                try {
                    LiveTimeshiftStalkerActivity.openTimeshiftMenu(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            default:
                try {
                    // While the screen is locked, clicks do nothing.
                    if (activity.isLocked) {
                        return;
                    }

                    activity.focusView.requestFocus();
                    activity.controlsShown = true;

                    // Each click advances one step. A hidden bottom panel is shown. An unlifted
                    // panel with hidden info shows the info panel. A visible info panel lifts the
                    // bottom panel and opens the expanded panel. A visible expanded panel resets
                    // everything and hides the controls.
                    if (activity.bottomPanel.getVisibility() == View.GONE) {
                        activity.bottomPanel.setVisibility(View.VISIBLE);
                    } else {
                        int panelVisibility = activity.infoPanel.getVisibility();
                        VideoItem currentItem = activity.currentItem;

                        if (panelVisibility == View.GONE &&
                                activity.bottomPanel.getTranslationY() == 0f) {

                            activity.infoPanel.setVisibility(View.VISIBLE);
                            activity.infoTitle.setText(currentItem.title);
                            activity.bottomPanel.setVisibility(View.VISIBLE);

                        } else if (activity.infoPanel.getVisibility() == View.VISIBLE) {

                            // Lift the bottom panel by 58% of the screen height to show the expanded panel
                            WindowManager wm = activity.getWindowManager();
                            // Integer division comes first, so the lift is 58 whole hundredths of
                            // the height. For example, 1080 px gives 10, which lifts the panel
                            // -580 px rather than -626.4.
                            int height = wm.getDefaultDisplay().getHeight() / 100;

                            // A duration of 0 moves the panel at once. Clearing the listener stops
                            // any listener from an earlier animation on this view from firing.
                            activity.bottomPanel.animate()
                                    .translationY(-(height * 58))
                                    .setDuration(0)
                                    .setListener(null);

                            activity.expandedPanel.setVisibility(View.VISIBLE);
                            activity.infoPanel.setVisibility(View.GONE);
                            activity.expandedTitle.setText(currentItem.title);

                            activity.bottomPanel.setBackground(null);
                            activity.topPanel.setBackground(null);

                            activity.bottomPanel.setVisibility(View.VISIBLE);

                        } else {
                            // If the expanded panel is not visible either, the click changes
                            // nothing more. The early return in both cases skips re-showing
                            // bottomControls and topPanel.
                            if (activity.expandedPanel.getVisibility() == View.VISIBLE) {

                                activity.bottomPanel.animate()
                                        .translationY(0)
                                        .setDuration(0)
                                        .setListener(null);

                                activity.bottomControls.animate()
                                        .translationY(0)
                                        .setDuration(0)
                                        .setListener(null);

                                activity.expandedPanel.setVisibility(View.GONE);
                                activity.infoPanel.setVisibility(View.GONE);
                                activity.expandedTitle.setText(currentItem.title);

                                activity.bottomPanel.setBackground(
                                        ContextCompat.getDrawable(
                                                activity,
                                                R.drawable.premium_bottom_part_back));

                                activity.topPanel.setBackground(
                                        ContextCompat.getDrawable(
                                                activity,
                                                R.drawable.premium_upper_part_back));

                                activity.bottomPanel.setVisibility(View.GONE);
                                activity.bottomControls.setVisibility(View.GONE);
                                activity.topPanel.setVisibility(View.GONE);
                            }
                            return;
                        }
                    }

                    // Reached after the first three steps, so the controls and top bar show along
                    // with the panel.
                    activity.bottomControls.setVisibility(View.VISIBLE);
                    activity.topPanel.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
