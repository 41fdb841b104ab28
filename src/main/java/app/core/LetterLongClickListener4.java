/*
 * Handles a long press on an on-screen letter key by adding that key's capital to whichever of the
 * owner's two text fields, name or host, is flagged as focused. The mode given at construction
 * picks the key. Each case first compares the owner's current value for that key with an expected
 * lowercase string, so a capital is added only when the key shows that letter. The key values, the
 * focus flags, the two fields and the language code are all read from the owner at the moment of
 * the press. Every path returns true, so the long press counts as handled even when nothing is
 * added.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * Long-press handler that appends the capital form of a key's letter to the active text field.
 */
public final class LetterLongClickListener4 implements View.OnLongClickListener {

    /**
     * Supplies everything the handler reads: the small*Button values, the nameFocused and
     * hostFocused flags, nameEditText, hostEditText and engText. The handler keeps only this
     * reference, so any change made on the owner is seen by the next press.
     */
    public final ClickHandlerHost owner;
    /**
     * Key selector: 0 to 25 are the keys a to z in order, and 26 and 27 are the
     * smallTurkishUButton and smallTurkishOButton keys. Any other value falls into the default
     * case for the smallTurkishAButton key.
     */
    public final int mode;

    /**
     * One instance is made per key, with the mode matching that key's position; the listener keeps
     * no state beyond these two fields.
     */
    public LetterLongClickListener4(ClickHandlerHost owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Picks the case by mode, checks what the key currently shows, chooses the target field and
     * appends one capital. Returning true tells Android the long press was consumed, and this
     * includes the paths that add nothing.
     */
    @Override
    public final boolean onLongClick(View view) {
        // Set in each case to nameEditText or hostEditText before the append; when neither focus
        // flag is set, a case returns early instead.
        TextView activeField;
        switch (mode) {
            case 0: {
                // If the key's value is anything other than "a", for example because another
                // layout put a different letter on this key, the press is swallowed and nothing is
                // added.
                if (!UiHelpers.buttonTextEquals(owner.smallAButton, "a")) return true;
                // nameFocused is checked before hostFocused, so if both flags are true the name
                // field gets the letter. Every case below repeats this order.
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                // TextView.append adds to the end of the existing text, not at the cursor
                // position.
                activeField.append("A");
                return true;
            }
            case 1: {
                // Same steps as case 0 for the b key. Cases 1 to 7 and 9 to 23 differ only in the
                // owner field compared, the expected lowercase letter and the capital appended.
                if (!UiHelpers.buttonTextEquals(owner.smallBButton, "b")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("B");
                return true;
            }
            case 2: {
                if (!UiHelpers.buttonTextEquals(owner.smallCButton, "c")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("C");
                return true;
            }
            case 3: {
                if (!UiHelpers.buttonTextEquals(owner.smallDButton, "d")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("D");
                return true;
            }
            case 4: {
                if (!UiHelpers.buttonTextEquals(owner.smallEButton, "e")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("E");
                return true;
            }
            case 5: {
                if (!UiHelpers.buttonTextEquals(owner.smallFButton, "f")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("F");
                return true;
            }
            case 6: {
                if (!UiHelpers.buttonTextEquals(owner.smallGButton, "g")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("G");
                return true;
            }
            case 7: {
                if (!UiHelpers.buttonTextEquals(owner.smallHButton, "h")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("H");
                return true;
            }
            case 8: {
                // small i → capital I only for some languages; dotless ı → capital I always
                if (UiHelpers.buttonTextEquals(owner.smallIButton, "i")) {
                    if (owner.nameFocused) {
                        // The plain "i" key gets a capital only when engText equals one of these
                        // five codes. For example, with engText "TR" the field receives "I"; with
                        // any other code the press adds nothing.
                        boolean is2x = StringUtils.textEquals(owner.engText, "DE") || StringUtils.textEquals(owner.engText, "ENG") || StringUtils.textEquals(owner.engText, "TR")
                                || StringUtils.textEquals(owner.engText, "PT") || StringUtils.textEquals(owner.engText, "NL");
                        // Returning here skips the append but still reports the long press as
                        // handled.
                        if (!is2x) return true;
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        // The five-code list is repeated for the host field, so changing the set
                        // of languages means editing both copies.
                        boolean is2x = StringUtils.textEquals(owner.engText, "DE") || StringUtils.textEquals(owner.engText, "ENG") || StringUtils.textEquals(owner.engText, "TR")
                                || StringUtils.textEquals(owner.engText, "PT") || StringUtils.textEquals(owner.engText, "NL");
                        if (!is2x) return true;
                        activeField = owner.hostEditText;
                    } else return true;
                    activeField.append("I");
                } else if (UiHelpers.buttonTextEquals(owner.smallIButton, "ı")) {
                    // Turkish dotless ı → capital I
                    if (owner.nameFocused) activeField = owner.nameEditText;
                    else if (owner.hostFocused) activeField = owner.hostEditText;
                    else return true;
                    // Unlike the dotted branch, the dotless key needs no language check: any
                    // focused field gets "I".
                    activeField.append("I");
                }
                // If the key shows neither "i" nor "ı", nothing is added.
                return true;
            }
            case 9: {
                if (!UiHelpers.buttonTextEquals(owner.smallJButton, "j")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("J");
                return true;
            }
            case 10: {
                if (!UiHelpers.buttonTextEquals(owner.smallKButton, "k")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("K");
                return true;
            }
            case 11: {
                if (!UiHelpers.buttonTextEquals(owner.smallLButton, "l")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("L");
                return true;
            }
            case 12: {
                if (!UiHelpers.buttonTextEquals(owner.smallMButton, "m")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("M");
                return true;
            }
            case 13: {
                if (!UiHelpers.buttonTextEquals(owner.smallNButton, "n")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("N");
                return true;
            }
            case 14: {
                if (!UiHelpers.buttonTextEquals(owner.smallOButton, "o")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("O");
                return true;
            }
            case 15: {
                if (!UiHelpers.buttonTextEquals(owner.smallPButton, "p")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("P");
                return true;
            }
            case 16: {
                if (!UiHelpers.buttonTextEquals(owner.smallQButton, "q")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("Q");
                return true;
            }
            case 17: {
                if (!UiHelpers.buttonTextEquals(owner.smallRButton, "r")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("R");
                return true;
            }
            case 18: {
                if (!UiHelpers.buttonTextEquals(owner.smallSButton, "s")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("S");
                return true;
            }
            case 19: {
                if (!UiHelpers.buttonTextEquals(owner.smallTButton, "t")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("T");
                return true;
            }
            case 20: {
                if (!UiHelpers.buttonTextEquals(owner.smallUButton, "u")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("U");
                return true;
            }
            case 21: {
                if (!UiHelpers.buttonTextEquals(owner.smallVButton, "v")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("V");
                return true;
            }
            case 22: {
                if (!UiHelpers.buttonTextEquals(owner.smallWButton, "w")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("W");
                return true;
            }
            case 23: {
                if (!UiHelpers.buttonTextEquals(owner.smallXButton, "x")) return true;
                if (owner.nameFocused) activeField = owner.nameEditText;
                else if (owner.hostFocused) activeField = owner.hostEditText;
                else return true;
                activeField.append("X");
                return true;
            }
            case 24: {
                // y-button: appends Y when it shows "y", Z when it shows "z"
                String d3;
                // Either of the two keys may hold either letter, so the capital follows the value
                // the key shows rather than its position. A value other than "y" or "z" adds
                // nothing.
                if (UiHelpers.buttonTextEquals(owner.smallYButton, "y")) {
                    // d3 holds the same capital whichever field is targeted; only activeField
                    // differs between the focus branches.
                    if (owner.nameFocused) {
                        d3 = "Y";
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        d3 = "Y";
                        activeField = owner.hostEditText;
                    } else return true;
                    activeField.append(d3);
                } else if (UiHelpers.buttonTextEquals(owner.smallYButton, "z")) {
                    if (owner.nameFocused) {
                        d3 = "Z";
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        d3 = "Z";
                        activeField = owner.hostEditText;
                    } else return true;
                    activeField.append(d3);
                }
                return true;
            }
            case 25: {
                // z-button: appends Z when it shows "z", Y when it shows "y"
                String d2;
                if (UiHelpers.buttonTextEquals(owner.smallZButton, "z")) {
                    if (owner.nameFocused) activeField = owner.nameEditText;
                    else if (owner.hostFocused) activeField = owner.hostEditText;
                    else return true;
                    // Here d2 is set after the focus check, while the "y" branch sets it inside
                    // each focus branch; both paths reach the single append below.
                    d2 = "Z";
                } else if (UiHelpers.buttonTextEquals(owner.smallZButton, "y")) {
                    if (owner.nameFocused) {
                        d2 = "Y";
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        d2 = "Y";
                        activeField = owner.hostEditText;
                    } else return true;
                } else return true;
                // Reached only after a branch above has assigned both d2 and activeField. The
                // final else returns first when the key shows neither letter, which also keeps d2
                // definitely assigned for the compiler.
                activeField.append(d2);
                return true;
            }
            case 26: {
                // ü → Ü, Turkish ğ → Ğ
                String diacritic;
                // The smallTurkishUButton key shows either "ü" or "ğ"; any other value falls
                // through to return true without input.
                if (UiHelpers.buttonTextEquals(owner.smallTurkishUButton, "ü")) {
                    if (owner.nameFocused) {
                        diacritic = "Ü";
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        diacritic = "Ü";
                        activeField = owner.hostEditText;
                    } else return true;
                    activeField.append(diacritic);
                } else if (UiHelpers.buttonTextEquals(owner.smallTurkishUButton, "ğ")) {
                    if (owner.nameFocused) {
                        diacritic = "Ğ";
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        diacritic = "Ğ";
                        activeField = owner.hostEditText;
                    } else return true;
                    activeField.append(diacritic);
                }
                return true;
            }
            case 27: {
                // ö → Ö, ş → Ş, ç → Ç
                String d;
                // Three values are recognized for smallTurkishOButton, checked in this order; the
                // first match decides.
                if (UiHelpers.buttonTextEquals(owner.smallTurkishOButton, "ö")) {
                    if (owner.nameFocused) {
                        d = "Ö";
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        d = "Ö";
                        activeField = owner.hostEditText;
                    } else return true;
                    activeField.append(d);
                } else if (UiHelpers.buttonTextEquals(owner.smallTurkishOButton, "ş")) {
                    if (owner.nameFocused) {
                        d = "Ş";
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        d = "Ş";
                        activeField = owner.hostEditText;
                    } else return true;
                    activeField.append(d);
                } else if (UiHelpers.buttonTextEquals(owner.smallTurkishOButton, "ç")) {
                    if (owner.nameFocused) {
                        d = "Ç";
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        d = "Ç";
                        activeField = owner.hostEditText;
                    } else return true;
                    activeField.append(d);
                }
                return true;
            }
            // Catches every mode outside 0 to 27, not only 28, so a mode out of range acts as the
            // smallTurkishAButton key.
            default: {
                // ä → Ä, or small i → İ (dotted capital I)
                String d;
                if (UiHelpers.buttonTextEquals(owner.smallTurkishAButton, "ä")) {
                    if (owner.nameFocused) {
                        d = "Ä";
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        d = "Ä";
                        activeField = owner.hostEditText;
                    } else return true;
                    activeField.append(d);
                } else if (UiHelpers.buttonTextEquals(owner.smallTurkishAButton, "i")) {
                    if (owner.nameFocused) {
                        d = "İ";
                        activeField = owner.nameEditText;
                    } else if (owner.hostFocused) {
                        d = "İ";
                        activeField = owner.hostEditText;
                    } else return true;
                    activeField.append(d);
                }
                return true;
            }
        }
    }
}
