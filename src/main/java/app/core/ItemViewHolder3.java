/*
 * Holds one row's poster image and four text views, which callers fill.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder3 {
    public ImageView poster;
    public TextView title, rating, subtitle, details;
}
