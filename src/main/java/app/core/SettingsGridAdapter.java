/*
 * Grid adapter for the settings screen that pairs labels[i] with icons[i] in each cell.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

public final class SettingsGridAdapter extends BaseAdapter {
    /**
     * Static, so all instances share it and the context of the most recently constructed adapter
     * supplies it.
     */
    public static LayoutInflater inflater = null;
    public final String labels[];
    public final int icons[];

    public SettingsGridAdapter(SettingActivity a, int[] icons,
                               String[] labels) {
        this.icons = icons;
        this.labels = labels;
        inflater = (LayoutInflater) a
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from labels, so icons must be at least as long or getView throws for the
        // extra positions.
        return labels.length;
    }

    @Override
    public Object getItem(int arg0) {
        // Items are just their positions, boxed as Integer.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View view;
        // A fresh row is inflated on every call, using the TV layout when AppConfig.isPlaying is
        // set.
        if (AppConfig.isPlaying) {
            view = inflater.inflate(R.layout.pref_grid_tv, null);
        } else {
            view = inflater.inflate(R.layout.pref_grid, null);
        }
        TextView txttitle = view.findViewById(R.id.textViewsetting);
        final ImageView image = view.findViewById(R.id.imageViewsetting);
        txttitle.setText(labels[arg0]);
        image.setImageResource(icons[arg0]);
        return view;
    }
}
