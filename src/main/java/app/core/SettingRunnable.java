/*
 * Runnable posted by the settings activity. Modes 0 and 1 look up a shortcode among the stored
 * portal shortcodes. If it is found, the ServersFragment updates that portal; if not, the fragment
 * adds a new one. Mode 1 also resets two activity flags first. Any other mode writes text as the
 * MAC of every stored server and shows a toast asking for a restart.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

import java.util.Map;

public final class SettingRunnable implements Runnable {
    public final int mode;
    public final SettingActivity activity;
    public final String text;

    public SettingRunnable(SettingActivity settingActivity, String str, int i) {
        this.mode = i;
        this.activity = settingActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String matchedName = "";
        SettingActivity settingActivity = this.activity;
        String code = this.text;
        switch (mode) {
            case 0: {
                // Nothing happens when no fragment with this tag is attached, apart from the log
                // line below.
                ServersFragment serversFragment = (ServersFragment) settingActivity.getSupportFragmentManager().findFragmentByTag("ServersFragment");
                if (serversFragment != null) {
                    boolean found = false;
                    // Values are compared by their toString text against the trimmed code, and the
                    // first match wins. For example, a stored entry "Portal A" -> "1234" with text
                    // " 1234 " leads to updateShortcodeServer("1234", "Portal A").
                    for (Map.Entry entry : settingActivity.getSharedPreferences("shortcodePortalPref", 0).getAll().entrySet()) {
                        if (entry.getValue().toString().equals(code.trim())) {
                            matchedName = ((String) entry.getKey()).toString();
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        Log.e("SettingActivity", "run: matching....");
                        serversFragment.updateShortcodeServer(code.trim(), matchedName);
                        return;
                    } else {
                        Log.e("SettingActivity", "run: not matching...");
                        serversFragment.addShortcodeServer(code.trim());
                        return;
                    }
                }
                Log.d("SettingActivity", "run: in else ||||||||||||||||||");
                return;
            }
            case 1: {
                // Clears the menu and cache-dialog flags before the lookup, so they are reset even
                // when no fragment is found.
                settingActivity.menuOpen = false;
                settingActivity.cacheDialogShown = false;
                // Same lookup as mode 0; only the log level differs.
                ServersFragment serversFragment = (ServersFragment) settingActivity.getSupportFragmentManager().findFragmentByTag("ServersFragment");
                if (serversFragment != null) {
                    boolean found = false;
                    for (Map.Entry entry : settingActivity.getSharedPreferences("shortcodePortalPref", 0).getAll().entrySet()) {
                        if (entry.getValue().toString().equals(code.trim())) {
                            matchedName = ((String) entry.getKey()).toString();
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        Log.d("SettingActivity", "run: matching....");
                        serversFragment.updateShortcodeServer(code.trim(), matchedName);
                        return;
                    } else {
                        Log.d("SettingActivity", "run: not matching...");
                        serversFragment.addShortcodeServer(code.trim());
                        return;
                    }
                }
                return;
            }
            default:
                try {
                    // Here text is used as given, without trimming. A failure is logged and no
                    // toast is shown.
                    ServerDatabase.getInstance(settingActivity).updateMacOfAllServers(code);
                    Toast.makeText(settingActivity, settingActivity.getResources().getString(R.string.to_apply_changes_app_ll_restart), Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception exc) {
                    exc.printStackTrace();
                    return;
                }
        }
    }
}
