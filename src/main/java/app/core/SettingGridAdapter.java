/*
 * Grid adapter for the settings screen. Each cell shows a label and an icon loaded with Glide, and
 * AppConfig.isPlaying decides which of two layouts is inflated.
 */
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

public final class SettingGridAdapter extends BaseAdapter
{
    public LayoutInflater inflater;
    public final SettingActivity activity;
    public final String[] labels;
    public final int[] icons;

    public SettingGridAdapter(final SettingActivity activity, final int[] icons, final String[] labels) {
        this.activity = activity;
        this.icons = icons;
        this.labels = labels;
        this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        // The count comes from icons, so labels must be at least as long or getView throws
        // ArrayIndexOutOfBoundsException.
        return this.icons.length;
    }

    @Override
    public Object getItem(final int n) {
        // Items and ids are both just the position.
        return n;
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    @Override
    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        // A new view is inflated on every call; the recycled view argument is never reused.
        View view2;
        if (AppConfig.isPlaying) {
            view2 = this.inflater.inflate(R.layout.edit_groups_grid_tv, (ViewGroup)null);
        }
        else {
            view2 = this.inflater.inflate(R.layout.edit_groups_grid, (ViewGroup)null);
        }
        final TextView textView = (TextView)view2.findViewById(R.id.name_tv);
        final ImageView imageView = (ImageView)view2.findViewById(R.id.icons_iv);
        textView.setText((CharSequence)this.labels[n]);
        Glide.with(this.activity).load(this.icons[n]).into(imageView);
        // Text is opaque black (0xFF000000) except in the cell whose label equals the live string
        // resource, which gets white (-1 is 0xFFFFFFFF).
        int textColor = -16777216;
        if (this.labels[n].equals(this.activity.getResources().getString(R.string.live))) {
            textColor = -1;
        }
        textView.setTextColor(textColor);
        return view2;
    }
}
