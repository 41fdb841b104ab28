/*
 * Holder for an icon and a text view of one list row, filled in by whoever creates it.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder {
    public ImageView icon;
    public TextView text;

}
