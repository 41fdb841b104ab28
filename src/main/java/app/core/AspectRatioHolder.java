/*
 * Holds two image views and a title view, with no logic.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class AspectRatioHolder {
    public ImageView badgeView;
    public ImageView imageView;
    public TextView titleView;
    /** The selection marker and the active-state circle of an aspect-ratio row. */
    public ImageView selIconView;
    public ImageView activeIconView;
}
