/*
 * Holds an icon ImageView and a label TextView; both start null.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public ImageView icon;
    public TextView label;
}
