/*
 * Static helpers that read colours and colour state lists from a Context's theme, each resolve
 * call overwriting a shared one-element attribute array. getDisabledThemeColor builds on the other
 * two resolvers and a TypedValue cached per thread.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.R;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeUtils2 {
    /**
     * One TypedValue per thread, created on first use in getDisabledThemeColor and reused after
     * that.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    /**
     * A negated attribute means not enabled, so this set picks a list's disabled colour.
     */
    public static final int[] disabledStateSet = {-android.R.attr.state_enabled};
    public static final int[] focusedStateSet = {android.R.attr.state_focused};
    public static final int[] pressedStateSet = {android.R.attr.state_pressed};
    public static final int[] checkedStateSet = {android.R.attr.state_checked};
    public static final int[] emptyStateSet = new int[0];
    public static final int[] singleAttr = new int[1];

    public static int resolveColorAttr(Context context, int attr) {
        int[] attrs = ThemeUtils2.singleAttr;
        attrs[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, attrs);
        try {
            // An attribute with no colour yields 0, which is fully transparent black.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            // Only logs when the theme lacks windowActionBar; it never throws.
            if (!a.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context context, int i) {
        ThemeUtils2.singleAttr[0] = i;
        TypedArray a = context.obtainStyledAttributes(null, ThemeUtils2.singleAttr);
        try {
            ColorStateList colorStateList;
            // Prefers the resource id through context.getColorStateList and falls back to the
            // TypedArray's own list when the attribute is unset, the id is 0, or that lookup gives
            // null; i is reused to hold the id.
            if ((!a.hasValue(0)) || (i = a.getResourceId(0, 0)) == 0 || (colorStateList = context.getColorStateList(i)) == null) {
                colorStateList = a.getColorStateList(0);
            }
            return colorStateList;
        } finally {
            a.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int i) {
        ColorStateList cl = resolveColorStateList(context, i);
        // A stateful list gives its disabled-state colour, or its default colour when no entry
        // matches that state.
        if (cl != null && cl.isStateful()) {
            return cl.getColorForState(disabledStateSet, cl.getDefaultColor());
        } else {
            TypedValue tv = ThemeUtils2.typedValueCache.get();
            if (tv == null) {
                tv = new TypedValue();
                ThemeUtils2.typedValueCache.set(tv);
            }
            // Otherwise the theme's disabledAlpha scales the colour's alpha: with 0.5 and alpha
            // 255, round(127.5) gives 128.
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
            float f = tv.getFloat();
            // i changes here from the attribute id to the resolved colour.
            i = resolveColorAttr(context, i);
            return ColorUtils.setAlphaComponent(i, Math.round(f * ((float) Color.alpha(i))));
        }
    }
}
