/*
 * Saves the chosen TV style under key tvstyleis in the Preferences shared-preferences file and
 * unchecks the two style check boxes it holds. Mode 0 stores classicstyle, mode 1 stores
 * normalstyle, and any other mode stores premiumstyle. commit writes synchronously, so the value
 * is stored before the boxes change.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

public final class StyleClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsScreen owner;
    public final CheckBox firstBox;
    public final CheckBox secondBox;

    /**
     * Both boxes are cleared whatever their state, so they should be the options other than the
     * one this listener serves.
     */
    public StyleClickListener(SettingsScreen yj, CheckBox checkBox, CheckBox checkBox2, int i) {
        this.mode = i;
        this.owner = yj;
        this.firstBox = checkBox;
        this.secondBox = checkBox2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SharedPreferences.Editor edit = this.owner.getHostActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
                edit.putString("tvstyleis", "classicstyle");
                edit.commit();
                // Only a checked box is changed, so an unchecked one is left alone.
                if (this.firstBox.isChecked()) {
                    this.firstBox.setChecked(false);
                }
                if (this.secondBox.isChecked()) {
                    this.secondBox.setChecked(false);
                    return;
                }
                return;
            case 1:
                SharedPreferences.Editor edit2 = this.owner.getHostActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
                edit2.putString("tvstyleis", "normalstyle");
                edit2.commit();
                if (this.firstBox.isChecked()) {
                    this.firstBox.setChecked(false);
                }
                if (this.secondBox.isChecked()) {
                    this.secondBox.setChecked(false);
                    return;
                }
                return;
            default:
                SharedPreferences.Editor edit3 = this.owner.getHostActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
                edit3.putString("tvstyleis", "premiumstyle");
                edit3.commit();
                if (this.firstBox.isChecked()) {
                    this.firstBox.setChecked(false);
                }
                if (this.secondBox.isChecked()) {
                    this.secondBox.setChecked(false);
                    return;
                }
                return;
        }
    }
}
