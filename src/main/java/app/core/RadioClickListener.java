/*
 * Runs an on-screen keyboard that types into three fields (address, username, password) and
 * restyles them. One listener is built per key with a fixed integer mode, and onClick dispatches
 * on that mode. Typing cases read the shared focus flags on the ButtonConfig object to pick the
 * field that gets text, and modes 17 to 19 are what set those flags. Modes 11 to 15 relabel keys
 * and hints for a language, save the choice to the keyboardLanguagePref preferences and close
 * spareDialog. The text shown in lightModeText is the state that both the colour toggle and the
 * field-selection styling branch on.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import androidx.core.content.ContextCompat;

/**
 * Click handler for the on-screen keyboard of the settings screen; {@link #mode} selects the action.
 */
public final class RadioClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never range-checked. 0 to 10 type digits or angle brackets, 11 to
     * 15 choose a language, 16 opens the shortcode dialog, 17 to 19 pick the target field, 20
     * deletes, 21 toggles colours and 22 to 28 type letter keys. Any other value, negative or
     * above 28, falls into the default i-key handling.
     */
    public final int mode;
    /**
     * Shared rather than owned: every listener on the screen points at one ButtonConfig, whose
     * focus flags, labels and views it reads and changes on each click. A change made by one key,
     * such as a new focus or a new language label, is therefore what the next key sees.
     */
    public final ButtonConfig fragment;

    /**
     * Stores the pair as given; an unexpected mode is not rejected here and silently reaches the
     * default branch of onClick.
     */
    public RadioClickListener(ButtonConfig fragmentA, int mode) {
        this.mode = mode;
        this.fragment = fragmentA;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are final, so copying them into locals gives the same values for the whole
        // click.
        int mode = this.mode;
        ButtonConfig fragment = this.fragment;
        switch (mode) {
            // The digit cases share one pattern: a fixed string goes to the first focused field in
            // the order address, username, password, and nothing happens when no flag is set. The
            // string is shifted from the mode, so 0 gives 2, 1 gives 3 and so on up to 7 giving 9;
            // then 8 gives <, 9 gives 0 and 10 gives >. For example, mode 3 with only
            // usernameFocused true appends 5 to usernameField.
            case 0:
                // If several flags were true the address field would win, since it is tested
                // first; the select methods below set one flag true and the other two false, which
                // keeps the choice unambiguous.
                if (fragment.addressFocused) {
                    fragment.addressField.append("2");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append("2");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append("2");
                    break;
                }
                break;
            case 1:
                if (fragment.addressFocused) {
                    fragment.addressField.append("3");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append("3");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append("3");
                    break;
                }
                break;
            case 2:
                if (fragment.addressFocused) {
                    fragment.addressField.append("4");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append("4");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append("4");
                    break;
                }
                break;
            case 3:
                if (fragment.addressFocused) {
                    fragment.addressField.append("5");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append("5");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append("5");
                    break;
                }
                break;
            case 4:
                if (fragment.addressFocused) {
                    fragment.addressField.append("6");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append("6");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append("6");
                    break;
                }
                break;
            case 5:
                if (fragment.addressFocused) {
                    fragment.addressField.append("7");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append("7");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append("7");
                    break;
                }
                break;
            case 6:
                if (fragment.addressFocused) {
                    fragment.addressField.append("8");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append("8");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append("8");
                    break;
                }
                break;
            case 7:
                if (fragment.addressFocused) {
                    fragment.addressField.append("9");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append("9");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append("9");
                    break;
                }
                break;
            // Mode 8 types a less-than sign, not a digit; together with mode 10 it sits on either
            // side of mode 9, which types 0.
            case 8:
                if (fragment.addressFocused) {
                    fragment.addressField.append("<");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append("<");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append("<");
                    break;
                }
                break;
            case 9:
                if (fragment.addressFocused) {
                    fragment.addressField.append("0");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append("0");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append("0");
                    break;
                }
                break;
            // Mode 10 follows the same focus order as the digits and appends a greater-than sign.
            case 10:
                if (fragment.addressFocused) {
                    fragment.addressField.append(">");
                    break;
                } else if (fragment.usernameFocused) {
                    fragment.usernameField.append(">");
                    break;
                } else if (fragment.passwordFocused) {
                    fragment.passwordField.append(">");
                    break;
                }
                break;
            // Language cases 11 to 15 run one sequence: set the language label, highlight a radio
            // layout, reset the hints, relabel and resize the action texts, relabel every letter
            // key, then persist the choice and close spareDialog. All five write under the same
            // preference keys, so each selection overwrites whatever the previous one stored.
            case 11:
                // engText is also the state handleIKey reads, so the exact strings ENG, DE, NL, TR
                // and PT set by these cases must match the ones it tests.
                fragment.engText.setText("ENG");
                // The German case marks spareLayoutA, while ENG, NL, TR and PT mark spareLayoutC;
                // only a background is set here.
                fragment.spareLayoutC.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));
                // The address hint is the same in all five languages; only the username and
                // password hints are translated.
                fragment.addressField.setHint("http://");
                fragment.usernameField.setHint("Enter Username");
                fragment.passwordField.setHint("Enter Password");

                fragment.deleteText.setText("Delete");
                fragment.acceptText.setText("Accept");
                fragment.deleteAllText.setText("Delete All");
                // setTextSize with unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from
                // getDimensionPixelSize is applied without further scaling. The TV and non-TV
                // branches differ only in which dimension resources they read.
                if (AppConfig.isPlaying) {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }
                fragment.backButton.setText("Back");
                fragment.spaceText.setText("Space");

                // Which character a key shows depends on the last language chosen, not on its
                // field name. These same button views are relabelled by every language case; for
                // example, the German case puts z on smallY and y on smallZButton.
                fragment.smallQ.setText("q");
                fragment.smallW.setText("w");
                fragment.smallE.setText("e");
                fragment.smallR.setText("r");
                fragment.smallT.setText("t");
                fragment.smallY.setText("y");
                fragment.smallU.setText("u");
                fragment.smallI.setText("i");
                fragment.smallO.setText("o");
                fragment.smallP.setText("p");
                fragment.leftSmallBracesButton.setText("(");

                fragment.smallA.setText("a");
                fragment.smallS.setText("s");
                fragment.smallD.setText("d");
                fragment.smallF.setText("f");
                fragment.smallG.setText("g");
                fragment.smallH.setText("h");
                fragment.smallJ.setText("j");
                fragment.smallK.setText("k");
                fragment.smallL.setText("l");
                fragment.semicolonButton.setText(";");
                fragment.rightBracesButton.setText(")");

                fragment.hashAtExclamationButton.setText("#@!");
                fragment.smallZButton.setText("z");
                fragment.smallXButton.setText("x");
                fragment.smallCButton.setText("c");
                fragment.smallVButton.setText("v");
                fragment.smallBButton.setText("b");
                fragment.smallNButton.setText("n");
                fragment.smallMButton.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");

                // All five language booleans are written on every selection, so exactly one of
                // them reads true afterwards, whatever the previous choice was.
                SharedPreferences.Editor editor111 = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor111.putBoolean("engSelected", true);
                editor111.putBoolean("deSelected", false);
                editor111.putBoolean("trSelected", false);
                editor111.putBoolean("nlSelected", false);
                editor111.putBoolean("ptSelected", false);
                // Each label goes under a fixed key (engText under deTv, acceptText under
                // fertigTv, smallI under iBtn and so on). The key names are the same in every
                // language case except where the Portuguese case differs.
                UiHelpers.putText(fragment.engText, editor111, "deTv");
                UiHelpers.putText(fragment.deleteText, editor111, "loschenTv");
                UiHelpers.putText(fragment.acceptText, editor111, "fertigTv");
                UiHelpers.putText(fragment.deleteAllText, editor111, "alleLoschenTv");
                UiHelpers.putButtonText(fragment.backButton, editor111, "abbrechenBtn");
                UiHelpers.putText(fragment.spaceText, editor111, "leerzeichenTv");
                UiHelpers.putButtonText(fragment.smallZButton, editor111, "zBtn");
                UiHelpers.putButtonText(fragment.smallI, editor111, "iBtn");
                UiHelpers.putButtonText(fragment.leftSmallBracesButton, editor111, "turkishUBtn");
                UiHelpers.putButtonText(fragment.semicolonButton, editor111, "turkishSmallOBtn");
                UiHelpers.putButtonText(fragment.rightBracesButton, editor111, "turkishSmallABtn");
                // This branch never calls apply or commit on editor111 directly, so the booleans
                // and labels above rely on putTextAndApply being the last call. Any new write
                // added to this case belongs before it.
                UiHelpers.putTextAndApply(fragment.smallY, editor111, "yBtn");
                // The dialog closes only after the labels are saved; an exception in the steps
                // above would leave it open.
                fragment.spareDialog.dismiss();
                break;
            // The German layout swaps two letters: smallY shows z and smallZButton shows y. The
            // three row-end keys become ü, ö and ä.
            case 12:
                fragment.engText.setText("DE");
                fragment.spareLayoutA.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));
                fragment.addressField.setHint("http://");
                fragment.usernameField.setHint("Benutzernamen eingeben");
                fragment.passwordField.setHint("Passwort eingeben");

                fragment.deleteText.setText("Löschen");
                fragment.acceptText.setText("Fertig");
                fragment.deleteAllText.setText("Alles Löschen");
                // Unlike the other four languages, this case resizes backButton rather than
                // deleteText, so deleteText keeps whatever size the previously chosen language
                // gave it.
                if (AppConfig.isPlaying) {
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                    fragment.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                } else {
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_38));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.alles_24));
                    fragment.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_26));
                }
                fragment.backButton.setText("Abbrechen");
                fragment.spaceText.setText("Leerzeichen");

                fragment.smallQ.setText("q");
                fragment.smallW.setText("w");
                fragment.smallE.setText("e");
                fragment.smallR.setText("r");
                fragment.smallT.setText("t");
                fragment.smallY.setText("z");
                fragment.smallU.setText("u");
                fragment.smallI.setText("i");
                fragment.smallO.setText("o");
                fragment.smallP.setText("p");
                fragment.leftSmallBracesButton.setText("ü");

                fragment.smallA.setText("a");
                fragment.smallS.setText("s");
                fragment.smallD.setText("d");
                fragment.smallF.setText("f");
                fragment.smallG.setText("g");
                fragment.smallH.setText("h");
                fragment.smallJ.setText("j");
                fragment.smallK.setText("k");
                fragment.smallL.setText("l");
                fragment.semicolonButton.setText("ö");
                fragment.rightBracesButton.setText("ä");

                fragment.hashAtExclamationButton.setText("#@!");
                fragment.smallZButton.setText("y");
                fragment.smallXButton.setText("x");
                fragment.smallCButton.setText("c");
                fragment.smallVButton.setText("v");
                fragment.smallBButton.setText("b");
                fragment.smallNButton.setText("n");
                fragment.smallMButton.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");

                // Persisted the same way as the English case, with deSelected the only flag set
                // true.
                SharedPreferences.Editor editor11 = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor11.putBoolean("engSelected", false);
                editor11.putBoolean("deSelected", true);
                editor11.putBoolean("trSelected", false);
                editor11.putBoolean("nlSelected", false);
                editor11.putBoolean("ptSelected", false);
                UiHelpers.putText(fragment.engText, editor11, "deTv");
                UiHelpers.putText(fragment.deleteText, editor11, "loschenTv");
                UiHelpers.putText(fragment.acceptText, editor11, "fertigTv");
                UiHelpers.putText(fragment.deleteAllText, editor11, "alleLoschenTv");
                UiHelpers.putButtonText(fragment.backButton, editor11, "abbrechenBtn");
                UiHelpers.putText(fragment.spaceText, editor11, "leerzeichenTv");
                UiHelpers.putButtonText(fragment.smallZButton, editor11, "zBtn");
                UiHelpers.putButtonText(fragment.smallI, editor11, "iBtn");
                UiHelpers.putButtonText(fragment.leftSmallBracesButton, editor11, "turkishUBtn");
                UiHelpers.putButtonText(fragment.semicolonButton, editor11, "turkishSmallOBtn");
                UiHelpers.putButtonText(fragment.rightBracesButton, editor11, "turkishSmallABtn");
                UiHelpers.putTextAndApply(fragment.smallY, editor11, "yBtn");
                fragment.spareDialog.dismiss();
                break;
            // The Dutch layout keeps the plain letters and puts paired quote marks on the two
            // bracket keys. Its sizes come from the fertig_27 and nl_alles_loschen_21 resources.
            case 13:
                fragment.engText.setText("NL");
                fragment.spareLayoutC.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));
                fragment.addressField.setHint("http://");
                fragment.usernameField.setHint("Voer gebruikersnaam in");
                fragment.passwordField.setHint("Voer wachtwoord in");

                fragment.deleteText.setText("Verwijderen");
                fragment.acceptText.setText("Accepteren");
                fragment.deleteAllText.setText("Alles Verwijderen");
                if (AppConfig.isPlaying) {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
                } else {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
                }
                fragment.backButton.setText("Terug");
                fragment.spaceText.setText("Spatie");

                fragment.smallQ.setText("q");
                fragment.smallW.setText("w");
                fragment.smallE.setText("e");
                fragment.smallR.setText("r");
                fragment.smallT.setText("t");
                fragment.smallY.setText("y");
                fragment.smallU.setText("u");
                fragment.smallI.setText("i");
                fragment.smallO.setText("o");
                fragment.smallP.setText("p");
                fragment.leftSmallBracesButton.setText("‘‘");

                fragment.smallA.setText("a");
                fragment.smallS.setText("s");
                fragment.smallD.setText("d");
                fragment.smallF.setText("f");
                fragment.smallG.setText("g");
                fragment.smallH.setText("h");
                fragment.smallJ.setText("j");
                fragment.smallK.setText("k");
                fragment.smallL.setText("l");
                fragment.semicolonButton.setText(";");
                fragment.rightBracesButton.setText("’’");

                fragment.hashAtExclamationButton.setText("#@!");
                fragment.smallZButton.setText("z");
                fragment.smallXButton.setText("x");
                fragment.smallCButton.setText("c");
                fragment.smallVButton.setText("v");
                fragment.smallBButton.setText("b");
                fragment.smallNButton.setText("n");
                fragment.smallMButton.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");

                // Persisted like the other languages, with nlSelected the only flag set true.
                SharedPreferences.Editor editor1 = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor1.putBoolean("engSelected", false);
                editor1.putBoolean("deSelected", false);
                editor1.putBoolean("trSelected", false);
                editor1.putBoolean("nlSelected", true);
                editor1.putBoolean("ptSelected", false);
                UiHelpers.putText(fragment.engText, editor1, "deTv");
                UiHelpers.putText(fragment.deleteText, editor1, "loschenTv");
                UiHelpers.putText(fragment.acceptText, editor1, "fertigTv");
                UiHelpers.putText(fragment.deleteAllText, editor1, "alleLoschenTv");
                UiHelpers.putButtonText(fragment.backButton, editor1, "abbrechenBtn");
                UiHelpers.putText(fragment.spaceText, editor1, "leerzeichenTv");
                UiHelpers.putButtonText(fragment.smallZButton, editor1, "zBtn");
                UiHelpers.putButtonText(fragment.smallI, editor1, "iBtn");
                UiHelpers.putButtonText(fragment.leftSmallBracesButton, editor1, "turkishUBtn");
                UiHelpers.putButtonText(fragment.semicolonButton, editor1, "turkishSmallOBtn");
                UiHelpers.putButtonText(fragment.rightBracesButton, editor1, "turkishSmallABtn");
                UiHelpers.putTextAndApply(fragment.smallY, editor1, "yBtn");
                fragment.spareDialog.dismiss();
                break;
            // The Turkish layout labels smallI with the dotless ı and puts the dotted i on
            // rightBracesButton, with ğ and ş on the other row-end keys. The changed smallI label
            // is what later sends default-mode clicks to the else branch of handleIKey.
            case 14:
                fragment.engText.setText("TR");
                fragment.spareLayoutC.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));
                fragment.addressField.setHint("http://");
                fragment.usernameField.setHint("Kullanıcı Adı Girin");
                fragment.passwordField.setHint("Parola Girin");

                fragment.deleteText.setText("Sil");
                fragment.acceptText.setText("Tamam");
                fragment.deleteAllText.setText("Hepsini Sil");
                if (AppConfig.isPlaying) {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
                } else {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_32));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_32));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
                }
                fragment.backButton.setText("Geri");
                fragment.spaceText.setText("Boşluk");

                fragment.smallQ.setText("q");
                fragment.smallW.setText("w");
                fragment.smallE.setText("e");
                fragment.smallR.setText("r");
                fragment.smallT.setText("t");
                fragment.smallY.setText("y");
                fragment.smallU.setText("u");
                fragment.smallI.setText("ı");
                fragment.smallO.setText("o");
                fragment.smallP.setText("p");
                fragment.leftSmallBracesButton.setText("ğ");

                fragment.smallA.setText("a");
                fragment.smallS.setText("s");
                fragment.smallD.setText("d");
                fragment.smallF.setText("f");
                fragment.smallG.setText("g");
                fragment.smallH.setText("h");
                fragment.smallJ.setText("j");
                fragment.smallK.setText("k");
                fragment.smallL.setText("l");
                fragment.semicolonButton.setText("ş");
                fragment.rightBracesButton.setText("i");

                fragment.hashAtExclamationButton.setText("#@!");
                fragment.smallZButton.setText("z");
                fragment.smallXButton.setText("x");
                fragment.smallCButton.setText("c");
                fragment.smallVButton.setText("v");
                fragment.smallBButton.setText("b");
                fragment.smallNButton.setText("n");
                fragment.smallMButton.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");

                // Persisted like the other languages, with trSelected the only flag set true.
                SharedPreferences.Editor editor112 = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor112.putBoolean("engSelected", false);
                editor112.putBoolean("deSelected", false);
                editor112.putBoolean("trSelected", true);
                editor112.putBoolean("nlSelected", false);
                editor112.putBoolean("ptSelected", false);
                UiHelpers.putText(fragment.engText, editor112, "deTv");
                UiHelpers.putText(fragment.deleteText, editor112, "loschenTv");
                UiHelpers.putText(fragment.acceptText, editor112, "fertigTv");
                UiHelpers.putText(fragment.deleteAllText, editor112, "alleLoschenTv");
                UiHelpers.putButtonText(fragment.backButton, editor112, "abbrechenBtn");
                UiHelpers.putText(fragment.spaceText, editor112, "leerzeichenTv");
                UiHelpers.putButtonText(fragment.smallZButton, editor112, "zBtn");
                UiHelpers.putButtonText(fragment.smallI, editor112, "iBtn");
                UiHelpers.putButtonText(fragment.leftSmallBracesButton, editor112, "turkishUBtn");
                UiHelpers.putButtonText(fragment.semicolonButton, editor112, "turkishSmallOBtn");
                UiHelpers.putButtonText(fragment.rightBracesButton, editor112, "turkishSmallABtn");
                UiHelpers.putTextAndApply(fragment.smallY, editor112, "yBtn");
                fragment.spareDialog.dismiss();
                break;
            // The Portuguese layout puts +, ç and ^ on the three row-end keys and reuses the
            // de_alles_loschen_25 size for deleteAllText, as the Turkish case does.
            case 15:
                fragment.engText.setText("PT");
                fragment.spareLayoutC.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.language_radio_button_style_green));
                fragment.addressField.setHint("http://");
                fragment.usernameField.setHint("Digite o nome de usuário");
                fragment.passwordField.setHint("Digite a senha");

                fragment.deleteText.setText("Excluir");
                fragment.acceptText.setText("Aceitar");
                fragment.deleteAllText.setText("Excluir Tudo");
                if (AppConfig.isPlaying) {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
                } else {
                    fragment.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    fragment.acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    fragment.deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
                }
                fragment.backButton.setText("De Volta");
                fragment.spaceText.setText("Espaço");

                fragment.smallQ.setText("q");
                fragment.smallW.setText("w");
                fragment.smallE.setText("e");
                fragment.smallR.setText("r");
                fragment.smallT.setText("t");
                fragment.smallY.setText("y");
                fragment.smallU.setText("u");
                fragment.smallI.setText("i");
                fragment.smallO.setText("o");
                fragment.smallP.setText("p");
                fragment.leftSmallBracesButton.setText("+");

                fragment.smallA.setText("a");
                fragment.smallS.setText("s");
                fragment.smallD.setText("d");
                fragment.smallF.setText("f");
                fragment.smallG.setText("g");
                fragment.smallH.setText("h");
                fragment.smallJ.setText("j");
                fragment.smallK.setText("k");
                fragment.smallL.setText("l");
                fragment.semicolonButton.setText("ç");
                fragment.rightBracesButton.setText("^");

                fragment.hashAtExclamationButton.setText("#@!");
                fragment.smallZButton.setText("z");
                fragment.smallXButton.setText("x");
                fragment.smallCButton.setText("c");
                fragment.smallVButton.setText("v");
                fragment.smallBButton.setText("b");
                fragment.smallNButton.setText("n");
                fragment.smallMButton.setText("m");
                fragment.dashButton.setText("-");
                fragment.dotButton.setText(".");

                SharedPreferences sharedPreferences1111 = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1111 = sharedPreferences1111.edit();
                editor1111.putBoolean("engSelected", false);
                editor1111.putBoolean("deSelected", false);
                editor1111.putBoolean("trSelected", false);
                editor1111.putBoolean("nlSelected", false);
                editor1111.putBoolean("ptSelected", true);
                UiHelpers.putText(fragment.engText, editor1111, "deTv");
                UiHelpers.putText(fragment.deleteText, editor1111, "loschenTv");
                UiHelpers.putText(fragment.acceptText, editor1111, "fertigTv");
                UiHelpers.putText(fragment.deleteAllText, editor1111, "alleLoschenTv");
                UiHelpers.putButtonText(fragment.backButton, editor1111, "abbrechenBtn");
                UiHelpers.putText(fragment.spaceText, editor1111, "leerzeichenTv");
                // This case stores the z and i labels under zBtnM3u and iBtnM3u, while the other
                // four languages use zBtn and iBtn. The two key pairs are therefore written
                // separately and do not overwrite each other.
                UiHelpers.putButtonText(fragment.smallZButton, editor1111, "zBtnM3u");
                UiHelpers.putButtonText(fragment.smallI, editor1111, "iBtnM3u");
                UiHelpers.putButtonText(fragment.leftSmallBracesButton, editor1111, "turkishUBtn");
                UiHelpers.putButtonText(fragment.semicolonButton, editor1111, "turkishSmallOBtn");
                UiHelpers.putButtonText(fragment.rightBracesButton, editor1111, "turkishSmallABtn");
                UiHelpers.putTextAndApply(fragment.smallY, editor1111, "yBtn");
                fragment.spareDialog.dismiss();
                break;
            case 16:
                // The cast is only guarded against null. A non-null object of another class would
                // throw ClassCastException on this line, before the null test is reached.
                SettingActivity settingActivity = (SettingActivity) fragment.requireActivity();
                if (settingActivity != null) {
                    // The string direct is passed through unchanged; what it selects is decided
                    // inside showShortcodeDialog.
                    settingActivity.showShortcodeDialog("direct");
                }
                break;
            // Modes 17 to 19 move the typing target. They change the flags only when lightModeText
            // shows one of its two expected labels.
            case 17:
                selectFirstField();
                break;
            case 18:
                selectSecondField();
                break;
            case 19:
                selectThirdField();
                break;
            case 20:
                // Backspace: remove one character before the cursor of the focused field
                if (fragment.addressFocused) {
                    // Deletion goes through the field's stored InputConnection rather than editing
                    // the EditText text. It removes one character before that connection's cursor,
                    // and removes nothing when the cursor is at the start.
                    fragment.addressInputConnection.deleteSurroundingText(1, 0);
                } else if (fragment.usernameFocused) {
                    fragment.usernameInputConnection.deleteSurroundingText(1, 0);
                } else if (fragment.passwordFocused) {
                    fragment.passwordInputConnection.deleteSurroundingText(1, 0);
                }
                break;
            case 21:
                // Flips both the colour scheme and the persisted lightModeTv value; see the method
                // for how the label encodes the state.
                toggleLightMode();
                break;
            // Letter keys hand the key view and the focused field to appendKeyText instead of
            // appending a literal as the digit cases do. Mode 22 handles smallQ inline, while
            // modes 23 to 28 use the bind helpers below, which use the same focus order.
            case 22:
                if (fragment.addressFocused) {
                    UiHelpers.appendKeyText(fragment.smallQ, fragment.addressField);
                } else if (fragment.usernameFocused) {
                    UiHelpers.appendKeyText(fragment.smallQ, fragment.usernameField);
                } else if (fragment.passwordFocused) {
                    UiHelpers.appendKeyText(fragment.smallQ, fragment.passwordField);
                }
                break;
            case 23:
                bindWKey();
                break;
            case 24:
                bindEKey();
                break;
            case 25:
                bindRKey();
                break;
            case 26:
                bindTKey();
                break;
            case 27:
                bindYKey();
                break;
            case 28:
                bindUKey();
                break;
            // Catches every mode not listed above, so handleIKey also runs for negative modes and
            // for any value above 28.
            default:
                handleIKey();
                break;
        }
    }
    /**
     * Makes the address field the typing target and restyles all three fields together. Typing
     * reads only the flags while the user sees only the styles, so the two must change as a pair.
     * If lightModeText matches neither label, no flag changes and the previous target stays in
     * effect.
     */
    private void selectFirstField() {
        // The two branches set the same flags and differ only in drawables and colours. With Light
        // Mode showing, the focused field gets portal_et_back and white text, and the others get
        // search_et_back with transparent60.
        if (StringUtils.textEquals(this.fragment.lightModeText,"Light Mode")) {
            fragment.addressFocused = true;
            fragment.usernameFocused = false;
            fragment.passwordFocused = false;
            fragment.addressField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            fragment.addressField.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.portal_et_back));
            UiHelpers.setTextColorRes(fragment, R.color.white, fragment.addressField);
            UiHelpers.setBackgroundRes(fragment, R.drawable.search_et_back, fragment.usernameField);
            fragment.usernameField.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.transparent60));
            UiHelpers.setBackgroundRes(fragment, R.drawable.search_et_back, fragment.passwordField);
            UiHelpers.setTextColorRes(fragment, R.color.transparent60, fragment.passwordField);
        } else if (StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
            fragment.addressFocused = true;
            fragment.usernameFocused = false;
            fragment.passwordFocused = false;
            fragment.addressField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // With Dark Mode showing, the light-scheme resources are used:
            // portal_edt_light_mode_focus_tv and black text for the focused field, and
            // unfocus_edit_text_light_mode_tv with light_mode_text_color for the other two.
            fragment.addressField.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.portal_edt_light_mode_focus_tv));
            UiHelpers.setTextColorRes(fragment, R.color.black, fragment.addressField);
            UiHelpers.setBackgroundRes(fragment, R.drawable.unfocus_edit_text_light_mode_tv, fragment.usernameField);
            fragment.usernameField.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.light_mode_text_color));
            UiHelpers.setBackgroundRes(fragment, R.drawable.unfocus_edit_text_light_mode_tv, fragment.passwordField);
            UiHelpers.setTextColorRes(fragment, R.color.light_mode_text_color, fragment.passwordField);
        }
    }

    /**
     * Same steps as selectFirstField with the username field as the target. Address and password
     * are both given the unfocused style, so a style change here should be mirrored in the other
     * two selectors.
     */
    private void selectSecondField() {
        if (StringUtils.textEquals(this.fragment.lightModeText, "Light Mode")) {
            fragment.addressFocused = false;
            fragment.usernameFocused = true;
            fragment.passwordFocused = false;
            fragment.usernameField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            fragment.usernameField.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.portal_et_back));
            UiHelpers.setTextColorRes(fragment, R.color.white, fragment.usernameField);
            UiHelpers.setBackgroundRes(fragment, R.drawable.search_et_back, fragment.addressField);
            fragment.addressField.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.transparent60));
            UiHelpers.setBackgroundRes(fragment, R.drawable.search_et_back, fragment.passwordField);
            UiHelpers.setTextColorRes(fragment, R.color.transparent60, fragment.passwordField);
        } else if (StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
            fragment.addressFocused = false;
            fragment.usernameFocused = true;
            fragment.passwordFocused = false;
            fragment.usernameField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            fragment.usernameField.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.portal_edt_light_mode_focus_tv));
            UiHelpers.setTextColorRes(fragment, R.color.black, fragment.usernameField);
            UiHelpers.setBackgroundRes(fragment, R.drawable.unfocus_edit_text_light_mode_tv, fragment.addressField);
            fragment.addressField.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.light_mode_text_color));
            UiHelpers.setBackgroundRes(fragment, R.drawable.unfocus_edit_text_light_mode_tv, fragment.passwordField);
            UiHelpers.setTextColorRes(fragment, R.color.light_mode_text_color, fragment.passwordField);
        }
    }

    /**
     * Password counterpart of the two selectors above. It sets passwordFocused alone, so later
     * typing and backspace clicks go to the password field until another selector runs.
     */
    private void selectThirdField() {
        if (StringUtils.textEquals(this.fragment.lightModeText, "Light Mode")) {
            fragment.addressFocused = false;
            fragment.usernameFocused = false;
            fragment.passwordFocused = true;
            fragment.passwordField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            fragment.passwordField.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.portal_et_back));
            UiHelpers.setTextColorRes(fragment, R.color.white, fragment.passwordField);
            UiHelpers.setBackgroundRes(fragment, R.drawable.search_et_back, fragment.addressField);
            fragment.addressField.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.transparent60));
            UiHelpers.setBackgroundRes(fragment, R.drawable.search_et_back, fragment.usernameField);
            UiHelpers.setTextColorRes(fragment, R.color.transparent60, fragment.usernameField);
        } else if (StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
            fragment.addressFocused = false;
            fragment.usernameFocused = false;
            fragment.passwordFocused = true;
            fragment.passwordField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            fragment.passwordField.setBackground(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.portal_edt_light_mode_focus_tv));
            UiHelpers.setTextColorRes(fragment, R.color.black, fragment.passwordField);
            UiHelpers.setBackgroundRes(fragment, R.drawable.unfocus_edit_text_light_mode_tv, fragment.addressField);
            fragment.addressField.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.light_mode_text_color));
            UiHelpers.setBackgroundRes(fragment, R.drawable.unfocus_edit_text_light_mode_tv, fragment.usernameField);
            UiHelpers.setTextColorRes(fragment, R.color.light_mode_text_color, fragment.usernameField);
        }
    }

    /**
     * The label names the mode the next click switches to. While it reads Light Mode, a click
     * applies light styling, checks lightModeSwitch and relabels itself Dark Mode; the reverse
     * path undoes each step. That is why the selectors treat a Dark Mode label as light styling.
     */
    private void toggleLightMode() {
        if (StringUtils.textEquals(this.fragment.lightModeText,"Light Mode")) {
            fragment.lightModeText.setText("Dark Mode");
            fragment.lightModeText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.black));
            fragment.lightModeSwitch.setChecked(true);
            SharedPreferences sharedPreferences = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // getText runs after setText above, so the value stored under lightModeTv is the new
            // label, for example Dark Mode right after leaving Light Mode.
            editor.putString("lightModeTv", fragment.lightModeText.getText().toString());
            // apply is called explicitly here, unlike the language cases, so the saved label is
            // queued before the restyling calls run.
            editor.apply();
            fragment.applyLightModeBackgrounds();
            fragment.applyLightModeTextColors();

            // smallQ gets its own colour after the bulk helpers: light_mode_text_color on this
            // path and transparent60 on the reverse path.
            fragment.smallQ.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.light_mode_text_color));
        } else if (StringUtils.textEquals(this.fragment.lightModeText,"Dark Mode")) {
            fragment.lightModeText.setText("Light Mode");
            fragment.lightModeText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.white));
            fragment.lightModeSwitch.setChecked(false);
            SharedPreferences sharedPreferences = fragment.requireActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("lightModeTv", fragment.lightModeText.getText().toString());
            editor.apply();
            fragment.applyDarkModeBackgrounds();
            fragment.applyDarkModeTextColors();
            fragment.smallQ.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.transparent60));
        }
    }

    /**
     * Mode 23, for smallW. It uses the same focus order as the digit cases, address before
     * username before password, and types nothing when no flag is set.
     */
    private void bindWKey() {
        if (fragment.addressFocused) {
            UiHelpers.appendKeyText(fragment.smallW, fragment.addressField);
        } else if (fragment.usernameFocused) {
            UiHelpers.appendKeyText(fragment.smallW, fragment.usernameField);
        } else if (fragment.passwordFocused) {
            UiHelpers.appendKeyText(fragment.smallW, fragment.passwordField);
        }
    }

    /**
     * Mode 24, for smallE, with the same focus order and no-focus behaviour as bindWKey.
     */
    private void bindEKey() {
        if (fragment.addressFocused) {
            UiHelpers.appendKeyText(fragment.smallE, fragment.addressField);
        } else if (fragment.usernameFocused) {
            UiHelpers.appendKeyText(fragment.smallE, fragment.usernameField);
        } else if (fragment.passwordFocused) {
            UiHelpers.appendKeyText(fragment.smallE, fragment.passwordField);
        }
    }

    /**
     * Mode 25, for smallR, with the same focus order as bindWKey.
     */
    private void bindRKey() {
        if (fragment.addressFocused) {
            UiHelpers.appendKeyText(fragment.smallR, fragment.addressField);
        } else if (fragment.usernameFocused) {
            UiHelpers.appendKeyText(fragment.smallR, fragment.usernameField);
        } else if (fragment.passwordFocused) {
            UiHelpers.appendKeyText(fragment.smallR, fragment.passwordField);
        }
    }

    /**
     * Mode 26, for smallT, with the same focus order as bindWKey.
     */
    private void bindTKey() {
        if (fragment.addressFocused) {
            UiHelpers.appendKeyText(fragment.smallT, fragment.addressField);
        } else if (fragment.usernameFocused) {
            UiHelpers.appendKeyText(fragment.smallT, fragment.usernameField);
        } else if (fragment.passwordFocused) {
            UiHelpers.appendKeyText(fragment.smallT, fragment.passwordField);
        }
    }

    /**
     * Mode 27, for smallY, whose label is z after the German case and y after the other four
     * languages.
     */
    private void bindYKey() {
        if (fragment.addressFocused) {
            UiHelpers.appendKeyText(fragment.smallY, fragment.addressField);
        } else if (fragment.usernameFocused) {
            UiHelpers.appendKeyText(fragment.smallY, fragment.usernameField);
        } else if (fragment.passwordFocused) {
            UiHelpers.appendKeyText(fragment.smallY, fragment.passwordField);
        }
    }

    /**
     * Mode 28, for smallU, with the same focus order as bindWKey.
     */
    private void bindUKey() {
        if (fragment.addressFocused) {
            UiHelpers.appendKeyText(fragment.smallU, fragment.addressField);
        } else if (fragment.usernameFocused) {
            UiHelpers.appendKeyText(fragment.smallU, fragment.usernameField);
        } else if (fragment.passwordFocused) {
            UiHelpers.appendKeyText(fragment.smallU, fragment.passwordField);
        }
    }

    // The "i" key types the dotless "ı" when the Turkish layout is active
    private void handleIKey() {
        // Checked in the same focus order as the other keys, so only one field receives text per
        // click.
        if (fragment.addressFocused) {
            // This literal path runs only while smallI shows i, which is after the ENG, DE, NL or
            // PT case, since the TR case labels it ı. Inside it, engText picks the character: ENG,
            // DE, PT and NL give i, TR gives ı, and any other engText value types nothing.
            if (UiHelpers.hasText(fragment.smallI,"i")) {
                if (StringUtils.textEquals(this.fragment.engText,"ENG") || StringUtils.textEquals(this.fragment.engText, "DE")) {
                    fragment.addressField.append("i");
                } else if (StringUtils.textEquals(this.fragment.engText, "TR")) {
                    fragment.addressField.append("ı");
                } else if (StringUtils.textEquals(this.fragment.engText, "PT") || StringUtils.textEquals(this.fragment.engText, "NL")) {
                    fragment.addressField.append("i");
                }
            } else {
                // Reached when the smallI label is not i, as after the Turkish case sets it to ı.
                // The key view itself is handed to appendKeyText, as the other letter keys do.
                UiHelpers.appendKeyText(fragment.smallI, fragment.addressField);
            }
        } else if (fragment.usernameFocused) {
            // Same decision as the address branch, applied to usernameField.
            if (UiHelpers.hasText(fragment.smallI,"i")) {
                if (StringUtils.textEquals(this.fragment.engText, "ENG") || StringUtils.textEquals(this.fragment.engText, "DE")) {
                    fragment.usernameField.append("i");
                } else if (StringUtils.textEquals(this.fragment.engText, "TR")) {
                    fragment.usernameField.append("ı");
                } else if (StringUtils.textEquals(this.fragment.engText, "PT") || StringUtils.textEquals(this.fragment.engText, "NL")) {
                    fragment.usernameField.append("i");
                }
            } else {
                UiHelpers.appendKeyText(fragment.smallI, fragment.usernameField);
            }
        } else if (fragment.passwordFocused) {
            // Same decision again for passwordField; with no focus flag set, the whole method
            // types nothing.
            if (UiHelpers.hasText(fragment.smallI,"i")) {
                if (StringUtils.textEquals(this.fragment.engText, "ENG") || StringUtils.textEquals(this.fragment.engText, "DE")) {
                    fragment.passwordField.append("i");
                } else if (StringUtils.textEquals(this.fragment.engText, "TR")) {
                    fragment.passwordField.append("ı");
                } else if (StringUtils.textEquals(this.fragment.engText, "PT") || StringUtils.textEquals(this.fragment.engText, "NL")) {
                    fragment.passwordField.append("i");
                }
            } else {
                UiHelpers.appendKeyText(fragment.smallI, fragment.passwordField);
            }
        }
    }
}
