/*
 * Holds one row's four text views and its icon view as plain fields with no logic.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViews2 {
    public TextView titleView;
    public TextView subtitleView;
    public TextView timeView;
    public TextView durationView;
    public ImageView iconView;
}
