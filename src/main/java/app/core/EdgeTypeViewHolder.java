package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The child views of one subtitle edge-type row of MultiModeAdapter (mode 0), kept as the row's
 * tag.
 */
public final class EdgeTypeViewHolder {
    public TextView label;
    public ImageView selectedIcon;
    public ImageView activeIcon;
}
