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
    public Object getItem(final int n) {
        return n;
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    @Override
    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        View view2;
        if (AppConfig.isPlaying) {
            view2 = SettingsMenuAdapter.inflater.inflate(R.layout.settings_menu_grid_tv, (ViewGroup)null);
        }
        else {
            view2 = SettingsMenuAdapter.inflater.inflate(R.layout.settings_menu_grid, (ViewGroup)null);
        }
        final TextView textView = (TextView)view2.findViewById(R.id.name_tv);
        final ImageView imageView = (ImageView)view2.findViewById(R.id.icons_iv);
        textView.setText((CharSequence)this.labels[n]);
        Glide.with(this.activity).load(this.icons[n]).into(imageView);
        return view2;
    }
}
