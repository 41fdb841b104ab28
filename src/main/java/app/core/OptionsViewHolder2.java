package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the Stalker live screen's options menu (LiveOptionsAdapter(dialog, 0)), the
 * counterpart of OptionsViewHolder: its focus, key and click handlers are FocusDispatcher 22,
 * RemoteKeyListener2 11 and EpisodeClickListener 23.
 */
public final class OptionsViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView optionsText;
    public final LiveOptionsAdapter adapter;

    public OptionsViewHolder2(LiveOptionsAdapter optionsAdapter, View view) {
        super(view);
        adapter = optionsAdapter;
        icon = view.findViewById(R.id.icons_iv);
        optionsText = view.findViewById(R.id.name_tv);
        view.setOnFocusChangeListener(new FocusDispatcher(22, optionsAdapter, this));
        view.setOnKeyListener(new RemoteKeyListener2(11, this));
        view.setOnClickListener(new EpisodeClickListener(23, this, adapter));
    }
}
