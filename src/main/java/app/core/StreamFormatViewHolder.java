package app.core;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The child views of one stream-format row of MultiModeAdapter (mode 1), kept as the row's tag.
 */
public final class StreamFormatViewHolder {
    public RelativeLayout urlLayout;
    public TextView optionText;
    public ImageView formatIcon;
}
