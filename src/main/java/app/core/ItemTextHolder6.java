/*
 * Base of an OptionsAdapter row whose label FocusDispatcher recolours: it keeps the owning adapter
 * and the label, and routes focus changes on the whole row to a FocusDispatcher built with 16, the
 * adapter and this holder.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemTextHolder6 extends RecyclerView.ViewHolder {
    public final OptionsAdapter owner;
    public final TextView titleText;

    public ItemTextHolder6(OptionsAdapter owner, View itemView, TextView titleText) {
        super(itemView);
        this.owner = owner;
        this.titleText = titleText;
        itemView.setOnFocusChangeListener(new FocusDispatcher(16, owner, this));
    }
}
