/*
 * Handles long presses on an on-screen letter keyboard: kind picks one key of the panel, and a
 * press appends that key's capital to the panel's first text view if it is in use, else to the
 * second. A letter is added only when the key currently shows the expected lower-case character,
 * and keys that can show several characters append the capital matching the one shown.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

// Long-press on a letter key appends its upper-case form to the active text view
public final class LetterLongClickListener3 implements View.OnLongClickListener {
    /**
     * Selects the key: 0 to 23 are a to x, 24 and 25 are the two y/z keys, 26 and 27 are extra
     * letters, and any other value, 28 included, reaches the default branch.
     */
    public final int kind;
    /**
     * Supplies the key buttons, both target views, their in-use flags and the language code; these
     * fields are read at press time, so later changes to them take effect.
     */
    public final ServersFragment panel;

    public LetterLongClickListener3(ServersFragment panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    /**
     * Runs on the UI thread for each long press; kind alone decides which key field is read.
     */
    @Override
    public final boolean onLongClick(View view) {
        ServersFragment p = this.panel;
        switch (kind) {
            case 0:
                // The key text must be exactly "a"; if the key shows anything else, nothing is
                // appended but the press is still consumed.
                if (UiHelpers.buttonTextEquals(p.letterA, "a")) {
                    // The first view wins whenever useFirstView is set, even if hasSecondView is
                    // also true; with neither flag tv is null.
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    // Repeating the flag test guards the null case: with neither flag set, append
                    // is never reached.
                    if (p.useFirstView || p.hasSecondView) tv.append("A");
                }
                break;

            case 1:
                // Cases 1 to 7 follow the pattern of case 0, each with its own key field and
                // letter.
                if (UiHelpers.buttonTextEquals(p.letterB, "b")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("B");
                }
                break;

            case 2:
                // Case 2 and each later single-letter case repeat the target lookup, so a change
                // to how the view is chosen must be made in every branch.
                if (UiHelpers.buttonTextEquals(p.letterC, "c")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("C");
                }
                break;

            case 3:
                if (UiHelpers.buttonTextEquals(p.letterD, "d")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("D");
                }
                break;

            case 4:
                if (UiHelpers.buttonTextEquals(p.letterE, "e")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("E");
                }
                break;

            case 5:
                if (UiHelpers.buttonTextEquals(p.letterF, "f")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("F");
                }
                break;

            case 6:
                if (UiHelpers.buttonTextEquals(p.letterG, "g")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("G");
                }
                break;

            case 7:
                if (UiHelpers.buttonTextEquals(p.letterH, "h")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("H");
                }
                break;

            case 8:
                // The i key is the only one whose plain form depends on the panel's language, and
                // it can also show a dotless ı.
                if (UiHelpers.buttonTextEquals(p.letterI, "i")) {
                    // Normal "i" selected: append "I"
                    if (p.useFirstView) {
                        if (StringUtils.textEquals(p.language, "DE")
                                || StringUtils.textEquals(p.language, "ENG")
                                || StringUtils.textEquals(p.language, "TR")
                                || StringUtils.textEquals(p.language, "PT")
                                || StringUtils.textEquals(p.language, "NL")) {
                            // The first view is appended directly rather than through tv, since
                            // the language test sits between the flag check and the append.
                            p.firstView.append("I");
                        }
                    } else if (p.hasSecondView) {
                        if (StringUtils.textEquals(p.language, "DE")
                                || StringUtils.textEquals(p.language, "ENG")
                                || StringUtils.textEquals(p.language, "TR")
                                || StringUtils.textEquals(p.language, "PT")
                                || StringUtils.textEquals(p.language, "NL")) {
                            p.secondView.append("I");
                        }
                    }
                } else if (UiHelpers.buttonTextEquals(p.letterI, "ı")) {
                    // Dotless "ı" selected: append "I"
                    if (p.useFirstView) {
                        p.firstView.append("I");
                    } else if (p.hasSecondView) {
                        p.secondView.append("I");
                    }
                }
                break;

            case 9:
                // The remaining plain letters, j to x, return to the shared pattern used before
                // case 8.
                if (UiHelpers.buttonTextEquals(p.letterJ, "j")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("J");
                }
                break;

            case 10:
                if (UiHelpers.buttonTextEquals(p.letterK, "k")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("K");
                }
                break;

            case 11:
                if (UiHelpers.buttonTextEquals(p.letterL, "l")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("L");
                }
                break;

            case 12:
                if (UiHelpers.buttonTextEquals(p.letterM, "m")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("M");
                }
                break;

            case 13:
                if (UiHelpers.buttonTextEquals(p.letterN, "n")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("N");
                }
                break;

            case 14:
                if (UiHelpers.buttonTextEquals(p.letterO, "o")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("O");
                }
                break;

            case 15:
                if (UiHelpers.buttonTextEquals(p.letterP, "p")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("P");
                }
                break;

            case 16:
                if (UiHelpers.buttonTextEquals(p.letterQ, "q")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("Q");
                }
                break;

            case 17:
                if (UiHelpers.buttonTextEquals(p.letterR, "r")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("R");
                }
                break;

            case 18:
                // Kind numbers are tied to key fields, so kind 18 reads letterS; reordering cases
                // would change which key each listener serves.
                if (UiHelpers.buttonTextEquals(p.letterS, "s")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("S");
                }
                break;

            case 19:
                if (UiHelpers.buttonTextEquals(p.letterT, "t")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("T");
                }
                break;

            case 20:
                if (UiHelpers.buttonTextEquals(p.letterU, "u")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("U");
                }
                break;

            case 21:
                if (UiHelpers.buttonTextEquals(p.letterV, "v")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("V");
                }
                break;

            case 22:
                // W, like every key from j to x, has only one form, so a single equality test is
                // enough.
                if (UiHelpers.buttonTextEquals(p.letterW, "w")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("W");
                }
                break;

            case 23:
                if (UiHelpers.buttonTextEquals(p.letterX, "x")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("X");
                }
                break;

            case 24:
                // The y and z keys can each show either letter, so each capitalises whatever it
                // shows: letterYOrZ showing "z" appends Z.
                if (UiHelpers.buttonTextEquals(p.letterYOrZ, "y")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("Y");
                } else if (UiHelpers.buttonTextEquals(p.letterYOrZ, "z")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("Z");
                }
                break;

            case 25:
                // Mirrors case 24 for the other y/z key; if it shows neither letter, nothing is
                // appended.
                if (UiHelpers.buttonTextEquals(p.letterZOrY, "z")) {
                    // Button shows "z": append "Z"
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    // Both branches of case 25 pick the target view the same way, so the first
                    // view takes the letter whenever it is in use.
                    if (p.useFirstView || p.hasSecondView) tv.append("Z");
                } else if (UiHelpers.buttonTextEquals(p.letterZOrY, "y")) {
                    // Button shows "y": append "Y"
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("Y");
                }
                break;

            case 26:
                // Key 26 shows ü or ğ and appends Ü or Ğ to match; any other character appends
                // nothing.
                if (UiHelpers.buttonTextEquals(p.specialLetter26, "ü")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("Ü");
                } else if (UiHelpers.buttonTextEquals(p.specialLetter26, "ğ")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("Ğ");
                }
                break;

            case 27:
                // Key 27 can show one of three letters, tested in the order ö, ş, ç; the first
                // match decides the capital.
                if (UiHelpers.buttonTextEquals(p.specialLetter27, "ö")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("Ö");
                } else if (UiHelpers.buttonTextEquals(p.specialLetter27, "ş")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("Ş");
                } else if (UiHelpers.buttonTextEquals(p.specialLetter27, "ç")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("Ç");
                }
                break;

            default:
                // Any kind not matched above, not just 28, ends here and reads specialLetter28;
                // for example kind 40 behaves exactly like kind 28.
                if (UiHelpers.buttonTextEquals(p.specialLetter28, "ä")) {
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    if (p.useFirstView || p.hasSecondView) tv.append("Ä");
                } else if (UiHelpers.buttonTextEquals(p.specialLetter28, "i")) {
                    // Dotted capital: append "İ"
                    TextView tv = p.useFirstView ? p.firstView
                            : (p.hasSecondView ? p.secondView : null);
                    // Unlike key 8, this key maps a plain "i" to the dotted İ, with no language
                    // check.
                    if (p.useFirstView || p.hasSecondView) tv.append("İ");
                }
                break;
        }
        // Returning true marks the long press as consumed even when nothing was appended, so
        // Android does not also deliver a click for it.
        return true;
    }
}
