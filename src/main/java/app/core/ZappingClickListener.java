/*
 * Handles a click on one of two zapping options. It writes the chosen mode string to the
 * "ZappingPreferences" store of the host context, then clears the given check box. The index
 * passed at construction picks the value, so one class serves both options.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import androidx.fragment.app.Fragment;

public final class ZappingClickListener implements View.OnClickListener {
    public final int index;
    public final CheckBox checkBox;
    public final ZappingSettingsFragment owner;

    public ZappingClickListener(ZappingSettingsFragment fragment, CheckBox checkBox, int i) {
        this.index = i;
        this.owner = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        CheckBox checkBox = this.checkBox;
        Fragment baseFragment2 = this.owner;
        switch (i) {
            case 0:
                // commit() writes synchronously, so the value is stored before the check box
                // changes; mode 0 keeps the preferences file private to the app.
                SharedPreferences.Editor edit = baseFragment2.requireContext().getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).edit();
                edit.putString("playerzapping", "nozapping");
                edit.commit();
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    return;
                }
                return;
            default:
                SharedPreferences.Editor edit2 = baseFragment2.requireContext().getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).edit();
                edit2.putString("playerzapping", "blackzapping");
                edit2.commit();
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    return;
                }
                return;
        }
    }
}
