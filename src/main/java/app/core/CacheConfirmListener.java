/*
 * OK button of SettingActivity's confirm dialog. It closes the dialog, then resets the settings
 * (isSet) through the "FragmentResetSettings" page, deletes the cache (isCache) with AppAsyncTask 4
 * and the "fragmentDeleteCache" page, or else clears the history with AppAsyncTask 3 and the
 * "FragmentClearHistory" page, showing that page's progress while it runs. A page that is not
 * shown any more is skipped.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

public final class CacheConfirmListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final Dialog dialog;
    public final boolean isSet;
    public final boolean isCache;
    public final int mode;

    public CacheConfirmListener(SettingActivity activity, Dialog dialog, boolean isSet, boolean isCache, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.isSet = isSet;
        this.isCache = isCache;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isSet) {
                ResetSettingsFragment reset = (ResetSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentResetSettings");
                if (reset != null) {
                    reset.sendEncryptedRequest();
                }
            } else if (isCache) {
                DeleteCacheFragment cache = (DeleteCacheFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentDeleteCache");
                if (cache != null) {
                    new AppAsyncTask(4, cache).execute(new String[0]);
                }
            } else {
                ClearHistoryFragment history = (ClearHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentClearHistory");
                if (history != null) {
                    history.contentView.setVisibility(View.INVISIBLE);
                    history.progressView.setVisibility(View.VISIBLE);
                    new AppAsyncTask(3, history).execute(new String[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
