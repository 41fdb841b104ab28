/*
 * Switches an icon and its label between black and white as focus moves. On gaining focus both
 * turn black, the icon through a colour filter and the label through its text colour. On losing
 * focus both return to white. Both kinds run the same code, so the kind value has no visible
 * effect.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Tints the icon and label black while the view has focus, white otherwise.
 */
public final class FocusHighlightListener implements View.OnFocusChangeListener {

    public final int kind;
    public final ImageView icon;
    public final TextView label;

    public FocusHighlightListener(ImageView icon, TextView label, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                ImageView imageView = icon;
                TextView textView = label;
                if (hasFocus) {
                    // parseColor runs on every focus change and yields opaque black for this
                    // string.
                    imageView.setColorFilter(Color.parseColor("#000000"));
                    textView.setTextColor(Color.parseColor("#000000"));
                    break;
                } else {
                    // -1 is the int form of opaque white, which gives the white state that the
                    // class comment describes for the unfocused view.
                    imageView.setColorFilter(-1);
                    textView.setTextColor(Color.WHITE);
                    break;
                }
            }
            default: {
                ImageView imageView = icon;
                TextView textView = label;
                if (hasFocus) {
                    imageView.setColorFilter(Color.parseColor("#000000"));
                    textView.setTextColor(Color.parseColor("#000000"));
                    break;
                } else {
                    imageView.setColorFilter(-1);
                    textView.setTextColor(Color.WHITE);
                    break;
                }
            }
        }
    }
}
