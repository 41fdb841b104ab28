package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.bumptech.glide.Glide;

/**
 * Rows of the main settings menu: one icon and label per entry. The count comes from icons, so
 * labels must be at least as long.
 */
public final class SettingsMenuAdapter extends BaseAdapter
{
    public static LayoutInflater inflater;
    public final SettingActivity activity;
    public final String[] labels;
    public final int[] icons;

    public SettingsMenuAdapter(final SettingActivity activity, final int[] icons, final String[] labels) {
        this.activity = activity;
        this.icons = icons;
        this.labels = labels;
        SettingsMenuAdapter.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.icons.length;
    }

    @Override
    public Object getItem(final int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        View rowView;
        if (AppConfig.isPlaying) {
            rowView = SettingsMenuAdapter.inflater.inflate(R.layout.settings_menu_grid_tv, (ViewGroup)null);
        }
        else {
            rowView = SettingsMenuAdapter.inflater.inflate(R.layout.settings_menu_grid, (ViewGroup)null);
        }
        final TextView label = (TextView)rowView.findViewById(R.id.name_tv);
        final ImageView icon = (ImageView)rowView.findViewById(R.id.icons_iv);
        label.setText((CharSequence)this.labels[position]);
        Glide.with(this.activity).load(this.icons[position]).into(icon);
        return rowView;
    }
}
