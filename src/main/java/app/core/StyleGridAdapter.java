/*
 * Grid adapter with one cell per icon, each showing an image and a name. The count comes from
 * `icons`, so `names` must be at least as long or `getView` indexes past its end. The inflater is
 * static, and each new adapter replaces it.
 */
package app.core;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class StyleGridAdapter extends BaseAdapter {

    public static LayoutInflater inflater;
    public final String[] names;
    public final int[] icons;
    public final SettingActivity activity;

    public StyleGridAdapter(SettingActivity activity, int[] iArr, String[] strArr) {
        this.activity = activity;
        this.icons = iArr;
        this.names = strArr;
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return icons.length;
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        String[] labels = names;
        View inflate = null;
        try {
            // A new cell is inflated on every call, with the TV layout while `AppConfig.isPlaying`
            // is true.
            if (AppConfig.isPlaying) {
                inflate = inflater.inflate(R.layout.styles_grid_tv, null);
            } else {
                inflate = inflater.inflate(R.layout.styles_grid, null);
            }
            TextView textView = (TextView) inflate.findViewById(R.id.name_tv);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.icons_iv);
            textView.setText(labels[position]);
            try {
                SettingActivity activity = this.activity;
                RequestManager with = Glide.with(activity);
                int iconRes = icons[position];
                with.load(iconRes).into(imageView);
                // The cell whose name matches the localized "live" string gets white text (-1).
                // All others get black (-16777216).
                if (labels[position].equals(activity.getResources().getString(R.string.live))) {
                    textView.setTextColor(Color.WHITE);
                } else {
                    textView.setTextColor(Color.BLACK);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            // If inflation fails, the error is logged and null is returned. A failure while
            // loading the image or setting the color still returns the cell.
            e2.printStackTrace();
        }
        return inflate;
    }
}
