package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syralix.appforcepro.R;

/**
 * Focus highlight of an on-screen keyboard key or of a layout holding a label: the focused key
 * shows its text in white, an unfocused one in transparent60. host is the screen the keyboard
 * belongs to; kind tells the keys apart.
 */
public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final Object host;
    public final int kind;

    public KeyboardFocusListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int color = ContextCompat.getColor(view.getContext(), hasFocus ? R.color.white : R.color.transparent60);
        paint(view, color);
    }

    public static void paint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paint(group.getChildAt(i), color);
            }
        }
    }
}
