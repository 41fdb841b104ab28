package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;

/**
 * The screen size list of the player options dialog: one TrackViewHolder3 row per AspectRatioItem
 * of the controller's screenSizeItems, labelled by its size (0 to 4: fit, fixed width, fixed
 * height, fill, zoom). The row whose item holds its own position as index is marked; EpisodeClickListener
 * 18 applies a chosen row.
 */
public final class ScreenSizeAdapter extends OptionsFocusController.OptionAdapter {
    public final OptionsFocusController controller;
    public final int[] labels = {R.string.ss_fit_to_screen, R.string.ss_fixed_width, R.string.ss_fixed_height, R.string.ss_fill_the_screen, R.string.ss_zoom_the_screen};

    public ScreenSizeAdapter(OptionsFocusController controller) {
        this.controller = controller;
    }

    @Override
    public final int getItemCount() {
        return this.controller.screenSizeItems == null ? 0 : this.controller.screenSizeItems.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(this.controller.context).inflate(AppConfig.isPlaying ? R.layout.aspect_ratio_layout_tv : R.layout.aspect_ratio_layout, parent, false);
        row.setFocusable(true);
        return new TrackViewHolder3(this, row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackViewHolder3 row = (TrackViewHolder3) holder;
        try {
            AspectRatioItem item = (AspectRatioItem) this.controller.screenSizeItems.get(position);
            // Sizes outside 0 to 4 set no text.
            if (item.size >= 0 && item.size < this.labels.length) {
                row.titleView.setText(this.controller.context.getResources().getString(this.labels[item.size]));
            }
            if (item.index == position) {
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
