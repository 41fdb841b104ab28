/*
 * Handles every click on a dialog's on-screen keyboard, where the action code given at
 * construction picks the effect. Most codes write into whichever of the dialog's three input
 * fields (address, username, password) has its focus flag set, either by appending a key's text or
 * a fixed string or by clearing the field. If no flag is set, those codes do nothing. Other codes
 * validate the fields and save them into the dialog's selected server, switch the keys between
 * letter and symbol labels, open a language picker, or close the keyboard and reset the focus
 * flags. The focus flags and key buttons are shared dialog state that other code sets, and this
 * listener reads them at click time.
 */
package app.core;

import android.app.Dialog;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.R;

import java.util.Vector;
import androidx.core.content.ContextCompat;

/**
 * One instance is created per key or control, so many instances share one dialog and differ only
 * in their action code.
 */
public final class PortalDialogClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 28 each have a branch in onClick, and any other value falls through to the
     * default branch, which appends "1".
     */
    public final int action;
    /**
     * Holds the input fields, focus flags, key buttons and dialog references that every branch
     * reads or writes.
     */
    public final ButtonConfig dialog;

    public PortalDialogClickListener(ButtonConfig l, int i) {
        this.action = i;
        this.dialog = l;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ButtonConfig dialog = this.dialog;
        switch (i) {
            // Field choice follows a fixed precedence: address, then username, then password. If
            // both addressFocused and usernameFocused are true, only the address field gets the
            // text. With all three flags false the click returns and changes nothing. The same
            // precedence is repeated in every field-writing branch below.
            case 0:
                EditText editText;
                if (dialog.addressFocused) {
                    editText = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText = dialog.passwordField;
                }
                // The key's button is handed over rather than a literal string, unlike codes 23 to
                // 27, which append fixed text.
                UiHelpers.appendButtonText(dialog.smallG, editText);
                return;
            case 1:
                EditText editText2;
                if (dialog.addressFocused) {
                    editText2 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText2 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText2 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallH, editText2);
                return;
            case 2:
                EditText editText3;
                if (dialog.addressFocused) {
                    editText3 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText3 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText3 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallJ, editText3);
                return;
            case 3:
                EditText editText4;
                if (dialog.addressFocused) {
                    editText4 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText4 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText4 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallK, editText4);
                return;
            case 4:
                EditText editText5;
                if (dialog.addressFocused) {
                    editText5 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText5 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText5 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallL, editText5);
                return;
            case 5:
                EditText editText6;
                if (dialog.addressFocused) {
                    editText6 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText6 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText6 = dialog.passwordField;
                }
                // semicolonButton and rightBracesButton (code 6) are both relabelled by the symbol
                // toggle in code 8.
                UiHelpers.appendButtonText(dialog.semicolonButton, editText6);
                return;
            case 6:
                EditText editText7;
                if (dialog.addressFocused) {
                    editText7 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText7 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText7 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.rightBracesButton, editText7);
                return;
            case 7:
                dialog.getClass();
                // Any exception during validation or saving is printed and the click ends. Fields
                // already written into selectedServer before the throw keep their new values.
                try {
                    // Emptiness is checked on trimmed text, so an input of only spaces counts as
                    // empty and leads to the toast below. All three fields must be non-empty
                    // before any other check runs.
                    if (!dialog.addressField.getText().toString().trim().isEmpty() && !dialog.usernameField.getText().toString().trim().isEmpty() && !dialog.passwordField.getText().toString().trim().isEmpty()) {
                        // The URL check uses the untrimmed address and matches(), so the whole
                        // string has to fit Patterns.WEB_URL, not just a part of it.
                        if (!Patterns.WEB_URL.matcher(dialog.addressField.getText().toString()).matches()) {
                            Toast.makeText(dialog.requireActivity(), dialog.getResources().getString(R.string.enter_valid_portal_address), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The duplicate check runs only when serverLabel is "new", so re-saving an
                        // existing entry with its own URL is not rejected.
                        if (dialog.serverLabel.equals("new")) {
                            String portalUrl = dialog.addressField.getText().toString();
                            boolean exists = false;
                            try {
                                // If the lookup throws, the error is printed and exists stays
                                // false, so the save goes ahead as if no duplicate existed.
                                Vector<String> vector = PortalRepository.getInstance(dialog.requireActivity()).getPortalUrls();
                                if (!vector.isEmpty() && vector.contains(portalUrl)) {
                                    exists = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (exists) {
                                Toast.makeText(dialog.requireActivity(), dialog.getResources().getString(R.string.portal_already_exist), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The dialog's own server slot is changed in place before
                        // switchServer. It keeps the slot's own name, not one from an input
                        // field. Every save marks it active.
                        ServerList playlist = dialog.selectedServer;
                        playlist.name = dialog.selectedServer.name;
                        // The stored URL, username and password are the raw field text, untrimmed,
                        // even though only trimmed text was checked for emptiness.
                        playlist.url = dialog.addressField.getText().toString();
                        String username = dialog.usernameField.getText().toString();
                        String password = dialog.passwordField.getText().toString();
                        playlist.username = username;
                        playlist.password = password;
                        playlist.isActive = true;
                        // switchServer receives the same selectedServer object that was just
                        // changed in place, not a copy.
                        dialog.switchServer(playlist);
                        // The keyboard dialog is closed only if it exists and is showing. The
                        // method returns either way.
                        if (dialog.keyboardDialog != null && dialog.keyboardDialog.isShowing()) {
                            dialog.keyboardDialog.dismiss();
                            return;
                        }
                        return;
                    }
                    Toast.makeText(dialog.requireActivity(), dialog.getResources().getString(R.string.input_fields_cant_empty), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                // The toggle's own label records the current mode. "#@!" means letters are shown,
                // so this branch relabels the keys with symbols, and "abc" means symbols are
                // shown. Any other label makes the click do nothing.
                if (UiHelpers.buttonTextEquals(dialog.hashAtExclamationButton, "#@!")) {
                    dialog.smallQ.setText("!");
                    dialog.smallW.setText("‘");
                    dialog.smallE.setText("^");
                    dialog.smallR.setText("#");
                    dialog.smallT.setText("+");
                    dialog.smallY.setText("%");
                    dialog.smallU.setText("(");
                    dialog.smallI.setText(")");
                    dialog.smallO.setText("=");
                    dialog.smallP.setText("*");
                    dialog.leftSmallBracesButton.setText("?");
                    dialog.smallA.setText(",");
                    dialog.smallS.setText(";");
                    dialog.smallD.setText("“");
                    dialog.smallF.setText("é");
                    dialog.smallG.setText("[");
                    dialog.smallH.setText("]");
                    dialog.smallJ.setText("{");
                    dialog.smallK.setText("}");
                    dialog.smallL.setText("|");
                    dialog.semicolonButton.setText("`");
                    dialog.rightBracesButton.setText("ä");
                    dialog.smallZButton.setText("§");
                    dialog.smallXButton.setText("½");
                    dialog.smallCButton.setText("$");
                    dialog.smallVButton.setText("£");
                    dialog.smallBButton.setText("æ");
                    dialog.smallNButton.setText("ß");
                    dialog.smallMButton.setText("ƒ");
                    dialog.dashButton.setText("_");
                    dialog.dotButton.setText("&");
                    // The toggle is relabelled last, so the next press takes the "abc" branch.
                    dialog.hashAtExclamationButton.setText("abc");
                    return;
                } else if (UiHelpers.buttonTextEquals(dialog.hashAtExclamationButton, "abc")) {
                    // The keys are restored through ButtonConfig.clearKeyboardText before the
                    // toggle gets its "#@!" label back.
                    ButtonConfig.clearKeyboardText(dialog);
                    dialog.hashAtExclamationButton.setText("#@!");
                    return;
                } else {
                    return;
                }
            case 9:
                EditText editText8;
                if (dialog.addressFocused) {
                    editText8 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText8 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText8 = dialog.passwordField;
                }
                // atTheRateButton, colonButton and forwardSlashButton are not relabelled in code
                // 8, so they keep the same label in both modes.
                UiHelpers.appendButtonText(dialog.atTheRateButton, editText8);
                return;
            case 10:
                EditText editText9;
                if (dialog.addressFocused) {
                    editText9 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText9 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText9 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallZButton, editText9);
                return;
            case 11:
                EditText editText10;
                if (dialog.addressFocused) {
                    editText10 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText10 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText10 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallXButton, editText10);
                return;
            case 12:
                EditText editText11;
                if (dialog.addressFocused) {
                    editText11 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText11 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText11 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallCButton, editText11);
                return;
            case 13:
                EditText editText12;
                if (dialog.addressFocused) {
                    editText12 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText12 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText12 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallVButton, editText12);
                return;
            case 14:
                EditText editText13;
                if (dialog.addressFocused) {
                    editText13 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText13 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText13 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallBButton, editText13);
                return;
            case 15:
                EditText editText14;
                if (dialog.addressFocused) {
                    editText14 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText14 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText14 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallNButton, editText14);
                return;
            case 16:
                EditText editText15;
                if (dialog.addressFocused) {
                    editText15 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText15 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText15 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.smallMButton, editText15);
                return;
            case 17:
                EditText editText16;
                if (dialog.addressFocused) {
                    editText16 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText16 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText16 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.dashButton, editText16);
                return;
            case 18:
                EditText editText17;
                if (dialog.addressFocused) {
                    editText17 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText17 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText17 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.dotButton, editText17);
                return;
            case 19:
                EditText editText18;
                if (dialog.addressFocused) {
                    editText18 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText18 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText18 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.colonButton, editText18);
                return;
            case 20:
                EditText editText19;
                if (dialog.addressFocused) {
                    editText19 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    editText19 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    editText19 = dialog.passwordField;
                }
                UiHelpers.appendButtonText(dialog.forwardSlashButton, editText19);
                return;
            case 21:
                TextView textView;
                if (dialog.addressFocused) {
                    textView = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    textView = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    textView = dialog.passwordField;
                }
                // Clears only the focused field, and with no focus flag set nothing is cleared.
                textView.setText("");
                return;
            case 22:
                // The value is not used.
                int sharedState = ButtonConfig.DEFAULT_MODE_VALUE;
                dialog.getClass();
                // Each click builds a new Dialog and view and overwrites the references in
                // spareDialog, spareView and the spare layouts and images.
                dialog.spareDialog = new Dialog(dialog.requireActivity());
                boolean isPlaying = AppConfig.isPlaying;
                dialog.requireContext();
                // AppConfig.isPlaying selects which of two language layouts is inflated. Both must
                // contain every id looked up below, or the casts and listener calls fail.
                if (isPlaying) {
                    dialog.spareView = LayoutInflater.from(dialog.requireActivity()).inflate(R.layout.m3u_custom_language_dialog_tv, (ViewGroup) null);
                } else {
                    dialog.spareView = LayoutInflater.from(dialog.requireActivity()).inflate(R.layout.m3u_custom_language_dialog, (ViewGroup) null);
                }
                // Android requires window features to be requested before content is set, so this
                // call must stay ahead of setContentView.
                dialog.spareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.spareDialog.setContentView(dialog.spareView);
                dialog.spareDialog.setCancelable(true);
                dialog.spareLayoutF = (RelativeLayout) dialog.spareView.findViewById(R.id.eng_relative_layout_m3u);
                dialog.spareLayoutG = (RelativeLayout) dialog.spareView.findViewById(R.id.de_relative_layout_m3u);
                dialog.spareLayoutH = (RelativeLayout) dialog.spareView.findViewById(R.id.tr_relative_layout_m3u);
                dialog.spareLayoutI = (RelativeLayout) dialog.spareView.findViewById(R.id.nl_relative_layout_m3u);
                dialog.spareLayoutJ = (RelativeLayout) dialog.spareView.findViewById(R.id.pt_relative_layout_m3u);
                dialog.spareImageA = (ImageView) dialog.spareView.findViewById(R.id.eng_keyboard_icon_img_m3u);
                dialog.spareImageB = (ImageView) dialog.spareView.findViewById(R.id.de_keyboard_icon_img_m3u);
                dialog.spareImageC = (ImageView) dialog.spareView.findViewById(R.id.tr_keyboard_icon_img_m3u);
                dialog.spareImageD = (ImageView) dialog.spareView.findViewById(R.id.nl_keyboard_icon_img_m3u);
                dialog.spareImageE = (ImageView) dialog.spareView.findViewById(R.id.pt_keyboard_icon_img_m3u);
                dialog.spareLayoutC = (RelativeLayout) dialog.spareView.findViewById(R.id.eng_radio_button_m3u);
                dialog.spareLayoutA = (RelativeLayout) dialog.spareView.findViewById(R.id.de_radio_button_m3u);
                dialog.spareLayoutB = (RelativeLayout) dialog.spareView.findViewById(R.id.tr_radio_button_m3u);
                dialog.spareLayoutD = (RelativeLayout) dialog.spareView.findViewById(R.id.nl_radio_button_m3u);
                dialog.spareLayoutE = (RelativeLayout) dialog.spareView.findViewById(R.id.pt_radio_button_m3u);
                // The click codes do not follow row order: the nl row (I) gets 13 and the tr row
                // (H) gets 14. The focus codes below run 0 to 4 in F, G, H, I, J order.
                dialog.spareLayoutF.setOnClickListener(new RadioClickListener(dialog, 11));
                dialog.spareLayoutG.setOnClickListener(new RadioClickListener(dialog, 12));
                dialog.spareLayoutI.setOnClickListener(new RadioClickListener(dialog, 13));
                dialog.spareLayoutH.setOnClickListener(new RadioClickListener(dialog, 14));
                dialog.spareLayoutJ.setOnClickListener(new RadioClickListener(dialog, 15));
                dialog.spareLayoutF.setOnFocusChangeListener(new FocusChangeAction(dialog, 0));
                dialog.spareLayoutG.setOnFocusChangeListener(new FocusChangeAction(dialog, 1));
                dialog.spareLayoutH.setOnFocusChangeListener(new FocusChangeAction(dialog, 2));
                dialog.spareLayoutI.setOnFocusChangeListener(new FocusChangeAction(dialog, 3));
                dialog.spareLayoutJ.setOnFocusChangeListener(new FocusChangeAction(dialog, 4));
                try {
                    // A failure here is only printed, and the dialog is still sized and shown.
                    dialog.spareDialog.getWindow().setBackgroundDrawableResource(17170445);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The window is sized to 40% of the screen width and 44% of its height. On a
                    // 1920×1080 display that gives 768 × 475, since 1080 × 0.44 = 475.2 is
                    // truncated. The window is also anchored to the bottom.
                    dialog.spareDialog.getWindow().setLayout((int) (dialog.getResources().getDisplayMetrics().widthPixels * 0.4d), (int) (dialog.getResources().getDisplayMetrics().heightPixels * 0.44d));
                    dialog.spareDialog.getWindow().setGravity(Gravity.BOTTOM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Focus and the highlight are applied only after the dialog is shown.
                dialog.spareDialog.show();
                RelativeLayout selectedRadioButton = null;
                // The current language code in engText decides which row takes focus and which
                // radio indicator turns green. For example, "TR" focuses row H and highlights
                // indicator B.
                if (StringUtils.textEquals(dialog.engText, "DE")) {
                    dialog.spareLayoutG.requestFocus();
                    selectedRadioButton = dialog.spareLayoutA;
                } else if (StringUtils.textEquals(dialog.engText, "TR")) {
                    dialog.spareLayoutH.requestFocus();
                    selectedRadioButton = dialog.spareLayoutB;
                } else if (StringUtils.textEquals(dialog.engText, "NL")) {
                    dialog.spareLayoutI.requestFocus();
                    selectedRadioButton = dialog.spareLayoutD;
                } else if (StringUtils.textEquals(dialog.engText, "PT")) {
                    dialog.spareLayoutJ.requestFocus();
                    selectedRadioButton = dialog.spareLayoutE;
                } else if (StringUtils.textEquals(dialog.engText, "ENG")) {
                    dialog.spareLayoutF.requestFocus();
                    selectedRadioButton = dialog.spareLayoutC;
                }
                // If engText matches none of the five codes, no row is focused and nothing is
                // highlighted.
                if (selectedRadioButton == null) {
                    return;
                }

                selectedRadioButton.setBackground(ContextCompat.getDrawable(dialog.requireActivity(), R.drawable.language_radio_button_style_green));
                return;
            case 23:
                TextView textView2;
                if (dialog.addressFocused) {
                    textView2 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    textView2 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    textView2 = dialog.passwordField;
                }
                // Codes 23 to 27 append fixed strings to whichever field has focus, the password
                // field included.
                textView2.append("www.");
                return;
            case 24:
                TextView textView3;
                if (dialog.addressFocused) {
                    textView3 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    textView3 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    textView3 = dialog.passwordField;
                }
                textView3.append(" ");
                return;
            case 25:
                TextView textView4;
                if (dialog.addressFocused) {
                    textView4 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    textView4 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    textView4 = dialog.passwordField;
                }
                textView4.append("http://");
                return;
            case 26:
                TextView textView5;
                if (dialog.addressFocused) {
                    textView5 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    textView5 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    textView5 = dialog.passwordField;
                }
                textView5.append(":8080");
                return;
            case 27:
                TextView textView6;
                if (dialog.addressFocused) {
                    textView6 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    textView6 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    textView6 = dialog.passwordField;
                }
                textView6.append("/c");
                return;
            case 28:
                // Closing also clears all three focus flags, so every field-writing code returns
                // without effect until a focus flag is set again.
                dialog.keyboardDialog.dismiss();
                dialog.addressFocused = false;
                dialog.usernameFocused = false;
                dialog.passwordFocused = false;
                return;
            default:
                // Any action code without its own case ends here, so a listener built with, say,
                // 29 or −1 appends "1".
                TextView textView7;
                if (dialog.addressFocused) {
                    textView7 = dialog.addressField;
                } else if (dialog.usernameFocused) {
                    textView7 = dialog.usernameField;
                } else if (!dialog.passwordFocused) {
                    return;
                } else {
                    textView7 = dialog.passwordField;
                }
                textView7.append("1");
                return;
        }
    }
}
