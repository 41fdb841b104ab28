/*
 * Handles long presses for an on-screen keyboard and for list rows, choosing the path by the kind
 * number. For kinds 0 to 28 the target is read as a ButtonConfig. The method checks the pressed
 * key's current lower-case caption, picks the field flagged as focused among address, username and
 * password, and appends the matching capital there. Most keys accept one caption, while a few
 * accept two or three and produce capitals such as Ü, Ğ, Ş or İ. Any other kind reads the target
 * as a ListHolder and forwards the row position to that holder's item long-click listener.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Both fields are final and kind is fixed at construction, so an instance only ever runs a single
 * arm of the switch.
 */
public final class LetterLongClickListener implements View.OnLongClickListener {
    /**
     * Fixed at construction. Values 0 to 25 are smallA to smallZButton in alphabetical order, 26 is
     * leftSmallBracesButton, 27 is semicolonButton and 28 is rightBracesButton.
     */
    public final int kind;
    /**
     * Cast on every press: to ButtonConfig for kinds 0 to 28 and to ListHolder for any other kind.
     * Pairing a kind with the wrong target type raises ClassCastException at the first long press,
     * not at construction.
     */
    public final Object target;

    // Long press types the upper-case letter into whichever input field is active.
    @Override
    public final boolean onLongClick(View view) {
        // Assigned on every path that reaches an append. Paths with a caption mismatch or no
        // focused field return first, so it is never read unset.
        TextView inputField;
        // Only kinds 24 to 28 use this, because their keys can yield more than one capital. The
        // other arms pass a literal straight to append.
        String letter_upper;
        // Kinds 0 to 28 share one flow: a caption test, then a field choice in the fixed order
        // address, username, password. If several focus flags are set, the earliest wins. For
        // example, usernameFocused and passwordFocused both true send the letter to usernameField.
        switch (this.kind) {
            // Kind 0 types "A" only while smallA shows "a".
            case 0:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallA, "a")) {
                    // A caption mismatch still returns true. The long press counts as handled, so
                    // no ordinary click follows on release even though nothing was typed.
                    return true;
                }
                // Focus flags are read from the target at press time, not cached here, so the
                // chosen field follows whatever the target last recorded.
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    // No field is flagged as focused, so nothing is appended but the press is
                    // still consumed.
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                // TextView.append adds to the end of the existing text, not at the cursor.
                inputField.append("A");
                // Returning true tells Android the long press was handled, which also keeps the
                // view from firing its ordinary click when the finger lifts.
                return true;
            // Kind 1 types "B" when smallBButton reads "b", following the same focus order as kind
            // 0.
            case 1:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallBButton, "b")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("B");
                return true;
            // Kind 2 types "C" when smallCButton reads "c". Any other caption returns without
            // typing.
            case 2:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallCButton, "c")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("C");
                return true;
            // Kind 3 types "D" from smallD captioned "d".
            case 3:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallD, "d")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("D");
                return true;
            // Kind 4 types "E" from smallE captioned "e".
            case 4:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallE, "e")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("E");
                return true;
            // Kind 5 types "F" from smallF captioned "f".
            case 5:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallF, "f")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("F");
                return true;
            // Kind 6 types "G" from smallG captioned "g".
            case 6:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallG, "g")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("G");
                return true;
            // Kind 7 types "H" from smallH captioned "h".
            case 7:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallH, "h")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("H");
                return true;
            // Kind 8 accepts two captions on smallI. The caption "i" is gated by engText, while
            // dotless "ı" has no language gate. Both type the plain capital "I".
            case 8:
                // A dotted "i" is only upper-cased to "I" for these languages.
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallI, "i")) {
                    if (((ButtonConfig) this.target).addressFocused) {
                        // The listed codes are DE, ENG, TR, PT and NL. With any other engText code
                        // the press types nothing. The check runs inside each field branch, after
                        // the field is chosen.
                        if (!(StringUtils.textEquals(((ButtonConfig) this.target).engText, "DE") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "ENG") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "TR") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "PT") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "NL"))) {
                            // Example: with engText "FR" and addressFocused set, the method
                            // returns here and addressField is left unchanged.
                            return true;
                        }
                        inputField = ((ButtonConfig) this.target).addressField;
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        // This repeats the five-code test from the address branch, so every
                        // focused field is gated the same way.
                        if (!(StringUtils.textEquals(((ButtonConfig) this.target).engText, "DE") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "ENG") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "TR") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "PT") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "NL"))) {
                            return true;
                        }
                        inputField = ((ButtonConfig) this.target).usernameField;
                    } else if (((ButtonConfig) this.target).passwordFocused) {
                        if (!(StringUtils.textEquals(((ButtonConfig) this.target).engText, "DE") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "ENG") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "TR") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "PT") || StringUtils.textEquals(((ButtonConfig) this.target).engText, "NL"))) {
                            return true;
                        }
                        inputField = ((ButtonConfig) this.target).passwordField;
                    } else {
                        // With no field focused, the language is never checked and the press is
                        // consumed.
                        return true;
                    }
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallI, "ı")) {
                    // A caption other than "i" and "ı" types nothing.
                    return true;
                } else {
                    // The dotless branch types "I" whatever engText holds, because no language
                    // test runs here.
                    if (((ButtonConfig) this.target).addressFocused) {
                        inputField = ((ButtonConfig) this.target).addressField;
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        inputField = ((ButtonConfig) this.target).usernameField;
                    } else if (!((ButtonConfig) this.target).passwordFocused) {
                        return true;
                    } else {
                        inputField = ((ButtonConfig) this.target).passwordField;
                    }
                }
                // Example: smallI shows "ı", engText is "FR" and only passwordFocused is set, so
                // "I" lands in passwordField.
                inputField.append("I");
                return true;
            // Kind 9 types "J" from smallJ captioned "j".
            case 9:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallJ, "j")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("J");
                return true;
            // Kind 10 types "K" from smallK captioned "k".
            case 10:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallK, "k")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("K");
                return true;
            // Kind 11 types "L" from smallL captioned "l".
            case 11:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallL, "l")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("L");
                return true;
            // Kind 12 types "M" when smallMButton reads "m".
            case 12:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallMButton, "m")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("M");
                return true;
            // Kind 13 types "N" when smallNButton reads "n".
            case 13:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallNButton, "n")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("N");
                return true;
            // Kind 14 types "O" from smallO captioned "o".
            case 14:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallO, "o")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("O");
                return true;
            // Kind 15 types "P" from smallP captioned "p".
            case 15:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallP, "p")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("P");
                return true;
            // Kind 16 types "Q" from smallQ captioned "q".
            case 16:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallQ, "q")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("Q");
                return true;
            // Kind 17 types "R" from smallR captioned "r".
            case 17:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallR, "r")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("R");
                return true;
            // Kind 18 types "S" from smallS captioned "s".
            case 18:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallS, "s")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("S");
                return true;
            // Kind 19 types "T" from smallT captioned "t".
            case 19:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallT, "t")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("T");
                return true;
            // Kind 20 types "U" from smallU captioned "u".
            case 20:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallU, "u")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("U");
                return true;
            // Kind 21 types "V" when smallVButton reads "v".
            case 21:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallVButton, "v")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("V");
                return true;
            // Kind 22 types "W" from smallW captioned "w".
            case 22:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallW, "w")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("W");
                return true;
            // Kind 23 types "X" when smallXButton reads "x".
            case 23:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallXButton, "x")) {
                    return true;
                }
                if (((ButtonConfig) this.target).addressFocused) {
                    inputField = ((ButtonConfig) this.target).addressField;
                } else if (((ButtonConfig) this.target).usernameFocused) {
                    inputField = ((ButtonConfig) this.target).usernameField;
                } else if (!((ButtonConfig) this.target).passwordFocused) {
                    return true;
                } else {
                    inputField = ((ButtonConfig) this.target).passwordField;
                }
                inputField.append("X");
                return true;
            case 24:
                // smallY may carry either "y" or "z" and types the capital of whichever it shows.
                // Case 25 mirrors this for smallZButton.
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallY, "y")) {
                    // The "y" branch sets letter_upper inside each focus arm, and the "z" branch
                    // sets it once after choosing a field. Both leave it set before the shared
                    // append.
                    if (((ButtonConfig) this.target).addressFocused) {
                        letter_upper = "Y";
                        inputField = ((ButtonConfig) this.target).addressField;
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        letter_upper = "Y";
                        inputField = ((ButtonConfig) this.target).usernameField;
                    } else if (((ButtonConfig) this.target).passwordFocused) {
                        letter_upper = "Y";
                        inputField = ((ButtonConfig) this.target).passwordField;
                    } else {
                        return true;
                    }
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallY, "z")) {
                    // Any caption other than "y" or "z" types nothing.
                    return true;
                } else {
                    if (((ButtonConfig) this.target).addressFocused) {
                        inputField = ((ButtonConfig) this.target).addressField;
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        inputField = ((ButtonConfig) this.target).usernameField;
                    } else if (!((ButtonConfig) this.target).passwordFocused) {
                        return true;
                    } else {
                        inputField = ((ButtonConfig) this.target).passwordField;
                    }
                    letter_upper = "Z";
                }
                // For example, smallY captioned "z" with only usernameFocused set appends "Z" to
                // usernameField.
                inputField.append(letter_upper);
                return true;
            // Kind 25 mirrors kind 24 with the tests reversed: "z" is checked first on
            // smallZButton, then "y".
            case 25:
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallZButton, "z")) {
                    if (((ButtonConfig) this.target).addressFocused) {
                        inputField = ((ButtonConfig) this.target).addressField;
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        inputField = ((ButtonConfig) this.target).usernameField;
                    } else if (!((ButtonConfig) this.target).passwordFocused) {
                        return true;
                    } else {
                        inputField = ((ButtonConfig) this.target).passwordField;
                    }
                    // This is set after the field choice, because the unfocused case has already
                    // returned.
                    letter_upper = "Z";
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).smallZButton, "y")) {
                    return true;
                } else {
                    // smallZButton captioned "y" types "Y". Any caption other than "z" or "y" types
                    // nothing.
                    if (((ButtonConfig) this.target).addressFocused) {
                        letter_upper = "Y";
                        inputField = ((ButtonConfig) this.target).addressField;
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        letter_upper = "Y";
                        inputField = ((ButtonConfig) this.target).usernameField;
                    } else if (((ButtonConfig) this.target).passwordFocused) {
                        letter_upper = "Y";
                        inputField = ((ButtonConfig) this.target).passwordField;
                    } else {
                        return true;
                    }
                }
                // Example: smallZButton shows "z" and addressFocused is set, so "Z" goes to
                // addressField even if usernameFocused is also true.
                inputField.append(letter_upper);
                return true;
            case 26:
                // leftSmallBracesButton types "Ü" for a "ü" caption and "Ğ" for a "ğ" caption. "ü" is tested
                // first, and other captions type nothing.
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).leftSmallBracesButton, "ü")) {
                    if (((ButtonConfig) this.target).addressFocused) {
                        inputField = ((ButtonConfig) this.target).addressField;
                        letter_upper = "Ü";
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        inputField = ((ButtonConfig) this.target).usernameField;
                        letter_upper = "Ü";
                    } else if (((ButtonConfig) this.target).passwordFocused) {
                        inputField = ((ButtonConfig) this.target).passwordField;
                        letter_upper = "Ü";
                    } else {
                        return true;
                    }
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).leftSmallBracesButton, "ğ")) {
                    // A caption that is neither "ü" nor "ğ" ends here without typing.
                    return true;
                } else {
                    if (((ButtonConfig) this.target).addressFocused) {
                        inputField = ((ButtonConfig) this.target).addressField;
                        letter_upper = "Ğ";
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        inputField = ((ButtonConfig) this.target).usernameField;
                        letter_upper = "Ğ";
                    } else if (((ButtonConfig) this.target).passwordFocused) {
                        inputField = ((ButtonConfig) this.target).passwordField;
                        letter_upper = "Ğ";
                    } else {
                        return true;
                    }
                }
                // Example: a "ğ" caption with only usernameFocused set appends "Ğ" to
                // usernameField.
                inputField.append(letter_upper);
                return true;
            // Kind 27 tests semicolonButton's caption against "ö", then "ş", then "ç", typing "Ö",
            // "Ş" or "Ç".
            case 27:
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).semicolonButton, "ö")) {
                    if (((ButtonConfig) this.target).addressFocused) {
                        inputField = ((ButtonConfig) this.target).addressField;
                        letter_upper = "Ö";
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        inputField = ((ButtonConfig) this.target).usernameField;
                        letter_upper = "Ö";
                    } else if (((ButtonConfig) this.target).passwordFocused) {
                        inputField = ((ButtonConfig) this.target).passwordField;
                        letter_upper = "Ö";
                    } else {
                        return true;
                    }
                } else if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).semicolonButton, "ş")) {
                    if (((ButtonConfig) this.target).addressFocused) {
                        inputField = ((ButtonConfig) this.target).addressField;
                        letter_upper = "Ş";
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        inputField = ((ButtonConfig) this.target).usernameField;
                        letter_upper = "Ş";
                    } else if (((ButtonConfig) this.target).passwordFocused) {
                        inputField = ((ButtonConfig) this.target).passwordField;
                        letter_upper = "Ş";
                    } else {
                        return true;
                    }
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).semicolonButton, "ç")) {
                    // Any caption other than the three letters ends here without typing.
                    return true;
                } else {
                    if (((ButtonConfig) this.target).addressFocused) {
                        inputField = ((ButtonConfig) this.target).addressField;
                        letter_upper = "Ç";
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        inputField = ((ButtonConfig) this.target).usernameField;
                        letter_upper = "Ç";
                    } else if (((ButtonConfig) this.target).passwordFocused) {
                        inputField = ((ButtonConfig) this.target).passwordField;
                        letter_upper = "Ç";
                    } else {
                        return true;
                    }
                }
                // Example: a "ş" caption with only passwordFocused set appends "Ş" to
                // passwordField.
                inputField.append(letter_upper);
                return true;
            // Kind 28 types "Ä" for an "ä" caption on rightBracesButton and "İ" for "i". Any other
            // caption types nothing.
            case 28:
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).rightBracesButton, "ä")) {
                    if (((ButtonConfig) this.target).addressFocused) {
                        inputField = ((ButtonConfig) this.target).addressField;
                        letter_upper = "Ä";
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        inputField = ((ButtonConfig) this.target).usernameField;
                        letter_upper = "Ä";
                    } else if (((ButtonConfig) this.target).passwordFocused) {
                        inputField = ((ButtonConfig) this.target).passwordField;
                        letter_upper = "Ä";
                    } else {
                        return true;
                    }
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).rightBracesButton, "i")) {
                    // This is reached when the caption is neither "ä" nor "i".
                    return true;
                } else {
                    // On this key a plain "i" caption becomes the dotted capital "İ", whereas smallI
                    // in case 8 turns "i" into "I".
                    if (((ButtonConfig) this.target).addressFocused) {
                        inputField = ((ButtonConfig) this.target).addressField;
                        letter_upper = "İ";
                    } else if (((ButtonConfig) this.target).usernameFocused) {
                        inputField = ((ButtonConfig) this.target).usernameField;
                        letter_upper = "İ";
                    } else if (((ButtonConfig) this.target).passwordFocused) {
                        inputField = ((ButtonConfig) this.target).passwordField;
                        letter_upper = "İ";
                    } else {
                        return true;
                    }
                }
                // Example: an "ä" caption with addressFocused set appends "Ä" to addressField.
                inputField.append(letter_upper);
                return true;
            // Any kind outside 0 to 28, including negative values, lands here and reads the target
            // as a ListHolder.
            default:
                // With no listener registered the method returns false, so the long press is
                // unhandled and Android still delivers the normal click on release.
                if (((ListHolder) this.target).longClickListener != null) {
                    // view must be a direct child of list, or getChildViewHolder throws. The
                    // holder's position is what onItemLongClick receives.
                    RecyclerView.ViewHolder baseViewHolder = ((ListHolder) this.target).list.getChildViewHolder(view);
                    ((ListHolder) this.target).longClickListener.onItemLongClick(baseViewHolder.getPosition());
                    return true;
                }
                return false;
        }
    }

    /**
     * Stores both values without checks. See target for the type each kind expects.
     */
    public LetterLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
