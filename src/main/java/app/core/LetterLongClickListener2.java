/*
 * Handles long presses on the letter keys of an on-screen keyboard by appending an uppercase
 * character to one of three text fields held by a M3uServersFragment. The mode given at construction
 * picks the key button this instance serves. Each press reads that button's current label and the
 * holder's flags fresh, so later label or focus changes take effect. The target field follows a
 * fixed priority: portalAddressEdit when keyboardInitialized is set, else userNameEdit when
 * userFocused is set, else passwordEdit when passwordFocused is set. Every path returns true,
 * so the long press is always reported as consumed, even when nothing is appended.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import app.core.M3uServersFragment;

public final class LetterLongClickListener2 implements View.OnLongClickListener {
    /**
     * Picks the switch case, and with it the button read and the character appended. Values 0 to
     * 27 have their own cases, and any other value, including negatives, falls to the default case
     * for buttonRightBrace.
     */
    public final int mode;
    /**
     * Supplies the key buttons, the three focus flags, the engTv language label and the edit
     * fields that receive text.
     */
    public final M3uServersFragment host;

    public LetterLongClickListener2(M3uServersFragment host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        M3uServersFragment holder = this.host;
        // Cases 0 to 23 share one shape, except case 8. The button must show the expected
        // lowercase letter, and then the uppercase letter goes to the first field whose flag is
        // set. From case 24 on, a button may carry one of several labels, and the label decides
        // the character.
        switch (mode) {
            case 0:
                // If buttonA shows any text other than "a", nothing is appended and the press ends
                // at the return below.
                if (UiHelpers.buttonTextEquals(holder.buttonA, "a")) {
                    // keyboardInitialized is tested first. While it is true, the address field
                    // gets the letter even if userFocused or passwordFocused is also true.
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("A");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("A");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("A");
                        return true;
                    }
                }
                // Reached when the label does not match or no flag is set. For example, label "a"
                // with all three flags false appends nothing and still returns true.
                return true;
            // Mode 1 serves buttonB. With label "b", keyboardInitialized false and only
            // passwordFocused set, the first two tests fail and "B" goes to passwordEdit.
            case 1:
                if (UiHelpers.buttonTextEquals(holder.buttonB, "b")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("B");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("B");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("B");
                        return true;
                    }
                }
                return true;
            // Mode 2 serves buttonC. Label "c" with keyboardInitialized true appends "C" to
            // portalAddressEdit, whatever the other two flags say.
            case 2:
                if (UiHelpers.buttonTextEquals(holder.buttonC, "c")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("C");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("C");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("C");
                        return true;
                    }
                }
                return true;
            // Mode 3 serves buttonD. With label "d", keyboardInitialized false and both focus
            // flags true, only userNameEdit gets "D", because its branch is tested first.
            case 3:
                if (UiHelpers.buttonTextEquals(holder.buttonD, "d")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("D");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("D");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("D");
                        return true;
                    }
                }
                return true;
            // Mode 4 serves buttonE. It does not read engTv, so "E" is appended whatever the
            // language label shows.
            case 4:
                if (UiHelpers.buttonTextEquals(holder.buttonE, "e")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("E");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("E");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("E");
                        return true;
                    }
                }
                return true;
            // Mode 5 serves buttonF. Each branch returns right after one append, so at most one
            // field changes per press.
            case 5:
                if (UiHelpers.buttonTextEquals(holder.buttonF, "f")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("F");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("F");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("F");
                        return true;
                    }
                }
                return true;
            // Mode 6 serves buttonG. With label "g" and only userFocused set, the address test
            // fails and "G" goes to userNameEdit.
            case 6:
                if (UiHelpers.buttonTextEquals(holder.buttonG, "g")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("G");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("G");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("G");
                        return true;
                    }
                }
                return true;
            // Mode 7 serves buttonH. If buttonH shows any text other than "h", all three flags are
            // ignored and the press ends at the final return.
            case 7:
                if (UiHelpers.buttonTextEquals(holder.buttonH, "h")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("H");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("H");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("H");
                        return true;
                    }
                }
                return true;
            // Mode 8 is the only case that reads engTv. A dotted "i" label yields "I" only when
            // engTv reads DE, ENG, TR, PT or NL. A dotless "ı" label yields "I" with no language
            // check.
            case 8:
                if (UiHelpers.buttonTextEquals(holder.buttonI, "i")) {
                    // The flag is tested in negated form here, but the priority does not change:
                    // keyboardInitialized true still sends the letter to portalAddressEdit.
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            // Once userFocused is true, a failed engTv check does not fall
                            // through to the password field. For example, userFocused and
                            // passwordFocused both set with engTv showing other text appends
                            // nothing anywhere.
                            if (StringUtils.textEquals(holder.engTv, "DE") || StringUtils.textEquals(holder.engTv, "ENG") || StringUtils.textEquals(holder.engTv, "TR") || StringUtils.textEquals(holder.engTv, "PT") || StringUtils.textEquals(holder.engTv, "NL")) {
                                holder.userNameEdit.append("I");
                                return true;
                            }
                        } else if (holder.passwordFocused && (StringUtils.textEquals(holder.engTv, "DE") || StringUtils.textEquals(holder.engTv, "ENG") || StringUtils.textEquals(holder.engTv, "TR") || StringUtils.textEquals(holder.engTv, "PT") || StringUtils.textEquals(holder.engTv, "NL"))) {
                            holder.passwordEdit.append("I");
                            return true;
                        }
                    } else if (StringUtils.textEquals(holder.engTv, "DE") || StringUtils.textEquals(holder.engTv, "ENG") || StringUtils.textEquals(holder.engTv, "TR") || StringUtils.textEquals(holder.engTv, "PT") || StringUtils.textEquals(holder.engTv, "NL")) {
                        holder.portalAddressEdit.append("I");
                        return true;
                    }
                } else if (UiHelpers.buttonTextEquals(holder.buttonI, "ı")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("I");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("I");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("I");
                        return true;
                    }
                }
                // Reached when the engTv check fails, when no flag applies, or when buttonI shows
                // neither "i" nor "ı".
                return true;
            // Mode 9 serves buttonJ. Unlike mode 8, it appends "J" without checking engTv.
            case 9:
                if (UiHelpers.buttonTextEquals(holder.buttonJ, "j")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("J");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("J");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("J");
                        return true;
                    }
                }
                return true;
            // Mode 10 serves buttonK. Repeated long presses append "K" again each time, because
            // the field's existing text is never read.
            case 10:
                if (UiHelpers.buttonTextEquals(holder.buttonK, "k")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("K");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("K");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("K");
                        return true;
                    }
                }
                return true;
            // Mode 11 serves buttonL. With no flag set, label "l" matches, yet nothing is appended
            // and true is still returned.
            case 11:
                if (UiHelpers.buttonTextEquals(holder.buttonL, "l")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("L");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("L");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("L");
                        return true;
                    }
                }
                return true;
            // Mode 12 serves buttonM. keyboardInitialized true sends "M" to portalAddressEdit even
            // while passwordFocused is also true.
            case 12:
                if (UiHelpers.buttonTextEquals(holder.buttonM, "m")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("M");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("M");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("M");
                        return true;
                    }
                }
                return true;
            // Mode 13 serves buttonN. With keyboardInitialized false and userFocused true, "N"
            // goes to userNameEdit and passwordFocused is never read.
            case 13:
                if (UiHelpers.buttonTextEquals(holder.buttonN, "n")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("N");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("N");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("N");
                        return true;
                    }
                }
                return true;
            // Mode 14 serves buttonO. The label is compared with lowercase "o", while the appended
            // text is uppercase "O".
            case 14:
                if (UiHelpers.buttonTextEquals(holder.buttonO, "o")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("O");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("O");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("O");
                        return true;
                    }
                }
                return true;
            // Mode 15 serves buttonP. Only passwordFocused set with label "p" gives "P" in
            // passwordEdit.
            case 15:
                if (UiHelpers.buttonTextEquals(holder.buttonP, "p")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("P");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("P");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("P");
                        return true;
                    }
                }
                return true;
            // Mode 16 serves buttonQ. A label other than "q" skips the whole block, so none of the
            // three flags is read.
            case 16:
                if (UiHelpers.buttonTextEquals(holder.buttonQ, "q")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("Q");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("Q");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("Q");
                        return true;
                    }
                }
                return true;
            // Mode 17 serves buttonR and follows the same address, user name, password order for
            // "R".
            case 17:
                if (UiHelpers.buttonTextEquals(holder.buttonR, "r")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("R");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("R");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("R");
                        return true;
                    }
                }
                return true;
            // Mode 18 serves buttonS. Label "s" with keyboardInitialized true gives "S" in
            // portalAddressEdit.
            case 18:
                if (UiHelpers.buttonTextEquals(holder.buttonS, "s")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("S");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("S");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("S");
                        return true;
                    }
                }
                return true;
            // Mode 19 serves buttonT. With label "t" and no flag set, the press changes nothing
            // but still reports it was handled.
            case 19:
                if (UiHelpers.buttonTextEquals(holder.buttonT, "t")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("T");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("T");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("T");
                        return true;
                    }
                }
                return true;
            // Mode 20 serves buttonU. Label "u" with userFocused set and keyboardInitialized
            // clear puts "U" in userNameEdit.
            case 20:
                if (UiHelpers.buttonTextEquals(holder.buttonU, "u")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("U");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("U");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("U");
                        return true;
                    }
                }
                return true;
            // Mode 21 serves buttonV. The label must be exactly "v" as tested by buttonTextEquals
            // before any field is touched.
            case 21:
                if (UiHelpers.buttonTextEquals(holder.buttonV, "v")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("V");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("V");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("V");
                        return true;
                    }
                }
                return true;
            // Mode 22 serves buttonW. With label "w" and only passwordFocused true, "W" goes to
            // passwordEdit.
            case 22:
                if (UiHelpers.buttonTextEquals(holder.buttonW, "w")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("W");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("W");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("W");
                        return true;
                    }
                }
                return true;
            // Mode 23 serves buttonX and is the last case that accepts a single label.
            case 23:
                if (UiHelpers.buttonTextEquals(holder.buttonX, "x")) {
                    if (holder.keyboardInitialized) {
                        holder.portalAddressEdit.append("X");
                        return true;
                    } else if (holder.userFocused) {
                        holder.userNameEdit.append("X");
                        return true;
                    } else if (holder.passwordFocused) {
                        holder.passwordEdit.append("X");
                        return true;
                    }
                }
                return true;
            // buttonY may show either "y" or "z". The label, not the mode, decides whether "Y" or
            // "Z" is appended.
            case 24:
                if (UiHelpers.buttonTextEquals(holder.buttonY, "y")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("Y");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("Y");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("Y");
                        return true;
                    }
                } else if (UiHelpers.buttonTextEquals(holder.buttonY, "z")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("Z");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("Z");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("Z");
                        return true;
                    }
                }
                return true;
            // Mirrors case 24: buttonZ with "z" gives "Z" and with "y" gives "Y", so each of the
            // two keys appends whatever letter its label shows.
            case 25:
                if (UiHelpers.buttonTextEquals(holder.buttonZ, "z")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("Z");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("Z");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("Z");
                        return true;
                    }
                } else if (UiHelpers.buttonTextEquals(holder.buttonZ, "y")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("Y");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("Y");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("Y");
                        return true;
                    }
                }
                return true;
            // buttonLeftBrace accepts two labels. "ü" appends "Ü" and "ğ" appends "Ğ". Any other label
            // appends nothing.
            case 26:
                if (UiHelpers.buttonTextEquals(holder.buttonLeftBrace, "ü")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("Ü");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("Ü");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("Ü");
                        return true;
                    }
                } else if (UiHelpers.buttonTextEquals(holder.buttonLeftBrace, "ğ")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("Ğ");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("Ğ");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("Ğ");
                        return true;
                    }
                }
                return true;
            // buttonSemicolon is tested against "ö", "ş" and "ç" in that order, and the first
            // match decides the appended capital. Any other label appends nothing.
            case 27:
                if (UiHelpers.buttonTextEquals(holder.buttonSemicolon, "ö")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("Ö");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("Ö");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("Ö");
                        return true;
                    }
                } else if (UiHelpers.buttonTextEquals(holder.buttonSemicolon, "ş")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("Ş");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("Ş");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("Ş");
                        return true;
                    }
                } else if (UiHelpers.buttonTextEquals(holder.buttonSemicolon, "ç")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("Ç");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("Ç");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("Ç");
                        return true;
                    }
                }
                return true;
            // Handles every mode not listed above. buttonRightBrace with "ä" appends "Ä".
            default:
                if (UiHelpers.buttonTextEquals(holder.buttonRightBrace, "ä")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("Ä");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("Ä");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("Ä");
                        return true;
                    }
                } else if (UiHelpers.buttonTextEquals(holder.buttonRightBrace, "i")) {
                    if (!holder.keyboardInitialized) {
                        if (holder.userFocused) {
                            holder.userNameEdit.append("İ");
                            return true;
                        } else if (holder.passwordFocused) {
                            holder.passwordEdit.append("İ");
                            return true;
                        }
                    } else {
                        holder.portalAddressEdit.append("İ");
                        return true;
                    }
                }
                return true;
        }
    }
}
