/*
 * Mutable holder for one TextView, set through its public field.
 */
package app.core;

import android.widget.TextView;

public final class TextHolder {
    public TextView titleView;
}
