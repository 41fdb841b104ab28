package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

/**
 * Rows of the portals menu of the settings screen, one label per entry.
 */
public final class PortalListAdapter extends BaseAdapter
{
    public static LayoutInflater inflater;
    public final SettingActivity activity;
    public final String[] labels;

    public PortalListAdapter(final SettingActivity activity, final String[] labels) {
        this.activity = activity;
        this.labels = labels;
        PortalListAdapter.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.labels.length;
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
            view2 = PortalListAdapter.inflater.inflate(R.layout.portals_menu_grid_tv, (ViewGroup)null);
        }
        else {
            view2 = PortalListAdapter.inflater.inflate(R.layout.portals_menu_grid, (ViewGroup)null);
        }
        final TextView textView = (TextView)view2.findViewById(R.id.name_tv);
        textView.setText((CharSequence)this.labels[n]);
        return view2;
    }
}
