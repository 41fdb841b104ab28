package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

/**
 * The home screen's module row: one tile per module, icon and title matched by position. Clicks
 * reach the activity through the ListHolder attached to the row.
 */
public final class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.TileHolder> {
    public final HomeActivity activity;
    public final int[] icons;
    public final String[] titles;
    public final boolean isTablet;

    public ModuleAdapter(HomeActivity activity, int[] icons, String[] titles, boolean isTablet) {
        this.activity = activity;
        this.icons = icons;
        this.titles = titles;
        this.isTablet = isTablet;
    }

    public static final class TileHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon;

        public TileHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.textViewsetting);
            this.icon = (ImageView) view.findViewById(R.id.imageViewsetting);
        }
    }

    @Override
    public final TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = AppConfig.isPlaying ? R.layout.pref_grid_tv : R.layout.pref_grid;
        View view = LayoutInflater.from(activity).inflate(layout, parent, false);
        view.setFocusable(true);
        return new TileHolder(view);
    }

    @Override
    public final void onBindViewHolder(TileHolder holder, int position) {
        holder.title.setText(titles[position]);
        holder.icon.setImageResource(icons[position]);
    }

    @Override
    public final int getItemCount() {
        return icons.length;
    }
}
