/*
 * Handles taps on an on-screen keyboard inside ServersFragment, plus its save key, and writes into
 * one of the fragment's two text inputs. Each listener holds a fixed index, and onClick maps it to
 * a key. Letter keys append their Button's current text, the shift and symbol keys rewrite every
 * key label, and index 17 validates the name and address and saves the portal. All state lives in
 * the fragment: useFirstView and hasSecondView pick the target input, the key labels record
 * shift and symbol mode, and language, mode and currentPortal steer validation.
 */
package app.core;

import android.app.Dialog;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.syralix.appforcepro.R;

import java.util.Vector;
import androidx.fragment.app.FragmentActivity;

public final class KeyboardClickListener2 implements View.OnClickListener {
    /**
     * Key position fixed at construction. onClick switches on it, and any value without its own
     * case falls to the default branch and types keySpecialDefault's label.
     */
    public final int index;
    /**
     * Fragment that owns every key Button, both inputs, and the flags and fields read during
     * validation; saving also goes through it.
     */
    public final ServersFragment portal;

    public KeyboardClickListener2(ServersFragment portal, int index) {
        this.index = index;
        this.portal = portal;
    }

    @Override public final void onClick(View v) {
            EditText targetInput;
        // Every branch ends in return or break, so no case runs into the next. Letter keys write
        // into whichever input getTargetInput picks and do nothing when neither input is active.
        switch (this.index) {
            // Index 0 types keyU's current label, so after shift it types "U", and in the symbol
            // layout it types "(".
            case 0: targetInput = getTargetInput(); if (targetInput != null) UiHelpers.appendButtonText(portal.keyU, targetInput); break;
            case 1:
                EditText targetInput2 = null;
                // Same precedence as getTargetInput: the first input wins when both flags are set,
                // and with neither set the key does nothing.
                if (portal.useFirstView) {
                    targetInput2 = portal.firstInput;
                } else {
                    if (!portal.hasSecondView) return;
                    targetInput2 = portal.secondInput;
                }
                    // The "i" key types a dotless i for Turkish
                    if (UiHelpers.buttonTextEquals(portal.keyI, "i")) {
                        // Only the exact lower-case label "i" reaches this language check. ENG,
                        // DE, PT and NL type a plain "i", and any other language value types
                        // nothing.
                        if (StringUtils.textEquals(portal.language, "ENG") || StringUtils.textEquals(portal.language, "DE")) {
                            targetInput2.append("i");
                            return;
                        } else if (StringUtils.textEquals(portal.language, "TR")) {
                            targetInput2.append("ı");
                            return;
                        } else if (StringUtils.textEquals(portal.language, "PT") || StringUtils.textEquals(portal.language, "NL")) {
                            targetInput2.append("i");
                            return;
                        }
                        // Reached only when no language matched; the break leaves the outer switch
                        // without writing a character.
                        break;
                    } else {
                        // Any other label, such as "I" after shift or ")" in the symbol layout, is
                        // typed as shown.
                        UiHelpers.appendButtonText(portal.keyI, targetInput2);
                        return;
                    }
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            default:
                final Button btn;
                // The inner switch picks the Button, and its current label is typed. For example,
                // index 20 types keyY's label, which is "Y" after shift or "§" in the symbol
                // layout.
                switch (this.index) {
                    case 2: btn = portal.keyO; break;
                    case 3: btn = portal.keyP; break;
                    case 4: btn = portal.keyUUmlaut; break;
                    case 7: btn = portal.keyS; break;
                    case 8: btn = portal.keyD; break;
                    case 9: btn = portal.keyF; break;
                    case 10: btn = portal.keyG; break;
                    case 11: btn = portal.keyH; break;
                    case 12: btn = portal.keyJ; break;
                    case 13: btn = portal.keyK; break;
                    case 14: btn = portal.keyL; break;
                    case 15: btn = portal.keyOUmlaut; break;
                    case 16: btn = portal.keyAUmlaut; break;
                    case 19: btn = portal.keySpecial19; break;
                    case 20: btn = portal.keyY; break;
                    case 21: btn = portal.keyX; break;
                    case 22: btn = portal.keyC; break;
                    case 23: btn = portal.keyV; break;
                    case 24: btn = portal.keyB; break;
                    case 25: btn = portal.keyN; break;
                    case 26: btn = portal.keyM; break;
                    case 27: btn = portal.keyUnderscore; break;
                    case 28: btn = portal.keyAmpersand; break;
                    default: btn = portal.keySpecialDefault; break;
                }
                // A null target means no input is active, and the keystroke is dropped.
                EditText targetInput1 = getTargetInput();
                if (targetInput1 != null) {
                    UiHelpers.appendButtonText(btn, targetInput1);
                }
                break;
            case 5:
                // Shift key: switches the letter keys to upper case, or back
                if (UiHelpers.buttonTextEquals(portal.keyA, "A")) {
                    // keyA's label is the shift state: "A" means upper case is showing, so the
                    // keys are reset through ServersFragment.resetLetters. In the symbol layout
                    // keyA shows ",", which matches neither test, so shift does nothing.
                    ServersFragment.resetLetters(portal);
                    return;
                } else if (UiHelpers.buttonTextEquals(portal.keyA, "a")) {
                    portal.keyA.setText("A");
                    portal.keyB.setText("B");
                    portal.keyC.setText("C");
                    portal.keyD.setText("D");
                    portal.keyE.setText("E");
                    portal.keyF.setText("F");
                    portal.keyG.setText("G");
                    portal.keyH.setText("H");
                    // keyI becomes "I" when it shows "i", or when it shows the dotless "ı" and the
                    // language is one of the five listed; otherwise it keeps its label.
                    if (UiHelpers.buttonTextEquals(portal.keyI, "i") || (UiHelpers.buttonTextEquals(portal.keyI, "ı") && (StringUtils.textEquals(portal.language, "ENG") || StringUtils.textEquals(portal.language, "DE") || StringUtils.textEquals(portal.language, "TR") || StringUtils.textEquals(portal.language, "NL") || StringUtils.textEquals(portal.language, "PT")))) {
                        portal.keyI.setText("I");
                    }
                    portal.keyJ.setText("J");
                    portal.keyK.setText("K");
                    portal.keyL.setText("L");
                    portal.keyM.setText("M");
                    portal.keyN.setText("N");
                    portal.keyO.setText("O");
                    portal.keyP.setText("P");
                    portal.keyQ.setText("Q");
                    portal.keyR.setText("R");
                    portal.keyS.setText("S");
                    portal.keyT.setText("T");
                    portal.keyU.setText("U");
                    portal.keyV.setText("V");
                    portal.keyW.setText("W");
                    portal.keyX.setText("X");
                    // keyY and keyZ may each show "y" or "z"; each is upper-cased in place, so a
                    // keyY showing "z" becomes "Z".
                    if (UiHelpers.buttonTextEquals(portal.keyY, "y")) {
                        portal.keyY.setText("Y");
                    } else if (UiHelpers.buttonTextEquals(portal.keyY, "z")) {
                        portal.keyY.setText("Z");
                    }
                    if (UiHelpers.buttonTextEquals(portal.keyZ, "z")) {
                        portal.keyZ.setText("Z");
                    } else if (UiHelpers.buttonTextEquals(portal.keyZ, "y")) {
                        portal.keyZ.setText("Y");
                    }
                    // Labels without a case, like "+" or "(", are set to the same text, so only
                    // letters change. A label not listed here is left untouched.
                    if (UiHelpers.buttonTextEquals(portal.keyUUmlaut, "ü")) {
                        portal.keyUUmlaut.setText("Ü");
                    } else if (UiHelpers.buttonTextEquals(portal.keyUUmlaut, "ğ")) {
                        portal.keyUUmlaut.setText("Ğ");
                    } else if (UiHelpers.buttonTextEquals(portal.keyUUmlaut, "‘‘")) {
                        portal.keyUUmlaut.setText("‘‘");
                    } else if (UiHelpers.buttonTextEquals(portal.keyUUmlaut, "+")) {
                        portal.keyUUmlaut.setText("+");
                    } else if (UiHelpers.buttonTextEquals(portal.keyUUmlaut, "(")) {
                        portal.keyUUmlaut.setText("(");
                    }
                    if (UiHelpers.buttonTextEquals(portal.keyOUmlaut, "ö")) {
                        portal.keyOUmlaut.setText("Ö");
                    } else if (UiHelpers.buttonTextEquals(portal.keyOUmlaut, "ş")) {
                        portal.keyOUmlaut.setText("Ş");
                    } else if (UiHelpers.buttonTextEquals(portal.keyOUmlaut, ";")) {
                        portal.keyOUmlaut.setText(";");
                    } else if (UiHelpers.buttonTextEquals(portal.keyOUmlaut, "ç")) {
                        portal.keyOUmlaut.setText("Ç");
                    }
                    if (UiHelpers.buttonTextEquals(portal.keyAUmlaut, "ä")) {
                        portal.keyAUmlaut.setText("Ä");
                    } else if (UiHelpers.buttonTextEquals(portal.keyAUmlaut, "i")) {
                        // A lower-case "i" on keyAUmlaut becomes the dotted capital "İ", unlike
                        // keyI, which becomes "I".
                        portal.keyAUmlaut.setText("İ");
                    } else if (UiHelpers.buttonTextEquals(portal.keyAUmlaut, "’’")) {
                        portal.keyAUmlaut.setText("’’");
                    } else if (UiHelpers.buttonTextEquals(portal.keyAUmlaut, "^")) {
                        portal.keyAUmlaut.setText("^");
                    } else if (UiHelpers.buttonTextEquals(portal.keyAUmlaut, ")")) {
                        portal.keyAUmlaut.setText(")");
                    }
                }
                break;
            // Index 6 types keyA's label, which is "a", "A" or "," depending on the shift and
            // symbol state.
            case 6: targetInput = getTargetInput(); if (targetInput != null) UiHelpers.appendButtonText(portal.keyA, targetInput); break;
            case 17:
                // Validates the entered portal name and address, then saves the portal
                try {
                    FragmentActivity host;
                    String message;
                    // Each failing check sets host and message and leaves the labelled block,
                    // falling through to the single Toast below; a successful save returns before
                    // reaching it.
                    validation: {
                        // The blank check uses trimmed text, but later checks use the raw text, so
                        // leading spaces count toward the length and the first-character test.
                        if (!portal.firstInput.getText().toString().trim().isEmpty()
                                && !portal.secondInput.getText().toString().trim().isEmpty()) {
                            String name = portal.firstInput.getText().toString();
                            String address = portal.secondInput.getText().toString();
                            // charAt(0) cannot throw, since the trimmed text was non-empty. "1abc"
                            // fails here, but " 1abc" passes because its first character is a
                            // space.
                            if (Character.isDigit(name.charAt(0))) {
                                host = portal.getHostActivity();
                                message = portal.getHostResources().getString(R.string.portal_cant_start_digit);
                            } else {
                                Log.d("TAG", "onClick: " + name.length());
                                // The raw text needs at least four characters: "abc" fails and
                                // "abcd" passes.
                                if (name.length() < 4) {
                                    host = portal.getHostActivity();
                                    message = portal.getHostResources().getString(R.string.portal_length_cant_less);
                                } else {
                                    Log.d("TAG", "onClick: " + portal.mode);
                                    // The whole address must match Patterns.WEB_URL. Mode "new"
                                    // then checks it against all stored addresses; any other mode
                                    // checks it against other portals' addresses further down.
                                    if (Patterns.WEB_URL.matcher(address).matches()) {
                                        if (portal.mode.equals("new")) {
                                            boolean addressExists;
                                            try {
                                                // If the database lookup throws, the address is
                                                // treated as unused and validation continues.
                                                Vector addresses = ServerDatabase.getInstance(portal.getHostActivity()).getServerAddresses();
                                                addressExists = !addresses.isEmpty() && addresses.contains(address);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                addressExists = false;
                                            }
                                            if (addressExists) {
                                                host = portal.getHostActivity();
                                                message = portal.getHostResources().getString(R.string.address_already_exist);
                                                // Skips all remaining checks and goes straight to
                                                // the Toast.
                                                break validation;
                                            }
                                        }
                                        // In mode "new" the name must not exist according to
                                        // portal.nameExists; other modes skip this test and run
                                        // their own name check below.
                                        if (!portal.mode.equals("new") || !portal.nameExists(name)) {
                                            if (portal.mode.equals("new")) {
                                                // New portal: currentPortal's fields are overwritten
                                                // in place, and it is stored unselected through
                                                // savePortal.
                                                PortalCredentials edited = portal.currentPortal;
                                                edited.name = name;
                                                edited.url = address;
                                                edited.type = portal.portalType;
                                                edited.refreshed = false;
                                                portal.savePortal(edited);
                                                Dialog dialog = portal.editDialog;
                                                // The edit dialog is dismissed only if it exists and
                                                // is showing; either way no Toast follows.
                                                if (dialog == null || !dialog.isShowing()) {
                                                    return;
                                                }
                                                portal.editDialog.dismiss();
                                                return;
                                            }
                                            // Edit mode looks up other portals by the portal's old
                                            // name and address, so keeping the same name or
                                            // address does not count as a clash.
                                            String oldName = portal.currentPortal.name;
                                            boolean nameTaken = false;
                                            try {
                                                Vector names = ServerDatabase.getInstance(portal.getHostActivity()).getServerNamesExcept(oldName);
                                                if (!names.isEmpty()) {
                                                    for (int i = 0; i < names.size(); i++) {
                                                        // Names are compared ignoring case, so "Home"
                                                        // clashes with a stored "home".
                                                        if (((String) names.get(i)).equalsIgnoreCase(name)) {
                                                            nameTaken = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // If the lookup throws, nameTaken stays false and
                                                // the edit goes ahead.
                                                e.printStackTrace();
                                            }
                                            if (nameTaken) {
                                                host = portal.getHostActivity();
                                                message = portal.getHostResources().getString(R.string.name_already_exist);
                                            } else {
                                                String oldAddress = portal.currentPortal.url;
                                                boolean addressTaken;
                                                try {
                                                    Vector addresses = ServerDatabase.getInstance(portal.getHostActivity()).getServerAddressesExcept(oldAddress);
                                                    // Addresses use exact, case-sensitive equality
                                                    // through Vector.contains, unlike the name test, and
                                                    // a lookup failure counts as not taken.
                                                    addressTaken = !addresses.isEmpty() && addresses.contains(address);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    addressTaken = false;
                                                }
                                                if (!addressTaken) {
                                                    // Same save and dismiss as the new-portal path.
                                                    PortalCredentials edited = portal.currentPortal;
                                                    edited.name = name;
                                                    edited.url = address;
                                                    edited.type = portal.portalType;
                                                    edited.refreshed = false;
                                                    portal.savePortal(edited);
                                                    Dialog dialog = portal.editDialog;
                                                    if (dialog == null || !dialog.isShowing()) {
                                                        return;
                                                    }
                                                    portal.editDialog.dismiss();
                                                    return;
                                                }
                                                host = portal.getHostActivity();
                                                message = portal.getHostResources().getString(R.string.address_already_exist);
                                            }
                                        } else {
                                            host = portal.getHostActivity();
                                            message = portal.getHostResources().getString(R.string.name_already_exist);
                                        }
                                    } else {
                                        host = portal.getHostActivity();
                                        message = portal.getHostResources().getString(R.string.enter_valid_portal_address);
                                    }
                                }
                            }
                        } else {
                            host = portal.getHostActivity();
                            message = portal.getHostResources().getString(R.string.field_cant_empty);
                        }
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(host, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any exception during validation or saving is only printed, so the tap then
                    // has no visible effect.
                    e.printStackTrace();
                }
                return;
            case 18:
                // Switches between the letter and the symbol layout
                if (UiHelpers.buttonTextEquals(portal.symbolToggle, "#@!")) {
                    portal.keyQ.setText("!");
                    portal.keyW.setText("‘");
                    portal.keyE.setText("^");
                    portal.keyR.setText("#");
                    portal.keyT.setText("+");
                    portal.keyZ.setText("%");
                    portal.keyU.setText("(");
                    portal.keyI.setText(")");
                    portal.keyO.setText("=");
                    portal.keyP.setText("*");
                    portal.keyUUmlaut.setText("?");
                    portal.keyA.setText(",");
                    portal.keyS.setText(";");
                    portal.keyD.setText("“");
                    portal.keyF.setText("é");
                    portal.keyG.setText("[");
                    portal.keyH.setText("]");
                    portal.keyJ.setText("{");
                    portal.keyK.setText("}");
                    portal.keyL.setText("|");
                    portal.keyOUmlaut.setText("`");
                    portal.keyAUmlaut.setText("ä");
                    portal.keyY.setText("§");
                    portal.keyX.setText("½");
                    portal.keyC.setText("$");
                    portal.keyV.setText("£");
                    portal.keyB.setText("æ");
                    portal.keyN.setText("ß");
                    portal.keyM.setText("ƒ");
                    portal.keyUnderscore.setText("_");
                    portal.keyAmpersand.setText("&");
                    portal.symbolToggle.setText("abc");
                    return;
                } else if (UiHelpers.buttonTextEquals(portal.symbolToggle, "abc")) {
                    // Letter labels come from ServersFragment.resetLetters, and then the toggle
                    // shows "#@!" again.
                    ServersFragment.resetLetters(portal);
                    portal.symbolToggle.setText("#@!");
                    return;
                }
                // Any other toggle label leaves the keyboard unchanged.
                break;
        }
    }

    /**
     * Picks the input that keys write to: firstInput when useFirstView is set, otherwise
     * secondInput when hasSecondView is set, else null.
     */
    private EditText getTargetInput() {
        if (portal.useFirstView) {
            return portal.firstInput;
        }
        if (portal.hasSecondView) {
            return portal.secondInput;
        }
        return null;
    }
}
