package app.core;

import android.widget.TextView;

/**
 * Holds a cached {@link TextView} reference.
 */
public final class TextViewHolder {
    /**
     * Public and mutable. It stays null until a caller assigns it.
     */
    public TextView textView;
}
