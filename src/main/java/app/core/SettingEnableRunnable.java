/*
 * Sets the settings activity's `cacheDialogShown` flag to true, reaching the activity through the
 * task's `settingsHolder`.
 */
package app.core;

import com.syralix.appforcepro.SettingActivity;

public final class SettingEnableRunnable implements Runnable {
    public final int mode;
    public final ShortcodeTask activityHolder;

    public SettingEnableRunnable(ShortcodeTask shortcodeTask, int i) {
        this.mode = i;
        this.activityHolder = shortcodeTask;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ShortcodeTask shortcodeTask = this.activityHolder;
        // Every mode, unknown values included, makes the same assignment, so `mode` changes
        // nothing here. If `settingsHolder` or its activity is null, or the activity is not a
        // `SettingActivity`, `run` throws.
        switch (mode) {
            case 0:
                ((SettingActivity) shortcodeTask.settingsHolder.activity).cacheDialogShown = true;
                return;
            case 1:
                ((SettingActivity) shortcodeTask.settingsHolder.activity).cacheDialogShown = true;
                return;
            case 2:
                ((SettingActivity) shortcodeTask.settingsHolder.activity).cacheDialogShown = true;
                return;
            case 3:
                ((SettingActivity) shortcodeTask.settingsHolder.activity).cacheDialogShown = true;
                return;
            default:
                ((SettingActivity) shortcodeTask.settingsHolder.activity).cacheDialogShown = true;
                return;
        }
    }
}
