package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * One listener type serves both keyboard keys and list rows. kind decides both the behaviour and
 * how target is cast. Values 0 to 28 cast it to ButtonConfig and any other value casts it to
 * ListHolder, so a mismatched pair throws ClassCastException on the first long press.
 */
public final class LetterLongClickListener implements View.OnLongClickListener {
    /**
     * Fixed at construction. Values 0 to 25 are keyA to keyZ in alphabetical order, 26 is
     * keyUUmlaut, 27 is keyOUmlaut and 28 is keyAUmlaut.
     */
    public final int kind;
    /**
     * Flags, captions and input fields are read from it on every press, so later changes to the
     * ButtonConfig take effect without a new listener.
     */
    public final Object target;

    // Long press types the upper-case letter into whichever input field is active.
    @Override
    public final boolean onLongClick(View view) {
        // Both locals start unassigned. Every path that reaches append must set them, and the
        // compiler rejects a new branch that forgets one.
        TextView textView2;
        String letter_upper;
        // Every letter kind returns true, even when nothing is typed, so the long press is always
        // consumed there. Only the list branch can return false.
        switch (this.kind) {
            case 0:
                // The key types only while its caption is the expected lower-case letter. Any
                // other caption ends the press without typing.
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyA, "a")) {
                    return true;
                }
                // Fields are tried in a fixed order: first, second, third. If several flags are
                // set, only the earliest gets the letter. If none is set, nothing is typed.
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                // append adds at the end of the text, not at the cursor, so "ab" with the cursor
                // after "a" becomes "abA".
                textView2.append("A");
                return true;
            // Cases 1 to 23 repeat case 0 with their own key and letter. A change to the caption
            // check or the field order has to be made in each of them.
            case 1:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyB, "b")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("B");
                return true;
            case 2:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyC, "c")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("C");
                return true;
            case 3:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyD, "d")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("D");
                return true;
            case 4:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyE, "e")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("E");
                return true;
            case 5:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyF, "f")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("F");
                return true;
            case 6:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyG, "g")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("G");
                return true;
            case 7:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyH, "h")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("H");
                return true;
            case 8:
                // A dotted "i" is only upper-cased to "I" for these languages.
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyI, "i")) {
                    if (((ButtonConfig) this.target).firstInputActive) {
                        // The listed codes are DE, ENG, TR, PT and NL. With any other languageCode
                        // the press types nothing. The check runs inside each field branch, after
                        // the field is chosen.
                        if (!(StringUtils.matches(((ButtonConfig) this.target).languageCode, "DE") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "ENG") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "TR") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "PT") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "NL"))) {
                            return true;
                        }
                        textView2 = ((ButtonConfig) this.target).firstInput;
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        if (!(StringUtils.matches(((ButtonConfig) this.target).languageCode, "DE") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "ENG") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "TR") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "PT") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "NL"))) {
                            return true;
                        }
                        textView2 = ((ButtonConfig) this.target).secondInput;
                    } else if (((ButtonConfig) this.target).thirdInputActive) {
                        if (!(StringUtils.matches(((ButtonConfig) this.target).languageCode, "DE") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "ENG") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "TR") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "PT") || StringUtils.matches(((ButtonConfig) this.target).languageCode, "NL"))) {
                            return true;
                        }
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                    } else {
                        return true;
                    }
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyI, "ı")) {
                    return true;
                } else {
                    // A dotless "ı" caption types plain "I" with no language check.
                    if (((ButtonConfig) this.target).firstInputActive) {
                        textView2 = ((ButtonConfig) this.target).firstInput;
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        textView2 = ((ButtonConfig) this.target).secondInput;
                    } else if (!((ButtonConfig) this.target).thirdInputActive) {
                        return true;
                    } else {
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                    }
                }
                // The "i" and "ı" captions both end here with the same plain "I".
                textView2.append("I");
                return true;
            case 9:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyJ, "j")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("J");
                return true;
            case 10:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyK, "k")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("K");
                return true;
            case 11:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyL, "l")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("L");
                return true;
            case 12:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyM, "m")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("M");
                return true;
            case 13:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyN, "n")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("N");
                return true;
            case 14:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyO, "o")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("O");
                return true;
            case 15:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyP, "p")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("P");
                return true;
            case 16:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyQ, "q")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("Q");
                return true;
            case 17:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyR, "r")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("R");
                return true;
            case 18:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyS, "s")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("S");
                return true;
            case 19:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyT, "t")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("T");
                return true;
            case 20:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyU, "u")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("U");
                return true;
            case 21:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyV, "v")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("V");
                return true;
            case 22:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyW, "w")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("W");
                return true;
            case 23:
                if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyX, "x")) {
                    return true;
                }
                if (((ButtonConfig) this.target).firstInputActive) {
                    textView2 = ((ButtonConfig) this.target).firstInput;
                } else if (((ButtonConfig) this.target).secondInputActive) {
                    textView2 = ((ButtonConfig) this.target).secondInput;
                } else if (!((ButtonConfig) this.target).thirdInputActive) {
                    return true;
                } else {
                    textView2 = ((ButtonConfig) this.target).thirdInput;
                }
                textView2.append("X");
                return true;
            case 24:
                // keyY may carry either "y" or "z" and types the capital of whichever it shows.
                // Case 25 mirrors this for keyZ.
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyY, "y")) {
                    if (((ButtonConfig) this.target).firstInputActive) {
                        letter_upper = "Y";
                        textView2 = ((ButtonConfig) this.target).firstInput;
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        letter_upper = "Y";
                        textView2 = ((ButtonConfig) this.target).secondInput;
                    } else if (((ButtonConfig) this.target).thirdInputActive) {
                        letter_upper = "Y";
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                    } else {
                        return true;
                    }
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyY, "z")) {
                    return true;
                } else {
                    if (((ButtonConfig) this.target).firstInputActive) {
                        textView2 = ((ButtonConfig) this.target).firstInput;
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        textView2 = ((ButtonConfig) this.target).secondInput;
                    } else if (!((ButtonConfig) this.target).thirdInputActive) {
                        return true;
                    } else {
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                    }
                    letter_upper = "Z";
                }
                // For example, keyY captioned "z" with only secondInputActive set appends "Z" to
                // secondInput.
                textView2.append(letter_upper);
                return true;
            case 25:
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyZ, "z")) {
                    if (((ButtonConfig) this.target).firstInputActive) {
                        textView2 = ((ButtonConfig) this.target).firstInput;
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        textView2 = ((ButtonConfig) this.target).secondInput;
                    } else if (!((ButtonConfig) this.target).thirdInputActive) {
                        return true;
                    } else {
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                    }
                    letter_upper = "Z";
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyZ, "y")) {
                    return true;
                } else {
                    // keyZ captioned "y" types "Y". Any caption other than "z" or "y" types
                    // nothing.
                    if (((ButtonConfig) this.target).firstInputActive) {
                        letter_upper = "Y";
                        textView2 = ((ButtonConfig) this.target).firstInput;
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        letter_upper = "Y";
                        textView2 = ((ButtonConfig) this.target).secondInput;
                    } else if (((ButtonConfig) this.target).thirdInputActive) {
                        letter_upper = "Y";
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                    } else {
                        return true;
                    }
                }
                textView2.append(letter_upper);
                return true;
            case 26:
                // keyUUmlaut types "Ü" for a "ü" caption and "Ğ" for a "ğ" caption. "ü" is tested
                // first, and other captions type nothing.
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyUUmlaut, "ü")) {
                    if (((ButtonConfig) this.target).firstInputActive) {
                        textView2 = ((ButtonConfig) this.target).firstInput;
                        letter_upper = "Ü";
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        textView2 = ((ButtonConfig) this.target).secondInput;
                        letter_upper = "Ü";
                    } else if (((ButtonConfig) this.target).thirdInputActive) {
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                        letter_upper = "Ü";
                    } else {
                        return true;
                    }
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyUUmlaut, "ğ")) {
                    return true;
                } else {
                    if (((ButtonConfig) this.target).firstInputActive) {
                        textView2 = ((ButtonConfig) this.target).firstInput;
                        letter_upper = "Ğ";
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        textView2 = ((ButtonConfig) this.target).secondInput;
                        letter_upper = "Ğ";
                    } else if (((ButtonConfig) this.target).thirdInputActive) {
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                        letter_upper = "Ğ";
                    } else {
                        return true;
                    }
                }
                textView2.append(letter_upper);
                return true;
            case 27:
                // Three captions are tested in order, "ö", "ş", then "ç", each mapped to its own
                // capital. The first match decides.
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyOUmlaut, "ö")) {
                    if (((ButtonConfig) this.target).firstInputActive) {
                        textView2 = ((ButtonConfig) this.target).firstInput;
                        letter_upper = "Ö";
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        textView2 = ((ButtonConfig) this.target).secondInput;
                        letter_upper = "Ö";
                    } else if (((ButtonConfig) this.target).thirdInputActive) {
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                        letter_upper = "Ö";
                    } else {
                        return true;
                    }
                } else if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyOUmlaut, "ş")) {
                    if (((ButtonConfig) this.target).firstInputActive) {
                        textView2 = ((ButtonConfig) this.target).firstInput;
                        letter_upper = "Ş";
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        textView2 = ((ButtonConfig) this.target).secondInput;
                        letter_upper = "Ş";
                    } else if (((ButtonConfig) this.target).thirdInputActive) {
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                        letter_upper = "Ş";
                    } else {
                        return true;
                    }
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyOUmlaut, "ç")) {
                    return true;
                } else {
                    if (((ButtonConfig) this.target).firstInputActive) {
                        textView2 = ((ButtonConfig) this.target).firstInput;
                        letter_upper = "Ç";
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        textView2 = ((ButtonConfig) this.target).secondInput;
                        letter_upper = "Ç";
                    } else if (((ButtonConfig) this.target).thirdInputActive) {
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                        letter_upper = "Ç";
                    } else {
                        return true;
                    }
                }
                textView2.append(letter_upper);
                return true;
            case 28:
                if (UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyAUmlaut, "ä")) {
                    if (((ButtonConfig) this.target).firstInputActive) {
                        textView2 = ((ButtonConfig) this.target).firstInput;
                        letter_upper = "Ä";
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        textView2 = ((ButtonConfig) this.target).secondInput;
                        letter_upper = "Ä";
                    } else if (((ButtonConfig) this.target).thirdInputActive) {
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                        letter_upper = "Ä";
                    } else {
                        return true;
                    }
                } else if (!UiHelpers.buttonTextEquals(((ButtonConfig) this.target).keyAUmlaut, "i")) {
                    return true;
                } else {
                    // On this key a plain "i" caption becomes the dotted capital "İ", whereas keyI
                    // in case 8 turns "i" into "I".
                    if (((ButtonConfig) this.target).firstInputActive) {
                        textView2 = ((ButtonConfig) this.target).firstInput;
                        letter_upper = "İ";
                    } else if (((ButtonConfig) this.target).secondInputActive) {
                        textView2 = ((ButtonConfig) this.target).secondInput;
                        letter_upper = "İ";
                    } else if (((ButtonConfig) this.target).thirdInputActive) {
                        textView2 = ((ButtonConfig) this.target).thirdInput;
                        letter_upper = "İ";
                    } else {
                        return true;
                    }
                }
                textView2.append(letter_upper);
                return true;
            // Any kind outside 0 to 28 treats target as a ListHolder and forwards the press to its
            // item listener.
            default:
                if (((ListHolder) this.target).longClickListener != null) {
                    // The holder that owns the pressed view supplies the position passed to
                    // onItemLongClick.
                    BaseViewHolder baseViewHolder = ((ListHolder) this.target).list.holderFor(view);
                    ((ListHolder) this.target).longClickListener.onItemLongClick(baseViewHolder.getPosition());
                    return true;
                }
                // With no item listener the press is not consumed, so the view's default
                // long-press handling still runs.
                return false;
        }
    }

    /**
     * kind and target must match the mapping above. Nothing is checked here; a mismatch only shows
     * on the first long press.
     */
    public LetterLongClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
