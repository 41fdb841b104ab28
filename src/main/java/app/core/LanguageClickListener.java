package app.core;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.syralix.appforcepro.R;
import androidx.core.content.ContextCompat;

/**
 * A row of KeyboardHelper's language dialog (built by KeyClickListener 14). index runs eng 0, de 1,
 * nl 2, tr 3, pt 4. A click relabels the keyboard for that language, stores the labels in
 * "keyboardLanguagePref" under the names restoreSettings reads, and closes the dialog.
 */
public final class LanguageClickListener implements View.OnClickListener {

    // Per language: code, delete, back, space, z key, i key, open-bracket slot, semicolon slot,
    // quote slot, y key. German swaps z and y; the three slots hold the language's own letters.
    public static final String[][] LABELS = {
            {"ENG", "Delete", "Back", "Space", "z", "i", "(", ";", ")", "y"},
            {"DE", "Löschen", "Abbrechen", "Leerzeichen", "y", "i", "ü", "ö", "ä", "z"},
            {"NL", "Verwijderen", "Terug", "Spatie", "z", "i", "‘‘", ";", "’’", "y"},
            {"TR", "Sil", "Geri", "Boşluk", "z", "ı", "ğ", "ş", "i", "y"},
            {"PT", "Excluir", "De Volta", "Espaço", "z", "i", "+", "ç", "^", "y"},
    };
    public static final String[] FLAGS = {"engSelected", "deSelected", "nlSelected", "trSelected", "ptSelected"};

    public final KeyboardHelper host;
    public final int index;

    public LanguageClickListener(KeyboardHelper host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        KeyboardHelper host = this.host;
        try {
            String[] labels = LABELS[this.index];
            host.languageCode = labels[0];
            host.languageText.setText(labels[0]);
            host.deleteText.setText(labels[1]);
            host.backButton.setText(labels[2]);
            host.spaceText.setText(labels[3]);
            host.keyZ.setText(labels[4]);
            host.keyI.setText(labels[5]);
            host.keyOpenBracket.setText(labels[6]);
            host.keySemicolon.setText(labels[7]);
            host.keyQuote.setText(labels[8]);
            host.keyY.setText(labels[9]);
            host.keyDash.setText("-");
            // The symbol layout puts these labels back, so they are its letter labels from now on.
            host.letterLabels.put(host.keyOpenBracket, labels[6]);
            host.letterLabels.put(host.keySemicolon, labels[7]);
            host.letterLabels.put(host.keyQuote, labels[8]);

            RelativeLayout[] radios = {host.engRadio, host.deRadio, host.nlRadio, host.trRadio, host.ptRadio};
            if (radios[this.index] != null) {
                radios[this.index].setBackground(ContextCompat.getDrawable(host.context, R.drawable.language_radio_button_style_green));
            }

            SharedPreferences.Editor editor = host.context.getSharedPreferences("keyboardLanguagePref", 0).edit();
            for (int i = 0; i < FLAGS.length; i++) {
                editor.putBoolean(FLAGS[i], i == this.index);
            }
            editor.putString("deTv", labels[0]);
            editor.putString("loschenTv", labels[1]);
            editor.putString("abbrechenBtn", labels[2]);
            editor.putString("leerzeichenTv", labels[3]);
            editor.putString("zBtn", labels[4]);
            editor.putString("iBtn", labels[5]);
            editor.putString("turkishUBtn", labels[6]);
            editor.putString("turkishSmallOBtn", labels[7]);
            editor.putString("turkishSmallABtn", labels[8]);
            editor.putString("yBtn", labels[9]);
            editor.putString("dashBtn", "-");
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (host.languageDialog != null && host.languageDialog.isShowing()) {
            host.languageDialog.dismiss();
        }
    }
}
