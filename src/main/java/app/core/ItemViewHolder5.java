/*
 * View holder for an options list row that caches the row's name text and selection image views
 * and keeps the owning adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder5 extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView selectedView;
    public final OptionsAdapter adapter;

    public ItemViewHolder5(OptionsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = itemView.findViewById(R.id.name_tv);
        this.selectedView = itemView.findViewById(R.id.selected_img);
        // Focus changes on the row go to a FocusDispatcher built with code 19, the adapter and
        // this holder.
        itemView.setOnFocusChangeListener(new FocusDispatcher(19, adapter, this));
    }
}
