package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;

/**
 * The subtitle track list of the player options dialog (its second list), the counterpart of
 * AudioTrackAdapter: one numbered row per TrackOption of the controller's subtitleItems, labelled
 * through the controller's prefs (the label itself when no entry exists). The row whose option
 * holds its own position as selectedIndex is marked.
 */
public final class SubtitleTrackAdapter extends OptionsFocusController.OptionAdapter {
    public final OptionsFocusController controller;

    public SubtitleTrackAdapter(OptionsFocusController controller) {
        this.controller = controller;
    }

    @Override
    public final int getItemCount() {
        return this.controller.subtitleItems == null ? 0 : this.controller.subtitleItems.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(this.controller.context).inflate(AppConfig.isPlaying ? R.layout.item_track_tv : R.layout.item_track, parent, false);
        row.setFocusable(true);
        return new SubtitleTrackHolder(this, row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubtitleTrackHolder row = (SubtitleTrackHolder) holder;
        try {
            TrackOption option = (TrackOption) this.controller.subtitleItems.get(position);
            // Rows are numbered from 1, as in the players' other track lists.
            if (option.label != null) {
                row.titleView.setText((position + 1) + "- " + this.controller.prefs.getString(option.label, option.label));
            } else {
                row.titleView.setText((position + 1) + "- Undetermined");
            }
            if (option.selectedIndex == position) {
                row.selectedIcon.setVisibility(View.VISIBLE);
                Glide.with(this.controller.context).load(R.drawable.green_circle).into(row.activeIcon);
            } else {
                row.selectedIcon.setVisibility(View.INVISIBLE);
                Glide.with(this.controller.context).load(R.drawable.grey_circle).into(row.activeIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
