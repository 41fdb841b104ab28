package app.core;

import android.content.Intent;
import android.view.View;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.SettingActivity;

/**
 * Clicks on the home screen's top icons, told apart by index: 0 network settings, 1
 * notification message, 2 focus shadow colour, 3 settings, 4 refresh, 5 account info, 6 theme
 * picker.
 */
public final class TopIconClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int index;

    public TopIconClickListener(HomeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (index) {
                case 0:
                    activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
                    return;
                case 1:
                    HomeActivity.requestSync(activity, false);
                    return;
                case 2:
                    HomeActivity.cycleShadowTheme(activity);
                    return;
                case 3:
                    activity.startActivity(new Intent(activity, SettingActivity.class));
                    return;
                case 4:
                    activity.refreshContent();
                    return;
                case 5:
                    HomeActivity.showAccountInfoDialog(activity);
                    return;
                default:
                    if (activity.contentAdapter != null) {
                        activity.contentAdapter.applyTheme(activity.themeImageUrls, activity.themeBackgroundUrls, activity.iconImage2);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
