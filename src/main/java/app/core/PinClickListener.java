/*
 * Clicks on the parental control page. Kinds 0 and 1 (the two PIN fields) open the numeric
 * keyboard; kind 2 (clear) empties both fields and focuses the current PIN; kind 3 (save) checks
 * the current PIN against the stored one ("portalpass" in "Preferences", "0000" by default) and,
 * when it matches and the new PIN has four digits, stores the new PIN there and in
 * AppConfig.pinCode.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;

public final class PinClickListener implements View.OnClickListener {
    public final ParentalControlFragment owner;
    public final int kind;

    public PinClickListener(ParentalControlFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (kind) {
                case 0:
                case 1:
                    ParentalControlFragment.showNumericKeyboard(owner);
                    return;
                case 2:
                    owner.pinField.setText("");
                    owner.newPinField.setText("");
                    owner.pinField.requestFocus();
                    return;
                default:
                    String current = owner.pinField.getText().toString();
                    String newPin = owner.newPinField.getText().toString();
                    if (owner.getHostContext() == null || newPin.length() != 4) {
                        return;
                    }
                    SharedPreferences prefs = owner.getHostContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                    if (!current.equals(prefs.getString("portalpass", "0000"))) {
                        Toast.makeText(owner.getHostContext(), owner.getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    prefs.edit().putString("portalpass", newPin).apply();
                    AppConfig.pinCode = newPin;
                    owner.pinField.setText("");
                    owner.newPinField.setText("");
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
