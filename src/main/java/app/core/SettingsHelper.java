package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;

/**
 * Feeds the player options dialog's jump interval list (mode 0, TrackViewHolder rows) or its
 * playback speed list (any other mode, SpeedViewHolder rows). The row matching the controller's
 * jumpIntervalPosition or speedIndex shows the selection mark and the green circle.
 */
public final class SettingsHelper extends OptionsFocusController.OptionAdapter {
    public final int mode;
    public final OptionsFocusController controller;
    /**
     * Seek steps in seconds, in the order the players read jumpIntervalPosition; 0 is the
     * automatic step that grows with quick repeated presses.
     */
    public final int[] jumpValues = {0, 5, 10, 30, 60, 180, 300, 600};
    /** Playback speeds; EpisodeClickListener 17 parses the chosen label as the speed. */
    public final String[] speedLabels = {"0.25", "0.5", "0.75", "1", "1.25", "1.5", "1.75", "2"};

    public SettingsHelper(OptionsFocusController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.jumpValues.length;
            default:
                return this.speedLabels.length;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(this.controller.context).inflate(AppConfig.isPlaying ? R.layout.item_track_tv : R.layout.item_track, parent, false);
        row.setFocusable(true);
        switch (this.mode) {
            case 0:
                return new TrackViewHolder(this, row);
            default:
                return new SpeedViewHolder(this, row);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            TextView title;
            ImageView mark;
            ImageView circle;
            boolean selected;
            switch (this.mode) {
                case 0:
                    TrackViewHolder jumpHolder = (TrackViewHolder) holder;
                    title = jumpHolder.titleView;
                    mark = jumpHolder.selectIcon;
                    circle = jumpHolder.activeIcon;
                    int seconds = this.jumpValues[position];
                    // 10 minutes shows as "10 min", 30 seconds as "30 sec".
                    if (seconds == 0) {
                        title.setText(this.controller.context.getResources().getString(R.string.jump_auto));
                    } else if (seconds >= 60) {
                        title.setText((seconds / 60) + " min");
                    } else {
                        title.setText(seconds + " sec");
                    }
                    selected = position == this.controller.jumpIntervalPosition;
                    break;
                default:
                    SpeedViewHolder speedHolder = (SpeedViewHolder) holder;
                    title = speedHolder.titleView;
                    mark = speedHolder.selectedIcon;
                    circle = speedHolder.activeIcon;
                    title.setText(this.speedLabels[position] + "x");
                    selected = position == this.controller.speedIndex;
                    break;
            }
            if (selected) {
                mark.setVisibility(View.VISIBLE);
                Glide.with(this.controller.context).load(R.drawable.green_circle).into(circle);
            } else {
                mark.setVisibility(View.INVISIBLE);
                Glide.with(this.controller.context).load(R.drawable.grey_circle).into(circle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
