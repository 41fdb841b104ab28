/*
 * Holder for a menu item with a logo and a label. Its focus listener is FocusDispatcher kind 6,
 * which shows the focused or the plain logo of the item's position and colours the label.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelLogoHolder extends RecyclerView.ViewHolder {
    public final Adapter adapter;
    public final ImageView logoView;
    public final TextView labelText;

    /** The logos by position: focusedLogoUrls while an item has focus, logoUrls otherwise. */
    public static final class Adapter {
        public Context context;
        public int[] focusedLogoUrls;
        public int[] logoUrls;
    }

    public ChannelLogoHolder(Adapter adapter, View itemView, ImageView logoView, TextView labelText) {
        super(itemView);
        this.adapter = adapter;
        this.logoView = logoView;
        this.labelText = labelText;
    }
}
