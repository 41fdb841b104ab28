/*
 * Click handler for the group settings screen, chosen by an action code. Code 0 forwards to the
 * host SettingActivity, code 1 starts a group task unless arrange mode or a sync is active, and
 * any other code toggles smart grouping, saving the choice in "smartGroupingPref" under
 * "smartGroupingM3ULiveEditGroups".
 */
package app.core;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final M3uLiveEditFragment fragment;

    public SettingsClickListener(M3uLiveEditFragment settingsGroupsFragment, int i) {
        this.action = i;
        this.fragment = settingsGroupsFragment;
    }

    public final void onClick(View view) {
        String toastMsg;
        switch (this.action) {
            case 0:
                // The host is fetched twice; a host that is not a SettingActivity throws
                // ClassCastException here rather than skipping the call.
                if (((SettingActivity) this.fragment.getHostActivity()) != null) {
                    ((SettingActivity) this.fragment.getHostActivity()).handleDeviceClick();
                }
                return;

            case 1:
                M3uLiveEditFragment settingsGroupsFragment = this.fragment;
                try {
                    // Checked in order: the arrange-mode message wins over the sync check, and the
                    // task starts only when neither flag is set.
                    if (AppConfig.isLoggedIn) {
                        toastMsg = settingsGroupsFragment.getResources().getString(R.string.please_stop_arrange_mode_first);
                    } else if (!AppConfig.isSyncing) {
                        new GroupsTask(settingsGroupsFragment, 0).execute(new String[0]);
                        return;
                    } else {
                        toastMsg = settingsGroupsFragment.getResources().getString(R.string.please_wait);
                    }
                    Toast.makeText(settingsGroupsFragment.getHostActivity(), toastMsg, Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }

            default:
                try {
                    M3uLiveEditFragment settingsGroupsFragment2 = this.fragment;
                    SharedPreferences pref = settingsGroupsFragment2.getHostActivity().getSharedPreferences("smartGroupingPref", 0);
                    SharedPreferences.Editor editor = pref.edit();

                    // LEFT means smart grouping is currently off: the choice is saved and task
                    // mode 3 runs; RIGHT turns it off and reloads the groups directly. Any other
                    // state changes nothing.
                    if (fragment.smartGroupingSwitch.getChecked() == CheckState.LEFT) {
                        editor.putString("smartGroupingM3ULiveEditGroups", "Enabled");
                        // apply writes asynchronously, so the task may start before the value
                        // reaches disk.
                        editor.apply();
                        new GroupsTask(fragment, 3).execute(new Integer[0]);
                    } else if (fragment.smartGroupingSwitch.getChecked() == CheckState.RIGHT) {
                        editor.putString("smartGroupingM3ULiveEditGroups", "Disabled");
                        editor.apply();
                        fragment.smartGroupingText.setText(fragment.getResources().getString(R.string.want_to_enable_smart_grouping));
                        // The switch is set back to LEFT so the next click takes the enable branch
                        // again.
                        fragment.smartGroupingSwitch.setChecked(CheckState.LEFT);
                        fragment.smartGroupingEnabled = false;
                        M3uLiveEditFragment.reloadGroups(fragment);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
                return;

        }
    }
}
