/*
 * Holds the icon and name views of one options row and attaches focus, key and click listeners to
 * the row. Each listener gets this holder, and the focus and click listeners also get the adapter.
 * The leading numbers choose each listener's variant.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.recyclerview.widget.RecyclerView;

public final class OptionsViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView optionsText;
    public final LiveOptionsAdapter adapter;

    public OptionsViewHolder(LiveOptionsAdapter optionsAdapter, View view) {
        super(view);
        adapter = optionsAdapter;
        icon = view.findViewById(R.id.icons_iv);
        optionsText = view.findViewById(R.id.name_tv);
        // Listeners are attached once, at creation; rebinding the holder to another position keeps
        // them.
        view.setOnFocusChangeListener(new FocusDispatcher(21, optionsAdapter,this));
        view.setOnKeyListener(new RemoteKeyListener2(10, this));
        view.setOnClickListener(new EpisodeClickListener(14, this,adapter));
    }
}
