package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

/**
 * The subtitle settings list of the player options dialog, in the order EpisodeClickListener 21
 * (showSubtitleColorOptions) reads the positions: foreground, background and window colour, font
 * size, edge type, edge colour and the reset.
 */
public final class RecyclerAdapter2 extends OptionsFocusController.OptionAdapter {
    public final OptionsFocusController controller;
    public final int[] labels = {R.string.forground_color, R.string.background_color, R.string.window_color, R.string.font_size, R.string.edge_type, R.string.edge_color, R.string.reset_to_default};

    public RecyclerAdapter2(OptionsFocusController controller) {
        this.controller = controller;
    }

    @Override
    public final int getItemCount() {
        return this.labels.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(this.controller.context).inflate(AppConfig.isPlaying ? R.layout.subtitle_settings_layout_tv : R.layout.subtitle_settings_layout, parent, false);
        row.setFocusable(true);
        return new TitleViewHolder(this, row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ((TitleViewHolder) holder).titleView.setText(this.controller.context.getResources().getString(this.labels[position]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
