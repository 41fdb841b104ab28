/*
 * Handles every click on a custom on-screen search keyboard, with one listener instance per key
 * and a fixed action number that picks the branch in onClick. Actions 0 to 4 relabel the keys and
 * the search, delete, back and space labels for one layout, record the choice and those labels in
 * the "keyboardLanguagePref" preferences, and close the language dialog. Action 5 flips light and
 * dark styling, action 17 toggles letter case, and the rest append one key's shown text to the
 * search field. All state lives in the shared KeyboardHelper views, so whatever a key's label
 * currently reads is what it types, which is how layout and shift changes alter typed output.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.core.content.ContextCompat;


/**
 * A stateless dispatcher: the only data it owns are the helper reference and the action number,
 * and everything it reads or changes belongs to the helper's views, so any number of instances can
 * share one helper without coordination.
 */
public final class KeyClickListener3 implements View.OnClickListener {
    /**
     * Shared by every listener of the same keyboard; all labels, the search field, the language
     * dialog and the inputEnabled flag are read and written through it, so one key's relabelling
     * is immediately seen by every other key's next click.
     */
    public final KeyboardHelper keyboard;
    /**
     * Fixed at construction and never changed; it decides the switch branch in onClick, so each
     * key needs its own instance with its own number, and a number outside 0 to 28 makes that key
     * do nothing.
     */
    public final int action;

    /**
     * Stores the two arguments only; there is no null check, so a null helper fails on the first
     * click rather than here.
     */
    public KeyClickListener3(KeyboardHelper helper, int action) {
        this.keyboard = helper;
        this.action = action;
    }

    // action 0-4 pick a keyboard language, 5 toggles the theme, the rest are key presses
    @Override
    public final void onClick(View view) {
        // Copies the field to a local so every branch reads the same helper reference for the
        // whole click.
        KeyboardHelper helper = keyboard;
        // Each branch ends with return, so exactly one branch runs per click; any action not
        // listed falls to default and is ignored.
        switch (action) {
            case 0: {
                // The i-key and shift branches compare this label against "ENG", "DE", "TR", "PT"
                // and "NL", so the text of the resource set here decides how those keys behave
                // later; the label is also saved below as "deTv".
                helper.languageText.setText(R.string.eng);
                // Only languageOption's background is changed here; nothing in this method resets
                // the backgrounds of the other language choices.
                helper.languageOption.setBackground(ContextCompat.getDrawable(helper.context, R.drawable.language_radio_button_style_green));
                helper.searchField.setHint(R.string.Search_hint);
                helper.searchText.setText("Search");
                helper.deleteText.setText("Delete");
                // setTextSize with unit 0 takes raw pixels, matching the pixel values returned by
                // getDimensionPixelSize, so no second scaling happens; the TV flag only picks the
                // _tv variant of each dimension.
                if (AppConfig.isPlaying) {
                    helper.searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    helper.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                } else {
                    helper.searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    helper.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                }
                // The back label is a literal here, while the other languages use string
                // resources; it is still read back from the view when saved below, so the stored
                // value is whatever this line shows.
                helper.backButton.setText("Back");
                helper.spaceText.setText(R.string.space);
                // Because typing appends a key's current label, these setText calls define the
                // characters this layout types; case state also starts from here, since every
                // letter key is set to its lowercase resource.
                helper.keyQ.setText(R.string.q);
                helper.keyW.setText(R.string.w);
                helper.keyE.setText(R.string.e);
                helper.keyR.setText(R.string.r);
                helper.keyT.setText(R.string.t);
                helper.keyY.setText(R.string.y);
                helper.keyU.setText(R.string.u);
                helper.keyI.setText(R.string.i);
                helper.keyO.setText(R.string.o);
                helper.keyP.setText(R.string.p);
                // keyOpenBracket, keySemicolon, keyQuote and keyDash are the slots that differ
                // between layouts; the shift branch recognises each language's variant of them, so
                // a new symbol here needs a matching case there or shift will leave it untouched.
                helper.keyOpenBracket.setText(R.string.small_open_brace);
                helper.keyA.setText(R.string.a);
                helper.keyS.setText(R.string.s);
                helper.keyD.setText(R.string.d);
                helper.keyF.setText(R.string.f);
                helper.keyG.setText(R.string.g);
                helper.keyH.setText(R.string.h);
                helper.keyJ.setText(R.string.j);
                helper.keyK.setText(R.string.k);
                helper.keyL.setText(R.string.l);
                helper.keySemicolon.setText(R.string.semicolon);
                helper.keyQuote.setText(R.string.small_close_brace);
                helper.keySymbols.setText(R.string.hash_at_exclamation);
                helper.keyNumbers.setText("123");
                helper.keyZ.setText(R.string.z);
                helper.keyX.setText(R.string.x);
                helper.keyC.setText(R.string.c);
                helper.keyV.setText(R.string.v);
                helper.keyB.setText(R.string.b);
                helper.keyN.setText(R.string.n);
                helper.keyM.setText(R.string.m);
                helper.keyDash.setText(R.string.dash);
                // Mode 0 opens the preferences file privately; the theme branch writes
                // "lightModeTv" into this same file, so both settings share one store.
                SharedPreferences.Editor editor = helper.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                // All five flags are written on every language choice, so any flag left true by an
                // earlier choice is overwritten and exactly one stays true afterwards.
                editor.putBoolean("engSelected", true);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                // Read back from the view after setText, so the stored label is the resolved text
                // rather than the resource id; "loschenTv" below works the same way.
                editor.putString("deTv", helper.languageText.getText().toString());
                // These two labels are literals because no view held by this class shows them;
                // each language branch stores its own pair under the same two keys.
                editor.putString("fertigTv", "Accept");
                editor.putString("loschenTv", helper.deleteText.getText().toString());
                editor.putString("alleLoschenTv", "Delete All");
                // Every language saves under the same key names, so a reader of these preferences
                // always finds the current layout's labels regardless of which language wrote
                // them.
                UiHelpers.saveButtonText(helper.backButton, editor, "abbrechenBtn");
                UiHelpers.saveTextViewText(helper.spaceText, editor, "leerzeichenTv");
                UiHelpers.saveButtonText(helper.keyZ, editor, "zBtn");
                UiHelpers.saveButtonText(helper.keyI, editor, "iBtn");
                UiHelpers.saveButtonText(helper.keyOpenBracket, editor, "turkishUBtn");
                UiHelpers.saveButtonText(helper.keySemicolon, editor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(helper.keyQuote, editor, "turkishSmallABtn");
                UiHelpers.saveButtonText(helper.keyY, editor, "yBtn");
                // This is the last call to receive the editor, after every other put in this
                // branch; nothing in this method applies or commits the editor directly, so new
                // puts belong above it.
                UiHelpers.saveButtonTextAndApply(helper.keyDash, editor, "dashBtn");
                // Closed only after the keyboard is relabelled and the editor handed off, so the
                // dialog never disappears with a half-updated layout.
                helper.languageDialog.dismiss();
                return;
            }
            case 1: {
                helper.languageText.setText(R.string.DE);
                // Unlike the other four languages, which change languageOption, this branch
                // changes germanOption's background.
                helper.germanOption.setBackground(ContextCompat.getDrawable(helper.context, R.drawable.language_radio_button_style_green));
                helper.searchField.setHint(R.string.suchen_hint);
                helper.searchText.setText(R.string.suchen);
                helper.deleteText.setText(R.string.loschen);
                if (AppConfig.isPlaying) {
                    helper.searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                    helper.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                    // Only the German branch resizes backButton; the other languages leave its
                    // size as it was, so switching away from German keeps this size.
                    helper.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
                } else {
                    helper.searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_38));
                    helper.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                    helper.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
                }
                helper.backButton.setText(R.string.abbrechen);
                helper.spaceText.setText(R.string.leerzeichen);
                helper.keyQ.setText(R.string.q);
                helper.keyW.setText(R.string.w);
                helper.keyE.setText(R.string.e);
                helper.keyR.setText(R.string.r);
                helper.keyT.setText(R.string.t);
                // The German layout swaps the two letters: keyY gets the z resource and keyZ gets
                // the y resource, which is why the shift branch checks both letters on both keys.
                helper.keyY.setText(R.string.z);
                helper.keyU.setText(R.string.u);
                helper.keyI.setText(R.string.i);
                helper.keyO.setText(R.string.o);
                helper.keyP.setText(R.string.p);
                helper.keyOpenBracket.setText(R.string.turkish_small_u);
                helper.keyA.setText(R.string.a);
                helper.keyS.setText(R.string.s);
                helper.keyD.setText(R.string.d);
                helper.keyF.setText(R.string.f);
                helper.keyG.setText(R.string.g);
                helper.keyH.setText(R.string.h);
                helper.keyJ.setText(R.string.j);
                helper.keyK.setText(R.string.k);
                helper.keyL.setText(R.string.l);
                helper.keySemicolon.setText(R.string.turkish_small_o);
                helper.keyQuote.setText(R.string.turkish_small_a);
                helper.keySymbols.setText(R.string.hash_at_exclamation);
                helper.keyNumbers.setText("123");
                helper.keyZ.setText(R.string.y);
                helper.keyX.setText(R.string.x);
                helper.keyC.setText(R.string.c);
                helper.keyV.setText(R.string.v);
                helper.keyB.setText(R.string.b);
                helper.keyN.setText(R.string.n);
                helper.keyM.setText(R.string.m);
                helper.keyDash.setText(R.string.dash);
                // Same sequence of flags and labels as the English branch, differing only in which
                // flag is true and in the literals for "fertigTv" and "alleLoschenTv".
                SharedPreferences.Editor editor = helper.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", true);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("deTv", helper.languageText.getText().toString());
                editor.putString("fertigTv", "Fertig");
                editor.putString("loschenTv", helper.deleteText.getText().toString());
                editor.putString("alleLoschenTv", "Alles L\u00f6schen");
                UiHelpers.saveButtonText(helper.backButton, editor, "abbrechenBtn");
                UiHelpers.saveTextViewText(helper.spaceText, editor, "leerzeichenTv");
                UiHelpers.saveButtonText(helper.keyZ, editor, "zBtn");
                UiHelpers.saveButtonText(helper.keyI, editor, "iBtn");
                UiHelpers.saveButtonText(helper.keyOpenBracket, editor, "turkishUBtn");
                UiHelpers.saveButtonText(helper.keySemicolon, editor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(helper.keyQuote, editor, "turkishSmallABtn");
                UiHelpers.saveButtonText(helper.keyY, editor, "yBtn");
                UiHelpers.saveButtonTextAndApply(helper.keyDash, editor, "dashBtn");
                helper.languageDialog.dismiss();
                return;
            }
            case 2: {
                helper.languageText.setText(R.string.NL);
                // Like English, Dutch marks languageOption, not germanOption.
                helper.languageOption.setBackground(ContextCompat.getDrawable(helper.context, R.drawable.language_radio_button_style_green));
                helper.searchField.setHint(R.string.Zoeken_hint);
                helper.searchText.setText(R.string.zoeken);
                helper.deleteText.setText(R.string.verwijderen);
                if (AppConfig.isPlaying) {
                    helper.searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_36_tv));
                    // The Dutch delete label uses the alles_22 dimension rather than the fertig_27
                    // size used by English and Portuguese.
                    helper.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.alles_22_by_default_tv));
                } else {
                    helper.searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_36));
                    helper.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.alles_22_by_default));
                }
                helper.backButton.setText(R.string.terug);
                helper.spaceText.setText(R.string.spatie);
                helper.keyQ.setText(R.string.q);
                helper.keyW.setText(R.string.w);
                helper.keyE.setText(R.string.e);
                helper.keyR.setText(R.string.r);
                helper.keyT.setText(R.string.t);
                helper.keyY.setText(R.string.y);
                helper.keyU.setText(R.string.u);
                helper.keyI.setText(R.string.i);
                helper.keyO.setText(R.string.o);
                helper.keyP.setText(R.string.p);
                // Dutch puts the opening and closing double-quote resources on the two bracket
                // slots; the shift branch keeps whatever quote text is there, since quotes have no
                // capital.
                helper.keyOpenBracket.setText(R.string.double_quotes_open);
                helper.keyA.setText(R.string.a);
                helper.keyS.setText(R.string.s);
                helper.keyD.setText(R.string.d);
                helper.keyF.setText(R.string.f);
                helper.keyG.setText(R.string.g);
                helper.keyH.setText(R.string.h);
                helper.keyJ.setText(R.string.j);
                helper.keyK.setText(R.string.k);
                helper.keyL.setText(R.string.l);
                helper.keySemicolon.setText(R.string.semicolon);
                helper.keyQuote.setText(R.string.double_quotes_close);
                helper.keySymbols.setText(R.string.hash_at_exclamation);
                helper.keyNumbers.setText("123");
                helper.keyZ.setText(R.string.z);
                helper.keyX.setText(R.string.x);
                helper.keyC.setText(R.string.c);
                helper.keyV.setText(R.string.v);
                helper.keyB.setText(R.string.b);
                helper.keyN.setText(R.string.n);
                helper.keyM.setText(R.string.m);
                helper.keyDash.setText(R.string.dash);
                SharedPreferences.Editor editor = helper.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", true);
                editor.putBoolean("ptSelected", false);
                editor.putString("deTv", helper.languageText.getText().toString());
                editor.putString("fertigTv", "Accepteren");
                editor.putString("loschenTv", helper.deleteText.getText().toString());
                editor.putString("alleLoschenTv", "Alles Verwijderen");
                UiHelpers.saveButtonText(helper.backButton, editor, "abbrechenBtn");
                UiHelpers.saveTextViewText(helper.spaceText, editor, "leerzeichenTv");
                UiHelpers.saveButtonText(helper.keyZ, editor, "zBtn");
                UiHelpers.saveButtonText(helper.keyI, editor, "iBtn");
                UiHelpers.saveButtonText(helper.keyOpenBracket, editor, "turkishUBtn");
                UiHelpers.saveButtonText(helper.keySemicolon, editor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(helper.keyQuote, editor, "turkishSmallABtn");
                UiHelpers.saveButtonText(helper.keyY, editor, "yBtn");
                UiHelpers.saveButtonTextAndApply(helper.keyDash, editor, "dashBtn");
                helper.languageDialog.dismiss();
                return;
            }
            case 3: {
                helper.languageText.setText(R.string.TR);
                helper.languageOption.setBackground(ContextCompat.getDrawable(helper.context, R.drawable.language_radio_button_style_green));
                helper.searchField.setHint(R.string.Arama_Yap_hint);
                helper.searchText.setText(R.string.arama_yap);
                // Despite its name this holds a dimension resource id, not a size; it is resolved
                // to pixels once per use below.
                int textSize;
                if (AppConfig.isPlaying) {
                    textSize = R.dimen.delete_30_tv;
                } else {
                    textSize = R.dimen.delete_30;
                }
                helper.searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(textSize));
                // Turkish gives the search and delete labels the same size, where the other
                // languages size them separately.
                helper.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(textSize));
                // Delete text is set after sizing here, the reverse of the other branches; both
                // calls target the same view independently, so the order has no visible effect.
                helper.deleteText.setText(R.string.sil);
                helper.backButton.setText(R.string.geri);
                helper.spaceText.setText(R.string.bosluk);
                helper.keyQ.setText(R.string.q);
                helper.keyW.setText(R.string.w);
                helper.keyE.setText(R.string.e);
                helper.keyR.setText(R.string.r);
                helper.keyT.setText(R.string.t);
                helper.keyY.setText(R.string.y);
                helper.keyU.setText(R.string.u);
                // Turkish puts the turkish_small_i resource on keyI instead of the plain i used
                // elsewhere; the i-key branch checks keyI's text for "i" before deciding which
                // letter to append.
                helper.keyI.setText(R.string.turkish_small_i);
                helper.keyO.setText(R.string.o);
                helper.keyP.setText(R.string.p);
                helper.keyOpenBracket.setText(R.string.turkish_small_g);
                helper.keyA.setText(R.string.a);
                helper.keyS.setText(R.string.s);
                helper.keyD.setText(R.string.d);
                helper.keyF.setText(R.string.f);
                helper.keyG.setText(R.string.g);
                helper.keyH.setText(R.string.h);
                helper.keyJ.setText(R.string.j);
                helper.keyK.setText(R.string.k);
                helper.keyL.setText(R.string.l);
                helper.keySemicolon.setText(R.string.turkish_small_s);
                // On the Turkish layout keyQuote holds the plain i resource; the shift branch then
                // turns an "i" on this key into the turkish_capital_i resource.
                helper.keyQuote.setText(R.string.i);
                helper.keySymbols.setText(R.string.hash_at_exclamation);
                helper.keyNumbers.setText("123");
                helper.keyZ.setText(R.string.z);
                helper.keyX.setText(R.string.x);
                helper.keyC.setText(R.string.c);
                helper.keyV.setText(R.string.v);
                helper.keyB.setText(R.string.b);
                helper.keyN.setText(R.string.n);
                helper.keyM.setText(R.string.m);
                // Turkish replaces the dash on keyDash with the turkish_small_o resource; shift
                // recognises "ö" on this key and switches it to the capital form.
                helper.keyDash.setText(R.string.turkish_small_o);
                // The Turkish branch saves the same set of keys as the others, so the
                // "turkishUBtn" entry here stores the turkish_small_g text now on keyOpenBracket.
                SharedPreferences.Editor editor = helper.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", true);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("deTv", helper.languageText.getText().toString());
                editor.putString("fertigTv", "Tamam");
                editor.putString("loschenTv", helper.deleteText.getText().toString());
                editor.putString("alleLoschenTv", "Hepsini Sil");
                UiHelpers.saveButtonText(helper.backButton, editor, "abbrechenBtn");
                UiHelpers.saveTextViewText(helper.spaceText, editor, "leerzeichenTv");
                UiHelpers.saveButtonText(helper.keyZ, editor, "zBtn");
                UiHelpers.saveButtonText(helper.keyI, editor, "iBtn");
                UiHelpers.saveButtonText(helper.keyOpenBracket, editor, "turkishUBtn");
                UiHelpers.saveButtonText(helper.keySemicolon, editor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(helper.keyQuote, editor, "turkishSmallABtn");
                UiHelpers.saveButtonText(helper.keyY, editor, "yBtn");
                UiHelpers.saveButtonTextAndApply(helper.keyDash, editor, "dashBtn");
                helper.languageDialog.dismiss();
                return;
            }
            case 4: {
                helper.languageText.setText(R.string.PT);
                helper.languageOption.setBackground(ContextCompat.getDrawable(helper.context, R.drawable.language_radio_button_style_green));
                helper.searchField.setHint(R.string.Procurar_hint);
                helper.searchText.setText(R.string.procurar);
                helper.deleteText.setText(R.string.excluir);
                // Portuguese reuses the English label sizes for search and delete.
                if (AppConfig.isPlaying) {
                    helper.searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                    helper.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                } else {
                    helper.searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                    helper.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.context.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                }
                helper.backButton.setText(R.string.de_volta);
                helper.spaceText.setText(R.string.espaco);
                helper.keyQ.setText(R.string.q);
                helper.keyW.setText(R.string.w);
                helper.keyE.setText(R.string.e);
                helper.keyR.setText(R.string.r);
                helper.keyT.setText(R.string.t);
                helper.keyY.setText(R.string.y);
                helper.keyU.setText(R.string.u);
                helper.keyI.setText(R.string.i);
                helper.keyO.setText(R.string.o);
                helper.keyP.setText(R.string.p);
                // Portuguese places plus, the turkish_small_c resource and the hat on the three
                // punctuation slots; shift keeps plus and hat and capitalises only the "ç" slot.
                helper.keyOpenBracket.setText(R.string.plus);
                helper.keyA.setText(R.string.a);
                helper.keyS.setText(R.string.s);
                helper.keyD.setText(R.string.d);
                helper.keyF.setText(R.string.f);
                helper.keyG.setText(R.string.g);
                helper.keyH.setText(R.string.h);
                helper.keyJ.setText(R.string.j);
                helper.keyK.setText(R.string.k);
                helper.keyL.setText(R.string.l);
                helper.keySemicolon.setText(R.string.turkish_small_c);
                helper.keyQuote.setText(R.string.hat);
                helper.keySymbols.setText(R.string.hash_at_exclamation);
                helper.keyNumbers.setText("123");
                helper.keyZ.setText(R.string.z);
                helper.keyX.setText(R.string.x);
                helper.keyC.setText(R.string.c);
                helper.keyV.setText(R.string.v);
                helper.keyB.setText(R.string.b);
                helper.keyN.setText(R.string.n);
                helper.keyM.setText(R.string.m);
                helper.keyDash.setText(R.string.dash);
                SharedPreferences.Editor editor = helper.context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", true);
                editor.putString("deTv", helper.languageText.getText().toString());
                editor.putString("fertigTv", "Aceitar");
                editor.putString("loschenTv", helper.deleteText.getText().toString());
                editor.putString("alleLoschenTv", "Excluir Tudo");
                UiHelpers.saveButtonText(helper.backButton, editor, "abbrechenBtn");
                UiHelpers.saveTextViewText(helper.spaceText, editor, "leerzeichenTv");
                UiHelpers.saveButtonText(helper.keyZ, editor, "zBtn");
                UiHelpers.saveButtonText(helper.keyI, editor, "iBtn");
                UiHelpers.saveButtonText(helper.keyOpenBracket, editor, "turkishUBtn");
                UiHelpers.saveButtonText(helper.keySemicolon, editor, "turkishSmallOBtn");
                UiHelpers.saveButtonText(helper.keyQuote, editor, "turkishSmallABtn");
                UiHelpers.saveButtonText(helper.keyY, editor, "yBtn");
                UiHelpers.saveButtonTextAndApply(helper.keyDash, editor, "dashBtn");
                helper.languageDialog.dismiss();
                return;
            }
            case 5:
                // The toggle is driven by the label's exact text: "Light Mode" switches to dark,
                // "Dark Mode" switches to light, and any other text leaves everything as is.
                if (StringUtils.textEquals(helper.themeModeText, "Light Mode")) {
                    helper.themeModeText.setText(R.string.dark_mode);
                    Context ctx = helper.context;
                    // Dark mode pairs black label text with a checked switch and the black track;
                    // the light branch mirrors this with white text, unchecked switch and the
                    // plain track.
                    helper.themeModeText.setTextColor(ContextCompat.getColor(ctx, R.color.black));
                    helper.themeSwitch.setChecked(true);
                    helper.themeSwitch.setTrackDrawable(ctx.getResources().getDrawable(R.drawable.track_new_keyboard_black));
                    // The new label is set first, so the saved "lightModeTv" value is the mode
                    // just switched to; apply() writes in the background and does not block the
                    // click.
                    ctx.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit().putString("lightModeTv", helper.themeModeText.getText().toString()).apply();
                    // Colours are applied before drawables; both helpers are needed, since neither
                    // is called anywhere else in this branch.
                    helper.applyDarkModeColors();
                    helper.applyDarkModeDrawables();
                    return;
                }
                if (StringUtils.textEquals(helper.themeModeText, "Dark Mode")) {
                    helper.themeModeText.setText(R.string.light_mode);
                    Context ctx = helper.context;
                    helper.themeModeText.setTextColor(ContextCompat.getColor(ctx, R.color.white));
                    helper.themeSwitch.setChecked(false);
                    helper.themeSwitch.setTrackDrawable(ctx.getResources().getDrawable(R.drawable.track_new_keyboard));
                    // Stores the light-mode label under the same key the dark branch uses, so the
                    // key always holds the most recent label.
                    ctx.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit().putString("lightModeTv", helper.themeModeText.getText().toString()).apply();
                    helper.applyLightModeColors();
                    helper.applyLightModeDrawables();
                    return;
                }
                // Reached only when the label reads neither mode string, for example if its
                // resource text changes; the click then does nothing.
                return;
            case 6:
                // When inputEnabled is false the press is ignored without feedback. The appended
                // text is the key's label at click time, so after shift this key types "Q" rather
                // than "q".
                if (helper.inputEnabled) {
                    String txt = helper.keyQ.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 7:
                if (helper.inputEnabled) {
                    String txt = helper.keyW.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 8:
                if (helper.inputEnabled) {
                    String txt = helper.keyE.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 9:
                if (helper.inputEnabled) {
                    String txt = helper.keyR.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 10:
                if (helper.inputEnabled) {
                    String txt = helper.keyT.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 11:
                if (helper.inputEnabled) {
                    String txt = helper.keyY.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 12:
                if (helper.inputEnabled) {
                    String txt = helper.keyU.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 13:
                // With input enabled, a key showing exactly "i" is handled by language: on "ENG"
                // or "DE" it appends "i", on "TR" it appends "ı", on "PT" or "NL" it appends "i",
                // and with any other label it appends nothing.
                if (helper.inputEnabled) {
                    // the lowercase i key types a dotless i on the Turkish layout
                    if (UiHelpers.buttonTextEquals(helper.keyI, "i")) {
                        TextView ed = helper.searchField;
                        // English and German are tested first and share the plain-i path with
                        // Portuguese and Dutch, so only the "TR" label reaches the dotless letter.
                        if (!StringUtils.textEquals(helper.languageText, "ENG") && !StringUtils.textEquals(helper.languageText, "DE")) {
                            if (StringUtils.textEquals(helper.languageText, "TR")) {
                                ed.append("ı");
                                return;
                            } else if (!StringUtils.textEquals(helper.languageText, "PT") && !StringUtils.textEquals(helper.languageText, "NL")) {
                                // A language label outside the five known codes makes a plain-i
                                // press type nothing at all, not even the label's text.
                                return;
                            } else {
                                ed.append("i");
                                return;
                            }
                        } else {
                            ed.append("i");
                            return;
                        }
                    }
                    // Reached when keyI shows anything other than "i", such as "I" after shift;
                    // that text is appended unchanged.
                    String txt = helper.keyI.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 14:
                if (helper.inputEnabled) {
                    String txt = helper.keyO.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 15:
                if (helper.inputEnabled) {
                    String txt = helper.keyP.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 16:
                if (helper.inputEnabled) {
                    String txt = helper.keyOpenBracket.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 17:
                // shift key: uppercase keys go back to lowercase, lowercase keys become uppercase
                if (UiHelpers.buttonTextEquals(helper.keyA, "A")) {
                    // Any uppercase state is detected by keyA alone, so the whole keyboard's case
                    // follows this one key.
                    KeyboardHelper.showLowercaseKeys(helper);
                    return;
                }
                // Reached with keyA showing "a"; if it shows neither case, the click falls through
                // to the return below and nothing changes.
                if (UiHelpers.buttonTextEquals(helper.keyA, "a")) {
                    helper.keyA.setText(R.string.A);
                    helper.keyB.setText(R.string.B);
                    helper.keyC.setText(R.string.C);
                    helper.keyD.setText(R.string.D);
                    helper.keyE.setText(R.string.E);
                    helper.keyF.setText(R.string.F);
                    helper.keyG.setText(R.string.G);
                    helper.keyH.setText(R.string.H);
                    if (UiHelpers.buttonTextEquals(helper.keyI, "i")) {
                        helper.keyI.setText(R.string.I);
                    } else if (UiHelpers.buttonTextEquals(helper.keyI, "ı")) {
                        if (StringUtils.textEquals(helper.languageText, "ENG") || StringUtils.textEquals(helper.languageText, "DE") || StringUtils.textEquals(helper.languageText, "TR") || StringUtils.textEquals(helper.languageText, "NL") || StringUtils.textEquals(helper.languageText, "PT")) {
                            helper.keyI.setText(R.string.I);
                        }
                    }
                    helper.keyJ.setText(R.string.J);
                    helper.keyK.setText(R.string.K);
                    helper.keyL.setText(R.string.L);
                    helper.keyM.setText(R.string.M);
                    helper.keyN.setText(R.string.N);
                    helper.keyO.setText(R.string.O);
                    helper.keyP.setText(R.string.P);
                    helper.keyQ.setText(R.string.Q);
                    helper.keyR.setText(R.string.R);
                    helper.keyS.setText(R.string.S);
                    helper.keyT.setText(R.string.T);
                    helper.keyU.setText(R.string.U);
                    helper.keyV.setText(R.string.V);
                    helper.keyW.setText(R.string.W);
                    helper.keyX.setText(R.string.X);
                    // Example for German: keyY shows "z" after the layout swap, so it becomes the
                    // Z resource, while keyZ shows "y" and becomes Y; English keeps the unswapped
                    // pairs.
                    if (UiHelpers.buttonTextEquals(helper.keyY, "y")) {
                        helper.keyY.setText(R.string.Y);
                    } else if (UiHelpers.buttonTextEquals(helper.keyY, "z")) {
                        helper.keyY.setText(R.string.Z);
                    }
                    if (UiHelpers.buttonTextEquals(helper.keyZ, "z")) {
                        helper.keyZ.setText(R.string.Z);
                    } else if (UiHelpers.buttonTextEquals(helper.keyZ, "y")) {
                        helper.keyZ.setText(R.string.Y);
                    }
                    // Each punctuation slot is matched by its lowercase text; the first match
                    // wins, and a text not listed leaves that key unchanged.
                    if (UiHelpers.buttonTextEquals(helper.keyOpenBracket, "ü")) {
                        helper.keyOpenBracket.setText(R.string.turkish_capital_u);
                    } else if (UiHelpers.buttonTextEquals(helper.keyOpenBracket, "ğ")) {
                        helper.keyOpenBracket.setText(R.string.turkish_capital_g);
                    } else if (UiHelpers.buttonTextEquals(helper.keyOpenBracket, "‘‘")) {
                        helper.keyOpenBracket.setText("‘‘");
                    } else if (UiHelpers.buttonTextEquals(helper.keyOpenBracket, "+")) {
                        helper.keyOpenBracket.setText(R.string.plus);
                    } else if (UiHelpers.buttonTextEquals(helper.keyOpenBracket, "(")) {
                        helper.keyOpenBracket.setText(R.string.small_open_brace);
                    }
                    if (UiHelpers.buttonTextEquals(helper.keySemicolon, "ö")) {
                        helper.keySemicolon.setText(R.string.turkish_capital_o);
                    } else if (UiHelpers.buttonTextEquals(helper.keySemicolon, "ş")) {
                        helper.keySemicolon.setText(R.string.turkish_capital_s);
                    } else if (UiHelpers.buttonTextEquals(helper.keySemicolon, ";")) {
                        helper.keySemicolon.setText(R.string.semicolon);
                    } else if (UiHelpers.buttonTextEquals(helper.keySemicolon, "ç")) {
                        helper.keySemicolon.setText(R.string.turkish_capital_c);
                    }
                    if (UiHelpers.buttonTextEquals(helper.keyQuote, "ä")) {
                        helper.keyQuote.setText(R.string.turkish_capital_a);
                    } else if (UiHelpers.buttonTextEquals(helper.keyQuote, "i")) {
                        helper.keyQuote.setText(R.string.turkish_capital_i);
                    } else if (UiHelpers.buttonTextEquals(helper.keyQuote, "’’")) {
                        helper.keyQuote.setText("’’");
                    } else if (UiHelpers.buttonTextEquals(helper.keyQuote, "^")) {
                        helper.keyQuote.setText(R.string.hat);
                    } else if (UiHelpers.buttonTextEquals(helper.keyQuote, ")")) {
                        helper.keyQuote.setText(R.string.small_close_brace);
                    }
                    // keyDash is uppercased only when it shows "ö"; a dash is set again unchanged.
                    if (UiHelpers.buttonTextEquals(helper.keyDash, "ö")) {
                        helper.keyDash.setText(R.string.turkish_capital_o);
                    } else if (UiHelpers.buttonTextEquals(helper.keyDash, "-")) {
                        helper.keyDash.setText(R.string.dash);
                    }
                    return;
                }
                // Neither "A" nor "a" on keyA means the case cannot be determined, so shift does
                // nothing.
                return;
            case 18:
                // The letter keys of the middle row follow the same rule as the top row: gated by
                // inputEnabled and typing the current label.
                if (helper.inputEnabled) {
                    String txt = helper.keyA.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 19:
                if (helper.inputEnabled) {
                    String txt = helper.keyS.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 20:
                if (helper.inputEnabled) {
                    String txt = helper.keyD.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 21:
                if (helper.inputEnabled) {
                    String txt = helper.keyF.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 22:
                if (helper.inputEnabled) {
                    String txt = helper.keyG.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 23:
                if (helper.inputEnabled) {
                    String txt = helper.keyH.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 24:
                if (helper.inputEnabled) {
                    String txt = helper.keyJ.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 25:
                if (helper.inputEnabled) {
                    String txt = helper.keyK.getText().toString();
                    helper.searchField.append(txt);
                }
                return;
            case 26:
                // The last three actions call private helpers that append keyL, keySemicolon and
                // keyQuote respectively, each with the same inputEnabled gate as the other key
                // cases.
                appendKeyI();
                return;
            case 27:
                appendKeyJ();
                return;
            case 28:
                appendKeyK();
                return;
            // Any unlisted action number reaches here and the click is ignored.
            default:
                return;
        }
    }

    /**
     * Appends keyL's current label when input is enabled; called only for action 26.
     */
    private void appendKeyI() {
        KeyboardHelper helper = keyboard;
        if (helper.inputEnabled) {
            String txt = helper.keyL.getText().toString();
            helper.searchField.append(txt);
        }
    }

    /**
     * Appends keySemicolon's current label, so the typed character depends on the chosen layout
     * and shift state; called only for action 27.
     */
    private void appendKeyJ() {
        KeyboardHelper helper = keyboard;
        if (helper.inputEnabled) {
            String txt = helper.keySemicolon.getText().toString();
            helper.searchField.append(txt);
        }
    }

    /**
     * Appends keyQuote's current label, which on the Turkish layout is the i resource and on
     * Portuguese the hat; called only for action 28.
     */
    private void appendKeyK() {
        KeyboardHelper helper = keyboard;
        if (helper.inputEnabled) {
            String txt = helper.keyQuote.getText().toString();
            helper.searchField.append(txt);
        }
    }
}
