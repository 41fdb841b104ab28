/*
 * One click listener serves a PasscodeFragment, with an integer action choosing among passcode
 * setup, removal, update, field clearing and mode switching. The passcode is stored trimmed under
 * "apppasscodeis" in the private "apppasscodepref" preferences file. Create and update write it;
 * remove clears that whole file, but only after the entered value matches the stored one. After
 * each store change the listener refreshes the fragment's UI and passes the new value, or the
 * removal, to a static fragment helper. Most branches catch and print any exception, so a failed
 * click leaves the screen as it was.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;

public final class PasscodeClickListener implements View.OnClickListener {

    /**
     * Values 0 to 14 each select one branch of onClick; any other value resets the fragment's
     * fields.
     */
    public final int action;
    public final PasscodeFragment owner;

    public PasscodeClickListener(PasscodeFragment owner, int action2) {
        this.action = action2;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            try {
                // Both tests check for an empty field, which only shows a toast. A field of only
                // spaces passes this check and is saved trimmed to an empty string.
                if (owner.setupField.getText().toString().equals("") && owner.setupField.getText().toString().isEmpty()) {
                    Toast.makeText(owner.host(), owner.res().getString(R.string.pass_cant_empty), Toast.LENGTH_LONG).show();
                } else {
                    SharedPreferences.Editor preferences = owner.host().getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE).edit();
                    preferences.putString("apppasscodeis", owner.setupField.getText().toString().trim());
                    // commit writes synchronously, so the value is stored before the UI refresh
                    // and the savePasscode call below.
                    preferences.commit();
                    Toast.makeText(owner.host(), owner.res().getString(R.string.app_pass_setup_successfully), Toast.LENGTH_LONG).show();
                    owner.refreshPasscodeUi(true);
                    // The value is trimmed the same way as the stored one, so the preference and
                    // the fragment helper receive the same string.
                    PasscodeFragment.savePasscode(owner, owner.setupField.getText().toString().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action == 1) {
            try {
                owner.setupField.getText().clear();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (action == 2) {
            try {
                owner.reloadPasscodeState(true);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (action == 3) {
            try {
                // Removal needs a non-empty entry; an empty one shows a toast and returns before
                // preferences are read.
                if (owner.removeField.getText().toString().equals("") || owner.removeField.getText().toString().isEmpty()) {
                    Toast.makeText(owner.host(), owner.res().getString(R.string.pass_cant_empty1), Toast.LENGTH_LONG).show();
                    return;
                }
                SharedPreferences customSharedPreference = owner.host().getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE);
                // The stored value (an empty string when none exists) must equal the trimmed entry
                // exactly, case included.
                if ((customSharedPreference.getString("apppasscodeis", "")).equals(owner.removeField.getText().toString().trim())) {
                    SharedPreferences.Editor preferences2 = customSharedPreference.edit();
                    // clear() removes every key in this preferences file, not only the passcode,
                    // and apply writes it asynchronously.
                    preferences2.clear();
                    preferences2.apply();
                    Toast.makeText(owner.host(), owner.res().getString(R.string.app_pass_remove_successfully), Toast.LENGTH_LONG).show();
                    owner.reloadPasscodeState(true);
                    PasscodeFragment.removePasscode(owner);
                    return;
                }
                // Reached only when the entry does not match the stored passcode; nothing is
                // changed.
                Toast.makeText(owner.host(), owner.res().getString(R.string.enter_correct_app_pass), Toast.LENGTH_LONG).show();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } else if (action == 4) {
            try {
                owner.removeField.getText().clear();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } else if (action == 5) {
            try {
                owner.refreshPasscodeUi(true);
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        } else if (action == 6) {
            try {
                PasscodeFragment.startSetup(owner);
            } catch (Exception e7) {
                e7.printStackTrace();
            }
        } else if (action == 7) {
            try {
                PasscodeFragment.startRemove(owner);
            } catch (Exception e8) {
                e8.printStackTrace();
            }
        } else if (action == 8) {
            try {
                // Both the old and the new field must be non-empty before the stored value is
                // checked.
                if (owner.oldField.getText().toString().equals("") || owner.oldField.getText().toString().isEmpty() || owner.newField.getText().toString().equals("") || owner.newField.getText().toString().isEmpty()) {
                    Toast.makeText(owner.host(), owner.res().getString(R.string.input_fields_cant_empty), Toast.LENGTH_LONG).show();
                    return;
                }
                SharedPreferences customSharedPreference2 = owner.host().getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE);
                // The trimmed old entry must match the stored passcode exactly. Only then is the
                // trimmed new entry written with a synchronous commit and passed to savePasscode.
                if ((customSharedPreference2.getString("apppasscodeis", "")).equals(owner.oldField.getText().toString().trim())) {
                    SharedPreferences.Editor preferences3 = customSharedPreference2.edit();
                    preferences3.putString("apppasscodeis", owner.newField.getText().toString().trim());
                    preferences3.commit();
                    Toast.makeText(owner.host(), owner.res().getString(R.string.app_pass_update_successfully), Toast.LENGTH_LONG).show();
                    owner.refreshPasscodeUi(true);
                    PasscodeFragment.savePasscode(owner, owner.newField.getText().toString().trim());
                    return;
                }
                Toast.makeText(owner.host(), owner.res().getString(R.string.enter_correct_app_pass), Toast.LENGTH_LONG).show();
            } catch (Exception e9) {
                e9.printStackTrace();
            }
        } else if (action == 9) {
            try {
                owner.refreshPasscodeUi(true);
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        } else if (action == 10) {
            try {
                owner.oldField.getText().clear();
                owner.newField.getText().clear();
            } catch (Exception e11) {
                e11.printStackTrace();
            }
        } else if (action == 11) {
            // Actions 11 and 12 both switch to "update", 13 to "remove" and 14 to "create". These
            // calls have no try block, so an exception here leaves onClick.
            PasscodeFragment.setMode(owner, "update");
        } else if (action == 12) {
            PasscodeFragment.setMode(owner, "update");
        } else if (action == 13) {
            PasscodeFragment.setMode(owner, "remove");
        } else if (action == 14) {
            PasscodeFragment.setMode(owner, "create");
        } else {
            try {
                // Any action above 14, or below 0, resets the fragment's fields.
                PasscodeFragment.resetFields(owner);
            } catch (Exception e12) {
                e12.printStackTrace();
            }
        }
    }
}
