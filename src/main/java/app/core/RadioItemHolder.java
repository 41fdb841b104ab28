package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The child views of one list row, kept as the row's tag so a recycled row skips the lookups.
 */
public final class RadioItemHolder {
    public TextView nameView;
    public ImageView favIconView;
}
