/*
 * Holds a title TextView and an icon ImageView as plain mutable fields for one row.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelViewHolder {
    public TextView title;
    public ImageView icon;
}
