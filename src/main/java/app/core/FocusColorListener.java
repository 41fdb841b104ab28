/*
 * Recolors an icon and its label when focus changes. Focused gives a black color filter and text
 * color -16777216, which is opaque black as an ARGB int. Unfocused gives -1, opaque white, for
 * both the filter and the text. The two switch arms take the same steps, so mode does not change
 * the result.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FocusColorListener implements View.OnFocusChangeListener {
    public final ImageView icon;
    public final TextView label;
    public final int mode;

    public FocusColorListener(ImageView icon, TextView label, int mode) {
        this.mode = mode;
        this.icon = icon;
        this.label = label;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            default: {
                int textColor;
                if (hasFocus) {
                    this.icon.setColorFilter(Color.parseColor("#000000"));
                    textColor = -16777216;
                } else {
                    // setColorFilter(int) applies the color in SRC_ATOP mode, so the icon keeps
                    // its shape and only its color changes.
                    this.icon.setColorFilter(-1);
                    textColor = -1;
                }
                this.label.setTextColor(textColor);
                return;
            }
            case 1: {
                int textColor;
                if (hasFocus) {
                    this.icon.setColorFilter(Color.parseColor("#000000"));
                    textColor = -16777216;
                } else {
                    this.icon.setColorFilter(-1);
                    textColor = -1;
                }
                this.label.setTextColor(textColor);
            }
        }
    }
}
