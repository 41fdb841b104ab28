package app.core;

import android.widget.TextView;

/**
 * Holds one TextView; the field is null until assigned.
 */
public final class ViewHolder2 {
    public TextView textView;
    /** The label of a quality row. */
    public TextView titleView;
}
