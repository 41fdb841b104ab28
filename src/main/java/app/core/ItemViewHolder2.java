/*
 * Holds one title TextView and one icon ImageView that callers fill in.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 {
    public TextView titleView;
    public ImageView iconView;
}
