package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;

/**
 * The audio track list of the player options dialog: one numbered row per TrackOption of the
 * controller's trackItems, labelled through the controller's prefs (the label itself when no
 * entry exists). The row whose option holds its own position as selectedIndex is marked.
 * Built with subtitles true it is the subtitle track list (the dialog's second list) and shows
 * the controller's subtitleItems the same way.
 */
public final class AudioTrackAdapter extends OptionsFocusController.OptionAdapter {
    public final OptionsFocusController controller;

    /** True for the subtitle track list: rows come from subtitleItems and a tap selects a subtitle track. */
    public boolean subtitles;

    public AudioTrackAdapter(OptionsFocusController controller) {
        this.controller = controller;
    }

    public AudioTrackAdapter(OptionsFocusController controller, boolean subtitles) {
        this(controller);
        this.subtitles = subtitles;
    }

    /** The controller's list this adapter shows: subtitleItems or trackItems. */
    public final java.util.ArrayList items() {
        return this.subtitles ? this.controller.subtitleItems : this.controller.trackItems;
    }

    @Override
    public final int getItemCount() {
        return items() == null ? 0 : items().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(this.controller.context).inflate(AppConfig.isPlaying ? R.layout.item_track_tv : R.layout.item_track, parent, false);
        row.setFocusable(true);
        return new TitleViewHolderAudio(this, row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleViewHolderAudio row = (TitleViewHolderAudio) holder;
        try {
            TrackOption option = (TrackOption) items().get(position);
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
