package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The child views of one poster row, kept as the row's tag so a recycled row skips the lookups.
 */
public final class PosterViewHolder {
    public TextView label;
    public ImageView logo;
    public ImageView favIcon;
}
