/*
 * Click handler for a settings screen's custom keyboard and sync buttons, where each instance is
 * fixed to one mode integer. Modes 0 and 1 start a sync on the hosting SettingActivity, and 2 to 4
 * move the highlight and the focus flags among the portal address, user name and password fields.
 * Mode 5 deletes a character, 6 flips and saves the theme label, and the rest type the Q, W, E or
 * R key. All state lives in the host fragment: lightModeTv's text picks the styling and three
 * boolean flags pick the field that receives keys.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import androidx.core.content.ContextCompat;

public final class ModeToggleListener implements View.OnClickListener {
    /**
     * Selects the action in onClick. Values 0 to 9 have their own cases, and any other value,
     * negatives included, falls to the default that types the R key.
     */
    public final int mode;
    /**
     * Fragment that owns the edit texts, keyboard buttons, theme label, switch and focus flags
     * that every case reads or writes.
     */
    public final M3uServersFragment host;

    public ModeToggleListener(M3uServersFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        EditText active;
        EditText active2;
        EditText active3;
        EditText active4;
        EditText active5;
        EditText active6;
        EditText active7;
        EditText active8;
        // Every case returns at the end of each branch, so no case falls through into the next.
        switch (mode) {
            case 0:
                try {
                    // The sync is skipped when the fragment has no activity. The cast assumes a
                    // SettingActivity, and a ClassCastException or anything the sync throws is
                    // printed and swallowed, so the click never propagates an exception.
                    if (host.requireActivity() != null) {
                        ((SettingActivity) host.requireActivity()).runSyncFromServer();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;

            case 1:
                try {
                    // Same guard as mode 0, calling runSyncToServer instead.
                    if (host.requireActivity() != null) {
                        ((SettingActivity) host.requireActivity()).runSyncToServer();
                    }
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                return;

            // Makes the portal address field the typing target. keyboardInitialized serves as its
            // focus flag and the other two are cleared, so exactly one flag is true afterwards. If
            // the label holds neither theme text, nothing changes, flags included.
            case 2:
                // When the label reads "Light Mode", the focused field gets portal_et_back with
                // white text, while the other two are dimmed to transparent60 on search_et_back.
                if (StringUtils.textEquals(host.lightModeTv, "Light Mode")) {
                    host.keyboardInitialized = true;
                    host.userFocused = false;
                    host.passwordFocused = false;
                    host.portalAddressEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    host.portalAddressEdit.setBackground(ContextCompat.getDrawable(host.requireActivity(), R.drawable.portal_et_back));
                    StringUtils.applyEditTextColor(host, R.color.white, host.portalAddressEdit);
                    StringUtils.setEditBackground(host, R.drawable.search_et_back, host.userNameEdit);
                    StringUtils.applyEditTextColor(host, R.color.transparent60, host.userNameEdit);
                    StringUtils.setEditBackground(host, R.drawable.search_et_back, host.passwordEdit);
                    host.passwordEdit.setTextColor(ContextCompat.getColor(host.requireActivity(), R.color.transparent60));
                    return;
                }
                // A label reading "Dark Mode" pairs with the light-mode drawables and black or
                // light_mode_text_color text. Mode 6 applies the same pairing when it sets that
                // label.
                if (StringUtils.textEquals(host.lightModeTv, "Dark Mode")) {
                    host.keyboardInitialized = true;
                    host.userFocused = false;
                    host.passwordFocused = false;
                    host.portalAddressEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    host.portalAddressEdit.setBackground(ContextCompat.getDrawable(host.requireActivity(), R.drawable.portal_edt_light_mode_focus));
                    StringUtils.applyEditTextColor(host, R.color.black, host.portalAddressEdit);
                    StringUtils.setEditBackground(host, R.drawable.unfocus_edit_text_light_mode, host.userNameEdit);
                    StringUtils.applyEditTextColor(host, R.color.light_mode_text_color, host.userNameEdit);
                    StringUtils.setEditBackground(host, R.drawable.unfocus_edit_text_light_mode, host.passwordEdit);
                    host.passwordEdit.setTextColor(ContextCompat.getColor(host.requireActivity(), R.color.light_mode_text_color));
                }
                return;

            // Same as mode 2 with the user name field as the target: only userNameFocused ends
            // true, and the portal address and password fields take the unfocused look.
            case 3:
                if (StringUtils.textEquals(host.lightModeTv, "Light Mode")) {
                    host.keyboardInitialized = false;
                    host.userFocused = true;
                    host.passwordFocused = false;
                    host.userNameEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    host.userNameEdit.setBackground(ContextCompat.getDrawable(host.requireActivity(), R.drawable.portal_et_back));
                    StringUtils.applyEditTextColor(host, R.color.white, host.userNameEdit);
                    StringUtils.setEditBackground(host, R.drawable.search_et_back, host.portalAddressEdit);
                    StringUtils.applyEditTextColor(host, R.color.transparent60, host.portalAddressEdit);
                    StringUtils.setEditBackground(host, R.drawable.search_et_back, host.passwordEdit);
                    host.passwordEdit.setTextColor(ContextCompat.getColor(host.requireActivity(), R.color.transparent60));
                    return;
                }
                if (StringUtils.textEquals(host.lightModeTv, "Dark Mode")) {
                    host.keyboardInitialized = false;
                    host.userFocused = true;
                    host.passwordFocused = false;
                    host.userNameEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    host.userNameEdit.setBackground(ContextCompat.getDrawable(host.requireActivity(), R.drawable.portal_edt_light_mode_focus));
                    StringUtils.applyEditTextColor(host, R.color.black, host.userNameEdit);
                    StringUtils.setEditBackground(host, R.drawable.unfocus_edit_text_light_mode, host.portalAddressEdit);
                    StringUtils.applyEditTextColor(host, R.color.light_mode_text_color, host.portalAddressEdit);
                    StringUtils.setEditBackground(host, R.drawable.unfocus_edit_text_light_mode, host.passwordEdit);
                    host.passwordEdit.setTextColor(ContextCompat.getColor(host.requireActivity(), R.color.light_mode_text_color));
                }
                return;

            // Same pattern for the password field: only passwordFocused ends true, and the portal
            // address and user name fields are dimmed.
            case 4:
                if (StringUtils.textEquals(host.lightModeTv, "Light Mode")) {
                    host.keyboardInitialized = false;
                    host.userFocused = false;
                    host.passwordFocused = true;
                    host.passwordEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    host.passwordEdit.setBackground(ContextCompat.getDrawable(host.requireActivity(), R.drawable.portal_et_back));
                    StringUtils.applyEditTextColor(host, R.color.white, host.passwordEdit);
                    StringUtils.setEditBackground(host, R.drawable.search_et_back, host.portalAddressEdit);
                    StringUtils.applyEditTextColor(host, R.color.transparent60, host.portalAddressEdit);
                    StringUtils.setEditBackground(host, R.drawable.search_et_back, host.userNameEdit);
                    host.userNameEdit.setTextColor(ContextCompat.getColor(host.requireActivity(), R.color.transparent60));
                    return;
                }
                if (StringUtils.textEquals(host.lightModeTv, "Dark Mode")) {
                    host.keyboardInitialized = false;
                    host.userFocused = false;
                    host.passwordFocused = true;
                    host.passwordEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    host.passwordEdit.setBackground(ContextCompat.getDrawable(host.requireActivity(), R.drawable.portal_edt_light_mode_focus));
                    StringUtils.applyEditTextColor(host, R.color.black, host.passwordEdit);
                    StringUtils.setEditBackground(host, R.drawable.unfocus_edit_text_light_mode, host.portalAddressEdit);
                    StringUtils.applyEditTextColor(host, R.color.light_mode_text_color, host.portalAddressEdit);
                    StringUtils.setEditBackground(host, R.drawable.unfocus_edit_text_light_mode, host.userNameEdit);
                    host.userNameEdit.setTextColor(ContextCompat.getColor(host.requireActivity(), R.color.light_mode_text_color));
                }
                return;

            case 5:
                // Deletes one character before the cursor in the focused field
                if (host.keyboardInitialized) {
                    // Flags are checked in a fixed order: portal address, then user name, then
                    // password. If more than one were true, the earlier field would win, and with
                    // none set the click does nothing. Each field is edited through its own stored
                    // input connection rather than through the EditText.
                    host.portalInputConnection.deleteSurroundingText(1, 0);
                    return;
                } else if (host.userFocused) {
                    host.userInputConnection.deleteSurroundingText(1, 0);
                    return;
                } else if (host.passwordFocused) {
                    host.passwordInputConnection.deleteSurroundingText(1, 0);
                    return;
                } else {
                    return;
                }

            // Toggles the theme. The label text is both the display and the stored state, so each
            // branch rewrites it first and then saves it. For example, "Light Mode" becomes "Dark
            // Mode", the switch is checked and the light-mode key and field styles are applied.
            // Any other label text leaves everything unchanged.
            case 6:
                if (StringUtils.textEquals(host.lightModeTv, "Light Mode")) {
                    host.lightModeTv.setText("Dark Mode");
                    host.lightModeTv.setTextColor(ContextCompat.getColor(host.requireActivity(), R.color.black));
                    host.lightModeSwitch.setChecked(true);
                    // The new label text is stored under key lightModeTv in keyboardLanguagePref.
                    // apply() writes in the background instead of blocking the click.
                    SharedPreferences.Editor editor = host.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                    editor.putString("lightModeTv", host.lightModeTv.getText().toString());
                    editor.apply();
                    host.applyLightModeBackgrounds();
                    host.applyLightModeColors();
                    StringUtils.setButtonTextColorY(host, R.color.light_mode_text_color, host.buttonQ);
                    // fakePortalAddressEdit is restyled together with the keys so that its
                    // background and hint colour follow the new theme.
                    StringUtils.setEditBackground(host, R.drawable.unfocus_edit_text_light_mode, host.fakePortalAddressEdit);
                    host.fakePortalAddressEdit.setHintTextColor(-16777216);
                    return;
                } else if (StringUtils.textEquals(host.lightModeTv, "Dark Mode")) {
                    host.lightModeTv.setText("Light Mode");
                    host.lightModeTv.setTextColor(ContextCompat.getColor(host.requireActivity(), R.color.white));
                    host.lightModeSwitch.setChecked(false);
                    SharedPreferences.Editor editor2 = host.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                    editor2.putString("lightModeTv", host.lightModeTv.getText().toString());
                    editor2.apply();
                    host.applyDefaultBackgrounds();
                    host.applyDefaultColors();
                    StringUtils.setButtonTextColorY(host, R.color.transparent60, host.buttonQ);
                    StringUtils.setEditBackground(host, R.drawable.search_et_back, host.fakePortalAddressEdit);
                    host.fakePortalAddressEdit.setHintTextColor(host.getResources().getColor(R.color.transparent60));
                    return;
                } else {
                    return;
                }

            // Types the Q key's text into whichever field holds focus, in the same portal address,
            // user name, password order as mode 5. With no flag set, the press is dropped.
            case 7:
                if (host.keyboardInitialized) {
                    active3 = host.portalAddressEdit;
                    UiHelpers.appendButtonText(host.buttonQ, active3);
                    return;
                } else if (host.userFocused) {
                    active2 = host.userNameEdit;
                    UiHelpers.appendButtonText(host.buttonQ, active2);
                    return;
                } else if (host.passwordFocused) {
                    active = host.passwordEdit;
                    UiHelpers.appendButtonText(host.buttonQ, active);
                    return;
                } else {
                    return;
                }

            // Same as mode 7, for the W key.
            case 8:
                if (host.keyboardInitialized) {
                    active6 = host.portalAddressEdit;
                    UiHelpers.appendButtonText(host.buttonW, active6);
                    return;
                } else if (host.userFocused) {
                    active5 = host.userNameEdit;
                    UiHelpers.appendButtonText(host.buttonW, active5);
                    return;
                } else if (host.passwordFocused) {
                    active4 = host.passwordEdit;
                    UiHelpers.appendButtonText(host.buttonW, active4);
                    return;
                } else {
                    return;
                }

            // Same as mode 7, for the E key.
            case 9:
                if (host.keyboardInitialized) {
                    active8 = host.portalAddressEdit;
                    UiHelpers.appendButtonText(host.buttonE, active8);
                    return;
                } else if (host.userFocused) {
                    active7 = host.userNameEdit;
                    UiHelpers.appendButtonText(host.buttonE, active7);
                    return;
                } else if (host.passwordFocused) {
                    active6 = host.passwordEdit;
                    UiHelpers.appendButtonText(host.buttonE, active6);
                    return;
                } else {
                    return;
                }

            // Any mode outside 0 to 9 types the R key, using the same focus order.
            default:
                if (host.keyboardInitialized) {
                    active2 = host.portalAddressEdit;
                    UiHelpers.appendButtonText(host.buttonR, active2);
                    return;
                } else if (host.userFocused) {
                    active = host.userNameEdit;
                    UiHelpers.appendButtonText(host.buttonR, active);
                    return;
                } else if (host.passwordFocused) {
                    active3 = host.passwordEdit;
                    UiHelpers.appendButtonText(host.buttonR, active3);
                    return;
                } else {
                    return;
                }
        }
    }
}
