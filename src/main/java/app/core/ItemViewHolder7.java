/*
 * Plain holder for one row's icon, action icon and title views, each null until assigned.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder7 {
    public ImageView actionIconView;
    public ImageView iconView;
    public TextView titleView;

    public ItemViewHolder7() {
    }
}
