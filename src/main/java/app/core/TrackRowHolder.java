package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The child views of one track row of MultiModeAdapter (mode 2), kept as the row's tag.
 */
public final class TrackRowHolder {
    public TextView titleText;
    public ImageView selectedIcon;
}
