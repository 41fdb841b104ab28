/*
 * Holds icon, container and label view references for one list row.
 */
package app.core;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder6 {

    public ImageView icon;
    public RelativeLayout container;
    public TextView label;
}
