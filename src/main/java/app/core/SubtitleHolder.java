/*
 * Plain view holder: a title text and two icon views for one row, with no behaviour of its own.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class SubtitleHolder {
    public TextView title;
    public ImageView selectedIcon;
    public ImageView activeIcon;
    /** The numbered label, selection marker and active-state circle of a subtitle row. */
    public TextView idView;
    public ImageView selIconView;
    public ImageView activeIconView;
}
