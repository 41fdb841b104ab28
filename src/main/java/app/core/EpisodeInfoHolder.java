package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The child views of one episode row of MultiModeAdapter (mode 3), kept as the row's tag.
 */
public final class EpisodeInfoHolder {
    public ImageView posterView;
    public TextView titleView;
    public TextView lengthView;
}
