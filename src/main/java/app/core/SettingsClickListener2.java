/*
 * Handles clicks for SectionSubheadingHolder, and the mode given at construction picks what a
 * click does. Mode 0 forwards to SettingActivity.handleDeviceClick. Mode 1 starts AsyncTaskRunner
 * in mode 0, unless AppConfig flags call for a toast instead. Any other mode flips the smart
 * grouping setting based on the switch's current side.
 */
package app.core;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

public final class SettingsClickListener2 implements View.OnClickListener {
    public final SectionSubheadingHolder host;
    public final int mode;

    public SettingsClickListener2(SectionSubheadingHolder host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        final SectionSubheadingHolder host = this.host;
        switch (mode) {
            case 0:
                try {
                    // The cast throws if the host context is not a SettingActivity. The catch
                    // prints the error and the click does nothing more.
                    if ((SettingActivity) host.getHostContext() != null) {
                        ((SettingActivity) host.getHostContext()).handleDeviceClick();
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 1:
                try {
                    // isLoggedIn is checked before isSyncing, so when both are set only the first
                    // toast shows and no task starts.
                    if (AppConfig.isLoggedIn) {
                        Toast.makeText(host.getHostContext(), host.getResources().getString(R.string.please_stop_arrange_mode_first), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (AppConfig.isSyncing) {
                        Toast.makeText(host.getHostContext(), host.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        new AsyncTaskRunner(host, 0).execute(new String[0]);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Covers every mode other than 0 and 1.
            default:
                // Toggle smart grouping for the series section
                try {
                    SharedPreferences.Editor p = host.getHostContext().getSharedPreferences("smartGroupingPref",  android.content.Context.MODE_PRIVATE).edit();

                    // LEFT saves "Enabled" and leaves the rest to AsyncTaskRunner mode 2. RIGHT
                    // saves "Disabled" and updates the text, switch, flag and section here. Any
                    // other value writes nothing, because the editor is never applied.
                    if (host.smartGroupingSwitch.getChecked() == SwitchPosition.LEFT) {
                        p.putString("smartGroupingSeriesSection", "Enabled");
                        p.apply();
                        new AsyncTaskRunner(host, 2).execute(new Integer[0]);
                    } else if (host.smartGroupingSwitch.getChecked() == SwitchPosition.RIGHT) {
                        p.putString("smartGroupingSeriesSection", "Disabled");
                        p.apply();
                        host.smartGroupingText.setText(host.getResources().getString(R.string.want_to_enable_smart_grouping));
                        host.smartGroupingSwitch.setChecked(SwitchPosition.LEFT);
                        host.smartGroupingEnabled = false;
                        SectionSubheadingHolder.refreshSmartGrouping(host);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
