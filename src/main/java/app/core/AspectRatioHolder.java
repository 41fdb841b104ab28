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
}
