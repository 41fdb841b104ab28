/*
 * Recolors one icon and its text label each time the watched view gains or loses focus, using
 * views fixed at construction.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// Tints the icon and label black while focused and white otherwise
public final class FocusTintListener implements View.OnFocusChangeListener {
    public final int mode;
    public final ImageView icon;
    public final TextView label;

    public FocusTintListener(ImageView imageView, TextView textView, int mode) {
        this.mode = mode;
        icon = imageView;
        label = textView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Both branches apply the same colors, so any mode value gives the same result.
        switch (mode) {
            case 0:
                int textColor = Color.BLACK;
                if (hasFocus) {
                    // Parsing "#000000" yields opaque black, the same value as Color.BLACK used
                    // for the label.
                    icon.setColorFilter(Color.parseColor("#000000"));
                } else {
                    textColor = Color.WHITE;
                    icon.setColorFilter(Color.WHITE);
                }
                label.setTextColor(textColor);
                break;
            default:
                int textColor2 = Color.BLACK;
                if (hasFocus) {
                    icon.setColorFilter(Color.parseColor("#000000"));
                } else {
                    textColor2 = Color.WHITE;
                    icon.setColorFilter(Color.WHITE);
                }
                label.setTextColor(textColor2);
                break;
        }
    }
}
