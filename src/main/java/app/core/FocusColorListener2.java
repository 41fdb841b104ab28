/*
 * Recolors an icon and its label on focus change: black while the view holds focus, white once it
 * loses it.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FocusColorListener2 implements View.OnFocusChangeListener {
    public final int mode;
    public final ImageView icon;
    public final TextView label;

    public FocusColorListener2(ImageView icon, TextView label, int mode) {
        this.mode  = mode;
        this.icon  = icon;
        this.label = label;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Both branches run the same code, so mode has no effect on the colors.
        switch (mode) {
            case 0:
                if (hasFocus) {
                    // "#000000" parses to the same value as Color.BLACK, so icon and label match
                    // when focused.
                    icon.setColorFilter(Color.parseColor("#000000"));
                } else {
                    icon.setColorFilter(Color.WHITE);
                }
                label.setTextColor(hasFocus ? Color.BLACK : Color.WHITE);
                break;
            default:
                if (hasFocus) {
                    icon.setColorFilter(Color.parseColor("#000000"));
                } else {
                    icon.setColorFilter(Color.WHITE);
                }
                label.setTextColor(hasFocus ? Color.BLACK : Color.WHITE);
                break;
        }
    }
}
