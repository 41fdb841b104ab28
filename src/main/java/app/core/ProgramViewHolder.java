package app.core;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain holder for the row views of ChannelAdapter in mode 2 and above. The caller sets the fields.
 */
public final class ProgramViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView numberView;
    public ImageView favView;
    public TextView epgView;
    public ProgressBar progressView;
}
